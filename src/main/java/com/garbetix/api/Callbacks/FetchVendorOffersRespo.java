/*
 * Models the reply for vendor offers: Gson fills an all_image array of AllImage entries along with
 * error and error_msg strings.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchVendorOffersRespo {

    /**
     * Null when the reply omits all_image, so callers check before iterating; each array element
     * becomes one AllImage, in the same order.
     */
    @Expose
    @SerializedName("all_image")
    private List<AllImage> allImage = null;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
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
