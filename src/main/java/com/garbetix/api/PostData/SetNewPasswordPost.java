/*
 * Bundles a user id, a new password, a registered mobile number and an OTP as strings, with no
 * checks on any of them.
 */
package com.garbetix.api.PostData;

public class SetNewPasswordPost {

    String user_id;
    String new_password;
    String reg_mobile;
    String reg_otp;

    /**
     * The parameter order is user id, password, mobile, OTP; since all four are strings, a
     * misordered call still compiles and fills the wrong fields.
     */
    public SetNewPasswordPost(String user_id, String new_password, String reg_mobile, String reg_otp) {
        this.user_id = user_id;
        this.new_password = new_password;
        this.reg_mobile = reg_mobile;
        this.reg_otp = reg_otp;
    }

    public String getNew_password() {
        return new_password;
    }

    public String getReg_mobile() {
        return reg_mobile;
    }

    public String getReg_otp() {
        return reg_otp;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setReg_mobile(String reg_mobile) {
        this.reg_mobile = reg_mobile;
    }

    public void setReg_otp(String reg_otp) {
        this.reg_otp = reg_otp;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
