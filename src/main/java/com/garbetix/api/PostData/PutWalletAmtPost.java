/*
 * Carries a customer id, an amount, a transaction id and a transaction date as plain strings, set
 * by the constructor and changeable through setters.
 */
package com.garbetix.api.PostData;

public class PutWalletAmtPost {

    private String cust_id;
    /**
     * The amount stays a string, so no number parsing or range check happens here, and any text,
     * empty or null, is kept as given.
     */
    private String amount;
    private String txn_id;
    private String  txn_date;

    public PutWalletAmtPost(String cust_id, String amount, String txn_id, String txn_date) {
        this.cust_id = cust_id;
        this.amount = amount;
        this.txn_id = txn_id;
        this.txn_date = txn_date;
    }

    public String getAmount() {
        return amount;
    }

    public String getCust_id() {
        return cust_id;
    }

    public String getTxn_date() {
        return txn_date;
    }

    public String getTxn_id() {
        return txn_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public void setTxn_date(String txn_date) {
        this.txn_date = txn_date;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }
}
