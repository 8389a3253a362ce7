/*
 * Shows a list of ShoppingDatumNew records as cash-back history rows and opens a remark popup for
 * rows that have a remark. onCreateViewHolder inflates customercashbackrow_new, and MyViewHolder
 * looks up the row's views once. onBindViewHolder then copies the record's fields into those views
 * and picks the payment status colour. The constructor's list is kept by reference, so the row
 * count and each bind read whatever that list holds at that moment. Tapping the remark view calls
 * confirmdialog, which builds a new dialog on every tap.
 */
package com.garbetix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.ShoppingDatumNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomerCashBackAdapterNew extends RecyclerView.Adapter<CustomerCashBackAdapterNew.MyViewHolder> {
    Context context;
    List<ShoppingDatumNew> shoppingData = new ArrayList<>();
    ReferalHistorySelectListner referalHistorySelectListner;

    public CustomerCashBackAdapterNew(Context context, List<ShoppingDatumNew> shoppingData, ReferalHistorySelectListner referalHistorySelectListner) {
        this.context = context;
        this.shoppingData = shoppingData;
        this.referalHistorySelectListner = referalHistorySelectListner;
    }

    /**
     * Callback that receives a row position. The constructor stores one instance in
     * referalHistorySelectListner.
     */
    public interface ReferalHistorySelectListner {
        void onReferalselect(int position);
    }

    /**
     * Caches each row's views so that onBindViewHolder can fill a recycled row without calling
     * findViewById again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView package_cv;
        TextView title,viewREMARKCUSTOMER,txn_NEW,promoDIS_History;
        TextView description_tv;
        TextView tv_shopingamt,paymentSTATUS,numberP;
        TextView tvOpenBal, cashbackear_tv,cashbackadjust_tv,cswallet_tv,cashbackper_tv;
        ColorStateList defaultStatusColors;

        public MyViewHolder(@NonNull View view) {
            super(view);
            viewREMARKCUSTOMER = view.findViewById(R.id.viewREMARKCUSTOMER);
            promoDIS_History = view.findViewById(R.id.promoDIS_History);
            package_cv = view.findViewById(R.id.package_ll);
            title = view.findViewById(R.id.title);
            description_tv = view.findViewById(R.id.description_tv);
            tv_shopingamt = view.findViewById(R.id.tv_shopingamt);
            tvOpenBal = view.findViewById(R.id.tvOpenBal);
            cashbackear_tv=view.findViewById(R.id.cashbackear_tv);
            cashbackadjust_tv=view.findViewById(R.id.cashbackadjust_tv);
            cswallet_tv=view.findViewById(R.id.cswallet_tv);
            cashbackper_tv=view.findViewById(R.id.cashbackper_tv);
            numberP=view.findViewById(R.id.numberP);
            paymentSTATUS=view.findViewById(R.id.paymentSTATUS);
            // Captured in the constructor, before any bind has recoloured the status text, so it
            // holds the layout's own colours. onBindViewHolder uses it to reset a recycled row
            // before applying a status colour.
            defaultStatusColors = paymentSTATUS.getTextColors();
            txn_NEW=view.findViewById(R.id.txn_NEW);

        }
    }


    @Override
    public int getItemCount() {
        return shoppingData.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        ShoppingDatumNew shoppingDatumNew = shoppingData.get(position);
        holder.title.setText(shoppingDatumNew.getPartnerName());
        holder.description_tv.setText(shoppingDatumNew.getShoppingDate());
        // Each money field is shown as the R.string.rupes text, a space, then the value converted
        // by string concatenation. For example, a shopping amount of 250 shows as that resource
        // text followed by " 250".
        holder.tv_shopingamt.setText(context.getResources().getString(R.string.rupes)+" "+shoppingDatumNew.getShoppingAmount());

        holder.cashbackear_tv.setText(context.getResources().getString(R.string.rupes)+" "+shoppingDatumNew.getCashbackAmount());
        holder.cashbackadjust_tv.setText(context.getResources().getString(R.string.rupes)+" "+shoppingDatumNew.getCashbackAdjustedAmount());
        holder.cswallet_tv.setText(context.getResources().getString(R.string.rupes)+" "+shoppingDatumNew.getWalletAmount());

        // The net collectable amount is passed to setText as it is, with no currency prefix,
        // unlike the amounts above.
        holder.tvOpenBal.setText(shoppingDatumNew.getNetCollectableAmount());
        // A cashback percentage of 5 shows as "5 %", with a space before the sign.
        holder.cashbackper_tv.setText((shoppingDatumNew.getCashbackPer())+" "+"%");

        holder.numberP.setText(shoppingDatumNew.getPartner_mobile_number());
        holder.promoDIS_History.setText(context.getResources().getString(R.string.rupes)+" "+shoppingDatumNew.getPromo_discount());
        holder.txn_NEW.setText(shoppingDatumNew.getShopping_id());

        // Visibility is set in both branches because holders are reused. A GONE left over from an
        // earlier row would otherwise hide the remark on a row that has one. Only an exact empty
        // string hides the view.
        if (shoppingData.get(position).getRemark().equals("")) {
            holder.viewREMARKCUSTOMER.setVisibility(View.GONE);
        } else {
            holder.viewREMARKCUSTOMER.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind. It reads the remark at click time, using the
        // position captured when the row was bound, and passes flag "0".
        holder.viewREMARKCUSTOMER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmdialog(shoppingData.get(position).getRemark(), "0");
            }
        });


        holder.paymentSTATUS.setText(shoppingDatumNew.getPayment_status());

        // Status matching is exact and case-sensitive. Any value other than these three shows the
        // layout's default text colour.
        holder.paymentSTATUS.setTextColor(holder.defaultStatusColors);
        // These are separate checks with exact matches. The three literals differ, so at most one
        // can apply after the reset above.
        if (shoppingDatumNew.getPayment_status().equals("Pending")) {
            holder.paymentSTATUS.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        if (shoppingDatumNew.getPayment_status().equals("Failed")) {
            holder.paymentSTATUS.setTextColor(context.getResources().getColor(R.color.red));
        }
        if (shoppingDatumNew.getPayment_status().equals("Successful")) {
            holder.paymentSTATUS.setTextColor(context.getResources().getColor(R.color.greend));
        }


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.customercashbackrow_new, parent, false);

        return new MyViewHolder(v);
    }

    /**
     * Builds a popup from dialog_formsg, titled "Remark" and showing the given message. Cancelable
     * is set to false and later to true, so the dialog ends up cancelable by back press or an
     * outside tap. The submit button always closes the dialog.
     */
    private void confirmdialog(String message, String flag) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // requireNonNull throws a NullPointerException if the dialog has no window, instead of
        // failing later on setBackgroundDrawableResource.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater factory = (LayoutInflater) Objects.requireNonNull(context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view_ok = factory.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(view_ok);
        dialog.setCancelable(true);
        final TextView tv_ok = view_ok.findViewById(R.id.msg);
        final TextView et_ico = view_ok.findViewById(R.id.et_ico);
        et_ico.setText("Remark");
        tv_ok.setText(message);
        Button submit_btn = view_ok.findViewById(R.id.btn_submit);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag.equals("1")) {

                } else {
                }

                dialog.dismiss();
            }
        });
        dialog.show();
        // The window size is set after show(), so the popup wraps its content in both directions.
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }


}
