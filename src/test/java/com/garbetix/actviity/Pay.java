package com.garbetix.actviity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;

import org.robolectric.RuntimeEnvironment;

/** Steps of the customer's payment screens that the payment tests share. */
final class Pay {

    /** A new customer on the home, after whatever the app showed before logs out as the app's log-out does (its prefs cleared). */
    static CustomerFlow customer(String name) throws Exception {
        SharedPreference.removeAllPrefs(RuntimeEnvironment.getApplication());
        return CustomerFlow.registerAndLogIn(name);
    }

    /** The home's "pay merchant". */
    static PayMerchantScreen payMerchant(CustomerFlow c) throws Exception {
        return App.open(c.home, R.id.payMerchant, PayMerchantScreen.class);
    }

    /** Taps the service's tile on the home's services grid and returns the screen that it opens. */
    static <T extends Activity> T service(CustomerFlow c, String name, Class<T> screen) throws Exception {
        View[] icon = {null};
        App.runUntil("the service " + name, () -> {
            for (View t : App.all(c.home.findViewById(R.id.servicesRecyclerView), R.id.service_name))
                if (name.equals(((TextView) t).getText().toString())) icon[0] = ((View) t.getParent()).findViewById(R.id.icon_s);
            return icon[0] != null;
        });
        App.forgetStarted();
        icon[0].performClick();
        return App.await(c.home, screen);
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
        return App.dialog(R.id.et_amount);
    }

    /** Adds money from the drawer's "Add Money" as the user does; the payment succeeds (a test alone can say so). */
    static void addMoney(CustomerFlow c, String amount) throws Exception {
        App.forgetStarted();
        CashbackHistoryActivity w = App.drawer(c.home, "Add Money", CashbackHistoryActivity.class);
        Dialog add = addMoneyDialog(w);
        ((TextView) add.findViewById(R.id.et_amount)).setText(amount);
        App.click(add, R.id.btn_submit);
        awaitCheckout(w);
        w.onPaymentSuccess("pay_" + System.nanoTime());
        App.ok("is added to your wallet");
    }
}
