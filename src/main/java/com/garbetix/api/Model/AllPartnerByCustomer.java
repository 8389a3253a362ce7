/*
 * Wraps a partner list response: an error string, an error message and a list of PartnerList
 * items, bound to the keys error, error_msg and partner_list.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllPartnerByCustomer {

    @Expose
    @SerializedName("error")
    private String error;

    @Expose
    @SerializedName("error_msg")
    private String errorMsg;

    /**
     * Null until it is set or read from JSON. An absent partner_list key leaves it null.
     */
    @Expose
    @SerializedName("partner_list")
    private List<PartnerList> partnerList = null;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<PartnerList> getPartnerList() {
        return partnerList;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPartnerList(List<PartnerList> partnerList) {
        this.partnerList = partnerList;
    }
}
