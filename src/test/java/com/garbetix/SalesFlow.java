package com.garbetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garbetix.actviity.DashBoardActivity;
import com.garbetix.actviity.NewCustomerActivity;

import org.robolectric.RuntimeEnvironment;

/** A vendor with a 5% scheme on its dashboard, made by VendorFlow, and sales made on its screens. */
public final class SalesFlow {
    public final DashBoardActivity dashboard;
    public final String userId;

    private SalesFlow(DashBoardActivity dashboard, String userId) {
        this.dashboard = dashboard;
        this.userId = userId;
    }

    /** A new vendor (VendorFlow.registerAndLogIn) on its dashboard. */
    public static SalesFlow vendor() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        return new SalesFlow(v.dashboard, v.userId);
    }

    public static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** Clicks the view and starts the screen that it opened, which must be the expected one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, int id, Class<T> screen) throws Exception {
        App.click(from, id);
        return (T) App.next(from, screen);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The "new customer" screen with the mobile checked and the name and shopping value typed, before the submit. */
    public NewCustomerActivity newCustomer(String mobile, String name, String amount) throws Exception {
        NewCustomerActivity n = open(dashboard, R.id.newCs_cv, NewCustomerActivity.class);
        App.runUntil("the scheme's discount", () -> !text(n, R.id.et_cashback_per).isEmpty());
        App.type(n, R.id.et_mobile, mobile);
        App.click(n, R.id.checkmob_tv);
        App.runUntil("the mobile checked", () -> n.findViewById(R.id.done_img).getVisibility() == View.VISIBLE);
        App.type(n, R.id.et_csName, name);
        App.type(n, R.id.et_shopingValue, amount);
        return n;
    }

    /** A sale to a new customer, saved; returns the customer's mobile. */
    public String sell(String name, String amount) throws Exception {
        String mobile = VendorFlow.newMobile();
        NewCustomerActivity n = newCustomer(mobile, name, amount);
        App.click(n, R.id.addcustomer_btn);
        VendorFlow.click(CustomerFlow.dialog("Sale saved."), R.id.btn_submit);
        return mobile;
    }
}
