package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

/**
 * error and errorMsg sit beside the list, which starts null and stays null until setResponseData
 * runs.
 */
public class RechargePlanRespo {

    @a_2
    @c_2("error")
    private String error;
    @a_2
    @c_2("error_msg")
    private String errorMsg;


    @a_2
    @c_2("response_data")
    private List<RechargeData> rechargeData = null;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * The accessor names follow the annotation string "response_data", not the field name
     * rechargeData. Callers use getResponseData and setResponseData.
     */
    public List<RechargeData> getResponseData() {
        return rechargeData;
    }

    public void setResponseData(List<RechargeData> rechargeData) {
        this.rechargeData = rechargeData;
    }
}
