/*
 * Shows the partner's customers with pending cashback and lets the user filter them by customer
 * and date range, sort them by amount, search them, and download the list as a spreadsheet.
 * initView wires the views and then requests the partner's customer list, which fills the customer
 * spinner. The spinner's selection listener sets querystr and fetches the pending-cashback list
 * into allShopsellList, which the recycler adapter displays. The filter button, the sort dialog
 * and the download button send the same request body built from the USERID preference, both date
 * fields and querystr. A shared shimmer dialog stays up while a list or download request runs.
 */
package com.garbetix.actviity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.garbetix.adapter.TotalCustomerPendingAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllCustomer;
import com.garbetix.api.Model.AllcustomerByPartnerRespo;
import com.garbetix.api.Model.DownloadExcelRespo;
import com.garbetix.api.Model.TotalPendingCashBackRespo;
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

public class TotalPendingActivity extends AppCompatActivity {
    EditText from_date, to_date;
    FloatingActionButton downloadPendingExcel;
    ImageView sort;
    private ImageView back_btn;
    private LinearLayout bottomBar;
    private RecyclerView total_sell_rv;
    private View no_item_lyt;
    private TextView walletAmt, saleAmt;
    private Button filter_btn;
    private SearchView searchView;
    private TotalCustomerPendingAdapter totalSellListAdapter;
    /**
     * Backing list of the recycler adapter. It is cleared and refilled in place on each successful
     * pending-cashback response, so the adapter keeps the same list reference and only needs
     * notifyDataSetChanged.
     */
    private List<AllCustomer> allShopsellList = new ArrayList<>();
    /**
     * Holds the chosen from date. The from picker opens on this value, and the to-date listener
     * compares it with myCalendarto.
     */
    final Calendar myCalendar = Calendar.getInstance();
    private Dialog dialogload;
    private AppCompatSpinner custList;
    /**
     * Holds the chosen to date, and the to picker opens on this value.
     */
    final Calendar myCalendarto = Calendar.getInstance();
    /**
     * The name list and the id list below are parallel: spinner position i shows
     * customerNamelist[i] and maps to customerListId[i]. Index 0 is the "All" entry in both lists.
     */
    private List<String> customerNamelist = new ArrayList<>();
    private List<String> customerListId = new ArrayList<>();
    /**
     * querystr is the customer id sent with every request, and querystrname is the spinner label
     * to preselect. Both can come from the launching intent, and both default to an empty string.
     */
    private String querystr="", querystrname="";
    /**
     * Millisecond time of the chosen from date, used as the to picker's minimum. It stays 0 until
     * a from date is picked.
     */
    private long fromdateData;

    /**
     * Loads the partner's customers into the spinner. It does not touch the pending list directly.
     * That list is loaded when the spinner reports a selection to the listener set in initView.
     */
    private void all_customer_bypartner(AllcustomerByPartnerPost allcustomerByPartnerPost) {
        Call<AllcustomerByPartnerRespo> call = RestAdapter.createAPI().all_customer_bypartner(allcustomerByPartnerPost);
        call.enqueue(new Callback<AllcustomerByPartnerRespo>() {
            @Override
            public void onResponse(Call<AllcustomerByPartnerRespo> call, Response<AllcustomerByPartnerRespo> response) {
                AllcustomerByPartnerRespo loginUserRespo = response.body();
                Constant.LogCat(new Gson().toJson(loginUserRespo));
                if (loginUserRespo != null) {
                    // An error value of "1" marks a successful response here. Any other value
                    // shows the empty layout.
                    if (loginUserRespo.getError().equals("1")) {
                        customerListId.clear();
                        customerNamelist.clear();
                        try {
                            // "All" is inserted first, so every real customer sits one position
                            // after its index in the server list. Selecting position 0 sends "All"
                            // as the customer id.
                            customerListId.add("All");
                            customerNamelist.add("All");
                            for (int i = 0; i < loginUserRespo.getAllCustomer().size(); i++) {
                                AllCustomer loginUser = new AllCustomer(
                                        loginUserRespo.getAllCustomer().get(i).getCustomerId(),
                                        loginUserRespo.getAllCustomer().get(i).getCustomerMobile(),
                                        loginUserRespo.getAllCustomer().get(i).getCustomerName(),
                                        loginUserRespo.getAllCustomer().get(i).getCustomerWallet(),
                                        loginUserRespo.getAllCustomer().get(i).getCustomerRegDate());
                                customerListId.add(loginUser.getCustomerId());
                                // The label combines name and mobile, for example "Ravi
                                // (9876543210)". A querystrname passed in must match this exact
                                // format to be preselected.
                                customerNamelist.add(loginUser.getCustomerName() + " (" + loginUser.getCustomerMobile() + ")");
                            }
                            if (customerListId.size() > 0) {
                                no_item_lyt.setVisibility(View.GONE);
                                total_sell_rv.setVisibility(View.VISIBLE);
                                ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(TotalPendingActivity.this,
                                        R.layout.custom_simple_spinner_item, customerNamelist);
                                // Drop down layout style
                                countryAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                // attaching data adapter to spinner
                                custList.setAdapter(countryAdapter);
                                // Preselects the customer named in the launching intent. If that
                                // name is absent or empty, indexOf returns -1.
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
                    // A null body means the response could not be parsed or the HTTP call was not
                    // successful, so a generic message is shown.
                    confirmdialog("Something went wrong, please try again later", "1");
                    no_item_lyt.setVisibility(View.VISIBLE);
                    total_sell_rv.setVisibility(View.GONE);
                    downloadPendingExcel.setVisibility(View.GONE);
                }
            }

            // On a network failure only the empty layout is shown, because this call opens no
            // progress dialog.
            @Override
            public void onFailure(Call<AllcustomerByPartnerRespo> call, Throwable t) {
                no_item_lyt.setVisibility(View.VISIBLE);
                total_sell_rv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the pending-cashback customers for the current filters and refreshes the list and
     * total. It opens the shimmer dialog first, and each response path dismisses it.
     */
    private void all_shopsell_bypartner(AllcustomerByPartnerPost allcustomerByPartnerPost) {
        shemerProgress(this);
        Call<TotalPendingCashBackRespo> call = RestAdapter.createAPI().all_pending_cashback_bypartner(allcustomerByPartnerPost);
        call.enqueue(new Callback<TotalPendingCashBackRespo>() {
            @Override
            public void onResponse(Call<TotalPendingCashBackRespo> call, Response<TotalPendingCashBackRespo> response) {
                TotalPendingCashBackRespo loginUserRespo = response.body();
                Constant.LogCat(new Gson().toJson(loginUserRespo));
                if (loginUserRespo != null) {
                    if (loginUserRespo.getError().equals("1")) {
                        try {
                            // The list is cleared before the loop, so a new response replaces the
                            // previous rows rather than appending to them.
                            allShopsellList.clear();
                            if (dialogload != null)
                                dialogload.dismiss();
                            saleAmt.setVisibility(View.GONE);
                            // Shows the server's total pending amount after the rupee symbol
                            // string. saleAmt is hidden because this screen shows only one total.
                            walletAmt.setText(getResources().getString(R.string.rupes)+" "+loginUserRespo.getTotalPendingAmount());
                            for (int i = 0; i < loginUserRespo.getAllCustomer().size(); i++) {
                                AllCustomer shopSell = new AllCustomer(
                                        loginUserRespo.getAllCustomer().get(i).getCustomerId(),
                                        loginUserRespo.getAllCustomer().get(i).getCustomerMobile(),
                                        loginUserRespo.getAllCustomer().get(i).getCustomerName(),
                                        loginUserRespo.getAllCustomer().get(i).getCustomerWallet(),
                                        loginUserRespo.getAllCustomer().get(i).getCustomerRegDate());
                                allShopsellList.add(shopSell);
                            }
                            // An empty result hides both the download button and the bottom bar,
                            // so a download cannot be started for an empty list.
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
                        if (dialogload != null)
                            dialogload.dismiss();
                        downloadPendingExcel.setVisibility(View.GONE);
                        no_item_lyt.setVisibility(View.VISIBLE);
                        total_sell_rv.setVisibility(View.GONE);
                        bottomBar.setVisibility(View.GONE);
                    }
                } else {
                    // Unlike the other branches, this one leaves bottomBar's visibility as it was.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null)
                        dialogload.dismiss();
                    downloadPendingExcel.setVisibility(View.GONE);
                    no_item_lyt.setVisibility(View.VISIBLE);
                    total_sell_rv.setVisibility(View.GONE);
                }
            }

            // Network failure: the progress dialog is dismissed, the error message is shown, and
            // the screen is reset to the empty state.
            @Override
            public void onFailure(Call<TotalPendingCashBackRespo> call, Throwable t) {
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

    /**
     * Shows a small message dialog whose button only dismisses it. Every caller passes "1" as
     * nullflag.
     */
    private void confirmdialog(String msg, final String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(v);
        // This later call overrides the earlier setCancelable(false), so back or an outside tap
        // can also close the dialog.
        dialog.setCancelable(true);

        TextView text = (TextView) v.findViewById(R.id.msg);
        text.setText(msg);
        Button dialogButton = (Button) v.findViewById(R.id.btn_submit);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullflag.equals("1")) {

                } else {

                }
                dialog.dismiss();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Asks the server to build a spreadsheet for the current filters and customer. No sort value
     * is sent. The shimmer dialog is dismissed on both response and failure.
     */
    private void downloadExcelForTotalSell(AllcustomerByPartnerPost allcustomerByPartnerPost) {
        shemerProgress(this);
        Call<DownloadExcelRespo> call = RestAdapter.createAPI().downloadExcelPending(allcustomerByPartnerPost);
        call.enqueue(new Callback<DownloadExcelRespo>() {
            @Override
            public void onResponse(Call<DownloadExcelRespo> call, Response<DownloadExcelRespo> response) {
                DownloadExcelRespo loginUserRespo = response.body();
                Constant.LogCat(new Gson().toJson(loginUserRespo));
                if (dialogload != null)
                    dialogload.dismiss();
                if (loginUserRespo != null) {
                    if (loginUserRespo.getError().equals("1")) {
                        // On success the returned file URL is opened with ACTION_VIEW, leaving the
                        // download or display to whatever app handles that URI.
                        Uri uri = Uri.parse(loginUserRespo.getFileUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else
                        confirmdialog(loginUserRespo.getErrorMsg(), "1");
                } else
                    confirmdialog("Something went wrong, please try again later", "1");
            }

            @Override
            public void onFailure(Call<DownloadExcelRespo> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });
    }

    /**
     * Binds the views, reads the intent filters, sets up the adapter and all listeners, and then
     * triggers the first customer-list request. It must run after setContentView, because it looks
     * up views by id.
     */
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
        downloadPendingExcel.setVisibility(View.GONE);
        @SuppressLint("SimpleDateFormat") final SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Intent intent = getIntent();
        // Both extras are optional. Without them querystr and querystrname stay empty until the
        // spinner reports a selection.
        if (intent.hasExtra("querystr")) {
            querystr = intent.getStringExtra("querystr");
        }
        if (intent.hasExtra("querystrname")) {
            querystrname = intent.getStringExtra("querystrname");
        }
        total_sell_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shares allShopsellList by reference, which is why the response handlers
        // mutate that list and then notify the adapter.
        totalSellListAdapter = new TotalCustomerPendingAdapter("TP", this, allShopsellList, new TotalCustomerPendingAdapter.PackagePlanSelectListner() {
            @Override
            public void onPackageSelected(int position) {

            }
        });
        total_sell_rv.setAdapter(totalSellListAdapter);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Listener for the from date. It stores the chosen date, unlocks the to field, and drops a
        // to date that now falls before the from date.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // DatePicker months are zero-based, as Calendar.MONTH is. Picking the third month
                // passes 2, which is stored unchanged.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                fromdateData = myCalendar.getTimeInMillis();
                to_date.setEnabled(true);
                // The to date is only cleared when it is set and ends up earlier than the new from
                // date. For example, moving the from date past the current to date empties the to
                // field.
                if (!to_date.getText().toString().isEmpty() && myCalendar.after(myCalendarto))
                    to_date.setText("");
                updateLabel();
            }

        };
        final DatePickerDialog.OnDateSetListener dateto = new DatePickerDialog.OnDateSetListener() {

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
        // Fires when the user picks a customer and when the spinner settles its first selection
        // after the adapter is set. In both cases querystr takes the id at the same position, and
        // the pending list is reloaded with the current dates.
        custList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                querystr = customerListId.get(i);
                all_shopsell_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalPendingActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr, ""));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The from picker opens on the last chosen from date, or today if none was chosen.
                DatePickerDialog datepickerdialog = new DatePickerDialog(TotalPendingActivity.this, date,
                        myCalendar.get(Calendar.YEAR), myCalendar
                        .get(Calendar.MONTH), myCalendar
                        .get(Calendar.DAY_OF_MONTH));
                Calendar calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                // Sets calendar to the same day one year back. With the max set to now, this
                // limits the from date to the past twelve months.
                calendar.set(calendar.get(Calendar.YEAR) - 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datepickerdialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datepickerdialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datepickerdialog.show();
            }
        });
        // Both dates must be filled before filtering. The first empty field gets an error popup,
        // and no request is sent.
        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (from_date.getText().toString().isEmpty())
                    Constant.showLeftsideErrorPopup(from_date, "Enter From Date", TotalPendingActivity.this);
                else if (to_date.getText().toString().isEmpty())
                    Constant.showLeftsideErrorPopup(to_date, "Enter To Date", TotalPendingActivity.this);
                else
                    all_shopsell_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalPendingActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr, ""));
            }
        });
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The to picker opens on the last chosen to date, or today if none was chosen.
                DatePickerDialog datepickerdialog = new DatePickerDialog(TotalPendingActivity.this, dateto,
                        myCalendarto.get(Calendar.YEAR), myCalendarto
                        .get(Calendar.MONTH), myCalendarto
                        .get(Calendar.DAY_OF_MONTH));
                Calendar calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                calendar.set(calendar.get(Calendar.YEAR) - 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datepickerdialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // The to date cannot precede the chosen from date. If no from date was picked,
                // fromdateData is 0, so the lower bound falls back to the epoch.
                datepickerdialog.getDatePicker().setMinDate(fromdateData);
                datepickerdialog.show();
            }
        });
        // Hides the bottom bar while scrolling down (dy > 0) and shows it again on any upward
        // scroll (dy < 0). The visibility checks avoid setting the same state again.
        total_sell_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && bottomBar.getVisibility() == View.VISIBLE) {
                    bottomBar.setVisibility(View.GONE);
                } else if (dy < 0 && bottomBar.getVisibility() != View.VISIBLE) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
            }
        });
        // Downloads the spreadsheet for whatever dates and customer are currently in effect. Empty
        // date fields are sent as empty strings.
        downloadPendingExcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadExcelForTotalSell(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalPendingActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr, ""));
            }
        });
        // First request on screen open. The date fields are still empty here, so empty dates and
        // the intent's querystr are sent.
        all_customer_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalPendingActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr, ""));
    }

    /**
     * Offers two sort orders. Each option closes the dialog and reloads the list with "lowToHigh"
     * or "highToLow" as the last request field. Later reloads from the filter button or spinner
     * send an empty sort value.
     */
    private void sortDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_forsorting, null,
                false);
        dialog.setContentView(v);
        dialog.setCancelable(true);

        TextView lowToHigh = (TextView) v.findViewById(R.id.lowToHigh);
        TextView highToLow = (TextView) v.findViewById(R.id.highToLow);
        lowToHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                all_shopsell_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalPendingActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr, "lowToHigh"));
            }
        });
        highToLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                all_shopsell_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalPendingActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), querystr, "highToLow"));
            }
        });


        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Writes myCalendar into the from field as dd-MM-yyyy with US digits. The same text is later
     * sent to the server as the from date.
     */
    private void updateLabel() {

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        from_date.setText(sdf.format(myCalendar.getTime()));

    }

    /**
     * Writes myCalendarto into the to field in the same dd-MM-yyyy format that the requests send.
     */
    private void updateLabelTo() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        to_date.setText(sdf.format(myCalendarto.getTime()));

    }

    /**
     * Back first collapses an expanded search field, and only a second back leaves the screen.
     * searchView is assigned in onCreateOptionsMenu.
     */
    @Override
    public void onBackPressed() {
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_pending);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // initView is called after the toolbar is set and the layout is inflated, because all of
        // its findViewById lookups need that layout.
        initView();
    }

    /**
     * Inflates the menu and sets up the search action. Typed or submitted text is passed to the
     * adapter's filter, which narrows the rows already loaded rather than querying the server.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addcustomer, menu);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE lets the expanded search field take the full toolbar width instead of
        // the default cap.
        searchView.setMaxWidth(Integer.MAX_VALUE);


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                totalSellListAdapter.getFilter().filter(query);
                // Returning false leaves the SearchView free to run its default handling after the
                // adapter has been filtered.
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

    /**
     * The search item is consumed here because its action view handles the interaction itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds and shows a full-width, non-cancelable shimmer loading dialog. It stores the dialog
     * in dialogload so the request callbacks can dismiss it.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.progressdialog_lyt, null,
                false);
        dialogload.setContentView(v);
        // Repeated here after setContentView so the loader cannot be dismissed by the user. Only
        // the request callbacks close it.
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = v.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        Window window = dialogload.getWindow();
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }
}
