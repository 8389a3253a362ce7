/*
 * Holds the JSON reply for a customer profile: identity and contact strings, bank account details,
 * a referral code and an error string. It maps the same id, customer_id and cust_ keys as the
 * login reply but adds bank fields and leaves out the OTP, address and pincode keys. Gson fills
 * each field from its key, and the accessors pass values through unchecked, so any field is null
 * when its key is missing.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerProfileRespo {
    /**
     * These keys copy the login reply's keys, so a server key rename has to be made in both
     * classes for both to keep filling.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("customer_id")
    @Expose
    private String customerId;

    @SerializedName("cust_name")
    @Expose
    private String custName;

    @SerializedName("cust_mobile")
    @Expose
    private String custMobile;


    @SerializedName("cust_state")
    @Expose
    private String custState;

    @SerializedName("cust_city")
    @Expose
    private String custCity;

    @SerializedName("cust_email_id")
    @Expose
    private String custEmailId;

    /**
     * All bank details are plain strings with no format check; an IFSC or branch value is stored
     * exactly as received.
     */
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

    @SerializedName("cust_my_refcode")
    @Expose
    private String custMyRefcode;

    /**
     * Keeping the account number as a String preserves any leading zeros the server sends, whereas
     * a numeric type would turn "0012345" into 12345.
     */
    @SerializedName("bank_ac_no")
    @Expose
    private String bankAcNo;

    /**
     * Only an error key is mapped here; an error_msg key in this reply would be ignored by Gson,
     * which skips unknown keys by default.
     */
    @SerializedName("error")
    @Expose
    private String error;

    public String getBankAcNo() {
        return bankAcNo;
    }

    public String getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public String getCustState() {
        return custState;
    }

    public String getCustCity() {
        return custCity;
    }

    public String getCustEmailId() {
        return custEmailId;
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

    public String getCustMyRefcode() {
        return custMyRefcode;
    }

    public void setBankAcNo(String bankAcNo) {
        this.bankAcNo = bankAcNo;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public void setCustState(String custState) {
        this.custState = custState;
    }

    public void setCustCity(String custCity) {
        this.custCity = custCity;
    }

    public void setCustEmailId(String custEmailId) {
        this.custEmailId = custEmailId;
    }

    public void setBankHolderName(String bankHolderName) {
        this.bankHolderName = bankHolderName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankIfsc(String bankIfsc) {
        this.bankIfsc = bankIfsc;
    }

    public void setCustMyRefcode(String custMyRefcode) {
        this.custMyRefcode = custMyRefcode;
    }
}
