/*
 * Shows a partner's customers with their sale and cashback figures, loaded from a server call that
 * can be narrowed to a from/to date range and ordered by a sort key. initView builds the views and
 * listeners and ends by requesting the list once. Each later filter or sort choice repeats that
 * request through all_customer_bypartner, using the current date text. That method refills the
 * shared customer list, updates four totals and switches between the list (with its bottom bar and
 * download button) and an empty-state layout. A download button posts the same request to a
 * spreadsheet endpoint and opens the returned link, while a toolbar search view filters the loaded
 * rows through the adapter's filter.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.TotalCustomerAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllNumberCustomer;
import com.garbetix.api.Model.AllNumberOfCustomerResponse;
import com.garbetix.api.Model.DownloadExcelRespo;
import com.garbetix.api.PostData.AllcustomerByPartnerPost;
import com.garbetix.api.RestAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TotalCustomerActivity extends AppCompatActivity
{

    /**
     * The Back btn.
     */
    private ImageView back_btn, sort;

    /**
     * The Totalcustomer rv.
     */
    private RecyclerView totalcustomer_rv;

    /**
     * The No item lyt.
     */
    private View no_item_lyt;

    /**
     * The Filter btn.
     */
    private Button filter_btn;

    /**
     * The My calendar.
     */
    final Calendar myCalendar = Calendar.getInstance();

    /**
     * The My calendarto.
     */
    final Calendar myCalendarto = Calendar.getInstance();

    /**
     * The From date and To date.
     */
    private EditText from_date, to_date;
    /**
     * Milliseconds of the chosen from date, used as the to picker's minimum date; stays 0 until a
     * from date is picked.
     */
    private long fromdateData;
    /**
     * Loading dialog from the most recent shemerProgress call; each network callback dismisses
     * whatever this points to when its response arrives.
     */
    private Dialog dialogload;
    /**
     * Rows shown by the adapter. It is cleared and refilled in place on each successful load and
     * never reassigned, and the row click handler reads customers from it by position.
     */
    private List<AllNumberCustomer> allCustomerList = new ArrayList<>();
    /**
     * Built in initView over allCustomerList; the search view sends query text to its filter.
     */
    private TotalCustomerAdapter totalCustomerAdapter;
    /**
     * Assigned only in onCreateOptionsMenu, so onBackPressed depends on the menu having been
     * created.
     */
    private SearchView searchView;


    /**
     * The Total sale value.
     */
    TextView totalSaleValue, /**
     * The Total cashback given.
     */
    totalCashbackGiven, /**
     * The Total cashback redeemed.
     */
    totalCashbackRedeemed, /**
     * The Total cashback pending.
     */
    totalCashbackPending;

    /**
     * The Download excel customer.
     */
    FloatingActionButton downloadExcelCustomer;
    /**
     * Shown together with the download button only when a load returns at least one customer;
     * hidden at start, on an empty result and on the failure paths.
     */
    private LinearLayout bottomBarNC;

    /**
     * Posts the filter request and, when the error code is "1", rebuilds the list from the
     * response and shows it; other outcomes, apart from an exception during the rebuild, end in
     * the empty-state layout. The loading dialog is shown first and dismissed before the views
     * change.
     */
    private void all_customer_bypartner(AllcustomerByPartnerPost allcustomerByPartnerPost)
    {
        shemerProgress(TotalCustomerActivity.this);
        RestAdapter.createAPI().all_number_ofcustomer_bypartner(allcustomerByPartnerPost).enqueue(new Callback<AllNumberOfCustomerResponse>()
        {
            @Override
            public void onResponse(Call<AllNumberOfCustomerResponse> call, Response<AllNumberOfCustomerResponse> response)
            {
                AllNumberOfCustomerResponse commonPost = response.body();
                Constant.LogCat(new Gson().toJson(commonPost));
                // A missing body or missing error code is handled like a failed call: a message
                // dialog, then the empty state set below.
                if (commonPost != null && commonPost.getError() != null)
                {
                    // "1" is the code this screen treats as success; any other value skips the
                    // rebuild and falls through to the empty state without a message.
                    if (commonPost.getError().equals("1"))
                    {
                        // Clearing first means a repeated filter or sort replaces the rows instead
                        // of appending to them.
                        allCustomerList.clear();
                        try
                        {
                            if (dialogload != null)
                                dialogload.dismiss();
                            // Each server row is copied field by field into a new
                            // AllNumberCustomer in response order, so list positions match the
                            // response.
                            for (int i = 0; i < commonPost.getAllCustomer().size(); i++)
                            {
                                AllNumberCustomer fileD = new AllNumberCustomer(commonPost.getAllCustomer().get(i).getCustomerId(), commonPost.getAllCustomer().get(i).getCustomerMobile(),
                                        commonPost.getAllCustomer().get(i).getCustomerName(), commonPost.getAllCustomer().get(i).getSaleValue(), commonPost.getAllCustomer().get(i).getCashbackPending(),
                                        commonPost.getAllCustomer().get(i).getCashbackGiven(),
                                        commonPost.getAllCustomer().get(i).getCashbackRedeemed(),
                                        commonPost.getAllCustomer().get(i).getCustomerRegDate());
                                allCustomerList.add(fileD);
                            }
                            // Totals come from the response's own summary fields, not summed from
                            // the rows, and are written before the empty check, so they update
                            // even when no rows came back.
                            totalSaleValue.setText(getResources().getString(R.string.rupes) + " " + commonPost.getTotalSaleValue());
                            totalCashbackGiven.setText(getResources().getString(R.string.rupes) + " " + commonPost.getTotalCashbackGiven());
                            totalCashbackPending.setText(getResources().getString(R.string.rupes) + " " + commonPost.getTotalCashbackPending());
                            totalCashbackRedeemed.setText(getResources().getString(R.string.rupes) + " " + commonPost.getTotalCashbackRedeemed());
                            // With rows, the list, bottom bar and download button appear and the
                            // adapter is told the whole data set changed; with none, the empty
                            // layout takes their place. Both branches return, so the fallthrough
                            // below runs only on non-success paths.
                            if (allCustomerList.size() > 0)
                            {
                                bottomBarNC.setVisibility(View.VISIBLE);
                                downloadExcelCustomer.setVisibility(View.VISIBLE);
                                totalCustomerAdapter.notifyDataSetChanged();

                                no_item_lyt.setVisibility(View.GONE);
                                totalcustomer_rv.setVisibility(View.VISIBLE);
                                return;
                            }
                            else
                            {
                                bottomBarNC.setVisibility(View.GONE);
                                downloadExcelCustomer.setVisibility(View.GONE);
                                no_item_lyt.setVisibility(View.VISIBLE);
                                totalcustomer_rv.setVisibility(View.GONE);
                                return;
                            }
                        }
                        catch (Exception e)
                        {
                            // An exception while copying rows or setting text leaves the visible
                            // views as they were, with any rows already added still in the list.
                            e.printStackTrace();
                            return;
                        }

                    }
                    else
                    {
                        if (dialogload != null)
                            dialogload.dismiss();
                    }
                }
                else
                {
                    confirmdialog("Something went wrong, please try again later","1");
                    if (dialogload != null)
                        dialogload.dismiss();
                }
                // Reached on a null body, a missing error code or a code other than "1".
                bottomBarNC.setVisibility(View.GONE);
                downloadExcelCustomer.setVisibility(View.GONE);
                no_item_lyt.setVisibility(View.VISIBLE);
                totalcustomer_rv.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<AllNumberOfCustomerResponse> call, Throwable t)
            {
                // A transport or conversion failure shows no message, only the empty state.
                if (dialogload != null)
                    dialogload.dismiss();

                bottomBarNC.setVisibility(View.GONE);
                downloadExcelCustomer.setVisibility(View.GONE);
                no_item_lyt.setVisibility(View.VISIBLE);
                totalcustomer_rv.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Builds and shows a non-cancelable loading dialog with a running shimmer and stores it in
     * dialogload, replacing any earlier reference. The user cannot dismiss it, so each caller's
     * callbacks must. The window then fills the screen width and wraps its content height.
     */
    public void shemerProgress(Context context)
    {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(view);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_customer);

        // Get a support ActionBar corresponding to this toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Making the toolbar the support action bar is what lets the menu from
        // onCreateOptionsMenu, including the search view, appear in it.
        setSupportActionBar(toolbar);
        initView();
    }

    /**
     * Shows a one-button message dialog with msg. Cancelability is set to false and then to true,
     * so in the end back or an outside tap closes it as well as the button.
     */
    private void confirmdialog(String msg,String nullflag)
    {
        final Dialog d = new Dialog(TotalCustomerActivity.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        Objects.requireNonNull(d.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater mInflaters = (LayoutInflater) TotalCustomerActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View mViews = mInflaters.inflate(R.layout.dialog_formsg, null, false);
        d.setContentView(mViews);
        d.setCancelable(true);

        TextView msgTV = mViews.findViewById(R.id.msg);
        msgTV.setText(msg);

        Button btn_submit = mViews.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                nullflag.equals("1");
                d.dismiss();
            }
        });
        d.show();
        Objects.requireNonNull(d.getWindow()).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the same request body as the list load to the spreadsheet endpoint. On code "1" it
     * opens the returned file link; otherwise it shows the server's message, or a generic one when
     * there is no body. The loading dialog is dismissed before either.
     */
    private void downloadExcelForTotalSell(AllcustomerByPartnerPost allcustomerByPartnerPost)
    {
        shemerProgress(TotalCustomerActivity.this);
        RestAdapter.createAPI().downloadExcelTotalCustomer(allcustomerByPartnerPost).enqueue(new Callback<DownloadExcelRespo>()
        {
            @Override
            public void onResponse(Call<DownloadExcelRespo> call, Response<DownloadExcelRespo> response)
            {
                DownloadExcelRespo commonPost = response.body();
                Constant.LogCat(new Gson().toJson(commonPost));
                if (dialogload != null)
                    dialogload.dismiss();

                if (commonPost != null)
                {
                    if (commonPost.getError().equals("1"))
                    {
                        Uri uri = Uri.parse(commonPost.getFileUrl());
                        // The intent names no target app, so the system chooses one that can view
                        // the link.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    else
                    {
                        confirmdialog(commonPost.getErrorMsg(),"1");
                    }
                }
                else
                {
                    confirmdialog("Something went wrong, please try again later","1");
                }
            }

            @Override
            public void onFailure(Call<DownloadExcelRespo> call, Throwable t)
            {
                // A failed download request only closes the loader, with no message.
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });
    }


    /**
     * Binds views, wires the sort, back, date, filter and download listeners, installs the
     * adapter, and finishes with the initial load, so the list request goes out each time the
     * activity is created.
     */
    private void initView()
    {
        bottomBarNC = findViewById(R.id.bottomBarNC);
        /*total sale value*/
        totalSaleValue = findViewById(R.id.totalSaleValue);
        /*total cashback given*/
        totalCashbackGiven = findViewById(R.id.totalCashbackGiven);
        /*total cashback Redeemed*/
        totalCashbackRedeemed = findViewById(R.id.totalCashbackRedeemed);
        /*total cashback pending*/
        totalCashbackPending = findViewById(R.id.totalCashbackPending);
        /*Download*/
        downloadExcelCustomer = findViewById(R.id.downloadExcelCustomer);

        back_btn = findViewById(R.id.back_btn);
        sort = findViewById(R.id.sort);
        totalcustomer_rv = findViewById(R.id.totalcustomer_rv);
        no_item_lyt = findViewById(R.id.no_item_lyt);
        to_date = findViewById(R.id.to_date);
        from_date = findViewById(R.id.from_date);
        filter_btn = findViewById(R.id.filter_btn);

        // Both stay hidden until a load returns at least one customer.
        downloadExcelCustomer.setVisibility(View.GONE);
        bottomBarNC.setVisibility(View.GONE);
        totalcustomer_rv.setLayoutManager(new LinearLayoutManager(TotalCustomerActivity.this, RecyclerView.VERTICAL, false));
        // set the adapter object to the Recyclerview
        totalCustomerAdapter = new TotalCustomerAdapter(TotalCustomerActivity.this, totalCustomerAdapter, allCustomerList, new TotalCustomerAdapter.PackagePlanSelectListner()
        {
            @Override
            public void onPackageSelected(int pos)
            {
                // Opens the sales screen for the tapped customer. Constant.TOTALSELLTEXT is set
                // before the start, the id goes in "querystr" and a name-plus-mobile label in
                // "querystrname"; name X and mobile 123 give "X (123)".
                Intent intent = new Intent(TotalCustomerActivity.this, TotalSellActivity.class);
                Constant.TOTALSELLTEXT = "Total Sale";
                intent.putExtra("querystr",allCustomerList.get(pos).getCustomerId());
                intent.putExtra("querystrname",allCustomerList.get(pos).getCustomerName() + " (" + allCustomerList.get(pos).getCustomerMobile() + ")");
                startActivity(intent);
            }
        });
        totalcustomer_rv.setAdapter(totalCustomerAdapter);


        sort.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                sortDialog();
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        // Listener for the from picker. It stores the picked day, records its milliseconds as the
        // to picker's minimum, enables the to field and blanks a to date that now lies before the
        // new from date.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                // Only year, month and day change. myCalendar keeps the time of day from when the
                // activity was created, and that time is part of fromdateData and of the after
                // comparison.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                fromdateData = myCalendar.getTimeInMillis();
                to_date.setEnabled(true);
                if (!to_date.getText().toString().isEmpty() && myCalendar.after(myCalendarto))
                    to_date.setText("");
                updateLabel();
            }
        };

        // Listener for the to picker; it only stores the picked day and rewrites the to field's
        // text.
        final DatePickerDialog.OnDateSetListener dateto = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                myCalendarto.set(Calendar.YEAR, year);
                myCalendarto.set(Calendar.MONTH, monthOfYear);
                myCalendarto.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelTo();
            }
        };

        from_date.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The from picker opens on the last picked from day and allows days from one year
                // before today up to now. For example, opened on day 10 of month index 5, the
                // earliest selectable day is day 10 of month index 5 one year earlier.
                DatePickerDialog datepickerdlg = new DatePickerDialog(TotalCustomerActivity.this, date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                Calendar calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                calendar.set(calendar.get(Calendar.YEAR) - 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datepickerdlg.getDatePicker().setMaxDate(System.currentTimeMillis());
                datepickerdlg.getDatePicker().setMinDate(calendar.getTimeInMillis());
                datepickerdlg.show();

            }
        });


        filter_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both dates must be filled before a filter request is sent. Their order is kept
                // by the to picker's minimum date and by clearing a to date that falls before a
                // newly picked from date, not checked here.
                if (from_date.getText().toString().isEmpty())
                {
                    Constant.showLeftsideErrorPopup(from_date,"Enter From Date",TotalCustomerActivity.this);
                    return;
                }
                else if (to_date.getText().toString().isEmpty())
                {
                    Constant.showLeftsideErrorPopup(to_date,"Enter To Date",TotalCustomerActivity.this);
                    return;
                }
                else
                {
                    // The sort key is empty here, so a filter request drops any order chosen
                    // earlier in the sort dialog.
                    all_customer_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalCustomerActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), "All", ""));
                }
            }
        });

        to_date.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The to picker opens on the last picked to day; its range runs from the stored
                // from moment up to now.
                DatePickerDialog datepickerdlg = new DatePickerDialog(TotalCustomerActivity.this, dateto, myCalendarto.get(Calendar.YEAR),
                        myCalendarto.get(Calendar.MONTH), myCalendarto.get(Calendar.DAY_OF_MONTH));

                Calendar calendar = Calendar.getInstance();
                calendar.get(Calendar.YEAR);
                calendar.set(calendar.get(Calendar.YEAR) - 1, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datepickerdlg.getDatePicker().setMaxDate(System.currentTimeMillis());
                datepickerdlg.getDatePicker().setMinDate(fromdateData);
                datepickerdlg.show();
            }
        });

        downloadExcelCustomer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Exports with whatever text the date fields hold at the moment of the tap and
                // with no sort key.
                downloadExcelForTotalSell(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalCustomerActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), "All", ""));
            }
        });

        // The initial load sends the date fields' current text, the "All" value and an empty sort
        // key.
        all_customer_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalCustomerActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), "All", ""));
    }

    /**
     * Offers two server-side orders. Each choice closes the dialog and reloads with the current
     * dates, "All" and its sort key. Clearing only closes the dialog and keeps the rows already
     * shown.
     */
    private void sortDialog()
    {
        final Dialog d = new Dialog(TotalCustomerActivity.this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCancelable(false);
        Objects.requireNonNull(d.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater mInflaters = (LayoutInflater) TotalCustomerActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View mViews = mInflaters.inflate(R.layout.dialog_forsorting, null, false);
        d.setContentView(mViews);
        d.setCancelable(true);

        TextView lowToHigh = mViews.findViewById(R.id.lowToHigh);
        TextView highToLow = mViews.findViewById(R.id.highToLow);
        TextView clearsort = mViews.findViewById(R.id.clearsort);

        lowToHigh.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                d.dismiss();
                all_customer_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalCustomerActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), "All", "lowToHigh"));
            }
        });

        highToLow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                d.dismiss();
                all_customer_bypartner(new AllcustomerByPartnerPost(SharedPreference.getSharedPreferenceString(TotalCustomerActivity.this, "USERID", ""), from_date.getText().toString(), to_date.getText().toString(), "All", "highToLow"));
            }
        });


        clearsort.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                d.dismiss();
            }
        });
        d.show();
        Objects.requireNonNull(d.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Writes the from day as day-month-year with two-digit day and month: month index 2
     * (zero-based) and day 5 give "05-03-" followed by the four-digit year. Locale.US keeps ASCII
     * digits whatever the device locale, and the filter sends this text unchanged.
     */
    private void updateLabel()
    {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        from_date.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Same format for the to field, read from myCalendarto.
     */
    private void updateLabelTo()
    {
        String myFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        to_date.setText(sdf.format(myCalendarto.getTime()));
    }

    /**
     * Back first collapses an expanded search view and leaves the screen only when it is already
     * collapsed.
     */
    @Override
    public void onBackPressed()
    {
        if(!searchView.isIconified())
        {
            searchView.setIconified(true);
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Inflates the menu, ties the search item's view to this activity's searchable configuration
     * and sends each query change or submission to the adapter's filter. The maximum width lets
     * the expanded field take the whole toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.addcustomer, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();
        searchView
                .setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                totalCustomerAdapter.getFilter().filter(query);
                // Returning false leaves SearchView's default handling in place after filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                totalCustomerAdapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Returning true marks the search item's click as handled; the action view expands itself.
        if (id == R.id.action_search) {
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
