/*
 * Holds only a pincode, as a String, with no format check.
 */
package com.garbetix.api.PostData;

public class PincodePost {

    private String pincode;

    public PincodePost(String pincode) {
        this.pincode = pincode;
    }
}
