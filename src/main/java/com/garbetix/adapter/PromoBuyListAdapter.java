/*
 * Binds a list of promo codes into cards that either offer a purchase or, when TYPE equals "GIFT",
 * show them as gift coupons with vendor names and a longer description. Tapping the image opens
 * the promo's link in a browser. The detail button stores the item in Constant.PROMOCODEDATA
 * before opening the detail page. Buying first calls the vendor check API with the stored customer
 * id and the promo's mobile number, and a shimmer dialog held in dialogload covers the screen
 * while it runs. A reply whose error field is "1" stores both reply and promo in Constant, then
 * opens the amount entry screen.
 */
package com.garbetix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.actviity.EnterAmountForMerchant;
import com.garbetix.actviity.PromoGiftDetailPage;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CheckVendorQRRespo;
import com.garbetix.api.Model.PromoCodeData;
import com.garbetix.api.PostData.CheckVendorQRPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists promo codes; TYPE "GIFT" shows them as gift coupons without a buy button.
 */
public class PromoBuyListAdapter extends RecyclerView.Adapter<PromoBuyListAdapter.MyViewHolder> {
    /**
     * Used for resources, inflating dialogs and starting activities, so it must be able to host
     * dialogs and launch screens.
     */
    Context context;
    /**
     * Held by reference, not copied; the item count and every click handler read from this list.
     */
    private List<PromoCodeData> promoCodeData = new ArrayList<>();
    /**
     * Compared with "GIFT" at bind time and on each buy tap; any other value, including empty,
     * gives buy mode.
     */
    private String TYPE = "";
    /**
     * The most recent loading dialog from shemerProgress; each buy tap replaces it, and the API
     * callbacks dismiss it.
     */
    private Dialog dialogload;

    public PromoBuyListAdapter(Context context, List<PromoCodeData> promoCodeData, String TYPE) {
        this.context = context;
        this.promoCodeData = promoCodeData;
        this.TYPE = TYPE;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promo_buy_list_adapter, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PromoCodeData data = promoCodeData.get(position);
        // Picasso shows the placeholder banner until the image loads into the icon.
        RequestCreator builder = Picasso.get()
                .load(data.getImageUrl());
        builder.placeholder(context.getResources().getDrawable(R.drawable.placebanner));
        builder.into(holder.icon);

        holder.name.setText(data.getPromocodeName());
        holder.price.setText("₹ " + data.getPromocodeCost());


        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from the list again at click time; an empty string makes the tap
                // do nothing.
                String url = promoCodeData.get(position).getPromocodeUrl();
                if (url.equals("")) {

                } else {
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(browserIntent);

                }


            }
        });

        // In gift mode this button is hidden, and the TYPE check below also keeps a click from
        // calling the API.
        holder.purchaseNowP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // buying is only offered outside gift mode
                if (!TYPE.equals("GIFT")) {

                    // Sends the customer id from shared preferences (empty if none is stored), the
                    // promo's mobile number and the lookup type "Mobile".
                    checkQrCodeORNumberOfVendor(new CheckVendorQRPost(SharedPreference.getSharedPreferenceString(context, "CUST_ID", ""), promoCodeData.get(position).getMobileNumber(), "Mobile"), promoCodeData.get(position));
                }
            }
        });
        holder.seeMorePPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PromoGiftDetailPage.class);
                // The detail page receives the item through this static field, so it must be set
                // before startActivity.
                Constant.PROMOCODEDATA = promoCodeData.get(position);
                context.startActivity(intent);
            }
        });
        // Both branches set every view's visibility because holders are recycled between rows;
        // without that, a row could keep the other mode's layout.
        if (TYPE.equals("GIFT")) {
            holder.purchaseNowP.setVisibility(View.GONE);
            holder.validity.setVisibility(View.GONE);
            holder.merchant_name_gift.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.GONE);
            holder.desc.setVisibility(View.VISIBLE);
            holder.giftValidy.setVisibility(View.VISIBLE);
            holder.purchaseNowP.setText("See More");

            holder.giftValidy.setText("Valid Till - "+data.getEndDatetime());

            String offer = "Min Shopping ₹ " + data.getMinShoppingAmount() + " - Max Shopping ₹ " + data.getMaxShoppingAmount();
            String redeem_value = "";
            String cashback = "";

            // "Percentage" appends a percent sign to the value, for example 10 gives "Redeem Value
            // - 10%"; any other type gets a rupee prefix instead.
            if (data.getPromocodeRedeemType().equals("Percentage"))
                redeem_value = "Redeem Value - " + data.getPromocodeRedeemValue() + "%";
            else
                redeem_value = "Redeem Value - ₹ " + data.getPromocodeRedeemValue();

            if (data.getPromocodeCashbackType().equals("Percentage"))
                cashback = "Cashback Value - " + data.getPromocodeCashbackValue() + "%";
            else cashback = "Cashback Value - ₹ " + data.getPromocodeCashbackValue();

            // The vendor list arrives as HTML markup and is rendered as styled text.
            holder.merchant_name_gift.setText(Html.fromHtml(data.getVendor_list()));

            // When redeem_available is "1", redeem, cashback and shopping range lines are
            // included; any other value shows only the minimum shopping text and the two promo
            // count lines.
            if (data.getRedeem_available().equals("1")) {
                holder.desc.setText(Html.fromHtml(data.getMin_no_shopping()) + "\n\n" + redeem_value + "\n" + cashback + "\n" + offer + "\n\n" + data.getNumber_promocode_month() + "\n" + data.getNumber_promocode_life());
            } else {
                holder.desc.setText(Html.fromHtml(data.getMin_no_shopping()) + "" +
                        "\n\n" + data.getNumber_promocode_month() + "\n" + data.getNumber_promocode_life());
            }

        } else {

            String offer = "Min Shopping ₹ " + data.getMinShoppingAmount() + " - Max Shopping ₹ " + data.getMaxShoppingAmount();
            String redeem_value = "";
            String cashback = "";

            if (data.getPromocodeRedeemType().equals("Percentage"))
                redeem_value = "Redeem Value - " + data.getPromocodeRedeemValue() + "%";
            else
                redeem_value = "Redeem Value - ₹ " + data.getPromocodeRedeemValue();

            if (data.getPromocodeCashbackType().equals("Percentage"))
                cashback = "Cashback Value - " + data.getPromocodeCashbackValue() + "%";
            else cashback = "Cashback Value - ₹ " + data.getPromocodeCashbackValue();

            // Buy mode reverses every visibility set in the gift branch, showing price, validity
            // and the buy button.
            holder.purchaseNowP.setVisibility(View.VISIBLE);
            holder.validity.setVisibility(View.VISIBLE);
            holder.merchant_name_gift.setVisibility(View.GONE);
            holder.price.setVisibility(View.VISIBLE);
            holder.desc.setVisibility(View.GONE);
            holder.giftValidy.setVisibility(View.GONE);
            holder.purchaseNowP.setText("Buy Now");

            // In buy mode the validity view carries the whole description, since desc is hidden.
            if (data.getRedeem_available().equals("1")) {
                holder.validity.setText("Valid Till - " + data.getEndDatetime() + "\n" + redeem_value + "\n" + cashback + "\n" + offer + "\n\n" + data.getNumber_promocode_month() + "\n" + data.getNumber_promocode_life());
            } else {
                holder.validity.setText("Valid Till - " + data.getEndDatetime() + "\n\n" + data.getNumber_promocode_month() + "\n" + data.getNumber_promocode_life());
            }

        }
    }

    @Override
    public int getItemCount() {
        return promoCodeData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private Button purchaseNowP, seeMorePPP;
        private RelativeLayout buyNowView;
        private TextView giftValidy, merchant_name_gift;
        private TextView name, validity, desc, price;
        private ImageView icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            seeMorePPP = itemView.findViewById(R.id.seeMorePPP);
            merchant_name_gift = itemView.findViewById(R.id.merchant_name_gift);
            giftValidy = itemView.findViewById(R.id.giftValidity);
            purchaseNowP = itemView.findViewById(R.id.purchaseNowP);
            icon = itemView.findViewById(R.id.asdfghjkl);
            name = itemView.findViewById(R.id.pName);
            validity = itemView.findViewById(R.id.pValidity);
            desc = itemView.findViewById(R.id.pDesc);
            price = itemView.findViewById(R.id.pPrice);
            buyNowView = itemView.findViewById(R.id.buyNowView);
        }
    }

    /**
     * Shows the blocking loading dialog, then enqueues the vendor lookup; Retrofit delivers the
     * callbacks on the main thread, so they can touch views and start activities.
     */
    private void checkQrCodeORNumberOfVendor(CheckVendorQRPost checkVendorQRPost, PromoCodeData data) {
        shemerProgress(context);
        RestAdapter.createAPI().checkNumberOrQRCode(checkVendorQRPost)
                .enqueue(new Callback<CheckVendorQRRespo>() {
                    @Override
                    public void onResponse(Call<CheckVendorQRRespo> call, Response<CheckVendorQRRespo> response) {
                        // Retrofit returns a null body for unsuccessful HTTP responses, which
                        // falls to the generic message below.
                        CheckVendorQRRespo respo = response.body();
                        Constant.LogCat(new Gson().toJson(respo));
                        if (respo != null) {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            // An error value of "1" routes to the amount screen with the vendor's
                            // id, name, mobile and offline status, tagged FROM "PROMO".
                            if (respo.getError().equals("1")) {
                                Intent intent = new Intent(context, EnterAmountForMerchant.class);
                                intent.putExtra("VID",
                                        respo.getScanVendorId());
                                intent.putExtra("VNAME",
                                        respo.getScanVendorMerchant());
                                intent.putExtra("VMOBILEORCODE",
                                        respo.getScanVendorMobile());
                                intent.putExtra("VTYPE", "Mobile");
                                intent.putExtra("VOFFLINE", respo.getOfflineStatus());
                                intent.putExtra("FROM", "PROMO");

                                // Both static fields are set before startActivity so the next
                                // screen can read the vendor reply and chosen promo.
                                Constant.CHECKVENDORQRRESPO = respo;
                                Constant.PROMOCODEDATA = data;
                                context.startActivity(intent);
                            } else {
                                // Any other error value shows the server's message in a dialog.
                                confirmdialog(respo.getErrorMsg());
                                if (dialogload != null) {
                                    dialogload.dismiss();
                                }
                            }
                        } else {
                            confirmdialog("Something went wrong, please try again later");
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckVendorQRRespo> call, Throwable t) {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                    }
                });
    }

    /**
     * Builds a title-less message dialog with a transparent background; it ends up cancelable, and
     * its button dismisses it.
     */
    private void confirmdialog(String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(convertView);
        dialog.setCancelable(true);
        TextView mloginbtn = convertView.findViewById(R.id.msg);
        mloginbtn.setText(message);
        Button mregisterbtn = convertView.findViewById(R.id.btn_submit);
        mregisterbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Replaces dialogload with a new non-cancelable dialog, so the user cannot close it; only the
     * API callbacks dismiss it.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(convertView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = convertView.findViewById(R.id.shimmer_view_container);
        // The shimmer animation runs for as long as the dialog stays open.
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
