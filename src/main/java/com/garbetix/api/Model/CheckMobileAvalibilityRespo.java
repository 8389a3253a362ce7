package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * Accessors and fields are interleaved rather than grouped. Java ignores declaration order, so
 * partner_level and customerWallet, declared further down, belong to this object like the rest.
 */
public class CheckMobileAvalibilityRespo {

    public String getCustomer_total_shopping() {
        return customer_total_shopping;
    }

    public void setCustomer_total_shopping(String customer_total_shopping) {
        this.customer_total_shopping = customer_total_shopping;
    }

    @a_2
    @c_2("error")
    private String error;
    @a_2
    @c_2("error_msg")
    private String errorMsg;
    @a_2
    @c_2("customer_id")
    private String customer_id;
    @a_2
    @c_2("customer_name")
    private String customerName;
    @a_2
    @c_2("customer_secret_code")
    private String customerSecretCode;
    /**
     * customer_total_shopping is a String, not a number. Totals must be parsed by the caller, who
     * also has to handle null when the field was never set.
     */
    @a_2
    @c_2("customer_total_shopping")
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

    @a_2
    @c_2("partner_level")
    private String  partner_level;

    public String getCustomerWallet() {
        return customerWallet;
    }

    public void setCustomerWallet(String customerWallet) {
        this.customerWallet = customerWallet;
    }

    @a_2
    @c_2("customer_wallet")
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
