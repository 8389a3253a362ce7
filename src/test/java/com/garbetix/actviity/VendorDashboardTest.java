/*
 * Drives a vendor from sign-up through profile and scheme setup to a free-trial dashboard, then
 * edits the server's records in place to move the dashboard through its states. Sales and wallet
 * rows are inserted before the dashboard loads, so the totals it fetches can be checked against
 * known sums. Later edits to the vendor's stored row change what the status poll returns: first
 * the account is put on hold, then the row is removed. The row is added back at the end so a fresh
 * app start from the splash screen reaches the dashboard again. That start checks that the welcome
 * dialog appears only on the first dashboard.
 */
package com.garbetix.actviity;

import static com.garbetix.App.text;
import static com.garbetix.App.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.VendorFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.ApiServer;

/** The vendor dashboard: totals, status poll and the tiles it gates, banners, swipe, drawer, dialogs. */
@RunWith(RobolectricTestRunner.class)
public class VendorDashboardTest {

    /**
     * Counts every dialog shown so far that holds the welcome's clear button. Robolectric keeps
     * all shown dialogs, so the count spans both dashboard starts.
     */
    private static long welcomes() {
        return ShadowDialog.getShownDialogs().stream().filter(x -> x.findViewById(R.id.clear_fb) != null).count();
    }

    @Test
    public void dashboardShowsTotalsBannersAndMessagesAndGatesItsTilesByStatus() throws Exception {
        String mobile = Server.newMobile();
        VendorFlow.signUp(VendorFlow.loginScreen(), mobile, "Dev Rao", "devpass11");
        VendorFlow.fillProfile((UpdateProfileActivity) VendorFlow.logIn(mobile, "devpass11"), "Dev Grocers", "1 Lane", "122002");
        VendorFlow.fillScheme((ConfigureSchemeCustomer) VendorFlow.logIn(mobile, "devpass11"), "5");

        // What the vendor's sales (other areas' jobs) and the shop's main image leave on the server.
        ApiServer s = Server.get();
        // Edits to this map change the server's stored vendor, which the image, status and removal
        // steps below rely on.
        Map<String, Object> row = s.find("vendors", "mobile", mobile);
        String id = (String) row.get("id");
        for (String[] sale : new String[][]{{"1200", "60", "36"}, {"800", "40", "24"}})
            s.insert("sales", "partner_id", id, "cust_id", "1", "shopping_amount", sale[0], "cashback_amount", sale[1],
                    "wallet_used", "0", "payment_mode", "cash", "commission", sale[2], "date", ApiServer.today());
        for (String amount : new String[]{"100", "-30"})
            s.insert("wallet", "cust_id", "1", "partner_id", id, "kind", "normal", "amount", amount, "reason", "", "date", ApiServer.today());
        row.put("vendor_main_image", System.getenv("GARBETIX_API_URL") + "files/shop.png");

        DashBoardActivity d = VendorFlow.freeTrial((DashBoardActivity) VendorFlow.logIn(mobile, "devpass11"));
        // The welcome is found by its clear button, and get() fails the test if no welcome dialog
        // was shown.
        Dialog welcome = ShadowDialog.getShownDialogs().stream().filter(x -> x.findViewById(R.id.clear_fb) != null).findFirst().get();
        assertEquals("Hi, Dev Rao", ((TextView) welcome.findViewById(R.id.et_userName)).getText().toString());
        click(welcome, R.id.clear_fb);
        String rs = d.getString(R.string.rupes) + " ";
        // The assertions trace back to the inserted rows: 2000 is 1200 + 800 in sales, 60 is 36 +
        // 24 in commission, 100 is 60 + 40 in cashback, and 70 is the wallet's 100 − 30.
        App.runUntil("the totals", () -> text(d, R.id.total_sell_tv).equals(rs + "2000"));
        assertEquals("60", text(d, R.id.total_cs_tv));
        assertEquals(rs + "100", text(d, R.id.total_cb_tv));
        assertEquals(rs + "70", text(d, R.id.cashback_Pending_For_Redemption));
        // The selected city is the one whose banners the next wait looks for.
        assertEquals("Gurgaon", ((Spinner) d.findViewById(R.id.months_sp)).getSelectedItem());
        App.runUntil("the city's banners", () -> d.findViewById(R.id.sliders_rv).isShown()
                && App.texts(d.findViewById(R.id.sliders_rv)).contains("Grocery"));

        App.click(d, R.id.newCs_cv);
        assertEquals(NewCustomerActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        App.drawer(d, "Account");
        assertEquals(AccountPage.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        App.click(d, R.id.useApp);
        assertEquals("vnd.youtube:AQGPG34zFjo", shadowOf(d).getNextStartedActivity().getDataString());

        // A left swipe anywhere on the dashboard opens the city banners screen.
        App.swipeLeft(d);
        assertEquals("left", ShadowToast.getTextOfLatestToast());
        assertEquals(WHCGActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        // A pending settlement request: its message shows once.
        s.insert("settlements", "partner_id", id, "amount", "500", "status", "Pending", "date", ApiServer.now(), "settled_date", "");
        App.ok("Rs. 500 is being processed");

        // The back office puts the account on hold: the next poll disables the customer tiles.
        row.put("status", "2");
        // The tile is disabled by the poll, not at once, so the test waits for it.
        App.runUntil("the status poll", () -> !d.findViewById(R.id.newCs_cv).isEnabled());
        assertEquals("Your account is on hold. Please contact Help & Support.", text(d, R.id.impMsg));
        // Clears the queue of started screens, so the null below can only come from the disabled
        // tile.
        App.forgetStarted();
        App.click(d, R.id.newCs_cv);
        assertNull(shadowOf(d).getNextStartedActivity());

        // The account is gone from the server: the poll's refusal hides the dashboard's content.
        s.table("vendors").remove(row);
        // The hidden content is checked once the poll fails for a vendor that no longer exists.
        App.runUntil("the refused poll", () -> d.findViewById(R.id.mainContentLl).getVisibility() == View.GONE);
        assertEquals("the settlement message shows once", 1, ShadowDialog.getShownDialogs().stream()
                .filter(x -> x.findViewById(R.id.msg) != null && ((TextView) x.findViewById(R.id.msg)).getText().toString().contains("Rs. 500")).count());

        // The welcome shows on the first dashboard only: the next start of the app opens it without.
        s.table("vendors").add(row);
        SplashActivity splash = App.start(SplashActivity.class);
        // Runs the scheduler for five seconds so the splash screen's wait passes before the next
        // screen is expected.
        App.runFor(5000);
        App.next(splash, DashBoardActivity.class);
        // A count of 1 means the second dashboard added no welcome to the one shown earlier.
        assertEquals(1, welcomes());
    }
}
