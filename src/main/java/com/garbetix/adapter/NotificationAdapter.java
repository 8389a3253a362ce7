/*
 * Shows notification entries, each with a title, a message and a creation date, and gives every
 * row two actions. The delete icon reports the row's current adapter position to
 * NotificationSelectListner. Removing the entry and refreshing the list are left to the caller.
 * Tapping the card opens NotificationDetail with the entry's image URL and description as extras.
 * The list is held by reference, so the caller's edits show only after a notify call.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.actviity.NotificationDetail;
import com.garbetix.api.Model.NotificationData;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    Context context;
    NotificationSelectListner notificationSelectListner;
    List<NotificationData> notificationData = new ArrayList<>();

    public NotificationAdapter(Context context, List<NotificationData> notificationData,NotificationSelectListner notificationSelectListner) {
        this.context = context;
        this.notificationData=notificationData;
        this.notificationSelectListner=notificationSelectListner;
    }

    @Override
    public int getItemCount() {
        return notificationData.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Final because the anonymous card listener below captures it. The card tap therefore uses
        // the item from bind time, while the delete icon uses the live position.
        final NotificationData notificationDatas = notificationData.get(position);
        holder.titleNoti.setText(notificationDatas.getTitle());
        holder.msgNoti.setText(notificationDatas.getMsg());
        holder.dateNoti.setText(notificationDatas.getCreateddate());

        holder.deleOneNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not from bind, so a delete that follows
                // earlier removals still targets the right row. getAdapterPosition returns
                // NO_POSITION while the holder is being removed or a layout is pending, and such
                // clicks are ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    notificationSelectListner.onNotiDeleteClick(pos);
                }
            }
        });

        holder.notiClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context , NotificationDetail.class);
                // NotificationDetail must read these exact keys, "IMAGE" and "DESC". Both values
                // are read from the item this row was bound to.
                intent.putExtra("IMAGE" , notificationDatas.getImageUrl());
                intent.putExtra("DESC" , notificationDatas.getDescription());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_adapter, parent, false);

        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView titleNoti , msgNoti ,  dateNoti;
        ImageView deleOneNoti;
        CardView notiClick;

        public MyViewHolder(View view) {
            super(view);
            notiClick = view.findViewById(R.id.notiClick);
            dateNoti = view.findViewById(R.id.dateNoti);
            titleNoti = view.findViewById(R.id.titleNoti);
            msgNoti = view.findViewById(R.id.msgNoti);
            deleOneNoti = view.findViewById(R.id.deleOneNoti);


        }
    }

    /**
     * pos is the live adapter position at the moment of the tap. It stays valid for the caller's
     * list only until that list next changes.
     */
    public interface NotificationSelectListner {
        void onNotiDeleteClick(int pos);
    }

}
