/*
 * Holds the JSON reply to a vendor QR check, filled by Gson through reflection. Each field is
 * bound to the key named in its @SerializedName, and the getters and setters only read and write
 * those fields, with no checks or conversion. Every field except normal_wallet_use_amount_per is a
 * String, including all sale totals and limits, so any caller that compares amounts must parse
 * them and handle null or non-numeric text itself. The object holds no shared state, and the only
 * order it needs is that Gson fills it before the getters are read.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVendorQRRespo {
    @SerializedName("scan_vendor_id")
    @Expose
    private String scanVendorId;

    @SerializedName("scan_vendor_merchant")
    @Expose
    private String scanVendorMerchant;

    @SerializedName("scan_vendor_mobile")
    @Expose
    private String scanVendorMobile;

    @SerializedName("offline_status")
    @Expose
    private String offlineStatus;

    @SerializedName("kyc_status")
    @Expose
    private String kycStatus;

    /**
     * Totals and limits stay as raw text, so "1500" and "1500.00" are different strings. A
     * comparison between a total and a limit has to parse both sides first, for example
     * Double.parseDouble("1200") < Double.parseDouble("1500") gives true, and it has to deal with
     * null when the server leaves a key out.
     */
    @SerializedName("total_offline_sale")
    @Expose
    private String totalOfflineSale;

    @SerializedName("without_kyc_offline_sale_limit")
    @Expose
    private String withoutKycOfflineSaleLimit;

    @SerializedName("with_kyc_offline_sale_limit")
    @Expose
    private String withKycOfflineSaleLimit;

    @SerializedName("total_online_sale")
    @Expose
    private String totalOnlineSale;

    @SerializedName("without_kyc_online_sale_limit")
    @Expose
    private String withoutKycOnlineSaleLimit;

    @SerializedName("with_kyc_online_sale_limit")
    @Expose
    private String withKycOnlineSaleLimit;

    /**
     * error and error_msg hold the server's outcome fields exactly as sent; this class reads
     * neither of them, so what their values mean is up to the code that reads the response.
     */
    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    /**
     * From here on the Java names copy the snake_case JSON keys, and the accessors copy that
     * spelling too (getPromocode_accept, setPromocode_accept). Any code that calls them depends on
     * these exact names, so renaming a field here means renaming its accessors and every caller as
     * well.
     */
    @SerializedName("promocode_accept")
    @Expose
    private String promocode_accept;

    @SerializedName("total_online_sale_perday")
    @Expose
    private String total_online_sale_perday;

    @SerializedName("with_kyc_online_sale_limit_perday")
    @Expose
    private String with_kyc_online_sale_limit_perday;

    @SerializedName("customer_first_wallet_shopping")
    @Expose
    private String customer_first_wallet_shopping;

    @SerializedName("without_kyc_first_wallet_payment")
    @Expose
    private String without_kyc_first_wallet_payment;

    /**
     * The customer_ keys form a separate set from the kyc_status and sale fields declared above,
     * and nothing here links the two sets. A caller that checks a limit must pick the matching
     * total and limit from the same set on purpose.
     */
    @SerializedName("customer_kyc_status")
    @Expose
    private String customer_kyc_status;

    @SerializedName("customer_premium_status")
    @Expose
    private String customer_premium_status;

    @SerializedName("customer_total_online_sale")
    @Expose
    private String customer_total_online_sale;

    @SerializedName("customer_total_online_sale_perday")
    @Expose
    private String customer_total_online_sale_perday;

    @SerializedName("customer_without_kyc_sale_limit")
    @Expose
    private String customer_without_kyc_sale_limit;

    @SerializedName("customer_with_kyc_sale_limit")
    @Expose
    private String customer_with_kyc_sale_limit;

    @SerializedName("customer_with_kyc_sale_limit_perday")
    @Expose
    private String customer_with_kyc_sale_limit_perday;

    @SerializedName("wallet_uses_status")
    @Expose
    private String wallet_uses_status;

    @SerializedName("premium_wallet_uses_status")
    @Expose
    private String premium_wallet_uses_status;

    /**
     * This is the only primitive field. If the key is missing it stays 0, which cannot be told
     * apart from a 0 the server actually sent. Gson's int reading also accepts a quoted number
     * such as "25", but a value like 12.5 or "abc" makes parsing fail with a JsonSyntaxException,
     * so the whole response is lost.
     */
    @SerializedName("normal_wallet_use_amount_per")
    @Expose
    private int normal_wallet_use_amount_per;

    @SerializedName("premium_status")
    @Expose
    private String premium_status;

    @SerializedName("cashback_limit_msg")
    @Expose
    private String cashback_limit_msg;

    @SerializedName("gift_voucher_msg")
    @Expose
    private String gift_voucher_msg;

    /**
     * Returns a primitive, so unlike the String getters it never gives null; an absent key shows
     * up as 0.
     */
    public int getNormal_wallet_use_amount_per() {
        return normal_wallet_use_amount_per;
    }

    public String getCashback_limit_msg() {
        return cashback_limit_msg;
    }

    public String getGift_voucher_msg() {
        return gift_voucher_msg;
    }

    public String getPremium_status() {
        return premium_status;
    }

    public String getPremium_wallet_uses_status() {
        return premium_wallet_uses_status;
    }

    public String getWallet_uses_status() {
        return wallet_uses_status;
    }

    public String getCustomer_first_wallet_shopping() {
        return customer_first_wallet_shopping;
    }

    public String getCustomer_kyc_status() {
        return customer_kyc_status;
    }

    public String getCustomer_premium_status() {
        return customer_premium_status;
    }

    public String getCustomer_total_online_sale() {
        return customer_total_online_sale;
    }

    public String getCustomer_total_online_sale_perday() {
        return customer_total_online_sale_perday;
    }

    public String getCustomer_with_kyc_sale_limit() {
        return customer_with_kyc_sale_limit;
    }

    public String getCustomer_with_kyc_sale_limit_perday() {
        return customer_with_kyc_sale_limit_perday;
    }

    public String getCustomer_without_kyc_sale_limit() {
        return customer_without_kyc_sale_limit;
    }

    public String getWithout_kyc_first_wallet_payment() {
        return without_kyc_first_wallet_payment;
    }

    /**
     * The camelCase getters below return the fields that use camelCase Java names. Each one
     * returns null when its key was missing from the reply.
     */
    public String getScanVendorId() {
        return scanVendorId;
    }

    public String getScanVendorMerchant() {
        return scanVendorMerchant;
    }

    public String getScanVendorMobile() {
        return scanVendorMobile;
    }

    public String getOfflineStatus() {
        return offlineStatus;
    }

    public String getKycStatus() {
        return kycStatus;
    }

    public String getTotalOfflineSale() {
        return totalOfflineSale;
    }

    public String getWithoutKycOfflineSaleLimit() {
        return withoutKycOfflineSaleLimit;
    }

    public String getWithKycOfflineSaleLimit() {
        return withKycOfflineSaleLimit;
    }

    public String getTotalOnlineSale() {
        return totalOnlineSale;
    }

    public String getWithoutKycOnlineSaleLimit() {
        return withoutKycOnlineSaleLimit;
    }

    public String getWithKycOnlineSaleLimit() {
        return withKycOnlineSaleLimit;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPromocode_accept() {
        return promocode_accept;
    }

    public String getTotal_online_sale_perday() {
        return total_online_sale_perday;
    }

    public String getWith_kyc_online_sale_limit_perday() {
        return with_kyc_online_sale_limit_perday;
    }

    /**
     * Gson writes the fields directly and does not call these setters. They are only for code that
     * builds or changes a response by hand, and like the getters they accept any value, null
     * included, without checks.
     */
    public void setCashback_limit_msg(String cashback_limit_msg) {
        this.cashback_limit_msg = cashback_limit_msg;
    }

    public void setGift_voucher_msg(String gift_voucher_msg) {
        this.gift_voucher_msg = gift_voucher_msg;
    }

    public void setPremium_status(String premium_status) {
        this.premium_status = premium_status;
    }

    public void setPremium_wallet_uses_status(String premium_wallet_uses_status) {
        this.premium_wallet_uses_status = premium_wallet_uses_status;
    }

    public void setWallet_uses_status(String wallet_uses_status) {
        this.wallet_uses_status = wallet_uses_status;
    }

    public void setWithout_kyc_first_wallet_payment(String without_kyc_first_wallet_payment) {
        this.without_kyc_first_wallet_payment = without_kyc_first_wallet_payment;
    }

    public void setCustomer_first_wallet_shopping(String customer_first_wallet_shopping) {
        this.customer_first_wallet_shopping = customer_first_wallet_shopping;
    }

    public void setCustomer_kyc_status(String customer_kyc_status) {
        this.customer_kyc_status = customer_kyc_status;
    }

    public void setCustomer_premium_status(String customer_premium_status) {
        this.customer_premium_status = customer_premium_status;
    }

    public void setCustomer_total_online_sale(String customer_total_online_sale) {
        this.customer_total_online_sale = customer_total_online_sale;
    }

    public void setCustomer_total_online_sale_perday(String customer_total_online_sale_perday) {
        this.customer_total_online_sale_perday = customer_total_online_sale_perday;
    }

    public void setCustomer_without_kyc_sale_limit(String customer_without_kyc_sale_limit) {
        this.customer_without_kyc_sale_limit = customer_without_kyc_sale_limit;
    }

    public void setCustomer_with_kyc_sale_limit(String customer_with_kyc_sale_limit) {
        this.customer_with_kyc_sale_limit = customer_with_kyc_sale_limit;
    }

    public void setCustomer_with_kyc_sale_limit_perday(String customer_with_kyc_sale_limit_perday) {
        this.customer_with_kyc_sale_limit_perday = customer_with_kyc_sale_limit_perday;
    }

    /**
     * Accepts any int, negative values included; nothing limits the range.
     */
    public void setNormal_wallet_use_amount_per(int normal_wallet_use_amount_per) {
        this.normal_wallet_use_amount_per = normal_wallet_use_amount_per;
    }

    public void setScanVendorId(String scanVendorId) {
        this.scanVendorId = scanVendorId;
    }

    public void setScanVendorMerchant(String scanVendorMerchant) {
        this.scanVendorMerchant = scanVendorMerchant;
    }

    public void setScanVendorMobile(String scanVendorMobile) {
        this.scanVendorMobile = scanVendorMobile;
    }

    public void setOfflineStatus(String offlineStatus) {
        this.offlineStatus = offlineStatus;
    }

    public void setKycStatus(String kycStatus) {
        this.kycStatus = kycStatus;
    }

    public void setTotalOfflineSale(String totalOfflineSale) {
        this.totalOfflineSale = totalOfflineSale;
    }

    public void setWithoutKycOfflineSaleLimit(String withoutKycOfflineSaleLimit) {
        this.withoutKycOfflineSaleLimit = withoutKycOfflineSaleLimit;
    }

    public void setWithKycOfflineSaleLimit(String withKycOfflineSaleLimit) {
        this.withKycOfflineSaleLimit = withKycOfflineSaleLimit;
    }

    public void setTotalOnlineSale(String totalOnlineSale) {
        this.totalOnlineSale = totalOnlineSale;
    }

    public void setWithoutKycOnlineSaleLimit(String withoutKycOnlineSaleLimit) {
        this.withoutKycOnlineSaleLimit = withoutKycOnlineSaleLimit;
    }

    public void setWithKycOnlineSaleLimit(String withKycOnlineSaleLimit) {
        this.withKycOnlineSaleLimit = withKycOnlineSaleLimit;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPromocode_accept(String promocode_accept) {
        this.promocode_accept = promocode_accept;
    }

    public void setTotal_online_sale_perday(String total_online_sale_perday) {
        this.total_online_sale_perday = total_online_sale_perday;
    }

    public void setWith_kyc_online_sale_limit_perday(String with_kyc_online_sale_limit_perday) {
        this.with_kyc_online_sale_limit_perday = with_kyc_online_sale_limit_perday;
    }
}
