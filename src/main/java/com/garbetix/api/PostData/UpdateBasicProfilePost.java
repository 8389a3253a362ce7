/*
 * Carries a user id with an email address, a mobile number and a partner name, each a string set
 * by the constructor and changeable through setters.
 */
package com.garbetix.api.PostData;

public class UpdateBasicProfilePost {

    /**
     * Package-private fields, so classes sharing this package may read or change them without
     * going through the accessors.
     */
    String user_id;
    String email_id;
    String mobile_number;
    String partner_name;

    /**
     * No format check runs here; an empty or malformed email or number is stored as given.
     */
    public UpdateBasicProfilePost(String user_id, String email_id, String mobile_number, String partner_name) {
        this.user_id = user_id;
        this.email_id = email_id;
        this.mobile_number = mobile_number;
        this.partner_name = partner_name;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getPartner_name() {
        return partner_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setPartner_name(String partner_name) {
        this.partner_name = partner_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
