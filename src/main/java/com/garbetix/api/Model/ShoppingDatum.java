/*
 * Describes one shopping record with twelve String fields, each bound to a snake_case JSON key and
 * filled either by Gson or by the twelve-argument constructor. Amounts, the percentage and the
 * date are all text, so any sum or comparison needs parsing. No method relates the fields to each
 * other: nothing here derives the net, cashback or wallet amounts from the shopping amount, so
 * values are kept exactly as they arrive.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShoppingDatum {

    /**
     * Gson stores a numeric JSON value here as its text, so 250.75 becomes "250.75" and the
     * server's decimal digits are kept unchanged.
     */
    @Expose
    @SerializedName("cashback_adjusted_amount")
    private String cashbackAdjustedAmount;
    @Expose
    @SerializedName("cashback_amount")
    private String cashbackAmount;
    /**
     * Held as text. Whether it carries a percent sign or a plain number depends on what is sent,
     * since no parsing happens here.
     */
    @Expose
    @SerializedName("cashback_per")
    private String cashbackPer;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("net_collectable_amount")
    private String netCollectableAmount;
    @Expose
    @SerializedName("partner_name")
    private String partnerName;
    @Expose
    @SerializedName("shopping_amount")
    private String shoppingAmount;
    @Expose
    @SerializedName("shopping_date")
    private String shoppingDate;
    @Expose
    @SerializedName("wallet_amount")
    private String walletAmount;
    /**
     * The last three fields use snake_case names, and their accessors follow, as in
     * getPromo_discount. The JSON keys are fixed only by the annotations.
     */
    @Expose
    @SerializedName("partner_mobile_number")
    private String partner_mobile_number;
    @Expose
    @SerializedName("promo_discount")
    private String promo_discount;
    /**
     * Free-form text that is null when the key is absent, so display code should not assume a
     * value.
     */
    @Expose
    @SerializedName("remark")
    private String remark;

    /**
     * Takes twelve String parameters in this order: id, partnerName, shoppingDate, shoppingAmount,
     * cashbackAdjustedAmount, netCollectableAmount, cashbackPer, cashbackAmount, walletAmount,
     * partner_mobile_number, promo_discount, remark. Because they share a type, the compiler
     * cannot catch a swap, so callers must match this order exactly.
     */
    public ShoppingDatum(String id, String partnerName, String shoppingDate, String shoppingAmount, String cashbackAdjustedAmount, String netCollectableAmount, String cashbackPer, String cashbackAmount, String walletAmount, String partner_mobile_number, String promo_discount, String remark) {
        this.id = id;
        this.partnerName = partnerName;
        this.shoppingDate = shoppingDate;
        this.shoppingAmount = shoppingAmount;
        this.cashbackAdjustedAmount = cashbackAdjustedAmount;
        this.netCollectableAmount = netCollectableAmount;
        this.cashbackPer = cashbackPer;
        this.cashbackAmount = cashbackAmount;
        this.walletAmount = walletAmount;
        this.partner_mobile_number = partner_mobile_number;
        this.promo_discount = promo_discount;
        this.remark = remark;
    }

    public String getCashbackAdjustedAmount() {
        return cashbackAdjustedAmount;
    }

    public void setCashbackAdjustedAmount(String cashbackAdjustedAmount) {
        this.cashbackAdjustedAmount = cashbackAdjustedAmount;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public String getCashbackPer() {
        return cashbackPer;
    }

    public void setCashbackPer(String cashbackPer) {
        this.cashbackPer = cashbackPer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNetCollectableAmount() {
        return netCollectableAmount;
    }

    public void setNetCollectableAmount(String netCollectableAmount) {
        this.netCollectableAmount = netCollectableAmount;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getShoppingAmount() {
        return shoppingAmount;
    }

    public void setShoppingAmount(String shoppingAmount) {
        this.shoppingAmount = shoppingAmount;
    }

    public String getShoppingDate() {
        return shoppingDate;
    }

    public void setShoppingDate(String shoppingDate) {
        this.shoppingDate = shoppingDate;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public String getPartner_mobile_number() {
        return partner_mobile_number;
    }

    public void setPartner_mobile_number(String partner_mobile_number) {
        this.partner_mobile_number = partner_mobile_number;
    }

    public String getPromo_discount() {
        return promo_discount;
    }

    public void setPromo_discount(String promo_discount) {
        this.promo_discount = promo_discount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
