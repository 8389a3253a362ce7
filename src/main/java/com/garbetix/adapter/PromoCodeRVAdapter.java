/*
 * Shows coupon rows with the code and a percent-off heading, and reports the tapped row's position
 * to a listener supplied by the caller, which looks the coupon up itself.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.AllCoupen;

import java.util.ArrayList;
import java.util.List;

public class PromoCodeRVAdapter extends RecyclerView.Adapter<PromoCodeRVAdapter.MyViewHolder> {
    /**
     * Held by reference; positions sent to the listener index into this same list.
     */
    List<AllCoupen> allCoupenList = new ArrayList<>();
    Context context;
    /**
     * Must not be null, since the apply click calls it without a check.
     */
    PromoCodeSelectedListener promoCodeSelectedListener;
    public PromoCodeRVAdapter(Context context, List<AllCoupen> allCoupenList,PromoCodeSelectedListener promoCodeSelectedListener) {
        this.context = context;
        this.allCoupenList = allCoupenList;
        this.promoCodeSelectedListener = promoCodeSelectedListener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promo_row, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        AllCoupen coupen = allCoupenList.get(position);
        holder.promo_code.setText(coupen.getCoupenCode());
        // A per-amount of 15 is shown as "15 %Off".
        holder.head_tv.setText(coupen.getCoupenPerAmount() + " %Off");
        holder.apply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time rather than the coupon object.
                promoCodeSelectedListener.onpromocodeSelect(position);
            }
        });
     }

    @Override
    public int getItemCount() {
        return allCoupenList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView promo_code,head_tv, apply_btn;

        public MyViewHolder(View itemView) {
            super(itemView);
            promo_code = itemView.findViewById(R.id.promo_code);
            head_tv = itemView.findViewById(R.id.head_tv);
            apply_btn = itemView.findViewById(R.id.apply_btn);
         }
    }

    /**
     * Carries only a position, so the implementer maps it to its own copy of the coupon list.
     */
    public interface PromoCodeSelectedListener {
       public void onpromocodeSelect(int position);
    }
}
