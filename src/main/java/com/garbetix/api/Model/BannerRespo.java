package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

public class BannerRespo {

    @a_2
    @c_2("error")
    private String error;
    /**
     * Both lists start as null and are set separately, so one may be filled while the other stays
     * null. Check each one before iterating.
     */
    @a_2
    @c_2("all_business_banner")
    private List<AllBusinessBanner> allBusinessBanner = null;
    @a_2
    @c_2("all_banner")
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
