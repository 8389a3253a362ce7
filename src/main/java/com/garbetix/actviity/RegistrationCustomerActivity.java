/*
 * Drives the customer sign-up screen, which also updates the profile on a first login, by filling
 * a form, validating it and sending it to the backend through Retrofit calls from RestAdapter. A
 * six-digit pincode starts two parallel lookups that fill the state and city spinners. The chosen
 * positions are copied into selected_state and selected_city_id. Mobile verification fetches an
 * OTP from the server and checks it on the device against a PIN dialog, which sets
 * ismobileverifed. The register button sends either a new registration or a first-login update,
 * depending on whether customerID was loaded from preferences. On success the returned profile is
 * written to SharedPreference and the user goes to the dashboard. Intent extras read in initView
 * decide which of these modes applies, so they must be applied before the user can submit.
 */
package com.garbetix.actviity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import com.chaos.view.PinView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllCity;
import com.garbetix.api.Model.AllState;
import com.garbetix.api.Model.CityRespo;
import com.garbetix.api.Model.CustomerRegistrationRespo;
import com.garbetix.api.Model.MobileVeficationRespo;
import com.garbetix.api.Model.StateRespo;
import com.garbetix.api.PostData.CustomerFirstRegistrationPost;
import com.garbetix.api.PostData.CustomerRegistrationPost;
import com.garbetix.api.PostData.PincodePost;
import com.garbetix.api.PostData.StatePost;
import com.garbetix.api.PostData.VerifyMobilePost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity holding all form state in fields, with no view model: the listeners, Retrofit callbacks
 * and dialogs all read and write these fields directly on the main thread.
 */
public class RegistrationCustomerActivity extends AppCompatActivity {
    private ImageView copy_refImg;
    private TextView headerText;
    /**
     * Overwritten with the server's code each time getVerifyNumber succeeds; the submit button of
     * the verification dialog compares the entered PIN against whatever value this holds at that
     * moment.
     */
    String otp = "ABCD";
    AppCompatSpinner sp_city;
    AppCompatSpinner sp_state;
    /**
     * Empty means a brand-new registration. A non-empty value, loaded from CUST_ID when the
     * FIRST_LOGIN extra is present, sends the register button down the update path. It also lets
     * validation pass without mobile verification.
     */
    String customerID = "";
    /**
     * Filled from the OTP intent extra and forwarded unchanged inside CustomerRegistrationPost; it
     * stays empty when that extra is absent.
     */
    String reg_otp = "";

    /**
     * Binds every view, attaches all listeners and then applies the intent extras. It must run
     * after setContentView, because findViewById returns null before the layout is inflated. The
     * extras are applied last so they override the default labels and enabled states.
     */
    private void initView() {
        pinCodeSubmitREGPAGE = findViewById(R.id.pinCodeSubmitREGPAGE);
        headerText = findViewById(R.id.headerText);
        copy_refImg = findViewById(R.id.copy_refImg);
        registerText = findViewById(R.id.registerText);
        register_btn = findViewById(R.id.register_btn);
        et_email = findViewById(R.id.et_email);
        et_name = findViewById(R.id.et_name);
        et_password = findViewById(R.id.et_password);
        et_referal = findViewById(R.id.et_referal);
        verify_num_ll = findViewById(R.id.verify_num);
        verifymob = findViewById(R.id.verifymob);
        et_mobile = findViewById(R.id.et_mobile);
        et_pincode = findViewById(R.id.et_pincode);
        et_address = findViewById(R.id.et_address);
        sp_state = findViewById(R.id.sp_state);
        sp_city = findViewById(R.id.sp_city);

        // The lookup needs a non-blank pincode of exactly six characters. It then starts the state
        // and city requests together with the same trimmed value. Their responses can arrive in
        // either order, and each fills only its own spinner.
        pinCodeSubmitREGPAGE.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (et_pincode.getText().toString().trim().equals("")) {
                                                            Constant.showRighttsideErrorPopup(et_pincode, "Please Enter Pin Code", RegistrationCustomerActivity.this);
                                                        } else if (et_pincode.getText().length() != 6) {
                                                            Constant.showRighttsideErrorPopup(et_pincode, "Please Enter Valid Pin Code", RegistrationCustomerActivity.this);
                                                        } else {
                                                            getallstates(new PincodePost(et_pincode.getText().toString().trim()));
                                                            getallCity(new StatePost(et_pincode.getText().toString().trim()));
                                                        }
                                                    }
                                                }
        );
        // Puts a fixed referral string on the clipboard under a plain-text label and shows the
        // same string in a long toast; the text typed in et_referal is not involved.
        copy_refImg.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                               ClipData clip = ClipData.newPlainText("walletshopeReferal", "9000000000");
                                               clipboard.setPrimaryClip(clip);
                                               Toast.makeText(RegistrationCustomerActivity.this, "Copied " + "9000000000" + " to Clipboard!", Toast.LENGTH_LONG).show();
                                           }
                                       }
        );
        if (!SharedPreference.getSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_STATE", "").equals("")) {
            sp_state.setSelection(statesList.indexOf(SharedPreference.getSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_STATE", "")));
        }
        // Positions line up with statesList because the spinner's adapter is built directly from
        // that list in getallstates. The selected name, not an id, is what the posts send as the
        // state.
        sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected_state = statesList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // cityList and cityList_id are appended in the same loop, so one position yields a
        // matching name and id. For example, position 2 gives the third city's name and its id.
        // Only selected_city_id is sent in the posts.
        sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selected_city = cityList.get(position);
                selected_city_id = cityList_id.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Checks run in a fixed order, and the first failure shows a popup on its field and stops.
        // The mobile-verification check is skipped when customerID is set, so profile updates do
        // not need an OTP. The password needs at least 8 characters. The pincode here needs only 5
        // or more characters, unlike the exact-six rule of the lookup button.
        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_mobile.getText().toString().isEmpty()) {
                    Constant.showErrorPopup(et_mobile, "Please Enter your mobile number.", RegistrationCustomerActivity.this);
                } else if (!ismobileverifed && customerID.equals("")) {
                    {
                        Constant.showErrorPopup(et_mobile, "Please Verify your mobile number.", RegistrationCustomerActivity.this);
                    }
                } else if (et_name.getText().toString().isEmpty()) {
                    Constant.showErrorPopup(et_name, "Please Enter Name.", RegistrationCustomerActivity.this);
                } else if (et_password.getText().toString().isEmpty()) {
                    Constant.showErrorPopup(et_password, "Please Enter Password.", RegistrationCustomerActivity.this);
                } else if (et_password.getText().length() < 8) {
                    Constant.showErrorPopup(et_password, "Password must be 8 character long.", RegistrationCustomerActivity.this);
                } else if (et_pincode.getText().toString().equals("")) {
                    Constant.showErrorPopup(et_pincode, "Please Enter Pincode.", RegistrationCustomerActivity.this);
                } else if (et_pincode.getText().length() < 5) {
                    Constant.showErrorPopup(et_pincode, "Please Enter Valid Pincode.", RegistrationCustomerActivity.this);
                } else if (et_address.getText().toString().equals("")) {
                    Constant.showErrorPopup(et_address, "Please Enter Address.", RegistrationCustomerActivity.this);
                } else {
                    // An empty customerID means a new account, which needs a device identifier.
                    // The permission is only checked here, not requested, so without it the form
                    // is not sent and only a short toast appears.
                    if (customerID.equals("")) {
                        TelephonyManager mngr = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
                        if (androidx.core.content.ContextCompat.checkSelfPermission(RegistrationCustomerActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(RegistrationCustomerActivity.this, "Permission Not Granted.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Device identifier: ANDROID_ID from Android 10 on, IMEI before
                        String storedImei;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            storedImei = Settings.Secure.getString(RegistrationCustomerActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                        } else {
                            storedImei = mngr.getDeviceId();
                        }
                        // Null and empty identifiers are both turned into "Not_Found", so the
                        // registration post always carries a non-empty device value.
                        if (storedImei == null) {
                            storedImei = "Not_Found";
                        }
                        if (storedImei.equals("")) {
                            storedImei = "Not_Found";
                        }
                        // Name, email, mobile, password and referral are trimmed, while address
                        // and pincode are sent as typed. The verification flag and reg_otp travel
                        // with the form so the server receives both.
                        register(new CustomerRegistrationPost(et_name.getText().toString().trim()
                                , et_email.getText().toString().trim()
                                , et_mobile.getText().toString().trim()
                                , et_password.getText().toString().trim()
                                , selected_city_id
                                , selected_state
                                , et_referal.getText().toString().trim()
                                , ismobileverifed
                                , et_address.getText().toString()
                                , et_pincode.getText().toString()
                                , storedImei, reg_otp));
                    } else {
                        // Update path for a customer who already has an id: it sends no device
                        // identifier, verification flag or OTP. The name is sent untrimmed here,
                        // unlike in the registration post.
                        customerFirstLogin(new CustomerFirstRegistrationPost(customerID
                                , et_name.getText().toString()
                                , et_email.getText().toString().trim()
                                , et_mobile.getText().toString().trim()
                                , et_password.getText().toString().trim()
                                , selected_city_id
                                , selected_state
                                , et_referal.getText().toString().trim()
                                , et_pincode.getText().toString()
                                , et_address.getText().toString()));
                    }
                }
            }
        });
        // Does nothing once the number is verified. Otherwise a non-empty number triggers an OTP
        // request with mode "1", so a successful reply opens the PIN dialog instead of only
        // showing a toast.
        verifymob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ismobileverifed) {
                    if (et_mobile.getText().length() > 0)
                        getVerifyNumber(new VerifyMobilePost(et_mobile.getText().toString().trim()), "1");
                    else
                        Constant.showRighttsideErrorPopup(et_mobile, "Please Enter Mobile Number", RegistrationCustomerActivity.this);
                }
            }
        });
        // Tapping the right-hand drawable toggles password visibility
        et_password.setOnTouchListener(new View.OnTouchListener() {

            // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left, top,
            // right, bottom. A lift counts as a tap on the icon when its x lies within the icon's
            // width of the right edge. For example, with a field 600 px wide and an icon 48 px
            // wide, any x of 552 or more qualifies. Returning true consumes that tap, while false
            // leaves every other touch to the EditText's normal handling.
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() >= (et_password.getWidth() - et_password.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (et_password.getText().toString().equals(""))
                            Constant.showErrorPopup(et_password, "Please Enter Password First", RegistrationCustomerActivity.this);
                        else {
                            // flagShow true means the text is currently masked, so this tap
                            // removes the mask and swaps to the other icon. The next tap restores
                            // PasswordTransformationMethod and flips the flag back.
                            if (flagShow) {
                                et_password.setTransformationMethod(null);
                                flagShow = false;
                                et_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.invisible_pass, 0);
                            } else {
                                et_password.setTransformationMethod(new PasswordTransformationMethod());
                                flagShow = true;
                                et_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visible_pass, 0);
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        // First-login mode: customerID comes from CUST_ID, which moves submission to
        // customerFirstLogin. Mobile and name are prefilled from stored preferences. The mobile
        // field is locked and the verify control is hidden, because that number is not re-verified
        // in this mode.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("FIRST_LOGIN")) {
            customerID = SharedPreference.getSharedPreferenceString(RegistrationCustomerActivity.this, "CUST_ID", "");
            et_mobile.setText(SharedPreference.getSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_MOBILE", ""));
            et_name.setText(SharedPreference.getSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_NAME", ""));
            et_mobile.setEnabled(false);
            verifymob.setVisibility(View.GONE);
            registerText.setText("Update");
            headerText.setText("Update Profile");
        }
        // A number passed in as E_OR_NUMBER is treated as already verified: the field is locked,
        // the button is styled as done and ismobileverifed is set, so the verify listener becomes
        // a no-op.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("E_OR_NUMBER")) {
            et_mobile.setText(getIntent().getExtras().getString("E_OR_NUMBER"));
            verifymob.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            verifymob.setBackground(getResources().getDrawable(R.drawable.btn_back));
            verifymob.setTextColor(Color.WHITE);
            verifymob.setText("Verified");
            et_mobile.setEnabled(false);
            ismobileverifed = true;
        }
        // Only copied into reg_otp here; it is read only when a new registration post is built.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("OTP")) {
            reg_otp = getIntent().getExtras().getString("OTP");
        }
    }

    /**
     * A single shared loading dialog. Each shemerProgress call replaces the reference, so
     * callbacks dismiss only the most recently created one. The pincode lookups never create it,
     * but the city callbacks still dismiss whatever is current.
     */
    private Dialog dialogload;

    /**
     * Builds a non-cancelable, untitled dialog with a transparent window and a shimmer animation,
     * and stores it in dialogload. The window's width is set to match the parent only after show.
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
        Objects.requireNonNull(dialogload.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Message dialog whose single button acts on nullflag. "1" opens the login screen and finishes
     * this activity. "2" marks the customer logged in and opens the dashboard, using
     * finishAffinity to clear the task. Any other value, such as "0", only dismisses. It cannot be
     * cancelled, so the button is the only way out.
     */
    private void confirmdialog(String msg, final String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView msgtx = dialogView.findViewById(R.id.msg);
        msgtx.setText(msg);
        Button submitbtn = dialogView.findViewById(R.id.btn_submit);
        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                    Intent it = new Intent(RegistrationCustomerActivity.this, LoginCustomerActivity.class);
                    startActivity(it);
                    finish();
                } else if (nullflag.equals("2")) {
                    SharedPreference.setSharedPreferenceBoolean(RegistrationCustomerActivity.this, "CUSTISLOGEDIN", true);
                    dialog.dismiss();
                    Intent it = new Intent(RegistrationCustomerActivity.this, com.garbetix.actviity.CustomerDashboardActivity.class);
                    startActivity(it);
                    finishAffinity();
                } else
                    dialog.dismiss();

            }
        });
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    private CardView register_btn;
    private TextView registerText;
    private Button pinCodeSubmitREGPAGE;
    private EditText et_email;
    private EditText et_mobile;
    private EditText et_name;
    private EditText et_password;
    private EditText et_address;
    private EditText et_referal;
    private EditText et_pincode;
    private TextView verifymob;
    private LinearLayout verify_num_ll;

    /**
     * Becomes true only through a matching OTP or the E_OR_NUMBER extra, and returns to false only
     * after a wrong OTP. Its value is sent in the registration post.
     */
    private boolean ismobileverifed = false;

    /**
     * Sends a new registration while the loading dialog is shown. An error field equal to "1"
     * takes the success path, and any other non-null value shows the server's error_msg with flag
     * "0". A null body, or a body without an error field, shows a generic message with flag "1",
     * which leads to the login screen. A network failure shows the same text with flag "0", so the
     * user stays on the form.
     */
    private void register(CustomerRegistrationPost customerRegistrationPost) {
        shemerProgress(RegistrationCustomerActivity.this);
        RestAdapter.createAPI().
                customerRegistration(customerRegistrationPost).
                enqueue(new Callback<CustomerRegistrationRespo>() {
                    @Override
                    public void onResponse(Call<CustomerRegistrationRespo> call, Response<CustomerRegistrationRespo> response) {
                        CustomerRegistrationRespo customerRegistrationRespo = response.body();
                        Constant.LogCat(new Gson().toJson(customerRegistrationRespo));
                        // Retrofit gives a null body for non-2xx responses, so those land in the
                        // generic "1" branch rather than the server-message branch.
                        if (customerRegistrationRespo != null && customerRegistrationRespo.getError() != null) {
                            if (customerRegistrationRespo.getError().equals("1")) {
                                try {
                                    if (dialogload != null)
                                        dialogload.dismiss();
                                    // The welcome text is kept in a static field on Constant
                                    // rather than passed in the Intent, so the dashboard reads it
                                    // from there.
                                    Constant.WELCOMEMESSAGE = customerRegistrationRespo.getCustomer_welcome_msg();
                                    // Every profile field returned by the server is written to
                                    // preferences before the login flag is set and the dashboard
                                    // opens. finishAffinity then removes this screen and the
                                    // activities below it from the task.
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUST_ID", customerRegistrationRespo.getId());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_ID", customerRegistrationRespo.getCustomerId());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_NAME", customerRegistrationRespo.getCustName());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_EMAIL", customerRegistrationRespo.getCustEmailId());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_MOBILE", customerRegistrationRespo.getCustMobile());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_CITY", customerRegistrationRespo.getCustCity());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_STATE", customerRegistrationRespo.getCustState());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_REFCODE", customerRegistrationRespo.getCustMyRefcode());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_ADDRESS", customerRegistrationRespo.getCust_address());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_PINCODE", customerRegistrationRespo.getCust_pincode());
                                    SharedPreference.setSharedPreferenceBoolean(RegistrationCustomerActivity.this, "CUSTISLOGEDIN", true);
                                    Intent it = new Intent(RegistrationCustomerActivity.this, CustomerDashboardActivity.class);
                                    startActivity(it);
                                    finishAffinity();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (dialogload != null)
                                    dialogload.dismiss();
                                confirmdialog(customerRegistrationRespo.getError_msg(), "0");
                            }
                        } else {
                            confirmdialog("Something went wrong, please try again later", "1");
                            if (dialogload != null)
                                dialogload.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerRegistrationRespo> call, Throwable t) {
                        if (dialogload != null)
                            dialogload.dismiss();
                        confirmdialog("Something went wrong, please try again later", "0");
                    }
                });
    }

    /**
     * True while the password is masked; the touch listener on et_password flips it together with
     * the transformation method and the icon.
     */
    private boolean flagShow = true;

    /**
     * PIN dialog for the OTP. Closing it re-enables the mobile field. Submitting always dismisses
     * it first, then compares the trimmed PIN with otp and updates the verify control and
     * ismobileverifed. Resend stays inside the dialog: it clears the PIN and calls getVerifyNumber
     * with mode "0", which replaces otp without opening a second dialog.
     */
    private void verificationMobilbedialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_for_verify, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView msgtx = dialogView.findViewById(R.id.msg);
        final PinView pinview = dialogView.findViewById(R.id.firstPinView);
        Button submitbtn = dialogView.findViewById(R.id.btn_submit);
        final Button resendbtn = dialogView.findViewById(R.id.resendOTP);
        ImageView crossBtn = dialogView.findViewById(R.id.close);
        crossBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_mobile.setEnabled(true);
                dialog.dismiss();
            }
        });
        submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // requireNonNull throws if the PinView returns null text. The comparison is exact
                // and case-sensitive after trimming the entered value.
                if (otp.equals(Objects.requireNonNull(pinview.getText()).toString().trim())) {
                    Log.d("MSG", "VERIFIED");
                    verifymob.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    verifymob.setBackground(getResources().getDrawable(R.drawable.btn_back));
                    verifymob.setTextColor(Color.WHITE);
                    verifymob.setText("Verified");
                    et_mobile.setEnabled(false);
                    ismobileverifed = true;
                } else {
                    Log.d("MSG", "VERIFIED Failded");
                    // A failed match puts the warning icon back and clears the verified flag. The
                    // user must tap verify again, which requests a fresh OTP.
                    verifymob.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_sign, 0, 0, 0);
                    verifymob.setText("Verify");
                    ismobileverifed = false;
                    confirmdialog("Wrong OTP", "0");

                }


            }
        });
        resendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinview.setText("");
                getVerifyNumber(new VerifyMobilePost(et_mobile.getText().toString().trim()), "0");
            }
        });
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Inflates the registration layout before initView, which depends on those views existing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrationcustomer);
        initView();
    }

    /**
     * Requests an OTP for the number. mode "1" opens the PIN dialog, and any other mode only
     * toasts that it was resent. A success stores getOptNumber() as a string in otp, so a later
     * submit compares against the newest code. Any error value other than "1" is reported as an
     * already-registered number, a null body leads to the login screen through flag "1", and a
     * network failure only closes the loader.
     */
    private void getVerifyNumber(VerifyMobilePost mobilePost, String mode) {
        shemerProgress(RegistrationCustomerActivity.this);
        RestAdapter.createAPI().
                verifyMobileNumberCustomer(mobilePost).
                enqueue(new Callback<MobileVeficationRespo>() {
                    @Override
                    public void onResponse(Call<MobileVeficationRespo> call, Response<MobileVeficationRespo> response) {
                        MobileVeficationRespo mobileVeficationRespo = response.body();
                        Constant.LogCat(new Gson().toJson(mobileVeficationRespo));
                        if (mobileVeficationRespo != null && mobileVeficationRespo.getError() != null) {
                            if (mobileVeficationRespo.getError().equals("1")) {
                                try {
                                    if (dialogload != null)
                                        dialogload.dismiss();
                                    // toString is called on getOptNumber directly, so a missing
                                    // number throws inside the try, and the printed exception
                                    // leaves otp unchanged with no dialog.
                                    otp = mobileVeficationRespo.getOptNumber().toString();
                                    if (mode.equals("1"))
                                        verificationMobilbedialog();
                                    else
                                        Toast.makeText(RegistrationCustomerActivity.this, "OTP Resent Successfully", Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (dialogload != null)
                                    dialogload.dismiss();
                                confirmdialog("Mobile Number Already register.", "0");
                            }
                        } else {
                            confirmdialog("Something went wrong, please try again later", "1");
                            if (dialogload != null)
                                dialogload.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<MobileVeficationRespo> call, Throwable t) {
                        if (dialogload != null)
                            dialogload.dismiss();

                    }
                });
    }

    /**
     * Sends the first-login profile update. The success, error and failure branches mirror those
     * of register. On success the loader is dismissed and the returned profile is stored, but the
     * pincode is taken from the form and no address is saved. The login flag is not set here: that
     * happens only when the user taps the dialog shown with flag "2".
     */
    private void customerFirstLogin(CustomerFirstRegistrationPost customerRegistrationPost) {
        shemerProgress(RegistrationCustomerActivity.this);
        RestAdapter.createAPI().
                customerFirstRegistration(customerRegistrationPost).
                enqueue(new Callback<CustomerRegistrationRespo>() {
                    @Override
                    public void onResponse(Call<CustomerRegistrationRespo> call, Response<CustomerRegistrationRespo> response) {
                        CustomerRegistrationRespo customerRegistrationRespo = response.body();
                        Constant.LogCat(new Gson().toJson(customerRegistrationRespo));
                        if (customerRegistrationRespo != null && customerRegistrationRespo.getError() != null) {
                            if (customerRegistrationRespo.getError().equals("1")) {
                                try {
                                    if (dialogload != null)
                                        dialogload.dismiss();
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUST_ID", customerRegistrationRespo.getId());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_ID", customerRegistrationRespo.getCustomerId());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_NAME", customerRegistrationRespo.getCustName());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_EMAIL", customerRegistrationRespo.getCustEmailId());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_MOBILE", customerRegistrationRespo.getCustMobile());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_CITY", customerRegistrationRespo.getCustCity());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_STATE", customerRegistrationRespo.getCustState());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_REFCODE", customerRegistrationRespo.getCustMyRefcode());
                                    SharedPreference.setSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_PINCODE", et_pincode.getText().toString().trim());

                                    confirmdialog("Profile Updated Successfully", "2");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (dialogload != null)
                                    dialogload.dismiss();
                                confirmdialog(customerRegistrationRespo.getError_msg(), "0");
                            }
                        } else {
                            confirmdialog("Something went wrong, please try again later", "1");
                            if (dialogload != null)
                                dialogload.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerRegistrationRespo> call, Throwable t) {
                        if (dialogload != null)
                            dialogload.dismiss();
                        confirmdialog("Something went wrong, please try again later", "0");
                    }
                });
    }


    /**
     * Spinner data. statesList and cityList back the adapters directly, and cityList_id runs
     * parallel to cityList, index for index.
     */
    private List<String> statesList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    private List<String> cityList_id = new ArrayList<>();
    /**
     * Selections start empty, so a submit before any lookup sends empty state and city id values.
     */
    private String selected_state = "";
    private String selected_city = "";
    private String selected_city_id = "";

    /**
     * Fetches the states for a pincode without showing a loader. The list is cleared and refilled,
     * and the adapter is replaced only when at least one state came back. The first state becomes
     * the default selection, and a state saved under CUSTOMER_STATE takes its place when the list
     * contains it. A network failure changes nothing and shows nothing.
     */
    private void getallstates(PincodePost pincodePost) {
        RestAdapter.createAPI().
                fetchstates(pincodePost).
                enqueue(new Callback<StateRespo>() {
                    @Override
                    public void onResponse(Call<StateRespo> call, Response<StateRespo> response) {
                        StateRespo stateRespo = response.body();
                        Constant.LogCat(new Gson().toJson(stateRespo));
                        if (stateRespo != null) {

                            if (stateRespo.getError().equals("1")) {
                                statesList.clear();
                                try {
                                    for (int i = 0; stateRespo.getAllStates().size() > i; i++) {
                                        // Each entry is rebuilt as an AllState and only its name
                                        // is kept. The id and country id are dropped, so the state
                                        // is sent as a name.
                                        AllState branch = new AllState(
                                                stateRespo.getAllStates().get(i).getId(),
                                                stateRespo.getAllStates().get(i).getName(),
                                                stateRespo.getAllStates().get(i).getCountryId()
                                        );
                                        statesList.add(branch.getName());
                                    }
                                    if (statesList.size() > 0) {
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(RegistrationCustomerActivity.this, R.layout.custom_simple_spinner_item, statesList);
                                        adapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                        sp_state.setAdapter(adapter);
                                    }
                                    // Reads index 0 after the size check rather than inside it, so
                                    // an empty state list throws here and the exception is printed
                                    // by the catch below.
                                    selected_state = statesList.get(0);
                                    String savedState = SharedPreference.getSharedPreferenceString(RegistrationCustomerActivity.this, "CUSTOMER_STATE", "");
                                    // Restoring the saved state sets both the spinner position and
                                    // selected_state. This keeps them consistent even if the
                                    // spinner's selection callback fires later.
                                    if (statesList.contains(savedState)) {
                                        sp_state.setSelection(statesList.indexOf(savedState));
                                        selected_state = savedState;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                confirmdialog("ERROR", "0");
                            }
                        } else {
                            confirmdialog("Something went wrong, please try again later", "1");
                        }
                    }

                    @Override
                    public void onFailure(Call<StateRespo> call, Throwable t) {
                    }
                });
    }

    /**
     * Fetches the cities for the same pincode. When the body carries an error field, both city
     * lists are cleared before success is checked, so a non-success reply leaves them empty. On
     * success, names and ids are appended in step, and the adapter is replaced only when the list
     * is non-empty. Every branch dismisses the current loader, including the network failure,
     * which shows nothing else.
     */
    private void getallCity(StatePost statePost) {
        RestAdapter.createAPI().
                fetchCity(statePost).
                enqueue(new Callback<CityRespo>() {
                    @Override
                    public void onResponse(Call<CityRespo> call, Response<CityRespo> response) {
                        CityRespo cityRespo = response.body();
                        Constant.LogCat(new Gson().toJson(cityRespo));
                        if (cityRespo != null && cityRespo.getError() != null) {
                            cityList.clear();
                            cityList_id.clear();
                            if (cityRespo.getError().equals("1")) {
                                try {
                                    if (dialogload != null)
                                        dialogload.dismiss();
                                    // Each AllCity is rebuilt from the response; its state and
                                    // status are not kept, and only the name and id go into the
                                    // parallel lists.
                                    for (int i = 0; cityRespo.getAllCity().size() > i; i++) {
                                        AllCity branch = new AllCity(
                                                cityRespo.getAllCity().get(i).getCityId(),
                                                cityRespo.getAllCity().get(i).getCityName(),
                                                cityRespo.getAllCity().get(i).getCityState(),
                                                cityRespo.getAllCity().get(i).getStatus()
                                        );
                                        cityList.add(branch.getCityName());
                                        cityList_id.add(branch.getCityId());
                                    }
                                    if (cityList.size() > 0) {
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(RegistrationCustomerActivity.this, R.layout.custom_simple_spinner_item, cityList);
                                        adapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                        sp_city.setAdapter(adapter);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (dialogload != null)
                                    dialogload.dismiss();
                                confirmdialog("ERROR", "0");
                            }
                        } else {
                            if (dialogload != null)
                                dialogload.dismiss();
                            confirmdialog("Something went wrong, please try again later", "1");

                        }
                    }

                    @Override
                    public void onFailure(Call<CityRespo> call, Throwable t) {
                        if (dialogload != null)
                            dialogload.dismiss();
                    }
                });
    }

}
