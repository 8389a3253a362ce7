/*
 * Holds one flash offer response parsed by Gson: an error string, a flash_type value, and three
 * links under image_url, url and video_url.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlashOfferRespo {

    @SerializedName("error")
    @Expose
    private String error;
    /**
     * The class does not tie flash_type to which link is filled. Callers read the type and pick
     * the matching getter themselves.
     */
    @SerializedName("flash_type")
    @Expose
    private String flash_type;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("video_url")
    @Expose
    private String video_url;

    public String getError() {
        return error;
    }

    public String getFlash_type() {
        return flash_type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_url() {
        return video_url;
    }
}
