/*
 * Receives a vendor registration reply: Gson fills the private fields by reflection from the JSON
 * keys named in each @SerializedName. The getters only read them back, since no setter or
 * constructor assigns them.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VenderRegistrationRespo {

    /**
     * Every field is a String, so a number or boolean under this key arrives as its text, and a
     * key absent from the reply leaves the field null.
     */
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("error_msg")
    @Expose
    private String error_msg;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;

    public String getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getId() {
        return id;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getName() {
        return name;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
