/*
 * Lets a signed-in customer review and edit their profile, change their password and confirm a
 * mobile number by one-time code, all through Retrofit calls whose callbacks update the screen and
 * the SharedPreference cache. onCreate sets the layout and hands off to initView. initView wires
 * the views, starts the state and city lookups for the stored pincode, and then requests the
 * profile for the stored CUST_ID. The lists statesList, cityList and cityList_id back the two
 * spinners, and their listeners copy the chosen entries into the selected_* fields that the update
 * request reads. The methods share one progress dialog reference, dialogload, which shemerProgress
 * replaces and the callbacks dismiss; a successful update rewrites the cache and routes to the
 * customer dashboard through confirmdialog's "12" flag.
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

import com.google.gson.Gson;

import com.chaos.view.PinView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllCity;
import com.garbetix.api.Model.AllState;
import com.garbetix.api.Model.CityRespo;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.CustomerProfileRespo;
import com.garbetix.api.Model.MobileVeficationRespo;
import com.garbetix.api.Model.StateRespo;
import com.garbetix.api.Model.UpdatecustomerProfileRespo;
import com.garbetix.api.PostData.CustomerChangePassPost;
import com.garbetix.api.PostData.CustomerProfileUpdatePost;
import com.garbetix.api.PostData.FetchProfilePost;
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

public class UpdateCustomerActivity extends AppCompatActivity {

    private EditText et_email, et_name, et_pincode,et_mobile;
    /**
     * Filled only inside callbacks: sp_state by getallstates and sp_city by getallCity, each with
     * a new ArrayAdapter over the matching list.
     */
    AppCompatSpinner sp_state, sp_city;
    /**
     * Points at the loading dialog most recently built by shemerProgress; every callback dismisses
     * whatever dialog this field holds when the callback runs.
     */
    private Dialog dialogload;
    private Button updateProfile,pinCodeSubmitUPDATEPAGECUST;
    private ImageView back_btn;
    private TextView registerText, headerText,updateCustomerBankTv;
    private TextView customerchangePass  ;
    LinearLayout verify_num_ll;
    private TextView verifymob;
    /**
     * Overwritten with the code returned by the verification endpoint, then compared with the
     * digits typed in the verification dialog.
     */
    String otp = "ABCD";
    String customerID = "";
    /**
     * Set to true or false by the submit button of the verification dialog, depending on whether
     * the typed code matched otp.
     */
    private boolean ismobileverifed = false;
    private boolean flagShow = true;


    /**
     * Holds state names in server order; a spinner position is used directly as an index into this
     * list.
     */
    private List<String> statesList = new ArrayList<>();
    /**
     * Parallel to cityList_id: the same index refers to the same city, with the name here for
     * display and the id there for requests. For example, names ["A","B"] and ids ["11","12"] mean
     * picking position 1 sends id "12".
     */
    private List<String> cityList = new ArrayList<>();
    private List<String> cityList_id = new ArrayList<>();
    /**
     * Written only by the spinner listeners and by getallstates; all start empty, so an update
     * sent before any city is chosen carries an empty city id.
     */
    private String selected_state = "", selected_city = "",selected_city_id="";


    /**
     * Shows a non-cancelable message dialog whose single button is its only way out. nullflag
     * picks the button's action: "12" opens the customer dashboard and closes this task's
     * activities, and every other value just dismisses. Callers in this class pass literal flags,
     * so equals is never called on null.
     */
    private void confirmdialog(String message, final String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        TextView msg_frm_dlgtv = (TextView) view.findViewById(R.id.msg);
        Button btn_submit = (Button) view.findViewById(R.id.btn_submit);
        msg_frm_dlgtv.setText(message);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                } else if (nullflag.equals("2")) {
                    dialog.dismiss();
                } else if (nullflag.equals("12")) {
                dialog.dismiss();
                Intent intent = new Intent(UpdateCustomerActivity.this, CustomerDashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // finishAffinity closes this activity together with the activities below it in the
                // task that share its affinity, so back navigation does not return to the edit
                // screen.
                finishAffinity();



                } else {
                    dialog.dismiss();
                }

            }
        });

        dialog.show();
        // The size is set after show(), once the window's attributes are in effect, so the dialog
        // wraps its content instead of taking the default dialog size.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because every findViewById there resolves
        // against this layout.
        setContentView(R.layout.updatecustomer_activity);
        initView();



    }
    /**
     * Shows the loading dialog and requests the profile. When the error field is "1", it caches
     * the profile, fills the form, shows the update button and returns early. Every other response
     * falls through to the line that hides the button. A transport failure only closes the loading
     * dialog and leaves the button as it was.
     */
    private void fetchCustomerProfile(FetchProfilePost fetchProfilePost) {
        shemerProgress(this);

        Call<CustomerProfileRespo> call = RestAdapter.createAPI().fetch_customer_profile(fetchProfilePost);
        call.enqueue(new Callback<CustomerProfileRespo>() {
            @Override
            public void onResponse(Call<CustomerProfileRespo> call, Response<CustomerProfileRespo> response) {
                CustomerProfileRespo resource = response.body();
                // Logs the body as JSON; a null body is serialised as the text "null" before the
                // null check below.
                Constant.LogCat(new Gson().toJson(resource));


                if (resource != null) {

                    if (dialogload != null) {

                        dialogload.dismiss();
                    }
                    // Across this class, an error value of "1" marks the success path rather than
                    // a failure.
                    if (resource.getError().equals("1")) {
                        try {


                            // These keys are read back elsewhere: CUST_ID identifies the customer
                            // in every request here, CUSTOMER_STATE is matched against state names
                            // and CUSTOMER_CITY against city ids when the spinners are
                            // preselected.
                            SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUST_ID", resource.getId());
                            SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_ID", resource.getCustomerId());
                            SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_NAME", resource.getCustName());
                            SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_EMAIL", resource.getCustEmailId());
                            SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_MOBILE", resource.getCustMobile());
                            SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_CITY", resource.getCustCity());
                            SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_STATE", resource.getCustState());
                            SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_REFCODE", resource.getCustMyRefcode());


                            et_email.setText(resource.getCustEmailId());
                            et_mobile.setText(resource.getCustMobile());
                            et_name.setText(resource.getCustName());

                            updateProfile.setVisibility(View.VISIBLE);
                            // Returning here skips the hide-button line at the end of onResponse;
                            // the catch branch also returns, so an exception while filling the
                            // form leaves the button's visibility unchanged.
                            return;

                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }


                    } else {
                        if (dialogload != null) {

                            dialogload.dismiss();
                        }

                    }



                } else {

                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {

                        dialogload.dismiss();
                    }


                }
                // Reached for a null body or a non-"1" error, so the update button stays hidden
                // unless a profile was loaded successfully.
                updateProfile.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<CustomerProfileRespo> call, Throwable t) {
                if (dialogload != null) {

                    dialogload.dismiss();
                }
            }
        });
    }
    /**
     * Requests a one-time code for a mobile number and stores it in otp. flag "1" opens the
     * verification dialog once the code has arrived; any other flag, such as the "0" sent by the
     * resend button, only shows a toast, leaving the open dialog in place.
     */
    private void getVerifyNumber(VerifyMobilePost verifyMobilePost, final String flag) {
        shemerProgress(this);
        Call<MobileVeficationRespo> call = RestAdapter.createAPI().verifyMobileNumberCustomer(verifyMobilePost);
        call.enqueue(new Callback<MobileVeficationRespo>() {
            @Override
            public void onResponse(Call<MobileVeficationRespo> call, Response<MobileVeficationRespo> response) {
                MobileVeficationRespo resource = response.body();
                // Checks getError for null before calling equals on it, unlike some other
                // callbacks in this class.
                if (resource != null && resource.getError() != null) {
                    if (resource.getError().equals("1")) {
                        try {

                            // The loading dialog is dismissed before the code is read, so an
                            // exception thrown in toString is caught without leaving the progress
                            // dialog on screen.
                            if (dialogload != null) {

                                dialogload.dismiss();
                            }
                            otp = resource.getOptNumber().toString();
                            if (flag.equals("1")) {
                                verificationMobilbedialog();

                            } else {
                                Toast.makeText(UpdateCustomerActivity.this, "OTP Resent Successfully", Toast.LENGTH_SHORT).show();

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {

                        if (dialogload != null) {

                            dialogload.dismiss();
                        }
                        // Any non-"1" error from this endpoint is reported to the user as a number
                        // that is already registered.
                        confirmdialog("Mobile Number Already register.", "0");

                    }
                } else {

                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) {

                        dialogload.dismiss();
                    }

                }
            }

            @Override
            public void onFailure(Call<MobileVeficationRespo> call, Throwable t) {
                if (dialogload != null) {

                    dialogload.dismiss();
                }
            }
        });
    }
    /**
     * Fetches cities for the pincode that initView wraps in a StatePost, and rebuilds the city
     * spinner. It creates no loading dialog of its own, so its dismiss calls close whatever
     * dialogload holds, such as the profile dialog while that request is still pending.
     */
    private void getallCity(StatePost statePost) {

        Call<CityRespo> call = RestAdapter.createAPI().fetchCity(statePost);
        call.enqueue(new Callback<CityRespo>() {
            @Override
            public void onResponse(Call<CityRespo> call, Response<CityRespo> response) {
                CityRespo resource = response.body();
                Constant.LogCat(new Gson().toJson(resource));


                if (resource != null) {

                    // Both lists are cleared together so their indexes stay aligned; this happens
                    // before the error check, so a non-"1" response leaves them empty.
                    cityList.clear();
                    cityList_id.clear();


                    if (resource.getError().equals("1")) {
                        try {

                            if (dialogload != null) {

                                dialogload.dismiss();
                            }

                            AllCity city;

                            for (int i = 0; i < resource.getAllCity().size(); i++) {

                                // Each server entry is copied into a new AllCity, and only its
                                // name and id are kept, appended at the same index of the two
                                // lists.
                                city = new AllCity(resource.getAllCity().get(i).getCityId(),
                                        resource.getAllCity().get(i).getCityName(),
                                        resource.getAllCity().get(i).getCityState(),
                                        resource.getAllCity().get(i).getStatus());
                                cityList.add(city.getCityName());
                                cityList_id.add(city.getCityId());

                            }
                            // With zero cities, no new adapter is set and the spinner keeps its
                            // previous adapter.
                            if (cityList.size() > 0) {
                                ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(UpdateCustomerActivity.this, R.layout.custom_simple_spinner_item, cityList);
                                areaAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);

                                sp_city.setAdapter(areaAdapter);

                                // Preselects the cached city by id. With ids ["11","12"] and a
                                // stored "12", indexOf gives 1. A stored id that is not in the
                                // list gives -1. The spinner's listener then copies the selected
                                // name and id into the selected_* fields.
                                sp_city.setSelection(cityList_id.indexOf(SharedPreference.getSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_CITY", "")));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {

                            dialogload.dismiss();
                        }
                        confirmdialog("ERROR", "0");
                    }


                } else {
                    if (dialogload != null) {

                        dialogload.dismiss();
                    }
                    confirmdialog("Something went wrong, please try again later", "1");

                }
            }

            @Override
            public void onFailure(Call<CityRespo> call, Throwable t) {
                if (dialogload != null) {

                    dialogload.dismiss();
                }
            }
        });
    }
    /**
     * Fetches the states for a pincode and rebuilds the state spinner. It neither shows nor
     * dismisses the loading dialog, and it is the only lookup here whose transport failure shows a
     * message. statesList is cleared only on the success path.
     */
    private void getallstates(PincodePost pincodePost) {
        Call<StateRespo> call = RestAdapter.createAPI().fetchstates(pincodePost);
        call.enqueue(new Callback<StateRespo>() {
            @Override
            public void onResponse(Call<StateRespo> call, Response<StateRespo> response) {
                StateRespo resource = response.body();
                Constant.LogCat(new Gson().toJson(resource));


                if (resource != null) {
                    if (resource.getError().equals("1")) {
                        statesList.clear();
                        try {
                            AllState state;
                            for (int i = 0; i < resource.getAllStates().size(); i++) {
                                state = new AllState(resource.getAllStates().get(i).getId(),
                                        resource.getAllStates().get(i).getName(),
                                        resource.getAllStates().get(i).getCountryId());

                                statesList.add(state.getName());

                            }
                            if (statesList.size() > 0) {
                                ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(UpdateCustomerActivity.this, R.layout.custom_simple_spinner_item, statesList);
                                stateAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);


                                sp_state.setAdapter(stateAdapter);

                                // Preselects by state name, because CUSTOMER_STATE is matched
                                // against the names in statesList rather than against ids.
                                sp_state.setSelection(statesList.indexOf(SharedPreference.getSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_STATE", "")));
                            }
                            // getSelectedItemPosition can return -1 when nothing matched; Math.max
                            // turns that into 0, so selected_state falls back to the first state.
                            // If statesList is empty, get throws, the catch swallows it, and
                            // selected_state keeps its old value.
                            selected_state = statesList.get(Math.max(0, sp_state.getSelectedItemPosition()));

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
                confirmdialog("Something went wrong, please try again later", "1");
            }
        });
    }









    /**
     * Finds the views, starts the pincode lookups when a pincode is cached, attaches every
     * listener and finally requests the profile. The profile call comes last, so its loading
     * dialog is created after the two lookups have been queued.
     */
    private void initView() {

        et_pincode = findViewById(R.id.et_pincode_uc);
        pinCodeSubmitUPDATEPAGECUST = findViewById(R.id.pinCodeSubmitUPDATEPAGECUST);
        updateCustomerBankTv = findViewById(R.id.updateCustomerBankTv);
        updateProfile = findViewById(R.id.updateProfile);
        et_email = findViewById(R.id.et_email);
        et_name = findViewById(R.id.et_name);
        back_btn = findViewById(R.id.back_btn);
        customerchangePass = findViewById(R.id.customerchangePass);

        verify_num_ll= findViewById(R.id.verify_num);
        verifymob = findViewById(R.id.verifymob);
        et_mobile=findViewById(R.id.et_mobile);
        // The mobile field starts read-only; only the close button of the verification dialog
        // makes it editable again.
        et_mobile.setEnabled(false);

        sp_state = findViewById(R.id.sp_state);
        sp_city = findViewById(R.id.sp_city);

        // The default is an empty string, so on a first visit with no cached pincode no lookup is
        // made until the user submits one.
        et_pincode.setText(SharedPreference.getSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_PINCODE", ""));

        if (!et_pincode.getText().toString().trim().equals("")) {
            getallstates(new PincodePost(et_pincode.getText().toString().trim()));
            // Both lookups are keyed by the same trimmed pincode; the city request wraps it in a
            // StatePost.
            getallCity(new StatePost(et_pincode.getText().toString().trim()));


        }


        pinCodeSubmitUPDATEPAGECUST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty pincode is rejected first and a length other than 6 next. The length
                // check reads the untrimmed text, while the requests below send the trimmed text.
                if (et_pincode.getText().toString().trim().equals("")) {
                    Constant.showRighttsideErrorPopup(et_pincode,"Please Enter Pin Code", UpdateCustomerActivity.this);

                }else if (et_pincode.getText().length()!=6) {
                    Constant.showRighttsideErrorPopup(et_pincode,"Please Enter Valid Pin Code", UpdateCustomerActivity.this);

                } else {

                    getallstates(new PincodePost(et_pincode.getText().toString().trim()));
                    getallCity(new StatePost(et_pincode.getText().toString().trim()));
                }
            }
        });

        updateCustomerBankTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpdateCustomerActivity.this, UpdateCustomerBankActivity.class);
                startActivity(intent);
            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




        // statesList is filled only in the getallstates callback, so here it is usually still
        // empty and indexOf returns -1; the callback repeats this preselection once the names
        // arrive.
        if (!SharedPreference.getSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_STATE", "").equals("")) {
            sp_state.setSelection(statesList.indexOf(SharedPreference.getSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_STATE", "")));
        }


        sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the state does not start a new city lookup; the city list comes only
                // from the pincode.
                selected_state = statesList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The same position indexes both parallel lists, so the displayed name and the id
                // that gets sent stay paired.
                selected_city = cityList.get(i);
                selected_city_id = cityList_id.get(i);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


  customerchangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             selectChangePassDialog();
            }
        });



        updateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only the mobile number and the name are required; the email, state and city are
                // sent as they are, including when empty.
                if (et_mobile.getText().toString().trim().isEmpty()) {
                    Constant.showErrorPopup(et_mobile, "Please Enter your mobile number.", UpdateCustomerActivity.this);

                } else if (et_name.getText().toString().trim().isEmpty()) {
                    Constant.showErrorPopup(et_name, "Please Enter Name.", UpdateCustomerActivity.this);

                } else {


                    // The argument order is customer row id, name, email, city id, state name,
                    // then the trimmed pincode, so city and state travel in different forms: an id
                    // for the city and a name for the state.
                    CustomerProfileUpdatePost customerProfileUpdatePost = new CustomerProfileUpdatePost(


                            SharedPreference.getSharedPreferenceString(UpdateCustomerActivity.this, "CUST_ID", ""),
                            et_name.getText().toString(),
                            et_email.getText().toString(),
                            selected_city_id,
                            selected_state,
                            et_pincode.getText().toString().trim()
                    );
                    updateprofile(customerProfileUpdatePost);

                }

            }
        });
        // Uses the cached CUST_ID, with an empty string when none is stored.
        fetchCustomerProfile(new FetchProfilePost(SharedPreference.getSharedPreferenceString(UpdateCustomerActivity.this, "CUST_ID", "")));





    }
    /**
     * Sends the change-password request behind the loading dialog. On success the server's message
     * is shown with a plain dismiss flag. On a non-"1" error the message is shown only when it is
     * not null, and a null body shows a generic message. A transport failure only closes the
     * loading dialog.
     */
    private void partner_change_password(CustomerChangePassPost customerChangePassPost) {
        shemerProgress(this);
        Call<CommonPostRespo> call = RestAdapter.createAPI().customer_change_password(customerChangePassPost);
        call.enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo resource = response.body();
                Constant.LogCat(new Gson().toJson(resource));
                if (resource != null) {

                    if (resource.getError().equals("1")) {
                        try {
                            if (dialogload != null) {

                                dialogload.dismiss();
                            }
                            confirmdialog(resource.getErrorMsg(), "1");

                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                    } else {
                        if (dialogload != null) {

                            dialogload.dismiss();
                        }
                        if (resource.getErrorMsg() != null) {
                            confirmdialog(resource.getErrorMsg(), "0");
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
    /** change password dialog **/
    private void selectChangePassDialog() {
        // Inside the dialog, checks run in order and stop at the first failure: old password
        // present, new password present and at least six characters, confirmation present and
        // equal to the new one. For example, "abc12" fails the length check with five characters.
        // The dialog closes before the request is sent, so the loading dialog can show.
        final Dialog dialogchangpass = new Dialog(this);
        dialogchangpass.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogchangpass.setCancelable(false);
        dialogchangpass.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.changepass_lyt_row, null, false);
        dialogchangpass.setContentView(view);
        // This later call overrides the earlier setCancelable(false), so back or an outside tap
        // can also close this dialog.
        dialogchangpass.setCancelable(true);

        final ImageView close_popup = view.findViewById(R.id.close_dialog);
        final TextInputEditText old_pass_et = view.findViewById(R.id.old_pass_et);
        final TextInputEditText newpass_et = view.findViewById(R.id.newpass_et);
        final TextInputEditText confirmpass_et = view.findViewById(R.id.confirmpass_et);
        final Button changepass_btn = view.findViewById(R.id.changepass_btn);


        close_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogchangpass.dismiss();
            }
        });

        changepass_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (old_pass_et.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(old_pass_et, "Please enter your old password.", UpdateCustomerActivity.this);


                } else if (newpass_et.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(newpass_et, "Please enter your New password.", UpdateCustomerActivity.this);


                } else if (newpass_et.getText().toString().length() < 6) {
                    Constant.showLeftsideErrorPopup(newpass_et, "Password must be minimum six character long.", UpdateCustomerActivity.this);


                } else if (confirmpass_et.getText().toString().isEmpty()) {
                    Constant.showLeftsideErrorPopup(confirmpass_et, "Please enter password again.", UpdateCustomerActivity.this);

                } else if (!confirmpass_et.getText().toString().equals(newpass_et.getText().toString())) {
                    Constant.showLeftsideErrorPopup(confirmpass_et, "Password not match...", UpdateCustomerActivity.this);


                } else {

                    dialogchangpass.dismiss();

                    partner_change_password(new CustomerChangePassPost(SharedPreference.getSharedPreferenceString(UpdateCustomerActivity.this, "CUST_ID", ""),
                            old_pass_et.getText().toString(),
                            newpass_et.getText().toString()));


                }


            }
        });

        dialogchangpass.show();
        // Applied after show() so the password form spans the full screen width.
        dialogchangpass.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }



    /**
     * Posts the edited profile behind the loading dialog. On success it rewrites the cached
     * profile from the response and sends the user to the dashboard through the "12" flag. Any
     * other response or a transport failure shows a generic message and stays on this screen.
     */
    private void updateprofile(CustomerProfileUpdatePost customerProfileUpdatePost) {
        shemerProgress(this);

        Call<UpdatecustomerProfileRespo> call = RestAdapter.createAPI().customer_profile_update(customerProfileUpdatePost);
        call.enqueue(new Callback<UpdatecustomerProfileRespo>() {
            @Override
            public void onResponse(Call<UpdatecustomerProfileRespo> call, Response<UpdatecustomerProfileRespo> response) {
                UpdatecustomerProfileRespo resource = response.body();

                Constant.LogCat(new Gson().toJson(resource));

                    if (resource != null && resource.getError() != null) {

                        if (resource.getError().equals("1")) {
                            try {
                                if (dialogload != null) {

                                    dialogload.dismiss();
                                }
                                SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUST_ID", resource.getId());
                                SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_ID", resource.getCustomerId());
                                SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_NAME", resource.getCustName());
                                SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_EMAIL", resource.getCustEmailId());
                                SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_MOBILE", resource.getCustMobile());
                                SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_CITY", resource.getCustCity());
                                SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_STATE", resource.getCustState());
                                SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_REFCODE", resource.getCustMyRefcode());

                                // The pincode is cached from the field's text as typed rather than
                                // from the response, and on the next visit initView reads it back
                                // to start the lookups.
                                SharedPreference.setSharedPreferenceString(UpdateCustomerActivity.this, "CUSTOMER_PINCODE",et_pincode.getText().toString());
                                // Flag "12" makes the dialog's button open
                                // CustomerDashboardActivity and finish this task's activities,
                                // rather than only dismissing.
                                confirmdialog("Profile Updated Successfully", "12");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (dialogload != null) {

                                dialogload.dismiss();
                            }

                            confirmdialog("Something went wrong please try again later.", "0");

                        }
                    } else {

                        confirmdialog("Something went wrong, please try again later", "1");
                        if (dialogload != null) {

                            dialogload.dismiss();
                        }

                    }


            }

            @Override
            public void onFailure(Call<UpdatecustomerProfileRespo> call, Throwable t) {
                // Unlike the profile fetch, a failed update tells the user, after first closing
                // the loading dialog.
                if (dialogload != null) {

                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later", "1");
            }
        });
    }

















    /**
     * Shows the code-entry dialog over the mobile number. Close makes the number editable so it
     * can be changed. Submit dismisses the dialog, then compares the typed code with otp and
     * updates the verify label. Resend clears the entry and asks for a new code with flag "0",
     * which replaces otp while this dialog stays open.
     */
    private void verificationMobilbedialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_for_verify, null, false);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        TextView msg_frm_dlgtv = (TextView) view.findViewById(R.id.msg);
        PinView pinview = (PinView) view.findViewById(R.id.firstPinView);
        Button btn_submit = (Button) view.findViewById(R.id.btn_submit);
        final Button resendOTP = (Button) view.findViewById(R.id.resendOTP);
        ImageView close = (ImageView) view.findViewById(R.id.close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Re-enabling the field here is the only path in this class that makes the mobile
              // number editable.
              et_mobile.setEnabled(true);

                dialog.dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // The comparison is an exact string match against the trimmed PinView text, so a
                // code of the right value with extra characters fails.
                if (otp.equals(Objects.requireNonNull(pinview.getText()).toString().trim())) {

                    Log.d("MSG", "VERIFIED");
                    verifymob.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_black_24dp, 0, 0, 0);
                    verifymob.setText("Verified");
                    // After a match the number is locked again, so the verified number cannot be
                    // edited without reopening verification.
                    et_mobile.setEnabled(false);
                    verifymob.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                    ismobileverifed = true;

                } else {

                    Log.d("MSG", "VERIFIED Failded");
                    verifymob.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_sign, 0, 0, 0);
                    verifymob.setText("Verify");
                    ismobileverifed = false;
                    // A mismatch resets the label and flag and reports the error in a separate
                    // dialog, since the entry dialog has already been dismissed.
                    confirmdialog("Wrong OTP", "0");

                }

            }
        });


        resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                VerifyMobilePost verifyMobilePost = new VerifyMobilePost(
                        et_mobile.getText().toString().trim());
                pinview.setText("");
                getVerifyNumber(verifyMobilePost, "0");

            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Builds, shows and stores a non-cancelable loading dialog with a running shimmer. Each call
     * replaces the previous reference in dialogload without dismissing the old dialog, and the
     * request callbacks close whichever dialog the field holds.
     */
    public void shemerProgress(Context context) {

        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(view);
        dialogload.setCancelable(false);

        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();


        dialogload.show();
        // Set after show() so the loading panel spans the screen width while wrapping its height.
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }




}
