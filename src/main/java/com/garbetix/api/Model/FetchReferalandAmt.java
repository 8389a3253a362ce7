/*
 * Gson parses this from a response that carries an error string, an error_msg, a ref_code and two
 * amount totals, all read as strings.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchReferalandAmt {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("error_msg")
    @Expose
    private String errorMsg;
    @SerializedName("ref_code")
    @Expose
    private String refCode;
    /**
     * Amounts stay strings, so any arithmetic needs the caller to parse them first and to handle
     * text that is not a number.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("total_inactive_amount")
    @Expose
    private String total_inactive_amount;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRefCode() {
        return refCode;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotal_inactive_amount() {
        return total_inactive_amount;
    }
}
