/*
 * Maps a package list response: an error string, the media purchase price, referral earning,
 * status, rate and usage values, and the all_package array as AllPackage entries.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageListRespo {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("media_purchase_price")
    @Expose
    private String media_purchase_price;
    @SerializedName("ref_earning")
    @Expose
    private String ref_earning;
    /**
     * ref_status and ref_used are ints, so missing keys give 0. The other referral values are
     * Strings, and missing ones are null.
     */
    @SerializedName("ref_status")
    @Expose
    private int ref_status;
    @SerializedName("ref_price_per")
    @Expose
    private String ref_price_per;
    @SerializedName("ref_used")
    @Expose
    private int ref_used;
    /**
     * Null when all_package is absent, so check it before iterating.
     */
    @SerializedName("all_package")
    @Expose
    private List<AllPackage> allPackage = null;

    public String getError() {
        return error;
    }

    public String getMedia_purchase_price() {
        return media_purchase_price;
    }

    public String getRef_earning() {
        return ref_earning;
    }

    public int getRef_status() {
        return ref_status;
    }

    public String getRef_price_per() {
        return ref_price_per;
    }

    public int getRef_used() {
        return ref_used;
    }

    public List<AllPackage> getAllPackage() {
        return allPackage;
    }
}
