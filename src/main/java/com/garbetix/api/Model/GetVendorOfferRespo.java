/*
 * Parsed from a vendor offer response: an error string, the vendor_main_image string and an
 * offer_data array read as VOfferData objects.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVendorOfferRespo {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("vendor_main_image")
    @Expose
    private String vendor_main_image;
    /**
     * Left null if offer_data is missing, so callers should null-check it before iterating.
     */
    @SerializedName("offer_data")
    @Expose
    private List<VOfferData> offerData = null;

    public String getError() {
        return error;
    }

    public String getVendor_main_image() {
        return vendor_main_image;
    }

    public List<VOfferData> getOfferData() {
        return offerData;
    }
}
