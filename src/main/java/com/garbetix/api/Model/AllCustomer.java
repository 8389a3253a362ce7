/*
 * Represents one customer row with id, mobile number, name, wallet value and registration date.
 * Every field is a string mapped from its customer_-prefixed JSON key. The single constructor
 * fills all five fields for building rows in code, and Gson can populate the same fields from a
 * response. The getters and setters just read and replace them.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCustomer {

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
     * The wallet figure stays text. Callers that add or compare balances must parse it first, and
     * a null or non-numeric value makes such a parse throw.
     */
    @Expose
    @SerializedName("customer_wallet")
    private String customerWallet;

    @Expose
    @SerializedName("customer_reg_date")
    private String customerRegDate;

    public AllCustomer(String customerId, String customerMobile, String customerName, String customerWallet, String customerRegDate) {
        this.customerId = customerId;
        this.customerMobile = customerMobile;
        this.customerName = customerName;
        this.customerWallet = customerWallet;
        this.customerRegDate = customerRegDate;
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
