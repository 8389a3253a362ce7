/*
 * Shows a searchable list of code records, one row per record with its business name, partner name
 * and code. The constructor stores the caller's list as both the full list and the displayed list,
 * so at first both fields point to one object. The filter from getFilter scans the full list off
 * the main thread, and publishResults swaps in the result as the displayed list and redraws.
 * onBindViewHolder and getItemCount read only the displayed list, so a search changes which rows
 * exist but leaves the full list untouched.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.MycashbicodeDatum;

import java.util.ArrayList;
import java.util.List;

public class CashbackhistoryListAdapter extends RecyclerView.Adapter<CashbackhistoryListAdapter.MyViewHolder> implements Filterable {

    Context context;
    PackagePlanSelectListner packagePlanSelectListner;
    /**
     * The full list that every search scans. The empty list from the initializer is replaced by
     * the constructor's argument.
     */
    List<MycashbicodeDatum> fetchSecreteCodeRespoList=new ArrayList<>();
    /**
     * The list that rows are bound from and counted by. It is the same object as the full list
     * until a filter result is published.
     */
    List<MycashbicodeDatum> fetchSecreteCodeRespoListFilter=new ArrayList<>();

    public interface PackagePlanSelectListner {
        void onPackageSelected(int position);
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<MycashbicodeDatum> resultList;

                // An empty query hands back the full list object itself, not a copy, so clearing
                // the search restores every row.
                if (charString.isEmpty()) {

                    resultList = fetchSecreteCodeRespoList;
                } else {
                    List<MycashbicodeDatum> filteredList = new ArrayList<>();
                    // Both fields are lowercased before the substring test, so the query "caf"
                    // matches "Cafe". If either getter returns null, toLowerCase throws a
                    // NullPointerException.
                    for (MycashbicodeDatum row : fetchSecreteCodeRespoList) {

                        // match on business name or partner name

                        if (row.getNameofbusiness().toLowerCase().contains(charString.toLowerCase()) || row.getPartnerName().toLowerCase().contains(charString.toLowerCase())) {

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
                // Filter calls publishResults on the main thread. Swapping the field and calling
                // notifyDataSetChanged here keeps getItemCount and binding in step.
                fetchSecreteCodeRespoListFilter = (List<MycashbicodeDatum>) filterResults.values;

                notifyDataSetChanged();

            }
        };
    }

    public CashbackhistoryListAdapter(Context context, List<MycashbicodeDatum> fetchSecreteCodeRespoList, PackagePlanSelectListner packagePlanSelectListner) {
        this.context = context;
        this.fetchSecreteCodeRespoList = fetchSecreteCodeRespoList;
        // Both fields share the caller's list. Changes the caller makes to that list therefore
        // show up before any search has run.
        this.fetchSecreteCodeRespoListFilter=fetchSecreteCodeRespoList;
        this.packagePlanSelectListner = packagePlanSelectListner;
    }

    @Override
    public CashbackhistoryListAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.secretecodelist_row, viewGroup, false);
        return new CashbackhistoryListAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title,description_tv,secrete_code;
        public CardView package_cv;

        public MyViewHolder(View view) {
            super(view);
            package_cv = (CardView) view.findViewById(R.id.package_ll);
            title = (TextView) view.findViewById(R.id.title);
            description_tv = (TextView) view.findViewById(R.id.description_tv);
            secrete_code = (TextView) view.findViewById(R.id.secrete_code);

        }
    }

    @Override
    public void onBindViewHolder(CashbackhistoryListAdapter.MyViewHolder viewHolder, int i) {
      // Position i indexes the displayed list, which after a search is a subset of the full list.
      MycashbicodeDatum fetchSecreteCodeRespo=fetchSecreteCodeRespoListFilter.get(i);
        viewHolder.title.setText(fetchSecreteCodeRespo.getNameofbusiness());
        viewHolder.description_tv.setText(fetchSecreteCodeRespo.getPartnerName());
        viewHolder.secrete_code.setText(fetchSecreteCodeRespo.getMycashbicode());
    }

    @Override
    public int getItemCount() {
        return fetchSecreteCodeRespoListFilter.size();
    }
}
