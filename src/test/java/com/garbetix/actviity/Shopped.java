package com.garbetix.actviity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.app.Instrumentation;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.VendorFlow;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The data of the customer history jobs, made once per test run through the app's own screens: a referrer, a friend
 * who signs up with the referrer's code, and a vendor who adds a text offer and records the friend's first shopping.
 */
final class Shopped {
    static String referrer, shopper, business, offer;

    private static final List<Activity> screens = new ArrayList<>();

    /**
     * The storage and camera permissions that the login screen asks for, allowed by the user; the screens that the
     * test opens are kept so that {@link #close()} can end them.
     */
    static void allow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                screens.add(a);
            }

            public void onActivityDestroyed(Activity a) {
                screens.remove(a);
            }

            public void onActivityStarted(Activity a) { }

            public void onActivityResumed(Activity a) { }

            public void onActivityPaused(Activity a) { }

            public void onActivityStopped(Activity a) { }

            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    /**
     * Ends the screens that the test left open, as Android does when the user leaves the app: their timers stop. The
     * started ones go to the background first (which also takes them off the App's list), then all are destroyed.
     */
    static void close() {
        App.background(a -> true);
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        for (Activity a : new ArrayList<>(screens)) if (!a.isDestroyed()) android.callActivityOnDestroy(a);
        screens.clear();
    }

    static synchronized void make() throws Exception {
        allow();
        if (shopper != null) return;
        CustomerFlow a = CustomerFlow.registerAndLogIn("Asha Referrer");
        App.drawer(a.home, "Refer and Earn");
        ReferandEarn refer = App.await(a.home, ReferandEarn.class);
        TextView code = refer.findViewById(R.id.referal_code);
        VendorFlow.settle(refer);
        String friendCode = code.getText().toString();
        logOut(a.home);
        String friend = signUp("Ravi Shopper", friendCode);

        VendorFlow v = VendorFlow.registerAndLogIn();
        business = v.business;
        offer = "Buy 2 get 1 free at " + business;
        OfferSection offers = App.open(v.dashboard, R.id.offerSection, OfferSection.class);
        AddVendorOffer add = App.open(offers, R.id.addV, AddVendorOffer.class);
        App.type(add, R.id.description_v, offer);
        App.type(add, R.id.from_date, day(0));
        App.type(add, R.id.to_date, day(10));
        App.click(add, R.id.submit_v);
        App.ok("Offer added");

        NewCustomerActivity sale = v.newCustomer(friend, "Ravi Shopper", "1000");
        App.type(sale, R.id.et_cashback_per, "5");
        App.click(sale, R.id.addcustomer_btn);
        App.ok("Sale saved");
        SharedPreference.removeAllPrefs(RuntimeEnvironment.getApplication()); // the vendor's phone is not the customer's
        forget();
        referrer = a.mobile;
        shopper = friend;
    }

    /** A new customer signs up from the login screen, with a referral code on the form, and logs out again. */
    static String signUp(String name, String referralCode) throws Exception {
        String mobile = Server.newMobile();
        LoginCustomerActivity login = CustomerFlow.loginScreen();
        App.type(login, R.id.et_email, mobile);
        App.click(login, R.id.login_btn);
        VerifyCustomerScreen verify = App.await(login, VerifyCustomerScreen.class);
        App.type(verify, R.id.et_otp_v, CustomerFlow.otpSentTo(mobile));
        App.click(verify, R.id.verify_btn);
        RegistrationCustomerActivity form = App.await(verify, RegistrationCustomerActivity.class);
        App.type(form, R.id.et_name, name);
        App.type(form, R.id.et_email, mobile + "@mail.example.in");
        App.type(form, R.id.et_password, CustomerFlow.PASSWORD);
        CustomerFlow.choosePlace(form, CustomerFlow.PINCODE);
        App.type(form, R.id.et_address, "4 Lake Road");
        App.type(form, R.id.et_referal, referralCode);
        App.click(form, R.id.register_btn);
        logOut(App.await(form, CustomerDashboardActivity.class));
        return mobile;
    }

    /** Logs out, lets the splash that the log-out opened move on, and forgets the screens it started. */
    private static void logOut(CustomerDashboardActivity home) throws Exception {
        CustomerFlow.logOut(home);
        forget();
    }

    /** Lets the splash screens move on, ends the screens so far and forgets those started (the next is awaited anew). */
    private static void forget() {
        App.runFor(5000);
        close();
        App.forgetStarted();
    }

    /** From the app's start, logged out: the customer logs in with the mobile and password and is on the home. */
    static CustomerDashboardActivity logIn(String mobile) throws Exception {
        LoginCustomerActivity login = CustomerFlow.loginScreen();
        App.type(login, R.id.et_email, mobile);
        App.click(login, R.id.login_btn);
        App.runUntil("the password field", () -> login.findViewById(R.id.passwordLayout).getVisibility() == View.VISIBLE);
        App.type(login, R.id.et_pass, CustomerFlow.PASSWORD);
        App.click(login, R.id.login_btn);
        CustomerDashboardActivity home = App.await(login, CustomerDashboardActivity.class);
        TextView wallet = home.findViewById(R.id.walletAmountTextView);
        App.runUntil("the wallet on the home", () -> wallet.getText().toString().startsWith("Wallet"));
        return home;
    }

    /** Starts the screen that `from` opened, and waits until its loaders are closed. */
    static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        T a = App.await(from, screen);
        VendorFlow.settle(a);
        return a;
    }

    static String texts(Activity a) {
        return App.texts(a.getWindow().getDecorView());
    }

    /** Today plus the days, as the app's date fields show it. */
    static String day(int plus) {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() + plus * 86_400_000L));
    }

    private Shopped() {
    }

    static boolean started(Activity from) {
        return shadowOf(from).peekNextStartedActivity() != null;
    }
}
