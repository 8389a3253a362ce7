/*
 * Shows the service icons and names and sends the user to a screen that depends on each service's
 * flags. A tap stores the service in the static Constant.ALLSERVICE first. If recharge_status is
 * "1" it opens RechargePage. Otherwise, if payment_page_status is "1", it asks the server about a
 * vendor by the service's mobile number. In every other case it opens ServiceDetailPage. The
 * vendor check shows a shimmer loader kept in dialogload. Its callback closes the loader and
 * either opens EnterAmountForMerchant, handing the response over in Constant.CHECKVENDORQRRESPO,
 * or shows a message popup.
 */
package com.garbetix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.actviity.EnterAmountForMerchant;
import com.garbetix.actviity.RechargePage;
import com.garbetix.actviity.ServiceDetailPage;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CheckVendorQRRespo;
import com.garbetix.api.Model.ServiceDatum;
import com.garbetix.api.PostData.CheckVendorQRPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeServiceAdapter extends RecyclerView.Adapter<HomeServiceAdapter.MyViewHolder> {
    Context context;
    /**
     * Holds the most recent loader dialog. Each shemerProgress call replaces it, and the network
     * callbacks dismiss whichever one it holds at that time.
     */
    Dialog dialogload;
    List<ServiceDatum> allServices = new ArrayList<>();

    public HomeServiceAdapter(Context context, List<ServiceDatum> allServices) {
        this.context = context;
        this.allServices = allServices;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;

        public MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon_s);
            name = view.findViewById(R.id.service_name);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final ServiceDatum serviceDatum = allServices.get(position);
        Picasso.get().load(serviceDatum.getIconUrl()).into(holder.icon);
        holder.name.setText(serviceDatum.getServiceName());
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Set before branching, so every destination can read the tapped service from this
                // static field, including the one opened later by the asynchronous vendor check.
                Constant.ALLSERVICE=allServices.get(position);
                // Exact string comparison: only "1" takes the recharge path. The four extras pass
                // the recharge type, service id, name and mobile number to RechargePage.
                if (allServices.get(position).getRecharge_status().equals("1")) {
                    intent = new Intent(context, RechargePage.class);
                    intent.putExtra("RechargeType", allServices.get(position).getRecharge_type());
                    intent.putExtra("RechargeServiceID", allServices.get(position).getServiceId());
                    intent.putExtra("RechargeName", allServices.get(position).getServiceName());
                    intent.putExtra("MNUMBER", allServices.get(position).getMobile_number());

                } else {
                    if (allServices.get(position).getPayment_page_status().equals("1")) {
                        // Sends the customer id saved under "CUST_ID" (or "" if none is saved),
                        // the service's mobile number, and the type "Mobile". The method returns
                        // right away because navigation happens in the network callback, not at
                        // the startActivity call below.
                        checkQrCodeORNumberOfVendor(new CheckVendorQRPost(
                                SharedPreference.getSharedPreferenceString(context, "CUST_ID", ""),
                                allServices.get(position).getMobile_number(),
                                "Mobile"
                        ));
                        return;
                    } else {
                        intent = new Intent(context, ServiceDetailPage.class);
                    }
                }
                // Reached only on the RechargePage or ServiceDetailPage branch, and both of them
                // assign intent.
                context.startActivity(intent);
            }
        });
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_service_adapter, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return allServices.size();
    }


    /**
     * Shows the loader, then sends the request asynchronously with enqueue. Retrofit on Android
     * delivers onResponse or onFailure on the main thread, which is why the callbacks can touch
     * dialogs and start activities directly.
     */
    private void checkQrCodeORNumberOfVendor(CheckVendorQRPost checkVendorQRPost) {
        shemerProgress(context);
        RestAdapter.createAPI().checkNumberOrQRCode(checkVendorQRPost).enqueue(new Callback<CheckVendorQRRespo>() {
            @Override
            public void onResponse(Call<CheckVendorQRRespo> call, Response<CheckVendorQRRespo> response) {
                // Retrofit's body() is null when the response is not successful, and that case
                // falls to the generic message below.
                final CheckVendorQRRespo checkVendorQRRespo = response.body();
                Constant.LogCat(new Gson().toJson(checkVendorQRRespo));
                if (checkVendorQRRespo != null) {

                    if (dialogload != null) {
                        dialogload.dismiss();
                    }

                    // Only an error value of exactly "1" opens EnterAmountForMerchant with the
                    // vendor's id, name, mobile number, offline status and a "SERVICE" origin. Any
                    // other value shows the server's error message instead.
                    if (checkVendorQRRespo.getError().equals("1")) {
                        Intent intent = new Intent(context, EnterAmountForMerchant.class);
                        intent.putExtra("VID", checkVendorQRRespo.getScanVendorId());
                        intent.putExtra("VNAME", checkVendorQRRespo.getScanVendorMerchant());
                        intent.putExtra("VMOBILEORCODE", checkVendorQRRespo.getScanVendorMobile());
                        intent.putExtra("VTYPE", "Mobile");
                        intent.putExtra("VOFFLINE", checkVendorQRRespo.getOfflineStatus());
                        intent.putExtra("FROM", "SERVICE");
                        // Also passes the whole response through this static field, alongside the
                        // intent extras.
                        Constant.CHECKVENDORQRRESPO = checkVendorQRRespo;
                        context.startActivity(intent);
                    } else {
                      // The message popup is shown first and the loader is dismissed after it. The
                      // loader was already dismissed above, so a second dismiss here just repeats
                      // the call.
                      confirmdialog(checkVendorQRRespo.getErrorMsg());
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                    }
                } else {
                    // A null body shows the same generic message that onFailure uses.
                    confirmdialog("Something went wrong, please try again later");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CheckVendorQRRespo> call, @NonNull Throwable t) {
                // A network failure closes the loader and shows the generic message.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later");
            }
        });
    }


    /**
     * Creates a new loader dialog each time and stores it in dialogload. The dialog is not
     * cancelable, so only code that calls dismiss() can close it. It spans the full width and
     * wraps its height, and the shimmer animation starts before the dialog is shown.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);

        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view_ok = factory.inflate(R.layout.progressdialog_lyt, null, false);

        dialogload.setContentView(view_ok);
        dialogload.setCancelable(false);
        final ShimmerFrameLayout shimmerCon = view_ok.findViewById(R.id.shimmer_view_container);
        shimmerCon.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Shows a popup with the given message, made cancelable after its content is set. Its button
     * closes it. Unlike the loader, it wraps its content in both directions.
     */
    private void confirmdialog(String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view_ok = factory.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(view_ok);
        dialog.setCancelable(true);
        final TextView tv_ok = view_ok.findViewById(R.id.msg);
        tv_ok.setText(message);
        Button submit_btn = view_ok.findViewById(R.id.btn_submit);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

}
