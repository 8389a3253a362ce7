/*
 * Plain data holder pairing a customer id with a service id. The constructor sets both, and
 * getters and setters read or replace each afterwards.
 */
package com.garbetix.api;

public class ServiceHisPost {

    private String cust_id,service_id;


    public ServiceHisPost(String custid, String serviceid) {

        this.cust_id = custid;
        this.service_id = serviceid;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }
}
