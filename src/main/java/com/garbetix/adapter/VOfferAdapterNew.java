/*
 * Shows offers read-only in a RecyclerView using voffer_adapter_new rows. Each offer appears as
 * text, an image or a video according to its offer type, with its validity period beneath. No
 * click listeners are set, so binding a row is the only work the adapter does per item.
 */
package com.garbetix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.garbetix.R;
import com.garbetix.api.Model.VOfferData;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class VOfferAdapterNew extends RecyclerView.Adapter<VOfferAdapterNew.MyViewHolder> {
    List<VOfferData> vOfferData = new ArrayList<>();
    Context context;
Dialog dialogload;
    public VOfferAdapterNew(Context context, List<VOfferData> vOfferData) {
        this.context = context;
        this.vOfferData = vOfferData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.voffer_adapter_new, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Every branch sets the visibility of all three media views, so a recycled row never keeps
        // the previous offer's media. Any type other than "Text" or "Image" is shown as video.
        // getOfferType() must not be null, since equals is called on it.
        if(vOfferData.get(position).getOfferType().equals("Text")){
            holder.offervideo.setVisibility(View.GONE);
            holder.offerimage.setVisibility(View.GONE);
            holder.offername.setVisibility(View.VISIBLE);
            holder.offername.setText(vOfferData.get(position).getOfferText());
        }else if(vOfferData.get(position).getOfferType().equals("Image")){
            holder.offervideo.setVisibility(View.GONE);
            holder.offerimage.setVisibility(View.VISIBLE);
            holder.offername.setVisibility(View.GONE);
            // No image load starts for a null or empty address; any load still pending on the
            // recycled view is cancelled and the layout's placebanner shows.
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
        // Shows the start date, then " TO ", then the end date. A null date appears as the text
        // "null", because string concatenation turns null into that word.
        holder.offerValidity.setText(vOfferData.get(position).getStart_date()+" TO "+vOfferData.get(position).getEnd_date());

    }

    @Override
    public int getItemCount() {
        return vOfferData.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView offerimage;
        private RelativeLayout viewM;
        private TextView offername,offerValidity;
        private JCVideoPlayerStandard offervideo;
        public MyViewHolder(View view) {
            super(view);
            offerValidity=view.findViewById(R.id.offerValidity);
            offervideo=view.findViewById(R.id.offervideo);
            viewM=view.findViewById(R.id.viewM);
            offerimage=view.findViewById(R.id.offerimage);
            offername=view.findViewById(R.id.offername);
        }
    }

}
