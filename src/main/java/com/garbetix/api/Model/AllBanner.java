/*
 * Pairs a banner string with its id, both kept as JSON strings so Gson can map the keys id and
 * banner onto them through @SerializedName.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllBanner {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("banner")
    private String banner;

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
