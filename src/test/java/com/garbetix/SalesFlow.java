package com.garbetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garbetix.actviity.ConfigureSchemeCustomer;
import com.garbetix.actviity.DashBoardActivity;
import com.garbetix.actviity.NewCustomerActivity;
import com.garbetix.actviity.UpdateProfileActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A vendor with a 5% scheme on its dashboard, made with VendorFlow's steps, and sales made on its screens. */
public final class SalesFlow {
    public final DashBoardActivity dashboard;
    public final String userId;

    private SalesFlow(DashBoardActivity dashboard, String userId) {
        this.dashboard = dashboard;
        this.userId = userId;
    }

    /**
     * VendorFlow.registerAndLogIn's steps, each login started from an empty queue of started screens (the sign-up's
     * last dialog starts the customer home, which its logIn would otherwise take for the login's next screen).
     */
    public static SalesFlow vendor() throws Exception {
        String mobile = VendorFlow.newMobile();
        VendorFlow.signUp(VendorFlow.loginScreen(), mobile, "Vendor " + mobile.substring(6), "secret123");
        drain();
        VendorFlow.fillProfile((UpdateProfileActivity) VendorFlow.logIn(mobile, "secret123"), "Shop " + mobile.substring(6),
                "12 Market Road", "122001");
        drain();
        VendorFlow.fillScheme((ConfigureSchemeCustomer) VendorFlow.logIn(mobile, "secret123"), "5");
        drain();
        DashBoardActivity d = (DashBoardActivity) VendorFlow.logIn(mobile, "secret123");
        Map<String, Object> row = Server.get().find("vendors", "mobile", mobile);
        App.runUntil("the dashboard's first status", () ->
                d.findViewById(R.id.mainContentLl).isShown() && "7".equals(row.get("status")));
        App.runFor(200);
        return new SalesFlow(d, (String) row.get("id"));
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
