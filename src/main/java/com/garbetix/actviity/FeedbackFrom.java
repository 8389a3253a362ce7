/*
 * Lets a vendor or a customer send free-text feedback. onCreate reads the COMEFROM extra. On
 * submit, non-empty text goes with the stored vendor id to sendFeedback when COMEFROM is "vendor",
 * and otherwise with the stored customer id to sendFeedbackCustomer. Both senders show the shimmer
 * loader through shemerProgress and close it on every reply path. They report the server message
 * through confirmdialog, whose action "1" also finishes the activity.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.PostData.FeedbackPost;
import com.garbetix.api.RestAdapter;

import java.util.Objects;

import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFrom extends AppCompatActivity {
    ImageView back;
    EditText feedback;
    CardView submit;
    Dialog dialogload;

    /**
     * Stays "" when the intent has no COMEFROM extra, which sends the feedback down the customer
     * path.
     */
    private String comefrom = "";

    /**
     * Shows msg in a titleless dialog. Action "1", used after a successful send, closes the dialog
     * and finishes this activity. Any other action only closes it, so the user can edit and retry.
     * The later setCancelable(true) lets back press close the dialog too, and in that case
     * finish() is not called.
     */
    private void confirmdialog(String msg, String actionn) {
        final Dialog dialog = new Dialog(FeedbackFrom.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        TextView message = dialogView.findViewById(R.id.msg);
        message.setText(msg);
        Button btn_ok = dialogView.findViewById(R.id.btn_submit);
        btn_ok.setOnClickListener(view -> {
            if (actionn.equals("1")) {
                dialog.dismiss();
                finish();
            } else {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posts vendor feedback. A reply is handled only when both the body and its error field are
     * non-null. Error "1" is success and leads to the finishing dialog; any other value shows the
     * server message and keeps the screen open.
     */
    private void sendFeedback(FeedbackPost feedbackPost) {
        shemerProgress(FeedbackFrom.this);
        retrofit2.Call<CommonPostRespo> call = RestAdapter.createAPI().sendFeedback(feedbackPost);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo != null && respo.getError() != null) {
                    if (respo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }

                            // If the success reply has no message, no dialog appears and the
                            // activity stays open with the text still entered.
                            if (respo.getErrorMsg() != null ){
                                confirmdialog(respo.getErrorMsg(),"1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        if (respo.getErrorMsg() != null ){
                            confirmdialog(respo.getErrorMsg(),"0");
                        }

                    }

                } else {
                    // A null body or a null error field gets a generic message with action "0", so
                    // the form stays open for another try.
                    confirmdialog("Something went wrong, please try again later","0"
                    );
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                // A transport failure closes the loader silently, and the user sees no message.
                if (dialogload != null) {
                    dialogload.dismiss();
                }

            }
        });
    }
    /**
     * Handles the reply exactly like sendFeedback, but posts to the customer endpoint
     * sendFeedbackcs.
     */
    private void sendFeedbackCustomer(FeedbackPost feedbackPost) {
        shemerProgress(FeedbackFrom.this);
        retrofit2.Call<CommonPostRespo> call = RestAdapter.createAPI().sendFeedbackcs(feedbackPost);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo != null && respo.getError() != null) {
                    if (respo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }

                            if (respo.getErrorMsg() != null ){
                                confirmdialog(respo.getErrorMsg(),"1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        if (respo.getErrorMsg() != null ){
                            confirmdialog(respo.getErrorMsg(),"0");
                        }

                    }

                } else {
                    confirmdialog("Something went wrong, please try again later","0"
                    );
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_from);

        back = findViewById(R.id.back_btn_in_feedback);
        feedback = findViewById(R.id.feedback);
        submit = findViewById(R.id.sendFeedback);


        Intent intent = getIntent();
        // Only an extra named COMEFROM changes the target; its value is compared with "vendor" on
        // submit.
        if (intent.hasExtra("COMEFROM")) {
            comefrom = intent.getStringExtra("COMEFROM");
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty field is rejected, with a popup beside it. Text made
                // only of spaces passes and is sent.
                if (feedback.getText().toString().equals("")) {
                    Constant.showLeftsideErrorPopup(feedback, "Please enter your Feedback.",FeedbackFrom.this);
                } else {

                        // Vendors are identified by the value stored under "USERID" and everyone
                        // else by "CUST_ID". Both pass "" as the fallback to the preference
                        // helper.
                        if (comefrom.equals("vendor")) {
                            sendFeedback(new FeedbackPost(SharedPreference.getSharedPreferenceString(FeedbackFrom.this,
                                "USERID", ""), feedback.getText().toString()));
                        }
                        else{
                            sendFeedbackCustomer(new FeedbackPost(SharedPreference.getSharedPreferenceString(FeedbackFrom.this,
                                    "CUST_ID", ""), feedback.getText().toString()));
                        }


                }

            }
        });
    }
    /**
     * Creates a non-cancelable, full-width loading dialog with a running shimmer on the given
     * context, shows it and keeps it in dialogload for the callbacks to dismiss. Each submit
     * builds a fresh one.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = dialogView.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
