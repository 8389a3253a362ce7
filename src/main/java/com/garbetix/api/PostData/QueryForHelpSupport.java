/*
 * Pairs a user_id with free query text, both stored as given.
 */
package com.garbetix.api.PostData;

public class QueryForHelpSupport {

    private String user_id;
    private String query;

    public QueryForHelpSupport(String user_id, String query) {
        this.user_id = user_id;
        this.query = query;
    }
}
