/*
 * Shows image files the user has picked, followed by one trailing "add image" tile. The count is
 * the number of files plus one, and getItemViewType marks every position except the last as an
 * image. onCreateViewHolder and onBindViewHolder branch on that type to build either a thumbnail
 * with a close icon or the add tile. Closing removes the file from the caller's list at once,
 * without asking a server, and tapping the add tile passes its bound position to the listener.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.R;

import java.io.File;
import java.util.List;

public class SelectedImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static int TYPE_IMAGES = 1;
    private static int TYPE_BUTTON = 2;
    private Context context;
    private List<File> imagefilepathsList;
    private AddimageSelectListner addimageSelectListner;
    private String responseMessage;

    public SelectedImagesAdapter(Context context, List<File> imagefilepathsList, AddimageSelectListner addimageSelectListner) {
        this.context = context;
        this.imagefilepathsList = imagefilepathsList;
        this.addimageSelectListner = addimageSelectListner;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile. For example, 3 files give 4 rows, and an empty list
        // still shows the add tile on its own.
        return imagefilepathsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position){
        // With 3 files, positions 0 to 2 are TYPE_IMAGES and position 3 is TYPE_BUTTON, so the
        // tile is always last.
        return position < getItemCount() - 1 ? TYPE_IMAGES: TYPE_BUTTON;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        if (getItemViewType(position) == TYPE_IMAGES) {

            // Picasso loads straight from the local File, with the placebanner drawable shown
            // while it decodes.
            RequestCreator requestCreator=    Picasso.get().load(imagefilepathsList.get(position));
            requestCreator.placeholder(R.drawable.placebanner);
            requestCreator.into(((CallViewHolder) viewHolder).thumb);
            ((CallViewHolder) viewHolder).close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because earlier removals shift rows
                    // without rebinding them. NO_POSITION means the holder is detached from data,
                    // so the click is ignored.
                    int currentPosition = ((CallViewHolder) viewHolder).getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        removeItem(currentPosition);
                    }
                }
            });

        }else {

            ((ButtonViewHolder) viewHolder).addimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      // Hands the listener the position captured when the tile was bound.
                      addimageSelectListner.onAddimgSelected(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View contactView;

        // The view type decides the holder class, which is what makes the casts in
        // onBindViewHolder hold.
        if (viewType == TYPE_IMAGES) {
                contactView = LayoutInflater.from(context).inflate(R.layout.images_row_lyt, viewGroup, false);
                return new CallViewHolder(contactView);
            }else {
                contactView = LayoutInflater.from(context).inflate(R.layout.addimglayout, viewGroup, false);
                return new ButtonViewHolder(contactView);
            }

    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }


    public void removeItem(int position) {
        // The file entry is removed before the notify call, so that getItemCount drops by one and
        // the add tile shifts up to stay last.
        imagefilepathsList.remove(position);
        notifyItemRemoved(position);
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
}
