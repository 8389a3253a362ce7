/*
 * Shows the user's code entries, one card per item with business name, partner name, code and
 * partner number, and lets a text query narrow them. The adapter keeps two lists: the full list is
 * never changed, the Filter produces a new list of matches, and publishResults swaps the displayed
 * reference and rebinds every row. No click handling is attached to the rows.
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

public class SecreteCodeListAdapter extends RecyclerView.Adapter<SecreteCodeListAdapter.MyViewHolder> implements Filterable {

    Context context;
    PackagePlanSelectListner packagePlanSelectListner;
    /**
     * The unfiltered source that each query is matched against.
     */
    List<MycashbicodeDatum> fetchSecreteCodeRespoList = new ArrayList();
    /**
     * The list rows are bound from; it starts as the same reference as the full list and is
     * replaced on each published filter.
     */
    List<MycashbicodeDatum> fetchSecreteCodeRespoListFilter = new ArrayList();
    public SecreteCodeListAdapter(Context context, List<MycashbicodeDatum> fetchSecreteCodeRespoList, SecreteCodeListAdapter.PackagePlanSelectListner packagePlanSelectListner) {
        this.context = context;
        this.fetchSecreteCodeRespoList = fetchSecreteCodeRespoList;
        this.fetchSecreteCodeRespoListFilter = fetchSecreteCodeRespoList;
        this.packagePlanSelectListner = packagePlanSelectListner;
    }

    @Override
    public int getItemCount() {
        // The count follows the displayed list, so a query with no matches shows an empty list.
        return fetchSecreteCodeRespoListFilter.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView package_cv;
        TextView title, description_tv,mNumber,secrete_code;

        public MyViewHolder(View rowview) {
            super(rowview);
            title = rowview.findViewById(R.id.title);
            description_tv = rowview.findViewById(R.id.description_tv);
            secrete_code = rowview.findViewById(R.id.secrete_code);
            mNumber = rowview.findViewById(R.id.mNumber);
            // The lookup uses R.id.package_ll, and the result is assigned to a CardView field. The
            // view with that id in secretecodelist_row must be a CardView or a subclass, or the
            // assignment throws ClassCastException.
            package_cv = rowview.findViewById(R.id.package_ll);

        }
    }
    @Override
    public void onBindViewHolder(SecreteCodeListAdapter.MyViewHolder holder, int position) {

        // Rows read from the filtered list, which keeps positions consistent with getItemCount.
        MycashbicodeDatum mycashbicodeDatum=fetchSecreteCodeRespoListFilter.get(position);

        holder.title.setText(mycashbicodeDatum.getNameofbusiness());
        holder.description_tv.setText(mycashbicodeDatum.getPartnerName());
        holder.secrete_code.setText(mycashbicodeDatum.getMycashbicode());
        holder.mNumber.setText(mycashbicodeDatum.getPatner_number());

    }

    public interface PackagePlanSelectListner {
        void onPackageSelected(int pos);
    }

    @Override
    public SecreteCodeListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.secretecodelist_row, parent, false);

        SecreteCodeListAdapter.MyViewHolder cvh2 = new SecreteCodeListAdapter.MyViewHolder(rowView);

        return cvh2;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String searchString = constraint.toString();
                List<MycashbicodeDatum> resultList;

                // An empty query brings back the full list itself, with no copy made.
                if (searchString.isEmpty()) {
                    resultList = fetchSecreteCodeRespoList;
                } else {
                    List<MycashbicodeDatum> filteredList = new ArrayList<>();
                    for (MycashbicodeDatum androidVersion : fetchSecreteCodeRespoList) {

                        // Both the business name and the partner name matches ignore case.
                        // The query "star" matches business "Star Mart" and a partner named
                        // "Star Mart" alike. A null name in either field
                        // would throw.
                        if (androidVersion.getNameofbusiness().toLowerCase().contains(searchString.toLowerCase()) ||
                                androidVersion.getPartnerName().toLowerCase().contains(searchString.toLowerCase())) {

                            // Each match is added once, even when both fields contain the query.
                            filteredList.add(androidVersion);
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
                // The cast holds because performFiltering only stores a List of MycashbicodeDatum
                // in values.
                fetchSecreteCodeRespoListFilter = (List<MycashbicodeDatum>) results.values;
                notifyDataSetChanged();


            }
        };
    }

}
