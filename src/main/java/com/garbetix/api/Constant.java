/*
 * Holds the app's shared constants and small static helpers. Most of the file is a long list of
 * fixed strings. A few mutable static fields let any screen read or overwrite a value for the life
 * of the process. The rest are utilities: debug logging, forgiving number and date parsing, 24- to
 * 12-hour time conversion, a counting animation, view snapshots and anchored message popups. Every
 * field and method is static, so a value written into a mutable field is seen at once by every
 * caller. RestAdapter reads GOOGLE_WEB_URL from here when it builds its second Retrofit client.
 */
package com.garbetix.api;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbetix.R;
import com.garbetix.api.Model.CheckVendorQRRespo;
import com.garbetix.api.Model.PromoCodeData;
import com.garbetix.api.Model.ServiceDatum;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * No instance member exists, so nothing gains from creating an instance; all access goes through
 * the class name.
 */
public class Constant {

    /**
     * A final compile-time constant set to true, so the check in LogCat always passes and every
     * message reaches the log.
     */
    private static final boolean DEBUGGING_MODE = true;

    /**
     * Each static final String with a literal initializer is a compile-time constant, and javac
     * copies its value into every class that reads it. After changing one of these values, the
     * classes that use it must be recompiled as well, or they keep the old text.
     */
    public static final String ENDPOINTURL = "";

    /**
     * RestAdapter.creategoogleAPI passes this to Retrofit as its base URL. Retrofit rejects a base
     * URL that does not end in a slash, so the trailing slash here must stay.
     */
    public static final String GOOGLE_WEB_URL = "https://maps.googleapis.com/";

    public static final String WEB_URL = "";
    public static final String PAYTMMARCHANTID = "";
    public static final String LOCALITY = "locality";
    /**
     * Unlike most values in this list, this one ends with a slash, so it already ends in a
     * separator wherever more text is appended to it.
     */
    public static final String FETCHCITY = "get_city/";
    public static final String CITYLIST = "citylist";
    /**
     * Not final, so any code can overwrite it at run time. The value is shared by every screen
     * with no synchronization, and it lives only as long as the process.
     */
    public static String GLOBALCTY = "";
    public static String TOTALSELLTEXT = "";

    public static final String CUSTOMERBANNER = "customer_banner";

    public static final String FETCHPROFILE = "fetch_partner_profile";


    public static final String VENDOR_REGISTRATION = "vendor_registration";
    public static final String REMOVEMENUCARDIMG = "remove_menucardimg";
    public static final String MYADDSCAR = "sellproductlistbyvendorid";
    public static final String RENTMYADDSCAR = "rentproductlistbyvendorid";
    public static final String MYADDNUMPLATE = "getnumberplatebyvendorid";
    public static final String PLANHISTORY = "partner_all_plan_history";
    public static final String HELPANDSUPPORT = "support_query_mail";
    public static final String HELPANDSUPPORTCUSTOMER = "customer_support_query_mail";
    public static final String PARTNERPLANCANCLE = "put_partner_plan_cancelled";
    public static final String CHECKVENDORACTIVITION = "check_vendor_activation";
    public static final String PURCHASEPLANCHECKOUT = "purchase_plan_checkout";
    public static final String PARTNERCHECKOUTSTATUSUPDATE = "partner_checkout_paymentstatusupdate";
    public static final String FEEDBACKCS = "customer_feedback_mail";
    public static final String FEEDBACK = "partner_feedback_mail";
    public static final String CHANGEPASSWORD = "changepassword";
    public static final String CUSTMERCHANGEPASS = "customer_change_password";
    public static final String PARTNERCHANGEPASS = "partner_change_password";
    public static final String ADDPRODUCTS = "add_product";
    public static final String ADDRENT = "add_rent";
    public static final String RENEWPRODUCTS = "renew_product";
    public static final String RENEWRENTEDPRODUCT = "renew_rentproduct";
    public static final String RENEWNUMBERPLATE = "renew_numberplate";
    public static final String UPDATEPRODUCTS = "update_product";
    public static final String UPDATERENTEDPRODUCT = "update_rentproduct";
    public static final String UPDATENUMBERPLATE = "update_numberplate";
    public static final String DELNUMBERPLATE = "deletenumberplate";
    public static final String DELRENTPRODUCT = "deleterentproduct";
    public static final String DELSELLPRODUCT = "deletesellproduct";
    public static final String ACTIVERENTPRODUCT = "activerentproduct";

    public static final String SOLDNUMBERPLATE = "soldnumberplate";
    public static final String SOLDRENTPRODUCT = "SOLDRENTPRODUCT";
    public static final String SOLDSELLPRODUCT = "soldsellproduct";
    public static final String UPDATEPROFILE = "update_profile";
    public static final String GETCARPACKAGE = "carpackage";
    public static final String GETRENTCARPACKAGE = "rentcarpackage";

    public static final String NUMBERPLATEFILTER = "getnumberplatefilter";

    public static final String NUMBERPLATEPACKAGE = "numberplatepackage";
    public static final String GETNUMBERPLATE = "getnumberplate";

    public static final String SELLPROLISTFILTER = "sellproductlistfilter";

    public static final String GETDATANUMBERPLATEFILTER = "get_datafilternumberplate";
    public static final String UPDATEBASICPROFILE = "update_partner_basic_profile";
    public static final String CHECK_COMPANY_PROFILE = "check_companyprofile";
    public static final String CHECKFORREFERAL = "check_ref_code";
    public static final String SECRETECODEAPI = "customer_partner_wise_mycashbicode";
    public static final String FETCHSTATE = "fetch_states";
    public static final String FETCHCOUPENCODE = "fetch_coupen_byplan";


    public static final String FETCHBUSINESSTYPE = "fetch_all_business_type";
    public static final String UPDATEBUSINESSPROFILE = "update_partner_business";
    public static final String UPDATEADDRESSPROFILE = "update_partner_address";
    public static final String FETCHCASHBACKSETTING = "fetch_scheme_setting";


    public static final String CUSTOMERCASHBACKEARNED = "customer_cashback_earned_redeemed";
    public static final String CUSTOMERWALLETAMOUNT = "customer_total_wallet";
    public static final String CUSTOMERREFERALHISTORY = "customer_all_referral_earning_history";

    public static final String PACKAGELIST = "package_list";
    public static final String PARTNERREFERALAMT = "customer_total_referral_amount";

    public static final String PARTNERREFERALHISTORY = "partner_all_referral_earning_history";
    public static final String PARTNERWIDTHDRAWHISTORY = "get_all_reward_withdraw_listbypartner";


    public static final String RUNNINGPLAN = "partner_current_plan";
    public static final String ISCUSTOMEREXIST = "customer_check";
    public static final String HOMEPAGEDATA = "homepagedata";
    public static final String get_all_services = "get_all_services";



    public static final String CUSTOMERPARTNERLIST = "customer_partner_list";

    public static final String ALLSHOPSELLBYPARTNER = "all_shopsell_bypartner";
    public static final String all_shopsell_bypartner_export = "all_shopsell_bypartner_export";

    public static final String ALLPENDINGSHOPSELLBYPARTNER = "all_pending_cashback_bypartner";
    public static final String all_pending_cashback_bypartner_export = "all_pending_cashback_bypartner_export";

    public static final String all_cashback_given_bypartner_export = "all_cashback_given_bypartner_export";
    public static final String ALLGIVENCASHBACKBYPARTNER = "all_cashback_given_bypartner";


    public static final String ALLPARTNERBYCITYID = "all_partner_list_by_city";

    public static final String CUSTOMERCHECKBYPARTNER = "customer_check_bypartner";

    public static final String PARTNERLOCATION = "partner_location";
    public static final String SENDSECRETECODE = "send_secret_codetocustomerbypartner";
    public static final String SENDWSCODETOCUSTOMER = "send_ws_codeto_customer";

    public static final String SELLPRODUCTLIST = "sellproductlist";
    public static final String SELLPRODUCTDETAILBYID = "sellproductdetailsbyid";


    public static final String RENTPRODUCTLIST = "rentproductlist";
    public static final String RENTPRODUCTDETAILBYID = "rentproductdetailsbyid";

    public static final String NUMPLATEDESCRIPTION = "getnumberplatedetailbyid";

    public static final String GETCURRENTUSERPACKAGE = "getcurrentuserpackage";
    public static final String GETCURRENTUSERPACKAGERENT = "getcurrentuserrentpackage";
    public static final String GETCURRENTUSER_NUM_PLATE_PACKAGE = "getcurrentusernumberplatepackage";


    public static final String ALLCUSTOMERBYPARTNER = "all_customer_bypartner";
    public static final String all_number_ofcustomer_bypartner = "all_number_ofcustomer_bypartner";
    public static final String all_number_ofcustomer_bypartner_export = "all_number_ofcustomer_bypartner_export";


    public static final String FETCHTOTALCUSTOMERS = "fetch_total_customervendor";
    public static final String PUTNEWCUSTOMERCASHBACK = "put_newcustomer_cashback";
    public static final String PUTSHOPINGCS_CASHBACK = "put_shoppingcustomer_cashback";
    public static final String PLATELIST = "plateslist";
    public static final String PLATELISTBUY = "plateslistbuy";
    public static final String PLATEIMAGE = "plateimg";
    public static final String PLATECODE = "platecode";
    public static final String CARTYPE = "cartype";
    public static final String CARTYPEBUY = "cartypebuy";
    public static final String MAKE = "make";
    public static final String MODEL = "model";

    /**
     * Another process-wide mutable string, like VENDERSTATUS below. Each keeps whatever was last
     * assigned until the process ends.
     */
    public static String WELCOMEMESSAGE = "";
    public static final String ALLCOMPANYCOMISSIONBYPARTNER = "all_companycommission_bypartner";
    public static String VENDERSTATUS = "";

    public static final String CUSTOMER_UPDATE = "customer_profile_update";
    public static final String CUSTOMER_FIRST_REGISTRATION = "first_login_update_customer";
    public static final String CUSTOMER_BANKDATA_UPDATE = "customer_bankdata_update";
    public static final String UPDATECOMPPROFILE = "update_companyprofile";
    public static final String UPDATEPARTNERBANKDATA = "update_partner_bankdata";

    public static final String FETCHCSPROFILE = "fetch_customer_profile";
    public static final String UPDATECOMPCOMMISIONTXN = "update_company_commission_txn_bypartner";
    public static final String UPDATECUSTOMERWALLETCREDITSTATUS = "update_customer_wallet_credit_status";
    public static final String FETCHPARTNERSCHEMESETTING = "fetch_partner_scheme_setting";
    public static final String PUTPARTNERSCHEMESETTING = "put_partner_scheme_setting";
    public static final String PUT_SCHEME_SETTING = "put_scheme_setting";
    public static final String COMPANYINFOWALLETAMT = "company_info_walletamount";
    public static final String PUTCUSTOMERCASHINHAND = "put_customer_cashinhand";
    public static final String PARTNERWISEWALLET = "fetch_wallet_amount_request_customer";
    public static final String PUTWALLETAMT = "put_wallet_amount_request_customer";
    public static final String PARTNERPLANCANCLEREFUND= "get_request_partner_plan_cancelled_amount_refund";
    public static final String PARTNERREDEEMREWARDWITHDRAW= "get_request_partner_reward_withdraw";








    public static final String LOGIN = "vendor_login";

    public static final String CUSTOMERLOGIN = "customer_login";
    public static final String REGISTRATION = "registeration";
    public static final String CUSTOMER_REGISTRATION = "customer_registration";

    public static final String OTP_SENDTOMOBILE = "otp_sendtomobile";
    public static final String OTP_SENDTOMOBILECUSTOMER = "customer_otp_sendtomobile";
    public static final String OTPFORGOTPASSWORD = "otp_sendtomobilevendor";
    public static final String OTPFORGOTPASSWORDCUST = "otp_sendtomobilecustomer";
    public static final String SETNEWPASSOWRD = "update_vendor_password";
    public static final String SETNEWPASSOWRDCUST = "update_customer_password";
    /**
     * Each value in this group equals the constant's own name. The mutable
     * IS_SETTLEMENT_OPENFROVENDOR and VENDORMAINIMAGE sit among them and behave like the other
     * non-final fields.
     */
    public static final String MEDIAPURCHASE_PRICE  = "MEDIAPURCHASE_PRICE";
    public static String IS_SETTLEMENT_OPENFROVENDOR = "";
    public static final String REFERAL_PRICE  = "REFERAL_PRICE";
    public static final String REFERAL_STATUS  = "REFERAL_STATUS";
    public static final String REFERAL_USED  = "REFERAL_USED";
    public static final String MEDIAPURCHASESTATUS  = "MEDIAPURCHASESTATUS";
    public static final String WALLETAMTFORREFERAL  = "WALLETAMTFORREFERAL";
    public static String VENDORMAINIMAGE = "";
    /**
     * Object-typed shared slots with no initializer. They hold null until some caller assigns
     * them, so readers must check for null before use; PROMOCODEDATA below works the same way.
     */
    public static ServiceDatum ALLSERVICE;
    public static CheckVendorQRRespo CHECKVENDORQRRESPO;



    public static final String FETCHALLVENDORLEVELLIST = "fetch_all_vendor_level_list";
    public static final String FETCHALLQUIZLEVELQUESTION = "fetch_all_quiz_levelquestion";
    public static PromoCodeData PROMOCODEDATA;



    public static final String UPDATE_VENDOR_PROFILE = "update_vendor_profile";

    public static String app_rating_status = "";
    public static String PaytmMerchantID = "";

    public static String VENDERSTATUSMSG = "";

    /**
     * As in the group above, each value here equals its constant's name.
     */
    public static final String PACKAGEOBJECT = "PACKAGEOBJECT";
    public static final String PACKAGEOBJECT_POSITION = "PACKAGEOBJECT_POSITION";



    /**
     * In this block the constant names are written in lower case and match their values exactly.
     */
    public static final String put_remove_customer_notification = "put_remove_customer_notification";
    public static final String sendotp_offlinevendor = "sendotp_offlinevendor";
    public static final String logout_customer = "logout_customer";
    public static final String put_wallet_amount_customer = "put_wallet_amount_customer";
    public static final String get_customer_all_recharge_history = "get_customer_all_recharge_history";
    public static final String fetch_operator_recharge = "fetch_operator_recharge";
    public static final String fetch_operator_circle = "fetch_operator_circle";
    public static final String put_paymentcustomer_vendor = "put_paymentcustomer_vendor";
    public static final String get_customer_all_notification_history = "get_customer_all_notification_history";
    public static final String get_all_app_banner = "get_all_app_banner";
    public static final String get_all_serviceswithcat = "get_all_serviceswithcat";
    public static final String get_all_promocodewithcat = "get_all_promocodewithcat";
    public static final String get_all_promocodewithcat_gift = "get_all_promocodewithcat_gift";
    public static final String check_promocode = "check_promocode";
    public static final String get_customer_all_promocode = "get_customer_all_promocode";
    public static final String customer_promouse_shopping = "customer_promouse_shopping";
    public static final String service_form_history = "service_form_history";
    public static final String customer_kyc_check = "customer_kyc_check";
    public static final String put_customer_kyc = "put_customer_kyc";
    public static final String create_razorpay_id = "create_razorpay_id";
    public static final String put_recharge_byrc = "put_recharge_byrc";
    public static final String get_total_walletonlinesell_byvendor = "get_total_walletonlinesell_byvendor";
    public static final String save_settlement_requestby_vendor = "save_settlement_requestby_vendor";
    public static final String vendor_settlement_historyby_vendor = "vendor_settlement_historyby_vendor";
    public static final String partner_kyc_check = "partner_kyc_check";
    public static final String put_partner_kyc = "put_partner_kyc";
    public static final String update_vendorownimage = "update_vendorownimage";
    public static final String get_vendor_qr_code = "get_vendor_qr_code";
    public static final String check_vendor_byqrcodeandmobile = "check_vendor_byqrcodeandmobile";
    public static final String update_customer_promocode_purchase_status = "update_customer_promocode_purchase_status";
    public static final String put_vendor_offer = "put_vendor_offer";
    public static final String get_vendor_offer_byvendor_id = "get_vendor_offer_byvendor_id";
    public static final String FETCHVENDOROFFERIMAGES = "fetch_vendor_offer_images";
    public static final String create_qrcode_byvendor = "create_qrcode_byvendor";
    public static final String get_festival_offers = "get_festival_offers";
    public static final String get_flash_offer = "get_flash_offer";
    public static final String get_offer_plan_recharge = "get_offer_plan_recharge";
    public static final String get_dth_plan_recharge = "get_dth_plan_recharge";
    public static final String update_vendor_offer = "update_vendor_offer";
    public static final String save_app_rating = "save_app_rating";
    public static final String get_vendor_offer_byvendor_idforucstomer = "get_vendor_offer_byvendor_idforucstomer";
    public static final String FETCHALLSHOPINGRANGELIST = "fetch_all_shopping_rang_list";
    public static final String fetch_cashback_amount_customer = "fetch_cashback_amount_customer";
    public static final String get_page_data = "get_page_data";
    public static final String delete_vendor_offer_byoffer_id = "delete_vendor_offer_byoffer_id";
    public static final String customer_reg_otp_check = "customer_reg_otp_check";
    public static final String customer_forgotpassword_otp_check = "customer_forgotpassword_otp_check";
    public static final String put_service_form_data_byid = "put_service_form_data_byid";

    /**
     * Logs at debug level under one fixed tag, so every message sent through this helper can be
     * filtered together.
     */
    public static void LogCat(String msg) {
        if (DEBUGGING_MODE){
            Log.d("CONNECTION_STATUS",msg);
        }
    }





    /** Reads an amount typed in a decimal field; text that is no number, such as a lone ".", reads as 0. */
    public static double parseAmountOrZero(String text) {
        // Only NumberFormatException is caught, so a null argument still throws a
        // NullPointerException from Double.parseDouble. "12.5" gives 12.5, " 7 " gives 7.0 because
        // surrounding whitespace is trimmed, and "abc" gives 0.
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Encodes the whole bitmap into memory and wraps the bytes in a stream, without writing any
     * file.
     */
    public static InputStream bitmap2InputStream(Bitmap bitmap) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // JPEG at quality 100 keeps the most detail JPEG offers. JPEG has no alpha channel, so
        // transparent pixels do not survive the encoding.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        // toByteArray makes a copy, so the encoded image is briefly held twice. Closing a
        // ByteArrayInputStream has no effect, so the caller loses nothing by leaving it open.
        InputStream ins = new ByteArrayInputStream(bos.toByteArray());

        return ins;

    }

    /**
     * Turns 24-hour text into 12-hour text with an am/pm marker. For example, "13:05" gives "01:05
     * PM" and "00:30" gives "12:30 AM". The marker text follows the default locale.
     */
    public static String convet24hourTo12hour(String time){


        SimpleDateFormat df1 = new SimpleDateFormat("HH:mm");
        Date d = null;
        String datebirth = "";
        try {
            // SimpleDateFormat is lenient by default, so out-of-range hours roll over instead of
            // failing. For example, "25:00" parses as one o'clock on the next day and comes back
            // as "01:00 AM".
            d = df1.parse(time);
            datebirth = new SimpleDateFormat("hh:mm aa").format(d);
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the initial value of datebirth is
            // returned instead of an exception.
            e.printStackTrace();
        }



        return datebirth;
    }

    /**
     * When t is true the final number appears at once. Otherwise the text counts from 0 up to
     * finalnumber over 1000 ms, with setText called on each animation frame. ValueAnimator can
     * only start on a thread that has a Looper, so call this from the main thread.
     */
    public static void counterAnimation(final TextView textView, int finalnumber, boolean t) {
        if (!t){
            ValueAnimator va = new ValueAnimator();
            va.setObjectValues(0, finalnumber);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(String.valueOf(animation.getAnimatedValue()));
                }
            });
            va.setDuration(1000);
            va.start();
        }else{
            textView.setText(String.valueOf(finalnumber));
        }



    }
    /**
     * Parses yyyy-MM-dd and returns the same day as a short month name, two-digit day and
     * four-digit year. The month name follows the default locale. Unlike the other date helpers
     * here, it declares ParseException and lets it reach the caller.
     */
    public static String formatdateReturnDateWithPlusone(String oldDateString) throws ParseException {
        String finaldate = oldDateString;
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        // format1.parse already returns a Date; wrapping its millisecond value builds a new Date
        // for the same instant.
        Date date = new Date(format1.parse(finaldate).getTime());
        int nextdate = date.getMonth();
        date.setMonth(nextdate);
        return new SimpleDateFormat("MMM dd, yyyy").format(date);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size at 4 bytes per pixel. For
     * example, a 1080 by 1920 view takes 1080 × 1920 × 4 = 8,294,400 bytes.
     */
    public static Bitmap screenShot(View view) {
        Bitmap bitmap = null;
        // A view that has not been laid out has zero width or height, and createBitmap rejects
        // zero sizes. In that case the method skips drawing and returns null, so callers must
        // handle null.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // The canvas wraps the bitmap, so view.draw writes its pixels straight into it.
            Canvas canvas = new Canvas(bitmap);

            view.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Shows msg in a popup inflated from validationpoplyt, just below mAnchorView, full width and
     * as tall as its content. The three methods after this one repeat these steps and differ only
     * in the layout they inflate.
     */
    public static void showErrorPopup(View mAnchorView, String msg, Context context){

        LayoutInflater layoutInflater
                = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the layout_ attributes on the XML root are not applied; the size
        // arguments given to PopupWindow below decide width and height.
        View popupView = layoutInflater.inflate(R.layout.validationpoplyt, null);

        // The inflated layout must contain a TextView with id error_msg. If it does not,
        // findViewById returns null and setText throws.
        TextView msgtxt = popupView.findViewById(R.id.error_msg);
        msgtxt.setText(msg);

        // The popup is not stored anywhere, so repeated calls stack new popups rather than
        // replacing one.
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Older platform versions need a background drawable before a PopupWindow reacts to
        // touches outside it. That is why it is set together with outside-touch dismissal.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });


        // showAsDropDown places the popup's top-left corner at the anchor's bottom-left corner.
        popupWindow.showAsDropDown(mAnchorView);

    }
    /**
     * Same steps as showErrorPopup, using the validationpoplytleft layout, which must also hold an
     * error_msg TextView.
     */
    public static void showLeftsideErrorPopup(View mAnchorView, String msg, Context context){

        LayoutInflater layoutInflater
                = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.validationpoplytleft, null);

        TextView msgtxt = popupView.findViewById(R.id.error_msg);
        msgtxt.setText(msg);

        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });


        popupWindow.showAsDropDown(mAnchorView);

    }
    /**
     * Same steps as showErrorPopup, using the validationpoplytright layout, which must also hold
     * an error_msg TextView.
     */
    public static void showRighttsideErrorPopup(View mAnchorView, String msg, Context context){

        LayoutInflater layoutInflater
                = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.validationpoplytright, null);

        TextView msgtxt = popupView.findViewById(R.id.error_msg);
        msgtxt.setText(msg);

        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });


        popupWindow.showAsDropDown(mAnchorView);

    }


    /**
     * Same steps as showErrorPopup, using the infopop layout, which must also hold an error_msg
     * TextView.
     */
    public static void showpopupforDetail(View mAnchorView, String msg, Context context){

        LayoutInflater layoutInflater
                = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.infopop, null);

        TextView msgtxt = popupView.findViewById(R.id.error_msg);
        msgtxt.setText(msg);

        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });


        popupWindow.showAsDropDown(mAnchorView);

    }
    /**
     * Parses day-month-year text joined by dashes. On a bad string the stack trace is printed and
     * null is returned, so callers must check for null. Parsing is lenient, so a day of 32 is
     * accepted and rolls into the next month.
     */
    public static Date stringtoDate(String d){
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
        String inputString1 = d;

        Date date1 = null;

        try {
            date1 = myFormat.parse(inputString1);

            // Each successful parse also echoes the Date and its re-formatted text to standard
            // output.
            System.out.println(date1);
            System.out.println(myFormat.format(date1));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date1;
    }
    /**
     * Adds one to the day field before parsing. It splits on '-', increments the first part and
     * rejoins the parts. The day loses any leading zero, so 01 becomes 2, which the parser still
     * accepts. A last day such as 31 becomes 32, which lenient parsing rolls into the first day of
     * the next month.
     */
    public static Date stringtoDateNew(String d){
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
        String s = d;
        String []dd = s.split("-");
        // Only ParseException is caught below. A non-numeric day throws NumberFormatException
        // here, and text with fewer than three dash-separated parts throws
        // ArrayIndexOutOfBoundsException on the next line; both go straight to the caller.
        int a =  Integer.parseInt(dd[0])+1;
        String finalval = a+"-"+dd[1]+"-"+dd[2];
        String inputString1 = finalval;

        Date date1 = null;

        try {
            date1 = myFormat.parse(inputString1);

            System.out.println(date1);
            System.out.println(myFormat.format(date1));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date1;
    }

}
