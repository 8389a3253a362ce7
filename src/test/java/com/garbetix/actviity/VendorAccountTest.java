/*
 * Robolectric tests cover vendor accounts through `VendorFlow` helpers and the server's tables.
 * Sign-up needs a mobile verified by OTP. After it, the vendor's `reg_process` stage goes from 1
 * to 3 through the profile and scheme steps. At each stage a login opens a different screen, and
 * only at stage 3 is `ISLOGEDIN` set. Other tests check the order of the sign-up and login checks,
 * refusals from the server and from missing network, and password resets for vendor and customer.
 * The last test covers logging out from the drawer.
 */
package com.garbetix.actviity;

import static com.garbetix.App.text;
import static com.garbetix.App.click;
import static com.garbetix.App.dialog;
import static com.garbetix.VendorFlow.lastOtp;
import static com.garbetix.VendorFlow.loginScreen;
import static com.garbetix.VendorFlow.logIn;
import static com.garbetix.Server.newMobile;
import static com.garbetix.App.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.VendorFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Vendor login, sign-up with mobile OTP, password reset, vendor logout. */
@RunWith(RobolectricTestRunner.class)
public class VendorAccountTest {
    /**
     * Used to read the login flags and user id that the screens store in shared preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void signUpWithOtpThenTheLoginRoutesByStageToTheDashboard() throws Exception {
        // The email is built from the new mobile, so both are fresh for the run.
        String mobile = newMobile(), email = "shop" + mobile + "@mail.in";
        // Returns the registration screen with the mobile already verified by OTP.
        RegistrationActivity reg = VendorFlow.verifiedSignUp(loginScreen(), mobile);
        assertEquals("Verified", text(reg, R.id.verifymob));
        App.type(reg, R.id.et_name, "Asha Verma");
        App.type(reg, R.id.et_email, email);
        App.type(reg, R.id.et_password, "asha12345");
        App.type(reg, R.id.et_referal, "FRIEND7");
        App.click(reg, R.id.termAndCBox);
        App.click(reg, R.id.register_btn);
        App.ok("Registration Completed");
        // The screen that registration starts is the customer dashboard.
        assertEquals(CustomerDashboardActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        // `row` is the server's own map for the vendor; the stage checks after each later step
        // read this same map again.
        Map<String, Object> row = Server.get().find("vendors", "mobile", mobile);
        assertEquals(email, row.get("email"));
        assertEquals("FRIEND7", row.get("ref_code"));
        // A newly registered vendor is at stage `"1"`.
        assertEquals("1", row.get("reg_process"));

        // A stage-1 login opens the profile update.
        Activity profile = logIn(email, "asha12345");
        assertTrue(profile instanceof UpdateProfileActivity);
        // The login stores the vendor's id even at stage 1.
        assertEquals(row.get("id"), SharedPreference.getSharedPreferenceString(app, "USERID", ""));
        // At stage 1 the logged-in flag stays false.
        assertFalse(SharedPreference.getSharedPreferenceBoolean(app, "ISLOGEDIN", false));
        VendorFlow.fillProfile((UpdateProfileActivity) profile, "Asha Sweets", "4 Mall Road", "122001");
        assertEquals("2", row.get("reg_process"));
        // Pin code `122001` sets the city to Gurgaon on the server.
        assertEquals("Gurgaon", row.get("city_name"));

        // Logging in by mobile instead of email works too; at stage 2 it opens the scheme setup,
        // and filling it moves the vendor to stage `"3"`.
        VendorFlow.fillScheme((ConfigureSchemeCustomer) logIn(mobile, "asha12345"), "4");
        assertEquals("3", row.get("reg_process"));
        // Only at stage 3 does login reach the dashboard and set `ISLOGEDIN`.
        Activity dash = logIn(mobile, "asha12345");
        assertTrue(dash instanceof DashBoardActivity);
        assertTrue(SharedPreference.getSharedPreferenceBoolean(app, "ISLOGEDIN", false));
        // The greeting uses the business name from the profile, not the person's name.
        assertEquals("Hi, Asha Sweets", text(dash, R.id.user_name));
        // The next start of the app goes straight to the dashboard.
        SplashActivity splash = App.start(SplashActivity.class);
        // 5000 lets the splash's delay pass before the next screen is checked.
        App.runFor(5000);
        App.next(splash, DashBoardActivity.class);
    }

    @Test
    public void signUpChecksTheFormTheOtpAndATakenMobile() throws Exception {
        LoginActivity login = loginScreen();
        RegistrationActivity reg = App.open(login, R.id.singUp, RegistrationActivity.class);
        // Checks come in order: mobile, verification, name, password, length, then terms.
        assertEquals("Please Enter your mobile number.", App.popupAfter(reg, R.id.register_btn));
        String mobile = newMobile();
        App.type(reg, R.id.et_mobile, mobile);
        assertEquals("Please Verify your mobile number.", App.popupAfter(reg, R.id.register_btn));
        App.click(reg, R.id.verifymob);
        Dialog otp = dialog(R.id.firstPinView);
        ((TextView) otp.findViewById(R.id.firstPinView)).setText(lastOtp(mobile).equals("1234") ? "4321" : "1234");
        click(otp, R.id.btn_submit);
        App.ok("Wrong OTP");
        // After a wrong OTP the button still reads "Verify".
        assertEquals("Verify", text(reg, R.id.verifymob));
        App.click(reg, R.id.verifymob);
        otp = dialog(R.id.firstPinView);
        click(otp, R.id.resendOTP);
        // Waits for the resend to be confirmed, so the OTP entered next is the latest one sent.
        App.runUntil("the resent OTP", () -> "OTP Resent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) otp.findViewById(R.id.firstPinView)).setText(lastOtp(mobile));
        click(otp, R.id.btn_submit);
        assertEquals("Please Enter Name.", App.popupAfter(reg, R.id.register_btn));
        App.type(reg, R.id.et_name, "Ravi");
        assertEquals("Please Enter Password.", App.popupAfter(reg, R.id.register_btn));
        App.type(reg, R.id.et_password, "short");
        // `"short"` has five characters, fewer than the eight required.
        assertEquals("Password must be 8 character long.", App.popupAfter(reg, R.id.register_btn));
        App.type(reg, R.id.et_password, "longenough");
        assertEquals("Please accept Our Terms & Condition.", App.popupAfter(reg, R.id.register_btn));
        App.click(reg, R.id.termsAndCText);
        // The terms link opens a screen headed with the terms title.
        assertEquals("Terms & Condition", shadowOf(reg).getNextStartedActivity().getStringExtra("Heading"));
        App.click(reg, R.id.termAndCBox);
        App.click(reg, R.id.register_btn);
        App.ok("Registration Completed");

        // The same mobile again: the server refuses its OTP; with no network nothing opens.
        login = loginScreen();
        App.click(login, R.id.singUp);
        reg = (RegistrationActivity) App.next(login, RegistrationActivity.class);
        App.type(reg, R.id.et_mobile, mobile);
        App.click(reg, R.id.verifymob);
        App.ok("Mobile Number Already register.");
        // `reg` is assigned twice, so a final copy is needed to use it inside the lambda.
        RegistrationActivity offline = reg;
        App.offline(() -> {
            App.click(offline, R.id.verifymob);
            VendorFlow.settle(offline);
        });
        // Offline, the mobile stays unverified.
        assertEquals("Verify", text(reg, R.id.verifymob));
    }

    @Test
    public void loginChecksItsInputAndShowsTheServersRefusal() throws Exception {
        LoginActivity login = loginScreen();
        // Login checks the id first, then the password.
        assertEquals("Please Enter Email Id/Mobile Number", App.popupAfter(login, R.id.login_btn));
        App.type(login, R.id.et_email, "not an address");
        assertEquals("Please Enter Password", App.popupAfter(login, R.id.login_btn));
        TextView pass = login.findViewById(R.id.et_pass);
        // An ACTION_UP touch one pixel inside the password field's right edge, with the field
        // empty, is answered with the "Password First" popup.
        pass.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pass.getRight() - 1, 5, 0));
        assertEquals("Please Enter Password First", popup());
        App.type(login, R.id.et_pass, "whatever1");
        // `"not an address"` is neither an email nor a mobile, so it fails only once a password is
        // present.
        assertEquals("Please Enter valid Email Id/Mobile Number", App.popupAfter(login, R.id.login_btn));
        App.type(login, R.id.et_email, newMobile());
        // Clears App's record of started screens before the refused login.
        App.forgetStarted();
        App.click(login, R.id.login_btn);
        // An unregistered mobile is refused with the server's message.
        App.ok("is not registered with us");
        App.offline(() -> {
            App.click(login, R.id.login_btn);
            VendorFlow.settle(login);
        });
        // Neither the refused login nor the offline one starts a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void vendorAndCustomerResetTheirPasswordsWithAnOtp() throws Exception {
        String mobile = newMobile();
        // The vendor exists with an old password that the reset replaces.
        VendorFlow.signUp(loginScreen(), mobile, "Neha", "oldpass99");
        ForgotPassword f = resetScreen(VendorFlow.loginScreen());
        assertEquals("Please Enter Mobile Number", App.popupAfter(f, R.id.forngotNumberBtn));
        App.type(f, R.id.et_NumberF, "98765");
        // Five digits fail the mobile check before any OTP is sent.
        assertEquals("Please Enter Valid Mobile Number", App.popupAfter(f, R.id.forngotNumberBtn));
        App.type(f, R.id.et_NumberF, mobile);
        App.click(f, R.id.forngotNumberBtn);
        App.runUntil("the OTP step", () -> f.findViewById(R.id.layout2).isShown());
        assertEquals("Please Enter OTP", App.toastAfter(f, R.id.submitOTPForgot));
        // The same trick as in sign-up gives a wrong OTP.
        App.type(f, R.id.forgotPinView, lastOtp(mobile).equals("1234") ? "4321" : "1234");
        App.click(f, R.id.submitOTPForgot);
        App.ok("Invalid OTP");
        App.type(f, R.id.forgotPinView, lastOtp(mobile));
        App.click(f, R.id.submitOTPForgot);
        App.runUntil("the new password step", () -> f.findViewById(R.id.layout3).isShown());
        // The new-password step checks new, then confirm, then that they match.
        assertEquals("Please Enter New Password", App.popupAfter(f, R.id.forgotResetPassword));
        App.type(f, R.id.newPasswordF, "newpass77");
        assertEquals("Please Confirm Password", App.popupAfter(f, R.id.forgotResetPassword));
        App.type(f, R.id.confirmPasswordF, "newpass78");
        assertEquals("Password Does Not Match", App.popupAfter(f, R.id.forgotResetPassword));
        App.type(f, R.id.confirmPasswordF, "newpass77");
        App.click(f, R.id.forgotResetPassword);
        App.ok("Password Updated Successfully");
        assertTrue(f.isFinishing());
        // The new password logs in; the vendor is still at stage 1, so the profile screen opens.
        assertTrue(logIn(mobile, "newpass77") instanceof UpdateProfileActivity);

        // A mobile that no vendor has gets no further than the OTP check.
        String stranger = newMobile();
        // For a vendor reset, an unknown mobile still passes the number step and gets an OTP.
        ForgotPassword g = otpStep(resetScreen(loginScreen()), stranger);
        App.type(g, R.id.forgotPinView, lastOtp(stranger));
        App.click(g, R.id.submitOTPForgot);
        // The refusal comes only after the right OTP is submitted.
        App.ok("Mobile Number Not Registered");

        // The customer's reset, from the customer login.
        String cm = newMobile();
        // `insert` returns the stored row, which is read later to see the new password.
        Map<String, Object> c = Server.get().insert("customers", "name", "Kiran", "mobile", cm, "email", "",
                "password", "cust1234", "first_login", "0", "reg_date", "2024-01-01");
        ForgotPassword h = otpStep(resetScreen(customerLogin()), cm);
        App.type(h, R.id.forgotPinView, lastOtp(cm));
        App.click(h, R.id.submitOTPForgot);
        App.runUntil("the new password step", () -> h.findViewById(R.id.layout3).isShown());
        App.type(h, R.id.newPasswordF, "kiran999");
        App.type(h, R.id.confirmPasswordF, "kiran999");
        App.click(h, R.id.forgotResetPassword);
        App.ok("Password Updated Successfully");
        // The customer's reset changes the password in that same row.
        assertEquals("kiran999", c.get("password"));
        ForgotPassword k = resetScreen(customerLogin());
        App.type(k, R.id.et_NumberF, newMobile());
        App.click(k, R.id.forngotNumberBtn);
        // For customers an unknown mobile is refused already at the number step, unlike the vendor
        // reset.
        App.ok("Customer's Mobile Number Not Registered...");
    }

    private static Activity customerLogin() throws Exception {
        // Reaches the customer login through the intro's customer button.
        return VendorFlow.fromIntro(R.id.customer_login, LoginCustomerActivity.class);
    }

    private static ForgotPassword resetScreen(Activity login) throws Exception {
        return App.open(login, R.id.forgotPassword, ForgotPassword.class);
    }

    /** The reset screen at its OTP step for the mobile. */
    private static ForgotPassword otpStep(ForgotPassword f, String mobile) throws Exception {
        App.type(f, R.id.et_NumberF, mobile);
        App.click(f, R.id.forngotNumberBtn);
        // Returns only once the OTP layout is shown, so callers can type the OTP at once.
        App.runUntil("the OTP step", () -> f.findViewById(R.id.layout2).isShown());
        return f;
    }

    @Test
    public void vendorLogsOutFromTheDrawerBackToTheSplash() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        App.drawer(v.dashboard, "Log Out");
        // Answering "No" leaves the vendor logged in.
        App.answer(R.id.no_Button);
        assertTrue(SharedPreference.getSharedPreferenceBoolean(app, "ISLOGEDIN", false));
        App.drawer(v.dashboard, "Log Out");
        // "Yes" logs out: the splash opens, the flag and user id are cleared, and the dashboard
        // finishes.
        App.answer(R.id.yes_Button);
        App.await(v.dashboard, SplashActivity.class);
        assertFalse(SharedPreference.getSharedPreferenceBoolean(app, "ISLOGEDIN", false));
        assertEquals("", SharedPreference.getSharedPreferenceString(app, "USERID", ""));
        assertTrue(v.dashboard.isFinishing());
    }
}
