/*
 * Builds a vertical list of businesses where each row shows a title and a ViewPager that pages
 * through that business's banner images. onBindViewHolder gives every row a fresh
 * MyViewPagerAdapter built from getBannerArray(). A tap on the row or on a banner opens
 * SeeWhoGivenCashActivity with the extras "city_id" and "cat_id". "city_id" is always the
 * selectedCityId given at construction. A row tap sends the business's getId() as "cat_id", while
 * a banner tap sends that banner's own getId(). The inner pager adapter reads the outer context
 * and selectedCityId, so each instance belongs to one WHCGAdapter.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.R;
import com.garbetix.actviity.SeeWhoGivenCashActivity;
import com.garbetix.api.Model.AllBusinessBanner;
import com.garbetix.api.Model.BannerArray;

import java.util.ArrayList;
import java.util.List;

public class WHCGAdapter extends RecyclerView.Adapter<WHCGAdapter.MyViewHolder> {
    /**
     * Holds only the pager adapter from the most recent bind, because each onBindViewHolder call
     * replaces it.
     */
    private MyViewPagerAdapter myViewPagerAdapter;
    private String selectedCityId = "";
    /**
     * Rebuilt from scratch on every addBottomDots call, with one entry per banner.
     */
    private ImageView[] dots;
    List<AllBusinessBanner> allBusinessBanners = new ArrayList<>();
    Context context;
    PackagePlanSelectListner packagePlanSelectListner;
    /**
     * Compared with "dashboard" on every bind, so it must not be null or equals throws a
     * NullPointerException.
     */
    private String comefrom;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show once
     * the adapter is notified.
     */
    public WHCGAdapter(Context context, String selectedCityId, List<AllBusinessBanner> allBusinessBanners, String comefrom, PackagePlanSelectListner packagePlanSelectListner) {
        this.context = context;
        this.selectedCityId = selectedCityId;
        this.allBusinessBanners = allBusinessBanners;
        this.packagePlanSelectListner = packagePlanSelectListner;
        this.comefrom = comefrom;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false so the row takes layout params from the RecyclerView, which
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bannerlistrow, parent, false);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final AllBusinessBanner allBusinessBanner = allBusinessBanners.get(position);
        // A new pager adapter per bind is needed because a recycled holder may now show a
        // different business, and setAdapter resets the pager to that business's banners.
        myViewPagerAdapter = new MyViewPagerAdapter(allBusinessBanner.getBannerArray());
        holder.view_pager.setAdapter(myViewPagerAdapter);
        myViewPagerAdapter.notifyDataSetChanged();
        holder.title.setText(allBusinessBanner.getBusinessName());
        // comefrom is fixed for the adapter's lifetime, so every row takes the same branch and
        // non-dashboard rows keep the layout's text color.
        if (comefrom.equals("dashboard")) {
            holder.title.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The listener is created but never attached to the pager
        new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };


        // The listener captures this bind's allBusinessBanner, and rebinding a recycled holder
        // replaces it with one for the new item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SeeWhoGivenCashActivity.class);
                intent.putExtra("city_id", selectedCityId);
                intent.putExtra("cat_id", allBusinessBanner.getId());
                context.startActivity(intent);

            }
        });

    }

    /**
     * Adds one outlined circle per banner to layoutDots and gives the dot at currentPage a filled
     * circle background. When bannerlist is non-empty, currentPage must be within 0 to size minus
     * 1 or the array access throws.
     */
    private void addBottomDots(int currentPage, List<BannerArray> bannerlist, LinearLayout layoutDots) {
        dots = new ImageView[bannerlist.size()];

        layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(context);
            // Sizes are in pixels: a 20 by 20 dot with a 10 pixel margin on every side takes 40
            // pixels along the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(20, 20));
            params.setMargins(10, 10, 10, 10);

            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.shape_circle_outline);
            layoutDots.addView(dots[i]);
        }
        // With no banners the array is empty and nothing is highlighted.
        if (dots.length > 0) {
            dots[currentPage].setBackgroundResource(R.drawable.shape_circle);
        }
    }

    @Override
    public int getItemCount() {
        return allBusinessBanners.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ViewPager view_pager;
        public LinearLayout layoutDots;
        TextView title, package_price, description_tv, refund_duration, free_trial;

        public MyViewHolder(View itemView) {
            super(itemView);
            view_pager = itemView.findViewById(R.id.view_pager);
            layoutDots = itemView.findViewById(R.id.layoutDots);
            title = itemView.findViewById(R.id.title);
            package_price = itemView.findViewById(R.id.package_price);
            description_tv = itemView.findViewById(R.id.description_tv);
            refund_duration = itemView.findViewById(R.id.refund_duration);
            free_trial = itemView.findViewById(R.id.free_trial);
        }
    }

    /**
     * Turns a list of banners into pages. instantiateItem inflates and adds a view, the view
     * itself serves as the page key, and destroyItem removes it again.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        private List<BannerArray> bannerList = new ArrayList<>();

        public MyViewPagerAdapter(List<BannerArray> bannerlist) {
            this.bannerList = bannerlist;
        }

        @Override
        public int getCount() {
            return bannerList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity comparison works because instantiateItem returns the very view it added as
            // the key.
            return view == obj;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.slider_row, container, false);

            ImageView bannerImg = view.findViewById(R.id.banner_img);
            // Picasso loads the banner URL asynchronously and shows placebanner until the image
            // arrives.
            RequestCreator requestCreator = Picasso.get().load(bannerList.get(position).getBanner());
            requestCreator.placeholder(R.drawable.placebanner);
            requestCreator.into(bannerImg);

            bannerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, SeeWhoGivenCashActivity.class);
                    intent.putExtra("city_id", selectedCityId);
                    Log.d("IDCITY", selectedCityId + "fsfafsa");
                    // position is final and captured per page, so each banner sends its own id
                    // even after other pages are created.
                    intent.putExtra("cat_id", bannerList.get(position).getId());
                    context.startActivity(intent);

                }
            });


            // ViewPager requires the adapter to add the page to the container before returning the
            // key.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // The key is the page view, so casting it back and removing it undoes exactly what
            // instantiateItem added.
            container.removeView(view);
        }
    }

    public interface PackagePlanSelectListner {
        void onPackageSelected(int position);
    }
}
