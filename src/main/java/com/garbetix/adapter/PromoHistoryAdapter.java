/*
 * Shows a user's promo-code history in a RecyclerView and lets each row reveal, copy or follow its
 * code. onBindViewHolder picks a row's look from its scratch_flag: "0" shows the scratch date, "1"
 * shows the code with a copy button, and "2" offers a tap that opens dialogForScratch. Scratching
 * past the threshold calls promoCodeSeenAPI. That method shows the shimmer dialog from
 * shemerProgress and posts the seen event. On a non-null reply it sets the flag to "1" and
 * refreshes the list. The dialogload field is shared between shemerProgress and the request
 * callbacks that dismiss it.
 */
package com.garbetix.adapter;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.actviity.PromoGiftDetailPage;
import com.garbetix.actviity.ShoppingByPromoCodeList;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.PromoCodeData;
import com.garbetix.api.Model.PromoHistoryData;
import com.garbetix.api.PostData.SeenPromoPost;
import com.garbetix.api.RestAdapter;

import in.myinnos.androidscratchcard.ScratchCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import pl.droidsonroids.gif.GifImageView;

public class PromoHistoryAdapter extends RecyclerView.Adapter<PromoHistoryAdapter.MyViewHolder> {


    /**
     * The list the adapter shows. The constructor replaces this empty default with the caller's
     * list itself, not a copy, and promoCodeSeenAPI edits its items in place.
     */
    List<PromoHistoryData> promoHistoryData = new ArrayList<>();
    /**
     * Used for dialogs, resource lookups, the clipboard and starting activities from row clicks.
     */
    Context context;

    /**
     * Looks up the row's views once per inflated layout, so each bind reuses them without calling
     * findViewById again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon, copy;
        private TextView name, code, desc, usageHistory, promoDATE, promoUUUUU, seeMorePH;


        public MyViewHolder(View view) {
            super(view);


            promoUUUUU = view.findViewById(R.id.promoUUUUU);
            copy = view.findViewById(R.id.copyPromoPH);
            icon = view.findViewById(R.id.asdfghjklPH);
            name = view.findViewById(R.id.pName);
            code = view.findViewById(R.id.promoPH);
            desc = view.findViewById(R.id.detailPH);
            usageHistory = view.findViewById(R.id.usageHistory);
            promoDATE = view.findViewById(R.id.promoDATE);
            seeMorePH = view.findViewById(R.id.seeMorePH);


        }
    }


    public PromoHistoryAdapter(Context mcontext, List<PromoHistoryData> promoHistoryData) {
        this.context = mcontext;
        this.promoHistoryData = promoHistoryData;
    }


    /**
     * Builds a non-cancelable dialog whose text is successMsg, which the bind code passes as the
     * promo's unique code. The animation, the Done text and the avlPROMO button start hidden, so
     * the user can't close the dialog until scratching passes the threshold. Passing it reveals
     * the animation and Done and sends the seen request for the row at position.
     */
    private void dialogForScratch(String successMsg, String promoId, int position) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_scratch, null, false);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        TextView textView = dialog.findViewById(R.id.textViewSC);
        textView.setText(successMsg);
        GifImageView gif = dialog.findViewById(R.id.boomPROMO);
        gif.setVisibility(View.GONE);
        TextView doneID = dialog.findViewById(R.id.cccccc);
        doneID.setVisibility(View.GONE);
        doneID.setText("Done");
        Button avlbl = dialog.findViewById(R.id.avlPROMO);
        avlbl.setVisibility(View.GONE);

        doneID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ScratchCard scratchCard = dialog.findViewById(R.id.scratchCard);
        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float v) {
                // Once enough of the card is scratched, mark the code as seen and reveal it
                if (v > 0.30 && scratchCard.getVisibility() == View.VISIBLE) {
                    // The visibility check makes this run once, because the card is hidden on the
                    // same pass and later scratch events no longer match. The customer id comes
                    // from the CUST_ID preference and is sent with the promo id and "1".
                    promoCodeSeenAPI(new SeenPromoPost(SharedPreference.getSharedPreferenceString(context, "CUST_ID", ""), promoId, "1"), position);
                    gif.setVisibility(View.VISIBLE);
                    scratchCard.setVisibility(View.GONE);
                    doneID.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();

        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Holds the progress dialog most recently built by shemerProgress. The request callbacks
     * dismiss whichever dialog it holds when they run, after a null check.
     */
    Dialog dialogload;

    /**
     * Shows the progress dialog first, then sends the seen event asynchronously. Both the response
     * and the failure callback dismiss the dialog.
     */
    private void promoCodeSeenAPI(SeenPromoPost seenPromoPost, int position) {
        shemerProgress(context);
        Call<CommonPostRespo> call = RestAdapter.createAPI().seenPromoAPI(seenPromoPost);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo commonPostRespo = response.body();
                Constant.LogCat(new Gson().toJson(commonPostRespo));

                if (dialogload != null) {
                    dialogload.dismiss();
                }

                // Retrofit gives a null body for a non-2xx reply, and that leaves the flag
                // unchanged. Otherwise the row's flag becomes "1", and the full rebind moves it
                // into the branch that shows the code and copy button.
                if (commonPostRespo != null) {
                    promoHistoryData.get(position).setScratch_flag("1");
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return promoHistoryData.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        PromoHistoryData promoCode = promoHistoryData.get(position);


        // Picasso shows the placebanner drawable until the image has loaded into the icon.
        RequestCreator albumCover = Picasso.get().load(promoCode.getImageUrl());
        Drawable placeHolder = context.getResources().getDrawable(R.drawable.placebanner);
        albumCover.placeholder(placeHolder);
        albumCover.into(holder.icon);

        holder.name.setText(promoCode.getPromocodeName() + " (" + promoCode.getSerial_number() + ")");

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uuu = promoHistoryData.get(position).getPromocodeUrl();
                if (uuu.equals("")) {


                } else {
                    if (!uuu.startsWith("http://") && !uuu.startsWith("https://")) {
                        uuu = "http://" + uuu;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uuu));
                    context.startActivity(i);
                }

            }
        });
        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the row's unique code as plain text labelled "Promo Code" and confirms
                // with a short toast.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Promo Code", promoHistoryData.get(position).getPromocodeUniqueCode());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();

            }
        });

        // Builds three text lines that are shown only when redeem is available. A type of exactly
        // "Percentage" puts % after the value, and any other type puts ₹ before it. A value of 10
        // gives "Redeem Value - 10%" or "Redeem Value - ₹ 10"; cashback follows the same rule.
        String shoppingRange = "Min Shopping ₹ " + promoCode.getMinShoppingAmount() + " - Max Shopping ₹ " + promoCode.getMaxShoppingAmount();
        String redeemString;
        if (promoCode.getPromocodeRedeemType().equals("Percentage")) {
            redeemString = "Redeem Value - " + promoCode.getPromocodeRedeemValue() + "%";
        } else {
            redeemString = "Redeem Value - ₹ " + promoCode.getPromocodeRedeemValue();
        }
        String cashbackVale;
        if (promoCode.getPromocodeCashbackType().equals("Percentage")) {
            cashbackVale = "Cashback Value - " + promoCode.getPromocodeCashbackValue() + "%";
        } else {
            cashbackVale = "Cashback Value - ₹ " + promoCode.getPromocodeCashbackValue() + "";
        }

        // The usage text is set even when it is empty, and an empty string then hides the view so
        // it takes no space.
        holder.promoUUUUU.setText(promoCode.getNumber_promocodeuse());
        if(promoCode.getNumber_promocodeuse().equals("")){
            holder.promoUUUUU.setVisibility(View.GONE);
        }else{
            holder.promoUUUUU.setVisibility(View.VISIBLE);
        }

        holder.usageHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShoppingByPromoCodeList.class);
                // The usage-history screen receives this promo's id in the PROMOID extra.
                intent.putExtra("PROMOID", promoHistoryData.get(position).getPromocodeId());
                context.startActivity(intent);
            }
        });


        // The scratch flag chooses the row's state: "0" shows the scratch date in the primary
        // colour, "1" shows the code with its copy button, and "2" shows a green prompt. Any other
        // value runs no branch, so a recycled row keeps the visibility set by its previous bind.
        if (promoCode.getScratch_flag().equals("0")) {
            holder.promoDATE.setText(promoCode.getScratch_date());
            holder.promoDATE.setVisibility(View.VISIBLE);
            holder.promoDATE.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.copy.setVisibility(View.GONE);
            holder.code.setVisibility(View.GONE);
        } else if (promoCode.getScratch_flag().equals("1")) {
            holder.code.setText(promoCode.getPromocodeUniqueCode());
            holder.code.setVisibility(View.VISIBLE);
            holder.copy.setVisibility(View.VISIBLE);
            holder.promoDATE.setVisibility(View.GONE);
        } else if (promoCode.getScratch_flag().equals("2")) {
            holder.promoDATE.setText("CLICK TO SEE CODE");
            holder.promoDATE.setTextColor(context.getResources().getColor(R.color.greend));
            holder.promoDATE.setVisibility(View.VISIBLE);
            holder.copy.setVisibility(View.GONE);
            holder.code.setVisibility(View.GONE);
        }

        // Only a "2" row opens the scratch dialog. It passes the unique code as the dialog text
        // and the position, so the seen reply can update this row.
        holder.promoDATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promoCode.getScratch_flag().equals("2")) {
                    dialogForScratch(promoHistoryData.get(position).getPromocodeUniqueCode(), promoHistoryData.get(position).getPromocodeId(), position);
                }
            }
        });


        holder.seeMorePH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PromoGiftDetailPage.class);
                // The detail data is handed over through the static Constant.PROMOCODEDATA field,
                // set just before the activity starts, rather than through Intent extras.
                Constant.PROMOCODEDATA = new PromoCodeData(promoHistoryData.get(position).getPromocodeName(), promoHistoryData.get(position).getBigUrl(), promoHistoryData.get(position).getPromocodeDesc());
                context.startActivity(intent);
            }
        });

        // When redeem_available is exactly "1", the description carries the redeem, cashback and
        // shopping-range lines, a blank line and the two count lines, and the usage-history link
        // is shown. Otherwise only the two count lines appear and the link is hidden.
        if (promoCode.getRedeem_available().equals("1")) {
            holder.desc.setText(redeemString + "\n" + cashbackVale + "\n" + shoppingRange + "\n\n" + promoCode.getNumber_promocode_month() + "\n" + promoCode.getNumber_promocode_life());
            holder.usageHistory.setVisibility(View.VISIBLE);
        } else {
            holder.desc.setText(promoCode.getNumber_promocode_month() + "\n" + promoCode.getNumber_promocode_life());
            holder.usageHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promo_history_list_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Creates and shows a non-cancelable dialog on a transparent background, full width and
     * wrap-content height, with a running shimmer. It stores the dialog in dialogload for
     * promoCodeSeenAPI's callbacks to dismiss, and each call replaces the field with a new dialog.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progressdialog_lyt, null, false);

        dialogload.setContentView(view);

        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerView = view.findViewById(R.id.shimmer_view_container);
        shimmerView.startShimmer();

        dialogload.show();
        Objects.requireNonNull(dialogload.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }
}
