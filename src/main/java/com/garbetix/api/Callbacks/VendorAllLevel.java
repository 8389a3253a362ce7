/*
 * Maps one element of the vendor_all_level array in FetchAllVendorLevelList: an id, a level name
 * and a level_per value, all as Strings.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorAllLevel {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("level_name")
    private String levelName;
    /**
     * Kept as a String, so a JSON number such as 5 arrives as "5"; callers parse it before using
     * it in any calculation.
     */
    @Expose
    @SerializedName("level_per")
    private String levelPer;

    public VendorAllLevel(String id, String levelName, String levelPer) {
        super();
        this.id = id;
        this.levelName = levelName;
        this.levelPer = levelPer;
    }

    public String getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelPer() {
        return levelPer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelPer(String levelPer) {
        this.levelPer = levelPer;
    }

}
