/*
 * Takes the email or phone passed in as NUM_EMAIL, lets the user type the received OTP, and asks
 * the server to verify it. On success it opens RegistrationCustomerActivity with the identifier
 * and the typed code; the resend link repeats the customer check for the same identifier and
 * stores the OTP from the reply. Each request shows the shimmer progress dialog held in dialogload
 * and dismisses it on every outcome; server messages go through confirmdialog, while network
 * failures are only logged.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CheckCustomerRespo;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.PostData.CheckCustomerPost;
import com.garbetix.api.PostData.PostSendCodeVerify;
import com.garbetix.api.RestAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyCustomerScreen extends AppCompatActivity {

    /**
     * Filled from the launching intent in onCreate; both stay empty when NUM_EMAIL is absent, and
     * OTP can become null if the intent carries NUM_EMAIL without OTP.
     */
    String emailNum="",OTP="";
    TextView resend;
    EditText otp;
    CardView verify;
    Dialog dialogload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_customer_screen);

        resend = (TextView) findViewById(R.id.resentOTP);
        otp = (EditText) findViewById(R.id.et_otp_v);
        verify = (CardView) findViewById(R.id.verify_btn);

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // emailNum is read at click time, so the value set at the end of onCreate is the
                // one sent, since clicks arrive only after onCreate returns.
                checkUserExistOrNot(new CheckCustomerPost(emailNum));
            }
        });

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is sent as typed, spaces included; the success path passes a trimmed
                // copy to the registration screen.
                verifyOTP(new PostSendCodeVerify(emailNum,""+otp.getText().toString()));
            }
        });

        // Both extras are read only when NUM_EMAIL is present, so the fields keep their defaults
        // otherwise.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("NUM_EMAIL")) {
            emailNum = getIntent().getExtras().getString("NUM_EMAIL");
            OTP = getIntent().getExtras().getString("OTP");
        }
    }

    /**
     * Submits the identifier and the typed code. An error value of "1" opens
     * RegistrationCustomerActivity with E_OR_NUMBER and the trimmed OTP, leaving this screen on
     * the back stack. Other values show the server message only when it is non-null, and a null
     * body shows a generic message.
     */
    private void verifyOTP(PostSendCodeVerify postSendCodeVerify) {
        shemerProgress(VerifyCustomerScreen.this);
        RestAdapter.createAPI().verify_user(postSendCodeVerify).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo commonPostRespo = response.body();
                Constant.LogCat(new Gson().toJson(commonPostRespo));

                if (commonPostRespo != null) {
                    if (commonPostRespo.getError().equals("1")) {
                        if (dialogload!=null) {
                            dialogload.dismiss();
                        }
                        Intent intent = new Intent(VerifyCustomerScreen.this, RegistrationCustomerActivity.class);
                        intent.putExtra("E_OR_NUMBER",emailNum);
                        intent.putExtra("OTP",otp.getText().toString().trim());
                        startActivity(intent);

                    } else {
                        if (dialogload!=null) {
                            dialogload.dismiss();
                        }
                        if (commonPostRespo.getErrorMsg() != null) {
                            confirmdialog(commonPostRespo.getErrorMsg(), "0");
                        }
                    }

                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload!=null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                if (dialogload!=null) {
                    dialogload.dismiss();
                }
                // On a network failure the user sees no message; the progress dialog simply
                // closes.
                Log.e("onFailure",String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Reruns the customer lookup for emailNum to resend the code. An error value of "1" silently
     * replaces OTP with the reply's getOpt_number(); other values show the server message if it
     * has one, and a null body shows a generic message.
     */
    private void checkUserExistOrNot(CheckCustomerPost checkCustomerPost) {
        shemerProgress(VerifyCustomerScreen.this);
        RestAdapter.createAPI().check_customer(checkCustomerPost).enqueue(new Callback<CheckCustomerRespo>() {
            @Override
            public void onResponse(Call<CheckCustomerRespo> call, Response<CheckCustomerRespo> response) {
                CheckCustomerRespo checkCustomerRespo = response.body();

                if (checkCustomerRespo != null) {
                    if (checkCustomerRespo.getError().equals("1")) {
                        if (dialogload!=null) {
                            dialogload.dismiss();
                        }
                        OTP = checkCustomerRespo.getOpt_number();

                    } else {
                        if (dialogload!=null) {
                            dialogload.dismiss();
                        }

                        if (checkCustomerRespo.getError_msg() != null) {
                            confirmdialog(checkCustomerRespo.getError_msg(), "0");
                        }
                    }

                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload!=null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckCustomerRespo> call, Throwable t) {
                if (dialogload!=null) {
                    dialogload.dismiss();
                }
                Log.e("onFailure",String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Both values of nullflag only dismiss the dialog here, unlike the same-named method on the QR
     * screen, which also finishes the activity.
     */
    private void confirmdialog(String msg, String nullflag) {
        final Dialog dialog = new Dialog(VerifyCustomerScreen.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        // This later call overrides the earlier setCancelable(false), so the message can also be
        // closed with back or an outside tap.
        dialog.setCancelable(true);
        TextView msgtxt = (TextView) dialogView.findViewById(R.id.msg);
        Button btSubmit = (Button) dialogView.findViewById(R.id.btn_submit);

        msgtxt.setText(msg);

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nullflag.equals("1")){
                    dialog.dismiss();
                }else{
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Creates, shows and stores a new non-cancelable shimmer progress dialog; any earlier dialog
     * in dialogload stays open and loses its reference.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);

        ShimmerFrameLayout simmerView = (ShimmerFrameLayout) dialogView.findViewById(R.id.shimmer_view_container);
        simmerView.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

}
