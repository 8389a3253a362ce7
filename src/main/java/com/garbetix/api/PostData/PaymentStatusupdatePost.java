/*
 * Ties an order_id of a user to the payment_status and txn_id recorded for it, all stored as
 * given.
 */
package com.garbetix.api.PostData;

public class PaymentStatusupdatePost {

    private String user_id;
    private String order_id;
    private String payment_status;
    private String txn_id;

    public PaymentStatusupdatePost(String user_id, String order_id, String payment_status, String txn_id) {
        this.user_id = user_id;
        this.order_id = order_id;
        this.payment_status = payment_status;
        this.txn_id = txn_id;
    }
}
