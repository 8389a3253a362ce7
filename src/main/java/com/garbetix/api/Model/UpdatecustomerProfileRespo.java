/*
 * Holds the JSON reply to a customer profile update: an error string followed by the customer's
 * stored record. The record uses cust_ keys for name, mobile, email, city and state, plus
 * customer_id, id and cust_my_refcode. Gson maps each key onto its field, and the getters and
 * setters simply read and write them.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatecustomerProfileRespo {

    /**
     * Unlike the other reply classes here, this one maps no error_msg key, so any message the
     * server sends under that name is dropped on decode.
     */
    @Expose
    @SerializedName("error")
    private String error;
    /**
     * customer_id and id come from separate keys and are stored independently; nothing here checks
     * that they match.
     */
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @Expose
    @SerializedName("cust_my_refcode")
    private String custMyRefcode;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("cust_name")
    private String custName;
    @Expose
    @SerializedName("cust_mobile")
    private String custMobile;
    @Expose
    @SerializedName("cust_email_id")
    private String custEmailId;
    @Expose
    @SerializedName("cust_city")
    private String custCity;
    @Expose
    @SerializedName("cust_state")
    private String custState;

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

    public String getCustomerId() {
        return customerId;
    }

    public String getError() {
        return error;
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

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setId(String id) {
        this.id = id;
    }
}
