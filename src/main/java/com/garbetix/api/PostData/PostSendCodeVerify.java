/*
 * Pairs an emailidmobile value with an otp, both stored as passed.
 */
package com.garbetix.api.PostData;

public class PostSendCodeVerify {

    private String emailidmobile;
    private String otp;

    public PostSendCodeVerify(String emailidmobile, String otp) {
        this.emailidmobile = emailidmobile;
        this.otp = otp;
    }
}
