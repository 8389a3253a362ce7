/*
 * One history entry with id, service_name, service_number, amount, order_id, txn_id, status and
 * created_at. It is filled by Gson or built through the constructor, and all eight values are
 * Strings.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReHistoryData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("service_number")
    @Expose
    private String serviceNumber;
    /**
     * amount is a String, so totals need parsing by the caller, and text that is not a number must
     * be handled there.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("txn_id")
    @Expose
    private String txnId;
    /**
     * status is kept as sent, and nothing here maps it to fixed values.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * created_at stays a raw string, so any date handling belongs to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Takes eight Strings in field order. Because they share one type, swapping orderId and txnId
     * compiles and stores each under the other's name.
     */
    public ReHistoryData(String id, String serviceName, String serviceNumber, String amount, String orderId, String txnId, String status, String createdAt) {
        this.id = id;
        this.serviceName = serviceName;
        this.serviceNumber = serviceNumber;
        this.amount = amount;
        this.orderId = orderId;
        this.txnId = txnId;
        this.status = status;
        this.createdAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
