/*
 * Holds a cashback reply that pairs a list of VendorMenucardimage entries with a single
 * SchmeSetting object, next to an error flag. Unlike the sibling responses, it has no error
 * message field.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchCashbackRespo {

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("vendor_menucardimages")
    @Expose
    private List<VendorMenucardimage> vendorMenucardimages = null;

    /**
     * This field is decoded as one nested object, so a JSON array under "schme_setting" makes Gson
     * throw instead of filling it. A missing key leaves null.
     */
    @SerializedName("schme_setting")
    @Expose
    private SchmeSetting schmeSetting;

    public String getError() {
        return error;
    }

    public SchmeSetting getSchmeSetting() {
        return schmeSetting;
    }

    public List<VendorMenucardimage> getVendorMenucardimages() {
        return vendorMenucardimages;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setSchmeSetting(SchmeSetting schmeSetting) {
        this.schmeSetting = schmeSetting;
    }

    public void setVendorMenucardimages(List<VendorMenucardimage> vendorMenucardimages) {
        this.vendorMenucardimages = vendorMenucardimages;
    }
}
