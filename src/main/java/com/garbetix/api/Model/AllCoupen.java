/*
 * Holds one coupon record with an id, a code and a per-amount value, all strings bound to the JSON
 * keys id, coupen_code and coupen_per_amount.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCoupen {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("coupen_code")
    private String coupenCode;

    /**
     * Kept as a string, so any arithmetic needs an explicit parse, for example Double.parseDouble
     * on a value such as 10 or 10.5.
     */
    @Expose
    @SerializedName("coupen_per_amount")
    private String coupenPerAmount;

    public AllCoupen(String id, String coupenCode, String coupenPerAmount) {
        this.id = id;
        this.coupenCode = coupenCode;
        this.coupenPerAmount = coupenPerAmount;
    }

    public String getCoupenCode() {
        return coupenCode;
    }

    public String getCoupenPerAmount() {
        return coupenPerAmount;
    }

    public String getId() {
        return id;
    }

    public void setCoupenCode(String coupenCode) {
        this.coupenCode = coupenCode;
    }

    public void setCoupenPerAmount(String coupenPerAmount) {
        this.coupenPerAmount = coupenPerAmount;
    }

    public void setId(String id) {
        this.id = id;
    }
}
