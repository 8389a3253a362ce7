package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

public class AllBannerNew {

    @a_2
    @c_2("id")
    private String id;

    @a_2
    @c_2("business_name")
    private String businessName;

    @a_2
    @c_2("image_url")
    private String imageUrl;

    /**
     * This is the only constructor, taking id, business name and image URL as Strings. Swapping
     * two of them compiles without error, and no value is checked for null or empty.
     */
    public AllBannerNew(String id, String businessName, String imageUrl) {
        this.id = id;
        this.businessName = businessName;
        this.imageUrl = imageUrl;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
