/*
 * Parsed from an OTP request response, holding the error string, the opt_number value as an int
 * and the user_id.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordOTP {

    @SerializedName("error")
    @Expose
    private String error;
    /**
     * Because this is an int, leading zeros in the sent value are lost, and a missing key gives 0.
     */
    @SerializedName("opt_number")
    @Expose
    private int optNumber;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getError() {
        return error;
    }

    public int getOptNumber() {
        return optNumber;
    }

    public String getUserId() {
        return userId;
    }
}
