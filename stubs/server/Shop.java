/* Part of the stand-in API server (see ApiServer): vendor shop jobs (KYC, main image, settlement, bank details,
   offers, QR code, feedback, help and support, about-us page). */
package server;

import static server.ApiServer.fail;
import static server.ApiServer.map;
import static server.ApiServer.money;
import static server.ApiServer.num;
import static server.ApiServer.ok;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

class Shop {

    /** The segments (a..g) lit for each digit, seven-segment style, for the payment code card. */
    private static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};

    static void register(ApiServer s) {
        s.insert("pages", "page", "about_us", "content",
                "<h3>About us</h3><p>We bring local shops and their customers together. Every purchase at a partner shop"
                        + " earns the customer cashback in a wallet, which can be spent again at the same shop or across"
                        + " partner shops.</p><p>Shops get repeat customers, offers shown to shoppers near them, and their"
                        + " wallet and online sales settled to their bank account.</p>"
                        + "<p>Write to us from Help and Support in the app.</p>");

        // ----- KYC -----
        s.on("partner_kyc_check", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Vendor not found");
            String up = str(v, "kyc_upload_status");
            if (up.isEmpty()) return ok("error_msg", "Please upload your KYC documents", "kyc_status", "0",
                    "kyc_upload_status", "Not Uploaded", "kyc_reject_msg", "");
            String msg = up.equals("Approved") ? "Your KYC is verified"
                    : up.equals("Pending") ? "Your KYC documents are under review" : "Your KYC was rejected";
            return ok("error_msg", msg, "kyc_status", up.equals("Approved") ? "1" : "0",
                    "kyc_upload_status", up, "kyc_reject_msg", str(v, "kyc_reject_msg"));
        });
        s.on("put_partner_kyc", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Vendor not found");
            String state = str(v, "kyc_upload_status");
            if (state.equals("Pending") || state.equals("Approved"))
                return fail(state.equals("Pending") ? "Your KYC documents are already under review" : "Your KYC is already verified");
            String pan = r.s("pan_number").toUpperCase(), aadhaar = r.s("aadhar_number").replace(" ", "");
            if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) return fail("Please Enter Valid Pan Number");
            if (!aadhaar.matches("[0-9]{12}")) return fail("Please Enter Valid Adhar Number");
            if (r.s("business_reg_number").isEmpty()) return fail("Please Enter Business Registration Number");
            for (String part : new String[]{"pan_card_image", "aadhar_front_image", "aadhar_back_image", "business_reg_image"})
                if (!r.files.containsKey(part)) return fail("Please upload all four KYC documents");
            v.put("pan_number", pan);
            v.put("aadhar_number", aadhaar);
            v.put("business_reg_number", r.s("business_reg_number"));
            v.putAll(r.files);
            v.put("kyc_upload_status", "Pending");
            v.put("kyc_reject_msg", "");
            v.put("kyc_date", ApiServer.now());
            return ok("error_msg", "Your KYC documents have been submitted for review");
        });

        // ----- main image -----
        s.on("update_vendorownimage", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Vendor not found");
            if (r.s("type").equals("addupdate")) {
                String url = r.files.get("vendor_main_image");
                if (url == null) return fail("Please Select Image");
                boolean had = !str(v, "vendor_main_image").isEmpty();
                v.put("vendor_main_image", url);
                return ok("error_msg", had ? "Main image updated successfully" : "Main image added successfully");
            }
            if (r.s("type").equals("remove")) {
                if (str(v, "vendor_main_image").isEmpty()) return fail("No Main Image Found");
                v.put("vendor_main_image", "");
                return ok("error_msg", "Main image removed successfully");
            }
            return fail("Unknown action " + r.s("type"));
        });

        // ----- settlement -----
        s.on("get_total_walletonlinesell_byvendor", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Vendor not found");
            return ok("error_msg", "Settlement amount", "total_sell", (int) Math.floor(due(s, r.s("user_id"))));
        });
        s.on("save_settlement_requestby_vendor", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Vendor not found");
            if (str(v, "bank_ac_no").isEmpty()) return fail("Please Update Your Bank Detail");
            double amount = r.d("amount");
            if (amount <= 0) return fail("No amount is due for settlement");
            if (amount > due(s, r.s("user_id"))) return fail("The amount is more than what is due for settlement");
            Map<String, Object> row = s.insert("settlements", "partner_id", r.s("user_id"), "amount", money(amount),
                    "status", "Pending", "date", ApiServer.now(), "settled_date", "");
            return ok("error_msg", "Settlement request of " + money(amount) + " sent (request no. " + row.get("id") + ")");
        });
        s.on("vendor_settlement_historyby_vendor", r -> {
            if (vendor(s, r.s("user_id")) == null) return fail("Vendor not found");
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> row : s.where("settlements", x -> r.s("user_id").equals(x.get("partner_id"))))
                data.add(map("id", row.get("id"), "amount", row.get("amount"), "status", row.get("status"),
                        "data", str(row, "settled_date").isEmpty() ? row.get("date") : row.get("settled_date")));
            Collections.reverse(data);
            return ok("error_msg", data.isEmpty() ? "No settlement yet" : "Settlement history", "data", data);
        });

        // ----- bank details -----
        s.on("update_partner_bankdata", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Vendor not found");
            String ac = r.s("bank_ac_no"), ifsc = r.s("bank_ifsc").toUpperCase();
            if (!ac.matches("[0-9]{9,18}")) return fail("Please enter a valid Bank Account Number.");
            if (r.s("bank_holder_name").isEmpty() || r.s("bank_name").isEmpty() || r.s("bank_branch").isEmpty())
                return fail("Please fill all the bank details.");
            if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) return fail("Please enter a valid Bank IFSC Code.");
            String file = r.files.getOrDefault("bank_file", str(v, "bank_file"));
            if (file.isEmpty()) return fail("Please select file.");
            boolean had = !str(v, "bank_ac_no").isEmpty();
            v.put("bank_ac_no", ac);
            v.put("bank_holder_name", r.s("bank_holder_name"));
            v.put("bank_name", r.s("bank_name"));
            v.put("bank_branch", r.s("bank_branch"));
            v.put("bank_ifsc", ifsc);
            v.put("bank_file", file);
            return ok("error_msg", had ? "Bank details updated successfully" : "Bank details saved successfully");
        });

        // ----- offers -----
        s.on("get_vendor_offer_byvendor_id", r -> offers(s, r.s("user_id"), false));
        s.on("get_vendor_offer_byvendor_idforucstomer", r -> offers(s, r.s("user_id"), true));
        s.on("fetch_vendor_offer_images", r -> {
            if (vendor(s, r.s("user_id")) == null) return fail("Vendor not found");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> o : s.where("offers", o -> r.s("user_id").equals(o.get("partner_id")) && current(o)))
                if (!o.get("offer_type").equals("Text"))
                    all.add(map("image_url", o.get("offer_image"), "offer_type", o.get("offer_type"), "offer_video", o.get("offer_video")));
            return ok("error_msg", all.isEmpty() ? "No offer images" : "Offer images", "all_image", all);
        });
        s.on("put_vendor_offer", r -> {
            if (vendor(s, r.s("user_id")) == null) return fail("Vendor not found");
            Map<String, Object> o = map("partner_id", r.s("user_id"));
            String bad = fillOffer(o, r);
            if (bad != null) return fail(bad);
            Map<String, Object> row = s.insert("offers");
            row.putAll(o);
            row.put("date", ApiServer.now());
            return ok("error_msg", "Offer added successfully");
        });
        s.on("update_vendor_offer", r -> {
            Map<String, Object> o = s.find("offers", "id", r.s("offer_id"));
            if (o == null || !o.get("partner_id").equals(r.s("user_id"))) return fail("Offer not found");
            Map<String, Object> changed = new LinkedHashMap<>(o);
            String bad = fillOffer(changed, r);
            if (bad != null) return fail(bad);
            o.putAll(changed);
            return ok("error_msg", "Offer updated successfully");
        });
        s.on("delete_vendor_offer_byoffer_id", r -> {
            Map<String, Object> o = s.find("offers", "id", r.s("offer_id"));
            if (o == null || !o.get("partner_id").equals(r.s("user_id"))) return fail("Offer not found");
            s.table("offers").remove(o);
            return ok("error_msg", "Offer deleted successfully");
        });

        // ----- QR code -----
        s.on("create_qrcode_byvendor", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Vendor not found");
            if (!str(v, "qr_code").isEmpty()) return fail("You already have a QR code");
            String code = str(v, "mobile").isEmpty() ? str(v, "id") : str(v, "mobile");
            v.put("qr_code_text", code);
            v.put("qr_code", s.keep(r.base, "qr_" + v.get("id") + ".png", codeCard(code)));
            v.put("qr_code_date", ApiServer.now());
            return ok("error_msg", "Your QR code has been created");
        });
        s.on("get_vendor_qr_code", r -> {
            Map<String, Object> v = vendor(s, r.s("user_id"));
            if (v == null) return fail("Vendor not found");
            if (str(v, "qr_code").isEmpty()) return fail("You have not applied for a QR code yet");
            return ok("error_msg", "QR code", "qr_code", v.get("qr_code"));
        });

        // ----- feedback, help and support, about us -----
        s.on("partner_feedback_mail", r -> message(s, r, "vendors", "feedback", "feedback",
                "Please enter your Feedback.", "Thank you for your feedback."));
        s.on("customer_feedback_mail", r -> message(s, r, "customers", "feedback", "feedback",
                "Please enter your Feedback.", "Thank you for your feedback."));
        s.on("support_query_mail", r -> message(s, r, "vendors", "support_queries", "query",
                "Please enter your Query.", "Your query has been sent to our support team (ticket no. %s)."));
        s.on("customer_support_query_mail", r -> message(s, r, "customers", "support_queries", "query",
                "Please enter your Query.", "Your query has been sent to our support team (ticket no. %s)."));
        s.on("get_page_data", r -> {
            Map<String, Object> page = s.find("pages", "page", "about_us");
            return page == null ? fail("Page not found") : ok("error_msg", page.get("content"));
        });
    }

    // ----- helpers -----

    private static Map<String, Object> vendor(ApiServer s, String id) {
        return id.isEmpty() ? null : s.find("vendors", "id", id);
    }

    private static String str(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /**
     * What the platform owes the vendor: the money its customers paid through the platform (the wallet part
     * of "wallet" sales, the whole amount of "online" and "premium" sales) less the settlement requests that
     * were not rejected.
     */
    private static double due(ApiServer s, String partner) {
        double total = 0;
        for (Map<String, Object> sale : s.where("sales", x -> partner.equals(x.get("partner_id")))) {
            String mode = str(sale, "payment_mode");
            if (mode.equals("wallet")) total += num(sale.get("wallet_used"));
            else if (mode.equals("online") || mode.equals("premium")) total += num(sale.get("shopping_amount"));
        }
        for (Map<String, Object> st : s.where("settlements", x -> partner.equals(x.get("partner_id"))))
            if (!st.get("status").equals("Rejected")) total -= num(st.get("amount"));
        return Math.max(0, total);
    }

    /** "dd-MM-yyyy" (the app's pickers) or "yyyy-MM-dd" to "yyyy-MM-dd"; null when it is no date. */
    private static String day(String text) {
        for (String f : new String[]{"dd-MM-yyyy", "yyyy-MM-dd"}) {
            SimpleDateFormat in = new SimpleDateFormat(f);
            in.setLenient(false);
            try {
                if (text.length() == 10) return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(text));
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    private static String shown(Object ymd) {
        String d = String.valueOf(ymd);
        return d.substring(8, 10) + "-" + d.substring(5, 7) + "-" + d.substring(0, 4);
    }

    private static boolean current(Map<String, Object> o) {
        String today = ApiServer.today();
        return str(o, "start_date").compareTo(today) <= 0 && str(o, "end_date").compareTo(today) >= 0;
    }

    /** Checks the offer that the app sent and writes it into o; returns the refusal message, or null. */
    private static String fillOffer(Map<String, Object> o, ApiServer.Req r) {
        String type = r.s("offer_type"), from = day(r.s("start_date")), to = day(r.s("end_date"));
        if (!type.equals("Text") && !type.equals("Image") && !type.equals("Video")) return "Please select the offer type";
        if (from == null) return "Please Select Start Date.";
        if (to == null) return "Please Select End Date.";
        if (to.compareTo(from) < 0) return "The end date must not be before the start date";
        String image = r.files.getOrDefault("offer_image", type.equals(str(o, "offer_type")) ? str(o, "offer_image") : "");
        String video = r.files.getOrDefault("offer_video", type.equals(str(o, "offer_type")) ? str(o, "offer_video") : "");
        if (type.equals("Text") && r.s("offer_text").isEmpty()) return "Please enter the offer text";
        if (type.equals("Image") && image.isEmpty()) return "Please select the offer image";
        if (type.equals("Video") && video.isEmpty()) return "Please select the offer video (MP4)";
        o.put("offer_type", type);
        o.put("offer_text", r.s("offer_text"));
        o.put("offer_image", type.equals("Image") ? image : "");
        o.put("offer_video", type.equals("Video") ? video : "");
        o.put("start_date", from);
        o.put("end_date", to);
        return null;
    }

    /** The vendor's offers, newest first: all of them for the vendor, those running today for customers. */
    private static Map<String, Object> offers(ApiServer s, String partner, boolean forCustomer) {
        Map<String, Object> v = vendor(s, partner);
        if (v == null) return fail("Vendor not found");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : s.where("offers", o -> partner.equals(o.get("partner_id")) && (!forCustomer || current(o))))
            list.add(0, map("offer_id", o.get("id"), "offer_type", o.get("offer_type"), "offer_text", o.get("offer_text"),
                    "offer_image", o.get("offer_image"), "offer_video", o.get("offer_video"),
                    "start_date", shown(o.get("start_date")), "end_date", shown(o.get("end_date"))));
        return ok("error_msg", list.isEmpty() ? "No offer found" : "Offers", "vendor_main_image", str(v, "vendor_main_image"),
                "offer_data", list);
    }

    /** Stores a feedback or a support query from a known vendor or customer. */
    private static Map<String, Object> message(ApiServer s, ApiServer.Req r, String users, String table, String key,
                                               String empty, String done) {
        String id = r.s("user_id");
        if (id.isEmpty() || s.find(users, "id", id) == null) return fail("Please log in again");
        if (r.s(key).isEmpty()) return fail(empty);
        Map<String, Object> row = s.insert(table, "user_type", users.equals("vendors") ? "vendor" : "customer",
                "user_id", id, key, r.s(key), "date", ApiServer.now());
        return ok("error_msg", String.format(done, row.get("id")));
    }

    /**
     * The image of the vendor's payment code: a plain PNG card that shows the code text (the vendor's mobile)
     * in seven-segment digits inside a frame; it is not a scannable QR pattern.
     */
    private static byte[] codeCard(String code) throws java.io.IOException {
        int w = 40 + 28 * code.length();
        BufferedImage img = new BufferedImage(w, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, 120);
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, w, 6);
        g.fillRect(0, 114, w, 6);
        g.fillRect(0, 0, 6, 120);
        g.fillRect(w - 6, 0, 6, 120);
        for (int i = 0; i < code.length(); i++) {
            if (!Character.isDigit(code.charAt(i))) continue;
            int x = 20 + 28 * i, y = 30;
            for (char seg : SEGMENTS[code.charAt(i) - '0'].toCharArray()) {
                switch (seg) {
                    case 'a': g.fillRect(x + 3, y, 16, 4); break;
                    case 'b': g.fillRect(x + 18, y + 3, 4, 26); break;
                    case 'c': g.fillRect(x + 18, y + 31, 4, 26); break;
                    case 'd': g.fillRect(x + 3, y + 56, 16, 4); break;
                    case 'e': g.fillRect(x, y + 31, 4, 26); break;
                    case 'f': g.fillRect(x, y + 3, 4, 26); break;
                    default: g.fillRect(x + 3, y + 28, 16, 4); break;
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
