/*
 * Lists the signed-in customer's recharge history. onCreate wires the back button and a vertical
 * RecyclerView, then requests the history for the customer id kept in shared preferences.
 * getRechargeHistory shows a non-cancelable shimmer dialog before the call and dismisses it in
 * both callbacks. A successful response rebuilds the list and either attaches a fresh adapter or
 * shows the empty-state layout.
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
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.ReHistoryAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.ReHistoryData;
import com.garbetix.api.Model.ReHistoryRespo;
import com.garbetix.api.PostData.CustomerIDPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeHistory extends AppCompatActivity {

    private ImageView back;
    private View no_item_lyt;
    private RecyclerView recharge_rv;
    private ArrayList<ReHistoryData> arrayList = new ArrayList<>();
    private Dialog dialogload;

    /**
     * The dialog cannot be cancelled by the user, so it stays up until one of the two callbacks
     * dismisses it.
     */
    private void getRechargeHistory(CustomerIDPost customerIDPost) {
        showProgress(RechargeHistory.this);
        Call<ReHistoryRespo> get_customer_all_recharge_history = RestAdapter.createAPI().get_customer_all_recharge_history(customerIDPost);
        get_customer_all_recharge_history.enqueue(new Callback<ReHistoryRespo>() {
            @Override
            public void onResponse(Call<ReHistoryRespo> call, Response<ReHistoryRespo> response) {
                ReHistoryRespo reHistoryRespo = response.body();
                Constant.LogCat(new Gson().toJson(reHistoryRespo));

                if (dialogload != null) {
                    dialogload.dismiss();
                }

                // A null body, as Retrofit gives for an unsuccessful HTTP response, closes the
                // dialog but changes no visibility, so the views keep their initial layout state.
                if (reHistoryRespo != null) {

                    // Only an error value of "1" is treated as data. The list is cleared first so
                    // entries from an earlier call are not duplicated, and then each entry is
                    // copied field by field.
                    if (reHistoryRespo.getError().equals("1")) {
                        arrayList.clear();

                        for (int i = 0; i < reHistoryRespo.getAllData().size(); i++) {
                            ReHistoryData reHistoryData = new ReHistoryData(
                                    reHistoryRespo.getAllData().get(i).getId(),
                                    reHistoryRespo.getAllData().get(i).getServiceName(),
                                    reHistoryRespo.getAllData().get(i).getServiceNumber(),
                                    reHistoryRespo.getAllData().get(i).getAmount(),
                                    reHistoryRespo.getAllData().get(i).getOrderId(),
                                    reHistoryRespo.getAllData().get(i).getTxnId(),
                                    reHistoryRespo.getAllData().get(i).getStatus(),
                                    reHistoryRespo.getAllData().get(i).getCreatedAt()
                            );
                            arrayList.add(reHistoryData);
                        }
                        // A new adapter is built on each successful load. An empty result, like
                        // any error value other than "1", hides the list and shows the no-item
                        // layout.
                        if (arrayList.size() > 0) {
                            recharge_rv.setVisibility(View.VISIBLE);
                            no_item_lyt.setVisibility(View.GONE);
                            ReHistoryAdapter reHistoryAdapter = new ReHistoryAdapter(RechargeHistory.this, arrayList);
                            recharge_rv.setAdapter(reHistoryAdapter);
                        } else {
                            recharge_rv.setVisibility(View.GONE);
                            no_item_lyt.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recharge_rv.setVisibility(View.GONE);
                        no_item_lyt.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ReHistoryRespo> call, Throwable t) {
                // On failure, only the dialog is closed, and both views keep their current
                // visibility.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        back = findViewById(R.id.backSS);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        no_item_lyt = findViewById(R.id.no_item_lyt);
        recharge_rv = findViewById(R.id.recharge_h_rv);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(RechargeHistory.this, LinearLayoutManager.VERTICAL, false);
        recharge_rv.setLayoutManager(verticalLayoutManager);
        // The customer id comes from the "CUST_ID" preference, with an empty string passed if it
        // is absent.
        getRechargeHistory(new CustomerIDPost(SharedPreference.getSharedPreferenceString(RechargeHistory.this, "CUST_ID", "")));
    }

    /**
     * Each call replaces dialogload with a new dialog, and the callbacks dismiss whichever dialog
     * the field holds. The window is made transparent so only the inflated layout shows, and the
     * shimmer starts before the dialog appears.
     */
    public void showProgress(Context activity) {
        dialogload = new Dialog(this);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        // requireNonNull throws a NullPointerException here if the dialog has no window.
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View vieww = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(vieww);

        dialogload.setCancelable(false);
        ShimmerFrameLayout container = vieww.findViewById(R.id.shimmer_view_container);
        container.startShimmer();

        dialogload.show();
        // The width is set after show(), so the dialog spans the screen width while its height
        // wraps the content.
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
