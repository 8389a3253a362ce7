package com.garbetix.api.Callbacks;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * Beyond the customer and vendor totals, this reply also holds the welcome image and three
 * tutorial strings.
 */
public class FetchTotalCustomersRespo {

    @a_2
    @c_2("tutorial1")
    private String tutorial1;
    /**
     * The underscore name carries into getWelcome_image and setWelcome_image.
     */
    @a_2
    @c_2("welcome_image")
    private String welcome_image;

    @a_2
    @c_2("tutorial2")
    private String tutorial2;
    @a_2
    @c_2("tutorial3")
    private String tutorial3;
    /**
     * The totals are text, so parse them before any arithmetic and expect null when unset.
     */
    @a_2
    @c_2("total_customer")
    private String totalCustomer;
    @a_2
    @c_2("total_vendor")
    private String totalVendor;
    /**
     * Unlike most replies here, there is no errorMsg field, only error.
     */
    @a_2
    @c_2("error")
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
