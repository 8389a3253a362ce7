package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

public class CheckReferalCodeRespo {
    @a_2
    @c_2("error")
    private String error;
    @a_2
    @c_2("error_msg")
    private String errorMsg;
    /**
     * refPricePer is kept as a String, so any percentage calculation must parse it first. The
     * caller must handle null or empty text.
     */
    @a_2
    @c_2("ref_price_per")
    private String refPricePer;
    @a_2
    @c_2("ref_code")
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
