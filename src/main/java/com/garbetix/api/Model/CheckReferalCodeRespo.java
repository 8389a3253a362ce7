/*
 * Holds a referral-code check response: error status and message, the ref_price_per value and the
 * ref_code itself, all Strings mapped by Gson.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckReferalCodeRespo {
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * The value stays an unparsed String; ref_price_per maps to camel-case refPricePer while
     * ref_code keeps its snake-case name, so the accessors are getRefPricePer and getRef_code.
     */
    @Expose
    @SerializedName("ref_price_per")
    private String refPricePer;
    @Expose
    @SerializedName("ref_code")
    private String ref_code;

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

    public String getRefPricePer() {
        return refPricePer;
    }

    public void setRefPricePer(String refPricePer) {
        this.refPricePer = refPricePer;
    }

    public String getRef_code() {
        return ref_code;
    }

    public void setRef_code(String ref_code) {
        this.ref_code = ref_code;
    }
}
