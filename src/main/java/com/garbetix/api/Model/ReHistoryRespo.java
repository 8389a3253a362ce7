package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

/**
 * Holds a list plus error and errorMsg strings. Every field stays null until its setter runs.
 */
public class ReHistoryRespo {

    @a_2
    @c_2("all_data")
    private List<ReHistoryData> allData = null;
    @a_2
    @c_2("error")
    private String error;
    @a_2
    @c_2("error_msg")
    private String errorMsg;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up here.
     */
    public List<ReHistoryData> getAllData() {
        return allData;
    }

    public void setAllData(List<ReHistoryData> allData) {
        this.allData = allData;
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
