/*
 * Lets the user edit their basic profile: email, mobile number and name. The fields are prefilled
 * from static values in Helpers.Constant. On save, mobile and name must be non-empty. An unchanged
 * mobile number goes straight to a confirmation dialog, which sends the update. A changed number
 * first requests an OTP and opens a verify dialog; the typed pin is compared with the OTP field
 * set by that request's callback, and a match leads to the same confirmation. After a successful
 * update, the new values are written back to the static fields and to the header views of
 * DashBoardActivity. Every network call shows the shared dialogload loading dialog, and each
 * callback branch dismisses it.
 */
package com.garbetix.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.chaos.view.PinView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.actviity.DashBoardActivity;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.ForgotPasswordOTP;
import com.garbetix.api.PostData.ForgotPasswordPost;
import com.garbetix.api.PostData.UpdateBasicProfilePost;
import com.garbetix.api.RestAdapter;

import java.util.Objects;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasicDetailFragment extends Fragment {
    /**
     * These three fields are prefilled from the shared static profile values. Their current text
     * is read again when the update request is built and after a successful save.
     */
    EditText email, mobileNumber, name;
    CardView save;
    /**
     * The loading dialog currently on screen; shemerProgress replaces it, and every callback
     * branch dismisses whatever it holds at that moment.
     */
    private Dialog dialogload;
    /**
     * Code from the last OTP response whose error was "1"; it is 0 until such a response arrives,
     * and each new response overwrites it.
     */
    private int OTP;
    private String USERID = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.basic_details, container, false);

        email = view.findViewById(R.id.emailF);
        mobileNumber = view.findViewById(R.id.mobileF);
        name = view.findViewById(R.id.nameF);
        save = view.findViewById(R.id.saveBasicF);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mobile is checked before name, so only the first empty field gets a popup; email
                // is never checked and may be sent empty.
                if (mobileNumber.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(mobileNumber, "Please Enter Mobile Number", getActivity());
                } else if (name.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(name, "Please Enter Name", getActivity());
                } else {
                    // Compares against the stored mobile value, so retyping the same number also
                    // skips OTP verification.
                    if (com.garbetix.Helpers.Constant.fMobile.equals(mobileNumber.getText().toString())) {
                        confirmationDialog("Are you sure? You want to proceed...");
                    } else {
                        // The verify dialog opens at once without waiting for this response; OTP
                        // is filled in later by the callback.
                        apiForForgotOTPCall(new ForgotPasswordPost(mobileNumber.getText().toString()));
                        verificationMobilbedialog();
                    }
                }
            }
        });

        // These static values are the same ones the update callback writes back, so reopening the
        // fragment shows the saved data.
        email.setText(com.garbetix.Helpers.Constant.fEmail);
        mobileNumber.setText(com.garbetix.Helpers.Constant.fMobile);
        name.setText(com.garbetix.Helpers.Constant.fName);

        email.setSelection(email.length());
        return view;
    }

    /**
     * Builds the yes/no dialog: yes dismisses it and sends the update built from the current field
     * text, and no only dismisses it.
     */
    private void confirmationDialog(String msg) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View views = inflater.inflate(R.layout.dialog_for_confirmation, null, false);
        dialog.setContentView(views);
        // Overrides the earlier setCancelable(false), so the back key can close the dialog without
        // sending anything.
        dialog.setCancelable(true);

        TextView message = views.findViewById(R.id.msg);

        message.setText(msg);

        // The variable named cancel is bound to yes_Button and is the one that starts the update.
        Button cancel = views.findViewById(R.id.yes_Button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The user id comes from the "USERID" preference with an empty default, not from
                // the USERID field set by the OTP response.
                updateBasicprofile(new UpdateBasicProfilePost(SharedPreference.getSharedPreferenceString(getActivity(), "USERID", ""),
                        email.getText().toString(), mobileNumber.getText().toString(), name.getText().toString()));
            }
        });

        Button dilaogok = views.findViewById(R.id.no_Button);
        dilaogok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows a one-button message dialog. A nullflag of "1" makes the button also finish the host
     * activity, and any other value only closes the dialog. If the fragment is detached when a
     * late callback arrives, it returns without showing anything.
     */
    private void confirmdialog(String msg, final String nullflag) {
        if (getActivity() == null) {
            return;
        }
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        final TextView message = v.findViewById(R.id.msg);
        message.setText(msg);
        Button dilaogok = (Button) v.findViewById(R.id.btn_submit);
        dilaogok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" is passed after a successful save and when the response has no usable body,
                // so in both cases OK leaves the screen.
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                    getActivity().finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void updateBasicprofile(UpdateBasicProfilePost updateProfilePost) {
        shemerProgress(getActivity());
        // enqueue runs the request asynchronously; on Android, Retrofit delivers these callbacks
        // on the main thread, so the views can be touched here.
        RestAdapter.createAPI().updateBasicProfile(updateProfilePost).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo basicUpdate = response.body();
                com.garbetix.api.Constant.LogCat(new Gson().toJson(basicUpdate));
                // A null body, which Retrofit gives for non-2xx responses, or a missing error
                // field falls through to the generic message.
                if (basicUpdate != null && basicUpdate.getError() != null) {
                    // An error value of "1" is the branch treated as success; any other value
                    // shows the server's message.
                    if (basicUpdate.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            // Any exception inside this block is printed, and the remaining steps
                            // are skipped, including the message dialog.
                            com.garbetix.Helpers.Constant.fEmail = email.getText().toString();
                            com.garbetix.Helpers.Constant.fMobile = mobileNumber.getText().toString();
                            // Updates the static navigation-header views of the dashboard so the
                            // new name shows without a reload.
                            DashBoardActivity.nav_user_name.setText(name.getText().toString());
                            DashBoardActivity.welcomname.setText("Welcome " + name.getText().toString());
                            com.garbetix.Helpers.Constant.fName = name.getText().toString();
                            confirmdialog(basicUpdate.getErrorMsg(), "1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // Flag "0" keeps the user on this screen so they can correct the fields
                        // and retry.
                        confirmdialog(basicUpdate.getErrorMsg(), "0");
                    }
                } else {
                    // Flag "1" here means OK also closes the activity, even though nothing was
                    // saved.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                // On a transport failure only the loading dialog is removed; no message is shown.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Builds the non-cancelable OTP dialog. Close re-enables the mobile field and discards the
     * attempt, submit checks the pin, and resend clears the pin and requests a fresh code.
     */
    private void verificationMobilbedialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View views = inflater.inflate(R.layout.dialog_for_verify, null, false);
        dialog.setContentView(views);
        dialog.setCancelable(false);


        final TextView message = views.findViewById(R.id.msg);
        final PinView pinview = views.findViewById(R.id.firstPinView);
        Button submit = views.findViewById(R.id.btn_submit);
        Button resendOTP = views.findViewById(R.id.resendOTP);
        ImageView close = (ImageView) views.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mobileNumber.setEnabled(true);
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Example: if OTP is 4821, it becomes "4821", so a typed pin of "4821" opens the
                // confirmation. Any other pin shows "Wrong OTP", and because the verify dialog is
                // already dismissed, the user must press save again.
                if (String.valueOf(OTP).equals(pinview.getText().toString())) {
                    confirmationDialog("Are you sure? You want to proceed...");

                } else {
                    confirmdialog("Wrong OTP", "0");
                }
            }
        });

        resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new response overwrites OTP, so after a resend only the latest code matches.
                pinview.setText("");
                apiForForgotOTPCall(new ForgotPasswordPost(mobileNumber.getText().toString()));
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Requests an OTP for the given number. On an error value of "1" it stores the returned user
     * id and OTP. Every other response shows a generic message with flag "0", leaving the verify
     * dialog open.
     */
    private void apiForForgotOTPCall(ForgotPasswordPost forgotPasswordPost) {
        shemerProgress(getActivity());
        RestAdapter.createAPI().forgotPassOTP(forgotPasswordPost).enqueue(new Callback<ForgotPasswordOTP>() {
            @Override
            public void onResponse(Call<ForgotPasswordOTP> call, Response<ForgotPasswordOTP> response) {
                ForgotPasswordOTP forgotPasswordOTP = response.body();
                com.garbetix.api.Constant.LogCat(new Gson().toJson(forgotPasswordOTP));
                if (forgotPasswordOTP != null && forgotPasswordOTP.getError() != null) {
                    if (forgotPasswordOTP.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            USERID = forgotPasswordOTP.getUserId();
                            OTP = forgotPasswordOTP.getOptNumber();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        confirmdialog("Something went wrong, please try again later", "0");
                    }
                } else {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    confirmdialog("Something went wrong, please try again later", "0");
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordOTP> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Dismisses any existing loading dialog before creating the new one; otherwise the old dialog
     * would stay on screen with nothing left referencing it.
     */
    public void shemerProgress(Context context){
        if (dialogload != null) {
            dialogload.dismiss();
        }
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate( R.layout.progressdialog_lyt,null,false);
        dialogload.setContentView(v);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = v.findViewById( R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        // Full width, content height; the shimmer animation started above runs while the dialog is
        // visible.
        dialogload.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
