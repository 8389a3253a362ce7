package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

public class SettlementHistoryRespo {

    /**
     * Starts null and stays null until setData runs. getData returns this same list object, not a
     * copy.
     */
    @a_2
    @c_2("data")
    private List<SettlementArray> data = null;
    @a_2
    @c_2("error")
    private String error;
    @a_2
    @c_2("error_msg")
    private String errorMsg;

    public List<SettlementArray> getData() {
        return data;
    }

    public void setData(List<SettlementArray> data) {
        this.data = data;
    }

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

}
