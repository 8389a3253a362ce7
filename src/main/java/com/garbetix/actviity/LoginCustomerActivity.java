/*
 * Drives a two-step customer sign-in screen and a city-filtered banner list. The login button
 * reads the label in logintxt to pick a step: while it reads "Submit", checkUserExistOrNot asks
 * the server whether the typed mobile number or email is known. A known customer gets the password
 * field and a "Login" label, and a new one is sent to a verification screen. In the "Login" step,
 * login either stores the profile and opens the dashboard, or opens the OTP dialog in
 * verificationMobilbedialog when the server reports a first login. The spinner selection feeds
 * loadbanners, which refills bannerImgList for the adapter. The fields validPhone, validEmail, otp
 * and dialogload carry state between the listeners and the Retrofit callbacks.
 */
package com.garbetix.actviity;

import android.Manifest;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.chaos.view.PinView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.WHCGAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllBusinessBanner;
import com.garbetix.api.Model.AllPartnercity;
import com.garbetix.api.Model.BannerArray;
import com.garbetix.api.Model.BannerRespo;
import com.garbetix.api.Model.CheckCustomerRespo;
import com.garbetix.api.Model.CustoemrLogInRespo;
import com.garbetix.api.Model.PartnerCityRespo;
import com.garbetix.api.PostData.CheckCustomerPost;
import com.garbetix.api.PostData.CustomerBannerPost;
import com.garbetix.api.PostData.LoginPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCustomerActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_QR_SCAN = 101;
    RecyclerView sliders_rv;
    private View no_item_lyt;
    private Dialog dialogload;
    private TextView logintxt;
    private LinearLayout passwordLayout;
    private TextView forgotPassword;
    EditText et_email,et_pass;
    CardView login_btn;
    private TextView singUp;
    private Spinner months_sp;
    private LinearLayout banner_ll;
    /**
     * One indicator per banner, rebuilt from scratch by addBottomDots.
     */
    private ImageView[] dots;

    private WHCGAdapter whcgAdapter;
    /**
     * Written only by the et_email TextWatcher and read by the login button; at most one of the
     * two is true after any edit.
     */
    private boolean validPhone = false, validEmail = false;
    /**
     * True while the password is masked; the touch listener flips it together with the eye icon.
     */
    private boolean flagShow = true;

    private ArrayList<AllBusinessBanner> bannerImgList = new ArrayList<>();
    /**
     * Parallel to cityListId by index: partner_location clears and appends both in the same loop,
     * so spinner position i names cityList[i] and carries cityListId[i].
     */
    private ArrayList<String> cityList = new ArrayList<>();
    private ArrayList<String> cityListId = new ArrayList<>();
    /**
     * otp holds the code from the last login response whose first-login flag was "1", and the
     * verification dialog compares the typed PIN against it.
     */
    private String selectedCityId = "", otp = "";

    /**
     * Only inflates the layout; initView then does all the wiring, in an order that needs the
     * views to exist first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logincustomer);
        initView();
    }

    /**
     * Binds views and attaches every listener, builds the banner adapter, then sets the screen to
     * its first ("Submit") step and asks for any missing permissions.
     */
    public void initView() {
        sliders_rv = findViewById(R.id.sliders_rv);
        no_item_lyt = findViewById(R.id.no_item_lyt);
        logintxt = findViewById(R.id.logintxt);
        passwordLayout = findViewById(R.id.passwordLayout);
        forgotPassword = findViewById(R.id.forgotPassword);
        months_sp = findViewById(R.id.months_sp);
        et_email = findViewById(R.id.et_email);
        login_btn = findViewById(R.id.login_btn);
        et_pass = findViewById(R.id.et_pass);
        singUp = findViewById(R.id.singUp);
        banner_ll = findViewById(R.id.banner_ll);

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, empty field, then a "+" sign, then password or step, then
                // the phone-state permission, then format; the first one that fails shows its
                // popup and stops.
                if (!et_email.getText().toString().isEmpty()) {
                    // Any "+" is refused here even though the format regex allows a leading "+",
                    // so "+919876543210" is rejected while "9876543210" passes.
                    if (et_email.getText().toString().contains("+")) {
                        Constant.showErrorPopup(et_email, "Please Enter Valid Mobile Number", LoginCustomerActivity.this);
                    } else {
                        // The password is only required in the "Login" step; in the "Submit" step
                        // logintxt reads "Submit", so the right-hand test is true and an empty
                        // password gets through.
                        if (!et_pass.getText().toString().isEmpty() || !logintxt.getText().toString().equals("Login")) {
                            TelephonyManager tManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                            // Below Android 10 the device id comes from TelephonyManager, which
                            // needs READ_PHONE_STATE, so the request is blocked without it; from
                            // Android 10 on, this test is always false.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && androidx.core.content.ContextCompat.checkSelfPermission(LoginCustomerActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(LoginCustomerActivity.this, "Permission Not Granted.", Toast.LENGTH_SHORT).show();
                            } else {
                                String deviceid;
                                // From Android 10 the secure ANDROID_ID setting is used instead,
                                // which needs no runtime permission.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                } else {
                                    deviceid = tManager.getDeviceId();
                                }
                                // Both null and empty ids are sent as the literal "Not_Found", so
                                // the server always gets a non-empty device id.
                                if (deviceid == null) {
                                    deviceid = "Not_Found";
                                }
                                if (deviceid.equals("")) {
                                    deviceid = "Not_Found";
                                }

                                // validPhone and validEmail come from the TextWatcher, so a value
                                // like "12345" (too short for the regex, not an email) ends up in
                                // the error branch.
                                if (validPhone || validEmail) {
                                    // Only checkUserExistOrNot switches the label from "Submit" to
                                    // "Login", so the login request is sent only after the server
                                    // has reported the customer as existing.
                                    if (logintxt.getText().toString().equals("Submit")) {
                                        checkUserExistOrNot(new CheckCustomerPost(et_email.getText().toString()));
                                    } else {
                                        login(new LoginPost(et_email.getText().toString().trim(), et_pass.getText().toString().trim(), deviceid));
                                    }
                                } else {
                                    Constant.showErrorPopup(et_email, "Please Enter Valid Mobile Number", LoginCustomerActivity.this);
                                }

                            }
                        } else {
                            Constant.showErrorPopup(et_pass, "Please Enter Password", LoginCustomerActivity.this);
                        }
                    }
                } else {
                    Constant.showErrorPopup(et_email, "Please Enter Mobile Number", LoginCustomerActivity.this);
                }
            }
        });


        // Re-validates on every edit so the flags used by the login button always match the
        // current text.
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A phone is an optional "+" followed by 10 to 13 digits, for example "9876543210"
                // (10 digits) sets validPhone, and "98765" falls through to the email check and
                // then the invalid branch.
                String value = s.toString();

                if (TextUtils.isEmpty(value)) {

                    Log.e("Validation", "Enter Mobile No or Email");

                } else if (value.matches("^[+]?[0-9]{10,13}$")) {

                    Log.e("Validation", "Valid Mobile No");

                    validPhone = true;
                    validEmail = false;
                } else if (Patterns.EMAIL_ADDRESS.matcher(value).matches()) {

                    Log.e("Validation", "Valid Email Address");

                    validPhone = false;
                    validEmail = true;
                } else {

                    Log.e("Validation", "Invalid Mobile No or Email");

                    validPhone = false;
                    validEmail = false;
                }
            }
        });


        // Opens registration without extras; verificationMobilbedialog reaches the same activity
        // with the FIRST_LOGIN and OTP extras instead.
        singUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginCustomerActivity.this, RegistrationCustomerActivity.class);
                startActivity(intent);
            }
        });

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginCustomerActivity.this, ForgotPassword.class);
                // "customer" tells ForgotPassword which kind of account is resetting.
                intent.putExtra("COMEFROM","customer");
                startActivity(intent);
            }
        });

        // Makes the right-hand compound drawable of et_pass act as a show/hide button, because
        // EditText has no click event for its drawables.
        et_pass.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only a finger lift counts; the tap hits the icon when its x is within the icon's
                // width from the right edge, e.g. width 600 and a 48-pixel icon accept x of 552 or
                // more.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // touch on the right-hand drawable toggles password visibility
                    if (event.getX() >= (et_pass.getWidth() - et_pass.getCompoundDrawables()[2].getBounds().width())) {
                        if (et_pass.getText().toString().equals("")) {
                            Constant.showErrorPopup(et_pass, "Please Enter Password First", LoginCustomerActivity.this);
                        } else {
                            // Moving the cursor to the end keeps it after the last character once
                            // the transformation changes and the text is redrawn.
                            et_pass.setSelection(et_pass.length());
                            // A null transformation shows plain text and the "invisible" icon; a
                            // new PasswordTransformationMethod masks it again with the "visible"
                            // icon.
                            if (flagShow) {
                                et_pass.setTransformationMethod(null);
                                flagShow = false;
                                et_pass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.invisible_pass, 0);
                            } else {
                                et_pass.setTransformationMethod(new PasswordTransformationMethod());
                                flagShow = true;
                                et_pass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visible_pass, 0);
                            }
                        }
                        // Consuming the lift stops the EditText from also moving the cursor or
                        // opening the keyboard for a tap on the icon.
                        return true;
                    }
                }
                // Touches elsewhere return false so normal editing and focus still work.
                return false;
            }
        });

        // Every city choice reloads the banner list for that city's id.
        months_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                // position indexes cityListId directly, which holds only while it is filled in
                // step with the spinner's cityList adapter.
                selectedCityId = cityListId.get(position);
                // The second argument is always the fixed string "0".
                loadbanners(new CustomerBannerPost(selectedCityId, "0"));

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Banners are stacked vertically in a RecyclerView.
        sliders_rv.setLayoutManager(new LinearLayoutManager(LoginCustomerActivity.this, RecyclerView.VERTICAL, false));

        // The list passed here is the same bannerImgList object that loadbanners clears, refills
        // and then reports through notifyDataSetChanged on this adapter; selectedCityId is still
        // "" at this point.
        whcgAdapter = new WHCGAdapter(LoginCustomerActivity.this, selectedCityId, bannerImgList, "bla", new WHCGAdapter.PackagePlanSelectListner() {
            @Override
            public void onPackageSelected(int position) {

            }
        });

        sliders_rv.setAdapter(whcgAdapter);

        // Starts in the lookup step: the password is hidden and the label "Submit" makes the login
        // button call checkUserExistOrNot.
        passwordLayout.setVisibility(View.GONE);
        logintxt.setText("Submit");

        // Requests all four permissions together when any one is missing; results arrive in
        // onRequestPermissionsResult.
        if (!checkPermission()) {
            requestPermission();
        }
    }

    private boolean checkValidation(String enteredPhone) {
        Pattern pattern;
        Matcher matcher;

        String PHONE_PATTERN;
        if (enteredPhone.contains("@")) {
            PHONE_PATTERN = Patterns.EMAIL_ADDRESS.pattern();
        } else {
            PHONE_PATTERN = Patterns.PHONE.pattern();
        }
        pattern = Pattern.compile(PHONE_PATTERN);
        matcher = pattern.matcher(enteredPhone);
        return matcher.matches();
    }

    /**
     * Builds one 20 by 20 outlined dot per banner with 10-pixel margins and gives the dot at
     * currentPage a filled background.
     */
    private void addBottomDots(int currentPage) {
        dots = new ImageView[bannerImgList.size()];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(LoginCustomerActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(20, 20));
            layoutParams.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(layoutParams);
            dots[i].setImageResource(R.drawable.shape_circle_outline);
        }
        // Skipped for an empty list; otherwise currentPage must be below bannerImgList.size() or
        // the array access throws.
        if (dots.length > 0) {
            dots[currentPage].setBackgroundResource(R.drawable.shape_circle);
        }
    }

    /**
     * A pager adapter that shows one banner image per page from a list of BannerArray items.
     */
    public class MyViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        private LayoutInflater layoutInflater;
        private List<BannerArray> bannerList = new ArrayList<>();

        /**
         * Keeps the caller's list reference, so getCount follows later changes to that list.
         */
        public MyViewPagerAdapter(List<BannerArray> bannerList) {
            this.bannerList = bannerList;
        }

        /**
         * Inflates slider_row for the page, starts an async Picasso load of that item's banner URL
         * into its ImageView, and returns the view itself as the page key.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.slider_row, container, false);

            final ImageView title = (ImageView) view.findViewById(R.id.banner_img);

            // The placeholder drawable shows until the download finishes or if it fails.
            RequestCreator requestCreator = Picasso.get().load(bannerList.get(position).getBanner());
            requestCreator.placeholder(R.drawable.placebanner);
            requestCreator.into(title);

            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return bannerList.size();
        }

        /**
         * The page key is the view, so identity comparison is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * Detaches the page view that instantiateItem added.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    /**
     * True only when read storage, write storage, camera and, below Android 10, phone state are
     * all granted.
     */
    private boolean checkPermission() {
        int read_permission = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_EXTERNAL_STORAGE_permission = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int CAMERA_permission = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        // From Android 10 on, login reads only the secure id, so phone state is needed only below that.
        int PHONE_STATE_permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? PackageManager.PERMISSION_GRANTED
                : androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        return read_permission == PackageManager.PERMISSION_GRANTED && WRITE_EXTERNAL_STORAGE_permission == PackageManager.PERMISSION_GRANTED && CAMERA_permission == PackageManager.PERMISSION_GRANTED && PHONE_STATE_permission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Matches the request in requestPermission and in the rationale dialog, so
     * onRequestPermissionsResult handles both.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Asks for read storage, write storage, camera and phone state, in that order; the result
     * array follows the same order.
     */
    private void requestPermission() {
        androidx.core.app.ActivityCompat.requestPermissions(LoginCustomerActivity.this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}
                , PERMISSION_REQUEST_CODE);
    }

    /**
     * Indexes 0 to 2 of grantResults follow the request order (read storage, write storage,
     * camera); the phone-state result at index 3 is not read here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    // Any one of these three denied takes the denial path below.
                    boolean storagePhoto = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writePhoto = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean camera = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (storagePhoto && writePhoto && camera) {
                        Toast.makeText(LoginCustomerActivity.this, "Permission Granted.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LoginCustomerActivity.this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The rationale dialog only appears when Android says an explanation
                            // for READ_PHONE_STATE should be shown; otherwise only the "Permission
                            // Denied." toast is shown.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                                showMessageOKCancel("In order to access the app you need to allow the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Cancel closes this activity and all activities
                                                // below it in the same task, leaving the app.
                                                finishAffinity();
                                            }
                                        });
                                // Returns right after the dialog is shown; the answer comes back
                                // through the two button listeners.
                                return;
                            }

                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows a plain AlertDialog with OK and Cancel wired to the given listeners.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener,
                                     DialogInterface.OnClickListener cancelListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", okListener);
        builder.setNegativeButton("Cancel", cancelListener);
        builder.create()
                .show();
    }


    /**
     * Shows a full-width, non-cancelable shimmer dialog and stores it in dialogload, which each
     * network callback below dismisses when it finishes.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout containerShimmer;
        containerShimmer = dialogView.findViewById(R.id.shimmer_view_container);
        containerShimmer.startShimmer();

        dialogload.show();
        // The window size is set after show() so the width matches the screen width.
        final Window window = dialogload.getWindow();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows msg with one button that dismisses the dialog; both nullflag values lead to the same
     * dismiss.
     */
    private void confirmdialog(String msg, final String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        // This later call wins over the earlier setCancelable(false), so back or an outside tap
        // also closes the dialog.
        dialog.setCancelable(true);

        TextView textMsg = dialogView.findViewById(R.id.msg);
        textMsg.setText(msg);
        Button btn_submit = dialogView.findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        final Window window = dialog.getWindow();
        window.setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Loads the partner city list into the spinner, hides banner_ll in every onResponse outcome,
     * and pre-selects "Gurgaon" when present, which starts a banner load through the spinner
     * listener.
     */
    private void partner_location() {
        shemerProgress(LoginCustomerActivity.this);
        RestAdapter.createAPI().partner_location().enqueue(new Callback<PartnerCityRespo>() {
            @Override
            public void onResponse(Call<PartnerCityRespo> call, Response<PartnerCityRespo> response) {
                PartnerCityRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo != null) {
                    // In these responses an error value of "1" is the success case.
                    if (respo.getError().equals("1")) {
                        try {
                            // Both lists are cleared together so indexes stay paired when they are
                            // refilled.
                            cityListId.clear();
                            cityList.clear();

                            if (dialogload != null) {
                                dialogload.dismiss();
                            }

                            // Copies each city into a new AllPartnercity and keeps only its name
                            // and id, in server order.
                            for (int i = 0; i < respo.getAllPartnercity().size(); i++) {
                                AllPartnercity allPartnercity = new AllPartnercity(
                                        respo.getAllPartnercity().get(i).getCityId(),
                                        respo.getAllPartnercity().get(i).getCityName(),
                                        respo.getAllPartnercity().get(i).getCityState(),
                                        respo.getAllPartnercity().get(i).getStatus());
                                cityList.add(allPartnercity.getCityName());
                                cityListId.add(allPartnercity.getCityId());
                            }

                            // The adapter is built over cityList itself, so spinner positions
                            // equal list indexes.
                            if (cityList.size() > 0) {

                                banner_ll.setVisibility(View.GONE);

                                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(LoginCustomerActivity.this, R.layout.custom_simple_spinner_item, cityList);
                                spinnerArrayAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                months_sp.setAdapter(spinnerArrayAdapter);

                                // indexOf returns the first match, so duplicate "Gurgaon" entries
                                // all select the same position.
                                for (int i = 0; i < cityList.size(); i++) {
                                    if (cityList.get(i).equals("Gurgaon")) {
                                        months_sp.setSelection(cityList.indexOf("Gurgaon"));
                                    }
                                }

                            } else {
                                banner_ll.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        banner_ll.setVisibility(View.GONE);
                    }
                } else {

                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }

                    banner_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PartnerCityRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Fetches the banners for one city and refills bannerImgList in place; no progress dialog is
     * shown, so the spinner stays usable while it loads.
     */
    private void loadbanners(CustomerBannerPost post) {
        RestAdapter.createAPI().customer_banner(post).enqueue(new Callback<BannerRespo>() {
            @Override
            public void onResponse(Call<BannerRespo> call, Response<BannerRespo> response) {
                BannerRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo != null) {
                    // "1" is success: an empty result shows no_item_lyt, any other value hides the
                    // list.
                    if (respo.getError().equals("1")) {
                        try {

                            // Clearing first means a new city's banners replace the old ones
                            // instead of adding to them.
                            bannerImgList.clear();

                            for (int i = 0; i < respo.getAllBusinessBanner().size(); i++) {
                                AllBusinessBanner allBay = new AllBusinessBanner(
                                        respo.getAllBusinessBanner().get(i).getId(),
                                        respo.getAllBusinessBanner().get(i).getBusinessName(),
                                        respo.getAllBusinessBanner().get(i).getBannerArray());
                                bannerImgList.add(allBay);
                            }

                            // notifyDataSetChanged is only needed when there are items; an empty
                            // list is hidden behind no_item_lyt instead.
                            if (bannerImgList.size() > 0) {
                                sliders_rv.setVisibility(View.VISIBLE);
                                no_item_lyt.setVisibility(View.GONE);
                                whcgAdapter.notifyDataSetChanged();
                            } else {
                                sliders_rv.setVisibility(View.GONE);
                                no_item_lyt.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        sliders_rv.setVisibility(View.GONE);
                        no_item_lyt.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no parsable body only the message is shown; the list and placeholder
                    // keep their earlier visibility.
                    confirmdialog("Something went wrong, please try again later", "1");
                }
            }

            // A network failure hides the list and shows both the placeholder and the message.
            @Override
            public void onFailure(Call<BannerRespo> call, Throwable t) {
                sliders_rv.setVisibility(View.GONE);
                no_item_lyt.setVisibility(View.VISIBLE);
                confirmdialog("Something went wrong, please try again later", "1");
            }
        });
    }

    /**
     * Asks the server whether the entered mobile number or email is registered and moves the
     * screen to the next step.
     */
    private void checkUserExistOrNot(CheckCustomerPost checkMerchantPost) {
        shemerProgress(LoginCustomerActivity.this);
        RestAdapter.createAPI().check_customer(checkMerchantPost).enqueue(new Callback<CheckCustomerRespo>() {
            @Override
            public void onResponse(Call<CheckCustomerRespo> call, Response<CheckCustomerRespo> response) {
                CheckCustomerRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo != null) {
                    // Here "1" means the request succeeded, and getCustomer_newold then chooses
                    // the branch.
                    if (respo.getError().equals("1")) {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }

                        // "1" means the customer exists: the password field appears, the label
                        // becomes "Login" so the next click calls login, and et_email is disabled
                        // so the identifier cannot change between the two steps.
                        if (respo.getCustomer_newold().equals("1")) {
                            //Already Exists
                            passwordLayout.setVisibility(View.VISIBLE);
                            logintxt.setText("Login");
                            et_email.setEnabled(false);
                        } else {
                            //New
                            Intent intent = new Intent(LoginCustomerActivity.this, VerifyCustomerScreen.class);
                            // A new customer continues on the verification screen with the typed
                            // identifier and the server's OTP; this screen stays in the back
                            // stack.
                            intent.putExtra("NUM_EMAIL", et_email.getText().toString());
                            intent.putExtra("OTP", respo.getOpt_number());
                            startActivity(intent);
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // A failed lookup shows the server's message only when it is non-null;
                        // otherwise the progress dialog just closes.
                        if (respo.getError_msg() != null) {
                            confirmdialog(respo.getError_msg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            // On a network failure only the progress dialog is closed; no message is shown.
            @Override
            public void onFailure(Call<CheckCustomerRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Sends identifier, password and device id; success either opens the first-login OTP dialog or
     * saves the session and opens the dashboard.
     */
    private void login(LoginPost post) {
        shemerProgress(LoginCustomerActivity.this);
        RestAdapter.createAPI().customer_login(post).enqueue(new Callback<CustoemrLogInRespo>() {
            @Override
            public void onResponse(Call<CustoemrLogInRespo> call, Response<CustoemrLogInRespo> response) {
                CustoemrLogInRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if (respo != null) {
                    // "1" is success; the welcome message is stored in Constant before either
                    // branch, so it is set for both the OTP path and the dashboard.
                    if (respo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            //on successfully login
                            Constant.WELCOMEMESSAGE = respo.getCustomer_welcome_msg();

                            // A first login keeps the returned OTP in the otp field and passes
                            // getId() as both the custId and customerid arguments.
                            if (respo.getFirstLogin().equals("1")) {
                                otp = respo.getOtp();
                                verificationMobilbedialog(respo.getId(),respo.getId(), respo.getCustName(), respo.getCustEmailId(), respo.getCustMobile());
                            } else {
                                // CUST_ID and CUSTOMER_ID both get the same id, followed by the
                                // rest of the profile fields from the response.
                                SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUST_ID", respo.getId());
                                SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_ID", respo.getId());
                                SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_NAME", respo.getCustName());
                                SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_EMAIL", respo.getCustEmailId());
                                SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_MOBILE", respo.getCustMobile());
                                SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_CITY", respo.getCustCity());
                                SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_STATE", respo.getCustState());
                                SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_REFCODE", respo.getCustMyRefcode());
                                SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_ADDRESS", respo.getCust_address());
                                SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_PINCODE", respo.getCust_pincode());
                                // The logged-in flag is written only here; the OTP path saves the
                                // profile without it.
                                SharedPreference.setSharedPreferenceBoolean(LoginCustomerActivity.this, "CUSTISLOGEDIN", true);

                                Intent intent = new Intent(LoginCustomerActivity.this, CustomerDashboardActivity.class);
                                startActivity(intent);
                                // finishAffinity removes this screen and the ones below it, so
                                // Back from the dashboard does not return to login.
                                finishAffinity();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        if (respo.getError_msg() != null) {
                            confirmdialog(respo.getError_msg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            // A network failure only closes the progress dialog.
            @Override
            public void onFailure(Call<CustoemrLogInRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }


    /**
     * Shows a non-cancelable PIN dialog; a matching code saves the basic profile and continues to
     * registration, and "resend" dismisses it and repeats the login request.
     */
    private void verificationMobilbedialog(final String custId, final String customerid, final String name, final String email, final String mobile) {

        final Dialog dialog = new Dialog(LoginCustomerActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // requireNonNull throws at once if the dialog has no window, instead of failing later in
        // setBackgroundDrawableResource.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_for_verify, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView textMsg = dialogView.findViewById(R.id.msg);
        final PinView pinview = dialogView.findViewById(R.id.firstPinView);
        ImageView btn_close = dialogView.findViewById(R.id.close);
        Button btn_submit = dialogView.findViewById(R.id.btn_submit);
        Button resendOTP = dialogView.findViewById(R.id.resendOTP);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Compares the trimmed PIN with the otp field, which login set, so it always checks the
        // code from the newest login response.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with otp "4821", typing "4821" passes; " 4821" with spaces also passes
                // because of trim().
                if (otp.equals(Objects.requireNonNull(pinview.getText()).toString().trim())) {
                    // Saves the same five profile keys as a normal login, without the address,
                    // city or logged-in flag.
                    SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUST_ID", custId);
                    SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_ID", customerid);
                    SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_NAME", name);
                    SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_EMAIL", email);
                    SharedPreference.setSharedPreferenceString(LoginCustomerActivity.this, "CUSTOMER_MOBILE", mobile);

                    // FIRST_LOGIN tells the registration screen this is completion of an existing
                    // account; the OTP is passed on with it.
                    Intent intent = new Intent(LoginCustomerActivity.this, RegistrationCustomerActivity.class);
                    intent.putExtra("FIRST_LOGIN","TRUE");
                    intent.putExtra("OTP",otp);
                    startActivity(intent);
                    finishAffinity();
                } else {
                    // A wrong code clears the PIN so it can be typed again, and the dialog stays
                    // open.
                    pinview.setText("");
                    confirmdialog("Wrong OTP", "0");
                }
            }
        });

        // Resend runs login again with the still-filled email and password; if the server again
        // reports a first login, a fresh dialog opens with the new otp.
        resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinview.setText("");

                // The old dialog is dismissed first so only the dialog opened by the new login
                // response stays on screen.
                dialog.dismiss();
                TelephonyManager tManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && androidx.core.content.ContextCompat.checkSelfPermission(LoginCustomerActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(LoginCustomerActivity.this, "Permission Not Granted.", Toast.LENGTH_SHORT).show();
                } else {
                    String deviceid;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    } else {
                        deviceid = tManager.getDeviceId();
                    }
                    if (deviceid == null) {
                        deviceid = "Not_Found";
                    }
                    if (deviceid.equals("")) {
                        deviceid = "Not_Found";
                    }

                    // The device id is worked out again in the same way as in the login button,
                    // including the "Not_Found" fallback.
                    login(new LoginPost(et_email.getText().toString().trim(), et_pass.getText().toString().trim(), deviceid));
                }


            }
        });

        // The size is set after show() so the wrap_content layout takes effect on the created
        // window.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);

    }
}
