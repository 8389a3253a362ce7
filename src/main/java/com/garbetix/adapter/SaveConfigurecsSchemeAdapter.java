/*
 * Shows saved commission ranges in a RecyclerView, one row per AddComissionRespo, with its range
 * text and its amount after a rupee sign. The close icon is hidden on every bound row, so rows in
 * this list offer no remove action.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.AddComissionRespo;

import java.util.ArrayList;
import java.util.List;

public class SaveConfigurecsSchemeAdapter extends RecyclerView.Adapter<SaveConfigurecsSchemeAdapter.MyViewHolder> {


    List<AddComissionRespo> addComissionResposList = new ArrayList<>();
    Context context;

    PackagePlanSelectListner packagePlanSelectListner;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView rangeTv, rangeAmtTv;
        ImageView closeRange;


        public MyViewHolder(View view) {
            super(view);
            rangeTv = view.findViewById(R.id.rangeTv);
            rangeAmtTv = view.findViewById(R.id.rangeAmtTv);
            closeRange = view.findViewById(R.id.closeRange);


        }
    }


    /**
     * Keeps the caller's list itself, not a copy, so the row count follows that list once the
     * owner calls a notify method.
     */
    public SaveConfigurecsSchemeAdapter(Context mcontext, List<AddComissionRespo> addComissionResposList, PackagePlanSelectListner packagePlanSelectListner) {
        this.context = mcontext;
        this.addComissionResposList = addComissionResposList;
        this.packagePlanSelectListner = packagePlanSelectListner;
    }


    @Override
    public int getItemCount() {
        return addComissionResposList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // Each bind reads the item at its position, so a recycled row always shows the current
        // entry.
        AddComissionRespo packageData = addComissionResposList.get(position);
        holder.rangeTv.setText(packageData.getComissionRange());
        // The amount follows "₹ ", so an amount of 250 shows as "₹ 250".
        holder.rangeAmtTv.setText("₹ "+packageData.getComissionAmount());
        // Hidden on every bind, so a recycled row from comissionlist_row never shows the remove
        // icon here.
        holder.closeRange.setVisibility(View.GONE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comissionlist_row, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Callback contract that reports a chosen row by its adapter position.
     */
    public interface PackagePlanSelectListner {
        void onPackageSelected(int position);
    }


}
