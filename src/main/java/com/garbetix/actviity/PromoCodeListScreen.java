/*
 * Shows a customer's promo codes in three tabs: available offers, bought offers and gift vouchers.
 * Tapping a tab switches which underline view and which RecyclerView is visible, then posts the
 * stored CUST_ID to the matching Retrofit endpoint. Each request first opens a full-width shimmer
 * loader kept in dialogload, and its callback dismisses that loader. On a usable response the
 * callback rebuilds a model list and attaches a new adapter. The buy and gift tabs share one
 * RecyclerView and one list field, so whichever response arrives last decides what that list
 * shows.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.PromoBuyAdapter;
import com.garbetix.adapter.PromoHistoryAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllPromocode;
import com.garbetix.api.Model.BuyPromoResponse;
import com.garbetix.api.Model.PromoHistoryData;
import com.garbetix.api.Model.PromoHistoryRespo;
import com.garbetix.api.PostData.CustomerIDPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity holding three tabs; the available-offers tab is selected and fetched when the screen
 * opens.
 */
public class PromoCodeListScreen extends AppCompatActivity {

    private ImageView back;
    /**
     * Underline views under the three tab labels; each tab handler makes exactly one of them
     * visible.
     */
    private View lineOne,lineTwo,lineThree;
    private TextView availableOffers,buyOffers,giftVoucher;
    /**
     * recycleAvailableOFFER shows promo history data, while recyclePURCHASE is reused by both the
     * buy tab and the gift tab.
     */
    private RecyclerView recycleAvailableOFFER,recyclePURCHASE;
    /**
     * Replaced by a fresh list on every successful history response rather than appended to.
     */
    private List<PromoHistoryData> promoHistoryData;
    /**
     * Filled by both getBuyOffers and getGiftOffers, so it holds whichever of the two responses
     * was handled last.
     */
    private List<AllPromocode> allPromocodesl;
    /**
     * Loader from the most recent shemerProgress call; callbacks and onDestroy dismiss it through
     * this field.
     */
    private Dialog dialogload;


    /**
     * Shows a one-button message dialog; when nullflag is "1" the button also finishes the
     * activity, and any other value only closes the dialog.
     */
    private void confirmdialog(String edtmsg, final String nullflag) {
        final Dialog dialog = new Dialog(PromoCodeListScreen.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the submit button is the only way to close this dialog.
        dialog.setCancelable(false);
        // Transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) PromoCodeListScreen.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(false);
        TextView msg = dialogLayout.findViewById(R.id.msg);
        msg.setText(edtmsg);

        Button btn_submit = dialogLayout.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                    PromoCodeListScreen.this.finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        // Size is set after show() so the window wraps its content instead of keeping the default
        // dialog width.
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before any listener is attached, because the tab handlers and fetch
        // callbacks use these fields.
        setContentView(R.layout.activity_promo_code_list_screen);

        back = findViewById(R.id.backSS);
        lineOne = findViewById(R.id.lineOne);
        lineTwo = findViewById(R.id.lineTwo);
        lineThree = findViewById(R.id.lineThree);
        availableOffers = findViewById(R.id.availableOffer);
        buyOffers = findViewById(R.id.buyOffers);
        giftVoucher = findViewById(R.id.giftVoucher);
        recycleAvailableOFFER = findViewById(R.id.recycleAvailableOFFER);
        recyclePURCHASE = findViewById(R.id.recyclePURCHASE);
        // Back control just finishes the activity; no result is returned.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Every tap refetches the list from the server, even when this tab is already selected.
        availableOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineOne.setVisibility(View.VISIBLE);
                lineTwo.setVisibility(View.GONE);
                lineThree.setVisibility(View.GONE);

                recycleAvailableOFFER.setVisibility(View.VISIBLE);
                recyclePURCHASE.setVisibility(View.GONE);

                // Without a stored CUST_ID the default "" is posted, so the request is still sent.
                gePromoHistoryOffer(new CustomerIDPost(SharedPreference.getSharedPreferenceString(
                        PromoCodeListScreen.this, "CUST_ID", "")));
            }
        });

        // Bought-offers tab shows recyclePURCHASE and fills it with PROMO-tagged data.
        buyOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineOne.setVisibility(View.GONE);
                lineTwo.setVisibility(View.VISIBLE);
                lineThree.setVisibility(View.GONE);

                recycleAvailableOFFER.setVisibility(View.GONE);
                recyclePURCHASE.setVisibility(View.VISIBLE);

                getBuyOffers(new CustomerIDPost(SharedPreference.getSharedPreferenceString(
                        PromoCodeListScreen.this, "CUST_ID", "")));
            }
        });

        // Gift tab reuses recyclePURCHASE; only the endpoint and the adapter tag differ from the
        // buy tab.
        giftVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lineOne.setVisibility(View.GONE);
                lineTwo.setVisibility(View.GONE);
                lineThree.setVisibility(View.VISIBLE);

                recycleAvailableOFFER.setVisibility(View.GONE);
                recyclePURCHASE.setVisibility(View.VISIBLE);

                getGiftOffers(new CustomerIDPost(SharedPreference.getSharedPreferenceString(
                        PromoCodeListScreen.this, "CUST_ID", "")));
            }
        });

        // Initial state matches the available-offers tab, so the first fetch below fills a visible
        // list.
        lineOne.setVisibility(View.VISIBLE);
        lineTwo.setVisibility(View.GONE);
        lineThree.setVisibility(View.GONE);

        recycleAvailableOFFER.setVisibility(View.VISIBLE);
        recyclePURCHASE.setVisibility(View.GONE);

        // Each RecyclerView needs its own LayoutManager; one instance cannot be attached to two
        // lists.
        LinearLayoutManager layoutManagerDD = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recycleAvailableOFFER.setLayoutManager(layoutManagerDD);

        LinearLayoutManager layoutManagerKK = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclePURCHASE.setLayoutManager(layoutManagerKK);

        // Initial fetch for the default tab; later fetches happen only on tab taps.
        gePromoHistoryOffer(new CustomerIDPost(SharedPreference.getSharedPreferenceString(
                PromoCodeListScreen.this, "CUST_ID", "")));

    }

    /**
     * Shows the loader, posts the customer ID for promo history, and on a response copies each
     * returned entry into a new PromoHistoryData list.
     */
    private void gePromoHistoryOffer(CustomerIDPost customerIDPost) {

        shemerProgress(this);

        Call<PromoHistoryRespo> getSupportCall = RestAdapter.createAPI().getPromoHistory(customerIDPost);
        getSupportCall.enqueue(new Callback<PromoHistoryRespo>() {
            @Override
            public void onResponse(Call<PromoHistoryRespo> call, Response<PromoHistoryRespo> response) {
                // Retrofit leaves body() null for an unsuccessful HTTP status or an empty body,
                // which leads to the outer else branch.
                PromoHistoryRespo usefullLinkModels = response.body();
                Gson gson = new Gson();
                // Serialized only for logging; Gson writes "null" when the body is null.
                String json = gson.toJson(usefullLinkModels);
                Constant.LogCat(json);

                if (usefullLinkModels != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }

                    // A list is built only when the error field equals "1"; any other value hides
                    // the list.
                    if (usefullLinkModels.getError().equals("1")) {

                        promoHistoryData = new ArrayList<>();
                        // Passes every field of entry k, in order, to the PromoHistoryData
                        // constructor, so the argument order must match that constructor's
                        // parameters.
                        for (int k = 0; k < usefullLinkModels.getAllPromocode().size(); k++) {
                            PromoHistoryData data = new PromoHistoryData(
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeCatId(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeCatName(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeId(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeName(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeUniqueCode(),
                                    usefullLinkModels.getAllPromocode().get(k).getBigUrl(),
                                    usefullLinkModels.getAllPromocode().get(k).getImageUrl(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeDesc(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeUrl(),
                                    usefullLinkModels.getAllPromocode().get(k).getMobileNumber(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeCost(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeRedeemValue(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeRedeemType(),
                                    usefullLinkModels.getAllPromocode().get(k).getMinShoppingAmount(),
                                    usefullLinkModels.getAllPromocode().get(k).getMaxShoppingAmount(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeCashbackValue(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeCashbackType(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeCashbackLimit(),
                                    usefullLinkModels.getAllPromocode().get(k).getTotalNumberPromocode(),
                                    usefullLinkModels.getAllPromocode().get(k).getStartDatetime(),
                                    usefullLinkModels.getAllPromocode().get(k).getEndDatetime(),
                                    usefullLinkModels.getAllPromocode().get(k).getNumber_promocode_life(),
                                    usefullLinkModels.getAllPromocode().get(k).getNumber_promocode_month(),
                                    usefullLinkModels.getAllPromocode().get(k).getNumber_promocodeuse(),
                                    usefullLinkModels.getAllPromocode().get(k).getScratch_date(),
                                    usefullLinkModels.getAllPromocode().get(k).getScratch_flag(),
                                    usefullLinkModels.getAllPromocode().get(k).getSerial_number(),
                                    usefullLinkModels.getAllPromocode().get(k).getRedeem_available());
                            promoHistoryData.add(data);
                        }
                        // A response with zero entries hides the list instead of showing an empty
                        // adapter.
                        if (promoHistoryData.size() > 0) {
                            recycleAvailableOFFER.setVisibility(View.VISIBLE);

                            // A new adapter is created per response, replacing whatever the list
                            // showed before.
                            PromoHistoryAdapter billHistoryAdapter = new PromoHistoryAdapter(PromoCodeListScreen.this, promoHistoryData);
                            recycleAvailableOFFER.setAdapter(billHistoryAdapter);

                        } else {
                            recycleAvailableOFFER.setVisibility(View.GONE);
                        }

                    } else {
                        recycleAvailableOFFER.setVisibility(View.GONE);
                    }
                } else {

                    // Null body: only the loader is closed, and the list keeps its previous
                    // visibility and contents.
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<PromoHistoryRespo> call, Throwable t) {
                // Network or parsing failure closes the loader silently; no message is shown and
                // the list is left unchanged.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Fetches bought promo codes grouped by category and shows them in recyclePURCHASE with the
     * "PROMO" adapter tag.
     */
    private void getBuyOffers(CustomerIDPost customerIDPost) {
        shemerProgress(this);

        Call<BuyPromoResponse> getSupportCall = RestAdapter.createAPI().getPromoBuyDate(customerIDPost);
        getSupportCall.enqueue(new Callback<BuyPromoResponse>() {
            @Override
            public void onResponse(Call<BuyPromoResponse> call, Response<BuyPromoResponse> response) {
                BuyPromoResponse usefullLinkModels = response.body();
                Gson gson = new Gson();
                String json = gson.toJson(usefullLinkModels);
                Constant.LogCat(json);

                if (usefullLinkModels != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }

                    // As with history, only an error value of "1" leads to the list being filled.
                    if (usefullLinkModels.getError().equals("1")) {

                        allPromocodesl = new ArrayList<>();
                        for (int k = 0; k < usefullLinkModels.getAllPromocode().size(); k++) {
                            // Keeps category id and name plus the nested promo data list, so each
                            // row is one category.
                            AllPromocode data = new AllPromocode(
                                    usefullLinkModels.getAllPromocode().get(k).getCategoryId(),
                                    usefullLinkModels.getAllPromocode().get(k).getCategoryName(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeData());
                            allPromocodesl.add(data);
                        }
                        if (allPromocodesl.size() > 0) {
                            recyclePURCHASE.setVisibility(View.VISIBLE);
                            // The "PROMO" tag tells PromoBuyAdapter these rows come from the buy
                            // endpoint rather than the gift one.
                            PromoBuyAdapter promoBuyAdapter = new PromoBuyAdapter(PromoCodeListScreen.this, allPromocodesl, "PROMO");
                            recyclePURCHASE.setAdapter(promoBuyAdapter);
                        } else {
                            // No categories returned, so the shared list is hidden.
                            recyclePURCHASE.setVisibility(View.GONE);
                        }

                    } else {
                        recyclePURCHASE.setVisibility(View.GONE);
                    }
                } else {

                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyPromoResponse> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }


    /**
     * Same flow as getBuyOffers but calls the gift endpoint and tags the adapter "GIFT".
     */
    private void getGiftOffers(CustomerIDPost customerIDPost) {
        shemerProgress(this);

        Call<BuyPromoResponse> getSupportCall = RestAdapter.createAPI().getPromoBuyDate_Gift(customerIDPost);
        getSupportCall.enqueue(new Callback<BuyPromoResponse>() {
            @Override
            public void onResponse(Call<BuyPromoResponse> call, Response<BuyPromoResponse> response) {
                BuyPromoResponse usefullLinkModels = response.body();
                Gson gson = new Gson();
                String json = gson.toJson(usefullLinkModels);
                Constant.LogCat(json);

                if (usefullLinkModels != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }

                    if (usefullLinkModels.getError().equals("1")) {

                        // Overwrites the list that getBuyOffers may have filled, since both tabs
                        // share this field.
                        allPromocodesl = new ArrayList<>();
                        for (int k = 0; k < usefullLinkModels.getAllPromocode().size(); k++) {
                            AllPromocode data = new AllPromocode(
                                    usefullLinkModels.getAllPromocode().get(k).getCategoryId(),
                                    usefullLinkModels.getAllPromocode().get(k).getCategoryName(),
                                    usefullLinkModels.getAllPromocode().get(k).getPromocodeData());
                            allPromocodesl.add(data);
                        }
                        if (allPromocodesl.size() > 0) {
                            recyclePURCHASE.setVisibility(View.VISIBLE);
                            // The "GIFT" tag is the only thing telling PromoBuyAdapter this data
                            // is gift vouchers.
                            PromoBuyAdapter promoBuyAdapter = new PromoBuyAdapter(PromoCodeListScreen.this, allPromocodesl, "GIFT");
                            recyclePURCHASE.setAdapter(promoBuyAdapter);
                        } else {
                            recyclePURCHASE.setVisibility(View.GONE);
                        }

                    } else {
                        recyclePURCHASE.setVisibility(View.GONE);
                    }
                } else {

                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyPromoResponse> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }


    /**
     * Builds and shows a new non-cancelable loader dialog and stores it in dialogload, which the
     * fetch callbacks and onDestroy dismiss.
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
        // The shimmer animation has to be started explicitly, or the placeholder stays static.
        mShimmerViewContainer.startShimmer();
        dialogload.show();
        // Stretched to full screen width, unlike the wrap-content message dialog.
        dialogload.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Closes a still-showing loader so its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (dialogload != null) {
            dialogload.dismiss();
            // Cleared so callbacks that arrive after destruction skip their dismiss calls through
            // the null check.
            dialogload = null;
        }
        super.onDestroy();
    }


}
