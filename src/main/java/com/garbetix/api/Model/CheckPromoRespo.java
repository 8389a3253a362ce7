/*
 * Holds a promo-check response: an error string, an error message and the redeemed value, each
 * mapped by Gson from its JSON key.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckPromoRespo {
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * redeemed_value arrives as a String; callers parse it before arithmetic and handle null when
     * the key is absent.
     */
    @Expose
    @SerializedName("redeemed_value")
    private String redeemed_value;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getRedeemed_value() {
        return redeemed_value;
    }

    public void setRedeemed_value(String redeemed_value) {
        this.redeemed_value = redeemed_value;
    }
}
