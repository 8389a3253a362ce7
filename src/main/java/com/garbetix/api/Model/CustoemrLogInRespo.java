/*
 * Holds the JSON reply to a customer login: identity and contact strings, a referral code, a
 * first-login flag, an OTP, a welcome message and the error pair. Gson fills each field from its
 * mapped key and the accessors only pass the values through, so every field is null when the
 * server leaves its key out. Fields use a mix of camelCase and snake_case Java names, and each
 * accessor name follows its own field's spelling.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustoemrLogInRespo {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("cust_name")
    @Expose
    private String custName;

    @SerializedName("cust_mobile")
    @Expose
    private String custMobile;

    @SerializedName("cust_state")
    @Expose
    private String custState;

    @SerializedName("cust_city")
    @Expose
    private String custCity;

    @SerializedName("cust_email_id")
    @Expose
    private String custEmailId;

    /**
     * These two fields keep snake_case names, so their accessors are getCust_address and
     * getCust_pincode rather than the camelCase form the other customer fields use.
     */
    @SerializedName("cust_address")
    @Expose
    private String cust_address;

    @SerializedName("cust_pincode")
    @Expose
    private String cust_pincode;

    @SerializedName("cust_my_refcode")
    @Expose
    private String custMyRefcode;

    /**
     * first_login is read as a String, so a JSON boolean or number is stored as its text form; any
     * check on it has to compare strings rather than test a boolean.
     */
    @SerializedName("first_login")
    @Expose
    private String firstLogin;

    /**
     * The Java name otp differs from its JSON key mobile_otp; only the key string decides what
     * Gson reads, so renaming this field does not change parsing, but editing the key does.
     */
    @SerializedName("mobile_otp")
    @Expose
    private String otp;

    @SerializedName("error")
    @Expose
    private String error;

    /**
     * Unlike the other responses, which name this field errorMsg, here it keeps the key's
     * spelling, so the accessor is getError_msg; code that handles several response types must
     * call each one by its own name.
     */
    @SerializedName("error_msg")
    @Expose
    private String error_msg;

    @SerializedName("customer_welcome_msg")
    @Expose
    private String customer_welcome_msg;

    /**
     * The accessors list is not in field order; each getter and setter still reads or writes
     * exactly one field, returning null for any key the reply left out.
     */
    public String getError_msg() {
        return error_msg;
    }

    public String getCust_address() {
        return cust_address;
    }

    public String getCust_pincode() {
        return cust_pincode;
    }

    public String getCustomer_welcome_msg() {
        return customer_welcome_msg;
    }

    public String getOtp() {
        return otp;
    }

    public String getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public String getCustState() {
        return custState;
    }

    public String getCustCity() {
        return custCity;
    }

    public String getCustEmailId() {
        return custEmailId;
    }

    public String getCustMyRefcode() {
        return custMyRefcode;
    }

    public String getFirstLogin() {
        return firstLogin;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setCust_address(String cust_address) {
        this.cust_address = cust_address;
    }

    public void setCust_pincode(String cust_pincode) {
        this.cust_pincode = cust_pincode;
    }

    public void setCustomer_welcome_msg(String customer_welcome_msg) {
        this.customer_welcome_msg = customer_welcome_msg;
    }

    /**
     * This setter stores the value under the otp field, which Gson serialises back out under the
     * mobile_otp key.
     */
    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public void setCustState(String custState) {
        this.custState = custState;
    }

    public void setCustCity(String custCity) {
        this.custCity = custCity;
    }

    public void setCustEmailId(String custEmailId) {
        this.custEmailId = custEmailId;
    }

    public void setCustMyRefcode(String custMyRefcode) {
        this.custMyRefcode = custMyRefcode;
    }

    public void setFirstLogin(String firstLogin) {
        this.firstLogin = firstLogin;
    }
}
