/*
 * Holds a decoded response: a list read from the all_data key, plus text from the error and
 * error_msg keys. Each JSON key is bound to its field by @SerializedName.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReHistoryRespo {

    /**
     * Starts as null and stays null when all_data is absent or null in the JSON, so callers must
     * check for null before iterating.
     */
    @Expose
    @SerializedName("all_data")
    private List<ReHistoryData> allData = null;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;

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
