/*
 * Shows a partner's company-commission ledger with approved and pending totals, filtered by a
 * status spinner and an optional dd-MM-yyyy date range. Spinner selection, the filter button and a
 * successful transaction edit all rebuild an AllCompanyComissionPost from the stored USERID, both
 * date fields and querystr, then call all_companycommission_bypartner. That method refills the
 * shared list that the adapter draws and toggles the list, empty layout, bottom bar and download
 * button. Row taps open small dialogs that post a new transaction id or date and then reload. The
 * shared dialogload field holds whichever progress dialog was opened most recently.
 */
package com.garbetix.actviity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.CompanyComissionAdapter;
import com.garbetix.api.Callbacks.AllCompanyComission;
import com.garbetix.api.Callbacks.AllCompanyComissionRespo;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllcustomerByPartnerRespo;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.DownloadExcelRespo;
import com.garbetix.api.PostData.AllCompanyComissionPost;
import com.garbetix.api.PostData.AllcustomerByPartnerPost;
import com.garbetix.api.PostData.UpdateCompCommissionTxnPost;
import com.garbetix.api.RestAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Callback;
import retrofit2.Response;

public class CompanyComissionActivity extends AppCompatActivity {

    ImageView sort;
    FloatingActionButton downloadSellExcel;
    EditText from_date, to_date;
    private TextView
            total_cashback_earned, total_cashback_redeemed, walletAmt, noDataMsg,
            saleAmt;
    private LinearLayout bottomBar;
    private View no_item_lyt;
    private RecyclerView total_sell_rv;
    /**
     * Holds the chosen "from" day, so the from picker reopens on it and the to picker can compare
     * against it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the chosen "to" day; the from listener clears to_date when myCalendar falls after this
     * value.
     */
    final Calendar myCalendarto = Calendar.getInstance();
    /**
     * One calendar shared by every transaction-date dialog, so each new dialog's picker opens on
     * the last date picked in any row.
     */
    final Calendar updatetxnDate = Calendar.getInstance();
    /**
     * Only the most recently created progress dialog is kept here, so each dismiss closes that one
     * dialog and no earlier one.
     */
    private Dialog dialogload;
    private CompanyComissionAdapter totalSellListAdapter;

    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged rather than being replaced.
     */
    private List<AllCompanyComission> allCompanyComissions = new ArrayList<>();
    /**
     * Parallel to customerListId: the spinner shows these names, and a spinner position is looked
     * up in customerListId at the same index.
     */
    private List<String> customerNamelist = new ArrayList<>();
    private List<String> customerListId = new ArrayList<>();
    /**
     * querystr is the status value sent with each ledger request; querystrname picks the spinner's
     * initial entry and comes only from the launching intent.
     */
    private String querystr = "", querystrname = "", updatedtxnId = "", updatedtnxdate = "";
    private AppCompatSpinner custList;
    private Button filter_btn;
    private ImageView back_btn;
    private SearchView searchView;
    /**
     * Millisecond value of the chosen from date; it stays 0 until a from date is picked, and the
     * to picker uses it as its minimum.
     */
    private long fromdateData;
    /**
     * Replaced each time a transaction-date dialog opens, so it always writes into that dialog's
     * own EditText.
     */
    private DatePickerDialog.OnDateSetListener txndatelistner;

    /**
     * Shows the progress dialog, then loads the ledger asynchronously; the callback clears
     * allCompanyComissions and rebuilds it from getAllShopsell before any view is toggled.
     */
    private void all_companycommission_bypartner(AllCompanyComissionPost allCompanyComissionPost) {
        shemerProgress(CompanyComissionActivity.this);
        RestAdapter.createAPI().all_companycommission_bypartner(allCompanyComissionPost).enqueue(new Callback<AllCompanyComissionRespo>() {
            @Override
            public void onResponse(retrofit2.Call<AllCompanyComissionRespo> call, Response<AllCompanyComissionRespo> response) {

                AllCompanyComissionRespo allCompanyComissionRespo = response.body();
                Constant.LogCat(new Gson().toJson(allCompanyComissionRespo));

                if (allCompanyComissionRespo != null) {
                    // A getError() value of "1" is the success branch in this callback; any other
                    // value falls through to the empty-state tail below without a message.
                    if (allCompanyComissionRespo.getError().equals("1")) {
                        try {

                            // Clearing first means an empty server list leaves no old rows behind,
                            // and the else branch further down then shows the empty layout.
                            allCompanyComissions.clear();
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            // The totals are shown as returned, prefixed with an empty string so
                            // that a non-string value becomes text.
                            walletAmt.setText("" + allCompanyComissionRespo.getTotalApprovedCommission());
                            saleAmt.setText("" + allCompanyComissionRespo.getTotalPendingCommission());

                            // Each server row is copied field by field into a new
                            // AllCompanyComission: id, amount, txn id, txn date, status, approve
                            // date and create time, in that order.
                            for (int i = 0; i < allCompanyComissionRespo.getAllShopsell().size(); i++) {
                                AllCompanyComission allCompanyComission = new AllCompanyComission(
                                        allCompanyComissionRespo.getAllShopsell().get(i).getId(),
                                        allCompanyComissionRespo.getAllShopsell().get(i).getAmount(),
                                        allCompanyComissionRespo.getAllShopsell().get(i).getTxnId(),
                                        allCompanyComissionRespo.getAllShopsell().get(i).getTxnDate(),
                                        allCompanyComissionRespo.getAllShopsell().get(i).getStatus(),
                                        allCompanyComissionRespo.getAllShopsell().get(i).getApproveDate(),
                                        allCompanyComissionRespo.getAllShopsell().get(i).getCreateDatetime()
                                );
                                allCompanyComissions.add(allCompanyComission);
                            }

                            bottomBar.setVisibility(VISIBLE);
                            // A non-empty list shows the rows and the download button; an empty
                            // one shows the no-item layout and hides the download button, while
                            // the bottom bar with the totals stays visible in both cases.
                            if (allCompanyComissions.size() > 0) {
                                totalSellListAdapter.notifyDataSetChanged();
                                no_item_lyt.setVisibility(GONE);
                                total_sell_rv.setVisibility(VISIBLE);
                                downloadSellExcel.setVisibility(VISIBLE);
                            } else {
                                no_item_lyt.setVisibility(VISIBLE);
                                total_sell_rv.setVisibility(GONE);
                                downloadSellExcel.setVisibility(GONE);
                            }
                            // The return skips the shared tail, which would otherwise hide the
                            // list that was just filled.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                    }
                } else {
                    // A null body, as happens for a response without a parsed body, gets the
                    // generic message; a non-success error code does not.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }

                }
                // Reached for a null body or a non-success code: the totals bar, list and download
                // button are hidden and the empty layout is shown.
                bottomBar.setVisibility(GONE);
                no_item_lyt.setVisibility(VISIBLE);
                total_sell_rv.setVisibility(GONE);
                downloadSellExcel.setVisibility(GONE);
            }

            @Override
            public void onFailure(retrofit2.Call<AllCompanyComissionRespo> call, Throwable t) {
                // A failed call shows the generic message, and the empty layout replaces the
                // previous list and totals.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later", "1");
                bottomBar.setVisibility(GONE);
                no_item_lyt.setVisibility(VISIBLE);
                total_sell_rv.setVisibility(GONE);
                downloadSellExcel.setVisibility(GONE);
            }
        });
    }


    /**
     * Only the success code of this response is read; on success the spinner is rebuilt with the
     * same three fixed statuses that initView adds, and the returned customer data is not used.
     */
    private void all_customer_bypartner(AllcustomerByPartnerPost allcustomerByPartnerPost) {
        RestAdapter.createAPI().all_customer_bypartner(allcustomerByPartnerPost).enqueue(new Callback<AllcustomerByPartnerRespo>() {
            @Override
            public void onResponse(retrofit2.Call<AllcustomerByPartnerRespo> call, Response<AllcustomerByPartnerRespo> response) {

                AllcustomerByPartnerRespo allcustomerByPartnerRespo = response.body();
                Constant.LogCat(new Gson().toJson(allcustomerByPartnerRespo));

                if (allcustomerByPartnerRespo != null) {
                    if (allcustomerByPartnerRespo.getError().equals("1")) {

                        // Both lists are cleared together so that their indexes stay paired after
                        // the re-adds.
                        customerListId.clear();
                        customerNamelist.clear();
                        try {
                            customerListId.add("All");
                            customerNamelist.add("All");
                            customerListId.add("Pending");
                            customerNamelist.add("Pending");
                            customerNamelist.add("Approved");
                            customerListId.add("Approved");

                            if (customerListId.size() > 0) {
                                no_item_lyt.setVisibility(GONE);
                                total_sell_rv.setVisibility(VISIBLE);
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(CompanyComissionActivity.this, R.layout.custom_simple_spinner_item, customerNamelist);
                                adapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_droptwo);
                                custList.setAdapter(adapter);
                                // Selects the entry whose name matches querystrname as passed in
                                // the intent.
                                custList.setSelection(customerNamelist.indexOf(querystrname));
                            } else {
                                no_item_lyt.setVisibility(VISIBLE);
                                total_sell_rv.setVisibility(GONE);
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                }

                // Reached when the error code is not "1": the list is hidden and the empty layout
                // is shown, without a message.
                no_item_lyt.setVisibility(VISIBLE);
                total_sell_rv.setVisibility(GONE);
            }

            @Override
            public void onFailure(retrofit2.Call<AllcustomerByPartnerRespo> call, Throwable t) {
                no_item_lyt.setVisibility(VISIBLE);
                total_sell_rv.setVisibility(GONE);
            }
        });
    }

    /**
     * Shows a one-button message dialog; whatever nullflag holds, the button only dismisses the
     * dialog.
     */
    private void confirmdialog(final String msg, final String nullflag) {
        final Dialog dialog = new Dialog(CompanyComissionActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater1.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(view1);
        // This later call overrides the earlier setCancelable(false), so back and outside touches
        // close the dialog.
        dialog.setCancelable(true);


        TextView message = dialog.findViewById(R.id.msg);
        message.setText(msg);
        Button positiveButton = (Button) dialog.findViewById(R.id.btn_submit);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (nullflag.equals("1")) {
                } else {

                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // The size is set after show(), with the dialog wrapping its message in both directions.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Asks the server to build a spreadsheet for the current user, dates and status, then opens
     * the returned file URL.
     */
    private void downloadExcelForTotalSell(AllcustomerByPartnerPost allcustomerByPartnerPost) {
        shemerProgress(CompanyComissionActivity.this);

        RestAdapter.createAPI().downloadExcel(allcustomerByPartnerPost).enqueue(new Callback<DownloadExcelRespo>() {
            @Override
            public void onResponse(retrofit2.Call<DownloadExcelRespo> call, Response<DownloadExcelRespo> response) {
                DownloadExcelRespo downloadExcelRespo = response.body();
                Constant.LogCat(new Gson().toJson(downloadExcelRespo));

                // The progress dialog is dismissed before any branch, so every response path
                // closes it.
                if (dialogload != null) {
                    dialogload.dismiss();
                }

                if (downloadExcelRespo != null) {
                    if (downloadExcelRespo.getError().equals("1")) {
                        // The file URL from the response goes to ACTION_VIEW, leaving the download
                        // to whichever installed app handles that URL.
                        Uri uri = Uri.parse(downloadExcelRespo.getFileUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        confirmdialog(downloadExcelRespo.getErrorMsg(), "1");
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<DownloadExcelRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }


    /**
     * Binds the views, reads the intent extras, wires the adapter, spinner, date pickers and
     * buttons, and must run after setContentView.
     */
    @SuppressLint("RestrictedApi")
    private void initView() {

        total_cashback_earned = findViewById(R.id.total_cashback_earned);
        total_cashback_redeemed = findViewById(R.id.total_cashback_redeemed);
        downloadSellExcel = findViewById(R.id.downloadSellExcel);
        no_item_lyt = findViewById(R.id.no_item_lyt);
        total_sell_rv = findViewById(R.id.total_sell_rv);
        bottomBar = findViewById(R.id.bottomBar);
        sort = findViewById(R.id.sort);
        from_date = findViewById(R.id.from_date);
        noDataMsg = findViewById(R.id.noDataMsg);
        custList = findViewById(R.id.custList);
        to_date = findViewById(R.id.to_date);
        filter_btn = findViewById(R.id.filter_btn);

        walletAmt = findViewById(R.id.walletAmt);
        saleAmt = findViewById(R.id.saleAmt);
        back_btn = findViewById(R.id.back_btn);

        // The download button and totals bar stay hidden until a ledger response with rows turns
        // them on.
        downloadSellExcel.setVisibility(GONE);
        bottomBar.setVisibility(GONE);

        noDataMsg.setText("You have not done any transaction yet!");

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        // querystrname selects the initial spinner entry; querystr is overwritten by the spinner's
        // first selection callback.
        Intent intent = getIntent();
        if (intent.hasExtra("querystr")) {
            querystr = intent.getStringExtra("querystr");
        }
        if (intent.hasExtra("querystrname")) {
            querystrname = intent.getStringExtra("querystrname");
        }

        total_sell_rv.setLayoutManager(new LinearLayoutManager(CompanyComissionActivity.this, RecyclerView.VERTICAL, false));
        // Row taps come back here with the position in allCompanyComissions, which opens the
        // matching edit dialog for that entry.
        totalSellListAdapter = new CompanyComissionAdapter(CompanyComissionActivity.this, allCompanyComissions, "Sale", new CompanyComissionAdapter.PackagePlanSelectListner() {
            @Override
            public void onPackageSelected(int pos) {
                txnIdInsertdialog(allCompanyComissions.get(pos));
                // Records the row's current transaction id after its dialog has been opened.
                updatedtxnId = allCompanyComissions.get(pos).getTxnId();
            }

            @Override
            public void onDateSelected(int pos) {
                txnDateInsertdialog(allCompanyComissions.get(pos));
                updatedtnxdate = allCompanyComissions.get(pos).getTxnDate();
            }
        });
        total_sell_rv.setAdapter(totalSellListAdapter);

        // Ids and names are identical strings, so a spinner position maps straight to a status
        // value, for example position 2 to "Approved".
        customerListId.add("All");
        customerNamelist.add("All");
        customerListId.add("Pending");
        customerNamelist.add("Pending");
        customerNamelist.add("Approved");
        customerListId.add("Approved");

        if (customerListId.size() > 0) {
            no_item_lyt.setVisibility(GONE);
            total_sell_rv.setVisibility(VISIBLE);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(CompanyComissionActivity.this, R.layout.custom_simple_spinner_item, customerNamelist);
            adapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_droptwo);
            custList.setAdapter(adapter);
            // Selecting the entry named by querystrname here also decides which status the first
            // ledger request uses.
            custList.setSelection(customerNamelist.indexOf(querystrname));
        } else {
            no_item_lyt.setVisibility(VISIBLE);
            total_sell_rv.setVisibility(GONE);
        }

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Stores the chosen from day and enables the to field; when a to date already exists and
        // is earlier, it is cleared so the range cannot run backwards.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // fromdateData keeps the current time of day from myCalendar, so the to picker's
                // minimum is the from day at that time.
                fromdateData = myCalendar.getTimeInMillis();
                to_date.setEnabled(true);
                // For example, from set to 10-03-yyyy while to holds 05-03-yyyy clears to_date; an
                // equal day is kept because after() is strict.
                if (!to_date.getText().toString().isEmpty() && myCalendar.after(myCalendarto))
                    to_date.setText("");
                updateLabel();
            }

        };

        // Stores the chosen to day and shows it in to_date; the to picker's minimum already keeps
        // it from running before the from date.
        DatePickerDialog.OnDateSetListener dateto = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendarto.set(Calendar.YEAR, year);
                myCalendarto.set(Calendar.MONTH, monthOfYear);
                myCalendarto.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabelTo();
            }

        };

        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortDialog();
            }
        });

        // No other code requests the ledger while the screen is being created, so the first load
        // comes through this selection callback.
        custList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes customerListId, which is kept parallel to the displayed
                // names.
                querystr = customerListId.get(position);
                // Unlike the filter button, this request goes out with whatever the date fields
                // hold, including empty strings.
                all_companycommission_bypartner(new AllCompanyComissionPost(SharedPreference.getSharedPreferenceString(CompanyComissionActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                // allow dates back to one year ago
                c.set(c.get(Calendar.YEAR) - 1, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                DatePickerDialog dialog = new DatePickerDialog(CompanyComissionActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The picker range runs from the same month and day one year ago up to now.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.getDatePicker().setMinDate(c.getTimeInMillis());
                dialog.show();
            }
        });

        // Both dates must be filled before a filtered request is sent; the first empty field gets
        // the error popup and the check stops there.
        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (from_date.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(from_date, "Enter From Date", CompanyComissionActivity.this);
                } else if (to_date.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(to_date, "Enter To Date", CompanyComissionActivity.this);
                } else {
                    all_companycommission_bypartner(new AllCompanyComissionPost(SharedPreference.getSharedPreferenceString(CompanyComissionActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr));

                }
            }
        });

        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                c.set(c.get(Calendar.YEAR) - 1, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                // the "to" date cannot be earlier than the selected "from" date
                DatePickerDialog dialog = new DatePickerDialog(CompanyComissionActivity.this, dateto, myCalendarto
                        .get(Calendar.YEAR), myCalendarto.get(Calendar.MONTH),
                        myCalendarto.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // fromdateData is 0 until a from date is chosen, so the minimum then falls at the
                // epoch and only the max date limits the range.
                dialog.getDatePicker().setMinDate(fromdateData);
                dialog.show();
            }
        });

        downloadSellExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spreadsheet request uses the same user, dates and status as the list on
                // screen, with an empty final argument.
                downloadExcelForTotalSell(new AllcustomerByPartnerPost(
                        SharedPreference.getSharedPreferenceString(CompanyComissionActivity.this, "USERID", ""),
                        from_date.getText().toString(), to_date.getText().toString(), querystr, ""));
            }
        });

    }

    /**
     * An expanded search view is collapsed first, so that back press does not also close the
     * screen.
     */
    @Override
    public void onBackPressed() {
        // close search view on back button pressed
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_comission);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // initView runs after setSupportActionBar and after the layout is set, since it looks up
        // views from that layout.
        initView();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addcustomer, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // searchView is assigned only here, so onBackPressed and sortByAmount rely on the options
        // menu having been created.
        searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                totalSellListAdapter.getFilter().filter(query);
                // Returning false leaves the default submit handling to SearchView after the
                // adapter has been filtered.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                totalSellListAdapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_search) {
            // The search item is reported as handled here; its expansion is handled by the action
            // view.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds and shows a full-width, non-cancelable shimmer dialog and stores it in dialogload,
     * replacing the reference to any earlier one.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater1.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(view1);
        dialogload.setCancelable(false);
        ShimmerFrameLayout container = view1.findViewById(R.id.shimmer_view_container);
        container.startShimmer();

        dialogload.show();
        Window window = dialogload.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Offers two sort choices; each closes the dialog before sorting the rows.
     */
    private void sortDialog() {
        final Dialog dialog = new Dialog(CompanyComissionActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view1 = inflater1.inflate(R.layout.dialog_forsorting, null, false);
        dialog.setContentView(view1);
        dialog.setCancelable(true);

        TextView lowToHigh = dialog.findViewById(R.id.lowToHigh);
        TextView highToLow = dialog.findViewById(R.id.highToLow);

        lowToHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sortByAmount(1);
            }
        });

        highToLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // -1 reverses the amount comparison inside sortByAmount, giving descending order.
                sortByAmount(-1);
            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * The ledger's request has no sort field, so the entries on screen are ordered by amount: low
     * to high for 1, high to low for -1. The search is applied again to the new order.
     */
    private void sortByAmount(final int order) {
        Collections.sort(allCompanyComissions, new Comparator<AllCompanyComission>() {
            @Override
            public int compare(AllCompanyComission a, AllCompanyComission b) {
                // Amounts are parsed with Double.parseDouble, so "20" and "100" compare as
                // numbers, not text; a non-numeric amount throws NumberFormatException out of the
                // sort. For amounts 50, 20 and 35, order 1 gives 20, 35, 50 and order -1 gives 50,
                // 35, 20.
                return order * Double.compare(Double.parseDouble(a.getAmount()), Double.parseDouble(b.getAmount()));
            }
        });
        // Re-filtering with the current query rebuilds the adapter's visible rows from the newly
        // sorted list.
        totalSellListAdapter.getFilter().filter(searchView.getQuery());
    }

    /**
     * Lets the user pick a new transaction date for one entry and posts it in "date" mode with an
     * empty transaction id.
     */
    private void txnDateInsertdialog(final AllCompanyComission allCompanyComission) {
        final Dialog dialog = new Dialog(CompanyComissionActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view1 = inflater1.inflate(R.layout.dialog_fortxndate, null, false);
        dialog.setContentView(view1);
        dialog.setCancelable(true);

        EditText txnDateEt = (EditText) dialog.findViewById(R.id.txnDateEt);
        final Button addBtn = dialog.findViewById(R.id.addBtn);

        // The listener writes into the shared updatetxnDate and then shows it in this dialog's
        // field.
        txndatelistner = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                updatetxnDate.set(Calendar.YEAR, year);
                updatetxnDate.set(Calendar.MONTH, monthOfYear);
                updatetxnDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateLabeltxnDate(txnDateEt);
            }

        };

        txnDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This picker has no min or max date set, unlike the range pickers.
                new DatePickerDialog(CompanyComissionActivity.this, txndatelistner, updatetxnDate
                        .get(Calendar.YEAR), updatetxnDate.get(Calendar.MONTH),
                        updatetxnDate.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txnDateEt.getText().toString().isEmpty()) {
                    Constant.showRighttsideErrorPopup(txnDateEt, "Please Enter Transaction Date", CompanyComissionActivity.this);
                } else {
                    // The dialog closes right after the request starts; the outcome appears later
                    // through the update callback.
                    update_company_commission_txn_bypartner(new UpdateCompCommissionTxnPost(SharedPreference.getSharedPreferenceString(CompanyComissionActivity.this, "USERID", ""), allCompanyComission.getId(), "", txnDateEt.getText().toString(), "date"));
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private void updateLabeltxnDate(EditText txnDt) {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Uses the same dd-MM-yyyy pattern as the range fields.
        txnDt.setText(sdf.format(updatetxnDate.getTime()));
    }

    /**
     * Lets the user enter a new transaction id for one entry and posts it in "txn" mode with an
     * empty date.
     */
    private void txnIdInsertdialog(final AllCompanyComission allCompanyComission) {
        final Dialog dialog = new Dialog(CompanyComissionActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view1 = inflater1.inflate(R.layout.dialog_fortxnid, null, false);
        dialog.setContentView(view1);
        dialog.setCancelable(true);


        EditText txnIdEt = (EditText) dialog.findViewById(R.id.txnIdEt);
        final Button addBtn = dialog.findViewById(R.id.addBtn);

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txnIdEt.getText().toString().isEmpty()) {
                    Constant.showRighttsideErrorPopup(txnIdEt, "Please Enter Transaction Id", CompanyComissionActivity.this);
                } else {
                    // Only non-empty text is sent; the entry's id from the list identifies the row
                    // on the server.
                    update_company_commission_txn_bypartner(new UpdateCompCommissionTxnPost(SharedPreference.getSharedPreferenceString(CompanyComissionActivity.this, "USERID", ""), allCompanyComission.getId(), txnIdEt.getText().toString(), "", "txn"));
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void updateLabel() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The from field shows the day held in myCalendar in the dd-MM-yyyy format used in every
        // request.
        from_date.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateLabelTo() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        to_date.setText(sdf.format(myCalendarto.getTime()));
    }


    /**
     * Posts a transaction id or date change; on success it reloads the ledger with the current
     * filters and shows the server message.
     */
    private void update_company_commission_txn_bypartner(UpdateCompCommissionTxnPost updateCompCommissionTxnPost) {
        shemerProgress(CompanyComissionActivity.this);

        RestAdapter.createAPI().update_company_commission_txn_bypartner(updateCompCommissionTxnPost).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo commonPostRespo = response.body();
                Constant.LogCat(new Gson().toJson(commonPostRespo));

                if (commonPostRespo != null) {
                    if (commonPostRespo.getError().equals("1")) {
                        try {
                            // The progress dialog is closed before the reload, because
                            // all_companycommission_bypartner opens its own progress dialog and
                            // replaces dialogload.
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            all_companycommission_bypartner(new AllCompanyComissionPost(SharedPreference.getSharedPreferenceString(CompanyComissionActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr));
                            // The message dialog is created after the reload has started, so it
                            // can appear while that reload is still in progress.
                            confirmdialog(commonPostRespo.getErrorMsg(), "1");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // A non-success response shows a message only when the server supplied
                        // one.
                        if (commonPostRespo.getErrorMsg() != null) {
                            confirmdialog(commonPostRespo.getErrorMsg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                // A network failure only closes the progress dialog, and the list is not reloaded.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });

    }
}
