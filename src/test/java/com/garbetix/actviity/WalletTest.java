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

/** J34: the wallet (total, normal, premium) and adding money to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class WalletTest {

    private static List<Map<String, Object>> credits(CustomerFlow c) throws Exception {
        return Server.get().where("wallet", x -> c.custId.equals(x.get("cust_id")));
    }

    @Test
    public void addedMoneyReachesTheWalletOnlyWhenPaid() throws Exception {
        CustomerFlow c = Pay.customer("Meera Nair");
        App.click(c.home, R.id.walletClick);
        CashbackHistoryActivity w = (CashbackHistoryActivity) App.next(c.home, CashbackHistoryActivity.class);
        App.runUntil("the company's bank", () -> Pay.text(w, R.id.bankNameTv).equals("State Bank of India"));
        assertEquals("₹0 | ₹0 | ₹0", Pay.text(w, R.id.amountWT) + " | " + Pay.text(w, R.id.normalAMT) + " | " + Pay.text(w, R.id.preAMT));
        App.runUntil("no requests yet", () -> w.findViewById(R.id.no_item_lyt).isShown());

        Dialog add = Pay.addMoneyDialog(w);
        CustomerFlow.click(add, R.id.btn_submit);
        assertEquals("Please Enter Amount", CustomerFlow.popup());
        ((TextView) add.findViewById(R.id.et_amount)).setText("0");
        CustomerFlow.click(add, R.id.btn_submit);
        assertEquals("Enter valid amount", CustomerFlow.popup());
        ((TextView) add.findViewById(R.id.et_amount)).setText("250");
        CustomerFlow.click(add, R.id.btn_submit);
        Pay.awaitCheckout(w);
        assertEquals("Pending", Server.get().find("wallet_requests", "cust_id", c.custId).get("status"));
        assertTrue(credits(c).isEmpty());
        w.onPaymentSuccess("pay_W1" + c.mobile);
        CustomerFlow.click(CustomerFlow.dialog("₹ 250 is added to your wallet"), R.id.btn_submit);
        assertTrue(w.isFinishing());
        Pay.homeWallet(c, "250");

        App.click(c.home, R.id.newCs_cv);
        CashbackHistoryActivity again = (CashbackHistoryActivity) App.next(c.home, CashbackHistoryActivity.class);
        assertEquals("₹250 | ₹250 | ₹0", Pay.text(again, R.id.amountWT) + " | " + Pay.text(again, R.id.normalAMT) + " | " + Pay.text(again, R.id.preAMT));
        App.runUntil("the paid request", () -> App.texts(again.findViewById(R.id.partnerwise_rv)).startsWith("₹ 250 | Success | pay_W1"));

        CustomerFlow.offline(() -> {
            ((TextView) Pay.addMoneyDialog(again).findViewById(R.id.et_amount)).setText("100");
            CustomerFlow.click(ShadowDialog.getLatestDialog(), R.id.btn_submit);
            App.runFor(1000);
            assertFalse(Pay.checkoutOpened(again));
        });
        ((TextView) Pay.addMoneyDialog(again).findViewById(R.id.et_amount)).setText("100");
        CustomerFlow.click(ShadowDialog.getLatestDialog(), R.id.btn_submit);
        Pay.awaitCheckout(again);
        again.onPaymentError(2, "Payment cancelled by user");
        CustomerFlow.click(CustomerFlow.dialog("Payment failed, ₹ 100 was not added to your wallet"), R.id.btn_submit);
        again.onPaymentSuccess("pay_late");
        CustomerFlow.dialog("This payment is already failed");
        assertEquals(1, credits(c).size());
    }
}
