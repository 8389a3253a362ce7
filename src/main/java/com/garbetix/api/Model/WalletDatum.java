/*
 * Represents one partner entry in a wallet listing: partner id, name, business name, address and
 * mobile number, along with wallet and expiring amounts. Gson fills it by the serialized keys, or
 * callers build it through the seven-argument constructor, whose parameters follow field order.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletDatum {

    @Expose
    @SerializedName("partner_id")
    private String partnerId;
    @Expose
    @SerializedName("partner_name")
    private String partnerName;
    @Expose
    @SerializedName("partner_business_name")
    private String partnerBusinessName;
    /**
     * Amounts arrive as strings, so any arithmetic needs parsing first. A value such as "120.50"
     * must go through Double or BigDecimal, and null or non-numeric text would throw there.
     */
    @Expose
    @SerializedName("wallet_amount")
    private String walletAmount;
    /**
     * expire_amount is stored beside wallet_amount, and no relation between the two is enforced
     * here.
     */
    @Expose
    @SerializedName("expire_amount")
    private String expireAmount;
    @Expose
    @SerializedName("partner_address")
    private String partnerAddress;
    /**
     * This field keeps the snake_case spelling of its key, and its accessors follow that spelling,
     * as in getPartner_mobile_number.
     */
    @Expose
    @SerializedName("partner_mobile_number")
    private String partner_mobile_number;

    /**
     * Arguments are assigned in declared order, so a swapped pair of strings still compiles but
     * lands in the wrong fields. When Gson decodes an instance, this constructor is not run.
     */
    public WalletDatum(String partnerId, String partnerName, String partnerBusinessName, String walletAmount, String expireAmount, String partnerAddress, String partner_mobile_number) {
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.partnerBusinessName = partnerBusinessName;
        this.walletAmount = walletAmount;
        this.expireAmount = expireAmount;
        this.partnerAddress = partnerAddress;
        this.partner_mobile_number = partner_mobile_number;
    }

    public String getExpireAmount() {
        return expireAmount;
    }

    public String getPartnerAddress() {
        return partnerAddress;
    }

    public String getPartnerBusinessName() {
        return partnerBusinessName;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartner_mobile_number() {
        return partner_mobile_number;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setExpireAmount(String expireAmount) {
        this.expireAmount = expireAmount;
    }

    public void setPartnerAddress(String partnerAddress) {
        this.partnerAddress = partnerAddress;
    }

    public void setPartnerBusinessName(String partnerBusinessName) {
        this.partnerBusinessName = partnerBusinessName;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPartner_mobile_number(String partner_mobile_number) {
        this.partner_mobile_number = partner_mobile_number;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }
}
