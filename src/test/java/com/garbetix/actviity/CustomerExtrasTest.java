/*
 * Checks customer features reached from the customer home: festival offers and their links, the
 * quiz from its info screen to the scored end, a recharge paid in the app and then shown in the
 * recharge history, and the notifications list with its detail and deletions. Each test calls
 * Shopped.allow, makes its customer with CustomerFlow.registerAndLogIn and drives the screens with
 * App helpers. The After hook then calls Shopped.close. Server failures come from App.offline and
 * App.answering, which each wrap only the steps meant to meet them.
 */
package com.garbetix.actviity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.Helpers.Utils;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.VendorFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The customer's festival offers, recharge history, notifications and quiz, from the home. */
@RunWith(RobolectricTestRunner.class)
public class CustomerExtrasTest {

    /**
     * Runs after every test, passing or failing.
     */
    @After
    public void close() {
        Shopped.close();
    }

    @Test
    public void festivalOffersRunningTodayOpenTheirLinks() throws Exception {
        Shopped.allow();
        CustomerFlow c = CustomerFlow.registerAndLogIn("Festa Fan");
        App.click(c.home, R.id.festivalOfferClick);
        FestivalOffers offers = Shopped.open(c.home, FestivalOffers.class);
        RecyclerView list = offers.findViewById(R.id.festivalOfferRecycler);
        App.runUntil("the offers", () -> list.getAdapter() != null);
        // Three offers are listed, and the last check below finds two other offer names absent,
        // since only the offers running today appear.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertTrue(App.texts(first), App.texts(first).contains("Festive Season Sale"));
        first.findViewById(R.id.viewM).performClick();
        Intent link = shadowOf(offers).getNextStartedActivity();
        // Action and data are joined so a failure shows both.
        assertEquals(Intent.ACTION_VIEW + " https://offers.example.in/festive", link.getAction() + " " + link.getDataString());
        // Scrolling lays out the third row, so findViewByPosition can return it.
        list.scrollToPosition(2);
        App.runFor(100);
        View noLink = list.getLayoutManager().findViewByPosition(2);
        assertTrue(App.texts(noLink), App.texts(noLink).contains("Back to School"));
        noLink.findViewById(R.id.viewM).performClick();
        // An offer with no link starts no screen.
        assertNull(shadowOf(offers).getNextStartedActivity());
        assertTrue(!Shopped.texts(offers).contains("Summer Splash") && !Shopped.texts(offers).contains("New Year Bonanza"));
    }

    @Test
    public void quizPlayedToTheEndIsScoredOnTheDevice() throws Exception {
        Shopped.allow();
        CustomerFlow c = CustomerFlow.registerAndLogIn("Quiz Player");
        // With the server unreachable no questions load, so Play opens nothing.
        App.offline(() -> {
            App.click(c.home, R.id.quizEntryImg);
            QuizInfoActivity info = App.await(c.home, QuizInfoActivity.class);
            App.runFor(1000);
            App.click(info, R.id.playNow);
            assertNull("Play does nothing without questions", shadowOf(info).getNextStartedActivity());
        });
        App.click(c.home, R.id.quizEntryImg);
        QuizInfoActivity info = App.await(c.home, QuizInfoActivity.class);
        // Play is clicked on each pass until the questions have arrived and it starts the next
        // screen.
        App.runUntil("the questions", () -> {
            App.click(info, R.id.playNow);
            return Shopped.started(info);
        });
        PlayActivity play = App.await(info, PlayActivity.class);
        App.runFor(5000); // the start count
        int[] answers = {R.id.a_layout, R.id.b_layout, R.id.c_layout, R.id.d_layout};
        int[] texts = {R.id.btnOpt1, R.id.btnOpt2, R.id.btnOpt3, R.id.btnOpt4};
        for (int i = 0; i < 10; i++) {
            assertEquals((i + 1) + "/10", App.text(play, R.id.tvIndex));
            String question = App.text(play, R.id.txtQuestion);
            Map<String, Object> q = Server.get().find("quiz_questions", "question", question);
            // option_ans holds a letter. For example, C gives 'C' - 'A' + 1 = 3, so the right text
            // is option3.
            String right = String.valueOf(q.get("option" + (String.valueOf(q.get("option_ans")).charAt(0) - 'A' + 1)));
            for (int k = 0; k < 4; k++) {
                boolean isRight = App.text(play, texts[k]).equals(right);
                // The first seven questions get the right option and the last three a wrong one,
                // giving the 7 and 3 checked below.
                if (isRight == i < 7) {
                    App.click(play, answers[k]);
                    break;
                }
            }
            // Runs the clock past each answer before the next question is read.
            App.runFor(1100);
        }
        assertEquals("7 3", ((TextView) play.findViewById(R.id.txtTrueQuestion)).getText() + " "
                + ((TextView) play.findViewById(R.id.txtFalseQuestion)).getText());
        App.await(play, CompleteActivity.class);
        // The result is read from static fields of Utils.
        assertEquals("7 right, 3 wrong of 10: score 25, 6 coins", Utils.CoreectQuetion + " right, " + Utils.WrongQuation
                + " wrong of " + Utils.TotalQuestion + ": score " + Utils.level_score + ", " + Utils.level_coin + " coins");
    }

    @Test
    public void rechargeDoneInTheAppInTheHistoryAndItsNotifications() throws Exception {
        Shopped.allow();
        CustomerFlow c = CustomerFlow.registerAndLogIn("Rekha Recharge");
        RecyclerView services = c.home.findViewById(R.id.servicesRecyclerView);
        App.runUntil("the services", () -> App.texts(services).contains("Mobile Recharge"));
        // The recharge icon is the icon_s beside the service_name that reads Mobile Recharge.
        View icon = null;
        for (View v : App.all(services, R.id.service_name))
            if (((TextView) v).getText().toString().equals("Mobile Recharge")) icon = ((View) v.getParent()).findViewById(R.id.icon_s);
        icon.performClick();
        RechargePage page = Shopped.open(c.home, RechargePage.class);
        // A fresh mobile lets the payment row be found by its number alone.
        String number = Server.newMobile();
        server.ApiServer s = Server.get();
        App.type(page, R.id.numberField, number);
        App.click(page, R.id.next1);
        VendorFlow.settle(page);
        App.runFor(200);
        App.click(page, R.id.next2);
        VendorFlow.settle(page);
        App.type(page, R.id.RECHARGEAMT, "199");
        App.click(page, R.id.RECHARGE);
        EnterAmountForMerchant pay = Shopped.open(page, EnterAmountForMerchant.class);
        App.click(pay, R.id.submit_a);
        App.runUntil("the payment order", () -> s.where("payments", p -> number.equals(p.get("mobile_number"))).size() > 0);
        VendorFlow.settle(pay);
        // The payment success callback is called directly with a test payment id, in place of a
        // real payment.
        pay.onPaymentSuccess("pay_test_1");
        App.ok("is successful");
        RechargeHistory history = CustomerHistoryTest.fromDrawer(c.home, "Recharge History", RechargeHistory.class);
        String row = Shopped.texts(history);
        // The row texts, joined with |, start with the service, number, amount and today's date,
        // and end with the Success status.
        assertTrue(row, row.startsWith("Mobile Recharge | " + number + " | ₹ 199 | " + Shopped.day(0)) && row.endsWith("| Success |"));

        // A server error, as an HTTP status with no usable body, takes the loader away all the same.
        App.answering("get_customer_all_notification_history", r -> { throw new IllegalStateException("down"); },
                () -> VendorFlow.settle(CustomerHistoryTest.fromDrawer(c.home, "Notifications", Notifications.class)));
        // After the failed load, the list is opened again with the server answering.
        Notifications notes = CustomerHistoryTest.fromDrawer(c.home, "Notifications", Notifications.class);
        RecyclerView list = notes.findViewById(R.id.noti_rv);
        // The recharge and its payment each left one notification.
        App.runUntil("the notifications", () -> list.getChildCount() == 2);
        assertTrue(App.texts(list), App.texts(list).startsWith("Recharge done | " + Shopped.day(0) + " | Recharge of ₹ 199 for " + number));
        assertTrue(App.texts(list), App.texts(list).contains("Payment done"));
        CustomerHistoryTest.row(list, "Recharge done").findViewById(R.id.notiClick).performClick();
        NotificationDetail detail = Shopped.open(notes, NotificationDetail.class);
        assertTrue(Shopped.texts(detail), Shopped.texts(detail).contains("Recharge of ₹ 199 for " + number));
        CustomerHistoryTest.row(list, "Recharge done").findViewById(R.id.deleOneNoti).performClick();
        // Answering no keeps the notification.
        App.click(App.dialog("delete this notification"), R.id.no_Button);
        // A failing delete only has to take the loader away, and the notification is deleted for
        // real after it.
        App.answering("put_remove_customer_notification", r -> { throw new IllegalStateException("down"); }, () -> {
            CustomerHistoryTest.row(list, "Recharge done").findViewById(R.id.deleOneNoti).performClick();
            App.click(App.dialog("delete this notification"), R.id.yes_Button);
            VendorFlow.settle(notes);
        });
        CustomerHistoryTest.row(list, "Recharge done").findViewById(R.id.deleOneNoti).performClick();
        App.click(App.dialog("delete this notification"), R.id.yes_Button);
        App.ok("The notification is deleted");
        // Only the payment notification is left.
        App.runUntil("one left", () -> list.getChildCount() == 1 && App.texts(list).startsWith("Payment done"));
        App.click(notes, R.id.deleteNoti);
        App.click(App.dialog("delete all notifications"), R.id.yes_Button);
        App.ok("All notifications are deleted");
        // With none left, the empty view shows and the delete-all button hides.
        App.runUntil("no notifications", () -> notes.findViewById(R.id.no_item_lyt).isShown());
        assertTrue(!notes.findViewById(R.id.deleteNoti).isShown());
    }
}
