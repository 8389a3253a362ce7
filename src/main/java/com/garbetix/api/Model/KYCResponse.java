/*
 * Carries the outcome of a KYC query: error and error_msg, plus kyc_status, kyc_upload_status and
 * kyc_reject_msg, all strings set by Gson.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KYCResponse {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("error_msg")
    @Expose
    private String errorMsg;
    /**
     * Status values are kept as raw strings. This class does not interpret them, so comparisons
     * happen in the callers.
     */
    @SerializedName("kyc_status")
    @Expose
    private String kycStatus;
    @SerializedName("kyc_upload_status")
    @Expose
    private String kycUploadStatus;
    @SerializedName("kyc_reject_msg")
    @Expose
    private String kycRejectMsg;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getKycStatus() {
        return kycStatus;
    }

    public String getKycUploadStatus() {
        return kycUploadStatus;
    }

    public String getKycRejectMsg() {
        return kycRejectMsg;
    }
}
