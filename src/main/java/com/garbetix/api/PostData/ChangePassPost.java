/*
 * Bundles a user_id with the old and new password strings, all set once in the constructor, with
 * no getter to read them back.
 */
package com.garbetix.api.PostData;

public class ChangePassPost {

    private String user_id;
    private String old_password;
    private String new_password;

    public ChangePassPost(String user_id, String old_password, String new_password) {
        this.user_id = user_id;
        this.old_password = old_password;
        this.new_password = new_password;
    }
}
