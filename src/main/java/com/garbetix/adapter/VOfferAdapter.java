/*
 * Lists a vendor's offers in a RecyclerView and shows each one as text, an image or a video
 * according to its offer type, with edit and delete actions. Edit starts AddVendorOffer with the
 * offer's id and text as extras. Delete first shows a full-width shimmer progress dialog, then
 * sends the USERID stored in shared preferences and the offer id through Retrofit. Its callback
 * closes the progress dialog and then either removes the row or shows a message dialog. The
 * progress dialog is kept in a field so that the asynchronous callback can reach it.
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.actviity.AddVendorOffer;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.VOfferData;
import com.garbetix.api.PostData.DeleteOfferVendorPost;
import com.garbetix.api.RestAdapter;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VOfferAdapter extends RecyclerView.Adapter<VOfferAdapter.MyViewHolder> {
    List<VOfferData> vOfferData = new ArrayList<>();
Context context;
/**
 * The progress dialog shared by shemerProgress and the delete callbacks. Each deleteOffer call
 * replaces it with a new dialog.
 */
Dialog dialogload;
    public VOfferAdapter(Context context, List<VOfferData> vOfferData) {
        this.context = context;
        this.vOfferData = vOfferData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.voffer_adapter, parent, false);
        return new MyViewHolder(itemView);
    }
    /**
     * Shows msg in a title-less dialog_formsg dialog over a transparent window background. The
     * submit button dismisses it.
     */
    private void confirmdialog(String msg, String nullflag) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        // This later call overrides the earlier setCancelable(false), so the back button can close
        // the dialog.
        dialog.setCancelable(true);
        TextView textView = (TextView) dialogView.findViewById(R.id.msg);
        textView.setText(msg);
        Button btn_submit = (Button) dialogView.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullflag.equals("1")) {
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * posinoa is the index to remove on success. enqueue runs the request asynchronously, and
     * Retrofit delivers the callbacks on the main thread. Meanwhile the modal progress dialog
     * blocks taps on the list.
     */
    private void deleteOffer(DeleteOfferVendorPost deleteOfferVendorPost, int posinoa) {
        shemerProgress(context);
        Call<CommonPostRespo> call = RestAdapter.createAPI().deleteOffer(deleteOfferVendorPost);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                // Retrofit's body() is null for a non-2xx response, and that case falls through to
                // the generic message below.
                CommonPostRespo commonPostRespo=response.body();
                Constant.LogCat(new Gson().toJson(commonPostRespo));
                if(dialogload!=null){
                    dialogload.dismiss();
                }
                if (commonPostRespo!=null) {
                    // An error value of "1" removes the row; any other value shows the server's
                    // errorMsg. getError() must not be null. For example, removing index 2 from a
                    // list of 5 leaves 4, and notifyDataSetChanged rebinds every row so the later
                    // rows pick up their new positions.
                    if (commonPostRespo.getError().equals("1")) {
                        vOfferData.remove(posinoa);
                        notifyDataSetChanged();
                    } else {
                        confirmdialog(commonPostRespo.getErrorMsg(), "1");
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                }

            }
            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable throwable) {
                if(dialogload!=null){
                    dialogload.dismiss();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The offer type selects one of three displays. "Text" shows the text, "Image" shows the
        // picture, and any other value, null excepted, is treated as video. Each branch sets all
        // three visibilities because a recycled row keeps the previous row's state. getOfferType()
        // must not be null.
        holder.offerid.setText("Offer ID - "+vOfferData.get(position).getOfferId());
        if(vOfferData.get(position).getOfferType().equals("Text")){
            holder.offervideo.setVisibility(View.GONE);
            holder.offerimage.setVisibility(View.GONE);
            holder.offername.setVisibility(View.VISIBLE);
            holder.offername.setText(vOfferData.get(position).getOfferText());
        }else if(vOfferData.get(position).getOfferType().equals("Image")){
            holder.offervideo.setVisibility(View.GONE);
            holder.offerimage.setVisibility(View.VISIBLE);
            holder.offername.setVisibility(View.GONE);
            // The image is requested only for a non-null, non-empty address; otherwise any load
            // still pending on the recycled view is cancelled and the layout's placebanner shows.
            if(vOfferData.get(position).getOfferImage()!=null&&!vOfferData.get(position).getOfferImage().equals("")) {
                Picasso.get().load(vOfferData.get(position).getOfferImage()).into(holder.offerimage);
            } else {
                Picasso.get().cancelRequest(holder.offerimage);
                holder.offerimage.setImageResource(R.drawable.placebanner);
            }
        }else{
            // The player receives the video address with an empty title.
            holder.offervideo.setUp(vOfferData.get(position).getOfferVideo()
                    , 0, "");
            holder.offervideo.setVisibility(View.VISIBLE);
            holder.offerimage.setVisibility(View.GONE);
            holder.offername.setVisibility(View.GONE);
        }
        holder.editOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen gets the id under "offer_id" and the text under "desc". For
                // image and video offers, "desc" carries whatever getOfferText returns.
                Intent intent=new Intent(context,AddVendorOffer.class);
                intent.putExtra("offer_id",vOfferData.get(position).getOfferId());
                intent.putExtra("desc",vOfferData.get(position).getOfferText());
                context.startActivity(intent);
            }
        });
        holder.deleteOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vendor id comes from shared preference key USERID, with an empty default.
                // The position captured at bind time is passed on, so the callback removes that
                // index.
                deleteOffer(new DeleteOfferVendorPost(SharedPreference.getSharedPreferenceString(context,"USERID","")
                        ,vOfferData.get(position).getOfferId()),position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return vOfferData.size();
    }
    /**
     * Creates and shows a non-cancelable, title-less dialog with a running shimmer, stretched to
     * the full width. It is stored in dialogload so the delete callbacks can dismiss it.
     */
    public void shemerProgress(Context context){
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater factory=(LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertShimmerProgress =factory.inflate(R.layout.progressdialog_lyt,null,false);
        dialogload.setContentView(alertShimmerProgress);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout= alertShimmerProgress.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        Window window = dialogload.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
    /**
     * Holds the offer row's views, looked up once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView offerimage;
        private RelativeLayout viewM;
        private TextView offername,offerid;
        private JCVideoPlayerStandard offervideo;
        private TextView editOffer,deleteOffer;
        public MyViewHolder(View view) {
            super(view);
            offervideo=view.findViewById(R.id.offervideo);
            editOffer=view.findViewById(R.id.edit_offer);
            deleteOffer=view.findViewById(R.id.delete_offer);
            viewM=view.findViewById(R.id.viewM);
            offerimage=view.findViewById(R.id.offerimage);
            offerid=view.findViewById(R.id.offerid);
            offername=view.findViewById(R.id.offername);
        }
    }

}
