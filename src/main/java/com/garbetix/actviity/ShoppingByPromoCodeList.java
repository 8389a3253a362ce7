/*
 * Lists the customer's shopping records tied to one promo code, which arrives through the PROMOID
 * extra. onCreate builds a request from the stored CUST_ID, three empty fields and the promo.
 * customer_cashback_earned_redeemed_by_promo then shows a shimmer loader, posts the request and
 * copies each returned shopping row into shoppingDatumArrayList for CustomerCashBackAdapter. An
 * error value other than "1" shows the empty layout and a null body shows a message dialog; each
 * response path closes the loader through the shared dialogload field.
 */
package com.garbetix.actviity;

import android.annotation.SuppressLint;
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
import com.garbetix.adapter.CustomerCashBackAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CustomerCashbackEarnedRespo;
import com.garbetix.api.Model.ShoppingDatum;
import com.garbetix.api.PostData.CustomerCashbackEarnedPostPROMO;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingByPromoCodeList extends AppCompatActivity {

    private RecyclerView cashBackEarned_rv;
    /**
     * Reused across responses, and cleared before each refill so rows are never duplicated.
     */
    private ArrayList<ShoppingDatum> shoppingDatumArrayList = new ArrayList<>();
    private View no_item_lyt;
    private ImageView back;
    private Dialog dialogload;
    /**
     * Stays empty when the intent carries no extras; Bundle.getString returns null when extras
     * exist but hold no PROMOID.
     */
    private String promo = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_by_promo_code_list);
        if (getIntent().getExtras() != null) {
            promo = getIntent().getExtras().getString("PROMOID");
        }


        back = findViewById(R.id.backSS);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        no_item_lyt = findViewById(R.id.no_item_lyt);
        cashBackEarned_rv = findViewById(R.id.cashBackEarned_rvN);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        cashBackEarned_rv.setLayoutManager(linearLayoutManager);
        // The three empty strings fill the request's other fields; only the customer id and promo
        // carry values.
        customer_cashback_earned_redeemed_by_promo(new CustomerCashbackEarnedPostPROMO
                (
                        SharedPreference.getSharedPreferenceString(this, "CUST_ID", ""),
                        "",
                        "",
                        "",
                        promo
                ));
    }


    /**
     * Runs one request; call it only after the views are bound, since the callback touches the
     * recycler and the empty layout.
     */
    private void customer_cashback_earned_redeemed_by_promo(CustomerCashbackEarnedPostPROMO customerCashbackEarnedPostPROMO) {
        shemerProgress(ShoppingByPromoCodeList.this);
        RestAdapter.createAPI().customer_cashback_earned_redeemed_by_promo(customerCashbackEarnedPostPROMO).enqueue(new Callback<CustomerCashbackEarnedRespo>() {
            @Override
            public void onResponse(Call<CustomerCashbackEarnedRespo> call, Response<CustomerCashbackEarnedRespo> response) {
                CustomerCashbackEarnedRespo customerCashbackEarnedRespo = response.body();
                Constant.LogCat(new Gson().toJson(customerCashbackEarnedRespo));
                // A null body, as Retrofit gives for non-2xx responses, or a null error field both
                // go to the generic message branch.
                if (customerCashbackEarnedRespo != null && customerCashbackEarnedRespo.getError()!=null) {

                    if (customerCashbackEarnedRespo.getError().equals("1")) {

                        try {

                            // Closed before parsing so an exception in the loop cannot leave the
                            // loader showing.
                            if (dialogload != null)
                                dialogload.dismiss();

                            shoppingDatumArrayList.clear();
                            // Each row is copied field by field into a new ShoppingDatum, twelve
                            // values in constructor order; a null shopping list throws here, and
                            // the exception is caught and printed.
                            for (int i = 0; i < customerCashbackEarnedRespo.getShoppingData().size(); i++) {
                                ShoppingDatum cashBackData = new ShoppingDatum(customerCashbackEarnedRespo.getShoppingData().get(i).getId(),
                                        customerCashbackEarnedRespo.getShoppingData().get(i).getPartnerName(),
                                        customerCashbackEarnedRespo.getShoppingData().get(i).getShoppingDate(),
                                        customerCashbackEarnedRespo.getShoppingData().get(i).getShoppingAmount(),
                                        customerCashbackEarnedRespo.getShoppingData().get(i).getCashbackAdjustedAmount(),
                                        customerCashbackEarnedRespo.getShoppingData().get(i).getNetCollectableAmount(),
                                        customerCashbackEarnedRespo.getShoppingData().get(i).getCashbackPer(),
                                        customerCashbackEarnedRespo.getShoppingData().get(i).getCashbackAmount(),
                                        customerCashbackEarnedRespo.getShoppingData().get(i).getWalletAmount(),
                                        customerCashbackEarnedRespo.getShoppingData().get(i).getPartner_mobile_number(),
                                        customerCashbackEarnedRespo.getShoppingData().get(i).getPromo_discount(),
                                        customerCashbackEarnedRespo.getShoppingData().get(i).getRemark()

                                );

                                shoppingDatumArrayList.add(cashBackData);
                            }


                            // With zero rows nothing changes here, so the views keep their
                            // layout-defined visibility.
                            if (shoppingDatumArrayList.size() > 0) {
                                // The selection callback is empty, so tapping a row does nothing
                                // on this screen.
                                CustomerCashBackAdapter adapter = new CustomerCashBackAdapter(ShoppingByPromoCodeList.this, shoppingDatumArrayList, new CustomerCashBackAdapter.ReferalHistorySelectListner() {
                                    @Override
                                    public void onReferalselect(int position) {

                                    }
                                });
                                cashBackEarned_rv.setAdapter(adapter);
                                no_item_lyt.setVisibility(View.GONE);
                                cashBackEarned_rv.setVisibility(View.VISIBLE);
                            }


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        no_item_lyt.setVisibility(View.VISIBLE);
                        cashBackEarned_rv.setVisibility(View.GONE);
                        shoppingDatumArrayList.clear();

                        if (dialogload != null)
                            dialogload.dismiss();
                    }
                }else {
                    // Passes flag "1", but this screen's confirmdialog ignores the flag and only
                    // closes itself.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null)
                        dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CustomerCashbackEarnedRespo> call, Throwable t) {
                // A network failure only removes the loader, with no message and no change to the
                // empty layout.
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });
    }


    /**
     * Full-width, non-cancelable shimmer loader, stored in dialogload so the response callbacks
     * can close it.
     */
    public void shemerProgress(Context mContext) {
        dialogload = new Dialog(mContext);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);       // Dialog won't be cancelable
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent);

        LayoutInflater factory = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogueView = factory.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogueView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = dialogueView.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Message dialog whose OK only dismisses it; the later setCancelable(true) overrides the
     * earlier false, so the back button also closes it.
     */
    private void confirmdialog(String msg, final String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent);
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogueView = factory.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogueView);
        dialog.setCancelable(true);

        TextView tv_msg = dialogueView.findViewById(R.id.msg);
        Button btn_submit = dialogueView.findViewById(R.id.btn_submit);
        tv_msg.setText(msg);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

}
