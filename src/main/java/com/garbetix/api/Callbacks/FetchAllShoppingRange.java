package com.garbetix.api.Callbacks;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

public class FetchAllShoppingRange {

    @a_2
    @c_2("error")
    private String error;
    /**
     * Null until set, not an empty list, so check it before iterating over the ranges.
     */
    @a_2
    @c_2("shoppingrang")
    private List<Shoppingrang> shoppingrang = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public FetchAllShoppingRange() {
    }

    public String getError() {
        return error;
    }

    public List<Shoppingrang> getShoppingrang() {
        return shoppingrang;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setShoppingrang(List<Shoppingrang> shoppingrang) {
        this.shoppingrang = shoppingrang;
    }

}
