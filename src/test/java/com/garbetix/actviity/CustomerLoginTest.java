/*
 * Robolectric tests of customer login and sign-up against the server. A known mobile is asked for
 * its password. A mobile created at a shop with first_login "1" goes through an OTP dialog into
 * the profile form. An unknown mobile is sent to an OTP verify screen and then to registration,
 * and the sign-up link verifies the mobile on the form itself. OTPs are read with
 * CustomerFlow.otpSentTo, and each test ends by checking the customers row the app wrote.
 */
package com.garbetix.actviity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.ApiServer;

/** Customer login (password, first login with OTP and profile) and sign-up with OTP. */
@RunWith(RobolectricTestRunner.class)
public class CustomerLoginTest {

    /**
     * Types the mobile into the login field and presses login; the caller checks what follows.
     */
    private static void submit(LoginCustomerActivity login, String mobile) {
        App.type(login, R.id.et_email, mobile);
        App.click(login, R.id.login_btn);
    }

    private static void waitForPassword(LoginCustomerActivity login) throws InterruptedException {
        // A known mobile reveals the password layout, and the title must read Login.
        App.runUntil("the password field", () -> login.findViewById(R.id.passwordLayout).getVisibility() == View.VISIBLE);
        assertEquals("Login", ((TextView) login.findViewById(R.id.logintxt)).getText().toString());
    }

    @Test
    public void knownNumberLogsInWithItsPassword() throws Exception {
        CustomerFlow c = CustomerFlow.registerAndLogIn("Asha Verma");
        CustomerFlow.logOut(c.home);
        LoginCustomerActivity login = CustomerFlow.loginScreen();
        assertEquals("Please Enter Mobile Number", App.popupAfter(login, R.id.login_btn));
        submit(login, "+91" + c.mobile);
        // Both a +91-prefixed number and a five-digit number give the same validity popup.
        assertEquals("Please Enter Valid Mobile Number", App.popup());
        submit(login, "98765");
        assertEquals("Please Enter Valid Mobile Number", App.popup());
        // Offline, submitting a valid mobile leaves the password field hidden.
        App.offline(() -> {
            submit(login, c.mobile);
            App.runFor(1000);
            assertEquals(View.GONE, login.findViewById(R.id.passwordLayout).getVisibility());
        });
        // From Android 10 on only the secure id is read, so login goes on without the phone-state permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        submit(login, c.mobile);
        waitForPassword(login);
        // With the password field shown, an empty password gives a popup, and a wrong one gives
        // the server's invalid message.
        assertEquals("Please Enter Password", App.popupAfter(login, R.id.login_btn));
        App.type(login, R.id.et_pass, "wrong-pass");
        App.click(login, R.id.login_btn);
        App.ok("Invalid password.");
        App.type(login, R.id.et_pass, c.password);
        App.click(login, R.id.login_btn);
        CustomerDashboardActivity home = App.await(login, CustomerDashboardActivity.class);
        assertEquals("Hi, Asha Verma", ((TextView) home.findViewById(R.id.whatsinyourmindHeading)).getText().toString());
        // A successful login stores a non-empty device_id on the customer row.
        assertFalse(Server.get().find("customers", "id", c.custId).get("device_id").toString().isEmpty());
    }

    @Test
    public void customerMadeAtAShopLogsInFirstWithOtpAndProfile() throws Exception {
        String mobile = Server.newMobile();
        // The row that a vendor's sale to a new mobile makes: no password yet, first login pending.
        Map<String, Object> row = Server.get().insert("customers", "name", "Meena Iyer", "mobile", mobile, "email", "",
                "password", "", "first_login", "1", "reg_date", ApiServer.today());
        // Any password is accepted here, because the row's first_login "1" leads into an OTP
        // dialog instead.
        LoginCustomerActivity login = CustomerFlow.loginScreen();
        submit(login, mobile);
        waitForPassword(login);
        App.type(login, R.id.et_pass, "anything");
        App.click(login, R.id.login_btn);
        Dialog otp = App.dialog("Resend");
        ((TextView) otp.findViewById(R.id.firstPinView)).setText("0000");
        // A wrong code is refused first; then the real code from otpSentTo opens the profile form.
        App.click(otp, R.id.btn_submit);
        App.ok("Wrong OTP");
        ((TextView) otp.findViewById(R.id.firstPinView)).setText(CustomerFlow.otpSentTo(mobile));
        App.click(otp, R.id.btn_submit);
        // The form is titled Update Profile, with the name prefilled and the mobile field
        // disabled.
        RegistrationCustomerActivity form = (RegistrationCustomerActivity) App.next(login, RegistrationCustomerActivity.class);
        assertEquals("Update Profile", ((TextView) form.findViewById(R.id.headerText)).getText().toString());
        assertEquals("Meena Iyer", ((TextView) form.findViewById(R.id.et_name)).getText().toString());
        assertFalse(form.findViewById(R.id.et_mobile).isEnabled());
        App.type(form, R.id.et_password, "meena@2024");
        // Pin 560001 is checked below as state Karnataka and city Bengaluru.
        CustomerFlow.choosePlace(form, "560001");
        App.type(form, R.id.et_address, "4 MG Road");
        App.click(form, R.id.register_btn);
        App.ok("Profile Updated Successfully");
        App.await(form, CustomerDashboardActivity.class);
        // Saving sets first_login to "0" and stores the password and address on the same row.
        assertEquals("0", row.get("first_login"));
        assertEquals("meena@2024", row.get("password"));
        assertEquals("4 MG Road", row.get("address"));
        assertEquals("Karnataka", row.get("state"));
        assertEquals(Server.get().find("cities", "name", "Bengaluru").get("id"), row.get("city_id"));
    }

    @Test
    public void newNumberSignsUpWithTheOtpSentToIt() throws Exception {
        String mobile = Server.newMobile();
        LoginCustomerActivity login = CustomerFlow.loginScreen();
        // An email-like entry for an unknown user is refused with a request for a mobile number.
        submit(login, mobile + "@mail.example.in");
        App.ok("Please sign up with your 10-digit mobile number.");
        submit(login, mobile);
        VerifyCustomerScreen verify = App.await(login, VerifyCustomerScreen.class);
        String first = CustomerFlow.otpSentTo(mobile);
        App.click(verify, R.id.resentOTP);
        ApiServer s = Server.get();
        // The resend must add a second customer_otps row for this mobile before the old code is
        // tried.
        App.runUntil("a new OTP", () -> s.where("customer_otps", o -> mobile.equals(o.get("mobile"))).size() == 2);
        // Types the first OTP when it differs from the latest, otherwise 0000; either way the code
        // is expected to be refused.
        App.type(verify, R.id.et_otp_v, first.equals(CustomerFlow.otpSentTo(mobile)) ? "0000" : first);
        App.click(verify, R.id.verify_btn);
        App.ok("Invalid OTP, please try again.");
        App.type(verify, R.id.et_otp_v, CustomerFlow.otpSentTo(mobile));
        App.click(verify, R.id.verify_btn);
        RegistrationCustomerActivity form = App.await(verify, RegistrationCustomerActivity.class);
        assertEquals(mobile, ((TextView) form.findViewById(R.id.et_mobile)).getText().toString());
        // The checks run in order: name, a password of at least 8 characters ("short" has 5), a
        // pincode, a valid pincode ("1220" has 4 digits), then an address.
        assertEquals("Please Enter Name.", App.popupAfter(form, R.id.register_btn));
        App.type(form, R.id.et_name, "Kiran Rao");
        App.type(form, R.id.et_password, "short");
        assertEquals("Password must be 8 character long.", App.popupAfter(form, R.id.register_btn));
        App.type(form, R.id.et_password, "kiran-2024");
        assertEquals("Please Enter Pincode.", App.popupAfter(form, R.id.register_btn));
        App.type(form, R.id.et_pincode, "1220");
        assertEquals("Please Enter Valid Pincode.", App.popupAfter(form, R.id.register_btn));
        // The pin code button gives its own message for the same 4-digit pin.
        assertEquals("Please Enter Valid Pin Code", App.popupAfter(form, R.id.pinCodeSubmitREGPAGE));
        CustomerFlow.choosePlace(form, "122002");
        assertEquals("Please Enter Address.", App.popupAfter(form, R.id.register_btn));
        App.type(form, R.id.et_address, "7 Sector Road");
        App.type(form, R.id.et_referal, "NOSUCH1");
        App.click(form, R.id.register_btn);
        // An unknown referral code blocks registration.
        App.ok("Invalid referral code.");
        // The copy icon puts a code on the clipboard, which is pasted back as the referral, and
        // registration then succeeds.
        App.click(form, R.id.copy_refImg);
        ClipboardManager clip = (ClipboardManager) form.getSystemService(Context.CLIPBOARD_SERVICE);
        App.type(form, R.id.et_referal, clip.getPrimaryClip().getItemAt(0).getText().toString());
        App.click(form, R.id.register_btn);
        App.await(form, CustomerDashboardActivity.class);
        Map<String, Object> row = Server.get().find("customers", "mobile", mobile);
        assertEquals("Kiran Rao", row.get("name"));
        assertEquals("Haryana", row.get("state"));
        // The new referral code starts with the first four letters of the name, upper-cased; no
        // OTP row is left for the mobile.
        assertTrue(row.get("referral_code").toString().startsWith("KIRA"));
        assertNull(Server.get().find("customer_otps", "mobile", mobile));
    }

    @Test
    public void signUpLinkVerifiesTheMobileOnTheForm() throws Exception {
        CustomerFlow referrer = CustomerFlow.registerAndLogIn("Dev Anand");
        CustomerFlow.logOut(referrer.home);
        LoginCustomerActivity login = CustomerFlow.loginScreen();
        RegistrationCustomerActivity form = App.open(login, R.id.singUp, RegistrationCustomerActivity.class);
        assertEquals("Please Enter your mobile number.", App.popupAfter(form, R.id.register_btn));
        App.type(form, R.id.et_mobile, referrer.mobile);
        // The form needs a mobile number first and then its verification before it will register.
        assertEquals("Please Verify your mobile number.", App.popupAfter(form, R.id.register_btn));
        App.click(form, R.id.verifymob);
        // Verifying a mobile that already has an account is refused.
        App.ok("Mobile Number Already register.");
        String mobile = Server.newMobile();
        App.type(form, R.id.et_mobile, mobile);
        App.click(form, R.id.verifymob);
        Dialog otp = App.dialog("Resend");
        ((TextView) otp.findViewById(R.id.firstPinView)).setText("0000");
        App.click(otp, R.id.btn_submit);
        App.ok("Wrong OTP");
        // After the wrong code, the verify button is pressed again to get a fresh dialog for the
        // right code.
        App.click(form, R.id.verifymob);
        otp = App.dialog("Resend");
        ((TextView) otp.findViewById(R.id.firstPinView)).setText(CustomerFlow.otpSentTo(mobile));
        App.click(otp, R.id.btn_submit);
        assertEquals("Verified", ((TextView) form.findViewById(R.id.verifymob)).getText().toString());
        App.type(form, R.id.et_name, "Nisha Gupta");
        App.type(form, R.id.et_password, "nisha-2024");
        CustomerFlow.choosePlace(form, CustomerFlow.PINCODE);
        App.type(form, R.id.et_address, "9 Lake View");
        String code = Server.get().find("customers", "id", referrer.custId).get("referral_code").toString();
        App.type(form, R.id.et_referal, code);
        App.click(form, R.id.register_btn);
        App.await(form, CustomerDashboardActivity.class);
        // Registering with the referrer's code stores the referrer's id in referred_by.
        assertEquals(referrer.custId, Server.get().find("customers", "mobile", mobile).get("referred_by"));
    }
}
