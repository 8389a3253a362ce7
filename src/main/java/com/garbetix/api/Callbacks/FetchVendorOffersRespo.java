package com.garbetix.api.Callbacks;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

public class FetchVendorOffersRespo {

    /**
     * Null until set, not an empty list. Each entry carries an image URL plus an offer type and
     * video.
     */
    @a_2
    @c_2("all_image")
    private List<AllImage> allImage = null;
    @a_2
    @c_2("error")
    private String error;
    @a_2
    @c_2("error_msg")
    private String errorMsg;

    /**
     * No args constructor for use in serialization
     *
     */
    public FetchVendorOffersRespo() {
    }

    public List<AllImage> getAllImage() {
        return allImage;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setAllImage(List<AllImage> allImage) {
        this.allImage = allImage;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
