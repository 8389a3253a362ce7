/*
 * Wraps a customer summary response: an error value and message, four Integer totals, and the list
 * of AllNumberCustomer rows under all_customer. Gson fills it through the implicit no-arg
 * constructor, so allCustomer starts null and stays null when the key is missing.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllNumberOfCustomerResponse {

    /**
     * Kept as a string, so checks on it compare text rather than a boolean.
     */
    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("error_msg")
    private String errorMsg;

    /**
     * The totals are boxed Integer values. A missing key leaves null, and assigning that to an int
     * unboxes it and throws NullPointerException, so compare against null first.
     */
    @Expose
    @SerializedName("total_sale_value")
    private Integer totalSaleValue;

    @Expose
    @SerializedName("total_cashback_pending")
    private Integer totalCashbackPending;

    @Expose
    @SerializedName("total_cashback_given")
    private Integer totalCashbackGiven;

    @Expose
    @SerializedName("total_cashback_redeemed")
    private Integer totalCashbackRedeemed;

    /**
     * Each element becomes an AllNumberCustomer. An empty JSON array yields an empty list rather
     * than null.
     */
    @Expose
    @SerializedName("all_customer")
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
