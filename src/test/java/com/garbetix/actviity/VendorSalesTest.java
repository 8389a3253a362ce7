/*
 * Drives the vendor's sales screens under Robolectric against the in-process Server, checking both
 * what the screens show and the rows they leave in its tables. Every test first registers and logs
 * in a fresh vendor through VendorFlow, then opens screens from that vendor's dashboard. It types
 * and clicks through App and confirms the popups and dialogs, then reads "customers", "sales",
 * "codes", "schemes", "scheme_amounts" or "menucards" to see what was stored. The paths covered
 * are a percentage sale to a new customer, redeeming that customer's wallet with the WS code, the
 * new-customer form's checks, the per-level flat scheme, and the older scheme screen with its
 * minimum value and menu cards.
 */
package com.garbetix.actviity;

import static com.garbetix.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.App;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.VendorFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.util.List;
import java.util.Map;

/** Discount scheme, sale to a new customer, sale to an existing customer, the older scheme screen. */
@RunWith(RobolectricTestRunner.class)
public class VendorSalesTest {
    /** The queue of started screens outlives a test: leave it empty for the next one. */
    @After
    public void leaveNoScreenQueued() {
        App.forgetStarted();
    }

    /**
     * A new customer's 333 sale under the default 5% scheme earns 333 × 0.05 = 16.65 cashback,
     * which is shown before saving and credited on submit.
     */
    @Test
    public void saleToANewCustomerGivesTheSchemesCashback() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        String mobile = Server.newMobile();
        NewCustomerActivity n = v.newCustomer(mobile, "Ravi Kumar", "333");
        // The cashback is already filled in once VendorFlow.newCustomer has entered the amount,
        // before anything is sent.
        assertEquals("16.65", text(n, R.id.et_cashbackValue));
        App.click(n, R.id.addcustomer_btn);
        App.ok("16.65 cashback added to Ravi Kumar's wallet");
        assertTrue(n.isFinishing());
        // The sale is found through the customer's id, so exactly one row proves that the submit
        // stored a single sale tied to this customer and this vendor.
        Map<String, Object> c = Server.get().find("customers", "mobile", mobile);
        List<Map<String, Object>> sales = Server.get().where("sales", r -> c.get("id").equals(r.get("cust_id")));
        assertEquals(1, sales.size());
        // Amounts are stored as the typed strings, so "333" is compared as text, not as a number.
        assertEquals("333", sales.get(0).get("shopping_amount"));
        assertEquals(v.userId, sales.get(0).get("partner_id"));
    }

    /**
     * A first 333 sale leaves 16.65 in the wallet. A later 300 purchase spends all of it, and the
     * vendor collects 300 − 16.65 = 283.35, but only once the customer's WS code is punched in.
     */
    @Test
    public void existingCustomerRedeemsTheWalletWithTheWsCode() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        // Makes the first sale on the new-customer screen and returns the generated mobile.
        String mobile = v.sell("Ravi Kumar", "333");
        String cid = (String) Server.get().find("customers", "mobile", mobile).get("id");
        ExistingCustomer e = App.open(v.dashboard, R.id.existCs_cv, ExistingCustomer.class);
        // Lets the screen run 200 ms of queued start-up work before the first input.
        App.runFor(200);
        // A fresh number that has never bought from this vendor is refused before any wallet is
        // shown.
        App.type(e, R.id.et_mobile, Server.newMobile());
        App.click(e, R.id.checkmob_tv);
        App.ok("has not shopped with you yet");
        App.type(e, R.id.et_mobile, mobile);
        App.click(e, R.id.checkmob_tv);
        // The wallet card appears only after the server answers, so the test waits for it instead
        // of asserting at once.
        App.runUntil("the customer's wallet", () -> e.findViewById(R.id.cardCheckCv).isShown());
        assertEquals("16.65", text(e, R.id.et_Cashback_in_Wallet));
        // Asking for the code before a fresh purchase amount is typed is refused.
        assertEquals("Please Enter Fresh Purchase", App.popupAfter(e, R.id.punchcode_tv));
        App.type(e, R.id.et_Fresh_Purchase, "300");
        // The adjusted cashback is the whole 16.65 wallet, applied against the 300 purchase.
        assertEquals("16.65", text(e, R.id.et_Cash_back_adjusted));
        App.click(e, R.id.punchcode_tv);
        android.app.Dialog ws = App.dialog(R.id.et_punchcode);
        assertEquals("Please Enter WS Code", App.popupAfter(ws, R.id.btn_submit));
        // Issued codes are kept in "codes"; the last "ws" row for this customer is taken as the
        // one to punch.
        List<Map<String, Object>> codes = Server.get().where("codes", r -> "ws".equals(r.get("kind")) && cid.equals(r.get("cust_id")));
        String code = (String) codes.get(codes.size() - 1).get("code");
        ((android.widget.TextView) ws.findViewById(R.id.et_punchcode)).setText(code + "1");
        assertEquals("WS Code does not match try again", App.popupAfter(ws, R.id.btn_submit));
        ((android.widget.TextView) ws.findViewById(R.id.et_punchcode)).setText(code);
        App.click(ws, R.id.btn_submit);
        App.ok("Collect 283.35 from Ravi Kumar");
        assertTrue(e.isFinishing());
        List<Map<String, Object>> sales = Server.get().where("sales", r -> cid.equals(r.get("cust_id")));
        // Index 1 is this customer's second sale, the redemption: all 16.65 is used and nothing is
        // left.
        assertEquals("16.65", sales.get(1).get("wallet_used"));
        assertEquals("0", sales.get(1).get("wallet_after"));
        // Entering the same mobile on the new-customer screen forwards to ExistingCustomer, which
        // closes at once because the wallet is now empty.
        NewCustomerActivity n = App.open(v.dashboard, R.id.newCs_cv, NewCustomerActivity.class);
        App.type(n, R.id.et_mobile, mobile);
        App.click(n, R.id.checkmob_tv);
        ExistingCustomer again = App.await(n, ExistingCustomer.class);
        App.ok("There is no money in this customer's wallet");
        assertTrue(again.isFinishing());
    }

    /**
     * The form's checks fire in order: mobile, verified mobile, name, shopping value, discount
     * range, then discount. The server's own refusal of a 5-digit mobile ends the test.
     */
    @Test
    public void newCustomerFormChecksItsInputs() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        NewCustomerActivity n = App.open(v.dashboard, R.id.newCs_cv, NewCustomerActivity.class);
        // The scheme's 5% default is loaded from the server, so the test waits for it before
        // touching the form.
        App.runUntil("the scheme's discount", () -> "5".equals(text(n, R.id.et_cashback_per)));
        assertEquals("Please Enter Mobile Number", App.popupAfter(n, R.id.checkmob_tv));
        assertEquals("Please Enter and Verify Customer Mobile Number", App.popupAfter(n, R.id.addcustomer_btn));
        App.type(n, R.id.et_mobile, "98765");
        // With no network the mobile check cannot finish, so the done tick stays hidden after a
        // second of running.
        App.offline(() -> {
            App.click(n, R.id.checkmob_tv);
            App.runFor(1000);
            assertEquals(View.GONE, n.findViewById(R.id.done_img).getVisibility());
        });
        App.click(n, R.id.checkmob_tv);
        App.runUntil("the mobile checked", () -> n.findViewById(R.id.done_img).isShown());
        assertEquals("Please Enter Customer Name", App.popupAfter(n, R.id.addcustomer_btn));
        App.type(n, R.id.et_csName, "Meena");
        assertEquals("Please Enter Shopping Value", App.popupAfter(n, R.id.addcustomer_btn));
        App.type(n, R.id.et_shopingValue, "200.50");
        // Typing 150 is refused on the spot as outside the 100% range.
        App.type(n, R.id.et_cashback_per, "150");
        assertEquals("Please enter value in 100% range ", App.popup());
        // After that refusal, submitting still asks for a discount percent.
        assertEquals("Please Enter Discount%", App.popupAfter(n, R.id.addcustomer_btn));
        App.type(n, R.id.et_cashback_per, "5");
        App.click(n, R.id.addcustomer_btn);
        // The server rejects the 5-digit number, the screen closes, and no customer row is
        // created.
        App.ok("Please enter a valid 10 digit mobile number.");
        assertTrue(n.isFinishing());
        assertEquals(null, Server.get().find("customers", "mobile", "98765"));
    }

    /**
     * The flat scheme pays a fixed amount per level. Two levels are set to 10 and 60 and the first
     * is then removed, so a 2000 sale credits 60.
     */
    @Test
    public void flatSchemeGivesTheLevelsAmount() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        // Offline, the typed 10 is not added and the screen asks for an amount.
        App.offline(() -> {
            ConfigureSchemeCustomer off = App.open(v.dashboard, R.id.setting, ConfigureSchemeCustomer.class);
            App.click(off, R.id.amtRB);
            App.type(off, R.id.et_commisionAmt, "10");
            assertEquals("Please Enter Commission Amount", App.popupAfter(off, R.id.addBtn));
        });
        ConfigureSchemeCustomer c = App.open(v.dashboard, R.id.setting, ConfigureSchemeCustomer.class);
        Spinner levels = c.findViewById(R.id.comissionSp);
        // The level spinner is filled from the server; waiting for its four entries avoids
        // selecting a level before it is loaded.
        App.runUntil("the levels", () -> levels.getAdapter() != null && levels.getAdapter().getCount() == 4);
        App.click(c, R.id.amtRB);
        // Saving the amount type with no level amounts is refused after the yes answer, and the
        // stored scheme keeps its "Per" type.
        App.click(c, R.id.saveDetailsBtn);
        App.answer(R.id.yes_Button);
        App.ok("Please add an amount for at least one level.");
        assertEquals("Per", Server.get().find("schemes", "partner_id", v.userId).get("commission_type"));
        // Each pair is a spinner index and an amount: index 0 gets 10 and index 1 gets 60. The 100
        // ms run lets the selection settle before the amount is typed.
        for (String[] level : new String[][]{{"0", "10"}, {"1", "60"}}) {
            levels.setSelection(Integer.parseInt(level[0]));
            App.runFor(100);
            App.type(c, R.id.et_commisionAmt, level[1]);
            App.click(c, R.id.addBtn);
        }
        App.click(c, R.id.saveDetailsBtn);
        // Answering no in the confirmation closes it without saving, so the next click must ask
        // again.
        App.click(App.dialog(R.id.yes_Button), R.id.no_Button);
        App.click(c, R.id.saveDetailsBtn);
        App.answer(R.id.yes_Button);
        App.ok("Your discount scheme has been saved.");
        assertTrue(c.isFinishing());
        // Both levels were stored, one row each.
        assertEquals(2, Server.get().where("scheme_amounts", r -> v.userId.equals(r.get("partner_id"))).size());
        ConfigureSchemeCustomer again = App.open(v.dashboard, R.id.setting, ConfigureSchemeCustomer.class);
        // Reopening loads the saved amounts into the list, but their rows are laid out only after
        // the amount type is picked again.
        RecyclerView saved = again.findViewById(R.id.comissionRv);
        App.runUntil("the saved amounts", () -> saved.getAdapter().getItemCount() == 2);
        App.click(again, R.id.amtRB);
        App.runUntil("the saved amounts shown", () -> saved.getChildCount() == 2);
        // Removes the first row, the 10, so the next save keeps only the 60.
        saved.getChildAt(0).findViewById(R.id.closeRange).performClick();
        App.click(again, R.id.saveDetailsBtn);
        App.answer(R.id.yes_Button);
        App.ok("Your discount scheme has been saved.");
        assertEquals("60", Server.get().find("scheme_amounts", "partner_id", v.userId).get("amount"));
        assertEquals(1, Server.get().where("scheme_amounts", r -> v.userId.equals(r.get("partner_id"))).size());
        String mobile = Server.newMobile();
        // With only the 60 level left, the 2000 sale earns 60 cashback.
        NewCustomerActivity n = v.newCustomer(mobile, "Asha", "2000");
        App.click(n, R.id.addcustomer_btn);
        App.ok("60 cashback added to Asha's wallet");
    }

    /**
     * The older screen saves the discount, a 200 minimum shopping value, the next-visit percent
     * and a menu card. A 150.50 sale later falls below that minimum and stores nothing.
     */
    @Test
    public void olderSchemeScreenSetsTheMinimumAndMenuCards() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        ConfigurationScheme c = App.open(v.dashboard, R.id.configCashback_cv, ConfigurationScheme.class);
        App.runUntil("the saved discount", () -> "5".equals(text(c, R.id.et_cashback_per)));
        App.type(c, R.id.et_cashback_per, "");
        assertEquals("Please Enter Discount Percent", App.popupAfter(c, R.id.nxt_btn));
        App.type(c, R.id.et_cashback_per, "8");
        App.type(c, R.id.et_shopingvalue, "200");
        // This option adds a required percent field, so next is refused until that field is
        // filled.
        App.click(c, R.id.rb_chainsystem_two);
        assertEquals("Please Enter Discount Percentage(%)", App.popupAfter(c, R.id.nxt_btn));
        App.type(c, R.id.et_percent, "10");
        addMenuCard(c);
        App.click(c, R.id.nxt_btn);
        App.ok("Your discount scheme has been saved.");
        // Saving returns to a dashboard, which the test reuses to reopen the screen.
        DashBoardActivity home = (DashBoardActivity) App.next(c, DashBoardActivity.class);
        assertEquals(1, Server.get().where("menucards", r -> v.userId.equals(r.get("partner_id"))).size());
        ConfigurationScheme again = App.open(home, R.id.configCashback_cv, ConfigurationScheme.class);
        RecyclerView saved = again.findViewById(R.id.savedimages_list);
        App.runUntil("the saved menu card", () -> saved.getChildCount() == 1);
        // Closing the one saved card removes it from the list and from the server.
        saved.getChildAt(0).findViewById(R.id.close).performClick();
        App.runUntil("the menu card removed", () -> saved.getAdapter().getItemCount() == 0);
        assertTrue(Server.get().where("menucards", r -> v.userId.equals(r.get("partner_id"))).isEmpty());
        Map<String, Object> scheme = Server.get().find("schemes", "partner_id", v.userId);
        assertEquals("200", scheme.get("min_shopping_value"));
        assertEquals("10", scheme.get("what_cashbackonnext"));
        NewCustomerActivity n = v.newCustomer(Server.newMobile(), "Asha", "150.50");
        // The error under the amount quotes the 200 minimum in rupees.
        assertEquals("Minimum Shopping value must be greater than or equal to \u20B9200", text(n, R.id.sv_error_msg_tv));
        App.click(n, R.id.addcustomer_btn);
        // Half a second gives any sale request time to reach the server before the test checks
        // that none arrived.
        App.runFor(500);
        assertTrue(Server.get().where("sales", r -> v.userId.equals(r.get("partner_id"))).isEmpty());
    }

    /** Adds a menu-card image from the gallery, as the user picks it. */
    private static void addMenuCard(ConfigurationScheme c) throws Exception {
        // Grants the storage and camera permissions up front, so the screen goes straight to the
        // picker without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        App.click(c, R.id.addimg);
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = pick.getListView();
        // Clicks the item at position 1 of the pick list, as a user tap would.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        App.runFor(100);
        // Writes a real 40×40 PNG so the screen finds readable image data at the returned file
        // URI.
        File png = File.createTempFile("menu", ".png");
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker start is recorded both in the for-result queue and in the plain
        // started-activity queue; both are taken so neither is left behind.
        Intent chooser = shadowOf(c).getNextStartedActivityForResult().intent;
        shadowOf(c).getNextStartedActivity();
        // Delivers RESULT_OK with the temp file's URI as the picked image.
        shadowOf(c).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        App.runFor(100);
    }
}
