/*
 * Holds a mobile-lookup response: error status and message, the customer's id, name, secret code,
 * wallet, total shopping and partner level, all Strings read by Gson from their JSON keys. Fields
 * and accessors are interleaved, which changes nothing, as Gson binds by key and Java lets methods
 * use fields declared later.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckMobileAvalibilityRespo {

    /**
     * Returns customer_total_shopping as sent, a String that callers parse if they need a number;
     * it is null when the key is absent.
     */
    public String getCustomer_total_shopping() {
        return customer_total_shopping;
    }

    public void setCustomer_total_shopping(String customer_total_shopping) {
        this.customer_total_shopping = customer_total_shopping;
    }

    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;
    @Expose
    @SerializedName("customer_id")
    private String customer_id;
    @Expose
    @SerializedName("customer_name")
    private String customerName;
    @Expose
    @SerializedName("customer_secret_code")
    private String customerSecretCode;
    @Expose
    @SerializedName("customer_total_shopping")
    private String  customer_total_shopping;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getPartner_level() {
        return partner_level;
    }

    public void setPartner_level(String partner_level) {
        this.partner_level = partner_level;
    }

    /**
     * Declared after its accessors; Gson binds it by the partner_level key regardless of where it
     * sits in the class.
     */
    @Expose
    @SerializedName("partner_level")
    private String  partner_level;

    public String getCustomerWallet() {
        return customerWallet;
    }

    public void setCustomerWallet(String customerWallet) {
        this.customerWallet = customerWallet;
    }

    /**
     * customer_wallet stays a String like the other values, so wallet arithmetic needs parsing and
     * a null check first.
     */
    @Expose
    @SerializedName("customer_wallet")
    private String customerWallet;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerSecretCode() {
        return customerSecretCode;
    }

    public void setCustomerSecretCode(String customerSecretCode) {
        this.customerSecretCode = customerSecretCode;
    }
}
