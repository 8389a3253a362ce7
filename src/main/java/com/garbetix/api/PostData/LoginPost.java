/*
 * Holds the login fields emailidmobile, password and device_id; the password stays in this object
 * as plain String text.
 */
package com.garbetix.api.PostData;

public class LoginPost {

    private String emailidmobile;
    private String password;
    private String device_id;

    public LoginPost(String emailidmobile, String password, String device_id) {
        this.emailidmobile = emailidmobile;
        this.password = password;
        this.device_id = device_id;
    }
}
