/*
 * Holds a JSON reply made of an all_coupen array of AllCoupen entries plus error and error_msg,
 * filled by Gson through the mapped keys and exposed through accessors that do no checks.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoupenCodeRespo {
    /**
     * Stays null when the reply has no all_coupen key, so callers must check for null before
     * looping; an empty array gives an empty list.
     */
    @SerializedName("all_coupen")
    @Expose
    private List<AllCoupen> allCoupen = null;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    public List<AllCoupen> getAllCoupen() {
        return allCoupen;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setAllCoupen(List<AllCoupen> allCoupen) {
        this.allCoupen = allCoupen;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
