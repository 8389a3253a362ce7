/*
 * Runs the vendor login screen: onCreate inflates the layout and initView binds the views and
 * wires every listener. A TextWatcher on the id field keeps validPhone and validEmail current, and
 * the login button reads those flags before calling login. login shows the shimmer dialog from
 * shemerProgress, posts the entered id and password, stores the returned profile in
 * SharedPreference and opens the next screen chosen by the registration stage. Choosing a city in
 * the spinner calls loadbanners, which refills the list shared with WHCGAdapter. partner_location
 * fills the spinner's parallel name and id lists.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.adapter.WHCGAdapter;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllBusinessBanner;
import com.garbetix.api.Model.AllPartnercity;
import com.garbetix.api.Model.BannerRespo;
import com.garbetix.api.Model.LogInRespo;
import com.garbetix.api.Model.PartnerCityRespo;
import com.garbetix.api.PostData.CustomerBannerPost;
import com.garbetix.api.PostData.LoginPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    RecyclerView sliders_rv;
    CardView login_btn;
    EditText et_email, et_pass;
    private WHCGAdapter whcgAdapter;
    /**
     * Set by the TextWatcher on et_email: after each non-empty edit at most one of validPhone and
     * validEmail is true. The login click refuses the input when both are false.
     */
    private boolean validPhone = false;
    private boolean validEmail = false;
    /**
     * True while the password is masked. The touch handler on et_pass flips it together with the
     * transformation method and the eye icon.
     */
    private boolean flagShow = true;
    private Dialog dialogload;
    private LinearLayout banner_ll;
    private Spinner months_sp;
    private View no_item_lyt;
    private TextView forgotPassword, singUp;
    /**
     * whcgAdapter holds this same instance, so loadbanners clears and refills it in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private ArrayList<AllBusinessBanner> bannerImgList = new ArrayList<>();
    /**
     * Parallel to cityListId: index h of both lists describes the same city, so a spinner position
     * picks the matching id.
     */
    private ArrayList<String> cityList = new ArrayList<>();
    private ArrayList<String> cityListId = new ArrayList<>();
    private String selectedCityId = "";
    private String otp = "";
    // ===========Dots===============
    private ImageView[] dots;

    private boolean checkValidation(String str) {
        Pattern p;
        Matcher m;

        if (str.contains("@")) {
            p = Patterns.EMAIL_ADDRESS;
        } else {
            p = Patterns.PHONE;
        }

        m = p.matcher(str);
        return m.matches();
    }

    /**
     * Shows msg in a one-button dialog, and the button dismisses it.
     */
    private void confirmdialog(String msg, final String nullflag) {
        final Dialog dialog = new Dialog(LoginActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(view1);
        // This overrides the setCancelable(false) above, so the back button can also close this
        // message dialog.
        dialog.setCancelable(true);
        Button b1 = view1.findViewById(R.id.btn_submit);
        TextView msgg = view1.findViewById(R.id.msg);
        msgg.setText(msg);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nullflag.equals("1")) {

                } else {

                }
                dialog.dismiss();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Fetches banners for one city without showing the progress dialog, then copies the result
     * into bannerImgList and toggles between the list and the empty layout.
     */
    private void loadbanners(CustomerBannerPost postData) {
        Call<BannerRespo> call = RestAdapter.createAPI().customer_banner(postData);
        call.enqueue(new Callback<BannerRespo>() {
            @Override
            public void onResponse(Call<BannerRespo> call, Response<BannerRespo> response) {
                BannerRespo homeRespo = response.body();
                Constant.LogCat(new Gson().toJson(homeRespo));
                if (homeRespo != null) {
                    // In this API an error value of "1" marks success. Any other value is handled
                    // as "no banners" and shows no_item_lyt.
                    if (homeRespo.getError().equals("1")) {
                        try {
                            bannerImgList.clear();
                            for (int h = 0; h < homeRespo.getAllBusinessBanner().size(); h++) {

                                // Each entry is rebuilt from its id, business name and banner
                                // array before it goes into the shared list.
                                AllBusinessBanner p = new AllBusinessBanner(homeRespo.getAllBusinessBanner().get(h).getId()
                                        , homeRespo.getAllBusinessBanner().get(h).getBusinessName(), homeRespo.getAllBusinessBanner().get(h).getBannerArray());
                                bannerImgList.add(p);

                            }

                            // A successful reply with zero banners still hides the list and shows
                            // no_item_lyt.
                            if (bannerImgList.size() > 0) {
                                sliders_rv.setVisibility(View.VISIBLE);
                                no_item_lyt.setVisibility(View.GONE);
                                // The adapter owns a reference to bannerImgList, so notifying it
                                // is enough to redraw with the new contents.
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
                    // Only a null result from response.body() shows the generic message.
                    confirmdialog("Something went wrong, please try again later", "1");
                }
            }

            // A network failure shows nothing and leaves the list and empty layout exactly as they
            // were.
            @Override
            public void onFailure(Call<BannerRespo> call, Throwable t) {

            }
        });

    }

    /**
     * Posts the credentials and, on success, saves the profile and routes to the screen for the
     * account's registration stage.
     */
    private void login(LoginPost loginPost) {
        // The non-cancelable dialog is shown before the call is enqueued. Each outcome in the
        // callbacks below dismisses dialogload to free the screen.
        shemerProgress(LoginActivity.this);
        Call<LogInRespo> call = RestAdapter.createAPI().login(loginPost);
        call.enqueue(new Callback<LogInRespo>() {
            @Override
            public void onResponse(Call<LogInRespo> call, Response<LogInRespo> response) {
                LogInRespo loginRespo = response.body();
                Constant.LogCat(new Gson().toJson(loginRespo));
                // Unlike loadbanners, this also requires a non-null error field before comparing
                // it.
                if (loginRespo != null && loginRespo.getError() != null) {
                    if (loginRespo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            // Saves six profile values under these keys in SharedPreference for
                            // later screens.
                            SharedPreference.setSharedPreferenceString(LoginActivity.this, "USERID", loginRespo.getId());
                            SharedPreference.setSharedPreferenceString(LoginActivity.this, "USERNAME", loginRespo.getName());
                            SharedPreference.setSharedPreferenceString(LoginActivity.this, "EMAILID", loginRespo.getEmailId());
                            SharedPreference.setSharedPreferenceString(LoginActivity.this, "PHONENO", loginRespo.getMobileNumber());
                            SharedPreference.setSharedPreferenceString(LoginActivity.this, "VENDER_ID", loginRespo.getVendorId());
                            SharedPreference.setSharedPreferenceString(LoginActivity.this, "NAMEOFBUSINESS", loginRespo.getNameofbusiness());
                            // Stage "1" opens UpdateProfileActivity and "2" opens
                            // ConfigureSchemeCustomer, both without setting ISLOGEDIN. "3", or any
                            // other value, opens DashBoardActivity and sets ISLOGEDIN true. For
                            // example, "5" also lands on the dashboard.
                            if (loginRespo.getRegProcess().equals("1")) {
                                Intent i = new Intent(LoginActivity.this, UpdateProfileActivity.class);
                                startActivity(i);
                                // finishAffinity closes this activity and those below it in the
                                // task, so back from the next screen does not return to login.
                                LoginActivity.this.finishAffinity();
                            } else if (loginRespo.getRegProcess().equals("2")) {
                                Intent i = new Intent(LoginActivity.this, ConfigureSchemeCustomer.class);
                                startActivity(i);
                                LoginActivity.this.finishAffinity();
                            } else if (loginRespo.getRegProcess().equals("3")) {
                                Intent i = new Intent(LoginActivity.this, DashBoardActivity.class);
                                SharedPreference.setSharedPreferenceBoolean(LoginActivity.this, "ISLOGEDIN", true);
                                startActivity(i);
                                LoginActivity.this.finishAffinity();
                            } else{
                                SharedPreference.setSharedPreferenceBoolean(LoginActivity.this, "ISLOGEDIN", true);
                                Intent i = new Intent(LoginActivity.this, DashBoardActivity.class);
                                startActivity(i);
                                LoginActivity.this.finishAffinity();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        // When the server sends no message, the dialog is simply closed and
                        // nothing is shown.
                        if (loginRespo.getError_msg()!=null){
                            confirmdialog(loginRespo.getError_msg(), "0");}
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<LogInRespo> call, Throwable t) {
                // A network failure only closes the progress dialog; no message is shown.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Loads the partner cities into the spinner, with a progress dialog shown while the call runs.
     */
    private void partner_location() {
        shemerProgress(LoginActivity.this);
        Call<PartnerCityRespo> call = RestAdapter.createAPI().partner_location();
        call.enqueue(new Callback<PartnerCityRespo>() {
            @Override
            public void onResponse(Call<PartnerCityRespo> call, Response<PartnerCityRespo> response) {
                PartnerCityRespo homeRespo = response.body();
                Constant.LogCat(new Gson().toJson(homeRespo));
                if (homeRespo != null) {
                    if (homeRespo.getError().equals("1")) {
                        try {
                            // Both lists are cleared together so that their indexes stay aligned
                            // after the refill.
                            cityListId.clear();
                            cityList.clear();
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            for (int h = 0; h < homeRespo.getAllPartnercity().size(); h++) {
                                AllPartnercity p = new AllPartnercity(homeRespo.getAllPartnercity().get(h).getCityId()
                                        , homeRespo.getAllPartnercity().get(h).getCityName(), homeRespo.getAllPartnercity().get(h).getCityState(),
                                        homeRespo.getAllPartnercity().get(h).getStatus());
                                cityList.add(p.getCityName());
                                cityListId.add(p.getCityId());
                            }
                            if (cityList.size() > 0) {
                                // banner_ll is hidden in every outcome of this callback.
                                banner_ll.setVisibility(View.GONE);
                                ArrayAdapter<String> adapter = new ArrayAdapter<>(LoginActivity.this,
                                        R.layout.custom_simple_spinner_item, cityList);
                                adapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                // Selecting an item in the spinner runs the listener set in
                                // initView, which looks up the id and loads that city's banners.
                                months_sp.setAdapter(adapter);
                                // indexOf returns the first match, so a duplicated name still
                                // selects its first position. For example, ["Delhi", "Gurgaon"]
                                // selects position 1.
                                for (int h = 0; h < cityList.size(); h++) {
                                    if (cityList.get(h).equals("Gurgaon")) {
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
     * Must run after setContentView, because every findViewById here reads the inflated
     * activity_login layout.
     */
    public void initView() {
        sliders_rv = (RecyclerView) findViewById(R.id.sliders_rv);
        no_item_lyt = (View) findViewById(R.id.no_item_lyt);
        banner_ll = (LinearLayout) findViewById(R.id.banner_ll);
        months_sp = (Spinner) findViewById(R.id.months_sp);
        forgotPassword = (TextView) findViewById(R.id.forgotPassword);
        et_email = findViewById(R.id.et_email);
        login_btn = findViewById(R.id.login_btn);
        et_pass = findViewById(R.id.et_pass);
        singUp = findViewById(R.id.singUp);

        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty id, empty password, then the flags kept by the
                // TextWatcher. Only the first failing one shows a popup.
                if (et_email.getText().toString().isEmpty()) {
                    Constant.showErrorPopup(et_email, "Please Enter Email Id/Mobile Number", LoginActivity.this);
                } else if (et_pass.getText().toString().isEmpty()) {
                    Constant.showErrorPopup(et_pass, "Please Enter Password", LoginActivity.this);
                } else if (!validPhone && !validEmail) {
                    Constant.showErrorPopup(et_email, "Please Enter valid Email Id/Mobile Number", LoginActivity.this);
                } else {
                    // Both fields are trimmed before posting, and the third argument is sent
                    // empty.
                    login(new LoginPost(et_email.getText().toString().trim(), et_pass.getText().toString().trim(), ""));
                }
            }
        });
        //=========for validation======
        et_email.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String mobileNo = s.toString();
                if (TextUtils.isEmpty(mobileNo)) {
                    Log.e("Validation", "Enter Mobile No or Email");
                } else if (mobileNo.matches("^[+]?[0-9]{10,13}$")) {
                    Log.e("Validation", "Valid Mobile No");
                    validPhone = true;
                    validEmail = false;
                } else if (Patterns.EMAIL_ADDRESS.matcher(mobileNo).matches()) {
                    Log.e("Validation", "Valid Email Address");
                    validEmail = true;
                    validPhone = false;
                } else {
                    Log.e("Validation", "Invalid Mobile No or Email");
                    validPhone = false;
                    validEmail = false;
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        singUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(LoginActivity.this, RegistrationActivity.class);
                startActivity(i);
            }
        });

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(LoginActivity.this, ForgotPassword.class);
                // Passes "vendor" under COMEFROM so ForgotPassword knows which flow opened it.
                i.putExtra("COMEFROM", "vendor");
                startActivity(i);
            }
        });
        //====password
        et_pass.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift is checked, so a tap counts once.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. For example,
                    // with a field 600 px wide and a 48 px icon, only taps at x ≥ 552 toggle
                    // visibility.
                    if (event.getX() >= (et_pass.getWidth() - et_pass.getCompoundDrawables()[2].getBounds().width())) {
                        if (et_pass.getText().toString().equals("")) {
                            Constant.showErrorPopup(et_pass, "Please Enter Password First", LoginActivity.this);
                        } else {
                            // Moves the cursor to the end of the text before the masking changes.
                            et_pass.setSelection(et_pass.length());
                            if (flagShow) {
                                // A null transformation method shows the password as plain text.
                                et_pass.setTransformationMethod(null);
                                flagShow = false;
                                et_pass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.invisible_pass, 0);
                            } else {
                                et_pass.setTransformationMethod(new PasswordTransformationMethod());
                                flagShow = true;
                                et_pass.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.visible_pass, 0);
                            }
                        }
                        // Returning true consumes the icon tap. Touches elsewhere return false and
                        // reach the EditText as normal.
                        return true;
                    }
                }
                return false;
            }
        });
        months_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position indexes the parallel id list filled by partner_location.
                selectedCityId = cityListId.get(i);
                loadbanners(new CustomerBannerPost(selectedCityId, "0"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sliders_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the value selectedCityId holds right now; later reassignments of
        // the field do not reach it.
        whcgAdapter = new WHCGAdapter(LoginActivity.this, selectedCityId, bannerImgList, "bla", new WHCGAdapter.PackagePlanSelectListner() {
            @Override
            public void onPackageSelected(int position) {
            }
        });
        sliders_rv.setAdapter(whcgAdapter); //Set Adapter

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up views in it.
        setContentView(R.layout.activity_login);
        initView();
    }

    /**
     * Each call creates a new dialog and overwrites dialogload. Only the most recent one can later
     * be dismissed through the field.
     */
    public void shemerProgress(final Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The user cannot close this dialog; only the network callbacks dismiss it.
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(view1);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view1.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        Window window = dialogload.getWindow();
        // Stretches the loading dialog to full width while keeping its height wrapped to the
        // content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
