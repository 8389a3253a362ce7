/*
 * Shows a customer's wallet balances and the company's bank details, and adds money to the wallet
 * through a server-created order and the Razorpay checkout. onCreate fills the balances from
 * intent extras, requests the bank details, and wires both add-money controls to the amount
 * dialog. A valid amount is stored in AMT. An order id is then requested into orderIdPaytm, and a
 * Pending wallet record is sent; when its reply carries an order id, checkout opens for the amount
 * times one hundred. Payment and transaction callbacks report each outcome through
 * addMoneyInWallet again, reusing AMT and orderIdPaytm, so both must be set before checkout
 * starts.
 */
package com.garbetix.actviity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alespero.expandablecardview.ExpandableCardView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.paytm.pgsdk.f_2;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.garbetix.R;
import com.garbetix.api.Callbacks.GetCompanyInfoRespo;
import com.garbetix.api.Constant;
import com.garbetix.api.JSONParser;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.PaymentRespoNew;
import com.garbetix.api.Model.RazorIDRespo;
import com.garbetix.api.PostData.AddMoneyWalletPost;
import com.garbetix.api.PostData.CompanyInfoPost;
import com.garbetix.api.PostData.PutWalletAmtPost;
import com.garbetix.api.PostData.RazorIDPost;
import com.garbetix.api.RestAdapter;
import com.garbetix.fragment.CustomerPartnerWiseWallet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import static com.garbetix.SharedData.SharedPreference.getSharedPreferenceString;
import static com.garbetix.api.Constant.LogCat;
import static com.garbetix.api.Constant.showLeftsideErrorPopup;

/**
 * Payment results arrive through PaymentResultListener's onPaymentSuccess and onPaymentError, and
 * through the transaction callbacks overridden further down; each turns the outcome into a wallet
 * record.
 */
public class CashbackHistoryActivity extends AppCompatActivity implements PaymentResultListener, f_2 {

    ImageView back_btn_refer;
    CardView addMoneyNEW;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Progress dialog of the most recent request. Each shemerProgress call replaces it, and the
     * callbacks dismiss it after a null check, because the bank-details request runs before any
     * progress dialog exists.
     */
    private Dialog dialogload;
    private String redeemMoneyAmt = "";
    private ViewPagerAdapter adapter;
    /**
     * Rebuilt each time the amount dialog opens, so it writes into that dialog's own date field.
     */
    private DatePickerDialog.OnDateSetListener date;
    /**
     * Shared by the date picker and updateLabel: it starts at the current date and keeps the last
     * picked one, so the picker reopens on it.
     */
    Calendar myCalendar = Calendar.getInstance();
    private TextView acHolderName, acNumber, bankNameTv, ifscCodeTv, branchName;
    private ExpandableCardView bankdetailsCv;
    private Button addMoneyBtn;
    private TextView amountWT;
    /**
     * Amount text from the last valid submission. It is read by every wallet record and by the
     * checkout amount, so it must be set before an order is requested.
     */
    private String AMT = "";

    private TextView amountNORMAL, amountPRE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbackhistory);

        addMoneyNEW = findViewById(R.id.addMoneyNEW);
        amountWT = findViewById(R.id.amountWT);
        amountNORMAL = findViewById(R.id.normalAMT);
        amountPRE = findViewById(R.id.preAMT);
        back_btn_refer = findViewById(R.id.back_btn_refer);
        acHolderName = findViewById(R.id.acHolderName);
        acNumber = findViewById(R.id.acNumber);
        ifscCodeTv = findViewById(R.id.ifscCodeTv);
        bankNameTv = findViewById(R.id.bankNameTv);
        bankdetailsCv = findViewById(R.id.bankdetailsCv);
        branchName = findViewById(R.id.branchName);
        addMoneyBtn = findViewById(R.id.addMoneyBtn);

        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        back_btn_refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        addMoneyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogforPunchCode();
            }
        });


        // Balances are shown only when the custWalletAmount key is present. amountWT takes the
        // ...NORMAL extra and normalAMT takes custWalletAmount. With %s, a missing extra is shown
        // as the text null, and a value of 500 appears as ₹500.
        if (getIntent().getExtras() != null){
            if (getIntent().getExtras().containsKey("custWalletAmount")){
                amountWT.setText(String.format("\u20B9"+"%s",getIntent().getExtras().getString("custWalletAmountNORMAL")));
                amountNORMAL.setText(String.format("\u20B9"+"%s",getIntent().getExtras().getString("custWalletAmount")));
                amountPRE.setText(String.format("\u20B9"+"%s",getIntent().getExtras().getString("custWalletAmountPREMIUM")));
            }
        }


        // Uses the stored customer id; if none is stored, an empty id is sent.
        company_info_walletamount(new CompanyInfoPost(getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", "")));


        addMoneyNEW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogforPunchCode();
            }
        });

        // Loads the checkout ahead of time, so opening it later from startPayment is quicker.
        Checkout.preload(getApplicationContext());
        // Customer id for the Paytm task: the stored id prefixed with "cust"; read by
        // SendAddedAmountToPaytm.
        custIdPaytm = "cust"+getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", "");

    }

    /**
     * Builds a new adapter with a single wallet-request tab. Calling it again, as after a
     * successful wallet request, replaces the pager's adapter with a new fragment instance.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CustomerPartnerWiseWallet(), "Amount Request in Wallet");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists filled together by addFragment, so one
     * position indexes both; getCount follows the fragment list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


    /**
     * Opens the system chooser with a plain-text message that contains the given referral code.
     */
    private void shareApp(String ref) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareBody = "Here is the My Referral Code - " + ref;
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Fetches the company bank details into the expandable bank card. An error value of "1" is the
     * success case here; any other value shows the server message. A null body, which Retrofit
     * gives for an unsuccessful HTTP status, and a network failure both show a generic message.
     * This call opens no progress dialog of its own.
     */
    private void company_info_walletamount(CompanyInfoPost post) {
        RestAdapter.createAPI().company_info_walletamount(post).enqueue(new Callback<GetCompanyInfoRespo>() {
            @Override
            public void onResponse(Call<GetCompanyInfoRespo> call, Response<GetCompanyInfoRespo> response) {
                GetCompanyInfoRespo respo = response.body();
                LogCat(new com.google.gson.Gson().toJson(respo));
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                if (respo != null) {
                    if (respo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            acHolderName.setText(respo.getCompanyHolderName());
                            bankNameTv.setText(respo.getCompanyBankName());
                            ifscCodeTv.setText(respo.getCompanyBankIfsc());
                            acNumber.setText(respo.getCompanyBankAcNo());
                            branchName.setText(respo.getCompanyBankBranch());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        if (respo.getErrorMsg() != null) {
                            // Flag "0" leaves the activity open when the message is closed.
                            confirmdialog(respo.getErrorMsg(), "0");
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
            public void onFailure(Call<GetCompanyInfoRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later", "0");
            }
        });
    }

    /**
     * Sends a wallet-amount request behind a progress dialog. On success it rebuilds the pager so
     * the request tab gets a new fragment, then shows the server message with flag "1", which
     * finishes the activity when the user closes the message.
     */
    private void put_wallet_amount_request_customer(PutWalletAmtPost post) {
        shemerProgress(this);
        RestAdapter.createAPI().put_wallet_amount_request_customer(post).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo respo = response.body();
                LogCat(new com.google.gson.Gson().toJson(respo));
                if (respo != null) {
                    if (respo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            if (viewPager != null)
                                setupViewPager(viewPager);
                            confirmdialog(respo.getErrorMsg(), "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        if (respo.getErrorMsg() != null) {
                            confirmdialog(respo.getErrorMsg(), "0");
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
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later", "0");
            }
        });


    }

    /**
     * Writes myCalendar's date into the field as month, day and two-digit year separated by
     * slashes. Locale.US keeps the output independent of the device locale.
     */
    private void updateLabel(EditText button) {
        String myFormat = "MM/dd/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        button.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Shows the add-money dialog with amount, transaction id and date fields; on submit, only the
     * amount is read.
     */
    private void dialogforPunchCode() {
        final Dialog dialog = new Dialog(CashbackHistoryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) CashbackHistoryActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialogforaddmoney, null, false);
        dialog.setContentView(view);
        // This later call overrides the earlier setCancelable(false), so back or an outside tap
        // closes the dialog.
        dialog.setCancelable(true);

        final EditText et_amount = view.findViewById(R.id.et_amount);
        Button submit = view.findViewById(R.id.btn_submit);
        final EditText txnIdEt = view.findViewById(R.id.et_txnId);

        final EditText etDate = view.findViewById(R.id.etDate);

        // The picker's month and Calendar.MONTH are both zero-based, so the value is stored
        // unchanged.
        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(etDate);
            }

        };

        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CashbackHistoryActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: empty text, then the literal "0", then any other text that
                // Constant.parseAmountOrZero turns into 0; each shows its message beside the field
                // and keeps the dialog open.
                if (et_amount.getText().toString().isEmpty()) {
                    showLeftsideErrorPopup(et_amount, "Please Enter Amount", CashbackHistoryActivity.this);
                } else if (et_amount.getText().toString().equalsIgnoreCase("0")) {
                    showLeftsideErrorPopup(et_amount, "Enter valid amount", CashbackHistoryActivity.this);
                } else if (Constant.parseAmountOrZero(et_amount.getText().toString()) == 0) {
                    showLeftsideErrorPopup(et_amount, "Enter valid amount", CashbackHistoryActivity.this);
                } else {

                    // AMT is stored before the order request because the order callback and every
                    // later wallet record read AMT.
                    AMT = et_amount.getText().toString();
                    getOrderID(new RazorIDPost(et_amount.getText().toString()), et_amount.getText().toString());

                    // The dialog closes as soon as the request is queued; after a failure, the
                    // user starts again from an add-money button.
                    dialog.dismiss();

                }


            }
        });
        dialog.show();

        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Asks the server to create a payment order for the amount. On error "1", the returned order
     * id goes into orderIdPaytm, and a Pending record with no transaction id is sent, which leads
     * on to checkout. Any other reply shows the server message with flag "0".
     */
    private void getOrderID(RazorIDPost post, final String amount) {
        shemerProgress(CashbackHistoryActivity.this);
        RestAdapter.createAPI().createRazorID(post).enqueue(new Callback<RazorIDRespo>() {
            @Override
            public void onResponse(Call<RazorIDRespo> call, Response<RazorIDRespo> response) {
                RazorIDRespo respo = response.body();
                LogCat(new com.google.gson.Gson().toJson(respo));
                if (respo != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    if (respo.getError().equals("1")) {
                        orderIdPaytm = respo.getRazorpayOrderId();
                        addMoneyInWallet((new AddMoneyWalletPost(getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", ""), AMT, "", "Pending",orderIdPaytm)));
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        confirmdialog(respo.getErrorMsg(), "0");
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<RazorIDRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later", "0");
            }
        });
    }

    /**
     * Shows msg in a one-button dialog. Flag "1" also finishes the activity when the button is
     * pressed; any other flag only closes the dialog.
     */
    private void confirmdialog(String msg, final String flag) {
        final Dialog dialog = new Dialog(CashbackHistoryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) CashbackHistoryActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        TextView msgs = view.findViewById(R.id.msg);
        msgs.setText(msg);
        Button submit = view.findViewById(R.id.btn_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag.equals("1")) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();

        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


    }


    /**
     * Offers three redeem routes. The first two open CashRedeemActivity with ComeFrom set to Paytm
     * or Bank and pass redeemMoneyAmt as the withdrawal amount. The cash route asks for
     * confirmation unless that amount is exactly "0".
     */
    private void dialogforOtherOption(String msg) {
        final Dialog dialog = new Dialog(CashbackHistoryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) CashbackHistoryActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialogfor_redeemcash, null, false);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        ImageView paytmTv = view.findViewById(R.id.paytm_tv);
        TextView bankTv = view.findViewById(R.id.bank_tv);
        TextView cashTv = view.findViewById(R.id.cash_tv);
        TextView titleTv = view.findViewById(R.id.title);


        paytmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent openCashRedeemActivity = new Intent(CashbackHistoryActivity.this, CashRedeemActivity.class);
                openCashRedeemActivity.putExtra("ComeFrom", "Paytm");
                openCashRedeemActivity.putExtra("withdrawalAmt", redeemMoneyAmt);
                startActivity(openCashRedeemActivity);
            }
        });

        bankTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openCashRedeemActivity = new Intent(CashbackHistoryActivity.this, CashRedeemActivity.class);
                openCashRedeemActivity.putExtra("ComeFrom", "Bank");
                openCashRedeemActivity.putExtra("withdrawalAmt", redeemMoneyAmt);
                startActivity(openCashRedeemActivity);
                dialog.dismiss();
            }
        });

        cashTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the exact text "0" counts as too low; other text, such as "0.0", goes on to
                // the confirmation dialog.
                if (!redeemMoneyAmt.equals("0")) {
                    dialogforcheckout();
                } else {
                    confirmdialog("Redeem Money is too low", "0");
                }

            }
        });


        dialog.show();

        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


    }


    /**
     * Yes/no confirmation dialog; as shown, each button closes it.
     */
    private void dialogforcheckout() {
        final Dialog dialog = new Dialog(CashbackHistoryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) CashbackHistoryActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.confirmationdialog_chekcout, null, false);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        Button no = view.findViewById(R.id.btn_no);
        Button yes = view.findViewById(R.id.btn_yes);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialog.show();

        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Order id from getOrderID. It is attached to every wallet record, passed as the checkout
     * order, and used as ORDER_ID in the Paytm task.
     */
    String orderIdPaytm="";
    String custIdPaytm = "";

    /**
     * Maps the bundle's STATUS to a wallet record with the bundle's TXNID: TXN_SUCCESS becomes
     * Success, PENDING becomes Pending and TXN_FAILURE becomes Failed. Objects.equals tolerates a
     * missing STATUS, and any other status sends no record.
     */
    @Override
    public void onTransactionResponse(Bundle bundle) {
        Log.d("Checksum ", "Response True " + bundle.toString());
        if (Objects.equals(bundle.getString("STATUS"), "TXN_SUCCESS")) {
            addMoneyInWallet((new AddMoneyWalletPost(getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", ""), AMT, bundle.getString("TXNID"), "Success",orderIdPaytm)));
        }else if (Objects.equals(bundle.getString("STATUS"), "PENDING")){
            addMoneyInWallet((new AddMoneyWalletPost(getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", ""), AMT,bundle.getString("TXNID"), "Pending",orderIdPaytm)));
        }
        else if (Objects.equals(bundle.getString("STATUS"), "TXN_FAILURE")) {
            addMoneyInWallet((new AddMoneyWalletPost(getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", ""), AMT, bundle.getString("TXNID"), "Failed",orderIdPaytm)));
        }
    }

    /**
     * Records the order as Failed with no transaction id, then tells the user.
     */
    @Override
    public void networkNotAvailable() {
        addMoneyInWallet((new AddMoneyWalletPost(getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", ""), AMT, "", "Failed",orderIdPaytm)));
        Toast.makeText(getApplicationContext(), "Network Connection Error: Check Your Internet Connectivity", Toast.LENGTH_LONG).show();
    }

    /**
     * Records Failed, as the other error callbacks do, and appends s to the message.
     */
    @Override
    public void clientAuthenticationFailed(String s) {
        addMoneyInWallet((new AddMoneyWalletPost(getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", ""), AMT, "", "Failed",orderIdPaytm)));
        Toast.makeText(getApplicationContext(), "Authentication Failed: Server error" + s.toString(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void someUIErrorOccurred(String s) {
        addMoneyInWallet((new AddMoneyWalletPost(getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", ""), AMT, "", "Failed",orderIdPaytm)));
        Toast.makeText(getApplicationContext(), "UI Error " + s, Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike the other error callbacks, this one only shows a message and sends no wallet record.
     */
    @Override
    public void onErrorLoadingWebPage(int i, String s, String s1) {
        Toast.makeText(getApplicationContext(), "Unable to load Webpage" + s.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * A back press that cancels the transaction is recorded as Failed.
     */
    @Override
    public void onBackPressedCancelTransaction() {
        addMoneyInWallet((new AddMoneyWalletPost(getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", ""), AMT, "", "Failed",orderIdPaytm)));
        Toast.makeText(getApplicationContext(), "Transaction cancelled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTransactionCancel(String s, Bundle bundle) {
        // Recorded as Failed; the whole bundle is shown in the toast.
        addMoneyInWallet((new AddMoneyWalletPost(getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", ""), AMT, "", "Failed",orderIdPaytm)));
        Toast.makeText(getApplicationContext(), "Transaction Cancelled" + bundle.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Sends a wallet record and picks the next step from the reply. A non-empty order_id opens
     * checkout for AMT. An empty one shows the server message, with flag "1" (finish on close)
     * when error is "1" and "0" otherwise. A null body or a network failure shows a generic
     * message.
     */
    private void addMoneyInWallet(AddMoneyWalletPost post) {
        shemerProgress(this);
        RestAdapter.createAPI().addMoneyInWallet(post).enqueue(new Callback<PaymentRespoNew>() {
            @Override
            public void onResponse(Call<PaymentRespoNew> call, Response<PaymentRespoNew> response) {
                PaymentRespoNew prn = response.body();
                LogCat(new com.google.gson.Gson().toJson(prn));
                if (prn != null) {
                    if (dialogload != null)
                        dialogload.dismiss();
                    if (!prn.getOrder_id().equals("")) {
                        // Checkout takes the amount in the smallest currency unit, so rupees are
                        // multiplied by one hundred: AMT "150" gives 15000.0, passed as the text
                        // "15000.0", and "10.5" gives "1050.0".
                        double doubleAmt=Double.parseDouble(AMT)*100;
                        startPayment(String.valueOf(doubleAmt), orderIdPaytm);
                    } else {
                        if (prn.getError().equals("1"))
                            confirmdialog(prn.getErrorMsg(), "1");
                        else confirmdialog(prn.getErrorMsg(), "0");
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "0");
                    if (dialogload != null)
                        dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(Call<PaymentRespoNew> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
                confirmdialog("Something went wrong, please try again later", "0");
            }
        });
    }

    /**
     * s is the payment id from the checkout. It becomes the transaction id of a Success record; an
     * empty id sends nothing.
     */
    @Override
    public void onPaymentSuccess(String s) {
        if (!s.equals("")) {
            addMoneyInWallet((new AddMoneyWalletPost(getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", ""), AMT, s, "Success",orderIdPaytm)));
        }
    }

    /**
     * Every checkout error, whatever its code, is recorded as Failed with no transaction id.
     */
    @Override
    public void onPaymentError(int i, String s) {
        addMoneyInWallet((new AddMoneyWalletPost(getSharedPreferenceString(CashbackHistoryActivity.this, "CUST_ID", ""), AMT, "", "Failed",orderIdPaytm)));
    }

    /**
     * Builds and shows a shimmer progress dialog that cannot be cancelled and stores it in
     * dialogload, replacing any earlier reference. Only the request callbacks dismiss it, so every
     * path that calls this must end in a dismiss.
     */
    public void shemerProgress(Context mContext) {
        dialogload = new Dialog(mContext);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(view);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Opens the Razorpay checkout for an order created through getOrderID. amount must already be
     * in the smallest currency unit. If building the options or opening checkout throws, the error
     * is only logged, and nothing is shown to the user.
     */
    public void startPayment(String amount, String orderId) {

        final Checkout co = new Checkout();

        co.setKeyID("YOUR_RAZORPAY_KEY_ID");
        co.setImage(R.drawable.walletpng);

        /**
         * Reference to current activity
         */
        final Activity activity = this;

        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Sample Store");
            options.put("description", "Add Money");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("order_id", orderId);
            options.put("currency", "INR");
            options.put("amount", amount);

            // The result comes back later through onPaymentSuccess or onPaymentError on this
            // activity.
            co.open(activity, options);
        } catch (Exception e) {
            Log.e("RazorPay", "Error in starting Razorpay Checkout", e);
        }
    }

    // Fetches a checksum from the server, then starts the Paytm transaction with it.
    public class SendAddedAmountToPaytm extends AsyncTask<ArrayList<String>, Void, String> {
        String url = "https://payments.example/generateChecksum.php";
        /**
         * Built when the task is constructed, so orderIdPaytm must already hold the order id by
         * then; a later change is not picked up.
         */
        String callbackurl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderIdPaytm;
        String CHECKSUMHASH = "";

        @Override
        protected void onPreExecute() {
            shemerProgress(CashbackHistoryActivity.this);
        }

        @Override
        protected String doInBackground(ArrayList<String>... lists) {
            JSONParser jsonParser = new JSONParser(CashbackHistoryActivity.this);
            // The same field values are repeated in the map built in onPostExecute, so a change
            // here needs the same change there.
            String param = "MID=" + Constant.PaytmMerchantID + "&ORDER_ID=" + orderIdPaytm
                    + "&CUST_ID=" + custIdPaytm + "&CALLBACK_URL=" + callbackurl
                    + "&CHANNEL_ID=WAP&TXN_AMOUNT=" + AMT
                    + "&WEBSITE=DEFAULT&INDUSTRY_TYPE_ID=Retail";
            JSONObject jsonObject = jsonParser.makeHttpRequest(url, "POST", param);
            try {
                String checksum;
                if (jsonObject.has("CHECKSUMHASH")) {
                    checksum = jsonObject.getString("CHECKSUMHASH");
                } else {
                    checksum = "";
                }
                // Stored in the field as well as returned, because onPostExecute reads the field
                // rather than its argument.
                CHECKSUMHASH = checksum;
                Log.d("CheckSum Result >>", checksum);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return CHECKSUMHASH;
        }

        /**
         * Back on the main thread: dismisses the progress dialog, then builds the transaction map
         * from the same fields plus the stored checksum and passes an order made from it, with
         * this activity, to the service object. It goes ahead even when the checksum is empty.
         */
        @Override
        protected void onPostExecute(String result) {
            Log.e("Setup Acc ", "Signup Result  " + result);
            if (dialogload != null) {
                dialogload.dismiss();
            }
            com.paytm.pgsdk.e_2 service = com.paytm.pgsdk.e_2.c();
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("MID", Constant.PaytmMerchantID);
            paramMap.put("ORDER_ID", orderIdPaytm);
            paramMap.put("CUST_ID", custIdPaytm);
            paramMap.put("CHANNEL_ID", "WAP");
            paramMap.put("TXN_AMOUNT", AMT);
            paramMap.put("WEBSITE", "DEFAULT");
            paramMap.put("CALLBACK_URL", callbackurl);
            paramMap.put("CHECKSUMHASH", CHECKSUMHASH);
            paramMap.put("INDUSTRY_TYPE_ID", "Retail");
            com.paytm.pgsdk.d_2 order = new com.paytm.pgsdk.d_2(paramMap);
            Log.e("Checksum ", "Param " + paramMap.toString());
            service.g(order, null);
            service.h(CashbackHistoryActivity.this, true, true, CashbackHistoryActivity.this);
        }
    }


}
