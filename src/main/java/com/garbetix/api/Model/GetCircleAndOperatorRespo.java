/*
 * Maps a lookup response whose response_data object holds a circle string and a company string.
 * Gson parses that nested object into the static ResponseData class.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCircleAndOperatorRespo {

    @SerializedName("error")
    @Expose
    private String error;
    /**
     * This is null when response_data is absent, so getResponseData().getCircle() needs a null
     * check first.
     */
    @SerializedName("response_data")
    @Expose
    private ResponseData responseData;

    public String getError() {
        return error;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

    /**
     * The class is static so Gson can create it without an enclosing instance.
     */
    public static class ResponseData {

        @SerializedName("circle")
        @Expose
        private String circle;
        @SerializedName("company")
        @Expose
        private String company;

        public String getCircle() {
            return circle;
        }

        public String getCompany() {
            return company;
        }
    }
}
