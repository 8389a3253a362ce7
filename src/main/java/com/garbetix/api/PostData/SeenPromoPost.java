/*
 * Records a customer id, a promo code id and a scratch status, all strings set in the constructor
 * and replaceable through setters.
 */
package com.garbetix.api.PostData;

public class SeenPromoPost {

    private String cust_id;
    private String new_promocode_id;
    /**
     * Stored as free text; nothing here limits it to particular status values, so any string,
     * including null, is accepted.
     */
    private String scratch_status;

    public SeenPromoPost(String cust_id, String new_promocode_id, String scratch_status) {
        this.cust_id = cust_id;
        this.new_promocode_id = new_promocode_id;
        this.scratch_status = scratch_status;
    }

    public String getCust_id() {
        return cust_id;
    }

    public String getNew_promocode_id() {
        return new_promocode_id;
    }

    public String getScratch_status() {
        return scratch_status;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public void setNew_promocode_id(String new_promocode_id) {
        this.new_promocode_id = new_promocode_id;
    }

    public void setScratch_status(String scratch_status) {
        this.scratch_status = scratch_status;
    }
}
