package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

public class SendOTPVendorRespo {

    @a_2
    @c_2("error")
    private String error;
    /**
     * A boxed Integer, so it can be null, and unboxing a null value into an int throws
     * NullPointerException.
     */
    @a_2
    @c_2("opt_number")
    private Integer optNumber;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Integer getOptNumber() {
        return optNumber;
    }

    public void setOptNumber(Integer optNumber) {
        this.optNumber = optNumber;
    }

}
