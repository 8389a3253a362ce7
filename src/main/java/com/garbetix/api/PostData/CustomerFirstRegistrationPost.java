/*
 * Holds a customer's registration details as ten package-private strings: customer id, name,
 * email, mobile number, password, city, state, ref_code, pincode and address. The constructor sets
 * all ten, and most can then be read or replaced through getters and setters.
 */
package com.garbetix.api.PostData;

public class CustomerFirstRegistrationPost {

    /**
     * cust_id is reached through getId and setId, not getCust_id and setCust_id, so code looking
     * for the latter names won't find them.
     */
    String cust_id;
    String name ;
    String email_d;
    String mobile_number;
    String password ;
    String cust_city;
    String cust_state;
    String ref_code ;
    String cust_pincode;
    /**
     * cust_address has no getter or setter; its value comes only from the constructor's tenth
     * argument.
     */
    String cust_address;

    /**
     * Ten string arguments, stored as given, with cust_id first. Unlike CustomerRegistrationPost,
     * there is no mobileverify, customer_device_id or reg_otp.
     */
    public CustomerFirstRegistrationPost(String cust_id, String name, String email_d, String mobile_number, String password, String cust_city, String cust_state, String ref_code, String cust_pincode, String cust_address) {
        // Here cust_pincode comes before cust_address, the reverse of CustomerRegistrationPost.
        // Copying arguments between the two constructors by position therefore swaps these two
        // strings with no compile error.
        this.cust_id = cust_id;
        this.name = name;
        this.email_d = email_d;
        this.mobile_number = mobile_number;
        this.password = password;
        this.cust_city = cust_city;
        this.cust_state = cust_state;
        this.ref_code = ref_code;
        this.cust_pincode = cust_pincode;
        this.cust_address = cust_address;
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

    public String getEmail_d() {
        return email_d;
    }

    public String getId() {
        return cust_id;
    }

    public String getMobile_number() {
        return mobile_number;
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

    public void setCust_city(String cust_city) {
        this.cust_city = cust_city;
    }

    public void setCust_pincode(String cust_pincode) {
        this.cust_pincode = cust_pincode;
    }

    public void setCust_state(String cust_state) {
        this.cust_state = cust_state;
    }

    public void setEmail_d(String email_d) {
        this.email_d = email_d;
    }

    public void setId(String cust_id) {
        this.cust_id = cust_id;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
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
