/*
 * Collects payout details for a withdrawal amount passed in by the caller and submits a
 * reward-withdrawal request to the server. onCreate reads the ComeFrom and withdrawalAmt extras,
 * shows either the mobile-number panel or the bank panel, and wires each submit button to validate
 * its own fields. A valid submit opens a yes/no confirmation dialog, and yes builds a
 * RedeemRewardPost and hands it to get_request_partner_reward_withdraw. That method raises the
 * progress dialog held in the shared dialogload field and enqueues the call; the asynchronous
 * callback dismisses that dialog and reports the server's message through confirmdialog, which can
 * close the screen.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.PostData.RedeemRewardPost;
import com.garbetix.api.RestAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashRedeemActivity extends AppCompatActivity {
    EditText mobile_no;
    Button redeem_btn, redeembank_btn;
    LinearLayout paytm_ll, bank_ll;
    /**
     * Both default to empty so the equals checks in onCreate and in the click handlers have a
     * string to compare when an extra is missing; withdrawalAmt is sent to the server as the same
     * text it arrived as.
     */
    private String comeFrom = "", withdrawalAmt = "";
    /**
     * Written by shemerProgress and dismissed by the request callbacks, which close whichever
     * dialog the field holds when they run.
     */
    private android.app.Dialog dialogload;
    /**
     * Bank-detail inputs, read only when the bank confirmation is accepted, so their text at that
     * moment is what gets sent.
     */
    private EditText et_bankacNo, et_bankAH, et_bankName, et_bankbranch, et_bankifsc;
    ImageView back_btn_runningplan;

    /**
     * Shows a message dialog whose single button depends on nullflag: "1" dismisses it and
     * finishes the activity, and any other value only dismisses it. For example, the withdrawal
     * callback passes "1" when the server's error field is "1" and "0" otherwise.
     */
    private void confirmdialog(String msg, final String nullflag) {
        final android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView =
                inflater.inflate(R.layout.dialog_formsg, null);
        dialog.setContentView(dialogView);
        // This later call overrides the setCancelable(false) above, so a back press or an outside
        // tap closes the dialog without running the button handler, and the activity then stays
        // open even when nullflag is "1".
        dialog.setCancelable(true);
        TextView acnt_resp = (TextView) dialogView.findViewById(R.id.msg);
        acnt_resp.setText(msg);
        Button btn_submit = dialogView.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every caller in this class passes the literal "1" or "0", so nullflag is not
                // null here.
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                    finish();

                } else {
                    dialog.dismiss();

                }
            }
        });

        dialog.show();

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Confirms a bank payout; only the yes button sends a request, and no changes the inputs are
     * made in that case.
     */
    private void dialogforcheckout() {
        final android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView =
                inflater.inflate(R.layout.confirmationdialog_chekcout, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        Button btn_no = dialogView.findViewById(R.id.btn_no);
        Button btn_yes = dialogView.findViewById(R.id.btn_yes);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation is closed before the request starts, so only the progress
                // dialog from shemerProgress stays on screen while the call runs.
                dialog.dismiss();
                // Sends the stored CUST_ID preference (the empty default if it was never saved),
                // withdrawalAmt, the method string "Bank", an empty mobile number and the five
                // bank fields as they read at tap time.
                get_request_partner_reward_withdraw(new RedeemRewardPost(SharedPreference.getSharedPreferenceString(CashRedeemActivity.this, "CUST_ID", ""), withdrawalAmt, "Bank", "", et_bankName.getText().toString(), et_bankifsc.getText().toString(), et_bankbranch.getText().toString(), et_bankAH.getText().toString(), et_bankacNo.getEditableText().toString()));
            }
        });

        dialog.show();

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Same confirmation layout as the bank flow, but yes sends the mobile number with empty
     * strings in place of all five bank values.
     */
    private void dialogforpaytm() {
        final android.app.Dialog dialog = new android.app.Dialog(this);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView =
                inflater.inflate(R.layout.confirmationdialog_chekcout, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        Button btn_no = dialogView.findViewById(R.id.btn_no);
        Button btn_yes = dialogView.findViewById(R.id.btn_yes);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                get_request_partner_reward_withdraw(new RedeemRewardPost(SharedPreference.getSharedPreferenceString(CashRedeemActivity.this, "CUST_ID", ""), withdrawalAmt, "Paytm", mobile_no.getText().toString(), "", "", "", "", ""));


            }
        });

        dialog.show();

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The progress dialog is created before enqueue, so dialogload is set when a callback runs;
     * Retrofit delivers these callbacks on the Android main thread, so they can show dialogs
     * directly. Each confirmed tap starts a new request and a new progress dialog.
     */
    private void get_request_partner_reward_withdraw(RedeemRewardPost rewardPost) {
        shemerProgress(this);
        Call<CommonPostRespo> call = RestAdapter.createAPI().get_request_partner_reward_withdraw(rewardPost);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {

                // Retrofit returns a null body for an unsuccessful status or an empty response,
                // and that case falls to the generic message branch below.
                CommonPostRespo objects = response.body();
                Gson gson = new Gson();
                // Logs the parsed body as JSON through Constant.LogCat; Gson writes a null body as
                // the text null.
                Constant.LogCat(gson.toJson(objects));
                // Three outcomes: error "1" shows the server message and lets its OK close the
                // screen, any other error value shows the message only when one is present and
                // leaves the form open, and a missing body or error field shows a fixed retry
                // message.
                if (objects != null && objects.getError() != null) {
                    if (objects.getError().equals("1")) {
                        // Exceptions thrown while dismissing the progress dialog or showing the
                        // message are printed and do not propagate out of the callback.
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            confirmdialog(objects.getErrorMsg(), "1");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // With an error other than "1" and no message, the progress dialog is
                        // closed and nothing else appears.
                        if (objects.getErrorMsg() != null) {
                            confirmdialog(objects.getErrorMsg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            // On a network or conversion failure only the progress dialog is closed; no message is
            // shown and the entered details stay in the form, so the user can submit again.
            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_transfer);
        redeem_btn = findViewById(R.id.redeem_btn);
        mobile_no = findViewById(R.id.mobile_no);
        paytm_ll = findViewById(R.id.paytm_ll);
        bank_ll = findViewById(R.id.bank_ll);
        et_bankacNo = findViewById(R.id.et_bankacNo);
        et_bankAH = findViewById(R.id.et_bankAH);
        et_bankifsc = findViewById(R.id.et_bankifsc);
        redeembank_btn = findViewById(R.id.redeembank_btn);
        et_bankbranch = findViewById(R.id.et_bankbranch);
        et_bankName = findViewById(R.id.et_bankName);
        back_btn_runningplan = findViewById(R.id.back_btn_runningplan);

        // The extras decide both the visible panel and the amount; if ComeFrom is absent or
        // matches neither value below, both panels keep the visibility set in the layout.
        Intent intent = getIntent();
        if (intent.hasExtra("ComeFrom")) {
            comeFrom = intent.getStringExtra("ComeFrom");
        }
        if (intent.hasExtra("withdrawalAmt")) {
            withdrawalAmt = intent.getStringExtra("withdrawalAmt");
        }
        back_btn_runningplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // comeFrom picks the payout panel: the first value shows the mobile-number panel and hides
        // the bank panel, and "Bank" does the reverse.
        if (comeFrom.equals("Paytm")) {
            paytm_ll.setVisibility(View.VISIBLE);
            bank_ll.setVisibility(View.GONE);
        } else if (comeFrom.equals("Bank")) {
            paytm_ll.setVisibility(View.GONE);
            bank_ll.setVisibility(View.VISIBLE);


        }

        // Checks run in order: an empty mobile number gets an inline error on that field;
        // otherwise an amount of exactly "0" shows "Redeem Amount is too low", while any other
        // text, e.g. "250", opens the confirmation.
        redeem_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mobile_no.getText().toString().isEmpty()) {

                    Constant.showLeftsideErrorPopup(mobile_no, "Please Enter Your Registered Paytm Mobile Number", CashRedeemActivity.this);

                } else {
                    if (!withdrawalAmt.equals("0")) {
                        dialogforpaytm();

                    } else {
                        confirmdialog("Redeem Amount is too low", "0");
                    }

                }
            }
        });
        // Bank fields are checked in the order account number, bank name, IFSC, branch, and only
        // the first empty one gets a popup, so filling it in reveals the next; once all four pass,
        // the same "0" amount rule as the mobile flow applies.
        redeembank_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_bankacNo.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(et_bankacNo, "Please Enter Bank Account Number", CashRedeemActivity.this);

                } else if (et_bankName.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(et_bankName, "Please Enter Bank Name", CashRedeemActivity.this);

                } else if (et_bankifsc.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(et_bankifsc, "Please Enter Bank IFSC Code", CashRedeemActivity.this);

                } else if (et_bankbranch.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(et_bankbranch, "Please Enter Bank Branch Name", CashRedeemActivity.this);

                } else {
                    if (!withdrawalAmt.equals("0")) {
                        dialogforcheckout();

                    } else {
                        confirmdialog("Redeem Amount is too low", "0");
                    }
                }
            }
        });
    }

    /**
     * Builds a full-width progress dialog with a running shimmer animation and stores it in
     * dialogload, replacing any earlier reference; in this class only the request callbacks
     * dismiss it.
     */
    public void shemerProgress(Context context) {
        dialogload = new android.app.Dialog(context);
        dialogload.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progressdialog_lyt, null);
        dialogload.setContentView(dialogView);
        // Non-cancelable, so back press and outside taps do nothing and the screen stays blocked
        // until a callback dismisses the dialog.
        dialogload.setCancelable(false);

        ShimmerFrameLayout shimmerFrameLayout = dialogView.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();

        dialogload.show();

        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
