/*
 * Holds the decoded JSON reply that reports the total cashback given. It pairs that total with
 * per-customer entries held as AllCustomerGiven objects, plus the error and error_msg strings.
 * Gson fills each field from its serialized key, and callers read the values through the getters.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotalGivenCashBackRespo {

    @Expose
    @SerializedName("total_cashback_given")
    private Integer totalCashbackGiven;
    @Expose
    @SerializedName("all_customer")
    private List<AllCustomerGiven> allCustomer = null;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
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
