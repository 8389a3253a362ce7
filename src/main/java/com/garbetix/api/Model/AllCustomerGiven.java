package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * This class holds the same five customer fields as AllCustomer, plus cashback_given. The two
 * classes share no code, so a change to one does not reach the other.
 */
public class AllCustomerGiven {

    @a_2
    @c_2("customer_id")
    private String customerId;

    @a_2
    @c_2("customer_mobile")
    private String customerMobile;

    @a_2
    @c_2("customer_name")
    private String customerName;

    @a_2
    @c_2("customer_wallet")
    private String customerWallet;

    @a_2
    @c_2("customer_reg_date")
    private String customerRegDate;

    /**
     * Unlike the other fields, this one keeps the snake_case name, and its accessors follow it.
     */
    @a_2
    @c_2("cashback_given")
    private String cashback_given;

    /**
     * cashback_given is assigned first but is the last parameter. The assignment order has no
     * effect, but callers must pass it sixth.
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
