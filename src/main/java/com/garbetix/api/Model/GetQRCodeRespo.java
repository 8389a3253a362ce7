/*
 * Holds the error string and the qr_code value, which comes back as a string. Gson sets both, and
 * callers read them through getters.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetQRCodeRespo {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("qr_code")
    @Expose
    private String qrCode;

    public String getError() {
        return error;
    }

    public String getQrCode() {
        return qrCode;
    }
}
