/*
 * Robolectric tests that drive the customer's account screens against the in-process API server:
 * editing the profile and password, saving bank details, and uploading KYC documents and then
 * seeing how they were reviewed. Each test registers and logs in a fresh customer through
 * CustomerFlow and opens a screen from the dashboard. It then submits incomplete input step by
 * step, so each validation message appears in turn. Finally it submits valid input and checks the
 * row the server stored. Server rows come from ApiServer.find, and the tests rely on that map
 * being the live row: they assert on it after later changes, and they write to it to stand for the
 * back office's review.
 */
package com.garbetix.actviity;

import static com.garbetix.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import server.ApiServer;

/** Profile and password, bank details, KYC of the customer. */
@RunWith(RobolectricTestRunner.class)
public class CustomerProfileTest {

    /**
     * Opens the Account screen from the dashboard drawer and waits until the profile has loaded.
     * Loading is judged by the update button being visible and the mobile field being filled, so
     * callers read server values rather than empty defaults.
     */
    private static UpdateCustomerActivity account(CustomerDashboardActivity home) throws Exception {
        UpdateCustomerActivity account = App.drawer(home, "Account", UpdateCustomerActivity.class);
        App.runUntil("the profile", () -> account.findViewById(R.id.updateProfile).getVisibility() == View.VISIBLE
                && !text(account, R.id.et_mobile).isEmpty());
        return account;
    }

    /** Opens the change-password dialog, fills it and presses its button. */
    private static Dialog changePassword(Activity account, String old, String neu, String confirm) throws Exception {
        // The button has to show the dialog first, because the next line finds the open dialog
        // through the id of its submit button.
        App.click(account, R.id.customerchangePass);
        Dialog d = App.dialog(R.id.changepass_btn);
        ((TextView) d.findViewById(R.id.old_pass_et)).setText(old);
        ((TextView) d.findViewById(R.id.newpass_et)).setText(neu);
        ((TextView) d.findViewById(R.id.confirmpass_et)).setText(confirm);
        // The dialog is returned so a caller can check whether it stayed open after the press, as
        // the wrong-old-password case does.
        App.click(d, R.id.changepass_btn);
        return d;
    }

    @Test
    public void customerEditsTheProfileAndChangesThePassword() throws Exception {
        ApiServer s = Server.get();
        // The email is built from a fresh mobile number so that it is unique on the shared server;
        // it becomes the address already taken by another customer.
        String taken = Server.newMobile() + "@mail.example.in";
        s.insert("customers", "name", "Other Customer", "mobile", Server.newMobile(), "email", taken,
                "password", "", "first_login", "1", "reg_date", ApiServer.today());
        CustomerFlow c = CustomerFlow.registerAndLogIn("Asha Rao");
        UpdateCustomerActivity account = account(c.home);
        // The form is prefilled from the server with the name and mobile given at registration.
        assertEquals("Asha Rao", text(account, R.id.et_name));
        assertEquals(c.mobile, text(account, R.id.et_mobile));
        App.type(account, R.id.et_name, "");
        // A blank name is rejected by the screen itself with a popup.
        assertEquals("Please Enter Name.", App.popupAfter(account, R.id.updateProfile));
        App.type(account, R.id.et_name, "Asha Rani");
        App.type(account, R.id.et_email, taken);
        App.click(account, R.id.updateProfile);
        // The email belongs to the customer inserted above, so the update fails and the app shows
        // only its generic message.
        App.ok("Something went wrong please try again later.");
        App.type(account, R.id.et_email, "asha.rani@mail.example.in");
        // Choosing the place by pin code is what sets state and city; the asserts below check both
        // against the server's city row looked up by name.
        CustomerFlow.choosePlace(account, "400001");
        App.click(account, R.id.updateProfile);
        App.ok("Profile Updated Successfully");
        // A successful update leaves the account screen for the dashboard.
        CustomerDashboardActivity home = App.await(account, CustomerDashboardActivity.class);
        Map<String, Object> row = s.find("customers", "id", c.custId);
        assertEquals("Asha Rani", row.get("name"));
        assertEquals("asha.rani@mail.example.in", row.get("email"));
        assertEquals("Maharashtra", row.get("state"));
        assertEquals(s.find("cities", "name", "Mumbai").get("id"), row.get("city_id"));
        assertEquals("400001", row.get("pincode"));
        // The dashboard's greeting updates asynchronously, so the test waits for it instead of
        // asserting once.
        App.runUntil("the new name on the home", () -> App.texts(home.getWindow().getDecorView()).contains("Hi, Asha Rani"));

        account = account(home);
        // Each call fills one more field validly, so each popup is the next check in order: old
        // empty, new empty, new too short ("abc" is 3 characters, under six), confirm empty, then
        // mismatch.
        changePassword(account, "", "", "");
        assertEquals("Please enter your old password.", App.popup());
        changePassword(account, "x", "", "");
        assertEquals("Please enter your New password.", App.popup());
        changePassword(account, "x", "abc", "");
        assertEquals("Password must be minimum six character long.", App.popup());
        changePassword(account, "x", "newpass1", "");
        assertEquals("Please enter password again.", App.popup());
        changePassword(account, "x", "newpass1", "newpass2");
        assertEquals("Password not match...", App.popup());
        // With every field valid the dialog closes and the request goes out; the server's refusal
        // of a wrong old password then comes back as a message to acknowledge.
        assertFalse(changePassword(account, "wrong-old", "newpass1", "newpass1").isShowing());
        App.ok("Old password does not match.");
        // The password the customer registered with passes the old-password check.
        changePassword(account, c.password, "newpass1", "newpass1");
        App.ok("Password changed successfully.");
        // The row was fetched before the change, so this assert works only because find returned
        // the live map; the new password is stored as typed.
        assertEquals("newpass1", row.get("password"));
    }

    @Test
    public void customerSavesBankDetails() throws Exception {
        CustomerFlow c = CustomerFlow.registerAndLogIn("Manoj Pillai");
        UpdateCustomerActivity account = account(c.home);
        App.click(account, R.id.updateCustomerBankTv);
        UpdateCustomerBankActivity bank = App.await(account, UpdateCustomerBankActivity.class);
        // The save button becomes visible only once the form has loaded.
        App.runUntil("the bank form", () -> bank.findViewById(R.id.saveBtn).getVisibility() == View.VISIBLE);
        // The three arrays are parallel: index i pairs a field, the value that fills it, and the
        // message shown while it is the first empty field.
        int[] fields = {R.id.bankAcNumberEt, R.id.bankName, R.id.branchName, R.id.AcHNameEt, R.id.ifscCodeEt};
        String[] values = {"50100234567890", "HDFC Bank", "Sector 14, Gurgaon", "Manoj Pillai", "HDFC12"};
        String[] checks = {"Please enter Bank Account Number.", "Please enter Bank Name.", "Please enter Branch Name.",
                "Please enter Account Holder Name Name.", "Please enter Bank IFSC Code."};
        // On pass i the fields before i are filled, so saving reports field i as missing; the
        // field is then filled. After five passes every field holds a value.
        for (int i = 0; i < fields.length; i++) {
            App.click(bank, R.id.saveBtn);
            assertEquals(checks[i], App.popup());
            App.type(bank, fields[i], values[i]);
        }
        App.click(bank, R.id.saveBtn);
        // A present but malformed IFSC code passes the emptiness checks and fails only the later
        // format check.
        App.ok("Please enter a valid IFSC Code.");
        // A lower-case code is accepted; the assert below shows the server stores it upper-cased.
        App.type(bank, R.id.ifscCodeEt, "hdfc0001234");
        App.click(bank, R.id.saveBtn);
        App.ok("Bank details updated successfully.");
        // Saving successfully finishes the bank screen.
        assertTrue(bank.isFinishing());
        Map<String, Object> row = Server.get().find("customers", "id", c.custId);
        assertEquals("50100234567890", row.get("bank_ac_no"));
        assertEquals("HDFC0001234", row.get("bank_ifsc"));

        App.click(account, R.id.updateCustomerBankTv);
        UpdateCustomerBankActivity again = App.await(account, UpdateCustomerBankActivity.class);
        // Reopening loads the saved details back from the server, so the test waits for the IFSC
        // field rather than reading it at once.
        App.runUntil("the saved details", () -> "HDFC0001234".equals(text(again, R.id.ifscCodeEt)));
        assertEquals("Sector 14, Gurgaon", text(again, R.id.branchName));
    }

    /** Presses the upload button and answers the picker with a photo from the phone's gallery. */
    private static void pick(KYC_Customer kyc, int button, String name) {
        App.click(kyc, button);
        // This is the gallery picker intent that the upload button started.
        Intent picker = shadowOf(kyc).getNextStartedActivity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A small real PNG is encoded in memory, so whatever the screen reads from the URI decodes
        // as an image.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media.gallery/images/" + name);
        // The supplier builds a new stream on each call, so the screen can open the URI more than
        // once.
        shadowOf(kyc.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        // The URI is delivered as a successful picker result, just as a gallery app would return
        // it.
        shadowOf(kyc).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /**
     * Picks the three images in the order that the KYC screen checks them.
     */
    private static void pickAll(KYC_Customer kyc) throws Exception {
        pick(kyc, R.id.uploadPAN, "pan.png");
        pick(kyc, R.id.uploadADHARFRONT, "front.png");
        pick(kyc, R.id.uploadADHARBACK, "back.png");
    }

    private static KYC_Customer openKyc(CustomerDashboardActivity home) throws Exception {
        return App.drawer(home, "KYC", KYC_Customer.class);
    }

    /**
     * These checks use toasts, so the latest toast is read instead of a popup.
     */
    private static void submitExpecting(KYC_Customer kyc, String toast) {
        App.click(kyc, R.id.submit_cust_kyc);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerUploadsKycAndSeesItsReview() throws Exception {
        CustomerFlow c = CustomerFlow.registerAndLogIn("Vikram Singh");
        KYC_Customer kyc = openKyc(c.home);
        submitExpecting(kyc, "Please Enter Pan Number");
        // A lower-case PAN passes the presence check but not the format check; the upper-case form
        // on the next step passes both.
        App.type(kyc, R.id.panNUM, "abcde1234f");
        submitExpecting(kyc, "Please Enter Valid Pan Number");
        App.type(kyc, R.id.panNUM, "ABCDE1234F");
        submitExpecting(kyc, "Please Enter Adhar Number");
        // This number is present but too short, and it is accepted until every image has been
        // picked; its length check runs only after the image checks.
        App.type(kyc, R.id.adharNUM, "1234 5678");
        submitExpecting(kyc, "Please Select Pan Image");
        pick(kyc, R.id.uploadPAN, "pan.png");
        submitExpecting(kyc, "Please Select Adhar Front Image");
        pick(kyc, R.id.uploadADHARFRONT, "front.png");
        submitExpecting(kyc, "Please Select Adhar Back Image");
        pick(kyc, R.id.uploadADHARBACK, "back.png");
        App.click(kyc, R.id.submit_cust_kyc);
        App.ok("Please Enter Valid Adhar Number");
        App.type(kyc, R.id.adharNUM, "123456789012");
        // After the rejected submit, all three images are picked again before the next submit.
        pickAll(kyc);
        App.click(kyc, R.id.submit_cust_kyc);
        App.ok("KYC documents submitted successfully");
        assertTrue(kyc.isFinishing());
        Map<String, Object> row = Server.get().find("customers", "id", c.custId);
        // A new upload is stored as awaiting review, with the PAN number as typed.
        assertEquals("Pending", row.get("kyc_upload_status"));
        assertEquals("ABCDE1234F", row.get("pan_number"));
        // The stored back-image value is a URL that the server serves; reading it proves the
        // upload reached the server.
        try (InputStream in = new URL(row.get("aadhar_back_image").toString()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        // While the documents are pending, the screen only shows the review message and then
        // finishes.
        KYC_Customer pending = openKyc(c.home);
        App.ok("Your KYC documents are under review.");
        assertTrue(pending.isFinishing());
        // The back office reviews the documents.
        row.put("kyc_upload_status", "Rejected");
        // Once rejected, the screen shows the back office's reason and stays open so the customer
        // can upload again.
        row.put("kyc_reject_msg", "The PAN photo is not readable.");
        KYC_Customer rejected = openKyc(c.home);
        App.ok("The PAN photo is not readable.");
        assertFalse(rejected.isFinishing());
        // After approval, with both status columns set, the screen shows the verified view and
        // text.
        row.put("kyc_upload_status", "Approved");
        row.put("kyc_status", "1");
        KYC_Customer approved = openKyc(c.home);
        App.runUntil("the verified mark", () -> approved.findViewById(R.id.verifyView).getVisibility() == View.VISIBLE);
        assertEquals("Your KYC is verified.", text(approved, R.id.verifyText));
    }
}
