/*
 * Lists AllCustomerGiven rows with name, mobile, registration date and an amount, and filters them
 * by name or mobile number. allCustomerList keeps every row, while allCustomerListfiltred is the
 * list on screen that publishResults replaces. The from string chooses both label and value: "TC"
 * shows "Discount Given" with getCashback_given, and any other value shows "Pending Discount" with
 * getCustomerWallet. A card tap reports the row's displayed-list position to
 * PackagePlanSelectListner.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.AllCustomerGiven;

import java.util.ArrayList;
import java.util.List;

public class TotalCustomerPendingAdapterGiven extends RecyclerView.Adapter<TotalCustomerPendingAdapterGiven.MyViewHolder> implements Filterable {

    Context context;
    TotalCustomerPendingAdapterGiven totalCustomerAdapter;
    TotalCustomerPendingAdapterGiven.PackagePlanSelectListner packagePlanSelectListner;
    List<AllCustomerGiven> allCustomerList = new ArrayList<>();
    List<AllCustomerGiven> allCustomerListfiltred = new ArrayList<>();
    /**
     * Any value other than "TC", including this empty default, shows the pending wallet amount.
     */
    String from = "";

    public TotalCustomerPendingAdapterGiven(String from, Context context,
                                            List<AllCustomerGiven> allCustomerList, TotalCustomerPendingAdapterGiven.PackagePlanSelectListner packagePlanSelectListner) {
        this.from = from;
        this.context = context;
        this.allCustomerList = allCustomerList;
        // The full list and the displayed list are the same object until a filter pass returns a
        // new list.
        this.allCustomerListfiltred =allCustomerList;
        this.packagePlanSelectListner= packagePlanSelectListner;
    }

    @NonNull
    @Override
    public TotalCustomerPendingAdapterGiven.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.customerlist_row, parent, false);
        return new TotalCustomerPendingAdapterGiven.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TotalCustomerPendingAdapterGiven.MyViewHolder holder, int position) {

        final AllCustomerGiven allCustomer = allCustomerListfiltred.get(position);


        holder.title.setText(allCustomer.getCustomerName());
        // Unlike the label, the value also depends on from: cashback given for "TC", wallet
        // balance otherwise.
        if(from.equals("TC")){
            holder.package_price.setText("Discount Given - "+ context.getString(R.string.rupes)  +" " + allCustomer.getCashback_given());
        }else{
            holder.package_price.setText("Pending Discount - "+ context.getString(R.string.rupes) +" " + allCustomer.getCustomerWallet());
        }

        holder.description_tv.setText(allCustomer.getCustomerMobile());

        holder.package_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position counts within the displayed list, so it matches the full list
                // only while no narrowing filter is active.
                packagePlanSelectListner.onPackageSelected(position);

            }
        });

        // The registration date goes into free_trial, and refund_duration is hidden on every row.
        holder.free_trial.setText(allCustomer.getCustomerRegDate());
        holder.refund_duration.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Reports the size of the displayed list, so the row count follows the latest filter
        // result.
        return allCustomerListfiltred.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<AllCustomerGiven> result;
                // An empty query restores the full list object, so every row shows again.
                if (charString.isEmpty()) {
                    result = allCustomerList;
                } else {
                    List<AllCustomerGiven> filteredList = new ArrayList<>();

                    for (AllCustomerGiven row : allCustomerList) {

                        // A query of "ann" matches the name "Ann" because both sides are
                        // lower-cased. The mobile check is an exact substring test against the raw
                        // query.
                        if (row.getCustomerName().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getCustomerMobile().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // On the main thread, the result replaces the displayed list, each name is logged,
                // and every row rebinds.
                allCustomerListfiltred = (List<AllCustomerGiven>) filterResults.values;
                for(int i=0;i<allCustomerListfiltred.size();i++){
                      Log.d("DATAFILTER",allCustomerListfiltred.get(i).getCustomerName());
                }

               notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, description_tv, package_price, free_trial,refund_duration;
        public CardView package_cv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);


            package_cv = itemView.findViewById(R.id.package_ll);
            title = itemView.findViewById(R.id.title);
            package_price = itemView.findViewById(R.id.package_price);
            description_tv = itemView.findViewById(R.id.description_tv);
            refund_duration = itemView.findViewById(R.id.refund_duration);
            free_trial = itemView.findViewById(R.id.free_trial);
        }
    }
    /**
     * Receives the tapped row's index within the displayed list.
     */
    public interface PackagePlanSelectListner {
        void onPackageSelected(int planPosition);
    }
}
