/*
 * Holds only a user_id, set once in the constructor, with no getter.
 */
package com.garbetix.api.PostData;

public class FetchProfilePost {

    private String user_id;

    public FetchProfilePost(String user_id) {
        this.user_id = user_id;
    }
}
