/*
 * Pairs a customer id with an app rating, both strings, with no validation.
 */
package com.garbetix.api.PostData;

public class RatingPost {

    /**
     * Package-private, so classes in this package can also reach these fields directly.
     */
    String cust_id;
    String app_rating;

    public RatingPost(String cust_id, String app_rating) {
        this.cust_id = cust_id;
        this.app_rating = app_rating;
    }

    public String getApp_rating() {
        return app_rating;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setApp_rating(String app_rating) {
        this.app_rating = app_rating;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }
}
