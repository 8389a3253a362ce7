/*
 * Lists mobile recharge plans in the mobile_recharge_adapter layout, one RechargeData per row.
 * Each row shows a description and a price. Tapping the price sends the row position to the
 * ClickMobileRecharge callback passed to the constructor, so the caller does the actual plan
 * selection.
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
import com.garbetix.api.Model.RechargeData;

import java.util.ArrayList;
import java.util.List;

public class MobileRechargeAdapter extends RecyclerView.Adapter<MobileRechargeAdapter.MyViewHolder> {
    Context context;
    private List<RechargeData> rechargeData = new ArrayList<>();
    private ClickMobileRecharge clickMobileRecharge;

    public interface ClickMobileRecharge{
        void onMobileRechargeClick(int position);
    }


    public MobileRechargeAdapter(Context context, List<RechargeData> rechargeData, ClickMobileRecharge clickMobileRecharge) {
        this.context = context;
        this.rechargeData = rechargeData;
        this.clickMobileRecharge = clickMobileRecharge;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final RechargeData d = rechargeData.get(position);
        holder.desc.setText(d.getDesc());
        // The price is the literal "₹ " followed by the Rs value, so a value of 199 shows as "₹
        // 199".
        holder.price.setText("₹ "+d.getRs());
        holder.price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time. The callback looks the plan up in its
                // own list.
                clickMobileRecharge.onMobileRechargeClick(position);
            }
        });
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_recharge_adapter, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return rechargeData.size();
    }

    /**
     * Finds the description and price views by the same ids DTHRechargeAdapter uses for this
     * shared layout.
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
