/*
 * Describes one customer in a per-customer summary: id, mobile, name, sale value, registration
 * date and three cashback figures, all as strings. Gson maps each field from its JSON key. The
 * constructor takes all eight in the order id, mobile, name, sale value, pending, given, redeemed
 * and registration date. The getters and setters only read and replace single fields.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllNumberCustomer {

    @Expose
    @SerializedName("customer_id")
    private String customerId;

    @Expose
    @SerializedName("customer_mobile")
    private String customerMobile;

    @Expose
    @SerializedName("customer_name")
    private String customerName;

    /**
     * The sale value and the cashback figures are text. Summing them, for instance to compare them
     * with the totals in AllNumberOfCustomerResponse, needs a parse of each string first.
     */
    @Expose
    @SerializedName("sale_value")
    private String saleValue;

    /**
     * Filled from the customer_wallet key, not a key named after the field, so the wallet value is
     * what getCashbackPending returns. Renaming the field is harmless, but changing this
     * annotation changes which JSON value lands here.
     */
    @Expose
    @SerializedName("customer_wallet")
    private String cashbackPending;

    @Expose
    @SerializedName("cashback_given")
    private String cashbackGiven;

    @Expose
    @SerializedName("cashback_redeemed")
    private String cashbackRedeemed;

    @Expose
    @SerializedName("customer_reg_date")
    private String customerRegDate;

    public AllNumberCustomer(String customerId, String customerMobile, String customerName, String saleValue, String cashbackPending, String cashbackGiven, String cashbackRedeemed, String customerRegDate) {
        this.customerId = customerId;
        this.customerMobile = customerMobile;
        this.customerName = customerName;
        this.saleValue = saleValue;
        this.cashbackPending = cashbackPending;
        this.cashbackGiven = cashbackGiven;
        this.cashbackRedeemed = cashbackRedeemed;
        this.customerRegDate = customerRegDate;
    }

    public String getCashbackGiven() {
        return cashbackGiven;
    }

    public String getCashbackPending() {
        return cashbackPending;
    }

    public String getCashbackRedeemed() {
        return cashbackRedeemed;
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

    public String getSaleValue() {
        return saleValue;
    }

    public void setCashbackGiven(String cashbackGiven) {
        this.cashbackGiven = cashbackGiven;
    }

    public void setCashbackPending(String cashbackPending) {
        this.cashbackPending = cashbackPending;
    }

    public void setCashbackRedeemed(String cashbackRedeemed) {
        this.cashbackRedeemed = cashbackRedeemed;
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

    public void setSaleValue(String saleValue) {
        this.saleValue = saleValue;
    }
}
