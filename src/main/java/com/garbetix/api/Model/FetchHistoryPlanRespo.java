/*
 * Holds a plan history reply: an error flag, its message and a list of PlanHistory entries decoded
 * from "plan_history".
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchHistoryPlanRespo {

    @SerializedName("error")
    @Expose
    private String error;


    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    /**
     * Entries keep the order of the JSON array, and nothing here sorts or filters them. The field
     * stays null when the key is absent, and an empty array gives an empty list.
     */
    @SerializedName("plan_history")
    @Expose
    private List<PlanHistory> planHistory= null;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<PlanHistory> getPlanHistory() {
        return planHistory;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPlanHistory(List<PlanHistory> planHistory) {
        this.planHistory = planHistory;
    }
}
