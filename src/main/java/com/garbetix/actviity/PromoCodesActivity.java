/*
 * Lets the user pick a coupon for a package and hands the choice back to the calling activity.
 * initView reads the package_id extra, attaches an adapter backed by allCoupenList, then posts the
 * stored USERID and that package id to the coupon endpoint. The response callback appends coupons
 * to the same list object the adapter holds and notifies it. Tapping a row sets a RESULT_OK result
 * carrying that coupon's id, code and percent amount, then finishes the activity.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.PromoCodeRVAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllCoupen;
import com.garbetix.api.Model.CoupenCodeRespo;
import com.garbetix.api.PostData.FetchcoupencodePost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picker activity, meant to be started for a result, that returns the chosen coupon.
 */
public class PromoCodesActivity extends AppCompatActivity {

    /**
     * The adapter holds this same list object, so coupons appended here appear once
     * notifyDataSetChanged is called; it is never cleared.
     */
    private List<AllCoupen> allCoupenList = new ArrayList<>();
    private Dialog dialogload;
    /**
     * Stays null when the launching intent has no package_id, and null is then posted with the
     * request.
     */
    private String planid;
    private RecyclerView promo_rv;

    private PromoCodeRVAdapter promoCodeRVAdapter;

    /**
     * Shows a one-button message dialog; with either nullflag value the button only dismisses it,
     * and the activity stays open.
     */
    private void confirmdialog(String edtmsg, final String nullflag) {
        final Dialog dialog = new Dialog(PromoCodesActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) PromoCodesActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogLayout);
        // Overrides the earlier setCancelable(false), so back or an outside tap can also close
        // this dialog.
        dialog.setCancelable(true);
        TextView msg = dialogLayout.findViewById(R.id.msg);
        msg.setText(edtmsg);

        Button btn_submit = dialogLayout.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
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
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_codes);
        initView();
    }

    /**
     * Reads the launch extra before building the request, because getcoupenCode is called at the
     * end of this method with planid.
     */
    private void initView() {
        Intent intent = getIntent();
        if (intent.hasExtra("package_id")) {
            planid = intent.getStringExtra("package_id");
        }
        promo_rv = findViewById(R.id.promo_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        promo_rv.setLayoutManager(linearLayoutManager);
        // Row taps arrive with the adapter position, which indexes allCoupenList directly.
        promoCodeRVAdapter = new PromoCodeRVAdapter(this, allCoupenList, new PromoCodeRVAdapter.PromoCodeSelectedListener() {
            @Override
            public void onpromocodeSelect(int pos) {
                Intent intent = new Intent();
                intent.putExtra("promo_id", allCoupenList.get(pos).getId());
                intent.putExtra("promo_code",allCoupenList.get(pos).getCoupenCode());
                intent.putExtra("promo_percent",allCoupenList.get(pos).getCoupenPerAmount());
                // locationSelect is always "1" in this result; the caller reads it alongside the
                // coupon extras.
                intent.putExtra("locationSelect","1");
                // The result is set before finish() so the caller receives these extras with
                // RESULT_OK.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        promo_rv.setAdapter(promoCodeRVAdapter);
        // Uses the "USERID" preference key, defaulting to "" when nothing is stored.
        getcoupenCode(new FetchcoupencodePost(SharedPreference.getSharedPreferenceString(
                this, "USERID", ""), planid));
    }

    private void getcoupenCode(FetchcoupencodePost fetchcoupencodePost) {
        // The loader is shown before the request is enqueued and dismissed on every callback path
        // below.
        shemerProgress(this);
        Call<CoupenCodeRespo> getSupportCall = RestAdapter.createAPI().getCoupenCode(fetchcoupencodePost);
        getSupportCall.enqueue(new Callback<CoupenCodeRespo>() {
            @Override
            public void onResponse(Call<CoupenCodeRespo> call, Response<CoupenCodeRespo> response) {
                CoupenCodeRespo usefullLinkModels = response.body();
                Gson gson = new Gson();
                String json = gson.toJson(usefullLinkModels);
                Constant.LogCat(json);
                // Both the body and its error field must be non-null, or the generic message
                // branch runs.
                if (usefullLinkModels != null && usefullLinkModels.getError() != null) {
                    // Only an error value of "1" leads to coupons being copied into the list.
                    if (usefullLinkModels.getError().equals("1")) {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // Any exception while copying, such as a null coupon list, is printed and
                        // the screen keeps whatever the list already held.
                        try {
                            for (int i = 0; i < usefullLinkModels.getAllCoupen().size(); i++) {
                                AllCoupen planLists = new AllCoupen(usefullLinkModels.getAllCoupen().get(i).getId(),
                                        usefullLinkModels.getAllCoupen().get(i).getCoupenCode(),
                                        usefullLinkModels.getAllCoupen().get(i).getCoupenPerAmount());
                                allCoupenList.add(planLists);
                            }
                            // With no coupons the adapter is not notified and the list stays as it
                            // was.
                            if (allCoupenList.size() > 0) {
                                promoCodeRVAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // The server message is shown with flag "0", which leaves the activity
                        // open.
                        if (usefullLinkModels.getErrorMsg() != null) {
                            confirmdialog(usefullLinkModels.getErrorMsg(), "0");
                        }
                    }
                } else {
                    // Flag "1" here still only dismisses the dialog, because this class's
                    // confirmdialog treats both flag values alike.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CoupenCodeRespo> call, Throwable t) {
                // Network failure closes the loader with no message, leaving an empty list on a
                // first load.
                if (dialogload != null) {
                    dialogload.dismiss();
                }

            }
        });

    }

    /**
     * Builds and shows a new non-cancelable full-width shimmer loader and stores it in dialogload
     * for the callbacks to dismiss.
     */
    public void shemerProgress(final Context context) {

        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogLayout);
        dialogload.setCancelable(false);
        ShimmerFrameLayout mShimmerViewContainer = dialogLayout.findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    }

}
