/*
 * Shows wallet request entries, each with an amount, status, transaction id, date and cashback id.
 * The from string given at construction selects the display mode for all rows. With "CASHBACK",
 * binding sets the label text and shows the extra layout. With any other value, that layout is
 * hidden.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Callbacks.AllRequestamount;

import java.util.ArrayList;
import java.util.List;

public class PartnerwisewalletAdapter extends RecyclerView.Adapter<PartnerwisewalletAdapter.MyViewHolder> {

    Context context;
    /**
     * The constructor always overwrites this. A null argument would make the equals call in
     * binding throw.
     */
    String from ="";
    ReferalHistorySelectListner referalHistorySelectListner;
    List<AllRequestamount> walletDatumArrayList = new ArrayList<>();

    public PartnerwisewalletAdapter(String from ,Context context, List<AllRequestamount> walletDatumArrayList, ReferalHistorySelectListner referalHistorySelectListner) {
        this.context = context;
        this.walletDatumArrayList = walletDatumArrayList;
        this.referalHistorySelectListner = referalHistorySelectListner;
        this.from = from;
    }

    @Override
    public int getItemCount() {
        return walletDatumArrayList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        AllRequestamount walletDatum = walletDatumArrayList.get(position);

        // The mode is the same for every row, yet visibility is set in both branches because
        // holders are recycled. The label text is set only in cashback mode, so otherwise it keeps
        // the text from its layout.
        if(from.equals("CASHBACK")) {
            holder.chngname.setText("Cashback Earned Via");
            holder.asdffdas.setVisibility(View.VISIBLE);
        }
        else {
            holder.asdffdas.setVisibility(View.GONE);
        }

        // String concatenation turns a null amount into the text "null" after the rupes string and
        // a space. For example, "250" shows the rupes string, a space, then 250.
        holder.commissionAmtTv.setText(context.getResources().getString(R.string.rupes) + " " + walletDatum.getAmount());
        holder.tv_status.setText(walletDatum.getStatus());
        holder.tv_transtnId.setText(walletDatum.getTxnId());
        holder.txnDate_tv.setText(walletDatum.getTxnDate());
        holder.tnx_NEW.setText(walletDatum.getCashback_id());

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.amtrequestlyt, parent, false);

        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * chngname is the label rewritten in cashback mode, and asdffdas is the layout shown only
         * in that mode.
         */
        TextView commissionAmtTv ,
                tv_status,
                tv_transtnId,txnDate_tv,tnx_NEW,chngname;
        public CardView package_cv;

        LinearLayout asdffdas;

        public MyViewHolder(View view) {
            super(view);

            commissionAmtTv = view.findViewById(R.id.commissionAmtTv);
            tv_status = view.findViewById(R.id.tv_status);
            tv_transtnId = view.findViewById(R.id.tv_transtnId);
            txnDate_tv = view.findViewById(R.id.txnDate_tv);
            chngname = view.findViewById(R.id.chngname);
            tnx_NEW = view.findViewById(R.id.tnx_NEW);
            asdffdas = view.findViewById(R.id.asdffdas);

        }
    }

    public interface ReferalHistorySelectListner {
        void onReferalselect(int pos);
    }
}
