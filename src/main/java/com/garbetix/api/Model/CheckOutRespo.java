/*
 * Holds a checkout response: error status and message, an order id, and a package start and end
 * date, all Strings that Gson maps from their JSON keys.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOutRespo {
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * order_id is a String, so leading zeros or non-numeric ids pass through unchanged.
     */
    @Expose
    @SerializedName("order_id")
    private String order_id;
    /**
     * Both package dates stay Strings with no format enforced here, so callers that compare or
     * display them must parse them and handle null when the keys are absent.
     */
    @Expose
    @SerializedName("package_end_date")
    private String package_end_date;
    @Expose
    @SerializedName("package_start_date")
    private String package_start_date;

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

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPackage_end_date() {
        return package_end_date;
    }

    public void setPackage_end_date(String package_end_date) {
        this.package_end_date = package_end_date;
    }

    public String getPackage_start_date() {
        return package_start_date;
    }

    public void setPackage_start_date(String package_start_date) {
        this.package_start_date = package_start_date;
    }
}
