/* Part of the stand-in API server (see ApiServer): vendor plan jobs (packages, promo coupons and referral codes at
   checkout, the checkout total, payment status updates that activate a plan, the current plan and plan history,
   cancelling a plan with or without a refund). */
package server;

import static server.ApiServer.fail;
import static server.ApiServer.map;
import static server.ApiServer.money;
import static server.ApiServer.num;
import static server.ApiServer.ok;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Plans {

    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter ORDER = DateTimeFormatter.ofPattern("yyyyMMdd");

    static void register(ApiServer s) {
        seed(s);

        // ----- packages, promo codes, referral codes -----
        s.on("package_list", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            Map<String, Object> m = ok("all_package", packages(s, v, null));
            m.putAll(referral(s, v));
            return m;
        });
        s.on("fetch_coupen_byplan", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            Map<String, Object> p = s.find("packages", "id", r.s("plan_id"));
            if (p == null) return fail("Package not found");
            if (num(p.get("amount")) == 0) return fail("Promo codes are not available on a free package");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.table("plan_coupons"))
                if (couponFor(s, c, p, v) == null)
                    list.add(map("id", c.get("id"), "coupen_code", c.get("coupen_code"), "coupen_per_amount", c.get("coupen_per_amount")));
            if (list.isEmpty()) return fail("No promo code is available for this package right now");
            return ok("error_msg", "Promo codes", "all_coupen", list);
        });
        s.on("check_ref_code", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            String[] who = new String[3];
            String bad = referralFor(s, v, r.s("frnd_ref_code"), who);
            if (bad != null) return fail(bad);
            return ok("error_msg", "Referral code applied", "ref_price_per", setting(s, "ref_price_per"), "ref_code", who[0]);
        });

        // ----- checkout and payment status -----
        s.on("purchase_plan_checkout", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            refresh(s, v);
            Map<String, Object> p = s.find("packages", "id", r.s("plan_id"));
            if (p == null || !str(p, "status").equals("1")) return fail("Package not found");
            double price = num(p.get("amount"));
            if (Math.abs(price - num(r.s("plan_amount"))) > 0.01) return fail("The package price has changed, please try again");
            if (price == 0 && trialUsed(s, v)) return fail("You have already used the free trial");
            Map<String, Object> active = active(s, v);
            if (active != null)
                return fail("Your " + str(active, "package_name") + " plan is active till " + shown(active.get("package_end_date")));

            double coupon = num(r.s("coupen_amount")), ref = num(r.s("ref_amount")), credits = num(r.s("ref_earning_amount"));
            Map<String, Object> c = null;
            if (!r.s("coupen_code").isEmpty()) {
                for (Map<String, Object> x : s.table("plan_coupons"))
                    if (str(x, "coupen_code").equalsIgnoreCase(r.s("coupen_code"))) c = x;
                String bad = c == null ? "Invalid Promo Code" : couponFor(s, c, p, v);
                if (bad != null) return fail(bad);
                if (Math.abs(coupon - price * num(c.get("coupen_per_amount")) / 100) > 0.01) return fail("Promo code discount does not match");
            } else if (coupon != 0) return fail("Promo code discount does not match");

            // The app sends no code when the vendor's own sign-up referral is applied by itself (ref_status 1).
            String code = r.s("frnd_ref_code").isEmpty() && ref != 0 ? str(v, "ref_code") : r.s("frnd_ref_code");
            String[] who = new String[3];
            if (!code.isEmpty()) {
                String bad = referralFor(s, v, code, who);
                if (bad != null) return fail(bad);
                if (Math.abs(ref - price * num(setting(s, "ref_price_per")) / 100) > 0.01) return fail("Referral discount does not match");
            } else if (ref != 0) return fail("Referral discount does not match");

            if (credits < 0 || credits > earning(s, v) + 0.01) return fail("Your referral earning is not enough");
            if (credits > price + 0.01) return fail("Referral earning can pay at most the package price");
            boolean media = r.s("media_purchase_status").equals("true");
            double mediaAmount = num(r.s("media_purchase_amount"));
            if (media ? Math.abs(mediaAmount - num(setting(s, "media_purchase_price"))) > 0.01 : mediaAmount != 0)
                return fail("Media purchase amount does not match");
            double total = price - coupon - ref - credits + mediaAmount;
            if (total < -0.01) return fail("The discounts are more than the package price");
            if (Math.abs(total - num(r.s("total_amount"))) > 0.01) return fail("The checkout total does not match, please try again");

            Map<String, Object> plan = s.insert("plans", "partner_id", str(v, "id"), "package_id", str(p, "id"),
                    "package_name", str(p, "name"), "duration", str(p, "duration"),
                    "days", String.valueOf((int) num(p.get("validity_days")) + (int) num(p.get("free_trial_duration"))),
                    "refund_duration", str(p, "refund_duration"), "free_package", price == 0 ? "1" : "0",
                    "plan_amount", money(price), "coupen_id", c == null ? "" : str(c, "id"), "coupen_code", c == null ? "" : str(c, "coupen_code"),
                    "coupen_amount", money(coupon), "frnd_ref_code", code.isEmpty() ? "" : who[0], "ref_amount", money(ref),
                    "ref_earning_amount", money(credits), "media_purchase_status", media ? "1" : "0",
                    "media_purchase_amount", money(mediaAmount), "total_amount", money(Math.max(0, total)), "order_id", "",
                    "txn_id", "", "payment_status", "Pending", "package_status", "Pending", "package_start_date", "",
                    "package_end_date", "", "cancel_date", "", "refund_status", "", "refund_amount", "", "date", ApiServer.now());
            plan.put("order_id", "PLN" + LocalDate.now().format(ORDER) + String.format("%05d", Integer.parseInt(str(plan, "id"))));
            if (!code.isEmpty())
                s.insert("plan_referrals", "partner_id", str(v, "id"), "subscription_id", str(plan, "id"), "ref_code", who[0],
                        "referrer_cust_id", who[1], "referrer_partner_id", who[2], "amount", money(ref), "status", "Pending",
                        "date", ApiServer.now());
            if (total > 0.01)
                return ok("error_msg", "Order created, please complete the payment", "order_id", str(plan, "order_id"),
                        "package_start_date", "", "package_end_date", "");
            activate(s, v, plan, "");
            return ok("error_msg", "Your plan is active now", "order_id", str(plan, "order_id"),
                    "package_start_date", shown(plan.get("package_start_date")), "package_end_date", shown(plan.get("package_end_date")));
        });
        s.on("partner_checkout_paymentstatusupdate", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            Map<String, Object> plan = null;
            for (Map<String, Object> x : mine(s, v)) if (str(x, "order_id").equals(r.s("order_id"))) plan = x;
            if (plan == null) return fail("Order not found");
            String planId = str(plan, "id");
            String status = r.s("payment_status"), was = str(plan, "payment_status");
            if (!status.equals("Success") && !status.equals("Failed") && !status.equals("Pending")) return fail("Invalid payment status");
            if (!was.equals("Pending") && !was.equals(status)) return fail("This order is already " + was);
            if (was.equals("Pending")) {
                if (status.equals("Success")) {
                    if (r.s("txn_id").isEmpty()) return fail("Transaction id is missing");
                    refresh(s, v);
                    Map<String, Object> active = active(s, v);
                    if (active != null) return fail("Your " + str(active, "package_name") + " plan is already active");
                    activate(s, v, plan, r.s("txn_id"));
                } else {
                    plan.put("txn_id", r.s("txn_id"));
                    if (status.equals("Failed")) {
                        plan.put("payment_status", "Failed");
                        plan.put("package_status", "Failed");
                        for (Map<String, Object> x : s.where("plan_referrals", x -> planId.equals(x.get("subscription_id"))))
                            x.put("status", "Failed");
                    }
                }
            }
            String msg = status.equals("Success") ? "Payment successful, your plan is active"
                    : status.equals("Failed") ? "Payment failed" : "Payment is pending";
            return ok("error_msg", msg, "package_start_date", shown(plan.get("package_start_date")),
                    "package_end_date", shown(plan.get("package_end_date")));
        });

        // ----- current plan and history -----
        s.on("partner_current_plan", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            refresh(s, v);
            List<Map<String, Object>> all = mine(s, v);
            Map<String, Object> p = active(s, v);
            if (p == null && !all.isEmpty()) p = all.get(all.size() - 1);
            if (p == null) return fail("You have not taken any plan yet");
            boolean on = str(p, "package_status").equals("Active");
            long left = on ? daysLeft(p) : 0;
            Map<String, Object> m = ok("error_msg", "Current plan", "subscription_id", str(p, "id"),
                    "package_name", str(p, "package_name"), "package_amount", str(p, "plan_amount"),
                    "package_start_date", shown(p.get("package_start_date")), "package_end_date", shown(p.get("package_end_date")),
                    "reaming_days", String.valueOf(left),
                    "package_status", str(p, "package_status"), "payment_status", str(p, "payment_status"),
                    "refundable_status", refundable(s, p) ? 1 : 0,
                    "refundable_duration", !refundable(s, p) ? "No Refund" : left + (left == 1 ? " day" : " days") + " (till "
                            + shown(p.get("package_end_date")) + ")",
                    "package_mediapurchase_status", str(p, "media_purchase_status"));
            m.putAll(referral(s, v));
            m.put("all_package", packages(s, v, str(p, "package_id")));
            return m;
        });
        s.on("partner_all_plan_history", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            refresh(s, v);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : mine(s, v))
                list.add(0, map("id", str(p, "id"), "package_name", str(p, "package_name"),
                        "package_start_date", shown(p.get("package_start_date")),
                        "package_end_date", shown(p.get("package_end_date")), "package_status", str(p, "package_status")));
            return ok("error_msg", list.isEmpty() ? "No plan history" : "Plan history", "plan_history", list);
        });

        // ----- cancel, with or without a refund of the unused days (see refundable) -----
        s.on("put_partner_plan_cancelled", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            Map<String, Object> p = activePlan(s, v, r.s("subscription_id"));
            if (p == null) return fail("No active plan found to cancel");
            cancel(s, v, p);
            return ok("error_msg", "Your " + str(p, "package_name") + " plan has been cancelled");
        });
        s.on("get_request_partner_plan_cancelled_amount_refund", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            Map<String, Object> p = activePlan(s, v, r.s("subscription_id"));
            if (p == null) return fail("No active plan found to cancel");
            if (!refundable(s, p)) return fail("This plan is not refundable now");
            String mode = r.s("payment_mode"), to;
            String ifsc = r.s("bank_ifsc").toUpperCase();
            if (mode.equals("Cash")) {
                to = "paid to you in cash; our team will contact you";
            } else if (mode.equals("Paytm")) {
                if (!r.s("paytm_number").matches("[6-9][0-9]{9}")) return fail("Please Enter Valid Paytm Mobile Number");
                to = "sent to your Paytm number " + r.s("paytm_number");
            } else if (mode.equals("Bank")) {
                if (!r.s("bank_acc_no").matches("[0-9]{9,18}")) return fail("Please Enter Valid Bank Account Number");
                if (r.s("bank_acc_name").isEmpty()) return fail("Please Enter Account Holder Name");
                if (r.s("bank_name").isEmpty()) return fail("Please Enter Bank Name");
                if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return fail("Please Enter Valid IFSC Code");
                if (r.s("bank_branch").isEmpty()) return fail("Please Enter Bank Branch Name");
                to = "sent to your bank account ending " + r.s("bank_acc_no").substring(r.s("bank_acc_no").length() - 4);
            } else {
                return fail("Please choose how to receive the refund");
            }
            String amount = refund(p);
            s.insert("plan_refunds", "partner_id", str(v, "id"), "subscription_id", str(p, "id"), "amount", amount,
                    "payment_mode", mode, "paytm_number", mode.equals("Paytm") ? r.s("paytm_number") : "",
                    "bank_name", mode.equals("Bank") ? r.s("bank_name") : "", "bank_ifsc", mode.equals("Bank") ? ifsc : "",
                    "bank_branch", mode.equals("Bank") ? r.s("bank_branch") : "",
                    "bank_acc_name", mode.equals("Bank") ? r.s("bank_acc_name") : "",
                    "bank_acc_no", mode.equals("Bank") ? r.s("bank_acc_no") : "", "status", "Pending", "date", ApiServer.now());
            p.put("refund_status", "Pending");
            p.put("refund_amount", amount);
            for (Map<String, Object> x : s.where("plan_referrals", x -> p.get("id").equals(x.get("subscription_id"))))
                x.put("status", "Cancelled");
            cancel(s, v, p);
            return ok("error_msg", "Your plan has been cancelled. Your refund of Rs. " + amount + " will be " + to
                    + " within 7 working days.");
        });
    }

    /**
     * Brings a vendor's dashboard status in line with its plans: an Active plan past its end date becomes Expired;
     * then the latest paid plan sets the status: Active "7" (or "5" when it ends within the plan_settings'
     * ending_days, the days in which the dashboard opens the plan page and a paid plan is refundable), Expired "4",
     * Cancelled "6". A vendor still setting up ("1"), on hold ("2") or without a paid plan keeps its status (a new
     * vendor's "3": activate a plan). Accounts' check_vendor_activation calls it on every poll, so the dashboard
     * follows the dates.
     */
    static void refresh(ApiServer s, Map<String, Object> v) {
        LocalDate today = LocalDate.now();
        Map<String, Object> latest = null;
        for (Map<String, Object> p : mine(s, v)) {
            if (!str(p, "payment_status").equals("Success")) continue;
            if (str(p, "package_status").equals("Active") && day(p, "package_end_date").isBefore(today))
                p.put("package_status", "Expired");
            latest = p;
        }
        String status = str(v, "status");
        if (latest == null || status.equals("1") || status.equals("2")) return;
        switch (str(latest, "package_status")) {
            case "Active":
                v.put("status", daysLeft(latest) <= num(setting(s, "ending_days")) ? "5" : "7");
                break;
            case "Expired":
                v.put("status", "4");
                break;
            case "Cancelled":
                v.put("status", "6");
                break;
            default:
                break;
        }
    }

    // ----- helpers -----

    private static void seed(ApiServer s) {
        s.insert("plan_settings", "media_purchase_price", "499", "ref_price_per", "10", "ending_days", "7");
        String[][] packages = {
                {"Free Trial", "0", "30 Days Free Trial", "0", "30", "0",
                        "Try the partner app free for 30 days: add customers, give cashback and post your offers."},
                {"Silver", "999", "3 Months", "90", "7", "7",
                        "Add unlimited customers, give cashback on every sale and post text offers. 7 extra days free."},
                {"Gold", "1799", "6 Months", "180", "15", "15",
                        "Everything in Silver, plus image and video offers and customer reports. 15 extra days free."},
                {"Platinum", "2999", "12 Months", "365", "30", "30",
                        "Everything in Gold for a full year, with priority support and settlement. 30 extra days free."}};
        List<String> ids = new ArrayList<>();
        for (String[] p : packages)
            ids.add(str(s.insert("packages", "name", p[0], "amount", p[1], "duration", p[2], "validity_days", p[3],
                    "free_trial_duration", p[4], "refund_duration", p[5], "description", p[6], "image", "", "status", "1"), "id"));
        LocalDate today = LocalDate.now();
        String from = today.minusDays(30).toString(), to = today.plusYears(1).toString();
        s.insert("plan_coupons", "coupen_code", "PLAN10", "coupen_per_amount", "10", "plan_ids", "", "start_date", from, "end_date", to, "status", "1");
        s.insert("plan_coupons", "coupen_code", "GOLD20", "coupen_per_amount", "20", "plan_ids", ids.get(2), "start_date", from, "end_date", to, "status", "1");
        s.insert("plan_coupons", "coupen_code", "YEAR25", "coupen_per_amount", "25", "plan_ids", ids.get(3), "start_date", from, "end_date", to, "status", "1");
        s.insert("plan_coupons", "coupen_code", "DIWALI30", "coupen_per_amount", "30", "plan_ids", "",
                "start_date", today.minusMonths(6).toString(), "end_date", today.minusMonths(5).toString(), "status", "1");
    }

    private static String setting(ApiServer s, String key) {
        return str(s.table("plan_settings").get(0), key);
    }

    /** The packages the vendor may buy (the free trial only once), the given package first when it is one of them. */
    private static List<Map<String, Object>> packages(ApiServer s, Map<String, Object> v, String first) {
        boolean trial = trialUsed(s, v);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : s.table("packages")) {
            if (!str(p, "status").equals("1") || trial && num(p.get("amount")) == 0) continue;
            Map<String, Object> item = map("id", str(p, "id"), "name", str(p, "name"), "amount", str(p, "amount"),
                    "duration", str(p, "duration"), "free_trial_duration", str(p, "free_trial_duration"),
                    "refund_duration", str(p, "refund_duration"), "description", str(p, "description"), "image", str(p, "image"));
            if (str(p, "id").equals(first)) list.add(0, item);
            else list.add(item);
        }
        return list;
    }

    /** The referral keys of the package list and the current plan. */
    private static Map<String, Object> referral(ApiServer s, Map<String, Object> v) {
        boolean used = false;
        for (Map<String, Object> p : mine(s, v)) if (kept(p) && num(p.get("ref_amount")) > 0) used = true;
        boolean referred = !str(v, "ref_code").isEmpty() && referralFor(s, v, str(v, "ref_code"), new String[3]) == null;
        return map("media_purchase_price", setting(s, "media_purchase_price"), "ref_earning", money(earning(s, v)),
                "ref_status", referred ? 1 : 0, "ref_price_per", setting(s, "ref_price_per"), "ref_used", used ? 1 : 0);
    }

    /**
     * Checks a referral code for the vendor: a customer's referral code or mobile, or a vendor's id (GBX...) or
     * mobile. Fills who with the code as kept, the referring customer's id and the referring vendor's id ("" when
     * none); returns the refusal message, or null.
     */
    private static String referralFor(ApiServer s, Map<String, Object> v, String code, String[] who) {
        if (code.isEmpty()) return "Please Enter Referral Code";
        Map<String, Object> c = null, partner = null;
        for (Map<String, Object> x : s.table("customers"))
            if (code.equalsIgnoreCase(str(x, "referral_code")) || code.equals(str(x, "mobile"))) c = x;
        if (c != null) {
            partner = s.find("vendors", "cust_id", str(c, "id"));
        } else {
            for (Map<String, Object> x : s.table("vendors"))
                if (code.equalsIgnoreCase(str(x, "vendor_id")) || code.equals(str(x, "mobile"))) partner = x;
            if (partner == null) return "Invalid Referral Code";
            if (!str(partner, "cust_id").isEmpty()) c = s.find("customers", "id", str(partner, "cust_id"));
        }
        who[0] = c != null && !str(c, "referral_code").isEmpty() ? str(c, "referral_code")
                : partner != null ? str(partner, "vendor_id") : code;
        who[1] = c == null ? "" : str(c, "id");
        who[2] = partner == null ? "" : str(partner, "id");
        if (who[2].equals(str(v, "id")) || !who[1].isEmpty() && who[1].equals(str(v, "cust_id")))
            return "You can not use your own referral code";
        for (Map<String, Object> p : mine(s, v))
            if (kept(p) && num(p.get("ref_amount")) > 0) return "You have already used a referral offer";
        return null;
    }

    /** The vendor's referral earning still to spend: what plans bought with its code earned, less what it spent. */
    private static double earning(ApiServer s, Map<String, Object> v) {
        String id = str(v, "id"), cust = str(v, "cust_id");
        double total = 0;
        for (Map<String, Object> x : s.where("plan_referrals", x -> "Success".equals(x.get("status"))))
            if (id.equals(x.get("referrer_partner_id")) || !cust.isEmpty() && cust.equals(x.get("referrer_cust_id")))
                total += num(x.get("amount"));
        for (Map<String, Object> p : mine(s, v))
            if (kept(p)) total -= num(p.get("ref_earning_amount"));
        return Math.max(0, total);
    }

    /** Why the coupon can't be used on the package by the vendor, or null when it can. */
    private static String couponFor(ApiServer s, Map<String, Object> c, Map<String, Object> p, Map<String, Object> v) {
        String today = ApiServer.today();
        if (!str(c, "status").equals("1") || str(c, "start_date").compareTo(today) > 0 || str(c, "end_date").compareTo(today) < 0)
            return "This promo code has expired";
        if (!str(c, "plan_ids").isEmpty() && !List.of(str(c, "plan_ids").split(",")).contains(str(p, "id")))
            return "This promo code is not valid for this package";
        for (Map<String, Object> x : mine(s, v))
            if (kept(x) && str(x, "coupen_id").equals(str(c, "id")))
                return "You have already used this promo code";
        return null;
    }

    /** A paid plan that was not refunded: it used up its coupon, its referral offer and the earning it spent. */
    private static boolean kept(Map<String, Object> p) {
        return str(p, "payment_status").equals("Success") && str(p, "refund_status").isEmpty();
    }

    private static boolean trialUsed(ApiServer s, Map<String, Object> v) {
        for (Map<String, Object> p : mine(s, v))
            if (str(p, "free_package").equals("1") && kept(p)) return true;
        return false;
    }

    /** Paid: the plan runs from today for its days (validity and free trial days), and the vendor's status follows. */
    private static void activate(ApiServer s, Map<String, Object> v, Map<String, Object> plan, String txn) {
        LocalDate start = LocalDate.now();
        plan.put("txn_id", txn);
        plan.put("payment_status", "Success");
        plan.put("package_status", "Active");
        plan.put("package_start_date", start.toString());
        plan.put("package_end_date", start.plusDays(Math.max(1, (int) num(plan.get("days"))) - 1).toString());
        for (Map<String, Object> x : s.where("plan_referrals", x -> plan.get("id").equals(x.get("subscription_id"))))
            x.put("status", "Success");
        refresh(s, v);
    }

    private static void cancel(ApiServer s, Map<String, Object> v, Map<String, Object> p) {
        p.put("package_status", "Cancelled");
        p.put("cancel_date", ApiServer.today());
        refresh(s, v);
    }

    /**
     * An Active plan that was paid for, of a package with refunds (a refund_duration above 0; the free trial has 0),
     * is refundable in its last ending_days days: the days of the vendor status "5", when the dashboard's message bar
     * opens the plan page.
     */
    private static boolean refundable(ApiServer s, Map<String, Object> p) {
        return str(p, "package_status").equals("Active") && str(p, "refund_status").isEmpty()
                && num(p.get("refund_duration")) > 0 && num(p.get("total_amount")) > 0
                && daysLeft(p) <= num(setting(s, "ending_days"));
    }

    /** The refund of the unused days: total_amount × days left / the plan's days, to the paisa. */
    private static String refund(Map<String, Object> p) {
        return money(Math.round(num(p.get("total_amount")) * daysLeft(p) / num(p.get("days")) * 100) / 100.0);
    }

    /** An Active plan's days from today to its end date, both counted. */
    private static long daysLeft(Map<String, Object> p) {
        return ChronoUnit.DAYS.between(LocalDate.now(), day(p, "package_end_date")) + 1;
    }

    private static Map<String, Object> active(ApiServer s, Map<String, Object> v) {
        for (Map<String, Object> p : mine(s, v)) if (str(p, "package_status").equals("Active")) return p;
        return null;
    }

    private static Map<String, Object> activePlan(ApiServer s, Map<String, Object> v, String subscription) {
        refresh(s, v);
        Map<String, Object> p = active(s, v);
        return p != null && str(p, "id").equals(subscription) ? p : null;
    }

    private static List<Map<String, Object>> mine(ApiServer s, Map<String, Object> v) {
        String id = str(v, "id");
        return s.where("plans", p -> id.equals(p.get("partner_id")));
    }

    private static Map<String, Object> vendor(ApiServer s, String id) {
        return id.isEmpty() ? null : s.find("vendors", "id", id);
    }

    private static String str(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static LocalDate day(Map<String, Object> p, String key) {
        return LocalDate.parse(str(p, key));
    }

    /** "yyyy-MM-dd" (or a date) as the screens show it, "dd-MM-yyyy"; "" stays "". */
    private static String shown(Object ymd) {
        String d = ymd == null ? "" : String.valueOf(ymd);
        return d.isEmpty() ? "" : LocalDate.parse(d).format(SHOWN);
    }
}
