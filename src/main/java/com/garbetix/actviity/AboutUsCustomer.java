/*
 * Loads the about-us text from the server and shows it as HTML in one text view. onCreate binds
 * the views and starts the request. aboutUsAPI shows a full-width shimmer loader, keeps the
 * pending call in a field and fills in the text when the reply arrives. onDestroy cancels that
 * call and closes the loader, so neither outlives the screen.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.RestAdapter;

import java.util.Objects;

import retrofit2.Callback;
import retrofit2.Response;

public class AboutUsCustomer extends AppCompatActivity {

    /**
     * Back arrow in the header; tapping it only finishes this activity.
     */
    ImageView backInWebView;
    /**
     * Loader built by shemerProgress; either request callback or onDestroy closes it.
     */
    Dialog dialogload;
    TextView abtCustomer;
    /**
     * Held so that onDestroy can cancel the request if the screen closes before the reply arrives.
     */
    retrofit2.Call<CommonPostRespo> aboutUsCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_customer);
        abtCustomer = findViewById(R.id.abtCustomer);
        backInWebView = findViewById(R.id.backInWebView);
        backInWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        aboutUsAPI();
    }

    @Override
    protected void onDestroy() {
        if (aboutUsCall != null) {
            aboutUsCall.cancel();
        }
        if (dialogload != null) {
            dialogload.dismiss();
        }
        super.onDestroy();
    }

    private void aboutUsAPI() {

        shemerProgress(AboutUsCustomer.this);
        retrofit2.Call<CommonPostRespo> call = RestAdapter.createAPI().aboutUS();
        // Stored before enqueue, so a cancel in onDestroy reaches the live call.
        aboutUsCall = call;
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo commonPostRespo = response.body();
                // The whole body, even a null one, is turned into JSON only so it can be logged.
                String RESPONSE = new Gson().toJson(commonPostRespo);
                Constant.LogCat(RESPONSE);
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                if (commonPostRespo != null) {
                    // Here "1" marks success, and the about text arrives in the errorMsg field;
                    // any other value leaves the view with its layout text.
                    if (commonPostRespo.getError().equals("1")) {

                        // The server text is parsed as HTML, and the link movement method makes
                        // any links in it tappable.
                        abtCustomer.setText(Html.fromHtml(commonPostRespo.getErrorMsg()));
                        abtCustomer.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                // On a network failure only the loader closes; no message is shown.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Builds and shows a new loader on each call and puts it in dialogload, replacing the earlier
     * reference. It is not cancelable, so back cannot close it; only code dismisses it. The
     * shimmer animation is started by hand before the dialog shows.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v2 = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(v2);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = v2.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
