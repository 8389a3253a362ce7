package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

public class BuyPromoResponse {
    @a_2
    @c_2("error")
    private String error;
    @a_2
    @c_2("error_msg")
    private String errorMsg;
    /**
     * allPromocode defaults to null rather than an empty list, so callers must check for null
     * before iterating. errorMsg carries the "error_msg" string.
     */
    @a_2
    @c_2("all_promocode")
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
