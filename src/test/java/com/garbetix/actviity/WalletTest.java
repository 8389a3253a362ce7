/*
 * Tests the wallet screen from start to end. A new customer's screen shows zero totals and no
 * requests. The add-money dialog rejects an empty amount, "0" and ".". A 250 request stays Pending
 * and earns no credit until onPaymentSuccess. Reopening then shows the credit and a Success row.
 * Offline, submitting never opens checkout, and a success that arrives after a failure is refused.
 */
package com.garbetix.actviity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The wallet (total, normal, premium) and adding money to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class WalletTest {

    /**
     * Returns the server's wallet rows for this customer only. Each paid request adds one row, so
     * the list size counts credits.
     */
    private static List<Map<String, Object>> credits(CustomerFlow c) throws Exception {
        return Server.get().where("wallet", x -> c.custId.equals(x.get("cust_id")));
    }

    @Test
    public void addedMoneyReachesTheWalletOnlyWhenPaid() throws Exception {
        CustomerFlow c = Pay.customer("Meera Nair");
        CashbackHistoryActivity w = App.open(c.home, R.id.walletClick, CashbackHistoryActivity.class);
        // Waits for the bank name to show, so the data has loaded before the totals below are
        // read.
        App.runUntil("the company's bank", () -> App.text(w, R.id.bankNameTv).equals("State Bank of India"));
        assertEquals("₹0 | ₹0 | ₹0", App.text(w, R.id.amountWT) + " | " + App.text(w, R.id.normalAMT) + " | " + App.text(w, R.id.preAMT));
        App.runUntil("no requests yet", () -> w.findViewById(R.id.no_item_lyt).isShown());

        Dialog add = Pay.addMoneyDialog(w);
        assertEquals("Please Enter Amount", App.popupAfter(add, R.id.btn_submit));
        ((TextView) add.findViewById(R.id.et_amount)).setText("0");
        assertEquals("Enter valid amount", App.popupAfter(add, R.id.btn_submit));
        ((TextView) add.findViewById(R.id.et_amount)).setText(".");
        assertEquals("Enter valid amount", App.popupAfter(add, R.id.btn_submit));
        ((TextView) add.findViewById(R.id.et_amount)).setText("250");
        App.click(add, R.id.btn_submit);
        Pay.awaitCheckout(w);
        // The request is recorded as soon as checkout opens, but the wallet gets no row until the
        // payment is confirmed.
        assertEquals("Pending", Server.get().find("wallet_requests", "cust_id", c.custId).get("status"));
        assertTrue(credits(c).isEmpty());
        w.onPaymentSuccess("pay_W1" + c.mobile);
        App.ok("₹ 250 is added to your wallet");
        // The screen finishes after a success, so the check below reopens it from home.
        assertTrue(w.isFinishing());
        Pay.homeWallet(c, "250");

        CashbackHistoryActivity again = App.open(c.home, R.id.newCs_cv, CashbackHistoryActivity.class);
        assertEquals("₹250 | ₹250 | ₹0", App.text(again, R.id.amountWT) + " | " + App.text(again, R.id.normalAMT) + " | " + App.text(again, R.id.preAMT));
        App.runUntil("the paid request", () -> App.texts(again.findViewById(R.id.partnerwise_rv)).startsWith("₹ 250 | Success | pay_W1"));

        // With no connection, the request never reaches the server, so checkout must stay closed.
        App.offline(() -> {
            ((TextView) Pay.addMoneyDialog(again).findViewById(R.id.et_amount)).setText("100");
            App.click(ShadowDialog.getLatestDialog(), R.id.btn_submit);
            App.runFor(1000);
            assertFalse(Pay.checkoutOpened(again));
        });
        ((TextView) Pay.addMoneyDialog(again).findViewById(R.id.et_amount)).setText("100");
        App.click(ShadowDialog.getLatestDialog(), R.id.btn_submit);
        Pay.awaitCheckout(again);
        again.onPaymentError(2, "Payment cancelled by user");
        App.ok("Payment failed, ₹ 100 was not added to your wallet");
        // A success that comes after the error must not add money. The count below stays at 1,
        // from the 250 only.
        again.onPaymentSuccess("pay_late");
        App.dialog("This payment is already failed");
        assertEquals(1, credits(c).size());
    }
}
