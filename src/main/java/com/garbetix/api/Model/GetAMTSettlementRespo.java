/*
 * Carries error, error_msg and total_sell from a settlement response, parsed by Gson into fields
 * that have getters only.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAMTSettlementRespo {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("error_msg")
    @Expose
    private String errorMsg;
    /**
     * Read as an int, so a missing key yields 0 and a value with a fractional part fails to parse.
     */
    @SerializedName("total_sell")
    @Expose
    private int totalSell;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getTotalSell() {
        return totalSell;
    }
}
