/*
 * One operator entry with id, operator_name, operator_code, operator_service and plan_code. It is
 * parsed by Gson or built through the constructor.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("operator_name")
    @Expose
    private String operatorName;
    @SerializedName("operator_code")
    @Expose
    private String operatorCode;
    @SerializedName("operator_service")
    @Expose
    private String operatorService;
    /**
     * plan_code is its own key, stored apart from operator_code, and the class keeps no link
     * between the two.
     */
    @SerializedName("plan_code")
    @Expose
    private String planCode;

    /**
     * Takes the five values in the same order as the fields. All are Strings, so the compiler
     * cannot catch a swapped argument.
     */
    public OperatorData(String id, String operatorName, String operatorCode, String operatorService, String planCode) {
        this.id = id;
        this.operatorName = operatorName;
        this.operatorCode = operatorCode;
        this.operatorService = operatorService;
        this.planCode = planCode;
    }

    public String getId() {
        return id;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getOperatorService() {
        return operatorService;
    }

    public String getPlanCode() {
        return planCode;
    }
}
