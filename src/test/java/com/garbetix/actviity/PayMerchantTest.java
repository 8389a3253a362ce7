/*
 * Robolectric tests for paying a merchant from the customer app. The merchant is found either by a
 * typed number or by a scanned QR code. The customer then pays online with a promo code, in cash
 * confirmed by the vendor's OTP, or from the wallet and the premium wallet. Each test registers a
 * vendor through VendorFlow and a fresh customer through Pay. It triggers each validation message
 * before the valid submit and compares the vendor's sales on the server through sales. The online
 * checkout cannot complete here, so those tests call onPaymentSuccess on the amount screen
 * themselves.
 */
package com.garbetix.actviity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.VendorFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/** Paying a merchant found by number or QR code: online with a promo code, in cash with the vendor's OTP, from the wallets. */
@RunWith(RobolectricTestRunner.class)
public class PayMerchantTest {

    /** The vendor's sales that the server now holds, as "amount mode discount wallet-used" each. */
    private static String sales(VendorFlow v) throws Exception {
        // Lists the sales whose partner_id is the vendor's user id, in the server's order. Each
        // sale becomes four fields followed by "; ", so "" means no sale and "400 online 50 0; "
        // means one online sale of 400 with a discount of 50.
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> s : Server.get().where("sales", s -> v.userId.equals(s.get("partner_id"))))
            b.append(s.get("shopping_amount")).append(' ').append(s.get("payment_mode")).append(' ')
                    .append(s.get("promo_discount")).append(' ').append(s.get("wallet_used")).append("; ");
        return b.toString();
    }

    @Test
    public void paysByNumberOnlineWithAPromoCodeAndInCashWithTheVendorsOtp() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        CustomerFlow c = Pay.customer("Kabir Singh");
        PayMerchantScreen p = Pay.payMerchant(c);
        // An empty number is caught on the screen with a toast.
        assertEquals("Please Enter Merchant Number", App.toastAfter(p, R.id.submit_s));
        // A fresh number belongs to no merchant, so the server lookup fails.
        App.type(p, R.id.merchantNumber, Server.newMobile());
        App.click(p, R.id.submit_s);
        App.ok("No merchant with this number");
        App.type(p, R.id.merchantNumber, v.mobile);
        // With the network off, a press must not open the amount screen even after a second of
        // running.
        App.offline(() -> {
            App.click(p, R.id.submit_s);
            App.runFor(1000);
            assertNull(shadowOf(p).peekNextStartedActivity());
        });
        // Back online, the same number now finds the vendor and opens the amount screen.
        App.click(p, R.id.submit_s);
        EnterAmountForMerchant e = App.await(p, EnterAmountForMerchant.class);
        assertEquals(v.business, App.text(e, R.id.merchantName));
        assertEquals("Shop 3 more time(s) at partner merchants to win the Loyalty Gift ₹150 gift voucher", App.text(e, R.id.msgGIFT));
        assertEquals("Please Enter Amount", App.toastAfter(e, R.id.submit_a));
        // An amount of zero is present but not valid.
        App.type(e, R.id.amount, "0");
        assertEquals("Please Enter Valid Amount", App.toastAfter(e, R.id.submit_a));

        // This tap reveals the promo code entry.
        App.click(e, R.id.promoCodeClick);
        assertEquals("Please Enter Promo Code", App.toastAfter(e, R.id.prmCLICK));
        App.type(e, R.id.amount, "200");
        App.type(e, R.id.promoCode, "WELCOME50");
        // An amount of 200 is below this code's minimum of 300, so the server refuses the code.
        App.click(e, R.id.prmCLICK);
        App.ok("Minimum shopping for this promo code is ₹ 300");
        App.type(e, R.id.amount, "400");
        App.click(e, R.id.prmCLICK);
        // With 400 and a discount of 50, the amount field is rewritten to the 350.00 still to pay,
        // while the label keeps the original 400.
        App.runUntil("the promo discount", () -> App.text(e, R.id.amount).equals("350.00"));
        assertEquals("Your shopping amount is ₹ 400\nPromo code applied successfully\nOffer amount is ₹ 50", App.text(e, R.id.promoCodeClick));
        App.click(e, R.id.submit_a);
        Pay.awaitCheckout(e);
        // Nothing is recorded while the checkout is only open.
        assertEquals("", sales(v));
        // The payment id includes the customer's mobile, which keeps it distinct across tests.
        e.onPaymentSuccess("pay_M1" + c.mobile);
        App.ok("Payment of ₹ 350 to " + v.business + " is successful");
        // The sale records the shopping amount of 400 and the 50 discount, not the 350 paid.
        assertEquals("400 online 50 0; ", sales(v));

        PayMerchantScreen p2 = Pay.payMerchant(c);
        App.type(p2, R.id.merchantNumber, v.mobile);
        App.click(p2, R.id.submit_s);
        EnterAmountForMerchant cash = App.await(p2, EnterAmountForMerchant.class);
        // This view switches the payment to cash.
        App.click(cash, R.id.ofllineView);
        App.type(cash, R.id.amount, "200");
        App.click(cash, R.id.submit_a);
        // A cash payment asks for an OTP from the vendor in a dialog.
        Dialog otp = App.dialog(R.id.otpVIEW);
        assertEquals("Please Enter OTP", App.toastAfter(otp, R.id.otpSUBMIT));
        ((TextView) otp.findViewById(R.id.otpVIEW)).setText("0000");
        assertEquals("OTP Does Not Match", App.toastAfter(otp, R.id.otpSUBMIT));
        // These are the OTPs the server created for this vendor; the last one is the latest, and
        // it is the one that must match.
        List<Map<String, Object>> sent = Server.get().where("vendor_otps", o -> v.userId.equals(o.get("partner_id")));
        ((TextView) otp.findViewById(R.id.otpVIEW)).setText((String) sent.get(sent.size() - 1).get("otp"));
        App.click(otp, R.id.otpSUBMIT);
        App.dialog("Payment of ₹ 200 to " + v.business + " is successful");
        // The cash sale is appended after the online one, with no discount and no wallet use.
        assertEquals("400 online 50 0; 200 cash 0 0; ", sales(v));
    }

    /** Hands the scanner stand-in the text that its camera would read, and the screen its result. */
    private static void scan(PayMerchantScreen p, String text) {
        // The scan button starts the scanner for a result.
        App.click(p, R.id.scan);
        Intent i = shadowOf(p).getNextStartedActivityForResult().intent;
        // The scanner activity is built with the text already placed in the extra that the scanner
        // reads as its result, so setup finishes it with a result code and intent.
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, i.putExtra(QrCodeActivity.GOT_RESULT, text)).setup().get();
        // That result is relayed back to the merchant screen as if the scanner had returned.
        shadowOf(p).receiveResult(i, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
    }

    @Test
    public void paysFromTheWalletAndThePremiumWalletAfterScanningTheQrCode() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        CustomerFlow c = Pay.customer("Tara Iyer");
        // The wallet gets 500 through the app's own add-money path; the premium credit of 100 is
        // inserted directly on the server.
        Pay.addMoney(c, "500");
        Server.get().insert("wallet", "cust_id", c.custId, "partner_id", "", "kind", "premium", "amount", "100",
                "reason", "Premium credit", "date", server.ApiServer.today());
        PayMerchantScreen p = Pay.payMerchant(c);
        scan(p, "");
        // Empty scanned text is reported in an alert dialog rather than a popup acknowledged by
        // App.ok.
        assertEquals("QR Code could not be scanned", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        scan(p, "SHOP-UNKNOWN");
        // Text that is no merchant's number is refused by the lookup.
        App.ok("This QR code is not of a merchant");
        // The vendor's mobile as QR text finds the vendor, just as typing it does.
        scan(p, v.mobile);
        EnterAmountForMerchant e = App.await(p, EnterAmountForMerchant.class);
        // Balances load after the screen opens, so the test waits for them.
        App.runUntil("the wallets", () -> App.text(e, R.id.premiumAmt).equals("Premium Wallet (₹ 100)"));
        assertEquals("Wallet (₹ 500)", App.text(e, R.id.wAmt));

        App.type(e, R.id.amount, "300");
        App.click(e, R.id.walletCheck);
        App.type(e, R.id.amtforwallet, "400");
        // 400 from the wallet exceeds the 300 shopping amount.
        assertEquals("Wallet Amount Must Be Less Than Shopping Amount", App.toastAfter(e, R.id.submit_a));
        App.type(e, R.id.amtforwallet, "700");
        // 700 exceeds the 500 wallet balance.
        assertEquals("Please Enter Valid Amount From Wallet", App.toastAfter(e, R.id.submit_a));
        App.type(e, R.id.amount, "600");
        // Changing the amount clears the wallet box, so it must be ticked again.
        assertFalse(((CheckBox) e.findViewById(R.id.walletCheck)).isChecked());
        App.click(e, R.id.walletCheck);
        App.type(e, R.id.amtforwallet, "500");
        App.click(e, R.id.premiumWalletCheck);
        App.type(e, R.id.amtForPremiumWallet, "150");
        // 150 exceeds the 100 premium balance.
        assertEquals("Please Enter Valid Amount From Premium Wallet", App.toastAfter(e, R.id.submit_a));
        App.type(e, R.id.amtForPremiumWallet, "100");
        App.click(e, R.id.submit_a);
        // 500 from the wallet plus 100 from the premium wallet covers all 600, so no checkout
        // opens and success comes at once.
        App.dialog("Payment of ₹ 600 to " + v.business + " is successful");
        // Both wallets are counted together, giving wallet_used 600 under mode wallet.
        assertEquals("600 wallet 0 600; ", sales(v));
        // The home wallet shows 500 − 500 = 0; the poll shows the ordinary wallet's total.
        Pay.homeWallet(c, "0");
    }
}
