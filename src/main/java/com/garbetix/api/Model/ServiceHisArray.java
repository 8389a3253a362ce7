/*
 * One history row holding an amount, a cashback amount, a service type number and an upload date,
 * all as text. It can be decoded by Gson or built by hand through the constructor.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceHisArray {

    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("cashback_amount")
    private String cashbackAmount;
    @Expose
    @SerializedName("service_type_number")
    private String serviceTypeNumber;
    @Expose
    @SerializedName("upload_date")
    private String uploadDate;

    /**
     * Argument order is amount, serviceTypeNumber, cashbackAmount, uploadDate, which differs from
     * field order. All four are Strings, so a swapped call still compiles and silently stores
     * values in the wrong fields.
     */
    public ServiceHisArray(String amount, String serviceTypeNumber, String cashbackAmount, String uploadDate) {
        this.amount = amount;
        this.serviceTypeNumber = serviceTypeNumber;
        this.cashbackAmount = cashbackAmount;
        this.uploadDate = uploadDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public String getServiceTypeNumber() {
        return serviceTypeNumber;
    }

    public void setServiceTypeNumber(String serviceTypeNumber) {
        this.serviceTypeNumber = serviceTypeNumber;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

}
