/*
 * Describes one business type with an id, name, status and creation timestamp. Each is kept as the
 * raw JSON string, so no parsing or validation happens here. Gson maps the keys business_type_name
 * and createdatetime onto their fields.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllBusinessType {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("business_type_name")
    private String businessTypeName;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Holds the timestamp text exactly as received, so any conversion to a date has to happen in
     * the caller.
     */
    @Expose
    @SerializedName("createdatetime")
    private String createdatetime;

    public AllBusinessType(String id, String businessTypeName, String status, String createdatetime) {
        this.id = id;
        this.businessTypeName = businessTypeName;
        this.status = status;
        this.createdatetime = createdatetime;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public String getCreatedatetime() {
        return createdatetime;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public void setCreatedatetime(String createdatetime) {
        this.createdatetime = createdatetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
