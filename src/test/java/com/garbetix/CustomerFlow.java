package com.garbetix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.garbetix.actviity.CustomerDashboardActivity;
import com.garbetix.actviity.LoginCustomerActivity;
import com.garbetix.actviity.RegistrationCustomerActivity;
import com.garbetix.actviity.SplashActivity;
import com.garbetix.actviity.VerifyCustomerScreen;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * A customer the way a user gets one: the app's own screens from its start, against the stand-in server.
 * {@code CustomerFlow c = CustomerFlow.registerAndLogIn("Ravi Kumar");} then c.home (the running
 * CustomerDashboardActivity), c.mobile, c.password, c.custId (the app's CUST_ID).
 */
public final class CustomerFlow {
    public static final String PASSWORD = "secret123";
    /** A Gurgaon (Haryana) pin code of the server's seeded cities. */
    public static final String PINCODE = "122001";

    public final CustomerDashboardActivity home;
    public final String mobile, password, custId;

    private CustomerFlow(CustomerDashboardActivity home, String mobile, String password, String custId) {
        this.home = home;
        this.mobile = mobile;
        this.password = password;
        this.custId = custId;
    }

    /** The OTP that the server sent to the mobile (what the user reads in the SMS). */
    public static String otpSentTo(String mobile) throws Exception {
        List<Map<String, Object>> rows = Server.get().where("customer_otps", o -> mobile.equals(o.get("mobile")));
        return String.valueOf(rows.get(rows.size() - 1).get("otp"));
    }

    /** Logs out through the drawer ("Log Out", then "yes"); the app goes back to the splash. */
    public static void logOut(CustomerDashboardActivity home) throws Exception {
        App.drawer(home, "Log Out");
        App.click(App.dialog("Are you sure you want to Logout ?"), R.id.yes_Button);
        App.await(home, SplashActivity.class);
    }

    /** On a fresh (logged-out) app: splash → intro → "customer login", with the phone-state permission allowed. */
    public static LoginCustomerActivity loginScreen() throws Exception {
        Server.get();
        // The homes of earlier tests (their app gone) keep their 5-second wallet poll, and so do the vendor
        // dashboards: a login sends them to the background, as Android would.
        App.background(a -> a instanceof CustomerDashboardActivity && a.getApplication() != RuntimeEnvironment.getApplication());
        VendorFlow.stopPolling();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return VendorFlow.fromIntro(R.id.customer_login, LoginCustomerActivity.class);
    }

    /** Signs a new mobile up from the login screen: OTP on VerifyCustomerScreen, then the registration form. */
    public static CustomerFlow registerAndLogIn(String name) throws Exception {
        String mobile = Server.newMobile();
        LoginCustomerActivity login = loginScreen();
        App.type(login, R.id.et_email, mobile);
        App.click(login, R.id.login_btn);
        VerifyCustomerScreen verify = App.await(login, VerifyCustomerScreen.class);
        App.type(verify, R.id.et_otp_v, otpSentTo(mobile));
        App.click(verify, R.id.verify_btn);
        RegistrationCustomerActivity form = App.await(verify, RegistrationCustomerActivity.class);
        App.type(form, R.id.et_name, name);
        App.type(form, R.id.et_email, mobile + "@mail.example.in");
        App.type(form, R.id.et_password, PASSWORD);
        choosePlace(form, PINCODE);
        App.type(form, R.id.et_address, "12 Park Street");
        App.click(form, R.id.register_btn);
        CustomerDashboardActivity home = App.await(form, CustomerDashboardActivity.class);
        TextView wallet = home.findViewById(R.id.walletAmountTextView);
        App.runUntil("the wallet on the home", () -> wallet.getText().toString().startsWith("Wallet"));
        return new CustomerFlow(home, mobile, PASSWORD,
                String.valueOf(Server.get().find("customers", "mobile", mobile).get("id")));
    }

    /** Types the pin code, presses its button and waits until the pin code's state and city are chosen. */
    public static void choosePlace(Activity form, String pincode) throws Exception {
        boolean registration = form.findViewById(R.id.et_pincode) != null;
        Spinner city = form.findViewById(R.id.sp_city), state = form.findViewById(R.id.sp_state);
        Object cities = city.getAdapter(), states = state.getAdapter();
        App.type(form, registration ? R.id.et_pincode : R.id.et_pincode_uc, pincode);
        App.click(form, registration ? R.id.pinCodeSubmitREGPAGE : R.id.pinCodeSubmitUPDATEPAGECUST);
        App.runUntil("the cities of " + pincode, () -> city.getAdapter() != cities && state.getAdapter() != states
                && city.getSelectedItem() != null && state.getSelectedItem() != null);
        App.runFor(100);
    }

    /** Drags a finger over the whole (scratch) card, line by line. */
    public static void scratch(View card) {
        for (int y = 0; y <= card.getHeight(); y += 10) {
            long t = SystemClock.uptimeMillis();
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.getWidth(), y, 0));
        }
        App.runFor(20);
    }
}
