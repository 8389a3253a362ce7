package com.garbetix.api.Callbacks;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * Request body for saving a partner scheme. commissionData is a single String, so the caller must
 * pack any set of commission values into it.
 */
public class PutPartnerScheme {


    @a_2
    @c_2("user_id")
    private String userId;
    @a_2
    @c_2("commission_type")
    private String commissionType;
    @a_2
    @c_2("commission_data")
    private String commissionData;
    @a_2
    @c_2("level_id")
    private String level_id;

    /**
     * All four arguments are Strings and level_id comes last. A wrong argument order is not caught
     * by the compiler.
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
