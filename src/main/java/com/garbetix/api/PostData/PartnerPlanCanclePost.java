/*
 * Pairs a user_id with the subscription_id to act on, both stored as given.
 */
package com.garbetix.api.PostData;

public class PartnerPlanCanclePost {

    private String user_id;
    private String subscription_id;

    public PartnerPlanCanclePost(String user_id, String subscription_id) {
        this.user_id = user_id;
        this.subscription_id = subscription_id;
    }
}
