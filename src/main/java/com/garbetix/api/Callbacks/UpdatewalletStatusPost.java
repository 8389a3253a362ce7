/*
 * Request body pairing a customer id with a wallet credit id.
 */
package com.garbetix.api.Callbacks;

public class UpdatewalletStatusPost {

    String cust_id;
    String wallet_credit_id;

    public UpdatewalletStatusPost(String cust_id, String wallet_credit_id) {
        this.cust_id = cust_id;
        this.wallet_credit_id = wallet_credit_id;
    }

    public String getCust_id() {
        return cust_id;
    }

    public String getWallet_credit_id() {
        return wallet_credit_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public void setWallet_credit_id(String wallet_credit_id) {
        this.wallet_credit_id = wallet_credit_id;
    }



}
