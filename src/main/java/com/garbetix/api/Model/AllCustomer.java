package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

public class AllCustomer {

    @a_2
    @c_2("customer_id")
    private String customerId;

    @a_2
    @c_2("customer_mobile")
    private String customerMobile;

    @a_2
    @c_2("customer_name")
    private String customerName;

    /**
     * The wallet balance is a String, not a number. Callers must parse it and handle null or
     * non-numeric text.
     */
    @a_2
    @c_2("customer_wallet")
    private String customerWallet;

    /**
     * The registration date is likewise an unparsed String.
     */
    @a_2
    @c_2("customer_reg_date")
    private String customerRegDate;

    /**
     * This is the only constructor, with five Strings in the order id, mobile, name, wallet,
     * registration date. Swapping any two still compiles, so keep call sites in this order.
     */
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
