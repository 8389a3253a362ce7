package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * Twelve String settings and no explicit constructor, so Java's default no-argument constructor
 * exists and every field starts null.
 */
public class SchmeSetting {

    /**
     * Both date bounds are plain Strings. Nothing here parses them or checks that the from value
     * comes before the to value, so any comparison must parse them first.
     */
    @a_2
    @c_2("any_period_cashback_given_date_from")
    private String anyPeriodCashbackGivenDateFrom;
    @a_2
    @c_2("any_period_cashback_given_date_to")
    private String anyPeriodCashbackGivenDateTo;
    @a_2
    @c_2("any_period_cashback_given_type")
    private String anyPeriodCashbackGivenType;
    @a_2
    @c_2("do_want_chain")
    private String doWantChain;
    /**
     * The amounts, percentages and counts below are Strings too. Arithmetic needs parsing where
     * they are used, and that code must handle null or non-numeric text.
     */
    @a_2
    @c_2("how_much_cashback_give")
    private String howMuchCashbackGive;
    @a_2
    @c_2("min_shopping_value")
    private String minShoppingValue;
    @a_2
    @c_2("redeem_cashback_date")
    private String redeemCashbackDate;
    /**
     * Field names copy the annotation strings' spelling, such as "redeemption". The strings are
     * separate literals, so renaming a field or accessor leaves them unchanged.
     */
    @a_2
    @c_2("redeemption_value_per")
    private String redeemptionValuePer;
    @a_2
    @c_2("redeemption_value_type")
    private String redeemptionValueType;
    @a_2
    @c_2("validity_cashback")
    private String validityCashback;
    @a_2
    @c_2("what_cashbackonnext")
    private String whatCashbackonnext;
    @a_2
    @c_2("when_redeem_cashback")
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
