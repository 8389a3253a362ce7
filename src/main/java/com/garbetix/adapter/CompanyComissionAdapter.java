/*
 * Lists commission entries with an amount, a status and two optional values, a transaction id and
 * a transaction date. Each optional value shows either its text or a button to supply it. Like the
 * other filterable lists, it keeps a full list and a displayed list that start as one object.
 * performFiltering scans the full list, and publishResults swaps in the displayed list and
 * redraws. The transaction-id button calls onPackageSelected and the date button calls
 * onDateSelected.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Callbacks.AllCompanyComission;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists company commission entries that can be filtered by amount or creation date. Button clicks
 * report positions in the full list.
 */
public class CompanyComissionAdapter extends RecyclerView.Adapter<CompanyComissionAdapter.MyViewHolder> implements Filterable {

    Context context;
    PackagePlanSelectListner packagePlanSelectListner;
    List<AllCompanyComission> allShopsellList=new ArrayList<>();
    List<AllCompanyComission> allShopsellListFilter=new ArrayList<>();
    String type = "";
    /**
     * Callbacks from the two row buttons. Each receives an index into allShopsellList, not the
     * adapter position.
     */
    public interface PackagePlanSelectListner {
        void onPackageSelected(int position);
        void onDateSelected(int position);
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<AllCompanyComission> resultList;

                // An empty query returns the full list object itself, which restores every entry.
                if (charString.isEmpty()) {

                    resultList = allShopsellList;
                } else {
                    List<AllCompanyComission> filteredList = new ArrayList<>();
                    // The amount test ignores case, so the query "50" matches the amount "150.00".
                    // The date test checks the raw query as a case-sensitive substring of
                    // getCreateDatetime.
                    for (AllCompanyComission row : allShopsellList) {

                        // match on amount or creation date

                        if (row.getAmount().toLowerCase().contains(charString.toLowerCase()) || row. getCreateDatetime().contains(charSequence)) {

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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. After a non-empty search the displayed list is a new
                // list, separate from the full list.
                allShopsellListFilter = (List<AllCompanyComission>) filterResults.values;

                notifyDataSetChanged();

            }
        };
    }
    public CompanyComissionAdapter(Context context, List<AllCompanyComission> allShopsellList,String type, PackagePlanSelectListner packagePlanSelectListner) {
        this.context = context;
        this.allShopsellList = allShopsellList;
        // Displayed and full list start as the caller's list object.
        this.allShopsellListFilter=allShopsellList;
        this.packagePlanSelectListner = packagePlanSelectListner;
        this.type=type;
    }

    @Override
    public CompanyComissionAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.totalcompcomission_row, viewGroup, false);
        return new CompanyComissionAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView commissionAmtTv,tv_status,tv_transtnId,txnDate_tv;
        Button addApprovedBtn,addtnxItBtn;
        public CardView package_cv;

        public MyViewHolder(View view) {
            super(view);
            package_cv = (CardView) view.findViewById(R.id.package_ll);
            commissionAmtTv = (TextView) view.findViewById(R.id.commissionAmtTv);
            addtnxItBtn = (Button) view.findViewById(R.id.addtnxItBtn);
            tv_transtnId = (TextView) view.findViewById(R.id.tv_transtnId);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            txnDate_tv = (TextView) view.findViewById(R.id.txnDate_tv);
            addApprovedBtn = (Button) view.findViewById(R.id.addApprovedBtn);
        }
    }

    @Override
    public void onBindViewHolder(CompanyComissionAdapter.MyViewHolder viewHolder, int position) {
        AllCompanyComission shopsell=allShopsellListFilter.get(position);
        // Adds the rupee sign and a space in front of the amount, so "250" shows as "₹ 250".
        viewHolder.commissionAmtTv.setText("\u20B9 " + shopsell.getAmount());
        viewHolder.tv_status.setText(shopsell.getStatus());

        // An empty transaction id shows the add button and hides the id text. A non-empty id does
        // the reverse. Both branches set both views, so a recycled row never keeps its previous
        // entry's state.
        if (!shopsell.getTxnId().equals("")) {
            viewHolder.tv_transtnId.setText(shopsell.getTxnId());
            viewHolder.addtnxItBtn.setVisibility(View.GONE);
            viewHolder.tv_transtnId.setVisibility(View.VISIBLE);
        } else {
            viewHolder.addtnxItBtn.setVisibility(View.VISIBLE);
            viewHolder.tv_transtnId.setVisibility(View.GONE);
        }
        // Same toggle for the transaction date and the approve button. When the date is empty,
        // txnDate_tv keeps its old text but is hidden.
        if (!shopsell.getTxnDate().equals("")) {
            viewHolder.txnDate_tv.setText(shopsell.getTxnDate());
            viewHolder.addApprovedBtn.setVisibility(View.GONE);
            viewHolder.txnDate_tv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.addApprovedBtn.setVisibility(View.VISIBLE);
            viewHolder.txnDate_tv.setVisibility(View.GONE);
        }
        // The entry's place in the full list, which the receiver indexes, also after a search.
        viewHolder.addApprovedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // indexOf returns the first element of the full list that equals shopsell. It
                // returns -1 if the entry is no longer in that list.
                packagePlanSelectListner.onDateSelected(allShopsellList.indexOf(shopsell));
            }
        });
        viewHolder.addtnxItBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                packagePlanSelectListner.onPackageSelected(allShopsellList.indexOf(shopsell));
            }
        });

    }

    @Override
    public int getItemCount() {
        return allShopsellListFilter.size();
    }
}
