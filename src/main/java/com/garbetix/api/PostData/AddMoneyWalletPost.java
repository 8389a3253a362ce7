/*
 * Holds the five string values of a wallet top-up record. The constructor sets them all together,
 * and each can then be read or replaced on its own through a plain getter and setter, with no
 * checks or conversion.
 */
package com.garbetix.api.PostData;

public class AddMoneyWalletPost {

    private String cust_id;
    private String amount ;
    private String txn_id ;
    private String payment_status ;
    private String order_id ;

    /**
     * All five parameters are Strings, so the compiler can't catch swapped arguments; they must
     * come in the order cust_id, amount, txn_id, payment_status, order_id.
     */
    public AddMoneyWalletPost(String cust_id, String amount, String txn_id, String payment_status, String order_id) {
        this.cust_id = cust_id;
        this.amount = amount;
        this.txn_id = txn_id;
        this.payment_status = payment_status;
        this.order_id = order_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCust_id() {
        return cust_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPayment_status() {
        return payment_status;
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

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public void setTxn_id(String txn_id) {
        this.txn_id = txn_id;
    }
}
