/*
 * Holds a promo-code list response: an error string, an error message and a list of AllPromocode
 * entries, each mapped by Gson from its JSON key.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyPromoResponse {
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Null until set or deserialized from a present all_promocode key, so an absent key leaves it
     * null rather than empty.
     */
    @Expose
    @SerializedName("all_promocode")
    private List<AllPromocode> allPromocode = null;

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

    public List<AllPromocode> getAllPromocode() {
        return allPromocode;
    }

    public void setAllPromocode(List<AllPromocode> allPromocode) {
        this.allPromocode = allPromocode;
    }

}
