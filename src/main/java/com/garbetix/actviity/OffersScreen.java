/*
 * Shows a customer the offers of one vendor, whose id arrives in the "vendorId" intent extra.
 * onCreate reads the extra, wires the back button and calls fetchOffers. fetchOffers rebuilds
 * arrayList, including each offer's start and end dates, and shows it through VOfferAdapterNew or
 * shows the empty layout. getPackageList loads the vendor's offer images into allImageList and
 * tells offersListAdapter to refresh. Its progress dialog is created by shemerProgress and held in
 * dialogload, which the callbacks of both requests dismiss.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.garbetix.adapter.OffersListAdapter;
import com.garbetix.adapter.VOfferAdapterNew;
import com.garbetix.api.Callbacks.AllImage;
import com.garbetix.api.Callbacks.FetchVendorOffersRespo;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.GetVendorOfferRespo;
import com.garbetix.api.Model.VOfferData;
import com.garbetix.api.PostData.FetchCashbackPost;
import com.garbetix.api.PostData.GetVendorOfferPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersScreen extends AppCompatActivity {
    ImageView back_btn_history;
    ArrayList<VOfferData> arrayList;
    private RecyclerView offersRv;
    private View noItem;
    private Dialog dialogload;

    /**
     * Refilled in place by getPackageList: it is cleared and reloaded, never replaced.
     */
    private List<AllImage> allImageList = new ArrayList<>();
    /**
     * Stays "" when the intent has no "vendorId" extra, and the offers request is still sent with
     * that empty id.
     */
    private String vendor_id = "";
    private OffersListAdapter offersListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_screen);

        noItem = findViewById(R.id.no_item_lyt);
        offersRv = findViewById(R.id.offersRv);

        back_btn_history = findViewById(R.id.back_btn_history);

        Intent i = getIntent();
        // The hasExtra check keeps the "" default when the extra is absent.
        if (i.hasExtra("vendorId"))
            vendor_id = i.getStringExtra("vendorId");

        back_btn_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        offersRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fetchOffers(new GetVendorOfferPost(vendor_id));
    }

    /**
     * Uses the customer-facing offer endpoint. Error "1" fills the list, including dates. Any
     * other error value or a null body shows the empty layout without a message, and a network
     * failure only dismisses the progress dialog.
     */
    private void fetchOffers(GetVendorOfferPost getVendorOfferPost) {

        RestAdapter.createAPI().get_vendor_offer_for_customer(getVendorOfferPost).enqueue(new Callback<GetVendorOfferRespo>() {
            @Override
            public void onResponse(Call<GetVendorOfferRespo> call, Response<GetVendorOfferRespo> response) {

                GetVendorOfferRespo catdata = response.body();

                Constant.LogCat(new Gson().toJson(catdata));
                if (catdata != null) {
                    if (catdata.getError().equals("1")) {
                        // A null offer list or a bad entry throws inside here; the exception is
                        // printed and the empty layout is shown.
                        try {
                            arrayList = new ArrayList<>();

                            if (dialogload != null) {
                                dialogload.dismiss();
                            }

                            for (int i = 0; i < catdata.getOfferData().size(); i++) {
                                // Unlike OfferSection, the last two arguments carry the offer's
                                // start and end dates.
                                VOfferData data = new VOfferData(catdata.getOfferData().get(i).getOfferId(),
                                        catdata.getOfferData().get(i).getOfferType(),
                                        catdata.getOfferData().get(i).getOfferVideo(),
                                        catdata.getOfferData().get(i).getOfferImage(),
                                        catdata.getOfferData().get(i).getOfferText(),
                                        catdata.getOfferData().get(i).getStart_date(),
                                        catdata.getOfferData().get(i).getEnd_date());

                                arrayList.add(data);
                            }

                            // For example, 4 offers show the list with a new adapter, while 0
                            // offers show the no-item layout.
                            if (arrayList.size() > 0) {

                                noItem.setVisibility(View.GONE);
                                offersRv.setVisibility(View.VISIBLE);
                                VOfferAdapterNew voan = new VOfferAdapterNew(OffersScreen.this, arrayList);
                                offersRv.setAdapter(voan);

                            } else {
                                noItem.setVisibility(View.VISIBLE);
                                offersRv.setVisibility(View.GONE);

                            }

                        } catch (Exception e) {
                            // Any exception thrown while copying, such as from a null offer list,
                            // is printed and ends in the empty layout.
                            e.printStackTrace();
                            noItem.setVisibility(View.VISIBLE);
                            offersRv.setVisibility(View.GONE);
                        }

                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }

                        noItem.setVisibility(View.VISIBLE);
                        offersRv.setVisibility(View.GONE);
                    }

                } else {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }

                    noItem.setVisibility(View.VISIBLE);
                    offersRv.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<GetVendorOfferRespo> call, Throwable t) {

                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });

    }

    /*--------------------------------------ShimmerProgress----------------------------------------------*/
    public void shemerProgress(Context context) {
        // Builds a full-width, non-cancelable shimmer dialog on the given context and keeps it in
        // dialogload for the request callbacks to dismiss.
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(v);
        dialogload.setCancelable(false);

        ShimmerFrameLayout shimmerViewContainer = v.findViewById(R.id.shimmer_view_container);
        shimmerViewContainer.startShimmer();

        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shows progress, then requests the vendor's offer images. On error "1", allImageList is
     * cleared and refilled with each image's url, offer type and video. The adapter is notified
     * only when at least one image arrived. Exceptions are printed without changing any views, and
     * any other outcome just dismisses the progress dialog.
     */
    private void getPackageList(FetchCashbackPost packageListPost) {

        shemerProgress(this);
        RestAdapter.createAPI().fetch_vendor_offer_images(packageListPost).enqueue(new Callback<FetchVendorOffersRespo>() {
            @Override
            public void onResponse(Call<FetchVendorOffersRespo> call, Response<FetchVendorOffersRespo> response) {

                FetchVendorOffersRespo catdata = response.body();

                Constant.LogCat(new Gson().toJson(catdata));
                if (catdata != null) {
                    if (catdata.getError().equals("1")) {
                        // Cleared before the loop, so a repeat call replaces the earlier images
                        // instead of adding to them.
                        allImageList.clear();

                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }

                            for (int i = 0; i < catdata.getAllImage().size(); i++) {
                                AllImage image = new AllImage(catdata.getAllImage().get(i).getImageUrl(), catdata.getAllImage().get(i).getOffer_type(), catdata.getAllImage().get(i).getOffer_video());
                                allImageList.add(image);
                            }

                            if (allImageList.size() > 0) {
                                offersListAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                    }

                } else {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<FetchVendorOffersRespo> call, Throwable t) {

                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }
}
