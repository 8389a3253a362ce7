/*
 * Wraps a single cust_id, set once in the constructor and never exposed.
 */
package com.garbetix.api.PostData;

public class CustomerIDPost {

    private String cust_id;

    public CustomerIDPost(String cust_id) {
        this.cust_id = cust_id;
    }
}
