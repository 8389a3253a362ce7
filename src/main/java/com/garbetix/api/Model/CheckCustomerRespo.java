/*
 * Holds a customer-check response: an error string, a customer_newold value, an opt_number value
 * and an error message, all Strings mapped by Gson from their keys with no parsing.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckCustomerRespo {
    @Expose
    @SerializedName("error")
    private String error;
    /**
     * Kept as the raw String the server sends; this class defines no constants for its values, so
     * callers compare strings themselves.
     */
    @Expose
    @SerializedName("customer_newold")
    private String customer_newold;
    @Expose
    @SerializedName("opt_number")
    private String opt_number;
    @Expose
    @SerializedName("error_msg")
    private String error_msg;

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getCustomer_newold() {
        return customer_newold;
    }

    public void setCustomer_newold(String customer_newold) {
        this.customer_newold = customer_newold;
    }

    public String getOpt_number() {
        return opt_number;
    }

    public void setOpt_number(String opt_number) {
        this.opt_number = opt_number;
    }
}
