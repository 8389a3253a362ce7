/*
 * Holds one sale record as Gson maps it from JSON: each field carries the JSON key it reads and
 * writes, and every value stays a String, amounts and dates included, so callers parse numbers
 * themselves. The thirteen-argument constructor fills every field for code that builds a record by
 * hand. Gson does not call it when deserializing, since it is not a no-argument constructor. Each
 * getter and setter reads or replaces one field with no checks.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllShopsell {

    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @Expose
    @SerializedName("customer_mobile")
    private String customerMobile;
    @Expose
    @SerializedName("customer_name")
    private String customerName;
    @Expose
    @SerializedName("customer_wallet")
    private String customerWallet;
    /**
     * shopping_amount, cashback_adjusted_amount and net_collectable_amount arrive as separate
     * strings; nothing here derives one from the others, so a caller that changes one must set the
     * others itself.
     */
    @Expose
    @SerializedName("shopping_amount")
    private String shoppingAmount;
    @Expose
    @SerializedName("cashback_adjusted_amount")
    private String cashbackAdjustedAmount;
    @Expose
    @SerializedName("net_collectable_amount")
    private String netCollectableAmount;
    /**
     * The field is named cashbackPer but its SerializedName string is "opening_cashback"; renaming one side
     * leaves the other unchanged.
     */
    @Expose
    @SerializedName("opening_cashback")
    private String cashbackPer;

    /**
     * All thirteen parameters are Strings, so the compiler cannot catch arguments passed in the
     * wrong position; their order follows the field declarations, including the five fields
     * declared below this constructor, from customerId through shopping_id.
     */
    public AllShopsell(String customerId, String customerMobile, String customerName, String customerWallet, String shoppingAmount, String cashbackAdjustedAmount, String netCollectableAmount, String cashbackPer, String cashbackAmount, String sellDate, String remark, String payment_status, String shopping_id) {
        this.customerId = customerId;
        this.customerMobile = customerMobile;
        this.customerName = customerName;
        this.customerWallet = customerWallet;
        this.shoppingAmount = shoppingAmount;
        this.cashbackAdjustedAmount = cashbackAdjustedAmount;
        this.netCollectableAmount = netCollectableAmount;
        this.cashbackPer = cashbackPer;
        this.cashbackAmount = cashbackAmount;
        this.sellDate = sellDate;
        this.remark = remark;
        this.payment_status = payment_status;
        this.shopping_id = shopping_id;
    }

    /**
     * Declared after the constructor but still assigned by it; a field's position in the class
     * changes neither that assignment nor Gson's key mapping.
     */
    @Expose
    @SerializedName("cashback_amount")
    private String cashbackAmount;
    @Expose
    @SerializedName("sell_date")
    private String sellDate;
    @Expose
    @SerializedName("remark")
    private String remark;
    @Expose
    @SerializedName("payment_status")
    private String payment_status;
    @Expose
    @SerializedName("shopping_id")
    private String shopping_id ;

    public String getCashbackAdjustedAmount() {
        return cashbackAdjustedAmount;
    }

    public void setCashbackAdjustedAmount(String cashbackAdjustedAmount) {
        this.cashbackAdjustedAmount = cashbackAdjustedAmount;
    }

    public String getNetCollectableAmount() {
        return netCollectableAmount;
    }

    public void setNetCollectableAmount(String netCollectableAmount) {
        this.netCollectableAmount = netCollectableAmount;
    }

    public String getShopping_id() {
        return shopping_id;
    }

    public void setShopping_id(String shopping_id) {
        this.shopping_id = shopping_id;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getSellDate() {
        return sellDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setSellDate(String sellDate) {
        this.sellDate = sellDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerWallet() {
        return customerWallet;
    }

    public void setCustomerWallet(String customerWallet) {
        this.customerWallet = customerWallet;
    }

    public String getShoppingAmount() {
        return shoppingAmount;
    }

    public void setShoppingAmount(String shoppingAmount) {
        this.shoppingAmount = shoppingAmount;
    }

    public String getCashbackPer() {
        return cashbackPer;
    }

    public void setCashbackPer(String cashbackPer) {
        this.cashbackPer = cashbackPer;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }
}
