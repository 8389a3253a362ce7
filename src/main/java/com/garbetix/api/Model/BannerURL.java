package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * No constructor is declared, so only the default no-argument one exists and both fields start
 * null.
 */
public class BannerURL {

    @a_2
    @c_2("image_url")
    private String imageUrl;
    @a_2
    @c_2("banner_url")
    private String banner_url;

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
