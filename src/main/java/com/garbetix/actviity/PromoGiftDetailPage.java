/*
 * Shows the detail of one promo or gift item taken from the static Constant.PROMOCODEDATA: its
 * name, a large image loaded with Picasso, and an HTML description with clickable links. Nothing
 * is fetched here; all data is read once in onCreate.
 */
package com.garbetix.actviity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.R;
import com.garbetix.api.Constant;

public class PromoGiftDetailPage extends AppCompatActivity {

    ImageView back, bigImg;
    TextView name, desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_gift_detail_page);

        name = findViewById(R.id.nnnnnn);
        back = findViewById(R.id.backSS);
        bigImg = findViewById(R.id.bigImageDD);
        desc = findViewById(R.id.descDD);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Constant.PROMOCODEDATA must be set before this activity starts, since it is read here
        // without a null check.
        name.setText(Constant.PROMOCODEDATA.getPromocodeName());
        RequestCreator creator = Picasso.get()
                .load(Constant.PROMOCODEDATA.getBigUrl());
        // Placeholder banner shows until Picasso finishes loading, and stays if the load fails.
        creator.placeholder(getResources().getDrawable(R.drawable.placebanner));
        creator.into(bigImg);

        // Description is parsed as HTML, and LinkMovementMethod below makes its links respond to
        // taps.
        desc.setText(Html.fromHtml(Constant.PROMOCODEDATA.getPromocodeDesc()));
        desc.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
