/*
 * Walks a vendor's subscription through its life, using the plan page that the dashboard's message
 * bar opens. Each test first registers a vendor on a free trial. It then moves the plan dates, or
 * the back office's "ends soon" window, in the server's records and waits for the dashboard's poll
 * to react. Money flows run through checkout, with the answerPaid flag deciding whether payment
 * succeeds. They also run through refund requests by bank, cash or Paytm, and the test then checks
 * the plan, refund and referral rows the server keeps. Dates are compared in two forms: ISO
 * strings in the records and dd-MM-yyyy on screen. A hook after each test puts back the window and
 * the flag that the tests change.
 */
package com.garbetix.actviity;

import static com.garbetix.App.text;
import static com.garbetix.App.click;
import static com.garbetix.App.dialog;
import static com.garbetix.App.popup;
import static com.garbetix.VendorFlow.row;
import static com.garbetix.VendorFlow.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.garbetix.App;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.VendorFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/** Current plan and history, cancel and refund, buying a package, from the vendor dashboard's plan entries. */
@RunWith(RobolectricTestRunner.class)
public class VendorPlanTest {

    /**
     * Read once when the class loads; every expected date below is an offset from it.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * Restores the 7-day window and the unpaid answer, since tests here raise the window to 100
     * days and set the flag, and a later test must start from these values.
     */
    @After
    public void backOfficeDefaults() throws Exception {
        Server.get().table("plan_settings").get(0).put("ending_days", "7");
        com.paytm.pgsdk.e_2.answerPaid = false;
    }

    /**
     * Formats a date the way the plan screens print it, as opposed to the ISO form stored on the
     * server.
     */
    private static String shown(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    /**
     * The vendor's plans in the order the server holds them, so index 0 is the trial and each
     * later purchase follows it, whether it failed or succeeded.
     */
    private static List<Map<String, Object>> plans(VendorFlow v) throws Exception {
        return Server.get().where("plans", p -> v.userId.equals(p.get("partner_id")));
    }

    /** A month passes: the trial has ended, and the scheme screen, opened from the dashboard, offers the renewal. */
    private static ConfigurationScheme trialEnds(VendorFlow v) throws Exception {
        // Moving the stored trial to a 30-day span that ended yesterday is enough: the dashboard's
        // poll picks up the change without any other server call.
        Map<String, Object> trial = plans(v).get(0);
        trial.put("package_start_date", TODAY.minusDays(30).toString());
        trial.put("package_end_date", TODAY.minusDays(1).toString());
        App.runUntil("the status \"4\"", () -> text(v.dashboard, R.id.impMsg).startsWith("Your plan has expired"));
        return App.open(v.dashboard, R.id.configCashback_cv, ConfigurationScheme.class);
    }

    @Test
    public void currentPlanAndHistoryThenCancelRenewAndRefund() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        Map<String, Object> trial = plans(v).get(0);
        // An end date of TODAY + 29 gives a 30-day trial that counts today as day one, which
        // matches the "30" on the plan page below.
        assertEquals(List.of("Free Trial", "0", "Active", TODAY.plusDays(29).toString()), List.of(trial.get("package_name"),
                trial.get("total_amount"), trial.get("package_status"), trial.get("package_end_date")));
        DashBoardActivity d = v.dashboard;
        assertFalse(d.findViewById(R.id.impMsg_ll).isShown());

        // The back office widens the "ends soon" window to 100 days: the next poll tells of the trial's end.
        Server.get().table("plan_settings").get(0).put("ending_days", "100");
        // With 29 days left and a 100-day window, the trial falls inside "ends soon" on the next
        // poll.
        App.runUntil("the status \"5\"", () -> d.findViewById(R.id.impMsg_ll).isShown());
        assertEquals("Your plan ends soon. Tap here to see your plan.", text(d, R.id.impMsg));
        assertFalse(d.findViewById(R.id.newCs_cv).isEnabled());
        // Without network, the plan page opens but keeps its content hidden, because nothing
        // arrives to fill it.
        App.offline(() -> {
            RunningPlanPage r = App.open(d, R.id.impMsg, RunningPlanPage.class);
            settle(r);
            assertFalse(r.findViewById(R.id.main_content).isShown());
        });

        RunningPlanPage r = App.open(d, R.id.impMsg, RunningPlanPage.class);
        settle(r);
        // App.texts joins the visible texts with " | ", so this line fixes both the values and
        // their order on the page.
        assertEquals("Free Trial | Free | Success | " + shown(TODAY) + " | " + shown(TODAY.plusDays(29))
                + " | 30 | Active | Not Refundable | Cancel | Plan history |", App.texts(r.findViewById(R.id.main_content)));
        HistoryPlanActivity h = App.open(r, R.id.history_tv, HistoryPlanActivity.class);
        assertEquals("Free Trial | " + shown(TODAY) + " | " + shown(TODAY.plusDays(29)) + " | Active |",
                App.texts(row(h, R.id.historyPlan_rv, "Free Trial")));

        // The trial is not refundable, so it is cancelled without a refund.
        App.click(r, R.id.cacelpackage);
        App.answer(R.id.btn_yes);
        App.ok("Your Free Trial plan has been cancelled");
        DashBoardActivity d2 = VendorFlow.home(r);
        App.runUntil("the status \"6\"", () -> text(d2, R.id.impMsg).equals("Your plan has been cancelled. Tap here to buy a new plan."));
        // The test reads the same map as before, so these values are the server's updates to the
        // trial record.
        assertEquals(List.of("Cancelled", TODAY.toString()), List.of(trial.get("package_status"), trial.get("cancel_date")));

        // Renew: checkout of the first package offered (the trial is used up), paid.
        RunningPlanPage r2 = App.open(d2, R.id.impMsg, RunningPlanPage.class);
        settle(r2);
        assertEquals("Cancelled", text(r2, R.id.packageStaus));
        assertFalse(r2.findViewById(R.id.cacelpackage).isShown());
        assertTrue(r2.findViewById(R.id.purchasePlanTv).isShown());
        CheckoutActivity co = App.open(r2, R.id.renewTvPlan, CheckoutActivity.class);
        // The first package offered is the 3-month one; the trial is not offered again once used.
        assertEquals("3 Months", text(co, R.id.title));
        com.paytm.pgsdk.e_2.answerPaid = true;
        PurchaseStatusActivity paid = VendorFlow.checkout(co);
        assertEquals("Success", text(paid, R.id.title));
        Map<String, Object> silver = plans(v).get(1);
        assertEquals(List.of("Silver", "999", "Success", "Active"), List.of(silver.get("package_name"), silver.get("total_amount"),
                silver.get("payment_status"), silver.get("package_status")));
        // TODAY + 96 makes a 97-day plan counting today, the same 97 days the refund line reports
        // below.
        assertEquals(shown(TODAY.plusDays(96)), text(paid, R.id.enddate));
        App.click(paid, R.id.btnHome);
        DashBoardActivity d3 = VendorFlow.home(paid);
        App.runUntil("the status \"5\"", () -> d3.findViewById(R.id.impMsg_ll).isShown());

        // In the 100 days' window the paid plan is refundable, for all its 97 days: bank details checked on the
        // screen, then by the server.
        RunningPlanPage r3 = App.open(d3, R.id.impMsg, RunningPlanPage.class);
        settle(r3);
        assertEquals(List.of("Refundable", "97 days (till " + shown(TODAY.plusDays(96)) + ")", "Refund"), List.of(
                text(r3, R.id.refundableStatus), text(r3, R.id.refundableDuration), text(r3, R.id.cacelpackage)));
        App.click(r3, R.id.cacelpackage);
        App.answer(R.id.bank_tv);
        CashTransferActivity bank = (CashTransferActivity) App.next(r3, CashTransferActivity.class);
        // Each press of the redeem button reports the first empty field, then the loop fills that
        // field, so the four messages must stay in the screen's check order.
        String[] checks = {"Please Enter Bank Account Number", "Please Enter Bank Name", "Please Enter Bank IFSC Code",
                "Please Enter Bank Branch Name"};
        int[] ids = {R.id.et_bankacNo, R.id.et_bankName, R.id.et_bankifsc, R.id.et_bankbranch};
        // The short IFSC value gets past the screen's checks but not past the server, which
        // answers with the invalid-IFSC message.
        String[] values = {"123456789012", "State Bank", "SBIN12", "MG Road"};
        for (int i = 0; i < ids.length; i++) {
            App.click(bank, R.id.redeembank_btn);
            assertEquals(checks[i], popup());
            App.type(bank, ids[i], values[i]);
        }
        App.type(bank, R.id.et_bankAH, v.name);
        App.click(bank, R.id.redeembank_btn);
        App.answer(R.id.btn_yes);
        App.ok("Please Enter Valid IFSC Code");

        // Cash with no network: nothing is sent, the plan stays.
        App.click(r3, R.id.cacelpackage);
        App.answer(R.id.cash_tv);
        // Both the confirmation and the wait run offline, so no refund request leaves the app and
        // the plan stays Active.
        App.offline(() -> {
            App.answer(R.id.btn_yes);
            settle(r3);
        });
        assertEquals("Active", silver.get("package_status"));

        // Paytm: the number is asked for, then the refund is requested and the plan cancelled.
        App.click(r3, R.id.cacelpackage);
        App.answer(R.id.paytm_tv);
        CashTransferActivity paytm = (CashTransferActivity) App.next(r3, CashTransferActivity.class);
        assertEquals("Please Enter Registered Paytm Mobile Number", App.popupAfter(paytm, R.id.redeem_btn));
        App.type(paytm, R.id.mobile_no, "9876543210");
        App.click(paytm, R.id.redeem_btn);
        App.answer(R.id.btn_yes);
        App.ok("Your refund of Rs. 999 will be sent to your Paytm number 9876543210");
        DashBoardActivity d4 = VendorFlow.home(paytm);
        App.runUntil("the status \"6\"", () -> text(d4, R.id.impMsg).startsWith("Your plan has been cancelled"));
        // The refund is stored against the Silver plan's id, not the vendor's id.
        Map<String, Object> refund = Server.get().find("plan_refunds", "subscription_id", (String) silver.get("id"));
        assertEquals(List.of("999", "Paytm", "9876543210", "Pending"), List.of(refund.get("amount"), refund.get("payment_mode"),
                refund.get("paytm_number"), refund.get("status")));
        // The refund leaves the plan cancelled, with its refund still Pending.
        assertEquals(List.of("Cancelled", "Pending"), List.of(silver.get("package_status"), silver.get("refund_status")));
    }

    @Test
    public void aPaidPlanInItsLastDaysIsRefundedForItsUnusedDays() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        // The trial ends; the vendor buys Silver (3 Months: 97 days, Rs. 999), paid: every tile in its normal days.
        ConfigurationScheme c = trialEnds(v);
        PackageListActivity p = App.open(c, R.id.activate_plan, PackageListActivity.class);
        row(p, R.id.packages_rv, "3 Months").performClick();
        com.paytm.pgsdk.e_2.answerPaid = true;
        PurchaseStatusActivity paid = VendorFlow.checkout((CheckoutActivity) App.next(p, CheckoutActivity.class));
        App.click(paid, R.id.btnHome);
        DashBoardActivity home = VendorFlow.home(paid);
        App.runUntil("the status \"7\"", () -> home.findViewById(R.id.newCs_cv).isEnabled());

        // 92 of the Silver plan's 97 days pass: in its last 7 days the message bar opens the plan page.
        Map<String, Object> silver = plans(v).get(1);
        // A start 92 days ago and an end 4 days ahead keep the 97-day length, leaving 5 days that
        // count today: today through TODAY + 4.
        silver.put("package_start_date", TODAY.minusDays(92).toString());
        silver.put("package_end_date", TODAY.plusDays(4).toString());
        App.runUntil("the status \"5\"", () -> home.findViewById(R.id.impMsg_ll).isShown());
        RunningPlanPage r = App.open(home, R.id.impMsg, RunningPlanPage.class);
        settle(r);
        assertEquals(List.of("5", "Refundable", "5 days (till " + shown(TODAY.plusDays(4)) + ")"), List.of(
                text(r, R.id.remaing_days), text(r, R.id.refundableStatus), text(r, R.id.refundableDuration)));
        App.click(r, R.id.cacelpackage);
        App.answer(R.id.bank_tv);
        CashTransferActivity bank = (CashTransferActivity) App.next(r, CashTransferActivity.class);
        int[] ids = {R.id.et_bankacNo, R.id.et_bankName, R.id.et_bankifsc, R.id.et_bankbranch, R.id.et_bankAH};
        // This time the IFSC has the full 11 characters, so the server accepts the bank details.
        String[] values = {"123456789012", "State Bank", "SBIN0001234", "MG Road", v.name};
        for (int i = 0; i < ids.length; i++) App.type(bank, ids[i], values[i]);
        App.click(bank, R.id.redeembank_btn);
        App.answer(R.id.btn_yes);
        // The 5 unused days of 97: 999 × 5 / 97.
        App.ok("Your refund of Rs. 51.49 will be sent to your bank account ending 9012");
        Map<String, Object> refund = Server.get().find("plan_refunds", "subscription_id", (String) silver.get("id"));
        assertEquals(List.of("51.49", "Bank", "123456789012"), List.of(refund.get("amount"), refund.get("payment_mode"),
                refund.get("bank_acc_no")));
        assertEquals(List.of("Cancelled", "51.49"), List.of(silver.get("package_status"), silver.get("refund_amount")));
    }

    @Test
    public void buyAPackageWithPromoAndReferralCodesUnpaidThenPaid() throws Exception {
        String referrer = Server.newMobile();
        VendorFlow.signUp(VendorFlow.loginScreen(), referrer, "Kiran Rao", "secret123");
        VendorFlow v = VendorFlow.registerAndLogIn();
        DashBoardActivity d = v.dashboard;
        ConfigurationScheme c = trialEnds(v);
        assertEquals("Renew Plan", text(c, R.id.activate_plan));
        PackageListActivity p = App.open(c, R.id.activate_plan, PackageListActivity.class);
        row(p, R.id.packages_rv, "6 Months").performClick();
        // Three packages are listed after the trial has been used.
        assertEquals("the trial is offered once", 3, ((androidx.recyclerview.widget.RecyclerView) p.findViewById(R.id.packages_rv))
                .getAdapter().getItemCount());
        CheckoutActivity co = (CheckoutActivity) App.next(p, CheckoutActivity.class);
        String rs = co.getString(R.string.rupes) + " ";
        // 1799.0 is the 6-month package's list price, before any code.
        assertEquals(rs + "1799.0", text(co, R.id.grand_total_price));

        // A promo code from the list for this package.
        App.click(co, R.id.promo_cv);
        // Robolectric does not run the promo screen for a result, so the test starts it from the
        // captured intent. It then hands that screen's result back to checkout.
        ShadowActivity.IntentForResult forPromo = shadowOf(co).getNextStartedActivityForResult();
        PromoCodesActivity promo = (PromoCodesActivity) App.start(forPromo.intent);
        row(promo, R.id.promo_rv, "GOLD20").findViewById(R.id.apply_btn).performClick();
        // Two promo codes are listed for this package.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) promo.findViewById(R.id.promo_rv)).getAdapter().getItemCount());
        shadowOf(co).receiveResult(forPromo.intent, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
        // The promo screen's start is still queued; clearing it keeps the later "nothing started"
        // check true.
        App.forgetStarted();
        assertEquals("GOLD20 - Applied Successfully", text(co, R.id.appliedpromomsg));
        // 1439.2 is 1799 − 359.8, the coupon amount the server later records.
        assertEquals(rs + "1439.2", text(co, R.id.grand_total_price));

        // A referral code: asked for, the vendor's own refused by the server, another vendor's mobile applied.
        App.click(co, R.id.havereferal_cv);
        Dialog ref = dialog(R.id.referalCode);
        click(ref, R.id.btn_yes);
        assertEquals("Please Enter Referral Code", popup());
        ((TextView) ref.findViewById(R.id.referalCode)).setText(v.mobile);
        click(ref, R.id.btn_yes);
        App.ok("You can not use your own referral code");
        App.click(co, R.id.havereferal_cv);
        ref = dialog(R.id.referalCode);
        ((TextView) ref.findViewById(R.id.referalCode)).setText(referrer);
        click(ref, R.id.btn_yes);
        App.runUntil("the referral discount", () -> co.findViewById(R.id.referal_ll).isShown());
        // 179.9 is a tenth of the 1799 list price, not of the 1439.2 after the promo, which would
        // give 143.92.
        assertEquals("-" + rs + "179.9", text(co, R.id.referal_dis));

        // No network: the order is not placed.
        App.offline(() -> {
            App.click(co, R.id.checkout_btn);
            App.answer(R.id.btn_yes);
            settle(co);
        });
        // Offline, no status screen starts and no plan is added, so the vendor still has only the
        // trial.
        assertNull(shadowOf(co).peekNextStartedActivity());
        assertEquals(1, plans(v).size());

        // Paytm answers unpaid: the order fails; back on checkout the vendor pays.
        PurchaseStatusActivity failed = VendorFlow.checkout(co);
        assertEquals("Sorry! Transaction Failed", text(failed, R.id.title));
        Map<String, Object> gold = plans(v).get(1);
        // 1259.30 is 1799 − 359.80 − 179.90. The failed attempt is kept as its own record with
        // both statuses Failed.
        assertEquals(List.of("Gold", "1259.30", "GOLD20", "359.80", "179.90", "Failed", "Failed"), List.of(gold.get("package_name"),
                gold.get("total_amount"), gold.get("coupen_code"), gold.get("coupen_amount"), gold.get("ref_amount"),
                gold.get("payment_status"), gold.get("package_status")));
        // Back on checkout, the same codes apply to the second, paid attempt.
        failed.onBackPressed();
        com.paytm.pgsdk.e_2.answerPaid = true;
        PurchaseStatusActivity paid = VendorFlow.checkout(co);
        // The paid order is a new record at index 2; the failed one stays at index 1.
        Map<String, Object> bought = plans(v).get(2);
        // TODAY + 194 makes a 195-day plan that counts today.
        assertEquals(List.of("Success", "# " + bought.get("order_id"), shown(TODAY.plusDays(194))),
                List.of(text(paid, R.id.title), text(paid, R.id.orderid), text(paid, R.id.enddate)));
        assertEquals(List.of("Active", TODAY.plusDays(194).toString()), List.of(bought.get("package_status"), bought.get("package_end_date")));
        Map<String, Object> earned = Server.get().find("plan_referrals", "subscription_id", (String) bought.get("id"));
        // The referral amount is credited to the referring vendor's id, under the bought plan's
        // id.
        assertEquals(List.of("179.90", "Success", Server.get().find("vendors", "mobile", referrer).get("id")),
                List.of(earned.get("amount"), earned.get("status"), earned.get("referrer_partner_id")));
        App.click(paid, R.id.btnHome);
        DashBoardActivity home = VendorFlow.home(paid);
        App.runUntil("the status \"7\"", () -> home.findViewById(R.id.newCs_cv).isEnabled());
        assertFalse(home.findViewById(R.id.impMsg_ll).isShown());
    }
}
