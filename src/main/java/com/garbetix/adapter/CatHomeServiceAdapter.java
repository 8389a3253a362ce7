/*
 * Shows category sections, each with a title above its own four-column grid of services. Each bind
 * gives the row's inner RecyclerView a new HomeServiceAdapter built over that category's service
 * data. The inner grid therefore always reflects the category now bound, even in a recycled row.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.AllCatservice;

import java.util.ArrayList;
import java.util.List;

public class CatHomeServiceAdapter extends RecyclerView.Adapter<CatHomeServiceAdapter.MyViewHolder> {
  Context context;
    private List<AllCatservice> allCatservices = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private RecyclerView servicesRecyclerViewNew;

        public MyViewHolder(View view) {
            super(view);
            this.name =view.findViewById(R.id.ct_name);
            this.servicesRecyclerViewNew =view.findViewById(R.id.servicesRecyclerViewNew);
            // The grid manager uses the outer adapter's context, which the constructor sets before
            // any holder exists. It is set once per holder and stays with the holder when it is
            // recycled.
            servicesRecyclerViewNew.setLayoutManager(new GridLayoutManager(context, 4));
        }
    }
    public CatHomeServiceAdapter(Context context, List<AllCatservice> allCatservices) {
        this.context = context;
        this.allCatservices = allCatservices;
    }

    public int getItemCount() {
        return this.allCatservices.size();
    }

    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        AllCatservice allCatservice = this.allCatservices.get(i);
      myViewHolder.name.setText(allCatservice.getCategoryName());
        // Setting VISIBLE on every bind keeps recycled rows visible.
        myViewHolder.servicesRecyclerViewNew.setVisibility(View.VISIBLE);
        // A fresh inner adapter on every bind replaces whatever services a recycled holder showed
        // for its previous category.
        HomeServiceAdapter serviceAdapternew = new HomeServiceAdapter(this.context,allCatservices.get(i).getServiceData());
        myViewHolder.servicesRecyclerViewNew.setAdapter(serviceAdapternew);
        serviceAdapternew.notifyDataSetChanged();
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_service_adapter_new, viewGroup, false));
    }
}
