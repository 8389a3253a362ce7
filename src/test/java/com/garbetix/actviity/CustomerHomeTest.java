/*
 * Robolectric tests of the customer dashboard. Each test registers and logs in a fresh customer
 * through CustomerFlow, then edits rows of the server from Server.get() to make the home react.
 * They check the welcome and flash-offer dialogs, the wallet and vendor counts, and the service
 * tiles and sliders. They also check the popups raised by a wallet credit, an unseen promo card, a
 * missing city and maintenance mode, plus the offline bar, the category search and rating the app.
 * Launches from the home are read through started, which consumes the next started Intent, so each
 * check reads the launch caused by the tap just before it.
 */
package com.garbetix.actviity;

import static com.garbetix.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.ApiServer;

/** The customer home, the category search, rating the app. */
@RunWith(RobolectricTestRunner.class)
public class CustomerHomeTest {

    /** The view under root whose text is the label (e.g. a service tile's name). */
    private static View labelled(View root, int id, String label) {
        // Returns the first view with that id whose text equals the label exactly; each match is
        // cast to TextView, so the id must belong to text views.
        for (View v : App.all(root, id)) if (label.equals(((TextView) v).getText().toString())) return v;
        throw new AssertionError("no " + label);
    }

    private static Intent started(CustomerDashboardActivity home) {
        // getNextStartedActivity removes the Intent it returns, so two calls in a row read two
        // different launches, and it returns null when nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsWalletEventsBannersServicesAndTheFlashOffer() throws Exception {
        CustomerDashboardActivity home = CustomerFlow.registerAndLogIn("Rahul Mehta").home;
        View root = home.getWindow().getDecorView();
        // A new customer is greeted by name in a dialog, and closing it is what brings up the
        // flash offer dialog.
        Dialog welcome = App.dialog("Hi, Rahul Mehta");
        assertTrue(App.texts(welcome.getWindow().getDecorView()).contains("Welcome to Garbetix, Rahul Mehta!"));
        App.click(welcome, R.id.clear_fb);
        Dialog flash = App.dialog(R.id.home_img);
        ImageView offer = flash.findViewById(R.id.home_img);
        // Glide fits the served image to the view (centre crop), where the placeholder is a 48 px square.
        App.runUntil("the offer's image", () -> offer.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) offer.getDrawable()).getBitmap().getWidth() == offer.getWidth());
        // Tapping the offer image opens the offer's web address as the Intent data.
        App.click(flash, R.id.home_img);
        assertEquals("https://offers.example.in/offers/flash", started(home).getData().toString());
        App.click(flash, R.id.clear_img);
        // A new customer's wallet shows the rupee string and 0 on a second line.
        assertEquals("Wallet\n" + home.getString(R.string.rupes) + " 0", text(root, R.id.walletAmountTextView));
        // The vendor count must equal the number of rows in the vendors table.
        assertEquals(String.valueOf(Server.get().table("vendors").size()), text(root, R.id.totalVendorTv));

        App.runUntil("the services", () -> App.texts(root).contains("Mobile Recharge"));
        assertTrue(App.texts(root).contains("Recharge | Mobile Recharge"));
        assertTrue(App.texts(root).contains("More Services"));
        ((View) labelled(root, R.id.service_name, "Mobile Recharge").getParent()).findViewById(R.id.icon_s).performClick();
        // The tile is found by its name, and its sibling icon is tapped. Mobile Recharge starts
        // RechargePage with type Mobile and the customer's number in MNUMBER.
        Intent recharge = started(home);
        assertEquals(RechargePage.class.getName(), recharge.getComponent().getClassName());
        assertEquals("Mobile", recharge.getStringExtra("RechargeType"));
        assertEquals("9000000000", recharge.getStringExtra("MNUMBER"));
        ((View) labelled(root, R.id.service_name, "Flight Booking").getParent()).findViewById(R.id.icon_s).performClick();
        // A service other than recharge opens ServiceDetailPage instead.
        assertEquals(ServiceDetailPage.class.getName(), started(home).getComponent().getClassName());

        ViewGroup events = home.findViewById(R.id.imageSlider), banners = home.findViewById(R.id.banner_imageSlider);
        // Both sliders fill asynchronously, so they are tapped only once each has a child.
        App.runUntil("the sliders", () -> events.getChildCount() > 0 && banners.getChildCount() > 0);
        events.getChildAt(0).performClick();
        // An event opens a dialog about cashback whose send button launches a WhatsApp link to the
        // listed phone.
        Dialog event = App.dialog(R.id.whatsappsend);
        assertTrue(App.texts(event.getWindow().getDecorView()).contains("cashback"));
        App.click(event, R.id.whatsappsend);
        assertTrue(started(home).getData().toString().startsWith("https://api.whatsapp.com/send?phone=+919000000000"));
        banners.getChildAt(0).performClick();
        // A banner tap opens the offers site.
        assertTrue(started(home).getData().toString().startsWith("https://offers.example.in/"));
    }

    @Test
    public void homePopsUpWalletCreditPromoCardProfilePromptAndMaintenance() throws Exception {
        CustomerFlow c = CustomerFlow.registerAndLogIn("Priya Nair");
        ApiServer s = Server.get();
        // Money credited by a shop and a promo code given to the customer (what the sale and promo jobs leave).
        Map<String, Object> credit = s.insert("wallet", "cust_id", c.custId, "partner_id", "", "kind", "normal",
                "amount", "50", "reason", "Cashback on shopping", "date", ApiServer.today());
        Map<String, Object> promo = s.insert("customer_promos", "cust_id", c.custId, "promocode_id", "1",
                "promocode_unique_code", "DINE20-7KQ2ZP", "scratch_flag", "2", "date", ApiServer.today(), "kind", "gift");
        String rupee = c.home.getString(R.string.rupes);
        // The credited 50 raises a wallet popup, and the balance on the home rises to 50.
        Dialog wallet = App.dialog("₹ 50");
        assertEquals("Wallet\n" + rupee + " 50", text(c.home.getWindow().getDecorView(), R.id.walletAmountTextView));
        App.click(wallet, R.id.clear_fb);
        Map<String, Object> row = s.find("customers", "id", c.custId);
        // Closing the popup must lead to the customer row's wallet_credit_seen holding the credit
        // row's id; the wait polls until it does.
        App.runUntil("the credit seen", () -> credit.get("id").equals(row.get("wallet_credit_seen")));

        // The promo row raises a scratch card showing its code, and the card's close control stays
        // hidden until the card is scratched.
        Dialog card = App.dialog("DINE20-7KQ2ZP");
        View close = card.findViewById(R.id.cccccc);
        assertEquals(View.GONE, close.getVisibility());
        CustomerFlow.scratch(card.findViewById(R.id.scratchCard));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Closing the card sets popup_seen to "1" on the promo row.
        App.runUntil("the promo card seen", () -> "1".equals(promo.get("popup_seen")));

        // Clearing city_id makes the home ask the customer to update the pin code.
        row.put("city_id", "");
        App.dialog("Please update your pin code");
        // After 5.5 s of real time and a further run, only one pin code dialog may be open, so a
        // repeated check must not stack a second one.
        Thread.sleep(5500);
        App.runFor(500);
        assertEquals(1, App.dialogs("Please update your pin code").size());
        App.ok("Please update your pin code");
        // Accepting the prompt opens UpdateCustomerActivity.
        assertEquals(UpdateCustomerActivity.class.getName(), started(c.home).getComponent().getClassName());

        // With maintenance_mode set to 1, the dialog's ok must finish the home; the finally block
        // restores 0 even when the assertion fails.
        s.table("app_settings").get(0).put("maintenance_mode", "1");
        try {
            App.answer(R.id.okm);
            assertTrue(c.home.isFinishing());
        } finally {
            s.table("app_settings").get(0).put("maintenance_mode", "0");
        }
    }

    @Test
    public void homeTellsWhenTheNetworkIsGone() throws Exception {
        CustomerDashboardActivity home = CustomerFlow.registerAndLogIn("Kavya Rao").home;
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and sending CONNECTIVITY_ACTION by hand makes the home's
        // receiver run as it would on a real drop.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        App.runUntil("the offline bar", () -> App.texts(home.getWindow().getDecorView()).contains("Sorry! Not connected to internet"));
    }

    @Test
    public void categorySearchListsTheCityCategoriesThatHoldTheText() throws Exception {
        ApiServer s = Server.get();
        // Ids of the city and two business types, used both to seed the vendors and to check the
        // extras passed below.
        String city = s.find("cities", "name", "Gurgaon").get("id").toString();
        String bakery = s.find("business_types", "business_type_name", "Bakery & Sweets").get("id").toString();
        String grocery = s.find("business_types", "business_type_name", "Grocery").get("id").toString();
        // Two active shops of the city, as the vendor registration and profile jobs leave them.
        s.insert("vendors", "name", "Ramesh Sharma", "mobile", Server.newMobile(), "business_name", "Sharma Sweets",
                "natureofbusiness", bakery, "city_id", city, "status", "7", "reg_process", "3");
        s.insert("vendors", "name", "Anil Jain", "mobile", Server.newMobile(), "business_name", "Fresh Mart",
                "natureofbusiness", grocery, "city_id", city, "status", "7", "reg_process", "3");
        CustomerDashboardActivity home = CustomerFlow.registerAndLogIn("Sunil Das").home;
        Spinner cities = home.findViewById(R.id.city_sp);
        // Waits for the customer's city to be selected, then for the category slider to show; its
        // first tile opens the merchant list.
        App.runUntil("the customer's city", () -> "Gurgaon".equals(cities.getSelectedItem()));
        ViewGroup slider = home.findViewById(R.id.newSliderFoVendor);
        App.runUntil("the city's categories", () -> slider.getVisibility() == View.VISIBLE && slider.getChildCount() > 0);
        slider.getChildAt(0).performClick();
        assertEquals(SeeWhoGivenCashActivity.class.getName(), started(home).getComponent().getClassName());

        // "bak" matches Bakery & Sweets by substring. The search Intent carries cat_id 0, and
        // App.start runs the screen from that Intent.
        App.type(home, R.id.searchableField, "bak");
        App.click(home, R.id.searchClick);
        Intent search = started(home);
        assertEquals("0", search.getStringExtra("cat_id"));
        SearchCategoroies found = (SearchCategoroies) App.start(search);
        View list = found.findViewById(R.id.searchCategoryRv);
        App.runUntil("the bakeries", () -> App.texts(list).contains("Bakery & Sweets"));
        assertFalse(App.texts(list).contains("Grocery"));
        // Tapping the category passes its business type id and the city id to the merchant list.
        found.findViewById(R.id.cardCATV).performClick();
        Intent shops = shadowOf(found).getNextStartedActivity();
        assertEquals(SeeWhoGivenCashActivity.class.getName(), shops.getComponent().getClassName());
        assertEquals(bakery, shops.getStringExtra("cat_id"));
        assertEquals(city, shops.getStringExtra("city_id"));

        App.type(home, R.id.searchableField, "tailor");
        App.click(home, R.id.searchClick);
        SearchCategoroies none = (SearchCategoroies) App.start(started(home));
        // "tailor" matches no category, so the empty layout shows; offline, the same search ends
        // in a network error toast instead.
        App.runUntil("no categories", () -> none.findViewById(R.id.no_item_lyt).getVisibility() == View.VISIBLE);
        App.offline(() -> {
            App.click(home, R.id.searchClick);
            App.start(started(home));
            App.runUntil("the network toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Network Connection Error"));
        });
        ((Spinner) home.findViewById(R.id.selectCategory)).setSelection(1);
        // With the category spinner on its second entry, the same text goes straight to the
        // merchant list as searchtext.
        App.runFor(100);
        App.click(home, R.id.searchClick);
        Intent merchants = started(home);
        assertEquals(SeeWhoGivenCashActivity.class.getName(), merchants.getComponent().getClassName());
        assertEquals("tailor", merchants.getStringExtra("searchtext"));
    }

    @Test
    public void customerRatesTheAppFromTheDrawer() throws Exception {
        CustomerFlow c = CustomerFlow.registerAndLogIn("Farah Khan");
        Map<String, Object> row = Server.get().find("customers", "id", c.custId);
        App.drawer(c.home, "Rate Us");
        // Submitting with no stars leaves app_rating null and opens no store page;
        // peekNextStartedActivity reads without consuming.
        App.click(App.dialog(R.id.ratingCUSTOMER), R.id.btn_submit);
        App.runFor(1500);
        assertNull(row.get("app_rating"));
        assertFalse(String.valueOf(shadowOf(c.home).peekNextStartedActivity()).contains("market:"));
        App.drawer(c.home, "Rate Us");
        Dialog rate = App.dialog(R.id.ratingCUSTOMER);
        ((RatingBar) rate.findViewById(R.id.ratingCUSTOMER)).setRating(4);
        App.click(rate, R.id.btn_submit);
        // A rating of 4 is stored as the text "4.0", the float value written out.
        App.runUntil("the rating kept", () -> "4.0".equals(row.get("app_rating")));
        // Peeking waits for the launch without consuming it, so started can still read the store
        // Intent next.
        App.runUntil("the store page", () -> shadowOf(c.home).peekNextStartedActivity() != null);
        assertEquals("market://details?id=com.garbetix", started(c.home).getData().toString());
        App.runFor(100);
        // Once rated, the Rate Us entry is gone from the drawer list.
        assertFalse(App.texts(c.home.findViewById(R.id.nav_rv)).contains("Rate Us"));
    }
}
