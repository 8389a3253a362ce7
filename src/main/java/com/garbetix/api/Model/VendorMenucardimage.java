/*
 * Pairs an image id with an image string for one menu card picture, filled either by Gson from
 * img_id and image or through the two-argument constructor.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorMenucardimage {

    @Expose
    @SerializedName("img_id")
    private String imgId;
    @Expose
    @SerializedName("image")
    private String image;

    public VendorMenucardimage(String imgId, String image) {
        this.imgId = imgId;
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

}
