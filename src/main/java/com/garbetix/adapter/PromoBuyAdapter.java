/*
 * Groups promocodes by category. Each outer row shows a category name and hosts a vertical nested
 * RecyclerView that PromoBuyListAdapter fills with that category's promocode entries. The TYPE
 * string is passed unchanged to every nested adapter.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.AllPromocode;

import java.util.ArrayList;
import java.util.List;

public class PromoBuyAdapter extends RecyclerView.Adapter<PromoBuyAdapter.MyViewHolder> {

    Context  context;
    private List<AllPromocode> allPromocodes = new ArrayList<>();
    private String TYPE = "";
    public PromoBuyAdapter(Context context, List<AllPromocode> allPromocodes,String TYPE) {
        this.context =  context;
        this.allPromocodes = allPromocodes;
        this.TYPE = TYPE;
    }

    @Override
    public int getItemCount() {
        return allPromocodes.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        AllPromocode allPromocode = allPromocodes.get(position);

        holder.name.setText(allPromocode.getCategoryName());


        holder.servicesRecyclerViewNew.setVisibility(View.VISIBLE);

        // A new nested adapter is created on every bind. A recycled row therefore drops its
        // previous category's items and shows only the entries of the category now at this
        // position.
        PromoBuyListAdapter fellowAdapter = new PromoBuyListAdapter(context, allPromocodes.get(position).getPromocodeData(),TYPE);
        holder.servicesRecyclerViewNew.setAdapter(fellowAdapter);
        fellowAdapter.notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promo_buy_adp, parent, false);

        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

       private TextView name ;
       private RecyclerView servicesRecyclerViewNew;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.ct_nameP);
            servicesRecyclerViewNew = view.findViewById(R.id.servicesRecyclerViewNewP);
            // The layout manager is set once per holder, since a RecyclerView without one lays out
            // no children. context is the outer adapter's field, which is reachable because
            // MyViewHolder is an inner class.
            servicesRecyclerViewNew.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }
}
