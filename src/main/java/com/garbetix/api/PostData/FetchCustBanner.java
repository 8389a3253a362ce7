/*
 * Pairs a cust_id with an fcm_token string, both stored as passed.
 */
package com.garbetix.api.PostData;

public class FetchCustBanner {

    private String cust_id;
    private String fcm_token;

    public FetchCustBanner(String cust_id, String fcm_token) {
        this.cust_id = cust_id;
        this.fcm_token = fcm_token;
    }
}
