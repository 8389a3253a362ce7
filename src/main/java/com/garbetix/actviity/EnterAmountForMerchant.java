/*
 * Lets a customer pay a merchant an entered amount online through Razorpay Checkout, from one or
 * two wallets with any remainder paid online, or offline after the merchant's OTP is confirmed.
 * onCreate reads the merchant and entry mode from intent extras and shows or hides options using
 * the shared Constant.CHECKVENDORQRRESPO flags. The submit handler runs the customer and merchant
 * sale-limit checks and then starts one of three flows: getOrderID then payToVendor then
 * startPayment, payToVendor alone, or sendOTPVendor then dialogForOTP then payToVendor. Payment
 * results come back through the Checkout and transaction callbacks, which call payToVendor again
 * with a final status. The steps pass data only through fields such as PMODE, AMT, orderIdPaytm,
 * the wallet flags and dialogload, so they must run in this order.
 */
package com.garbetix.actviity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.paytm.pgsdk.f_2;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.squareup.picasso.Picasso;
import com.garbetix.R;
import com.garbetix.SharedData.SharedPreference;
import com.garbetix.api.Constant;
import com.garbetix.api.JSONParser;
import com.garbetix.api.Model.CheckPromoRespo;
import com.garbetix.api.Model.CommonPostRespo;
import com.garbetix.api.Model.CustomerWalletRespo;
import com.garbetix.api.Model.PaymentRespoNew;
import com.garbetix.api.Model.RazorIDRespo;
import com.garbetix.api.Model.SendOTPVendorRespo;
import com.garbetix.api.PostData.CheckPromoPost;
import com.garbetix.api.PostData.CustomerIDPost;
import com.garbetix.api.PostData.FinalRechargePost;
import com.garbetix.api.PostData.PayToVendorPost;
import com.garbetix.api.PostData.RazorIDPost;
import com.garbetix.api.PostData.SendOTPVendorPost;
import com.garbetix.api.RestAdapter;

import in.myinnos.androidscratchcard.ScratchCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class EnterAmountForMerchant extends AppCompatActivity implements PaymentResultListener, f_2 {

    /**
     * Merchant data copied from the intent extras. VNUMBERORCODE identifies the merchant in every
     * PayToVendorPost and OTP request. VOFFLINE "0" hides the offline option and is the only case
     * in which the online and wallet limit checks can block a payment.
     */
    String VID = "", VNAME = "", VNUMBERORCODE = "", VTPYE = "", VOFFLINE = "";
    /**
     * imageSS shows the service image for the SERVICE entry and imageSSS shows the promo banner
     * for the PROMO entry; only one of them is visible at a time.
     */
    ImageView back, imageSS , imageSSS;
    TextView merchantNumber, merchantName;
    TextView online, offline;
    CardView onlineView, offlineView;
    EditText amount, remark;
    CardView submit;
    /**
     * The server receives these flags as "0"/"1" strings. PMODE is "Online", "Wallet" or "Offline"
     * and picks the branch in the submit handler; the checkbox listeners keep custom_wallet_use
     * equal to wallet_check and premium_wallet_use equal to premium_wallet_check.
     */
    String custom_wallet_use = "", premium_wallet_use = "", PMODE = "",premium_wallet_check="0" ,wallet_check = "0";
    LinearLayout onlineContent;
    CheckBox walletCheck, premiumWalletCheck;
    TextView wAmt, premiumAmt;
    TextView descSS;
    EditText amtforwallet, amtForPremiumWallet;

    /**
     * PROMO holds the promo id when the screen opens from PROMO and stays "0" otherwise.
     * recharge_status becomes "1" for the RECHARGE entry, and payToVendor then sends the recharge
     * fields below to rechargeAPI after the payment is recorded.
     */
    String PROMO="0" , recharge_status="0" ,mobile_number="" ,operatorcode="" ,circlecode="" ,service_name="";
    /**
     * Balances parsed from the getCustomerWalletAmount reply. They stay 0.0 until that call
     * succeeds, so a wallet submit made before then stops at the "no amount in wallet" check.
     */
    double walletAmount = 0.0, premiumWalletAmount =0.0;
    LinearLayout hideLayout, promoView, premiumWalletContent;
    EditText promoCode;
    TextView havePromoCode, prmCLICK , realPaymentModeText ,msgGIFT;
    /**
     * orderIdPaytm holds the order id returned by createRazorID and is copied into Checkout and
     * every later PayToVendorPost. AMT is the part charged online: the full amount, or the amount
     * minus the wallet portions. custIdPaytm is read only by SendAddedAmountToPaytm.
     */
    String orderIdPaytm = "", custIdPaytm = "", AMT ="";
    /**
     * Stays "0" until payToVendor's Pending branch sets it to AMT times 100 as text; for example,
     * AMT "250.0" gives "25000.0".
     */
    String razorpay_amount_paid = "0";

    /**
     * Progress dialog built by shemerProgress. Each call replaces this reference, so only the most
     * recent dialog can be dismissed through it.
     */
    Dialog dialogload;
    /**
     * Discount returned by checkPROMOCODE, kept as the server's string; it stays empty until a
     * code is applied and is sent with every PayToVendorPost.
     */
    String DISCOUNT_AMT ="";
    /**
     * Value of the FROM extra. It selects the SERVICE, PROMO or RECHARGE layout, and "PROMO" also
     * stops the cashback-limit dialog from opening.
     */
    String from = "";


    /**
     * Binds the views, reads the extras, attaches the listeners and then applies the merchant
     * flags. Constant.CHECKVENDORQRRESPO is read with no null check, so an earlier screen must set
     * it before this activity starts. The method ends by preloading Checkout and requesting the
     * wallet balances.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_amount_for_merchant);

        premiumWalletContent = findViewById(R.id.premiumWalletContent);
        premiumWalletCheck = findViewById(R.id.premiumWalletCheck);
        premiumAmt = findViewById(R.id.premiumAmt);
        amtForPremiumWallet = findViewById(R.id.amtForPremiumWallet);

        realPaymentModeText = findViewById(R.id.realPaymentModeText);
        msgGIFT = findViewById(R.id.msgGIFT);

        prmCLICK = findViewById(R.id.prmCLICK);
        imageSSS = findViewById(R.id.imageSSS);
        promoCode = findViewById(R.id.promoCode);
        havePromoCode = findViewById(R.id.promoCodeClick);
        promoView = findViewById(R.id.promoCodeView);
        imageSS = findViewById(R.id.imageSS);
        descSS = findViewById(R.id.descSS);
        hideLayout = findViewById(R.id.hideLayout);

        amtforwallet = findViewById(R.id.amtforwallet);
        walletCheck = findViewById(R.id.walletCheck);
        onlineContent = findViewById(R.id.onlineContent);

        merchantName = findViewById(R.id.merchantName);
        merchantNumber = findViewById(R.id.merchantNumber);
        online = findViewById(R.id.online);
        offline = findViewById(R.id.offline);
        onlineView = findViewById(R.id.onlineView);
        offlineView = findViewById(R.id.ofllineView);

        back = findViewById(R.id.backSS);
        amount = findViewById(R.id.amount);
        remark = findViewById(R.id.remark);
        submit = findViewById(R.id.submit_a);
        wAmt = findViewById(R.id.wAmt);

        // Back closes only this screen, so no payment record is sent to the server.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The offline card hides the wallet section, swaps the card colours and sets PMODE to
        // "Offline", which sends submit to the merchant-OTP flow. This card is hidden when
        // VOFFLINE is "0", so it can be chosen only for merchants that allow offline payment.
        offlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onlineContent.setVisibility(View.GONE);
                onlineView.setCardBackgroundColor(getResources().getColor(R.color.white));
                offlineView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));

                online.setTextColor(getResources().getColor(R.color.black));
                offline.setTextColor(getResources().getColor(R.color.white));

                PMODE = "Offline";
            }
        });

        // The extras are read only when the VID key is present, and FROM is expected to arrive
        // with it. Without VID, every merchant field keeps its "" default.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("VID")) {
                VID = getIntent().getExtras().getString("VID");
                VNAME = getIntent().getExtras().getString("VNAME");
                VNUMBERORCODE = getIntent().getExtras().getString("VMOBILEORCODE");
                VTPYE = getIntent().getExtras().getString("VTYPE");

                merchantName.setText(VNAME);

                VOFFLINE = getIntent().getExtras().getString("VOFFLINE");

                merchantNumber.setText(VNUMBERORCODE);

                from = getIntent().getExtras().getString("FROM");

                // Service entry: loads the image from Constant.ALLSERVICE only when its URL is not
                // empty, renders the description as HTML, and sets LinkMovementMethod so links in
                // the description can be tapped.
                if (from.equals("SERVICE")) {
                    hideLayout.setVisibility(View.VISIBLE);
                    imageSSS.setVisibility(View.GONE);
                    imageSS.setVisibility(View.VISIBLE);

                    if (!Constant.ALLSERVICE.getImageUrl().equals("")) {
                        Picasso.get().load("" + (Constant.ALLSERVICE.getImageUrl())).placeholder(getResources().getDrawable(R.drawable.placebanner)).into(imageSS);
                    }
                    descSS.setText(Html.fromHtml(Constant.ALLSERVICE.getServiceDesc()));
                    descSS.setMovementMethod(LinkMovementMethod.getInstance());
                } else if (from.equals("PROMO")) {
                    PROMO = Constant.PROMOCODEDATA.getPromocodeId();
                    amount.setText(Constant.PROMOCODEDATA.getPromocodeCost());
                    amount.setEnabled(false);
                    havePromoCode.setVisibility(View.GONE);
                    hideLayout.setVisibility(View.VISIBLE);
                    imageSSS.setVisibility(View.VISIBLE);
                    imageSS.setVisibility(View.GONE);
                    if (Constant.PROMOCODEDATA.getBigUrl().equals("")) {
                        Log.e("Nothing", "To Print");
                    } else {
                        Picasso.get().load("" + (Constant.PROMOCODEDATA.getBigUrl())).placeholder(getResources().getDrawable(R.drawable.placebanner)).into(imageSSS);
                    }
                    descSS.setText(Html.fromHtml(Constant.PROMOCODEDATA.getPromocodeDesc()));
                    descSS.setMovementMethod(LinkMovementMethod.getInstance());
                } else if (from.equals("RECHARGE")) {
                    amount.setText(getIntent().getExtras().getString("RE_AMT"));
                    mobile_number = getIntent().getExtras().getString("mobile_number");
                    operatorcode = getIntent().getExtras().getString("operatorcode");
                    circlecode = getIntent().getExtras().getString("circlecode");
                    service_name = getIntent().getExtras().getString("service_name");
                    amount.setEnabled(false);
                    hideLayout.setVisibility(View.GONE);
                    recharge_status = "1";
                } else {
                    hideLayout.setVisibility(View.GONE);
                }
            }
        }

        // Checks run in this order: empty amount, no payment mode, then an amount for which
        // Constant.parseAmountOrZero returns 0. Only after these does the PMODE branch run. Each
        // limit or wallet rule that fails shows a message and returns, so no request is sent.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (amount.getText().toString().equals("")) {
                    Toast.makeText(EnterAmountForMerchant.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (PMODE.equals("")) {
                    Toast.makeText(EnterAmountForMerchant.this, "Please Select Payment Mode", Toast.LENGTH_SHORT).show();
                } else if (Constant.parseAmountOrZero(amount.getText().toString()) == 0) {
                    Toast.makeText(EnterAmountForMerchant.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                } else {
                    // Online payment. The customer limits are checked only for a customer whose
                    // premium status is "0", and the merchant's overall limit is checked inside
                    // that same block. A premium customer therefore reaches the merchant premium
                    // test below directly.
                    if (PMODE.equals("Online")) {
                        if (Constant.CHECKVENDORQRRESPO.getCustomer_premium_status().equals("0")) {
                            if (Constant.CHECKVENDORQRRESPO.getCustomer_kyc_status().equals("1")) {
                                // The per-day limit for a KYC customer comes first. Every check in
                                // this handler uses the same pair of tests: limit below today's
                                // total means the limit is used up, and limit below total plus
                                // amount means the limit is almost used up.
                                double WithKycOnlineSaleLimitingleday = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_with_kyc_sale_limit_perday());
                                double totalAmount = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale_perday());
                                double totalAmountForLoopSins = Double.parseDouble(amount.getText().toString()) + Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale_perday());
                                double revalutAppID = WithKycOnlineSaleLimitingleday - Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale_perday());
                                if (VOFFLINE.equals("0")) {
                                    // Worked example: limit 5000, total 4200, amount 1000. 5000 <
                                    // 4200 is false, but 5000 < 5200 is true, so the dialog says
                                    // "shop below ₹ 800.0". An amount of 800 gives 5000 < 5000,
                                    // which is false and passes.
                                    if (WithKycOnlineSaleLimitingleday < totalAmount) {
                                        confirmdialog("Your today sale limit is completed, Please ask your merchant to take premium membership for increase sale limit.","0");
                                        return;
                                    } else if (WithKycOnlineSaleLimitingleday < totalAmountForLoopSins) {
                                        confirmdialog("Your today sale limit is almost complete, you can shop below ₹ " + revalutAppID,"0");
                                        return;
                                    }
                                }
                                // After the per-day check passes, the KYC customer's overall limit
                                // is checked against the overall online total, with the same two
                                // tests.
                                double WithKycOnlineSaleLimiting = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_with_kyc_sale_limit());
                                double totalAmountNormal = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale());
                                double totalAmountForLoopSinsNormal = Double.parseDouble(amount.getText().toString()) + Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale());
                                double revalutAppIDNormal = WithKycOnlineSaleLimiting - Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale());

                                if (VOFFLINE.equals("0")) {
                                    if (WithKycOnlineSaleLimiting < totalAmountNormal) {
                                        confirmdialog("Your shopping limit is completed, Please take premium membership for increase sale limit.","0");
                                        return;
                                    } else if (WithKycOnlineSaleLimiting < totalAmountForLoopSinsNormal) {
                                        confirmdialog("Your shopping limit is almost complete, you can shop below ₹ " + revalutAppIDNormal,"0");
                                        return;
                                    }
                                }

                            } else {
                                // A customer without KYC has only the overall without-KYC limit,
                                // compared against the overall online total.
                                double WithKycOnlineSaleLimiting = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_without_kyc_sale_limit());
                                double totalAmount = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale());
                                double totalAmountForLoopSins = Double.parseDouble(amount.getText().toString()) + Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale());
                                double revalutAppID = WithKycOnlineSaleLimiting - Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale());
                                if (VOFFLINE.equals("0")) {
                                    if (WithKycOnlineSaleLimiting < totalAmount) {
                                        confirmdialog("Your shopping limit is completed, Please do KYC for increase your shopping limit.","0");
                                        return;
                                    } else if (WithKycOnlineSaleLimiting < totalAmountForLoopSins) {
                                        confirmdialog("Your shopping limit is almost complete, you can shop below ₹ " + revalutAppID,"0");
                                        return;
                                    }
                                }

                            }

                            // Merchant overall online limit. The without-KYC figure is used when
                            // VOFFLINE is "0" and the with-KYC figure otherwise; the comparisons
                            // run only when VOFFLINE is "0".
                            double WithKycOnlineSaleLimiting = Double.parseDouble(VOFFLINE.equals("0") ? Constant.CHECKVENDORQRRESPO.getWithoutKycOnlineSaleLimit() : Constant.CHECKVENDORQRRESPO.getWithKycOnlineSaleLimit());
                            double totalAmountRealUR = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOnlineSale());
                            double totalAmountForLoopSinsRealUR = Double.parseDouble(amount.getText().toString()) + Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOnlineSale());
                            double revalutAppIDRealUR = WithKycOnlineSaleLimiting - Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOnlineSale());
                            if (VOFFLINE.equals("0")) {
                                if (WithKycOnlineSaleLimiting < totalAmountRealUR) {
                                    confirmdialog("Merchant sale limit is completed, Please ask your merchant to do KYC for increase sale limit.","0");
                                    return;
                                } else if (WithKycOnlineSaleLimiting < totalAmountForLoopSinsRealUR) {
                                    confirmdialog("Merchant sale limit is almost complete, you can shop below ₹ " + revalutAppIDRealUR,"0");
                                    return;
                                }
                            }
                        }

                        // A premium merchant (status "1") goes straight to order creation. Any
                        // other merchant must first pass the per-day limit and then the overall
                        // limit below.
                        if (Constant.CHECKVENDORQRRESPO.getPremium_status().equals("1")) {
                            // The full amount is charged online. getOrderID works asynchronously:
                            // it creates the order, then payToVendor records it as Pending and
                            // opens Checkout.
                            AMT = amount.getText().toString();
                            getOrderID(new RazorIDPost(AMT));
                        } else {
                            double WithPreKycOnlineSaleLimiting = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getWith_kyc_online_sale_limit_perday());
                            double totalAmountPreRestricted = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotal_online_sale_perday());
                            double totalAmountForLoopSinsPreRestricted = Double.parseDouble(amount.getText().toString()) + Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotal_online_sale_perday());
                            double revalutAppIDPreRestricted = WithPreKycOnlineSaleLimiting - Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotal_online_sale_perday());
                            if (VOFFLINE.equals("0")) {
                                if (WithPreKycOnlineSaleLimiting < totalAmountPreRestricted) {
                                    confirmdialog("Merchant today sale limit is completed, Please ask your merchant to take premium membership for increase sale limit.","0");
                                    return;
                                } else if (WithPreKycOnlineSaleLimiting < totalAmountForLoopSinsPreRestricted) {
                                    confirmdialog("Merchant today sale limit is almost complete, you can shop below ₹ " + revalutAppIDPreRestricted,"0");
                                    return;
                                }
                            }

                            // The merchant's overall limit, chosen by VOFFLINE in the same way as
                            // the customer branch above.
                            double WithPreKycOnlineSaleLimitingryt = Double.parseDouble(VOFFLINE.equals("0") ? Constant.CHECKVENDORQRRESPO.getWithoutKycOnlineSaleLimit() : Constant.CHECKVENDORQRRESPO.getWithKycOnlineSaleLimit());
                            double totalAmountPreRestrictedadssssssss = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOnlineSale());
                            double totalAmountForLoopSinsPreRestrictedadssssssss = Double.parseDouble(amount.getText().toString()) + Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOnlineSale());
                            double revalutAppIDPreRestrictedadssssssss = WithPreKycOnlineSaleLimitingryt - Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOnlineSale());
                            if (VOFFLINE.equals("0")) {
                                if (WithPreKycOnlineSaleLimitingryt < totalAmountPreRestrictedadssssssss) {
                                    confirmdialog("Merchant sale limit is completed, Please ask your merchant to do KYC for increase sale limit.","0");
                                    return;
                                } else if (WithPreKycOnlineSaleLimitingryt < totalAmountForLoopSinsPreRestrictedadssssssss) {
                                    confirmdialog("Merchant sale limit is almost complete, you can shop below ₹ " + revalutAppIDPreRestrictedadssssssss,"0");
                                    return;
                                }
                            }

                            AMT = amount.getText().toString();
                            getOrderID(new RazorIDPost(AMT));
                        }


                    } else if (PMODE.equals("Wallet")) {

                        // A customer's first wallet purchase at a merchant with VOFFLINE "0": the
                        // merchant must have KYC status "1", and a wallet portion exactly equal to
                        // the first-payment figure is refused. For example, with a figure of 100,
                        // an entry of 100 is refused while 99.5 or 100.5 goes on.
                        if(VOFFLINE.equals("0") && Constant.CHECKVENDORQRRESPO.getCustomer_first_wallet_shopping().equals("0")){
                            if(Constant.CHECKVENDORQRRESPO.getKycStatus().equals("0")){
                                confirmdialog("Please ask your merchant to do KYC","0");
                                return;
                            }
                            else if(Constant.CHECKVENDORQRRESPO.getKycStatus().equals("1")){
                                if(Constant.parseAmountOrZero(amtforwallet.getText().toString()) == Double.parseDouble(Constant.CHECKVENDORQRRESPO.getWithout_kyc_first_wallet_payment())){
                                    confirmdialog("You cannot make payment of ₹  "+Constant.CHECKVENDORQRRESPO.getWithout_kyc_first_wallet_payment()+". Please make payment above or below ₹ " + Constant.CHECKVENDORQRRESPO.getWithout_kyc_first_wallet_payment(),"0");
                                    return;
                                }
                            }
                        }

                        // Checks the normal wallet portion in order: present, balance not zero,
                        // value not zero, no more than the balance, no more than the shopping
                        // amount. The field is prefilled with "0.0" when the box is checked, so it
                        // is empty only if the user clears it.
                        if (walletCheck.isChecked()) {
                            if (amtforwallet.getText().toString().equals("")) {
                                Toast.makeText(EnterAmountForMerchant.this, "Please Enter Amount From Wallet", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (walletAmount == 0) {
                                Toast.makeText(EnterAmountForMerchant.this, "You do not have amount in your wallet please uncheck the wallet option in order to place this order", Toast.LENGTH_LONG).show();
                                return;
                            } else if (Constant.parseAmountOrZero(amtforwallet.getText().toString()) == 0) {
                                Toast.makeText(EnterAmountForMerchant.this, "Please Enter Amount From Your Wallet", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (Double.parseDouble(amtforwallet.getText().toString()) > walletAmount) {
                                Toast.makeText(EnterAmountForMerchant.this, "Please Enter Valid Amount From Wallet", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (Double.parseDouble(amtforwallet.getText().toString()) > Double.parseDouble(amount.getText().toString())) {
                                Toast.makeText(EnterAmountForMerchant.this, "Wallet Amount Must Be Less Than Shopping Amount", Toast.LENGTH_SHORT).show();
                                return;
                            }else{
                                double dsesss = Double.parseDouble(amount.getText().toString());
                                Log.e("sdffgf",""+Constant.CHECKVENDORQRRESPO.getNormal_wallet_use_amount_per());
                                Log.e("dfsz",""+dsesss);
                                // getNormal_wallet_use_amount_per is a percentage of the shopping
                                // amount. For example, amount 1000 at 20 gives a cap of 200.0, so
                                // a wallet entry of 250 is refused.
                                double maxAllowAmountFromWallet = dsesss * (Constant.CHECKVENDORQRRESPO.getNormal_wallet_use_amount_per()/100.0);
                                if (Double.parseDouble(amtforwallet.getText().toString()) > maxAllowAmountFromWallet) {
                                    Toast.makeText(EnterAmountForMerchant.this, "You can only user upto "+maxAllowAmountFromWallet+" from your wallet so please re enter the amount", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }

                        // The same checks apply to the premium wallet portion, against
                        // premiumWalletAmount, but without a percentage cap.
                        if (premiumWalletCheck.isChecked()) {
                            if (amtForPremiumWallet.getText().toString().equals("")) {
                                Toast.makeText(EnterAmountForMerchant.this, "Please Enter Amount From Premium Wallet", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (premiumWalletAmount == 0) {
                                Toast.makeText(EnterAmountForMerchant.this, "You do not have amount in your premium wallet please uncheck the premium wallet option in order to place this order", Toast.LENGTH_LONG).show();
                                return;
                            } else if (Constant.parseAmountOrZero(amtForPremiumWallet.getText().toString()) == 0) {
                                Toast.makeText(EnterAmountForMerchant.this, "Please Enter Amount From Your Premium Wallet", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (Double.parseDouble(amtForPremiumWallet.getText().toString()) > premiumWalletAmount) {
                                Toast.makeText(EnterAmountForMerchant.this, "Please Enter Valid Amount From Premium Wallet", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (Double.parseDouble(amtForPremiumWallet.getText().toString()) > Double.parseDouble(amount.getText().toString())) {
                                Toast.makeText(EnterAmountForMerchant.this, "Premium Wallet Amount Must Be Less Than Shopping Amount", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        // With both wallets checked, their total may equal the shopping amount but
                        // not go over it: 600 + 400 on 1000 passes, 600 + 500 is refused.
                        if (walletCheck.isChecked() && premiumWalletCheck.isChecked()
                                && Double.parseDouble(amtforwallet.getText().toString()) + Double.parseDouble(amtForPremiumWallet.getText().toString()) > Double.parseDouble(amount.getText().toString())) {
                            Toast.makeText(EnterAmountForMerchant.this, "Sum of both wallet amount must be less than to shopping amount", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The same customer and merchant limit checks as the online branch,
                        // applied to the full shopping amount rather than only the part charged
                        // online.
                        if (Constant.CHECKVENDORQRRESPO.getCustomer_premium_status().equals("0")) {
                            if (Constant.CHECKVENDORQRRESPO.getCustomer_kyc_status().equals("1")) {
                                double WithKycOnlineSaleLimitingleday = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_with_kyc_sale_limit_perday());
                                double totalAmount = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale_perday());
                                double totalAmountForLoopSins = Double.parseDouble(amount.getText().toString()) + Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale_perday());
                                double revalutAppID = WithKycOnlineSaleLimitingleday - Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale_perday());
                                if (VOFFLINE.equals("0")) {
                                    if (WithKycOnlineSaleLimitingleday < totalAmount) {
                                        confirmdialog("Your today sale limit is completed, Please ask your merchant to take premium membership for increase sale limit.","0");
                                        return;
                                    } else if (WithKycOnlineSaleLimitingleday < totalAmountForLoopSins) {
                                        confirmdialog("Your today sale limit is almost complete, you can shop below ₹ " + revalutAppID,"0");
                                        return;
                                    }
                                }
                                double WithKycOnlineSaleLimiting = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_with_kyc_sale_limit());
                                double totalAmountNormal = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale());
                                double totalAmountForLoopSinsNormal = Double.parseDouble(amount.getText().toString()) + Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale());
                                double revalutAppIDNormal = WithKycOnlineSaleLimiting - Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale());

                                if (VOFFLINE.equals("0")) {
                                    if (WithKycOnlineSaleLimiting < totalAmountNormal) {
                                        confirmdialog("Your shopping limit is completed, Please take premium membership for increase sale limit.","0");
                                        return;
                                    } else if (WithKycOnlineSaleLimiting < totalAmountForLoopSinsNormal) {
                                        confirmdialog("Your shopping limit is almost complete, you can shop below ₹ " + revalutAppIDNormal,"0");
                                        return;
                                    }
                                }

                            } else {
                                double WithKycOnlineSaleLimiting = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_without_kyc_sale_limit());
                                double totalAmount = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale());
                                double totalAmountForLoopSins = Double.parseDouble(amount.getText().toString()) + Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale());
                                double revalutAppID = WithKycOnlineSaleLimiting - Double.parseDouble(Constant.CHECKVENDORQRRESPO.getCustomer_total_online_sale());
                                if (VOFFLINE.equals("0")) {
                                    if (WithKycOnlineSaleLimiting < totalAmount) {
                                        confirmdialog("Your shopping limit is completed, Please do KYC for increase your shopping limit.","0");
                                        return;
                                    } else if (WithKycOnlineSaleLimiting < totalAmountForLoopSins) {
                                        confirmdialog("Your shopping limit is almost complete, you can shop below ₹ " + revalutAppID,"0");
                                        return;
                                    }
                                }

                            }

                            double WithKycOnlineSaleLimiting = Double.parseDouble(VOFFLINE.equals("0") ? Constant.CHECKVENDORQRRESPO.getWithoutKycOnlineSaleLimit() : Constant.CHECKVENDORQRRESPO.getWithKycOnlineSaleLimit());
                            double totalAmountRealUR = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOnlineSale());
                            double totalAmountForLoopSinsRealUR = Double.parseDouble(amount.getText().toString()) + Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOnlineSale());
                            double revalutAppIDRealUR = WithKycOnlineSaleLimiting - Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOnlineSale());
                            if (VOFFLINE.equals("0")) {
                                if (WithKycOnlineSaleLimiting < totalAmountRealUR) {
                                    confirmdialog("Merchant sale limit is completed, Please ask your merchant to do KYC for increase sale limit.","0");
                                    return;
                                } else if (WithKycOnlineSaleLimiting < totalAmountForLoopSinsRealUR) {
                                    confirmdialog("Merchant sale limit is almost complete, you can shop below ₹ " + revalutAppIDRealUR,"0");
                                    return;
                                }
                            }
                        }

                        // For a non-premium merchant this check runs whatever the customer's
                        // status, so a premium customer is still held to the merchant's overall
                        // limit here.
                        if (Constant.CHECKVENDORQRRESPO.getPremium_status().equals("0")) {
                            double WithKycOnlineSaleLimiting = Double.parseDouble(VOFFLINE.equals("0") ? Constant.CHECKVENDORQRRESPO.getWithoutKycOnlineSaleLimit() : Constant.CHECKVENDORQRRESPO.getWithKycOnlineSaleLimit());
                            double totalAmountRealUR = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOnlineSale());
                            double totalAmountForLoopSinsRealUR = Double.parseDouble(amount.getText().toString()) + Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOnlineSale());
                            double revalutAppIDRealUR = WithKycOnlineSaleLimiting - Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOnlineSale());
                            if (VOFFLINE.equals("0")) {
                                if (WithKycOnlineSaleLimiting < totalAmountRealUR) {
                                    confirmdialog("Merchant sale limit is completed, Please ask your merchant to do KYC for increase sale limit.","0");
                                    return;
                                } else if (WithKycOnlineSaleLimiting < totalAmountForLoopSinsRealUR) {
                                    confirmdialog("Merchant sale limit is almost complete, you can shop below ₹ " + revalutAppIDRealUR,"0");
                                    return;
                                }
                            }
                        }

                        // Both wallets checked. If they do not cover the amount, the rest goes
                        // through the gateway: for example, 1000 − (300 + 200) gives AMT "500.0".
                        // Otherwise the payment is recorded straight away as Successful, with the
                        // current time in milliseconds as the transaction id and an empty order
                        // id.
                        if(walletCheck.isChecked() && premiumWalletCheck.isChecked()){
                            double remainingAppWallet = Double.parseDouble(amtforwallet.getText().toString());
                            double remainingAppPremiumWallet = Double.parseDouble(amtForPremiumWallet.getText().toString());
                            double finalAmmy = remainingAppPremiumWallet + remainingAppWallet;
                            if(Double.parseDouble(amount.getText().toString()) > finalAmmy){
                                double someOne = Double.parseDouble(amount.getText().toString()) - finalAmmy;
                                AMT = someOne + "";
                                getOrderID(new RazorIDPost(AMT));
                            }else{
                                payToVendor(new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, System.currentTimeMillis() + "", "Successful",
                                        remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, "",PROMO ,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid));
                            }
                        }

                        // Only the normal wallet checked: anything above the wallet portion is
                        // charged online, and full coverage is recorded directly as Successful.
                        if(walletCheck.isChecked() && !premiumWalletCheck.isChecked()){
                            double dsesss = Double.parseDouble(amount.getText().toString());
                            if(dsesss > Double.parseDouble(amtforwallet.getText().toString())){
                                double remaining = Double.parseDouble(amount.getText().toString()) - Double.parseDouble(amtforwallet.getText().toString());
                                AMT = remaining + "";
                                getOrderID(new RazorIDPost(AMT));
                            }else {
                                payToVendor(new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, System.currentTimeMillis() + "", "Successful",
                                        remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, "",PROMO,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid));
                            }
                        }

                        // Only the premium wallet checked: the same split, using the premium
                        // portion.
                        if(!walletCheck.isChecked() && premiumWalletCheck.isChecked()){
                            double dsesss = Double.parseDouble(amount.getText().toString());
                            if(dsesss > Double.parseDouble(amtForPremiumWallet.getText().toString())){
                                double remaining = Double.parseDouble(amount.getText().toString()) - Double.parseDouble(amtForPremiumWallet.getText().toString());
                                AMT = remaining + "";
                                getOrderID(new RazorIDPost(AMT));
                            }else {
                                payToVendor(new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, System.currentTimeMillis() + "", "Successful",
                                        remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, "",PROMO,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid));
                            }
                        }


                    } else {
                        // Offline payment. The offline limit check runs only when both the
                        // merchant and the customer are non-premium; it always uses the with-KYC
                        // offline limit against the offline total. After that, an OTP is requested
                        // for the merchant's number.
                        if (Constant.CHECKVENDORQRRESPO.getPremium_status().equals("0") && Constant.CHECKVENDORQRRESPO.getCustomer_premium_status().equals("0")) {
                            double WithKycOnlineSaleLimiting = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOfflineSale());
                            double totalAmountForLoopSinsRealURasdf = Double.parseDouble(amount.getText().toString()) + Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOfflineSale());
                            double revalutAppIDRealURasdf = Double.parseDouble(Constant.CHECKVENDORQRRESPO.getWithKycOfflineSaleLimit()) - Double.parseDouble(Constant.CHECKVENDORQRRESPO.getTotalOfflineSale());
                            if (Double.parseDouble(Constant.CHECKVENDORQRRESPO.getWithKycOfflineSaleLimit()) < WithKycOnlineSaleLimiting) {
                                confirmdialog("Merchant sale limit is completed, Please ask your merchant to do KYC for increase sale limit.","0");
                                return;
                            } else if (Double.parseDouble(Constant.CHECKVENDORQRRESPO.getWithKycOfflineSaleLimit()) < totalAmountForLoopSinsRealURasdf) {
                                confirmdialog("Merchant sale limit is almost complete, you can shop below ₹ " + revalutAppIDRealURasdf,"0");
                                return;
                            }
                        }
                        sendOTPVendor(new SendOTPVendorPost(VNUMBERORCODE));
                    }
                }
            }
        });

        // Any edit to the amount unchecks both wallet boxes. Their listeners then reset and hide
        // the wallet fields, so the portions must be re-entered for the new amount. Programmatic
        // setText, such as the promo discount, triggers this as well.
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (walletCheck.isChecked()) {
                    walletCheck.setChecked(false);
                }
                if(premiumWalletCheck.isChecked()){
                    premiumWalletCheck.setChecked(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Checking the box sets PMODE to "Wallet", sets the flags to "1" and shows the portion
        // field prefilled with "0.0". Unchecking sets the flags back to "0", and PMODE returns to
        // "Online" only if the premium box is also unchecked. With an empty amount the listener
        // returns before changing any field, even though the box itself has already changed.
        walletCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (amount.getText().toString().equals("")) {
                    Toast.makeText(EnterAmountForMerchant.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isChecked) {
                    PMODE = "Wallet";
                    wallet_check = "1";
                    double shoppingAMT = Constant.parseAmountOrZero(amount.getText().toString());
                    double maxAMT = walletAmount;
                    amtforwallet.setText("0.0");
                    amtforwallet.setVisibility(View.VISIBLE);
                    custom_wallet_use = "1";
                } else {
                    if (!premiumWalletCheck.isChecked()) {
                        PMODE = "Online";
                    }
                    wallet_check = "0";
                    amtforwallet.setVisibility(View.GONE);
                    custom_wallet_use = "0";
                    amtforwallet.setText("0.0");
                }

            }
        });

        // Same as the normal wallet listener, for the premium wallet flags and field; unchecking
        // returns PMODE to "Online" only when the normal wallet box is unchecked.
        premiumWalletCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (amount.getText().toString().equals("")) {
                    Toast.makeText(EnterAmountForMerchant.this, "Please Enter Amount", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isChecked) {
                    PMODE = "Wallet";
                    premium_wallet_check = "1";
                    double shoppingAMT = Constant.parseAmountOrZero(amount.getText().toString());
                    double maxAMT = premiumWalletAmount;
                    amtForPremiumWallet.setText("0.0");
                    amtForPremiumWallet.setVisibility(View.VISIBLE);
                    premium_wallet_use = "1";
                } else {
                    if (!walletCheck.isChecked()) {
                        PMODE = "Online";
                    }
                    premium_wallet_check = "0";
                    amtForPremiumWallet.setVisibility(View.GONE);
                    premium_wallet_use = "0";
                    amtForPremiumWallet.setText("0.0");
                }
            }
        });

        // Sets the starting state. setChecked(false) on a box that is already unchecked does not
        // notify its listener, so the visibility calls below hide the fields directly.
        walletCheck.setChecked(false);
        premiumWalletCheck.setChecked(false);
        onlineContent.setVisibility(View.GONE);
        premiumWalletContent.setVisibility(View.GONE);
        amtforwallet.setVisibility(View.GONE);
        amtForPremiumWallet.setVisibility(View.GONE);

        // Offline payment is offered only when VOFFLINE is not "0".
        if (VOFFLINE.equals("0")) {
            offlineView.setVisibility(View.GONE);
        }

        promoView.setVisibility(View.GONE);
        // The promo link only reveals the code entry; the code is checked when prmCLICK is tapped.
        havePromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                havePromoCode.setVisibility(View.GONE);
                promoView.setVisibility(View.VISIBLE);
            }
        });

        // Sends the customer id, merchant VID, the typed code and the current amount text. The
        // amount is sent as typed, so the server checks the code against the value shown at that
        // moment.
        prmCLICK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promoCode.getText().toString().equals("")) {
                    Toast.makeText(EnterAmountForMerchant.this, "Please Enter Promo Code", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkPROMOCODE(new CheckPromoPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""),VID, promoCode.getText().toString(), amount.getText().toString()));
            }
        });

        // A merchant with promocode_accept "0" does not take manual codes, so the link stays
        // hidden.
        if(Constant.CHECKVENDORQRRESPO.getPromocode_accept().equals("0")){
            havePromoCode.setVisibility(View.GONE);
        }

        // Shows the cashback-limit message as soon as the screen opens, except on the PROMO entry.
        if(!Constant.CHECKVENDORQRRESPO.getCashback_limit_msg().equals("")) {
            if(!from.equals("PROMO")) {
                confirmdialog(Constant.CHECKVENDORQRRESPO.getCashback_limit_msg(), "0");
            }
        }

        msgGIFT.setVisibility(View.GONE);
        if(!Constant.CHECKVENDORQRRESPO.getGift_voucher_msg().equals("")){
            msgGIFT.setVisibility(View.VISIBLE);
            msgGIFT.setText(Constant.CHECKVENDORQRRESPO.getGift_voucher_msg());
        }

        // The wallet section appears only for wallet_uses_status "1". The payment-mode label is
        // hidden when neither wallet can be used.
        if(Constant.CHECKVENDORQRRESPO.getWallet_uses_status().equals("1")){
            onlineContent.setVisibility(View.VISIBLE);
        }

        if(Constant.CHECKVENDORQRRESPO.getWallet_uses_status().equals("1") || Constant.CHECKVENDORQRRESPO.getPremium_wallet_uses_status().equals("1")) {
        }else{
            realPaymentModeText.setVisibility(View.GONE);
        }

        // Online is the default mode. Its card is hidden below, so Online stays selected
        // implicitly until a wallet box or the offline card changes PMODE.
        onlineView.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
        offlineView.setCardBackgroundColor(getResources().getColor(R.color.white));

        online.setTextColor(getResources().getColor(R.color.white));
        offline.setTextColor(getResources().getColor(R.color.black));

        PMODE = "Online";

        onlineView.setVisibility(View.GONE);

        // The premium wallet section depends only on premium_wallet_uses_status; the normal wallet
        // flag has no effect on it.
        if(Constant.CHECKVENDORQRRESPO.getPremium_wallet_uses_status().equals("1")){
            premiumWalletContent.setVisibility(View.VISIBLE);
        }else{
            premiumWalletContent.setVisibility(View.GONE);
        }

        //RazorPay
        Checkout.preload(getApplicationContext());
        // The balances load asynchronously, and nothing waits for them before the user can submit.
        getCustomerWalletAmount(new CustomerIDPost(SharedPreference.getSharedPreferenceString(this, "CUST_ID", "")));

        // "cust" is put before the stored customer id; for example, id 42 becomes "cust42".
        custIdPaytm = "cust" + SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", "");
    }

    /**
     * Sends the code to the server. An error value of "1" means the code was applied: the amount
     * is locked, the discount is subtracted and the result is formatted to two decimals, e.g. 500
     * − 75 = "425.00". That setText fires the amount watcher, which unchecks both wallets. Any
     * other reply shows its message; a network failure only closes the progress dialog.
     */
    private void checkPROMOCODE(CheckPromoPost checkPromoPost) {
        shemerProgress(this);
        RestAdapter.createAPI().checkPromoCode(checkPromoPost).enqueue(new Callback<CheckPromoRespo>() {
            @Override
            public void onResponse(Call<CheckPromoRespo> call, Response<CheckPromoRespo> response) {
                CheckPromoRespo checkPromoRespo = response.body();
                Constant.LogCat(new com.google.gson.Gson().toJson(checkPromoRespo));
                if (checkPromoRespo != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    if (checkPromoRespo.getError().equals("1")) {
                        amount.setEnabled(false);
                        havePromoCode.setVisibility(View.VISIBLE);
                        havePromoCode.setEnabled(false);
                        havePromoCode.setText("Your shopping amount is ₹ " + amount.getText().toString() + "\nPromo code applied successfully\nOffer amount is ₹ " + checkPromoRespo.getRedeemed_value());
                        promoView.setVisibility(View.GONE);
                        double OLD_AMT = Double.parseDouble(amount.getText().toString());
                        double DISCOUNT = Double.parseDouble(checkPromoRespo.getRedeemed_value());
                        double NEW_FINAL_AMOUNT = OLD_AMT - DISCOUNT;
                        amount.setText("" + String.format("%.2f", NEW_FINAL_AMOUNT));
                        DISCOUNT_AMT = checkPromoRespo.getRedeemed_value();
                    } else {
                        confirmdialog(checkPromoRespo.getErrorMsg(), "0");
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later","0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckPromoRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Message dialog that cannot be cancelled. With isFinish "1", its button opens
     * CustomerDashboardActivity and calls finishAffinity, closing this activity and those below it
     * in the task; "0" only dismisses the dialog. The window size is set after show() so that the
     * wrap-content layout takes effect.
     */
    private void confirmdialog(String msg,String isFinish) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert layoutInflater != null;
        View dialogView = layoutInflater.inflate(R.layout.dialog_formsg, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        TextView msgTXT = dialogView.findViewById(R.id.msg);
        msgTXT.setText(msg);
        Button buttonSubmit = dialogView.findViewById(R.id.btn_submit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFinish.equals("1")) {
                    dialog.dismiss();
                    Intent activi = new Intent(EnterAmountForMerchant.this, CustomerDashboardActivity.class);
                    startActivity(activi);
                    finishAffinity();
                }else{
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows no progress dialog. On error "1" it updates both wallet labels and parses both
     * balances; any other reply or a failure leaves them at 0.0, with no message to the user.
     */
    private void getCustomerWalletAmount(CustomerIDPost customerIDPost) {
        RestAdapter.createAPI().getCustomerWalletAmount(customerIDPost).enqueue(new Callback<CustomerWalletRespo>() {
            @Override
            public void onResponse(Call<CustomerWalletRespo> call, Response<CustomerWalletRespo> response) {
                CustomerWalletRespo customeResponseFromCustomerCare = response.body();
                Constant.LogCat(new com.google.gson.Gson().toJson(customeResponseFromCustomerCare));
                if (customeResponseFromCustomerCare != null) {
                    if (customeResponseFromCustomerCare.getError().equals("1")) {
                        wAmt.setText("Wallet (" + getResources().getString(R.string.rupes) + " " + (customeResponseFromCustomerCare.getTotalWallet()) + ")");
                        premiumAmt.setText("Premium Wallet (" + getResources().getString(R.string.rupes) + " " + (customeResponseFromCustomerCare.getPremium_total_wallet()) + ")");

                        walletAmount = Double.parseDouble(customeResponseFromCustomerCare.getTotalWallet());
                        premiumWalletAmount = Double.parseDouble(customeResponseFromCustomerCare.getPremium_total_wallet());
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerWalletRespo> call, Throwable t) {
            }
        });
    }


    /**
     * Creates the gateway order for AMT. On success it keeps the order id and records the payment
     * as Pending with an empty transaction id; payToVendor then opens Checkout. The progress
     * dialog is dismissed first because payToVendor opens its own.
     */
    private void getOrderID(RazorIDPost razorIDPost) {
        shemerProgress(this);
        RestAdapter.createAPI().createRazorID(razorIDPost).enqueue(new Callback<RazorIDRespo>() {
            @Override
            public void onResponse(Call<RazorIDRespo> call, Response<RazorIDRespo> response) {
                RazorIDRespo advData = response.body();
                Constant.LogCat(new com.google.gson.Gson().toJson(advData));
                if (advData != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    if (advData.getError().equals("1")) {
                        orderIdPaytm = advData.getRazorpayOrderId();
                        payToVendor(new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, "", "Pending",
                                remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, orderIdPaytm,PROMO ,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid));
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                        confirmdialog(advData.getErrorMsg(),"0");
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later","0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<RazorIDRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Sends every payment record and handles the reply. A request marked Pending that gets back a
     * non-empty order id opens Checkout. Otherwise error "1" means the record was accepted: for a
     * recharge it calls rechargeAPI, otherwise it shows a scratch card or the finishing dialog.
     * Any other error only shows the message.
     */
    private void payToVendor(PayToVendorPost payToVendorPost) {
        shemerProgress(this);
        RestAdapter.createAPI().payToVendor(payToVendorPost).enqueue(new Callback<PaymentRespoNew>() {
            @Override
            public void onResponse(Call<PaymentRespoNew> call, Response<PaymentRespoNew> response) {
                PaymentRespoNew commonPostRespo = response.body();
                Constant.LogCat(new com.google.gson.Gson().toJson(commonPostRespo));
                if (commonPostRespo != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    if (!commonPostRespo.getOrder_id().equals("") && payToVendorPost.getPayment_status().contains("Pending") ) {
                        // AMT times 100 is the amount in the currency's smallest unit that
                        // Checkout expects; for example, "500.0" becomes "50000.0". The same value
                        // is kept in razorpay_amount_paid for the final success or failure record.
                        double totalAmount = Double.parseDouble(AMT);
                        double newTotalRs = totalAmount * 100;
                        razorpay_amount_paid = newTotalRs + "";
                        startPayment(newTotalRs + "", orderIdPaytm);
                    } else if (commonPostRespo.getError().equals("1")) {
                        // For a recharge, the order id returned by the server replaces
                        // orderIdPaytm before the recharge request is sent with the locked amount.
                        if(recharge_status.equals("1")) {
                            orderIdPaytm = commonPostRespo.getOrder_id();
                            rechargeAPI(new FinalRechargePost(mobile_number, operatorcode, circlecode, amount.getText().toString(), orderIdPaytm, service_name));
                        }
                        else {
                            // A non-empty purchase_promocode shows the scratch card. Text
                            // containing ":" uses mode "1", which shows the code button and the
                            // exit link straight away.
                            if (!commonPostRespo.getPurchase_promocode().equals("")) {
                                if (commonPostRespo.getPurchase_promocode().contains(":")) {
                                    dialogForScratch(commonPostRespo.getPurchase_promocode(), "1");
                                } else {
                                    dialogForScratch(commonPostRespo.getPurchase_promocode(), "0");
                                }
                            } else {
                                confirmdialog(commonPostRespo.getErrorMsg(), "1");
                            }
                        }
                    } else {
                        confirmdialog(commonPostRespo.getErrorMsg(),"0");
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later","0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentRespoNew> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Final recharge request. Error "1" shows the message and returns to the dashboard; any other
     * reply shows the message and stays on this screen. A network failure only closes the progress
     * dialog.
     */
    private void rechargeAPI(FinalRechargePost finalRechargePost) {
        shemerProgress(this);
        RestAdapter.createAPI().finalRechargeAPI(finalRechargePost).enqueue(new Callback<CommonPostRespo>() {
            @Override
            public void onResponse(Call<CommonPostRespo> call, Response<CommonPostRespo> response) {
                CommonPostRespo commonPostRespo = response.body();
                Constant.LogCat(new com.google.gson.Gson().toJson(commonPostRespo));
                if (commonPostRespo != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    if (commonPostRespo.getError().equals("1")) {
                        confirmdialog(commonPostRespo.getErrorMsg(),"1");
                    } else {
                        confirmdialog(commonPostRespo.getErrorMsg(),"0");
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later","0");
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
     * The scratch dialog cannot be cancelled, so the exit link is the only way out, and it always
     * leads back to the dashboard. In mode "0" the link appears only after scratching.
     */
    private void dialogForScratch(String promoMsg,String promoInOut) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert layoutInflater != null;
        View dialogView = layoutInflater.inflate(R.layout.dialog_scratch, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        TextView promoCounTST = dialog.findViewById(R.id.textViewSC);
        promoCounTST.setText(promoMsg);

        GifImageView boomPROMO = dialog.findViewById(R.id.boomPROMO);
        boomPROMO.setVisibility(View.GONE);

        TextView EXITPROMO = dialog.findViewById(R.id.cccccc);
        EXITPROMO.setVisibility(View.GONE);

        Button avlPROMO = dialog.findViewById(R.id.avlPROMO);
        if(promoInOut.equals("1")){
            avlPROMO.setVisibility(View.VISIBLE);
            EXITPROMO.setVisibility(View.VISIBLE);
            avlPROMO.setText(promoMsg);
        }else{
            avlPROMO.setVisibility(View.GONE);
        }
        EXITPROMO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent activi = new Intent(EnterAmountForMerchant.this, CustomerDashboardActivity.class);
                startActivity(activi);
                finishAffinity();
            }
        });

        ScratchCard scratchCard = dialog.findViewById(R.id.scratchCard);
        scratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float visiblePercent) {
                // When more than 0.3 of the card is uncovered, the card is hidden and the
                // animation and exit link are shown.
                if (visiblePercent > 0.3) {
                    boomPROMO.setVisibility(View.VISIBLE);
                    scratchCard.setVisibility(View.GONE);
                    EXITPROMO.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }



    /**
     * Records the current order as Failed with an empty transaction id, then shows the message as
     * a toast.
     */
    @Override
    public void clientAuthenticationFailed(String inErrorMessage) {
        payToVendor(new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, "", "Failed",
                remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, orderIdPaytm, PROMO ,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid));
        Toast.makeText(getApplicationContext(), "Authentication Failed: Server error" + inErrorMessage.toString(), Toast.LENGTH_LONG).show();
    }


    /**
     * Records the current order as Failed and asks the user to check their connection.
     */
    @Override
    public void networkNotAvailable() {
        payToVendor(new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, "", "Failed",
                remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, orderIdPaytm, PROMO ,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid));
        Toast.makeText(getApplicationContext(), "Network Connection Error: Check Your Internet Connectivity", Toast.LENGTH_LONG).show();
    }

    /**
     * Records the current order as Failed and shows that the transaction was cancelled.
     */
    @Override
    public void onBackPressedCancelTransaction() {
        payToVendor(new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, "", "Failed",
                remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, orderIdPaytm, PROMO ,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid));
        Toast.makeText(getApplicationContext(), "Transaction cancelled", Toast.LENGTH_LONG).show();
    }

    /**
     * Maps the bundle's STATUS to the server status: TXN_SUCCESS becomes Success, PENDING becomes
     * Pending and TXN_FAILURE becomes Failed, each with TXNID as the transaction id. Any other or
     * missing status returns without sending a record.
     */
    @Override
    public void onTransactionResponse(Bundle bundle) {
        Log.d("Checksum ", "Response True " + bundle.toString());
        PayToVendorPost payToVendorPost;
        if (Objects.equals(bundle.getString("STATUS"), "TXN_SUCCESS")) {
            payToVendorPost = new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, bundle.getString("TXNID"), "Success",
                    remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, orderIdPaytm, PROMO ,promoCode.getText().toString(),DISCOUNT_AMT ,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid);
        } else if (Objects.equals(bundle.getString("STATUS"), "PENDING")) {
            payToVendorPost = new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, bundle.getString("TXNID"), "Pending",
                    remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, orderIdPaytm, PROMO ,promoCode.getText().toString(),DISCOUNT_AMT ,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid);
        } else if (Objects.equals(bundle.getString("STATUS"), "TXN_FAILURE")) {
            payToVendorPost = new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, bundle.getString("TXNID"), "Failed",
                    remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, orderIdPaytm, PROMO ,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid);
        } else {
            return;
        }
        payToVendor(payToVendorPost);
    }

    /**
     * Requests the merchant OTP. Error "1" opens the OTP dialog with the number from the reply;
     * any other error code only closes the progress dialog, and the user sees no message.
     */
    private void sendOTPVendor(SendOTPVendorPost sendOTPVendorPost) {
        shemerProgress(this);
        RestAdapter.createAPI().sendOTPVendor(sendOTPVendorPost).enqueue(new Callback<SendOTPVendorRespo>() {
            @Override
            public void onResponse(Call<SendOTPVendorRespo> call, Response<SendOTPVendorRespo> response) {
                SendOTPVendorRespo mainAdvModal = response.body();
                Constant.LogCat(new com.google.gson.Gson().toJson(mainAdvModal));
                if (mainAdvModal != null) {
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                    if (mainAdvModal.getError().equals("1")) {
                        dialogForOTP(mainAdvModal.getOptNumber());
                    } else {
                        if (dialogload != null) {
                            dialogload.dismiss();
                        }
                    }
                } else {
                    confirmdialog("Something went wrong, please try again later","0");
                    if (dialogload != null) {
                        dialogload.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<SendOTPVendorRespo> call, Throwable t) {
                if (dialogload != null) {
                    dialogload.dismiss();
                }
            }
        });
    }

    /**
     * Payment is recorded as Successful only when the entered text equals the OTP from the last
     * reply, e.g. 4821 must be typed as "4821". Each successful resend opens another dialog
     * holding the new OTP, while this one stays open with the old value. Closing the dialog clears
     * the field and sends nothing.
     */
    private void dialogForOTP(int otp) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert layoutInflater != null;
        View dialogView = layoutInflater.inflate(R.layout.dialog_for_vendorotp, null, false);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);

        EditText otpVIEW = dialogView.findViewById(R.id.otpVIEW);
        Button otpSUBMIT = dialogView.findViewById(R.id.otpSUBMIT);
        TextView resentotpv = dialogView.findViewById(R.id.resentotpv);
        ImageView closeV = dialogView.findViewById(R.id.closeV);
        otpSUBMIT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otpVIEW.getText().toString().equals("")) {
                    Toast.makeText(EnterAmountForMerchant.this, "Please Enter OTP", Toast.LENGTH_SHORT).show();
                } else if (otpVIEW.getText().toString().equals(otp + "")) {
                    payToVendor(new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, System.currentTimeMillis() + "", "Successful",
                            remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, "", PROMO,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid));
                } else {
                    Toast.makeText(EnterAmountForMerchant.this, "OTP Does Not Match", Toast.LENGTH_SHORT).show();
                }
            }
        });
        resentotpv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpVIEW.setText("");
                sendOTPVendor(new SendOTPVendorPost(VNUMBERORCODE));
            }
        });
        closeV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpVIEW.setText("");
                dialog.dismiss();
            }
        });
        dialog.show();
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Builds and shows a new full-width progress dialog and stores it in dialogload. Any dialog
     * shown earlier should be dismissed before this call; getOrderID does this before handing off
     * to payToVendor.
     */
    public void shemerProgress(Context context) {
        dialogload = new Dialog(context);
        dialogload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogload.setCancelable(false);
        Objects.requireNonNull(dialogload.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert layoutInflater != null;
        View dialogVies = layoutInflater.inflate(R.layout.progressdialog_lyt, null, false);
        dialogload.setContentView(dialogVies);
        dialogload.setCancelable(false);
        ShimmerFrameLayout shimmerFrameLayout = dialogVies.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();
        dialogload.show();
        Objects.requireNonNull(dialogload.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * totalAmount must already be in the smallest unit, and orderID must be the id returned by
     * createRazorID so that the charge matches the server's order. The result arrives through
     * onPaymentSuccess or onPaymentError. If building the options or opening Checkout throws, the
     * error is only logged and the record stays Pending.
     */
    public void startPayment(String totalAmount, String orderID) {
        Activity activity = this;
        final Checkout co = new Checkout();
        co.setKeyID("YOUR_RAZORPAY_KEY_ID");
        co.setImage(R.drawable.walletpng);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Example Store");
            options.put("description", "Online Payment");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("order_id", orderID);
            options.put("currency", "INR");
            options.put("amount", totalAmount);
            co.open(activity, options);
        } catch (Exception e) {
            Log.e("RazorPay", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Records the payment as Success with Checkout's payment id as the transaction id and the
     * stored order id.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        payToVendor(new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, razorpayPaymentID, "Success",
                remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, orderIdPaytm, PROMO ,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid));
    }

    /**
     * Records the payment as Failed. The error code and description are not forwarded to the
     * server or shown to the user.
     */
    @Override
    public void onPaymentError(int i, String s) {
        payToVendor(new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, "", "Failed",
                remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, orderIdPaytm, PROMO ,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid));
    }

    /**
     * Records the current order as Failed and adds the bundle contents to the cancellation toast.
     */
    @Override
    public void onTransactionCancel(String inErrorMessage, Bundle bundle) {
        payToVendor(new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, "", "Failed",
                remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, orderIdPaytm, PROMO ,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid));
        Toast.makeText(getApplicationContext(), "Transaction Cancelled" + bundle.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Records the current order as Failed and shows the UI error text.
     */
    @Override
    public void someUIErrorOccurred(String inErrorMessage) {
        payToVendor(new PayToVendorPost(SharedPreference.getSharedPreferenceString(EnterAmountForMerchant.this, "CUST_ID", ""), VNUMBERORCODE, amount.getText().toString(), PMODE, "", "Failed",
                remark.getText().toString(), wallet_check, amtforwallet.getText().toString().trim(), custom_wallet_use, orderIdPaytm, PROMO ,promoCode.getText().toString(),DISCOUNT_AMT,recharge_status ,service_name ,mobile_number ,operatorcode ,circlecode,premium_wallet_check,premium_wallet_use,amtForPremiumWallet.getText().toString(),razorpay_amount_paid));
        Toast.makeText(getApplicationContext(), "UI Error " + inErrorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Only shows a toast; unlike the other error callbacks, it sends no payment record.
     */
    @Override
    public void onErrorLoadingWebPage(int iError, String inErrorMessage, String inFailingUrl) {
        Toast.makeText(getApplicationContext(), "Unable to load Webpage" + inErrorMessage.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Background task that posts the order parameters to a checksum endpoint and passes the
     * returned hash on with the same parameters. callbackurl is a field initializer, so it
     * captures orderIdPaytm when the task is created; the order id must be set before
     * construction.
     */
    public class SendAddedAmountToPaytm extends AsyncTask<ArrayList<String>, Void, String> {
        String url = "https://checksum-service.example/generateChecksum.php";
        String callbackurl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderIdPaytm;
        String CHECKSUMHASH = "";

        @Override
        protected String doInBackground(ArrayList<String>... alldata) {
            JSONParser jsonParser = new JSONParser(EnterAmountForMerchant.this);
            String param = "MID=" + Constant.PaytmMerchantID +
                    "&ORDER_ID=" + orderIdPaytm + "&CUST_ID=" + custIdPaytm +
                    "&CALLBACK_URL=" + callbackurl + "&CHANNEL_ID=WAP&TXN_AMOUNT=" + AMT +
                    "&WEBSITE=DEFAULT&INDUSTRY_TYPE_ID=Retail";

            JSONObject jsonObject = jsonParser.makeHttpRequest(
                    url, "POST", param);
            try {
                CHECKSUMHASH = jsonObject.has("CHECKSUMHASH") ? jsonObject.getString("CHECKSUMHASH") : "";

                Log.d("CheckSum Result >>", CHECKSUMHASH);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return CHECKSUMHASH;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("Setup Acc ", "Signup Result  " + result);
            if (dialogload != null) {
                dialogload.dismiss();
            }
            com.paytm.pgsdk.e_2 Service = com.paytm.pgsdk.e_2.c();
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("MID", Constant.PaytmMerchantID);
            paramMap.put("ORDER_ID", orderIdPaytm);
            paramMap.put("CUST_ID", custIdPaytm);
            paramMap.put("CHANNEL_ID", "WAP");
            paramMap.put("TXN_AMOUNT", AMT);
            paramMap.put("WEBSITE", "DEFAULT");
            paramMap.put("CALLBACK_URL", callbackurl);
            paramMap.put("CHECKSUMHASH", CHECKSUMHASH);
            paramMap.put("INDUSTRY_TYPE_ID", "Retail");
            com.paytm.pgsdk.d_2 Order = new com.paytm.pgsdk.d_2(paramMap);
            Log.e("Checksum ", "Param " + paramMap.toString());
            Service.g(Order, null);
            Service.h(EnterAmountForMerchant.this, true, true, EnterAmountForMerchant.this);
        }

        @Override
        protected void onPreExecute() {
            shemerProgress(EnterAmountForMerchant.this);
        }
    }

}
