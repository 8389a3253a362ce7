/*
 * Shows partner businesses in a searchable list. Each row shows the contact name, the business
 * name with its nature, the mobile number, a joined address and an optional image. Rows are read
 * from allPartnerListFilter, which starts as the same list object as allPartnerList. The filter
 * builds a sublist from allPartnerList for each query, and publishResults swaps
 * allPartnerListFilter to that sublist before refreshing. Tapping cashbackgivenTv opens
 * OffersScreen with the partner's id as "vendorId", and tapping the business name shows its text
 * in a popup through Constant.showpopupforDetail.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.R;
import com.garbetix.actviity.OffersScreen;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.Partner;

import java.util.ArrayList;
import java.util.List;

/**
 * Partner rows with search. A row matches when getNameofbusiness() contains the query ignoring
 * case, or when getMobileNumber() contains the query exactly as typed.
 */
public class WhoGivenCashbackAdapter extends RecyclerView.Adapter<WhoGivenCashbackAdapter.MyViewHolder> implements Filterable {
    /**
     * The full source list. Filtering always scans this list, and nothing here reassigns it after
     * construction.
     */
    List<Partner> allPartnerList = new ArrayList<>();
    /**
     * The list that rows are bound from and counted from, so adapter positions index into this
     * list.
     */
    List<Partner> allPartnerListFilter = new ArrayList<>();
    Context context;
    WhoGivenCashbackAdapter.PackagePlanSelectListner packagePlanSelectListner;

    public WhoGivenCashbackAdapter(Context context, List<Partner> allPartnerList, WhoGivenCashbackAdapter.PackagePlanSelectListner packagePlanSelectListner) {
        this.context = context;
        this.allPartnerList = allPartnerList;
        // Both fields point at the same list at first, so before any filtering every partner is
        // shown.
        this.allPartnerListFilter = allPartnerList;
        this.packagePlanSelectListner = packagePlanSelectListner;
    }

    @NonNull
    @Override
    public WhoGivenCashbackAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.partnerslistrow, parent, false);

        return new WhoGivenCashbackAdapter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final WhoGivenCashbackAdapter.MyViewHolder holder, int position) {
        // getItemCount and this lookup must use the same list, or positions go out of range after
        // a filter shrinks it.
        final Partner allPartner = allPartnerListFilter.get(position);
        holder.partnerName.setText(allPartner.getName());
        // The text in parentheses comes from getNatureofbusiness(), the same value businessType
        // shows.
        holder.marchantName.setText(allPartner.getNameofbusiness() + "\n(" + allPartner.getNatureofbusiness() + ")");
        holder.partnerMob.setText((allPartner.getMobileNumber()));
        // getAddresss() and getArealocation() are joined with no separator between them. The later
        // parts are joined with ", ".
        holder.partnerAdd.setText((allPartner.getAddresss()
                + allPartner.getArealocation() + ", " + allPartner.getCity() + ", "
                + allPartner.getState() + ", " + allPartner.getZipcode()));
        holder.businessType.setText((allPartner.getNatureofbusiness()));
        // level is hidden on every bind, so recycled rows never show it.
        holder.level.setVisibility(View.GONE);
        // Each bind replaces the listener, so a recycled holder opens offers for the partner it
        // now shows.
        holder.cashbackgivenTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context, OffersScreen.class);
                intent1.putExtra("vendorId", (allPartner.getId()));
                context.startActivity(intent1);
            }
        });


        holder.marchantName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets the text as shown, including the newline and the parenthesised
                // getNatureofbusiness() value.
                Constant.showpopupforDetail(holder.marchantName, holder.marchantName.getText().toString(), context);
            }
        });

        // Clearing every paint flag on partnerMob means no underline or strike-through from the
        // layout or an earlier bind remains.
        holder.partnerMob.setPaintFlags(0);

        // getVendorMainImage() must not be null. An empty value hides the image card, and a
        // non-empty one loads it into offerImg. Both branches set visibility because holders are
        // recycled.
        if (!allPartner.getVendorMainImage().equals("")) {
            holder.imgcard.setVisibility(View.VISIBLE);
            // Loads asynchronously and shows logo_app until the image arrives.
            RequestCreator requestCreator = Picasso.get().load(allPartner.getVendorMainImage());
            requestCreator.placeholder(R.drawable.logo_app);
            requestCreator.into(holder.offerImg);
        } else {
            holder.imgcard.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return allPartnerListFilter.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android runs performFiltering on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Partner> resultList;
                if (charString.isEmpty()) {
                    // An empty query returns the source list itself rather than a copy, which
                    // restores the full list.
                    resultList = allPartnerList;
                } else {
                    List<Partner> filteredList = new ArrayList<>();
                    for (Partner row : allPartnerList) {
                        // Example: the query "ab" matches a getNameofbusiness() of "Abc". The
                        // getMobileNumber() check is case-sensitive, so "876" matches "98765".
                        if (row.getNameofbusiness().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getMobileNumber().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                // publishResults reads only values, so this list is the whole result.
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering always stores a List of
                // Partner here.
                allPartnerListFilter = (List<Partner>) filterResults.values;
                // A full refresh is used because filtering can add or remove rows at any position.
                notifyDataSetChanged();
            }
        };
    }


    public interface PackagePlanSelectListner {
        void onPackageSelected(int position);
    }

    /**
     * Looks up every row view once per holder so binding only sets text, visibility and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView partnerName, marchantName, level, partnerMob, partnerAdd, businessType, cashbackgivenTv;
        LinearLayout imgcard;
        ImageView offerImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            partnerName = itemView.findViewById(R.id.partnerName);
            marchantName = itemView.findViewById(R.id.marchantName);
            level = itemView.findViewById(R.id.level);
            partnerMob = itemView.findViewById(R.id.partnerMob);
            partnerAdd = itemView.findViewById(R.id.partnerAdd);
            businessType = itemView.findViewById(R.id.businessType);
            cashbackgivenTv = itemView.findViewById(R.id.cashbackgivenTv);
            offerImg = itemView.findViewById(R.id.offerImg);
            imgcard = itemView.findViewById(R.id.imgcard);


        }
    }

}
