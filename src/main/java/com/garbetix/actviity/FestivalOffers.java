/*
 * Lists festival offers fetched from the server. onCreate wires the back button, gives the
 * RecyclerView a vertical layout manager and calls festivalOffers, which requests the offers with
 * no parameters. On a successful reply the rows are copied into a fresh list and a new
 * FestivalOfferAdapter is attached. An empty list or an error reply shows the empty layout
 * instead. dialogload is set only by shemerProgress, so each path checks it for null before
 * dismissing it.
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
import com.garbetix.adapter.FestivalOfferAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.FestivalData;
import com.garbetix.api.Model.FestivalOfferRespo;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;

import retrofit2.Callback;
import retrofit2.Response;

public class FestivalOffers extends AppCompatActivity {
    /**
     * Rebuilt on each successful reply and null until the first one.
     */
    private ArrayList<FestivalData> arrayList;
    private Dialog dialogload;
    private View noItem;
    private RecyclerView festivalOfferRecycler;

    /**
     * Shows msg in a transparent, titleless message dialog. Both action values only dismiss it,
     * and the later setCancelable(true) also lets back press close it.
     */
    private void confirmdialog(String msg, String actionn) {
        final Dialog dialog = new Dialog(FestivalOffers.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival_offers);

        ImageView back = findViewById(R.id.backSS);
        noItem = findViewById(R.id.no_item_lyt);
        festivalOfferRecycler = findViewById(R.id.festivalOfferRecycler);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The layout manager is set before any adapter exists, so the RecyclerView is ready when
        // festivalOffers attaches one.
        festivalOfferRecycler.setLayoutManager(new LinearLayoutManager(FestivalOffers.this, RecyclerView.VERTICAL,false));
        festivalOffers();
    }

    /**
     * Requests the offer list asynchronously. Retrofit on Android runs these callbacks on the main
     * thread, so the views are updated in them directly.
     */
    private void festivalOffers() {
        retrofit2.Call<FestivalOfferRespo> call = RestAdapter.createAPI().getFestivalOffers();
        call.enqueue(new Callback<FestivalOfferRespo>() {
            @Override
            public void onResponse(retrofit2.Call<FestivalOfferRespo> call, Response<FestivalOfferRespo> response) {
                FestivalOfferRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo != null) {
                    // Error "1" is the success code; any other value shows the empty layout.
                    if (respo.getError().equals("1")) {
                        try {
                            arrayList = new ArrayList<>();
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            for (int i= 0; i < respo.getFestivalData().size(); i++){
                                // Only the id, image URL, description and offer URL are copied
                                // into each new FestivalData.
                                FestivalData festivalData = new FestivalData(respo.getFestivalData().get(i).getId(),
                                        respo.getFestivalData().get(i).getImageUrl(),
                                        respo.getFestivalData().get(i).getDescription(),
                                        respo.getFestivalData().get(i).getOffer_url());
                                arrayList.add(festivalData);
                            }
                            // A new adapter is created and attached only when at least one offer
                            // arrived. For zero offers, such as an empty array, the empty layout
                            // is shown and no adapter is set.
                            if (arrayList.size() > 0){
                                noItem.setVisibility(View.GONE);
                                festivalOfferRecycler.setVisibility(View.VISIBLE);
                                FestivalOfferAdapter festivalOfferAdapter = new FestivalOfferAdapter(FestivalOffers.this,
                                        arrayList);
                                festivalOfferRecycler.setAdapter(festivalOfferAdapter);
                            }else {
                                noItem.setVisibility(View.VISIBLE);
                                festivalOfferRecycler.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        noItem.setVisibility(View.VISIBLE);
                        festivalOfferRecycler.setVisibility(View.GONE);
                    }
                } else {
                    // For a null body the message dialog is shown. The views switch to the empty
                    // layout only inside the dialogload check, so with no loader they keep their
                    // current visibility.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                        noItem.setVisibility(View.VISIBLE);
                        festivalOfferRecycler.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<FestivalOfferRespo> call, Throwable t) {
                // A transport failure only closes the loader, if one exists. No message is shown
                // and the views are unchanged.
                if (dialogload != null){
                    dialogload.dismiss();
                }
            }
        });
    }
    /**
     * Builds a non-cancelable, full-width loading dialog with a running shimmer on the given
     * context, shows it and stores it in dialogload, where the response handlers look for it.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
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
