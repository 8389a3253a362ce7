/*
 * Holds a banner list reply: an error flag, its message and BannerURL entries decoded from
 * "all_banner".
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchCustBannerRespo {

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    @SerializedName("all_banner")
    @Expose
    private List<BannerURL> bannerURL = null;

    /**
     * The accessor names follow the JSON key while the field is named bannerURL. Gson uses only
     * the field and its annotation, so renaming these methods does not change decoding.
     */
    public List<BannerURL> getAllBanner() {
        return bannerURL;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setAllBanner(List<BannerURL> bannerURL) {
        this.bannerURL = bannerURL;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
