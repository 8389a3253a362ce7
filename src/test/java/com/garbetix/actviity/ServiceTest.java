/*
 * Robolectric tests cover a bill service's form, a service that pays its merchant, and a service
 * that opens a web link. The bill test checks the form's checks in order and attaches a photo
 * through the picker dialog. It submits once offline, when no form reaches the server, then again,
 * when the same photo is sent. A repeat of the same bill is refused, and the bill appears in the
 * history. It also destroys a history screen while its request is held open by the server and
 * checks that the loading dialog does not remain.
 */
package com.garbetix.actviity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** A service's form with the bill photo and its history; a service paid to its merchant; a service's link. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /** Picks the photo of the bill from the gallery ("Choose from Library"). */
    private static void pickBill(ServiceDetailPage s) throws Exception {
        // A small 64×48 JPEG is written to the cache directory, to be returned as the picked
        // image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bill_photo.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        App.click(s, R.id.selectFile_ss);
        App.runFor(100);
        // The tap opens a list dialog, and position 1 is clicked in it.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        // The chooser intent that the screen started for a result is taken from the shadow.
        Intent chooser = shadowOf(s).getNextStartedActivityForResult().intent;
        // It is answered with `RESULT_OK` and the file's URI, as a gallery would return it.
        shadowOf(s).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void aBillIsSentWithItsPhotoAndShownInTheHistory() throws Exception {
        CustomerFlow c = Pay.customer("Farah Khan");
        ServiceDetailPage s = Pay.service(c, "Electricity Bill", ServiceDetailPage.class);
        assertEquals("Electricity Connection Number", App.text(s, R.id.billnumberTV));
        // A customer with no bills yet sees the empty layout.
        ServiceHistory none = App.open(s, R.id.serviceHistory, ServiceHistory.class);
        App.runUntil("no bills yet", () -> none.findViewById(R.id.no_item_lyt).isShown());
        // Closed while its history is still on the way: its loader goes with it.
        CountDownLatch answer = new CountDownLatch(1);
        // Holds the server's answer to the history request for up to 15 seconds, then answers with
        // a failure.
        App.answering("service_form_history", r -> {
            answer.await(15, TimeUnit.SECONDS);
            return server.ApiServer.fail("closed");
        }, () -> {
            // Destroys a freshly opened history screen while its request is still held.
            new android.app.Instrumentation().callActivityOnDestroy(App.open(s, R.id.serviceHistory, ServiceHistory.class));
            // No dialog with the shimmer loader may remain after the destroy.
            assertTrue(App.dialogs(d -> d.findViewById(R.id.shimmer_view_container) != null).isEmpty());
            // Releases the held answer only after the checks, so the request was still pending
            // when the screen was destroyed.
            answer.countDown();
        });

        // The checks run in order: amount, then name, then bill number, then file.
        assertEquals("Please Enter Amount", App.toastAfter(s, R.id.submitSS));
        App.type(s, R.id.amountSS, "1250");
        assertEquals("Please Enter Your Name", App.toastAfter(s, R.id.submitSS));
        App.type(s, R.id.nameSS, "Farah Khan");
        assertEquals("Please Receipt/Bill Name", App.toastAfter(s, R.id.submitSS));
        App.type(s, R.id.billnumberET, "EB-778812");
        assertEquals("Please Select a File", App.toastAfter(s, R.id.submitSS));
        pickBill(s);
        assertEquals("File Selected", App.text(s, R.id.docname_ss));
        // Submitting with no network reaches no server.
        App.offline(() -> {
            App.click(s, R.id.submitSS);
            App.runFor(1000);
        });
        // The customer has no `service_forms` row, so nothing was stored.
        assertTrue(Server.get().where("service_forms", f -> c.custId.equals(f.get("cust_id"))).isEmpty());
        // the retry sends the same photo again, with no new pick
        App.click(s, R.id.submitSS);
        // The 12.5 cashback in the message is one percent of the 1250 entered.
        App.ok("Your bill is sent; ₹ 12.5 cashback is credited once it is checked");
        // Confirming the message closes the form.
        assertTrue(s.isFinishing());

        // The same bill number, filled in again, is refused because it is still under check.
        ServiceDetailPage again = Pay.service(c, "Electricity Bill", ServiceDetailPage.class);
        App.type(again, R.id.amountSS, "1250");
        App.type(again, R.id.nameSS, "Farah Khan");
        App.type(again, R.id.billnumberET, "EB-778812");
        pickBill(again);
        App.click(again, R.id.submitSS);
        App.ok("This bill is already sent and is being checked");
        ServiceHistory h = App.open(again, R.id.serviceHistory, ServiceHistory.class);
        // A history row reads bill number, amount, cashback and today's date.
        App.runUntil("the bill", () -> App.texts(h.findViewById(R.id.serviceHistoryRecyclerView))
                .equals("EB-778812 | ₹1250 | ₹12.5 | " + server.ApiServer.today() + " |"));
    }

    @Test
    public void aServicesMerchantIsPaidAndAServicesLinkOpens() throws Exception {
        CustomerFlow c = Pay.customer("Rohan Das");
        // This service opens the merchant payment screen directly, with the service's description.
        EnterAmountForMerchant e = Pay.service(c, "Pharmacy", EnterAmountForMerchant.class);
        assertEquals("Order medicines from our partner pharmacy and pay here.", App.text(e, R.id.descSS).trim());
        App.type(e, R.id.amount, "820");
        App.click(e, R.id.submit_a);
        Pay.awaitCheckout(e);
        // The payment id includes the customer's mobile, so it differs per customer.
        e.onPaymentSuccess("pay_S1" + c.mobile);
        App.dialog("Payment of ₹ 820 to Garbetix Cashback Pvt. Ltd. is successful");

        ServiceDetailPage flights = Pay.service(c, "Flight Booking", ServiceDetailPage.class);
        App.click(flights, R.id.goSS);
        // The go button starts an activity whose data is the service's web address.
        assertEquals("https://travel.example.in/flights", shadowOf(flights).getNextStartedActivity().getDataString());
    }
}
