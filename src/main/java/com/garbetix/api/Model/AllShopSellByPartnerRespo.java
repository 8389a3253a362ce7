/*
 * Wraps a partner's shop sales response: an error string and message, five double totals, and the
 * list of AllShopsell rows. The totals cover sale, net collection, cashback earned, cashback
 * redeemed and wallet. Gson fills the object through the implicit no-arg constructor, and each
 * getter returns its field unchanged.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllShopSellByPartnerRespo {

    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("error_msg")
    private String errorMsg;

    /**
     * The totals are primitive doubles, so a missing key leaves 0.0 rather than null, and callers
     * cannot tell an absent total from a zero one.
     */
    @Expose
    @SerializedName("total_sale")
    private double total_sale;

    @Expose
    @SerializedName("total_net_collection")
    private double total_net_collection;

    @Expose
    @SerializedName("total_cashback_earned")
    private double total_cashback_earned;


    @Expose
    @SerializedName("total_cashback_redeemed")
    private double total_cashback_redeemed;

    @Expose
    @SerializedName("total_wallet")
    private double total_wallet;

    /**
     * Null when all_shopsell is missing from the response.
     */
    @Expose
    @SerializedName("all_shopsell")
    private List<AllShopsell> allShopsell = null;

    public List<AllShopsell> getAllShopsell() {
        return allShopsell;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public double getTotal_cashback_earned() {
        return total_cashback_earned;
    }

    public double getTotal_cashback_redeemed() {
        return total_cashback_redeemed;
    }

    public double getTotal_net_collection() {
        return total_net_collection;
    }

    public double getTotal_sale() {
        return total_sale;
    }

    public double getTotal_wallet() {
        return total_wallet;
    }

    public void setAllShopsell(List<AllShopsell> allShopsell) {
        this.allShopsell = allShopsell;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * These setters take an int and widen it to double, so setTotal_cashback_earned(250) stores
     * 250.0. A value such as 12.5 can reach these fields only through Gson.
     */
    public void setTotal_cashback_earned(int total_cashback_earned) {
        this.total_cashback_earned = total_cashback_earned;
    }

    public void setTotal_cashback_redeemed(int total_cashback_redeemed) {
        this.total_cashback_redeemed = total_cashback_redeemed;
    }

    public void setTotal_net_collection(int total_net_collection) {
        this.total_net_collection = total_net_collection;
    }

    public void setTotal_sale(int total_sale) {
        this.total_sale = total_sale;
    }

    public void setTotal_wallet(int total_wallet) {
        this.total_wallet = total_wallet;
    }
}
