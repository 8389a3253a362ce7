package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

public class AllBusinessBanner {

    @a_2
    @c_2("id")
    private String id;

    @a_2
    @c_2("business_name")
    private String businessName;

    /**
     * The null default lasts only until the constructor runs. The constructor stores whatever list
     * it is given, null included.
     */
    @a_2
    @c_2("banner_array")
    private List<BannerArray> bannerArray = null;

    public AllBusinessBanner(String id, String businessName, List<BannerArray> bannerArray) {
        this.id = id;
        this.businessName = businessName;
        this.bannerArray = bannerArray;
    }

    /**
     * Returns the stored reference, not a copy.
     */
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
