/*
 * Carries an error string and the all_catservice array, which Gson parses into AllCatservice
 * objects. A missing array leaves the list null.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FetchServicesRespoCat {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("all_catservice")
    @Expose
    private List<AllCatservice> allCatservice = null;

    public String getError() {
        return error;
    }

    public List<AllCatservice> getAllCatservice() {
        return allCatservice;
    }
}
