/*
 * Records a discount for a new customer. The layout is inflated in onCreate, and initView wires
 * every listener before fetchConfiguration loads the scheme settings (percent, minimum shopping
 * value, optional date period) into fields. A mobile check through checkNumber either hands off to
 * the ExistingCustomer screen or marks the number as a new customer. Text watchers keep the
 * percent, shopping value and discount amount consistent through calculateAmtCashBackValue and
 * changePer, and cache the amount in cashbackAmt. The add button runs the checks in order and
 * posts through putcashbacknewCustomer, while every network call shows the shimmer dialog held in
 * dialogload.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CheckMobileAvalibilityRespo;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.FetchCashbackRespo;
import com.garbetix.api.PostData.CheckMobileAvalibilityPost;
import com.garbetix.api.PostData.FetchCashbackPost;
import com.garbetix.api.PostData.NewCustomerCashbackPost;
import com.garbetix.api.RestAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Scheme values from the server are kept as strings and parsed inside the listeners, so they must
 * stay numeric (or empty where checked) for those parses to succeed.
 */
public class NewCustomerActivity extends AppCompatActivity {
    /**
     * Committed percent, starting at "0". It is set by fetchConfiguration, by pressing Done on
     * editcashback, and by changePer. The shopping value watcher uses it only while the percent
     * field is empty.
     */
    private String cashbackPercent = "0";
    /**
     * Minimum shopping value; "0" means no minimum. The two watchers parse it with
     * Integer.parseInt and submit parses it with Double.parseDouble, which is why
     * fetchConfiguration replaces an empty server value with "0".
     */
    private String minshopingValue = "0";
    /**
     * Last amount computed as shopping value times percent / 100. Submit sends it as a string, for
     * example "50.0".
     */
    private double cashbackAmt = 0d;
    /**
     * Set to true only when the mobile check returns a non-"1" error, and nothing in this class
     * sets it back to false. Submit refuses to post while it is false.
     */
    private boolean isnewCustomer = false;
    /**
     * Shared handle to the progress dialog. Each shemerProgress call replaces it, and every
     * callback dismisses whichever dialog is current.
     */
    private Dialog dialogload;
    EditText et_shopingValue, et_Remark, et_cashback_per;
    /**
     * Edit/Done toggle states for the percent field and the amount field. False means the field is
     * locked and its button reads "Edit".
     */
    private  boolean iseditabled= false,iseditabledB=false;

    private ImageView back_btn, done_img;
    private Button addcustomer_btn;
    private TextView checkmob_tv, wantmodify_tv, editcashback,editcashbackBNew;
    private TextView sv_error_msg_tv;

    private EditText et_cashbackValue, et_mobile, et_csName;

    /**
     * Scheme period settings. Submit compares anyspecificperiod with the exact string "true" and
     * parses the two dates against today's date formatted as dd-MM-yyyy.
     */
    private String anyspecificperiod="",anyspecificperiodfromDate="",anyspecificperiodtoDate="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView also starts the configuration fetch as its last step, so the settings load only
        // once per creation of this screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer);
        initView();
    }

    /**
     * The listeners are attached before the fetch is started. As a result, the setText on the
     * percent field inside the fetch callback already runs through both percent watchers.
     */
    private void initView() {
        back_btn = findViewById(R.id.back_btn);
        et_cashback_per = findViewById(R.id.et_cashback_per);
        done_img = findViewById(R.id.done_img);
        et_Remark = findViewById(R.id.et_Remark);
        et_csName = findViewById(R.id.et_csName);
        et_shopingValue = findViewById(R.id.et_shopingValue);
        sv_error_msg_tv = findViewById(R.id.sv_error_msg_tv);
        et_cashbackValue = findViewById(R.id.et_cashbackValue);
        et_mobile = findViewById(R.id.et_mobile);
        checkmob_tv = findViewById(R.id.checkmob_tv);
        editcashback = findViewById(R.id.editcashback);
        editcashbackBNew = findViewById(R.id.editcashbackBNew);
        addcustomer_btn = findViewById(R.id.addcustomer_btn);
        wantmodify_tv = findViewById(R.id.wantmodify_tv);


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen without saving anything.
                finish();
            }
        });
        wantmodify_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scheme configuration screen and leaves this one on the back stack.
                Intent i = new Intent(NewCustomerActivity.this, ConfigureSchemeCustomer.class);
                startActivity(i);
            }
        });
        // First percent watcher. It recomputes the discount amount whenever the percent text
        // changes, using the current shopping value text.
        et_cashback_per.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is rewritten locally as "0." so that parseDouble accepts it. Only the
                // local copy s changes, not the field.
                if (et_cashback_per.getText().toString().equals(".")) {
                    s = "0" + s;
                }
                // The minimum decides the branch. With no minimum, an empty or "." shopping value
                // or an empty percent stops early and the amount field is left untouched.
                int shoppngval = Integer.parseInt(minshopingValue);
                if (shoppngval == 0) {
                    if (et_shopingValue.getText().toString().trim().equals("") || et_shopingValue.getText().toString().equals(".") || s.toString().equals("")) {
                        return;
                    }else {
                        if(et_shopingValue.getText().toString().equals("")){
                            calculateAmtCashBackValue(
                                    -1, Integer.parseInt(s.toString()));
                        }else {
                            // Example: shopping "200" with percent "5" gives 10.0, which is
                            // written into the amount field.
                            calculateAmtCashBackValue(
                                    Double.parseDouble(et_shopingValue.getText().toString()), Double.parseDouble(s.toString()));
                        }
                    }
                } else {
                    // With a minimum set, only an empty percent stops early. An empty or "."
                    // shopping value passes the -1 sentinel, so nothing is recalculated.
                    if (s.toString().equals("")) {
                        return;
                    }else {
                        if(et_shopingValue.getText().toString().equals("") || et_shopingValue.getText().toString().equals(".")) {
                            // An empty or lone "." shopping value passes -1, which calculateAmtCashBackValue
                            // treats as "no amount yet" and ignores.
                            calculateAmtCashBackValue(
                                    -1, Double.parseDouble(s.toString()));
                        }else {
                            // The minimum is not rechecked here. The shopping value watcher is the
                            // one that clears the amount when the value is below the minimum.
                            calculateAmtCashBackValue(
                                    Double.parseDouble(et_shopingValue.getText().toString()), Double.parseDouble(s.toString()));
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // This toggles the percent field between locked and editable. An empty field blocks both
        // directions. "Done" commits the text into cashbackPercent, which the shopping value
        // watcher falls back to while the field is empty.
        editcashback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             if(!iseditabled){
                 if(et_cashback_per.getText().toString().isEmpty()){
                     Constant.showLeftsideErrorPopup(et_cashback_per,"Please Enter discount %",NewCustomerActivity.this);
                 }else {
                     editcashback.setText("Done");
                     et_cashback_per.setEnabled(true);
                     iseditabled=true;
                 }
             }else {
                 if(et_cashback_per.getText().toString().isEmpty()){
                     Constant.showLeftsideErrorPopup(et_cashback_per,"Please Enter discount %",NewCustomerActivity.this);
                 }else {
                     // Only this Done path commits the typed percent into cashbackPercent. Typing
                     // without pressing Done changes the field text, but the committed value keeps
                     // its old value.
                     cashbackPercent=et_cashback_per.getText().toString();
                     editcashback.setText("Edit");
                     et_cashback_per.setEnabled(false);
                     iseditabled=false;
                 }
             }
            }
        });
        // Toggles the discount amount field. Unlocking requires a shopping value, no visible
        // minimum-value error and a non-empty amount, checked in that order.
        editcashbackBNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!iseditabledB){
                    if(et_shopingValue.getText().toString().isEmpty()){
                        Constant.showLeftsideErrorPopup(et_shopingValue,"Please Enter Shopping Value First",NewCustomerActivity.this);
                    }else {
                        if(sv_error_msg_tv.getVisibility()==View.VISIBLE){
                            Constant.showLeftsideErrorPopup(et_shopingValue,"Please Enter Valid Shopping Value First",NewCustomerActivity.this);
                        }else {
                            if(et_cashbackValue.getText().toString().isEmpty()){
                                Constant.showLeftsideErrorPopup(et_cashbackValue,"Please Enter discount Value",NewCustomerActivity.this);
                            }else {
                                editcashbackBNew.setText("Done");
                                et_cashbackValue.setEnabled(true);
                                iseditabledB=true;
                            }
                        }
                    }
                }else {
                    if(et_cashbackValue.getText().toString().isEmpty()){
                        Constant.showLeftsideErrorPopup(et_cashbackValue,"Please Enter discount Value",NewCustomerActivity.this);
                    }else {
                        // On Done, the typed amount is converted back into a percent before the
                        // field is locked again.
                        changePer();
                        editcashbackBNew.setText("Edit");
                        et_cashbackValue.setEnabled(false);
                        iseditabledB=false;
                    }
                }
            }
        });

        // Amount watcher. It rejects an amount larger than the shopping value: with shopping
        // "300", typing "350" clears the field and shows a popup.
        et_cashbackValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_shopingValue.getText().toString().isEmpty() || et_shopingValue.getText().toString().equals(".")) return;
                double shopingVal=Double.parseDouble(et_shopingValue.getText().toString());
                if(!s.toString().equals("") && !s.toString().equals(".")){
                    if(shopingVal<Double.parseDouble(s.toString())){
                        // Clearing the field re-enters this watcher with empty text, which the
                        // check above skips, so the rejection does not repeat.
                        et_cashbackValue.setText("");
                        Constant.showLeftsideErrorPopup(et_cashbackValue, "Discount value must be equal or less than shopping value", NewCustomerActivity.this);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Shopping value watcher. It enforces the minimum and recomputes the amount from the
        // percent.
        et_shopingValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int shoppngval = Integer.parseInt(minshopingValue);
                if (shoppngval == 0) {
                    // With no minimum, any leftover minimum error from an earlier check is hidden
                    // before the value is read.
                    sv_error_msg_tv.setVisibility(View.GONE);
                    if (s.toString().equals("") || s.toString().equals(".")) return;
                } else {
                    if (s.toString().equals("") || s.toString().equals(".")) return;
                    // Below the minimum, the amount field is locked, its toggle is reset to
                    // "Edit", the message is shown and the amount is cleared. With a minimum of
                    // "500", typing "1000" digit by digit shows the error for "1", "10" and "100"
                    // and hides it at "1000".
                    if (Double.parseDouble(s.toString()) < shoppngval) {
                        editcashbackBNew.setText("Edit");
                        iseditabledB = false;
                        et_cashbackValue.setEnabled(false);
                        sv_error_msg_tv.setVisibility(View.VISIBLE);
                        sv_error_msg_tv.setText("Minimum Shopping value must be greater than or equal to \u20B9" + minshopingValue);
                        et_cashbackValue.setText("");
                        return;
                    } else sv_error_msg_tv.setVisibility(View.GONE);
                }
                // This uses the percent field's current text, or the committed cashbackPercent
                // while that text is empty. For example, 500 at "10" gives 50.0.
                String per = et_cashback_per.getText().toString();
                calculateAmtCashBackValue(
                        Double.parseDouble(s.toString()), Double.parseDouble(per.isEmpty() ? cashbackPercent : (per.equals(".") ? "0." : per)));
            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Verifies the mobile number with the server. An empty number only shows a popup.
        checkmob_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_mobile.getText().toString().isEmpty()) {
                    Constant.showRighttsideErrorPopup(et_mobile, "Please Enter Mobile Number", NewCustomerActivity.this);
                } else {
                    // The partner id is read from shared preferences under "USERID", with "" as
                    // the default when it is missing.
                    checkNumber(new CheckMobileAvalibilityPost(SharedPreference.getSharedPreferenceString(NewCustomerActivity.this, "USERID", ""), et_mobile.getText().toString()));
                }

            }
        });

        addcustomer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's date in dd-MM-yyyy, the same text form used for the scheme period dates,
                // so the parsed values can be compared.
                String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
                // When the scheme has a period, submission is allowed only on the from date, the
                // to date, or a day strictly between them, which makes the range inclusive. Any
                // other day shows a dialog whose OK button closes the screen.
                if(anyspecificperiod.equals("true")){
                    if(Constant.stringtoDate(currentDate).equals(Constant.stringtoDate(anyspecificperiodfromDate)) ||
                            Constant.stringtoDate(currentDate).equals(Constant.stringtoDate(anyspecificperiodtoDate))){
                        // All three branches run the same checks in the same order: verified new
                        // customer, name, shopping value, minimum, percent. The first failure
                        // stops submission.
                        if(isnewCustomer){
                            if (et_csName.getText().toString().isEmpty()) {
                                Constant.showRighttsideErrorPopup(et_csName, "Please Enter Customer Name", NewCustomerActivity.this);
                            } else {
                                if (et_shopingValue.getText().toString().isEmpty() || et_shopingValue.getText().toString().equals(".")) {
                                    Constant.showRighttsideErrorPopup(et_shopingValue, "Please Enter Shopping Value", NewCustomerActivity.this);
                                } else {
                                    // Below the minimum, submission stops with no popup, because
                                    // the shopping value watcher is already showing its message.
                                    if (Double.parseDouble(et_shopingValue.getText().toString()) < Double.parseDouble(minshopingValue)) {
                                        return;
                                    } else {
                                        if (et_cashback_per.getText().toString().isEmpty()) {
                                            Constant.showRighttsideErrorPopup(et_cashback_per, "Please Enter Discount%", NewCustomerActivity.this);
                                        } else {
                                            // The post carries the partner id, mobile, name, raw
                                            // shopping value text, raw percent text, the cached
                                            // cashbackAmt and the remark.
                                            putcashbacknewCustomer(new NewCustomerCashbackPost(SharedPreference.getSharedPreferenceString(NewCustomerActivity.this, "USERID", ""),
                                                    et_mobile.getText().toString(), et_csName.getText().toString(), et_shopingValue.getText().toString(), et_cashback_per.getText().toString(),
                                                    String.valueOf(cashbackAmt), et_Remark.getText().toString()));
                                        }
                                    }
                                }
                            }
                        }else{
                            Constant.showRighttsideErrorPopup(et_mobile, "Please Verify your Mobile number", NewCustomerActivity.this);
                        }

                    }else if(Constant.stringtoDate(currentDate).after(Constant.stringtoDate(anyspecificperiodfromDate)) &&
                            Constant.stringtoDate(currentDate).before(Constant.stringtoDate(anyspecificperiodtoDate))
                            ){
                        if(isnewCustomer){
                            if (et_csName.getText().toString().isEmpty()) {
                                Constant.showRighttsideErrorPopup(et_csName, "Please Enter Customer Name", NewCustomerActivity.this);
                            } else {
                                if (et_shopingValue.getText().toString().isEmpty() || et_shopingValue.getText().toString().equals(".")) {
                                    Constant.showRighttsideErrorPopup(et_shopingValue, "Please Enter Shopping Value", NewCustomerActivity.this);
                                } else {
                                    if (Double.parseDouble(et_shopingValue.getText().toString()) < Double.parseDouble(minshopingValue)) {
                                        return;
                                    } else {
                                        if (et_cashback_per.getText().toString().isEmpty()) {
                                            Constant.showRighttsideErrorPopup(et_cashback_per, "Please Enter Discount%", NewCustomerActivity.this);
                                        } else {
                                            putcashbacknewCustomer(new NewCustomerCashbackPost(SharedPreference.getSharedPreferenceString(NewCustomerActivity.this, "USERID", ""),
                                                    et_mobile.getText().toString(), et_csName.getText().toString(), et_shopingValue.getText().toString(), et_cashback_per.getText().toString(),
                                                    String.valueOf(cashbackAmt), et_Remark.getText().toString()));
                                        }
                                    }
                                }
                            }
                        }else{
                            Constant.showRighttsideErrorPopup(et_mobile, "Please Enter and Verify Customer Mobile Number", NewCustomerActivity.this);
                        }
                    }
                    else {
                        // The scheme period does not cover today, so the user is told to modify
                        // the scheme. Flag "0" is passed, and dismissing the dialog still finishes
                        // the activity.
                        confirmdialog("Discount scheme is not applicable for this period, Please modify the scheme.", "0");
                    }
                }else {
                    // No period restriction applies, so only the customer and field checks run.
                    if(isnewCustomer){
                        if (et_csName.getText().toString().isEmpty()) {
                            Constant.showRighttsideErrorPopup(et_csName, "Please Enter Customer Name", NewCustomerActivity.this);
                        } else {
                            if (et_shopingValue.getText().toString().isEmpty() || et_shopingValue.getText().toString().equals(".")) {
                                Constant.showRighttsideErrorPopup(et_shopingValue, "Please Enter Shopping Value", NewCustomerActivity.this);
                            } else {
                                if (Double.parseDouble(et_shopingValue.getText().toString()) < Double.parseDouble(minshopingValue)) {
                                    return;
                                } else {
                                    if (et_cashback_per.getText().toString().isEmpty()) {
                                        Constant.showRighttsideErrorPopup(et_cashback_per, "Please Enter Discount%", NewCustomerActivity.this);
                                    } else {
                                        putcashbacknewCustomer(new NewCustomerCashbackPost(SharedPreference.getSharedPreferenceString(NewCustomerActivity.this, "USERID", ""),
                                                et_mobile.getText().toString(), et_csName.getText().toString(), et_shopingValue.getText().toString(), et_cashback_per.getText().toString(),
                                                String.valueOf(cashbackAmt), et_Remark.getText().toString()));
                                    }
                                }
                            }
                        }
                    }else{
                        Constant.showRighttsideErrorPopup(et_mobile, "Please Enter and Verify Customer Mobile Number", NewCustomerActivity.this);
                    }

                }

            }
        });
        // Second percent watcher. It runs after the change and clears any value above 100 with a
        // popup. Clearing the field re-fires the first watcher with empty text, which returns
        // early. Text that cannot be parsed, such as ".", is caught and ignored.
        et_cashback_per.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_cashback_per.getText().toString().isEmpty()) {
                    try {
                        if (Double.parseDouble(et_cashback_per.getText().toString().trim()) > 100) {
                            Constant.showRighttsideErrorPopup(et_cashback_per, "Please enter value in 100% range ", NewCustomerActivity.this);
                            et_cashback_per.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Loads the scheme settings for this partner so that the watchers have a percent and a
        // minimum to use.
        fetchConfiguration(new FetchCashbackPost(SharedPreference.getSharedPreferenceString(NewCustomerActivity.this, "USERID", "")));
    }

    /**
     * Shows the progress dialog and requests the scheme settings. The error value "1" is the
     * branch that reads the settings into the fields; any other value only dismisses the dialog.
     */
    private void fetchConfiguration(FetchCashbackPost fetchCashbackPos) {
        shemerProgress(this);
        RestAdapter.createAPI().fetch_scheme_setting(fetchCashbackPos).enqueue(new Callback<FetchCashbackRespo>() {
            @Override
            public void onResponse(Call<FetchCashbackRespo> call, Response<FetchCashbackRespo> response) {
                FetchCashbackRespo resp = response.body();
                Constant.LogCat(new Gson().toJson(resp));
                if (resp != null && resp.getError() != null) {
                    if (resp.getError().equals("1")) {
                        try {
                            if (dialogload != null) dialogload.dismiss();
                            // Setting the percent text fires both percent watchers. While the
                            // shopping value is still empty they return without calculating.
                            et_cashback_per.setText(resp.getSchmeSetting().getHowMuchCashbackGive());
                            cashbackPercent = resp.getSchmeSetting().getHowMuchCashbackGive();
                            // An empty minimum is stored as "0" so that the later Integer.parseInt
                            // calls do not throw.
                            minshopingValue = resp.getSchmeSetting().getMinShoppingValue().equals("")?"0":resp.getSchmeSetting().getMinShoppingValue();
                            anyspecificperiod=resp.getSchmeSetting().getAnyPeriodCashbackGivenType();
                            anyspecificperiodfromDate=resp.getSchmeSetting().getAnyPeriodCashbackGivenDateFrom();
                            anyspecificperiodtoDate=resp.getSchmeSetting().getAnyPeriodCashbackGivenDateTo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        if (dialogload != null) dialogload.dismiss();
                    }
                } else {
                    // A missing body or error field shows a generic message whose OK button closes
                    // this screen.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(Call<FetchCashbackRespo> call, Throwable t) {
                // On a network failure only the dialog is dismissed. The fields keep their
                // defaults of "0" and an empty period.
                if (dialogload != null) dialogload.dismiss();
            }
        });
    }

    /**
     * Checks whether the mobile number is already a customer of this partner. Error "1" means it
     * is: the mobile field stays editable and the existing-customer screen opens. Any other value
     * marks a new customer and locks the number.
     */
    private void checkNumber(CheckMobileAvalibilityPost checkMobileAvalibilityPost) {
        shemerProgress(this);
        RestAdapter.createAPI().customer_check_bypartner(checkMobileAvalibilityPost).enqueue(new Callback<CheckMobileAvalibilityRespo>() {
            @Override
            public void onResponse(Call<CheckMobileAvalibilityRespo> call, Response<CheckMobileAvalibilityRespo> response) {
                CheckMobileAvalibilityRespo resp = response.body();
                Constant.LogCat(new Gson().toJson(resp));

                if (resp != null && resp.getError() != null) {
                    if (resp.getError().equals("1")) {
                        try {
                            if (dialogload != null) dialogload.dismiss();
                            checkmob_tv.setVisibility(View.VISIBLE);
                            done_img.setVisibility(View.GONE);
                            et_mobile.setEnabled(true);
                            // Customer id, mobile, name, wallet and secret code are passed on,
                            // with checked set to true.
                            Intent i = new Intent(NewCustomerActivity.this, ExistingCustomer.class);
                            i.putExtra("customer_id", resp.getCustomer_id());
                            i.putExtra("customer_mob", et_mobile.getText().toString());
                            i.putExtra("customer_name", resp.getCustomerName());
                            i.putExtra("customer_wallet", resp.getCustomerWallet());
                            i.putExtra("customer_secret_code", resp.getCustomerSecretCode());
                            i.putExtra("checked", true);
                            startActivity(i);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) dialogload.dismiss();
                        // From this point on, the verified number cannot be edited, which keeps
                        // the submitted mobile equal to the one that was checked.
                        isnewCustomer = true;
                        checkmob_tv.setVisibility(View.GONE);
                        done_img.setVisibility(View.VISIBLE);
                        et_mobile.setEnabled(false);
                    }
                } else {
                    // A missing body or error field shows a generic message whose OK button closes
                    // this screen.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CheckMobileAvalibilityRespo> call, Throwable t) {
                if (dialogload != null) dialogload.dismiss();
            }
        });

    }

    /**
     * Converts the discount amount into a percent: amount / (shopping / 100). With shopping "400"
     * and amount "20", val is 4 and the percent is 5.0, stored as text and as cashbackPercent.
     * Setting the text fires the first percent watcher, which writes 400 × 5 / 100 = 20.0 back
     * into the amount field.
     */
    private void changePer() {
        // A lone "." in either field would make parseDouble throw, so the conversion is skipped
        // for it.
        if (et_shopingValue.getText().toString().equals(".") || et_cashbackValue.getText().toString().equals(".")) return;
        double val = (Double.parseDouble(et_shopingValue.getText().toString()) / 100);
        double amt = Double.parseDouble(et_cashbackValue.getText().toString()) / val;
        et_cashback_per.setText("" + amt);
        cashbackPercent=""+amt;
    }

    /**
     * Shows a message dialog that cannot be cancelled. Its only button dismisses the dialog and
     * finishes the activity whatever flag is passed.
     */
    private void confirmdialog(String msg, String flag) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater wmlInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = wmlInflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        TextView tv_msg = dialogView.findViewById(R.id.msg);
        tv_msg.setText(msg);
        Button btn_submit = dialogView.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag.equals("1");
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        // The window is sized to wrap its content and is only resized once show() has been called.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds a new dialog that cannot be cancelled, stores it in dialogload, starts the shimmer
     * animation and sizes it to full width. An earlier dialog still showing is not dismissed here.
     */
    public void shemerProgress(Context mcontext) {
        dialogload = new Dialog(mcontext);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater wmlInflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = wmlInflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogView);
        dialogload.setCancelable(false);
        ShimmerFrameLayout container = dialogView.findViewById(R.id.shimmer_view_container);
        // Start the shimmer animation
        container.startShimmer();
        dialogload.show();
        Window window = dialogload.getWindow();
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posts the new customer's discount. Whichever error value comes back, the server message
     * (when present) is shown in a dialog whose OK button finishes the activity.
     */
    private void putcashbacknewCustomer(NewCustomerCashbackPost newCustomerCashbackPost) {
        shemerProgress(this);
        RestAdapter.createAPI().put_newcustomer_cashback(newCustomerCashbackPost).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo resp = response.body();
                Constant.LogCat(new Gson().toJson(resp));
                if (resp != null && resp.getError() != null) {
                    if (resp.getError().equals("1")) {
                        try {
                            if (dialogload != null) dialogload.dismiss();
                            if (resp.getErrorMsg() != null)
                                confirmdialog(resp.getErrorMsg(), "0");


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) dialogload.dismiss();
                        if (resp.getErrorMsg() != null)
                            confirmdialog(resp.getErrorMsg(), "0");
                    }
                } else {
                    // A missing body or error field shows the generic message instead.
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogload != null) dialogload.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonPostRespo> call, Throwable t) {
                // On a network failure only the dialog is dismissed, so the user stays on the form
                // with the entered values.
                if (dialogload != null) dialogload.dismiss();
            }
        });
    }

    /**
     * -1 is the sentinel for "no shopping value yet" and skips the update. Otherwise the amount is
     * cached and written as a double string such as "50.0". That write passes through the amount
     * watcher, which accepts it as long as the percent is at most 100.
     */
    private void calculateAmtCashBackValue(double amount, double per) {
        if(amount==-1)return;
        cashbackAmt = (amount * per) / 100;
        et_cashbackValue.setText(cashbackAmt + "");
    }
}
