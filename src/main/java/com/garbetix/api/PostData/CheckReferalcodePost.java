/*
 * Pairs user_id with frnd_ref_code as two strings, stored as passed by the constructor with
 * user_id first, each exposed through a getter and a setter.
 */
package com.garbetix.api.PostData;

public class CheckReferalcodePost {

    String user_id ;
    String frnd_ref_code ;

    public CheckReferalcodePost(String user_id, String frnd_ref_code) {
        this.user_id = user_id;
        this.frnd_ref_code = frnd_ref_code;
    }

    public String getFrnd_ref_code() {
        return frnd_ref_code;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setFrnd_ref_code(String frnd_ref_code) {
        this.frnd_ref_code = frnd_ref_code;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
