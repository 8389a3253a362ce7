package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

public class CheckPromoRespo {
    @a_2
    @c_2("error")
    private String error;
    @a_2
    @c_2("error_msg")
    private String errorMsg;
    /**
     * redeemed_value is text, not a number. Callers must parse it before use and handle null or
     * empty values.
     */
    @a_2
    @c_2("redeemed_value")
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
