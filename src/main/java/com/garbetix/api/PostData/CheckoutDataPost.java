/*
 * Collects the inputs of a checkout in one object: user and frnd_ref_code fields, a plan id and
 * amount, a coupen code and amount, a media purchase amount with its flag, a total, and
 * ref_earning_amount. Every amount is a String stored exactly as given, and no amount is derived
 * from the others. Each field has a getter and a setter.
 */
package com.garbetix.api.PostData;

public class CheckoutDataPost {

    String user_id ;
    String frnd_ref_code ;
    String ref_amount ;
    String plan_id ;
    String plan_amount ;
    String coupen_code ;
    String coupen_amount ;
    String media_purchase_amount ;
    /**
     * total_amount is stored as given, not computed: with plan_amount "500", coupen_amount "50"
     * and media_purchase_amount "0", the object holds whatever total the caller passes, with no
     * check that it equals "450".
     */
    String total_amount ;
    /**
     * This is the only boolean field, so its getter takes the is-prefixed form,
     * isMedia_purchase_status.
     */
    boolean media_purchase_status ;
    String ref_earning_amount;


    /**
     * The eleven parameters are ten Strings and one boolean in tenth place, just before
     * ref_earning_amount. Neighbouring amounts share a type, so swapping plan_amount and
     * coupen_amount, for example, compiles without error.
     */
    public CheckoutDataPost(String user_id, String frnd_ref_code, String ref_amount, String plan_id, String plan_amount, String coupen_code, String coupen_amount, String media_purchase_amount, String total_amount, boolean media_purchase_status, String ref_earning_amount) {
        this.user_id = user_id;
        this.frnd_ref_code = frnd_ref_code;
        this.ref_amount = ref_amount;
        this.plan_id = plan_id;
        this.plan_amount = plan_amount;
        this.coupen_code = coupen_code;
        this.coupen_amount = coupen_amount;
        this.media_purchase_amount = media_purchase_amount;
        this.total_amount = total_amount;
        this.media_purchase_status = media_purchase_status;
        this.ref_earning_amount = ref_earning_amount;
    }

    public String getCoupen_amount() {
        return coupen_amount;
    }

    public String getCoupen_code() {
        return coupen_code;
    }

    public String getFrnd_ref_code() {
        return frnd_ref_code;
    }

    public String getMedia_purchase_amount() {
        return media_purchase_amount;
    }

    public String getPlan_amount() {
        return plan_amount;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getRef_amount() {
        return ref_amount;
    }

    public String getRef_earning_amount() {
        return ref_earning_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isMedia_purchase_status() {
        return media_purchase_status;
    }

    public void setCoupen_amount(String coupen_amount) {
        this.coupen_amount = coupen_amount;
    }

    public void setCoupen_code(String coupen_code) {
        this.coupen_code = coupen_code;
    }

    public void setFrnd_ref_code(String frnd_ref_code) {
        this.frnd_ref_code = frnd_ref_code;
    }

    public void setMedia_purchase_amount(String media_purchase_amount) {
        this.media_purchase_amount = media_purchase_amount;
    }

    public void setMedia_purchase_status(boolean media_purchase_status) {
        this.media_purchase_status = media_purchase_status;
    }

    public void setPlan_amount(String plan_amount) {
        this.plan_amount = plan_amount;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setRef_amount(String ref_amount) {
        this.ref_amount = ref_amount;
    }

    public void setRef_earning_amount(String ref_earning_amount) {
        this.ref_earning_amount = ref_earning_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
