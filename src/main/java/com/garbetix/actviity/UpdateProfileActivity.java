/*
 * Lets the signed-in user fill in a business profile and send it to the server through Retrofit.
 * initView fills the fields from SharedPreference and starts the lookups. The nature-of-business
 * list is always loaded. States and cities load for a stored pin code, or when the pin button is
 * pressed. Each loader clears its lists, refills them from the response and restores a stored
 * choice. The spinner listeners copy the chosen entries into the selected_* fields, which the
 * submit button reads. With no CUST_ID the profile is updated at once; otherwise register runs
 * first and then calls updateProfile.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.AllBusinessType;
import com.garbetix.api.Model.AllCity;
import com.garbetix.api.Model.AllState;
import com.garbetix.api.Model.CityRespo;
import com.garbetix.api.Model.NatureofBusinessRespo;
import com.garbetix.api.Model.StateRespo;
import com.garbetix.api.Model.UpdateProfileRespo;
import com.garbetix.api.Model.VenderRegistrationRespo;
import com.garbetix.api.PostData.PincodePost;
import com.garbetix.api.PostData.StatePost;
import com.garbetix.api.PostData.UpdateProfilePost;
import com.garbetix.api.PostData.VenderRegistrationPost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form state between the async callbacks and the listeners. Every Retrofit callback runs
 * on the main thread, so the lists and selected_* fields are only touched from there.
 */
public class UpdateProfileActivity extends AppCompatActivity {
   /**
    * Reruns the state and city lookups for the pin code currently typed in et_pin.
    */
   private Button pinCodeSubmitUPDATEPAGE;
   private EditText et_sector,et_address,et_name,et_other,et_landmark;
    private CardView register_btn;
    AppCompatSpinner sp_city,sp_state,sp_natureBusiness;
    private List<String> categories = new ArrayList<String>();
    private List<String> statesList = new ArrayList<String>();
    private List<String> cityList = new ArrayList<String>();
    /**
     * Parallel to cityList: getallCity fills both in the same order, so index i in each refers to
     * the same city, and the sp_city listener reads both at the spinner position.
     */
    private List<String> cityList_id = new ArrayList<String>();
    private List<String> natureBusinessList = new ArrayList<String>();
    /**
     * Parallel to natureBusinessList in the same way; the id at the selected position is what is
     * sent as the nature of business.
     */
    private List<String> natureBusinessList_id = new ArrayList<String>();
    /**
     * Holds a state name, not an id, because statesList keeps only names; it is sent as the state
     * in UpdateProfilePost.
     */
    private String selected_state="";
    private String selected_city="";
    private String selected_naturebusiness="";
    /**
     * The city id taken from cityList_id; this, not selected_city, is what goes into
     * UpdateProfilePost.
     */
    private String selected_city_id="";
    /**
     * The loading dialog opened most recently; each shemerProgress call replaces this reference,
     * so callbacks dismiss whichever dialog it points to when they run.
     */
    private Dialog dialogload;
    private EditText et_pin;
    TextView welcm_msg_tv;

    /**
     * Shows a non-cancelable message dialog with one button. A nullflag of "1" makes the button
     * set ISLOGEDIN to false and open CustomerDashboardActivity. Any other value just closes the
     * dialog.
     */
    private void confirmdialog(String msg, String nullflag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //..set cancelable false
        dialog.setCancelable(false);
        //..dialog background transparent
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //..and then we gets our dialog view
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and without attaching, because the dialog takes the view through
        // setContentView below.
        View alertLayout = inflater.inflate(R.layout.dialog_formsg, null, false);

        dialog.setContentView(alertLayout);
        dialog.setCancelable(false);
        TextView tv_msg = (TextView) alertLayout.findViewById(R.id.msg);
        tv_msg.setText(msg);
        Button submit = (Button) alertLayout.findViewById(R.id.btn_submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Compared with equals, so nullflag must not be null; every call in this class
                // passes the literal "0" or "1".
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                    Intent i = new Intent(UpdateProfileActivity.this, CustomerDashboardActivity.class);
                    SharedPreference.setSharedPreferenceBoolean(UpdateProfileActivity.this, "ISLOGEDIN", false);
                    startActivity(i);
                    // finishAffinity closes this activity and those below it in the task, so Back
                    // from the dashboard does not return to this form.
                    finishAffinity();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();

        // Makes the dialog window wrap its content in both directions.
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Opens the loader and fetches all business types. An error value of "1" is the success case
     * here. On success the name and id lists are rebuilt, shown in sp_natureBusiness, and the
     * stored choice is restored. Another error value shows "ERROR", and a null body shows the
     * generic message. A network failure only closes the loader, with no message.
     */
    private void fetchallBusinessnature() {
        shemerProgress(this);
        retrofit2.Call<NatureofBusinessRespo> respoCall = RestAdapter.createAPI().fetch_all_business_type();
        respoCall.enqueue(new Callback<NatureofBusinessRespo>() {
            @Override
            public void onResponse(retrofit2.Call<NatureofBusinessRespo> call, Response<NatureofBusinessRespo> response) {
                NatureofBusinessRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                // A null body, as Retrofit returns for a non-2xx reply, and a missing error field
                // both fall to the generic-message branch below.
                if(respo != null && respo.getError() != null) {
                    if (respo.getError().equals("1")) {
                        try {
                            // Clearing first keeps the lists from growing with each repeated
                            // fetch; both are cleared together so they stay the same length.
                            natureBusinessList_id.clear();
                            natureBusinessList.clear();
                            if (dialogload!=null){
                                dialogload.dismiss();
                            }

                            for (int i = 0; i < respo.getAllBusinessType().size(); i++) {
                                // Each entry is rebuilt from its own fields, but only its name and
                                // id are kept, in matching positions.
                                AllBusinessType product = new AllBusinessType(respo.getAllBusinessType().get(i).getId(),
                                        respo.getAllBusinessType().get(i).getBusinessTypeName(), respo.getAllBusinessType().get(i).getStatus(),
                                        respo.getAllBusinessType().get(i).getCreatedatetime());
                                natureBusinessList.add(product.getBusinessTypeName());
                                natureBusinessList_id.add(product.getId());

                            }
                            // The adapter is only replaced when there is at least one entry, so an
                            // empty list leaves the spinner showing what it had.
                            if (natureBusinessList.size() > 0) {
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String >(UpdateProfileActivity.this,R.layout.custom_simple_spinner_item, natureBusinessList);
                                dataAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                sp_natureBusiness.setAdapter(dataAdapter);
                            }
                            // The stored value is looked up in the id list, not the names, since
                            // updateProfile stores the nature-of-business id from the response.
                            // For example, ids ["4","7","9"] with "7" stored select position 1.
                            if (!SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this,"SELECTEDNATUREOFBUSINESS","").equals("")){
                                sp_natureBusiness.setSelection(natureBusinessList_id.indexOf(SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this,"SELECTEDNATUREOFBUSINESS","")));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload!=null){
                            dialogload.dismiss();
                        }
                        confirmdialog("ERROR", "0");
                    }
                }else{
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }
                    confirmdialog("Something went wrong, please try again later","0");
                }
            }
            @Override
            public void onFailure(retrofit2.Call<NatureofBusinessRespo> call, Throwable t)
            {
                if (dialogload!=null){
                    dialogload.dismiss();
                }
            }
        });
    }
    /**
     * Sends the pin code, wrapped in StatePost, and fills the city spinner with names while
     * keeping ids in cityList_id. It opens no loader of its own but closes dialogload, which at
     * startup can be the one opened by fetchallBusinessnature.
     */
    private void getallCity(StatePost picodePost) {

        retrofit2.Call<CityRespo> respoCall = RestAdapter.createAPI().fetchCity(picodePost);
        respoCall.enqueue(new Callback<CityRespo>() {
            @Override
            public void onResponse(retrofit2.Call<CityRespo> call, Response<CityRespo> response) {
                CityRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if(respo != null && respo.getError() != null) {
                    // Both lists are cleared for any body that has an error field, before the
                    // success check, so a non-"1" reply also leaves them empty.
                    cityList.clear();
                    cityList_id.clear();
                    if(respo.getError().equals("1")){
                        try{
                           if (dialogload!=null){
                                dialogload.dismiss();
                           }
                            for (int i = 0; i < respo.getAllCity().size(); i++) {
                                AllCity product = new AllCity(respo.getAllCity().get(i).getCityId(),
                                        respo.getAllCity().get(i).getCityName(), respo.getAllCity().get(i).getCityState(),
                                        respo.getAllCity().get(i).getStatus());
                                cityList.add(product.getCityName());
                                cityList_id.add(product.getCityId());
                                // Logs each city id as it is added, under the tag citylistid.
                                Log.d("citylistid",product.getCityId());

                            }
                            if (cityList.size() > 0) {
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String >(UpdateProfileActivity.this,R.layout.custom_simple_spinner_item, cityList);
                                dataAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                sp_city.setAdapter(dataAdapter);
                            }
                            if (! SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this, "CUSTOMER_CITY","").equals("")){
                                // CUSTOMER_CITY is matched against the ids, not the names. For ids
                                // ["12","15"] with "15" stored, position 1 is selected.
                                sp_city.setSelection(cityList_id.indexOf(SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this, "CUSTOMER_CITY","")));
                            }


                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else{
                        if (dialogload!=null){
                            dialogload.dismiss();
                        }
                        confirmdialog("ERROR","0");
                    }
                }else{
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }
                    // A null body uses flag "1" here, so pressing the button sets ISLOGEDIN to
                    // false and opens the customer dashboard.
                    confirmdialog("Something went wrong, please try again later","1");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CityRespo> call, Throwable t) {
                if (dialogload!=null){
                    dialogload.dismiss();
                }
            }
        });
    }
    /**
     * Sends the pin code as a PincodePost and fills the state spinner with names only. This method
     * neither opens nor closes the loader. A network failure is ignored, with no message.
     */
    private void getallstates(PincodePost picodePost) {

        retrofit2.Call<StateRespo> respoCall = RestAdapter.createAPI().fetchstates(picodePost);
        respoCall.enqueue(new Callback<StateRespo>() {
            @Override
            public void onResponse(retrofit2.Call<StateRespo> call, Response<StateRespo> response) {
                StateRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if(respo != null && respo.getError() != null) {
                    if(respo.getError().equals("1")){
                        try{
                            // Cleared only on success, so a failed lookup leaves the earlier
                            // states in place.
                            statesList.clear();

                            for (int i = 0; i < respo.getAllStates().size(); i++) {
                                AllState product = new AllState(respo.getAllStates().get(i).getId(),
                                        respo.getAllStates().get(i).getName(),respo.getAllStates().get(i).getCountryId());
                                statesList.add(product.getName());

                            }
                            if (statesList.size() > 0) {
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String >(UpdateProfileActivity.this,R.layout.custom_simple_spinner_item, statesList);
                                dataAdapter.setDropDownViewResource(R.layout.custom_simple_spinner_item_drop);
                                sp_state.setAdapter(dataAdapter);
                            }
                            // Sets a default before the spinner reports a selection; the listener
                            // overwrites it later. On an empty list get(0) throws, the catch below
                            // prints it, and selected_state keeps its old value.
                            selected_state = statesList.get(0);

                            if (! SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this, "CUSTOMER_STATE","").equals("")){
                                // Matched by name, since no state ids are kept; a stored name such
                                // as "Punjab" at position 3 selects position 3.
                                sp_state.setSelection(statesList.indexOf(SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this, "CUSTOMER_STATE","")));
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else{
                        confirmdialog("ERROR","0");
                    }
                }else{

                    // As with cities, a null body uses flag "1", which leads to the dashboard.
                    confirmdialog("Something went wrong, please try again later","1");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<StateRespo> call, Throwable t) {

            }
        });
    }
    /**
     * Binds the views, fills the form from SharedPreference, starts the lookups and wires every
     * listener. It must run after setContentView, since it calls findViewById.
     */
    private  void initView()
    {
        pinCodeSubmitUPDATEPAGE = findViewById(R.id.pinCodeSubmitUPDATEPAGE);
        et_landmark = findViewById(R.id.et_landmark);
        et_pin = findViewById(R.id.et_pin);
        et_other = findViewById(R.id.et_other);

        sp_natureBusiness = findViewById(R.id.sp_natureBusiness);
        sp_state = findViewById(R.id.sp_state);
        welcm_msg_tv = findViewById(R.id.welcm_msg_tv);
        sp_city = findViewById(R.id.sp_city);
        register_btn = findViewById(R.id.register_btn);
        et_address = findViewById(R.id.et_address);
        et_name = findViewById(R.id.et_name);
        et_sector = findViewById(R.id.et_sector);
        // Falls back to "Guest" when no name is stored. It is final because the register button
        // listener compares the business name against it.
        final String username=SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this, "CUSTOMER_NAME","Guest");
        // Capitalises only the first letter: "gUEST" becomes "Guest". substring(0, 1) needs a name
        // of at least one character.
        welcm_msg_tv.setText("Wallet Shopee Welcome's You "+username.substring(0, 1).toUpperCase() + username.substring(1).toLowerCase());

        et_address.setText(SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this,"CUSTOMER_ADDRESS",""));
        et_landmark.setText(SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this,"LANDMARK",""));
        et_sector.setText(SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this,"AREALOCATION",""));
        et_pin.setText(SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this,"CUSTOMER_PINCODE",""));


        // The lookups run automatically only for a stored pin code; otherwise the user must type
        // one and press the pin button.
        if (! et_pin.getText().toString().trim().equals("")){
            // Both requests run at once and may complete in either order, since each fills its own
            // list and spinner.
            getallstates(new PincodePost(et_pin.getText().toString().trim()));
            getallCity(new StatePost(et_pin.getText().toString().trim()));
        }
        pinCodeSubmitUPDATEPAGE.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The empty check trims the text, but the length check does not: "110001" passes,
                // "11000" fails. The request is then sent with the trimmed text.
                if (et_pin.getText().toString().trim().equals("")){
                    Constant.showRighttsideErrorPopup(et_pin,"Please Enter Pin Code",UpdateProfileActivity.this);

                }else if (et_pin.getText().length()!=6){
                    Constant.showRighttsideErrorPopup(et_pin,"Please Enter Valid Pin Code",UpdateProfileActivity.this);

                }
                else{
                    getallstates(new PincodePost(et_pin.getText().toString().trim()));
                    getallCity(new StatePost(et_pin.getText().toString().trim()));
                }

            }
        });

        // Started after the pin lookups; this is the call that opens the loader they may close.
        fetchallBusinessnature();
        sp_natureBusiness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position maps into the id list, so the id, not the shown name, becomes
                // selected_naturebusiness.
                selected_naturebusiness = natureBusinessList_id.get(i);
                // Only the entry named exactly "Others" shows the free-text field. Any other
                // choice hides it and clears it, so old text is not sent in et_other's slot.
                if (natureBusinessList.get(i).equals("Others")){
                    et_other.setVisibility(View.VISIBLE);
                }else{
                    et_other.setVisibility(View.GONE);
                    et_other.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Name and id are read at the same position, relying on getallCity filling both
                // lists in step.
                selected_city = cityList.get(i);
                selected_city_id = cityList_id.get(i);
                // Logs the chosen city id under the tag CITYID.
                Log.d("CITYID",selected_city_id);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Overwrites the default name that getallstates set from the first entry.
                selected_state = statesList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Checks the fields in order: business name, then business name against the user's name,
        // then address, then pin code. Only the first failing field gets an error popup. Here the
        // pin code is only checked for being non-empty, not for having six digits.
        register_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_name.getText().toString().trim().isEmpty()){
                    Constant.showRighttsideErrorPopup(et_name, "Please Enter Business Name",UpdateProfileActivity.this);
                }else if (et_name.getText().toString().toLowerCase().equals(username.toLowerCase())){
                    Constant.showRighttsideErrorPopup(et_name, "Customer Name and Business Name Must Be Different",UpdateProfileActivity.this);

                }else if( et_address.getText().toString().trim().isEmpty()){
                    Constant.showRighttsideErrorPopup(et_address, "Please Enter Address",UpdateProfileActivity.this);
                }else if( et_pin.getText().toString().trim().isEmpty()){
                    Constant.showRighttsideErrorPopup(et_pin, "Please Enter Pin Code",UpdateProfileActivity.this);
                }else if (SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this,"CUST_ID","").equals("")){
                    // A vendor who signed up on the vendor side and logged in at stage 1 is registered already.
                    updateProfile(new UpdateProfilePost(SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this, "USERID",""),et_name.getText().toString(),selected_naturebusiness,et_other.getText().toString(),
                            et_address.getText().toString(),et_landmark.getText().toString(),selected_city_id,selected_state,et_pin.getText().toString().trim(),et_sector.getText().toString().trim()));
                }
                else{
                    // With a CUST_ID stored, a vendor is registered first from the stored customer
                    // name, email and mobile number, the mobile number filling two slots. register
                    // then calls updateProfile with the returned id.
                    register(new VenderRegistrationPost(SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this,"CUSTOMER_NAME",""),
                            SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this,"CUSTOMER_EMAIL",""),
                            SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this,"CUSTOMER_MOBILE",""),
                            SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this,"CUSTOMER_MOBILE",""),
                            "",true,SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this,"CUST_ID","")));
                    }
            }
        });
    }
    /**
     * Opens the loader and posts the registration. On "1" it stores the returned account ids and
     * at once calls updateProfile with the form data. Another value shows the server's error_msg
     * with flag "0". A null body shows the generic message with flag "1", and a network failure
     * shows it with flag "0".
     */
    private void register(VenderRegistrationPost venderRegistrationPost) {
        shemerProgress(this);
        retrofit2.Call<VenderRegistrationRespo> respoCall = RestAdapter.createAPI().venderRegistration(venderRegistrationPost);
        respoCall.enqueue(new Callback<VenderRegistrationRespo>() {
            @Override
            public void onResponse(retrofit2.Call<VenderRegistrationRespo> call, Response<VenderRegistrationRespo> response) {
                VenderRegistrationRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if(respo != null) {
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }
                    if (respo.getError().equals("1")){
                        try {
                            if (dialogload!=null){
                                dialogload.dismiss();
                            }
                            // USERID must be written before the updateProfile call below reads it
                            // back, so the update goes to the newly registered account.
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "USERID",respo.getId());
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "USERNAME",respo.getName());
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "EMAILID",respo.getEmailId());
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "PHONENO",respo.getMobileNumber());
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "VENDER_ID",respo.getVendorId());
                        // updateProfile opens its own loader, replacing dialogload after the
                        // registration loader was dismissed above.
                        updateProfile(new UpdateProfilePost(SharedPreference.getSharedPreferenceString(UpdateProfileActivity.this, "USERID",""),et_name.getText().toString(),selected_naturebusiness,et_other.getText().toString(),
                                et_address.getText().toString(),et_landmark.getText().toString(),selected_city_id,selected_state,et_pin.getText().toString().trim(),et_sector.getText().toString().trim()));


                        }catch (Exception e){
                            e.printStackTrace();


                        }

                    }else{
                        if (dialogload!=null){
                            dialogload.dismiss();
                        }
                        confirmdialog(respo.getError_msg(),"0");
                    }

                }else{
                    confirmdialog("Something went wrong, please try again later","1");
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<VenderRegistrationRespo> call, Throwable t) {
                if (dialogload!=null){
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later","0");
            }
        });
    }
    /**
     * Opens the loader and posts the profile. On "1" it stores the returned fields and shows the
     * server's message with flag "1", whose button leads to the dashboard. Another value shows the
     * server's message with flag "0". A null body or a network failure shows the generic message
     * with flag "0".
     */
    private void updateProfile(UpdateProfilePost profile) {
        shemerProgress(this);
        retrofit2.Call<UpdateProfileRespo> respoCall = RestAdapter.createAPI().update_vendor_profile(profile);
        respoCall.enqueue(new Callback<UpdateProfileRespo>() {
            @Override
            public void onResponse(retrofit2.Call<UpdateProfileRespo> call, Response<UpdateProfileRespo> response) {
                UpdateProfileRespo respo = response.body();
                Constant.LogCat(new Gson().toJson(respo));
                if(respo != null && respo.getError() != null) {
                    if(respo.getError().equals("1")){
                        cityList.clear();
                        try{
                            if (dialogload!=null){
                                dialogload.dismiss();
                            }
                            // Of the keys written here, only SELECTEDNATUREOFBUSINESS, LANDMARK
                            // and AREALOCATION are ones initView reads back. ADDRESS, STATE, CITY
                            // and ZIPCODE differ from the CUSTOMER_* keys it reads.
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "SELECTEDNATUREOFBUSINESS",respo.getNatureofbusiness());
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "USERNAME",respo.getName());
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "ADDRESS",respo.getAddresss());
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "LANDMARK",respo.getLandmark());
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "AREALOCATION",respo.getArealocation());
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "STATE",respo.getState());
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "CITY",respo.getCity());
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "ZIPCODE",respo.getZipcode());
                            SharedPreference.setSharedPreferenceString(UpdateProfileActivity.this, "NAMEOFBUSINESS",respo.getNameofbusiness());

                            // Flag "1" means the user leaves this screen only after confirming the
                            // success message.
                            confirmdialog(respo.getErrorMsg(),"1");

                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else{
                        if (dialogload!=null){
                            dialogload.dismiss();
                        }
                        confirmdialog(respo.getErrorMsg(),"0");
                    }
                }else{
                    if (dialogload!=null){
                        dialogload.dismiss();
                    }
                    confirmdialog("Something went wrong, please try again later","0");

                }
            }

            @Override
            public void onFailure(retrofit2.Call<UpdateProfileRespo> call, Throwable t) {
                if (dialogload!=null){
                    dialogload.dismiss();
                }
                confirmdialog("Something went wrong, please try again later","0");
            }
        });
    }
    /**
     * The toolbar is installed as the action bar before initView binds and fills the rest of the
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initView();
    }
    /**
     * Creates a new full-width, non-cancelable loading dialog with a shimmer effect and stores it
     * in dialogload. It is called by fetchallBusinessnature, register and updateProfile. Each call
     * replaces the reference, and only the Retrofit callbacks dismiss it.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //..set cancelable false
        dialogload.setCancelable(false);
        //..dialog background transparent
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //..and then we gets our dialog view
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.progressdialog_lyt, null, false);

        dialogload.setContentView(alertLayout);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmer_view_container = (ShimmerFrameLayout) alertLayout.findViewById(R.id.shimmer_view_container);
        // The shimmer animation does not run until startShimmer is called.
        shimmer_view_container.startShimmer();
        dialogload.show();

        // Stretches the loader across the full screen width and sizes its height to the content.
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
