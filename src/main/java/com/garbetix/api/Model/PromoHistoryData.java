/*
 * Maps one entry of a promo code history list from JSON with Gson. It uses the same keys as
 * PromoCodeData for the shared promo details and adds per-entry keys: a unique code, a serial
 * number, a use count and a scratch date and flag. All fields are Strings, so the caller must
 * parse and null-check counts, amounts, dates and the flag. The class has no link to
 * PromoCodeData, so a key added to one model must be added to the other separately. Instances come
 * either from Gson during parsing or from the all-fields constructor.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoHistoryData {

    @SerializedName("big_url")
    @Expose
    private String bigUrl;
    @SerializedName("end_datetime")
    @Expose
    private String endDatetime;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("max_shopping_amount")
    @Expose
    private String maxShoppingAmount;
    @SerializedName("min_shopping_amount")
    @Expose
    private String minShoppingAmount;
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
     * The key number_promocodeuse has no underscore before "use". The annotation must match the
     * server's spelling exactly, or the field stays null with no error.
     */
    @SerializedName("number_promocodeuse")
    @Expose
    private String number_promocodeuse;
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
    @SerializedName("promocode_id")
    @Expose
    private String promocodeId;
    @SerializedName("promocode_name")
    @Expose
    private String promocodeName;
    @SerializedName("promocode_redeem_type")
    @Expose
    private String promocodeRedeemType;
    @SerializedName("promocode_redeem_value")
    @Expose
    private String promocodeRedeemValue;
    /**
     * promocode_unique_code, serial_number, number_promocodeuse and the two scratch keys exist
     * only in this model. min_no_shopping, promocode_gift_voucher and vendor_list exist only in
     * PromoCodeData.
     */
    @SerializedName("promocode_unique_code")
    @Expose
    private String promocodeUniqueCode;

    @SerializedName("promocode_url")
    @Expose
    private String promocodeUrl;
    @SerializedName("redeem_available")
    @Expose
    private String redeem_available;
    @SerializedName("scratch_date")
    @Expose
    private String scratch_date;
    /**
     * scratch_flag is a String, not a boolean. Gson turns a JSON true or false into the text
     * "true" or "false", so checks must compare strings against the exact value received.
     */
    @SerializedName("scratch_flag")
    @Expose
    private String scratch_flag;
    @SerializedName("serial_number")
    @Expose
    private String serial_number;
    @SerializedName("start_datetime")
    @Expose
    private String startDatetime;
    /**
     * Like every count here, the total is text and must be parsed before any numeric use.
     */
    @SerializedName("total_number_promocode")
    @Expose
    private String totalNumberPromocode;

    /**
     * Takes all 28 fields as Strings and assigns each one to the field of the same name, so a
     * field ends up null only if the caller passes null. The parameter order starts with category,
     * id, name and unique code and follows neither the field order nor alphabetical order.
     * Arguments passed in the wrong position still compile because every type is String. Gson
     * never calls this constructor, because the class has no no-argument one; it allocates the
     * object and sets the fields directly.
     */
    public PromoHistoryData(String promocodeCatId, String promocodeCatName, String promocodeId, String promocodeName,
                            String promocodeUniqueCode, String bigUrl, String imageUrl, String promocodeDesc,
                            String promocodeUrl, String mobileNumber, String promocodeCost,
                            String promocodeRedeemValue, String promocodeRedeemType,
                            String minShoppingAmount, String maxShoppingAmount, String promocodeCashbackValue,
                            String promocodeCashbackType, String promocodeCashbackLimit,
                            String totalNumberPromocode, String startDatetime, String endDatetime,
                            String number_promocode_life, String number_promocode_month,
                            String number_promocodeuse, String scratch_date, String scratch_flag,
                            String serial_number, String redeem_available) {

        this.promocodeCatId = promocodeCatId;
        this.promocodeCatName = promocodeCatName;
        this.promocodeId = promocodeId;
        this.promocodeName = promocodeName;
        this.promocodeUniqueCode = promocodeUniqueCode;
        this.bigUrl = bigUrl;
        this.imageUrl = imageUrl;
        this.promocodeDesc = promocodeDesc;
        this.promocodeUrl = promocodeUrl;
        this.mobileNumber = mobileNumber;
        this.promocodeCost = promocodeCost;
        this.promocodeRedeemValue = promocodeRedeemValue;

        this.promocodeRedeemType = promocodeRedeemType;
        this.minShoppingAmount = minShoppingAmount;
        this.maxShoppingAmount = maxShoppingAmount;
        this.promocodeCashbackValue = promocodeCashbackValue;
        this.promocodeCashbackType = promocodeCashbackType;
        this.promocodeCashbackLimit = promocodeCashbackLimit;
        this.totalNumberPromocode = totalNumberPromocode;
        this.startDatetime = startDatetime;
        this.endDatetime = endDatetime;
        this.number_promocode_life = number_promocode_life;
        this.number_promocode_month = number_promocode_month;

        // The last five assignments run in a different order from the parameter list, with serial
        // number before scratch date and flag. This makes no difference, because each assignment
        // targets its own field.
        this.number_promocodeuse = number_promocodeuse;
        this.serial_number = serial_number;
        this.scratch_date = scratch_date;
        this.scratch_flag = scratch_flag;
        this.redeem_available = redeem_available;
    }

    /**
     * Getters return the stored reference unchanged, which is null for any key missing from the
     * response.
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

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNumber_promocode_life() {
        return number_promocode_life;
    }

    public String getNumber_promocode_month() {
        return number_promocode_month;
    }

    /**
     * Returns the use count as text. It must be parsed before any numeric comparison with the
     * life, month or total count fields.
     */
    public String getNumber_promocodeuse() {
        return number_promocodeuse;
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

    public String getPromocodeUniqueCode() {
        return promocodeUniqueCode;
    }

    public String getPromocodeUrl() {
        return promocodeUrl;
    }

    public String getRedeem_available() {
        return redeem_available;
    }

    /**
     * scratch_date is raw text as received, with no parsing or time zone handling here.
     */
    public String getScratch_date() {
        return scratch_date;
    }

    public String getScratch_flag() {
        return scratch_flag;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public String getTotalNumberPromocode() {
        return totalNumberPromocode;
    }

    /**
     * Setters overwrite the field with no validation, and they are used only when code changes an
     * instance after it is built.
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

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNumber_promocode_life(String number_promocode_life) {
        this.number_promocode_life = number_promocode_life;
    }

    public void setNumber_promocode_month(String number_promocode_month) {
        this.number_promocode_month = number_promocode_month;
    }

    public void setNumber_promocodeuse(String number_promocodeuse) {
        this.number_promocodeuse = number_promocodeuse;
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

    public void setPromocodeUniqueCode(String promocodeUniqueCode) {
        this.promocodeUniqueCode = promocodeUniqueCode;
    }

    public void setPromocodeUrl(String promocodeUrl) {
        this.promocodeUrl = promocodeUrl;
    }

    public void setRedeem_available(String redeem_available) {
        this.redeem_available = redeem_available;
    }

    public void setScratch_date(String scratch_date) {
        this.scratch_date = scratch_date;
    }

    public void setScratch_flag(String scratch_flag) {
        this.scratch_flag = scratch_flag;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public void setTotalNumberPromocode(String totalNumberPromocode) {
        this.totalNumberPromocode = totalNumberPromocode;
    }
}
