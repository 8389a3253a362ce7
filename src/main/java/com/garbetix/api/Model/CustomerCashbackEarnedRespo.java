/*
 * Holds the JSON reply listing shopping entries as ShoppingDatumNew objects, together with error
 * and error_msg; Gson fills the fields through their mapped keys and the accessors return them
 * unchanged.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerCashbackEarnedRespo {
    /**
     * Null when the shopping_data key is absent and an empty list when the array is empty, so code
     * that counts or loops over entries must handle both cases.
     */
    @SerializedName("shopping_data")
    @Expose
    private List<ShoppingDatumNew> shoppingData = null;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<ShoppingDatumNew> getShoppingData() {
        return shoppingData;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setShoppingData(List<ShoppingDatumNew> shoppingData) {
        this.shoppingData = shoppingData;
    }
}
