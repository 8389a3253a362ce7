/*
 * One settlement row of four String values (id, amount, status and data), decoded by Gson or built
 * by hand.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettlementArray {

    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("data")
    private String data;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Parameters come as id, amount, status, data, not in field order. Because all four are
     * Strings, a misordered call compiles and stores the wrong values, for example putting an
     * amount into status.
     */
    public SettlementArray(String id, String amount, String status, String data) {
        this.id = id;
        this.amount = amount;
        this.status = status;
        this.data = data;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
