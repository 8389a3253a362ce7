/*
 * Holds only a user_id, set once in the constructor, with no getter.
 */
package com.garbetix.api.PostData;

public class FetchCashbackPost {

    private String user_id;

    public FetchCashbackPost(String user_id) {
        this.user_id = user_id;
    }
}
