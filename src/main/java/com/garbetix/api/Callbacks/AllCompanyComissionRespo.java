/*
 * Models the top-level JSON reply that carries commission totals, a list of AllCompanyComission
 * entries under the all_shopsell key, and error fields. Gson fills it through the no-argument
 * constructor, and callers then read the totals and the list through the getters.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCompanyComissionRespo {

    /**
     * Typed as Integer, so a whole number such as 1200 parses, but a fractional value such as
     * 1200.5 makes Gson reject the whole reply; a missing key leaves null, which throws if
     * auto-unboxed.
     */
    @Expose
    @SerializedName("total_approved_commission")
    private Integer totalApprovedCommission;
    @Expose
    @SerializedName("total_pending_commission")
    private Double totalPendingCommission;
    /**
     * Stays null when the key is absent, so callers check for null before iterating.
     */
    @Expose
    @SerializedName("all_shopsell")
    private List<AllCompanyComission> allShopsell = null;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;

    /**
     * No args constructor for use in serialization
     *
     */
    public AllCompanyComissionRespo() {
    }

    public List<AllCompanyComission> getAllShopsell() {
        return allShopsell;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Integer getTotalApprovedCommission() {
        return totalApprovedCommission;
    }

    public Double getTotalPendingCommission() {
        return totalPendingCommission;
    }

    public void setAllShopsell(List<AllCompanyComission> allShopsell) {
        this.allShopsell = allShopsell;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTotalApprovedCommission(Integer totalApprovedCommission) {
        this.totalApprovedCommission = totalApprovedCommission;
    }

    public void setTotalPendingCommission(Double totalPendingCommission) {
        this.totalPendingCommission = totalPendingCommission;
    }

}
