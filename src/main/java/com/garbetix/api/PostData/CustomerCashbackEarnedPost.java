/*
 * Carries cust_id, parnter_id, start_date and end_date as private strings, set in that order by
 * the constructor and each exposed through a getter and a setter.
 */
package com.garbetix.api.PostData;

public class CustomerCashbackEarnedPost {

    private String cust_id ;
    private String parnter_id ;
    /**
     * The dates are plain strings and are never parsed, so nothing here checks their format or
     * that start_date comes before end_date.
     */
    private String start_date ;
    private String end_date ;

    public CustomerCashbackEarnedPost(String cust_id, String parnter_id, String start_date, String end_date) {
        this.cust_id = cust_id;
        this.parnter_id = parnter_id;
        this.start_date = start_date;
        this.end_date = end_date;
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

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }
}
