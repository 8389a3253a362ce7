/*
 * Carries five strings for a per-partner customer query: a user id, a date range and two sort
 * values, all fixed by the constructor in that order.
 */
package com.garbetix.api.PostData;

public class AllcustomerByPartnerPost {

    private String user_id ;
    private String startdate ;
    private String enddate ;
    /**
     * sortybycustomer_id and wallet_by_sort are written only by the constructor; unlike the first
     * three fields, neither has a getter or setter.
     */
    private String sortybycustomer_id ;
    private String wallet_by_sort ;


    public AllcustomerByPartnerPost(String user_id, String startdate, String enddate, String sortybycustomer_id, String wallet_by_sort) {
        this.user_id = user_id;
        this.startdate = startdate;
        this.enddate = enddate;
        this.sortybycustomer_id = sortybycustomer_id;
        this.wallet_by_sort = wallet_by_sort;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

}
