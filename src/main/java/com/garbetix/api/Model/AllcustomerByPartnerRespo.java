package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

public class AllcustomerByPartnerRespo {

    @a_2
    @c_2("error")
    private String error;
    /**
     * allCustomer starts as null, not an empty list. A caller reading getAllCustomer before it is
     * set gets null and must check for it.
     */
    @a_2
    @c_2("all_customer")
    private List<AllCustomer> allCustomer = null;
    @a_2
    @c_2("error_msg")
    private String error_msg;

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<AllCustomer> getAllCustomer() {
        return allCustomer;
    }

    public void setAllCustomer(List<AllCustomer> allCustomer) {
        this.allCustomer = allCustomer;
    }
}
