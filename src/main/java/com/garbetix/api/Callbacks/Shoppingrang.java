package com.garbetix.api.Callbacks;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * One amount range from FetchAllShoppingRange. The bounds are text, and nothing here checks that
 * minAmount stays below maxAmount.
 */
public class Shoppingrang {

    @a_2
    @c_2("id")
    private String id;
    @a_2
    @c_2("min_amount")
    private String minAmount;
    @a_2
    @c_2("max_amount")
    private String maxAmount;

    /**
     * The arguments are id, then min, then max. All are Strings, so a swap still compiles.
     */
    public Shoppingrang(String id, String minAmount, String maxAmount) {
        super();
        this.id = id;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
    }

    public String getId() {
        return id;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

}
