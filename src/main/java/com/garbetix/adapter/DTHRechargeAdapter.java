/*
 * Lists DTH plans in the mobile_recharge_adapter row layout. Each row shows the customer name and
 * plan details as its description and the monthly plan as its price. Tapping the price forwards
 * the row position to the ClickDTHRecharge callback passed to the constructor, which decides what
 * to do with it.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.DTHData;

import java.util.ArrayList;
import java.util.List;

public class DTHRechargeAdapter extends RecyclerView.Adapter<DTHRechargeAdapter.MyViewHolder> {
    Context context;
    private List<DTHData> dthData = new ArrayList<>();
    private ClickDTHRecharge clickMobileRecharge;

    public interface ClickDTHRecharge{
        void onMobileRechargeClick(int position);
    }


    public DTHRechargeAdapter(Context context, List<DTHData> dthData, ClickDTHRecharge clickMobileRecharge) {
        this.context = context;
        this.dthData = dthData;
        this.clickMobileRecharge = clickMobileRecharge;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final DTHData d = dthData.get(position);
        // Builds two lines from the record, for example "Name : A" on the first line and "Package
        // : B" on the second.
        holder.desc.setText("Name : "+d.getCustomerName()+"\nPackage : "+d.getPlanDetails());
        // The price is the literal "₹ " followed by the monthly plan value.
        holder.price.setText("₹ "+d.getMonthlyPlan());
        holder.price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time. The callback has to map it back to
                // its own copy of the list.
                clickMobileRecharge.onMobileRechargeClick(position);
            }
        });
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_recharge_adapter, parent, false);
        return new DTHRechargeAdapter.MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return dthData.size();
    }

    /**
     * Uses the same detailPLAN and pricePLAN view ids as MobileRechargeAdapter, since both
     * adapters inflate the same layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView desc,price;

        public MyViewHolder(View view) {
            super(view);
            desc = view.findViewById(R.id.detailPLAN);
            price = view.findViewById(R.id.pricePLAN);
        }
    }
}
