package com.garbetix.api.Callbacks;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

public class FetchAllVendorLevelList {

    /**
     * Null until set, not an empty list, so check it before iterating over the levels.
     */
    @a_2
    @c_2("vendor_all_level")
    private List<VendorAllLevel> vendorAllLevel = null;
    @a_2
    @c_2("error")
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
