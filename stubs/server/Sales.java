/* Part of the stand-in API server (see ApiServer): vendor sales jobs (the discount scheme, sales to new and existing
   customers with their cashback and wallet redemption, the company's commission, and the sales, pending-cashback,
   cashback-given, customer and commission reports with their spreadsheet exports). */
package server;

import static server.ApiServer.fail;
import static server.ApiServer.map;
import static server.ApiServer.ok;
import static server.ApiServer.round;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Sales {

    /** A WS code confirms a wallet redemption for this long after it was sent. */
    private static final long WS_CODE_MILLIS = 15 * 60 * 1000;

    /** The scheme's settings as fetch_scheme_setting answers them, with the values that hold until the vendor sets them. */
    private static final String[][] SETTINGS = {
            {"how_much_cashback_give", "0"}, {"min_shopping_value", "0"}, {"any_period_cashback_given_type", "false"},
            {"any_period_cashback_given_date_from", ""}, {"any_period_cashback_given_date_to", ""},
            {"when_redeem_cashback", "immediate"}, {"redeem_cashback_date", ""}, {"redeemption_value_type", "full"},
            {"redeemption_value_per", "100"}, {"validity_cashback", "Life Time"}, {"what_cashbackonnext", "0"},
            {"do_want_chain", "false"}};

    static void register(ApiServer s) {
        // Levels: bands of shopping value; level_per is the company's commission on a sale in the band.
        String[][] levels = {{"1", "2", "0", "999"}, {"2", "3", "1000", "4999"}, {"3", "4", "5000", "19999"}, {"4", "5", "20000", "100000"}};
        for (String[] l : levels)
            s.insert("levels", "level_name", l[0], "level_per", l[1], "min_amount", l[2], "max_amount", l[3]);

        // ----- the scheme -----

        s.on("fetch_all_vendor_level_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : s.table("levels"))
                out.add(map("id", l.get("id"), "level_name", l.get("level_name"), "level_per", l.get("level_per")));
            return ok("vendor_all_level", out);
        });

        s.on("fetch_all_shopping_rang_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : s.table("levels"))
                out.add(map("id", l.get("id"), "min_amount", l.get("min_amount"), "max_amount", l.get("max_amount")));
            return ok("shoppingrang", out);
        });

        s.on("fetch_partner_scheme_setting", r -> {
            Map<String, Object> sc = s.find("schemes", "partner_id", r.s("user_id"));
            if (sc == null || v(sc, "commission_type").isEmpty()) return fail("No discount scheme saved yet.");
            List<Map<String, Object>> rows = new ArrayList<>();
            if (v(sc, "commission_type").equals("Flat"))
                for (Map<String, Object> a : s.where("scheme_amounts", x -> sc.get("partner_id").equals(x.get("partner_id"))))
                    rows.add(map("comissionId", a.get("level_id"), "comissionRange", a.get("range"),
                            "comissionAmount", a.get("amount"), "level_id", sc.get("level_id")));
            return ok("error_msg", "Scheme found.", "commission_type", sc.get("commission_type"), "commission_amount_data", rows);
        });

        s.on("put_partner_scheme_setting", r -> {
            Map<String, Object> vendor = s.find("vendors", "id", r.s("user_id"));
            if (vendor == null) return fail("Vendor not found.");
            String type = r.s("commission_type"), data = r.s("commission_data");
            Map<String, Map<String, Object>> flat = new LinkedHashMap<>();
            if (type.equals("Per")) {
                double per = number(data);
                if (!(per > 0 && per <= 100)) return fail("Please enter a discount percent between 0 and 100.");
            } else if (type.equals("Flat")) {
                List<Map<String, Object>> rows;
                try {
                    rows = new Gson().fromJson(data, new TypeToken<List<Map<String, Object>>>() { }.getType());
                } catch (RuntimeException e) {
                    rows = null;
                }
                for (Map<String, Object> row : rows == null ? new ArrayList<Map<String, Object>>() : rows) {
                    Map<String, Object> level = s.find("levels", "id", text(row.get("comissionId")));
                    double amount = number(text(row.get("comissionAmount")));
                    if (level == null) return fail("Please select a level for every amount.");
                    if (!(amount > 0)) return fail("Please Enter Commission Amount");
                    flat.put(v(level, "id"), map("level_id", v(level, "id"), "range", label(level), "amount", money(amount)));
                }
                if (flat.isEmpty()) return fail("Please add an amount for at least one level.");
            } else {
                return fail("Please choose a percent or a flat amount.");
            }
            String levelId = r.s("level_id");
            if (s.find("levels", "id", levelId) == null)
                levelId = flat.isEmpty() ? v(s.table("levels").get(0), "id") : flat.keySet().iterator().next();
            Map<String, Object> sc = scheme(s, v(vendor, "id"));
            sc.put("commission_type", type);
            sc.put("commission_data", data);
            sc.put("level_id", levelId);
            sc.put("how_much_cashback_give", type.equals("Per") ? money(number(data)) : "0");
            s.table("scheme_amounts").removeIf(x -> sc.get("partner_id").equals(x.get("partner_id")));
            for (Map<String, Object> a : flat.values())
                s.insert("scheme_amounts", "partner_id", sc.get("partner_id"), "level_id", a.get("level_id"),
                        "range", a.get("range"), "amount", a.get("amount"));
            vendor.put("reg_process", "3");
            return ok("error_msg", "Your discount scheme has been saved.");
        });

        s.on("fetch_scheme_setting", r -> {
            Map<String, Object> vendor = s.find("vendors", "id", r.s("user_id"));
            if (vendor == null) return fail("Vendor not found.");
            Map<String, Object> sc = s.find("schemes", "partner_id", v(vendor, "id"));
            Map<String, Object> setting = new LinkedHashMap<>();
            for (String[] d : SETTINGS) setting.put(d[0], sc == null ? d[1] : v(sc, d[0]));
            List<Map<String, Object>> images = new ArrayList<>();
            for (Map<String, Object> m : s.where("menucards", x -> vendor.get("id").equals(x.get("partner_id"))))
                images.add(map("img_id", m.get("id"), "image", m.get("image")));
            return ok("error_msg", "Scheme found.", "schme_setting", setting, "vendor_menucardimages", images);
        });

        s.on("put_scheme_setting", r -> {
            Map<String, Object> vendor = s.find("vendors", "id", r.s("user_id"));
            if (vendor == null) return fail("Vendor not found.");
            String per = r.s("how_much_cashback_give"), min = r.s("min_shopping_value");
            if (!percent(per)) return fail("Please Enter Discount Percent between 0 and 100.");
            if (!min.isEmpty() && !min.matches("[0-9]+")) return fail("Please enter the minimum shopping value in whole rupees.");
            boolean period = r.s("any_period_cashback_given_type").equals("true");
            String from = day(r.s("any_period_cashback_given_date_from")), to = day(r.s("any_period_cashback_given_date_to"));
            if (period && (from == null || to == null)) return fail("Please Enter Start Date and End Date.");
            if (period && from.compareTo(to) > 0) return fail("Please Select Date before End Date");
            boolean onDate = r.s("when_redeem_cashback").equals("perticularDate");
            if (onDate && day(r.s("redeem_cashback_date")) == null) return fail("Please Enter Redeem Discount Particular Date");
            boolean full = !r.s("redeemption_value_type").equals("perticular");
            if (!full && !percent(r.s("redeemption_value_per"))) return fail("Please Enter Redemption Percentage");
            boolean chain = r.s("do_want_chain").equals("true");
            if (chain && !percent(r.s("what_cashbackonnext"))) return fail("Please Enter Discount Percentage(%)");
            Map<String, Object> sc = scheme(s, v(vendor, "id"));
            sc.put("how_much_cashback_give", money(number(per)));
            sc.put("min_shopping_value", min.isEmpty() ? "0" : String.valueOf(Long.parseLong(min)));
            sc.put("any_period_cashback_given_type", String.valueOf(period));
            sc.put("any_period_cashback_given_date_from", period ? shown(from) : "");
            sc.put("any_period_cashback_given_date_to", period ? shown(to) : "");
            sc.put("when_redeem_cashback", onDate ? "perticularDate" : "immediate");
            sc.put("redeem_cashback_date", onDate ? shown(day(r.s("redeem_cashback_date"))) : "");
            sc.put("redeemption_value_type", full ? "full" : "perticular");
            sc.put("redeemption_value_per", full ? "100" : money(number(r.s("redeemption_value_per"))));
            String validity = r.s("validity_cashback");
            sc.put("validity_cashback", validity.isEmpty() ? "Life Time" : validity);
            sc.put("what_cashbackonnext", chain ? money(number(r.s("what_cashbackonnext"))) : "0");
            sc.put("do_want_chain", String.valueOf(chain));
            sc.put("commission_type", "Per");
            sc.put("commission_data", v(sc, "how_much_cashback_give"));
            for (Map.Entry<String, String> f : r.files.entrySet())
                if (f.getKey().startsWith("menu_card"))
                    s.insert("menucards", "partner_id", v(vendor, "id"), "image", f.getValue());
            return ok("error_msg", "Your discount scheme has been saved.");
        });

        s.on("remove_menucardimg", r -> {
            Map<String, Object> img = s.find("menucards", "id", r.s("img_id"));
            if (img == null || !r.s("user_id").equals(img.get("partner_id"))) return fail("Image not found.");
            s.table("menucards").remove(img);
            return ok("error_msg", "Menu card image removed.");
        });

        // ----- sales to customers -----

        s.on("customer_check_bypartner", r -> {
            String pid = r.s("user_id"), mobile = r.s("customer_mobile");
            if (mobile.isEmpty()) return fail("Please Enter Mobile Number");
            Map<String, Object> c = s.find("customers", "mobile", mobile);
            if (c == null || !isCustomerOf(s, pid, v(c, "id")))
                return fail("This customer has not shopped with you yet, please add the sale as a new customer.");
            String cid = v(c, "id");
            Map<String, Object> sc = s.find("schemes", "partner_id", pid);
            return ok("error_msg", "Customer found.", "customer_id", cid, "customer_name", v(c, "name"),
                    "customer_wallet", money(balance(s, pid, cid, null)),
                    "customer_secret_code", v(secret(s, pid, cid, false), "code"),
                    "customer_total_shopping", String.valueOf(s.where("sales", x -> pid.equals(x.get("partner_id"))
                            && cid.equals(x.get("cust_id"))).size()),
                    "partner_level", sc == null ? "" : v(sc, "level_id"));
        });

        s.on("send_ws_codeto_customer", r -> {
            Map<String, Object> c = s.find("customers", "mobile", r.s("mobile_number"));
            if (c == null) return fail("Customer not found.");
            String code = s.otp();
            s.insert("codes", "kind", "ws", "cust_id", v(c, "id"), "mobile", v(c, "mobile"), "code", code,
                    "millis", String.valueOf(System.currentTimeMillis()), "used", "0");
            notify(s, v(c, "id"), "", "Your WS code", "Your WS code is " + code
                    + ". Share it with the shop only to redeem your wallet money there.");
            return ok("error_msg", "WS code sent to the customer.", "opt_number", Integer.parseInt(code), "user_id", v(c, "id"));
        });

        s.on("send_secret_codetocustomerbypartner", r -> {
            Map<String, Object> vendor = s.find("vendors", "id", r.s("user_id"));
            if (vendor == null) return fail("Vendor not found.");
            Map<String, Object> c = s.find("customers", "mobile", r.s("customer_mobile"));
            if (c == null || !isCustomerOf(s, v(vendor, "id"), v(c, "id"))) return fail("Customer not found.");
            Map<String, Object> code = secret(s, v(vendor, "id"), v(c, "id"), true);
            notify(s, v(c, "id"), v(vendor, "id"), "Your secret code", "Your secret code for " + shop(vendor)
                    + " is " + v(code, "code") + ".");
            return ok("error_msg", "Secret code sent to the customer.");
        });

        s.on("put_newcustomer_cashback", r -> {
            Map<String, Object> vendor = s.find("vendors", "id", r.s("user_id"));
            if (vendor == null) return fail("Vendor not found.");
            String pid = v(vendor, "id"), mobile = r.s("customer_mobile");
            if (!mobile.matches("[0-9]{10}")) return fail("Please enter a valid 10 digit mobile number.");
            if (r.s("customer_name").isEmpty()) return fail("Please Enter Customer Name");
            double amount = number(r.s("shopping_amount"));
            if (!(amount > 0)) return fail("Please Enter Shopping Value");
            Map<String, Object> sc = s.find("schemes", "partner_id", pid);
            String refused = refuse(sc, amount);
            if (refused != null) return fail(refused);
            if (!inPeriod(sc)) return fail("Discount scheme is not applicable for this period, Please modify the scheme.");
            Map<String, Object> c = s.find("customers", "mobile", mobile);
            if (c != null && isCustomerOf(s, pid, v(c, "id")))
                return fail("This customer has already shopped with you, please add the sale as an existing customer.");
            double cashback = cashback(s, sc, amount, r.s("cashback_per"), false);
            if (cashback > amount) return fail("Discount value must be equal or less than shopping value");
            if (c == null) {
                c = s.insert("customers", "name", r.s("customer_name"), "mobile", mobile, "email", "", "password", "",
                        "first_login", "1", "device_id", "", "city_id", v(vendor, "city_id"), "state", v(vendor, "state"),
                        "state_id", v(vendor, "state_id"), "referral_code", "", "reg_date", ApiServer.today(), "added_by", pid);
            }
            Map<String, Object> sale = sale(s, vendor, v(c, "id"), amount, 0, r.s("cashback_per"), cashback, r.s("remark"));
            return ok("error_msg", "Sale saved. " + money(cashback) + " cashback added to " + v(c, "name")
                    + "'s wallet. Shopping Id " + v(sale, "id") + ".");
        });

        s.on("put_shoppingcustomer_cashback", r -> {
            Map<String, Object> vendor = s.find("vendors", "id", r.s("user_id"));
            if (vendor == null) return fail("Vendor not found.");
            String pid = v(vendor, "id");
            Map<String, Object> c = s.find("customers", "id", r.s("customer_id"));
            if (c == null) c = s.find("customers", "mobile", r.s("customer_mobile"));
            if (c == null || !isCustomerOf(s, pid, v(c, "id"))) return fail("Customer not found.");
            String cid = v(c, "id");
            Map<String, Object> secret = secret(s, pid, cid, false);
            if (!r.s("customer_secret_code").isEmpty() && !r.s("customer_secret_code").equals(secret.get("code")))
                return fail("The customer's secret code does not match.");
            Map<String, Object> ws = null;
            for (Map<String, Object> k : s.where("codes", x -> "ws".equals(x.get("kind")) && cid.equals(x.get("cust_id"))))
                ws = k;
            if (ws == null || !"0".equals(ws.get("used"))
                    || System.currentTimeMillis() - Long.parseLong(v(ws, "millis")) > WS_CODE_MILLIS)
                return fail("Please send the WS code to the customer and enter it again.");
            double amount = number(r.s("shopping_amount"));
            if (!(amount > 0)) return fail("Please Enter Fresh Purchase");
            Map<String, Object> sc = s.find("schemes", "partner_id", pid);
            String refused = refuse(sc, amount);
            if (refused != null) return fail(refused);
            double used = r.s("cashback_adjusted_amount").isEmpty() ? 0 : number(r.s("cashback_adjusted_amount"));
            double wallet = balance(s, pid, cid, null);
            if (!(used >= 0)) return fail("Please enter a valid redeemed amount.");
            if (used > wallet + 0.005) return fail("Wallet Amount is too low!");
            if (used > amount + 0.005) return fail("Redeemed amount can not be more than the fresh purchase.");
            if (used > 0 && sc != null && v(sc, "when_redeem_cashback").equals("perticularDate")
                    && ApiServer.today().compareTo(day(v(sc, "redeem_cashback_date"))) <= 0)
                return fail("Wallet money can be redeemed only after " + v(sc, "redeem_cashback_date") + ".");
            double max = sc == null ? amount : round(amount * number(v(sc, "redeemption_value_per")) / 100);
            if (used > max + 0.005) return fail("Only " + v(sc, "redeemption_value_per") + "% of the fresh purchase can be redeemed ("
                    + money(max) + ").");
            double cashback = inPeriod(sc) ? cashback(s, sc, amount, r.s("cashback_per"), true) : 0;
            if (cashback > amount) return fail("Discount value must be equal or less than fresh purchase value");
            ws.put("used", "1");
            Map<String, Object> sale = sale(s, vendor, cid, amount, used, r.s("cashback_per"), cashback, r.s("remark"));
            return ok("error_msg", "Sale saved. Collect " + money(amount - used) + " from " + v(c, "name") + ". Wallet now "
                    + v(sale, "wallet_after") + ". Shopping Id " + v(sale, "id") + ".");
        });

        // ----- reports and exports -----

        s.on("all_customer_bypartner", r -> {
            String[] range = range(r);
            if (range == null) return fail("Please enter the dates as dd-MM-yyyy, the From Date first.");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<String, double[]> e : customers(s, r.s("user_id"), range).entrySet())
                out.add(customerRow(s, r.s("user_id"), e.getKey(), range));
            sort(out, "customer_wallet", r.s("wallet_by_sort"), "customer_name");
            return ok("error_msg", out.size() + " customers.", "all_customer", out);
        });

        s.on("all_shopsell_bypartner", r -> salesReport(s, r));
        s.on("all_shopsell_bypartner_export", r -> export(s, r, salesReport(s, r), "all_shopsell", "Sales",
                new String[]{"Shopping Id", "Date", "Customer", "Mobile", "Shopping Amount", "Discount %", "Cashback Earned",
                        "Cashback Redeemed", "Net Collection", "Wallet After", "Status", "Remark"},
                new String[]{"shopping_id", "sell_date", "customer_name", "customer_mobile", "#shopping_amount", "#opening_cashback",
                        "#cashback_amount", "#cashback_adjusted_amount", "#net_collectable_amount", "#customer_wallet",
                        "payment_status", "remark"}));

        s.on("all_pending_cashback_bypartner", r -> customerReport(s, r, "pending"));
        s.on("all_pending_cashback_bypartner_export", r -> export(s, r, customerReport(s, r, "pending"), "all_customer",
                "Pending cashback", new String[]{"Customer", "Mobile", "Customer Since", "Pending Cashback"},
                new String[]{"customer_name", "customer_mobile", "customer_reg_date", "#customer_wallet"}));

        s.on("all_cashback_given_bypartner", r -> customerReport(s, r, "given"));
        s.on("all_cashback_given_bypartner_export", r -> export(s, r, customerReport(s, r, "given"), "all_customer",
                "Cashback given", new String[]{"Customer", "Mobile", "Customer Since", "Cashback Given", "Wallet"},
                new String[]{"customer_name", "customer_mobile", "customer_reg_date", "#cashback_given", "#customer_wallet"}));

        s.on("all_number_ofcustomer_bypartner", r -> customerReport(s, r, "all"));
        s.on("all_number_ofcustomer_bypartner_export", r -> export(s, r, customerReport(s, r, "all"), "all_customer",
                "Customers", new String[]{"Customer", "Mobile", "Customer Since", "Sale Value", "Cashback Given",
                        "Cashback Pending", "Cashback Redeemed"},
                new String[]{"customer_name", "customer_mobile", "customer_reg_date", "#sale_value", "#cashback_given",
                        "#customer_wallet", "#cashback_redeemed"}));

        s.on("all_companycommission_bypartner", r -> commissionReport(s, r, r.s("sortybystatus")));
        s.on("downloadExcel", r -> export(s, r, commissionReport(s, r, r.s("sortybycustomer_id")), "all_shopsell",
                "Company commission", new String[]{"Id", "Date", "Commission", "Status", "Transaction Id", "Transaction Date",
                        "Approved On"},
                new String[]{"id", "create_datetime", "#amount", "status", "txn_id", "txn_date", "approve_date"}));

        s.on("update_company_commission_txn_bypartner", r -> {
            Map<String, Object> row = s.find("commissions", "id", r.s("commission_id"));
            if (row == null || !r.s("user_id").equals(row.get("partner_id"))) return fail("Commission entry not found.");
            String msg;
            if (r.s("update_type").equals("txn")) {
                if (r.s("txn_id").isEmpty()) return fail("Please Enter Transaction Id");
                row.put("txn_id", r.s("txn_id"));
                msg = "Transaction id saved.";
            } else if (r.s("update_type").equals("date")) {
                String d = day(r.s("txn_date"));
                if (d == null) return fail("Please Enter Transaction Date");
                if (d.compareTo(ApiServer.today()) > 0) return fail("The transaction date can not be in the future.");
                row.put("txn_date", shown(d));
                msg = "Transaction date saved.";
            } else {
                return fail("Nothing to update.");
            }
            if (!v(row, "txn_id").isEmpty() && !v(row, "txn_date").isEmpty() && v(row, "status").equals("Pending")) {
                row.put("status", "Approved");
                row.put("approve_date", shown(ApiServer.today()));
                msg += " The commission is marked as paid.";
            }
            return ok("error_msg", msg);
        });
    }

    // ----- sales -----

    /** Records a sale: the row in "sales", its wallet movements, the company's commission. */
    private static Map<String, Object> sale(ApiServer s, Map<String, Object> vendor, String cid, double amount, double used,
                                            String per, double cashback, String remark) {
        String pid = v(vendor, "id");
        Map<String, Object> sale = s.insert("sales", "partner_id", pid, "cust_id", cid, "shopping_amount", money(amount),
                "cashback_amount", money(cashback), "wallet_used", money(used), "payment_mode", "cash", "commission", "",
                "date", ApiServer.today(), "remark", remark, "promo_code", "", "time", ApiServer.now(),
                "cashback_per", per.isEmpty() ? "0" : per, "net_collectable_amount", money(amount - used),
                "payment_status", "Successful");
        if (used > 0) s.insert("wallet", "cust_id", cid, "partner_id", pid, "kind", "normal", "amount", money(-used),
                "reason", "Redeemed at " + shop(vendor), "date", ApiServer.today(), "sale_id", sale.get("id"));
        if (cashback > 0) s.insert("wallet", "cust_id", cid, "partner_id", pid, "kind", "normal", "amount", money(cashback),
                "reason", "Cashback on shopping at " + shop(vendor), "date", ApiServer.today(), "sale_id", sale.get("id"));
        sale.put("wallet_after", money(balance(s, pid, cid, null)));
        commission(s, sale);
        if (cashback > 0) notify(s, cid, pid, "Cashback received", money(cashback) + " cashback from " + shop(vendor)
                + " is in your wallet.");
        return sale;
    }

    /** The company's commission row of a sale, made when it is missing (also for sales that other areas record). */
    private static Map<String, Object> commission(ApiServer s, Map<String, Object> sale) {
        Map<String, Object> row = s.find("commissions", "sale_id", v(sale, "id"));
        if (row != null) return row;
        double amount = number(v(sale, "shopping_amount"));
        Map<String, Object> level = level(s, amount);
        double c = v(sale, "commission").isEmpty() ? round(amount * number(v(level, "level_per")) / 100) : number(v(sale, "commission"));
        sale.put("commission", money(c));
        String time = v(sale, "time").isEmpty() ? v(sale, "date") + " 00:00:00" : v(sale, "time");
        return s.insert("commissions", "partner_id", sale.get("partner_id"), "sale_id", sale.get("id"), "amount", money(c),
                "percent", v(level, "level_per"), "status", "Pending", "txn_id", "", "txn_date", "", "approve_date", "",
                "date", v(sale, "date"), "create_datetime", shown(time.substring(0, 10)) + time.substring(10));
    }

    /** The cashback of a sale: the percent the vendor sent (or the scheme's), else the scheme's flat amount for the level. */
    private static double cashback(ApiServer s, Map<String, Object> sc, double amount, String sentPer, boolean existing) {
        if (sc == null) return 0;
        double per = sentPer.isEmpty()
                ? number(v(sc, existing ? "what_cashbackonnext" : "how_much_cashback_give")) : number(sentPer);
        if (per > 0) return round(amount * Math.min(per, 100) / 100);
        if (!v(sc, "commission_type").equals("Flat") || existing && !v(sc, "do_want_chain").equals("true")) return 0;
        String level = v(level(s, amount), "id");
        for (Map<String, Object> a : s.where("scheme_amounts", x -> sc.get("partner_id").equals(x.get("partner_id"))))
            if (level.equals(a.get("level_id"))) return Math.min(amount, number(v(a, "amount")));
        return 0;
    }

    /** Why the scheme refuses a sale of this amount, or null. */
    private static String refuse(Map<String, Object> sc, double amount) {
        double min = sc == null ? 0 : number(v(sc, "min_shopping_value"));
        return amount < min ? "Minimum Shopping value must be greater than or equal to \u20B9" + v(sc, "min_shopping_value") : null;
    }

    /** Whether today falls in the scheme's discount period (always, when it has none). */
    private static boolean inPeriod(Map<String, Object> sc) {
        if (sc == null || !v(sc, "any_period_cashback_given_type").equals("true")) return true;
        String today = ApiServer.today();
        return today.compareTo(day(v(sc, "any_period_cashback_given_date_from"))) >= 0
                && today.compareTo(day(v(sc, "any_period_cashback_given_date_to"))) <= 0;
    }

    /** The band of shopping value that the amount falls in. */
    private static Map<String, Object> level(ApiServer s, double amount) {
        Map<String, Object> found = s.table("levels").get(0);
        for (Map<String, Object> l : s.table("levels")) if (number(v(l, "min_amount")) <= amount) found = l;
        return found;
    }

    private static String label(Map<String, Object> level) {
        return "Level " + v(level, "level_name") + "         " + v(level, "level_per") + "%";
    }

    private static Map<String, Object> scheme(ApiServer s, String pid) {
        Map<String, Object> sc = s.find("schemes", "partner_id", pid);
        if (sc != null) return sc;
        sc = s.insert("schemes", "partner_id", pid, "commission_type", "", "commission_data", "", "level_id", "");
        for (String[] d : SETTINGS) sc.put(d[0], d[1]);
        return sc;
    }

    /** The customer's secret code at this shop; a new one when asked to renew or when there is none. */
    private static Map<String, Object> secret(ApiServer s, String pid, String cid, boolean renew) {
        Map<String, Object> k = null;
        for (Map<String, Object> x : s.where("codes", x -> "secret".equals(x.get("kind")) && pid.equals(x.get("partner_id"))
                && cid.equals(x.get("cust_id")))) k = x;
        if (k == null) return s.insert("codes", "kind", "secret", "partner_id", pid, "cust_id", cid, "code", s.otp());
        if (renew) k.put("code", s.otp());
        return k;
    }

    private static boolean isCustomerOf(ApiServer s, String pid, String cid) {
        return !s.where("sales", x -> pid.equals(x.get("partner_id")) && cid.equals(x.get("cust_id"))).isEmpty()
                || !s.where("wallet", x -> pid.equals(x.get("partner_id")) && cid.equals(x.get("cust_id"))).isEmpty();
    }

    /** The customer's wallet money at this shop, up to the given day (yyyy-MM-dd) or now. */
    private static double balance(ApiServer s, String pid, String cid, String upTo) {
        double b = 0;
        for (Map<String, Object> w : s.where("wallet", x -> pid.equals(x.get("partner_id")) && cid.equals(x.get("cust_id"))
                && !"premium".equals(x.get("kind")) && (upTo == null || v(x, "date").compareTo(upTo) <= 0)))
            b += number(v(w, "amount"));
        return round(b);
    }

    private static void notify(ApiServer s, String cid, String pid, String title, String message) {
        s.insert("notifications", "cust_id", cid, "user_id", pid, "title", title, "message", message,
                "date", ApiServer.today(), "image", "");
    }

    private static String shop(Map<String, Object> vendor) {
        return v(vendor, "business_name").isEmpty() ? v(vendor, "name") : v(vendor, "business_name");
    }

    // ----- reports -----

    /** {from, to} as yyyy-MM-dd (null for an open end) from the dd-MM-yyyy dates sent; null when they are no dates. */
    private static String[] range(ApiServer.Req r) {
        String from = r.s("startdate").isEmpty() ? null : day(r.s("startdate"));
        String to = r.s("enddate").isEmpty() ? null : day(r.s("enddate"));
        if (!r.s("startdate").isEmpty() && from == null || !r.s("enddate").isEmpty() && to == null) return null;
        if (from != null && to != null && from.compareTo(to) > 0) return null;
        return new String[]{from, to};
    }

    private static boolean within(String ymd, String[] range) {
        return (range[0] == null || ymd.compareTo(range[0]) >= 0) && (range[1] == null || ymd.compareTo(range[1]) <= 0);
    }

    /** The shop's sales in the range, oldest first. */
    private static List<Map<String, Object>> sales(ApiServer s, String pid, String[] range) {
        return s.where("sales", x -> pid.equals(x.get("partner_id")) && within(v(x, "date"), range));
    }

    /** The shop's customers who bought in the range, with their {sale value, cashback given, cashback redeemed}. */
    private static Map<String, double[]> customers(ApiServer s, String pid, String[] range) {
        Map<String, double[]> out = new LinkedHashMap<>();
        for (Map<String, Object> sale : sales(s, pid, range)) {
            double[] t = out.computeIfAbsent(v(sale, "cust_id"), k -> new double[3]);
            t[0] += number(v(sale, "shopping_amount"));
            t[1] += number(v(sale, "cashback_amount"));
            t[2] += number(v(sale, "wallet_used"));
        }
        return out;
    }

    private static Map<String, Object> customerRow(ApiServer s, String pid, String cid, String[] range) {
        Map<String, Object> c = s.find("customers", "id", cid);
        String since = sales(s, pid, new String[2]).stream().filter(x -> cid.equals(x.get("cust_id")))
                .map(x -> v(x, "date")).findFirst().orElse("");
        return map("customer_id", cid, "customer_mobile", c == null ? "" : v(c, "mobile"),
                "customer_name", c == null ? "" : v(c, "name"), "customer_wallet", money(balance(s, pid, cid, range[1])),
                "customer_reg_date", since.isEmpty() ? "" : shown(since));
    }

    private static Map<String, Object> salesReport(ApiServer s, ApiServer.Req r) {
        String[] range = range(r);
        if (range == null) return fail("Please enter the dates as dd-MM-yyyy, the From Date first.");
        String pid = r.s("user_id"), who = r.s("sortybycustomer_id"), type = r.s("report_type");
        List<Map<String, Object>> rows = new ArrayList<>();
        double sale = 0, net = 0, earned = 0, redeemed = 0;
        Map<String, Double> wallets = new LinkedHashMap<>();
        for (Map<String, Object> x : sales(s, pid, range)) {
            String mode = v(x, "payment_mode"), cid = v(x, "cust_id");
            if (!who.isEmpty() && !who.equals("All") && !who.equals(cid)) continue;
            if (type.equals("Offline") && !mode.equals("cash")) continue;
            if (type.equals("Wallet") && !mode.equals("wallet") && !mode.equals("premium")) continue;
            Map<String, Object> c = s.find("customers", "id", cid);
            double amount = number(v(x, "shopping_amount")), used = number(v(x, "wallet_used"));
            double collect = v(x, "net_collectable_amount").isEmpty() ? amount - used : number(v(x, "net_collectable_amount"));
            double wallet = balance(s, pid, cid, null);
            String time = v(x, "time").isEmpty() ? v(x, "date") : v(x, "time");
            rows.add(map("shopping_id", v(x, "id"), "customer_id", cid, "customer_mobile", c == null ? "" : v(c, "mobile"),
                    "customer_name", c == null ? "" : v(c, "name"),
                    "customer_wallet", v(x, "wallet_after").isEmpty() ? money(wallet) : v(x, "wallet_after"),
                    "shopping_amount", money(amount), "cashback_adjusted_amount", money(used),
                    "net_collectable_amount", money(collect), "opening_cashback", v(x, "cashback_per").isEmpty() ? "0" : v(x, "cashback_per"),
                    "cashback_amount", money(number(v(x, "cashback_amount"))),
                    "sell_date", shown(time.substring(0, 10)) + time.substring(10), "remark", v(x, "remark"),
                    "payment_status", v(x, "payment_status").isEmpty() ? "Successful" : v(x, "payment_status")));
            sale += amount;
            net += collect;
            earned += number(v(x, "cashback_amount"));
            redeemed += used;
            wallets.put(cid, wallet);
        }
        Collections.reverse(rows);
        sort(rows, "shopping_amount", r.s("wallet_by_sort"), null);
        return ok("error_msg", rows.size() + " sales.", "total_sale", round(sale), "total_net_collection", round(net),
                "total_cashback_earned", round(earned), "total_cashback_redeemed", round(redeemed),
                "total_wallet", round(wallets.values().stream().mapToDouble(Double::doubleValue).sum()), "all_shopsell", rows);
    }

    /** The per-customer reports: "pending" (wallet money not yet redeemed), "given" (cashback given), "all" (customers). */
    private static Map<String, Object> customerReport(ApiServer s, ApiServer.Req r, String kind) {
        String[] range = range(r);
        if (range == null) return fail("Please enter the dates as dd-MM-yyyy, the From Date first.");
        String pid = r.s("user_id"), who = r.s("sortybycustomer_id");
        List<Map<String, Object>> rows = new ArrayList<>();
        double sale = 0, given = 0, redeemed = 0, pending = 0;
        for (Map.Entry<String, double[]> e : customers(s, pid, range).entrySet()) {
            if (!who.isEmpty() && !who.equals("All") && !who.equals(e.getKey())) continue;
            Map<String, Object> row = customerRow(s, pid, e.getKey(), range);
            double wallet = number(v(row, "customer_wallet"));
            if (kind.equals("pending") && wallet <= 0) continue;
            double[] t = e.getValue();
            if (kind.equals("given")) row.put("cashback_given", money(t[1]));
            if (kind.equals("all")) {
                row.put("sale_value", money(t[0]));
                row.put("cashback_given", money(t[1]));
                row.put("cashback_redeemed", money(t[2]));
            }
            rows.add(row);
            sale += t[0];
            given += t[1];
            redeemed += t[2];
            pending += wallet;
        }
        String key = kind.equals("given") ? "cashback_given" : kind.equals("all") ? "sale_value" : "customer_wallet";
        sort(rows, key, r.s("wallet_by_sort"), "customer_name");
        Map<String, Object> m = ok("error_msg", rows.size() + " customers.", "all_customer", rows);
        if (kind.equals("pending")) m.put("total_pending_amount", Math.round(pending));
        if (kind.equals("given")) m.put("total_cashback_given", Math.round(given));
        if (kind.equals("all")) {
            m.put("total_sale_value", Math.round(sale));
            m.put("total_cashback_pending", Math.round(pending));
            m.put("total_cashback_given", Math.round(given));
            m.put("total_cashback_redeemed", Math.round(redeemed));
        }
        return m;
    }

    private static Map<String, Object> commissionReport(ApiServer s, ApiServer.Req r, String status) {
        String[] range = range(r);
        if (range == null) return fail("Please enter the dates as dd-MM-yyyy, the From Date first.");
        String pid = r.s("user_id");
        for (Map<String, Object> sale : s.where("sales", x -> pid.equals(x.get("partner_id")))) commission(s, sale);
        List<Map<String, Object>> rows = new ArrayList<>();
        double approved = 0, pending = 0;
        for (Map<String, Object> c : s.where("commissions", x -> pid.equals(x.get("partner_id")) && within(v(x, "date"), range))) {
            if (v(c, "status").equals("Approved")) approved += number(v(c, "amount"));
            else pending += number(v(c, "amount"));
            if (!status.isEmpty() && !status.equals("All") && !status.equals(v(c, "status"))) continue;
            rows.add(0, map("id", c.get("id"), "amount", c.get("amount"), "txn_id", c.get("txn_id"), "txn_date", c.get("txn_date"),
                    "status", c.get("status"), "approve_date", c.get("approve_date"), "create_datetime", c.get("create_datetime")));
        }
        sort(rows, "amount", r.s("wallet_by_sort"), null);
        return ok("error_msg", rows.size() + " commission entries.", "total_approved_commission", Math.round(approved),
                "total_pending_commission", round(pending), "all_shopsell", rows);
    }

    /** Orders rows by the amount under key when the sort asks for it ("lowToHigh"/"asc", "highToLow"/"desc"), else by name. */
    private static void sort(List<Map<String, Object>> rows, String key, String order, String byName) {
        String o = order.toLowerCase();
        Comparator<Map<String, Object>> amount = Comparator.comparingDouble(x -> number(v(x, key)));
        if (o.startsWith("low") || o.startsWith("asc")) rows.sort(amount);
        else if (o.startsWith("high") || o.startsWith("desc")) rows.sort(amount.reversed());
        else if (byName != null) rows.sort(Comparator.comparing(x -> v(x, byName).toLowerCase()));
    }

    /**
     * A report as a spreadsheet (SpreadsheetML 2003, opened by Excel and LibreOffice as .xls), kept by the server; the
     * answer gives its URL. Columns whose key starts with "#" are numbers.
     */
    private static Map<String, Object> export(ApiServer s, ApiServer.Req r, Map<String, Object> report, String listKey,
                                              String title, String[] heads, String[] keys) throws java.io.IOException {
        if (!"1".equals(report.get("error"))) return report;
        @SuppressWarnings("unchecked") List<Map<String, Object>> rows = (List<Map<String, Object>>) report.get(listKey);
        if (rows.isEmpty()) return fail("No records found for the selected dates.");
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n"
                + "<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n"
                + "<Styles><Style ss:ID=\"h\"><Font ss:Bold=\"1\"/></Style></Styles>\n<Worksheet ss:Name=\"" + title + "\"><Table>\n");
        String from = r.s("startdate"), to = r.s("enddate");
        row(x, "h", title + (from.isEmpty() && to.isEmpty() ? ", all dates" : ", " + from + " to " + to));
        row(x, "h", (Object[]) heads);
        for (Map<String, Object> m : rows) {
            Object[] cells = new Object[keys.length];
            for (int i = 0; i < keys.length; i++)
                cells[i] = keys[i].startsWith("#") ? (Object) number(v(m, keys[i].substring(1))) : v(m, keys[i]);
            row(x, null, cells);
        }
        x.append("</Table></Worksheet>\n</Workbook>\n");
        String name = title.toLowerCase().replace(' ', '_') + "_" + r.s("user_id") + ".xls";
        return ok("error_msg", "Your report is ready.", "file_url", s.keep(r.base, name, x.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static void row(StringBuilder x, String style, Object... cells) {
        x.append("<Row>");
        for (Object c : cells) {
            x.append(style == null ? "<Cell>" : "<Cell ss:StyleID=\"" + style + "\">");
            if (c instanceof Double) x.append("<Data ss:Type=\"Number\">").append(money((Double) c));
            else x.append("<Data ss:Type=\"String\">").append(String.valueOf(c).replace("&", "&amp;").replace("<", "&lt;")
                    .replace(">", "&gt;"));
            x.append("</Data></Cell>");
        }
        x.append("</Row>\n");
    }

    // ----- small helpers -----

    private static String v(Map<String, Object> row, String key) {
        Object o = row == null ? null : row.get(key);
        return o == null ? "" : String.valueOf(o);
    }

    private static String text(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : String.valueOf(o).trim();
    }

    private static double number(String t) {
        try {
            return Double.parseDouble(t.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static boolean percent(String t) {
        double p = number(t);
        return p >= 0 && p <= 100;
    }

    /** Money as text: "250" for whole rupees, else "16.65". */
    private static String money(double d) {
        return BigDecimal.valueOf(round(d)).stripTrailingZeros().toPlainString();
    }

    /** "dd-MM-yyyy" (also "5-3-2024") or "yyyy-MM-dd" to "yyyy-MM-dd"; null when it is no date. */
    private static String day(String t) {
        for (String f : new String[]{"d-M-yyyy", "yyyy-M-d"}) {
            SimpleDateFormat in = new SimpleDateFormat(f);
            in.setLenient(false);
            try {
                if (t.matches("[0-9]{1,4}-[0-9]{1,2}-[0-9]{1,4}")) return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(t));
            } catch (java.text.ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** yyyy-MM-dd as the app shows dates, dd-MM-yyyy. */
    private static String shown(String ymd) {
        return ymd.length() < 10 ? ymd : ymd.substring(8, 10) + "-" + ymd.substring(5, 7) + "-" + ymd.substring(0, 4);
    }
}
