/*
 * Models the reply for a partner scheme lookup: a commission type string, error fields and a list
 * of AddComissionRespo entries from the commission_amount_data key. The element type comes from
 * the Model package, so Gson handles each entry according to that class's own field mappings.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.garbetix.api.Model.AddComissionRespo;

import java.util.List;

public class FetchPartnerSchemeRespo {

    /**
     * Null when the key is absent; Gson builds one AddComissionRespo per array element, in array
     * order.
     */
    @Expose
    @SerializedName("commission_amount_data")
    private List<AddComissionRespo> commissionAmountData = null;
    @Expose
    @SerializedName("commission_type")
    private String commissionType;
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
    public FetchPartnerSchemeRespo() {
    }

    public List<AddComissionRespo> getCommissionAmountData() {
        return commissionAmountData;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCommissionAmountData(List<AddComissionRespo> commissionAmountData) {
        this.commissionAmountData = commissionAmountData;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
