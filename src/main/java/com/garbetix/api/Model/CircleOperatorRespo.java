/*
 * Holds the JSON reply that carries two lists, operator entries and circle entries, plus the error
 * fields; Gson fills each list from its JSON array and the accessors hand the same list objects to
 * callers.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CircleOperatorRespo {
    /**
     * Starts as null and stays null when the key is absent, while an empty JSON array gives an
     * empty list, so callers must check for null before looping over either list.
     */
    @SerializedName("operator_data")
    @Expose
    private List<OperatorData> operatorData = null;

    @SerializedName("circle_data")
    @Expose
    private List<CircleData> circleData = null;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    public List<CircleData> getCircleData() {
        return circleData;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<OperatorData> getOperatorData() {
        return operatorData;
    }

    public void setCircleData(List<CircleData> circleData) {
        this.circleData = circleData;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setOperatorData(List<OperatorData> operatorData) {
        this.operatorData = operatorData;
    }
}
