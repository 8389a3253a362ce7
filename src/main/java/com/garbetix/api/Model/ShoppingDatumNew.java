package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * The same twelve fields as ShoppingDatum plus payment_status and shopping_id. The two classes
 * share no type, so a change to one is not carried over to the other.
 */
public class ShoppingDatumNew {

    @a_2
    @c_2("cashback_adjusted_amount")
    private String cashbackAdjustedAmount;
    @a_2
    @c_2("cashback_amount")
    private String cashbackAmount;
    @a_2
    @c_2("cashback_per")
    private String cashbackPer;
    @a_2
    @c_2("id")
    private String id;
    @a_2
    @c_2("net_collectable_amount")
    private String netCollectableAmount;
    @a_2
    @c_2("partner_name")
    private String partnerName;
    @a_2
    @c_2("shopping_amount")
    private String shoppingAmount;
    @a_2
    @c_2("shopping_date")
    private String shoppingDate;
    @a_2
    @c_2("wallet_amount")
    private String walletAmount;
    @a_2
    @c_2("partner_mobile_number")
    private String partner_mobile_number;
    @a_2
    @c_2("promo_discount")
    private String promo_discount;
    @a_2
    @c_2("remark")
    private String remark;
    /**
     * Payment status is raw text, and nothing here limits which values it takes.
     */
    @a_2
    @c_2("payment_status")
    private String payment_status;
    /**
     * Kept separately from id. Both are stored, and neither is derived from the other.
     */
    @a_2
    @c_2("shopping_id")
    private String shopping_id;

    /**
     * The first twelve parameters keep ShoppingDatum's constructor order, and payment_status and
     * shopping_id come last. All fourteen are Strings, so an argument shifted by one position
     * still compiles. No no-argument constructor exists.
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
