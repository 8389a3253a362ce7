package com.garbetix.actviity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.App;
import com.garbetix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer's jobs on what vendors and other customers did through the app: J39 merchants and offers, ... */
@RunWith(RobolectricTestRunner.class)
public class CustomerHistoryTest {

    /** The row of the list that shows the text. */
    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++)
            if (App.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row with " + text + " in " + App.texts(rv));
    }

    @Test
    public void merchantsOfACityAndTheirOffers() throws Exception {
        Shopped.make();
        CustomerDashboardActivity home = Shopped.logIn(Shopped.shopper);
        Spinner city = home.findViewById(R.id.city_sp);
        App.runUntil("the cities", () -> city.getAdapter() != null && city.getAdapter().getCount() > 0);
        for (int i = 0; i < city.getAdapter().getCount(); i++) if ("Gurgaon".equals(city.getAdapter().getItem(i))) city.setSelection(i);
        App.runFor(100);
        App.click(home, R.id.seeWho);
        SeeWhoGivenCashActivity see = Shopped.open(home, SeeWhoGivenCashActivity.class);
        assertEquals("Gurgaon", ((Spinner) see.findViewById(R.id.city_sp)).getSelectedItem());
        Toolbar bar = see.findViewById(R.id.toolbar);
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery(Shopped.business, true);
        RecyclerView list = see.findViewById(R.id.whohasRv);
        App.runUntil("the merchant", () -> list.getChildCount() == 1 && App.texts(list).contains(Shopped.business));
        assertTrue(App.texts(list), App.texts(list).contains("Grocery"));
        row(list, Shopped.business).findViewById(R.id.cashbackgivenTv).performClick();
        OffersScreen offers = Shopped.open(see, OffersScreen.class);
        RecyclerView offerList = offers.findViewById(R.id.offersRv);
        App.runUntil("the offer", () -> App.texts(offerList).contains(Shopped.offer));
        assertTrue(App.texts(offerList).contains(Shopped.day(0) + " TO " + Shopped.day(10)));
    }
}
