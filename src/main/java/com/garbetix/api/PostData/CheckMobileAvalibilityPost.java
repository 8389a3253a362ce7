/*
 * Pairs a user id with a customer mobile number. Both are strings taken by the constructor in that
 * order, kept in package-private fields, each with a getter and a setter.
 */
package com.garbetix.api.PostData;

public class CheckMobileAvalibilityPost {

    String user_id ;
    String customer_mobile ;

    public CheckMobileAvalibilityPost(String user_id, String customer_mobile) {
        this.user_id = user_id;
        this.customer_mobile = customer_mobile;
    }

    public String getCustomer_mobile() {
        return customer_mobile;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
