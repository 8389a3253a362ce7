/*
 * Shows a list of shop sales in a RecyclerView, one totalsell_row card per sale, with the
 * customer, date, shopping id, mobile number, rupee-prefixed amounts and a coloured payment
 * status. The adapter holds two list references: the full list given to the constructor and the
 * list currently shown, and at first both point to the same object. getFilter narrows the full
 * list by customer name or mobile number, then swaps the shown list in publishResults.
 * getItemCount and onBindViewHolder both read only the shown list. Tapping a card reports its
 * position to the PackagePlanSelectListner, and tapping the remark view opens a dialog showing
 * that sale's remark.
 */
package com.garbetix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.AllShopsell;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TotalSellListAdapter extends RecyclerView.Adapter<TotalSellListAdapter.MyViewHolder> implements Filterable {
/**
 * The full list that performFiltering searches. The constructor replaces this initial empty list
 * with its argument.
 */
List<AllShopsell> allShopsellList = new ArrayList<>();
/**
 * The list currently shown. onBindViewHolder, getItemCount and the position passed to the listener
 * all index into this list, not the full one.
 */
List<AllShopsell> allShopsellListFilter = new ArrayList<>();
/**
 * Only the value "Pending" changes anything here: it relabels the balance row.
 */
String type = "";
Context context;
PackagePlanSelectListner packagePlanSelectListner;
    /**
     * Looks up each row view once per inflated row, so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView package_cv;
        TextView title,cswallet_tv,tv_shopingamt,tv_netcollectible,cashbackadjust_tv,balanceLbl,cashbackamt_tv,cashbackper_tv,viewREMARKVENDOR,pStatusVendor,tnx_NEW_ID;
        ColorStateList defaultStatusColors;
        TextView price;
        TextView description_tv;
        public MyViewHolder(View view) {
            super(view);
            package_cv=view.findViewById(R.id.package_ll);
            title=view.findViewById(R.id.title);
            viewREMARKVENDOR=view.findViewById(R.id.viewREMARKVENDOR);
            description_tv=view.findViewById(R.id.description_tv);
            price=view.findViewById(R.id.price);
            cswallet_tv=view.findViewById(R.id.cswallet_tv);
            tv_shopingamt=view.findViewById(R.id.tv_shopingamt);
            tv_netcollectible=view.findViewById(R.id.tv_netcollectible);
            cashbackadjust_tv=view.findViewById(R.id.cashbackadjust_tv);
            cashbackamt_tv=view.findViewById(R.id.cashbackamt_tv);
            balanceLbl=view.findViewById(R.id.balanceLbl);
            pStatusVendor=view.findViewById(R.id.pStatusVendor);
            // Saves the layout's original status colours before any binding changes them, so
            // onBindViewHolder can put them back on a recycled row.
            defaultStatusColors = pStatusVendor.getTextColors();
            tnx_NEW_ID=view.findViewById(R.id.tnx_NEW_ID);
        }
    }

    /**
     * Implemented by the host to learn which card was tapped. The position is an index into the
     * shown, possibly filtered, list.
     */
    public interface PackagePlanSelectListner
    {
        public void onPackageSelected(int position);
    }

    /**
     * Both list fields get the same object. Until a filter runs, the shown list and the full list
     * are one instance, so the caller's changes to it appear in both.
     */
    public TotalSellListAdapter(Context context, List<AllShopsell> allShopsellList, String type, PackagePlanSelectListner packagePlanSelectListner) {
        this.context = context;
        this.allShopsellList = allShopsellList;
        this.allShopsellListFilter = allShopsellList;
        this.packagePlanSelectListner = packagePlanSelectListner;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.totalsell_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Reads from the shown list, so the row matches the current filter result.
        final AllShopsell allShopsell = allShopsellListFilter.get(position);
        holder.title.setText(allShopsell.getCustomerName());
        holder.price.setText(allShopsell.getSellDate());
        holder.tnx_NEW_ID.setText(allShopsell.getShopping_id());
        holder.description_tv.setText(allShopsell.getCustomerMobile());
        holder.tv_shopingamt.setText(context.getString(R.string.rupes)+" "+allShopsell.getShoppingAmount());
        // The click reports the position this row was last bound at. notifyDataSetChanged after
        // filtering rebinds rows, which refreshes that value.
        holder.package_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packagePlanSelectListner.onPackageSelected(position);
            }
        });
        holder.cswallet_tv.setText(context.getString(R.string.rupes)+" "+allShopsell.getCustomerWallet());
        holder.tv_netcollectible.setText(context.getString(R.string.rupes)+" "+allShopsell.getNetCollectableAmount());
        holder.cashbackadjust_tv.setText(context.getString(R.string.rupes)+" "+allShopsell.getCashbackAdjustedAmount());
        holder.cashbackamt_tv.setText(context.getString(R.string.rupes)+" "+allShopsell.getCashbackAmount());
        holder.cswallet_tv.setText(context.getString(R.string.rupes)+" "+allShopsell.getCustomerWallet());
        // The remark view appears only when the remark is non-empty. getRemark() must not be null,
        // since equals is called on it.
        if(allShopsell.getRemark().equals("")){
            holder.viewREMARKVENDOR.setVisibility(View.GONE);
        }else{
            holder.viewREMARKVENDOR.setVisibility(View.VISIBLE);
        }
        // Opens the shared message dialog with the bound sale's remark.
        holder.viewREMARKVENDOR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirmdialog(allShopsell.getRemark(),"0");
            }
        });
        // Only the label text changes, and only for type "Pending". Other types keep the layout's
        // own label.
        if(type.equals("Pending")){
            holder.balanceLbl.setText("Pending Balance");
        }
        holder.pStatusVendor.setText(allShopsell.getPayment_status());
        // Status colour is yellow for "Pending", red for "Failed" and greend for "Successful". The
        // match is exact and case-sensitive, and any other status shows the layout's default colour.
        // getPayment_status() must not be null.
        holder.pStatusVendor.setTextColor(holder.defaultStatusColors);
        if(allShopsell.getPayment_status().equals("Pending")){
            holder.pStatusVendor.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        if(allShopsell.getPayment_status().equals("Failed")){
            holder.pStatusVendor.setTextColor(context.getResources().getColor(R.color.red));
        }
        if(allShopsell.getPayment_status().equals("Successful")){
            holder.pStatusVendor.setTextColor(context.getResources().getColor(R.color.greend));
        }

    }

    /**
     * Builds a title-less dialog_formsg dialog with a transparent window background, headed
     * "Remark" and showing msg. The submit button dismisses it.
     */
    private void confirmdialog(String msg, String nullflag) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater)
                Objects.requireNonNull(context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        // This later call overrides the earlier setCancelable(false), so the back button can close
        // the dialog.
        dialog.setCancelable(true);
        TextView textView = dialogView.findViewById(R.id.msg);
        TextView et_ico = dialogView.findViewById(R.id.et_ico);
        et_ico.setText("Remark");
        textView.setText(msg);
        Button btn_submit = dialogView.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullflag.equals("1") ) {

                }
                dialog.dismiss();
            }
        });
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so the number of rows shrinks to match the filter.
        return allShopsellListFilter.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter. It reads allShopsellList when filtering and writes
        // allShopsellListFilter when publishing.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter runs performFiltering on a worker thread, so this step only builds a
                // result list and changes neither field. An empty query returns the full list
                // object itself.
                String charString = constraint.toString();
                List<AllShopsell> resultList;
                if (charString.isEmpty()) {
                    resultList = allShopsellList;
                } else {
                    List<AllShopsell> filteredList = new ArrayList<>();
                    for (AllShopsell row : allShopsellList) {
                        // The name match ignores case, so "sha" matches "Asha". The mobile match
                        // is a plain substring test against the raw query, so "987" matches
                        // "9876543210". Both getters must return non-null values.
                        if (row.getCustomerName().toLowerCase().contains(charString.toLowerCase()) || row.getCustomerMobile().contains(constraint)) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread, where swapping the list and notifying
                // the RecyclerView is allowed. The cast holds because performFiltering stores a
                // List<AllShopsell> in every case.
                allShopsellListFilter = (List<AllShopsell>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
