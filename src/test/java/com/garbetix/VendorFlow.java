package com.garbetix;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.garbetix.SharedData.SharedprefKeys;
import com.garbetix.actviity.CheckoutActivity;
import com.garbetix.actviity.ConfigurationScheme;
import com.garbetix.actviity.ConfigureSchemeCustomer;
import com.garbetix.actviity.DashBoardActivity;
import com.garbetix.actviity.IntroActivity;
import com.garbetix.actviity.LoginActivity;
import com.garbetix.actviity.NewCustomerActivity;
import com.garbetix.actviity.PackageListActivity;
import com.garbetix.actviity.PurchaseStatusActivity;
import com.garbetix.actviity.RegistrationActivity;
import com.garbetix.actviity.SplashActivity;
import com.garbetix.actviity.UpdateProfileActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/**
 * A vendor the way a user makes one: signs up on the app's own screens (Splash → Intro → LoginActivity → sign-up
 * RegistrationActivity with its mobile OTP), logs in, fills the business profile (UpdateProfileActivity) and the
 * cashback scheme (ConfigureSchemeCustomer) as the login routes, logs in once more to the vendor dashboard and takes
 * the free trial there (a new vendor needs a plan before its customer tiles work); then makes sales on its screens.
 */
public final class VendorFlow {
    public final String mobile, password, name, business;
    /** The vendor's id on the server: the app's USERID. */
    public String userId;
    public DashBoardActivity dashboard;

    private VendorFlow(String mobile, String password, String name) {
        this.mobile = mobile;
        this.password = password;
        this.name = name;
        this.business = name + " Store";
    }

    /** A new vendor on the running vendor dashboard (pin 122001: Gurgaon, Haryana; business "Grocery"). */
    public static VendorFlow registerAndLogIn() throws Exception {
        String mobile = Server.newMobile();
        VendorFlow v = new VendorFlow(mobile, "secret123", "Vendor " + mobile.substring(6));
        signUp(loginScreen(), v.mobile, v.name, v.password);
        fillProfile((UpdateProfileActivity) logIn(v.mobile, v.password), v.business, "12 Market Road", "122001");
        fillScheme((ConfigureSchemeCustomer) logIn(v.mobile, v.password), "5");
        v.dashboard = freeTrial((DashBoardActivity) logIn(v.mobile, v.password));
        Map<String, Object> row = Server.get().find("vendors", "mobile", v.mobile);
        v.userId = (String) row.get("id");
        App.runUntil("the dashboard's first status", () ->
                v.dashboard.findViewById(R.id.mainContentLl).isShown() && "7".equals(row.get("status")));
        return v;
    }

    /** The "new customer" screen with the mobile checked and the name and shopping value typed, before the submit. */
    public NewCustomerActivity newCustomer(String mobile, String name, String amount) throws Exception {
        NewCustomerActivity n = App.open(dashboard, R.id.newCs_cv, NewCustomerActivity.class);
        App.runUntil("the scheme's discount", () -> !App.text(n, R.id.et_cashback_per).isEmpty());
        App.type(n, R.id.et_mobile, mobile);
        App.click(n, R.id.checkmob_tv);
        App.runUntil("the mobile checked", () -> n.findViewById(R.id.done_img).getVisibility() == View.VISIBLE);
        App.type(n, R.id.et_csName, name);
        App.type(n, R.id.et_shopingValue, amount);
        return n;
    }

    /** A sale to a new customer, saved; returns the customer's mobile. */
    public String sell(String name, String amount) throws Exception {
        String mobile = Server.newMobile();
        NewCustomerActivity n = newCustomer(mobile, name, amount);
        App.click(n, R.id.addcustomer_btn);
        App.ok("Sale saved.");
        return mobile;
    }

    /**
     * A new vendor (status "3": activate a plan) takes the free trial where the app offers it: the dashboard's
     * cashback configuration tile → ConfigurationScheme's "Activate Plan" → the package list → checkout's "Get Free
     * Plan" (a total of 0 needs no payment) → the purchase status's "Home", a new dashboard, which it returns.
     */
    public static DashBoardActivity freeTrial(DashBoardActivity d) throws Exception {
        App.runUntil("the status \"3\"", () -> d.findViewById(R.id.impMsg_ll).isShown() && "3".equals(SharedprefKeys.VENDOR_STATUS));
        ConfigurationScheme c = App.open(d, R.id.configCashback_cv, ConfigurationScheme.class);
        PackageListActivity p = App.open(c, R.id.activate_plan, PackageListActivity.class);
        row(p, R.id.packages_rv, "30 Days Free Trial").performClick();
        PurchaseStatusActivity status = checkout((CheckoutActivity) App.next(p, CheckoutActivity.class));
        App.click(status, R.id.btnHome);
        return home(status);
    }

    /** Checkout's confirmation answered yes; waits for the purchase status screen and starts it. */
    public static PurchaseStatusActivity checkout(CheckoutActivity co) throws Exception {
        App.click(co, R.id.checkout_btn);
        App.answer(R.id.btn_yes);
        return App.await(co, PurchaseStatusActivity.class);
    }

    /** Starts the dashboard that the screen opened (its "Home" or OK); the ones before it stop polling. */
    public static DashBoardActivity home(Activity from) throws Exception {
        stopPolling();
        return (DashBoardActivity) App.next(from, DashBoardActivity.class);
    }

    /** Waits for the row of the screen's list that shows the text. */
    public static View row(Activity a, int list, String text) throws InterruptedException {
        RecyclerView rv = a.findViewById(list);
        View[] found = new View[1];
        App.runUntil("a row with " + text, () -> {
            App.layOut(rv);
            for (int i = 0; i < rv.getChildCount() && found[0] == null; i++)
                if (App.texts(rv.getChildAt(i)).contains(text)) found[0] = rv.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** The app from its start, logged out: Splash → Intro → "partner login". */
    public static LoginActivity loginScreen() throws Exception {
        return fromIntro(R.id.partner_login, LoginActivity.class);
    }

    /** The app from its start, logged out, then the intro's button that opens the given login screen. */
    public static <T extends Activity> T fromIntro(int button, Class<T> screen) throws Exception {
        SplashActivity splash = App.start(SplashActivity.class);
        App.runFor(5000);
        Activity intro = App.await(splash, IntroActivity.class);
        return App.open(intro, button, screen);
    }

    /** From the start, logs in; returns the screen that the login opened, started. */
    public static Activity logIn(String emailOrMobile, String password) throws Exception {
        stopPolling();
        LoginActivity login = loginScreen();
        App.type(login, R.id.et_email, emailOrMobile);
        App.type(login, R.id.et_pass, password);
        App.forgetStarted();
        App.click(login, R.id.login_btn);
        return App.awaitAny(login);
    }

    /**
     * The dashboards poll the server every 5 s on a Timer until they stop, which a test's screens never do: a new
     * login (a vendor's or a customer's) sends the earlier ones to the background, so they don't keep calling into
     * later steps and tests.
     */
    static void stopPolling() {
        App.background(a -> a instanceof DashBoardActivity);
    }

    /** The sign-up screen, its mobile verified with the OTP that the server sent to it. */
    public static RegistrationActivity verifiedSignUp(LoginActivity login, String mobile) throws Exception {
        RegistrationActivity reg = App.open(login, R.id.singUp, RegistrationActivity.class);
        App.type(reg, R.id.et_mobile, mobile);
        App.click(reg, R.id.verifymob);
        Dialog d = App.dialog(R.id.firstPinView);
        ((TextView) d.findViewById(R.id.firstPinView)).setText(lastOtp(mobile));
        App.click(d, R.id.btn_submit);
        return reg;
    }

    /** Signs up a vendor and closes the "Registration Completed" message. */
    public static void signUp(LoginActivity login, String mobile, String name, String password) throws Exception {
        RegistrationActivity reg = verifiedSignUp(login, mobile);
        App.type(reg, R.id.et_name, name);
        App.type(reg, R.id.et_password, password);
        App.click(reg, R.id.termAndCBox);
        App.click(reg, R.id.register_btn);
        App.ok("Registration Completed");
    }

    /** The business profile step: pin code lookup, business name and address, the first business type. */
    public static void fillProfile(UpdateProfileActivity p, String business, String address, String pin) throws Exception {
        App.type(p, R.id.et_pin, pin);
        App.click(p, R.id.pinCodeSubmitUPDATEPAGE);
        App.runUntil("the city, state and business type lists", () -> filled(p, R.id.sp_city) && filled(p, R.id.sp_state)
                && filled(p, R.id.sp_natureBusiness));
        App.runFor(200);
        App.type(p, R.id.et_name, business);
        App.type(p, R.id.et_address, address);
        App.click(p, R.id.register_btn);
        App.ok("business profile is saved");
    }

    /** The scheme step on ConfigureSchemeCustomer, done minimally: a discount in percent for the first level. */
    public static void fillScheme(ConfigureSchemeCustomer c, String percent) throws Exception {
        App.runUntil("the levels", () -> filled(c, R.id.comissionSp));
        App.runFor(200);
        App.click(c, R.id.percentRB);
        App.type(c, R.id.et_cashback_per, percent);
        App.click(c, R.id.saveDetailsBtn);
        App.answer(R.id.yes_Button);
        App.ok("scheme");
    }

    /** The last OTP that the server sent to the mobile (what the user reads in the SMS). */
    public static String lastOtp(String mobile) throws Exception {
        List<Map<String, Object>> rows = Server.get().where("account_otps", r -> mobile.equals(r.get("mobile")));
        assertNotNull("no OTP sent to " + mobile, rows.isEmpty() ? null : rows);
        return (String) rows.get(rows.size() - 1).get("otp");
    }

    /** Waits until no progress loader of the screen shows: its calls have been answered. */
    public static void settle(Activity a) throws InterruptedException {
        App.runUntil("the calls", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && d.findViewById(R.id.shimmer_view_container) != null && ((ContextWrapper) d.getContext()).getBaseContext() == a));
    }

    private static boolean filled(Activity a, int spinner) {
        Spinner s = a.findViewById(spinner);
        return s.getAdapter() != null && s.getAdapter().getCount() > 0;
    }
}
