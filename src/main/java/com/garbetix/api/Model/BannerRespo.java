/*
 * Carries an error string plus two separate banner lists, AllBusinessBanner entries under
 * all_business_banner and AllBannerNew entries under all_banner, each filled by Gson from its own
 * key.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerRespo {

    @Expose
    @SerializedName("error")
    private String error;
    /**
     * Either list stays null when its key is missing from the JSON, while an empty JSON array
     * gives an empty list instead.
     */
    @Expose
    @SerializedName("all_business_banner")
    private List<AllBusinessBanner> allBusinessBanner = null;
    @Expose
    @SerializedName("all_banner")
    private List<AllBannerNew> allBanner = null;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<AllBusinessBanner> getAllBusinessBanner() {
        return allBusinessBanner;
    }

    public void setAllBusinessBanner(List<AllBusinessBanner> allBusinessBanner) {
        this.allBusinessBanner = allBusinessBanner;
    }

    public List<AllBannerNew> getAllBanner() {
        return allBanner;
    }

    public void setAllBanner(List<AllBannerNew> allBanner) {
        this.allBanner = allBanner;
    }
}
