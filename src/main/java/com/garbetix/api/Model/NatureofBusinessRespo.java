/*
 * Carries an error string and the all_business_type array, parsed into AllBusinessType objects.
 * The list stays null when the key is missing.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NatureofBusinessRespo {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("all_business_type")
    @Expose
    private List<AllBusinessType> allBusinessType = null;

    public String getError() {
        return error;
    }

    public List<AllBusinessType> getAllBusinessType() {
        return allBusinessType;
    }
}
