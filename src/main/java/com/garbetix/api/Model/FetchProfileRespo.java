/*
 * Receives a profile response parsed by Gson: an error string plus the account's name, contact
 * details, business name and nature, registration date, address parts and bank details, each kept
 * as a String. No constructor or setters are declared, so instances come from Gson, which sets
 * each field by reflection from the key named in its SerializedName. A key absent from the JSON
 * leaves its field null.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchProfileRespo {

    /**
     * The error value arrives as a string and is returned unchanged. Callers decide from its
     * content how to treat the rest of the object.
     */
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("nameofbusiness")
    @Expose
    private String nameofbusiness;
    /**
     * natureofbusiness and natureofbusinessother are separate keys, each read into its own field.
     * This class makes no link between them.
     */
    @SerializedName("natureofbusiness")
    @Expose
    private String natureofbusiness;
    @SerializedName("natureofbusinessother")
    @Expose
    private String natureofbusinessother;
    @SerializedName("registration_date")
    @Expose
    private String registrationDate;
    /**
     * The SerializedName value must equal the JSON key addresss exactly, or this field stays null.
     */
    @SerializedName("addresss")
    @Expose
    private String addresss;
    @SerializedName("arealocation")
    @Expose
    private String arealocation;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("zipcode")
    @Expose
    private String zipcode;
    /**
     * Bank fields are plain strings, and the account number is not parsed into a number, so any
     * leading zeros are kept as sent.
     */
    @SerializedName("bank_ac_no")
    @Expose
    private String bankAcNo;
    @SerializedName("bank_holder_name")
    @Expose
    private String bankHolderName;
    @SerializedName("bank_name")
    @Expose
    private String bankName;
    @SerializedName("bank_branch")
    @Expose
    private String bankBranch;
    @SerializedName("bank_ifsc")
    @Expose
    private String bankIfsc;
    /**
     * bank_file keeps its snake_case name in both the field and the getter, getBank_file.
     */
    @SerializedName("bank_file")
    @Expose
    private String bank_file;

    public String getError() {
        return error;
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

    public String getNameofbusiness() {
        return nameofbusiness;
    }

    public String getNatureofbusiness() {
        return natureofbusiness;
    }

    public String getNatureofbusinessother() {
        return natureofbusinessother;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getAddresss() {
        return addresss;
    }

    public String getArealocation() {
        return arealocation;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getBankAcNo() {
        return bankAcNo;
    }

    public String getBankHolderName() {
        return bankHolderName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankIfsc() {
        return bankIfsc;
    }

    public String getBank_file() {
        return bank_file;
    }
}
