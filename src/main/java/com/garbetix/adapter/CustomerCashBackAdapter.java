/*
 * Shows a customer's shopping and cashback history, one card per purchase. Each card gives the
 * partner, the date, the shopping, cashback, adjusted, wallet and promo amounts, the net
 * collectable amount, the cashback percentage and the partner's mobile number. A remark link
 * appears only when the entry's remark is non-empty. Tapping it opens a dialog, built by
 * confirmdialog, that shows the remark text under a "Remark" heading.
 */
package com.garbetix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.ShoppingDatum;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomerCashBackAdapter extends RecyclerView.Adapter<CustomerCashBackAdapter.MyViewHolder> {

    Context context;
    ReferalHistorySelectListner referalHistorySelectListner;
    List<ShoppingDatum> shoppingData = new ArrayList<>();

    public interface ReferalHistorySelectListner {
        void onReferalselect(int position);
    }

    public CustomerCashBackAdapter(Context context, List<ShoppingDatum> shoppingData, ReferalHistorySelectListner referalHistorySelectListner) {
        this.context = context;
        this.shoppingData = shoppingData;
        this.referalHistorySelectListner = referalHistorySelectListner;
    }

    @Override
    public CustomerCashBackAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customercashbackrow, viewGroup, false);
        return new CustomerCashBackAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView package_cv;
        TextView cashbackear_tv;
        TextView title;
        TextView description_tv;
        TextView tv_shopingamt;
        TextView tvOpenBal;
        TextView cashbackadjust_tv;
        TextView cswallet_tv;
        TextView cashbackper_tv, numberP,viewREMARKCUSTOMER;
        TextView promoDIS_History;
        public MyViewHolder(View view) {
            super(view);
            viewREMARKCUSTOMER= (TextView) view.findViewById(R.id.viewREMARKCUSTOMER);
            promoDIS_History= (TextView) view.findViewById(R.id.promoDIS_History);
            package_cv = (CardView) view.findViewById(R.id.package_ll);
            title = (TextView) view.findViewById(R.id.title);
            description_tv = (TextView) view.findViewById(R.id.description_tv);
            tv_shopingamt = (TextView) view.findViewById(R.id.tv_shopingamt);
            tvOpenBal = (TextView) view.findViewById(R.id.tvOpenBal);
            cashbackear_tv = (TextView) view.findViewById(R.id.cashbackear_tv);
            cashbackadjust_tv = (TextView) view.findViewById(R.id.cashbackadjust_tv);
            cswallet_tv = (TextView) view.findViewById(R.id.cswallet_tv);
            cashbackper_tv = (TextView) view.findViewById(R.id.cashbackper_tv);
            numberP = (TextView) view.findViewById(R.id.numberP);
        }
    }

    @Override
    public void onBindViewHolder(CustomerCashBackAdapter.MyViewHolder viewHolder, int position) {
        ShoppingDatum _shoppingDatum = shoppingData.get(position);
        viewHolder.title.setText(_shoppingDatum.getPartnerName());
        viewHolder.description_tv.setText(_shoppingDatum.getShoppingDate());
        // Money fields are prefixed with the rupes string resource and a space. tvOpenBal has no
        // prefix.
        viewHolder.tv_shopingamt.setText(context.getResources().getString(R.string.rupes) + " " + _shoppingDatum.getShoppingAmount());
        viewHolder.cashbackear_tv.setText(context.getResources().getString(R.string.rupes) + " " + _shoppingDatum.getCashbackAmount());
        viewHolder.cashbackadjust_tv.setText(context.getResources().getString(R.string.rupes) + " " + _shoppingDatum.getCashbackAdjustedAmount());
        viewHolder.cswallet_tv.setText(context.getResources().getString(R.string.rupes) + " " + _shoppingDatum.getWalletAmount());
        viewHolder.tvOpenBal.setText(_shoppingDatum.getNetCollectableAmount());
        // Appends " %" after the value, so "5" shows as "5 %".
        viewHolder.cashbackper_tv.setText(_shoppingDatum.getCashbackPer() + " %");
        viewHolder.numberP.setText(_shoppingDatum.getPartner_mobile_number());
        viewHolder.promoDIS_History.setText(context.getResources().getString(R.string.rupes) + " " + _shoppingDatum.getPromo_discount());
        // Both branches set the visibility, so a recycled card does not keep the previous entry's
        // state. A null remark would throw a NullPointerException here.
        if (shoppingData.get(position).getRemark().equals("")) {
            viewHolder.viewREMARKCUSTOMER.setVisibility(View.GONE);
        } else {
            viewHolder.viewREMARKCUSTOMER.setVisibility(View.VISIBLE);
        }
        // The listener looks up the remark by the position captured at bind time, reading the list
        // as it is at click time.
        viewHolder.viewREMARKCUSTOMER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmdialog(shoppingData.get(position).getRemark(), "0");
            }
        });
    }

    @Override
    public int getItemCount() {
        return shoppingData.size();
    }

    /**
     * Builds a dialog from dialog_formsg with "Remark" as the heading and msg as the body, then
     * shows it; the OK button dismisses it. The later setCancelable(true) overrides the earlier
     * false, so back and outside touches also dismiss it.
     */
    private void confirmdialog(String msg, String nullflag) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame. requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) Objects.requireNonNull(context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the view gets one only when setContentView attaches it
        // to the dialog.
        View create_alert = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(create_alert);
        dialog.setCancelable(true);
        TextView tv_ms = (TextView) create_alert.findViewById(R.id.msg);
        TextView tv_ico = (TextView) create_alert.findViewById(R.id.et_ico);
        tv_ico.setText("Remark");
        tv_ms.setText(msg);
        Button btn_ok = (Button) create_alert.findViewById(R.id.btn_submit);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nullflag.equals("1");
                dialog.dismiss();
            }
        });
        dialog.show();
        // After show, the window is sized to wrap the layout rather than keep its default size.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
