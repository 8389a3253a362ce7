/*
 * Extends the customer row shape with a cashback_given value. It has six string fields for id,
 * mobile, name, wallet, registration date and cashback given, each mapped to its JSON key by
 * @SerializedName. The layout matches AllCustomer plus one field, but the two classes are separate
 * types, so a list of one cannot be used where the other is expected.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCustomerGiven {

    @Expose
    @SerializedName("customer_id")
    private String customerId;

    @Expose
    @SerializedName("customer_mobile")
    private String customerMobile;

    @Expose
    @SerializedName("customer_name")
    private String customerName;

    @Expose
    @SerializedName("customer_wallet")
    private String customerWallet;

    @Expose
    @SerializedName("customer_reg_date")
    private String customerRegDate;

    /**
     * The field name keeps the JSON spelling, so its accessors are getCashback_given and
     * setCashback_given, while the other five use camelCase.
     */
    @Expose
    @SerializedName("cashback_given")
    private String cashback_given;

    /**
     * Takes cashback_given as the last argument even though it is assigned first. The order of the
     * assignments has no effect.
     */
    public AllCustomerGiven(String customerId, String customerMobile, String customerName, String customerWallet, String customerRegDate, String cashback_given) {
        this.cashback_given = cashback_given;
        this.customerId = customerId;
        this.customerMobile = customerMobile;
        this.customerName = customerName;
        this.customerWallet = customerWallet;
        this.customerRegDate = customerRegDate;
    }

    public String getCashback_given() {
        return cashback_given;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerRegDate() {
        return customerRegDate;
    }

    public String getCustomerWallet() {
        return customerWallet;
    }

    public void setCashback_given(String cashback_given) {
        this.cashback_given = cashback_given;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerRegDate(String customerRegDate) {
        this.customerRegDate = customerRegDate;
    }

    public void setCustomerWallet(String customerWallet) {
        this.customerWallet = customerWallet;
    }
}
