/*
 * Lets a user type a support query and send it to one of two server endpoints, chosen by the
 * COMEFORM intent extra. The value "vendor" posts with the stored USERID, and any other value
 * posts with the stored CUST_ID. onCreate reads the extra into comeFrom once, and the send
 * button's handler reads it again to pick the request method and the number shown. Each send
 * method first opens the shimmer dialog through shemerProgress, which stores it in dialogload. It
 * then enqueues a Retrofit call whose callbacks dismiss that dialog and report the server's
 * message through confirmdialog.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.PostData.QueryForHelpSupport;
import com.garbetix.api.RestAdapter;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpAndSupport extends AppCompatActivity {

    CardView sendHelpSupport;
    EditText query;
    /**
     * Holds the most recent progress dialog built by shemerProgress; the request callbacks dismiss
     * whichever dialog this refers to when they run.
     */
    Dialog dialogload;
    ImageView back_btn_in_helpsupport;
    private TextView callNumberOne;
    /**
     * Stays empty when the COMEFORM extra is absent, so the later equals checks fall through to
     * the customer path.
     */
    String comeFrom = "";

    /**
     * Shows a one-button message dialog, and flag is compared with "1" only when that button is
     * pressed. setCancelable is called with false and then true, and the later call wins. The back
     * key can therefore close the dialog without running the button handler, which leaves the
     * screen open even for flag "1".
     */
    private void confirmdialog(String messge, String flag) {
        final Dialog dialog = new Dialog(HelpAndSupport.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // requireNonNull fails fast if the dialog has no window; the transparent background lets
        // only the inflated layout's own drawing show.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) HelpAndSupport.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        TextView msg = contentView.findViewById(R.id.msg);
        msg.setText(messge);
        contentView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag "1" also closes this screen
                if (flag.equals("1")) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }

            }
        });

        dialog.show();
        // The size is set after show so that it applies to the displayed window; WRAP_CONTENT fits
        // the dialog to the message.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Sends a vendor query. Retrofit delivers these callbacks on the main thread on Android, so
     * they can touch the dialogs and views directly.
     */
    private void sendQueryOnServer(QueryForHelpSupport obj) {
        shemerProgress(HelpAndSupport.this);
        Call<CommonPostRespo> call = RestAdapter.createAPI().help_and_support_queryapi(obj);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                // body() is null for a non-2xx reply, which falls to the generic-message branch
                // below; Gson turns a null body into the text null for the log.
                CommonPostRespo obj = response.body();
                String json = new Gson().toJson(obj);
                Constant.LogCat(json);
                // A reply with error "1" passes flag "1", so acknowledging its message also
                // finishes the activity. Any other code passes "0" and leaves the typed query in
                // place for another try.
                if (obj != null && obj.getError() != null) {
                    if (obj.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            if (obj.getErrorMsg() != null) {
                                confirmdialog(obj.getErrorMsg(), "1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        if (obj.getErrorMsg() != null) {
                            confirmdialog(obj.getErrorMsg(), "0");
                        }
                    }
                } else {
                    // Covers a null body or a null error code with a fixed message; here the
                    // message dialog is shown before the progress dialog is dismissed.
                    confirmdialog("Something went wrong, please try again later", "0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                // On a network or conversion failure only the progress dialog is removed and no
                // message appears, so the form is left as it was.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Same flow as sendQueryOnServer but against the customer endpoint; the two callbacks match
     * branch for branch, so any change to reply handling has to be made in both.
     */
    private void sendQueryOnServerCustomer(QueryForHelpSupport obj) {
        shemerProgress(HelpAndSupport.this);
        Call<CommonPostRespo> call = RestAdapter.createAPI().help_and_support_queryapicustomer(obj);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo obj = response.body();
                String json = new Gson().toJson(obj);
                Constant.LogCat(json);
                if (obj != null && obj.getError() != null) {
                    if (obj.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            if (obj.getErrorMsg() != null) {
                                confirmdialog(obj.getErrorMsg(), "1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        if (obj.getErrorMsg() != null) {
                            confirmdialog(obj.getErrorMsg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);

        query = (EditText) findViewById(R.id.query);
        callNumberOne = (TextView) findViewById(R.id.callNumberOne);
        sendHelpSupport = (CardView) findViewById(R.id.sendHelpSupport);

        Intent i = getIntent();
        // The key is spelled COMEFORM; a starting intent that uses any other key gets the customer
        // path.
        if (i.hasExtra("COMEFORM")) {
            comeFrom = i.getStringExtra("COMEFORM");
        }

        back_btn_in_helpsupport = findViewById(R.id.back_btn_in_helpsupport);
        back_btn_in_helpsupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The number shown depends only on the role, and the send handler sets the same value
        // again on each send.
        if (comeFrom.equals("vendor")) {
            callNumberOne.setText("5550100111");
        } else {
            callNumberOne.setText("5550100222");
        }

        sendHelpSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected, so a query made only of spaces passes
                // and is sent.
                if (query.getText().toString().equals("")) {
                    Constant.showLeftsideErrorPopup(query, "Please enter your Query.", HelpAndSupport.this);
                } else {
                    if (comeFrom.equals("vendor")) {
                        // The stored id defaults to empty when missing, and the request is still
                        // built and sent with it.
                        QueryForHelpSupport obj = new QueryForHelpSupport(SharedPreference.getSharedPreferenceString(HelpAndSupport.this, "USERID", ""),
                                query.getText().toString());
                        sendQueryOnServer(obj);
                        callNumberOne.setText("5550100111");
                    } else {
                        callNumberOne.setText("5550100222");
                        QueryForHelpSupport obj = new QueryForHelpSupport(SharedPreference.getSharedPreferenceString(HelpAndSupport.this, "CUST_ID", ""),
                                query.getText().toString());
                        sendQueryOnServerCustomer(obj);
                    }
                }
            }
        });
    }

    /**
     * Builds the non-cancelable shimmer progress dialog and stores it in dialogload for the
     * callbacks to dismiss. It is widened to MATCH_PARENT after show so the size applies to the
     * shown window.
     */
    public void shemerProgress(Context c){
        dialogload = new Dialog(c);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(contentView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerViewContainer = contentView.findViewById(R.id.shimmer_view_container);
        // The shimmer starts before show so that it is already animating when the dialog appears.
        shimmerViewContainer.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
