/*
 * Lists withdrawal requests with one row per WithdrawList, showing the request date, amount,
 * payment mode and status exactly as the getters return them. A reason line appears only when
 * getReason() is non-empty.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.WithdrawList;

import java.util.ArrayList;
import java.util.List;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter<WithdrawHistoryAdapter.MyViewHolder> {
    List<WithdrawList> withdrawListArrayList = new ArrayList<>();
    Context context;
    WithdrawHistoryListner withdrawHistoryListner;

    /**
     * Keeps the caller's list itself, so getItemCount reflects that list's current size.
     */
    public WithdrawHistoryAdapter(Context context, List<WithdrawList> withdrawListArrayList, WithdrawHistoryListner withdrawHistoryListner) {
        this.context = context;
        this.withdrawListArrayList = withdrawListArrayList;
        this.withdrawHistoryListner = withdrawHistoryListner;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.withdrawhistroylist, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final WithdrawList withdrawList = withdrawListArrayList.get(position);
        holder.reqDateTv.setText(withdrawList.getRequestDate());
        holder.price.setText(withdrawList.getWithdrawAmount());
        holder.payModeTv.setText(withdrawList.getPaymentMode());
        holder.reqStatusTv.setText(withdrawList.getRequestStatus());


        // getReason() must not be null. Both branches set visibility because a recycled holder may
        // still show a previous row's reason. In the empty case reasonTv keeps its old text, but
        // it is hidden with reason_ll.
        if (!withdrawList.getReason().equals("")) {
            holder.reasonTv.setText(withdrawList.getReason());
            holder.reason_ll.setVisibility(View.VISIBLE);

        } else {
            holder.reason_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return withdrawListArrayList.size();
    }

    public interface WithdrawHistoryListner {
        void onrowselect(int position);
    }

    /**
     * Looks up the row views once per holder so onBindViewHolder only sets their text and
     * visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView reqDateTv, price, payModeTv, reasonTv, reqStatusTv;
        LinearLayout reason_ll;

        public MyViewHolder(View itemView) {
            super(itemView);
            reqDateTv = itemView.findViewById(R.id.reqDateTv);
            price = itemView.findViewById(R.id.price);
            payModeTv = itemView.findViewById(R.id.payModeTv);
            reasonTv = itemView.findViewById(R.id.reasonTv);
            reason_ll = itemView.findViewById(R.id.reason_ll);
            reqStatusTv = itemView.findViewById(R.id.reqStatusTv);
        }
    }
}
