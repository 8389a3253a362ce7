/*
 * Pairs a user_id with a plan_id, both stored unchecked as Strings.
 */
package com.garbetix.api.PostData;

public class FetchcoupencodePost {

    private String user_id;
    private String plan_id;

    public FetchcoupencodePost(String user_id, String plan_id) {
        this.user_id = user_id;
        this.plan_id = plan_id;
    }
}
