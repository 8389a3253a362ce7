/*
 * Decoded reply with an error string and a number read from the key opt_number.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendOTPVendorRespo {

    @Expose
    @SerializedName("error")
    private String error;
    /**
     * A boxed Integer, so an absent key gives null. Unboxing that null into an int throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("opt_number")
    private Integer optNumber;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Integer getOptNumber() {
        return optNumber;
    }

    public void setOptNumber(Integer optNumber) {
        this.optNumber = optNumber;
    }

}
