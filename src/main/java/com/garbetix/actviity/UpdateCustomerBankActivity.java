/*
 * Lets a customer view and edit the bank account saved for them. On creation the activity wires up
 * its five input fields and requests the profile stored under the CUST_ID preference. A successful
 * reply fills the fields and shows the save button, while a null body, any other error value or a
 * network failure hides it. Saving checks the fields one by one, stops at the first empty one,
 * then posts all five values under the same ID. Both requests share the loading dialog held in
 * dialogload, and each outcome ends in a message dialog whose flag decides whether the screen
 * closes.
 */
package com.garbetix.actviity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Apis;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.CustomerProfileRespo;
import com.garbetix.api.PostData.CustomerBankAcountUpdatePost;
import com.garbetix.api.PostData.FetchProfilePost;
import com.garbetix.api.RestAdapter;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateCustomerBankActivity extends AppCompatActivity {
    private EditText bankName, branchName, AcHNameEt, ifscCodeEt, bankAcNumberEt;
    private Button saveBtn;
    private ImageView back_btn;
    /**
     * Holds the loading dialog most recently created by shemerProgress. Each callback dismisses it
     * only when it is non-null, and each new request overwrites the reference.
     */
    private Dialog dialogload;
    String otp = "ABCD";
    String customerID = "";

    LinearLayout verify_num_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatecustomerbank_activity);
        initView();
    }

    private void initView() {
        bankName = findViewById(R.id.bankName);
        branchName = findViewById(R.id.branchName);
        AcHNameEt = findViewById(R.id.AcHNameEt);
        ifscCodeEt = findViewById(R.id.ifscCodeEt);
        back_btn = findViewById(R.id.back_btn);
        saveBtn = findViewById(R.id.saveBtn);
        bankAcNumberEt = findViewById(R.id.bankAcNumberEt);

        back_btn.setOnClickListener(view -> {
            finish();
        });
        saveBtn.setOnClickListener(view -> {
            // The checks run from account number down to IFSC code and stop at the first empty
            // field, so only one error popup shows at a time. The test is isEmpty, so a field
            // holding only spaces, such as " ", passes.
            if (bankAcNumberEt.getText().toString().isEmpty()) {
                Constant.showLeftsideErrorPopup(bankAcNumberEt, "Please enter Bank Account Number.", UpdateCustomerBankActivity.this);
                return;
            } else if (bankName.getText().toString().isEmpty()) {
                Constant.showLeftsideErrorPopup(bankName, "Please enter Bank Name.", UpdateCustomerBankActivity.this);
                return;
            } else if (branchName.getText().toString().isEmpty()) {
                Constant.showLeftsideErrorPopup(branchName, "Please enter Branch Name.", UpdateCustomerBankActivity.this);
                return;
            } else if (AcHNameEt.getText().toString().isEmpty()) {
                Constant.showLeftsideErrorPopup(AcHNameEt, "Please enter Account Holder Name Name.", UpdateCustomerBankActivity.this);
                return;
            } else if (ifscCodeEt.getText().toString().isEmpty()) {
                Constant.showLeftsideErrorPopup(ifscCodeEt, "Please enter Bank IFSC Code.", UpdateCustomerBankActivity.this);
                return;
            }

            // The argument order here (ID, account number, holder name, bank name, branch, IFSC)
            // differs from the order of the checks above. Each field lines up with the
            // constructor's parameters, so reordering the checks is harmless but reordering these
            // arguments is not.
            customer_bankdata_update(new CustomerBankAcountUpdatePost(SharedPreference.getSharedPreferenceString(UpdateCustomerBankActivity.this, "CUST_ID", ""), bankAcNumberEt.getText().toString(), AcHNameEt.getText().toString(), bankName.getText().toString(), branchName.getText().toString(), ifscCodeEt.getText().toString()));
        });
        // Runs on every creation, so when the reply arrives it overwrites whatever the fields
        // already hold with the server's values.
        fetchCustomerProfile(new FetchProfilePost(SharedPreference.getSharedPreferenceString(UpdateCustomerBankActivity.this, "CUST_ID", "")));
    }

    /**
     * Shows a non-cancelable message dialog whose button behaviour depends on the flag. "12"
     * dismisses the dialog and closes the activity; "1", "2" and any other value only dismiss it.
     * In this class "12" is passed after a successful save, and "0" or "1" otherwise.
     */
    private void confirmdialog(String msg, final String nullflag) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View vi = li.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(vi);
        dialog.setCancelable(false);

        TextView tv_msg = vi.findViewById(R.id.msg);
        tv_msg.setText(msg);

        Button btn_submit = vi.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (nullflag.equals("1")) {
                    dialog.dismiss();


                } else if (nullflag.equals("2")) {
                    dialog.dismiss();


                } else if (nullflag.equals("12")) {
                    dialog.dismiss();
                    finish();


                } else {
                    dialog.dismiss();

                }
            }
        });

        dialog.show();
        // The size is set after show(), which makes the dialog window only as large as its
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void customer_bankdata_update(CustomerBankAcountUpdatePost customerBankAcountUpdatePost) {
        // A fresh loading dialog is shown before the call is queued; every branch of both
        // callbacks dismisses it.
        shemerProgress(UpdateCustomerBankActivity.this);
        Apis apis = RestAdapter.createAPI();
        Call<CommonPostRespo> requestCall = apis.customer_bankdata_update(customerBankAcountUpdatePost);
        requestCall.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {

                // The body is null for unsuccessful HTTP codes. Gson turns null into the text
                // "null", so that is what gets logged in that case.
                final CommonPostRespo resp = response.body();
                Gson gson = new Gson();
                String json = gson.toJson(resp);
                Constant.LogCat(json);

                // An error value of "1" counts as success. The loading dialog is dismissed and the
                // server message is shown with flag "12", so tapping the button closes the screen.
                // Any other value shows the message with flag "0" and leaves the form open for
                // another try.
                if (resp != null && resp.getError() != null) {
                    if (resp.getError().equals("1")) {

                        try {

                            if (dialogload != null) {
                                dialogload.dismiss();
                            }

                            confirmdialog(resp.getErrorMsg(), "12");


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        confirmdialog(resp.getErrorMsg(), "0");
                    }
                } else {
                    // Covers a null body or a missing error field. A generic message is shown with
                    // flag "1", which only dismisses.
                    UpdateCustomerBankActivity.this.confirmdialog("Something went wrong, please try again later", "1");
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
                UpdateCustomerBankActivity.this.confirmdialog("Something went wrong, please try again later", "1");

            }
        });

    }

    private void fetchCustomerProfile(FetchProfilePost customerDetailsPost) {
        shemerProgress(UpdateCustomerBankActivity.this);
        Apis apis = RestAdapter.createAPI();
        // Fetches the saved profile so the form can start pre-filled; the save button's visibility
        // depends on how this ends.
        Call<CustomerProfileRespo> requestCall = apis.fetch_customer_profile(customerDetailsPost);
        requestCall.enqueue(new Callback<CustomerProfileRespo>() {
            @Override
            public void onResponse(Call<CustomerProfileRespo> call, Response<CustomerProfileRespo> response) {

                CustomerProfileRespo resp = response.body();
                Gson gson = new Gson();
                String json = gson.toJson(resp);
                Constant.LogCat(json);
                if (resp != null) {
                    // On "1" the fields are filled from the reply and the method returns before
                    // the line that hides the save button. The button is made visible before the
                    // fields are set, so it stays visible even if setting a field throws.
                    if (resp.getError().equals("1")) {

                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            saveBtn.setVisibility(View.VISIBLE);
                            bankAcNumberEt.setText(resp.getBankAcNo());
                            bankName.setText(resp.getBankName());
                            branchName.setText(resp.getBankBranch());
                            AcHNameEt.setText(resp.getBankHolderName());
                            ifscCodeEt.setText(resp.getBankIfsc());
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
                    UpdateCustomerBankActivity.this.confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }

                }
                // Reached for a null body or any error other than "1". onFailure never gets here,
                // so it hides the button itself after a network failure.
                saveBtn.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CustomerProfileRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                UpdateCustomerBankActivity.this.confirmdialog("Something went wrong, please try again later", "1");
                saveBtn.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Builds a non-cancelable, untitled loading dialog with a running shimmer animation, shows it
     * across the full width at content height, and stores it in dialogload where the request
     * callbacks find it.
     */
    public void shemerProgress(Context ctx) {

        dialogload = new Dialog(ctx);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View vi = li.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(vi);
        dialogload.setCancelable(false);

        ShimmerFrameLayout shimmerFrameLayout = vi.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

}
