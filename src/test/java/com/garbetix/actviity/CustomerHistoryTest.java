/*
 * Robolectric tests that log a customer in and drive the history screens against the server
 * returned by Server.get(). They cover the merchant search and offers, shopping history with its
 * partner and date filters, cashback history, and refer-and-earn with its clipboard, share and
 * three redeem options. They also cover the empty and offline views of a customer who never
 * shopped. Four tests call Shopped.make() before logging in a prepared mobile, and the @After hook
 * calls Shopped.close() after each one. The helpers row and shows search rendered text rather than
 * adapters, so a check passes only once an asynchronous load has drawn that text.
 */
package com.garbetix.actviity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.VendorFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The customer's jobs on what vendors and other customers did through the app: merchants and their offers,
 * shopping history, cashback history, refer and earn with the withdraw list.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerHistoryTest {

    /**
     * JUnit runs this after each test, passed or failed, so Shopped.close() is still reached when
     * an assertion throws midway.
     */
    @After
    public void close() {
        Shopped.close();
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView rv, String text) {
        // Only children currently laid out in the RecyclerView are searched, and the first row
        // whose text contains the wanted text wins; it is a substring match, not an equality.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (App.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        // When nothing matches, the error carries the whole text of the list, so the log shows
        // what was drawn instead.
        throw new AssertionError("no row with " + text + " in " + App.texts(rv));
    }

    /**
     * Taps the drawer entry with that label, then hands the expected screen class to Shopped.open
     * and returns what it opened, typed as T.
     */
    static <T extends Activity> T fromDrawer(CustomerDashboardActivity home, String label, Class<T> screen) throws Exception {
        App.drawer(home, label);
        return Shopped.open(home, screen);
    }

    private static void shows(Activity a, String text) throws InterruptedException {
        try {
            // Polls until the activity's text contains the wanted text; the quoted label names the
            // wait in the failure message.
            App.runUntil("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> Shopped.texts(a).contains(text));
        } catch (AssertionError e) {
            // A timed-out wait is rethrown with the screen's full text appended, so the failure
            // shows what was actually on screen.
            throw new AssertionError(e.getMessage() + ": " + Shopped.texts(a));
        }
    }

    @Test
    public void merchantsOfACityAndTheirOffers() throws Exception {
        Shopped.make();
        CustomerDashboardActivity home = Shopped.logIn(Shopped.shopper);
        Spinner city = home.findViewById(R.id.city_sp);
        // The city adapter is filled asynchronously, so this waits until it exists and has at
        // least one entry before the loop below reads it.
        App.runUntil("the cities", () -> city.getAdapter() != null && city.getAdapter().getCount() > 0);
        // Selects Gurgaon by scanning the adapter; if it is absent, nothing is selected and the
        // assertEquals on the next screen fails.
        for (int i = 0; i < city.getAdapter().getCount(); i++) if ("Gurgaon".equals(city.getAdapter().getItem(i))) city.setSelection(i);
        // The short run lets the spinner's selection be handled before the button is pressed.
        App.runFor(100);
        App.click(home, R.id.seeWho);
        SeeWhoGivenCashActivity see = Shopped.open(home, SeeWhoGivenCashActivity.class);
        // The merchant screen opens on the same city, so the choice is carried across.
        assertEquals("Gurgaon", ((Spinner) see.findViewById(R.id.city_sp)).getSelectedItem());
        Toolbar bar = see.findViewById(R.id.toolbar);
        ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(Shopped.business, true);
        RecyclerView list = see.findViewById(R.id.whohasRv);
        // The filter must leave exactly one row, and it must be the seeded business.
        App.runUntil("the merchant", () -> list.getChildCount() == 1 && App.texts(list).contains(Shopped.business));
        assertTrue(App.texts(list), App.texts(list).contains("Grocery"));
        // The tap goes to the row's cashback text view, not to the row itself, and that opens the
        // offers screen.
        row(list, Shopped.business).findViewById(R.id.cashbackgivenTv).performClick();
        OffersScreen offers = Shopped.open(see, OffersScreen.class);
        shows(offers, Shopped.offer);
        // The offer's validity shows as a range from Shopped.day(0) to Shopped.day(10), joined by
        // " TO ".
        assertTrue(Shopped.texts(offers).contains(Shopped.day(0) + " TO " + Shopped.day(10)));

        ((Spinner) home.findViewById(R.id.selectCategory)).setSelection(1); // search a merchant by name
        // The wait lets the spinner change take effect before typing, so the search opens the
        // merchant list by name rather than by category.
        App.runFor(100);
        App.type(home, R.id.searchableField, Shopped.business);
        App.click(home, R.id.searchClick);
        SeeWhoGivenCashActivity found = App.await(home, SeeWhoGivenCashActivity.class);
        // In name-search mode the result screen hides the city spinner.
        assertFalse(found.findViewById(R.id.citySPINNER).isShown());
        RecyclerView names = found.findViewById(R.id.whohasRv);
        // The list is loaded after the screen opens, so this waits until it is visible and holds a
        // single matching row.
        App.runUntil("the merchant found", () -> names.isShown() && names.getChildCount() == 1
                && App.texts(names).contains(Shopped.business));
    }

    @Test
    public void shoppingHistoryByPartnerAndDates() throws Exception {
        Shopped.make();
        CustomerDashboardActivity home = Shopped.logIn(Shopped.shopper);
        CustomerShoppingHistroy history = fromDrawer(home, "Shopping History", CustomerShoppingHistroy.class);
        RecyclerView list = history.findViewById(R.id.cashBackEarned_rv);
        App.runUntil("the shopping", () -> App.texts(list).contains(Shopped.business));
        String shopping = App.texts(list);
        // The single sale appears with amount 1000 and cashback 50 at 5 % (1000 × 5 % = 50), along
        // with today's date and a Successful status.
        assertTrue(shopping, shopping.contains("₹ 1000") && shopping.contains("₹ 50") && shopping.contains("5 %")
                && shopping.contains(Shopped.day(0)) && shopping.contains("Successful"));
        Spinner partners = history.findViewById(R.id.partnerList);
        // The partner spinner must hold exactly two entries, and choosing the second one without
        // animation must still list the business.
        assertEquals(2, partners.getAdapter().getCount());
        partners.setSelection(1, false);
        // VendorFlow.settle lets the reload finish before the list is read again.
        VendorFlow.settle(history);
        assertTrue(App.texts(list).contains(Shopped.business));

        // Filtering asks first for a From date and then for a To date, each as a popup, so the two
        // checks must come in this order.
        assertEquals("Enter From Date", App.popupAfter(history, R.id.filter_btn_wc));
        App.type(history, R.id.from_date_wc, Shopped.day(1));
        assertEquals("Enter To Date", App.popupAfter(history, R.id.filter_btn_wc));
        App.type(history, R.id.to_date_wc, Shopped.day(2));
        // Days 1 to 2 lie after the sale's day 0, so the filter leaves nothing and the empty
        // layout becomes visible.
        App.click(history, R.id.filter_btn_wc);
        VendorFlow.settle(history);
        assertEquals(View.VISIBLE, history.findViewById(R.id.no_item_lyt).getVisibility());
        // A range from day 0 to day 0 includes the sale's day, so the business row comes back.
        App.type(history, R.id.from_date_wc, Shopped.day(0));
        App.type(history, R.id.to_date_wc, Shopped.day(0));
        App.click(history, R.id.filter_btn_wc);
        App.runUntil("the day's shopping", () -> list.isShown() && App.texts(list).contains(Shopped.business));
    }

    @Test
    public void cashbackHistoryShowsTheShoppingsCashback() throws Exception {
        Shopped.make();
        CustomerDashboardActivity home = Shopped.logIn(Shopped.shopper);
        CustomerCashbackHistory cashback = fromDrawer(home, "Cashback History", CustomerCashbackHistory.class);
        // Waits for the header text, so the cashback data has loaded before the whole screen is
        // read.
        shows(cashback, "Cashback Earned Via");
        // The sale id is found in two steps: the customer's id comes from the row matching the
        // mobile, then the sales row comes from that cust_id. The screen must show that id beside
        // the credited 50.
        String sale = String.valueOf(Server.get().find("sales", "cust_id",
                String.valueOf(Server.get().find("customers", "mobile", Shopped.shopper).get("id"))).get("id"));
        assertTrue(Shopped.texts(cashback), Shopped.texts(cashback).contains("₹ 50 | Credited")
                && Shopped.texts(cashback).contains(sale));

    }

    @Test
    public void referAndEarnRedeemsTheFriendsReferralMoney() throws Exception {
        Shopped.make();
        CustomerDashboardActivity home = Shopped.logIn(Shopped.referrer);
        App.click(home, R.id.code_cv);
        ReferandEarn refer = Shopped.open(home, ReferandEarn.class);
        // The code on screen must equal the referral_code stored for the referrer's mobile.
        String code = String.valueOf(Server.get().find("customers", "mobile", Shopped.referrer).get("referral_code"));
        assertEquals(code, App.text(refer, R.id.referal_code));
        assertEquals("₹ 50", App.text(refer, R.id.referal_money));
        // The friend's name and the 50 earned show as one line, and the entry is marked Active.
        shows(refer, "Ravi Shopper | ₹ 50");
        assertTrue(Shopped.texts(refer).contains("Active"));
        App.click(refer, R.id.copy_refImg);
        ClipboardManager clip = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        App.click(refer, R.id.sharevia);
        // Sharing starts a chooser, so the shared text is read from the Intent wrapped in
        // EXTRA_INTENT rather than from the started Intent.
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));

        // Paytm redeem: an empty mobile gives a prompt, and a five-digit number passes the confirm
        // dialog but is then rejected as invalid.
        CashRedeemActivity paytm = redeem(refer, R.id.paytm_tv);
        assertEquals("Please Enter Your Registered Paytm Mobile Number", App.popupAfter(paytm, R.id.redeem_btn));
        App.type(paytm, R.id.mobile_no, "98765");
        App.click(paytm, R.id.redeem_btn);
        App.answer(R.id.btn_yes);
        App.ok("valid Paytm mobile number");

        CashRedeemActivity bank = redeem(refer, R.id.bank_tv);
        // Each row holds {view id as text, value to type, popup expected while that field is
        // empty}; the ids are written as strings to fit the array and parsed back below.
        String[][] fields = {{"" + R.id.et_bankacNo, "123456789012", "Please Enter Bank Account Number"},
                {"" + R.id.et_bankName, "State Bank", "Please Enter Bank Name"},
                {"" + R.id.et_bankifsc, "sbin0001234", "Please Enter Bank IFSC Code"},
                {"" + R.id.et_bankbranch, "Sector 14", "Please Enter Bank Branch Name"}};
        // Each popup is checked before its own field is filled, so the form must validate account
        // number, bank name, IFSC and branch in exactly this order.
        for (String[] f : fields) {
            assertEquals(f[2], App.popupAfter(bank, R.id.redeembank_btn));
            App.type(bank, Integer.parseInt(f[0]), f[1]);
        }
        // The account holder is filled without an empty check, and then the request is submitted.
        App.type(bank, R.id.et_bankAH, "Asha Referrer");
        App.click(bank, R.id.redeembank_btn);
        App.answer(R.id.btn_yes);
        App.ok("to your bank account is received");
        assertTrue(bank.isFinishing());
        // Reads the last row of reward_withdrawals, the one just made. The IFSC typed in lower
        // case must come back upper-cased, along with the full 50, mode Bank and status Pending.
        Map<String, Object> w = Server.get().table("reward_withdrawals").get(Server.get().table("reward_withdrawals").size() - 1);
        assertEquals("50|Bank|SBIN0001234|Pending", w.get("withdraw_amount") + "|" + w.get("payment_mode") + "|"
                + w.get("bank_ifsc") + "|" + w.get("request_status"));

        // After the 50 is withdrawn, a cash redeem is refused with a limit of ₹ 0.
        App.click(refer, R.id.redeemcash_tv);
        App.click(App.dialog("Cash"), R.id.cash_tv);
        App.answer(R.id.btn_yes);
        App.ok("You can redeem up to ₹ 0");

        // Reopening from the drawer reloads the screen: the balance is 0, the redeem link is
        // hidden, and the second pager page lists the bank withdrawal with today's date.
        App.drawer(home, "Refer and Earn");
        ReferandEarn again = Shopped.open(home, ReferandEarn.class);
        assertEquals("₹ 0", App.text(again, R.id.referal_money));
        assertFalse(again.findViewById(R.id.redeemcash_tv).isShown());
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(1);
        shows(again, "50 | " + Shopped.day(0) + " | Bank | Pending");
    }

    /**
     * Opens the redeem choice dialog titled Cash, taps the given option and waits for the
     * CashRedeemActivity it starts.
     */
    private static CashRedeemActivity redeem(ReferandEarn refer, int option) throws Exception {
        App.click(refer, R.id.redeemcash_tv);
        App.click(App.dialog("Cash"), option);
        return App.await(refer, CashRedeemActivity.class);
    }

    @Test
    public void aCustomerWhoDidNotShopSeesEmptyHistoriesAndNothingOffline() throws Exception {
        // This test calls Shopped.allow() instead of Shopped.make() and registers a fresh
        // customer, so every history starts empty.
        Shopped.allow();
        CustomerFlow c = CustomerFlow.registerAndLogIn("Neha Newcomer");
        CustomerShoppingHistroy history = fromDrawer(c.home, "Shopping History", CustomerShoppingHistroy.class);
        // With no partners, the shopping history shows a message and hides the partner layout.
        App.ok("You have not shopped at any partner yet");
        assertFalse(history.findViewById(R.id.pLayout).isShown());
        CustomerCashbackHistory cashback = fromDrawer(c.home, "Cashback History", CustomerCashbackHistory.class);
        assertTrue(cashback.findViewById(R.id.no_item_lyt).isShown());
        RechargeHistory recharges = fromDrawer(c.home, "Recharge History", RechargeHistory.class);
        assertTrue(recharges.findViewById(R.id.no_item_lyt).isShown());
        ReferandEarn refer = fromDrawer(c.home, "Refer and Earn", ReferandEarn.class);
        assertEquals("₹ 0", App.text(refer, R.id.referal_money));
        // Under App.offline, the notifications and festival offers screens still open, but their
        // lists never get an adapter.
        App.offline(() -> {
            Notifications notes = fromDrawer(c.home, "Notifications", Notifications.class);
            assertEquals(null, ((RecyclerView) notes.findViewById(R.id.noti_rv)).getAdapter());
            App.click(c.home, R.id.festivalOfferClick);
            FestivalOffers festival = Shopped.open(c.home, FestivalOffers.class);
            assertEquals(null, ((RecyclerView) festival.findViewById(R.id.festivalOfferRecycler)).getAdapter());
        });
    }
}
