/*
 * Holds sign-up details, a name, email_d, mobile number, password, ref_code, a mobile-verification
 * flag and a customer id, all set by the constructor.
 */
package com.garbetix.api.PostData;

public class VenderRegistrationPost {
    String name;
    String email_d;
    String mobile_number;
    String password;
    String ref_code;
    /**
     * Stored as a primitive boolean while the getter returns Boolean and the setter takes Boolean;
     * the value is boxed on read, and passing null to setMobileverify throws NullPointerException
     * on unboxing.
     */
    boolean mobileverify;
    /**
     * customer_id has no getter or setter, so it is set only through the constructor and read only
     * by code in this package.
     */
    String customer_id;

    public VenderRegistrationPost(String name, String email_d, String mobile_number, String password, String ref_code, boolean mobileverify, String customer_id) {
        this.name = name;
        this.email_d = email_d;
        this.mobile_number = mobile_number;
        this.password = password;
        this.ref_code = ref_code;
        this.mobileverify = mobileverify;
        this.customer_id = customer_id;
    }

    public String getEmail_d() {
        return email_d;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public Boolean getMobileverify() {
        return mobileverify;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getRef_code() {
        return ref_code;
    }

    public void setEmail_d(String email_d) {
        this.email_d = email_d;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setMobileverify(Boolean mobileverify) {
        this.mobileverify = mobileverify;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRef_code(String ref_code) {
        this.ref_code = ref_code;
    }
}
