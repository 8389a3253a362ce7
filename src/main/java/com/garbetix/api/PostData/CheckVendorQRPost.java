/*
 * Carries cust_id, vendor_mobileorcode and scan_type as three private strings, set by the
 * constructor and accessed through getters and setters.
 */
package com.garbetix.api.PostData;

public class CheckVendorQRPost {

    private String cust_id ;
    /**
     * vendor_mobileorcode and scan_type are separate strings, and nothing here checks that one
     * fits the other.
     */
    private String vendor_mobileorcode ;
    private String scan_type ;

    public CheckVendorQRPost(String cust_id, String vendor_mobileorcode, String scan_type) {
        this.cust_id = cust_id;
        this.vendor_mobileorcode = vendor_mobileorcode;
        this.scan_type = scan_type;
    }

    public String getCust_id() {
        return cust_id;
    }

    public String getScan_type() {
        return scan_type;
    }

    public String getVendor_mobileorcode() {
        return vendor_mobileorcode;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public void setScan_type(String scan_type) {
        this.scan_type = scan_type;
    }

    public void setVendor_mobileorcode(String vendor_mobileorcode) {
        this.vendor_mobileorcode = vendor_mobileorcode;
    }
}
