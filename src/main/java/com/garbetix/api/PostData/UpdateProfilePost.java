/*
 * Combines the business fields of a profile with a postal address, landmark, city, state, zipcode
 * and area location, all strings under one user id. Everything is set at once by the ten-argument
 * constructor, and each field has its own getter and setter for later changes. No value is
 * checked, so nulls and empty strings pass through unchanged.
 */
package com.garbetix.api.PostData;

public class UpdateProfilePost {

    private String user_id;
    private String nameofbusiness;
    private String natureofbusiness;
    private String natureofbusinessother;
    /**
     * Field, getter and setter are all spelt addresss; any code or serializer that relies on the
     * name must use it exactly.
     */
    private String addresss;
    private String landmark;
    private String city;
    private String state;
    /**
     * zipcode is a string, so leading zeros are kept and no length or digit check is made.
     */
    private String zipcode;
    private String arealocation;

    /**
     * Ten string parameters in a fixed order; since all share one type, a swapped pair such as
     * city and state compiles and is stored in the wrong field.
     */
    public UpdateProfilePost(String user_id, String nameofbusiness, String natureofbusiness, String natureofbusinessother, String addresss, String landmark, String city, String state, String zipcode, String arealocation) {
        this.user_id = user_id;
        this.nameofbusiness = nameofbusiness;
        this.natureofbusiness = natureofbusiness;
        this.natureofbusinessother = natureofbusinessother;
        this.addresss = addresss;
        this.landmark = landmark;
        this.city = city;
        this.state = state;
        this.zipcode = zipcode;
        this.arealocation = arealocation;
    }
    public String getAddresss() {
        return addresss;
    }

    public String getArealocation() {
        return arealocation;
    }

    public String getCity() {
        return city;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getNameofbusiness() {
        return nameofbusiness;
    }

    public String getNatureofbusiness() {
        return natureofbusiness;
    }

    public String getNatureofbusinessother() {
        return natureofbusinessother;
    }

    public String getState() {
        return state;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAddresss(String addresss) {
        this.addresss = addresss;
    }

    public void setArealocation(String arealocation) {
        this.arealocation = arealocation;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setNameofbusiness(String nameofbusiness) {
        this.nameofbusiness = nameofbusiness;
    }

    public void setNatureofbusiness(String natureofbusiness) {
        this.natureofbusiness = natureofbusiness;
    }

    public void setNatureofbusinessother(String natureofbusinessother) {
        this.natureofbusinessother = natureofbusinessother;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
