/*
 * Groups a business id and name with a list of BannerArray items, mapped from the JSON keys id,
 * business_name and banner_array.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllBusinessBanner {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("business_name")
    private String businessName;

    /**
     * Stays null when the banner_array key is absent, so callers must check for null before
     * iterating. Gson decodes each array element into a BannerArray.
     */
    @Expose
    @SerializedName("banner_array")
    private List<BannerArray> bannerArray = null;

    public AllBusinessBanner(String id, String businessName, List<BannerArray> bannerArray) {
        this.id = id;
        this.businessName = businessName;
        this.bannerArray = bannerArray;
    }

    public List<BannerArray> getBannerArray() {
        return bannerArray;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getId() {
        return id;
    }

    public void setBannerArray(List<BannerArray> bannerArray) {
        this.bannerArray = bannerArray;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
