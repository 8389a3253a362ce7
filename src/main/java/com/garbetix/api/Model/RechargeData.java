/*
 * Carries one list entry: two text values under the keys rs and desc, filled by Gson or built
 * directly through the constructor.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeData {

    @Expose
    @SerializedName("desc")
    private String desc;
    @Expose
    @SerializedName("rs")
    private String rs;


    /**
     * Takes rs first and desc second, the reverse of field order. Both are Strings, so swapped
     * arguments compile without complaint.
     */
    public RechargeData(String rs, String desc) {
        this.rs = rs;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

}
