/*
 * Wraps an error string and the withdraw_list array, parsed into WithdrawList entries. The list is
 * null when the key is absent.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartnerWithdrawHistoryRepo {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("withdraw_list")
    @Expose
    private List<WithdrawList> withdrawList = null;

    public String getError() {
        return error;
    }

    public List<WithdrawList> getWithdrawList() {
        return withdrawList;
    }
}
