/*
 * Pairs city_id and cat_id, two private strings set by the constructor in that order and exposed
 * through a getter and a setter each.
 */
package com.garbetix.api.PostData;

public class CustomerBannerPost {

    private String city_id ;
    private String cat_id ;

    public CustomerBannerPost(String city_id, String cat_id) {
        this.city_id = city_id;
        this.cat_id = cat_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
