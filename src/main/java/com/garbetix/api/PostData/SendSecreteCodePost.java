/*
 * Pairs a user id with a customer mobile number as strings; the fields are package-private, so
 * code in this package can read them without the getters.
 */
package com.garbetix.api.PostData;

public class SendSecreteCodePost {

    String user_id;
    String customer_mobile;

    public SendSecreteCodePost(String user_id, String customer_mobile) {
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
