/*
 * Read-only list of service history entries, one row per ServiceHisArray. Each row shows the
 * amount and the cashback with a rupee sign in front, the upload date, and the service type
 * number. The list is kept by reference and never changed here, so whoever changes it must call a
 * notify method afterwards.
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
import com.garbetix.api.Model.ServiceHisArray;

import java.util.ArrayList;
import java.util.List;

public class ServiceHistoryAdapter extends RecyclerView.Adapter<ServiceHistoryAdapter.MyViewHolder> {
    private List<ServiceHisArray> serviceHisArrays = new ArrayList<>();
    Context context;
    Dialog dialogload;

    public ServiceHistoryAdapter(Context context, List<ServiceHisArray> serviceHisArrays) {
        this.context = context;
        this.serviceHisArrays = serviceHisArrays;
    }

    @Override
    public int getItemCount() {
        return serviceHisArrays.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView amount, date, cashback, billnumber;

        public MyViewHolder(View rowview) {
            super(rowview);
            amount = rowview.findViewById(R.id.AMT);
            date = rowview.findViewById(R.id.UDATE);
            cashback = rowview.findViewById(R.id.cashbackAMT);
            billnumber = rowview.findViewById(R.id.recieptBillNUM);

        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // String concatenation turns a null amount into "₹null" rather than throwing.
        holder.amount.setText("₹" + serviceHisArrays.get(position).getAmount());
        holder.date.setText(serviceHisArrays.get(position).getUploadDate());
        // The field named billnumber shows the service type number from the item.
        holder.billnumber.setText(serviceHisArrays.get(position).getServiceTypeNumber());
        // The cashback uses the same rupee prefix, so a null value reads "₹null".
        holder.cashback.setText("₹" + serviceHisArrays.get(position).getCashbackAmount());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.servicehistory, parent, false);
        MyViewHolder cvh2 = new MyViewHolder(rowView);
        return cvh2;
    }

}
