/* Part of the stand-in API server (see ApiServer): vendor accounts (login, registration with OTP, password reset for
   vendors and customers, becoming a vendor, business profile, dashboard status and totals, partner cities and city
   banners, logout), with the states, cities and business types that the screens list. */
package server;

import static server.ApiServer.fail;
import static server.ApiServer.map;
import static server.ApiServer.money;
import static server.ApiServer.num;
import static server.ApiServer.ok;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Accounts {

    /** What the dashboard's message bar says for each vendor status (see SCHEMA.md). */
    private static final Map<String, String> STATUS_MSG = Map.of(
            "1", "Set up your cashback scheme to start giving cashback to your customers. Tap here to set it up.",
            "2", "Your account is on hold. Please contact Help & Support.",
            "3", "Your cashback scheme is saved. Activate a plan to start adding customers.",
            "4", "Your plan has expired. Renew it to add new customers and give cashback.",
            "5", "Your plan ends soon. Tap here to see your plan.",
            "6", "Your plan has been cancelled. Tap here to buy a new plan.",
            "7", "Your account is active.");

    static void register(ApiServer s) {
        seed(s);

        s.on("fetch_total_customervendor", r -> ok(
                "total_customer", String.valueOf(s.table("customers").size()),
                "total_vendor", String.valueOf(s.table("vendors").size())));

        // ----- login and registration -----
        s.on("vendor_login", r -> {
            String id = r.s("emailidmobile");
            Map<String, Object> v = id.contains("@") ? findIgnoreCase(s, "vendors", "email", id)
                    : s.find("vendors", "mobile", mobile(id));
            if (id.isEmpty() || v == null) return fail("This Email Id/Mobile Number is not registered with us");
            if (!v(v, "password").equals(r.s("password"))) return fail("Incorrect Password");
            v.put("device_id", r.s("device_id"));
            v.put("last_login", ApiServer.now());
            Map<String, Object> m = account(v, "Login Successfully");
            m.put("nameofbusiness", v(v, "business_name"));
            m.put("reg_process", v(v, "reg_process"));
            return m;
        });
        s.on("otp_sendtomobile", r -> {
            String mobile = mobile(r.s("mobile_number"));
            if (mobile.length() != 10) return fail("Please Enter Valid Mobile Number");
            if (s.find("vendors", "mobile", mobile) != null) return fail("Mobile Number Already Registered");
            return ok("opt_number", issueOtp(s, mobile, "vendor_registration", ""));
        });
        s.on("vendor_registration", r -> {
            Map<String, Object> c = null;
            if (!r.s("customer_id").isEmpty()) {
                c = s.find("customers", "id", r.s("customer_id"));
                if (c == null) return fail("Customer account not found");
                Map<String, Object> linked = s.find("vendors", "cust_id", v(c, "id"));
                if (linked != null) return account(linked, "You are already registered as a partner");
            }
            String mobile = mobile(r.s("mobile_number").isEmpty() && c != null ? v(c, "mobile") : r.s("mobile_number"));
            String name = r.s("name").isEmpty() && c != null ? v(c, "name") : r.s("name");
            String email = r.s("email_d").isEmpty() && c != null ? v(c, "email") : r.s("email_d");
            // A customer who becomes a vendor keeps the customer account's password (the app has no password to send
            // there and puts the mobile number in its place).
            String password = c != null && !v(c, "password").isEmpty() ? v(c, "password") : r.s("password");
            if (mobile.length() != 10) return fail("Please Enter Valid Mobile Number");
            Map<String, Object> same = s.find("vendors", "mobile", mobile);
            if (same != null) {
                // The customer's own mobile is already a vendor's: the same person, so the accounts are joined.
                if (c == null || !mobile.equals(mobile(v(c, "mobile"))) || !v(same, "cust_id").isEmpty())
                    return fail("Mobile Number Already Registered");
                same.put("cust_id", v(c, "id"));
                return account(same, "Your partner account is linked to your customer account");
            }
            if (c == null && !verifiedMobile(s, mobile, r.s("mobileverify")))
                return fail("Please Verify your mobile number.");
            if (name.isEmpty()) return fail("Please Enter Name.");
            if (password.isEmpty()) return fail("Please Enter Password.");
            if (!email.isEmpty() && findIgnoreCase(s, "vendors", "email", email) != null)
                return fail("Email Id Already Registered");
            if (c == null) c = s.find("customers", "mobile", mobile);
            Map<String, Object> v = s.insert("vendors", "name", name, "mobile", mobile, "email", email,
                    "password", password, "business_name", "", "natureofbusiness", "", "natureofbusinessother", "",
                    "address", "", "arealocation", "", "landmark", "", "city_id", "", "city_name", "", "state", "",
                    "state_id", "", "pincode", "", "cust_id", c == null ? "" : v(c, "id"), "ref_code", r.s("ref_code"),
                    "device_id", "", "last_login", "", "registration_date", ApiServer.today(), "reg_process", "1",
                    "status", "1");
            v.put("vendor_id", String.format("GBX%04d", Integer.parseInt(v(v, "id"))));
            return account(v, "Registration Completed Successfully");
        });
        s.on("update_vendor_profile", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            String bad = business(s, null, r);
            if (bad == null) bad = address(s, null, r);
            if (bad != null) return fail(bad);
            business(s, v, r);
            address(s, v, r);
            if (v(v, "reg_process").equals("1")) v.put("reg_process", "2");
            Map<String, Object> m = account(v, "Your business profile is saved. Welcome to our partner family!");
            m.putAll(profile(v));
            return m;
        });

        // ----- password reset with OTP, vendor and customer -----
        // The Basic tab asks the vendor one also for the OTP of a new mobile number, which no account has yet.
        s.on("otp_sendtomobilevendor", r -> sendResetOtp(s, "vendors", "vendor_password", r.s("mobile_number"), true));
        s.on("otp_sendtomobilecustomer", r -> sendResetOtp(s, "customers", "customer_password", r.s("mobile_number"), false));
        s.on("customer_forgotpassword_otp_check", r -> {
            Map<String, Object> o = lastOtp(s, mobile(r.s("mobile_number")), "vendor_password", "customer_password");
            if (o == null) return fail("Please request an OTP first");
            if (v(o, "user_id").isEmpty()) return fail("Mobile Number Not Registered");
            if (!v(o, "otp").equals(r.s("otp"))) return fail("Invalid OTP");
            o.put("verified", "1");
            return ok("error_msg", "OTP Verified Successfully");
        });
        s.on("update_vendor_password", r -> resetPassword(s, "vendors", "vendor_password", r));
        s.on("update_customer_password", r -> resetPassword(s, "customers", "customer_password", r));

        // ----- lists the profile screens pick from -----
        s.on("fetch_all_business_type", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : s.table("business_types"))
                list.add(map("id", t.get("id"), "business_type_name", t.get("business_type_name"),
                        "status", t.get("status"), "createdatetime", t.get("createdatetime")));
            return ok("all_business_type", list);
        });
        s.on("fetch_states", r -> {
            Map<String, Object> city = cityForPin(s, r.s("pincode"));
            if (city == null) return fail("No state found for pin code " + r.s("pincode"));
            Map<String, Object> st = s.find("states", "id", v(city, "state_id"));
            return ok("all_states", List.of(map("id", st.get("id"), "name", st.get("name"), "country_id", st.get("country_id"))));
        });
        s.on("get_city", r -> {
            Map<String, Object> city = cityForPin(s, r.s("pincode"));
            if (city == null) return fail("No city found for pin code " + r.s("pincode"));
            // The pin code's own city first (the screens take the first one), then the other cities of its state.
            List<Map<String, Object>> list = new ArrayList<>(List.of(cityItem(city)));
            for (Map<String, Object> c : s.where("cities", x -> x.get("state_id").equals(city.get("state_id")) && x != city))
                list.add(cityItem(c));
            return ok("all_city", list);
        });

        // ----- vendor home -----
        s.on("check_vendor_activation", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            String id = v(v, "id");
            if (v(v, "status").equals("1") && v(v, "reg_process").equals("3")) v.put("status", "3");
            Plans.refresh(s, v);
            double credited = 0, unredeemed = 0;
            for (Map<String, Object> w : s.where("wallet", x -> id.equals(x.get("partner_id")))) {
                double a = num(w.get("amount"));
                unredeemed += a;
                if (a > 0) credited += a;
            }
            List<Map<String, Object>> pending = s.where("settlements",
                    x -> id.equals(x.get("partner_id")) && "Pending".equals(x.get("status")));
            double pendingAmount = 0;
            for (Map<String, Object> p : pending) pendingAmount += num(p.get("amount"));
            String status = v(v, "status");
            return ok("vendor_status", status,
                    "vendor_msg", v(v, "vendor_msg").isEmpty() ? STATUS_MSG.getOrDefault(status, "") : v(v, "vendor_msg"),
                    "vendor_main_image", v(v, "vendor_main_image"),
                    "total_customer", String.valueOf(s.table("customers").size()),
                    "total_vendor", String.valueOf(s.table("vendors").size()),
                    "total_sell", money(sum(s, "sales", id, "shopping_amount")),
                    "total_commission", money(sum(s, "sales", id, "commission")),
                    "total_cashback", money(sum(s, "sales", id, "cashback_amount")),
                    "total_wallet_amount", money(credited),
                    "total_cashback_pending", money(Math.max(0, unredeemed)),
                    "settlement_pending_msg", pending.isEmpty() ? ""
                            : "Your settlement request of Rs. " + money(pendingAmount) + " is being processed.",
                    "vendor_add_settlement_status", pending.isEmpty() ? "1" : "0");
        });
        s.on("partner_location", r -> {
            List<Map<String, Object>> cities = s.where("cities",
                    c -> !s.where("vendors", v -> listed(v) && c.get("id").equals(v.get("city_id"))).isEmpty());
            if (cities.isEmpty()) cities = s.table("cities");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : cities) {
                Map<String, Object> item = cityItem(c);
                list.add(map("city_id", item.get("city_id"), "city_name", item.get("city_name"),
                        "city_state", item.get("city_state"), "status", item.get("status")));
            }
            return ok("all_partnercity", list);
        });
        s.on("customer_banner", r -> {
            String city = r.s("city_id"), cat = r.s("cat_id");
            if (s.find("cities", "id", city) == null) return fail("Please select a city");
            // One entry per business type that has partners in the city: the banners are the partners' main images,
            // each under the business type's id (a banner tap lists that type's partners).
            List<Map<String, Object>> business = new ArrayList<>(), all = new ArrayList<>();
            for (Map<String, Object> t : s.table("business_types")) {
                if (!cat.isEmpty() && !cat.equals("0") && !cat.equals(t.get("id"))) continue;
                List<Map<String, Object>> banners = new ArrayList<>();
                boolean any = false;
                for (Map<String, Object> v : s.where("vendors", x -> listed(x) && city.equals(x.get("city_id"))
                        && t.get("id").equals(x.get("natureofbusiness")))) {
                    any = true;
                    if (!v(v, "vendor_main_image").isEmpty())
                        banners.add(0, map("id", t.get("id"), "banner", v.get("vendor_main_image")));
                }
                if (!any) continue;
                if (!banners.isEmpty())
                    business.add(map("id", t.get("id"), "business_name", t.get("business_type_name"), "banner_array", banners));
                all.add(map("id", t.get("id"), "business_name", t.get("business_type_name"),
                        "image_url", banners.isEmpty() ? tile(s, r.base, t) : banners.get(0).get("banner")));
            }
            return ok("all_business_banner", business, "all_banner", all);
        });

        // ----- log out: the app sends the customer id, "" when only the vendor panel was logged in -----
        s.on("logout_customer", r -> {
            if (r.s("cust_id").isEmpty()) return ok("error_msg", "Logout Successfully");
            Map<String, Object> c = s.find("customers", "id", r.s("cust_id"));
            if (c == null) return fail("Customer account not found");
            c.put("device_id", "");
            c.put("fcm_token", "");
            c.put("last_logout", ApiServer.now());
            return ok("error_msg", "Logout Successfully");
        });

        // ----- account page -----
        s.on("fetch_partner_profile", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            Map<String, Object> m = ok("name", v(v, "name"), "email_id", v(v, "email"), "mobile_number", v(v, "mobile"),
                    "registration_date", v(v, "registration_date"));
            m.putAll(profile(v));
            for (String k : new String[]{"bank_ac_no", "bank_holder_name", "bank_name", "bank_branch", "bank_ifsc", "bank_file"})
                m.put(k, v(v, k));
            return m;
        });
        s.on("update_partner_basic_profile", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            String mobile = mobile(r.s("mobile_number")), email = r.s("email_id");
            if (r.s("partner_name").isEmpty()) return fail("Please Enter Name");
            if (mobile.length() != 10) return fail("Please Enter Valid Mobile Number");
            Map<String, Object> other = s.find("vendors", "mobile", mobile);
            if (other != null && other != v) return fail("Mobile Number Already Registered");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please Enter Valid Email Id");
            other = email.isEmpty() ? null : findIgnoreCase(s, "vendors", "email", email);
            if (other != null && other != v) return fail("Email Id Already Registered");
            v.put("name", r.s("partner_name"));
            v.put("mobile", mobile);
            v.put("email", email);
            return ok("error_msg", "Basic Details Updated Successfully");
        });
        s.on("update_partner_address", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            String bad = address(s, v, r);
            return bad != null ? fail(bad) : ok("error_msg", "Address Updated Successfully");
        });
        s.on("update_partner_business", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            String bad = business(s, v, r);
            return bad != null ? fail(bad) : ok("error_msg", "Business Details Updated Successfully");
        });
        s.on("partner_change_password", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Partner account not found");
            String old = r.fields.getOrDefault("old_password", ""), neu = r.fields.getOrDefault("new_password", "");
            if (!v(v, "password").equals(old)) return fail("Old Password Does Not Match");
            if (neu.length() < 6) return fail("Password must be minimum six character long.");
            if (neu.equals(old)) return fail("New Password must be different from the Old Password");
            v.put("password", neu);
            return ok("error_msg", "Password Changed Successfully");
        });
    }

    // ----- seed data -----

    private static void seed(ApiServer s) {
        String[] states = {"Delhi", "Haryana", "Uttar Pradesh", "Maharashtra", "Karnataka", "Tamil Nadu",
                "West Bengal", "Telangana", "Rajasthan", "Gujarat"};
        for (String st : states) s.insert("states", "name", st, "country_id", "101");
        String[][] cities = {{"New Delhi", "Delhi", "110"}, {"Gurgaon", "Haryana", "122"}, {"Faridabad", "Haryana", "121"},
                {"Noida", "Uttar Pradesh", "2013"}, {"Ghaziabad", "Uttar Pradesh", "2010"}, {"Lucknow", "Uttar Pradesh", "226"},
                {"Mumbai", "Maharashtra", "400"}, {"Pune", "Maharashtra", "411"}, {"Bengaluru", "Karnataka", "560"},
                {"Mysuru", "Karnataka", "570"}, {"Chennai", "Tamil Nadu", "600"}, {"Coimbatore", "Tamil Nadu", "641"},
                {"Kolkata", "West Bengal", "700"}, {"Hyderabad", "Telangana", "500"}, {"Jaipur", "Rajasthan", "302"},
                {"Ahmedabad", "Gujarat", "380"}};
        for (String[] c : cities)
            s.insert("cities", "name", c[0], "state_id", v(s.find("states", "name", c[1]), "id"), "pin_prefix", c[2], "status", "1");
        String[] types = {"Grocery", "Restaurant", "Clothing & Apparel", "Electronics", "Pharmacy", "Salon & Spa",
                "Bakery & Sweets", "Mobile & Accessories", "Footwear", "Stationery & Books", "Others"};
        for (String t : types)
            s.insert("business_types", "business_type_name", t, "status", "1", "createdatetime", ApiServer.now(), "image", "");
    }

    // ----- helpers -----

    private static String v(Map<String, Object> row, String key) {
        Object o = row == null ? null : row.get(key);
        return o == null ? "" : String.valueOf(o);
    }

    private static Map<String, Object> vendor(ApiServer s, String id) {
        return id.isEmpty() ? null : s.find("vendors", "id", id);
    }

    private static Map<String, Object> findIgnoreCase(ApiServer s, String table, String key, String value) {
        List<Map<String, Object>> rows = s.where(table, x -> value.equalsIgnoreCase(v(x, key)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The ten digits of a mobile number typed with or without +91 / 0. */
    private static String mobile(String typed) {
        String d = typed.replaceAll("[^0-9]", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    /** Shown to customers: the profile has a city and the account is not on hold. */
    private static boolean listed(Map<String, Object> v) {
        return !v(v, "city_id").isEmpty() && !v(v, "status").equals("2");
    }

    /** The keys that the login, registration and profile answers share. */
    private static Map<String, Object> account(Map<String, Object> v, String msg) {
        return ok("error_msg", msg, "id", v(v, "id"), "vendor_id", v(v, "vendor_id"), "name", v(v, "name"),
                "email_id", v(v, "email"), "mobile_number", v(v, "mobile"));
    }

    /** The business and address keys as the profile answers carry them (city: the city id; state: its name). */
    private static Map<String, Object> profile(Map<String, Object> v) {
        return map("nameofbusiness", v(v, "business_name"), "natureofbusiness", v(v, "natureofbusiness"),
                "natureofbusinessother", v(v, "natureofbusinessother"), "addresss", v(v, "address"),
                "arealocation", v(v, "arealocation"), "landmark", v(v, "landmark"), "city", v(v, "city_id"),
                "state", v(v, "state"), "zipcode", v(v, "pincode"));
    }

    /** Checks the business name and type sent and keeps them on the vendor row (when given); returns the refusal or null. */
    private static String business(ApiServer s, Map<String, Object> v, ApiServer.Req r) {
        Map<String, Object> type = s.find("business_types", "id", r.s("natureofbusiness"));
        if (r.s("nameofbusiness").isEmpty()) return "Please Enter Business Name";
        if (type == null) return "Please Select Nature of Business";
        boolean other = v(type, "business_type_name").equals("Others");
        if (other && r.s("natureofbusinessother").isEmpty()) return "Please Enter Nature of Business";
        if (v == null) return null;
        v.put("business_name", r.s("nameofbusiness"));
        v.put("natureofbusiness", v(type, "id"));
        v.put("natureofbusinessother", other ? r.s("natureofbusinessother") : "");
        return null;
    }

    /** Checks the address sent and keeps it on the vendor row (when given); returns the refusal or null. */
    private static String address(ApiServer s, Map<String, Object> v, ApiServer.Req r) {
        Map<String, Object> city = s.find("cities", "id", r.s("city"));
        if (r.s("addresss").isEmpty()) return "Please Enter Address";
        if (!r.s("zipcode").matches("[0-9]{6}")) return "Please Enter Valid Pin Code";
        if (city == null) return "Please Select City";
        if (v == null) return null;
        Map<String, Object> state = s.find("states", "name", r.s("state"));
        if (state == null) state = s.find("states", "id", v(city, "state_id"));
        v.put("address", r.s("addresss"));
        v.put("arealocation", r.s("arealocation"));
        v.put("landmark", r.s("landmark"));
        v.put("city_id", v(city, "id"));
        v.put("city_name", v(city, "name"));
        v.put("state", v(state, "name"));
        v.put("state_id", v(state, "id"));
        v.put("pincode", r.s("zipcode"));
        return null;
    }

    private static Map<String, Object> cityForPin(ApiServer s, String pin) {
        if (!pin.matches("[0-9]{6}")) return null;
        Map<String, Object> best = null;
        for (Map<String, Object> c : s.table("cities"))
            if (pin.startsWith(v(c, "pin_prefix")) && (best == null || v(c, "pin_prefix").length() > v(best, "pin_prefix").length()))
                best = c;
        return best;
    }

    private static Map<String, Object> cityItem(Map<String, Object> c) {
        return map("city_id", c.get("id"), "city_name", c.get("name"), "city_state", c.get("state_id"), "status", c.get("status"));
    }

    private static String issueOtp(ApiServer s, String mobile, String purpose, String userId) {
        String otp = s.otp();
        s.insert("account_otps", "mobile", mobile, "otp", otp, "purpose", purpose, "user_id", userId,
                "verified", "0", "time", ApiServer.now());
        return otp;
    }

    private static Map<String, Object> lastOtp(ApiServer s, String mobile, String... purposes) {
        List<String> p = List.of(purposes);
        List<Map<String, Object>> rows = s.where("account_otps", x -> mobile.equals(x.get("mobile")) && p.contains(x.get("purpose")));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** A new vendor's mobile got a registration OTP, which the app compared on the device. */
    private static boolean verifiedMobile(ApiServer s, String mobile, String verifyFlag) {
        Map<String, Object> o = lastOtp(s, mobile, "vendor_registration");
        if (o == null || !verifyFlag.equals("true")) return false;
        o.put("verified", "1");
        return true;
    }

    private static Object sendResetOtp(ApiServer s, String table, String purpose, String typed, boolean anyMobile) {
        Map<String, Object> user = s.find(table, "mobile", mobile(typed));
        if (user == null && !(anyMobile && mobile(typed).length() == 10)) return fail("Mobile Number Not Registered");
        String otp = issueOtp(s, mobile(typed), purpose, v(user, "id"));
        return ok("error_msg", "OTP sent to your mobile number", "opt_number", Integer.parseInt(otp), "user_id", v(user, "id"));
    }

    private static Object resetPassword(ApiServer s, String table, String purpose, ApiServer.Req r) {
        String mobile = mobile(r.s("reg_mobile"));
        Map<String, Object> user = s.find(table, "id", r.s("user_id"));
        if (user == null || !mobile.equals(v(user, "mobile"))) return fail("Mobile Number Not Registered");
        Map<String, Object> o = lastOtp(s, mobile, purpose);
        if (o == null || !v(o, "otp").equals(r.s("reg_otp")) || !v(o, "verified").equals("1")) return fail("Invalid OTP");
        String password = r.fields.getOrDefault("new_password", "");
        if (password.length() < 6) return fail("Password must be minimum six character long.");
        user.put("password", password);
        s.table("account_otps").remove(o);
        return ok("error_msg", "Password Updated Successfully");
    }

    private static double sum(ApiServer s, String table, String partner, String key) {
        double total = 0;
        for (Map<String, Object> row : s.where(table, x -> partner.equals(x.get("partner_id")))) total += num(row.get(key));
        return total;
    }

    /** A plain coloured tile for a business type that has no partner image yet (the app loads every image URL). */
    private static String tile(ApiServer s, String base, Map<String, Object> type) {
        if (!v(type, "image").isEmpty()) return v(type, "image");
        BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((Integer.parseInt(v(type, "id")) * 0.137f) % 1f, 0.5f, 0.85f);
        g.setColor(c);
        g.fillRect(0, 0, 320, 160);
        g.setColor(c.darker());
        g.fillRect(0, 120, 320, 40);
        g.dispose();
        String url = s.keepPng(base, "category_" + v(type, "id") + ".png", img);
        type.put("image", url);
        return url;
    }
}
