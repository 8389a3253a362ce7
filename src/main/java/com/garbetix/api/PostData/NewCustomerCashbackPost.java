/*
 * Collects a cashback entry for a customer given by mobile and name rather than by id, with every
 * value held as a String.
 */
package com.garbetix.api.PostData;

public class NewCustomerCashbackPost {

    /**
     * Unlike ExistingCustomerCashbackPost, there is no customer_id, wallet, adjusted-amount or
     * secret-code field; cashback_per and cashback_amount both come from the caller and are not
     * derived from each other here.
     */
    private String user_id;
    private String customer_mobile;
    private String customer_name;
    private String shopping_amount;
    private String cashback_per;
    private String cashback_amount;
    private String remark;

    public NewCustomerCashbackPost(String user_id, String customer_mobile, String customer_name, String shopping_amount, String cashback_per, String cashback_amount, String remark) {
        this.user_id = user_id;
        this.customer_mobile = customer_mobile;
        this.customer_name = customer_name;
        this.shopping_amount = shopping_amount;
        this.cashback_per = cashback_per;
        this.cashback_amount = cashback_amount;
        this.remark = remark;
    }
}
