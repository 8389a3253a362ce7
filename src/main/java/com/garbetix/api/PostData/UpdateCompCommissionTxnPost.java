/*
 * Holds a user id, commission id, transaction id, transaction date and update type as strings set
 * only through the constructor; with no accessors, only same-package code can read them.
 */
package com.garbetix.api.PostData;

public class UpdateCompCommissionTxnPost {

    String user_id;
    String commission_id;
    String txn_id;
    String txn_date;
    String update_type;

    public UpdateCompCommissionTxnPost(String user_id, String commission_id, String txn_id, String txn_date, String update_type) {
        this.user_id = user_id;
        this.commission_id = commission_id;
        this.txn_id = txn_id;
        this.txn_date = txn_date;
        this.update_type = update_type;
    }



}
