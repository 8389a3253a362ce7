/*
 * Holds one circle entry that Gson reads from the JSON keys id, state_name and state_code. The
 * fields can only be read through getters.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CircleData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    @SerializedName("state_code")
    @Expose
    private String stateCode;

    /**
     * Stores the three values as given, with no checks. Gson sets the fields by reflection and
     * does not need this constructor.
     */
    public CircleData(String id, String stateName, String stateCode) {
        this.id = id;
        this.stateName = stateName;
        this.stateCode = stateCode;
    }

    public String getId() {
        return id;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStateCode() {
        return stateCode;
    }
}
