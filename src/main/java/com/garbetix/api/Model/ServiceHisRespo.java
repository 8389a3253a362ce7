package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

public class ServiceHisRespo {

    @a_2
    @c_2("error")
    private String error;
    @a_2
    @c_2("error_msg")
    private String errorMsg;
    /**
     * The list stays null until it is set, so callers check for null before iterating.
     */
    @a_2
    @c_2("service_data")
    private List<ServiceHisArray> serviceHisArrayList = null;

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

    /**
     * Named for the annotation string "service_data", not for the field serviceHisArrayList.
     */
    public List<ServiceHisArray> getServiceData() {
        return serviceHisArrayList;
    }

    public void setServiceData(List<ServiceHisArray> serviceHisArrayList) {
        this.serviceHisArrayList = serviceHisArrayList;
    }

}
