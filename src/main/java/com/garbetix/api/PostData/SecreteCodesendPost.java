/*
 * Holds only a cust_id, set once in the constructor, with no getter.
 */
package com.garbetix.api.PostData;

public class SecreteCodesendPost {

    private String cust_id;

    public SecreteCodesendPost(String cust_id) {
        this.cust_id = cust_id;
    }
}
