/* Part of the stand-in API server (see ApiServer): customer accounts and customer home. */
package server;

import static server.ApiServer.fail;
import static server.ApiServer.map;
import static server.ApiServer.num;
import static server.ApiServer.ok;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Customers {

    static void register(ApiServer s) {
        seed(s);

        // ----- login and registration -----

        s.on("customer_check", r -> {
            String key = r.s("emailidmobile");
            if (key.isEmpty()) return fail("Please Enter Mobile Number");
            if (byLogin(s, key) != null) return ok("customer_newold", "1");
            if (!key.matches("[0-9]{10}")) return fail("Please sign up with your 10-digit mobile number.");
            return ok("customer_newold", "0", "opt_number", issueOtp(s, key));
        });

        s.on("customer_reg_otp_check", r -> {
            Map<String, Object> o = lastOtp(s, r.s("emailidmobile"));
            if (o == null || !o.get("otp").equals(r.s("otp"))) return fail("Invalid OTP, please try again.");
            o.put("verified", "1");
            return ok("error_msg", "OTP verified successfully.");
        });

        s.on("customer_otp_sendtomobile", r -> {
            String mobile = r.s("mobile_number");
            if (!mobile.matches("[0-9]{10}")) return fail("Please enter a valid mobile number.");
            if (byLogin(s, mobile) != null) return fail("Mobile Number Already register.");
            return ok("opt_number", issueOtp(s, mobile));
        });

        s.on("customer_login", r -> {
            Map<String, Object> c = byLogin(s, r.s("emailidmobile"));
            if (c == null) return fail("This number is not registered with us, please sign up.");
            boolean first = "1".equals(c.get("first_login"));
            if (!(first && v(c, "password").isEmpty()) && !v(c, "password").equals(r.s("password")))
                return fail("Invalid password.");
            c.put("device_id", r.s("device_id"));
            c.put("last_login", ApiServer.now());
            Map<String, Object> m = account(c, true);
            m.put("first_login", first ? "1" : "0");
            if (first) m.put("mobile_otp", issueOtp(s, v(c, "mobile")));
            m.put("customer_welcome_msg", welcome(c));
            return m;
        });

        s.on("customer_registration", r -> {
            String mobile = r.s("mobile_number");
            if (!mobile.matches("[0-9]{10}")) return fail("Please enter a valid mobile number.");
            if (byLogin(s, mobile) != null) return fail("Mobile Number Already register.");
            Map<String, Object> o = lastOtp(s, mobile);
            boolean verified = o != null && (r.s("reg_otp").isEmpty()
                    ? "true".equals(r.s("mobileverify")) : o.get("otp").equals(r.s("reg_otp")));
            if (!verified) return fail("Please verify your mobile number.");
            String err = checkDetails(s, null, r.s("name"), r.s("email_d"), r.s("password"), r.s("ref_code"));
            if (err != null) return fail(err);
            if (r.s("cust_address").isEmpty()) return fail("Please Enter Address.");
            Map<String, Object> c = s.insert("customers", "name", r.s("name"), "mobile", mobile,
                    "email", r.s("email_d"), "password", r.s("password"), "first_login", "0",
                    "device_id", r.s("customer_device_id"), "address", r.s("cust_address"),
                    "pincode", r.s("cust_pincode"), "referred_by", referrer(s, r.s("ref_code")),
                    "reg_date", ApiServer.today());
            place(s, c, r.s("cust_city"), r.s("cust_state"));
            c.put("referral_code", newReferralCode(s, r.s("name")));
            s.table("customer_otps").removeIf(x -> mobile.equals(x.get("mobile")));
            Map<String, Object> m = account(c, true);
            m.put("customer_welcome_msg", welcome(c));
            return m;
        });

        s.on("first_login_update_customer", r -> {
            Map<String, Object> c = byId(s, r.s("cust_id"));
            if (c == null) return fail("Customer not found.");
            if (!"1".equals(c.get("first_login"))) return fail("Your profile is already complete, please log in.");
            String err = checkDetails(s, c, r.s("name"), r.s("email_d"), r.s("password"), r.s("ref_code"));
            if (err != null) return fail(err);
            c.put("name", r.s("name"));
            c.put("email", r.s("email_d"));
            c.put("password", r.s("password"));
            c.put("pincode", r.s("cust_pincode"));
            c.put("address", r.s("cust_address"));
            place(s, c, r.s("cust_city"), r.s("cust_state"));
            if (v(c, "referred_by").isEmpty()) c.put("referred_by", referrer(s, r.s("ref_code")));
            if (v(c, "referral_code").isEmpty()) c.put("referral_code", newReferralCode(s, r.s("name")));
            c.put("first_login", "0");
            return account(c, true);
        });

        // ----- home -----

        s.on("customer_total_wallet", r -> {
            Map<String, Object> c = byId(s, r.s("cust_id"));
            if (c == null) return fail("Customer not found.");
            double normal = 0, premium = 0, creditAmount = 0;
            int seen = (int) num(c.get("wallet_credit_seen")), creditId = 0;
            for (Map<String, Object> w : s.where("wallet", x -> c.get("id").equals(x.get("cust_id")))) {
                double a = num(w.get("amount"));
                if ("premium".equals(w.get("kind"))) premium += a; else normal += a;
                int id = (int) num(w.get("id"));
                if (a > 0 && id > seen && id > creditId) {
                    creditId = id;
                    creditAmount = a;
                }
            }
            Map<String, Object> m = ok("total_wallet", money(normal), "final_total_wallet", money(normal + premium),
                    "premium_total_wallet", money(premium),
                    "total_customer", String.valueOf(s.table("customers").size()),
                    "total_vendor", String.valueOf(s.table("vendors").size()),
                    "wallet_credit_status", creditId > 0 ? "1" : "0",
                    "wallet_credit_id", creditId > 0 ? String.valueOf(creditId) : "",
                    "wallet_credit_amount", money(creditAmount),
                    "app_rating_status", v(c, "app_rating").isEmpty() ? "0" : "1",
                    "profile_update_status", v(c, "pincode").isEmpty() || v(c, "city_id").isEmpty()
                            || v(c, "state").isEmpty() ? "0" : "1");
            Map<String, Object> set = s.table("app_settings").get(0);
            m.put("maintenance_mode", set.get("maintenance_mode"));
            m.put("merchant_id", set.get("merchant_id"));
            List<Map<String, Object>> quizzes = s.table("quizzes");
            Map<String, Object> q = quizzes.isEmpty() ? null : quizzes.get(quizzes.size() - 1);
            m.put("quiz_id", q == null ? "" : v(q, "id"));
            m.put("quiz_total_time", q == null ? 0 : (int) num(q.get("total_time")));
            m.put("quiz_banner", q == null ? "" : r.base + v(q, "banner"));
            List<Map<String, Object>> promos = s.where("customer_promos",
                    p -> c.get("id").equals(p.get("cust_id")) && "2".equals(p.get("scratch_flag"))
                            && !"1".equals(p.get("popup_seen")));
            Map<String, Object> p = promos.isEmpty() ? null : promos.get(promos.size() - 1);
            m.put("new_promocode_status", p == null ? "0" : "1");
            m.put("new_promocode_id", p == null ? "" : v(p, "promocode_id"));
            m.put("wnew_promocode_unique", p == null ? "" : v(p, "promocode_unique_code"));
            Map<String, Object> vendor = s.find("vendors", "cust_id", v(c, "id"));
            m.put("become_partner_status", vendor == null ? 0 : 1);
            if (vendor != null) {
                m.put("id", v(vendor, "id"));
                m.put("name", v(vendor, "name"));
                m.put("email_id", v(vendor, "email"));
                m.put("mobile_number", v(vendor, "mobile"));
                m.put("vendor_id", vendor.containsKey("vendor_id") ? v(vendor, "vendor_id") : v(vendor, "id"));
                m.put("nameofbusiness", v(vendor, "business_name"));
            }
            return m;
        });

        s.on("update_customer_wallet_credit_status", r -> {
            Map<String, Object> c = byId(s, r.s("cust_id"));
            Map<String, Object> w = s.find("wallet", "id", r.s("wallet_credit_id"));
            if (c == null || w == null || !c.get("id").equals(w.get("cust_id")) || num(w.get("amount")) <= 0)
                return fail("Wallet credit not found.");
            c.put("wallet_credit_seen", String.valueOf((int) Math.max(num(w.get("id")), num(c.get("wallet_credit_seen")))));
            return ok("error_msg", "Wallet credit marked as seen.");
        });

        s.on("update_customer_promocode_purchase_status", r -> {
            Map<String, Object> c = byId(s, r.s("cust_id"));
            if (c == null) return fail("Customer not found.");
            boolean scratched = "1".equals(r.s("scratch_status"));
            List<Map<String, Object>> rows = s.where("customer_promos", p -> c.get("id").equals(p.get("cust_id"))
                    && r.s("new_promocode_id").equals(p.get("promocode_id"))
                    && (scratched ? "2".equals(p.get("scratch_flag")) : !"1".equals(p.get("popup_seen"))));
            if (rows.isEmpty()) return fail("Promo code not found.");
            Map<String, Object> p = rows.get(rows.size() - 1);
            p.put("popup_seen", "1");
            if (scratched) p.put("scratch_flag", "1");
            return ok("error_msg", "Promo code status updated.");
        });

        s.on("save_app_rating", r -> {
            Map<String, Object> c = byId(s, r.s("cust_id"));
            if (c == null) return fail("Customer not found.");
            double rating = r.d("app_rating");
            if (rating <= 0 || rating > 5) return fail("Please select a rating.");
            c.put("app_rating", r.s("app_rating"));
            c.put("rating_date", ApiServer.today());
            return ok("error_msg", "Thank you for rating us.");
        });

        s.on("fetch_all_events_images", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : active(s, "events"))
                out.add(map("event_text", e.get("event_text"), "event_url", e.get("event_url"),
                        "image_url", r.base + e.get("image"), "mobile_number", e.get("mobile_number")));
            return out.isEmpty() ? fail("No events right now.") : ok("all_image", out);
        });

        s.on("get_all_app_banner", r -> {
            Map<String, Object> c = byId(s, r.s("cust_id"));
            if (c != null && !r.s("fcm_token").isEmpty()) c.put("fcm_token", r.s("fcm_token"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : active(s, "app_banners"))
                out.add(map("image_url", r.base + b.get("image"), "banner_url", b.get("banner_url")));
            return out.isEmpty() ? fail("No banners right now.") : ok("all_banner", out);
        });

        s.on("get_flash_offer", r -> {
            List<Map<String, Object>> offers = active(s, "flash_offers");
            if (offers.isEmpty()) return fail("No flash offer right now.");
            Map<String, Object> f = offers.get(offers.size() - 1);
            return ok("flash_type", f.get("flash_type"), "image_url", r.base + f.get("image"),
                    "url", f.get("url"), "video_url", f.get("video_url"));
        });

        s.on("get_all_serviceswithcat", r -> {
            List<Map<String, Object>> cats = new ArrayList<>();
            for (Map<String, Object> cat : s.where("service_categories", x -> "1".equals(x.get("status")))) {
                List<Map<String, Object>> data = new ArrayList<>();
                for (Map<String, Object> sv : s.where("services",
                        x -> cat.get("id").equals(x.get("cat_id")) && "1".equals(x.get("status"))))
                    data.add(map("service_id", sv.get("id"), "service_name", sv.get("name"),
                            "service_desc", sv.get("description"), "service_cat_id", cat.get("id"),
                            "service_cat_name", cat.get("name"), "icon_url", r.base + sv.get("icon"),
                            "image_url", r.base + sv.get("image"), "service_url", sv.get("url"),
                            "mobile_number", sv.get("mobile_number"), "recharge_status", sv.get("recharge_status"),
                            "recharge_type", sv.get("recharge_type"), "payment_page_status", sv.get("payment_page_status")));
                if (!data.isEmpty())
                    cats.add(map("category_id", cat.get("id"), "category_name", cat.get("name"), "service_data", data));
            }
            return cats.isEmpty() ? fail("No services right now.") : ok("all_catservice", cats);
        });

        // ----- profile, password, bank, KYC -----

        s.on("fetch_customer_profile", r -> {
            Map<String, Object> c = byId(s, r.s("user_id"));
            if (c == null) return fail("Customer not found.");
            Map<String, Object> m = account(c, false);
            for (String k : new String[]{"bank_ac_no", "bank_holder_name", "bank_name", "bank_branch", "bank_ifsc"})
                m.put(k, v(c, k));
            return m;
        });

        s.on("customer_profile_update", r -> {
            Map<String, Object> c = byId(s, r.s("cust_id"));
            if (c == null) return fail("Customer not found.");
            if (r.s("name").isEmpty()) return fail("Please Enter Name.");
            if (!r.s("email_d").isEmpty() && byEmail(s, r.s("email_d"), c) != null)
                return fail("This email is already registered.");
            if (!r.s("cust_pincode").isEmpty() && !r.s("cust_pincode").matches("[0-9]{6}"))
                return fail("Please Enter Valid Pin Code");
            c.put("name", r.s("name"));
            c.put("email", r.s("email_d"));
            if (!r.s("cust_pincode").isEmpty()) c.put("pincode", r.s("cust_pincode"));
            if (!r.s("cust_city").isEmpty() || !r.s("cust_state").isEmpty()) place(s, c, r.s("cust_city"), r.s("cust_state"));
            return account(c, false);
        });

        s.on("customer_change_password", r -> {
            Map<String, Object> c = byId(s, r.s("cust_id"));
            if (c == null) return fail("Customer not found.");
            if (!v(c, "password").equals(r.s("old_password"))) return fail("Old password does not match.");
            if (r.s("new_password").length() < 6) return fail("Password must be minimum six character long.");
            c.put("password", r.s("new_password"));
            return ok("error_msg", "Password changed successfully.");
        });

        s.on("customer_bankdata_update", r -> {
            Map<String, Object> c = byId(s, r.s("cust_id"));
            if (c == null) return fail("Customer not found.");
            String[] keys = {"bank_ac_no", "bank_holder_name", "bank_name", "bank_branch", "bank_ifsc"};
            for (String k : keys) if (r.s(k).isEmpty()) return fail("Please fill in all the bank details.");
            if (!r.s("bank_ac_no").matches("[0-9]{9,18}")) return fail("Please enter a valid Bank Account Number.");
            if (!r.s("bank_ifsc").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) return fail("Please enter a valid IFSC Code.");
            for (String k : keys) c.put(k, k.equals("bank_ifsc") ? r.s(k).toUpperCase() : r.s(k));
            return ok("error_msg", "Bank details updated successfully.");
        });

        s.on("customer_kyc_check", r -> {
            Map<String, Object> c = byId(s, r.s("cust_id"));
            if (c == null) return fail("Customer not found.");
            String status = v(c, "kyc_upload_status");
            if (status.isEmpty()) return ok("kyc_status", "0", "kyc_upload_status", "Not Uploaded",
                    "kyc_reject_msg", "", "error_msg", "Please upload your PAN and Aadhaar to complete your KYC.");
            return ok("kyc_status", "Approved".equals(status) ? "1" : "0", "kyc_upload_status", status,
                    "kyc_reject_msg", v(c, "kyc_reject_msg"),
                    "error_msg", "Approved".equals(status) ? "Your KYC is verified."
                            : "Pending".equals(status) ? "Your KYC documents are under review." : "Your KYC was rejected.");
        });

        s.on("put_customer_kyc", r -> {
            Map<String, Object> c = byId(s, r.s("cust_id"));
            if (c == null) return fail("Customer not found.");
            if ("Pending".equals(c.get("kyc_upload_status")) || "Approved".equals(c.get("kyc_upload_status")))
                return fail("Your KYC documents are already submitted.");
            String pan = r.s("pan_number").toUpperCase();
            if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) return fail("Please Enter Valid Pan Number");
            if (!r.s("aadhar_number").matches("[0-9]{12}")) return fail("Please Enter Valid Adhar Number");
            String[] parts = {"pan_card_image", "aadhar_front_image", "aadhar_back_image"};
            for (String part : parts) if (!r.files.containsKey(part)) return fail("Please upload all three KYC images.");
            for (String part : parts) c.put(part, r.files.get(part));
            c.put("pan_number", pan);
            c.put("aadhar_number", r.s("aadhar_number"));
            c.put("kyc_status", "0");
            c.put("kyc_upload_status", "Pending");
            c.put("kyc_reject_msg", "");
            c.put("kyc_date", ApiServer.today());
            return ok("error_msg", "KYC documents submitted successfully, they will be verified soon.");
        });
    }

    // ----- seed data: services with their categories, events, app banners, flash offer, settings -----

    private static void seed(ApiServer s) {
        String today = ApiServer.today(), end = LocalDate.now().plusMonths(3).toString();
        String merchant = "9000000000"; // the company's own merchant account, paid for recharges and bills
        s.insert("app_settings", "maintenance_mode", "0", "merchant_id", "GARBET52841736509214");
        String recharge = s.insert("service_categories", "name", "Recharge", "status", "1").get("id").toString();
        String bills = s.insert("service_categories", "name", "Bills & Payments", "status", "1").get("id").toString();
        String more = s.insert("service_categories", "name", "More Services", "status", "1").get("id").toString();
        // Services 1, 3 and 4 are the ones whose form ServiceDetailPage shows (vehicle, electricity, gas).
        service(s, bills, "Vehicle Insurance", "Renew your two-wheeler or car insurance and earn cashback.", "", "", "0", "", 0x1565C0);
        service(s, recharge, "Mobile Recharge", "Prepaid recharge for all operators.", merchant, "1", "0", "Mobile", 0x2E7D32);
        service(s, bills, "Electricity Bill", "Pay your electricity bill with the bill photo.", "", "", "0", "", 0xF9A825);
        service(s, bills, "Gas Bill", "Pay your piped gas bill with the bill photo.", "", "", "0", "", 0xEF6C00);
        service(s, recharge, "Postpaid Bill", "Pay your postpaid mobile bill.", merchant, "1", "0", "PostPaid", 0x00838F);
        service(s, recharge, "DTH Recharge", "Recharge your DTH connection.", merchant, "1", "0", "DTH", 0x6A1B9A);
        service(s, recharge, "Data Card", "Recharge your data card.", merchant, "1", "0", "Data Card", 0x4527A0);
        service(s, more, "Flight Booking", "Book domestic flights at the best fares.", "", "", "0", "https://travel.example.in/flights", 0x0277BD);
        service(s, more, "Pharmacy", "Order medicines from our partner pharmacy and pay here.", merchant, "0", "1", "", 0xC62828);
        s.insert("events", "event_text", "Diwali Dhamaka: 10% extra cashback at every partner store this festive season.",
                "event_url", "", "mobile_number", "9000000000", "image", png(s, "event_diwali.png", 0xFF8F00),
                "start_date", today, "end_date", end);
        s.insert("events", "event_text", "Weekend Food Fest: flat Rs. 50 cashback on food bills above Rs. 500.",
                "event_url", "https://offers.example.in/events/food-fest", "mobile_number", "9000000000",
                "image", png(s, "event_foodfest.png", 0xD84315), "start_date", today, "end_date", end);
        s.insert("app_banners", "image", png(s, "banner_refer.png", 0x283593),
                "banner_url", "https://offers.example.in/refer", "start_date", today, "end_date", end);
        s.insert("app_banners", "image", png(s, "banner_recharge.png", 0x00695C),
                "banner_url", "", "start_date", today, "end_date", end);
        s.insert("flash_offers", "flash_type", "Image", "image", png(s, "flash_offer.png", 0xAD1457),
                "url", "https://offers.example.in/offers/flash", "video_url", "", "start_date", today, "end_date", end);
    }

    private static void service(ApiServer s, String cat, String name, String desc, String mobile, String recharge,
                                String paymentPage, String typeOrUrl, int rgb) {
        boolean isRecharge = "1".equals(recharge);
        String file = name.toLowerCase().replaceAll("[^a-z]+", "_");
        s.insert("services", "cat_id", cat, "name", name, "description", "<p>" + desc + "</p>",
                "icon", png(s, "icon_" + file + ".png", rgb), "image", png(s, "service_" + file + ".png", rgb),
                "url", isRecharge ? "" : typeOrUrl, "mobile_number", mobile,
                "recharge_status", isRecharge ? "1" : "0", "recharge_type", isRecharge ? typeOrUrl : "",
                "payment_page_status", paymentPage, "status", "1");
    }

    /** A plain one-colour PNG kept by the server; returns its path below the server's base URL. */
    private static String png(ApiServer s, String name, int rgb) {
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 320, 160);
        g.dispose();
        return s.keepPng("", name, img);
    }

    // ----- helpers -----

    private static Map<String, Object> byId(ApiServer s, String id) {
        return id.isEmpty() ? null : s.find("customers", "id", id);
    }

    /** The customer whose mobile (or email) is the text that the user typed. */
    private static Map<String, Object> byLogin(ApiServer s, String key) {
        if (key.isEmpty()) return null;
        Map<String, Object> c = s.find("customers", "mobile", key);
        return c != null ? c : byEmail(s, key, null);
    }

    private static Map<String, Object> byEmail(ApiServer s, String email, Map<String, Object> except) {
        List<Map<String, Object>> rows = s.where("customers", c -> c != except && email.equalsIgnoreCase(v(c, "email")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String issueOtp(ApiServer s, String to) {
        String otp = s.otp();
        s.insert("customer_otps", "mobile", to, "otp", otp, "verified", "0", "time", ApiServer.now());
        return otp;
    }

    private static Map<String, Object> lastOtp(ApiServer s, String to) {
        List<Map<String, Object>> rows = s.where("customer_otps", o -> to.equals(o.get("mobile")));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** The checks shared by sign-up and the first-login profile; null when all pass. */
    private static String checkDetails(ApiServer s, Map<String, Object> self, String name, String email,
                                       String password, String refCode) {
        if (name.isEmpty()) return "Please Enter Name.";
        if (password.length() < 8) return "Password must be 8 character long.";
        if (!email.isEmpty() && byEmail(s, email, self) != null) return "This email is already registered.";
        // The company's own number (the registration screen copies it) is a valid referral too.
        if (!refCode.isEmpty() && referrer(s, refCode).isEmpty() && s.find("company", "mobile", refCode) == null)
            return "Invalid referral code.";
        if (self != null && !refCode.isEmpty() && referrer(s, refCode).equals(self.get("id")))
            return "You can not use your own referral code.";
        return null;
    }

    /** The id of the customer whose referral code (or mobile) was given, or "". */
    private static String referrer(ApiServer s, String code) {
        if (code.isEmpty()) return "";
        for (Map<String, Object> c : s.table("customers"))
            if (code.equalsIgnoreCase(v(c, "referral_code")) || code.equals(c.get("mobile"))) return v(c, "id");
        return "";
    }

    private static String newReferralCode(ApiServer s, String name) {
        String letters = name.toUpperCase().replaceAll("[^A-Z]", "");
        String prefix = (letters + "GBX").substring(0, 4);
        String code;
        do {
            code = prefix + (1000 + s.random.nextInt(9000));
        } while (s.find("customers", "referral_code", code) != null);
        return code;
    }

    /** Keeps the city id and the state name that the app sends, and the state's id when the states table has it. */
    private static void place(ApiServer s, Map<String, Object> c, String cityId, String state) {
        c.put("city_id", cityId);
        c.put("state", state);
        Map<String, Object> st = s.find("states", "name", state);
        c.put("state_id", st == null ? "" : v(st, "id"));
    }

    /** The account keys that the login, registration and profile answers share. */
    private static Map<String, Object> account(Map<String, Object> c, boolean withAddress) {
        Map<String, Object> m = ok("id", v(c, "id"), "customer_id", v(c, "id"), "cust_name", v(c, "name"),
                "cust_mobile", v(c, "mobile"), "cust_email_id", v(c, "email"), "cust_city", v(c, "city_id"),
                "cust_state", v(c, "state"), "cust_my_refcode", v(c, "referral_code"));
        if (withAddress) {
            m.put("cust_address", v(c, "address"));
            m.put("cust_pincode", v(c, "pincode"));
        }
        return m;
    }

    private static String welcome(Map<String, Object> c) {
        return "Welcome to Garbetix, " + v(c, "name") + "! Shop at our partner stores and earn cashback on every bill.";
    }

    /** Rows of a seeded table whose start and end dates hold today. */
    private static List<Map<String, Object>> active(ApiServer s, String table) {
        String today = ApiServer.today();
        return s.where(table, x -> v(x, "start_date").compareTo(today) <= 0 && v(x, "end_date").compareTo(today) >= 0);
    }

    private static String v(Map<String, Object> row, String key) {
        Object o = row.get(key);
        return o == null ? "" : o.toString();
    }

    private static String money(double d) {
        double r = Math.round(d * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.format("%.2f", r);
    }
}
