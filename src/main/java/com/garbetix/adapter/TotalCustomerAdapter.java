/*
 * Lists AllNumberCustomer rows in a RecyclerView and lets a search string narrow them by name or
 * mobile number. allCustomerList holds every row and allCustomerListfiltred holds the rows on
 * screen. Both start as the same list, and publishResults replaces the displayed one after each
 * filter pass. Every money field is shown as the rupes string, a space and the value. A card tap
 * sends the customer's index in the full list to PackagePlanSelectListner.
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
import com.garbetix.api.Model.AllNumberCustomer;

import java.util.ArrayList;
import java.util.List;

public class TotalCustomerAdapter extends RecyclerView.Adapter<TotalCustomerAdapter.MyViewHolder> implements Filterable {

    Context context;
    TotalCustomerAdapter totalCustomerAdapter;
    PackagePlanSelectListner packagePlanSelectListner;
    List<AllNumberCustomer> allCustomerList = new ArrayList<>();
    List<AllNumberCustomer> allCustomerListfiltred = new ArrayList<>();

    /**
     * The displayed list and the full list are one object until a filter pass returns a new list.
     */
    public TotalCustomerAdapter(Context context, TotalCustomerAdapter totalCustomerAdapter,
                                List<AllNumberCustomer> allCustomerList, PackagePlanSelectListner  packagePlanSelectListner) {
        this.context = context;
        this.allCustomerList = allCustomerList;
        this.allCustomerListfiltred =allCustomerList;
        this.packagePlanSelectListner= packagePlanSelectListner;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.number_of_customer_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TotalCustomerAdapter.MyViewHolder holder, int position) {

        // position indexes the displayed list, which may be a filtered subset.
        final AllNumberCustomer allCustomer = allCustomerListfiltred.get(position);


        holder.cName.setText(allCustomer.getCustomerName());
        holder.cNumber.setText(allCustomer.getCustomerMobile());
        holder.regDate.setText(allCustomer.getCustomerRegDate());
        // For a sale value of 250 the text is the rupes string followed by " 250". The three
        // cashback lines follow the same pattern.
        holder.cSaleValue.setText(context.getString(R.string.rupes)  + " " + allCustomer.getSaleValue());
        holder.cCashbackGiven.setText(context.getString(R.string.rupes)  +" " + allCustomer.getCashbackGiven());
        holder.cCashbackPending.setText(context.getString(R.string.rupes) + " " + allCustomer.getCashbackPending());
        holder.cCashbackRedeemed.setText(context.getString(R.string.rupes)  +" " + allCustomer.getCashbackRedeemed());

        // indexOf returns the first equal entry, so when equal customers repeat, the earliest
        // index is reported.
        holder.package_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the customer's position in the full list, which the listener indexes,
                // also while a filter is active.
                packagePlanSelectListner.onPackageSelected(allCustomerList.indexOf(allCustomer));

            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts only the rows now displayed, so the RecyclerView sizes itself to the filter
        // result.
        return allCustomerListfiltred.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns the full list object itself, which restores every row.
                String charString = charSequence.toString();
                List<AllNumberCustomer> result;
                if (charString.isEmpty()) {
                    result = allCustomerList;
                } else {
                    List<AllNumberCustomer> filteredList = new ArrayList<>();

                    for (AllNumberCustomer row : allCustomerList) {

                        // The name match ignores case, so "ann" matches "Ann". The mobile match is
                        // a plain substring test on the raw query, so "98" matches any number that
                        // contains 98.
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
                // Filter delivers results on the main thread. The displayed list is replaced, each
                // shown name is logged, and the whole list rebinds.
                allCustomerListfiltred = (List<AllNumberCustomer>) filterResults.values;
                for(int i=0;i<allCustomerListfiltred.size();i++){
                      Log.d("DATAFILTER",allCustomerListfiltred.get(i).getCustomerName());
                }

               notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView cName, regDate, cNumber, cSaleValue, cCashbackPending,cCashbackGiven,cCashbackRedeemed;
        public CardView package_cv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);


            // The package_ll view is the clickable card that onBindViewHolder wires to the
            // listener.
            package_cv = itemView.findViewById(R.id.package_ll);
            cName = itemView.findViewById(R.id.cName);
            regDate = itemView.findViewById(R.id.regDate);
            cNumber = itemView.findViewById(R.id.cNumber);
            cSaleValue = itemView.findViewById(R.id.cSaleValue);
            cCashbackPending = itemView.findViewById(R.id.cCashbackPending);
            cCashbackGiven = itemView.findViewById(R.id.cCashbackGiven);
            cCashbackRedeemed = itemView.findViewById(R.id.cCashbackRedeemed);
        }
    }
    /**
     * Receives the tapped row's position in the full list.
     */
    public interface PackagePlanSelectListner {
        void onPackageSelected(int planPosition);
    }
}
