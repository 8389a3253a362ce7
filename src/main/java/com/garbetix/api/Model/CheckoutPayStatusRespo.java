/*
 * Holds the JSON reply of a checkout payment status call: two package date strings plus the error
 * and error_msg pair, filled by Gson through the mapped keys and read back through plain
 * accessors.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutPayStatusRespo {
    /**
     * Both dates are kept as unparsed text in whatever format the server sends; a caller that
     * needs to compare dates must parse them and handle null when a key is missing.
     */
    @SerializedName("package_start_date")
    @Expose
    private String packageStartDate;

    @SerializedName("package_end_date")
    @Expose
    private String packageEndDate;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPackageEndDate() {
        return packageEndDate;
    }

    public String getPackageStartDate() {
        return packageStartDate;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPackageEndDate(String packageEndDate) {
        this.packageEndDate = packageEndDate;
    }

    public void setPackageStartDate(String packageStartDate) {
        this.packageStartDate = packageStartDate;
    }
}
