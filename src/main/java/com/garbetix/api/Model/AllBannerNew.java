/*
 * Carries one banner record with an id, a business name and an image URL, all strings.
 * @SerializedName maps the snake_case JSON keys business_name and image_url onto the camelCase
 * fields.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllBannerNew {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("business_name")
    private String businessName;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Sets all three fields in one step. Gson can still fill an instance without calling this
     * constructor.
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
