/*
 * Carries registration data: name, email_d, mobile number, password, city, state, ref_code, a
 * mobileverify flag, address, pincode, customer_device_id and reg_otp. Unlike
 * CustomerFirstRegistrationPost, it has no cust_id. Values are stored as passed, with no checks,
 * in package-private fields.
 */
package com.garbetix.api.PostData;

public class CustomerRegistrationPost {

    String name;
    String email_d;
    String mobile_number;
    String password;
    String cust_city;
    String cust_state;
    String ref_code;
    /**
     * mobileverify is the only boolean. getMobileverify and isMobileverify both return it, so
     * either name can be used and they always agree.
     */
    boolean mobileverify;
    String cust_address;
    String cust_pincode;
    String customer_device_id;
    /**
     * reg_otp has no getter or setter. It keeps the constructor's twelfth argument for the
     * object's lifetime, unless code in the same package writes the field directly.
     */
    String reg_otp;

    /**
     * The boolean sits eighth among twelve parameters, and cust_address comes before cust_pincode,
     * the reverse of CustomerFirstRegistrationPost. With eleven Strings, a shifted argument still
     * compiles and lands in the wrong field, for example a pincode stored as the address.
     */
    public CustomerRegistrationPost(String name, String email_d, String mobile_number, String password, String cust_city, String cust_state, String ref_code, boolean mobileverify, String cust_address, String cust_pincode, String customer_device_id, String reg_otp) {
        this.name = name;
        this.email_d = email_d;
        this.mobile_number = mobile_number;
        this.password = password;
        this.cust_city = cust_city;
        this.cust_state = cust_state;
        this.ref_code = ref_code;
        this.mobileverify = mobileverify;
        this.cust_address = cust_address;
        this.cust_pincode = cust_pincode;
        this.customer_device_id = customer_device_id;
        this.reg_otp = reg_otp;
    }

    public String getCust_address() {
        return cust_address;
    }

    public String getCust_city() {
        return cust_city;
    }

    public String getCust_pincode() {
        return cust_pincode;
    }

    public String getCust_state() {
        return cust_state;
    }

    public String getCustomer_device_id() {
        return customer_device_id;
    }

    public String getEmail_d() {
        return email_d;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public boolean getMobileverify() {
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

    public boolean isMobileverify() {
        return mobileverify;
    }

    public void setCust_address(String cust_address) {
        this.cust_address = cust_address;
    }

    public void setCust_city(String cust_city) {
        this.cust_city = cust_city;
    }

    public void setCust_pincode(String cust_pincode) {
        this.cust_pincode = cust_pincode;
    }

    public void setCust_state(String cust_state) {
        this.cust_state = cust_state;
    }

    public void setCustomer_device_id(String customer_device_id) {
        this.customer_device_id = customer_device_id;
    }

    public void setEmail_d(String email_d) {
        this.email_d = email_d;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setMobileverify(boolean mobileverify) {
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
