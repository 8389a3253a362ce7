/*
 * Holds one partner's record parsed by Gson: ids under vendor_id and id, the owner's name,
 * business name and nature, contact details, address parts, level_name and the vendor_main_image
 * string. Every field is a String, so any key missing from the JSON leaves its field null. The
 * class has no setters, so the record is read-only after construction. A fifteen-argument
 * constructor lets code build the same record without Gson.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One partner of the city partner list (all_partner_list_by_city).
 */
public class Partner {

    /**
     * vendor_id and id are separate keys held in separate fields. Neither getter falls back to the
     * other when its own value is null.
     */
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("nameofbusiness")
    @Expose
    private String nameofbusiness;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    /**
     * The SerializedName must match the JSON key addresss exactly, or this field stays null.
     */
    @SerializedName("addresss")
    @Expose
    private String addresss;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("arealocation")
    @Expose
    private String arealocation;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("zipcode")
    @Expose
    private String zipcode;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("natureofbusiness")
    @Expose
    private String natureofbusiness;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("level_name")
    @Expose
    private String levelName;
    @SerializedName("vendor_main_image")
    @Expose
    private String vendorMainImage;

    /**
     * Takes fifteen Strings in field order, vendorId first and vendorMainImage last. Because all
     * share one type, a swapped pair compiles and silently stores values under the wrong names.
     */
    public Partner(String vendorId, String name, String nameofbusiness, String mobileNumber, String addresss, String emailId, String arealocation, String city, String state, String zipcode, String landmark, String natureofbusiness, String id, String levelName, String vendorMainImage) {
        this.vendorId = vendorId;
        this.name = name;
        this.nameofbusiness = nameofbusiness;
        this.mobileNumber = mobileNumber;
        this.addresss = addresss;
        this.emailId = emailId;
        this.arealocation = arealocation;
        this.city = city;
        this.state = state;
        this.zipcode = zipcode;
        this.landmark = landmark;
        this.natureofbusiness = natureofbusiness;
        this.id = id;
        this.levelName = levelName;
        this.vendorMainImage = vendorMainImage;
    }

    public String getAddresss() {
        return addresss;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getNatureofbusiness() {
        return natureofbusiness;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getCity() {
        return city;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getArealocation() {
        return arealocation;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getNameofbusiness() {
        return nameofbusiness;
    }

    public String getVendorMainImage() {
        return vendorMainImage;
    }

    public String getName() {
        return name;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getState() {
        return state;
    }

    public String getId() {
        return id;
    }

    public String getZipcode() {
        return zipcode;
    }
}
