/*
 * Models the reply that lists vendor levels, with Gson filling the vendor_all_level array as
 * VendorAllLevel entries beside an error string.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchAllVendorLevelList {

    /**
     * Stays null if the key is missing, so callers check before iterating; an empty JSON array
     * gives an empty list instead.
     */
    @Expose
    @SerializedName("vendor_all_level")
    private List<VendorAllLevel> vendorAllLevel = null;
    @Expose
    @SerializedName("error")
    private String error;

    /**
     * No args constructor for use in serialization
     *
     */
    public FetchAllVendorLevelList() {
    }

    public String getError() {
        return error;
    }

    public List<VendorAllLevel> getVendorAllLevel() {
        return vendorAllLevel;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setVendorAllLevel(List<VendorAllLevel> vendorAllLevel) {
        this.vendorAllLevel = vendorAllLevel;
    }

}
