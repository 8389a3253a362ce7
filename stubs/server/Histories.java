/* Part of the stand-in API server (see ApiServer): customer histories and other jobs (partners by city and
   category, festival offers, shopping and cashback history, recharge history, notifications, refer and earn,
   quiz). */
package server;

import static server.ApiServer.fail;
import static server.ApiServer.map;
import static server.ApiServer.newestFirst;
import static server.ApiServer.num;
import static server.ApiServer.ok;
import static server.ApiServer.or;
import static server.ApiServer.str;
import static server.ApiServer.today;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class Histories {

    /** What a referral earns once the friend shops for the first time (a customer) or sells (a partner). */
    private static final double CUSTOMER_REFERRAL = 50, PARTNER_REFERRAL = 100;

    static void register(ApiServer s) {
        seed(s);

        // ----- partners of a city and category (cat_id "" or "0" = every category, city_id "" = every city) -----
        s.on("all_partner_list_by_city", r -> {
            String city = r.s("city_id"), cat = r.s("cat_id");
            if (!city.isEmpty() && s.find("cities", "id", city) == null) return fail("Please select a city");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : s.where("vendors", v -> !str(v.get("city_id")).isEmpty() && !"2".equals(v.get("status"))
                    && (city.isEmpty() || city.equals(v.get("city_id")))
                    && (cat.isEmpty() || cat.equals("0") || cat.equals(v.get("natureofbusiness")))))
                out.add(partner(s, v));
            out.sort(Comparator.comparing((Map<String, Object> p) -> str(p.get("nameofbusiness")).toLowerCase()));
            return ok("all_partner", out);
        });

        // ----- festival offers running today -----
        s.on("get_festival_offers", r -> {
            String day = today();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : s.where("festival_offers", f -> str(f.get("start_date")).compareTo(day) <= 0
                    && str(f.get("end_date")).compareTo(day) >= 0))
                out.add(map("id", f.get("id"), "image_url", r.base + f.get("image"), "description", f.get("description"),
                        "offer_url", f.get("offer_url")));
            return out.isEmpty() ? fail("No festival offers right now") : ok("error_msg", "Festival offers", "festival_data", out);
        });

        // ----- shopping history: the partners a customer shopped at, and the sales by partner and dates -----
        s.on("customer_partner_list", r -> {
            String cid = r.s("cust_id");
            if (s.find("customers", "id", cid) == null) return fail("Please log in again");
            Set<String> ids = new LinkedHashSet<>();
            for (String t : new String[]{"sales", "wallet"})
                for (Map<String, Object> x : s.where(t, x -> cid.equals(x.get("cust_id")))) ids.add(str(x.get("partner_id")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : ids) {
                Map<String, Object> v = id.isEmpty() ? null : s.find("vendors", "id", id);
                if (v != null) out.add(map("partner_id", id, "partner_name", str(v.get("name")),
                        "partner_business_name", str(v.get("business_name")), "partner_mobile_number", str(v.get("mobile"))));
            }
            return out.isEmpty() ? fail("You have not shopped at any partner yet") : ok("error_msg", "Your partners", "partner_list", out);
        });

        s.on("customer_cashback_earned_redeemed", r -> {
            String cid = r.s("cust_id"), pid = r.s("parnter_id");
            if (s.find("customers", "id", cid) == null) return fail("Please log in again");
            String from = day(r.s("start_date")), to = day(r.s("end_date"));
            if ((from == null && !r.s("start_date").isEmpty()) || (to == null && !r.s("end_date").isEmpty()))
                return fail("Please enter valid dates");
            if (from != null && to != null && from.compareTo(to) > 0) return fail("From date must not be after To date");
            boolean all = pid.isEmpty() || pid.equalsIgnoreCase("All");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : newestFirst(s.where("sales", x -> cid.equals(x.get("cust_id"))
                    && (all || pid.equals(x.get("partner_id"))) && within(str(x.get("date")), from, to)))) {
                Map<String, Object> v = s.find("vendors", "id", str(x.get("partner_id")));
                double shopping = num(x.get("shopping_amount")), used = num(x.get("wallet_used"));
                out.add(map("id", x.get("id"), "shopping_id", x.get("id"), "partner_name", v == null ? "" : shop(v),
                        "partner_mobile_number", v == null ? "" : str(v.get("mobile")), "shopping_date", dmy(str(x.get("date"))),
                        "shopping_amount", fmt(shopping), "cashback_adjusted_amount", fmt(used),
                        "net_collectable_amount", or(x.get("net_collectable_amount"), fmt(shopping - used)),
                        "cashback_per", or(x.get("cashback_per"), fmt(shopping > 0 ? num(x.get("cashback_amount")) * 100 / shopping : 0)),
                        "cashback_amount", fmt(num(x.get("cashback_amount"))), "wallet_amount", str(x.get("wallet_after")),
                        "promo_discount", fmt(num(x.get("promo_discount"))), "remark", str(x.get("remark")),
                        "payment_status", or(x.get("payment_status"), "Successful")));
            }
            return out.isEmpty() ? fail("No shopping found") : ok("error_msg", "Your shopping", "shopping_data", out);
        });

        // ----- cashback history: the wallet credits that came with a shopping -----
        s.on("fetch_cashback_amount_customer", r -> {
            String cid = r.s("cust_id");
            if (s.find("customers", "id", cid) == null) return fail("Please log in again");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : newestFirst(s.where("wallet", w -> cid.equals(w.get("cust_id"))
                    && w.containsKey("sale_id") && num(w.get("amount")) > 0)))
                out.add(map("amount", fmt(num(w.get("amount"))), "txn_id", w.get("id"), "txn_date", dmy(str(w.get("date"))),
                        "status", "premium".equals(w.get("kind")) ? "Credited to premium wallet" : "Credited",
                        "cashback_id", or(w.get("sale_id"), str(w.get("reason")))));
            return out.isEmpty() ? fail("No cashback yet") : ok("error_msg", "Cashback history", "all_requestamount", out);
        });

        // ----- recharge history -----
        s.on("get_customer_all_recharge_history", r -> {
            String cid = r.s("cust_id");
            if (s.find("customers", "id", cid) == null) return fail("Please log in again");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : newestFirst(s.where("recharges", x -> cid.equals(x.get("cust_id")))))
                out.add(map("id", x.get("id"), "service_name", str(x.get("service_name")), "service_number", str(x.get("service_number")),
                        "amount", str(x.get("amount")), "order_id", str(x.get("order_id")), "txn_id", str(x.get("txn_id")),
                        "status", str(x.get("status")), "created_at", dmy(str(x.get("created_at")))));
            return ok("error_msg", out.isEmpty() ? "No recharges yet" : "Recharge history", "all_data", out);
        });

        // ----- notifications: list, delete one or "All" -----
        s.on("get_customer_all_notification_history", r -> {
            String cid = r.s("cust_id");
            if (s.find("customers", "id", cid) == null) return fail("Please log in again");
            syncReferrals(s);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : newestFirst(s.where("notifications", n -> cid.equals(n.get("cust_id"))))) {
                String img = str(n.get("image"));
                out.add(map("id", n.get("id"), "title", str(n.get("title")), "msg", str(n.get("message")),
                        "image_url", img.isEmpty() || img.startsWith("http") ? img : r.base + img,
                        "description", or(n.get("description"), html(str(n.get("message")))), "createddate", dmy(str(n.get("date")))));
            }
            return ok("error_msg", out.isEmpty() ? "No notifications" : "Notifications", "notification_data", out);
        });

        s.on("put_remove_customer_notification", r -> {
            String cid = r.s("cust_id"), nid = r.s("notification_id");
            if (s.find("customers", "id", cid) == null) return fail("Please log in again");
            boolean all = nid.equalsIgnoreCase("All");
            Predicate<Map<String, Object>> mine = n -> cid.equals(n.get("cust_id")) && (all || nid.equals(n.get("id")));
            if (s.where("notifications", mine).isEmpty())
                return fail(all ? "You have no notifications to delete" : "This notification is already deleted");
            s.table("notifications").removeIf(mine);
            return ok("error_msg", all ? "All notifications are deleted" : "The notification is deleted");
        });

        // ----- refer and earn (user_id is the customer's id), withdrawals -----
        s.on("customer_total_referral_amount", r -> {
            Map<String, Object> c = s.find("customers", "id", r.s("user_id"));
            if (c == null) return fail("Please log in again");
            syncReferrals(s);
            double inactive = 0;
            for (Map<String, Object> e : s.where("referral_earnings", e -> c.get("id").equals(e.get("cust_id"))
                    && !"Active".equals(e.get("status")))) inactive += num(e.get("amount"));
            return ok("error_msg", "Refer and earn", "ref_code", str(c.get("referral_code")),
                    "total_amount", fmt(available(s, str(c.get("id")))), "total_inactive_amount", fmt(inactive));
        });

        s.on("partner_all_referral_earning_history", r -> {
            String cid = r.s("user_id");
            if (s.find("customers", "id", cid) == null) return fail("Please log in again");
            syncReferrals(s);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : newestFirst(s.where("referral_earnings", e -> cid.equals(e.get("cust_id")))))
                out.add(map("id", e.get("id"), "frnd_name", str(e.get("frnd_name")), "amount", fmt(num(e.get("amount"))),
                        "earningdate", dmy(or(e.get("earningdate"), str(e.get("join_date")))), "status", str(e.get("status"))));
            return ok("error_msg", out.isEmpty() ? "You have not earned referral money yet!" : "Referral history",
                    "earning_history", out);
        });

        s.on("get_request_partner_reward_withdraw", r -> {
            String cid = r.s("user_id"), mode = r.s("payment_mode");
            if (s.find("customers", "id", cid) == null) return fail("Please log in again");
            syncReferrals(s);
            double amount = num(r.s("withdraw_amount")), avail = available(s, cid);
            if (amount <= 0) return fail("Redeem amount is too low");
            if (amount > avail + 0.009) return fail("You can redeem up to \u20B9 " + fmt(avail));
            String ifsc = r.s("bank_ifsc").toUpperCase();
            if (mode.equals("Paytm")) {
                if (!r.s("paytm_number").matches("[0-9]{10}")) return fail("Please enter a valid Paytm mobile number");
            } else if (mode.equals("Bank")) {
                if (r.s("bank_acc_name").isEmpty() || r.s("bank_name").isEmpty() || r.s("bank_branch").isEmpty())
                    return fail("Please enter the bank details");
                if (!r.s("bank_acc_no").matches("[0-9]{9,18}")) return fail("Please enter a valid bank account number");
                if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return fail("Please enter a valid IFSC code");
            } else if (!mode.equals("Cash")) {
                return fail("Please choose how you want the money");
            }
            boolean paytm = mode.equals("Paytm"), bank = mode.equals("Bank");
            s.insert("reward_withdrawals", "cust_id", cid, "withdraw_amount", fmt(amount), "payment_mode", mode,
                    "paytm_number", paytm ? r.s("paytm_number") : "", "bank_name", bank ? r.s("bank_name") : "",
                    "bank_ifsc", bank ? ifsc : "", "bank_branch", bank ? r.s("bank_branch") : "",
                    "bank_acc_name", bank ? r.s("bank_acc_name") : "", "bank_acc_no", bank ? r.s("bank_acc_no") : "",
                    "request_status", "Pending", "reason", "", "request_date", today());
            String msg = "Your request to redeem \u20B9 " + fmt(amount) + (mode.equals("Cash") ? " in cash" : " to your "
                    + (paytm ? "Paytm number " + r.s("paytm_number") : "bank account")) + " is received.";
            notify(s, cid, "Referral money redeem", msg);
            return ok("error_msg", msg);
        });

        s.on("get_all_reward_withdraw_listbypartner", r -> {
            String cid = r.s("user_id");
            if (s.find("customers", "id", cid) == null) return fail("Please log in again");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : newestFirst(s.where("reward_withdrawals", w -> cid.equals(w.get("cust_id")))))
                out.add(map("id", w.get("id"), "withdraw_amount", w.get("withdraw_amount"), "payment_mode", w.get("payment_mode"),
                        "reason", str(w.get("reason")), "request_status", w.get("request_status"),
                        "request_date", dmy(str(w.get("request_date")))));
            return ok("error_msg", out.isEmpty() ? "No withdrawals yet" : "Withdrawals", "withdraw_list", out);
        });

        // ----- quiz: a "quizzes" row is one level; the dashboard offers the last one -----
        s.on("fetch_all_quiz_levelquestion", r -> {
            String cid = r.s("cust_id");
            if (!cid.isEmpty() && s.find("customers", "id", cid) == null) return fail("Please log in again");
            Map<String, Object> q = s.find("quizzes", "id", r.s("quiz_id"));
            if (q == null) return fail("There is no quiz right now");
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map<String, Object> x : s.where("quiz_questions", x -> q.get("id").equals(x.get("quiz_id"))))
                questions.add(map("ques_id", x.get("id"), "quiz_question", x.get("question"), "option_ans", x.get("option_ans"),
                        "quiz_ques_option", List.of(map("option1", x.get("option1"), "option2", x.get("option2"),
                                "option3", x.get("option3"), "option4", x.get("option4")))));
            if (questions.isEmpty()) return fail("This quiz has no questions yet");
            return ok("error_msg", "Quiz", "quiz_level_data",
                    List.of(map("level_id", q.get("id"), "level_name", q.get("level_name"), "quiz_questions", questions)));
        });
    }

    // ----- partners -----

    /** A vendor as com.garbetix.api.Model.Partner reads it: natureofbusiness is the category's name, as the list shows it. */
    private static Map<String, Object> partner(ApiServer s, Map<String, Object> v) {
        Map<String, Object> type = s.find("business_types", "id", str(v.get("natureofbusiness")));
        String typeName = type == null ? "" : str(type.get("business_type_name"));
        if (typeName.equals("Others") && !str(v.get("natureofbusinessother")).isEmpty()) typeName = str(v.get("natureofbusinessother"));
        Map<String, Object> scheme = s.find("schemes", "partner_id", str(v.get("id")));
        Map<String, Object> level = scheme == null ? null : s.find("levels", "id", str(scheme.get("level_id")));
        Map<String, Object> city = s.find("cities", "id", str(v.get("city_id")));
        return map("id", v.get("id"), "vendor_id", or(v.get("vendor_id"), str(v.get("id"))), "name", str(v.get("name")),
                "nameofbusiness", str(v.get("business_name")), "mobile_number", str(v.get("mobile")),
                "email_id", str(v.get("email")), "addresss", str(v.get("address")), "arealocation", str(v.get("arealocation")),
                "landmark", str(v.get("landmark")), "city", or(v.get("city_name"), city == null ? "" : str(city.get("name"))),
                "state", str(v.get("state")), "zipcode", str(v.get("pincode")), "natureofbusiness", typeName,
                "level_name", level == null ? "" : "Level " + level.get("level_name"),
                "vendor_main_image", str(v.get("vendor_main_image")));
    }

    private static String shop(Map<String, Object> v) {
        return or(v.get("business_name"), str(v.get("name")));
    }

    // ----- referrals -----

    /**
     * Brings "referral_earnings" up to date with the accounts: one row per customer whose referred_by is the
     * referrer, and per vendor whose ref_code is the referrer's referral code (or mobile). A row is Inactive
     * until the friend's first successful sale (as the shopper, or as the partner), then Active.
     */
    private static void syncReferrals(ApiServer s) {
        for (Map<String, Object> c : new ArrayList<>(s.table("customers"))) {
            String by = str(c.get("referred_by"));
            if (!by.isEmpty() && !by.equals(c.get("id")) && s.find("customers", "id", by) != null) earning(s, by, "customer", c);
        }
        for (Map<String, Object> v : new ArrayList<>(s.table("vendors"))) {
            String code = str(v.get("ref_code"));
            if (code.isEmpty()) continue;
            List<Map<String, Object>> by = s.where("customers", c -> code.equalsIgnoreCase(str(c.get("referral_code"))) || code.equals(c.get("mobile")));
            if (!by.isEmpty() && !by.get(0).get("id").equals(v.get("cust_id"))) earning(s, str(by.get(0).get("id")), "partner", v);
        }
    }

    private static void earning(ApiServer s, String by, String type, Map<String, Object> friend) {
        String fid = str(friend.get("id"));
        boolean customer = type.equals("customer");
        List<Map<String, Object>> rows = s.where("referral_earnings", e -> type.equals(e.get("frnd_type")) && fid.equals(e.get("frnd_id")));
        Map<String, Object> e = rows.isEmpty() ? s.insert("referral_earnings", "cust_id", by, "frnd_type", type, "frnd_id", fid,
                "frnd_name", "", "amount", fmt(customer ? CUSTOMER_REFERRAL : PARTNER_REFERRAL), "status", "Inactive",
                "join_date", or(friend.get(customer ? "reg_date" : "registration_date"), today()), "earningdate", "") : rows.get(0);
        e.put("frnd_name", customer ? or(friend.get("name"), str(friend.get("mobile"))) : shop(friend) + " (partner)");
        if (!"Inactive".equals(e.get("status"))) return;
        List<Map<String, Object>> sales = s.where("sales", x -> fid.equals(x.get(customer ? "cust_id" : "partner_id"))
                && "Successful".equals(or(x.get("payment_status"), "Successful")));
        if (sales.isEmpty()) return;
        e.put("status", "Active");
        e.put("earningdate", or(sales.get(0).get("date"), today()));
        notify(s, by, "Referral money earned", "\u20B9 " + e.get("amount") + " referral money is yours: " + e.get("frnd_name")
                + (customer ? " did a first shopping." : " made a first sale."));
    }

    /** Active referral money less what was asked for (every withdrawal that is not Rejected). */
    private static double available(ApiServer s, String cid) {
        double sum = 0;
        for (Map<String, Object> e : s.where("referral_earnings", e -> cid.equals(e.get("cust_id")) && "Active".equals(e.get("status"))))
            sum += num(e.get("amount"));
        for (Map<String, Object> w : s.where("reward_withdrawals", w -> cid.equals(w.get("cust_id")) && !"Rejected".equals(w.get("request_status"))))
            sum -= num(w.get("withdraw_amount"));
        return Math.max(0, sum);
    }

    private static void notify(ApiServer s, String cid, String title, String msg) {
        s.insert("notifications", "cust_id", cid, "user_id", "", "title", title, "message", msg, "date", today(), "image", "");
    }

    // ----- seed -----

    private static void seed(ApiServer s) {
        LocalDate d = LocalDate.now();
        Object[][] festivals = {
                {"Festive Season Sale", "<b>Festive Season Sale</b><br>Up to 20% cashback at partner sweet shops, gift"
                        + " stores and electronics stores.", "https://offers.example.in/festive",
                        -5, 20, 0xFF8F00},
                {"Weekend Food Fest", "<b>Weekend Food Fest</b><br>Flat \u20B9 100 cashback on bills of \u20B9 999 or"
                        + " more at partner restaurants and cafes.", "https://offers.example.in/foodfest", -2, 12, 0xD81B60},
                {"Back to School", "<b>Back to School</b><br>Extra 15% cashback on books, bags and uniforms paid from"
                        + " your wallet.", "", -1, 8, 0x2E7D32},
                {"Summer Splash", "<b>Summer Splash</b><br>Cool drinks and ice creams with 10% cashback.",
                        "https://offers.example.in/summer", -60, -30, 0x0277BD},
                {"New Year Bonanza", "<b>New Year Bonanza</b><br>Ring in the year with double cashback.",
                        "https://offers.example.in/newyear", 30, 45, 0x6A1B9A}};
        for (Object[] f : festivals)
            s.insert("festival_offers", "title", f[0], "description", f[1], "offer_url", f[2],
                    "start_date", d.plusDays((Integer) f[3]).toString(), "end_date", d.plusDays((Integer) f[4]).toString(),
                    "image", png(s, "festival_" + str(f[0]).toLowerCase().replace(' ', '_') + ".png", (Integer) f[5], 360, 180),
                    "date", today());

        String[][][] levels = {
                {{"General Knowledge", "120"},
                        {"Which is the capital of India?", "Mumbai", "New Delhi", "Kolkata", "Chennai", "B"},
                        {"Which planet is known as the Red Planet?", "Mars", "Venus", "Jupiter", "Saturn", "A"},
                        {"How many days are there in a leap year?", "365", "364", "366", "367", "C"},
                        {"Which is the national animal of India?", "Lion", "Elephant", "Peacock", "Tiger", "D"},
                        {"Which is the longest river of India?", "Ganga", "Yamuna", "Godavari", "Narmada", "A"},
                        {"What is the largest ocean on Earth?", "Atlantic Ocean", "Indian Ocean", "Pacific Ocean", "Arctic Ocean", "C"},
                        {"Which gas do plants take in from the air?", "Oxygen", "Carbon dioxide", "Nitrogen", "Hydrogen", "B"},
                        {"Which festival is called the festival of lights?", "Holi", "Eid", "Onam", "Diwali", "D"},
                        {"Who wrote the national anthem of India?", "Rabindranath Tagore", "Bankim Chandra Chatterjee",
                                "Sarojini Naidu", "Subramania Bharati", "A"},
                        {"How many states does India have?", "25", "28", "29", "30", "B"}},
                {{"Money and Shopping", "120"},
                        {"What is the currency of India?", "Dollar", "Taka", "Rupee", "Dinar", "C"},
                        {"How many paise make one rupee?", "10", "50", "1000", "100", "D"},
                        {"Who issues currency notes in India?", "Reserve Bank of India", "State Bank of India",
                                "Ministry of Finance", "NITI Aayog", "A"},
                        {"What does UPI stand for?", "Universal Pay Index", "Unified Payments Interface",
                                "United Payment Institution", "Unique Pay ID", "B"},
                        {"How much is 10% cashback on a bill of 500 rupees?", "5 rupees", "100 rupees", "50 rupees", "10 rupees", "C"},
                        {"What does GST stand for?", "General Sales Tax", "Government Service Tax", "Gross Sales Total",
                                "Goods and Services Tax", "D"},
                        {"What is the full form of ATM?", "Automated Teller Machine", "Any Time Money", "Automatic Transfer Mode",
                                "Account Transfer Machine", "A"},
                        {"In which year was the rupee sign adopted?", "2005", "2010", "2014", "2000", "B"},
                        {"A shop gives 5% cashback. What is the cashback on 1200 rupees?", "50 rupees", "12 rupees", "60 rupees",
                                "120 rupees", "C"},
                        {"What does an IFSC code identify?", "A credit card", "A PAN card", "A mobile number", "A bank branch", "D"}}};
        int colour = 0x00897B;
        for (String[][] l : levels) {
            Map<String, Object> q = s.insert("quizzes", "level_name", l[0][0], "total_time", l[0][1],
                    "banner", png(s, "quiz_" + l[0][0].toLowerCase().replace(' ', '_') + ".png", colour, 360, 140), "date", today());
            colour = 0x3949AB;
            for (int i = 1; i < l.length; i++)
                s.insert("quiz_questions", "quiz_id", q.get("id"), "question", l[i][0], "option1", l[i][1], "option2", l[i][2],
                        "option3", l[i][3], "option4", l[i][4], "option_ans", l[i][5]);
        }
    }

    /** A plain picture kept by the server; returns its path under the server's base URL. */
    private static String png(ApiServer s, String name, int rgb, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(rgb).brighter());
        for (int i = 0; i < 5; i++) g.fillOval(w * i / 5, h / 3, h / 3, h / 3);
        g.dispose();
        return s.keepPng("", name, img);
    }

    // ----- small helpers -----

    /** Rupees as text: at most two decimals, no trailing zeros ("150", "12.5", "0"). */
    private static String fmt(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    private static boolean within(String day, String from, String to) {
        return (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
    }

    /** "yyyy-MM-dd" (with any time after it) as the app shows dates, "dd-MM-yyyy". */
    private static String dmy(String ymd) {
        if (!ymd.matches("\\d{4}-\\d{2}-\\d{2}.*")) return ymd;
        return ymd.substring(8, 10) + "-" + ymd.substring(5, 7) + "-" + ymd.substring(0, 4) + ymd.substring(10);
    }

    /** A date that the app sends ("dd-MM-yyyy", or "yyyy-MM-dd") as "yyyy-MM-dd"; null when empty or unreadable. */
    private static String day(String in) {
        for (String f : new String[]{"dd-MM-yyyy", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat p = new SimpleDateFormat(f);
                p.setLenient(false);
                if (in.length() == f.length()) return new SimpleDateFormat("yyyy-MM-dd").format(p.parse(in));
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }
}
