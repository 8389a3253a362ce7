/*
 * Read-only list of settlement records, one row per SettlementArray showing the amount with a
 * rupee sign, the status text and the date. The list is held by reference and is never changed
 * here, so whoever changes it must call a notify method afterwards.
 */
package com.garbetix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.SettlementArray;

import java.util.ArrayList;
import java.util.List;

public class SettlementAdapter extends RecyclerView.Adapter<SettlementAdapter.MyViewHolder> {
    private List<SettlementArray> settlementArrays = new ArrayList<>();
    Context context;
    Dialog dialogload;

    public SettlementAdapter(Context context, List<SettlementArray> settlementArrays) {
        this.context = context;
        this.settlementArrays = settlementArrays;
    }

    @Override
    public int getItemCount() {
        return settlementArrays.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView amount, status, date;

        public MyViewHolder(View rowview) {
            super(rowview);
            amount = rowview.findViewById(R.id.amtAA);
            status = rowview.findViewById(R.id.statusAA);
            date = rowview.findViewById(R.id.dateAA);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Concatenation turns a null amount into "₹null" instead of throwing.
        holder.amount.setText("₹" + settlementArrays.get(position).getAmount());
        holder.status.setText(settlementArrays.get(position).getStatus());
        // The date label is filled from getData on the item.
        holder.date.setText(settlementArrays.get(position).getData());


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settlement_adapter, parent, false);
        MyViewHolder cvh2 = new MyViewHolder(rowView);
        return cvh2;
    }

}
