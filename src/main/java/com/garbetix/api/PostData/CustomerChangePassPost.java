/*
 * Like ChangePassPost but keyed by cust_id; the old and new passwords are stored as given, and
 * nothing here checks that they differ or are non-empty.
 */
package com.garbetix.api.PostData;

public class CustomerChangePassPost {

    private String cust_id;
    private String old_password;
    private String new_password;

    public CustomerChangePassPost(String cust_id, String old_password, String new_password) {
        this.cust_id = cust_id;
        this.old_password = old_password;
        this.new_password = new_password;
    }
}
