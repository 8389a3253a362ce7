/*
 * Holds only a cust_id, set once in the constructor and never read back by a getter.
 */
package com.garbetix.api.PostData;

public class AllPartnerListPost {

    private String cust_id;

    public AllPartnerListPost(String cust_id) {
        this.cust_id = cust_id;
    }
}
