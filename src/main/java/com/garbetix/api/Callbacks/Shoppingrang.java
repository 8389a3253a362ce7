/*
 * Maps one element of the shoppingrang array in FetchAllShoppingRange, holding an id with minimum
 * and maximum amounts as Strings.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Shoppingrang {

    @Expose
    @SerializedName("id")
    private String id;
    /**
     * The bounds are Strings, so comparing them as text orders "90" after "100"; parse them to
     * numbers first. Nothing here checks that min_amount is not above max_amount.
     */
    @Expose
    @SerializedName("min_amount")
    private String minAmount;
    @Expose
    @SerializedName("max_amount")
    private String maxAmount;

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
