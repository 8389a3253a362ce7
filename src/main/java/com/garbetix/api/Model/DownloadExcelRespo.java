/*
 * Holds the reply to an export request: an error flag, its message and the address of the produced
 * file. All three are Strings and stay null when their keys are missing.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownloadExcelRespo {

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("error_msg")
    @Expose
    private String errorMsg;

    /**
     * fileUrl is kept exactly as received; nothing here checks that it is a valid or absolute URL.
     */
    @SerializedName("file_url")
    @Expose
    private String fileUrl;


    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
