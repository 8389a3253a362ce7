/*
 * Holds six strings for a profile update: cust_id, name, email_d, cust_city, cust_state and
 * cust_pincode, set by the constructor in that order and each exposed through a getter and a
 * setter. There is no mobile number, password or address field, so this class can't carry those
 * values.
 */
package com.garbetix.api.PostData;

public class CustomerProfileUpdatePost {
    /**
     * The fields are package-private, so classes in the same package can write them directly
     * without the setters.
     */
    String cust_id ;
    String name ;
    String email_d ;
    String cust_city ;
    String cust_state ;
    String cust_pincode ;

    public CustomerProfileUpdatePost(String cust_id, String name, String email_d, String cust_city, String cust_state, String cust_pincode) {
        this.cust_id = cust_id;
        this.name = name;
        this.email_d = email_d;
        this.cust_city = cust_city;
        this.cust_state = cust_state;
        this.cust_pincode = cust_pincode;
    }

    public String getCust_city() {
        return cust_city;
    }

    public String getCust_id() {
        return cust_id;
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

    public String getName() {
        return name;
    }

    public void setCust_city(String cust_city) {
        this.cust_city = cust_city;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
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

    public void setName(String name) {
        this.name = name;
    }
}
