package com.garbetix.api.Callbacks;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

/**
 * Reply listing wallet amount requests along with error and errorMsg text.
 */
public class WalletAmtReqRespo {

    /**
     * Null until set rather than empty, so check it before iterating over the requests.
     */
    @a_2
    @c_2("all_requestamount")
    private List<AllRequestamount> allRequestamount = null;
    @a_2
    @c_2("error")
    private String error;
    @a_2
    @c_2("error_msg")
    private String errorMsg;

    /**
     * No args constructor for use in serialization
     *
     */
    public WalletAmtReqRespo() {
    }

    public List<AllRequestamount> getAllRequestamount() {
        return allRequestamount;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setAllRequestamount(List<AllRequestamount> allRequestamount) {
        this.allRequestamount = allRequestamount;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
