/*
 * Robolectric tests check where the splash screen sends the app and what the intro's buttons open.
 * The login flags in shared preferences choose the route: with no flags set the intro follows, and
 * with the flags set a dashboard follows. With no active network nothing is started.
 */
package com.garbetix.actviity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.SharedData.SharedPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/** Start and routing, the intro's login choices. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        // Runs before every test, so `Server.get()` has been called even in tests that never use
        // its result.
        Server.get();
    }

    /**
     * Starts the splash, runs the app for 5000 so its timed move can happen, and returns the next
     * screen, expected to be of the given class.
     */
    private Activity splashThenNext(Class<? extends Activity> expected) throws Exception {
        SplashActivity splash = App.start(SplashActivity.class);
        App.runFor(5000);
        return App.next(splash, expected);
    }

    @Test
    public void loggedOutStartEndsOnTheIntroWithBothLogins() throws Exception {
        ApiServer s = Server.get();
        // One customer is inserted first, so the count read below is at least 1.
        s.insert("customers", "mobile", "9111111111");
        Activity intro = splashThenNext(IntroActivity.class);
        // The count is read after the insert, so the intro must show the table's current size.
        String total = String.valueOf(s.table("customers").size());
        // Any view with that id that shows exactly the total passes the wait.
        App.runUntil("the customer count", () -> App.all(intro.getWindow().getDecorView(), R.id.totalCustomerTv)
                .stream().anyMatch(v -> total.equals(((TextView) v).getText().toString())));
        App.click(intro, R.id.partner_login);
        App.next(intro, LoginActivity.class);
        // The customer button is tapped on the same intro after the partner button, so the intro
        // is still open after opening the partner login.
        App.click(intro, R.id.customer_login);
        App.next(intro, LoginCustomerActivity.class);
    }

    @Test
    public void introSkipOpensThePartnerLogin() throws Exception {
        Activity intro = splashThenNext(IntroActivity.class);
        App.click(intro, R.id.btn_skip);
        App.next(intro, LoginActivity.class);
        // Skip also finishes the intro.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void loggedInVendorGoesToTheVendorDashboard() throws Exception {
        // With both the vendor and the customer flag set, the splash opens the vendor dashboard.
        SharedPreference.setSharedPreferenceBoolean(context, "ISLOGEDIN", true);
        SharedPreference.setSharedPreferenceBoolean(context, "CUSTISLOGEDIN", true);
        SplashActivity splash = App.start(SplashActivity.class);
        App.runFor(5000);
        assertEquals(DashBoardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInCustomerGoesToTheCustomerDashboard() throws Exception {
        // With only the customer flag set, the customer dashboard opens.
        SharedPreference.setSharedPreferenceBoolean(context, "CUSTISLOGEDIN", true);
        SplashActivity splash = App.start(SplashActivity.class);
        App.runFor(5000);
        assertEquals(CustomerDashboardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineStartStaysOnTheSplashWithItsSnackbar() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = App.start(SplashActivity.class);
        // Runs for 6000, longer than the 5000 the other tests use for the splash.
        App.runFor(6000);
        assertTrue(App.texts(splash.getWindow().getDecorView()).contains("Sorry! Not connected to internet"));
        // Offline, the splash starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
