/*
 * Holds one commission entry read from a JSON array element. Gson binds each field to the
 * snake_case key in its @SerializedName, so renaming a Java field leaves the wire format
 * unchanged. AllCompanyComissionRespo holds a list of these entries, and callers read the values
 * back through the getters.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCompanyComission {

    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Amount and dates are Strings, so Gson stores a JSON number such as 250 as the text "250",
     * and any arithmetic or date handling is left to the caller.
     */
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("txn_id")
    private String txnId;
    @Expose
    @SerializedName("txn_date")
    private String txnDate;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("approve_date")
    private String approveDate;
    @Expose
    @SerializedName("create_datetime")
    private String createDatetime;

    /**
     * Without a no-argument constructor, Gson builds instances without calling this one, so it
     * serves only code that creates entries by hand; fields whose keys are absent stay null.
     */
    public AllCompanyComission(String id, String amount, String txnId, String txnDate, String status, String approveDate, String createDatetime) {
        super();
        this.id = id;
        this.amount = amount;
        this.txnId = txnId;
        this.txnDate = txnDate;
        this.status = status;
        this.approveDate = approveDate;
        this.createDatetime = createDatetime;
    }

    public String getAmount() {
        return amount;
    }

    public String getApproveDate() {
        return approveDate;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

}
