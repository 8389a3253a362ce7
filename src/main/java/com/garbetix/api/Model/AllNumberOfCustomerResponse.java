package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every field starts null until a setter
 * runs.
 */
public class AllNumberOfCustomerResponse {

    @a_2
    @c_2("error")
    private String error;

    @a_2
    @c_2("error_msg")
    private String errorMsg;

    /**
     * The totals are boxed Integers and may be null. Assigning a null total to an int throws
     * NullPointerException.
     */
    @a_2
    @c_2("total_sale_value")
    private Integer totalSaleValue;

    @a_2
    @c_2("total_cashback_pending")
    private Integer totalCashbackPending;

    @a_2
    @c_2("total_cashback_given")
    private Integer totalCashbackGiven;

    @a_2
    @c_2("total_cashback_redeemed")
    private Integer totalCashbackRedeemed;

    /**
     * No constructor fills this list, so it stays null unless set. Check it before iterating.
     */
    @a_2
    @c_2("all_customer")
    private List<AllNumberCustomer> allCustomer = null;

    public List<AllNumberCustomer> getAllCustomer() {
        return allCustomer;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Integer getTotalCashbackGiven() {
        return totalCashbackGiven;
    }

    public Integer getTotalCashbackPending() {
        return totalCashbackPending;
    }

    public Integer getTotalCashbackRedeemed() {
        return totalCashbackRedeemed;
    }

    public Integer getTotalSaleValue() {
        return totalSaleValue;
    }

    public void setAllCustomer(List<AllNumberCustomer> allCustomer) {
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

    public void setTotalCashbackPending(Integer totalCashbackPending) {
        this.totalCashbackPending = totalCashbackPending;
    }

    public void setTotalCashbackRedeemed(Integer totalCashbackRedeemed) {
        this.totalCashbackRedeemed = totalCashbackRedeemed;
    }

    public void setTotalSaleValue(Integer totalSaleValue) {
        this.totalSaleValue = totalSaleValue;
    }
}
