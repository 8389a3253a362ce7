package com.garbetix.actviity;

import static com.garbetix.VendorFlow.click;
import static com.garbetix.VendorFlow.dialog;
import static com.garbetix.VendorFlow.lastOtp;
import static com.garbetix.VendorFlow.loginScreen;
import static com.garbetix.VendorFlow.logIn;
import static com.garbetix.VendorFlow.message;
import static com.garbetix.VendorFlow.newMobile;
import static com.garbetix.VendorFlow.popup;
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

/** J03 vendor login, J04 sign-up with mobile OTP, J05 password reset, J08 vendor logout. */
@RunWith(RobolectricTestRunner.class)
public class VendorAccountTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signUpWithOtpThenTheLoginRoutesByStageToTheDashboard() throws Exception {
        String mobile = newMobile(), email = "shop" + mobile + "@mail.in";
        RegistrationActivity reg = VendorFlow.verifiedSignUp(loginScreen(), mobile);
        assertEquals("Verified", text(reg, R.id.verifymob));
        App.type(reg, R.id.et_name, "Asha Verma");
        App.type(reg, R.id.et_email, email);
        App.type(reg, R.id.et_password, "asha12345");
        App.type(reg, R.id.et_referal, "FRIEND7");
        App.click(reg, R.id.termAndCBox);
        App.click(reg, R.id.register_btn);
        click(message("Registration Completed"), R.id.btn_submit);
        assertEquals(CustomerDashboardActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> row = Server.get().find("vendors", "mobile", mobile);
        assertEquals(email, row.get("email"));
        assertEquals("FRIEND7", row.get("ref_code"));
        assertEquals("1", row.get("reg_process"));

        Activity profile = logIn(email, "asha12345");
        assertTrue(profile instanceof UpdateProfileActivity);
        assertEquals(row.get("id"), SharedPreference.getSharedPreferenceString(app, "USERID", ""));
        assertFalse(SharedPreference.getSharedPreferenceBoolean(app, "ISLOGEDIN", false));
        VendorFlow.fillProfile((UpdateProfileActivity) profile, "Asha Sweets", "4 Mall Road", "122001");
        assertEquals("2", row.get("reg_process"));
        assertEquals("Gurgaon", row.get("city_name"));

        VendorFlow.fillScheme((ConfigureSchemeCustomer) logIn(mobile, "asha12345"), "4");
        assertEquals("3", row.get("reg_process"));
        Activity dash = logIn(mobile, "asha12345");
        assertTrue(dash instanceof DashBoardActivity);
        assertTrue(SharedPreference.getSharedPreferenceBoolean(app, "ISLOGEDIN", false));
        assertEquals("Hi, Asha Sweets", text(dash, R.id.user_name));
        // The next start of the app goes straight to the dashboard.
        SplashActivity splash = App.start(SplashActivity.class);
        App.runFor(5000);
        App.next(splash, DashBoardActivity.class);
    }

    @Test
    public void signUpChecksTheFormTheOtpAndATakenMobile() throws Exception {
        LoginActivity login = loginScreen();
        App.click(login, R.id.singUp);
        RegistrationActivity reg = (RegistrationActivity) App.next(login, RegistrationActivity.class);
        App.click(reg, R.id.register_btn);
        assertEquals("Please Enter your mobile number.", popup());
        String mobile = newMobile();
        App.type(reg, R.id.et_mobile, mobile);
        App.click(reg, R.id.register_btn);
        assertEquals("Please Verify your mobile number.", popup());
        App.click(reg, R.id.verifymob);
        Dialog otp = dialog(R.id.firstPinView);
        ((TextView) otp.findViewById(R.id.firstPinView)).setText(lastOtp(mobile).equals("1234") ? "4321" : "1234");
        click(otp, R.id.btn_submit);
        click(message("Wrong OTP"), R.id.btn_submit);
        assertEquals("Verify", text(reg, R.id.verifymob));
        App.click(reg, R.id.verifymob);
        otp = dialog(R.id.firstPinView);
        click(otp, R.id.resendOTP);
        App.runUntil("the resent OTP", () -> "OTP Resent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) otp.findViewById(R.id.firstPinView)).setText(lastOtp(mobile));
        click(otp, R.id.btn_submit);
        App.click(reg, R.id.register_btn);
        assertEquals("Please Enter Name.", popup());
        App.type(reg, R.id.et_name, "Ravi");
        App.click(reg, R.id.register_btn);
        assertEquals("Please Enter Password.", popup());
        App.type(reg, R.id.et_password, "short");
        App.click(reg, R.id.register_btn);
        assertEquals("Password must be 8 character long.", popup());
        App.type(reg, R.id.et_password, "longenough");
        App.click(reg, R.id.register_btn);
        assertEquals("Please accept Our Terms & Condition.", popup());
        App.click(reg, R.id.termsAndCText);
        assertEquals("Terms & Condition", shadowOf(reg).getNextStartedActivity().getStringExtra("Heading"));
        App.click(reg, R.id.termAndCBox);
        App.click(reg, R.id.register_btn);
        click(message("Registration Completed"), R.id.btn_submit);

        // The same mobile again: the server refuses its OTP; with no network nothing opens.
        login = loginScreen();
        App.click(login, R.id.singUp);
        reg = (RegistrationActivity) App.next(login, RegistrationActivity.class);
        App.type(reg, R.id.et_mobile, mobile);
        App.click(reg, R.id.verifymob);
        click(message("Mobile Number Already register."), R.id.btn_submit);
        RegistrationActivity offline = reg;
        VendorFlow.offline(() -> {
            App.click(offline, R.id.verifymob);
            VendorFlow.settle(offline);
            return null;
        });
        assertEquals("Verify", text(reg, R.id.verifymob));
    }

    @Test
    public void loginChecksItsInputAndShowsTheServersRefusal() throws Exception {
        LoginActivity login = loginScreen();
        App.click(login, R.id.login_btn);
        assertEquals("Please Enter Email Id/Mobile Number", popup());
        App.type(login, R.id.et_email, "not an address");
        App.click(login, R.id.login_btn);
        assertEquals("Please Enter Password", popup());
        TextView pass = login.findViewById(R.id.et_pass);
        pass.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pass.getRight() - 1, 5, 0));
        assertEquals("Please Enter Password First", popup());
        App.type(login, R.id.et_pass, "whatever1");
        App.click(login, R.id.login_btn);
        assertEquals("Please Enter valid Email Id/Mobile Number", popup());
        App.type(login, R.id.et_email, newMobile());
        VendorFlow.forgetStarted(login);
        App.click(login, R.id.login_btn);
        click(message("is not registered with us"), R.id.btn_submit);
        VendorFlow.offline(() -> {
            App.click(login, R.id.login_btn);
            VendorFlow.settle(login);
            return null;
        });
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void vendorAndCustomerResetTheirPasswordsWithAnOtp() throws Exception {
        String mobile = newMobile();
        VendorFlow.signUp(loginScreen(), mobile, "Neha", "oldpass99");
        ForgotPassword f = resetScreen(VendorFlow.loginScreen());
        App.click(f, R.id.forngotNumberBtn);
        assertEquals("Please Enter Mobile Number", popup());
        App.type(f, R.id.et_NumberF, "98765");
        App.click(f, R.id.forngotNumberBtn);
        assertEquals("Please Enter Valid Mobile Number", popup());
        App.type(f, R.id.et_NumberF, mobile);
        App.click(f, R.id.forngotNumberBtn);
        App.runUntil("the OTP step", () -> f.findViewById(R.id.layout2).isShown());
        App.click(f, R.id.submitOTPForgot);
        assertEquals("Please Enter OTP", ShadowToast.getTextOfLatestToast());
        App.type(f, R.id.forgotPinView, lastOtp(mobile).equals("1234") ? "4321" : "1234");
        App.click(f, R.id.submitOTPForgot);
        click(message("Invalid OTP"), R.id.btn_submit);
        App.type(f, R.id.forgotPinView, lastOtp(mobile));
        App.click(f, R.id.submitOTPForgot);
        App.runUntil("the new password step", () -> f.findViewById(R.id.layout3).isShown());
        App.click(f, R.id.forgotResetPassword);
        assertEquals("Please Enter New Password", popup());
        App.type(f, R.id.newPasswordF, "newpass77");
        App.click(f, R.id.forgotResetPassword);
        assertEquals("Please Confirm Password", popup());
        App.type(f, R.id.confirmPasswordF, "newpass78");
        App.click(f, R.id.forgotResetPassword);
        assertEquals("Password Does Not Match", popup());
        App.type(f, R.id.confirmPasswordF, "newpass77");
        App.click(f, R.id.forgotResetPassword);
        click(message("Password Updated Successfully"), R.id.btn_submit);
        assertTrue(f.isFinishing());
        assertTrue(logIn(mobile, "newpass77") instanceof UpdateProfileActivity);

        // A mobile that no vendor has gets no further than the OTP check.
        String stranger = newMobile();
        ForgotPassword g = otpStep(resetScreen(loginScreen()), stranger);
        App.type(g, R.id.forgotPinView, lastOtp(stranger));
        App.click(g, R.id.submitOTPForgot);
        click(message("Mobile Number Not Registered"), R.id.btn_submit);

        // The customer's reset, from the customer login.
        String cm = newMobile();
        Map<String, Object> c = Server.get().insert("customers", "name", "Kiran", "mobile", cm, "email", "",
                "password", "cust1234", "first_login", "0", "reg_date", "2024-01-01");
        ForgotPassword h = otpStep(resetScreen(customerLogin()), cm);
        App.type(h, R.id.forgotPinView, lastOtp(cm));
        App.click(h, R.id.submitOTPForgot);
        App.runUntil("the new password step", () -> h.findViewById(R.id.layout3).isShown());
        App.type(h, R.id.newPasswordF, "kiran999");
        App.type(h, R.id.confirmPasswordF, "kiran999");
        App.click(h, R.id.forgotResetPassword);
        click(message("Password Updated Successfully"), R.id.btn_submit);
        assertEquals("kiran999", c.get("password"));
        ForgotPassword k = resetScreen(customerLogin());
        App.type(k, R.id.et_NumberF, newMobile());
        App.click(k, R.id.forngotNumberBtn);
        click(message("Customer's Mobile Number Not Registered..."), R.id.btn_submit);
    }

    private static Activity customerLogin() throws Exception {
        return VendorFlow.fromIntro(R.id.customer_login, LoginCustomerActivity.class);
    }

    private static ForgotPassword resetScreen(Activity login) throws Exception {
        App.click(login, R.id.forgotPassword);
        return (ForgotPassword) App.next(login, ForgotPassword.class);
    }

    /** The reset screen at its OTP step for the mobile. */
    private static ForgotPassword otpStep(ForgotPassword f, String mobile) throws Exception {
        App.type(f, R.id.et_NumberF, mobile);
        App.click(f, R.id.forngotNumberBtn);
        App.runUntil("the OTP step", () -> f.findViewById(R.id.layout2).isShown());
        return f;
    }

    @Test
    public void vendorLogsOutFromTheDrawerBackToTheSplash() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        VendorFlow.drawer(v.dashboard, "Log Out");
        click(dialog(R.id.no_Button), R.id.no_Button);
        assertTrue(SharedPreference.getSharedPreferenceBoolean(app, "ISLOGEDIN", false));
        VendorFlow.drawer(v.dashboard, "Log Out");
        click(dialog(R.id.yes_Button), R.id.yes_Button);
        App.runUntil("the splash", () -> shadowOf(v.dashboard).peekNextStartedActivity() != null);
        App.next(v.dashboard, SplashActivity.class);
        assertFalse(SharedPreference.getSharedPreferenceBoolean(app, "ISLOGEDIN", false));
        assertEquals("", SharedPreference.getSharedPreferenceString(app, "USERID", ""));
        assertTrue(v.dashboard.isFinishing());
    }
}
