/*
 * Renders NavigationModel rows, each a menu name beside an icon drawable, in a RecyclerView. The
 * caller supplies both the list and the NavigationItemClicked callback. A tap on a row's title
 * reports that row's index, and the caller maps the index back onto its own list.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.NavigationModel;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.MyViewHolder> {

    Context context;
    private NavigationItemClicked navigationItemClicked;
    /**
     * The constructor always replaces this empty list with the caller's list, keeping the same
     * reference. Changes the caller makes to that list appear after a notify call.
     */
    List<NavigationModel> navigationModelList = new ArrayList<>();

    public NavigationAdapter(Context context, List<NavigationModel> navigationModelList, NavigationItemClicked navigationItemClicked) {
        this.context = context;
        this.navigationModelList = navigationModelList;
        this.navigationItemClicked=navigationItemClicked;
    }

    @Override
    public int getItemCount() {
        return navigationModelList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        NavigationModel navigationModel = navigationModelList.get(position);
        holder.title_tv.setText(navigationModel.getMenuName());
        // getIcon() must return a drawable resource id. An id that names no drawable makes
        // getDrawable throw Resources.NotFoundException.
        holder.icon_img.setImageDrawable(context.getResources().getDrawable(navigationModel.getIcon()));

        // Only the title view gets a listener, so taps on the icon do nothing. The index reported
        // is the position this row was bound with.
        holder.title_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigationItemClicked.onNavItemClick(position);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.navigationmenurow, parent, false);

        return new MyViewHolder(v);
    }


    /**
     * Implemented by the owning screen; pos indexes into the list passed to the constructor.
     */
    public interface NavigationItemClicked {
        void onNavItemClick(int pos);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon_img;
        public TextView title_tv;

        public MyViewHolder(View view) {
            super(view);
            icon_img = view.findViewById(R.id.icon_img);
            title_tv = view.findViewById(R.id.title_tv);

        }
    }
}
