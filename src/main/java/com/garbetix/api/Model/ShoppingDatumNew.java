/*
 * Carries the same twelve keyed String fields as ShoppingDatum plus payment_status and
 * shopping_id, fourteen in all, each with a getter and setter. The two classes share no code, so a
 * key added to one must be added to the other by hand if both should decode it. Instances come
 * from Gson or from the fourteen-argument constructor, and every value stays as text.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShoppingDatumNew {

    /**
     * Numbers sent under any of the amount keys are kept as their literal text, so 99.90 arrives
     * as "99.90" and must be parsed before doing arithmetic.
     */
    @Expose
    @SerializedName("cashback_adjusted_amount")
    private String cashbackAdjustedAmount;
    @Expose
    @SerializedName("cashback_amount")
    private String cashbackAmount;
    @Expose
    @SerializedName("cashback_per")
    private String cashbackPer;
    /**
     * id and shopping_id are separate keys held in separate fields, and nothing here makes one
     * equal to the other.
     */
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
    @Expose
    @SerializedName("partner_mobile_number")
    private String partner_mobile_number;
    /**
     * Promo discount and remark are free text and are null when their keys are absent.
     */
    @Expose
    @SerializedName("promo_discount")
    private String promo_discount;
    @Expose
    @SerializedName("remark")
    private String remark;
    /**
     * Plain text with no allowed set checked here, so callers comparing it must match the server's
     * exact spelling and case.
     */
    @Expose
    @SerializedName("payment_status")
    private String payment_status;
    /**
     * A numeric shopping_id in the JSON is stored as text, so 42 becomes "42" and comparisons must
     * be string comparisons.
     */
    @Expose
    @SerializedName("shopping_id")
    private String shopping_id;

    /**
     * Parameters follow ShoppingDatum's order from id through remark, then payment_status and
     * shopping_id last. All fourteen are Strings, so a call that swaps two still compiles and
     * stores them in the wrong fields, for example an id landing in shopping_id.
     */
    public ShoppingDatumNew(String id, String partnerName, String shoppingDate,
                            String shoppingAmount, String cashbackAdjustedAmount,
                            String netCollectableAmount, String cashbackPer,
                            String cashbackAmount, String walletAmount,
                            String partner_mobile_number, String promo_discount,
                            String remark, String payment_status, String shopping_id) {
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
        this.payment_status = payment_status;
        this.shopping_id = shopping_id;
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

    /**
     * The snake_case accessors follow the field names, so callers write getPayment_status and
     * getShopping_id. Renaming them does not change the JSON keys.
     */
    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getShopping_id() {
        return shopping_id;
    }

    public void setShopping_id(String shopping_id) {
        this.shopping_id = shopping_id;
    }
}
