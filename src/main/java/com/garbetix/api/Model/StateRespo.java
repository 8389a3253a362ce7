/*
 * Decoded response carrying a list of AllState entries under all_states, plus an error string.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateRespo {

    /**
     * Remains null when all_states is missing or null, so check it before iterating.
     */
    @Expose
    @SerializedName("all_states")
    private List<AllState> allStates = null;
    @Expose
    @SerializedName("error")
    private String error;

    public List<AllState> getAllStates() {
        return allStates;
    }

    public void setAllStates(List<AllState> allStates) {
        this.allStates = allStates;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

}
