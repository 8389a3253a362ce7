/*
 * Shows the offers of the vendor whose id is stored under "USERID", and the add button opens
 * AddVendorOffer. Both onCreate and onRestart call fetchOffers, so the list is requested again
 * whenever the activity comes back from the stopped state, such as after returning from
 * AddVendorOffer. fetchOffers rebuilds arrayList from the response and sets a new VOfferAdapter,
 * or shows the empty layout. It also copies the response's vendor main image into
 * Constant.VENDORMAINIMAGE. The callbacks dismiss dialogload only when it is set; shemerProgress
 * is what assigns it.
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
import com.garbetix.adapter.VOfferAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.GetVendorOfferRespo;
import com.garbetix.api.Model.VOfferData;
import com.garbetix.api.PostData.GetVendorOfferPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfferSection extends AppCompatActivity {
    RecyclerView offerRecyclerView;
    ImageView back, addV;
    Dialog dialogload;
    View noItem;

    /**
     * Replaced with a new list on each successful fetch rather than cleared.
     */
    ArrayList<VOfferData> arrayList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_section);
        addV = findViewById(R.id.addV);
        offerRecyclerView = findViewById(R.id.offerRecyclerView);
        noItem = findViewById(R.id.no_item_lyt);

        back = findViewById(R.id.backSS);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(OfferSection.this, AddVendorOffer.class);
                startActivity(i);
            }
        });

        offerRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fetchOffers(new GetVendorOfferPost(SharedPreference.getSharedPreferenceString(this, "USERID", "")));
    }

    @Override
    protected void onRestart() {
        // onRestart does not run on first launch, so this refetch adds to the onCreate request
        // only on later returns to the screen.
        super.onRestart();

        // The vendor id defaults to "" when nothing is stored under "USERID".
        fetchOffers(new GetVendorOfferPost(SharedPreference.getSharedPreferenceString(this, "USERID", "")));
    }

    /**
     * Requests this vendor's offers. Error "1" fills the list, and any other error value shows the
     * empty layout. A null body shows a generic message together with the empty layout, while a
     * network failure only dismisses the progress dialog.
     */
    private void fetchOffers(GetVendorOfferPost getVendorOfferPost) {

        RestAdapter.createAPI().get_vendor_offer(getVendorOfferPost).enqueue(new Callback<GetVendorOfferRespo>() {
            @Override
            public void onResponse(Call<GetVendorOfferRespo> call, Response<GetVendorOfferRespo> response) {

                GetVendorOfferRespo catdata = response.body();

                Constant.LogCat(new Gson().toJson(catdata));
                if (catdata != null) {
                    if (catdata.getError().equals("1")) {
                        // Any exception while copying the response, such as a null offer list, is
                        // printed and the empty layout is shown.
                        try {
                            arrayList = new ArrayList<>();

                            if (dialogload != null) {
                                dialogload.dismiss();
                            }

                            for (int i = 0; i < catdata.getOfferData().size(); i++) {
                                // The last two arguments are empty strings here; OffersScreen
                                // passes each offer's start and end dates in these positions.
                                VOfferData data = new VOfferData(catdata.getOfferData().get(i).getOfferId(),
                                        catdata.getOfferData().get(i).getOfferType(),
                                        catdata.getOfferData().get(i).getOfferVideo(),
                                        catdata.getOfferData().get(i).getOfferImage(),
                                        catdata.getOfferData().get(i).getOfferText(),
                                        "", "");

                                arrayList.add(data);
                            }

                            // For example, 2 offers show the list, while 0 offers hide it and show
                            // the no-item layout.
                            if (arrayList.size() > 0) {

                                noItem.setVisibility(View.GONE);
                                offerRecyclerView.setVisibility(View.VISIBLE);

                                VOfferAdapter voan = new VOfferAdapter(OfferSection.this, arrayList);
                                offerRecyclerView.setAdapter(voan);

                            } else {
                                noItem.setVisibility(View.VISIBLE);
                                offerRecyclerView.setVisibility(View.GONE);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            noItem.setVisibility(View.VISIBLE);
                            offerRecyclerView.setVisibility(View.GONE);
                        }

                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }

                        noItem.setVisibility(View.VISIBLE);
                        offerRecyclerView.setVisibility(View.GONE);
                    }

                    // Runs for every non-null body, whatever the error value. The value is kept in
                    // a static field on Constant, so it outlives this activity.
                    Constant.VENDORMAINIMAGE = catdata.getVendor_main_image();
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }

                    noItem.setVisibility(View.VISIBLE);
                    offerRecyclerView.setVisibility(View.GONE);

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


    /*--------------------------------------Confirmation Dialog----------------------------------------------*/
    private void confirmdialog(String message, final String nullflag) {
        // Shows a message with one button that closes the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(v);
        // This later call overrides the setCancelable(false) above, so the back key can also close
        // the dialog.
        dialog.setCancelable(true);

        TextView textView1 = v.findViewById(R.id.msg);
        textView1.setText(message);

        Button button = v.findViewById(R.id.btn_submit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nullflag.equals("1")) {

                }

                dialog.dismiss();
            }
        });

        dialog.show();
        // Sized after show(), so the dialog wraps its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /*--------------------------------------ShimmerProgress----------------------------------------------*/
    public void shemerProgress(Context context) {
        // Builds a full-width shimmer progress dialog on the given context and stores it in
        // dialogload, where the fetchOffers callbacks dismiss it.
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

}
