/*
 * Maps one promo code JSON object onto Java fields with Gson. Each field takes its value from the
 * key in its @SerializedName, and other code reads or changes it only through the getters and
 * setters. Every value is kept as a String, including amounts, counts, dates and ids, so any
 * arithmetic or date comparison needs the caller to parse it and to handle null or non-numeric
 * text. Instances can also be built by hand with the three-argument constructor, which fills only
 * a few display fields.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCodeData {

    /**
     * Sets only the name, the big URL and the description, and every other field stays null. A
     * hand-built instance therefore needs null checks before anything reads its amounts, dates or
     * ids. The parameter order (name, bigUrl, desc) differs from the field order, and swapped
     * arguments still compile because all three are Strings. The class has no no-argument
     * constructor, so Gson creates parsed instances without calling this one and sets the fields
     * directly.
     */
    public PromoCodeData(String promocodeName, String bigUrl, String promocodeDesc) {
        this.promocodeName = promocodeName;
        this.bigUrl = bigUrl;
        this.promocodeDesc = promocodeDesc;
    }

    @SerializedName("big_url")
    @Expose
    private String bigUrl;
    /**
     * A key missing from the JSON leaves its field null, not empty. The start and end datetimes
     * stay as the raw text that was received.
     */
    @SerializedName("end_datetime")
    @Expose
    private String endDatetime;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * The minimum and maximum amounts are separate strings, and nothing here checks that either is
     * numeric or that the minimum is not above the maximum.
     */
    @SerializedName("max_shopping_amount")
    @Expose
    private String maxShoppingAmount;
    @SerializedName("min_shopping_amount")
    @Expose
    private String minShoppingAmount;
    @SerializedName("min_no_shopping")
    @Expose
    private String min_no_shopping;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("number_promocode_life")
    @Expose
    private String number_promocode_life;
    @SerializedName("number_promocode_month")
    @Expose
    private String number_promocode_month;
    /**
     * The three cashback fields are stored independently, and this class does not combine them.
     * Any rule that ties limit, type and value together lives in the calling code.
     */
    @SerializedName("promocode_cashback_limit")
    @Expose
    private String promocodeCashbackLimit;
    @SerializedName("promocode_cashback_type")
    @Expose
    private String promocodeCashbackType;
    @SerializedName("promocode_cashback_value")
    @Expose
    private String promocodeCashbackValue;
    @SerializedName("promocode_cat_id")
    @Expose
    private String promocodeCatId;
    @SerializedName("promocode_cat_name")
    @Expose
    private String promocodeCatName;
    @SerializedName("promocode_cost")
    @Expose
    private String promocodeCost;
    @SerializedName("promocode_desc")
    @Expose
    private String promocodeDesc;
    @SerializedName("promocode_gift_voucher")
    @Expose
    private String promocode_gift_voucher;
    @SerializedName("promocode_id")
    @Expose
    private String promocodeId;
    @SerializedName("promocode_name")
    @Expose
    private String promocodeName;
    /**
     * The redeem type and value also arrive as separate, unchecked strings.
     */
    @SerializedName("promocode_redeem_type")
    @Expose
    private String promocodeRedeemType;
    @SerializedName("promocode_redeem_value")
    @Expose
    private String promocodeRedeemValue;
    @SerializedName("promocode_url")
    @Expose
    private String promocodeUrl;
    @SerializedName("redeem_available")
    @Expose
    private String redeem_available;
    @SerializedName("start_datetime")
    @Expose
    private String startDatetime;
    @SerializedName("total_number_promocode")
    @Expose
    private String totalNumberPromocode;
    /**
     * vendor_list is a single String, not a list. If the JSON holds an array under this key, Gson
     * fails with an exception during parsing instead of filling the field.
     */
    @SerializedName("vendor_list")
    @Expose
    private String vendor_list;


    /**
     * Getters return the stored reference as it is, so a key that was absent comes back as null.
     */
    public String getBigUrl() {
        return bigUrl;
    }

    public String getEndDatetime() {
        return endDatetime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMaxShoppingAmount() {
        return maxShoppingAmount;
    }

    public String getMinShoppingAmount() {
        return minShoppingAmount;
    }

    public String getMin_no_shopping() {
        return min_no_shopping;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNumber_promocode_life() {
        return number_promocode_life;
    }

    public String getNumber_promocode_month() {
        return number_promocode_month;
    }

    public String getPromocodeCashbackLimit() {
        return promocodeCashbackLimit;
    }

    public String getPromocodeCashbackType() {
        return promocodeCashbackType;
    }

    public String getPromocodeCashbackValue() {
        return promocodeCashbackValue;
    }

    public String getPromocodeCatId() {
        return promocodeCatId;
    }

    public String getPromocodeCatName() {
        return promocodeCatName;
    }

    public String getPromocodeCost() {
        return promocodeCost;
    }

    public String getPromocodeDesc() {
        return promocodeDesc;
    }

    public String getPromocodeId() {
        return promocodeId;
    }

    public String getPromocodeName() {
        return promocodeName;
    }

    public String getPromocodeRedeemType() {
        return promocodeRedeemType;
    }

    public String getPromocodeRedeemValue() {
        return promocodeRedeemValue;
    }

    public String getPromocodeUrl() {
        return promocodeUrl;
    }

    public String getPromocode_gift_voucher() {
        return promocode_gift_voucher;
    }

    public String getRedeem_available() {
        return redeem_available;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public String getTotalNumberPromocode() {
        return totalNumberPromocode;
    }

    public String getVendor_list() {
        return vendor_list;
    }

    /**
     * Setters overwrite the field with no validation. Gson fills fields directly, so setters are
     * needed only when code builds or edits an instance itself.
     */
    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public void setEndDatetime(String endDatetime) {
        this.endDatetime = endDatetime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMaxShoppingAmount(String maxShoppingAmount) {
        this.maxShoppingAmount = maxShoppingAmount;
    }

    public void setMinShoppingAmount(String minShoppingAmount) {
        this.minShoppingAmount = minShoppingAmount;
    }

    public void setMin_no_shopping(String min_no_shopping) {
        this.min_no_shopping = min_no_shopping;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNumber_promocode_life(String number_promocode_life) {
        this.number_promocode_life = number_promocode_life;
    }

    public void setNumber_promocode_month(String number_promocode_month) {
        this.number_promocode_month = number_promocode_month;
    }

    public void setPromocodeCashbackLimit(String promocodeCashbackLimit) {
        this.promocodeCashbackLimit = promocodeCashbackLimit;
    }

    public void setPromocodeCashbackType(String promocodeCashbackType) {
        this.promocodeCashbackType = promocodeCashbackType;
    }

    public void setPromocodeCashbackValue(String promocodeCashbackValue) {
        this.promocodeCashbackValue = promocodeCashbackValue;
    }

    public void setPromocodeCatId(String promocodeCatId) {
        this.promocodeCatId = promocodeCatId;
    }

    public void setPromocodeCatName(String promocodeCatName) {
        this.promocodeCatName = promocodeCatName;
    }

    public void setPromocodeCost(String promocodeCost) {
        this.promocodeCost = promocodeCost;
    }

    public void setPromocodeDesc(String promocodeDesc) {
        this.promocodeDesc = promocodeDesc;
    }

    public void setPromocodeId(String promocodeId) {
        this.promocodeId = promocodeId;
    }

    public void setPromocodeName(String promocodeName) {
        this.promocodeName = promocodeName;
    }

    public void setPromocodeRedeemType(String promocodeRedeemType) {
        this.promocodeRedeemType = promocodeRedeemType;
    }

    public void setPromocodeRedeemValue(String promocodeRedeemValue) {
        this.promocodeRedeemValue = promocodeRedeemValue;
    }

    public void setPromocodeUrl(String promocodeUrl) {
        this.promocodeUrl = promocodeUrl;
    }

    public void setPromocode_gift_voucher(String promocode_gift_voucher) {
        this.promocode_gift_voucher = promocode_gift_voucher;
    }

    public void setRedeem_available(String redeem_available) {
        this.redeem_available = redeem_available;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public void setTotalNumberPromocode(String totalNumberPromocode) {
        this.totalNumberPromocode = totalNumberPromocode;
    }

    public void setVendor_list(String vendor_list) {
        this.vendor_list = vendor_list;
    }
}
