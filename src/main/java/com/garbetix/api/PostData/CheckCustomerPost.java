/*
 * Wraps one string, emailidmobile, set by the constructor and read or replaced through its getter
 * and setter; its format is never checked.
 */
package com.garbetix.api.PostData;

public class CheckCustomerPost {

    private String emailidmobile;

    public CheckCustomerPost(String emailidmobile) {
        this.emailidmobile = emailidmobile;
    }

    public String getEmailidmobile() {
        return emailidmobile;
    }

    public void setEmailidmobile(String emailidmobile) {
        this.emailidmobile = emailidmobile;
    }
}
