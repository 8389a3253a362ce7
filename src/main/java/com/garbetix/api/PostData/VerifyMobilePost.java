/*
 * Holds only a mobile_number, set once in the constructor, with no getter.
 */
package com.garbetix.api.PostData;

public class VerifyMobilePost {

    private String mobile_number;

    public VerifyMobilePost(String mobile_number) {
        this.mobile_number = mobile_number;
    }
}
