/*
 * Holds only a vendor_mobileorcode string, set once in the constructor.
 */
package com.garbetix.api.PostData;

public class SendOTPVendorPost {

    private String vendor_mobileorcode;

    public SendOTPVendorPost(String vendor_mobileorcode) {
        this.vendor_mobileorcode = vendor_mobileorcode;
    }
}
