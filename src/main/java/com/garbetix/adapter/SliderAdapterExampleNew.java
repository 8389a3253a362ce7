/*
 * Shows AllBannerNew business banners in an auto-image slider, each page with a Picasso-loaded
 * image and the business name. A tap opens SeeWhoGivenCashActivity for that banner, passing the
 * constructor's flag along. renewItems, deleteItem and addItem change the shared list and call
 * notifyDataSetChanged so the pages rebind.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.R;
import com.garbetix.actviity.SeeWhoGivenCashActivity;
import com.garbetix.api.Model.AllBannerNew;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapterExampleNew extends SliderViewAdapter<SliderAdapterExampleNew.SliderAdapterVH> {


    private Context context;
    private List<AllBannerNew> allBusinessBanners = new ArrayList<>();
    private String flag = "";

    /**
     * Keeps the caller's list reference, so the mutators below also change the caller's list.
     */
    public SliderAdapterExampleNew(Context context,ArrayList<AllBannerNew> reslist,String flag) {
        this.context = context;
        this.allBusinessBanners =reslist;
        this.flag = flag;
    }

    public void renewItems(List<AllBannerNew> sliderItems) {
        this.allBusinessBanners = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * position must be in 0..getCount()-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        this.allBusinessBanners.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(AllBannerNew sliderItem) {
        this.allBusinessBanners.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item_new, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        final AllBannerNew allBusinessBanner = allBusinessBanners.get(position);
        RequestCreator drawbleImage = Picasso.get().load(allBusinessBanner.getImageUrl());
        // The placebanner drawable fills the image view while Picasso loads the banner URL.
        drawbleImage.placeholder(context.getResources().getDrawable(R.drawable.placebanner));
        drawbleImage.into(viewHolder.imageViewImg);

        viewHolder.namePP.setText(allBusinessBanner.getBusinessName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag travels as the "city_id" extra and the banner id as "cat_id". The
                // banner is the one bound here, not one read again at tap time.
                Intent intent = new Intent(context, SeeWhoGivenCashActivity.class);
                intent.putExtra("city_id", flag);
                intent.putExtra("cat_id", allBusinessBanner.getId());
                context.startActivity(intent);
            }
        });


    }


    @Override
    public int getCount() {
        return allBusinessBanners.size();
    }

    /**
     * Finds the image and name views once per page for reuse on later binds.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewImg;
        TextView namePP;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewImg = itemView.findViewById(R.id.imageViewImg);
            namePP = itemView.findViewById(R.id.namePP);
            this.itemView = itemView;
        }
    }


}
