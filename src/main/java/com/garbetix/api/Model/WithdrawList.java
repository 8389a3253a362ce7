/*
 * Describes one withdrawal request row: id, withdraw amount, payment mode, reason, status and
 * request date, all held as strings. Gson fills it from the serialized keys, or code builds it
 * with the six-argument constructor in field order.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawList {

    @Expose
    @SerializedName("id")
    private String id;
    /**
     * The amount is text, so callers must parse it before summing, and a non-numeric value fails
     * at parse time, not here.
     */
    @Expose
    @SerializedName("withdraw_amount")
    private String withdrawAmount;
    @Expose
    @SerializedName("payment_mode")
    private String paymentMode;
    /**
     * Stays null when a row's reply has no reason key.
     */
    @Expose
    @SerializedName("reason")
    private String reason;
    /**
     * Status and date are kept exactly as the server sends them; no set of allowed statuses and no
     * date format is enforced.
     */
    @Expose
    @SerializedName("request_status")
    private String requestStatus;
    @Expose
    @SerializedName("request_date")
    private String requestDate;

    public WithdrawList(String id, String withdrawAmount, String paymentMode, String reason, String requestStatus, String requestDate) {
        this.id = id;
        this.withdrawAmount = withdrawAmount;
        this.paymentMode = paymentMode;
        this.reason = reason;
        this.requestStatus = requestStatus;
        this.requestDate = requestDate;
    }

    public String getId() {
        return id;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getReason() {
        return reason;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }
}
