/*
 * Decoded response holding error and error_msg text, plus the rows under service_data as
 * ServiceHisArray objects.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceHisRespo {

    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;
    /**
     * Exposed through getServiceData and setServiceData rather than accessors named after the
     * field. Null when service_data is absent, so check it before iterating.
     */
    @Expose
    @SerializedName("service_data")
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

    public List<ServiceHisArray> getServiceData() {
        return serviceHisArrayList;
    }

    public void setServiceData(List<ServiceHisArray> serviceHisArrayList) {
        this.serviceHisArrayList = serviceHisArrayList;
    }

}
