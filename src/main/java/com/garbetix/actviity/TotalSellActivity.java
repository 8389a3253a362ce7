/*
 * Shows a partner's sales report. It loads the partner's customers into a spinner, then fetches
 * sale records for the chosen customer, date range, sort order and report type, and lists them in
 * a RecyclerView with totals in a bottom bar. initView wires the controls and starts the customer
 * request. The spinner's selection listener, the filter button, the sort dialog and the download
 * button each build an AllcustomerByPartnerPostNew from the shared fields querystr and report_type
 * plus the two date fields. Each network call first shows the shimmer dialog through
 * shemerProgress, and its callback dismisses whatever dialogload refers to at that moment. The
 * toolbar search filters the adapter's rows locally, without a new request.
 */
package com.garbetix.actviity;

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
import com.garbetix.adapter.TotalSellListAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllCustomer;
import com.garbetix.api.Model.AllShopSellByPartnerRespo;
import com.garbetix.api.Model.AllShopsell;
import com.garbetix.api.Model.AllcustomerByPartnerRespo;
import com.garbetix.api.Model.DownloadExcelRespo;
import com.garbetix.api.PostData.AllcustomerByPartnerPost;
import com.garbetix.api.PostData.AllcustomerByPartnerPostNew;
import com.garbetix.api.RestAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Callback;
import retrofit2.Response;

public class TotalSellActivity extends AppCompatActivity {

    /**
     * Backs the from-date picker; each pick overwrites its fields, and the filter button compares
     * it with myCalendarto. Both calendars start at activity creation with this one built first,
     * so picking the same day for both leaves myCalendar not after myCalendarto.
     */
    final Calendar myCalendar = Calendar.getInstance();
    final Calendar myCalendarto = Calendar.getInstance();
    EditText from_date, to_date;
    private RecyclerView total_sell_rv;
    private View no_item_lyt;
    private TotalSellListAdapter totalSellListAdapter;
    /**
     * Shared by reference with totalSellListAdapter, so all_shopsell_bypartner clears and refills
     * this same list and then notifies the adapter; reassigning the field would disconnect it from
     * what is displayed.
     */
    private List<AllShopsell> allShopsellList = new ArrayList<>();
    private ImageView back_btn;
    private LinearLayout bottomBar;
    private TextView saleAmt, walletAmt, total_cashback_earned, total_cashback_redeemed;
    private TextView totalSellTxt, noDataMsg;

    private AppCompatSpinner custList;

    /**
     * customerNamelist and customerListId are parallel: spinner position i shows the label at i
     * and sends the id at i, and index 0 is the "All" entry in both.
     */
    private List<String> customerNamelist = new ArrayList<>();
    private List<String> customerListId = new ArrayList<>();
    private Dialog dialogload;
    private Button filter_btn;
    ImageView sort;
    FloatingActionButton downloadSellExcel;
    /**
     * Milliseconds of the chosen from-date, used as the lower bound of the to-date picker; it
     * stays 0 until a from-date is picked.
     */
    private long fromdateData;
    /**
     * querystr is the customer id sent with every sales request ("All" when the first spinner
     * entry is chosen), querystrname is the spinner label to preselect, and report_type narrows
     * sales by the kind chosen from the screen title.
     */
    private String querystr = "", querystrname = "", report_type = "";
    private SearchView searchView;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_sell);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initView();

    }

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


        // The download button and totals bar stay hidden until a sales response with at least one
        // row arrives.
        downloadSellExcel.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        totalSellTxt = findViewById(R.id.totalSellTxt);
        totalSellTxt.setText(Constant.TOTALSELLTEXT);
        // report_type is derived from the title in Constant.TOTALSELLTEXT: "Total Cash Sale" sends
        // "Offline", "Total Wallet Sale" sends "Wallet", and "Total Sale" or any other title
        // leaves it empty.
        if(Constant.TOTALSELLTEXT.equals("Total Sale")){
            report_type = "";
        }
        if(Constant.TOTALSELLTEXT.equals("Total Cash Sale")){
            report_type = "Offline";
        }if(Constant.TOTALSELLTEXT.equals("Total Wallet Sale")){
            report_type = "Wallet";
        }
        noDataMsg.setText("You have not done any transaction yet!");
        SimpleDateFormat DateFor = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Intent intent = getIntent();
        // A caller can preselect a customer by passing its id in "querystr" and its exact spinner
        // label, the name followed by the mobile in parentheses, in "querystrname".
        if (intent.hasExtra("querystr")) {
            querystr = intent.getStringExtra("querystr");
        }
        if (intent.hasExtra("querystrname")) {
            querystrname = intent.getStringExtra("querystrname");
        }


        total_sell_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives allShopsellList itself, so later clear and add calls on that list
        // are what it shows; the row-selection callback does nothing here.
        totalSellListAdapter = new TotalSellListAdapter(this, allShopsellList, "Sale", new TotalSellListAdapter.PackagePlanSelectListner() {
            @Override
            public void onPackageSelected(int pos) {

            }
        });
        total_sell_rv.setAdapter(totalSellListAdapter);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // DatePicker months are zero-based like Calendar's, so the picked values go straight into
        // myCalendar. A from-date pick also records its time as the to-date minimum and enables
        // the to-date field before the label is written.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                fromdateData = myCalendar.getTimeInMillis();
                to_date.setEnabled(true);
                updateLabel();
            }

        };


        // Sets only the to-date calendar and its label; whether it falls after the from-date is
        // checked later by the filter button.
        final DatePickerDialog.OnDateSetListener dateto = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendarto.set(Calendar.YEAR, year);
                myCalendarto.set(Calendar.MONTH, monthOfYear);
                myCalendarto.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelTo();
            }

        };


        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortDialog();
            }
        });


        // Each spinner selection, including the one the spinner reports after its adapter is set,
        // stores the id at that position and reloads the sales with the current date text and an
        // empty sort value.
        custList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                querystr = customerListId.get(position);
                all_shopsell_bypartner(new AllcustomerByPartnerPostNew(SharedPreference.getSharedPreferenceString(TotalSellActivity.this, "USERID", ""),
                        from_date.getText().toString(), to_date.getText().toString(), querystr, "", report_type));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // The from-date picker allows the range from the same day one year ago up to now; if today
        // is the 15th of a month, the earliest selectable day is the 15th of that month a year
        // earlier.
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dialog = new DatePickerDialog(TotalSellActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                /* Min Date: one year back */
                Calendar min_date_c = Calendar.getInstance();
                min_date_c.get(Calendar.YEAR);
                min_date_c.set(min_date_c.get(Calendar.YEAR) - 1, min_date_c.get(Calendar.MONTH), min_date_c.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.getDatePicker().setMinDate(min_date_c.getTimeInMillis());
                dialog.show();
            }
        });


        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and only the first failure is shown: empty from-date, empty
                // to-date, then a from-date later than the to-date. From the 10th to the 9th of
                // the same month fails the third check, while the same day for both passes. A
                // passing check sends an empty sort value, so a sort chosen earlier is dropped.
                if (from_date.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(from_date, "Enter From Date", TotalSellActivity.this);
                } else if (to_date.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(to_date, "Enter To Date", TotalSellActivity.this);
                } else if (myCalendar.after(myCalendarto)) {
                    Constant.showLeftsideErrorPopup(to_date, "To Date cannot be before From Date", TotalSellActivity.this);
                } else {
                    all_shopsell_bypartner(new AllcustomerByPartnerPostNew(SharedPreference.getSharedPreferenceString(TotalSellActivity.this, "USERID", ""),
                            from_date.getText().toString(), to_date.getText().toString(), querystr, "", report_type));

                }
            }
        });


        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dialog = new DatePickerDialog(TotalSellActivity.this, dateto, myCalendarto
                        .get(Calendar.YEAR), myCalendarto.get(Calendar.MONTH),
                        myCalendarto.get(Calendar.DAY_OF_MONTH));

                Calendar min_date_c = Calendar.getInstance();
                min_date_c.get(Calendar.YEAR);
                min_date_c.set(min_date_c.get(Calendar.YEAR) - 1, min_date_c.get(Calendar.MONTH), min_date_c.get(Calendar.DAY_OF_MONTH));
                // The upper bound is the current time, as for the from-date; the lower bound comes
                // from fromdateData, so it is 0 until a from-date has been picked.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // the to-date may not precede the chosen from-date
                dialog.getDatePicker().setMinDate(fromdateData);
                dialog.show();
            }
        });

        // The spreadsheet request carries the same customer, date text and report type as the
        // list, always with an empty sort value.
        downloadSellExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadExcelForTotalSell(new AllcustomerByPartnerPostNew(SharedPreference.getSharedPreferenceString(TotalSellActivity.this, "USERID", ""),
                        from_date.getText().toString(), to_date.getText().toString(), querystr, "",report_type));

            }
        });

        // Starts the data flow with empty dates and sort; the sales list itself is loaded once the
        // filled spinner reports a selection.
        all_customer_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(this, "USERID", ""), "", "", querystr, ""));

    }

    /**
     * Fills the customer spinner from the server. When the response's error field equals "1", both
     * parallel lists are rebuilt with "All" first and one "name (mobile)" label per customer, then
     * the spinner is preselected. Any other error value, a missing body or a network failure shows
     * the empty layout instead, and only a missing body also opens the message dialog.
     */
    private void all_customer_bypartner(AllcustomerByPartnerPost allcustomerByPartnerPost) {
        RestAdapter.createAPI().all_customer_bypartner(allcustomerByPartnerPost).enqueue(new Callback<AllcustomerByPartnerRespo>() {
            @Override
            public void onResponse(retrofit2.Call<AllcustomerByPartnerRespo> call, Response<AllcustomerByPartnerRespo> response) {
                AllcustomerByPartnerRespo allcustomerByPartnerRespo = response.body();
                Constant.LogCat(new Gson().toJson(allcustomerByPartnerRespo));
                if (allcustomerByPartnerRespo != null) {
                    if (allcustomerByPartnerRespo.getError().equals("1")) {
                        customerListId.clear();
                        customerNamelist.clear();
                        try {
                            customerListId.add("All");
                            customerNamelist.add("All");
                            for (int i = 0; i < allcustomerByPartnerRespo.getAllCustomer().size(); i++) {
                                // Each server entry is copied into a new AllCustomer and only its
                                // id and its name-with-mobile label are kept, so the two lists
                                // grow in step.
                                AllCustomer allCustomer = new AllCustomer(allcustomerByPartnerRespo.getAllCustomer().get(i).getCustomerId(),
                                        allcustomerByPartnerRespo.getAllCustomer().get(i).getCustomerMobile(), allcustomerByPartnerRespo.getAllCustomer().get(i).getCustomerName(),
                                        allcustomerByPartnerRespo.getAllCustomer().get(i).getCustomerWallet(), allcustomerByPartnerRespo.getAllCustomer().get(i).getCustomerRegDate());
                                customerListId.add(allCustomer.getCustomerId());
                                customerNamelist.add(allCustomer.getCustomerName() + " (" + allCustomer.getCustomerMobile() + ")");
                            }
                            if (customerListId.size() > 0) {
                                no_item_lyt.setVisibility(View.GONE);
                                total_sell_rv.setVisibility(View.VISIBLE);
                                // A new adapter is built over the rebuilt label list on every
                                // successful response.
                                ArrayAdapter arrayAdapter3 = new ArrayAdapter<String>(TotalSellActivity.this, R.layout.custom_simple_spinner_item, customerNamelist);
                                arrayAdapter3.setDropDownViewResource(R.layout.custom_simple_spinner_item_droptwo);
                                custList.setAdapter(arrayAdapter3);
                                // The preselection is looked up by the full label text, so
                                // querystrname must match "name (mobile)" exactly as built above.
                                custList.setSelection(customerNamelist.indexOf(querystrname));
                            } else {
                                no_item_lyt.setVisibility(View.VISIBLE);
                                total_sell_rv.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        no_item_lyt.setVisibility(View.VISIBLE);
                        total_sell_rv.setVisibility(View.GONE);
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    no_item_lyt.setVisibility(View.VISIBLE);
                    total_sell_rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AllcustomerByPartnerRespo> call, Throwable t) {
                no_item_lyt.setVisibility(View.VISIBLE);
                total_sell_rv.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Loads sale rows and totals for the given filter. It shows the shimmer dialog first. When the
     * error field equals "1", it dismisses the dialog, writes the four totals each prefixed with
     * the R.string.rupes text and a space, and replaces allShopsellList. The list, bottom bar and
     * download button are shown only if at least one row came back. Other error values, a missing
     * body and a network failure dismiss the dialog and show the empty layout, and the last two
     * also open the message dialog.
     */
    private void all_shopsell_bypartner(AllcustomerByPartnerPostNew allcustomerByPartnerPost) {
        shemerProgress(this);
        RestAdapter.createAPI().all_shopsell_bypartner(allcustomerByPartnerPost).enqueue(new Callback<AllShopSellByPartnerRespo>() {
            @Override
            public void onResponse(retrofit2.Call<AllShopSellByPartnerRespo> call, Response<AllShopSellByPartnerRespo> response) {
                AllShopSellByPartnerRespo allShopSellByPartnerRespo = response.body();
                Constant.LogCat(new Gson().toJson(allShopSellByPartnerRespo));
                if (allShopSellByPartnerRespo != null) {
                    if (allShopSellByPartnerRespo.getError().equals("1")) {
                        try {
                            // Clearing before refilling makes each new filter or sort replace the
                            // rows instead of appending to them.
                            allShopsellList.clear();
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            total_cashback_earned.setText(getResources().getString(R.string.rupes) + " " + allShopSellByPartnerRespo.getTotal_cashback_earned());
                            total_cashback_redeemed.setText(getResources().getString(R.string.rupes) + " " + allShopSellByPartnerRespo.getTotal_cashback_redeemed());

                            saleAmt.setText(getResources().getString(R.string.rupes) + " " + allShopSellByPartnerRespo.getTotal_sale());
                            walletAmt.setText(getResources().getString(R.string.rupes) + " " + allShopSellByPartnerRespo.getTotal_net_collection());
                            for (int i = 0; i < allShopSellByPartnerRespo.getAllShopsell().size(); i++) {
                                // Each row is rebuilt field by field into a fresh AllShopsell; the
                                // payment status and shopping id come last, matching the
                                // constructor's order.
                                AllShopsell allShopsell = new AllShopsell(allShopSellByPartnerRespo.getAllShopsell().get(i).getCustomerId(),
                                        allShopSellByPartnerRespo.getAllShopsell().get(i).getCustomerMobile(),
                                        allShopSellByPartnerRespo.getAllShopsell().get(i).getCustomerName(),
                                        allShopSellByPartnerRespo.getAllShopsell().get(i).getCustomerWallet(),
                                        allShopSellByPartnerRespo.getAllShopsell().get(i).getShoppingAmount(),
                                        allShopSellByPartnerRespo.getAllShopsell().get(i).getCashbackAdjustedAmount(),
                                        allShopSellByPartnerRespo.getAllShopsell().get(i).getNetCollectableAmount(),
                                        allShopSellByPartnerRespo.getAllShopsell().get(i).getCashbackPer(),
                                        allShopSellByPartnerRespo.getAllShopsell().get(i).getCashbackAmount(),
                                        allShopSellByPartnerRespo.getAllShopsell().get(i).getSellDate(),
                                        allShopSellByPartnerRespo.getAllShopsell().get(i).getRemark(),
                                        allShopSellByPartnerRespo.getAllShopsell().get(i).getPayment_status(),
                                        allShopSellByPartnerRespo.getAllShopsell().get(i).getShopping_id()

                                );
                                allShopsellList.add(allShopsell);
                            }

                            // With one or more rows the adapter is refreshed and everything
                            // becomes visible; with none the list, totals and download button are
                            // hidden behind the empty layout.
                            if (allShopsellList.size() > 0) {
                                totalSellListAdapter.notifyDataSetChanged();
                                no_item_lyt.setVisibility(View.GONE);
                                total_sell_rv.setVisibility(View.VISIBLE);
                                bottomBar.setVisibility(View.VISIBLE);
                                downloadSellExcel.setVisibility(View.VISIBLE);
                            } else {
                                no_item_lyt.setVisibility(View.VISIBLE);
                                total_sell_rv.setVisibility(View.GONE);
                                bottomBar.setVisibility(View.GONE);
                                downloadSellExcel.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        no_item_lyt.setVisibility(View.VISIBLE);
                        total_sell_rv.setVisibility(View.GONE);
                        bottomBar.setVisibility(View.GONE);
                        downloadSellExcel.setVisibility(View.GONE);
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");

                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    no_item_lyt.setVisibility(View.VISIBLE);
                    total_sell_rv.setVisibility(View.GONE);
                    downloadSellExcel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AllShopSellByPartnerRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later", "1");
                no_item_lyt.setVisibility(View.VISIBLE);
                total_sell_rv.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                downloadSellExcel.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Shows a one-button message dialog with msg; pressing the button dismisses it. The second
     * setCancelable call, true, is the one in effect, so a back press also closes the dialog.
     */
    private void confirmdialog(String msg, final String flag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View subView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(subView);
        dialog.setCancelable(true);

        TextView txtMsg = (TextView) subView.findViewById(R.id.msg);
        txtMsg.setText(msg);
        Button btnSubmit = subView.findViewById(R.id.btn_submit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag.equals("1")) {


                }
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Asks the server for a spreadsheet of the current filter. The progress dialog is dismissed as
     * soon as any response arrives. With error "1" the returned file URL is opened; otherwise the
     * server's own error message, or a generic one when the body is missing, is shown. A network
     * failure only dismisses the dialog, with no message.
     */
    private void downloadExcelForTotalSell(AllcustomerByPartnerPostNew addNewCustomerPost) {
        shemerProgress(this);

        RestAdapter.createAPI().downloadExcelNew(addNewCustomerPost).enqueue(new Callback<DownloadExcelRespo>() {
            @Override
            public void onResponse(retrofit2.Call<DownloadExcelRespo> call, Response<DownloadExcelRespo> response) {
                DownloadExcelRespo downloadExcelRespo = response.body();
                Constant.LogCat(new Gson().toJson(downloadExcelRespo));
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                if (downloadExcelRespo != null) {
                    if (downloadExcelRespo.getError().equals("1")) {
                        // The file is handed to whichever installed app handles ACTION_VIEW for
                        // the parsed URI.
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
     * Offers two sort orders. Each choice closes the dialog and reloads the sales with the current
     * customer, date text and report type, passing "lowToHigh" or "highToLow" as the sort value.
     * The choice is not stored, so the next spinner change or filter press sends an empty sort
     * again.
     */
    private void sortDialog() {
        final Dialog dialog = new Dialog(TotalSellActivity.this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View subView = inflater.inflate(R.layout.dialog_forsorting, null, false);
        dialog.setContentView(subView);
        dialog.setCancelable(true);

        TextView lowToHigh = subView.findViewById(R.id.lowToHigh);
        TextView highToLow = subView.findViewById(R.id.highToLow);


        lowToHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                all_shopsell_bypartner(new AllcustomerByPartnerPostNew(SharedPreference.getSharedPreferenceString(TotalSellActivity.this, "USERID", ""),
                        from_date.getText().toString(), to_date.getText().toString(), querystr, "lowToHigh", report_type));
            }
        });


        highToLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                all_shopsell_bypartner(new AllcustomerByPartnerPostNew(SharedPreference.getSharedPreferenceString(TotalSellActivity.this, "USERID", ""),
                        from_date.getText().toString(), to_date.getText().toString(), querystr, "highToLow", report_type));
            }
        });
        dialog.show();
        // The sort dialog spans the full width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Formats the from-date with a two-digit day and month, so day 5 of month 3 becomes "05-03-"
     * followed by the year; this text is what the requests send. Locale.US keeps the digits and
     * separators the same on every device locale.
     */
    private void updateLabel() {
        SimpleDateFormat DateFor = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        from_date.setText(DateFor.format(myCalendar.getTime()));
    }

    /**
     * Same format for the to-date field, whose text the filter check and every request read.
     */
    private void updateLabelTo() {
        SimpleDateFormat DateFor = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        to_date.setText(DateFor.format(myCalendarto.getTime()));
    }

    /**
     * A back press first collapses an expanded search view and only closes the activity when
     * search is already collapsed. searchView is assigned in onCreateOptionsMenu.
     */
    @Override
    public void onBackPressed() {
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addcustomer, menu);


        // Links the toolbar SearchView to this activity's searchable configuration from the system
        // search service.
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.
                getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE removes the default width cap, so the expanded field can fill the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                totalSellListAdapter.getFilter().filter(query);
                // Both listener methods filter the adapter's current rows and return false,
                // leaving SearchView's default handling in place.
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

        // The search item is consumed here because its action view handles the interaction; other
        // items go to the superclass.
        if (id == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds and shows a new non-cancelable shimmer progress dialog and stores it in dialogload,
     * replacing the reference to any earlier one. The network callbacks close it through that
     * field.
     */
    public void shemerProgress(Context activity) {
        dialogload = new Dialog(activity);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View subView = layoutInflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(subView);
        dialogload.setCancelable(false);


        ShimmerFrameLayout container =
                subView.findViewById(R.id.shimmer_view_container);
        container.startShimmer();
        dialogload.show();
        // Full screen width, content height; set after show, as with the other dialogs in this
        // class.
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
