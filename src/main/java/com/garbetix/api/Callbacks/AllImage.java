/*
 * Maps one element of the all_image array in FetchVendorOffersRespo, binding an image URL and two
 * offer fields to their JSON keys through Gson.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllImage {

    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("offer_type")
    private String offer_type;
    @Expose
    @SerializedName("offer_video")
    private String offer_video;

    public AllImage(String imageUrl, String offer_type, String offer_video) {
        super();
        this.imageUrl = imageUrl;
        this.offer_type=offer_type;
        this.offer_video=offer_video;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOffer_type() {
        return offer_type;
    }

    public void setOffer_type(String offer_type) {
        this.offer_type = offer_type;
    }

    public String getOffer_video() {
        return offer_video;
    }

    public void setOffer_video(String offer_video) {
        this.offer_video = offer_video;
    }
}
