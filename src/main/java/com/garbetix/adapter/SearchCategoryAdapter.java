/*
 * Lists categories with an image and a business name, narrows them by a text query, and opens
 * SeeWhoGivenCashActivity for a tapped row. The full list and the displayed list start as the same
 * reference. The Filter builds a new list of matches off the main thread, and publishResults swaps
 * the displayed reference and rebinds every row. The full list itself is never changed. The city
 * id given at construction is sent to the activity along with the tapped row's id.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.garbetix.R;
import com.garbetix.actviity.SeeWhoGivenCashActivity;
import com.garbetix.api.Model.AllBannerNew;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryAdapter  extends RecyclerView.Adapter<SearchCategoryAdapter.MyViewHolder>  implements Filterable {

    Context context;
    PackagePlanSelectListner packagePlanSelectListner;
    /**
     * The unfiltered source that each query is matched against.
     */
    List<AllBannerNew> allPartnerList = new ArrayList();
    /**
     * What the rows show and what getItemCount reads, so adapter positions always index into this
     * list.
     */
    List<AllBannerNew> allPartnerListFilter = new ArrayList();
    String cityID="";
    public SearchCategoryAdapter(Context context, List<AllBannerNew> allPartnerList, SearchCategoryAdapter.PackagePlanSelectListner packagePlanSelectListner, String cityID) {
        this.context = context;
        this.allPartnerList = allPartnerList;
        this.allPartnerListFilter = allPartnerList;
        this.packagePlanSelectListner = packagePlanSelectListner;
        this.cityID=cityID;
    }

    @Override
    public int getItemCount() {
        return allPartnerListFilter.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView cardCATV;
        ImageView img;
        TextView name;
        public MyViewHolder(View rowview) {
            super(rowview);
            img = rowview.findViewById(R.id.imgCR);
            name = rowview.findViewById(R.id.nameCR);
            cardCATV = rowview.findViewById(R.id.cardCATV);

        }
    }
    @Override
    public void onBindViewHolder(SearchCategoryAdapter.MyViewHolder holder, int position) {


        // No placeholder is set, so a recycled row can show its previous image until the new one
        // arrives.
        Picasso.get().load(allPartnerListFilter.get(position).getImageUrl()).into(holder.img);
        holder.name.setText(allPartnerListFilter.get(position).getBusinessName());
        holder.cardCATV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, SeeWhoGivenCashActivity.class);
                intent.putExtra("city_id",cityID);
                // The position is captured at bind time. After a filter is published,
                // notifyDataSetChanged rebinds every row, so the listeners pick up the new
                // positions.
                intent.putExtra("cat_id",allPartnerListFilter.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    public interface PackagePlanSelectListner {
        void onPackageSelected(int pos);
    }

    @Override
    public SearchCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_category, parent, false);

        SearchCategoryAdapter.MyViewHolder cvh2 = new SearchCategoryAdapter.MyViewHolder(rowView);

        return cvh2;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String searchString = constraint.toString();

                List<AllBannerNew> result;
                // An empty query restores the full list by reference rather than as a copy.
                if (searchString.isEmpty()) {
                    result = allPartnerList;
                } else {
                    List<AllBannerNew> filteredList = new ArrayList<>();
                    for (AllBannerNew androidVersion : allPartnerList) {

                        // Case-insensitive substring match on the business name only. For example,
                        // "mart" matches both "Star Mart" and "MARTIN". Lowercasing uses the
                        // default locale.
                        if (androidVersion.getBusinessName().toLowerCase().contains(searchString.toLowerCase())) {

                            filteredList.add(androidVersion);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering only ever stores a List of AllBannerNew
                // in values.
                allPartnerListFilter = (List<AllBannerNew>) results.values;
                notifyDataSetChanged();


            }
        };
    }

}
