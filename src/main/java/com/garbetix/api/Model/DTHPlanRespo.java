/*
 * Wraps a DTH plan lookup reply: an error flag, its message and one nested DTHData decoded from
 * "response_data", which stays null when that key is absent.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHPlanRespo {

    @SerializedName("error")
    @Expose
    private String error;


    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    @SerializedName("response_data")
    @Expose
    private DTHData dthData;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Named after the JSON key rather than the field. It returns dthData itself, so changes made
     * through it alter this response.
     */
    public DTHData getResponseData() {
        return dthData;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResponseData(DTHData dthData) {
        this.dthData = dthData;
    }
}
