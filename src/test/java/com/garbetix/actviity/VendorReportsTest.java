/*
 * Checks the vendor's five report screens against two sales made through the app's own screens.
 * Each test opens a report from a dashboard tile and waits for its list. It then drives the
 * report's controls: search in the toolbar, a from/to date filter, a sort dialog and an export
 * button whose URL is downloaded and read. The row actions on the commission ledger send a
 * transaction id and then a payment date, and the test checks the stored commission after each.
 * Waits poll the UI, because every list fills from the server asynchronously. A hook after each
 * test clears the queue of started screens.
 */
package com.garbetix.actviity;

import static com.garbetix.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.App;
import com.garbetix.R;
import com.garbetix.Server;
import com.garbetix.VendorFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** Sales, pending cashback, company commission, customers and cashback given: the vendor's reports. */
@RunWith(RobolectricTestRunner.class)
public class VendorReportsTest {
    /** The queue of started screens outlives a test: leave it empty for the next one. */
    @After
    public void leaveNoScreenQueued() {
        // Clears the queue so a screen started but not consumed in one test does not reach the
        // next test's App.next or peek checks.
        App.forgetStarted();
    }

    /**
     * Both dates use the filter's dd-MM-yyyy form; yesterday is the current time less 86,400,000
     * ms, one day.
     */
    private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    private static final String YESTERDAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() - 86400000L));

    /** A vendor with two sales to new customers made on its screens: Ravi 333 (16.65 cashback), Asha 1000 (50). */
    private String asha;

    /**
     * Sets the asha field as a side effect; the customers test uses it to check the sales screen's
     * selected customer.
     */
    private VendorFlow shop() throws Exception {
        VendorFlow v = VendorFlow.registerAndLogIn();
        v.sell("Ravi Kumar", "333");
        asha = v.sell("Asha Verma", "1000");
        return v;
    }

    private static String rows(Activity a, int list) {
        return App.texts(a.findViewById(list));
    }

    /**
     * Waits until the list is visible and its adapter holds exactly n rows. A list that is filled
     * but hidden behind the empty layout does not count.
     */
    private static void waitRows(Activity a, int list, int n) throws InterruptedException {
        RecyclerView rv = a.findViewById(list);
        App.runUntil(n + " rows", () -> rv.isShown() && rv.getAdapter().getItemCount() == n);
    }

    private static void search(Activity a, String query) {
        Toolbar bar = a.findViewById(R.id.toolbar);
        ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        App.runFor(100);
    }

    /** The date filter: both dates are asked for, then the rows of the dates are listed. */
    private static void filter(Activity a, String from, String to) {
        // Both fields are cleared first, so the from-date message comes up whatever an earlier
        // filter left there; the to-date message follows once the from date is set.
        App.type(a, R.id.from_date, "");
        App.type(a, R.id.to_date, "");
        assertEquals("Enter From Date", App.popupAfter(a, R.id.filter_btn));
        App.type(a, R.id.from_date, from);
        assertEquals("Enter To Date", App.popupAfter(a, R.id.filter_btn));
        App.type(a, R.id.to_date, to);
        App.click(a, R.id.filter_btn);
    }

    /** Presses the export button and returns the spreadsheet that the opened URL serves. */
    private static String export(Activity a, int button) throws Exception {
        App.click(a, button);
        // The export answers from the server, so the test waits for the view intent before taking
        // it off the queue.
        App.runUntil("the export opened", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Fetches the URL the intent opens; try-with-resources closes the stream even if the
        // workbook check fails.
        try (InputStream in = new URL(view.getDataString()).openStream()) {
            String sheet = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(sheet.contains("<Workbook"));
            return sheet;
        }
    }

    /** Chooses a sort (lowToHigh or highToLow): the dialog closes and the rows come in that order. */
    private static void sort(Activity a, int list, int choice, String first, String then) throws InterruptedException {
        App.click(a, R.id.sort);
        Dialog d = App.dialog(choice);
        App.click(d, choice);
        // The choice must close the dialog at once; only the reordering is waited for.
        assertFalse(d.isShowing());
        App.runUntil(first + " before " + then, () -> {
            // The list is laid out before its texts are read, so the shown rows follow the new
            // order. The contains check keeps a missing first name from passing, because indexOf
            // would return -1. If the second name is missing, indexOf returns -1 and the check
            // keeps waiting.
            App.layOut(a.findViewById(list));
            String shown = rows(a, list);
            return shown.contains(first) && shown.indexOf(first) < shown.indexOf(then);
        });
    }

    /** Opens the report from the dashboard's tile and sorts it both ways: low, the smaller row, comes first, then high. */
    private static void sorts(VendorFlow v, int tile, Class<? extends Activity> screen, int list, String low, String high)
            throws Exception {
        Activity a = App.open(v.dashboard, tile, screen);
        waitRows(a, list, 2);
        sort(a, list, R.id.lowToHigh, low, high);
        sort(a, list, R.id.highToLow, high, low);
        // Finishes the report so the next tile opens its own screen from the dashboard.
        a.finish();
    }

    @Test
    public void everyReportSortsByAmount() throws Exception {
        VendorFlow v = shop();
        sorts(v, R.id.newLLLLL, TotalSellActivity.class, R.id.total_sell_rv, "Ravi Kumar", "Asha Verma");
        sorts(v, R.id.totalCustomerTv, TotalCustomerActivity.class, R.id.totalcustomer_rv, "Ravi Kumar", "Asha Verma");
        sorts(v, R.id.cashback_Pending_For_Redemption, TotalPendingActivity.class, R.id.total_sell_rv, "Ravi Kumar", "Asha Verma");
        sorts(v, R.id.total_cb_tv, TotalCashbackGiven.class, R.id.total_sell_rv, "Ravi Kumar", "Asha Verma");
        // The commission report sorts by its amounts: 6.66 from Ravi's sale and 30 from Asha's.
        sorts(v, R.id.total_cs_tv, CompanyComissionActivity.class, R.id.total_sell_rv, "₹ 6.66", "₹ 30");
    }

    /** Searches the report's two rows and returns the one left, once it shows the text. */
    private static View searched(Activity a, int list, String query, String shows) throws InterruptedException {
        waitRows(a, list, 2);
        search(a, query);
        waitRows(a, list, 1);
        App.runUntil("the searched row", () -> rows(a, list).contains(shows));
        // With one row left, child 0 is that row, so the caller acts on the searched record.
        return ((RecyclerView) a.findViewById(list)).getChildAt(0);
    }

    @Test
    public void aSearchedRowActsOnItsOwnRecord() throws Exception {
        VendorFlow v = shop();
        TotalCustomerActivity c = App.open(v.dashboard, R.id.totalCustomerTv, TotalCustomerActivity.class);
        // The searched row must open Ravi's own sales, the single 333 sale, and not those of
        // whichever customer held that row before the search.
        searched(c, R.id.totalcustomer_rv, "ravi", "Ravi Kumar").findViewById(R.id.package_ll).performClick();
        TotalSellActivity s = (TotalSellActivity) App.next(c, TotalSellActivity.class);
        waitRows(s, R.id.total_sell_rv, 1);
        assertEquals("₹ 333.0", text(s, R.id.saleAmt));
        s.finish();
        c.finish();

        CompanyComissionActivity l = App.open(v.dashboard, R.id.total_cs_tv, CompanyComissionActivity.class);
        searched(l, R.id.total_sell_rv, "6.66", "₹ 6.66").findViewById(R.id.addtnxItBtn).performClick();
        Dialog id = App.dialog(R.id.txnIdEt);
        ((android.widget.TextView) id.findViewById(R.id.txnIdEt)).setText("UTR66");
        App.click(id, R.id.addBtn);
        App.ok("Transaction id saved.");
        // The id is saved on the 6.66 commission, which shows that the filtered row maps to its
        // own record.
        assertEquals("6.66", Server.get().find("commissions", "txn_id", "UTR66").get("amount"));
    }

    @Test
    public void salesReportListsFiltersAndExports() throws Exception {
        VendorFlow v = shop();
        TotalSellActivity s = App.open(v.dashboard, R.id.newLLLLL, TotalSellActivity.class);
        waitRows(s, R.id.total_sell_rv, 2);
        assertEquals("Total Sale", text(s, R.id.totalSellTxt));
        // 1333 is 333 + 1000, and 66.65 is 16.65 + 50 in cashback.
        assertEquals("₹ 1333.0", text(s, R.id.saleAmt));
        assertEquals("₹ 66.65", text(s, R.id.total_cashback_earned));
        search(s, "asha");
        waitRows(s, R.id.total_sell_rv, 1);
        search(s, "");
        String sheet = export(s, R.id.downloadSellExcel);
        assertTrue(sheet.contains("Ravi Kumar") && sheet.contains("Asha Verma"));
        filter(s, YESTERDAY, YESTERDAY);
        App.runUntil("no sales", () -> s.findViewById(R.id.no_item_lyt).isShown());
        // With no rows for the dates, the export button is hidden.
        assertEquals(View.GONE, s.findViewById(R.id.downloadSellExcel).getVisibility());
        filter(s, YESTERDAY, TODAY);
        waitRows(s, R.id.total_sell_rv, 2);
        // A from date after the to date is refused, and the empty layout shows.
        App.type(s, R.id.from_date, TODAY);
        App.type(s, R.id.to_date, YESTERDAY);
        App.click(s, R.id.filter_btn);
        App.runUntil("the refused dates", () -> s.findViewById(R.id.no_item_lyt).isShown());
        s.finish();
        // The same screen opened from the wallet tile lists wallet sales, and there are none here.
        TotalSellActivity w = App.open(v.dashboard, R.id.walletSaleSection, TotalSellActivity.class);
        App.runUntil("no wallet sales", () -> w.findViewById(R.id.no_item_lyt).isShown());
        assertEquals("You have not done any transaction yet!", text(w, R.id.noDataMsg));
    }

    @Test
    public void customersReportOpensTheSalesOfACustomer() throws Exception {
        VendorFlow v = shop();
        TotalCustomerActivity c = App.open(v.dashboard, R.id.totalCustomerTv, TotalCustomerActivity.class);
        waitRows(c, R.id.totalcustomer_rv, 2);
        // The customers screen rounds to whole rupees: 66.65 in cashback shows as 67.
        assertEquals("₹ 1333", text(c, R.id.totalSaleValue));
        assertEquals("₹ 67", text(c, R.id.totalCashbackPending));
        String sheet = export(c, R.id.downloadExcelCustomer);
        assertTrue(sheet.contains("Ravi Kumar") && sheet.contains("Asha Verma"));
        filter(c, YESTERDAY, YESTERDAY);
        App.runUntil("no customers", () -> c.findViewById(R.id.no_item_lyt).isShown());
        filter(c, TODAY, TODAY);
        waitRows(c, R.id.totalcustomer_rv, 2);
        search(c, "ravi");
        waitRows(c, R.id.totalcustomer_rv, 1);
        search(c, "");
        waitRows(c, R.id.totalcustomer_rv, 2);
        RecyclerView rv = c.findViewById(R.id.totalcustomer_rv);
        // After the search is cleared, Asha's row comes first, so her sales open with her
        // selected.
        rv.getChildAt(0).findViewById(R.id.package_ll).performClick();
        TotalSellActivity s = (TotalSellActivity) App.next(c, TotalSellActivity.class);
        waitRows(s, R.id.total_sell_rv, 1);
        assertEquals("Asha Verma (" + asha + ")", ((Spinner) s.findViewById(R.id.custList)).getSelectedItem());
        assertEquals("₹ 1000.0", text(s, R.id.saleAmt));
    }

    @Test
    public void pendingCashbackReportListsWalletsAndExports() throws Exception {
        VendorFlow v = shop();
        TotalPendingActivity p = App.open(v.dashboard, R.id.cashback_Pending_For_Redemption, TotalPendingActivity.class);
        waitRows(p, R.id.total_sell_rv, 2);
        assertEquals("₹ 67", text(p, R.id.walletAmt));
        assertTrue(rows(p, R.id.total_sell_rv).contains("Asha Verma"));
        String sheet = export(p, R.id.downloadTotalPending);
        assertTrue(sheet.contains("16.65") && sheet.contains("Ravi Kumar"));
        filter(p, YESTERDAY, YESTERDAY);
        App.runUntil("no pending cashback", () -> p.findViewById(R.id.no_item_lyt).isShown());
        // Offline, the filter brings nothing, so the empty layout from the last filter stays; the
        // same filter online then brings back both rows.
        App.offline(() -> {
            filter(p, TODAY, TODAY);
            App.runFor(1000);
            assertTrue(p.findViewById(R.id.no_item_lyt).isShown());
        });
        filter(p, TODAY, TODAY);
        waitRows(p, R.id.total_sell_rv, 2);
    }

    @Test
    public void cashbackGivenReportListsAndExports() throws Exception {
        VendorFlow v = shop();
        TotalCashbackGiven g = App.open(v.dashboard, R.id.total_cb_tv, TotalCashbackGiven.class);
        waitRows(g, R.id.total_sell_rv, 2);
        assertEquals("₹ 67", text(g, R.id.walletAmt));
        String sheet = export(g, R.id.downloadTotalPending);
        assertTrue(sheet.contains("50") && sheet.contains("Asha Verma"));
        search(g, "asha");
        waitRows(g, R.id.total_sell_rv, 1);
        search(g, "");
        filter(g, YESTERDAY, YESTERDAY);
        App.runUntil("no cashback given", () -> g.findViewById(R.id.no_item_lyt).isShown());
        filter(g, YESTERDAY, TODAY);
        waitRows(g, R.id.total_sell_rv, 2);
    }

    @Test
    public void commissionLedgerTakesTheTransactionAndExports() throws Exception {
        VendorFlow v = shop();
        CompanyComissionActivity c = App.open(v.dashboard, R.id.total_cs_tv, CompanyComissionActivity.class);
        waitRows(c, R.id.total_sell_rv, 2);
        // 36.66 is 6.66 + 30, and nothing is approved yet, so the approved total is 0.
        assertEquals("36.66", text(c, R.id.saleAmt));
        assertEquals("0", text(c, R.id.walletAmt));
        String sheet = export(c, R.id.downloadSellExcel);
        assertTrue(sheet.contains("6.66") && sheet.contains("Pending"));
        RecyclerView rv = c.findViewById(R.id.total_sell_rv);
        App.runUntil("the first row", () -> rv.getChildCount() > 0);
        rv.getChildAt(0).findViewById(R.id.addtnxItBtn).performClick();
        android.app.Dialog id = App.dialog(R.id.txnIdEt);
        // An empty transaction id is refused before anything is sent.
        assertEquals("Please Enter Transaction Id", App.popupAfter(id, R.id.addBtn));
        ((android.widget.TextView) id.findViewById(R.id.txnIdEt)).setText("UTR55");
        App.click(id, R.id.addBtn);
        App.ok("Transaction id saved.");
        waitRows(c, R.id.total_sell_rv, 2);
        // After the save, the list reloads, and the first row then shows its transaction id and
        // offers approval.
        App.runUntil("the row redrawn", () -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_transtnId).isShown());
        rv.getChildAt(0).findViewById(R.id.addApprovedBtn).performClick();
        android.app.Dialog date = App.dialog(R.id.txnDateEt);
        assertEquals("Please Enter Transaction Date", App.popupAfter(date, R.id.addBtn));
        ((android.widget.TextView) date.findViewById(R.id.txnDateEt)).setText(TODAY);
        App.click(date, R.id.addBtn);
        App.ok("The commission is marked as paid.");
        // The approved total becomes 30, the amount of the commission approved, which is the first
        // row.
        App.runUntil("the approved total", () -> "30".equals(text(c, R.id.walletAmt)));
        Map<String, Object> paid = Server.get().find("commissions", "txn_id", "UTR55");
        assertEquals("Approved", paid.get("status"));
        assertEquals("30", paid.get("amount"));
        ((Spinner) c.findViewById(R.id.custList)).setSelection(2);
        waitRows(c, R.id.total_sell_rv, 1);
    }
}
