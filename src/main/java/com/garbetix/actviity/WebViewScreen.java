/*
 * Shows one of a few fixed web pages in a WebView, chosen by the "Heading" intent extra, which
 * also becomes the header text. A shimmer dialog opens before loading and closes in
 * onPageFinished, where two scripts hide the page's top bar and navbar. The back icon finishes the
 * activity, and onDestroy closes the dialog if it is still showing.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;

import java.util.Objects;

public class WebViewScreen extends AppCompatActivity {
    WebView webView;
    TextView headerText;
    ImageView back;
    String url;
    String heading;
    /**
     * Set by shemerProgress; closed when a page finishes loading or in onDestroy.
     */
    Dialog dialogload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_screen);
        webView = findViewById(R.id.webView);
        headerText = findViewById(R.id.headerText);
        back = findViewById(R.id.backInWebView);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opened before the URL is chosen, so it covers the whole load.
        shemerProgress(this);
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("Heading")) {
                heading = getIntent().getExtras().getString("Heading");
                headerText.setText(heading);
                // Headings are matched as exact strings; an unmatched heading or an absent extra
                // leaves url null when loadUrl is reached.
                if (heading.equals("FAQ's")) {
                    url = "https://site-host.example/faq";
                } else if (heading.equals("Terms & Condition")) {
                    // Both branches assign the same URL, so the FLAG extra does not change the
                    // page.
                    if (getIntent().getExtras().containsKey("FLAG")) {
                        url = "https://site-host.example/terms-and-condition.php";
                    } else {
                        url = "https://site-host.example/terms-and-condition.php";
                    }
                } else if (heading.equals("Privacy Policy")) {
                    url = "https://site-host.example/privacy_policy.php";
                } else if (heading.equals("About Us")) {
                    url = "https://site-host.example/about-us.php";
                }
            }
        }
        // Needed for the javascript: URLs run in onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);

        // onPageFinished fires after each completed page load, so the scripts run once the page's
        // elements exist, including on pages opened by later navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // Hide top bar
                webView.loadUrl("javascript:(function() { " +
                        "document.getElementsByClassName('top_header')[0].style.display='none'; " +
                        "})()");

//hide header
                webView.loadUrl("javascript:(function() { " +
                        "document.getElementById('navbar').style.display='none'; " +
                        "})()");


                // The WebView is made visible only after the hiding scripts have been issued; its
                // initial visibility comes from the layout.
                webView.setVisibility(View.VISIBLE);
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Builds the same kind of full-width, non-cancelable shimmer dialog; requireNonNull throws at
     * once if the dialog has no window.
     */
    public void shemerProgress(Context c) {
        dialogload = new Dialog(c);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout sheemregotp = dialogView.findViewById(R.id.shimmer_view_container);
        sheemregotp.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still showing when the activity ends, so it is not left attached
        // to a destroyed window.
        if (dialogload != null && dialogload.isShowing()) {
            dialogload.dismiss();
        }
        super.onDestroy();
    }
}
