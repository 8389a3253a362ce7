/*
 * Holds a JSON reply made of an all_city array, turned into a list of AllCity, and an error
 * string; Gson fills both fields and the accessors only pass them through.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityRespo {
    /**
     * This is null, not empty, when the reply has no all_city key.
     */
    @SerializedName("all_city")
    @Expose
    private List<AllCity> allCity = null;

    @SerializedName("error")
    @Expose
    private String error;

    public List<AllCity> getAllCity() {
        return allCity;
    }

    public String getError() {
        return error;
    }

    public void setAllCity(List<AllCity> allCity) {
        this.allCity = allCity;
    }

    public void setError(String error) {
        this.error = error;
    }
}
