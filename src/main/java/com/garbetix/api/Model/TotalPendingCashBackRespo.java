package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

/**
 * Mirrors the given-cashback response, but its total is annotated total_pending_amount and its
 * list holds AllCustomer items.
 */
public class TotalPendingCashBackRespo {

    @a_2
    @c_2("total_pending_amount")
    private Integer totalPendingAmount;
    @a_2
    @c_2("all_customer")
    private List<AllCustomer> allCustomer = null;
    @a_2
    @c_2("error")
    private String error;
    @a_2
    @c_2("error_msg")
    private String errorMsg;

    /**
     * Returns null until a list is set. The setter keeps the caller's list itself, so later
     * changes to that list show here.
     */
    public List<AllCustomer> getAllCustomer() {
        return allCustomer;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Integer getTotalPendingAmount() {
        return totalPendingAmount;
    }

    public void setAllCustomer(List<AllCustomer> allCustomer) {
        this.allCustomer = allCustomer;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTotalPendingAmount(Integer totalPendingAmount) {
        this.totalPendingAmount = totalPendingAmount;
    }
}
