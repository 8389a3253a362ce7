package com.garbetix;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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
import com.garbetix.actviity.PackageListActivity;
import com.garbetix.actviity.PurchaseStatusActivity;
import com.garbetix.actviity.RegistrationActivity;
import com.garbetix.actviity.SplashActivity;
import com.garbetix.actviity.UpdateProfileActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

/**
 * A vendor the way a user makes one: signs up on the app's own screens (Splash → Intro → LoginActivity → sign-up
 * RegistrationActivity with its mobile OTP), logs in, fills the business profile (UpdateProfileActivity) and the
 * cashback scheme (ConfigureSchemeCustomer) as the login routes, logs in once more to the vendor dashboard and takes
 * the free trial there (a new vendor needs a plan before its customer tiles work).
 */
public final class VendorFlow {
    private static final List<DashBoardActivity> dashboards = new java.util.ArrayList<>();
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
        String mobile = newMobile();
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

    /**
     * A new vendor (status "3": activate a plan) takes the free trial where the app offers it: the dashboard's
     * cashback configuration tile → ConfigurationScheme's "Activate Plan" → the package list → checkout's "Get Free
     * Plan" (a total of 0 needs no payment) → the purchase status's "Home", a new dashboard, which it returns.
     */
    public static DashBoardActivity freeTrial(DashBoardActivity d) throws Exception {
        App.runUntil("the status \"3\"", () -> d.findViewById(R.id.impMsg_ll).isShown() && "3".equals(SharedprefKeys.VENDOR_STATUS));
        forgetStarted(d);
        App.click(d, R.id.configCashback_cv);
        Activity c = App.next(d, ConfigurationScheme.class);
        App.click(c, R.id.activate_plan);
        Activity p = App.next(c, PackageListActivity.class);
        row(p, R.id.packages_rv, "30 Days Free Trial").performClick();
        Activity co = App.next(p, CheckoutActivity.class);
        App.click(co, R.id.checkout_btn);
        click(dialog(R.id.btn_yes), R.id.btn_yes);
        App.runUntil("the purchase status", () -> shadowOf(co).peekNextStartedActivity() != null);
        Activity status = App.next(co, PurchaseStatusActivity.class);
        App.click(status, R.id.btnHome);
        return home(status);
    }

    /** Starts the dashboard that the screen opened (its "Home" or OK); the ones before it stop polling. */
    public static DashBoardActivity home(Activity from) throws Exception {
        stopPolling();
        DashBoardActivity home = (DashBoardActivity) App.next(from, DashBoardActivity.class);
        dashboards.add(home);
        return home;
    }

    /** Waits for the row of the screen's list that shows the text, the list laid out as the screen would. */
    public static View row(Activity a, int list, String text) throws InterruptedException {
        RecyclerView rv = a.findViewById(list);
        View[] found = new View[1];
        App.runUntil("a row with " + text, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 600, 6000);
            for (int i = 0; i < rv.getChildCount() && found[0] == null; i++)
                if (App.texts(rv.getChildAt(i)).contains(text)) found[0] = rv.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** A 10-digit mobile that no account on the server has yet. */
    public static String newMobile() throws Exception {
        Random r = new Random();
        while (true) {
            String m = "7" + String.format("%09d", r.nextInt(1_000_000_000));
            if (Server.get().find("vendors", "mobile", m) == null && Server.get().find("customers", "mobile", m) == null) return m;
        }
    }

    /** The app from its start, logged out: Splash → Intro → "partner login". */
    public static LoginActivity loginScreen() throws Exception {
        return fromIntro(R.id.partner_login, LoginActivity.class);
    }

    /** The app from its start, logged out, then the intro's button that opens the given login screen. */
    public static <T extends Activity> T fromIntro(int button, Class<T> screen) throws Exception {
        SplashActivity splash = App.start(SplashActivity.class);
        App.runFor(5000);
        Activity intro = App.next(splash, IntroActivity.class);
        App.click(intro, button);
        return screen.cast(App.next(intro, screen));
    }

    /** From the start, logs in; returns the screen that the login opened, started. */
    public static Activity logIn(String emailOrMobile, String password) throws Exception {
        stopPolling();
        LoginActivity login = loginScreen();
        App.type(login, R.id.et_email, emailOrMobile);
        App.type(login, R.id.et_pass, password);
        forgetStarted(login);
        App.click(login, R.id.login_btn);
        App.runUntil("the login's next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity next = App.start(shadowOf(login).getNextStartedActivity());
        if (next instanceof DashBoardActivity) dashboards.add((DashBoardActivity) next);
        return next;
    }

    /**
     * The dashboards that logIn opened poll the server every 5 s on a Timer until they stop, which a test's screens
     * never do: a new login (a vendor's or a customer's) stops the earlier ones, so they don't keep calling into
     * later steps and tests.
     */
    static void stopPolling() throws Exception {
        java.lang.reflect.Field timer = DashBoardActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        for (DashBoardActivity d : dashboards) if (timer.get(d) != null) ((java.util.Timer) timer.get(d)).cancel();
        dashboards.clear();
    }

    /** The sign-up screen, its mobile verified with the OTP that the server sent to it. */
    public static RegistrationActivity verifiedSignUp(LoginActivity login, String mobile) throws Exception {
        App.click(login, R.id.singUp);
        RegistrationActivity reg = (RegistrationActivity) App.next(login, RegistrationActivity.class);
        App.type(reg, R.id.et_mobile, mobile);
        App.click(reg, R.id.verifymob);
        Dialog d = dialog(R.id.firstPinView);
        ((TextView) d.findViewById(R.id.firstPinView)).setText(lastOtp(mobile));
        click(d, R.id.btn_submit);
        return reg;
    }

    /** Signs up a vendor and closes the "Registration Completed" message. */
    public static void signUp(LoginActivity login, String mobile, String name, String password) throws Exception {
        RegistrationActivity reg = verifiedSignUp(login, mobile);
        App.type(reg, R.id.et_name, name);
        App.type(reg, R.id.et_password, password);
        App.click(reg, R.id.termAndCBox);
        App.click(reg, R.id.register_btn);
        click(message("Registration Completed"), R.id.btn_submit);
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
        click(message("business profile is saved"), R.id.btn_submit);
    }

    /** The scheme step of issue 9's screen, done minimally: a discount in percent for the first level. */
    public static void fillScheme(ConfigureSchemeCustomer c, String percent) throws Exception {
        App.runUntil("the levels", () -> filled(c, R.id.comissionSp));
        App.runFor(200);
        App.click(c, R.id.percentRB);
        App.type(c, R.id.et_cashback_per, percent);
        App.click(c, R.id.saveDetailsBtn);
        click(dialog(R.id.yes_Button), R.id.yes_Button);
        click(message("scheme"), R.id.btn_submit);
    }

    /** The last OTP that the server sent to the mobile (what the user reads in the SMS). */
    public static String lastOtp(String mobile) throws Exception {
        List<Map<String, Object>> rows = Server.get().where("account_otps", r -> mobile.equals(r.get("mobile")));
        assertNotNull("no OTP sent to " + mobile, rows.isEmpty() ? null : rows);
        return (String) rows.get(rows.size() - 1).get("otp");
    }

    /** Waits for a showing dialog that holds the view with the id, and returns it. */
    public static Dialog dialog(int id) throws InterruptedException {
        App.runUntil("a dialog with " + id, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a showing message dialog whose text holds the given part, and returns it. */
    public static Dialog message(String part) throws InterruptedException {
        App.runUntil("a message with \"" + part + "\"", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btn_submit) != null
                    && ((TextView) d.findViewById(R.id.msg)).getText().toString().contains(part);
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the input-check popup shown last. */
    public static String popup() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? "" : ((TextView) p.getContentView().findViewById(R.id.error_msg)).getText().toString();
    }

    /** Taps the drawer entry with the given title (NavigationAdapter of either dashboard). */
    public static void drawer(Activity a, String title) {
        RecyclerView rv = a.findViewById(R.id.nav_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 6000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView t = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title_tv);
            if (t.getText().toString().equals(title)) {
                t.performClick();
                App.runFor(0);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    /** Runs the steps while the server does not answer (no network), then brings it back. */
    public static void offline(Callable<?> steps) throws Exception {
        ApiServer s = Server.get();
        s.stop();
        try {
            steps.call();
        } finally {
            s.start(ApiServer.port(System.getenv("GARBETIX_API_URL")));
        }
    }

    /** Waits until no progress loader of the screen shows: its calls have been answered. */
    public static void settle(Activity a) throws InterruptedException {
        App.runUntil("the calls", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && d.findViewById(R.id.shimmer_view_container) != null && ((ContextWrapper) d.getContext()).getBaseContext() == a));
    }

    /** Forgets the screens started so far (Robolectric keeps one list for the whole app), so the next one is new. */
    public static void forgetStarted(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drained
        }
    }

    public static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        App.runFor(0);
    }

    private static boolean filled(Activity a, int spinner) {
        Spinner s = a.findViewById(spinner);
        return s.getAdapter() != null && s.getAdapter().getCount() > 0;
    }
}
