/*
 * Shows the signed-in customer's cashback history as a vertical list. onCreate wires the back
 * button and RecyclerView, binds the adapter to walletDatumArrayList, then calls
 * fetch_wallet_amount_request_customer with the stored customer id. That method opens a shimmer
 * loading dialog through shemerProgress and sends the request asynchronously. On a reply it
 * refills the shared list and switches between the list and the empty layout. dialogload links the
 * loader to the response paths, each of which closes it if it is set.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.PartnerwisewalletAdapter;
import com.garbetix.api.Callbacks.AllRequestamount;
import com.garbetix.api.Callbacks.WalletAmtReqRespo;
import com.garbetix.api.Constant;
import com.garbetix.api.PostData.SecreteCodesendPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Callback;
import retrofit2.Response;

public class CustomerCashbackHistory extends AppCompatActivity {


    private ImageView back;

    private PartnerwisewalletAdapter partnerwisewalletAdapter;
    /**
     * Rows shown by the adapter. It is created once here and passed to the adapter in onCreate,
     * and a response clears and refills this same list instead of assigning a new one.
     */
    private ArrayList<AllRequestamount> walletDatumArrayList = new ArrayList<>();
    /**
     * Loading dialog built by shemerProgress. Each fetch replaces it, and every response and
     * failure branch dismisses it when it is non-null.
     */
    private Dialog dialogload;

    private View no_item_lyt;
    private RecyclerView partnerwise_rv;



    /**
     * Shows msg in a transparent, titleless dialog. Both values of actionn only dismiss it. The
     * later setCancelable(true) overrides the earlier false, so back press or an outside touch
     * also closes it.
     */
    private void confirmdialog(String msg, String actionn) {
        final Dialog dialog = new Dialog(CustomerCashbackHistory.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        TextView message=dialogView.findViewById(R.id.msg);
        message.setText(msg);
        Button btn_ok=dialogView.findViewById(R.id.btn_submit);
        btn_ok.setOnClickListener(view -> {
            if (actionn.equals("1")){
                dialog.dismiss();
            }else {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Loads cashback rows for the id carried in based_on_filter. The call runs off the main
     * thread, and Retrofit on Android delivers onResponse or onFailure on the main thread, so the
     * views are updated directly in them.
     */
    private void fetch_wallet_amount_request_customer(SecreteCodesendPost based_on_filter) {
        shemerProgress(CustomerCashbackHistory.this);
        retrofit2.Call<WalletAmtReqRespo> call = RestAdapter.createAPI().cashbackHISTORY(based_on_filter);
        call.enqueue(new Callback<WalletAmtReqRespo>() {
            @Override
            public void onResponse(retrofit2.Call<WalletAmtReqRespo> call, Response<WalletAmtReqRespo> response) {

                WalletAmtReqRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo != null) {
                    // Error "1" marks a successful reply. Any other value goes to the empty-layout
                    // branch below.
                    if (respo.getError().equals("1")) {
                        // Cleared before copying, so a repeated fetch replaces the rows instead of
                        // appending to them.
                        walletDatumArrayList.clear();
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            for (int i = 0; i < respo.getAllRequestamount().size(); i++) {
                                // Each row is rebuilt from these five values only: amount,
                                // transaction id, date, status and cashback id.
                                AllRequestamount walletDatu = new AllRequestamount(respo.getAllRequestamount().get(i).getAmount(),
                                        respo.getAllRequestamount().get(i).getTxnId(),
                                        respo.getAllRequestamount().get(i).getTxnDate(),
                                        respo.getAllRequestamount().get(i).getStatus(),
                                        respo.getAllRequestamount().get(i).getCashback_id());
                                walletDatumArrayList.add(walletDatu);
                            }
                            // The adapter is notified only when at least one row was copied. The
                            // lines after this run either way, so with zero rows the list is still
                            // made visible.
                            if (walletDatumArrayList.size() > 0) {
                                partnerwisewalletAdapter.notifyDataSetChanged();
                            }
                            no_item_lyt.setVisibility(View.GONE);
                            partnerwise_rv.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            // Anything thrown while copying rows is logged and the empty layout
                            // is shown. The loading dialog has already been closed by then.
                            e.printStackTrace();
                            no_item_lyt.setVisibility(View.VISIBLE);
                            partnerwise_rv.setVisibility(View.GONE);
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        no_item_lyt.setVisibility(View.VISIBLE);
                        partnerwise_rv.setVisibility(View.GONE);

                    }

                } else {
                    // A null body, as with a non-2xx reply, gets a generic message. The list and
                    // empty layout keep whatever visibility they had.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<WalletAmtReqRespo> call, Throwable t) {
                // A network or parse failure only closes the loader. No message is shown and the
                // views are left as they are.
                if (dialogload != null) {
                    dialogload.dismiss();
                }            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_cashback_history);


        back = findViewById(R.id.backSS);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        no_item_lyt = findViewById(R.id.no_item_lyt);
        partnerwise_rv = findViewById(R.id.partnerwise_rv);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CustomerCashbackHistory.this, RecyclerView.VERTICAL, false);
        partnerwise_rv.setLayoutManager(layoutManager);
        // The adapter gets the "CASHBACK" label and this activity's list. The selection callback
        // passed here has an empty body.
        partnerwisewalletAdapter = new PartnerwisewalletAdapter("CASHBACK",CustomerCashbackHistory.this, walletDatumArrayList, new PartnerwisewalletAdapter.ReferalHistorySelectListner() {
            @Override
            public void onReferalselect(int pos) {

            }
        });
        partnerwise_rv.setAdapter(partnerwisewalletAdapter);
        // The request is sent as soon as the screen is created. It uses the value stored under
        // "CUST_ID", with "" as the fallback passed to the preference helper.
        fetch_wallet_amount_request_customer(new SecreteCodesendPost(SharedPreference.getSharedPreferenceString(CustomerCashbackHistory.this, "CUST_ID", "")));
    }
    /**
     * Builds a full-width, non-cancelable loading dialog with a running shimmer, shows it and
     * stores it in dialogload so the response handlers can close it. The dialog is created on this
     * activity, and context is used only to get the inflater. Each call makes a new dialog and
     * overwrites the reference.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(CustomerCashbackHistory.this);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = dialogView.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
