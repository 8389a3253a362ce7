/* Part of the stand-in API server (see ApiServer): customer payments — the wallet and adding money, paying a
   merchant (online, wallet, premium wallet, cash with the vendor's OTP), promo codes bought and gifted,
   mobile/postpaid/DTH recharges, and service forms with their bill photos. */
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.ApiServer.fail;
import static server.ApiServer.map;
import static server.ApiServer.newestFirst;
import static server.ApiServer.now;
import static server.ApiServer.num;
import static server.ApiServer.ok;
import static server.ApiServer.or;
import static server.ApiServer.round;
import static server.ApiServer.str;
import static server.ApiServer.today;

class Payments {

    /** The company's own merchant account (Customers' services name it): recharges, bills and promo codes are paid to it. */
    static final String COUNTER_MOBILE = "9000000000";
    /** Sale limits (rupees) that the pay screen checks; the per-merchant wallet share when the vendor sets none. */
    private static final String[][] LIMITS = {
            {"without_kyc_online_sale_limit", "25000"}, {"with_kyc_online_sale_limit", "200000"},
            {"with_kyc_online_sale_limit_perday", "50000"}, {"without_kyc_offline_sale_limit", "25000"},
            {"with_kyc_offline_sale_limit", "100000"}, {"customer_without_kyc_sale_limit", "10000"},
            {"customer_with_kyc_sale_limit", "100000"}, {"customer_with_kyc_sale_limit_perday", "25000"},
            {"without_kyc_first_wallet_payment", "500"}};
    private static final int WALLET_USE_PER = 100;
    /** Cashback on a service bill: percent of the bill, up to a cap. */
    private static final double SERVICE_CASHBACK_PER = 1, SERVICE_CASHBACK_CAP = 100;
    private static final String[] PROMO_KEYS = {"promocode_cat_id", "promocode_cat_name", "promocode_name",
            "promocode_desc", "promocode_cost", "promocode_redeem_type", "promocode_redeem_value", "min_shopping_amount",
            "max_shopping_amount", "promocode_cashback_type", "promocode_cashback_value", "promocode_cashback_limit",
            "start_datetime", "end_datetime", "promocode_gift_voucher", "promocode_url", "image_url", "big_url"};

    static void register(ApiServer s) {
        seed(s);

        // ----- wallet and adding money -----
        s.on("company_info_walletamount", r -> {
            if (cust(s, r.s("cust_id")) == null) return fail("Please log in again");
            Map<String, Object> c = company(s);
            return ok("error_msg", "Company bank details", "company_holder_name", c.get("company_holder_name"),
                    "company_bank_name", c.get("company_bank_name"), "company_bank_ifsc", c.get("company_bank_ifsc"),
                    "company_bank_ac_no", c.get("company_bank_ac_no"), "company_bank_branch", c.get("company_bank_branch"));
        });

        s.on("create_razorpay_id", r -> {
            double amt = r.d("amount");
            if (amt <= 0) return fail("Please enter a valid amount");
            // The order id is made up here and kept only in this stub's own table; Razorpay is
            // never called, unlike Razorpay's Orders API, which issues the "order_" id itself and
            // takes the amount in paise rather than rupees.
            String id = "order_" + code(s, 14);
            s.insert("razor_orders", "order_id", id, "amount", fmt(amt), "status", "created", "created_at", now());
            return ok("error_msg", "Order created", "razorpay_order_id", id);
        });

        s.on("put_wallet_amount_customer", r -> {
            String cid = r.s("cust_id"), oid = r.s("order_id"), st = r.s("payment_status");
            if (cust(s, cid) == null) return payFail("Please log in again");
            Map<String, Object> order = s.find("razor_orders", "order_id", oid);
            if (order == null) return payFail("Please start adding money again");
            if (st.equalsIgnoreCase("Pending")) {
                if (Math.abs(r.d("amount") - num(order.get("amount"))) > 0.009) return payFail("The amount does not match the order");
                if (s.find("wallet_requests", "order_id", oid) != null) return payFail("This order is already used");
                s.insert("wallet_requests", "cust_id", cid, "amount", fmt(r.d("amount")), "txn_id", "", "txn_date", today(),
                        "status", "Pending", "order_id", oid, "kind", "online");
                order.put("status", "attempted");
                return ok("error_msg", "Complete the payment of \u20B9 " + fmt(r.d("amount")), "order_id", oid, "purchase_promocode", "");
            }
            Map<String, Object> req = first(s.where("wallet_requests", w -> oid.equals(w.get("order_id")) && cid.equals(w.get("cust_id"))));
            if (req == null) return payFail("No money is being added with this order");
            if (!"Pending".equals(req.get("status"))) return payFail("This payment is already " + ("Success".equals(req.get("status")) ? "done" : "failed"));
            String amt = str(req.get("amount"));
            // A "Success" status from the app is taken as sent. Razorpay is never asked about the
            // payment, and the payment id and signature that Razorpay's checkout returns are not
            // checked.
            if (st.equalsIgnoreCase("Success")) {
                req.put("status", "Success");
                req.put("txn_id", r.s("txn_id"));
                order.put("status", "paid");
                s.insert("wallet", "cust_id", cid, "partner_id", "", "kind", "normal", "amount", amt,
                        "reason", "Money added (" + oid + ")", "date", today());
                notify(s, cid, "", "Money added", "\u20B9 " + amt + " is added to your wallet");
                return ok("error_msg", "\u20B9 " + amt + " is added to your wallet", "order_id", "", "purchase_promocode", "");
            }
            req.put("status", "Failed");
            order.put("status", "failed");
            return payFail("Payment failed, \u20B9 " + amt + " was not added to your wallet");
        });

        s.on("fetch_wallet_amount_request_customer", r -> {
            String cid = r.s("cust_id");
            if (cust(s, cid) == null) return fail("Please log in again");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : newestFirst(s.where("wallet_requests", w -> cid.equals(w.get("cust_id")))))
                out.add(map("amount", w.get("amount"), "txn_id", w.get("txn_id"), "txn_date", w.get("txn_date"),
                        "status", w.get("status"), "cashback_id", w.get("order_id")));
            return out.isEmpty() ? fail("No wallet requests yet") : ok("error_msg", "Wallet requests", "all_requestamount", out);
        });

        s.on("put_wallet_amount_request_customer", r -> {
            String cid = r.s("cust_id"), txn = r.s("txn_id"), date = day(r.s("txn_date"));
            if (cust(s, cid) == null) return fail("Please log in again");
            if (r.d("amount") <= 0) return fail("Please enter a valid amount");
            if (txn.isEmpty()) return fail("Please enter the transaction id");
            if (date == null) return fail("Please select the transaction date");
            if (date.compareTo(today()) > 0) return fail("The transaction date can't be in the future");
            if (s.find("wallet_requests", "txn_id", txn) != null) return fail("This transaction id is already sent");
            s.insert("wallet_requests", "cust_id", cid, "amount", fmt(r.d("amount")), "txn_id", txn, "txn_date", date,
                    "status", "Pending", "order_id", "", "kind", "bank");
            return ok("error_msg", "Your request of \u20B9 " + fmt(r.d("amount")) + " is sent; the amount is added once the transfer is checked");
        });

        s.on("put_customer_cashinhand", r -> {
            Map<String, Object> v = s.find("vendors", "id", r.s("user_id"));
            Map<String, Object> c = cust(s, r.s("customer_id"));
            double amt = r.d("cashback_wallet_amount");
            if (v == null) return fail("Please log in again");
            if (c == null || !r.s("customer_mobile").isEmpty() && !r.s("customer_mobile").equals(str(c.get("mobile"))))
                return fail("Customer not found");
            if (amt <= 0) return fail("Please enter a valid amount");
            Map<String, Object> code = last(s.where("codes", x -> "secret".equals(x.get("kind")) && v.get("id").equals(x.get("partner_id"))
                    && c.get("id").equals(x.get("cust_id"))));
            String secret = code == null ? "" : str(code.get("code"));
            if (secret.isEmpty()) return fail("Please send the secret code to the customer first");
            if (!secret.equals(r.s("secret_code"))) return fail("The secret code does not match");
            double bal = balance(s, str(c.get("id")), "normal", str(v.get("id")));
            if (amt > bal + 0.009) return fail("The customer has \u20B9 " + fmt(bal) + " in the wallet with you");
            s.insert("wallet", "cust_id", c.get("id"), "partner_id", v.get("id"), "kind", "normal", "amount", fmt(-amt),
                    "reason", "Cash paid by " + name(v), "date", today());
            notify(s, str(c.get("id")), str(v.get("id")), "Cash in hand", "\u20B9 " + fmt(amt) + " paid in cash from the wallet by " + name(v));
            return ok("error_msg", "\u20B9 " + fmt(amt) + " paid in cash from the customer's wallet");
        });

        // ----- pay a merchant -----
        s.on("check_vendor_byqrcodeandmobile", r -> {
            String cid = r.s("cust_id"), code = r.s("vendor_mobileorcode");
            Map<String, Object> c = cust(s, cid);
            if (c == null) return fail("Please log in again");
            boolean qr = r.s("scan_type").equalsIgnoreCase("QRCode");
            if (code.isEmpty()) return fail("Please enter the merchant number");
            Map<String, Object> v = payee(s, code, qr);
            if (v == null) return fail(qr ? "This QR code is not of a merchant" : "No merchant with this number");
            if ("2".equals(v.get("status"))) return fail("This merchant's account is on hold");
            boolean co = isCompany(s, v);
            if (!co && cid.equals(str(v.get("cust_id")))) return fail("You can't pay your own shop");
            String pid = pid(s, v), today = today();
            double vOnline = 0, vOffline = 0, vToday = 0, cOnline = 0, cToday = 0;
            for (Map<String, Object> p : s.where("payments", p -> "Success".equals(p.get("payment_status")))) {
                boolean online = !"cash".equals(p.get("payment_mode"));
                if (co && "".equals(p.get("partner_id"))) vOnline += num(p.get("shopping_amount"));
                if (co && "".equals(p.get("partner_id")) && today.equals(p.get("date"))) vToday += num(p.get("shopping_amount"));
                if (cid.equals(p.get("cust_id")) && online) cOnline += num(p.get("shopping_amount"));
                if (cid.equals(p.get("cust_id")) && online && today.equals(p.get("date"))) cToday += num(p.get("shopping_amount"));
            }
            if (!co) for (Map<String, Object> sale : s.where("sales", x -> pid.equals(str(x.get("partner_id"))))) {
                double a = num(sale.get("shopping_amount"));
                if ("cash".equals(sale.get("payment_mode"))) vOffline += a;
                else vOnline += a;
                if (!"cash".equals(sale.get("payment_mode")) && today.equals(sale.get("date"))) vToday += a;
            }
            Map<String, Object> m = ok("error_msg", "Merchant found", "scan_vendor_id", co ? "0" : v.get("id"),
                    "scan_vendor_merchant", name(v), "scan_vendor_mobile", v.get("mobile"),
                    "offline_status", co ? "0" : or(v.get("offline_status"), "1"),
                    "kyc_status", co || "Approved".equals(v.get("kyc_upload_status")) ? "1" : "0", "premium_status", co ? "1" : or(v.get("premium_status"), "0"),
                    "total_online_sale", fmt(vOnline), "total_offline_sale", fmt(vOffline), "total_online_sale_perday", fmt(vToday),
                    "customer_kyc_status", or(c.get("kyc_status"), "0"), "customer_premium_status", or(c.get("premium_status"), "0"),
                    "customer_total_online_sale", fmt(cOnline), "customer_total_online_sale_perday", fmt(cToday));
            for (String[] l : LIMITS) m.put(l[0], co && !l[0].startsWith("customer") ? "10000000" : l[1]);
            boolean usedWallet = !s.where("payments", p -> cid.equals(p.get("cust_id")) && "Success".equals(p.get("payment_status"))
                    && num(p.get("wallet_amount")) + num(p.get("premium_wallet_amount")) > 0).isEmpty();
            m.put("customer_first_wallet_shopping", usedWallet ? "1" : "0");
            m.put("wallet_uses_status", balance(s, cid, "normal", null) > 0 ? "1" : "0");
            m.put("premium_wallet_uses_status", balance(s, cid, "premium", null) > 0 ? "1" : "0");
            m.put("normal_wallet_use_amount_per", walletPer(s, v));
            m.put("promocode_accept", s.where("promocodes", p -> !"1".equals(p.get("promocode_gift_voucher"))
                    && live(p) && accepts(p, pid)).isEmpty() ? "0" : "1");
            boolean kyc = "1".equals(m.get("customer_kyc_status"));
            double limit = num(m.get(kyc ? "customer_with_kyc_sale_limit" : "customer_without_kyc_sale_limit")), left = Math.max(0, limit - cOnline);
            m.put("cashback_limit_msg", "0".equals(m.get("customer_premium_status")) && left <= limit / 10
                    ? "Your shopping limit left is \u20B9 " + fmt(left) + (kyc ? "" : ". Complete your KYC to raise it.") : "");
            m.put("gift_voucher_msg", giftMessage(s, cid, pid));
            return m;
        });

        s.on("sendotp_offlinevendor", r -> {
            Map<String, Object> v = payee(s, r.s("vendor_mobileorcode"), true);
            if (v == null) return fail("Merchant not found");
            if (isCompany(s, v)) return fail("Cash payments are not taken at this counter");
            String otp = s.otp();
            s.insert("vendor_otps", "partner_id", v.get("id"), "otp", otp, "date", today(), "used", "0");
            notify(s, "", str(v.get("id")), "Cash payment OTP", "Tell the customer the OTP " + otp + " to confirm the cash payment");
            return ok("error_msg", "OTP sent to the merchant", "opt_number", Integer.parseInt(otp));
        });

        s.on("check_promocode", r -> {
            if (cust(s, r.s("cust_id")) == null) return fail("Please log in again");
            double shopping = r.d("shopping_amount");
            if (shopping <= 0) return fail("Please enter the amount first");
            if (r.s("promo_code").isEmpty()) return fail("Please enter the promo code");
            String pid = "0".equals(r.s("user_id")) ? "" : r.s("user_id");
            Promo p = promo(s, r.s("cust_id"), pid, r.s("promo_code"), shopping);
            return p.err != null ? fail(p.err) : ok("error_msg", "Promo code applied", "redeemed_value", fmt(p.discount));
        });

        s.on("put_paymentcustomer_vendor", r -> {
            String cid = r.s("cust_id"), st = r.s("payment_status"), oid = r.s("order_id");
            if (cust(s, cid) == null) return payFail("Please log in again");
            if (st.equalsIgnoreCase("Failed") || st.equalsIgnoreCase("Success")) {
                Map<String, Object> p = first(s.where("payments", x -> oid.equals(x.get("order_id")) && cid.equals(x.get("cust_id"))
                        && "Pending".equals(x.get("payment_status"))));
                if (p == null) return payFail("No payment is waiting for this order");
                Map<String, Object> order = s.find("razor_orders", "order_id", oid);
                p.put("txn_id", r.s("txn_id"));
                String err = st.equalsIgnoreCase("Failed") ? "Payment failed or cancelled, nothing was paid" : check(s, p);
                if (err != null) {
                    p.put("payment_status", "Failed");
                    if (order != null) order.put("status", "failed");
                    return payFail(err);
                }
                if (order != null) order.put("status", "paid");
                return complete(s, p);
            }
            Map<String, Object> v = payee(s, r.s("vendor_mobileorcode"), true);
            if (v == null) return payFail("Merchant not found");
            if ("2".equals(v.get("status"))) return payFail("This merchant's account is on hold");
            double amount = r.d("amount"), disc = r.d("discount_amount");
            if (amount <= 0) return payFail("Please enter a valid amount");
            boolean cash = r.s("payment_mode").equalsIgnoreCase("Offline");
            double nw = !cash && "1".equals(r.s("wallet_check")) ? r.d("wallet_amount") : 0;
            double pw = !cash && "1".equals(r.s("premium_wallet_check")) ? r.d("premium_wallet_amount") : 0;
            double online = round(amount - nw - pw);
            Map<String, Object> p = map("cust_id", cid, "partner_id", pid(s, v), "payee_name", name(v), "payee_mobile", v.get("mobile"),
                    "amount", fmt(amount), "shopping_amount", fmt(amount + Math.max(disc, 0)), "discount_amount", fmt(Math.max(disc, 0)),
                    "promo_code", disc > 0 ? r.s("promo_code") : "", "promo_ref", "", "promo_purchase_id", "",
                    "buy_promo_id", "0".equals(r.s("promocode_id")) ? "" : r.s("promocode_id"),
                    "online_amount", fmt(cash ? 0 : online), "wallet_amount", fmt(nw), "premium_wallet_amount", fmt(pw),
                    "payment_mode", cash ? "cash" : online > 0.009 ? "online" : pw > 0 && nw == 0 ? "premium" : "wallet",
                    "txn_id", r.s("txn_id"), "order_id", oid, "remark", r.s("remark"), "recharge_status", r.s("recharge_status"),
                    "service_name", r.s("service_name"), "mobile_number", r.s("mobile_number"), "operatorcode", r.s("operatorcode"),
                    "circlecode", r.s("circlecode"), "date", today(), "created_at", now());
            String err = check(s, p);
            if (err != null) return payFail(err);
            if (st.equalsIgnoreCase("Pending")) {
                Map<String, Object> order = s.find("razor_orders", "order_id", oid);
                if (cash || order == null || !"created".equals(order.get("status"))) return payFail("Please start the payment again");
                if (Math.abs(num(order.get("amount")) - online) > 0.009) return payFail("The order amount does not match the amount to pay online");
                order.put("status", "attempted");
                p.put("payment_status", "Pending");
                s.insert("payments").putAll(p);
                return ok("error_msg", "Complete the payment of \u20B9 " + fmt(online), "order_id", oid, "purchase_promocode", "");
            }
            if (!st.equalsIgnoreCase("Successful")) return payFail("Unknown payment status");
            if (cash) {
                String pid = pid(s, v);
                Map<String, Object> otp = last(s.where("vendor_otps", o -> pid.equals(o.get("partner_id")) && "0".equals(o.get("used"))
                        && today().equals(o.get("date"))));
                if (otp == null) return payFail("Please confirm the cash payment with the merchant's OTP");
                otp.put("used", "1");
            } else if (online > 0.009) {
                return payFail("The wallet amount does not cover the payment, pay the rest online");
            }
            p.put("order_id", "pay_" + code(s, 14));
            Map<String, Object> row = s.insert("payments");
            row.putAll(p);
            return complete(s, row);
        });

        // ----- recharges -----
        s.on("fetch_operator_circle", r -> {
            String m = r.s("mobile_number");
            if (!m.matches("[6-9]\\d{9}")) return fail("Please enter a valid mobile number");
            Map<String, Object> last = last(s.where("recharges", x -> m.equals(x.get("service_number"))
                    && !"DTH".equals(x.get("operator_service")) && !"Data Card".equals(x.get("operator_service"))));
            Map<String, Object> series = s.find("number_series", "prefix", m.substring(0, 2));
            if (last == null && series == null) return fail("Operator not found for this number");
            return ok("error_msg", "Operator found", "response_data", last != null
                    ? map("circle", last.get("circle_name"), "company", last.get("operator_name"))
                    : map("circle", series.get("circle"), "company", series.get("company")));
        });

        s.on("fetch_operator_recharge", r -> {
            String svc = r.s("operator_service");
            List<Map<String, Object>> ops = new ArrayList<>();
            for (Map<String, Object> o : s.where("operators", o -> svc.equalsIgnoreCase(str(o.get("operator_service")))))
                ops.add(pick(o, "id", "operator_name", "operator_code", "operator_service", "plan_code"));
            if (ops.isEmpty()) return fail("No operators for " + (svc.isEmpty() ? "this service" : svc));
            return ok("error_msg", "Operators and circles", "operator_data", ops, "circle_data", s.table("circles"));
        });

        s.on("get_offer_plan_recharge", r -> {
            Map<String, Object> op = s.find("operators", "plan_code", r.s("operatorcode"));
            if (r.s("mobile_number").isEmpty()) return fail("Please enter the mobile number");
            if (op == null) return fail("Please select the operator");
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Map<String, Object> p : s.where("recharge_plans", p -> op.get("plan_code").equals(p.get("plan_code"))))
                plans.add(pick(p, "rs", "desc"));
            plans.sort(Comparator.comparingDouble(p -> num(p.get("rs"))));
            return plans.isEmpty() ? fail("No plans found for " + op.get("operator_name"))
                    : ok("error_msg", "Plans for " + op.get("operator_name"), "response_data", plans);
        });

        s.on("get_dth_plan_recharge", r -> {
            String id = r.s("mobile_number");
            Map<String, Object> op = first(s.where("operators", o -> r.s("operatorcode").equals(o.get("plan_code")) && "DTH".equals(o.get("operator_service"))));
            if (id.isEmpty()) return fail("Please enter the customer ID");
            if (op == null) return fail("Please select the DTH operator");
            List<Map<String, Object>> done = s.where("recharges", x -> id.equals(x.get("service_number"))
                    && op.get("operator_code").equals(x.get("operatorcode")) && "Success".equals(x.get("status")));
            double price = num(op.get("base_price")), perDay = price / 30, total = 0;
            for (Map<String, Object> x : done) total += num(x.get("amount"));
            Map<String, Object> lastOne = last(done);
            double bal = done.isEmpty() ? 0 : Math.max(0, total - perDay * ChronoUnit.DAYS.between(
                    LocalDate.parse(str(done.get(0).get("created_at")).substring(0, 10)), LocalDate.now()));
            Map<String, Object> who = lastOne == null ? null : cust(s, str(lastOne.get("cust_id")));
            return ok("error_msg", "Subscriber details", "response_data", map("status", bal > 0 ? "Active" : "Inactive",
                    "monthly_plan", fmt(price), "account_balance", fmt(bal),
                    "customer_name", who == null ? "New subscriber" : str(who.get("name")),
                    "next_due", LocalDate.now().plusDays((long) (bal / perDay)).toString(),
                    "last_recharge_date", lastOne == null ? "" : str(lastOne.get("created_at")).substring(0, 10),
                    "last_recharge", lastOne == null ? 0 : (int) Math.round(num(lastOne.get("amount"))),
                    "plan_details", op.get("base_pack")));
        });

        s.on("put_recharge_byrc", r -> {
            String oid = r.s("order_id"), number = r.s("mobile_number");
            Map<String, Object> p = first(s.where("payments", x -> !oid.isEmpty() && oid.equals(x.get("order_id"))));
            if (p == null || !"Success".equals(p.get("payment_status"))) return fail("No successful payment for this recharge");
            if (!"1".equals(p.get("recharge_status"))) return fail("This payment is not for a recharge");
            if (s.find("recharges", "order_id", oid) != null) return fail("This recharge is already done");
            if (!number.equals(p.get("mobile_number"))) return fail("The number does not match the payment");
            if (Math.abs(r.d("amount") - num(p.get("amount"))) > 0.009) return fail("The amount does not match the payment");
            Map<String, Object> op = s.find("operators", "operator_code", r.s("operatorcode"));
            if (op == null) return fail("Please select the operator");
            Map<String, Object> circle = s.find("circles", "state_code", r.s("circlecode"));
            String amt = fmt(r.d("amount"));
            s.insert("recharges", "cust_id", p.get("cust_id"), "service_name", or(r.s("service_name"), str(op.get("operator_service"))),
                    "service_number", number, "amount", amt, "order_id", oid, "txn_id", "RC" + (1000000000L + s.random.nextInt(900000000)),
                    "status", "Success", "created_at", now(), "operatorcode", op.get("operator_code"), "operator_name", op.get("operator_name"),
                    "operator_service", op.get("operator_service"), "circlecode", r.s("circlecode"),
                    "circle_name", circle == null ? "" : circle.get("state_name"));
            String msg = "Recharge of \u20B9 " + amt + " for " + number + " (" + op.get("operator_name") + ") is successful";
            notify(s, str(p.get("cust_id")), "", "Recharge done", msg);
            return ok("error_msg", msg);
        });

        // ----- service forms -----
        s.on("put_service_form_data_byid", r -> {
            String cid = r.s("cust_id"), sid = r.s("service_id"), bill = r.s("bill_number");
            if (cust(s, cid) == null) return fail("Please log in again");
            if (sid.isEmpty()) return fail("Please choose a service");
            if (r.d("amount") <= 0) return fail("Please enter a valid amount");
            if (r.s("name").isEmpty()) return fail("Please enter your name");
            if (bill.isEmpty()) return fail("Please enter the bill number");
            if (r.files.get("service_slip") == null) return fail("Please attach the bill photo");
            if (!s.where("service_forms", f -> cid.equals(f.get("cust_id")) && sid.equals(f.get("service_id")) && "Pending".equals(f.get("status"))
                    && bill.equalsIgnoreCase(str(f.get("bill_number"))) && num(f.get("amount")) == r.d("amount")).isEmpty())
                return fail("This bill is already sent and is being checked");
            double cb = Math.min(SERVICE_CASHBACK_CAP, round(r.d("amount") * SERVICE_CASHBACK_PER / 100));
            s.insert("service_forms", "cust_id", cid, "service_id", sid, "amount", fmt(r.d("amount")), "name", r.s("name"),
                    "bill_number", bill, "service_slip", r.files.get("service_slip"), "cashback_amount", fmt(cb),
                    "status", "Pending", "upload_date", today());
            return ok("error_msg", "Your bill is sent; \u20B9 " + fmt(cb) + " cashback is credited once it is checked");
        });

        s.on("service_form_history", r -> {
            String cid = r.s("cust_id"), sid = r.s("service_id");
            if (cust(s, cid) == null) return fail("Please log in again");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : newestFirst(s.where("service_forms", f -> cid.equals(f.get("cust_id")) && sid.equals(f.get("service_id")))))
                out.add(map("amount", f.get("amount"), "service_type_number", f.get("bill_number"),
                        "cashback_amount", f.get("cashback_amount"), "upload_date", f.get("upload_date")));
            return out.isEmpty() ? fail("No bills sent for this service yet") : ok("error_msg", "Service history", "service_data", out);
        });

        // ----- promo codes: history, buy, gift, shopping with a code -----
        s.on("get_customer_all_promocode", r -> {
            String cid = r.s("cust_id");
            if (cust(s, cid) == null) return fail("Please log in again");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : newestFirst(s.where("customer_promos", b -> cid.equals(b.get("cust_id"))))) {
                Map<String, Object> c = s.find("promocodes", "id", str(b.get("promocode_id")));
                Map<String, Object> m = promoItem(s, r, c);
                int used = uses(s, cid, c, b, false), life = (int) num(c.get("life_limit"));
                boolean opens = str(c.get("start_datetime")).compareTo(today()) > 0;
                m.put("promocode_unique_code", b.get("promocode_unique_code"));
                m.put("serial_number", b.get("serial_number"));
                m.put("scratch_flag", opens ? "0" : b.get("scratch_flag"));
                m.put("scratch_date", "Opens on " + c.get("start_datetime"));
                m.put("number_promocodeuse", "Used " + used + (life > 0 ? " of " + life : "") + " time(s)");
                m.put("redeem_available", live(c) && (life == 0 || used < life) && num(c.get("promocode_redeem_value")) > 0 ? "1" : "0");
                out.add(m);
            }
            return out.isEmpty() ? fail("You have no promo codes yet") : ok("error_msg", "Your promo codes", "all_promocode", out);
        });

        s.on("get_all_promocodewithcat", r -> promoList(s, r, "0"));
        s.on("get_all_promocodewithcat_gift", r -> promoList(s, r, "1"));

        s.on("customer_promouse_shopping", r -> {
            String cid = r.s("cust_id"), promoId = r.s("promocode_id"), partner = r.s("parnter_id");
            String from = day(r.s("start_date")), to = day(r.s("end_date"));
            if (cust(s, cid) == null) return fail("Please log in again");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : newestFirst(s.where("payments", p -> cid.equals(p.get("cust_id")) && "Success".equals(p.get("payment_status"))
                    && (promoId.isEmpty() ? !"".equals(p.get("promo_ref")) : promoId.equals(p.get("promo_ref")))
                    && (partner.isEmpty() || partner.equals(p.get("partner_id")))
                    && (from == null || str(p.get("date")).compareTo(from) >= 0) && (to == null || str(p.get("date")).compareTo(to) <= 0)))) {
                double shopping = num(p.get("shopping_amount")), wallets = num(p.get("wallet_amount")) + num(p.get("premium_wallet_amount"));
                out.add(map("id", p.get("id"), "shopping_id", or(p.get("sale_id"), str(p.get("id"))), "partner_name", p.get("payee_name"),
                        "shopping_date", p.get("date"), "shopping_amount", p.get("shopping_amount"), "cashback_adjusted_amount", fmt(wallets),
                        "net_collectable_amount", fmt(num(p.get("amount")) - wallets),
                        "cashback_per", fmt(shopping > 0 ? num(p.get("cashback_amount")) * 100 / shopping : 0),
                        "cashback_amount", p.get("cashback_amount"), "wallet_amount", p.get("wallet_balance"),
                        "partner_mobile_number", p.get("payee_mobile"), "promo_discount", p.get("discount_amount"),
                        "remark", p.get("remark"), "payment_status", p.get("payment_status")));
            }
            return out.isEmpty() ? fail("No shopping with this promo code yet") : ok("error_msg", "Shopping with the promo code", "shopping_data", out);
        });
    }

    // ----- payments -----

    /** Checks a payment before it is kept or completed: wallet balances and share, promo code, promo bought, recharge. */
    private static String check(ApiServer s, Map<String, Object> p) {
        String cid = str(p.get("cust_id")), pid = str(p.get("partner_id"));
        double amount = num(p.get("amount")), nw = num(p.get("wallet_amount")), pw = num(p.get("premium_wallet_amount"));
        double disc = num(p.get("discount_amount"));
        Map<String, Object> payee = pid.isEmpty() ? company(s) : s.find("vendors", "id", pid);
        if (nw < 0 || pw < 0) return "Please enter a valid wallet amount";
        if (nw + pw > amount + 0.009) return "Wallet amount must be less than the shopping amount";
        double nb = balance(s, cid, "normal", null), pb = balance(s, cid, "premium", null);
        if (nw > nb + 0.009) return "You have \u20B9 " + fmt(nb) + " in your wallet";
        if (pw > pb + 0.009) return "You have \u20B9 " + fmt(pb) + " in your premium wallet";
        double share = amount * walletPer(s, payee) / 100.0;
        if (nw > share + 0.009) return "You can use up to \u20B9 " + fmt(share) + " from your wallet";
        if (disc > 0) {
            Promo pr = promo(s, cid, pid, str(p.get("promo_code")), num(p.get("shopping_amount")));
            if (pr.err != null) return pr.err;
            if (Math.abs(pr.discount - disc) > 0.009) return "The promo discount does not match, please apply the code again";
            p.put("promo_ref", pr.cat.get("id"));
            p.put("promo_purchase_id", pr.bought == null ? "" : pr.bought.get("id"));
        }
        String buy = str(p.get("buy_promo_id"));
        if (!buy.isEmpty()) {
            Map<String, Object> c = s.find("promocodes", "id", buy);
            if (c == null || "1".equals(c.get("promocode_gift_voucher")) || num(c.get("promocode_cost")) <= 0) return "This promo code is not for sale";
            if (!live(c)) return "This promo code is not on sale now";
            if (stockLeft(s, c) == 0) return "This promo code is sold out";
            if (Math.abs(num(c.get("promocode_cost")) - amount) > 0.009) return "The amount does not match the promo code's price";
        }
        if ("1".equals(p.get("recharge_status"))) {
            if (str(p.get("mobile_number")).isEmpty()) return "Please enter the number to recharge";
            if (s.find("operators", "operator_code", str(p.get("operatorcode"))) == null) return "Please select the operator";
        }
        return null;
    }

    /** Takes the wallet parts, credits promo cashback, records the vendor's sale, hands over a promo bought or a gift voucher won. */
    private static Map<String, Object> complete(ApiServer s, Map<String, Object> p) {
        String cid = str(p.get("cust_id")), pid = str(p.get("partner_id")), payee = str(p.get("payee_name"));
        double nw = num(p.get("wallet_amount")), pw = num(p.get("premium_wallet_amount")), shopping = num(p.get("shopping_amount"));
        double cashback = 0;
        Map<String, Object> c = s.find("promocodes", "id", str(p.get("promo_ref")));
        if (c != null) {
            double v = num(c.get("promocode_cashback_value")), cap = num(c.get("promocode_cashback_limit"));
            cashback = round("Percentage".equals(c.get("promocode_cashback_type")) ? shopping * v / 100 : v);
            if (cap > 0) cashback = Math.min(cashback, cap);
        }
        Map<String, Object> sale = pid.isEmpty() ? null : s.insert("sales", "partner_id", pid, "cust_id", cid,
                "shopping_amount", p.get("shopping_amount"), "cashback_amount", fmt(cashback), "wallet_used", fmt(nw + pw),
                "payment_mode", p.get("payment_mode"), "commission", "", "date", today(), "remark", p.get("remark"),
                "promo_code", p.get("promo_code"), "time", now(), "cashback_per", fmt(shopping > 0 ? cashback * 100 / shopping : 0),
                "net_collectable_amount", fmt(num(p.get("amount")) - nw - pw), "payment_status", "Successful",
                "order_id", p.get("order_id"), "promo_discount", p.get("discount_amount"), "source", "customer_payment");
        String saleId = sale == null ? "" : str(sale.get("id"));
        debit(s, cid, "normal", nw, pid, "Paid to " + payee, saleId);
        debit(s, cid, "premium", pw, pid, "Paid to " + payee, saleId);
        if (cashback > 0) s.insert("wallet", "cust_id", cid, "partner_id", pid, "kind", "normal", "amount", fmt(cashback),
                "reason", "Promo cashback " + p.get("promo_code"), "date", today(), "sale_id", saleId);
        p.put("cashback_amount", fmt(cashback));
        p.put("wallet_balance", fmt(balance(s, cid, "normal", pid)));
        p.put("sale_id", saleId);
        if (sale != null) sale.put("wallet_after", p.get("wallet_balance"));
        p.put("payment_status", "Success");
        String won = "";
        Map<String, Object> buy = s.find("promocodes", "id", str(p.get("buy_promo_id")));
        if (buy != null) {
            won = "Promo code bought: " + give(s, cid, buy, str(p.get("order_id"))).get("promocode_unique_code");
        } else if (!pid.isEmpty()) {
            for (Map<String, Object> g : s.where("promocodes", g -> "1".equals(g.get("promocode_gift_voucher")) && live(g) && accepts(g, pid)))
                if (owned(s, cid, g) == null && shops(s, cid, g) >= num(g.get("gift_min_shopping"))) {
                    won = "Gift voucher won: " + give(s, cid, g, str(p.get("order_id"))).get("promocode_unique_code");
                    break;
                }
        }
        String msg = "Payment of \u20B9 " + p.get("amount") + " to " + payee + " is successful";
        notify(s, cid, "", "Payment done", msg);
        if (!pid.isEmpty()) notify(s, "", pid, "Payment received", "\u20B9 " + p.get("amount") + " received from "
                + str(cust(s, cid).get("name")) + " (" + p.get("payment_mode") + ")");
        return ok("error_msg", msg, "order_id", p.get("order_id"), "purchase_promocode", won);
    }

    private static Map<String, Object> payFail(String msg) {
        Map<String, Object> m = fail(msg);
        m.put("order_id", "");
        m.put("purchase_promocode", "");
        return m;
    }

    /** The payee for a number or QR text: the company's counter, or a vendor by mobile (or, from a QR code, by id or its QR text). */
    private static Map<String, Object> payee(ApiServer s, String code, boolean qr) {
        if (code.isEmpty()) return null;
        if (code.equals(COUNTER_MOBILE)) return company(s);
        return first(s.where("vendors", v -> code.equals(str(v.get("mobile")))
                || qr && (code.equals(str(v.get("id"))) || code.equals(str(v.get("qr_code_text"))))));
    }

    private static Map<String, Object> company(ApiServer s) {
        return s.table("company").get(0);
    }

    private static boolean isCompany(ApiServer s, Map<String, Object> v) {
        return v == company(s);
    }

    /** The wallet partner id of a payee: "" for the company. */
    private static String pid(ApiServer s, Map<String, Object> v) {
        return isCompany(s, v) ? "" : str(v.get("id"));
    }

    private static String name(Map<String, Object> v) {
        return or(v.get("business_name"), str(v.get("name")));
    }

    private static int walletPer(ApiServer s, Map<String, Object> v) {
        return v == null || isCompany(s, v) || num(v.get("wallet_use_per")) <= 0 ? WALLET_USE_PER : (int) num(v.get("wallet_use_per"));
    }

    private static Map<String, Object> cust(ApiServer s, String id) {
        return id.isEmpty() ? null : s.find("customers", "id", id);
    }

    // ----- wallet -----

    /** The customer's balance of one kind, with one partner ("" = company wallet) or with all when pid is null. */
    private static double balance(ApiServer s, String cid, String kind, String pid) {
        double b = 0;
        for (Map<String, Object> w : s.where("wallet", w -> cid.equals(str(w.get("cust_id"))) && kind.equals(or(w.get("kind"), "normal"))
                && (pid == null || pid.equals(str(w.get("partner_id"))))))
            b += num(w.get("amount"));
        return round(b);
    }

    /** Takes an amount from the customer's wallet: first what the payee gave, then the company wallet, then the other partners. */
    private static void debit(ApiServer s, String cid, String kind, double amt, String pid, String reason, String saleId) {
        List<String> from = new ArrayList<>(List.of(pid, ""));
        for (Map<String, Object> w : s.where("wallet", w -> cid.equals(str(w.get("cust_id")))))
            if (!from.contains(str(w.get("partner_id")))) from.add(str(w.get("partner_id")));
        for (String p : from) {
            double take = Math.min(amt, balance(s, cid, kind, p));
            if (take < 0.005) continue;
            s.insert("wallet", "cust_id", cid, "partner_id", p, "kind", kind, "amount", fmt(-take), "reason", reason, "date", today(), "sale_id", saleId);
            amt = round(amt - take);
        }
    }

    private static void notify(ApiServer s, String cid, String uid, String title, String msg) {
        s.insert("notifications", "cust_id", cid, "user_id", uid, "title", title, "message", msg, "date", today(), "image", "");
    }

    // ----- promo codes -----

    /** A promo code checked for a customer, payee and shopping amount: its discount, or why it can't be used. */
    private static final class Promo {
        Map<String, Object> cat, bought;
        double discount;
        String err;
    }

    private static Promo promo(ApiServer s, String cid, String pid, String code, double shopping) {
        Promo pr = new Promo();
        pr.bought = first(s.where("customer_promos", b -> cid.equals(b.get("cust_id")) && code.equalsIgnoreCase(str(b.get("promocode_unique_code")))));
        pr.cat = pr.bought != null ? s.find("promocodes", "id", str(pr.bought.get("promocode_id")))
                : first(s.where("promocodes", c -> code.equalsIgnoreCase(str(c.get("code"))) && num(c.get("promocode_cost")) == 0
                && !"1".equals(c.get("promocode_gift_voucher"))));
        Map<String, Object> c = pr.cat;
        double min = c == null ? 0 : num(c.get("min_shopping_amount")), max = c == null ? 0 : num(c.get("max_shopping_amount"));
        int used = c == null ? 0 : uses(s, cid, c, pr.bought, false), month = c == null ? 0 : uses(s, cid, c, pr.bought, true);
        if (c == null) pr.err = "Invalid promo code";
        else if (str(c.get("start_datetime")).compareTo(today()) > 0) pr.err = "This promo code can be used from " + c.get("start_datetime");
        else if (str(c.get("end_datetime")).compareTo(today()) < 0) pr.err = "This promo code has expired";
        else if (!accepts(c, pid)) pr.err = "This promo code is not valid at this merchant";
        else if (shopping < min) pr.err = "Minimum shopping for this promo code is \u20B9 " + fmt(min);
        else if (max > 0 && shopping > max) pr.err = "Maximum shopping for this promo code is \u20B9 " + fmt(max);
        else if (num(c.get("life_limit")) > 0 && used >= num(c.get("life_limit"))) pr.err = "You have used up this promo code (" + used + " of " + fmt(num(c.get("life_limit"))) + " times)";
        else if (num(c.get("month_limit")) > 0 && month >= num(c.get("month_limit"))) pr.err = "You can use this promo code " + c.get("month_limit") + " times a month";
        if (pr.err != null) return pr;
        double v = num(c.get("promocode_redeem_value"));
        pr.discount = round("Percentage".equals(c.get("promocode_redeem_type")) ? shopping * v / 100 : Math.min(v, shopping));
        if (pr.discount <= 0) pr.err = "This promo code gives no discount on payments";
        return pr;
    }

    /** Successful payments of the customer with this code (the one bought, or the public code), in all or this month. */
    private static int uses(ApiServer s, String cid, Map<String, Object> c, Map<String, Object> bought, boolean thisMonth) {
        String month = today().substring(0, 7);
        return s.where("payments", p -> cid.equals(p.get("cust_id")) && "Success".equals(p.get("payment_status"))
                && (bought != null ? bought.get("id").equals(p.get("promo_purchase_id"))
                : c.get("id").equals(p.get("promo_ref")) && "".equals(p.get("promo_purchase_id")))
                && (!thisMonth || str(p.get("date")).startsWith(month))).size();
    }

    private static boolean live(Map<String, Object> c) {
        String t = today();
        return str(c.get("start_datetime")).compareTo(t) <= 0 && str(c.get("end_datetime")).compareTo(t) >= 0;
    }

    /** A code names the vendors that take it ("vendor_ids", comma separated); none named means every merchant. */
    private static boolean accepts(Map<String, Object> c, String pid) {
        String ids = str(c.get("vendor_ids"));
        return ids.isEmpty() || ("," + ids + ",").contains("," + pid + ",");
    }

    private static int stockLeft(ApiServer s, Map<String, Object> c) {
        int total = (int) num(c.get("total_number_promocode"));
        return total == 0 ? -1 : Math.max(0, total - s.where("customer_promos", b -> c.get("id").equals(b.get("promocode_id"))).size());
    }

    private static Map<String, Object> owned(ApiServer s, String cid, Map<String, Object> c) {
        return first(s.where("customer_promos", b -> cid.equals(b.get("cust_id")) && c.get("id").equals(b.get("promocode_id"))));
    }

    /** Successful payments of the customer at merchants that take the voucher. */
    private static int shops(ApiServer s, String cid, Map<String, Object> g) {
        return s.where("payments", p -> cid.equals(p.get("cust_id")) && "Success".equals(p.get("payment_status"))
                && !"".equals(p.get("partner_id")) && accepts(g, str(p.get("partner_id")))).size();
    }

    private static String giftMessage(ApiServer s, String cid, String pid) {
        if (pid.isEmpty()) return "";
        for (Map<String, Object> g : s.where("promocodes", g -> "1".equals(g.get("promocode_gift_voucher")) && live(g) && accepts(g, pid)))
            if (owned(s, cid, g) == null) {
                int left = (int) num(g.get("gift_min_shopping")) - shops(s, cid, g);
                return "Shop " + Math.max(left, 1) + " more time(s) at partner merchants to win the " + g.get("promocode_name") + " gift voucher";
            }
        return "";
    }

    /** Hands a code to the customer: a unique code to scratch ("2" until seen). */
    private static Map<String, Object> give(ApiServer s, String cid, Map<String, Object> c, String orderId) {
        return s.insert("customer_promos", "cust_id", cid, "promocode_id", c.get("id"),
                "promocode_unique_code", str(c.get("code")) + "-" + code(s, 6).toUpperCase(),
                "serial_number", String.format("SR%05d", s.table("customer_promos").size() + 1), "scratch_flag", "2",
                "date", today(), "order_id", orderId, "kind", "1".equals(c.get("promocode_gift_voucher")) ? "gift" : "bought");
    }

    private static Object promoList(ApiServer s, ApiServer.Req r, String gift) {
        if (cust(s, r.s("cust_id")) == null) return fail("Please log in again");
        Map<String, Map<String, Object>> cats = new LinkedHashMap<>();
        for (Map<String, Object> c : s.where("promocodes", c -> gift.equals(c.get("promocode_gift_voucher")) && live(c)
                && ("1".equals(gift) || num(c.get("promocode_cost")) > 0 && stockLeft(s, c) != 0))) {
            Map<String, Object> cat = cats.computeIfAbsent(str(c.get("promocode_cat_id")), k -> map("category_id", k,
                    "category_name", c.get("promocode_cat_name"), "promocode_data", new ArrayList<Map<String, Object>>()));
            @SuppressWarnings("unchecked") List<Map<String, Object>> list = (List<Map<String, Object>>) cat.get("promocode_data");
            list.add(promoItem(s, r, c));
        }
        return cats.isEmpty() ? fail("1".equals(gift) ? "No gift vouchers right now" : "No promo codes to buy right now")
                : ok("error_msg", "Promo codes", "all_promocode", new ArrayList<>(cats.values()));
    }

    /** A catalogue code as the app's promo models read it. */
    private static Map<String, Object> promoItem(ApiServer s, ApiServer.Req r, Map<String, Object> c) {
        Map<String, Object> m = pick(c, PROMO_KEYS);
        int month = (int) num(c.get("month_limit")), life = (int) num(c.get("life_limit")), stock = stockLeft(s, c);
        StringBuilder vendors = new StringBuilder();
        for (Map<String, Object> v : s.where("vendors", v -> accepts(c, str(v.get("id")))))
            vendors.append(vendors.length() > 0 ? "<br>" : "").append(name(v));
        m.put("promocode_id", c.get("id"));
        m.put("image_url", r.base + c.get("image_url"));
        m.put("big_url", r.base + c.get("big_url"));
        m.put("mobile_number", COUNTER_MOBILE);
        m.put("vendor_list", vendors.length() > 0 ? vendors.toString() : "All partner merchants");
        m.put("number_promocode_month", month > 0 ? "Use " + times(month) + " a month" : "No monthly limit");
        m.put("number_promocode_life", life > 0 ? "Use " + times(life) + " in all" : "No lifetime limit");
        m.put("redeem_available", num(c.get("promocode_redeem_value")) > 0 ? "1" : "0");
        m.put("min_no_shopping", "1".equals(c.get("promocode_gift_voucher"))
                ? "Shop <b>" + c.get("gift_min_shopping") + "</b> times at these merchants to get this voucher" : "");
        m.put("total_number_promocode", stock < 0 ? "Unlimited" : String.valueOf(stock));
        return m;
    }

    // ----- seed data -----

    private static void seed(ApiServer s) {
        s.insert("company", "name", "Garbetix Cashback Pvt. Ltd.", "mobile", COUNTER_MOBILE,
                "company_holder_name", "Garbetix Cashback Pvt. Ltd.", "company_bank_name", "State Bank of India",
                "company_bank_ifsc", "SBIN0000691", "company_bank_ac_no", "38291047561", "company_bank_branch", "Connaught Place, New Delhi");

        String[][] circles = {{"Delhi NCR", "DL"}, {"Mumbai", "MB"}, {"Maharashtra Goa", "MH"}, {"Karnataka", "KA"},
                {"Tamil Nadu", "TN"}, {"Kolkata", "KO"}, {"West Bengal", "WB"}, {"UP East", "UE"}, {"Gujarat", "GJ"},
                {"Rajasthan", "RJ"}, {"Punjab", "PB"}, {"Kerala", "KL"}, {"Andhra Pradesh Telangana", "AP"}, {"Bihar Jharkhand", "BR"},
                {"UP West", "UW"}};
        for (String[] c : circles) s.insert("circles", "state_name", c[0], "state_code", c[1]);
        // name, operator code, service, plan code, base pack, base price (DTH)
        String[][] ops = {{"Airtel", "AT", "Mobile", "AIRTEL"}, {"Jio", "RJ", "Mobile", "JIO"}, {"Vi", "VI", "Mobile", "VI"},
                {"BSNL", "BS", "Mobile", "BSNL"}, {"Airtel", "ATP", "PostPaid", "AIRTELPOST"}, {"Jio", "RJP", "PostPaid", "JIOPOST"},
                {"Vi", "VIP", "PostPaid", "VIPOST"}, {"BSNL", "BSP", "PostPaid", "BSNLPOST"},
                {"Tata Play", "TP", "DTH", "TATAPLAY", "Hindi Smart Value", "299"}, {"Airtel Digital TV", "ADTV", "DTH", "AIRTELDTH", "Value Lite HD", "346"},
                {"Dish TV", "DTV", "DTH", "DISHTV", "Super Family", "283"}, {"Sun Direct", "SD", "DTH", "SUNDIRECT", "Tamil Value", "215"},
                {"d2h", "D2H", "DTH", "D2H", "Gold HD", "325"}, {"JioFi", "JDC", "Data Card", "JIOFI"}, {"Airtel 4G Hotspot", "ADC", "Data Card", "AIRTELDC"}};
        for (String[] o : ops) s.insert("operators", "operator_name", o[0], "operator_code", o[1], "operator_service", o[2],
                "plan_code", o[3], "base_pack", o.length > 4 ? o[4] : "", "base_price", o.length > 4 ? o[5] : "");
        // the operator and circle that each mobile number series (first two digits) was given (not UP West: the
        // recharge screen preselects a circle by its first word, which UP East shares)
        for (int p = 60; p <= 99; p++)
            s.insert("number_series", "prefix", String.valueOf(p), "company", ops[p % 4][0], "circle", circles[p % (circles.length - 1)][0]);
        String[][] plans = {
                {"AIRTEL", "19", "1GB data add-on, validity 1 day"}, {"AIRTEL", "179", "2GB total, unlimited calls, 300 SMS, 28 days"},
                {"AIRTEL", "299", "1.5GB/day, unlimited calls, 100 SMS/day, 28 days"}, {"AIRTEL", "479", "1.5GB/day, unlimited calls, 100 SMS/day, 56 days"},
                {"AIRTEL", "719", "1.5GB/day, unlimited calls, 100 SMS/day, 84 days"},
                {"JIO", "15", "1GB data add-on, validity of the current plan"}, {"JIO", "155", "2GB total, unlimited calls, 300 SMS, 28 days"},
                {"JIO", "239", "1.5GB/day, unlimited calls, 100 SMS/day, 28 days"}, {"JIO", "299", "2GB/day, unlimited calls, 100 SMS/day, 28 days"},
                {"JIO", "666", "1.5GB/day, unlimited calls, 100 SMS/day, 84 days"},
                {"VI", "179", "2GB total, unlimited calls, 300 SMS, 28 days"}, {"VI", "299", "1.5GB/day, unlimited calls, 28 days"},
                {"VI", "479", "1.5GB/day, unlimited calls, 56 days"}, {"VI", "719", "1.5GB/day, unlimited calls, 84 days"},
                {"BSNL", "107", "3GB total, 200 minutes, 35 days"}, {"BSNL", "197", "2GB/day for 15 days, unlimited calls, 70 days"},
                {"BSNL", "397", "2GB/day for 30 days, unlimited calls, 150 days"},
                {"JIOFI", "249", "2GB/day, 28 days"}, {"JIOFI", "349", "3GB/day, 28 days"},
                {"AIRTELDC", "148", "15GB data, validity of the current plan"}, {"AIRTELDC", "301", "50GB data, 30 days"}};
        for (String[] p : plans) s.insert("recharge_plans", "plan_code", p[0], "rs", p[1], "desc", p[2]);

        // category id, category, name, code, cost, redeem type, redeem value, min, max, cashback type, cashback value,
        // cashback limit, uses a month, uses in all, stock (0 = no limit), gift voucher, shoppings for the gift,
        // from and to (days from today), description
        String[][] promos = {
                {"1", "Food & Dining", "Dine Out 20% Off", "DINE20", "49", "Percentage", "20", "500", "5000", "Flat", "25", "25", "2", "5", "100", "0", "0", "-30", "180",
                        "Get <b>20% off</b> on your bill at partner restaurants."},
                {"1", "Food & Dining", "Pizza Flat \u20B9100", "PIZZA100", "29", "Flat", "100", "400", "3000", "Percentage", "5", "50", "1", "3", "50", "0", "0", "-30", "90",
                        "<b>\u20B9100 off</b> on pizzas and sides."},
                {"2", "Shopping", "Fashion 15% Off", "STYLE15", "99", "Percentage", "15", "1000", "10000", "Percentage", "2", "100", "2", "6", "200", "0", "0", "-15", "120",
                        "<b>15% off</b> on clothing, shoes and accessories."},
                {"3", "Grocery", "Grocery Saver \u20B975", "GROCERY75", "19", "Flat", "75", "750", "4000", "Flat", "10", "10", "4", "12", "500", "0", "0", "-60", "365",
                        "<b>\u20B975 off</b> on your monthly grocery."},
                {"4", "Offers", "Welcome Offer", "WELCOME50", "0", "Flat", "50", "300", "0", "Flat", "0", "0", "1", "1", "0", "0", "0", "-90", "365",
                        "<b>\u20B950 off</b> on your first payment."},
                {"4", "Offers", "Weekend 10%", "WEEKEND10", "0", "Percentage", "10", "200", "2000", "Flat", "0", "0", "4", "20", "0", "0", "0", "-90", "365",
                        "<b>10% off</b> on weekend shopping."},
                {"4", "Offers", "Summer Sale", "SUMMER25", "0", "Percentage", "25", "500", "5000", "Flat", "0", "0", "1", "1", "0", "0", "0", "-120", "-10",
                        "<b>25% off</b> in the summer sale."},
                {"5", "Gift Vouchers", "Loyalty Gift \u20B9150", "LOYAL150", "0", "Flat", "150", "1000", "5000", "Flat", "0", "0", "1", "1", "0", "1", "3", "-30", "180",
                        "<b>\u20B9150 off</b>, a gift for shopping with our partners."},
                {"5", "Gift Vouchers", "Festive Gift 10%", "FEST10", "0", "Percentage", "10", "500", "3000", "Flat", "50", "50", "1", "1", "0", "1", "5", "-30", "180",
                        "<b>10% off</b> and \u20B950 cashback, a festive gift."}};
        String[] keys = {"promocode_cat_id", "promocode_cat_name", "promocode_name", "code", "promocode_cost", "promocode_redeem_type",
                "promocode_redeem_value", "min_shopping_amount", "max_shopping_amount", "promocode_cashback_type", "promocode_cashback_value",
                "promocode_cashback_limit", "month_limit", "life_limit", "total_number_promocode", "promocode_gift_voucher", "gift_min_shopping",
                "start_datetime", "end_datetime", "promocode_desc"};
        Color[] colors = {new Color(0xE64A19), new Color(0x1976D2), new Color(0x388E3C), new Color(0x7B1FA2), new Color(0xC2185B)};
        for (String[] p : promos) {
            Map<String, Object> row = s.insert("promocodes");
            for (int i = 0; i < keys.length; i++) row.put(keys[i], p[i]);
            row.put("start_datetime", LocalDate.now().plusDays(Long.parseLong(p[17])).toString());
            row.put("end_datetime", LocalDate.now().plusDays(Long.parseLong(p[18])).toString());
            row.put("vendor_ids", "");
            row.put("promocode_url", "");
            Color col = colors[Integer.parseInt(p[0]) - 1];
            row.put("image_url", image(s, p[3] + "_icon.png", col, 96, 96));
            row.put("big_url", image(s, p[3] + "_banner.png", col, 360, 160));
        }
    }

    /** A plain coloured picture kept by the server; returns its path under the server's base URL. */
    private static String image(ApiServer s, String name, Color color, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.dispose();
        return s.keepPng("", name, img);
    }

    // ----- small helpers -----

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, str(row.get(k)));
        return m;
    }

    private static <T> T first(List<T> l) {
        return l.isEmpty() ? null : l.get(0);
    }

    private static <T> T last(List<T> l) {
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Rupees as text: at most two decimals, no trailing zeros ("150", "12.5"). */
    static String fmt(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String times(int n) {
        return n == 1 ? "once" : n == 2 ? "twice" : n + " times";
    }

    private static String code(ApiServer s, int n) {
        String abc = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(abc.charAt(s.random.nextInt(abc.length())));
        return b.toString();
    }

    /** A date that the app sends ("yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy" or the picker's "MM/dd/yy") as "yyyy-MM-dd"; null when empty or unreadable. */
    private static String day(String in) {
        for (String f : new String[]{"yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "MM/dd/yy"}) {
            if (in.length() != f.length()) continue;
            try {
                SimpleDateFormat p = new SimpleDateFormat(f);
                p.setLenient(false);
                return new SimpleDateFormat("yyyy-MM-dd").format(p.parse(in));
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }
}
