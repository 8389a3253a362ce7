/*
 * Drives new-account sign-up. The user enters a mobile number and asks the server for a one-time
 * code, then types it into a pin dialog. After that they fill in name, password, optional email
 * and referral, accept the terms and submit. Verification and registration are asynchronous
 * Retrofit calls: each first shows the shared loading dialog and dismisses it in its callback
 * before showing a message dialog. The otp field passes the code returned by the verify call to
 * the pin dialog, and ismobileverifed, set only when the pin matches, gates the register button
 * and is sent in the registration body.
 */
package com.garbetix.actviity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.MobileVeficationRespo;
import com.garbetix.api.Model.VenderRegistrationRespo;
import com.garbetix.api.PostData.VenderRegistrationPost;
import com.garbetix.api.PostData.VerifyMobilePost;
import com.garbetix.api.RestAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends AppCompatActivity {
    TextView termAndCText;
    CheckBox termAndCBox;
    private EditText et_email, et_name, et_password, et_referal, et_mobile;
    private CardView register_btn;
    private Dialog dialogload;
    LinearLayout verify_num_ll;
    private TextView verifymob;
    /**
     * Holds the code from the most recent successful verify or resend response; the pin dialog
     * compares the user's input against it as a string.
     */
    String otp = "ABCD";
    /**
     * Becomes true only when the entered pin equals otp. While it is false the register button
     * refuses to submit. Once true, the verify button ignores taps and the mobile field is
     * disabled, so the number sent at registration is the one that was verified.
     */
    private boolean ismobileverifed = false;
    /**
     * True means the password is currently masked, so the next tap on the right-hand icon reveals
     * it; each tap flips the value and swaps the icon.
     */
    private boolean flagShow = true;

    /**
     * Shows a non-cancelable message dialog with one button. When nullflag is "1", the button
     * opens the customer dashboard and finishAffinity closes this activity and those below it in
     * the task. Any other value only closes the dialog. nullflag is compared by calling equals on
     * it, so it must not be null.
     */
    private void confirmdialog(String msg, String nullflag) {
        final Dialog dialog = new Dialog(RegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape and corners show
        // instead of the default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View dialogView = layoutInflaterAndroid.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView textView = dialogView.findViewById(R.id.msg);
        textView.setText(msg);
        Button btn = dialogView.findViewById(R.id.btn_submit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                    Intent intent = new Intent(RegistrationActivity.this, CustomerDashboardActivity.class);
                    startActivity(intent);
                    finishAffinity();
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        // Sizes the window to wrap its content in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * flag "1" marks the first request and opens the pin dialog on success. flag "0" is a resend
     * made from inside that dialog, which is already open, so only a toast confirms it. An error
     * value other than "1" is reported as an already-registered number. A null body, null error or
     * network failure shows the generic message.
     */
    private void getVerifyNumber(VerifyMobilePost post, String flag) {
        // The loader is stored in dialogload; every callback branch below dismisses it before or
        // alongside showing its message.
        shemerProgress(RegistrationActivity.this);
        RestAdapter.createAPI().verifyMobileNumber(post).enqueue(new Callback<MobileVeficationRespo>() {
            @Override
            public void onResponse(@NotNull retrofit2.Call<MobileVeficationRespo> call,
                                   @NotNull Response<MobileVeficationRespo> response) {
                MobileVeficationRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo != null && respo.getError() != null) {
                    if (respo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            // Whatever getOptNumber returns is turned into its string form; if it
                            // returns the number 4821, otp becomes "4821". A null value throws
                            // into the catch, leaving otp unchanged and opening no dialog, though
                            // the loader has already been dismissed.
                            otp = Objects.requireNonNull(respo.getOptNumber()).toString();
                            if (flag.equals("1")) {
                                verificationMobilbedialog();
                            } else {
                                Toast.makeText(RegistrationActivity.this, "OTP Resent Successfully", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // Any error value other than "1" produces this message, whatever the
                        // server's actual reason was.
                        confirmdialog("Mobile Number Already register.", "0");
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull retrofit2.Call<MobileVeficationRespo> call, @NotNull Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later", "0");
            }
        });
    }

    /**
     * Must run after the layout is set, since every view is looked up by id here. It wires four
     * listeners: register, terms link, verify and the password-visibility icon.
     */
    private void initView() {
        termAndCBox = findViewById(R.id.termAndCBox);
        termAndCText = findViewById(R.id.termsAndCText);
        register_btn = findViewById(R.id.register_btn);
        et_email = findViewById(R.id.et_email);
        et_name = findViewById(R.id.et_name);
        et_password = findViewById(R.id.et_password);
        et_referal = findViewById(R.id.et_referal);
        verify_num_ll = findViewById(R.id.verify_num);
        verifymob = findViewById(R.id.verifymob);
        et_mobile = findViewById(R.id.et_mobile);
        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure, so an unverified number is
                // reported even when name and password are also empty. Email and referral are
                // never validated and are sent as empty strings when left blank.
                if (et_mobile.getText().toString().isEmpty()) {
                    Constant.showErrorPopup(et_mobile, "Please Enter your mobile number.", RegistrationActivity.this);
                } else if (!ismobileverifed) {
                    Constant.showErrorPopup(et_mobile, "Please Verify your mobile number.", RegistrationActivity.this);
                } else if (et_name.getText().toString().isEmpty()) {
                    Constant.showErrorPopup(et_name, "Please Enter Name.", RegistrationActivity.this);
                } else if (et_password.getText().toString().isEmpty()) {
                    Constant.showErrorPopup(et_password, "Please Enter Password.", RegistrationActivity.this);
                } else if (et_password.getText().length() < 8) {
                    Constant.showErrorPopup(et_password, "Password must be 8 character long.", RegistrationActivity.this);
                } else if (!termAndCBox.isChecked()){
                    Constant.showErrorPopup(termAndCBox, "Please accept Our Terms & Condition.", RegistrationActivity.this);
                } else {
                    // Sends trimmed field values, the verification flag (always true on this
                    // branch) and the CUST_ID preference, with an empty string when none is
                    // stored.
                    register(new VenderRegistrationPost(et_name.getText().toString().trim(), et_email.getText().toString().trim(), et_mobile.getText().toString().trim(), et_password.getText().toString().trim(), et_referal.getText().toString().trim(), ismobileverifed, SharedPreference.getSharedPreferenceString(RegistrationActivity.this, "CUST_ID", "")));
                }
            }
        });

        // Opens the web view screen with only a heading extra.
        this.termAndCText.setOnClickListener(v -> {
            Intent webActivity = new Intent(RegistrationActivity.this, WebViewScreen.class);
            webActivity.putExtra("Heading","Terms & Condition");
            startActivity(webActivity);
        });

        verifymob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once verified, taps do nothing, so a second code can't be requested for a locked
                // number.
                if (!ismobileverifed) {
                    if (et_mobile.getText().length() > 0) {
                        getVerifyNumber(new VerifyMobilePost(et_mobile.getText().toString().trim()), "1");
                    } else {
                        Constant.showRighttsideErrorPopup(et_mobile, "Please Enter Mobile Number", RegistrationActivity.this);
                    }
                }
            }
        });
        et_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand icon.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // A release counts as hitting the icon when its x lies within the rightmost
                    // icon-width of the field. For example, with a field 600 wide and an icon 48
                    // wide, x must be at least 552. The field must carry a right drawable, because
                    // that array slot is null otherwise.
                    if (event.getX() >= (et_password.getWidth() - et_password.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (et_password.getText().toString().equals("")) {
                            Constant.showErrorPopup(et_password, "Please Enter Password First", RegistrationActivity.this);
                        } else {
                            if (flagShow) {
                                // A null transformation shows the raw characters; the icon is
                                // swapped so it offers to hide them again.
                                et_password.setTransformationMethod(null);//show plane text password
                                flagShow = false;
                                et_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.invisible_pass, 0);
                            } else {
                                et_password.setTransformationMethod(new PasswordTransformationMethod());//hide text password
                                flagShow = true;
                                et_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visible_pass, 0);
                            }
                        }
                        // Returning true consumes a release on the icon so the field's own touch
                        // handling does not process it; touches elsewhere return false and behave
                        // normally.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * On error "1", stores the returned id, name, email, phone and vendor id under preference
     * keys, then shows a confirm dialog whose button leads to the dashboard. On any other error
     * value, the server's error_msg is shown and the user stays here.
     */
    private void register(VenderRegistrationPost venderRegistrationPost) {
        shemerProgress(RegistrationActivity.this);
        RestAdapter.createAPI().venderRegistration(venderRegistrationPost).enqueue(new Callback<VenderRegistrationRespo>() {
            @Override
            public void onResponse(@NotNull retrofit2.Call<VenderRegistrationRespo> call,
                                   @NotNull Response<VenderRegistrationRespo> response) {
                VenderRegistrationRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo != null) {
                    if (respo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            // If storing throws, the exception is printed and no confirm dialog
                            // appears, although the loader has already been dismissed.
                            SharedPreference.setSharedPreferenceString(RegistrationActivity.this, "USERID", respo.getId());
                            SharedPreference.setSharedPreferenceString(RegistrationActivity.this, "USERNAME", respo.getName());
                            SharedPreference.setSharedPreferenceString(RegistrationActivity.this, "EMAILID", respo.getEmailId());
                            SharedPreference.setSharedPreferenceString(RegistrationActivity.this, "PHONENO", respo.getMobileNumber());
                            SharedPreference.setSharedPreferenceString(RegistrationActivity.this, "VENDER_ID", respo.getVendorId());
                            confirmdialog("Registration Completed", "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        confirmdialog(respo.getError_msg(), "0");
                    }
                } else {
                    // The message dialog is shown first and the loader is then dismissed; both are
                    // independent windows, so the order does not hide the message.
                    confirmdialog("Something went wrong, please try again later", "0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NotNull retrofit2.Call<VenderRegistrationRespo> call, @NotNull Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later", "0");
            }
        });
    }

    /**
     * The close icon re-enables the mobile field and leaves the verification state as it was.
     * Submit closes the dialog and compares the pin with otp. Resend clears the pin and requests a
     * new code with flag "0", and that response replaces otp while the dialog stays open.
     */
    private void verificationMobilbedialog() {
        final Dialog dialog = new Dialog(RegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View dialogView = layoutInflaterAndroid.inflate(R.layout.dialog_for_verify, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView textView = dialogView.findViewById(R.id.msg);
        final PinView pinview = dialogView.findViewById(R.id.firstPinView);
        Button btn = dialogView.findViewById(R.id.btn_submit);
        Button rebtn = dialogView.findViewById(R.id.resendOTP);
        ImageView close_img = dialogView.findViewById(R.id.close);

        close_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                et_mobile.setEnabled(true);
                dialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The pin text is trimmed and must equal otp exactly. A null pin text throws from
                // requireNonNull after the dialog has already closed.
                if (otp.equals(Objects.requireNonNull(pinview.getText()).toString().trim())) {
                    Log.d("MSG", "VERIFIED");
                    verifymob.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    verifymob.setText("Verified");
                    verifymob.setBackground(getResources().getDrawable(R.drawable.btn_back));
                    verifymob.setTextColor(0xFFFFFFFF);
                    // Setting this flag is what lets the register button pass its second check.
                    ismobileverifed = true;
                    // Locks the number so it can't be changed after verification.
                    et_mobile.setEnabled(false);
                } else {
                    Log.d("MSG", "VERIFIED Failded");
                    verifymob.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_sign, 0, 0, 0);
                    verifymob.setText("Verify");
                    // A mismatch resets the flag and shows a warning icon; the pin dialog is
                    // already closed, so the user must tap Verify again, which requests a fresh
                    // code.
                    ismobileverifed = false;
                    et_mobile.setEnabled(true);
                    confirmdialog("Wrong OTP", "0");
                }

            }
        });
        rebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinview.setText("");
                // Reads the mobile field at tap time; the code sent replaces otp, so only the
                // newest code will match.
                getVerifyNumber(new VerifyMobilePost(et_mobile.getText().toString().trim()), "0");
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because the view lookups there depend on it.
        setContentView(R.layout.activity_registration);
        initView();
    }

    /**
     * Each call builds and shows a new loader and overwrites dialogload, so the callbacks dismiss
     * the most recently created one. The shimmer animation is started explicitly, since the
     * container does not animate on its own here.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View dialogView = layoutInflaterAndroid.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = dialogView.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        // Spans the full screen width while the height wraps the shimmer content.
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
