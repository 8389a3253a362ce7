/*
 * Feeds SliderItem images into an auto-image slider and reacts to a tap in one of two ways, chosen
 * by the flag given at construction. When flag is "new", the tapped item's event URL opens in a
 * browser. Any other flag opens welcomeDialog, a detail dialog with HTML text, the image, a close
 * button, a chat-app button and an optional link button. renewItems, deleteItem and addItem each
 * change the shared item list and then call notifyDataSetChanged so the slider rebinds its pages.
 */
package com.garbetix.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.garbetix.R;
import com.garbetix.api.Model.SliderItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {


    private Context context;
    private List<SliderItem> mSliderItems = new ArrayList<>();
    private String flag = "";

    /**
     * The field holds the caller's list reference itself, so deleteItem and addItem also change
     * the list the caller passed in.
     */
    public SliderAdapterExample(Context context,ArrayList<SliderItem> reslist,String flag) {
        this.context = context;
        this.mSliderItems =reslist;
        this.flag = flag;
    }

    /**
     * Swaps in the new list reference; later deleteItem and addItem calls act on this list.
     */
    public void renewItems(List<SliderItem> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..getCount()-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(SliderItem sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflating with a null root leaves the item's root layout params unresolved against any
        // parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        // The item is taken from the list at bind time, and the dialog branch below uses this
        // bound instance.
        final SliderItem sliderItem = mSliderItems.get(position);
        Picasso.get().load(sliderItem.getImageUrl()).into(viewHolder.imageViewImg);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(flag.equals("new")){
                    // The "new" branch reads the list again by position when the tap happens, not
                    // when the page is bound.
                    String event_url = mSliderItems.get(position).getEvent_url();
                    // An empty URL makes the tap do nothing.
                    if(event_url.equals("")){

                    }else {
                        if (!event_url.startsWith("http://") && !event_url.startsWith("https://"))
                            event_url = "http://" + event_url;

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(event_url));
                        context.startActivity(browserIntent);
                    }
                }else{
                    // Passes the text, image URL, mobile number and event URL to the dialog, which
                    // decides from that URL whether to show its link button.
                    welcomeDialog(sliderItem.getEventText(),sliderItem.getImageUrl(),sliderItem.getMobileNumber(),sliderItem.getEvent_url());
                }


            }
        });


    }


    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    /**
     * Looks up the image view once per page so binding does not search the view tree again.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewImg;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewImg = itemView.findViewById(R.id.imageViewImg);
            this.itemView = itemView;
        }
    }


    /**
     * Builds a new dialog on every call and shows it at full width.
     */
    private void welcomeDialog(String text,String img,String mobile,String weburl) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // requireNonNull throws if the dialog has no window. A transparent background leaves only
        // the inflated layout visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_for_slider, null,false);
        dialog.setContentView(dialogLayout);
        // This call comes after the earlier setCancelable(false), so the dialog ends up
        // cancelable.
        dialog.setCancelable(true);

        TextView msgTv = dialogLayout.findViewById(R.id.msgTv);
        ImageView sliderImg = dialogLayout.findViewById(R.id.sliderImg);
        Button btnOk = dialogLayout.findViewById(R.id.whatsappsend);
        Button urlappsend = dialogLayout.findViewById(R.id.urlappsend);
        // The cast needs the clear_fb view to be a FloatingActionButton, or it throws
        // ClassCastException.
        ImageButton fab = (FloatingActionButton) dialogLayout.findViewById(R.id.clear_fb);



        Picasso.get().load(img).into(sliderImg);
        // The text is parsed as HTML, and the movement method set next lets links inside it
        // respond to taps.
        msgTv.setText(Html.fromHtml(text));

        msgTv.setMovementMethod(LinkMovementMethod.getInstance());


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts a fixed prefix in front of the mobile number and leaves the text parameter
                // empty. The dialog closes after the intent is started.
                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + "+91" + mobile + "&text=");
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(sendIntent);
                dialog.dismiss();
            }
        });

        // The link button shows only when a non-empty web URL was given.
        if(weburl.equals("")){
            urlappsend.setVisibility(View.GONE);
        }else{
            urlappsend.setVisibility(View.VISIBLE);
        }

        urlappsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = weburl;
                if (!s.startsWith("http://") && !s.startsWith("https://"))
                    s = "http://" + s;

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                context.startActivity(browserIntent);
            }
        });

        dialog.show();
        // Runs after show(), making the window's width fill the parent and its height wrap the
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}
