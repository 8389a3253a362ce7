/*
 * Wraps an error string and the earning_history array, parsed into EarningHistory entries. A
 * missing array leaves the list null, so callers must check it.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartnerReferalHistoryRepo {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("earning_history")
    @Expose
    private List<EarningHistory> earningHistory = null;

    public String getError() {
        return error;
    }

    public List<EarningHistory> getEarningHistory() {
        return earningHistory;
    }
}
