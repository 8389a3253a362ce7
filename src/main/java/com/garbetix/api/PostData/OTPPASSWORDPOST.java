/*
 * Pairs a mobile_number with an otp string, both stored as passed.
 */
package com.garbetix.api.PostData;

public class OTPPASSWORDPOST {

    private String mobile_number;
    private String otp;

    public OTPPASSWORDPOST(String mobile_number, String otp) {
        this.mobile_number = mobile_number;
        this.otp = otp;
    }
}
