package com.garbetix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.actviity.CustomerDashboardActivity;
import com.garbetix.actviity.IntroActivity;
import com.garbetix.actviity.LoginCustomerActivity;
import com.garbetix.actviity.RegistrationCustomerActivity;
import com.garbetix.actviity.SplashActivity;
import com.garbetix.actviity.VerifyCustomerScreen;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import server.ApiServer;

/**
 * A customer the way a user gets one: the app's own screens from its start, against the stand-in server.
 * {@code CustomerFlow c = CustomerFlow.registerAndLogIn("Ravi Kumar");} then c.home (the running
 * CustomerDashboardActivity), c.mobile, c.password, c.custId (the app's CUST_ID).
 */
public final class CustomerFlow {
    public static final String PASSWORD = "secret123";
    /** A Gurgaon (Haryana) pin code of the server's seeded cities. */
    public static final String PINCODE = "122001";
    private static final Random random = new Random();
    private static final List<Activity> homes = new ArrayList<>();

    public final CustomerDashboardActivity home;
    public final String mobile, password, custId;

    private CustomerFlow(CustomerDashboardActivity home, String mobile, String password, String custId) {
        this.home = home;
        this.mobile = mobile;
        this.password = password;
        this.custId = custId;
    }

    /** A 10-digit mobile that no customer or vendor of the shared server has. */
    public static synchronized String newMobile() throws Exception {
        ApiServer s = Server.get();
        while (true) {
            String m = (7 + random.nextInt(3)) + String.format("%09d", random.nextInt(1_000_000_000));
            if (s.find("customers", "mobile", m) == null && s.find("vendors", "mobile", m) == null) return m;
        }
    }

    /** The OTP that the server sent to the mobile (what the user reads in the SMS). */
    public static String otpSentTo(String mobile) throws Exception {
        List<Map<String, Object>> rows = Server.get().where("customer_otps", o -> mobile.equals(o.get("mobile")));
        return String.valueOf(rows.get(rows.size() - 1).get("otp"));
    }

    /** Waits until `from` has started a screen, which must be the expected one, and starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T await(Activity from, Class<T> expected) throws Exception {
        App.runUntil(expected.getSimpleName(), () -> {
            Intent last = shadowOf(from).peekNextStartedActivity();
            return last != null && last.getComponent() != null
                    && last.getComponent().getClassName().equals(expected.getName());
        });
        T screen = (T) App.next(from, expected);
        if (screen instanceof CustomerDashboardActivity) homes.add(screen);
        return screen;
    }

    /**
     * The homes of earlier tests keep their 5-second wallet poll (a Timer) running into later tests, as
     * nothing pauses them; pause them as Android does when the app goes to the background.
     */
    private static void pauseEarlierHomes() {
        for (Activity home : homes)
            if (home.getApplication() != RuntimeEnvironment.getApplication() && !home.isDestroyed()) new Instrumentation().callActivityOnPause(home);
        homes.removeIf(home -> home.getApplication() != RuntimeEnvironment.getApplication());
    }

    /** A dialog of this test's app (not one that a leftover screen of an earlier test opened). */
    private static boolean ours(Dialog d) {
        Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return d.isShowing() && c instanceof Activity && ((Activity) c).getApplication() == RuntimeEnvironment.getApplication();
    }

    /** Taps the drawer entry of the customer home that shows the label. */
    public static void drawer(CustomerDashboardActivity home, String label) {
        RecyclerView nav = home.findViewById(R.id.nav_rv);
        for (int i = 0; i < nav.getAdapter().getItemCount(); i++) {
            nav.scrollToPosition(i);
            App.runFor(20);
            for (View v : App.all(nav, R.id.title_tv)) {
                if (label.equals(((TextView) v).getText().toString())) {
                    v.performClick();
                    App.runFor(20);
                    return;
                }
            }
        }
        throw new AssertionError("no drawer entry " + label);
    }

    /** Logs out through the drawer ("Log Out", then "yes"); the app goes back to the splash. */
    public static void logOut(CustomerDashboardActivity home) throws Exception {
        drawer(home, "Log Out");
        click(dialog("Are you sure you want to Logout ?"), R.id.yes_Button);
        await(home, SplashActivity.class);
    }

    /** The open dialogs of this test's app that show the text. */
    public static List<Dialog> dialogs(String text) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (ours(d) && App.texts(d.getWindow().getDecorView()).contains(text)) out.add(d);
        return out;
    }

    /** Waits until a dialog that shows the text is open, and returns the one shown last (a newer one can repeat an older one's text). */
    public static Dialog dialog(String text) throws InterruptedException {
        App.runUntil("a dialog with \"" + text + "\"", () -> !dialogs(text).isEmpty());
        List<Dialog> shown = dialogs(text);
        return shown.get(shown.size() - 1);
    }

    /** Waits until a dialog that holds the view is open, and returns it. */
    public static Dialog dialog(int viewId) throws InterruptedException {
        Dialog[] found = {null};
        App.runUntil("a dialog with view " + viewId, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (ours(d) && d.findViewById(viewId) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    public static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        App.runFor(20);
    }

    /** The text of the input check's popup that the screen showed last. */
    public static String popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? "" : ((TextView) p.getContentView().findViewById(R.id.error_msg)).getText().toString();
    }

    /** On a fresh (logged-out) app: splash → intro → "customer login", with the phone-state permission allowed. */
    public static LoginCustomerActivity loginScreen() throws Exception {
        Server.get();
        pauseEarlierHomes();
        VendorFlow.stopPolling();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = App.start(SplashActivity.class);
        App.runFor(5000);
        IntroActivity intro = await(splash, IntroActivity.class);
        App.click(intro, R.id.customer_login);
        return (LoginCustomerActivity) App.next(intro, LoginCustomerActivity.class);
    }

    /** Signs a new mobile up from the login screen: OTP on VerifyCustomerScreen, then the registration form. */
    public static CustomerFlow registerAndLogIn(String name) throws Exception {
        String mobile = newMobile();
        LoginCustomerActivity login = loginScreen();
        App.type(login, R.id.et_email, mobile);
        App.click(login, R.id.login_btn);
        VerifyCustomerScreen verify = await(login, VerifyCustomerScreen.class);
        App.type(verify, R.id.et_otp_v, otpSentTo(mobile));
        App.click(verify, R.id.verify_btn);
        RegistrationCustomerActivity form = await(verify, RegistrationCustomerActivity.class);
        App.type(form, R.id.et_name, name);
        App.type(form, R.id.et_email, mobile + "@mail.example.in");
        App.type(form, R.id.et_password, PASSWORD);
        choosePlace(form, PINCODE);
        App.type(form, R.id.et_address, "12 Park Street");
        App.click(form, R.id.register_btn);
        CustomerDashboardActivity home = await(form, CustomerDashboardActivity.class);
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

    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with no network (the stand-in server is down), then starts the server again on its port. */
    public static void offline(Steps steps) throws Exception {
        ApiServer s = Server.get();
        s.stop();
        try {
            steps.run();
        } finally {
            s.start(ApiServer.port(System.getenv("GARBETIX_API_URL")));
        }
    }
}
