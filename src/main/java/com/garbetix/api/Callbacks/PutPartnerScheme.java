/*
 * Request body for sending a partner scheme: a user id, commission type, commission data and level
 * id, each written by Gson under the JSON key named in its @SerializedName.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PutPartnerScheme {


    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("commission_type")
    private String commissionType;
    /**
     * commissionData is a single String, so any structured commission values must be encoded into
     * text before being set here.
     */
    @Expose
    @SerializedName("commission_data")
    private String commissionData;
    @Expose
    @SerializedName("level_id")
    private String level_id;

    /**
     * The arguments are positional Strings of the same type, so swapping two at a call site
     * compiles but sends values under the wrong keys.
     */
    public PutPartnerScheme(String userId, String commissionType, String commissionData, String level_id) {
        super();
        this.userId = userId;
        this.commissionType = commissionType;
        this.commissionData = commissionData;
        this.level_id=level_id;
    }

    public String getCommissionData() {
        return commissionData;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public String getLevel_id() {
        return level_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setCommissionData(String commissionData) {
        this.commissionData = commissionData;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
