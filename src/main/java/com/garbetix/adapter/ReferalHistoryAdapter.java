/*
 * Lists referral earnings in a RecyclerView, one row per EarningHistory. Each row shows the
 * friend's name as the title, the amount after the R.string.rupes text, the earning date and the
 * status. The adapter reads the caller's list on every bind and builds its rows from the
 * referralhistorypackagelist_row layout.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.EarningHistory;

import java.util.ArrayList;
import java.util.List;

public class ReferalHistoryAdapter extends RecyclerView.Adapter<ReferalHistoryAdapter.MyViewHolder> {


    List<EarningHistory>  earningHistoryArrayList= new ArrayList<>();
    Context context;

    ReferalHistorySelectListner referalHistorySelectListner;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView package_cv;
        TextView title,price,startDate_tv,endDate_tv,packageStaus,status;



        /**
         * Each holder looks up its views once. onBindViewHolder fills title, price, startDate_tv
         * and status from them.
         */
        public MyViewHolder(View view) {
            super(view);
            package_cv = view.findViewById(R.id.package_ll);
            title = view.findViewById(R.id.title);
            price = view.findViewById(R.id.price);
            startDate_tv = view.findViewById(R.id.startDate_tv);
            endDate_tv = view.findViewById(R.id.endDate_tv);
            packageStaus = view.findViewById(R.id.packageStaus);
            status = view.findViewById(R.id.status);




        }
    }


    /**
     * Keeps the caller's list itself, not a copy, so the row count follows that list once the
     * owner calls a notify method.
     */
    public ReferalHistoryAdapter(Context mcontext, List<EarningHistory> earningHistoryArrayList, ReferalHistorySelectListner referalHistorySelectListner) {
        this.context = mcontext;
        this.earningHistoryArrayList=earningHistoryArrayList;
        this.referalHistorySelectListner=referalHistorySelectListner;
    }





    @Override
    public int getItemCount() {
        return earningHistoryArrayList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {


        // The item comes from the list at the bound position, so a rebind after a list change
        // shows the current data.
        EarningHistory packagedata = earningHistoryArrayList.get(position);

        holder.title.setText(packagedata.getFrndName());
        // The amount follows the R.string.rupes text and a space. An amount of 50 shows as that
        // text, a space, then 50.
        holder.price.setText(context.getResources().getString(R.string.rupes)+" "+packagedata.getAmount());
        holder.startDate_tv.setText(packagedata.getEarningdate());
        holder.status.setText(packagedata.getStatus());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.referralhistorypackagelist_row, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Callback contract that reports a chosen row by its adapter position.
     */
    public interface ReferalHistorySelectListner{
        void onReferalselect(int position);
    }


}
