package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

public class AllBanner {

    @a_2
    @c_2("id")
    private String id;

    @a_2
    @c_2("banner")
    private String banner;

    /**
     * This is the only constructor, so both values must be supplied. Nothing here rejects null.
     */
    public AllBanner(String id, String banner) {
        this.id = id;
        this.banner = banner;
    }

    public String getBanner() {
        return banner;
    }

    public String getId() {
        return id;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setId(String id) {
        this.id = id;
    }
}
