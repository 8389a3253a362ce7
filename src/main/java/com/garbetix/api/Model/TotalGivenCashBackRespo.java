package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

/**
 * Holds the total given cashback and a per-customer list. Its list holds AllCustomerGiven items,
 * while the pending response holds AllCustomer items.
 */
public class TotalGivenCashBackRespo {

    @a_2
    @c_2("total_cashback_given")
    private Integer totalCashbackGiven;
    @a_2
    @c_2("all_customer")
    private List<AllCustomerGiven> allCustomer = null;
    @a_2
    @c_2("error")
    private String error;
    @a_2
    @c_2("error_msg")
    private String errorMsg;

    public List<AllCustomerGiven> getAllCustomer() {
        return allCustomer;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * This is a boxed Integer, so it stays null until set, and unboxing it into an int then
     * throws.
     */
    public Integer getTotalCashbackGiven() {
        return totalCashbackGiven;
    }

    public void setAllCustomer(List<AllCustomerGiven> allCustomer) {
        this.allCustomer = allCustomer;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTotalCashbackGiven(Integer totalCashbackGiven) {
        this.totalCashbackGiven = totalCashbackGiven;
    }
}
