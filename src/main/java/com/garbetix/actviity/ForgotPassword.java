/*
 * Runs a three-step password reset in which the user enters a mobile number, then an OTP, then a
 * new password, with layout1, layout2 and layout3 shown one at a time. The COMEFROM intent extra
 * chooses between the vendor endpoints and the customer endpoints for sending the OTP and for
 * setting the password, while OTP checking uses a single endpoint. Each network call first opens a
 * shimmer loading dialog through shemerProgress, which stores it in dialogload, and every callback
 * branch dismisses that dialog before it moves to the next step or shows a message through
 * confirmdialog. A successful OTP request stores the returned user id in USERID, and the final
 * request sends that id along with the number and the OTP still held by the pin view.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import com.chaos.view.PinView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.ForgotPasswordOTP;
import com.garbetix.api.PostData.ForgotPasswordPost;
import com.garbetix.api.PostData.OTPPASSWORDPOST;
import com.garbetix.api.PostData.SetNewPasswordPost;
import com.garbetix.api.RestAdapter;

import java.util.Objects;

import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends AppCompatActivity {

    /**
     * Holds the newest loading dialog. shemerProgress overwrites it on every call, so the
     * callbacks can only dismiss the dialog from the most recent request.
     */
    Dialog dialogload;

    CardView forgotResetPassword,forngotNumberBtn;

    EditText newPassword, confirmPassword,mobileNumber;

    ImageView back;

    /**
     * Overwritten with the user id from each successful OTP response, resends included, and sent
     * unchanged in the set-password request.
     */
    String USERID="";

    /**
     * While true, the next tap on the eye icon reveals the text; each tap flips the flag.
     * flagShow1 tracks newPassword and flagShow2 tracks confirmPassword.
     */
    boolean flagShow1 = true;
    boolean flagShow2 = true;

    int OTP = 0;

    Button resendOTPF;

    LinearLayout layout1;

    LinearLayout layout2;

    LinearLayout layout3;

    CardView submitOTPForgot;

    /**
     * Stays empty when the extra is absent. Any value other than "vendor" selects the customer
     * endpoints.
     */
    String comefrom = "";

    PinView forgotPinView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);


        resendOTPF = (Button) findViewById(R.id.resendOTPF);

        layout1 = (LinearLayout) findViewById(R.id.layout1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        layout3 = (LinearLayout) findViewById(R.id.layout3);


        newPassword = (EditText) findViewById(R.id.newPasswordF);
        confirmPassword = (EditText) findViewById(R.id.confirmPasswordF);

        forgotResetPassword = (CardView) findViewById(R.id.forgotResetPassword);

        forgotPinView = (PinView) findViewById(R.id.forgotPinView);

        submitOTPForgot = (CardView) findViewById(R.id.submitOTPForgot);

        forngotNumberBtn = (CardView) findViewById(R.id.forngotNumberBtn);

        mobileNumber = (EditText) findViewById(R.id.et_NumberF);

        back = (ImageView) findViewById(R.id.back_btn_in_forgotpassword);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts at step one, where only the number-entry layout is visible.
        layout1.setVisibility(View.VISIBLE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);

        Intent i = getIntent();
        // Without this extra, comefrom keeps its empty default and the customer flow is used.
        if (i.hasExtra("COMEFROM")){
            comefrom = i.getStringExtra("COMEFROM");
        }

        forngotNumberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mobileNumber.getText().toString().equals("")){
                    Constant.showErrorPopup(mobileNumber,"Please Enter Mobile Number",ForgotPassword.this);
                }else{
                    // length() counts the characters in the field, so an entry of 10 characters
                    // passes and one of 9 is rejected. This check sets no upper limit and does not
                    // test for digits.
                    if (mobileNumber.length() >= 10){

                        if (comefrom.equals("vendor")) {
                            apiForForgotOTPCall(new ForgotPasswordPost("" + mobileNumber.getText()
                                    .toString()));
                        }else {
                            apiForForgotOTPCallCust(new ForgotPasswordPost("" + mobileNumber.getText()
                                    .toString()));
                        }
                    }else {
                        Constant.showErrorPopup(mobileNumber,"Please Enter Valid Mobile Number",ForgotPassword.this);
                    }
                }
            }
        });

        // Step two. The OTP is checked with the trimmed mobile number, which can still be read
        // from its field even though that layout is now hidden.
        submitOTPForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireNonNull throws if the pin view reports null text instead of an empty
                // string.
                if (Objects.requireNonNull(forgotPinView.getText()).toString().equals("")) {
                    Toast.makeText(ForgotPassword.this, "Please Enter OTP", Toast.LENGTH_SHORT).show();
                } else {
                    checkForgotOTP(new OTPPASSWORDPOST(mobileNumber.getText().toString().trim(),
                            forgotPinView.getText().toString().trim()));
                }

            }
        });

        forgotResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: empty new password, empty confirmation, then equality.
                // A mismatch is reported on the confirmation field.
                if (newPassword.getText().toString().equals("")) {

                    Constant.showErrorPopup(newPassword,"Please Enter New Password",ForgotPassword.this);

                } else if (confirmPassword.getText().toString().equals("")) {

                    Constant.showErrorPopup(confirmPassword,"Please Confirm Password",ForgotPassword.this);

                } else if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {


                    if (comefrom.equals("vendor")) {

                        // The password sent is the confirmation field's untrimmed text, which
                        // equals the new password at this point. The pin view's OTP is sent again
                        // so the server receives the user id, password, number and OTP together.
                        apiForSetNewPassword(new SetNewPasswordPost(USERID, confirmPassword.getText().toString(),
                                mobileNumber.getText().toString().trim(),
                                Objects.requireNonNull(forgotPinView.getText()).toString().trim()));
                    } else {
                        apiForSetNewPasswordCust(new SetNewPasswordPost(USERID, confirmPassword.getText().toString(),
                                mobileNumber.getText().toString().trim(),
                                Objects.requireNonNull(forgotPinView.getText()).toString().trim()));
                    }


                } else {

                    Constant.showErrorPopup(confirmPassword,"Password Does Not Match",ForgotPassword.this);
                }

            }
        });

        resendOTPF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the pin first so a stale OTP cannot be submitted with the new one. This
                // resend skips the empty and length checks of step one and sends the field's text
                // untrimmed.
                forgotPinView.setText("");
                if (comefrom.equals("vendor")) {
                    apiForForgotOTPCall(new ForgotPasswordPost(mobileNumber.getText().toString()));
                } else {
                    apiForForgotOTPCallCust(new ForgotPasswordPost(mobileNumber.getText().toString()));
                }
            }
        });

        newPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right and bottom in that order, so index
                // 2 is the right-hand eye icon.
                final int DRAWABLE_RIGHT = 2;

                // Only ACTION_UP is handled, so the toggle fires once per tap. Returning true
                // consumes a tap on the icon. Any other touch returns false and reaches the
                // EditText as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The eye icon counts as hit when the touch, in the field's own coordinates, is at
                    // or right of its width minus the icon width. For example, a 1000 px wide field and a
                    // 48 px icon means taps at x ≥ 952 toggle the mask.
                    if (event.getX() >= (newPassword.getWidth() - newPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (newPassword.getText().toString().equals("")) {
                            Constant.showErrorPopup(newPassword,"Please Enter New Password First",ForgotPassword.this);
                        } else {
                            // Puts the cursor after the last character so the toggle leaves it at
                            // the end of the password.
                            newPassword.setSelection(newPassword.length());

                            if (flagShow1) {
                                // A null transformation method shows plain text. The icon becomes
                                // invisible_pass while the text is shown and returns to
                                // visible_pass when it is masked again.
                                newPassword.setTransformationMethod(null);
                                flagShow1 = false;
                                newPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.invisible_pass, 0);
                            } else {
                                newPassword.setTransformationMethod(new PasswordTransformationMethod());
                                flagShow1 = true;
                                newPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visible_pass, 0);
                            }
                        }
                        return true;
                    }
                }
                return false;

            }
        });

        confirmPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Uses the same hit test and toggle as newPassword, but with flagShow2, so the
                    // two fields switch independently.
                    if (event.getX() >= (confirmPassword.getWidth() - confirmPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (confirmPassword.getText().toString().equals("")) {
                            Constant.showErrorPopup(confirmPassword,"Please Enter Confirm Password First",ForgotPassword.this);
                        } else {
                            confirmPassword.setSelection(confirmPassword.length());

                            if (flagShow2) {
                                confirmPassword.setTransformationMethod(null);
                                flagShow2 = false;
                                confirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.invisible_pass, 0);
                            } else {
                                confirmPassword.setTransformationMethod(new PasswordTransformationMethod());
                                flagShow2 = true;
                                confirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visible_pass, 0);
                            }
                        }
                        return true;
                    }
                }
                return false;

            }
        });

    }

    /**
     * Requests an OTP from the vendor endpoint. An error value of "1" means success and moves to
     * step two. Any other value reports the number as not registered. A null body or null error
     * field gives a generic message. onFailure only closes the loader and shows no message, so the
     * user stays on step one.
     */
    private void apiForForgotOTPCall(ForgotPasswordPost data) {
        shemerProgress(ForgotPassword.this);
        RestAdapter.createAPI().forgotPassOTP(data).enqueue(new Callback<ForgotPasswordOTP>() {
            @Override
            public void onResponse(retrofit2.Call<ForgotPasswordOTP> call, Response<ForgotPasswordOTP> response) {
                ForgotPasswordOTP respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));

                // A missing body or a missing error field both lead to the generic failure branch,
                // so getError is never called on null.
                if (respo != null && respo.getError() != null) {
                    if (respo.getError().equals("1")) {
                        // The loader is dismissed first so that step two appears without the
                        // progress dialog covering it.
                        try {
                            if (dialogload != null)
                                dialogload.dismiss();
                            layout1.setVisibility(View.GONE);
                            layout2.setVisibility(View.VISIBLE);
                            layout3.setVisibility(View.GONE);
                            // A resend from step two repeats this path: layout2 stays visible and
                            // USERID takes the newest value.
                            USERID = respo.getUserId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();
                        confirmdialog("Partner's Mobile Number Not Registered...","0");
                    }

                } else {
                    if (dialogload != null)
                        dialogload.dismiss();
                    confirmdialog("Something went wrong, please try again later","0");

                }
            }

            @Override
            public void onFailure(retrofit2.Call<ForgotPasswordOTP> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });
    }

    /**
     * Works like apiForForgotOTPCall but calls the customer endpoint and uses the customer wording
     * in its not-registered message.
     */
    private void apiForForgotOTPCallCust(ForgotPasswordPost data) {
        shemerProgress(ForgotPassword.this);
        RestAdapter.createAPI().forgotPassOTPCust(data).enqueue(new Callback<ForgotPasswordOTP>() {
            @Override
            public void onResponse(retrofit2.Call<ForgotPasswordOTP> call, Response<ForgotPasswordOTP> response) {
                ForgotPasswordOTP respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));

                if (respo != null && respo.getError() != null) {
                    if (respo.getError().equals("1")) {
                        try {
                            if (dialogload != null)
                                dialogload.dismiss();
                            layout1.setVisibility(View.GONE);
                            layout2.setVisibility(View.VISIBLE);
                            layout3.setVisibility(View.GONE);
                            USERID = respo.getUserId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();
                        confirmdialog("Customer's Mobile Number Not Registered...","0");
                    }

                } else {
                    if (dialogload != null)
                        dialogload.dismiss();
                    confirmdialog("Something went wrong, please try again later","0");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ForgotPasswordOTP> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });
    }

    /**
     * Sets the new password through the vendor endpoint. On "1" the server message is shown with
     * flag "1", so its OK button closes the activity. Any other value shows the message with "0",
     * which keeps step three open for another try. If errorMsg is null, no dialog appears and the
     * screen stays unchanged apart from the loader closing.
     */
    private void apiForSetNewPassword(SetNewPasswordPost data) {
        shemerProgress(ForgotPassword.this);
        RestAdapter.createAPI().setNewPassword(data).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));

                if (respo != null && respo.getError() != null) {
                    if (respo.getError().equals("1")) {
                        try {
                            if (dialogload != null)
                                dialogload.dismiss();
                            if (respo.getErrorMsg() != null) {
                                confirmdialog(respo.getErrorMsg(), "1");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();
                        if (respo.getErrorMsg() != null) {
                            confirmdialog(respo.getErrorMsg(), "0");
                        }
                    }
                } else {
                    // The generic dialog opens before the loader closes; the two are separate
                    // dialogs, so this order does not hide the message.
                    confirmdialog("Something went wrong, please try again later","0");
                    if(dialogload !=null)
                        dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });
    }
    /**
     * Works like apiForSetNewPassword but calls the customer endpoint. On "1" it likewise passes
     * flag "1" so the dialog ends the activity.
     */
    private void apiForSetNewPasswordCust(SetNewPasswordPost data) {
        shemerProgress(ForgotPassword.this);
        RestAdapter.createAPI().setNewPasswordCust(data).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));

                if (respo != null && respo.getError() != null) {
                    if (respo.getError().equals("1")) {
                        try {
                            if (dialogload != null)
                                dialogload.dismiss();
                            if (respo.getErrorMsg() != null) {
                                confirmdialog(respo.getErrorMsg(), "1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();
                        if (respo.getErrorMsg() != null) {
                            confirmdialog(respo.getErrorMsg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later","0");
                    if(dialogload !=null)
                        dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });
    }

    /**
     * Checks the OTP through one endpoint for both vendors and customers. On "1" it moves to step
     * three, the password fields. Any other value shows the server message and leaves the pin view
     * as it is for correction or a resend.
     */
    private void checkForgotOTP(OTPPASSWORDPOST data) {
        shemerProgress(ForgotPassword.this);
        RestAdapter.createAPI().checkForgotPasswordOTP(data).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));

                if (respo != null && respo.getError() != null) {
                    if (respo.getError().equals("1")) {
                        try {
                            if (dialogload != null)
                                dialogload.dismiss();
                            // Hides both earlier layouts so only the password form remains, but
                            // the number field and pin view keep their text for the final request.
                            layout1.setVisibility(View.GONE);
                            layout2.setVisibility(View.GONE);
                            layout3.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null)
                            dialogload.dismiss();
                        if (respo.getErrorMsg() != null) {
                            confirmdialog(respo.getErrorMsg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later","0");
                    if(dialogload !=null)
                        dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommonPostRespo> call, Throwable t) {
                if (dialogload != null)
                    dialogload.dismiss();
            }
        });
    }

    /**
     * Shows a message with one button. When nullflag is "1", the button dismisses the dialog and
     * then finishes the activity, which ends the reset flow. Any other value only dismisses the
     * dialog.
     */
    private void confirmdialog(String message,String nullflag) {

        final Dialog dialog = new Dialog(ForgotPassword.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The later setCancelable(true) takes effect, so Back can cancel this dialog; that path
        // skips the button handler and so never calls finish(), even when the flag is "1".
        dialog.setCancelable(false);
        // A transparent window background lets the inflated layout set the dialog's visible shape.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        View viewExchange = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(viewExchange);
        dialog.setCancelable(true);

        TextView msg = (TextView) viewExchange.findViewById(R.id.msg);
        msg.setText(message);
        Button button_submit = (Button) viewExchange.findViewById(R.id.btn_submit);
        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
        // Sizes the window to fit its content once it is showing.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds and shows a non-cancelable, untitled loading dialog with a running shimmer and stores
     * it in dialogload. Back cannot close it, so only the network callbacks dismiss it, and each
     * of them checks for null first.
     */
    public void shemerProgress(Context mContext) {
        dialogload = new Dialog(mContext);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        View viewProgress = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(viewProgress);
        // Repeats the earlier non-cancelable setting so the loader stays up until a callback
        // dismisses it.
        dialogload.setCancelable(false);

        ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) viewProgress.findViewById(R.id.shimmer_view_container);

        // The shimmer animation is started here; nothing in the file stops it, and it ends when
        // the dialog is dismissed.
        shimmerViewContainer.startShimmer();

        dialogload.show();
        // Stretches the loader to the full screen width while its height follows its content.
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
