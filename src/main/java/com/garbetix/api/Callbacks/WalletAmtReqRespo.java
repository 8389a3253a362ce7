/*
 * Models the reply listing wallet amount requests: Gson fills an all_requestamount array of
 * AllRequestamount entries along with error and error_msg strings.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletAmtReqRespo {

    /**
     * Stays null when the key is absent rather than becoming an empty list; an empty JSON array
     * yields an empty list.
     */
    @Expose
    @SerializedName("all_requestamount")
    private List<AllRequestamount> allRequestamount = null;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;

    /**
     * No args constructor for use in serialization
     *
     */
    public WalletAmtReqRespo() {
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<AllRequestamount> getAllRequestamount() {
        return allRequestamount;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setAllRequestamount(List<AllRequestamount> allRequestamount) {
        this.allRequestamount = allRequestamount;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
