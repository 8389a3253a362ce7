/*
 * Shows one notification's image and HTML text, read from the launching Intent's extras, with a
 * back control that closes the screen. Nothing is filled in unless the extras contain the IMAGE
 * key.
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

public class NotificationDetail extends AppCompatActivity {
    ImageView back,img;
    TextView desc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        back=findViewById(R.id.backSS);
        img=findViewById(R.id.imageNN);
        desc=findViewById(R.id.descNN);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The DESC text is only read inside the IMAGE check, so without an IMAGE extra both views
        // keep their layout defaults.
        if (getIntent().getExtras()!=null){
            if (getIntent().getExtras().containsKey("IMAGE")){
                String img1= getIntent().getExtras().getString("IMAGE");
                // An empty image URL hides the image view entirely rather than leaving a blank
                // placeholder.
                if(img1.equals("")){
                    img.setVisibility(View.GONE);
                }else{
                    img.setVisibility(View.VISIBLE);
                    // Picasso shows placebanner while the URL loads, then sets the result into
                    // img.
                    RequestCreator requestCreator = Picasso.get()
                            .load(img1);
                    requestCreator.placeholder(getResources()
                            .getDrawable(R.drawable.placebanner));

                    requestCreator.into(img);

                }
                // DESC is parsed as HTML so its markup renders, and LinkMovementMethod lets links
                // in it be tapped.
                desc.setText(Html.fromHtml(getIntent().getExtras().getString("DESC")));
                desc.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
}
