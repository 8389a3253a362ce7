/*
 * Lists subscription packages with their duration, price, description, refund window and
 * free-trial length, all formatted from string fields. Amounts and durations are compared as text.
 * An amount of "0" reads "Free", a duration of "1" takes the singular "day", and a duration of "0"
 * hides its line. A tap on a package card reports the bound position to PackagePlanSelectListner,
 * which handles the selection.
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
import com.garbetix.api.Model.AllPackage;

import java.util.ArrayList;
import java.util.List;

public class PackagePlanAdapter extends RecyclerView.Adapter<PackagePlanAdapter.MyViewHolder> {

    Context context;
    PackagePlanSelectListner packagePlanSelectListner;
    List<AllPackage> packageList = new ArrayList<>();

    public PackagePlanAdapter(Context context, List<AllPackage> packageList, PackagePlanSelectListner packagePlanSelectListner) {
        this.context = context;
        this.packageList = packageList;
        this.packagePlanSelectListner = packagePlanSelectListner;
    }

    @Override
    public int getItemCount() {
        return packageList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final AllPackage allPackage = packageList.get(position);

        holder.title.setText(allPackage.getDuration());

        // Only the exact string "0" counts as free, so "0.00" shows as a priced amount. Any other
        // amount gets the rupes string and a space in front, e.g. "499" shows the rupes string, a
        // space, then 499.
        if (allPackage.getAmount().equals("0")){
           holder.package_price.setText("Free");
        }else {
            holder.package_price.setText(context.getString(R.string.rupes) + " " + allPackage.getAmount());
        }

        holder.description_tv.setText(allPackage.getDescription());

        // The text is built for every value, including "0". The visibility check further down
        // hides that case. Example: "1" gives "Refund Duration 1 day" and "7" gives "Refund
        // Duration 7 days".
        if (allPackage.getRefundDuration().equals("1")){
            holder.refund_duration.setText("Refund Duration "+allPackage.getRefundDuration() +" day");
        }else {
            holder.refund_duration.setText("Refund Duration "+allPackage.getRefundDuration() +" days");
        }


        // Same pattern as the refund text, e.g. "3" gives "Free Trial for 3 days".
        if (allPackage.getFreeTrialDuration().equals("1")){
            holder.free_trial.setText("Free Trial for "+allPackage.getFreeTrialDuration() +" day");
        }else {
            holder.free_trial.setText("Free Trial for "+allPackage.getFreeTrialDuration() +" days");
        }



        // Visibility is set in both branches because holders are recycled. Without the VISIBLE
        // branch, a row reused after a package with "0" would stay hidden.
        if (allPackage.getRefundDuration().equals("0")) {
            holder.refund_duration.setVisibility(View.GONE);
        } else {
            holder.refund_duration.setVisibility(View.VISIBLE);
        }

        if (allPackage.getFreeTrialDuration().equals("0")) {
            holder.free_trial.setVisibility(View.GONE);
        } else {
            holder.free_trial.setVisibility(View.VISIBLE);
        }


        // Reports the position captured at bind time, not the live adapter position.
        holder.package_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              packagePlanSelectListner.onPackageSelected(position);
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.packagelist_row, parent, false);

        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title , package_price, refund_duration , free_trial , description_tv;
        public CardView package_cv;

        public MyViewHolder(View view) {
            super(view);
            // The card is looked up under the id package_ll.
            package_cv = view.findViewById(R.id.package_ll);

            title = view.findViewById(R.id.title);
            package_price = view.findViewById(R.id.package_price);

            description_tv = view.findViewById(R.id.description_tv);
            refund_duration = view.findViewById(R.id.refund_duration);
            free_trial = view.findViewById(R.id.free_trial);

        }



    }

    public interface PackagePlanSelectListner {
        void onPackageSelected(int pos);
    }
}
