package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

public class AllPartnerByCustomer {

    @a_2
    @c_2("error")
    private String error;

    @a_2
    @c_2("error_msg")
    private String errorMsg;

    /**
     * No constructor assigns this list, so it stays null until setPartnerList runs. Check it
     * before iterating.
     */
    @a_2
    @c_2("partner_list")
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
