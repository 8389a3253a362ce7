package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

public class AllCoupen {

    @a_2
    @c_2("id")
    private String id;

    @a_2
    @c_2("coupen_code")
    private String coupenCode;

    /**
     * The per-amount value is a String, so any arithmetic needs parsing by the caller. Non-numeric
     * text is not caught here.
     */
    @a_2
    @c_2("coupen_per_amount")
    private String coupenPerAmount;

    /**
     * This is the only constructor. All three parameters are Strings, so keep the order id, code,
     * amount.
     */
    public AllCoupen(String id, String coupenCode, String coupenPerAmount) {
        this.id = id;
        this.coupenCode = coupenCode;
        this.coupenPerAmount = coupenPerAmount;
    }

    public String getCoupenCode() {
        return coupenCode;
    }

    public String getCoupenPerAmount() {
        return coupenPerAmount;
    }

    public String getId() {
        return id;
    }

    public void setCoupenCode(String coupenCode) {
        this.coupenCode = coupenCode;
    }

    public void setCoupenPerAmount(String coupenPerAmount) {
        this.coupenPerAmount = coupenPerAmount;
    }

    public void setId(String id) {
        this.id = id;
    }
}
