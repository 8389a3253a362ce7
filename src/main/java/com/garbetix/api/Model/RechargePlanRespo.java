/*
 * Decoded response that pairs error and error_msg text with a list of RechargeData read from the
 * response_data key.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargePlanRespo {

    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;


    /**
     * The field name differs from the wire key, and the accessors are named after response_data.
     * The field stays null if that key is missing, so check it before iterating.
     */
    @Expose
    @SerializedName("response_data")
    private List<RechargeData> rechargeData = null;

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

    public List<RechargeData> getResponseData() {
        return rechargeData;
    }

    public void setResponseData(List<RechargeData> rechargeData) {
        this.rechargeData = rechargeData;
    }
}
