/*
 * Holds the same five strings as AllcustomerByPartnerPost plus report_type, which the constructor
 * takes as its sixth and last argument. The two classes share no type, so one can't stand in for
 * the other.
 */
package com.garbetix.api.PostData;

public class AllcustomerByPartnerPostNew {

    private String user_id ;
    private String startdate ;
    private String enddate ;
    /**
     * The last three fields, report_type included, have no getter or setter, so they keep the
     * values given to the constructor.
     */
    private String sortybycustomer_id ;
    private String wallet_by_sort ;
    private String report_type ;


    public AllcustomerByPartnerPostNew(String user_id, String startdate, String enddate, String sortybycustomer_id, String wallet_by_sort,String report_type) {
        this.user_id = user_id;
        this.startdate = startdate;
        this.enddate = enddate;
        this.sortybycustomer_id = sortybycustomer_id;
        this.wallet_by_sort = wallet_by_sort;
        this.report_type = report_type;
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
