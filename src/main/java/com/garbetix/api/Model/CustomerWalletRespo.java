/*
 * Carries an account and wallet snapshot in one flat JSON object, mapped by Gson field by field
 * through each @SerializedName key. Besides balances, it holds flags and ids for maintenance,
 * quiz, promo code, app rating, wallet credit and partner status. Most values are Strings even
 * when they hold numbers. Only quiz_total_time and become_partner_status are integers, and the two
 * behave differently when their key is missing. Getters and setters only read and write fields,
 * with no checks and no derived values.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerWalletRespo  {

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Flags are Strings, so a JSON true reaches the caller as "true" and a JSON 1 as "1". Any
     * comparison has to use the exact text the server sends, because "1" and "true" stay distinct
     * values.
     */
    @SerializedName("maintenance_mode")
    @Expose
    private String maintenance_mode;


    @SerializedName("merchant_id")
    @Expose
    private String merchant_id;


    @SerializedName("email_id")
    @Expose
    private String emailId;

    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;

    @SerializedName("nameofbusiness")
    @Expose
    private String nameofbusiness;


    @SerializedName("natureofbusiness")
    @Expose
    private String natureofbusiness;

    @SerializedName("profile_update_status")
    @Expose
    private String profile_update_status;

    @SerializedName("natureofbusinessother")
    @Expose
    private String natureofbusinessother;


    @SerializedName("arealocation")
    @Expose
    private String arealocation;

    /**
     * The key must match the server key letter for letter, including its three s characters. Gson
     * does no fuzzy matching, so a mismatch leaves the field null rather than failing.
     */
    @SerializedName("addresss")
    @Expose
    private String addresss;

    @SerializedName("landmark")
    @Expose
    private String landmark;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("zipcode")
    @Expose
    private String zipcode;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("vendor_id")
    @Expose
    private String vendorId;

    /**
     * Gson copies a JSON number's literal text into a String field, so 150.50 becomes "150.50"
     * with no rounding. Callers must parse the value before doing arithmetic, and an absent key
     * gives null, not "0". The same holds for final_total_wallet and premium_total_wallet.
     */
    @SerializedName("total_wallet")
    @Expose
    private String totalWallet;

    @SerializedName("final_total_wallet")
    @Expose
    private String final_total_wallet;

    @SerializedName("premium_total_wallet")
    @Expose
    private String premium_total_wallet;

    /**
     * This is the only primitive field. A missing key or a JSON null leaves it at 0, so a real 0
     * cannot be told apart from no value. A quoted number such as "30" is still read as 30, but
     * text such as "abc" makes Gson throw a JsonSyntaxException for the whole response.
     */
    @SerializedName("quiz_total_time")
    @Expose
    private int quiz_total_time;

    @SerializedName("quiz_banner")
    @Expose
    private String quiz_banner;


    @SerializedName("quiz_id")
    @Expose
    private String quiz_id;



    @SerializedName("quiz_status")
    @Expose
    private String quiz_status;


    @SerializedName("new_promocode_status")
    @Expose
    private String new_promocode_status;

    @SerializedName("new_promocode_id")
    @Expose
    private String new_promocode_id;

    /**
     * The annotation string is the literal key. Renaming the field for consistency with
     * new_promocode_status is safe only if this string stays as it is.
     */
    @SerializedName("wnew_promocode_unique")
    @Expose
    private String wnew_promocode_unique;

    @SerializedName("app_rating_status")
    @Expose
    private String app_rating_status;





    /**
     * wallet_credit_status, wallet_credit_id and wallet_credit_amount are three independent
     * fields. Nothing here ensures that a set status comes with an id or an amount, so each one
     * may be null on its own.
     */
    @SerializedName("wallet_credit_status")
    @Expose
    private String wallet_credit_status;
    @SerializedName("wallet_credit_id")
    @Expose
    private String wallet_credit_id;

    @SerializedName("wallet_credit_amount")
    @Expose
    private String wallet_credit_amount;


    /**
     * Counts also arrive as text, so a JSON 1200 is stored as "1200".
     */
    @SerializedName("total_customer")
    @Expose
    private String total_customer;
    @SerializedName("total_vendor")
    @Expose
    private String total_vendor;

    /**
     * Unlike quiz_total_time, this field is a boxed Integer, so a missing key leaves null. A
     * non-integer such as 1.5 fails decoding of the whole object.
     */
    @SerializedName("become_partner_status")
    @Expose
    private Integer become_partner_status;


    public String getAddresss() {
        return addresss;
    }

    public String getApp_rating_status() {
        return app_rating_status;
    }

    public String getArealocation() {
        return arealocation;
    }

    /**
     * Returns the boxed value unchanged, including null, so unboxing it straight into an int
     * throws NullPointerException when the key was absent.
     */
    public Integer getBecome_partner_status() {
        return become_partner_status;
    }

    public String getCity() {
        return city;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getError() {
        return error;
    }

    public String getFinal_total_wallet() {
        return final_total_wallet;
    }

    public String getId() {
        return id;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getMaintenance_mode() {
        return maintenance_mode;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getNameofbusiness() {
        return nameofbusiness;
    }

    public String getNatureofbusiness() {
        return natureofbusiness;
    }

    public String getNatureofbusinessother() {
        return natureofbusinessother;
    }

    public String getNew_promocode_id() {
        return new_promocode_id;
    }

    public String getNew_promocode_status() {
        return new_promocode_status;
    }

    public String getPremium_total_wallet() {
        return premium_total_wallet;
    }

    public String getProfile_update_status() {
        return profile_update_status;
    }

    public String getQuiz_banner() {
        return quiz_banner;
    }

    public String getQuiz_id() {
        return quiz_id;
    }

    public String getQuiz_status() {
        return quiz_status;
    }

    /**
     * Returns 0 both for a real zero and for a reply that lacked the key.
     */
    public int getQuiz_total_time() {
        return quiz_total_time;
    }

    public String getState() {
        return state;
    }

    public String getTotalWallet() {
        return totalWallet;
    }

    public String getTotal_customer() {
        return total_customer;
    }

    public String getTotal_vendor() {
        return total_vendor;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getWallet_credit_amount() {
        return wallet_credit_amount;
    }

    public String getWallet_credit_id() {
        return wallet_credit_id;
    }

    public String getWallet_credit_status() {
        return wallet_credit_status;
    }

    public String getWnew_promocode_unique() {
        return wnew_promocode_unique;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAddresss(String addresss) {
        this.addresss = addresss;
    }

    public void setApp_rating_status(String app_rating_status) {
        this.app_rating_status = app_rating_status;
    }

    public void setArealocation(String arealocation) {
        this.arealocation = arealocation;
    }

    public void setBecome_partner_status(Integer become_partner_status) {
        this.become_partner_status = become_partner_status;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFinal_total_wallet(String final_total_wallet) {
        this.final_total_wallet = final_total_wallet;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setMaintenance_mode(String maintenance_mode) {
        this.maintenance_mode = maintenance_mode;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameofbusiness(String nameofbusiness) {
        this.nameofbusiness = nameofbusiness;
    }

    public void setNatureofbusiness(String natureofbusiness) {
        this.natureofbusiness = natureofbusiness;
    }

    public void setNatureofbusinessother(String natureofbusinessother) {
        this.natureofbusinessother = natureofbusinessother;
    }

    public void setNew_promocode_id(String new_promocode_id) {
        this.new_promocode_id = new_promocode_id;
    }

    public void setNew_promocode_status(String new_promocode_status) {
        this.new_promocode_status = new_promocode_status;
    }

    public void setPremium_total_wallet(String premium_total_wallet) {
        this.premium_total_wallet = premium_total_wallet;
    }

    public void setProfile_update_status(String profile_update_status) {
        this.profile_update_status = profile_update_status;
    }

    public void setQuiz_banner(String quiz_banner) {
        this.quiz_banner = quiz_banner;
    }

    public void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public void setQuiz_status(String quiz_status) {
        this.quiz_status = quiz_status;
    }

    public void setQuiz_total_time(int quiz_total_time) {
        this.quiz_total_time = quiz_total_time;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTotalWallet(String totalWallet) {
        this.totalWallet = totalWallet;
    }

    public void setTotal_customer(String total_customer) {
        this.total_customer = total_customer;
    }

    public void setTotal_vendor(String total_vendor) {
        this.total_vendor = total_vendor;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setWallet_credit_amount(String wallet_credit_amount) {
        this.wallet_credit_amount = wallet_credit_amount;
    }

    public void setWallet_credit_id(String wallet_credit_id) {
        this.wallet_credit_id = wallet_credit_id;
    }

    public void setWallet_credit_status(String wallet_credit_status) {
        this.wallet_credit_status = wallet_credit_status;
    }

    public void setWnew_promocode_unique(String wnew_promocode_unique) {
        this.wnew_promocode_unique = wnew_promocode_unique;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
