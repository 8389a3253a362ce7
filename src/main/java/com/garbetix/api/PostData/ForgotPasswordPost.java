/*
 * Holds only a mobile_number, set once in the constructor, with no getter.
 */
package com.garbetix.api.PostData;

public class ForgotPasswordPost {

    private String mobile_number;

    public ForgotPasswordPost(String mobile_number) {
        this.mobile_number = mobile_number;
    }
}
