/*
 * Displays offers that are either a banner image loaded with Picasso or a cued YouTube video,
 * chosen per row by an exact match on the offer type string. Each holder keeps its own player,
 * player listener and current video id. The listener is registered once per holder. When the
 * player becomes ready, it cues whatever id the holder holds at that moment. Later binds of the
 * same holder cue directly on the stored player.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.R;
import com.garbetix.api.Callbacks.AllImage;

import java.util.ArrayList;
import java.util.List;

public class OffersListAdapter extends RecyclerView.Adapter<OffersListAdapter.MyViewHolder> {

    Context context;
    PlanHistorySelectListener planHistorySelectListener;
    List<AllImage> allImageList = new ArrayList<>();
    private Lifecycle lifecycle;

    public OffersListAdapter(Context context, List<AllImage> allImageList, PlanHistorySelectListener planHistorySelectListener) {
        this.context = context;
        this.allImageList = allImageList;
        this.planHistorySelectListener=planHistorySelectListener;
    }

    @Override
    public int getItemCount() {
        return allImageList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {

        final AllImage allImage = allImageList.get(i);

        // The match is exact and case-sensitive, and a null type would throw here. A type that is
        // neither "Image" nor "Video" changes no view, so a recycled row keeps the visibility and
        // content of its previous item.
        if (allImage.getOffer_type().equals("Image")){
            holder.offerImg.setVisibility(View.VISIBLE);
            holder.youtube_player_view.setVisibility(View.GONE);
            RequestCreator creator;
            // An empty URL falls back to the bundled banner drawable, since Picasso does not
            // accept an empty path. The same drawable is the placeholder while a remote load is in
            // flight.
            if (!allImage.getImageUrl().equals("")) {
                creator = Picasso.get()
                        .load(allImage.getImageUrl());
            }
            else {
                creator = Picasso.get()
                        .load(R.drawable.placebanner);
            }
            creator.placeholder(R.drawable.placebanner);
            creator.into(holder.offerImg);
            // The 700 ms zoom-in runs once, because repeat(0) adds no repeats. It plays on every
            // bind, including when a row scrolled back into view is rebound.
            YoYo.with(Techniques.ZoomIn)
                    .duration(700)
                    .repeat(0)
                    .playOn(holder.offerImg);
        }

        if (allImage.getOffer_type().equals("Video")) {
            holder.offerImg.setVisibility(View.GONE);
            holder.youtube_player_view.setVisibility(View.VISIBLE);

            // The image is hidden first. The video id is handed over in onReady once the player
            // exists, or directly when the recycled holder's player is already ready.
            holder.videoId = allImage.getOffer_video();
            // A new listener on every bind would stack several listeners on one player view, each
            // cueing a video when the player becomes ready.
            if (holder.playerListener == null) {
                holder.playerListener = new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady(YouTubePlayer youTubePlayer) {
                        // Storing the player lets later binds of this holder cue directly. videoId
                        // is read when onReady runs, so it cues the id from the most recent bind,
                        // not from the first.
                        holder.youTubePlayer = youTubePlayer;
                        cueVideomy(youTubePlayer, holder.videoId);
                    }
                };
                holder.youtube_player_view.addYouTubePlayerListener(holder.playerListener);
            }
            cueVideomy(holder.youTubePlayer, holder.videoId);


       }
    }

    /**
     * Returns early while the player is not ready yet. cueVideo with start 0f loads the video at
     * its beginning without starting playback.
     */
    private void cueVideomy(YouTubePlayer youTubePlayer, String id_url) {
        if (youTubePlayer == null) {
            return;
        }

        youTubePlayer.cueVideo(id_url, 0f);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offerlistrow, parent, false);

        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until this holder's player view reports ready. It stays with the holder across
         * recycling.
         */
        YouTubePlayer youTubePlayer;
        AbstractYouTubePlayerListener playerListener;
        String videoId;

        public ImageView offerImg;
        public CardView package_cv;
        YouTubePlayerView youtube_player_view;

        public MyViewHolder(View view) {
            super(view);
            offerImg = view.findViewById(R.id.offerImg);
            youtube_player_view = view.findViewById(R.id.youtube_player_view);
        }



    }

    public interface PlanHistorySelectListener {
        void onPlanHistorySelected(int pos);
    }
}
