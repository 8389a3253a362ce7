/*
 * Holds a vendor-status response that mixes status fields (error, vendor status and message,
 * settlement pending message and settlement status, main image) with dashboard totals for
 * customers, sales, commission, cashback, pending cashback, wallet amount and vendors. Every value
 * is a String that Gson binds by its JSON key, so totals need parsing before arithmetic. Fields
 * and accessors are scattered through the class, which has no effect on the mapping, and each
 * getter and setter reads or replaces one field with no checks.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVendorActivationRespo {

    public String getVendor_main_image() {
        return vendor_main_image;
    }

    public void setVendor_main_image(String vendor_main_image) {
        this.vendor_main_image = vendor_main_image;
    }

    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("vendor_main_image")
    private String vendor_main_image;
    @Expose
    @SerializedName("vendor_status")
    private String vendorStatus;
    @Expose
    @SerializedName("vendor_msg")
    private String vendorMsg;
    /**
     * settlement_pending_msg and vendor_add_settlement_status are separate keys; nothing here ties
     * one to the other, so each is null when its own key is absent.
     */
    @Expose
    @SerializedName("settlement_pending_msg")
    private String settlement_pending_msg;
    /**
     * total_customer, total_sell and total_cashback map to camel-case fields, while
     * total_commission, total_wallet_amount, total_vendor and total_cashback_pending keep
     * snake-case names, which decides their accessor names.
     */
    @Expose
    @SerializedName("total_customer")
    private String totalCustomer;
    @Expose
    @SerializedName("total_sell")
    private String totalSell;
    @Expose
    @SerializedName("total_commission")
    private String total_commission;
    @Expose
    @SerializedName("total_cashback")
    private String totalCashback;
    @Expose
    @SerializedName("total_wallet_amount")
    private String total_wallet_amount;


    public String getTotal_commission() {
        return total_commission;
    }

    public void setTotal_commission(String total_commission) {
        this.total_commission = total_commission;
    }

    public String getTotal_wallet_amount() {
        return total_wallet_amount;
    }

    public void setTotal_wallet_amount(String total_wallet_amount) {
        this.total_wallet_amount = total_wallet_amount;
    }

    public String getVendor_add_settlement_status() {
        return vendor_add_settlement_status;
    }

    public void setVendor_add_settlement_status(String vendor_add_settlement_status) {
        this.vendor_add_settlement_status = vendor_add_settlement_status;
    }

    /**
     * Declared after its accessors; Gson binds it by key, so moving it changes nothing.
     */
    @Expose
    @SerializedName("vendor_add_settlement_status")
    private String vendor_add_settlement_status;


    public String getSettlement_pending_msg() {
        return settlement_pending_msg;
    }

    public void setSettlement_pending_msg(String settlement_pending_msg) {
        this.settlement_pending_msg = settlement_pending_msg;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getVendorStatus() {
        return vendorStatus;
    }

    public void setVendorStatus(String vendorStatus) {
        this.vendorStatus = vendorStatus;
    }

    public String getVendorMsg() {
        return vendorMsg;
    }

    public void setVendorMsg(String vendorMsg) {
        this.vendorMsg = vendorMsg;
    }

    public String getTotalCustomer() {
        return totalCustomer;
    }

    public void setTotalCustomer(String totalCustomer) {
        this.totalCustomer = totalCustomer;
    }

    public String getTotalSell() {
        return totalSell;
    }

    public void setTotalSell(String totalSell) {
        this.totalSell = totalSell;
    }

    public String getTotalCashback() {
        return totalCashback;
    }

    public void setTotalCashback(String totalCashback) {
        this.totalCashback = totalCashback;
    }



    /**
     * total_vendor and total_cashback_pending are read like the other totals, as raw Strings that
     * stay null when the server omits them.
     */
    @Expose
    @SerializedName("total_vendor")
    private String total_vendor;
    @Expose
    @SerializedName("total_cashback_pending")
    private String total_cashback_pending;

    public String getTotal_vendor() {
        return total_vendor;
    }

    public void setTotal_vendor(String total_vendor) {
        this.total_vendor = total_vendor;
    }

    public String getTotal_cashback_pending() {
        return total_cashback_pending;
    }

    public void setTotal_cashback_pending(String total_cashback_pending) {
        this.total_cashback_pending = total_cashback_pending;
    }

}
