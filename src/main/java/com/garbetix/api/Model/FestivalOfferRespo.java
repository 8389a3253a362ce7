/*
 * Wraps a reply carrying an error flag, its message and a list of FestivalData items decoded by
 * Gson from "festival_data".
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FestivalOfferRespo {

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("error_msg")
    @Expose
    private String errorMsg;


    /**
     * The null initializer matches the default. A missing key leaves null and an empty JSON array
     * gives an empty list, so code that iterates has to handle both.
     */
    @SerializedName("festival_data")
    @Expose
    private List<FestivalData> festivalData = null;


    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<FestivalData> getFestivalData() {
        return festivalData;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFestivalData(List<FestivalData> festivalData) {
        this.festivalData = festivalData;
    }
}
