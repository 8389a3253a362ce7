/*
 * Holds an error string and the all_partnercity array, parsed into AllPartnercity entries. The
 * list stays null when the key is missing.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartnerCityRespo {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("all_partnercity")
    @Expose
    private List<AllPartnercity> allPartnercity = null;

    public String getError() {
        return error;
    }

    public List<AllPartnercity> getAllPartnercity() {
        return allPartnercity;
    }
}
