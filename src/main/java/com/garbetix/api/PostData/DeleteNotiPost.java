/*
 * Pairs a customer id with a notification id as two private strings, set by the constructor with
 * cust_id first, each exposed through a getter and a setter.
 */
package com.garbetix.api.PostData;

public class DeleteNotiPost {

    private String cust_id ;
    private String notification_id ;

    public DeleteNotiPost(String cust_id, String notification_id) {
        this.cust_id = cust_id;
        this.notification_id = notification_id;
    }

    public String getCust_id() {
        return cust_id;
    }

    public String getNotification_id() {
        return notification_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }
}
