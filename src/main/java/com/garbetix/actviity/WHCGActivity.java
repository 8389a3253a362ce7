/*
 * Shows partner cities in a spinner and, for the chosen city, a vertical list of business banners
 * fetched from the server. onCreate calls initView, which wires the spinner listener, attaches
 * WHCGAdapter to bannerImgList, and then requests the city list. When the cities arrive the
 * spinner gets an adapter, and the selection it reports triggers loadbanners with the matching
 * city id. Both requests open a blocking shimmer dialog through shemerProgress and close it in
 * their callbacks. Each call replaces the dialogload field, so a callback closes whichever dialog
 * was created last.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.adapter.WHCGAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllBusinessBanner;
import com.garbetix.api.Model.AllPartnercity;
import com.garbetix.api.Model.BannerRespo;
import com.garbetix.api.Model.PartnerCityRespo;
import com.garbetix.api.PostData.CustomerBannerPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WHCGActivity extends AppCompatActivity {
    /**
     * Progress dialog of the most recent request; every shemerProgress call replaces this
     * reference.
     */
    private Dialog dialogload;
    RecyclerView sliders_rv;
    private Spinner months_sp;
    private View no_item_lyt;
    /**
     * Updated on each spinner selection; WHCGAdapter receives its value only once, at
     * construction, before any city is chosen.
     */
    private String selectedCityId = "";
    private WHCGAdapter whcgAdapter;
    /**
     * Refilled in place by loadbanners, after which whcgAdapter is notified.
     */
    private ArrayList<AllBusinessBanner> bannerImgList = new ArrayList<>();
    /**
     * cityList and cityListId are parallel: index i of each refers to the same city, so a spinner
     * position maps directly to its id.
     */
    private ArrayList<String> cityList = new ArrayList<>();
    private ArrayList<String> cityListId = new ArrayList<>();

    /**
     * Shows a one-button message dialog whose button closes it; the later setCancelable(true)
     * overrides the earlier false, so the back key also closes it.
     */
    private void confirmdialog(String text, String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        TextView confirmation_kycMsg = dialogView.findViewById(R.id.msg);
        confirmation_kycMsg.setText(text);
        Button btn_submit = dialogView.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (nullflag.equals("1")) {

                }

                dialog.dismiss();
            }
        });
        dialog.show();
        // The wrap-content size is applied after show(), once the dialog's window has been shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        sliders_rv = findViewById(R.id.sliders_rv);
        months_sp = findViewById(R.id.months_sp);
        no_item_lyt = findViewById(R.id.no_item_lyt);
        months_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner adapter is built from cityList in the same order as cityListId, so
                // for example position 2 gives the id that was added third.
                selectedCityId = cityListId.get(position);
                // Runs on every selection, including the one the spinner reports after its adapter
                // is set, so each city change reloads banners.
                loadbanners(new CustomerBannerPost(selectedCityId, "0"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sliders_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Built once, while no city has been loaded yet; later selections change only the list
        // contents, not the city id the adapter was given.
        whcgAdapter = new WHCGAdapter(this, selectedCityId, bannerImgList, "bla", new WHCGAdapter.PackagePlanSelectListner() {
            @Override
            public void onPackageSelected(int position) {
            }
        });
        sliders_rv.setAdapter(whcgAdapter);
        // Cities are requested last, so the adapter is already attached when the first selection
        // starts a banner load.
        partner_location();
    }

    /**
     * Posts the city request. When the response's error field is "1", it rebuilds bannerImgList
     * and shows either the list or the empty layout; any other error value shows the empty layout.
     */
    private void loadbanners(CustomerBannerPost customerBannerPost) {
        shemerProgress(this);
        Call<BannerRespo> call = RestAdapter.createAPI().customer_banner(customerBannerPost);
        call.enqueue(new Callback<BannerRespo>() {
            @Override
            public void onResponse(Call<BannerRespo> call, Response<BannerRespo> response) {
                BannerRespo resp = response.body();
                Constant.LogCat(new Gson().toJson(resp));
                if (resp != null) {
                    // "1" is the only value for which the banner data is read.
                    if (resp.getError().equals("1")) {
                        try {

                            // Cleared before refilling so banners from a previously selected city
                            // do not remain.
                            bannerImgList.clear();
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            for (int i = 0; i < resp.getAllBusinessBanner().size(); i++) {
                                // Each server item is copied into a new AllBusinessBanner holding
                                // its id, business name and banner array.
                                AllBusinessBanner bannerList = new AllBusinessBanner(resp.getAllBusinessBanner().get(i).getId(), resp.getAllBusinessBanner().get(i).getBusinessName(), resp.getAllBusinessBanner().get(i).getBannerArray());
                                bannerImgList.add(bannerList);
                            }
                            // With zero items no_item_lyt replaces the list; the adapter is
                            // notified only when there are items.
                            if (bannerImgList.size() > 0) {
                                sliders_rv.setVisibility(View.VISIBLE);
                                no_item_lyt.setVisibility(View.GONE);
                                whcgAdapter.notifyDataSetChanged();

                            } else {
                                sliders_rv.setVisibility(View.GONE);
                                no_item_lyt.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // Exceptions while reading the body, such as a null banner list, are
                            // only printed, and the views keep their previous state.
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        sliders_rv.setVisibility(View.GONE);
                        no_item_lyt.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null body, as Retrofit returns for a non-2xx response, shows a retry
                    // message.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerRespo> call, Throwable t) {
                // On a network failure only the dialog closes; the list and the empty view keep
                // their previous state.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });

    }

    /**
     * Fetches partner cities, refills the parallel name and id lists and gives the spinner a new
     * adapter, which in turn leads to a banner load for the selected city.
     */
    private void partner_location() {
        shemerProgress(this);
        Call<PartnerCityRespo> call = RestAdapter.createAPI().partner_location();
        call.enqueue(new Callback<PartnerCityRespo>() {
            @Override
            public void onResponse(Call<PartnerCityRespo> call, Response<PartnerCityRespo> response) {
                PartnerCityRespo resp = response.body();
                Constant.LogCat(new Gson().toJson(resp));
                if (resp != null) {
                    if (resp.getError().equals("1")) {
                        try {

                            cityListId.clear();
                            cityList.clear();
                            // Closed before the spinner is set up, because the selection that
                            // follows opens a new dialog through loadbanners and overwrites
                            // dialogload.
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            for (int i = 0; i < resp.getAllPartnercity().size(); i++) {
                                AllPartnercity partnerCity = new AllPartnercity(resp.getAllPartnercity().get(i).getCityId(), resp.getAllPartnercity().get(i).getCityName(), resp.getAllPartnercity().get(i).getCityState(), resp.getAllPartnercity().get(i).getStatus());
                                cityList.add(partnerCity.getCityName());
                                cityListId.add(partnerCity.getCityId());
                            }
                            // With no cities the spinner keeps its old adapter and no banner
                            // request is made.
                            if (cityList.size() > 0) {
                                ArrayAdapter aa = new ArrayAdapter(WHCGActivity.this, R.layout.custom_simple_spinner_item, cityList);
                                aa.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                months_sp.setAdapter(aa);
                                // Selects "Gurgaon" when present; otherwise the spinner stays at
                                // position 0. indexOf returns the first match, so with duplicates
                                // the first entry is selected.
                                for (int i = 0; i < cityList.size(); i++) {
                                    if (cityList.get(i).equals("Gurgaon")) {
                                        months_sp.setSelection(cityList.indexOf("Gurgaon"));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any error value other than "1" leaves the spinner and the banner list
                        // unchanged.
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<PartnerCityRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whcg);
        initView();
    }

    /**
     * Creates and shows a non-cancelable, full-width shimmer dialog and stores it in dialogload,
     * replacing any earlier reference without dismissing that dialog.
     */
    public void shemerProgress(Context c) {
        dialogload = new Dialog(c);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout sheemregotp = dialogView.findViewById(R.id.shimmer_view_container);
        sheemregotp.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
