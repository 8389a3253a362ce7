/*
 * Holds one banner entry, id and banner; with no constructor or setters its fields are set only by
 * reflection such as Gson's, and new BannerArray() leaves both null.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerArray {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("banner")
    @Expose
    private String banner;

    public String getId() {
        return id;
    }

    public String getBanner() {
        return banner;
    }
}
