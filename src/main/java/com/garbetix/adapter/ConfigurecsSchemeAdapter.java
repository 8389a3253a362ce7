/*
 * Shows commission ranges with their amounts, each row with a close icon that removes it. The
 * adapter holds the caller's list of range entries and a parallel list of strings. removeItem
 * deletes the same index from both lists, so they must stay aligned index for index. Both lists
 * are stored by reference, so removals change the caller's lists too.
 */
package com.garbetix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbetix.R;
import com.garbetix.api.Model.AddComissionRespo;

import java.util.ArrayList;
import java.util.List;

public class ConfigurecsSchemeAdapter extends RecyclerView.Adapter<ConfigurecsSchemeAdapter.MyViewHolder> {

    Context context;
   /**
    * Parallel list kept in step with addComissionResposList by removeItem. It must have an element
    * at every removed index, or remove throws IndexOutOfBoundsException.
    */
   List<String> checkstring =new ArrayList<>();
    PackagePlanSelectListner packagePlanSelectListner;
    List<AddComissionRespo> addComissionResposList=new ArrayList<>();

    public interface PackagePlanSelectListner {
        void onPackageSelected(int position);
    }



    public ConfigurecsSchemeAdapter(Context context, List<AddComissionRespo> addComissionResposList,List<String> checkstring, PackagePlanSelectListner packagePlanSelectListner) {
        this.context = context;
        this.addComissionResposList = addComissionResposList;
        this.packagePlanSelectListner = packagePlanSelectListner;
        this.checkstring =checkstring;
    }

    @Override
    public ConfigurecsSchemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.comissionlist_row, viewGroup, false);
        return new ConfigurecsSchemeAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView rangeTv,rangeAmtTv;
        ImageView closeRange;

        public MyViewHolder(View view) {
            super(view);
            rangeTv = (TextView) view.findViewById(R.id.rangeTv);
            rangeAmtTv = (TextView) view.findViewById(R.id.rangeAmtTv);
            closeRange = (ImageView) view.findViewById(R.id.closeRange);

        }
    }

    @Override
    public void onBindViewHolder(ConfigurecsSchemeAdapter.MyViewHolder viewHolder, int i) {
     AddComissionRespo newmodel=addComissionResposList.get(i);
     viewHolder.rangeTv.setText(newmodel.getComissionRange());
      viewHolder.rangeAmtTv.setText("\u20B9 " +newmodel.getComissionAmount());
        viewHolder.closeRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's position at click time instead of the bound i. i goes stale
                // once an earlier row is removed, because notifyItemRemoved does not rebind later
                // rows. NO_POSITION can occur while an adapter change is pending.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    removeItem(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return addComissionResposList.size();
    }
    /**
     * Removes the entry and its string at the same index, then animates only that row. Later rows
     * shift down by one: removing 1 from [a, b, c] leaves [a, c], with c now at 1.
     */
    public void removeItem(int position) {
        this.addComissionResposList.remove(position);
        this.checkstring.remove(position);
        notifyItemRemoved(position);
    }
}
