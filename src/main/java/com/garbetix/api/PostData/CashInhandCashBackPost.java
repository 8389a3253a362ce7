/*
 * Groups five strings for a cash-back request: user_id, customer_mobile, customer_id,
 * cashback_wallet_amount and secret_code. Values are stored exactly as passed, with no trimming,
 * number parsing or length checks, and each can be replaced later through its setter.
 */
package com.garbetix.api.PostData;

public class CashInhandCashBackPost
{
    /**
     * The fields are package-private, so code in the same package can change them without going
     * through the setters.
     */
    String user_id ;
    String customer_mobile ;
    String customer_id ;
    /**
     * The amount is held as text, so "12.50" and "12.5" are different values here; no numeric
     * check happens in this class.
     */
    String cashback_wallet_amount ;
    String secret_code ;

    public CashInhandCashBackPost(String user_id, String customer_mobile, String customer_id, String cashback_wallet_amount, String secret_code) {
        this.user_id = user_id;
        this.customer_mobile = customer_mobile;
        this.customer_id = customer_id;
        this.cashback_wallet_amount = cashback_wallet_amount;
        this.secret_code = secret_code;
    }

    public String getCashback_wallet_amount() {
        return cashback_wallet_amount;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getSecret_code() {
        return secret_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCashback_wallet_amount(String cashback_wallet_amount) {
        this.cashback_wallet_amount = cashback_wallet_amount;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public void setSecret_code(String secret_code) {
        this.secret_code = secret_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
