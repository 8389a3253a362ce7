/*
 * Lists a user's plan history with the historypackagelist_row layout, one row per PlanHistory.
 * Each row shows the package name, start and end dates, and status text. The constructor takes the
 * data list and a PlanHistorySelectListener. Binding does not attach any click handling, so rows
 * only display data.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.PlanHistory;

import java.util.ArrayList;
import java.util.List;

public class HistoryPlanAdapter extends RecyclerView.Adapter<HistoryPlanAdapter.MyViewHolder> {
    Context context;
    List<PlanHistory> planHistoryList = new ArrayList<>();
    PlanHistorySelectListener planHistorySelectListener;
    public HistoryPlanAdapter(Context context, List<PlanHistory> planHistoryList, PlanHistorySelectListener planHistorySelectListener) {
        this.context = context;
        this.planHistoryList = planHistoryList;
        this.planHistorySelectListener = planHistorySelectListener;
    }

    /**
     * Callback that receives a row position. The adapter stores it, and binding never calls it.
     */
    public interface PlanHistorySelectListener {
        void onPlanHistorySelected(int position);
    }

    /**
     * Looks up the card, title, price, date and status views once per inflated row. Of these,
     * binding writes only the title, the two dates and the status.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView package_cv;
        TextView title;
        TextView price;
        TextView startDate_tv,packageStaus;
        TextView endDate_tv;

        public MyViewHolder(@NonNull View view) {
            super(view);
            package_cv= view.findViewById(R.id.package_ll);
            title = view.findViewById(R.id.title);
            price = view.findViewById(R.id.price);
            startDate_tv  = view.findViewById(R.id.startDate_tv);
            endDate_tv = view.findViewById(R.id.endDate_tv);
            packageStaus=view.findViewById(R.id.packageStaus);
        }
    }


    @Override
    public int getItemCount() {
        return planHistoryList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Copies four string fields into the row. The price view is not written here, so it keeps
        // whatever text it already had.
        final PlanHistory planHistory=planHistoryList.get(position);
        holder.title.setText(planHistory.getPackageName());
        holder.startDate_tv.setText(planHistory.getPackageStartDate());
        holder.endDate_tv.setText(planHistory.getPackageEndtDate());

        holder.packageStaus.setText(planHistory.getPackageStatus());
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout parameters from the row XML apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.historypackagelist_row, parent, false);
        return new MyViewHolder(v);
    }
}
