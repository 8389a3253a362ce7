/*
 * Exercises the vendor's shop screens, plus the customer's feedback, support and pages, and checks
 * each screen against the rows it writes on the in-process Server. All tests but the customer's
 * call newVendor first, which sets the shared vendor and row fields. The row is the server's own
 * vendor map, so a test reads saved values from it and also plays the back office by putting new
 * states into it before reopening a screen. Uploads go through pick, which serves an in-memory PNG
 * at a content URI and returns it as the chooser result; assertServed then fetches stored file
 * URLs to prove they hold bytes. The offline helper runs steps with no network and waits for the
 * busy dialog to close, so each failure path is followed by a successful retry.
 */
package com.garbetix.actviity;

import static com.garbetix.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garbetix.App;
import com.garbetix.CustomerFlow;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.VendorFlow;
import com.garbetix.api.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Vendor shop jobs from the vendor dashboard: KYC, main image (shown to customers on WHCGActivity), settlement,
 * bank details, offers, QR code, feedback, help and support, pages; and the customer side of the last three.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorShopTest {
    /**
     * Set by newVendor; dashboard and payOnline read it, so they need newVendor to have run.
     */
    private VendorFlow vendor;
    /** The vendor's row on the server. */
    private Map<String, Object> row;

    /** A new vendor (VendorFlow.registerAndLogIn), on its dashboard. */
    private DashBoardActivity newVendor() throws Exception {
        vendor = VendorFlow.registerAndLogIn();
        // Keeps the server's row for the new vendor's id, through which later server-side changes
        // are read.
        row = Server.get().find("vendors", "id", vendor.userId);
        return vendor.dashboard;
    }

    /** The vendor logs in again, on a new dashboard. */
    private DashBoardActivity dashboard() throws Exception {
        // Logs in again with the stored credentials, giving a dashboard that loads its state
        // afresh from the server.
        DashBoardActivity d = (DashBoardActivity) VendorFlow.logIn(vendor.mobile, vendor.password);
        // The main content shows only once the dashboard has its status, so callers get a ready
        // screen.
        App.runUntil("the dashboard's status", () -> d.findViewById(R.id.mainContentLl).isShown());
        return d;
    }

    /** The user picks a file of that name (an image, whatever the name) in the gallery that the button opens. */
    private static void pick(Activity a, int button, String name) throws Exception {
        // A blank 40×30 PNG is encoded in memory; the name only shapes the URI, and the bytes are
        // always this image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picked = Uri.parse("content://gallery.example/picked/" + name);
        // The supplier builds a new stream on each open, so the screen can read the URI more than
        // once.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        App.click(a, button);
        // The button must start a chooser for a result; anything else fails here.
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** Picks the day that many days from today in the date field's picker. */
    private static String pickDate(Activity a, int field, int days) {
        // The date is that many days from today, with Calendar rolling over months and years, so
        // 30 days from 15 January lands on 14 February.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        App.click(a, field);
        // The field's click must open a date picker as the latest dialog, which is then set and
        // confirmed as a user would.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work so the field shows the chosen date before returning.
        App.runFor(0);
        // Returns the date in the yyyy-MM-dd form that the server rows are compared with.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Runs the steps with no network and waits until the request that they sent has failed. */
    private static void offline(App.Steps steps) throws Exception {
        App.offline(() -> {
            steps.run();
            // The wait stays inside the offline block so the request fails while the network is
            // down. It relies on the steps leaving a dialog that closes when the request ends.
            App.runUntil("the request to fail", () -> !ShadowDialog.getLatestDialog().isShowing());
        });
    }

    /** The server serves the uploaded file at the URL. */
    private static void assertServed(Object url) throws Exception {
        // String.valueOf turns a missing value into "null", which fails as a malformed URL instead
        // of passing.
        try (InputStream in = new URL(String.valueOf(url)).openStream()) {
            // At least one byte must come back.
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /**
     * Fills all seven KYC inputs with values that pass the form's checks, using the given Aadhaar
     * number.
     */
    private static void fillKyc(KYC_Vendor kyc, String aadhaar) throws Exception {
        App.type(kyc, R.id.panNUM, "ABCDE1234F");
        App.type(kyc, R.id.adharNUM, aadhaar);
        App.type(kyc, R.id.busiNUM, "GST-06AABCU9603R1ZX");
        pick(kyc, R.id.uploadPAN, "pan.png");
        pick(kyc, R.id.uploadADHARFRONT, "aadhaar-front.png");
        pick(kyc, R.id.uploadADHARBACK, "aadhaar-back.png");
        pick(kyc, R.id.uploadBUSI, "registration.png");
    }

    /**
     * Submitting KYC stores it as pending with its four images served. Reopening then reflects
     * each back-office state in turn: pending closes the form, rejected shows the reason and keeps
     * the form open, and approved shows the banner.
     */
    @Test
    public void kycIsSentForReviewAndItsStateShows() throws Exception {
        DashBoardActivity dash = newVendor();
        KYC_Vendor kyc = App.open(dash, R.id.KYC, KYC_Vendor.class);
        fillKyc(kyc, "1234 5678 9012");
        App.click(kyc, R.id.submit_cust_kyc);
        App.ok("submitted for review");
        assertTrue(kyc.isFinishing());
        assertEquals("Pending", row.get("kyc_upload_status"));
        // The spaces typed in the Aadhaar number are stripped, so "1234 5678 9012" is stored as
        // "123456789012".
        assertEquals("123456789012", row.get("aadhar_number"));
        for (String part : new String[]{"pan_card_image", "aadhar_front_image", "aadhar_back_image", "business_reg_image"})
            assertServed(row.get(part));
        // While KYC is pending, opening the form says so and closes it.
        kyc = App.open(dash, R.id.KYC, KYC_Vendor.class);
        App.ok("under review");
        assertTrue(kyc.isFinishing());
        // The back office rejects it: the reason shows over the form, which stays open for a new upload.
        row.put("kyc_upload_status", "Rejected");
        row.put("kyc_reject_msg", "The PAN card image is not readable");
        kyc = App.open(dash, R.id.KYC, KYC_Vendor.class);
        App.ok("The PAN card image is not readable");
        assertFalse(kyc.isFinishing());
        // Approval is set directly on the row, as the back office would set it.
        row.put("kyc_upload_status", "Approved");
        KYC_Vendor verified = App.open(dash, R.id.KYC, KYC_Vendor.class);
        App.runUntil("the verified banner", () -> verified.findViewById(R.id.verifyView).isShown());
        assertEquals("Your KYC is verified", text(verified, R.id.verifyText));
    }

    /**
     * Local checks run in field order, then one per missing image. The 4-digit Aadhaar passes them
     * all and is refused only by the server.
     */
    @Test
    public void kycChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        KYC_Vendor kyc = App.open(newVendor(), R.id.KYC, KYC_Vendor.class);
        // The form loads the KYC state behind a dialog, so taps wait until that dialog closes.
        App.runUntil("the KYC state", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Please Enter Pan Number", App.toastAfter(kyc, R.id.submit_cust_kyc));
        // A lowercase PAN is refused as invalid.
        App.type(kyc, R.id.panNUM, "abcde1234f");
        assertEquals("Please Enter Valid Pan Number", App.toastAfter(kyc, R.id.submit_cust_kyc));
        App.type(kyc, R.id.panNUM, "ABCDE1234F");
        assertEquals("Please Enter Adhar Number", App.toastAfter(kyc, R.id.submit_cust_kyc));
        App.type(kyc, R.id.adharNUM, "1234");
        assertEquals("Please Enter Business Registration Number", App.toastAfter(kyc, R.id.submit_cust_kyc));
        App.type(kyc, R.id.busiNUM, "GST-06AABCU9603R1ZX");
        int[] buttons = {R.id.uploadPAN, R.id.uploadADHARFRONT, R.id.uploadADHARBACK, R.id.uploadBUSI};
        String[] missing = {"Please Select Pan Image", "Please Select Adhar Front Image", "Please Select Adhar Back Image",
                "Please Select Business Registration File"};
        // Each round submits, expects the first still-missing image to be named, then picks it, so
        // after four rounds all images are chosen.
        for (int i = 0; i < 4; i++) {
            App.click(kyc, R.id.submit_cust_kyc);
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            pick(kyc, buttons[i], "doc" + i + ".png");
        }
        App.click(kyc, R.id.submit_cust_kyc);
        // The server refuses the 4-digit number.
        App.ok("Please Enter Valid Adhar Number");
        // The images picked are sent again without picking them again.
        App.type(kyc, R.id.adharNUM, "123456789012");
        // The offline submit leaves the form open and writes no status.
        offline(() -> App.click(kyc, R.id.submit_cust_kyc));
        assertFalse(kyc.isFinishing());
        assertNull(row.get("kyc_upload_status"));
        App.click(kyc, R.id.submit_cust_kyc);
        App.ok("submitted for review");
    }

    /**
     * The main image is uploaded, seen by customers among the city's banners, and then deleted,
     * with an offline delete first changing nothing.
     */
    @Test
    public void mainImageIsSetShownInTheCityBannersAndRemoved() throws Exception {
        DashBoardActivity dash = newVendor();
        VendorMainImage image = App.open(dash, R.id.mainImgView, VendorMainImage.class);
        // Opening with no image toasts that none exists, and the delete control stays hidden.
        assertEquals("No Main Image Found", ShadowToast.getTextOfLatestToast());
        assertFalse(image.findViewById(R.id.delete_img).isShown());
        assertEquals("Please Select Image", App.toastAfter(image, R.id.submit_MI));
        pick(image, R.id.selectFile_MI, "shopfront.png");
        App.click(image, R.id.submit_MI);
        App.ok("Main image added successfully");
        assertTrue(image.isFinishing());
        assertServed(row.get("vendor_main_image"));

        // Customers see it among the city's banners, which a left swipe on the dashboard opens.
        App.runUntil("the dashboard to learn of the image", () -> row.get("vendor_main_image").equals(Constant.VENDORMAINIMAGE));
        // Clears earlier screen starts so that App.next finds the banners screen opened by the
        // swipe.
        App.forgetStarted();
        App.swipeLeft(dash);
        WHCGActivity banners = (WHCGActivity) App.next(dash, WHCGActivity.class);
        RecyclerView list = banners.findViewById(R.id.sliders_rv);
        App.runUntil("the banners of Gurgaon", () -> list.isShown() && list.getChildCount() > 0);
        assertTrue(App.texts(banners.getWindow().getDecorView()).contains("Gurgaon"));
        View grocery = list.getChildAt(0);
        // Rows are searched for the Grocery title, falling back to the first row.
        for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i), R.id.title).equals("Grocery")) grocery = list.getChildAt(i);
        assertEquals("Grocery", text(grocery, R.id.title));
        // These text fields of the banner row are empty for this vendor.
        for (int id : new int[]{R.id.package_price, R.id.description_tv, R.id.refund_duration, R.id.free_trial})
            assertEquals("", text(grocery, id));
        assertTrue(((ViewPager) grocery.findViewById(R.id.view_pager)).getAdapter().getCount() > 0);

        image = App.open(dash, R.id.mainImgView, VendorMainImage.class);
        // A final copy of image for the lambda, since image is reassigned above.
        VendorMainImage shown = image;
        offline(() -> App.click(shown, R.id.delete_img));
        assertFalse(image.isFinishing());
        App.click(image, R.id.delete_img);
        App.ok("Main image removed successfully");
        // Removal leaves an empty string in the row, not a missing value.
        assertEquals("", row.get("vendor_main_image"));
    }

    /** On another phone (the app's data cleared), a new customer pays the shop online, and the gateway says paid. */
    private void payOnline(String amount) throws Exception {
        // Pay.customer sets up a new customer on its home screen.
        CustomerFlow c = Pay.customer("Ravi Kumar");
        App.click(c.home, R.id.payMerchant);
        PayMerchantScreen pay = App.await(c.home, PayMerchantScreen.class);
        App.type(pay, R.id.merchantNumber, vendor.mobile);
        App.click(pay, R.id.submit_s);
        EnterAmountForMerchant enter = App.await(pay, EnterAmountForMerchant.class);
        App.type(enter, R.id.amount, amount);
        App.click(enter, R.id.submit_a);
        // Waits for the checkout to start, then reports a successful payment directly, with
        // nanoTime making each payment id unique.
        Pay.awaitCheckout(enter);
        enter.onPaymentSuccess("pay_" + System.nanoTime());
        App.dialog("is successful");
        // Clears the saved preferences, so nothing of the customer's login is left when the vendor
        // logs in again.
        SharedPreference.removeAllPrefs(RuntimeEnvironment.getApplication());
    }

    /**
     * Fills the bank form with values that the server accepts, plus a cheque image.
     */
    private static void fillBank(VendorBankDetail bank) throws Exception {
        App.type(bank, R.id.bankAcNumberEt, "50100234567890");
        App.type(bank, R.id.bankName, "HDFC Bank");
        App.type(bank, R.id.branchName, "Sector 14");
        App.type(bank, R.id.AcHNameEt, "Vendor Store");
        App.type(bank, R.id.ifscCodeEt, "HDFC0001234");
        pick(bank, R.id.bankImageName, "cheque.png");
    }

    /**
     * A 750 online sale becomes due to the vendor. Settlement first demands bank details; then a
     * request for exactly 750 is sent and shown as pending, and once it is settled nothing more is
     * due.
     */
    @Test
    public void onlineSaleIsRequestedForSettlementOnceTheBankIsGiven() throws Exception {
        newVendor();
        payOnline("750");
        DashBoardActivity dash = dashboard();
        SettlementScreen settlement = App.open(dash, R.id.settlement, SettlementScreen.class);
        // With no bank details, settlement sends the vendor to the bank form.
        App.ok("Please Update Your Bank Detail");
        VendorBankDetail bank = (VendorBankDetail) App.next(settlement, VendorBankDetail.class);
        // Once loaded, the empty form's button reads Save Details.
        App.runUntil("the empty bank form", () -> "Save Details".equals(text(bank, R.id.saveBtn)));
        fillBank(bank);
        App.click(bank, R.id.saveBtn);
        App.answer(R.id.yes_Button);
        App.ok("Bank details saved successfully");

        SettlementScreen s = App.open(dash, R.id.settlement, SettlementScreen.class);
        App.runUntil("the empty history", () -> s.findViewById(R.id.no_item_lyt).isShown());
        // The request dialog may open before the due amount arrives. Each try opens it and keeps
        // it if it shows 750; otherwise it dismisses the dialog and tries again.
        App.runUntil("the amount due in the request", () -> {
            App.click(s, R.id.requestMoneyBTN);
            Dialog request = ShadowDialog.getLatestDialog();
            if ("750".equals(text(request, R.id.et_amount))) return true;
            request.dismiss();
            return false;
        });
        // Submits the dialog left open by the last try.
        App.click(ShadowDialog.getLatestDialog(), R.id.btn_submit);
        App.ok("Settlement request of 750 sent");
        List<Map<String, Object>> requests = Server.get().where("settlements", x -> row.get("id").equals(x.get("partner_id")));
        assertEquals("750", requests.get(0).get("amount"));

        // The dashboard tells of the pending request, and the history lists it with no new request offered.
        App.ok("Your settlement request of Rs. 750 is being processed.");
        SettlementScreen pending = App.open(dash, R.id.settlement, SettlementScreen.class);
        App.runUntil("the history", () -> "Pending".equals(historyStatus(pending)));
        assertEquals("₹750", text(pending, R.id.amtAA));
        // While a request is pending, no new one is offered.
        assertFalse(pending.findViewById(R.id.requestMoneyBTN).isShown());
        // The back office pays it out: nothing more is due.
        requests.get(0).put("status", "Settled");
        // Waits for the dashboard to record "1" in its settlement flag before reopening the
        // screen.
        App.runUntil("the dashboard to learn of it", () -> "1".equals(Constant.IS_SETTLEMENT_OPENFROVENDOR));
        SettlementScreen settled = App.open(dash, R.id.settlement, SettlementScreen.class);
        App.runUntil("the history", () -> "Settled".equals(historyStatus(settled)));
        App.click(settled, R.id.requestMoneyBTN);
        App.click(ShadowDialog.getLatestDialog(), R.id.btn_submit);
        // A new request with nothing due is refused.
        App.ok("No amount is due for settlement");
    }

    /**
     * Yields the status only when exactly one history row is shown, otherwise "", so the waits
     * keep polling until the list has loaded.
     */
    private static String historyStatus(SettlementScreen s) {
        RecyclerView rows = s.findViewById(R.id.settlementRecycler);
        return rows.isShown() && rows.getChildCount() == 1 ? text(rows.getChildAt(0), R.id.statusAA) : "";
    }

    /**
     * Each empty field is named in order, then the missing file. Short account and IFSC values
     * pass locally, but the account is refused after confirming. The picked file is kept across
     * that refusal and an offline try, and a later change of branch keeps the stored document.
     */
    @Test
    public void bankDetailsAreCheckedSavedAndChangedWithoutANewDocument() throws Exception {
        DashBoardActivity dash = newVendor();
        VendorBankDetail bank = App.drawer(dash, "Bank Detail", VendorBankDetail.class);
        App.runUntil("the empty bank form", () -> "Save Details".equals(text(bank, R.id.saveBtn)));
        int[] fields = {R.id.bankAcNumberEt, R.id.bankName, R.id.branchName, R.id.AcHNameEt, R.id.ifscCodeEt};
        String[] values = {"5010023", "HDFC Bank", "Sector 14", "Vendor Store", "HDFC123"};
        String[] popups = {"Please enter Bank Account Number.", "Please enter Bank Name.", "Please enter Branch Name.",
                "Please enter Account Holder Name Name.", "Please enter Bank IFSC Code."};
        // Each save names the first empty field, which is then filled.
        for (int i = 0; i < fields.length; i++) {
            App.click(bank, R.id.saveBtn);
            assertEquals(popups[i], App.popup());
            App.type(bank, fields[i], values[i]);
        }
        assertEquals("Please select file.", App.popupAfter(bank, R.id.saveBtn));
        pick(bank, R.id.bankImageName, "cheque.png");
        // The pick button shows that a file has been chosen.
        assertEquals("File Selected", text(bank, R.id.bankImageName));
        App.click(bank, R.id.saveBtn);
        App.answer(R.id.yes_Button);
        // The 7-digit account number is refused after the yes answer.
        App.ok("Please enter a valid Bank Account Number.");
        // The picture picked before the refusal goes with each retry.
        App.type(bank, R.id.bankAcNumberEt, "50100234567890");
        App.type(bank, R.id.ifscCodeEt, "HDFC0001234");
        offline(() -> {
            App.click(bank, R.id.saveBtn);
            App.answer(R.id.yes_Button);
        });
        // The offline try stores nothing.
        assertNull(row.get("bank_ac_no"));
        App.click(bank, R.id.saveBtn);
        App.answer(R.id.yes_Button);
        App.ok("Bank details saved successfully");
        assertEquals("HDFC0001234", row.get("bank_ifsc"));
        // Kept so the update below can be shown to leave the document as it was.
        Object document = row.get("bank_file");
        assertServed(document);

        VendorBankDetail again = App.drawer(dash, "Bank Detail", VendorBankDetail.class);
        // Saved details switch the button to Send Request.
        App.runUntil("the saved details", () -> "Send Request".equals(text(again, R.id.saveBtn)));
        assertEquals("50100234567890", text(again, R.id.bankAcNumberEt));
        assertTrue(again.findViewById(R.id.bankFileImage).isShown());
        App.type(again, R.id.branchName, "DLF Phase 2");
        App.click(again, R.id.saveBtn);
        App.answer(R.id.yes_Button);
        App.ok("Bank details updated successfully");
        assertEquals("DLF Phase 2", row.get("bank_branch"));
        // Changing only the branch leaves the stored document URL unchanged.
        assertEquals(document, row.get("bank_file"));
    }

    /** The offer rows that the list shows, by their "Offer ID - n" text. */
    private static View offerRow(OfferSection list, Object offerId) {
        RecyclerView rv = list.findViewById(R.id.offerRecyclerView);
        // Forces a layout so the visible rows are bound before their texts are read.
        App.layOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (text(rv.getChildAt(i), R.id.offerid).equals("Offer ID - " + offerId)) return rv.getChildAt(i);
        // If no laid-out row carries that id, the test fails.
        throw new AssertionError("no offer " + offerId);
    }

    private OfferSection offers(DashBoardActivity dash, int count) throws Exception {
        OfferSection list = App.open(dash, R.id.offerSection, OfferSection.class);
        RecyclerView rv = list.findViewById(R.id.offerRecyclerView);
        // A count of 0 waits for the empty layout; any other count waits for the list to show that
        // many items.
        App.runUntil(count + " offers", () -> count == 0 ? list.findViewById(R.id.no_item_lyt).isShown()
                : rv.isShown() && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Covers offer dates and text checks; an image offer and a video offer, each after an offline
     * failure; the listing; an edit whose end date is refused until it is after the start; and a
     * delete whose offline try leaves three rows.
     */
    @Test
    public void offersAreAddedListedEditedAndDeleted() throws Exception {
        DashBoardActivity dash = newVendor();
        OfferSection list = offers(dash, 0);
        AddVendorOffer add = App.open(list, R.id.addV, AddVendorOffer.class);
        // The start date is checked before the end date.
        assertEquals("Please Select Start Date.", App.toastAfter(add, R.id.submit_v));
        String today = pickDate(add, R.id.from_date, 0);
        assertEquals("Please Select End Date.", App.toastAfter(add, R.id.submit_v));
        String end = pickDate(add, R.id.to_date, 30);
        App.type(add, R.id.description_v, "10% off on all fruits");
        App.click(add, R.id.submit_v);
        App.ok("Offer added successfully");
        assertTrue(add.isFinishing());
        // Each entry gives the media radio button, the file picked, and the label the screen shows
        // for it.
        String[][] files = {{"twoR", "offer.png", "Image Selected"}, {"threeR", "offer.mp4", "Video Selected"}};
        for (String[] f : files) {
            AddVendorOffer media = App.open(list, R.id.addV, AddVendorOffer.class);
            App.click(media, f[0].equals("twoR") ? R.id.twoR : R.id.threeR);
            pick(media, R.id.selectFile_v, f[1]);
            assertEquals(f[2], text(media, R.id.docname_v));
            pickDate(media, R.id.from_date, 1);
            pickDate(media, R.id.to_date, 7);
            // The offline submit fails first, then the same form is submitted again with its
            // picked file.
            offline(() -> App.click(media, R.id.submit_v));
            App.click(media, R.id.submit_v);
            App.ok("Offer added successfully");
        }
        // Rows come back in creation order: the text offer, the image offer, then the video offer.
        List<Map<String, Object>> rows = Server.get().where("offers", o -> row.get("id").equals(o.get("partner_id")));
        assertEquals(today, rows.get(0).get("start_date"));
        assertEquals(end, rows.get(0).get("end_date"));
        assertServed(rows.get(1).get("offer_image"));
        assertServed(rows.get(2).get("offer_video"));

        list = offers(dash, 3);
        assertEquals("10% off on all fruits", text(offerRow(list, rows.get(0).get("id")), R.id.offername));
        assertTrue(offerRow(list, rows.get(1).get("id")).findViewById(R.id.offerimage).isShown());
        assertTrue(offerRow(list, rows.get(2).get("id")).findViewById(R.id.offervideo).isShown());

        offerRow(list, rows.get(0).get("id")).findViewById(R.id.edit_offer).performClick();
        AddVendorOffer edit = (AddVendorOffer) App.next(list, AddVendorOffer.class);
        assertEquals("Edit Offer", text(edit, R.id.asdfghjkl));
        assertEquals("10% off on all fruits", text(edit, R.id.description_v));
        App.type(edit, R.id.description_v, "15% off on all fruits");
        // From day 2 to day 5, then moving the start to day 9 leaves the end 4 days before the
        // start, which is refused.
        pickDate(edit, R.id.from_date, 2);
        pickDate(edit, R.id.to_date, 5);
        pickDate(edit, R.id.from_date, 9);
        App.click(edit, R.id.submit_v);
        App.ok("The end date must not be before the start date");
        // An end 20 days out falls after the day-9 start and passes.
        String to = pickDate(edit, R.id.to_date, 20);
        App.click(edit, R.id.submit_v);
        App.ok("Offer updated successfully");
        assertEquals("15% off on all fruits", rows.get(0).get("offer_text"));
        assertEquals(to, rows.get(0).get("end_date"));

        // A final copy for the lambdas, since list was reassigned.
        OfferSection shown = list;
        View image = offerRow(list, rows.get(1).get("id"));
        offline(() -> image.findViewById(R.id.delete_offer).performClick());
        // The offline delete leaves all three rows.
        assertEquals(3, ((RecyclerView) shown.findViewById(R.id.offerRecyclerView)).getAdapter().getItemCount());
        image.findViewById(R.id.delete_offer).performClick();
        App.runUntil("the row to go", () -> ((RecyclerView) shown.findViewById(R.id.offerRecyclerView)).getAdapter().getItemCount() == 2);
        // Deletion also removes the server row.
        assertEquals(2, Server.get().where("offers", o -> row.get("id").equals(o.get("partner_id"))).size());
    }

    /**
     * Applying for the QR code fails offline, then creates a code holding the vendor's mobile.
     * Reopening shows the code, and sharing sends a non-empty image file.
     */
    @Test
    public void qrCodeIsAppliedForShownAndShared() throws Exception {
        DashBoardActivity dash = newVendor();
        VendorQRCode qr = App.drawer(dash, "QR Code", VendorQRCode.class);
        // Before applying, the screen shows the vendor's mobile and business name.
        App.runUntil("the card to apply", () -> qr.findViewById(R.id.viewToApply).isShown());
        assertEquals(vendor.mobile, text(qr, R.id.vendorNumber));
        assertEquals(vendor.business, text(qr, R.id.vendorName));
        offline(() -> {
            App.click(qr, R.id.createQRCode);
            App.ok("Something went wrong, please try again later");
        });
        assertNull(row.get("qr_code"));
        App.click(qr, R.id.createQRCode);
        App.ok("Your QR code has been created");
        assertTrue(qr.isFinishing());
        // The code's text is the vendor's mobile number.
        assertEquals(vendor.mobile, row.get("qr_code_text"));
        assertServed(row.get("qr_code"));

        VendorQRCode code = App.drawer(dash, "QR Code", VendorQRCode.class);
        App.runUntil("the code", () -> code.findViewById(R.id.viewReal).isShown());
        App.click(code, R.id.shareBtn);
        // Share goes through a chooser wrapping an ACTION_SEND whose stream is a file with
        // content.
        Intent chooser = shadowOf(code).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    /**
     * The vendor's feedback and support query are stored under the vendor's id, with feedback
     * marked as user type "vendor", and the drawer pages open.
     */
    @Test
    public void vendorSendsFeedbackAndAQueryAndReadsThePages() throws Exception {
        DashBoardActivity dash = newVendor();
        FeedbackFrom feedback = App.drawer(dash, "Feedback", FeedbackFrom.class);
        assertEquals("Please enter your Feedback.", App.popupAfter(feedback, R.id.sendFeedback));
        // Feedback made only of spaces is refused like empty feedback.
        App.type(feedback, R.id.feedback, "   ");
        App.click(feedback, R.id.sendFeedback);
        App.ok("Please enter your Feedback.");
        App.type(feedback, R.id.feedback, "Please add a monthly sales report.");
        // The offline send keeps the form open.
        offline(() -> App.click(feedback, R.id.sendFeedback));
        assertFalse(feedback.isFinishing());
        App.click(feedback, R.id.sendFeedback);
        App.ok("Thank you for your feedback.");
        assertTrue(feedback.isFinishing());
        Map<String, Object> sent = Server.get().find("feedback", "feedback", "Please add a monthly sales report.");
        assertEquals("vendor", sent.get("user_type"));
        assertEquals(row.get("id"), sent.get("user_id"));

        HelpAndSupport help = App.drawer(dash, "Help & Support", HelpAndSupport.class);
        // The vendor side shows its own support number; the customer side shows a different one.
        assertEquals("5550100111", text(help, R.id.callNumberOne));
        assertEquals("Please enter your Query.", App.popupAfter(help, R.id.sendHelpSupport));
        App.type(help, R.id.query, "My settlement has not reached my bank.");
        App.click(help, R.id.sendHelpSupport);
        App.ok("Your query has been sent to our support team");
        assertEquals(row.get("id"), Server.get().find("support_queries", "query", "My settlement has not reached my bank.").get("user_id"));

        // The vendor drawer names the privacy page.
        pages(dash, "About Us", "Privacy Policy");
    }

    /** The two site pages open in the web view, and About Us shows the text that the server keeps. */
    private static void pages(Activity home, String aboutUs, String... sitePages) throws Exception {
        // Pages whose names start with "Terms" load the first file and any other page loads the
        // privacy file, both under the same site host.
        String[] files = {"terms-and-condition.php", "privacy_policy.php"};
        for (String page : sitePages) {
            WebViewScreen web = App.drawer(home, page, WebViewScreen.class);
            assertEquals(page, text(web, R.id.headerText));
            // The web view's last loaded URL shows which page it opened.
            String url = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals("https://site-host.example/" + files[page.startsWith("Terms") ? 0 : 1], url);
        }
        AboutUsCustomer about = App.drawer(home, aboutUs, AboutUsCustomer.class);
        // The About Us text comes from the server, so the test waits for it.
        App.runUntil("the about-us text", () -> text(about, R.id.abtCustomer).contains("We bring local shops"));
    }

    /**
     * The customer's feedback and query are stored under the customer's id, a single-space query
     * is refused, and the customer drawer opens the terms page.
     */
    @Test
    public void customerSendsFeedbackAndAQueryAndReadsThePages() throws Exception {
        CustomerFlow c = Pay.customer("Neha Sharma");
        FeedbackFrom feedback = App.drawer(c.home, "Feedback", FeedbackFrom.class);
        App.type(feedback, R.id.feedback, "The shop list should show distances.");
        App.click(feedback, R.id.sendFeedback);
        App.ok("Thank you for your feedback.");
        Map<String, Object> sent = Server.get().find("feedback", "feedback", "The shop list should show distances.");
        assertEquals("customer", sent.get("user_type"));
        assertEquals(c.custId, sent.get("user_id"));

        HelpAndSupport help = App.drawer(c.home, "Help & Support", HelpAndSupport.class);
        assertEquals("5550100222", text(help, R.id.callNumberOne));
        // A query of one space is refused.
        App.type(help, R.id.query, " ");
        App.click(help, R.id.sendHelpSupport);
        App.ok("Please enter your Query.");
        App.type(help, R.id.query, "My cashback is missing.");
        App.click(help, R.id.sendHelpSupport);
        App.ok("Your query has been sent");
        assertEquals(c.custId, Server.get().find("support_queries", "query", "My cashback is missing.").get("user_id"));

        pages(c.home, "About Us", "Terms & Condition");
    }
}
