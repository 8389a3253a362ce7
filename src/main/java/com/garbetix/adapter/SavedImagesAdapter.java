/*
 * Shows menu card images stored on the server as thumbnails, each with a close icon that asks the
 * server to delete that image. A tap on close reads the holder's current position, removeItem
 * builds a request from the saved user id and the image id, and removeMenuCardImg shows a blocking
 * shimmer dialog and enqueues the call. On a reply whose error field is "1", the callback removes
 * the item from the list and notifies the removal. The list given to the constructor is kept by
 * reference, so the caller's list shrinks too.
 */
package com.garbetix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.VendorMenucardimage;
import com.garbetix.api.PostData.RemoveMenuCardPost;
import com.garbetix.api.RestAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static int TYPE_IMAGES = 1;
    private static int TYPE_BUTTON = 2;
    private Context context;
    private List<VendorMenucardimage> imagefilepathsList;
    private AddimageSelectListner addimageSelectListner;
    private String responseMessage;
    /**
     * Replaced by every shemerProgress call; the response callbacks dismiss whichever dialog this
     * field holds when they run.
     */
    private Dialog dialogload;

    public SavedImagesAdapter(Context context, List<VendorMenucardimage> imagefilepathsList, AddimageSelectListner addimageSelectListner) {
        this.context = context;
        this.imagefilepathsList = imagefilepathsList;
        this.addimageSelectListner = addimageSelectListner;
        dialogload = new Dialog(context);
    }

    @Override
    public int getItemCount() {
        // Every row is an image with no extra tile, so an empty list shows nothing.
        return imagefilepathsList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

            // Picasso shows the placebanner drawable until the image from the server URL has
            // loaded into the thumbnail.
            RequestCreator requestCreator=    Picasso.get().load(imagefilepathsList.get(position).getImage());
            requestCreator.placeholder(R.drawable.placebanner);
            requestCreator.into(((CallViewHolder) viewHolder).thumb);

            ((CallViewHolder) viewHolder).close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bound
                    // position, because earlier removals shift rows without rebinding them.
                    // NO_POSITION means the holder is no longer backed by data, so the click is
                    // ignored.
                    int currentPosition = ((CallViewHolder) viewHolder).getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        removeItem(currentPosition);
                    }
                }
            });


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View contactView;



                // Only one row layout exists, so viewType is not consulted.
                contactView = LayoutInflater.from(context).inflate(R.layout.images_row_lyt, viewGroup, false);
                return new CallViewHolder(contactView);



    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }


    /**
     * The USERID preference defaults to an empty string when unset, and position must be a valid
     * index into the current list.
     */
    public void removeItem(int position) {

        // The item is removed from the list only after the server confirms the deletion
        removeMenuCardImg(new RemoveMenuCardPost(SharedPreference.getSharedPreferenceString(context,"USERID",""),imagefilepathsList.get(position).getImgId()),position);
    }

    class CallViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb, close;

        CallViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.thumb);
            close = ((ImageView) itemView.findViewById(R.id.close));

        }
    }
    class ButtonViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout addimg;
        ButtonViewHolder(View itemView) {
            super(itemView);
            addimg =  itemView.findViewById(R.id.addimg);
        }
    }

    public interface  AddimageSelectListner{
        void onAddimgSelected(int pos);
    }

    /**
     * Builds a new dialog on each call: no title, not cancelable, transparent background, content
     * from progressdialog_lyt. It starts the shimmer animation, shows the dialog, and only then
     * stretches the window to full width.
     */
    public void shemerProgress(Context context) {

        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(view);
        dialogload.setCancelable(false);

        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * The position is captured now and used later in the response, so the row removed is the one
     * at that index when the reply arrives.
     */
    private void removeMenuCardImg(RemoveMenuCardPost removeMenuCardPost, final int position) {
        shemerProgress(context);
        Call<CommonPostRespo> call = RestAdapter.createAPI().remove_menucardimg(removeMenuCardPost);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                // For a non-2xx response Retrofit gives a null body, and Gson then logs the text
                // "null".
                CommonPostRespo commonPostRespo = response.body();
                String json = new Gson().toJson(commonPostRespo);
                Constant.LogCat(json);

                if (commonPostRespo != null && commonPostRespo.getError() != null) {
                    // Only the value "1" counts as a confirmed deletion. Any other value, a
                    // missing error field or a null body only closes the dialog and leaves the
                    // list as it was.
                    if (commonPostRespo.getError().equals("1")) {
                        try {
                            if (dialogload != null)
                                dialogload.dismiss();
                            // The list entry is removed before notifyItemRemoved so that the
                            // adapter's count already matches when RecyclerView animates the row
                            // away. Any exception here is printed and otherwise ignored.
                            imagefilepathsList.remove(position);
                            notifyItemRemoved(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();
                    }
                } else {
                    if (dialogload != null)
                        dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                // On a network or conversion failure the dialog closes and the image stays in the
                // list.
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });
    }
}
