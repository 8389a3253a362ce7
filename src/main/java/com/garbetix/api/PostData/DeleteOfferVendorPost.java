/*
 * Pairs a user_id with an offer_id; both are stored as passed, unchecked.
 */
package com.garbetix.api.PostData;

public class DeleteOfferVendorPost {

    private String user_id;
    private String offer_id;

    public DeleteOfferVendorPost(String user_id, String offer_id) {
        this.user_id = user_id;
        this.offer_id = offer_id;
    }
}
