/*
 * Maps a plan-status response: error fields, the current subscription's id, name, amount and
 * dates, the reaming_days value, status flags, refund and media purchase values, referral values,
 * and a list of AllPackage entries under all_package. Gson fills every field by reflection, and
 * with no setters the values stay as parsed. String fields missing from the JSON stay null, and
 * the three int fields stay 0.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchRunningPlanRespo {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("error_msg")
    @Expose
    private String errorMsg;
    @SerializedName("subscription_id")
    @Expose
    private String subscription_id;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("package_amount")
    @Expose
    private String packageAmount;
    @SerializedName("package_start_date")
    @Expose
    private String packageStartDate;
    @SerializedName("package_end_date")
    @Expose
    private String packageEndDate;
    /**
     * Read as a string under the key reaming_days. The code does no date arithmetic, so the value
     * is whatever was sent.
     */
    @SerializedName("reaming_days")
    @Expose
    private String reamingDays;
    @SerializedName("package_status")
    @Expose
    private String packageStatus;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    /**
     * As an int field, Gson accepts a JSON number or a numeric string here and leaves 0 when the
     * key is absent or null. Text it cannot read as an integer makes parsing throw a
     * JsonSyntaxException.
     */
    @SerializedName("refundable_status")
    @Expose
    private int refundableStatus;
    @SerializedName("refundable_duration")
    @Expose
    private String refundableDuration;
    @SerializedName("package_mediapurchase_status")
    @Expose
    private String package_mediapurchase_status;
    @SerializedName("media_purchase_price")
    @Expose
    private String mediaPurchasePrice;
    @SerializedName("ref_earning")
    @Expose
    private String refEarning;
    /**
     * The same int parsing rules as refundableStatus apply, so a missing ref_status reads as 0.
     */
    @SerializedName("ref_status")
    @Expose
    private int refStatus;
    @SerializedName("ref_price_per")
    @Expose
    private String refPricePer;
    /**
     * ref_used also follows the int rules, so a missing key gives 0.
     */
    @SerializedName("ref_used")
    @Expose
    private int refUsed;
    /**
     * Stays null when all_package is missing or null, so callers need a null check before
     * iterating. An empty JSON array gives an empty list.
     */
    @SerializedName("all_package")
    @Expose
    private List<AllPackage> allPackage = null;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageAmount() {
        return packageAmount;
    }

    public String getPackageStartDate() {
        return packageStartDate;
    }

    public String getPackageEndDate() {
        return packageEndDate;
    }

    public String getReamingDays() {
        return reamingDays;
    }

    public String getPackageStatus() {
        return packageStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public int getRefundableStatus() {
        return refundableStatus;
    }

    public String getRefundableDuration() {
        return refundableDuration;
    }

    public String getPackage_mediapurchase_status() {
        return package_mediapurchase_status;
    }

    public String getMediaPurchasePrice() {
        return mediaPurchasePrice;
    }

    public String getRefEarning() {
        return refEarning;
    }

    public int getRefStatus() {
        return refStatus;
    }

    public String getRefPricePer() {
        return refPricePer;
    }

    public int getRefUsed() {
        return refUsed;
    }

    public List<AllPackage> getAllPackage() {
        return allPackage;
    }
}
