/*
 * Holds an error string and the opt_number value from a mobile verification response.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileVeficationRespo {

    @SerializedName("error")
    @Expose
    private String error;
    /**
     * Here opt_number is read as a String, so any leading zeros are kept.
     */
    @SerializedName("opt_number")
    @Expose
    private String optNumber;

    public String getError() {
        return error;
    }

    public String getOptNumber() {
        return optNumber;
    }
}
