/*
 * Collects the eleven values of a cashback entry for a customer already known by id and mobile.
 * All of them are Strings, so amounts and percentages keep whatever text the caller formatted, and
 * nothing here parses or checks them.
 */
package com.garbetix.api.PostData;

public class ExistingCustomerCashbackPost {

    private String user_id;
    private String customer_mobile;
    private String customer_id;
    /**
     * shopping_amount, cashback_adjusted_amount and net_collectable_amount are each supplied by
     * the caller; no relation between them is computed or enforced here.
     */
    private String shopping_amount;
    private String cashback_adjusted_amount;
    private String net_collectable_amount;
    private String cashback_per;
    private String cashback_amount;
    private String cashback_wallet_amount;
    private String customer_secret_code;
    private String remark;

    /**
     * Eleven String parameters in a row: callers must follow exactly this order, since swapping
     * two amounts compiles without complaint and stores each value under the wrong field.
     */
    public ExistingCustomerCashbackPost(String user_id, String customer_mobile, String customer_id, String shopping_amount, String cashback_adjusted_amount, String net_collectable_amount, String cashback_per, String cashback_amount, String cashback_wallet_amount, String customer_secret_code, String remark) {
        this.user_id = user_id;
        this.customer_mobile = customer_mobile;
        this.customer_id = customer_id;
        this.shopping_amount = shopping_amount;
        this.cashback_adjusted_amount = cashback_adjusted_amount;
        this.net_collectable_amount = net_collectable_amount;
        this.cashback_per = cashback_per;
        this.cashback_amount = cashback_amount;
        this.cashback_wallet_amount = cashback_wallet_amount;
        this.customer_secret_code = customer_secret_code;
        this.remark = remark;
    }
}
