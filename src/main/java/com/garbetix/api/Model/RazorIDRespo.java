/*
 * Maps a response that carries the error and error_msg strings and an order id under key
 * razorpay_order_id. Gson leaves any field null when its key is missing.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RazorIDRespo {
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("error_msg")
    @Expose
    private String errorMsg;
    /**
     * The id is stored exactly as received, with no format check.
     */
    @SerializedName("razorpay_order_id")
    @Expose
    private String razorpayOrderId;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRazorpayOrderId() {
        return razorpayOrderId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setRazorpayOrderId(String razorpayOrderId) {
        this.razorpayOrderId = razorpayOrderId;
    }
}
