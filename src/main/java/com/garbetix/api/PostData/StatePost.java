/*
 * Holds only a pincode, the same shape as PincodePost.
 */
package com.garbetix.api.PostData;

public class StatePost {

    private String pincode;

    public StatePost(String pincode) {
        this.pincode = pincode;
    }
}
