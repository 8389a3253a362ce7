package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

public class VendorMenucardimage {

    @a_2
    @c_2("img_id")
    private String imgId;
    @a_2
    @c_2("image")
    private String image;

    /**
     * Both arguments are Strings, taken as id then image. Swapping them still compiles and stores
     * the values crosswise.
     */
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
