/*
 * Shows a vertical list of packages fetched from the server for the stored user id and, when one
 * is picked, opens CheckoutActivity with the list and the pricing values from the response.
 * onCreate sets up the toolbar and calls initView, which binds the adapter to allPackageList and
 * starts getPackageList. The network callback fills that same list and the five pricing fields
 * that the selection listener later reads. A shimmer dialog covers the request, and each branch of
 * the callback dismisses it.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.PackagePlanAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllPackage;
import com.garbetix.api.Model.PackageListRespo;
import com.garbetix.api.PostData.FetchCashbackPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageListActivity extends AppCompatActivity {
    RecyclerView packages_rv;
    PackagePlanAdapter packagePlanAdapter;
    /**
     * The adapter is given this same list reference, so the callback only has to append to it and
     * notify the adapter for rows to appear.
     */
    private  ArrayList<AllPackage> allPackageList = new ArrayList<>();
    /**
     * These five fields keep their empty or zero defaults until a response with error "1" arrives.
     * They are forwarded unchanged to checkout.
     */
    private  String mediapurchaseprice= "";
    private  int ref_status = 0;
    private  String ref_price = "";
    private  int refused = 0;
    private  String refearning = "";
    /**
     * This dialog is replaced by shemerProgress on each request, and the callbacks dismiss
     * whichever dialog the field holds when they run.
     */
    private Dialog dialogload;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is cleared after the toolbar becomes the action bar, so no text shows in it.
        toolbar.setTitle("");

        dialogload=new Dialog(PackageListActivity.this);
        initView();
    }

    private void initView() {
        packages_rv =findViewById(R.id.packages_rv);
        packages_rv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        // Checkout receives the whole list plus the tapped position, not a single package,
        // together with the pricing values stored at response time.
        packagePlanAdapter=new PackagePlanAdapter(this, allPackageList, new PackagePlanAdapter.PackagePlanSelectListner() {
            @Override
            public void onPackageSelected(int pos) {
                Intent i=new Intent(PackageListActivity.this, CheckoutActivity.class);
                i.putExtra("PACKAGEOBJECT",allPackageList);
                i.putExtra("PACKAGEOBJECT_POSITION",pos);
                i.putExtra("MEDIAPURCHASE_PRICE",mediapurchaseprice);
                i.putExtra("WALLETAMTFORREFERAL",refearning);
                i.putExtra("REFERAL_STATUS",ref_status);
                i.putExtra("REFERAL_PRICE",ref_price);
                i.putExtra("REFERAL_USED",refused);
                startActivity(i);
            }
        });
        packages_rv.setAdapter(packagePlanAdapter);

        // The user id comes from shared preferences under "USERID", falling back to "" when it is
        // absent.
        FetchCashbackPost data = new
                FetchCashbackPost(SharedPreference.getSharedPreferenceString(this, "USERID", ""));
        getPackageList(data);
    }

    private void getPackageList(FetchCashbackPost data) {
        // The progress dialog is shown before the call is enqueued. Retrofit delivers the callback
        // later on the main thread, so the view updates below can run there.
        shemerProgress(PackageListActivity.this);
        Call<PackageListRespo> call = RestAdapter.createAPI().getpackageList(data);
        call.enqueue(new Callback<PackageListRespo>() {
            @Override
            public void onResponse(Call<PackageListRespo> call, Response<PackageListRespo> response) {
                PackageListRespo packageListRespo = response.body();
                Gson gson=new Gson();
                Constant.LogCat(gson.toJson(packageListRespo));
                // The API signals success with error "1". A null body, a null error or any other
                // value only closes the dialog and leaves the list and pricing fields untouched.
                if(packageListRespo != null && packageListRespo.getError()!=null) {
                    if (packageListRespo.getError().equals("1")) {
                        mediapurchaseprice= packageListRespo.getMedia_purchase_price();
                        refearning= packageListRespo.getRef_earning();
                        ref_status= packageListRespo.getRef_status();
                        ref_price= packageListRespo.getRef_price_per();
                        refused= packageListRespo.getRef_used();
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            // Each server package is rebuilt through the AllPackage constructor
                            // and appended. The list is not cleared first, so it grows with every
                            // successful call.
                            for (int i = 0; i < packageListRespo.getAllPackage().size(); i++) {
                                AllPackage allPackage = new AllPackage(packageListRespo.getAllPackage().
                                        get(i).getId(), packageListRespo.
                                        getAllPackage().get(i).getName(),
                                        packageListRespo.getAllPackage().get(i).
                                                getAmount(), packageListRespo.
                                        getAllPackage().get(i).getDuration(),
                                        packageListRespo.getAllPackage().get(i).getFreeTrialDuration(),
                                        packageListRespo.getAllPackage().get(i).getRefundDuration(),
                                        packageListRespo.getAllPackage().get(i).getDescription(),
                                        packageListRespo.getAllPackage().get(i).getImage());
                                allPackageList.add(allPackage);
                            }
                            // The adapter is notified only when the list holds at least one
                            // package, so an empty response changes nothing on screen.
                            if (allPackageList.size() > 0) {
                                packagePlanAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                    }
                }else {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }
            @Override
            public void onFailure(Call<PackageListRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Builds an untitled, non-cancelable dialog with a transparent background around the shimmer
     * layout and starts the shimmer. After show() it sizes the window to full width and content
     * height.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload. requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource( android.R.color.transparent);
        LayoutInflater progressFact = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View progressView = progressFact.inflate(R.layout.progressdialog_lyt , null, false);
        dialogload.setContentView(progressView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout container = progressView.findViewById(R.id.shimmer_view_container);
        container.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT ,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
