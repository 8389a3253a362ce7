/*
 * Shows a vendor's settlement history and lets them ask for a payout of their settlement amount.
 * onCreate starts three Retrofit calls at once, each using the stored USERID. The profile call
 * sends the user to the bank-detail screen when no account number is set, the amount call stores
 * the total in S_AMT, and the history call fills the RecyclerView or shows the empty layout. The
 * request button appears only when the shared Constant flag is "1" and opens a dialog that posts
 * S_AMT. Responses arrive in any order, so S_AMT stays 0 until the amount call succeeds.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.SettlementAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.FetchProfileRespo;
import com.garbetix.api.Model.GetAMTSettlementRespo;
import com.garbetix.api.Model.SettlementArray;
import com.garbetix.api.Model.SettlementHistoryRespo;
import com.garbetix.api.PostData.FetchProfilePost;
import com.garbetix.api.PostData.GetVendorOfferPost;
import com.garbetix.api.RestAdapter;
import com.garbetix.api.SendSettlementReqPost;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettlementScreen extends AppCompatActivity {
    private CardView requestMoneyBTN;
    /**
     * Rebuilt from scratch on every successful history response and passed to a new
     * SettlementAdapter, so old rows never linger.
     */
    private ArrayList<SettlementArray> arrayList;
    private RecyclerView settlementRecycler;
    /**
     * Current loading dialog, set by shemerProgress and dismissed in the history and request
     * callbacks; null-checked because the profile and amount calls never create one.
     */
    private Dialog dialogload;
    /**
     * Settlement total from the server; remains 0 until getSettlementAmount sees error value "1",
     * and is both shown in and sent by the payout dialog.
     */
    private int S_AMT=0;
    /**
     * Empty-state layout, shown in place of the recycler when history has no rows or the call
     * fails.
     */
    private View noItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_screen);
        requestMoneyBTN = findViewById(R.id.requestMoneyBTN);
        ImageView back = findViewById(R.id.backSS);
        noItem = findViewById(R.id.no_item_lyt);
        settlementRecycler = findViewById(R.id.settlementRecycler);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        settlementRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The profile, amount and history requests all start here without waiting on each other;
        // each reads USERID from shared preferences and falls back to an empty string.
        fetchProfile(new FetchProfilePost(SharedPreference.getSharedPreferenceString(this,
                "USERID", "")));
        getSettlementAmount(new GetVendorOfferPost(SharedPreference.getSharedPreferenceString(SettlementScreen.this, "USERID", "")));
        getSettlementHistory(new GetVendorOfferPost(SharedPreference.getSharedPreferenceString(SettlementScreen.this, "USERID", "")));
        Log.e("dfdfbbbffzb", Constant.IS_SETTLEMENT_OPENFROVENDOR);
        // Visibility comes from a static flag written elsewhere, so it reflects whichever screen
        // last set it; only the exact string "1" shows the button.
        if (Constant.IS_SETTLEMENT_OPENFROVENDOR.equals("1"))
            requestMoneyBTN.setVisibility(View.VISIBLE);
        else
            requestMoneyBTN.setVisibility(View.GONE);
        requestMoneyBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogForSettlement();
            }
        });
    }

    /**
     * Shows a non-cancelable message whose OK action depends on nullflag: "1" closes the dialog
     * and this screen, "10" also opens VendorBankDetail before finishing, and any other value only
     * closes the dialog. A missing bank account passes "10", so OK leads to the bank form and this
     * screen is gone afterwards.
     */
    private void confirmdialog(String msg, final String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogueView = factory.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogueView);
        dialog.setCancelable(false);

        TextView tv_msg = dialogueView.findViewById(R.id.msg);
        Button btn_submit = dialogueView.findViewById(R.id.btn_submit);
        tv_msg.setText(msg);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The nested checks let "1" and "10" fall through to the finish below; every other
                // value returns early.
                if (!nullflag.equals("1")) {
                    if (!nullflag.equals("10")) {
                        dialog.dismiss();
                        return;
                    } else {
                        Intent intent = new Intent(SettlementScreen.this, VendorBankDetail.class);
                        startActivity(intent);
                    }
                }
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Builds the payout dialog with the amount filled from S_AMT and disabled, so the user can
     * only confirm the current full amount, not edit it. Unlike the message dialogs, it is
     * cancelable.
     */
    private void dialogForSettlement(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogueView = factory.inflate(R.layout.dialogforaddmoney_req, null, false);
        dialog.setContentView(dialogueView);
        dialog.setCancelable(true);

        EditText et_amount = dialogueView.findViewById(R.id.et_amount);
        Button btn_submit = dialogueView.findViewById(R.id.btn_submit);
        et_amount.setText(""+S_AMT);
        et_amount.setEnabled(false);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads S_AMT when tapped and sends it as a decimal string, for example 1500
                // becomes "1500"; the input dialog closes at once and the loader from
                // sendSettlementRequest covers the wait.
                sendSettlementRequest(new SendSettlementReqPost(
                                SharedPreference.getSharedPreferenceString(SettlementScreen.this, "USERID", ""),
                                S_AMT+""
                        )
                );
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }


    /**
     * Used only to detect a missing bank account; failures and other error values produce nothing
     * on screen.
     */
    private void fetchProfile(FetchProfilePost fetchProfilePost) {
        RestAdapter.createAPI().fetchProfile(fetchProfilePost).enqueue(new Callback<FetchProfileRespo>() {
            @Override
            public void onResponse(Call<FetchProfileRespo> call, Response<FetchProfileRespo> response) {
                FetchProfileRespo fetchProfileRespo = response.body();
                Constant.LogCat(new Gson().toJson(fetchProfileRespo));
                // Both the body and its error field are checked before equals, since Retrofit
                // yields a null body for non-2xx responses.
                if (fetchProfileRespo != null && fetchProfileRespo.getError() != null) {

                    if (fetchProfileRespo.getError().equals("1")) {

                        // Any exception here, such as a null account number, is printed and no
                        // dialog is shown.
                        try {

                            if (fetchProfileRespo.getBankAcNo().equals("")){
                                confirmdialog("Please Update Your Bank Detail", "10");
                            }



                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<FetchProfileRespo> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the settlement total on error value "1"; any other value shows the server message,
     * and a null body or network failure shows a generic one, all with flag "0" so the screen
     * stays open.
     */
    private void getSettlementAmount(GetVendorOfferPost getVendorOfferPost){
        RestAdapter.createAPI().getSettlementAmount(getVendorOfferPost).enqueue(new Callback<GetAMTSettlementRespo>() {
            @Override
            public void onResponse(Call<GetAMTSettlementRespo> call, Response<GetAMTSettlementRespo> response) {
                GetAMTSettlementRespo getAMTSettlementRespo = response.body();
                Constant.LogCat(new Gson().toJson(getAMTSettlementRespo));
                if (getAMTSettlementRespo!=null) {

                    if (getAMTSettlementRespo.getError().equals("1")) {
                        S_AMT = getAMTSettlementRespo.getTotalSell();

                    } else {
                        confirmdialog(getAMTSettlementRespo.getErrorMsg(), "0");
                    }
                }else {
                    confirmdialog( "Something went wrong, please try again later", "0");
                }
            }

            @Override
            public void onFailure(Call<GetAMTSettlementRespo> call, Throwable t) {
                confirmdialog( "Something went wrong, please try again later", "0");
            }
        });
    }

    /**
     * Shows the shimmer loader, then maps each server row into a SettlementArray of id, amount,
     * status and data for the adapter.
     */
    private void getSettlementHistory(GetVendorOfferPost getVendorOfferPost){
        shemerProgress(SettlementScreen.this);
        RestAdapter.createAPI().getSettlementHistory(getVendorOfferPost).enqueue(new Callback<SettlementHistoryRespo>() {
            @Override
            public void onResponse(Call<SettlementHistoryRespo> call, Response<SettlementHistoryRespo> response) {
                SettlementHistoryRespo settlementDetailRespo = response.body();
                Constant.LogCat(new Gson().toJson(settlementDetailRespo));
            if (settlementDetailRespo!=null) {

                if (settlementDetailRespo.getError().equals("1")) {


                    try {

                        arrayList = new ArrayList<>();
                        // The loader is closed before parsing, so an exception in the loop leaves
                        // no dialog open but also leaves the views as they were.
                        if (dialogload != null)
                            dialogload.dismiss();
                        for (int i=0; i<settlementDetailRespo.getData().size(); i++){
                            SettlementArray offerZoneDatum = new SettlementArray(
                                    settlementDetailRespo.getData().get(i).getId(),
                                    settlementDetailRespo.getData().get(i).getAmount(),
                                    settlementDetailRespo.getData().get(i).getStatus(),
                                    settlementDetailRespo.getData().get(i).getData()
                            );
                            arrayList.add(offerZoneDatum);
                        }
                        // A successful response with zero rows is handled like an error response:
                        // empty layout shown, recycler hidden.
                        if (arrayList.size() > 0) {
                            noItem.setVisibility(View.GONE);
                            settlementRecycler.setVisibility(View.VISIBLE);
                            SettlementAdapter adapter = new SettlementAdapter(SettlementScreen.this, arrayList);
                            settlementRecycler.setAdapter(adapter);
                        } else {

                            noItem.setVisibility(View.VISIBLE);
                            settlementRecycler.setVisibility(View.GONE);

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    if (dialogload!=null)
                        dialogload.dismiss();
                    noItem.setVisibility(View.VISIBLE);
                    settlementRecycler.setVisibility(View.GONE);
                }
            }else {
                // A null body also gets a message dialog, whereas the network failure path below
                // only closes the loader.
                confirmdialog( "Something went wrong, please try again later", "0");
                if (dialogload!=null)
                    dialogload.dismiss();
                noItem.setVisibility(View.VISIBLE);
                settlementRecycler.setVisibility(View.GONE);
            }
            }

            @Override
            public void onFailure(Call<SettlementHistoryRespo> call, Throwable t) {
                if (dialogload!=null)
                    dialogload.dismiss();
            }
        });
    }

    /**
     * Posts the payout request behind the loading dialog. On error value "1" the server message is
     * shown with flag "1", so OK closes this screen; otherwise the message dialog only closes
     * itself.
     */
    private void sendSettlementRequest(SendSettlementReqPost settlementReq){
        shemerProgress(SettlementScreen.this);
        RestAdapter.createAPI().sendSettlementRequest(settlementReq).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo getAMTSettlementRespo = response.body();
                Constant.LogCat(new Gson().toJson(getAMTSettlementRespo));
                if (getAMTSettlementRespo!=null){
                    if (dialogload!=null)
                        dialogload.dismiss();
                    if (getAMTSettlementRespo.getError().equals("1")){
                        confirmdialog(getAMTSettlementRespo.getErrorMsg(), "1");

                    }else {
                        confirmdialog(getAMTSettlementRespo.getErrorMsg(), "0");
                        if (dialogload!=null)
                            dialogload.dismiss();
                    }
                }else {
                    confirmdialog( "Something went wrong, please try again later", "0");
                    if (dialogload!=null)
                        dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                // A network failure only removes the loader; the user sees no message.
                if (dialogload!=null)
                    dialogload.dismiss();
            }
        });
    }

    /**
     * Creates, stores and shows a full-width, non-cancelable shimmer dialog; callers must dismiss
     * dialogload on each callback path or it stays on screen.
     */
    public void shemerProgress(Context mContext) {
        dialogload = new Dialog(mContext);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);       // Dialog won't be cancelable
        dialogload.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        LayoutInflater factory = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogueView = factory.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogueView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = dialogueView.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT  , WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
