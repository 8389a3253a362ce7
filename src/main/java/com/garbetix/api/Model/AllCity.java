/*
 * Holds one city record read from JSON: Gson fills the four string fields by the keys named in
 * @SerializedName, or the constructor sets them, and the getters only read them back.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllCity {

    /**
     * Every field is a String, so a numeric id or status arrives as text and must be parsed before
     * any comparison by value.
     */
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("city_state")
    @Expose
    private String cityState;
    @SerializedName("status")
    @Expose
    private String status;

    public AllCity(String cityId, String cityName, String cityState, String status) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityState = cityState;
        this.status = status;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityState() {
        return cityState;
    }

    public String getStatus() {
        return status;
    }
}
