/*
 * Decoded response whose data key holds a list of SettlementArray rows, alongside error and
 * error_msg text.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettlementHistoryRespo {

    /**
     * Stays null, not empty, when the data key is missing or null, so loops over getData need a
     * null check first.
     */
    @Expose
    @SerializedName("data")
    private List<SettlementArray> data = null;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;

    public List<SettlementArray> getData() {
        return data;
    }

    public void setData(List<SettlementArray> data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
