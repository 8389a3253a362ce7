/*
 * Holds the customer record returned by a registration call, decoded from JSON by Gson, which
 * writes each field directly from the key named in its @SerializedName. Fields whose keys are
 * absent stay null. Every field is a String, so numeric values arrive as text: a JSON 42 under
 * "customer_id" becomes "42". The getters and setters only read and write fields, with no checks
 * and no links between them.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerRegistrationRespo {

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("cust_name")
    @Expose
    private String custName;


    @SerializedName("cust_mobile")
    @Expose
    private String custMobile;

    @SerializedName("cust_email_id")
    @Expose
    private String custEmailId;

    @SerializedName("cust_city")
    @Expose
    private String custCity;

    /**
     * The mixed naming, with cust_address here and custCity above, affects only the Java
     * accessors. The JSON key comes from the annotation string, so a field can be renamed freely,
     * but changing the quoted key breaks decoding of that value.
     */
    @SerializedName("cust_address")
    @Expose
    private String cust_address;

    @SerializedName("cust_pincode")
    @Expose
    private String cust_pincode;

    @SerializedName("cust_state")
    @Expose
    private String custState;

    @SerializedName("customer_welcome_msg")
    @Expose
    private String customer_welcome_msg;


    @SerializedName("customer_id")
    @Expose
    private String customerId;


    @SerializedName("cust_my_refcode")
    @Expose
    private String custMyRefcode;

    @SerializedName("error_msg")
    @Expose
    private String error_msg;


    /**
     * id and customer_id are separate keys mapped to separate fields, so reading one never fills
     * the other.
     */
    @SerializedName("id")
    @Expose
    private String id;




    public String getCustCity() {
        return custCity;
    }

    public String getCustEmailId() {
        return custEmailId;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public String getCustMyRefcode() {
        return custMyRefcode;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustState() {
        return custState;
    }

    public String getCust_address() {
        return cust_address;
    }

    public String getCust_pincode() {
        return cust_pincode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomer_welcome_msg() {
        return customer_welcome_msg;
    }

    public String getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getId() {
        return id;
    }

    public void setCustCity(String custCity) {
        this.custCity = custCity;
    }

    public void setCustEmailId(String custEmailId) {
        this.custEmailId = custEmailId;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public void setCustMyRefcode(String custMyRefcode) {
        this.custMyRefcode = custMyRefcode;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustState(String custState) {
        this.custState = custState;
    }

    public void setCust_address(String cust_address) {
        this.cust_address = cust_address;
    }

    public void setCust_pincode(String cust_pincode) {
        this.cust_pincode = cust_pincode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomer_welcome_msg(String customer_welcome_msg) {
        this.customer_welcome_msg = customer_welcome_msg;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setId(String id) {
        this.id = id;
    }
}
