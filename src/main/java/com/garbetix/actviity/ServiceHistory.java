/*
 * Loads the current customer's past submissions for the service in Constant.ALLSERVICE and lists
 * them, or shows a no-item view instead. onCreate builds a ServiceHisPost from the stored CUST_ID
 * and the service id and calls fetchServiceHistory. That method shows the shimmer dialog, keeps
 * the Retrofit call in serviceHisRespoCall and fills the RecyclerView from the callback. onDestroy
 * uses that field to cancel a request that is still running, and it closes the progress dialog.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.garbetix.adapter.ServiceHistoryAdapter;
import com.garbetix.api.Apis;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.ServiceHisArray;
import com.garbetix.api.Model.ServiceHisRespo;
import com.garbetix.api.RestAdapter;
import com.garbetix.api.ServiceHisPost;

import java.util.ArrayList;

import retrofit2.Response;

public class ServiceHistory extends AppCompatActivity {

    ImageView back;
    /**
     * Rebuilt on each response whose error field is "1", then handed to the adapter.
     */
    ArrayList<ServiceHisArray> arrayList;
    RecyclerView serviceHistoryRecyclerView;
    Dialog dialogload;
    View noItem;
    /**
     * Kept so onDestroy can cancel it.
     */
    retrofit2.Call<ServiceHisRespo> serviceHisRespoCall;

    /**
     * Shows msg in a dialog that the back key can close, since the later setCancelable(true) wins.
     * Pressing OK only dismisses the dialog for either flag value.
     */
    private void confirmdialog(String msg, final String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialoglay = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialoglay);
        dialog.setCancelable(true);

        TextView msgTV = dialoglay.findViewById(R.id.msg);
        Button okBUtton = dialoglay.findViewById(R.id.btn_submit);

        msgTV.setText(msg);

        okBUtton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void fetchServiceHistory(ServiceHisPost serviceHisPost) {
        shemerProgress(this);
        Apis api = RestAdapter.createAPI();
        // The call is stored before enqueue, so onDestroy can cancel it while it is in flight.
        serviceHisRespoCall = api.getServiceHistory(serviceHisPost);
        serviceHisRespoCall.enqueue(new retrofit2.Callback<ServiceHisRespo>() {
            @Override
            public void onResponse(retrofit2.Call<ServiceHisRespo> call, Response<ServiceHisRespo> response) {
                final ServiceHisRespo serviceHisRespo = response.body();
                // Logs the parsed body as JSON through Constant.LogCat. A null body logs as
                // "null".
                Constant.LogCat(new Gson().toJson(serviceHisRespo));
                if (serviceHisRespo != null) {
                    // Only an error field of "1" is treated as a list to show. Other values show
                    // the no-item view.
                    if (serviceHisRespo.getError().equals("1")) {

                        try {
                            arrayList = new ArrayList<>();
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            // Copies the amount, number, cashback and upload date of each entry
                            // into a ServiceHisArray, so three entries yield three rows in the
                            // same order. A failure inside the loop is only printed. In that case
                            // the views keep their previous state, and the progress dialog is
                            // already closed.
                            for (int i=0;i<serviceHisRespo.getServiceData().size();i++){
                                ServiceHisArray serviceHisArray = new ServiceHisArray(serviceHisRespo.getServiceData().get(i).getAmount(),
                                        serviceHisRespo.getServiceData().get(i).getServiceTypeNumber(),
                                        serviceHisRespo.getServiceData().get(i).getCashbackAmount(),
                                        serviceHisRespo.getServiceData().get(i).getUploadDate());

                                arrayList.add(serviceHisArray);
                            }

                            // An empty list shows noItem instead of an empty RecyclerView.
                            if (arrayList.size() > 0) {
                                noItem.setVisibility(View.GONE);
                                serviceHistoryRecyclerView.setVisibility(View.VISIBLE);
                                ServiceHistoryAdapter serviceHistoryAdapter = new ServiceHistoryAdapter(ServiceHistory.this, arrayList);
                                serviceHistoryRecyclerView.setAdapter(serviceHistoryAdapter);

                            } else {
                                noItem.setVisibility(View.VISIBLE);
                                serviceHistoryRecyclerView.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        noItem.setVisibility(View.VISIBLE);
                        serviceHistoryRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // A null body, which Retrofit returns for an unsuccessful HTTP status, shows a
                    // generic message above the no-item view.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    noItem.setVisibility(View.VISIBLE);
                    serviceHistoryRecyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(retrofit2.Call<ServiceHisRespo> call, Throwable t) {
                // A network failure only closes the progress dialog. The list and no-item views
                // are not changed.
                if (dialogload != null) {
                    dialogload.dismiss();
                }

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_history);

        back = findViewById(R.id.backSS);
        serviceHistoryRecyclerView = findViewById(R.id.serviceHistoryRecyclerView);
        noItem = findViewById(R.id.no_item_lyt);

        // Vertical and not reversed, so rows appear in the order the server sent them.
        serviceHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // A missing CUST_ID is sent as an empty string.
        fetchServiceHistory(new ServiceHisPost(SharedPreference.getSharedPreferenceString(ServiceHistory.this, "CUST_ID", ""),
                Constant.ALLSERVICE.getServiceId()));

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a request that is still running when the page closes.
        if (serviceHisRespoCall != null) {
            serviceHisRespoCall.cancel();
        }
        // Dismissing here keeps the progress dialog from outliving the activity window.
        if (dialogload != null) {
            dialogload.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Same shimmer dialog as on the detail page. It is non-cancelable, stored in dialogload and
     * closed by the callbacks or by onDestroy.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialoglay = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialoglay);
        dialogload.setCancelable(false);

        ShimmerFrameLayout shimmerFrameLayout = dialoglay.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}
