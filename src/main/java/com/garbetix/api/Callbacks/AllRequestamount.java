/*
 * Maps one element of the all_requestamount array in WalletAmtReqRespo. It holds an amount, a
 * transaction id and date, a status and a cashback id, all as Strings that Gson binds to their
 * JSON keys.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllRequestamount {

    /**
     * A JSON number such as 500 is stored as the text "500", so callers parse it before doing
     * arithmetic.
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

    /**
     * Declared apart from the other fields but handled the same way; it is the last constructor
     * argument, so positional calls must pass it after status.
     */
    @Expose
    @SerializedName("cashback_id")
    private String cashback_id;

    public AllRequestamount(String amount, String txnId, String txnDate, String status,String cashback_id) {
        super();
        this.amount = amount;
        this.txnId = txnId;
        this.txnDate = txnDate;
        this.status = status;
        this.cashback_id=cashback_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCashback_id() {
        return cashback_id;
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

    public void setCashback_id(String cashback_id) {
        this.cashback_id = cashback_id;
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
