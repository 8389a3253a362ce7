/*
 * Lists festival offers as an image plus an HTML description, using the festival_offer row layout.
 * onBindViewHolder loads the image through Picasso, renders the description as HTML with clickable
 * links, and hides the text when it is empty. Tapping the row's viewM container opens the offer's
 * URL in an ACTION_VIEW activity. It does nothing when the URL is an empty string.
 */
package com.garbetix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.garbetix.R;
import com.garbetix.api.Model.FestivalData;

import java.util.ArrayList;
import java.util.List;

public class FestivalOfferAdapter extends RecyclerView.Adapter<FestivalOfferAdapter.MyViewHolder> {
    Context context;
    private List<FestivalData> festivalData = new ArrayList<>();
    Dialog dialogload;

    public FestivalOfferAdapter(Context context, List<FestivalData> festivalData) {
        this.context = context;
        this.festivalData = festivalData;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Picasso loads the image asynchronously and sets it into the ImageView when it arrives,
        // so binding does not wait for the network.
        Picasso.get().load(festivalData.get(position).getImageUrl()).into(holder.festivalImage);
        // Html.fromHtml turns markup into styled text. The LinkMovementMethod on the next line
        // makes the embedded links respond to taps.
        holder.festivalDesc.setText(Html.fromHtml(festivalData.get(position).getDescription()));
        holder.festivalDesc.setMovementMethod(LinkMovementMethod.getInstance());

        // Both branches set visibility because holders are recycled. An exact empty description
        // hides the view, and anything else shows it again.
        if (festivalData.get(position).getDescription().equals("")) {
            holder.festivalDesc.setVisibility(View.GONE);
        } else {
            holder.festivalDesc.setVisibility(View.VISIBLE);
        }

        holder.viewM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at click time from the position captured at bind.
                String linkOffer=festivalData.get(position).getOffer_url();
                if (linkOffer.equals("")) {

                } else {
                    String url = linkOffer;
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // The intent is started from the adapter's context, so that context must be
                    // able to start activities.
                    context.startActivity(browserIntent);
                }
            }
        });
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.festival_offer, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return festivalData.size();
    }

    /**
     * Holds the image, the description and the clickable viewM container for one offer row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView festivalImage;
        private TextView festivalDesc;
        private RelativeLayout viewM;

        public MyViewHolder(View view) {
            super(view);
            viewM = view.findViewById(R.id.viewM);
            festivalImage = view.findViewById(R.id.festivaImage);
            festivalDesc = view.findViewById(R.id.festivalDesc);
        }
    }
}
