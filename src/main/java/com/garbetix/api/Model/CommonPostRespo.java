/*
 * Holds the smallest reply shape used here, just an error and an error_msg string, for calls whose
 * answer carries no other data; both are null when their keys are missing.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonPostRespo {
    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    @SerializedName("error")
    @Expose
    private String error;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
