/*
 * Holds an image list reply: an error flag, its message and SliderItem entries decoded from
 * "all_image".
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchAllImageRespo {

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    @SerializedName("all_image")
    @Expose
    private List<SliderItem> allImage = null;

    /**
     * Returns the decoded list itself, not a copy, so adding or removing items alters this
     * response. It is null when the key was missing.
     */
    public List<SliderItem> getAllImage() {
        return allImage;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setAllImage(List<SliderItem> allImage) {
        this.allImage = allImage;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
