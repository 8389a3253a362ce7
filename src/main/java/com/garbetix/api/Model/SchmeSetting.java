/*
 * Holds a set of cashback settings decoded from JSON: twelve text fields, each bound to its
 * snake_case key by @SerializedName, with a plain getter and setter per field and no logic between
 * them. Every value is kept as a String, including those whose keys name dates, values or
 * percentages, so any comparison or arithmetic needs parsing by the caller. Nothing here checks
 * that values are present or consistent with each other, such as the from date against the to
 * date. A missing key simply leaves its field null.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchmeSetting {

    /**
     * This field and the next one arrive as separate strings in whatever format the server sends,
     * since no date parsing happens here.
     */
    @Expose
    @SerializedName("any_period_cashback_given_date_from")
    private String anyPeriodCashbackGivenDateFrom;
    @Expose
    @SerializedName("any_period_cashback_given_date_to")
    private String anyPeriodCashbackGivenDateTo;
    @Expose
    @SerializedName("any_period_cashback_given_type")
    private String anyPeriodCashbackGivenType;
    /**
     * Kept as a String rather than a boolean, so any check on it must compare text exactly as
     * sent.
     */
    @Expose
    @SerializedName("do_want_chain")
    private String doWantChain;
    /**
     * Gson stores a JSON number under this key as its literal text, so 10 arrives as "10" and 10.5
     * as "10.5". Callers must parse it before computing.
     */
    @Expose
    @SerializedName("how_much_cashback_give")
    private String howMuchCashbackGive;
    @Expose
    @SerializedName("min_shopping_value")
    private String minShoppingValue;
    @Expose
    @SerializedName("redeem_cashback_date")
    private String redeemCashbackDate;
    @Expose
    @SerializedName("redeemption_value_per")
    private String redeemptionValuePer;
    @Expose
    @SerializedName("redeemption_value_type")
    private String redeemptionValueType;
    @Expose
    @SerializedName("validity_cashback")
    private String validityCashback;
    /**
     * The key what_cashbackonnext has no separators, and the annotation must match it exactly,
     * because Gson matches JSON keys character for character, including case.
     */
    @Expose
    @SerializedName("what_cashbackonnext")
    private String whatCashbackonnext;
    @Expose
    @SerializedName("when_redeem_cashback")
    private String whenRedeemCashback;

    public String getAnyPeriodCashbackGivenDateFrom() {
        return anyPeriodCashbackGivenDateFrom;
    }

    public void setAnyPeriodCashbackGivenDateFrom(String anyPeriodCashbackGivenDateFrom) {
        this.anyPeriodCashbackGivenDateFrom = anyPeriodCashbackGivenDateFrom;
    }

    public String getAnyPeriodCashbackGivenDateTo() {
        return anyPeriodCashbackGivenDateTo;
    }

    public void setAnyPeriodCashbackGivenDateTo(String anyPeriodCashbackGivenDateTo) {
        this.anyPeriodCashbackGivenDateTo = anyPeriodCashbackGivenDateTo;
    }

    public String getAnyPeriodCashbackGivenType() {
        return anyPeriodCashbackGivenType;
    }

    public void setAnyPeriodCashbackGivenType(String anyPeriodCashbackGivenType) {
        this.anyPeriodCashbackGivenType = anyPeriodCashbackGivenType;
    }

    public String getDoWantChain() {
        return doWantChain;
    }

    public void setDoWantChain(String doWantChain) {
        this.doWantChain = doWantChain;
    }

    public String getHowMuchCashbackGive() {
        return howMuchCashbackGive;
    }

    public void setHowMuchCashbackGive(String howMuchCashbackGive) {
        this.howMuchCashbackGive = howMuchCashbackGive;
    }

    public String getMinShoppingValue() {
        return minShoppingValue;
    }

    public void setMinShoppingValue(String minShoppingValue) {
        this.minShoppingValue = minShoppingValue;
    }

    public String getRedeemCashbackDate() {
        return redeemCashbackDate;
    }

    public void setRedeemCashbackDate(String redeemCashbackDate) {
        this.redeemCashbackDate = redeemCashbackDate;
    }

    public String getRedeemptionValuePer() {
        return redeemptionValuePer;
    }

    public void setRedeemptionValuePer(String redeemptionValuePer) {
        this.redeemptionValuePer = redeemptionValuePer;
    }

    public String getRedeemptionValueType() {
        return redeemptionValueType;
    }

    public void setRedeemptionValueType(String redeemptionValueType) {
        this.redeemptionValueType = redeemptionValueType;
    }

    public String getValidityCashback() {
        return validityCashback;
    }

    public void setValidityCashback(String validityCashback) {
        this.validityCashback = validityCashback;
    }

    public String getWhatCashbackonnext() {
        return whatCashbackonnext;
    }

    public void setWhatCashbackonnext(String whatCashbackonnext) {
        this.whatCashbackonnext = whatCashbackonnext;
    }

    public String getWhenRedeemCashback() {
        return whenRedeemCashback;
    }

    public void setWhenRedeemCashback(String whenRedeemCashback) {
        this.whenRedeemCashback = whenRedeemCashback;
    }

}
