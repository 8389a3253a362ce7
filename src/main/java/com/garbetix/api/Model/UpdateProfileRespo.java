/*
 * Carries the flat JSON reply to a profile update, where the error fields sit beside the saved
 * profile values: vendor_id, id, contact details, business nature and name, and the address parts.
 * Gson writes each field from the key named in its SerializedName. The class only stores and
 * returns these strings and never checks them.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileRespo {

    /**
     * Read together with errorMsg; the class does not decide success itself, so callers inspect
     * these strings before trusting the profile fields.
     */
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Kept separate from id; the two keys are mapped independently, and nothing here ties their
     * values together.
     */
    @Expose
    @SerializedName("vendor_id")
    private String vendorId;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Like every field here, this stays null when the reply lacks its key, since Gson assigns only
     * the keys it finds.
     */
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;
    @Expose
    @SerializedName("email_id")
    private String emailId;
    /**
     * natureofbusinessother is a separate key; both values are stored as sent, and no link between
     * them is enforced here.
     */
    @Expose
    @SerializedName("natureofbusiness")
    private String natureofbusiness;
    @Expose
    @SerializedName("natureofbusinessother")
    private String natureofbusinessother;
    @Expose
    @SerializedName("nameofbusiness")
    private String nameofbusiness;
    /**
     * The JSON key is spelled addresss, with three s, and changing the SerializedName value would
     * stop the server's addresss value from reaching this field.
     */
    @Expose
    @SerializedName("addresss")
    private String addresss;
    @Expose
    @SerializedName("landmark")
    private String landmark;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;
    /**
     * Kept as a String, so any leading zeros in the zip code survive decoding.
     */
    @Expose
    @SerializedName("zipcode")
    private String zipcode;

    @Expose
    @SerializedName("arealocation")
    private String arealocation;

    public String getAddresss() {
        return addresss;
    }

    public String getArealocation() {
        return arealocation;
    }

    public String getCity() {
        return city;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getId() {
        return id;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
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

    public String getVendorId() {
        return vendorId;
    }

    public String getZipcode() {
        return zipcode;
    }

    /**
     * Setters only assign, accept null and validate nothing.
     */
    public void setAddresss(String addresss) {
        this.addresss = addresss;
    }

    public void setArealocation(String arealocation) {
        this.arealocation = arealocation;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
