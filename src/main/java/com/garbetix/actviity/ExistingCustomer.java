/*
 * Records a sale to a returning customer. It works out the discount earned, how much of the
 * customer's wallet goes against the bill, the net amount to collect and the wallet left, then
 * confirms the sale with a code obtained for the customer's mobile number. Scheme settings from
 * fetchConfiguration and customer data from checkNumber land in string fields that the text
 * watchers parse later. Edits to the purchase, percent, earned or adjusted boxes run
 * calculateAmtCashBackValue, calculateAdjustedAmount or changePer, which update the screen and the
 * numeric fields that get posted. Submit calls send_ws_codeto_customer, dialogforPunchCode checks
 * the typed code, and putcashbackexestingCustomer posts the sale.
 */
package com.garbetix.actviity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.SharedData.SharedprefKeys;
import com.garbetix.api.Constant;
import com.garbetix.api.Model.CheckMobileAvalibilityRespo;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.FetchCashbackRespo;
import com.garbetix.api.Model.ForgotPasswordOTP;
import com.garbetix.api.PostData.CashInhandCashBackPost;
import com.garbetix.api.PostData.CheckMobileAvalibilityPost;
import com.garbetix.api.PostData.ExistingCustomerCashbackPost;
import com.garbetix.api.PostData.FetchCashbackPost;
import com.garbetix.api.PostData.ForgotPasswordPost;
import com.garbetix.api.PostData.SendSecreteCodePost;
import com.garbetix.api.RestAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity state lives in fields because network callbacks, click handlers and text watchers run
 * at different times and share the same values. The callbacks write the settings and customer data
 * that the watchers read.
 */
public class ExistingCustomer extends AppCompatActivity {

    private TextView checkmob_tv, editcashback, editcashbackNewB, sv_error_adjust_tv, sv_error_msg_tv, punchcode_tv;
    /**
     * et_Cashback_in_Wallet shows the wallet balance before the sale and is parsed as the starting
     * balance. et_Cash_back_in_wallet shows the computed balance after it.
     */
    private EditText et_Cashback_in_Wallet, et_Cash_back_adjusted,et_Fresh_Purchase, et_cashback_per, et_cash_back_earned, et_Net_Collectable, et_Cash_back_in_wallet, et_mobile, et_csName, et_Remark;
    private ImageView done_img, back_btn, setting_action_img, editAdjust;
    private CardView cardCheckCv;
    private Dialog dialogload, dialogloadTwo;
    /**
     * Numeric settings start as "0" so the parseInt and parseDouble calls in the watchers succeed
     * before fetchConfiguration answers. Intent extras replace the customer values in initView,
     * and checkNumber replaces the wallet, secret code and id again once the number is verified.
     */
    private String customer_name = "", customer_wallet ="0", customer_secret_code = "", customer_mob = "", minshopingValue = "0", cashbackPercent = "0", customerid = "", cashbackRedemptionvaluePer = "0";
    /**
     * iseditabled tracks whether the discount percent box is in edit mode, and iseditabledB does
     * the same for the earned box. Each one flips together with its button text between Edit and
     * Done. checked comes from the intent and makes the configuration callback verify the number
     * straight away.
     */
    private boolean isnewCustomer = false, iseditabled = false, ismobilechecked = false, checked = false, iseditabledB = false;
    /**
     * These hold the last values written by the calculation methods. The final post sends these
     * for net collectable, earned and wallet after, instead of reparsing the on-screen text, which
     * may carry a currency prefix.
     */
    private double cashbackAmt = 0.0, netCollactable = 0.0, cashbackinwallet = 0.0;
    private FloatingActionButton option_fab;
    private LinearLayout setting_action;
    /**
     * Scheme settings copied from the fetchConfiguration response and compared against literals
     * such as "true", "full", "immediate" and "perticularDate". The date strings are parsed with
     * Constant.stringtoDate, the same call used on today's dd-MM-yyyy string.
     */
    private String anyspecificperiod = "", anyspecificperiodfromDate = "", anyspecificperiodtoDate = "", againcashback = "", againcashbackpercent = "", cashbackRedemptionvalue = "", redemptionperiodtype = "", redemptionperiodDate = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, since every findViewById there looks it up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_existing_customer);
        initView();
    }

    private void initView() {
        // Each extra is optional; a missing one keeps the field's default, so a plain launch
        // starts with an empty number and a wallet of "0".
        Intent i = getIntent();
        if (i.hasExtra("customer_mob")) {
            customer_mob = i.getStringExtra("customer_mob");
        }
        if (i.hasExtra("customer_id")) {
            customerid = i.getStringExtra("customer_id");
        }
        if (i.hasExtra("customer_name")) {
            customer_name = i.getStringExtra("customer_name");
        }
        if (i.hasExtra("customer_wallet")) {
            customer_wallet = i.getStringExtra("customer_wallet");
        }
        if (i.hasExtra("customer_secret_code")) {
            customer_secret_code = i.getStringExtra("customer_secret_code");
        }
        if (i.hasExtra("checked")) {
            checked = i.getBooleanExtra("checked", false);
        }

        et_mobile = findViewById(R.id.et_mobile);
        sv_error_adjust_tv = findViewById(R.id.sv_error_adjust_tv);
        editAdjust = findViewById(R.id.editAdjust);
        et_Remark = findViewById(R.id.et_Remark);
        et_csName = findViewById(R.id.et_csName);
        back_btn = findViewById(R.id.back_btn);
        editcashback = findViewById(R.id.editcashback);
        cardCheckCv = findViewById(R.id.cardCheckCv);
        editcashbackNewB = findViewById(R.id.editcashbackNewB);
        et_Cashback_in_Wallet = findViewById(R.id.et_Cashback_in_Wallet);
        checkmob_tv = findViewById(R.id.checkmob_tv);
        done_img = findViewById(R.id.done_img);
        et_Cash_back_adjusted = findViewById(R.id.et_Cash_back_adjusted);
        et_Fresh_Purchase = findViewById(R.id.et_Fresh_Purchase);
        et_cashback_per = findViewById(R.id.et_cashback_per);
        sv_error_msg_tv = findViewById(R.id.sv_error_msg_tv);
        et_cash_back_earned = findViewById(R.id.et_cash_back_earned);
        et_Net_Collectable = findViewById(R.id.et_Net_Collectable);
        et_Cash_back_in_wallet = findViewById(R.id.et_Cash_back_in_wallet);
        punchcode_tv = findViewById(R.id.punchcode_tv);
        setting_action = findViewById(R.id.setting_action);
        setting_action_img = findViewById(R.id.setting_action_img);

        // This is set before the earned watcher is attached below, so this initial value triggers
        // no recalculation.
        et_cash_back_earned.setText("0");

        checkmob_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number only shows a popup. Otherwise the partner id stored under USERID
                // and the typed number go to checkNumber, whose callback locks the field and fills
                // in the customer data.
                if (et_mobile.getText().toString().isEmpty()) {
                    Constant.showRighttsideErrorPopup(et_mobile, "Please Enter Mobile Number", ExistingCustomer.this);
                } else {
                    checkNumber(new CheckMobileAvalibilityPost(SharedPreference.getSharedPreferenceString(ExistingCustomer.this, "USERID", ""), et_mobile.getText().toString()));
                }
            }
        });
        editAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlocks the adjusted amount so the user can override the computed value; each
                // keystroke then goes through the adjusted watcher below.
                et_Cash_back_adjusted.setEnabled(true);
            }
        });

        setting_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setting_action_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        punchcode_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date currentTime = Calendar.getInstance().getTime();
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                String todaysdate = format.format(currentTime);
                // Checks run in order. An empty purchase shows a popup, while a purchase below the
                // minimum or an adjusted amount above customer_wallet ends the click with no
                // message; with a minimum of 500, a purchase of 400 requests nothing. A code is
                // requested for the typed mobile number only when the button reads exactly Submit,
                // the text both network callbacks set.
                if (et_Fresh_Purchase.getText().toString().isEmpty()) {
                    Constant.showRighttsideErrorPopup(et_Fresh_Purchase, "Please Enter Fresh Purchase", ExistingCustomer.this);
                } else if (Double.parseDouble(et_Fresh_Purchase.getText().toString()) < Double.parseDouble(minshopingValue)) {
                } else if (Double.parseDouble(et_Cash_back_adjusted.getText().toString()) > Double.parseDouble(customer_wallet)) {
                } else {
                    if (punchcode_tv.getText().equals("Submit")) {
                        send_ws_codeto_customer(new ForgotPasswordPost(et_mobile.getText().toString().trim()));
                    }
                }
            }

        });
        editcashback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing while editing (Done) locks the percent box and shows Edit; pressing
                // while locked unlocks it and shows Done. Both directions refuse an empty percent,
                // so the box cannot be locked or unlocked with nothing in it.
                if (iseditabled) {
                    if (et_cashback_per.getText().toString().isEmpty()) {
                        Constant.showLeftsideErrorPopup(et_cashback_per, "Please Enter Discount%", ExistingCustomer.this);
                    } else {
                        editcashback.setText("Edit");
                        et_cashback_per.setEnabled(false);
                        iseditabled = false;
                    }
                } else {
                    if (et_cashback_per.getText().toString().isEmpty()) {
                        Constant.showLeftsideErrorPopup(et_cashback_per, "Please Enter Discount%", ExistingCustomer.this);
                    } else {
                        editcashback.setText("Done");
                        et_cashback_per.setEnabled(true);
                        iseditabled = true;
                    }
                }
            }
        });
        editcashbackNewB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode first runs changePer, so the percent box is derived back from
                // the earned amount. Through the percent watcher, that recomputes the other
                // totals.
                if (iseditabledB) {
                    if (et_cash_back_earned.getText().toString().isEmpty()) {
                        Constant.showLeftsideErrorPopup(et_cash_back_earned, "Please Enter Discount Earned", ExistingCustomer.this);
                    } else {
                        changePer();
                        editcashbackNewB.setText("Edit");
                        et_cash_back_earned.setEnabled(false);
                        iseditabledB = false;
                    }
                } else {
                    // Entering edit mode needs three things: a purchase value, a hidden
                    // minimum-shopping error and a non-empty earned amount. The error label's
                    // visibility, set by the purchase watcher, serves as the validity flag.
                    if (et_Fresh_Purchase.getText().toString().isEmpty()) {
                        Constant.showLeftsideErrorPopup(et_Fresh_Purchase, "Please Enter Shopping Value First", ExistingCustomer.this);
                    } else if (sv_error_msg_tv.getVisibility() == View.VISIBLE) {
                        Constant.showLeftsideErrorPopup(et_Fresh_Purchase, "Please Enter Valid Shopping Value First", ExistingCustomer.this);

                    } else if (et_cash_back_earned.getText().toString().isEmpty()) {
                        Constant.showLeftsideErrorPopup(et_cash_back_earned, "Please Enter Discount Value", ExistingCustomer.this);
                    } else {
                        editcashbackNewB.setText("Done");
                        et_cash_back_earned.setEnabled(true);
                        iseditabledB = true;
                    }
                }
            }
        });

        et_cash_back_earned.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no purchase value there is nothing to compare against, so any earned amount
                // is accepted for now.
                if (et_Fresh_Purchase.getText().toString().isEmpty()) {

                } else {
                    double freshpurchase = Double.parseDouble(et_Fresh_Purchase.getText().toString());
                    // Caps the earned amount at the purchase value: with a purchase of 200, typing
                    // 250 resets the box to 0. That reset fires this watcher again with 0, which
                    // passes for a non-negative purchase, so it does not repeat.
                    if (s.toString().equals("")) {

                    } else if (freshpurchase < Double.parseDouble(s.toString())) {
                        et_cash_back_earned.setText("0");
                        Constant.showLeftsideErrorPopup(et_cash_back_earned, "Discount value must be equal or less than fresh purchase value", ExistingCustomer.this);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_Fresh_Purchase.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is parsed with parseInt, so minshopingValue must hold a whole number;
                // fetchConfiguration turns an empty setting into "0".
                int min_shopping_value = Integer.parseInt(minshopingValue);
                // The first pass only handles the minimum. Below it, the earned and adjusted boxes
                // lock and the error label shows; at or above it, the adjusted box unlocks. With a
                // minimum of 500, typing 5 and then 50 shows the error, and it disappears at 500.
                if(s.toString().equals("")){
                    sv_error_msg_tv.setVisibility(View.GONE);

                }else{
                    if(Double.parseDouble(s.toString())<Double.parseDouble(minshopingValue)){
                        // Dropping below the minimum also ends earned edit mode, so the button
                        // text and iseditabledB stay in step with the locked box.
                        editcashbackNewB.setText("Edit");
                        iseditabledB = false;
                        et_cash_back_earned.setEnabled(false);
                        et_Cash_back_adjusted.setEnabled(false);
                        sv_error_msg_tv.setVisibility(View.VISIBLE);
                        sv_error_msg_tv.setText("Minimum Shopping value must be greater than or equal to \u20B9"+minshopingValue);
                    }else {
                        et_Cash_back_adjusted.setEnabled(true);
                        sv_error_msg_tv.setVisibility(View.GONE);
                    }

                }
                // The second pass computes the totals. All four non-empty branches make the same
                // calculateAmtCashBackValue call with the stored percent and then return. So the
                // reset at the end is reached only for an empty box while the minimum is zero;
                // with a non-zero minimum, an empty box returns early and afterTextChanged does
                // the clearing.
                if (min_shopping_value == 0) {
                    // With no minimum the error label is hidden again, whatever the first pass
                    // decided.
                    sv_error_msg_tv.setVisibility(View.GONE);
                    if(s.toString().equals("")){

                    }else{
                        if (cashbackRedemptionvalue.equals("full")) {
                            if(s.toString().equals("")){

                            }else{
                                calculateAmtCashBackValue(Double.parseDouble( s.toString()), Double.parseDouble(cashbackPercent));
                                return;
                            }

                        } else {
                            sv_error_msg_tv.setVisibility(View.GONE);
                            if(s.toString().equals("")){

                            }else{
                                calculateAmtCashBackValue(Double.parseDouble( s.toString()), Double.parseDouble(cashbackPercent));
                                return;
                            }

                        }
                    }
                } else {
                    if(s.toString().equals("")){
                        return;
                    }else {
                        if (cashbackRedemptionvalue.equals("full")) {
                            if(s.toString().equals("")){

                            }else {
                                calculateAmtCashBackValue(Double.parseDouble( s.toString()), Double.parseDouble(cashbackPercent));
                                return;
                            }

                        } else {
                            if(s.toString().equals("")){

                            }else {
                                calculateAmtCashBackValue(Double.parseDouble( s.toString()), Double.parseDouble(cashbackPercent));
                                return;
                            }
                        }
                    }

                }
                // Nothing was calculated: reset the derived amounts
                et_cash_back_earned.setText("0");
                et_Net_Collectable.setText("");
                et_Cash_back_in_wallet.setText("");
                // Zeroing the adjusted box fires its watcher, which does nothing further here
                // because the purchase is empty and the minimum is zero.
                et_Cash_back_adjusted.setText("0");
                et_Net_Collectable.setText("0");
                et_cash_back_earned.setText("0");
                et_Cash_back_in_wallet.setText("0");


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the totals whenever the purchase box is emptied. This covers the
                // non-zero-minimum case, where onTextChanged returned before its own reset.
                if (et_Fresh_Purchase.getText().toString().equals("")) {
                    et_Cash_back_adjusted.setText("0");
                    et_Net_Collectable.setText("0");
                    et_cash_back_earned.setText("0");
                    et_Cash_back_in_wallet.setText("0");
                }
            }
        });

        et_Cash_back_adjusted.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int min_shopping_value = Integer.parseInt(minshopingValue);

                // customer_wallet is the balance from the intent or from checkNumber rather than
                // the wallet box, though both are set together in those places.
                double customer_wallet_value = Double.parseDouble(customer_wallet);
                if (et_Fresh_Purchase.getText().toString().equals("")) {

                } else {
                    // An adjusted amount above the wallet shows the error and zeros the derived
                    // totals. For a wallet of 150, typing 200 shows it and typing 150 hides it.
                    // Nothing is checked until a purchase value exists.
                    if (!s.toString().equals("") && Double.parseDouble( s.toString()) > Double.parseDouble(customer_wallet)) {
                        sv_error_adjust_tv.setVisibility(View.VISIBLE);
                        sv_error_adjust_tv.setText("Wallet Amount is too low!");
                        et_Net_Collectable.setText("0");
                        et_cash_back_earned.setText("0");
                        et_Cash_back_in_wallet.setText("0");
                    } else {
                        sv_error_adjust_tv.setVisibility(View.GONE);
                    }
                }
                // A typed adjusted amount recomputes net collectable and wallet after only when
                // the minimum is non-zero; with a zero minimum, those boxes keep their last
                // values. calculateAmtCashBackValue also sets this box, so this path runs in the
                // middle of that method too, before the method overwrites the same totals.
                if (min_shopping_value != 0) {
                    if (et_Fresh_Purchase.getText().toString().equals("")) {

                    } else {
                        if (s.toString().equals("")) {

                        } else {
                            calculateAdjustedAmount(Double.parseDouble( s.toString()));
                        }

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box zeros the derived totals but leaves the customer data and the
                // purchase alone.
                if (et_Cash_back_adjusted.getText().toString().equals("")) {
                    et_Net_Collectable.setText("0");
                    et_cash_back_earned.setText("0");
                    et_Cash_back_in_wallet.setText("0");
                }
            }
        });

        et_cashback_per.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int min_shopping_value = Integer.parseInt(minshopingValue);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_cashback_per.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A percent above 100 is refused and the box is cleared; the clear re-enters this
                // watcher with empty text, which the isEmpty check skips. A valid value becomes
                // cashbackPercent and, with a purchase present, recomputes everything. After
                // changePer writes 7.5 for a purchase of 1000 and earned 75, this recalculates
                // earned as 1000 times 7.5 / 100 = 75.0.
                if (!et_cashback_per.getText().toString().isEmpty()) {
                    try {
                        if (Double.parseDouble( et_cashback_per.getText().toString().trim()) > 100) {
                            Constant.showRighttsideErrorPopup(et_cashback_per, "Please enter value in 100% range ", ExistingCustomer.this);
                            et_cashback_per.setText("");

                        } else {
                            cashbackPercent=s.toString();
                            if(!et_Fresh_Purchase.getText().toString().isEmpty()){
                                calculateAmtCashBackValue(Double.parseDouble( et_Fresh_Purchase.getText().toString()), Double.parseDouble( cashbackPercent));
                            }
                        }
                    } catch (Exception e) {
                        // Text that is not a number, such as a lone decimal point, is only logged
                        // and leaves cashbackPercent unchanged.
                        e.printStackTrace();
                    }
                }

            }
        });

        editcashback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fetchConfiguration can reset iseditabled to false while hiding this button, so
                // after such a reset a press starts from the locked state.
                if (iseditabled) {
                    if (et_cashback_per.getText().toString().isEmpty()) {
                        Constant.showLeftsideErrorPopup(et_cashback_per, "Please Enter Discount%", ExistingCustomer.this);
                    } else {
                        editcashback.setText("Edit");
                        et_cashback_per.setEnabled(false);
                        iseditabled = false;
                    }
                } else {
                    if (et_cashback_per.getText().toString().isEmpty()) {
                        Constant.showLeftsideErrorPopup(et_cashback_per, "Please Enter Discount%", ExistingCustomer.this);
                    } else {
                        editcashback.setText("Done");
                        et_cashback_per.setEnabled(true);
                        iseditabled = true;
                    }
                }
            }
        });

        // These three boxes have no text watchers, so filling them triggers no calculation.
        // et_Cashback_in_Wallet must still hold a number, because calculateAmtCashBackValue parses
        // it as the starting balance.
        et_mobile.setText(customer_mob);
        et_csName.setText(customer_name);
        et_Cashback_in_Wallet.setText(customer_wallet);

        // Issued last, after the views and listeners exist, because the response handler writes
        // into the percent box, the buttons and the mobile field, and may start checkNumber.
        fetchConfiguration(new FetchCashbackPost(SharedPreference.getSharedPreferenceString(ExistingCustomer.this, "USERID", "")));


    }

    /**
     * Called by the purchase and percent watchers. Earned is fresh times percentage / 100 when the
     * purchase meets the minimum, else 0. Net collectable is purchase minus adjusted, and wallet
     * after is wallet minus adjusted plus earned, while adjusted itself depends on the redemption
     * timing. Results go to the boxes and to cashbackAmt, netCollactable and cashbackinwallet;
     * setting the adjusted and earned boxes fires their watchers along the way.
     */
    private void calculateAmtCashBackValue(double fresh_value_enter, Double percentage) {
        try {
            // The minimum is parsed as an int and compared with the double purchase, so a purchase
            // equal to the minimum qualifies.
            int minshopingvalue = Integer.parseInt(minshopingValue);
            // This is the share of the purchase the wallet may cover under percentage redemption;
            // for a purchase of 1000 at 10, it is 100.
            double amountOfPercentage = (fresh_value_enter * Double.parseDouble(cashbackRedemptionvaluePer)) / 100;
            double CustomerWalletcashback = Double.parseDouble(et_Cashback_in_Wallet.getText().toString());

            // Immediate redemption takes the smaller of that share and the wallet as adjusted.
            // Take wallet 80, purchase 1000, share 10, percent 5 and minimum 500. The share of 100
            // exceeds 80, so adjusted is 80, earned is 50, net is 920 and wallet after is 80 minus
            // 80 plus 50 = 50.
            if (redemptionperiodtype.equals("immediate")) {
                if (amountOfPercentage > CustomerWalletcashback) {
                    et_Cash_back_adjusted.setText(CustomerWalletcashback + "");
                } else {
                    et_Cash_back_adjusted.setText(amountOfPercentage + "");
                }
                if (fresh_value_enter >= minshopingvalue) {
                    double amountOfFresh = (fresh_value_enter * percentage) / 100;
                    cashbackAmt = amountOfFresh;
                    et_cash_back_earned.setText(cashbackAmt + "");

                } else {
                    cashbackAmt = 0;
                    et_cash_back_earned.setText("0");
                }
                // Full redemption overrides the share and can spend up to the whole bill. A wallet
                // of 1200 against a purchase of 1000 gives adjusted 1000 and net 0, while a wallet
                // of 80 gives adjusted 80.
                if (cashbackRedemptionvalue.equals("full")) {
                    if (CustomerWalletcashback > fresh_value_enter) {
                        et_Cash_back_adjusted.setText(fresh_value_enter + "");


                    } else {
                        et_Cash_back_adjusted.setText(CustomerWalletcashback + "");

                    }
                }

                // Net collectable is read back from the adjusted box instead of a local, so it
                // reflects whichever rule wrote that box last.
                netCollactable = Double.parseDouble(et_Fresh_Purchase.getText().toString()) - Double.parseDouble(et_Cash_back_adjusted.getText().toString());
                // The displayed text carries the R.string.rupes prefix and is not parsed again;
                // the numeric field is what gets posted.
                et_Net_Collectable.setText(getString(R.string.rupes) + " " + netCollactable);

                cashbackinwallet = Double.parseDouble(et_Cashback_in_Wallet.getText().toString()) - Double.parseDouble(et_Cash_back_adjusted.getText().toString()) + cashbackAmt;
                et_Cash_back_in_wallet.setText(getString(R.string.rupes) + " " + cashbackinwallet);
            } else {
                // Deferred redemption: earned follows the same minimum rule as the immediate case.
                if (fresh_value_enter >= minshopingvalue) {
                    double amountOfFresh = (fresh_value_enter * percentage) / 100;
                    cashbackAmt = amountOfFresh;
                    et_cash_back_earned.setText(cashbackAmt + "");

                } else {
                    cashbackAmt = 0;
                    et_cash_back_earned.setText("0");
                }


                Date currentTime = Calendar.getInstance().getTime();
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                String todaysdate = format.format(currentTime);
                Date redemptionperiodDate_in = Constant.stringtoDate(redemptionperiodDate);
                Date todaysdate_in = Constant.stringtoDate(todaysdate);
                // The wallet covers the bill only when today is strictly after the redemption date
                // and the type is full, using the same smaller-of rule. On or before that date,
                // adjusted is 0. After the date with a non-full type, this branch leaves the
                // adjusted box as it was.
                if (todaysdate_in.after(redemptionperiodDate_in)) {
                    if (cashbackRedemptionvalue.equals("full")) {
                        if (CustomerWalletcashback > fresh_value_enter) {
                            et_Cash_back_adjusted.setText(fresh_value_enter + "");


                        } else {
                            et_Cash_back_adjusted.setText(CustomerWalletcashback + "");

                        }

                    }

                } else {
                    // On or before the redemption date nothing is taken from the wallet, so net
                    // collectable equals the purchase.
                    et_Cash_back_adjusted.setText("0");

                }
                netCollactable = Double.parseDouble(et_Fresh_Purchase.getText().toString()) - Double.parseDouble(et_Cash_back_adjusted.getText().toString());
                et_Net_Collectable.setText(getString(R.string.rupes) + " " + netCollactable);
                // Wallet after is wallet minus adjusted plus earned; with adjusted 0 and earned
                // 50, a wallet of 80 becomes 130.
                if (!et_Cash_back_adjusted.getText().toString().equals("0")) {
                    cashbackinwallet = Double.parseDouble(et_Cashback_in_Wallet.getText().toString()) - Double.parseDouble(et_Cash_back_adjusted.getText().toString()) + cashbackAmt;
                    et_Cash_back_in_wallet.setText(getString(R.string.rupes) + " " + cashbackinwallet);
                } else {
                    cashbackinwallet = Double.parseDouble(et_Cashback_in_Wallet.getText().toString()) - Double.parseDouble(et_Cash_back_adjusted.getText().toString()) + cashbackAmt;
                    et_Cash_back_in_wallet.setText(getString(R.string.rupes) + " " + cashbackinwallet);
                }
            }

        } catch (Exception e) {
            // Any parse or date failure, such as a non-numeric wallet box, zeros all four totals
            // instead of leaving them partly updated.
            e.printStackTrace();
            et_Cash_back_adjusted.setText("0");
            et_Net_Collectable.setText("0");
            et_cash_back_earned.setText("0");
            et_Cash_back_in_wallet.setText("0");
        }
    }

    /**
     * Recomputes net collectable and wallet after for a hand-typed adjusted amount. It does not
     * add the earned amount to the wallet, and it writes plain numbers with no currency prefix:
     * purchase 1000, adjusted 50 and wallet 80 give net 950.0 and wallet after 30.0. An amount
     * above customer_wallet changes nothing here, since the watcher has already zeroed the totals.
     */
    private void calculateAdjustedAmount(double entering_value) {

        if (entering_value <= Double.parseDouble(customer_wallet)) {
            double netCollectable_a = Double.parseDouble(et_Fresh_Purchase.getText().toString()) - entering_value;
            et_Net_Collectable.setText(netCollectable_a + "");
            netCollactable = netCollectable_a;
            double cashbackinwallet_a = Double.parseDouble(customer_wallet) - entering_value;
            et_Cash_back_in_wallet.setText(cashbackinwallet_a + "");
            cashbackinwallet = cashbackinwallet_a;
        }

    }

    /**
     * Derives the percent from the earned amount by dividing earned by one hundredth of the
     * purchase, so purchase 1000 and earned 75 give 75 / 10 = 7.5. Writing the percent box fires
     * its watcher, which stores the value and recomputes the totals. The earned edit button
     * required a purchase value before it unlocked the earned box.
     */
    private void changePer() {
        double percPerEnterVal = Double.parseDouble(et_Fresh_Purchase.getText().toString()) / 100;
        double discountper = Double.parseDouble(et_cash_back_earned.getText().toString()) / percPerEnterVal;
        et_cashback_per.setText(discountper + "");
        cashbackPercent=discountper + "";
    }


    /**
     * Shows the non-cancelable loading dialog used by fetchConfiguration and the posting calls.
     * Each call stores a new dialog in dialogload, which the callbacks dismiss in both their
     * response and failure paths.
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
        ShimmerFrameLayout shimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        shimmerViewContainer.startShimmer();
        dialogload.show();
        // Sizes the window to full width and content height once it is shown.
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A second loading dialog, kept in its own field for checkNumber and send_ws_codeto_customer,
     * so their callbacks dismiss their own dialog and not the one held in dialogload.
     */
    public void shemerTwoProgress(Context context) {
        dialogloadTwo = new Dialog(context);
        dialogloadTwo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogloadTwo.setCancelable(false);
        dialogloadTwo.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogloadTwo.setContentView(view);
        dialogloadTwo.setCancelable(false);
        ShimmerFrameLayout shimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        shimmerViewContainer.startShimmer();
        dialogloadTwo.show();
        dialogloadTwo.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Loads the partner's scheme settings and applies them to the percent box, the edit buttons
     * and the Submit button. In the response, an error value of "1" is the success path. The
     * loading dialog is dismissed first, so an exception later in the block does not leave it on
     * screen.
     */
    private void fetchConfiguration(FetchCashbackPost fetchCashbackPost) {
        shemerProgress(ExistingCustomer.this);
        RestAdapter.createAPI().fetch_scheme_setting(fetchCashbackPost).enqueue(new Callback<FetchCashbackRespo>() {
            @Override
            public void onResponse(Call<FetchCashbackRespo> call, Response<FetchCashbackRespo> response) {
                FetchCashbackRespo signupRespo = response.body();
                Constant.LogCat(new Gson().toJson(signupRespo));
                if (signupRespo != null && signupRespo.getError() != null) {
                    if (signupRespo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            // An empty minimum becomes "0" so the later parseInt calls succeed.
                            if (signupRespo.getSchmeSetting().getMinShoppingValue().equals("")) {
                                minshopingValue = "0";
                            }else{
                                minshopingValue = signupRespo.getSchmeSetting().getMinShoppingValue();
                            }

                            anyspecificperiod=signupRespo.getSchmeSetting().getAnyPeriodCashbackGivenType();
                            anyspecificperiodfromDate=signupRespo.getSchmeSetting().getAnyPeriodCashbackGivenDateFrom();
                            anyspecificperiodtoDate=signupRespo.getSchmeSetting().getAnyPeriodCashbackGivenDateTo();
                            againcashback=signupRespo.getSchmeSetting().getDoWantChain();
                            againcashbackpercent= signupRespo.getSchmeSetting().getWhatCashbackonnext();
                            cashbackRedemptionvalue=signupRespo.getSchmeSetting().getRedeemptionValueType();
                            cashbackRedemptionvaluePer=signupRespo.getSchmeSetting().getRedeemptionValuePer();
                            redemptionperiodtype=signupRespo.getSchmeSetting().getWhenRedeemCashback();
                            redemptionperiodDate=signupRespo.getSchmeSetting().getRedeemCashbackDate();

                            Date currentTime = Calendar.getInstance().getTime();
                            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                            String todaysdate = format.format(currentTime);
                            // With a specific period, againcashbackpercent applies only when
                            // againcashback is "true" and today falls between the from and to
                            // dates, both ends included, compared as parsed dates. A period that
                            // ended yesterday or starts tomorrow gives a percent of 0 and hides
                            // both edit buttons.
                            if(anyspecificperiod.equals("true")){
                                Date anyspeciPeFrom = Constant.stringtoDate(anyspecificperiodfromDate);
                                Date anyspecificPerTo = Constant.stringtoDate(anyspecificperiodtoDate);
                                if(againcashback.equals("true")){
                                    if(anyspeciPeFrom.equals(Constant.stringtoDate(todaysdate))||anyspeciPeFrom.before(Constant.stringtoDate(todaysdate))){
                                        if(anyspecificPerTo.equals(Constant.stringtoDate(todaysdate))||anyspecificPerTo.after(Constant.stringtoDate(todaysdate))){
                                            // Setting the percent box fires its watcher, which
                                            // stores cashbackPercent and recomputes the totals if
                                            // a purchase is already entered.
                                            et_cashback_per.setText(againcashbackpercent);
                                            cashbackPercent=againcashbackpercent;
                                            editcashbackNewB.setVisibility(View.VISIBLE);
                                            editcashback.setVisibility(View.VISIBLE);
                                        }else {
                                            et_cashback_per.setText("0");
                                            cashbackPercent="0";
                                            editcashbackNewB.setVisibility(View.GONE);
                                            editcashback.setVisibility(View.GONE);
                                        }

                                    }else {
                                        et_cashback_per.setText("0");
                                        cashbackPercent="0";
                                        editcashbackNewB.setVisibility(View.GONE);
                                        editcashback.setVisibility(View.GONE);
                                    }
                                }else {
                                    et_cashback_per.setText("0");
                                    cashbackPercent="0";
                                    editcashbackNewB.setVisibility(View.GONE);
                                    editcashback.setVisibility(View.GONE);

                                }


                            }else if(againcashback.equals("true")){
                                // Without a specific period, the percent applies whenever
                                // againcashback is "true".
                                et_cashback_per.setText(againcashbackpercent);
                                cashbackPercent=againcashbackpercent;
                                editcashbackNewB.setVisibility(View.VISIBLE);
                                editcashback.setVisibility(View.VISIBLE);
                                Log.d("PERIOD", "elsif");
                            }else{
                                et_cashback_per.setText("0");
                                cashbackPercent="0";
                                editcashbackNewB.setVisibility(View.GONE);
                                editcashback.setVisibility(View.GONE);
                                Log.d("PERIOD", "else");
                            }
                            // Whichever redemption timing applies, the button reads Submit
                            // afterwards, which is the text the punch click handler requires.
                            if(redemptionperiodtype.equals("perticularDate")){
                                Date redemptionperiodDate_in = Constant.stringtoDate(redemptionperiodDate);
                                Date todaysdate_in = Constant.stringtoDate(todaysdate);
                                if(redemptionperiodDate_in.before(todaysdate_in)){

                                    punchcode_tv.setText("Submit");


                                }else {
                                    punchcode_tv.setText("Submit");


                                }

                            }else {
                                punchcode_tv.setText("Submit");

                            }
                            // Any vendor status other than "7" forces the percent box to 0, which
                            // through its watcher also sets cashbackPercent to "0", and hides both
                            // edit buttons. Status "7" keeps the outcome chosen above.
                            if (SharedprefKeys.VENDOR_STATUS.equals("4")) {
                                iseditabled = false;
                                et_cashback_per.setText("0");
                                editcashbackNewB.setVisibility(View.GONE);
                                editcashback.setVisibility(View.GONE);
                            } else if (SharedprefKeys.VENDOR_STATUS.equals("5")) {
                                iseditabled = false;
                                et_cashback_per.setText("0");
                                editcashbackNewB.setVisibility(View.GONE);
                                editcashback.setVisibility(View.GONE);
                            } else if (SharedprefKeys.VENDOR_STATUS.equals("6")) {
                                iseditabled = false;
                                et_cashback_per.setText("0");
                                editcashbackNewB.setVisibility(View.GONE);
                                editcashback.setVisibility(View.GONE);
                            } else if (SharedprefKeys.VENDOR_STATUS.equals("7")) {
                            } else {
                                iseditabled = false;
                                et_cashback_per.setText("0");
                                editcashbackNewB.setVisibility(View.GONE);
                                editcashback.setVisibility(View.GONE);
                            }
                            // A number the caller already verified is locked and rechecked at
                            // once, which loads the current wallet, secret code and id. The call
                            // comes after the settings above are stored, so the checkNumber
                            // callback can read them.
                            if (checked) {
                                done_img.setVisibility(View.VISIBLE);
                                checkmob_tv.setVisibility(View.GONE);
                                et_mobile.setEnabled(false);
                                ismobilechecked = true;
                                checkNumber(new CheckMobileAvalibilityPost(SharedPreference.getSharedPreferenceString(ExistingCustomer.this, "USERID", ""), customer_mob));
                            } else {
                                et_mobile.setEnabled(true);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-success answer only closes the loading dialog, leaving the
                        // settings at their defaults.
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                    }
                } else {
                    // A missing body or a missing error field shows a message whose button closes
                    // the screen (code "1").
                    confirmdialog("Something went wrong, please try again later", "1");

                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<FetchCashbackRespo> call, Throwable t) {
                // A transport failure only closes the loading dialog, with no message, and the
                // defaults stay in place.
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Verifies the customer's mobile number for this partner and loads the name, wallet, secret
     * code and id into the screen and fields. Success is again an error value of "1". The wallet
     * stored in customer_wallet here is what the adjusted watcher and the Submit check compare
     * against.
     */
    private void checkNumber(CheckMobileAvalibilityPost checkMobileAvalibilityPost) {
        shemerTwoProgress(ExistingCustomer.this);
        RestAdapter.createAPI().customer_check_bypartner(checkMobileAvalibilityPost).enqueue(new Callback<CheckMobileAvalibilityRespo>() {
            @Override
            public void onResponse(Call<CheckMobileAvalibilityRespo> call, Response<CheckMobileAvalibilityRespo> response) {
                CheckMobileAvalibilityRespo signupRespo = response.body();
                Constant.LogCat(new Gson().toJson(signupRespo));
                if (signupRespo != null && signupRespo.getError() != null) {
                    if (signupRespo.getError().equals("1")) {
                        try {
                            if (dialogloadTwo != null) {
                                dialogloadTwo.dismiss();
                            }
                            // At partner level "13", a customer with fewer than 5 recorded
                            // shoppings is refused with a dialog that closes the screen, so a
                            // total of 4 is refused and 5 passes. The total is parsed as an int,
                            // and a parse failure lands in the catch below.
                            if (signupRespo.getPartner_level().equals("13")) {
                                int total_shopping = Integer.parseInt(signupRespo.getCustomer_total_shopping());
                                if (total_shopping < 5) {
                                    confirmdialog("You are not a premium customer", "1");
                                } else {
                                    isnewCustomer = false;
                                    checkmob_tv.setVisibility(View.GONE);
                                    done_img.setVisibility(View.VISIBLE);
                                    et_mobile.setEnabled(false);
                                    et_csName.setText(signupRespo.getCustomerName());
                                    et_Cashback_in_Wallet.setText(signupRespo.getCustomerWallet());
                                    // Updating customer_wallet together with the wallet box keeps
                                    // the two balances the watchers read in agreement.
                                    customer_wallet = signupRespo.getCustomerWallet();
                                    customer_secret_code = signupRespo.getCustomerSecretCode();
                                    customerid = signupRespo.getCustomer_id();
                                    ismobilechecked = true;
                                    cardCheckCv.setVisibility(View.VISIBLE);

                                    if(redemptionperiodtype.equals("immediate")){
                                        if(cashbackRedemptionvalue.equals("full")){
                                        }
                                    }else {
                                        Date currentTime = Calendar.getInstance().getTime();
                                        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                                        String todaysdate = format.format(currentTime);
                                        Date redemptionperiodDate_in = Constant.stringtoDate(redemptionperiodDate);
                                        Date todaysdate_in = Constant.stringtoDate(todaysdate);
                                        if (redemptionperiodDate_in.before(todaysdate_in)) {
                                            if(!cashbackRedemptionvalue.equals("full")) {
                                                double fromWalletcashback = Double.parseDouble(et_Fresh_Purchase.getText().toString()) / 100;
                                                Double.parseDouble(cashbackRedemptionvaluePer);
                                            }

                                        }

                                    }
                                    // Submit is offered only when the wallet just loaded is above
                                    // zero; an empty wallet shows a dialog that closes the screen
                                    // and hides the button.
                                    if(Double.parseDouble(et_Cashback_in_Wallet.getText().toString())>0){
                                        punchcode_tv.setText("Submit");
                                        punchcode_tv.setVisibility(View.VISIBLE);
                                    }else{
                                        confirmdialog("There is no money in this customer's wallet", "1");
                                        punchcode_tv.setVisibility(View.GONE);
                                        punchcode_tv.setText("sdfsdj");
                                    }

                                }
                            } else {
                                // Other partner levels skip the shopping-count gate and otherwise
                                // get the same handling as the accepted path above.
                                isnewCustomer = false;
                                checkmob_tv.setVisibility(View.GONE);
                                done_img.setVisibility(View.VISIBLE);
                                et_mobile.setEnabled(false);
                                et_csName.setText(signupRespo.getCustomerName());
                                et_Cashback_in_Wallet.setText(signupRespo.getCustomerWallet());
                                customer_wallet = signupRespo.getCustomerWallet();
                                customer_secret_code = signupRespo.getCustomerSecretCode();
                                customerid = signupRespo.getCustomer_id();
                                ismobilechecked = true;
                                cardCheckCv.setVisibility(View.VISIBLE);

                                if(redemptionperiodtype.equals("immediate")){
                                    if(cashbackRedemptionvalue.equals("full")){

                                    }
                                }else {
                                    Date currentTime = Calendar.getInstance().getTime();
                                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                                    String todaysdate = format.format(currentTime);
                                    Date redemptionperiodDate_in = Constant.stringtoDate(redemptionperiodDate);
                                    Date todaysdate_in = Constant.stringtoDate(todaysdate);
                                    if (redemptionperiodDate_in.before(todaysdate_in)) {
                                        if(!cashbackRedemptionvalue.equals("full")) {
                                            double fromWalletcashback = Double.parseDouble(et_Fresh_Purchase.getText().toString()) / 100;
                                            Double.parseDouble(cashbackRedemptionvaluePer);
                                        }

                                    }

                                }
                                if(Double.parseDouble(et_Cashback_in_Wallet.getText().toString())>0){
                                    punchcode_tv.setText("Submit");
                                    punchcode_tv.setVisibility(View.VISIBLE);
                                }else{
                                    confirmdialog("There is no money in this customer's wallet", "1");
                                    punchcode_tv.setVisibility(View.GONE);
                                    punchcode_tv.setText("sdfsdj");
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A refusal hides the customer card and shows the server's message with
                        // code "0", so the screen stays open for another number.
                        if (dialogloadTwo != null) {
                            dialogloadTwo.dismiss();
                        }
                        cardCheckCv.setVisibility(View.GONE);
                        if (signupRespo.getErrorMsg() != null) {
                            confirmdialog(signupRespo.getErrorMsg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogloadTwo != null) {
                        dialogloadTwo.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckMobileAvalibilityRespo> call, Throwable t) {
                if (dialogloadTwo != null) {
                    dialogloadTwo.dismiss();
                }
            }
        });
    }

    /**
     * Posts the completed sale. The dialog shown on success uses code "11", so pressing its button
     * closes the screen; a server refusal uses "0" and keeps the screen open for another attempt.
     */
    private void putcashbackexestingCustomer(ExistingCustomerCashbackPost existingCustomerCashbackPost) {
        shemerProgress(ExistingCustomer.this);
        RestAdapter.createAPI().put_shoppingcustomer_cashback(existingCustomerCashbackPost).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo signupRespo = response.body();
                Constant.LogCat(new Gson().toJson(signupRespo));
                if (signupRespo != null) {
                    if (signupRespo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            if (signupRespo.getErrorMsg() != null) {
                                confirmdialog(signupRespo.getErrorMsg(), "11");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        if (signupRespo.getErrorMsg() != null) {
                            confirmdialog(signupRespo.getErrorMsg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");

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

    /**
     * Requests that the secret code be sent to the typed mobile number; both outcomes show the
     * server message and keep the screen open.
     */
    private void sendsecreatecodetocustomer(SendSecreteCodePost sendSecreteCodePost) {
        shemerProgress(ExistingCustomer.this);
        RestAdapter.createAPI().send_secret_codetocustomerbypartner(sendSecreteCodePost).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo signupRespo = response.body();
                Constant.LogCat(new Gson().toJson(signupRespo));
                if (signupRespo != null && signupRespo.getError() != null) {
                    if (signupRespo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            if (signupRespo.getErrorMsg() != null) {
                                confirmdialog(signupRespo.getErrorMsg(), "0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        if (signupRespo.getErrorMsg() != null) {
                            confirmdialog(signupRespo.getErrorMsg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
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

    /**
     * Asks the server for a code for the given mobile number and, on success, opens the code
     * dialog with the number returned in the response. A non-success answer only closes the
     * loading dialog.
     */
    private void send_ws_codeto_customer(ForgotPasswordPost forgotPasswordPost) {
        shemerTwoProgress(ExistingCustomer.this);
        RestAdapter.createAPI().send_ws_codeto_customer(forgotPasswordPost).enqueue(new Callback<ForgotPasswordOTP>() {
            @Override
            public void onResponse(Call<ForgotPasswordOTP> call, Response<ForgotPasswordOTP> response) {
                ForgotPasswordOTP signupRespo = response.body();
                Constant.LogCat(new Gson().toJson(signupRespo));
                if (signupRespo != null && signupRespo.getError() != null) {
                    if (signupRespo.getError().equals("1")) {
                        try {
                            if (dialogloadTwo != null) {
                                dialogloadTwo.dismiss();
                            }
                            // getOptNumber supplies the expected code as an int, which the dialog
                            // keeps for comparing what the user types.
                            dialogforPunchCode("Please Enter WS Code", signupRespo.getOptNumber());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogloadTwo != null) {
                            dialogloadTwo.dismiss();
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
                    if (dialogloadTwo != null) {
                        dialogloadTwo.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordOTP> call, Throwable t) {
                if (dialogloadTwo != null) {
                    dialogloadTwo.dismiss();
                }
            }
        });
    }

    /**
     * Shows a message with a single button. The dialog is not cancelable, so that button is how
     * the user leaves it. A code of "1" or "11" also finishes the activity, while any other code
     * only closes the dialog.
     */
    private void confirmdialog(String msg, String nullempty) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(false);
        TextView msg_tv = dialogLayout.findViewById(R.id.msg);
        Button btn_submit = dialogLayout.findViewById(R.id.btn_submit);
        msg_tv.setText(msg);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nullempty.equals("1")) {

                    dialog.dismiss();
                    finish();
                } else if (nullempty.equals("11")) {

                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Collects the code for a sale. The dialog is cancelable, which overrides the earlier setting,
     * and a msg of "full" keeps the layout's own text.
     */
    private void dialogforPunchCode(String msg, int otpvalu) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialogforpunchflag, null, false);
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(true);
        TextView msg_tv = dialogLayout.findViewById(R.id.msg);
        TextView resendOtp = dialogLayout.findViewById(R.id.resendOtp);
        if (msg.equals("full")) {

        } else {
            msg_tv.setText(msg);
        }
        resendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Resend closes this dialog and requests a new code, which opens a fresh dialog
                // holding the new expected value.
                send_ws_codeto_customer(new ForgotPasswordPost(et_mobile.getText().toString().trim()));
            }
        });
        Button btn_submit = dialogLayout.findViewById(R.id.btn_submit);

        EditText et_punchcode = dialogLayout.findViewById(R.id.et_punchcode);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (et_punchcode.getText().toString().isEmpty()) {
                    Constant.showErrorPopup(et_punchcode, "Please Enter WS Code", ExistingCustomer.this);
                } else {
                    // The typed text must equal the decimal form of otpvalu exactly: for 4821,
                    // "4821" matches while "04821" or " 4821" do not.
                    if (et_punchcode.getText().toString().equals(otpvalu+"")) {


                        dialog.dismiss();

                        // The adjusted amount and percent come from the boxes. Net collectable,
                        // earned and wallet after come from the fields the calculation methods
                        // wrote last.
                        putcashbackexestingCustomer(new ExistingCustomerCashbackPost(SharedPreference.getSharedPreferenceString(ExistingCustomer.this, "USERID", ""), et_mobile.getText().toString(), customerid, et_Fresh_Purchase.getText().toString(), et_Cash_back_adjusted.getText().toString(), String.valueOf(netCollactable), et_cashback_per.getText().toString(), String.valueOf(cashbackAmt), String.valueOf(cashbackinwallet), customer_secret_code, et_Remark.getText().toString()));
                    } else {
                        Constant.showErrorPopup(et_punchcode, "WS Code does not match try again", ExistingCustomer.this);
                    }
                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Offers two ways to proceed once a mobile number is present. The first opens the code dialog
     * with the layout's text when customer_wallet is not the string "0", and otherwise explains
     * that the wallet is empty. The third requests the secret code for the number.
     */
    private void dialogforOtherOption(String msg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.dialogfor_otheroption, null, false);
        dialog.setContentView(dialogLayout);
        dialog.setCancelable(true);
        TextView optnOne = dialogLayout.findViewById(R.id.optnOne_tv);
        TextView optnThree = dialogLayout.findViewById(R.id.optnThree_tv);
        optnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_mobile.getText().toString().isEmpty()) {
                    dialog.dismiss();
                    Constant.showErrorPopup(et_mobile, "Please Enter Customer Mobile Number", ExistingCustomer.this);
                } else {
                    dialog.dismiss();
                    if(!customer_wallet.equals("0")) {
                        dialogforPunchCode("full", 0);
                    }else {
                        confirmdialog("Wallet of the customer has been fully redeemed. There is no amount remaining in the wallet.", "0");

                    }
                }
                dialog.dismiss();
            }
        });
        optnThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_mobile.getText().toString().isEmpty()) {
                    dialog.dismiss();
                    Constant.showErrorPopup(et_mobile, "Please Enter Customer Mobile Number", ExistingCustomer.this);
                } else {
                    dialog.dismiss();
                    sendsecreatecodetocustomer(new SendSecreteCodePost(SharedPreference.getSharedPreferenceString(ExistingCustomer.this, "USERID", ""), et_mobile.getText().toString()));
                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posts a cash-in-hand entry with the same dialogs and codes as putcashbackexestingCustomer.
     * Success uses "11" and closes the screen on confirm, a refusal uses "0", and a missing body
     * or error field uses "1".
     */
    private void putcashbackCashinHandCustomer(CashInhandCashBackPost cashinhandCashBackPost) {
        shemerProgress(ExistingCustomer.this);
        RestAdapter.createAPI().put_customer_cashinhand(cashinhandCashBackPost).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo signupRespo = response.body();
                Constant.LogCat(new Gson().toJson(signupRespo));
                if (signupRespo != null && signupRespo.getError() != null) {
                    if (signupRespo.getError().equals("1")) {
                        try {
                            if (dialogload != null) {
                                dialogload.dismiss();
                            }
                            if (signupRespo.getErrorMsg() != null) {
                                confirmdialog(signupRespo.getErrorMsg(), "11");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        if (signupRespo.getErrorMsg() != null) {
                            confirmdialog(signupRespo.getErrorMsg(), "0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later", "1");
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

}
