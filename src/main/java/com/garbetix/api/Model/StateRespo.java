package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

/**
 * Unlike the other responses here, this one holds only error, with no errorMsg. allStates starts
 * null until it is set.
 */
public class StateRespo {

    @a_2
    @c_2("all_states")
    private List<AllState> allStates = null;
    @a_2
    @c_2("error")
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
