/*
 * Shows the logged-in partner's plan history in a vertical list. onCreate attaches
 * HistoryPlanAdapter over planHistoryList, then requests the history right away using the USERID
 * stored in shared preferences. The Retrofit callback copies each returned entry into that same
 * list and notifies the adapter, so the activity and the adapter share one list object. A shimmer
 * dialog from shemerProgress covers the screen until the reply or failure arrives, and
 * confirmdialog reports errors.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.HistoryPlanAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.FetchHistoryPlanRespo;
import com.garbetix.api.Model.PlanHistory;
import com.garbetix.api.PostData.FetchProfilePost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryPlanActivity extends AppCompatActivity {

    ImageView back_btn_history;
    private Dialog dialogload;
    RecyclerView historyPlan_rv;
    HistoryPlanAdapter historyPlanAdapter;
    /**
     * The adapter holds this same list, so it has to be changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<PlanHistory> planHistoryList = new ArrayList<>();

    /**
     * Works like the help screen's message dialog; every call in this class passes flag "0", so
     * its button only dismisses it.
     */
    private void confirmdialog(String messge, String flag) {
        final Dialog dialog = new Dialog(HistoryPlanActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) HistoryPlanActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        TextView msg = contentView.findViewById(R.id.msg);
        msg.setText(messge);
        contentView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag "1" also closes this screen
                if (flag.equals("1")) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }

            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Only error "1" fills the list. Any other code, a null body or a null error code shows the
     * same generic message.
     */
    private void partner_all_plan_history(FetchProfilePost obj) {
        shemerProgress(HistoryPlanActivity.this);
        Call<FetchHistoryPlanRespo> call = RestAdapter.createAPI().partner_all_plan_history(obj);
        call.enqueue(new Callback<FetchHistoryPlanRespo>() {
            @Override
            public void onResponse(Call<FetchHistoryPlanRespo> call, Response<FetchHistoryPlanRespo> response) {
                FetchHistoryPlanRespo obj = response.body();
                String json = new Gson().toJson(obj);
                Constant.LogCat(json);
                if (obj != null && obj.getError() != null) {
                    if (obj.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }

                            // Builds new PlanHistory objects from each returned entry. A null
                            // history list throws here and is caught below, after the progress
                            // dialog has already been dismissed, and leaves the list unchanged.
                            for (int i = 0; i < obj.getPlanHistory().size(); i++) {
                                PlanHistory model = new PlanHistory(obj.getPlanHistory().get(i).getId(),
                                        obj.getPlanHistory().get(i).getPackageName(),
                                        obj.getPlanHistory().get(i).getPackageStartDate(),
                                        obj.getPlanHistory().get(i).getPackageEndtDate(),
                                        obj.getPlanHistory().get(i).getPackageStatus()
                                );
                                planHistoryList.add(model);
                            }

                            // With zero entries the adapter is not notified, the list keeps the
                            // visibility set in the layout, and no message is shown.
                            if (planHistoryList.size() > 0) {
                                historyPlanAdapter.notifyDataSetChanged();
                                historyPlan_rv.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // For a code other than "1", any message from the server is ignored and
                        // the generic text is shown instead.
                        confirmdialog("Something went wrong, please try again later", "0");
                    }
                } else {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    confirmdialog("Something went wrong, please try again later", "0");
                }
            }

            @Override
            public void onFailure(Call<FetchHistoryPlanRespo> call, Throwable t) {

                // On failure only the progress dialog is dismissed, so the list stays empty with
                // no message.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_plan);

        back_btn_history = findViewById(R.id.back_btn_history);
        historyPlan_rv = findViewById(R.id.historyPlan_rv);

        back_btn_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is attached before the request starts, so the callback only has to fill the
        // list and notify.
        LinearLayoutManager manager = new LinearLayoutManager(HistoryPlanActivity.this,  LinearLayoutManager.VERTICAL, false);
        historyPlan_rv.setLayoutManager(manager);
        // The selection callback body is empty, so a tap on an entry leads to nothing in this
        // activity.
        historyPlanAdapter = new HistoryPlanAdapter(HistoryPlanActivity.this, planHistoryList, new HistoryPlanAdapter.PlanHistorySelectListener() {
            @Override
            public void onPlanHistorySelected(int adapterPosition) {

            }
        });
        historyPlan_rv.setAdapter(historyPlanAdapter);

        // USERID defaults to empty when not stored, and the request is sent either way.
        FetchProfilePost obj = new FetchProfilePost(
                SharedPreference.getSharedPreferenceString(HistoryPlanActivity.this, "USERID", "")
        );
        partner_all_plan_history(obj);

    }

    /**
     * Same progress dialog as on the help screen, except that the window is passed through
     * requireNonNull before its first use.
     */
    public void shemerProgress(Context c){
        dialogload = new Dialog(c);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(contentView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerViewContainer = contentView.findViewById(R.id.shimmer_view_container);
        shimmerViewContainer.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
