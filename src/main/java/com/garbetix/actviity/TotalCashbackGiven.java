/*
 * Shows the cashback given to each customer of the partner whose id is stored under "USERID" in
 * shared preferences, with the total shown above the list. On start it fetches that partner's
 * customers to fill a spinner whose first entry is "All". Picking a spinner entry, pressing
 * filter, or choosing a sort order each posts the from date, the to date, the selected customer id
 * and a sort key to the cashback endpoint, then refills the shared list behind the adapter. The
 * toolbar search view filters the loaded rows locally. A floating button asks the server for an
 * export and opens the returned file URL.
 */
package com.garbetix.actviity;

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
import android.view.Window;
import android.view.WindowManager;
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
import com.garbetix.adapter.TotalCustomerPendingAdapterGiven;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllCustomer;
import com.garbetix.api.Model.AllCustomerGiven;
import com.garbetix.api.Model.AllcustomerByPartnerRespo;
import com.garbetix.api.Model.DownloadExcelRespo;
import com.garbetix.api.Model.TotalGivenCashBackRespo;
import com.garbetix.api.PostData.AllcustomerByPartnerPost;
import com.garbetix.api.RestAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TotalCashbackGiven extends AppCompatActivity {

    /**
     * Holds the chosen "from" date. Its timestamp feeds fromdateData, which becomes the lower
     * bound of the "to" date picker.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * Holds the chosen "to" date. It is compared with myCalendar so a later "from" choice can
     * clear a "to" date that now falls before it.
     */
    final Calendar myCalendarto = Calendar.getInstance();
    ImageView sort;
    EditText from_date, to_date;
    FloatingActionButton downloadPendingExcel;
    private TotalCustomerPendingAdapterGiven totalSellListAdapter;
    private RecyclerView total_sell_rv;
    /**
     * Backing list shared with totalSellListAdapter. It is cleared and refilled in place, so the
     * adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    private List<AllCustomerGiven> allShopsellList = new ArrayList<>();
    private ImageView back_btn;
    private Button filter_btn;
    private TextView walletAmt, saleAmt;
    private Dialog dialogload;
    /**
     * Spinner labels, kept index-aligned with customerListId: position i in the spinner maps to
     * customerListId.get(i).
     */
    private List<String> customerNamelist = new ArrayList<>();
    private List<String> customerListId = new ArrayList<>();
    private AppCompatSpinner custList;
    /**
     * Customer id sent with every cashback query. It starts from the "querystr" intent extra and
     * is then replaced by the spinner selection, where "All" is sent as the literal id "All".
     */
    private String querystr = "";
    /**
     * Label, taken from the intent, that is looked up in customerNamelist to preselect the
     * matching spinner entry after the customer list loads.
     */
    private String querystrname = "";
    private LinearLayout bottomBar;
    private View no_item_lyt;
    /**
     * Epoch milliseconds of the last chosen "from" date, used as the minimum of the "to" picker.
     * It stays 0 until a "from" date has been picked.
     */
    private long fromdateData;
    private SearchView searchView;

    @Override
    public void onBackPressed() {
        // An expanded search view is collapsed first, so the first back press clears the search
        // and only a second press leaves the screen.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_given);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // All view lookups, listeners and the first network call happen in initView, after the
        // layout and toolbar are in place.
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.addcustomer, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // searchView is only assigned here, once the menu is created, and onBackPressed reads it.
        searchView = (SearchView) menuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and typing both run the adapter's filter over the rows already
                // loaded; no new request is made. Returning false leaves the search view's default
                // handling in place.
                totalSellListAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                totalSellListAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The search item expands its own action view, so the click is consumed here instead of
        // being passed on.
        if (id == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        downloadPendingExcel = findViewById(R.id.downloadTotalPending);
        no_item_lyt = findViewById(R.id.no_item_lyt);
        total_sell_rv = findViewById(R.id.total_sell_rv);
        bottomBar = findViewById(R.id.bottomBar);
        sort = findViewById(R.id.sort);
        from_date = findViewById(R.id.from_date);
        custList = findViewById(R.id.custList);
        to_date = findViewById(R.id.to_date);
        filter_btn = findViewById(R.id.filter_btn);
        walletAmt = findViewById(R.id.walletAmt);
        saleAmt = findViewById(R.id.saleAmt);
        back_btn = findViewById(R.id.back_btn);
        // The export button stays hidden until a response shows there is data to export.
        downloadPendingExcel.setVisibility(View.GONE);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Intent intent = getIntent();
        // Both extras are optional; without them the query starts with an empty customer id and no
        // preselected spinner label.
        if (intent.hasExtra("querystr")) {
            querystr = intent.getStringExtra("querystr");
        }
        if (intent.hasExtra("querystrname")) {
            querystrname = intent.getStringExtra("querystrname");
        }
        total_sell_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The row-selection callback does nothing, so tapping a row has no effect from this
        // screen.
        totalSellListAdapter = new TotalCustomerPendingAdapterGiven("TC", TotalCashbackGiven.this, allShopsellList, new TotalCustomerPendingAdapterGiven.PackagePlanSelectListner() {
            @Override
            public void onPackageSelected(int pos) {
            }
        });
        total_sell_rv.setAdapter(totalSellListAdapter);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Only the date fields change. The calendar keeps the time of day it was created
                // with, so fromdateData carries that time as well.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                fromdateData = myCalendar.getTimeInMillis();
                to_date.setEnabled(true);
                // A "to" date that is already filled in and now earlier than the new "from" date
                // is cleared. For example, with "to" on the 5th of a month and a newly chosen
                // "from" on the 10th, the to field is emptied. The calendar itself keeps its old
                // value.
                if (!to_date.getText().toString().isEmpty() && myCalendar.after(myCalendarto))
                    to_date.setText("");
                updateLabel();
            }

        };
        DatePickerDialog.OnDateSetListener dateto = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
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
        custList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting any entry reloads cashback for that id with the current date fields,
                // which may still be empty. Setting the adapter and preselecting an entry in
                // all_customer_bypartner also lands here, which is how the first cashback list
                // gets loaded.
                querystr = customerListId.get(i);
                all_shopsell_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalCashbackGiven.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr, ""));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the last chosen "from" date, or on today before any choice.
                DatePickerDialog mDatePicker = new DatePickerDialog(TotalCashbackGiven.this, date,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                // earliest selectable date: one year back from today
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR) - 1;
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Same day and month, one year earlier. Calendar adjusts the date itself if that
                // day does not exist in the earlier year.
                calendar.set(year, month, day);


                // "From" dates are limited to the past year up to the present moment.
                mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                mDatePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
                mDatePicker.show();
            }
        });
        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, so only the first empty field gets an error popup. A
                // query is sent only when both dates are filled.
                if (from_date.getText().toString().isEmpty())
                    Constant.showLeftsideErrorPopup(from_date, "Enter From Date", TotalCashbackGiven.this);
                else if (to_date.getText().toString().isEmpty())
                    Constant.showLeftsideErrorPopup(to_date, "Enter To Date", TotalCashbackGiven.this);
                else
                    all_shopsell_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalCashbackGiven.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr, ""));
            }
        });
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog mDatePicker2 = new DatePickerDialog(TotalCashbackGiven.this, dateto, myCalendarto
                        .get(Calendar.YEAR), myCalendarto.get(Calendar.MONTH), myCalendarto
                        .get(Calendar.DAY_OF_MONTH));
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR) - 1;
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(year, month, day);

                mDatePicker2.getDatePicker().setMaxDate(System.currentTimeMillis());
                // The "to" picker cannot go earlier than the chosen "from" date or later than now.
                // Before any "from" date is picked, fromdateData is 0, so only the upper limit
                // applies.
                mDatePicker2.getDatePicker().setMinDate(fromdateData);
                mDatePicker2.show();
            }
        });
        total_sell_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the bottom bar and scrolling up shows it again.
                // The visibility checks skip calls that would change nothing.
                if (dy > 0 && bottomBar.getVisibility() == View.VISIBLE) {
                    bottomBar.setVisibility(View.GONE);
                } else if (dy < 0 && bottomBar.getVisibility() != View.VISIBLE) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }
        });
        downloadPendingExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The export uses the same filters as the list, but an empty sort key.
                downloadExcelForTotalSell(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalCashbackGiven.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr, ""));
            }
        });
        // Only the customer list is requested here. The cashback list follows from the spinner
        // selection once that list is in place.
        all_customer_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalCashbackGiven.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr, ""));
    }

    private void downloadExcelForTotalSell(AllcustomerByPartnerPost mPostData) {
        // The shimmer dialog cannot be cancelled, so every callback path has to dismiss it.
        shemerProgress(TotalCashbackGiven.this);
        RestAdapter.createAPI().downloadExcelTotalG(mPostData).enqueue(new Callback<DownloadExcelRespo>() {
            @Override
            public void onResponse(Call<DownloadExcelRespo> call, Response<DownloadExcelRespo> response) {
                DownloadExcelRespo mShopDetailResponse = response.body();
                Gson gson1 = new Gson();
                Constant.LogCat(gson1.toJson(mShopDetailResponse));
                if (dialogload != null)
                    dialogload.dismiss();
                if (mShopDetailResponse != null) {
                    // In these responses an error field of "1" is the success case. Any other
                    // value shows the server's message in a dialog.
                    if (mShopDetailResponse.getError().equals("1")) {
                        Uri uri = Uri.parse(mShopDetailResponse.getFileUrl());
                        // The returned file URL is handed to whatever app handles ACTION_VIEW for
                        // it, usually a browser that downloads the file.
                        Intent browse = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(browse);
                    } else
                        confirmdialog(mShopDetailResponse.getErrorMsg(), "1");
                } else
                    confirmdialog("Something went wrong, please try again later", "1");
            }

            @Override
            public void onFailure(Call<DownloadExcelRespo> call, Throwable t) {
                // A network failure only removes the progress dialog; no message is shown.
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });
    }

    private void confirmdialog(String msg, final String nullflag) {
        final Dialog dialog = new Dialog(TotalCashbackGiven.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog ends up cancelable, because setCancelable(true) further down overrides this
        // call.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        TextView msg_t = v.findViewById(R.id.msg);
        msg_t.setText(msg);
        Button btn_submit = v.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullflag.equals("1")) {

                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window is sized after show() so the size applies to the window that is actually
        // displayed; content width is used instead of the full screen width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    private void all_customer_bypartner(AllcustomerByPartnerPost mPostData) {
        // Unlike the other two requests, this one shows no progress dialog.
        RestAdapter.createAPI().all_customer_bypartner(mPostData).enqueue(new Callback<AllcustomerByPartnerRespo>() {
            @Override
            public void onResponse(Call<AllcustomerByPartnerRespo> call, Response<AllcustomerByPartnerRespo> response) {
                AllcustomerByPartnerRespo mShopDetailResponse = response.body();
                Gson gson1 = new Gson();
                Constant.LogCat(gson1.toJson(mShopDetailResponse));
                if (mShopDetailResponse != null) {
                    if (mShopDetailResponse.getError().equals("1")) {
                        // Both lists are rebuilt from scratch on each success, so repeated loads
                        // do not duplicate entries.
                        customerListId.clear();
                        customerNamelist.clear();
                        try {
                            // "All" always sits at index 0 of both lists. For two customers the
                            // result is ids ["All", id1, id2] and labels ["All", "name1
                            // (mobile1)", "name2 (mobile2)"].
                            customerListId.add("All");
                            customerNamelist.add("All");
                            for (int i = 0; i < mShopDetailResponse.getAllCustomer().size(); i++) {
                                AllCustomer customer = new AllCustomer(mShopDetailResponse.getAllCustomer().get(i).getCustomerId(), mShopDetailResponse.getAllCustomer().get(i).getCustomerMobile(), mShopDetailResponse.getAllCustomer().get(i).getCustomerName(), mShopDetailResponse.getAllCustomer().get(i).getCustomerWallet(), mShopDetailResponse.getAllCustomer().get(i).getCustomerRegDate());
                                customerListId.add(customer.getCustomerId());
                                customerNamelist.add(customer.getCustomerName() + " (" + customer.getCustomerMobile() + ")");
                            }
                            if (customerListId.size() > 0) {
                                no_item_lyt.setVisibility(View.GONE);
                                total_sell_rv.setVisibility(View.VISIBLE);
                                // The spinner adapter is set only after the loop finishes. If
                                // building the lists throws, for example because the customer list
                                // is null, the spinner keeps its previous adapter and the
                                // exception is only printed.
                                ArrayAdapter adapter = new ArrayAdapter<>(TotalCashbackGiven.this, R.layout.custom_simple_spinner_item, customerNamelist);
                                adapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                custList.setAdapter(adapter);
                                // The spinner entry whose label matches querystrname exactly is
                                // selected. indexOf returns -1 when no label matches.
                                custList.setSelection(customerNamelist.indexOf(querystrname));
                                downloadPendingExcel.setVisibility(View.VISIBLE);
                            } else {
                                downloadPendingExcel.setVisibility(View.GONE);
                                no_item_lyt.setVisibility(View.VISIBLE);
                                total_sell_rv.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        downloadPendingExcel.setVisibility(View.GONE);
                        no_item_lyt.setVisibility(View.VISIBLE);
                        total_sell_rv.setVisibility(View.GONE);
                    }
                } else {
                    // A missing body, such as an error response, gets a generic message along with
                    // the empty state.
                    confirmdialog("Something went wrong, please try again later", "1");
                    no_item_lyt.setVisibility(View.VISIBLE);
                    total_sell_rv.setVisibility(View.GONE);
                    downloadPendingExcel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<AllcustomerByPartnerRespo> call, Throwable t) {
                no_item_lyt.setVisibility(View.VISIBLE);
                total_sell_rv.setVisibility(View.GONE);
            }
        });
    }

    private void all_shopsell_bypartner(AllcustomerByPartnerPost mPostData) {
        shemerProgress(TotalCashbackGiven.this);
        // Every list query goes through here, whether it comes from the spinner, the filter button
        // or the sort dialog, and each one replaces the progress dialog first.
        RestAdapter.createAPI().all_cashback_given_bypartner(mPostData).enqueue(new Callback<TotalGivenCashBackRespo>() {
            @Override
            public void onResponse(Call<TotalGivenCashBackRespo> call, Response<TotalGivenCashBackRespo> response) {
                TotalGivenCashBackRespo mShopDetailResponse = response.body();
                Gson gson1 = new Gson();
                Constant.LogCat(gson1.toJson(mShopDetailResponse));
                if (mShopDetailResponse != null) {
                    if (mShopDetailResponse.getError().equals("1")) {
                        try {
                            // The shared list is emptied before the loop, so the adapter shows
                            // only this response's rows.
                            allShopsellList.clear();
                            if (dialogload != null)
                                dialogload.dismiss();
                            // This screen shows only the total cashback; the sale total is hidden.
                            // The total is prefixed with the rupee symbol from resources.
                            saleAmt.setVisibility(View.GONE);
                            walletAmt.setText(getResources().getString(R.string.rupes) + " " + mShopDetailResponse.getTotalCashbackGiven());
                            for (int i = 0; i < mShopDetailResponse.getAllCustomer().size(); i++) {
                                // Each row copies the customer fields plus the cashback given to
                                // that customer.
                                AllCustomerGiven shopSellByPartner = new AllCustomerGiven(mShopDetailResponse.getAllCustomer().get(i).getCustomerId(), mShopDetailResponse.getAllCustomer().get(i).getCustomerMobile(), mShopDetailResponse.getAllCustomer().get(i).getCustomerName(), mShopDetailResponse.getAllCustomer().get(i).getCustomerWallet(), mShopDetailResponse.getAllCustomer().get(i).getCustomerRegDate(), mShopDetailResponse.getAllCustomer().get(i).getCashback_given());
                                allShopsellList.add(shopSellByPartner);
                            }
                            // Only a non-empty result notifies the adapter and shows the list,
                            // bottom bar and export button. An empty result switches to the
                            // empty-state view instead.
                            if (allShopsellList.size() > 0) {
                                totalSellListAdapter.notifyDataSetChanged();
                                no_item_lyt.setVisibility(View.GONE);
                                total_sell_rv.setVisibility(View.VISIBLE);
                                bottomBar.setVisibility(View.VISIBLE);
                                downloadPendingExcel.setVisibility(View.VISIBLE);
                            } else {
                                downloadPendingExcel.setVisibility(View.GONE);
                                no_item_lyt.setVisibility(View.VISIBLE);
                                total_sell_rv.setVisibility(View.GONE);
                                bottomBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Every branch dismisses the progress dialog it started, whether the query
                        // succeeded, the server reported an error, or the body was missing.
                        if (dialogload != null)
                            dialogload.dismiss();
                        downloadPendingExcel.setVisibility(View.GONE);
                        no_item_lyt.setVisibility(View.VISIBLE);
                        total_sell_rv.setVisibility(View.GONE);
                        bottomBar.setVisibility(View.GONE);
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null)
                        dialogload.dismiss();
                    downloadPendingExcel.setVisibility(View.GONE);
                    no_item_lyt.setVisibility(View.VISIBLE);
                    total_sell_rv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<TotalGivenCashBackRespo> call, Throwable t) {
                // A transport failure clears the screen to the empty state and shows a generic
                // error.
                if (dialogload != null)
                    dialogload.dismiss();
                confirmdialog("Something went wrong, please try again later", "1");
                downloadPendingExcel.setVisibility(View.GONE);
                no_item_lyt.setVisibility(View.VISIBLE);
                total_sell_rv.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
            }
        });
    }

    private void sortDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_forsorting, null, false);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        TextView lowToHigh = v.findViewById(R.id.lowToHigh);
        TextView highToLow = v.findViewById(R.id.highToLow);
        // Sorting is done by the server. Each choice reloads the list with the current dates and
        // customer, passing "lowToHigh" or "highToLow" as the sort key.
        lowToHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Later loads from the spinner or the filter button send an empty sort key, so the
                // chosen order lasts only until the next of those loads.
                all_shopsell_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalCashbackGiven.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr, "lowToHigh"));
            }
        });
        highToLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                all_shopsell_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalCashbackGiven.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr, "highToLow"));
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void updateLabel() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Locale.US keeps the digits ASCII whatever the device locale is. For example, the seventh
        // day of the third month formats as 07-03 followed by the four-digit year. This text is
        // also what the requests send as the date.
        from_date.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateLabelTo() {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Uses the same day-month-year format as the "from" field, so both dates reach the server
        // in one format.
        to_date.setText(sdf.format(myCalendarto.getTime()));
    }

    public void shemerProgress(Context context) {
        // A new dialog replaces the stored reference on every call, and the response callbacks
        // dismiss whichever dialog is stored when they run.
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(v);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = v.findViewById(R.id.shimmer_view_container);
        // The shimmer animation starts explicitly before the dialog is shown, so the placeholder
        // animates while a request is pending.
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

}
