/*
 * Models the reply that lists shopping ranges: Gson fills the error string and the shoppingrang
 * array of Shoppingrang entries through the no-argument constructor.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchAllShoppingRange {

    @Expose
    @SerializedName("error")
    private String error;
    /**
     * Left null, not empty, when the reply has no shoppingrang key.
     */
    @Expose
    @SerializedName("shoppingrang")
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
