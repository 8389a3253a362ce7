/*
 * Holds the decoded JSON reply for the pending cashback total, pairing an Integer
 * total_pending_amount with AllCustomer entries and the error fields, all filled by Gson through
 * the serialized key names.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotalPendingCashBackRespo {

    @Expose
    @SerializedName("total_pending_amount")
    private Integer totalPendingAmount;
    @Expose
    @SerializedName("all_customer")
    private List<AllCustomer> allCustomer = null;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;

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
