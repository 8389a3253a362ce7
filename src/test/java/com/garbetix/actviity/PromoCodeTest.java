/*
 * Robolectric tests of the customer's offers screens. One test buys a promo code, reveals it on a
 * scratch card, copies it, shops with it at a merchant and then sees that shopping in the code's
 * history. The other browses gift vouchers and opens their details. List rows are located through
 * the text of their name view: row looks a row up once, and inRow waits until the row has been
 * bound first. Each test starts with a fresh customer from Pay.customer.
 */
package com.garbetix.actviity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My offers: promo codes bought, scratched, copied and used; their shopping; gift vouchers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class PromoCodeTest {

    private static PromoCodeListScreen myOffers(CustomerFlow c) throws Exception {
        return App.drawer(c.home, "My Offers", PromoCodeListScreen.class);
    }

    /** The view with the id in the list row that shows the name (null while there's none). */
    private static View row(View list, String name, int id) {
        // Matches on a prefix of the name, so callers can give a longer label or only its start;
        // the first match wins, and the view is looked up among that name view's siblings.
        for (View v : App.all(list, R.id.pName))
            if (((TextView) v).getText().toString().startsWith(name)) return ((View) v.getParent()).findViewById(id);
        return null;
    }

    private static View inRow(View list, String name, int id) throws InterruptedException {
        // The wait can only return a boolean, so the view is looked up once more afterwards.
        App.runUntil(name, () -> row(list, name, id) != null);
        return row(list, name, id);
    }

    @Test
    public void aBoughtCodeIsScratchedCopiedAndUsed() throws Exception {
        CustomerFlow c = Pay.customer("Ira Kapoor");
        PromoCodeListScreen offers = myOffers(c);
        App.runFor(1000);
        // A new customer has bought nothing, so the list of owned offers stays hidden.
        assertEquals(View.GONE, offers.findViewById(R.id.recycleAvailableOFFER).getVisibility());
        App.click(offers, R.id.buyOffers);
        View list = offers.findViewById(R.id.recyclePURCHASE);
        assertEquals("₹ 49", ((TextView) inRow(list, "Dine Out 20% Off", R.id.pPrice)).getText().toString());
        // Buying opens the amount screen with the price of 49 already filled in.
        row(list, "Dine Out 20% Off", R.id.purchaseNowP).performClick();
        EnterAmountForMerchant e = App.await(offers, EnterAmountForMerchant.class);
        assertEquals("49", App.text(e, R.id.amount));
        App.click(e, R.id.submit_a);
        Pay.awaitCheckout(e);
        e.onPaymentSuccess("pay_P1" + c.mobile);
        Dialog bought = App.dialog("Promo code bought: DINE20-");
        // Dropping the first 19 characters, the length of "Promo code bought: ", leaves only the
        // code.
        String code = ((TextView) bought.findViewById(R.id.textViewSC)).getText().toString().substring(19);

        PromoCodeListScreen mine = myOffers(c);
        View history = mine.findViewById(R.id.recycleAvailableOFFER);
        View see = inRow(history, "Dine Out 20% Off (SR", R.id.promoDATE);
        // The code stays hidden behind this label until the card has been scratched.
        assertEquals("CLICK TO SEE CODE", ((TextView) see).getText().toString());
        see.performClick();
        Dialog card = App.dialog(code);
        CustomerFlow.scratch(card.findViewById(R.id.scratchCard));
        App.click(card, R.id.cccccc);
        // After scratching and closing the card, the row shows the code itself.
        App.runUntil("the code", () -> ((TextView) row(history, "Dine Out", R.id.promoPH)).getText().toString().equals(code));
        inRow(history, "Dine Out", R.id.copyPromoPH).performClick();
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the exact code text on the system clipboard.
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        inRow(history, "Dine Out", R.id.usageHistory).performClick();
        ShoppingByPromoCodeList unused = (ShoppingByPromoCodeList) App.next(mine, ShoppingByPromoCodeList.class);
        // The code has no shopping yet, so the history shows its empty layout.
        App.runUntil("no shopping yet", () -> unused.findViewById(R.id.no_item_lyt).isShown());

        PayMerchantScreen p = Pay.payMerchant(c);
        App.type(p, R.id.merchantNumber, "9000000000");
        App.click(p, R.id.submit_s);
        EnterAmountForMerchant shop = App.await(p, EnterAmountForMerchant.class);
        App.type(shop, R.id.amount, "600");
        App.click(shop, R.id.promoCodeClick);
        App.type(shop, R.id.promoCode, code);
        App.click(shop, R.id.prmCLICK);
        // The code takes 20% off, so 600 becomes 480.00.
        App.runUntil("the promo discount", () -> App.text(shop, R.id.amount).equals("480.00"));
        App.click(shop, R.id.submit_a);
        Pay.awaitCheckout(shop);
        shop.onPaymentSuccess("pay_P2" + c.mobile);
        App.dialog("Payment of ₹ 480 to Garbetix Cashback Pvt. Ltd. is successful");
        // The home wallet shows 25 after this shopping.
        Pay.homeWallet(c, "25");
        // The history opened earlier is reused; opening it again shows the new shopping.
        inRow(history, "Dine Out", R.id.usageHistory).performClick();
        ShoppingByPromoCodeList used = (ShoppingByPromoCodeList) App.next(mine, ShoppingByPromoCodeList.class);
        App.runUntil("the shopping", () -> App.texts(used.findViewById(R.id.cashBackEarned_rvN)).contains("Garbetix Cashback Pvt. Ltd."));
        String row = App.texts(used.findViewById(R.id.cashBackEarned_rvN));
        // The row shows the amount of 600, the discount of 120 (20% of 600) and the 25 that the
        // wallet gained.
        assertTrue(row, row.contains("₹ 600") && row.contains("₹ 120") && row.contains("₹ 25"));
    }

    @Test
    public void giftVouchersShowHowToWinThemAndTheirDetails() throws Exception {
        CustomerFlow c = Pay.customer("Om Prakash");
        PromoCodeListScreen offers = myOffers(c);
        // Offline, choosing gift vouchers adds no rows to the list.
        App.offline(() -> {
            App.click(offers, R.id.giftVoucher);
            App.runFor(1000);
            assertEquals(0, App.all(offers.findViewById(R.id.recyclePURCHASE), R.id.pName).size());
        });
        App.click(offers, R.id.giftVoucher);
        View list = offers.findViewById(R.id.recyclePURCHASE);
        TextView gift = (TextView) inRow(list, "Loyalty Gift ₹150", R.id.pDesc);
        // A voucher's description starts with how to win it and its redeem value.
        assertTrue(gift.getText().toString().startsWith("Shop 3 times at these merchants to get this voucher\n\nRedeem Value - ₹ 150"));
        // Vouchers are won, not bought, so their purchase button is hidden.
        assertEquals(View.GONE, row(list, "Loyalty Gift ₹150", R.id.purchaseNowP).getVisibility());
        // See more opens the voucher's detail page, showing its name and description.
        row(list, "Loyalty Gift ₹150", R.id.seeMorePPP).performClick();
        PromoGiftDetailPage d = (PromoGiftDetailPage) App.next(offers, PromoGiftDetailPage.class);
        assertEquals("Loyalty Gift ₹150", App.text(d, R.id.nnnnnn));
        assertEquals("₹150 off, a gift for shopping with our partners.", App.text(d, R.id.descDD).trim());
    }
}
