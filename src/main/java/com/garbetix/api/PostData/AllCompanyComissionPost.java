/*
 * Bundles a user id, a start date, an end date and a status sort value as four strings, stored as
 * given by the constructor and exposed through getters and setters.
 */
package com.garbetix.api.PostData;

public class AllCompanyComissionPost {
    /**
     * These fields have no access modifier, so other classes in com.garbetix.api.PostData can read
     * and write them directly without the setters.
     */
    String user_id ;
    String startdate ;
    String enddate;
    String sortybystatus ;

    public AllCompanyComissionPost(String user_id, String startdate, String enddate, String sortybystatus) {
        this.user_id = user_id;
        this.startdate = startdate;
        this.enddate = enddate;
        this.sortybystatus = sortybystatus;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getSortybystatus() {
        return sortybystatus;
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

    public void setSortybystatus(String sortybystatus) {
        this.sortybystatus = sortybystatus;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
