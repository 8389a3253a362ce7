/*
 * Lists recharge records in a RecyclerView, one row per ReHistoryData, showing the service name
 * and number, date, transaction id, amount and status. onBindViewHolder copies each field into the
 * holder's views. It then colours the status text by its value, after first resetting it to the
 * colour list the holder captured from the layout.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.ReHistoryData;

import java.util.ArrayList;
import java.util.List;

public class ReHistoryAdapter extends RecyclerView.Adapter<ReHistoryAdapter.MyViewHolder> {


    List<ReHistoryData> reHistoryData = new ArrayList<>();
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView package_cv;
        TextView servicename,servicenumber,rechagedate,rechargeamount,txnidrecharge,rechargestatus;
        private final ColorStateList defaultStatusColors;


        public MyViewHolder(View view) {
            super(view);

            servicename = view.findViewById(R.id.servicename);
            servicenumber = view.findViewById(R.id.servicenumber);
            rechagedate = view.findViewById(R.id.rechargedate);
            rechargeamount = view.findViewById(R.id.rechargeamount);
            txnidrecharge = view.findViewById(R.id.txnidrecharge);
            rechargestatus = view.findViewById(R.id.rechargestatus);
            // Captured at construction, before any bind changes it, so every bind can restore the
            // layout's own colours. Without that reset, a recycled row would keep the previous
            // row's status colour.
            defaultStatusColors = rechargestatus.getTextColors();


        }
    }


    /**
     * Keeps the caller's list itself, so later changes to that list show only after a notify call.
     */
    public ReHistoryAdapter(Context mcontext, List<ReHistoryData> reHistoryData) {
        this.context = mcontext;
        this.reHistoryData=reHistoryData;
    }





    @Override
    public int getItemCount() {
        return reHistoryData.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // The item is read fresh from the list at the bound position each time a holder is bound
        // or rebound.
        ReHistoryData packagedata = reHistoryData.get(position);

        holder.servicename.setText(packagedata.getServiceName());
        holder.servicenumber.setText(packagedata.getServiceNumber());
        holder.rechagedate.setText(packagedata.getCreatedAt());
        holder.txnidrecharge.setText(packagedata.getTxnId());
        // The amount is shown after the R.string.rupes text and a space.
        holder.rechargeamount.setText(context.getResources().getString(R.string.rupes)+" "+packagedata.getAmount());
        holder.rechargestatus.setText(packagedata.getStatus());
        // Only "Pending", "Failure" and "Success" set a colour, and the match is exact and
        // case-sensitive. Any other status shows the layout's default colour.
        holder.rechargestatus.setTextColor(holder.defaultStatusColors);
        // The three checks are separate ifs, but exact equals lets at most one of them match, so
        // at most one colour replaces the default.
        if(packagedata.getStatus().equals("Pending")){
            holder.rechargestatus.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        if(packagedata.getStatus().equals("Failure")){
            holder.rechargestatus.setTextColor(context.getResources().getColor(R.color.red));
        }
        if(packagedata.getStatus().equals("Success")){
            holder.rechargestatus.setTextColor(context.getResources().getColor(R.color.greend));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recharge_his_adpater, parent, false);

        return new MyViewHolder(itemView);
    }
}
