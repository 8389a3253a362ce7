/*
 * Robolectric tests drive the recharge screen from number lookup through plan choice to payment,
 * then read what the server recorded. `lookUp` types a number and waits for the operator spinner
 * to fill. `plan` waits for a plan row with a given price, taps it and returns the payment screen
 * it opens. `recharge` reads the server's `recharges` row for the number. The first test pays
 * through checkout and hands the payment id to the page itself. The second pays from a wallet
 * topped up with 1000, so its balance falls to 701 and then 251.
 */
package com.garbetix.actviity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.Random;

/** Mobile, postpaid and DTH recharges, paid to the company's counter and recorded. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Builds the prefix plus eight zero-padded random digits, so `"98"` with a draw of `1234`
     * gives `"9800001234"`, a ten-digit number that varies from call to call.
     */
    private static String number(String prefix) {
        return prefix + String.format("%08d", new Random().nextInt(100_000_000));
    }

    private static String selected(RechargePage r, int spinner) {
        // `getSelectedItem` is null while the spinner has no items.
        Object item = ((Spinner) r.findViewById(spinner)).getSelectedItem();
        // Null is mapped to `""`, so callers test `isEmpty()` or compare with `""` instead of
        // checking for null.
        return item == null ? "" : item.toString();
    }

    /** Looks the number up; waits until the circle and operator lists are loaded. */
    private static void lookUp(RechargePage r, String number) throws InterruptedException {
        App.type(r, R.id.numberField, number);
        App.click(r, R.id.next1);
        // The operator list is filled only once the lookup has answered; waiting on it keeps the
        // caller from reading spinners that are still empty.
        App.runUntil("the operators", () -> !selected(r, R.id.operatorSpinner).isEmpty());
        // Runs the app a further 100 after the operators appear, before the caller goes on.
        App.runFor(100);
    }

    /** Taps the plan row that shows the price and returns the payment screen that it opens. */
    private static EnterAmountForMerchant plan(RechargePage r, String price) throws Exception {
        // A one-element array lets the polling lambda hand the found row back out, since a lambda
        // cannot assign a local variable.
        View[] row = {null};
        App.runUntil("the plan " + price, () -> {
            for (View v : App.all(r.findViewById(R.id.planRecyclerView), R.id.pricePLAN))
                if (((TextView) v).getText().toString().equals("₹ " + price)) row[0] = v;
            return row[0] != null;
        });
        // The click happens after the wait, on the row that was found.
        row[0].performClick();
        return App.await(r, EnterAmountForMerchant.class);
    }

    private static Map<String, Object> recharge(String number) throws Exception {
        // Returns null when the number has no row, which the first test uses to show nothing is
        // recorded before payment succeeds.
        return Server.get().find("recharges", "service_number", number);
    }

    @Test
    public void aMobilePlanIsPaidOnlineAndTheRechargeRecorded() throws Exception {
        CustomerFlow c = Pay.customer("Dev Malhotra");
        RechargePage r = Pay.service(c, "Mobile Recharge", RechargePage.class);
        // An empty number is refused first.
        assertEquals("Please Enter Mobile Number", App.toastAfter(r, R.id.next1));
        // Five digits is too short, so the validity check is reached next.
        App.type(r, R.id.numberField, "98765");
        assertEquals("Please Enter Valid Mobile Number", App.toastAfter(r, R.id.next1));
        String n = number("98");
        lookUp(r, n);
        // Circle and operator are joined by a space, so `"Delhi NCR"` and `"Vi"` give `"Delhi NCR
        // Vi"`.
        assertEquals("Delhi NCR Vi", selected(r, R.id.circleSpinner) + " " + selected(r, R.id.operatorSpinner));
        // Tapping recharge with no amount is refused.
        assertEquals("Please Enter Recharge Amount", App.toastAfter(r, R.id.RECHARGE));
        App.click(r, R.id.next2);
        // Waits until the plan list begins with its 179 plan, so the list has loaded before a
        // price is tapped.
        App.runUntil("the plans", () -> App.texts(r.findViewById(R.id.planRecyclerView)).startsWith("2GB total, unlimited calls, 300 SMS, 28 days | ₹ 179 | "));
        EnterAmountForMerchant e = plan(r, "299");
        // The payment screen names the merchant and carries the plan price.
        assertEquals("Garbetix Cashback Pvt. Ltd. | 299", App.text(e, R.id.merchantName) + " | " + App.text(e, R.id.amount));
        App.click(e, R.id.submit_a);
        Pay.awaitCheckout(e);
        // With checkout open but not yet paid, the server holds no recharge for the number.
        assertNull(recharge(n));
        // The payment id is built from the number, so it is different in each run.
        e.onPaymentSuccess("pay_R1" + n);
        App.dialog("Recharge of ₹ 299 for " + n + " (Vi) is successful");
        // Status, circle code and operator code are read from the same stored row.
        assertEquals("Success DL VI", recharge(n).get("status") + " " + recharge(n).get("circlecode") + " " + recharge(n).get("operatorcode"));
    }

    @Test
    public void dthAndPostpaidArePaidFromTheWallet() throws Exception {
        CustomerFlow c = Pay.customer("Nisha Rao");
        // The wallet is topped up with 1000 first; the later balance checks derive from it.
        Pay.addMoney(c, "1000");
        RechargePage r = Pay.service(c, "DTH Recharge", RechargePage.class);
        // For DTH the number field is labelled as a customer id.
        assertEquals("Customer ID", App.text(r, R.id.text1));
        String id = number("30");
        lookUp(r, id);
        App.click(r, R.id.next2);
        // An unknown id shows as a new subscriber, with one package at 299.
        assertEquals("Name : New subscriber\nPackage : Hindi Smart Value | ₹ 299 |", App.texts(r.findViewById(R.id.planRecyclerView)));
        EnterAmountForMerchant e = plan(r, "299");
        // Waits for the wallet balance to load before ticking it.
        App.runUntil("the wallet", () -> App.text(e, R.id.wAmt).equals("Wallet (₹ 1000)"));
        App.click(e, R.id.walletCheck);
        // The whole 299 is taken from the wallet.
        App.type(e, R.id.amtforwallet, "299");
        App.click(e, R.id.submit_a);
        App.dialog("Recharge of ₹ 299 for " + id + " (Tata Play) is successful");
        // A second lookup of the same id on a fresh page shows the customer's name in place of
        // "New subscriber".
        RechargePage again = Pay.service(c, "DTH Recharge", RechargePage.class);
        lookUp(again, id);
        App.click(again, R.id.next2);
        App.runUntil("the subscriber", () -> App.texts(again.findViewById(R.id.planRecyclerView)).startsWith("Name : Nisha Rao\n"));

        RechargePage post = Pay.service(c, "Postpaid Bill", RechargePage.class);
        String n = number("98");
        // With no network the lookup never fills the operator spinner, even after running for
        // 1000.
        App.offline(() -> {
            App.type(post, R.id.numberField, n);
            App.click(post, R.id.next1);
            App.runFor(1000);
            assertEquals("", selected(post, R.id.operatorSpinner));
        });
        // The postpaid lookup is then repeated on a new page.
        RechargePage post2 = Pay.service(c, "Postpaid Bill", RechargePage.class);
        lookUp(post2, n);
        App.type(post2, R.id.RECHARGEAMT, "450");
        App.click(post2, R.id.RECHARGE);
        EnterAmountForMerchant bill = App.await(post2, EnterAmountForMerchant.class);
        // 1000 minus 299 leaves 701 in the wallet.
        App.runUntil("the wallet", () -> App.text(bill, R.id.wAmt).equals("Wallet (₹ 701)"));
        App.click(bill, R.id.walletCheck);
        App.type(bill, R.id.amtforwallet, "450");
        App.click(bill, R.id.submit_a);
        App.dialog("Recharge of ₹ 450 for " + n + " (Vi) is successful");
        // The row records the service and the operator's postpaid service.
        assertEquals("Postpaid Bill PostPaid", recharge(n).get("service_name") + " " + recharge(n).get("operator_service"));
        // 701 minus 450 leaves 251 on the home screen's wallet.
        Pay.homeWallet(c, "251");
    }
}
