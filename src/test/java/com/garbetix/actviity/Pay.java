package com.garbetix.actviity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps of the customer's payment screens that the payment tests share. */
final class Pay {

    /**
     * A new customer on the home, after whatever the app showed before logs out as the app's log-out does (its
     * prefs cleared); the user allows the camera and storage that the login and pay screens ask for.
     */
    static CustomerFlow customer(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreference.removeAllPrefs(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return CustomerFlow.registerAndLogIn(name);
    }

    /** The home's "pay merchant". */
    static PayMerchantScreen payMerchant(CustomerFlow c) throws Exception {
        while (shadowOf(c.home).getNextStartedActivity() != null) ;
        App.click(c.home, R.id.payMerchant);
        return (PayMerchantScreen) App.next(c.home, PayMerchantScreen.class);
    }

    /** Taps the service's tile on the home's services grid and returns the screen that it opens. */
    static <T extends Activity> T service(CustomerFlow c, String name, Class<T> screen) throws Exception {
        View[] icon = {null};
        App.runUntil("the service " + name, () -> {
            for (View t : App.all(c.home.findViewById(R.id.servicesRecyclerView), R.id.service_name))
                if (name.equals(((TextView) t).getText().toString())) icon[0] = ((View) t.getParent()).findViewById(R.id.icon_s);
            return icon[0] != null;
        });
        while (shadowOf(c.home).getNextStartedActivity() != null) ;
        icon[0].performClick();
        return CustomerFlow.await(c.home, screen);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether the screen has opened the Razorpay checkout (which can't complete here) since the last look. */
    static boolean checkoutOpened(Activity a) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals("com.razorpay.CheckoutActivity")) return true;
        return false;
    }

    static void awaitCheckout(Activity a) throws InterruptedException {
        App.runUntil("the Razorpay checkout", () -> checkoutOpened(a));
    }

    /** Waits until the customer home's wallet poll shows the total. */
    static void homeWallet(CustomerFlow c, String total) throws InterruptedException {
        TextView w = c.home.findViewById(R.id.walletAmountTextView);
        App.runUntil("the wallet ₹ " + total, () -> w.getText().toString().equals("Wallet\n₹ " + total));
    }

    /** Opens the add-money dialog of the wallet screen. */
    static Dialog addMoneyDialog(CashbackHistoryActivity w) throws InterruptedException {
        App.click(w, R.id.addMoneyNEW);
        App.runUntil("the add money dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_amount) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Adds money from the drawer's "Add Money" as the user does; the payment succeeds (a test alone can say so). */
    static void addMoney(CustomerFlow c, String amount) throws Exception {
        while (shadowOf(c.home).getNextStartedActivity() != null) ;
        CustomerFlow.drawer(c.home, "Add Money");
        CashbackHistoryActivity w = (CashbackHistoryActivity) App.next(c.home, CashbackHistoryActivity.class);
        Dialog add = addMoneyDialog(w);
        ((TextView) add.findViewById(R.id.et_amount)).setText(amount);
        CustomerFlow.click(add, R.id.btn_submit);
        awaitCheckout(w);
        w.onPaymentSuccess("pay_" + System.nanoTime());
        CustomerFlow.click(CustomerFlow.dialog("is added to your wallet"), R.id.btn_submit);
    }
}
