/*
 * Shows the price breakdown for one package chosen on an earlier screen and takes the user through
 * ordering and paying for it. initView reads the package list, position and pricing extras from
 * the launching intent, binds views and calls one of two calculatorOfCheckout overloads many
 * times; both write the shared subTotal, grandTotal and refearningAmountwithcal fields and refresh
 * the total text and button label. Promo codes return through onActivityResult, referral codes
 * through checkforreferaql, and the add-on and wallet check boxes through listeners, and each of
 * these recomputes totals from the same shared fields. Confirming posts the order: a zero total
 * opens PurchaseStatusActivity directly, otherwise sendUserDetailTOServerdd fetches a checksum and
 * passes the order to the com.paytm.pgsdk classes. The overridden methods at the end report each
 * outcome through partner_checkout_paymentstatusupdate.
 */
package com.garbetix.actviity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.paytm.pgsdk.f_2;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.JSONParser;
import com.garbetix.api.Model.AllPackage;
import com.garbetix.api.Model.CheckOutRespo;
import com.garbetix.api.Model.CheckReferalCodeRespo;
import com.garbetix.api.Model.CheckoutPayStatusRespo;
import com.garbetix.api.PostData.CheckReferalcodePost;
import com.garbetix.api.PostData.CheckoutDataPost;
import com.garbetix.api.PostData.PaymentStatusupdatePost;
import com.garbetix.api.RestAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements f_2, whose methods are the overrides from onTransactionResponse to
 * someUIErrorOccurred. The activity passes itself as the last argument of the h call in
 * onPostExecute. Nearly all state lives in fields shared between initView, the listeners, the
 * network callbacks and the two calculator overloads, so any change to one path must keep those
 * fields consistent for the others.
 */
public class CheckoutActivity extends AppCompatActivity implements f_2 {

    /**
     * Only the entry at position is ever read. The launching intent must therefore supply a list
     * that holds that index, or every get(position) call in this class throws
     * IndexOutOfBoundsException.
     */
    ArrayList<AllPackage> allPackageList = new ArrayList<>();
    TextView title, package_price, description_tv, refund_duration, free_trial, media_amt, package_price_tv, grand_total_price, appliedpromomsg,
            refearning_amt, appliedpromodis;
    CheckBox mediapurchase, userefEarningCB;
    private Dialog dialogload;
    /**
     * Add-on price as a string from MEDIAPURCHASE_PRICE. It is parsed with Double.parseDouble
     * whenever the add-on is selected, so it must hold a number whenever that happens.
     */
    private String mediapurchasePrice = "";
    private int position = 0;
    /**
     * In the add-on overload, subTotal excludes the add-on and grandTotal includes it; in the
     * other overload the two are equal. grandTotal is the amount sent with checkout, used to build
     * the checksum request and placed in the payment map.
     */
    private Double grandTotal = 0.0, subTotal = 0.0;
    private CardView promo_cv, promosuccess_cv, useReferalCV, havereferal_cv;
    TextView applieddiscountAmt;
    private TextView promo_dis, referal_dis, gpromoCode, remove_promo;
    private LinearLayout promo_ll, referal_ll, media_ll, refEarning_ll;

    /**
     * Filled from the PromoCodesActivity result and cleared by remove_promo. Of the three, only
     * appliedpromo_code is sent with the checkout request.
     */
    private String appliedpromo_percent = "", appliedpromo_code = "", appliedpromo_id = "";
    /**
     * Promo discount as a currency amount, not a percentage. It is the package amount times the
     * percent divided by 100.0, and it stays 0 while no promo is applied.
     */
    private double percetageAmt = 0;
    /**
     * ismediapurchased decides which calculator overload is used. ispromocodeApplied is only
     * written, in remove_promo.
     */
    private boolean ismediapurchased = false, ispromocodeApplied = false;
    public static final int SEARCH_CITY = 1;
    private String locationSelect;
    /**
     * On entry, a refused value of 0 with a referalStatus of 1 means a referral discount already
     * applies. Any nonzero refused value hides both referral views.
     */
    private int referalStatus = 0, refused = 0;
    /**
     * Referral percentage as a string. When a typed code is accepted, the server's percent
     * replaces it.
     */
    private String referalPrice = "0";
    /**
     * Referral discount as a currency amount. For example, an amount of 500 with referalPrice 10
     * gives 50.0. It stays 0 until a referral applies.
     */
    private double referalfinalamt = 0;
    /**
     * Referral code accepted by the server. It stays empty unless checkforreferaql succeeded, and
     * it is sent with the checkout request.
     */
    private String frnreferal ="";
    /**
     * Add-on amount sent with checkout. It equals mediapurchasePrice while the add-on is selected
     * and "0" otherwise, so the request matches the displayed total.
     */
    private String mediapurchaseamtforserver = "0";
    /**
     * Wallet balance usable against the package. Only the exact string "0" counts as no balance,
     * so a value such as "0.0" is treated as a balance and shows the wallet row.
     */
    private String referalEarning = "0";
    /**
     * Set from the checkout response. It is read by the checksum task, the payment map and every
     * status update, and it stays empty until checkout succeeds.
     */
    private String orderId ="";
    /**
     * Wallet amount consumed by the latest calculation, formatted by String.valueOf(double), for
     * example "100.0". It is sent with checkout.
     */
    private String refearningAmountwithcal = "0";
    private Button checkout_btn;
    /**
     * Request code for PromoCodesActivity, checked in onActivityResult. It has the same value as
     * SEARCH_CITY.
     */
    private static final int REQ_SEARCH_SOURCE_SELECT = 1;
    /**
     * Any value other than "0" preselects the media add-on in initView.
     */
    private String mediapurchaseStatus = "0";
    /**
     * Says whether wallet earnings are deducted. It starts true and follows userefEarningCB once
     * that box's listener is attached.
     */
    private boolean isrefEarningwant = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run after setContentView because it binds every view with findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        initView();
    }

    /**
     * Works in a fixed order: read extras, bind views, set initial visibility and totals, attach
     * listeners. Totals are recomputed several times as each feature's state becomes known, and
     * the last computation before any listener fires is what the user first sees.
     */
    public void initView() {
        // Each extra is optional. When one is missing, the field keeps the default from its
        // declaration.
        Intent intent = getIntent();
        if (intent.hasExtra("PACKAGEOBJECT")) {
            allPackageList = (ArrayList<AllPackage>) intent.getSerializableExtra("PACKAGEOBJECT");
        }
        if (intent.hasExtra("PACKAGEOBJECT_POSITION")) {
            position = intent.getExtras().getInt("PACKAGEOBJECT_POSITION");
        }
        if (intent.hasExtra("MEDIAPURCHASE_PRICE")) {
            mediapurchasePrice = intent.getStringExtra("MEDIAPURCHASE_PRICE");
        }
        if (intent.hasExtra("REFERAL_STATUS")) {
            referalStatus = intent.getIntExtra("REFERAL_STATUS", 0);
        }
        if (intent.hasExtra("REFERAL_USED")) {
            refused = intent.getIntExtra("REFERAL_USED", 0);
        }
        if (intent.hasExtra("REFERAL_PRICE")) {
            referalPrice = intent.getStringExtra("REFERAL_PRICE");
        }
        if (intent.hasExtra("WALLETAMTFORREFERAL")) {
            referalEarning = intent.getStringExtra("WALLETAMTFORREFERAL");
        }
        if (intent.hasExtra("MEDIAPURCHASESTATUS")) {
            mediapurchaseStatus = intent.getStringExtra("MEDIAPURCHASESTATUS");
        }

        // Seeds both totals with the full package price, so the button label check further down
        // has a value. The amount string must parse as a double, for example "500", or
        // NumberFormatException ends setup here.
        grandTotal = subTotal =Double.parseDouble(allPackageList.get(position).getAmount());

        // Views are bound before the first calculatorOfCheckout call because the calculator writes
        // to checkout_btn and grand_total_price.
        title = (TextView) findViewById(R.id.title);
        promo_cv = (CardView) findViewById(R.id.promo_cv);
        useReferalCV = (CardView) findViewById(R.id.useReferalCV);
        havereferal_cv = (CardView) findViewById(R.id.havereferal_cv);
        mediapurchase = (CheckBox) findViewById(R.id.mediapurchase);
        userefEarningCB = (CheckBox) findViewById(R.id.userefEarningCB);
        package_price = (TextView) findViewById(R.id.package_price);
        description_tv = (TextView) findViewById(R.id.description_tv);
        refund_duration = (TextView) findViewById(R.id.refund_duration);
        free_trial = (TextView) findViewById(R.id.free_trial);
        media_amt = (TextView) findViewById(R.id.media_amt);
        applieddiscountAmt = (TextView) findViewById(R.id.applieddiscountAmt);
        package_price_tv = (TextView) findViewById(R.id.package_price_tv);
        grand_total_price = (TextView) findViewById(R.id.grand_total_price);
        appliedpromomsg = (TextView) findViewById(R.id.appliedpromomsg);
        media_ll = (LinearLayout) findViewById(R.id.media_ll);
        refEarning_ll = (LinearLayout) findViewById(R.id.refEarning_ll);
        refearning_amt= (TextView) findViewById(R.id.refearning_amt);
        appliedpromodis = (TextView) findViewById(R.id.appliedpromodis);
        promosuccess_cv = (CardView) findViewById(R.id.promosuccess_cv);
        promo_ll = (LinearLayout) findViewById(R.id.promo_ll);
        promo_dis = (TextView) findViewById(R.id.promo_dis);
        referal_dis = (TextView) findViewById(R.id.referal_dis);
        gpromoCode = (TextView) findViewById(R.id.gpromoCode);
        remove_promo = (TextView) findViewById(R.id.remove_promo);
        referal_ll = (LinearLayout) findViewById(R.id.referal_ll);
        checkout_btn = (Button) findViewById(R.id.checkout_btn);

        // Preselects the add-on. setChecked fires no listener here because mediapurchase's
        // listener is attached further down. percetageAmt and referalfinalamt are still 0 at this
        // point, so this first total covers only the package, the add-on and the wallet.
        if (!mediapurchaseStatus.equals("0")){
            mediapurchase.setChecked(true);
            media_ll.setVisibility(View.VISIBLE);
            ismediapurchased = true;
            mediapurchaseamtforserver = mediapurchasePrice;
            // Credits passed are referalEarning when there is a balance and the user wants it,
            // otherwise 0. When the balance is "0", parsing it also yields 0.
            if (!referalEarning.equals("0")) {
                if (isrefEarningwant) {
                    calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, Double.parseDouble(mediapurchasePrice)
                            , referalfinalamt,Double.parseDouble(referalEarning));
                }else {
                    calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, Double.parseDouble(mediapurchasePrice)
                            , referalfinalamt,Double.parseDouble("0"));
                }
            }else {
                calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, Double.parseDouble(mediapurchasePrice)
                        , referalfinalamt,Double.parseDouble(referalEarning));
            }
        }else {
            mediapurchase.setChecked(false);
            media_ll.setVisibility(View.GONE);
            ismediapurchased = false;
            mediapurchaseamtforserver = "0";
            if (!referalEarning.equals("0")) {
                if (isrefEarningwant) {
                    calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, referalfinalamt
                            , referalStatus,Double.parseDouble(referalEarning));
                }else {
                    calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, referalfinalamt
                            , referalStatus,Double.parseDouble("0"));
                }
            }else {
                calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, referalfinalamt
                        , referalStatus,Double.parseDouble(referalEarning));
            }
            grand_total_price.setText(   getString(R.string.rupes) + " " + grandTotal);
        }
        title.setText(allPackageList.get(position).getDuration());
        // An amount of exactly "0" marks a free plan. The promo, referral and wallet options are
        // hidden, and the wallet box is unchecked before its listener exists, so no recalculation
        // fires.
        if (allPackageList.get(position).getAmount().equals("0")){
            package_price_tv.setText("Free");
            havereferal_cv.setVisibility(View.GONE);
            promo_cv.setVisibility(View.GONE);
            useReferalCV.setVisibility(View.GONE);
            refEarning_ll.setVisibility(View.GONE);
            userefEarningCB.setChecked(false);
        }
        else {
            package_price_tv.setText(getString(R.string.rupes) + " " + allPackageList.get(position).getAmount());
            havereferal_cv.setVisibility(View.VISIBLE);
            promo_cv.setVisibility(View.VISIBLE);
            useReferalCV.setVisibility(View.VISIBLE);
            refEarning_ll.setVisibility(View.VISIBLE);
            // The wallet box starts checked only when there is a balance. The block after the
            // add-on listener reads this state to apply the credit.
            if (!referalEarning.equals("0")) {
                userefEarningCB.setChecked(true);
            }else {
                userefEarningCB.setChecked(false);
            }
        }
        // The label uses an exact comparison with 0. The calculator applies the same test after
        // every recalculation, so this initial label is replaced whenever totals change.
        if (grandTotal==0) {
            checkout_btn.setText("Get Free Plan");
        }else {
            checkout_btn.setText("Proceed to Checkout");
        }

        media_amt.setText(getString(R.string.rupes) + " " + mediapurchasePrice);
        grand_total_price.setText(    getString(R.string.rupes) + " " + grandTotal);
        // Undoes a promo by clearing the promo fields and setting percetageAmt to 0, then
        // recomputes. The overload depends on whether the add-on is selected, and the credits
        // depend on the wallet balance and the user's choice.
        remove_promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promosuccess_cv.setVisibility(View.GONE);
                promo_ll.setVisibility(View.GONE);
                promo_cv.setVisibility(View.VISIBLE);
                ispromocodeApplied = false;
                percetageAmt = 0;
                appliedpromo_id = "";
                appliedpromo_code = "";
                appliedpromo_percent = "";
                if (ismediapurchased) {
                    if (!referalEarning.equals("0")) {
                        if (isrefEarningwant) {
                            calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, Double.parseDouble(mediapurchasePrice)
                                    , referalfinalamt,Double.parseDouble(referalEarning));
                        }else {
                            calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, Double.parseDouble(mediapurchasePrice)
                                    , referalfinalamt,Double.parseDouble("0"));
                        }
                    }else {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, Double.parseDouble(mediapurchasePrice)
                                , referalfinalamt,Double.parseDouble(referalEarning));
                    }
                }else {
                    if (!referalEarning.equals("0")) {
                        if (isrefEarningwant) {
                            calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                                    , referalfinalamt, referalStatus,Double.parseDouble(referalEarning));
                        }else {
                            calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                                    , referalfinalamt, referalStatus,Double.parseDouble("0"));
                        }
                    }else {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                                , referalfinalamt, referalStatus,Double.parseDouble(referalEarning));
                    }
                }
            }
        });
        // Shows "Free" for a zero amount, using the same test as package_price_tv above.
        package_price.setText(allPackageList.get(position).getAmount().equals("0")?"Free":getString(R.string.rupes) + " " + allPackageList.get(position).getAmount());
        description_tv.setText(allPackageList.get(position).getDescription());

        // The singular "day" is used only for the exact string "1". A value of "0" still gets
        // text, but the view is hidden a few lines below.
        if (allPackageList.get(position).getRefundDuration().equals("1")) {
            refund_duration.setText("Refund Duration " + allPackageList.get(position).getRefundDuration() + " day");
        } else {
            refund_duration.setText("Refund Duration " + allPackageList.get(position).getRefundDuration() + " days");
        }
        if (allPackageList.get(position).getFreeTrialDuration().equals("1")) {
            free_trial.setText("Free Trial for " + allPackageList.get(position).getFreeTrialDuration() + " day");
        } else {
            free_trial.setText("Free Trial for " + allPackageList.get(position).getFreeTrialDuration() + " days");
        }
        if (allPackageList.get(position).getRefundDuration().equals("0")) {
            refund_duration.setVisibility(View.GONE);
        } else {
            refund_duration.setVisibility(View.VISIBLE);
        }

        // Referral handling runs only while refused is 0. A referalStatus of 1 means a discount
        // already applies at referalPrice percent, so the entry card is hidden and the discount
        // row is shown for paid packages.
        if (refused==0){
        if (referalStatus == 1) {
            havereferal_cv.setVisibility(View.GONE);
            if (!allPackageList.get(position).getAmount().equals("0")) {
                referal_ll.setVisibility(View.VISIBLE);
            }
            // Worked example: an amount of "500" with referalPrice "10" gives 500 × 10 / 100.0 =
            // 50.0. That value is shown as a negative line and passed as referalCost to the
            // calculator.
            referalfinalamt = Double.parseDouble(allPackageList.get(position).getAmount()) *Double.parseDouble(referalPrice)/100.0;
            referal_dis.setText("-" + getString(R.string.rupes) + " " + referalfinalamt);
            // Recomputes now that referalfinalamt is known, because the earlier calculation used 0
            // for it.
            if (ismediapurchased) {
                if (!referalEarning.equals("0")) {
                    if (isrefEarningwant) {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                                , referalfinalamt,Double.parseDouble(referalEarning));
                    }else {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                                , referalfinalamt,Double.parseDouble("0"));
                    }
                }else {
                    calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                            , referalfinalamt,Double.parseDouble(referalEarning));
                }
                grand_total_price.setText(getString(R.string.rupes) + " " + grandTotal);
            }else {
                if (!referalEarning.equals("0")) {
                    if (isrefEarningwant) {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                                , referalfinalamt, referalStatus,Double.parseDouble(referalEarning));
                    }else {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                                , referalfinalamt, referalStatus,Double.parseDouble("0"));
                    }
                }else {
                    calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                            , referalfinalamt, referalStatus,Double.parseDouble(referalEarning));
                }
                grand_total_price.setText(getString(R.string.rupes) + " " + grandTotal);
            }

        } else {
            // With no referral attached, the entry card is offered only when the refund duration
            // is not "0". Otherwise the card keeps the visibility set by the free or paid branch
            // above.
            if (!allPackageList.get(position).getRefundDuration().equals("0")) {
                havereferal_cv.setVisibility(View.VISIBLE);
                referal_ll.setVisibility(View.GONE);
            }
        }
        }else {
            // A nonzero refused value hides both the entry card and the discount row, so no code
            // can be entered.
            havereferal_cv.setVisibility(View.GONE);
            referal_ll.setVisibility(View.GONE);
        }

        // Wallet section for paid packages. The displayed deduction is capped at the package
        // amount, the same cap calculatorOfCheckout applies to credits.
        if (!allPackageList.get(position).getAmount().equals("0")) {
            if (!referalEarning.equals("0")) {
                refEarning_ll.setVisibility(View.VISIBLE);
                userefEarningCB.setVisibility(View.VISIBLE);

                // Example: a balance of 800 against an amount of 500 shows 500, while a balance of
                // 100 shows 100.
                if (Double.parseDouble(referalEarning)>Double.parseDouble(allPackageList.get(position).getAmount())){
                    refearning_amt.setText("-" + getResources().getString(R.string.rupes) + " " +
                            allPackageList.get(position).getAmount());
                }else {
                    refearning_amt.setText("-" + getResources().getString(R.string.rupes) + " " +
                            referalEarning);
                }

                // Recomputes again so the total reflects the referral discount and the current
                // wallet choice together.
                if (ismediapurchased){
                    if (!referalEarning.equals("0")) {
                        if (!isrefEarningwant) {
                            calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                                    , referalfinalamt,Double.parseDouble("0"));
                        }else {
                            calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                                    , referalfinalamt,Double.parseDouble(referalEarning));
                        }
                    }else {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                                , referalfinalamt,Double.parseDouble(referalEarning));
                    }
                }else {
                    if (!referalEarning.equals("0")) {
                        if (!isrefEarningwant) {
                            calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                                    , referalfinalamt, referalStatus,Double.parseDouble("0"));
                        }else {
                            calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                                    , referalfinalamt, referalStatus,Double.parseDouble(referalEarning));
                        }
                    }else {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                                , referalfinalamt, referalStatus,Double.parseDouble(referalEarning));
                    }
                }
                grand_total_price.setText(getString(R.string.rupes) + " " + grandTotal);
            }else {
                refEarning_ll.setVisibility(View.GONE);
                userefEarningCB.setVisibility(View.GONE);
            }
        }

        // A free-trial duration of exactly "0" hides the trial line.
        if (allPackageList.get(position).getFreeTrialDuration().equals("0")) {
            free_trial.setVisibility(View.GONE);
        } else {
            free_trial.setVisibility(View.VISIBLE);
        }

        // Referral entry is offered only while subTotal is greater than the current referral
        // discount. Otherwise a message dialog says the code is not applicable.
        havereferal_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subTotal>referalfinalamt) {
                    dialogforReferalCode();
                }else {
                    confirmdialog("Referral Code not Applicable","0");
                }
            }
        });
        // Checkout always goes through a confirmation dialog, where the order request is built
        // from the field values current at that moment.
        checkout_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogforcheckout();
            }
        });

        // Toggling the add-on switches overloads. The all-double overload adds mediapurchasePrice
        // to grandTotal and the int overload does not. mediapurchaseamtforserver is updated at the
        // same time, so the request agrees with the displayed total.
        mediapurchase.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    media_ll.setVisibility(View.VISIBLE);
                    ismediapurchased = isChecked;
                    mediapurchaseamtforserver = mediapurchasePrice;
                    if (!referalEarning.equals("0")) {
                        if (isrefEarningwant) {
                            calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, Double.parseDouble(mediapurchasePrice)
                                    , referalfinalamt,Double.parseDouble(referalEarning));
                        }else {
                            calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, Double.parseDouble(mediapurchasePrice)
                                    , referalfinalamt,Double.parseDouble("0"));
                        }
                    }else {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, Double.parseDouble(mediapurchasePrice)
                                , referalfinalamt,Double.parseDouble(referalEarning));
                    }

                } else {
                    media_ll.setVisibility(View.GONE);
                    ismediapurchased = isChecked;
                    mediapurchaseamtforserver = "0";

                    if (!referalEarning.equals("0")) {
                        if (isrefEarningwant) {
                            calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, referalfinalamt
                                    , referalStatus,Double.parseDouble(referalEarning));
                        }else {
                            calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, referalfinalamt
                                    , referalStatus,Double.parseDouble("0"));
                        }
                    }else {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, referalfinalamt
                                , referalStatus,Double.parseDouble(referalEarning));
                    }
                    grand_total_price.setText(getString(R.string.rupes) + " " + grandTotal);
                }
            }
        });

        // userefEarningCB may have been checked before its listener existed, so no callback fired.
        // This block applies the wallet credit and sets the flag explicitly to match the box.
        if (userefEarningCB.isChecked()){
            isrefEarningwant=true;
            refEarning_ll.setVisibility(View.VISIBLE);
            if (ismediapurchased){
                calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                        , referalfinalamt,Double.parseDouble(referalEarning));
            }else {
                calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                        , referalfinalamt, referalStatus,Double.parseDouble(referalEarning));
            }
        }
        // Later toggles pass either the full balance or 0 as credits. The calculator itself caps
        // the balance at the package price.
        userefEarningCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isrefEarningwant=isChecked;
                if (isChecked) {
                    if (ismediapurchased){
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                                , referalfinalamt,Double.parseDouble(referalEarning));
                    }else {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                                , referalfinalamt, referalStatus,Double.parseDouble(referalEarning));
                    }
                    refEarning_ll.setVisibility(View.VISIBLE);
                }else {
                    if (ismediapurchased){
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                                , referalfinalamt,Double.parseDouble("0"));
                    }else {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                                , referalfinalamt, referalStatus,Double.parseDouble("0"));
                    }
                    refEarning_ll.setVisibility(View.GONE);
                }
            }
        });
        

        promo_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A promo can be chosen only while subTotal is greater than the current promo
                // discount. PromoCodesActivity receives the package id, and its reply arrives in
                // onActivityResult under REQ_SEARCH_SOURCE_SELECT.
                if (subTotal>percetageAmt) {
                    Intent intent = new Intent(CheckoutActivity.this, PromoCodesActivity.class);
                    intent.putExtra("package_id", allPackageList.get(position).getId());
                    startActivityForResult(intent, REQ_SEARCH_SOURCE_SELECT);
                }else {
                    confirmdialog("Promo Code not Applicable","0");
                }
            }
        });

    }
    /**
     * Checks a typed referral code with the server. In this response an error value of "1" means
     * the code was accepted: the server's percent and code replace referalPrice and frnreferal,
     * and totals are recomputed. Any other error value shows the server's message, and a missing
     * error field shows a generic message. On network failure only the progress dialog closes.
     */
    private void checkforreferaql(CheckReferalcodePost checkReferalcodePost) {
        shemerProgress(CheckoutActivity.this);
        RestAdapter.createAPI().check_ref_code(checkReferalcodePost).enqueue(new Callback<CheckReferalCodeRespo>() {
            @Override
            public void onResponse(Call<CheckReferalCodeRespo> call, Response<CheckReferalCodeRespo> response) {
                CheckReferalCodeRespo checkReferalCodeRespo = response.body();
                // Logs the parsed body as JSON through Constant.LogCat before branching on it.
                Constant.LogCat(new com.google.gson.Gson().toJson(checkReferalCodeRespo));

                if (checkReferalCodeRespo.getError() != null) {
                    if (checkReferalCodeRespo.getError().equals("1")) {
                        // Parsing happens inside the try. A non-numeric percent from the server is
                        // caught and printed, which leaves referalfinalamt and the totals as they
                        // were.
                        try {

                            if (dialogload!=null) {
                                dialogload.dismiss();
                            }

                            referal_ll.setVisibility(View.VISIBLE);
                            havereferal_cv.setVisibility(View.GONE);
                            referalPrice = checkReferalCodeRespo.getRefPricePer();
                            frnreferal= checkReferalCodeRespo.getRef_code();
                            // Same formula as on entry. For example, an amount of 500 with a
                            // returned percent of "5" gives 25.0.
                            referalfinalamt =Double.parseDouble(allPackageList.get(position).getAmount())*Double.parseDouble(referalPrice)/100.0;
                            referal_dis.setText("-" + getString(R.string.rupes) + " " + referalfinalamt);
                            // Recomputes with the new referral discount. The overload depends on
                            // whether the add-on is selected.
                            if (ismediapurchased) {
                                calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                                        , referalfinalamt,Double.parseDouble(referalEarning));
                                grand_total_price.setText(getString(R.string.rupes) + " " + grandTotal);

                            }else {
                                calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt, referalfinalamt, referalStatus,Double.parseDouble(referalEarning));
                                grand_total_price.setText(getString(R.string.rupes) + " " + grandTotal);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (dialogload!=null){
                            dialogload.dismiss();
                        }
                        if (checkReferalCodeRespo.getErrorMsg() != null) {
                            confirmdialog(checkReferalCodeRespo.getErrorMsg(),"0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later","0");
                    if (dialogload!=null) {
                        dialogload.dismiss();
                    }
                }
            }
            @Override
            public void onFailure(Call<CheckReferalCodeRespo> call, Throwable t) {
                if (dialogload!=null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Posts the order, then reads the error field the same way as the referral check. On
     * acceptance it stores orderId. A zero grandTotal skips payment and opens
     * PurchaseStatusActivity with TXN_SUCCESS and the package dates from the response. Any other
     * total starts the checksum task on the thread pool.
     */
    private void checkout(CheckoutDataPost checkoutDataPost) {
        shemerProgress(CheckoutActivity.this);
        RestAdapter.createAPI().checkout(checkoutDataPost).enqueue(new Callback<CheckOutRespo>() {
            @Override
            public void onResponse(Call<CheckOutRespo> call, Response<CheckOutRespo> response) {
                CheckOutRespo checkOutRespo = response.body();
                Constant.LogCat(new com.google.gson.Gson().toJson(checkOutRespo));

                if (checkOutRespo.getError() != null) {
                    if (checkOutRespo.getError().equals("1")) {
                        try {

                            if (dialogload!=null) {
                                dialogload.dismiss();
                            }
                            orderId = checkOutRespo.getOrder_id();

                            // Exact comparison with 0. When the discounts and wallet cancel the
                            // whole price and no add-on is selected, the order goes straight to
                            // the status screen.
                            if (grandTotal!=0){
                                // The task must be created after orderId is set, because its
                                // callback URL field is built from orderId when the task is
                                // constructed.
                                new sendUserDetailTOServerdd().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }else {
                                Intent intent = new Intent(CheckoutActivity.this, PurchaseStatusActivity.class);
                                intent.putExtra("OrderId",orderId);
                                intent.putExtra("startDate",checkOutRespo.getPackage_start_date());
                                intent.putExtra("endDate",checkOutRespo.getPackage_end_date());
                                intent.putExtra("status","TXN_SUCCESS");
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (dialogload!=null){
                            dialogload.dismiss();
                        }
                        if (checkOutRespo.getErrorMsg() != null) {
                            confirmdialog(checkOutRespo.getErrorMsg(),"0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later","0");
                    if (dialogload!=null) {
                        dialogload.dismiss();
                    }
                }
            }
            @Override
            public void onFailure(Call<CheckOutRespo> call, Throwable t) {
                if (dialogload!=null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Modal message with a single button. A nullflag of "1" opens DashBoardActivity and calls
     * finishAffinity; any other value just closes the dialog. Every call in this class passes "0".
     */
    private void confirmdialog(String msg, String nullflag) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        // The transparent background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(view);

        dialog.setCancelable(false);

        TextView message = (TextView) view.findViewById(R.id.msg);
        message.setText(msg);
        Button btn_submit = (Button) view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nullflag.equals("1")) {
                    dialog.dismiss();
                    Intent intent = new Intent(CheckoutActivity.this, DashBoardActivity.class);
                    startActivity(intent);
                    finishAffinity();
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
        // The window size is set after show(), once the content view is attached, so the dialog
        // wraps its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Asks for a referral code. The dialog cannot be dismissed by back or an outside tap, so the
     * user leaves through one of its two buttons.
     */
    private void dialogforReferalCode() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.confirmationdialog_referal, null, false);
        dialog.setContentView(view);

        dialog.setCancelable(false);

        Button btn_no = (Button) view.findViewById(R.id.btn_no);
        Button btn_yes = (Button) view.findViewById(R.id.btn_yes);

        final EditText referalCode = (EditText) view.findViewById(R.id.referalCode);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry shows an inline error next to the field and keeps the dialog
                // open. Otherwise the code and the stored USERID go to checkforreferaql, and the
                // dialog closes while the request runs.
                if (referalCode.getText().toString().isEmpty()) {
                    Constant.showRighttsideErrorPopup(referalCode, "Please Enter Referral Code", CheckoutActivity.this);
                } else {
                    // USERID falls back to an empty string when no preference is stored.
                    checkforreferaql(new CheckReferalcodePost(SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", "")
                            , referalCode.getText().toString()));
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Confirmation before ordering. Unlike the other dialogs, this one can be cancelled with back,
     * because setCancelable(true) comes after the earlier false.
     */
    private void dialogforcheckout() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.confirmationdialog_chekcout, null, false);
        dialog.setContentView(view);

        dialog.setCancelable(true);

        Button btn_no = (Button) view.findViewById(R.id.btn_no);
        Button btn_yes = (Button) view.findViewById(R.id.btn_yes);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The request carries the current state: user id, referral code and amount,
                // package id and price, promo code and amount, add-on amount, grandTotal, add-on
                // flag and wallet amount used. Doubles are converted with String.valueOf, for
                // example "50.0".
                checkout(new CheckoutDataPost(SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", "")
                        , frnreferal, String.valueOf(referalfinalamt),allPackageList.get(position).getId(),allPackageList.get(position).getAmount(),appliedpromo_code,
                        String.valueOf(percetageAmt), mediapurchaseamtforserver,String.valueOf(grandTotal),ismediapurchased,refearningAmountwithcal));
            }
        });

        dialog.show();

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reports a payment outcome for orderId. When the server answers error "1",
     * PurchaseStatusActivity opens with the response dates and the status string passed in. That
     * string is the gateway STATUS for transaction responses and a fixed value or message for the
     * other callbacks. Other answers show a message, and a network failure only closes the
     * progress dialog.
     */
    private void partner_checkout_paymentstatusupdate(PaymentStatusupdatePost paymentStatusupdatePost, String status) {
        shemerProgress(CheckoutActivity.this);
        RestAdapter.createAPI().partner_checkout_paymentstatusupdate(paymentStatusupdatePost).enqueue(new Callback<CheckoutPayStatusRespo>() {
            @Override
            public void onResponse(Call<CheckoutPayStatusRespo> call, Response<CheckoutPayStatusRespo> response) {
                CheckoutPayStatusRespo checkoutPayStatusRespo = response.body();
                Constant.LogCat(new com.google.gson.Gson().toJson(checkoutPayStatusRespo));

                if (checkoutPayStatusRespo.getError() != null) {
                    if (checkoutPayStatusRespo.getError().equals("1")) {
                        try {

                            if (dialogload!=null) {
                                dialogload.dismiss();
                            }
                            Intent intent = new Intent(CheckoutActivity.this, PurchaseStatusActivity.class);
                            intent.putExtra("OrderId",orderId);
                            intent.putExtra("startDate",checkoutPayStatusRespo.getPackageStartDate());
                            intent.putExtra("endDate",checkoutPayStatusRespo.getPackageEndDate());
                            intent.putExtra("status",status);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (dialogload!=null){
                            dialogload.dismiss();
                        }
                        if (checkoutPayStatusRespo.getErrorMsg() != null) {
                            confirmdialog(checkoutPayStatusRespo.getErrorMsg(),"0");
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later","0");
                    if (dialogload!=null) {
                        dialogload.dismiss();
                    }
                }
            }
            @Override
            public void onFailure(Call<CheckoutPayStatusRespo> call, Throwable t) {
                if (dialogload!=null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A promo is applied only for a RESULT_OK reply to the promo request, and then data must
        // carry promo_id, promo_code and promo_percent. Any other result resets the promo card
        // without touching the promo fields.
        if (requestCode == REQ_SEARCH_SOURCE_SELECT && resultCode == Activity.RESULT_OK) {
            appliedpromo_id = data.getStringExtra("promo_id");
            appliedpromo_code = data.getStringExtra("promo_code");
            appliedpromo_percent = data.getStringExtra("promo_percent");
            locationSelect = data.getStringExtra("locationSelect");

            promosuccess_cv.setVisibility(View.VISIBLE);
            promo_cv.setVisibility(View.GONE);
            appliedpromomsg.setText(appliedpromo_code + " - Applied Successfully");
            appliedpromodis.setText(appliedpromo_percent + " %Off");

            // Example: an amount of "500" with promo_percent "20" gives 500 × 20 / 100.0 = 100.0.
            // promo_percent must be an integer string, because Integer.parseInt throws
            // NumberFormatException on a value such as "12.5".
            percetageAmt = Double.parseDouble(allPackageList.get(position).getAmount()) * Integer.parseInt(appliedpromo_percent)/100.0;
            applieddiscountAmt.setText( "-" + getString(R.string.rupes) + " " + percetageAmt);

            promo_ll.setVisibility(View.VISIBLE);
            gpromoCode.setText(appliedpromo_code);
            promo_dis.setText("-" + getString(R.string.rupes) + " " + percetageAmt);

            // Recomputes with the new promo discount. The wallet credit is 0 only when there is a
            // balance and the user has opted out.
            if (ismediapurchased) {

                if (!referalEarning.equals("0")) {
                    if (!isrefEarningwant) {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                                , referalfinalamt,Double.parseDouble("0"));
                    }else {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                                , referalfinalamt,Double.parseDouble(referalEarning));
                    }
                }else {
                    calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt,Double.parseDouble(mediapurchasePrice)
                            , referalfinalamt,Double.parseDouble(referalEarning));
                }
            } else {
                if (!referalEarning.equals("0")) {
                    if (!isrefEarningwant) {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                                , referalfinalamt, referalStatus,Double.parseDouble("0"));
                    }else {
                        calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                                , referalfinalamt, referalStatus,Double.parseDouble(referalEarning));
                    }
                }else {
                    calculatorOfCheckout(Double.parseDouble(allPackageList.get(position).getAmount()), percetageAmt
                            , referalfinalamt, referalStatus,Double.parseDouble(referalEarning));
                }
            }
            grand_total_price.setText(getString(R.string.rupes) + " " + grandTotal);
        } else {
            promosuccess_cv.setVisibility(View.GONE);
            promo_cv.setVisibility(View.VISIBLE);
        }
    }

    // Wallet credits are applied up to the package cost
    public void calculatorOfCheckout(double packagecost,double discount,double mediapurchaseCost,double referalCost,double credits){
        // Package discounts and wallet credits come off the package price to give subTotal, and
        // then the add-on is added to give grandTotal. Example: package 500, discount 50, referral
        // 25, credits 100 and add-on 99 give subTotal 325 and grandTotal 424, with "100.0"
        // recorded as the wallet amount used.
        if (credits != 0) {
            if (packagecost > credits) {
                subTotal = packagecost - discount - referalCost - credits;
                grandTotal = subTotal + mediapurchaseCost;
                refearningAmountwithcal = String.valueOf(credits);
            }else {
                // Credits equal to or above the package price are limited to that price. Example:
                // package 500, no discounts, credits 600 and add-on 99 give subTotal 0 and
                // grandTotal 99, with "500.0" recorded.
                subTotal =  packagecost - discount - referalCost - packagecost;
                grandTotal = subTotal + mediapurchaseCost;
                refearningAmountwithcal = String.valueOf(packagecost);
            }
        }else {
            // With no credits, the recorded wallet amount becomes "0.0", which is
            // String.valueOf(0.0).
            subTotal = packagecost - discount - referalCost;
            grandTotal = subTotal + mediapurchaseCost;
            refearningAmountwithcal = String.valueOf(credits);

            Log.d("SUBTOTAL_M",packagecost+"=="+discount+"=="+referalCost);
        }
        // Exact double comparison, so the free-plan label appears only when the result is exactly
        // zero.
        if (grandTotal==0){
            checkout_btn.setText("Get Free Plan");
        } else {
            checkout_btn.setText("Proceed to Checkout");
        }
        grand_total_price.setText(getString(R.string.rupes) + " " + grandTotal);
    }

    public void calculatorOfCheckout(double packagecost, double discount, double referalCost, int referalStatus,double credits) {
        // Java picks this overload when the fourth argument is an int, and grandTotal always
        // equals subTotal here. Example: package 500, discount 100, referral 50 and credits 100
        // give 250 for both totals, with "100.0" recorded.
        if (credits != 0) {
            if (packagecost > credits) {
                subTotal = packagecost - discount - referalCost - credits;
                grandTotal = subTotal;
                refearningAmountwithcal = String.valueOf(credits);
            }else if (discount < credits){
                // Credits at or above the package price are capped at that price when the discount
                // is below the credits. Example: package 500, no discounts and credits 600 give
                // totals of 0, with "500.0" recorded.
                grandTotal = subTotal = packagecost - discount - referalCost - packagecost;
                refearningAmountwithcal = String.valueOf(packagecost);
            }
        }else {
            // With no credits, both totals are the package price minus promo and referral
            // discounts. For example, 500 − 100 − 50 = 350, with "0.0" recorded.
            grandTotal = subTotal = packagecost - discount - referalCost;

            Log.d("SUBTOTAL",packagecost+"=="+discount+"=="+referalCost);
            refearningAmountwithcal = String.valueOf(credits);
        }
        if (grandTotal==0){
            checkout_btn.setText("Get Free Plan");
        } else {
            checkout_btn.setText("Proceed to Checkout");
        }
        grand_total_price.setText(getString(R.string.rupes) + " " + grandTotal);
    }

    /**
     * Fetches a checksum for the current order on a background thread, then builds the payment
     * parameters on the UI thread. It is launched from checkout only after orderId has been stored
     * and only when grandTotal is nonzero.
     */
    public class sendUserDetailTOServerdd extends AsyncTask<ArrayList<String>, Void, String> {
        String url = "generateChecksum.php";
        /**
         * Built once when the task is constructed, from the orderId current at that moment.
         */
        String callbackurl = "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID="+orderId;
        String CHECKSUMHASH = "";

        /**
         * Created with the activity as context, shown in onPreExecute before the background work
         * starts and dismissed in onPostExecute.
         */
        private ProgressDialog dialog = new ProgressDialog(CheckoutActivity.this);

        @Override
        protected String doInBackground(ArrayList<String>... alldata) {
            JSONParser jsonParser = new JSONParser(CheckoutActivity.this);
            Log.d("URLPaytm", callbackurl);
            // Form-encoded body for the checksum endpoint. Its fields match the map built in
            // onPostExecute, and TXN_AMOUNT comes from String.valueOf(grandTotal), for example
            // "424.0", so both use the same amount text.
            String param =
                    "MID=" + Constant.PaytmMerchantID +
                            "&ORDER_ID=" + orderId +
                            "&CUST_ID=" + SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", "") +
                            "&CALLBACK_URL=" + callbackurl +
                            "&CHANNEL_ID=WAP&TXN_AMOUNT=" + String.valueOf(grandTotal) + "&WEBSITE=WEBSTAGING" +
                            "&INDUSTRY_TYPE_ID=Retail";
            JSONObject jsonObject = jsonParser.makeHttpRequest(url, "POST", param);
            Log.d("CheckSum result >>", jsonObject.toString());

            // CHECKSUMHASH stays empty when the reply is null, lacks the key or fails to parse,
            // and that value is still returned and placed in the map.
            if (jsonObject != null) {
                Log.d("CheckSum result >>", jsonObject.toString());
                try {
                    if (jsonObject.has("CHECKSUMHASH"))
                        CHECKSUMHASH = jsonObject.getString("CHECKSUMHASH");
                    Log.d("CheckSum result >>", CHECKSUMHASH);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return CHECKSUMHASH;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e(" setup acc ", "  signup result  " + result);
            // Runs on the UI thread after doInBackground, so the progress dialog can be closed
            // here.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            com.paytm.pgsdk.e_2 Service = com.paytm.pgsdk.e_2.e() ;
            // The map repeats the values sent for the checksum request and adds CHECKSUMHASH. It
            // reads the CHECKSUMHASH field rather than the result parameter, which hold the same
            // string.
            HashMap<String, String> paramMap = new HashMap<String, String>();

            paramMap.put("MID", Constant.PaytmMerchantID);
            paramMap.put("ORDER_ID",orderId);
            paramMap.put("CUST_ID", SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", ""));
            paramMap.put("CHANNEL_ID", "WAP");
            paramMap.put("TXN_AMOUNT", String.valueOf(grandTotal)); // transaction amount
            paramMap.put("WEBSITE", "WEBSTAGING");

            paramMap.put("CALLBACK_URL", callbackurl);
            paramMap.put("CHECKSUMHASH",CHECKSUMHASH);
            paramMap.put("INDUSTRY_TYPE_ID", "Retail");
            // The map is passed to the d_2 constructor, and that object is passed to g. The h call
            // then receives this activity as both its first and last arguments.
            com.paytm.pgsdk.d_2 Order = new com.paytm.pgsdk.d_2(paramMap);

            Log.d("CHECKMY--",CHECKSUMHASH);
            Log.e("checksum ", "param "+ paramMap.toString());
            Service.g(Order,null);

            Service.h(CheckoutActivity.this,true,true, CheckoutActivity.this);

        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Please wait");
            dialog.show();
        }
    }

    @Override
    public void onTransactionResponse(Bundle inResponse) {
        Log.d("RESPOPAYTM", inResponse.toString());

        PaymentStatusupdatePost paymentStatusupdatePost;
        if (inResponse.getString("STATUS").equals("TXN_SUCCESS")) {
            paymentStatusupdatePost = new PaymentStatusupdatePost(
                    SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", ""),
                    orderId, "Success",inResponse.getString("TXNID"));
        }else if (inResponse.getString("STATUS").equals("TXN_FAILURE")) {
            paymentStatusupdatePost = new PaymentStatusupdatePost(
                    SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", ""),
                    orderId, "Failed",inResponse.getString("TXNID"));
        }else if (inResponse.getString("STATUS").equals("PENDING")) {
            paymentStatusupdatePost = new PaymentStatusupdatePost(
                    SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", ""),
                    orderId, "Pending",inResponse.getString("TXNID"));
        }else {
            return;
        }

        partner_checkout_paymentstatusupdate(paymentStatusupdatePost,inResponse.getString("STATUS"));
    }

    @Override
    public void networkNotAvailable() {
        // Each remaining callback reports the order as "Failed" with an empty transaction id. Only
        // the status string handed to PurchaseStatusActivity differs; here it is the fixed
        // "failed".
        partner_checkout_paymentstatusupdate(new PaymentStatusupdatePost(SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", ""),
                orderId,"Failed",""),"failed");
    }

    @Override
    public void clientAuthenticationFailed(String inErrorMessage) {
        // The status string passed on is the error message itself.
        partner_checkout_paymentstatusupdate(new PaymentStatusupdatePost(SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", ""),
                orderId,"Failed",""),inErrorMessage);
    }

    @Override
    public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
        // The error code and failing URL are not sent; only the message is passed on as the status
        // string.
        partner_checkout_paymentstatusupdate(new PaymentStatusupdatePost(SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", ""),
                orderId,"Failed",""),inErrorMessage);
    }

    @Override
    public void onBackPressedCancelTransaction() {
        // A back press and a transaction cancel both pass the fixed "TXN_FAILURE" as the status
        // string.
        partner_checkout_paymentstatusupdate(new PaymentStatusupdatePost(SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", ""),
                orderId,"Failed",""),"TXN_FAILURE");

    }

    @Override
    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
        partner_checkout_paymentstatusupdate(new PaymentStatusupdatePost(SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", ""),
                orderId,"Failed",""),"TXN_FAILURE");
    }

    @Override
    public void someUIErrorOccurred(String inErrorMessage) {
        // The error message is passed on as the status string, as in the other error callbacks.
        partner_checkout_paymentstatusupdate(new PaymentStatusupdatePost(SharedPreference.getSharedPreferenceString(CheckoutActivity.this, "USERID", ""),
                orderId,"Failed",""),inErrorMessage);
    }

    /**
     * Creates and shows a full-width, non-cancellable dialog with a running shimmer, and stores it
     * in dialogload. Each call replaces the stored reference, so the network callbacks close only
     * the most recently created dialog.
     */
    public void shemerProgress(Context contextt) {
        dialogload = new Dialog(contextt);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        dialogload.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater inflater1 = (LayoutInflater) contextt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view1 = inflater1.inflate( R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(view1);

        dialogload.setCancelable(false);

        ShimmerFrameLayout shimmer_view_container = (ShimmerFrameLayout) view1.findViewById(R.id.shimmer_view_container);
        // The shimmer is started explicitly so the placeholder animates while the request is in
        // flight.
        shimmer_view_container.startShimmer();
        dialogload.show();
        dialogload.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }
}
