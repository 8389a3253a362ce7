/*
 * Pairs a user_id with an amount String, both stored unchecked.
 */
package com.garbetix.api;

public class SendSettlementReqPost {

    private String user_id;
    private String amount;

    public SendSettlementReqPost(String user_id, String amount) {
        this.user_id = user_id;
        this.amount = amount;
    }
}
