/*
 * Holds one state record from JSON (id, name and country_id), set by Gson or the constructor and
 * then only read.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllState {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * countryId is a String, so matching states to a country means comparing text, not numbers.
     */
    @SerializedName("country_id")
    @Expose
    private String countryId;

    public AllState(String id, String name, String countryId) {
        this.id = id;
        this.name = name;
        this.countryId = countryId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountryId() {
        return countryId;
    }
}
