/*
 * Wraps a response that carries an error string, an optional error message and a list of
 * AllCustomer entries, each bound by Gson to its JSON key.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllcustomerByPartnerRespo {

    @Expose
    @SerializedName("error")
    private String error;
    /**
     * Starts as null and stays null when the JSON lacks all_customer, so callers must null-check
     * before iterating.
     */
    @Expose
    @SerializedName("all_customer")
    private List<AllCustomer> allCustomer = null;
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

    public List<AllCustomer> getAllCustomer() {
        return allCustomer;
    }

    public void setAllCustomer(List<AllCustomer> allCustomer) {
        this.allCustomer = allCustomer;
    }
}
