/*
 * Holds the same four strings as CustomerCashbackEarnedPost (cust_id, parnter_id, start_date,
 * end_date), plus promocode_id as a fifth constructor argument. The two classes are unrelated
 * types, so neither can be passed where the other is expected.
 */
package com.garbetix.api.PostData;

public class CustomerCashbackEarnedPostPROMO {

    private String cust_id ;
    private String parnter_id ;
    private String start_date ;
    private String end_date ;
    /**
     * promocode_id is stored as given and, like the dates, is not checked. Passing it fourth
     * instead of fifth would silently swap it with end_date, since both are Strings.
     */
    private String promocode_id ;

    public CustomerCashbackEarnedPostPROMO(String cust_id, String parnter_id, String start_date, String end_date, String promocode_id) {
        this.cust_id = cust_id;
        this.parnter_id = parnter_id;
        this.start_date = start_date;
        this.end_date = end_date;
        this.promocode_id = promocode_id;
    }

    public String getCust_id() {
        return cust_id;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getParnter_id() {
        return parnter_id;
    }

    public String getPromocode_id() {
        return promocode_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setParnter_id(String parnter_id) {
        this.parnter_id = parnter_id;
    }

    public void setPromocode_id(String promocode_id) {
        this.promocode_id = promocode_id;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }
}
