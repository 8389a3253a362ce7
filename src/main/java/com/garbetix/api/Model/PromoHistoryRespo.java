/*
 * Wraps a promo code history response: the error and error_msg strings, plus the list under key
 * all_promocode, which Gson parses into PromoHistoryData entries.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromoHistoryRespo {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    /**
     * The field stays null when the key is missing, so callers check for null before iterating.
     * The accessors are named after the JSON key, not after this field.
     */
    @SerializedName("all_promocode")
    @Expose
    private List<PromoHistoryData> promoHistoryData = null;

    public List<PromoHistoryData> getAllPromocode() {
        return promoHistoryData;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setAllPromocode(List<PromoHistoryData> promoHistoryData) {
        this.promoHistoryData = promoHistoryData;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
