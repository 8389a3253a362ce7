/*
 * Wraps the partner-by-city reply: Gson fills error from the error key and allPartner from the
 * all_partner array.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of all_partner_list_by_city.
 */
public class AllPartnerByCityRespo {

    @SerializedName("error")
    @Expose
    private String error;
    /**
     * Stays null when the reply has no all_partner key, so callers check before iterating.
     */
    @SerializedName("all_partner")
    @Expose
    private List<Partner> allPartner = null;

    public List<Partner> getAllPartner() {
        return allPartner;
    }

    public String getError() {
        return error;
    }
}
