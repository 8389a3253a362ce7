/*
 * Models a reply that bundles customer and vendor counts with three tutorial values and a welcome
 * image, plus an error string. Gson reads all of them as Strings from the keys in each
 * @SerializedName.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchTotalCustomersRespo {

    /**
     * Gson matches fields by key name, so the order of keys in the reply need not follow the order
     * of the fields here.
     */
    @Expose
    @SerializedName("tutorial1")
    private String tutorial1;
    /**
     * welcome_image keeps its snake_case Java name, so its accessors are getWelcome_image and
     * setWelcome_image rather than camelCase.
     */
    @Expose
    @SerializedName("welcome_image")
    private String welcome_image;

    @Expose
    @SerializedName("tutorial2")
    private String tutorial2;
    @Expose
    @SerializedName("tutorial3")
    private String tutorial3;
    /**
     * The counts are Strings, so a JSON number such as 42 arrives as "42" and must be parsed
     * before comparison or arithmetic.
     */
    @Expose
    @SerializedName("total_customer")
    private String totalCustomer;
    @Expose
    @SerializedName("total_vendor")
    private String totalVendor;
    @Expose
    @SerializedName("error")
    private String error;

    /**
     * No args constructor for use in serialization
     *
     */
    public FetchTotalCustomersRespo() {
    }

    public String getError() {
        return error;
    }

    public String getTotalCustomer() {
        return totalCustomer;
    }

    public String getTotalVendor() {
        return totalVendor;
    }

    public String getTutorial1() {
        return tutorial1;
    }

    public String getTutorial2() {
        return tutorial2;
    }

    public String getTutorial3() {
        return tutorial3;
    }

    public String getWelcome_image() {
        return welcome_image;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setTotalCustomer(String totalCustomer) {
        this.totalCustomer = totalCustomer;
    }

    public void setTotalVendor(String totalVendor) {
        this.totalVendor = totalVendor;
    }

    public void setTutorial1(String tutorial1) {
        this.tutorial1 = tutorial1;
    }

    public void setTutorial2(String tutorial2) {
        this.tutorial2 = tutorial2;
    }

    public void setTutorial3(String tutorial3) {
        this.tutorial3 = tutorial3;
    }

    public void setWelcome_image(String welcome_image) {
        this.welcome_image = welcome_image;
    }
}
