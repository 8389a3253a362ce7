/*
 * Holds a mobile number and an operator code as strings, filled by the constructor and open to
 * change through setters; neither value is checked or normalised, so empty or null input is kept
 * as is.
 */
package com.garbetix.api.PostData;

public class RechargePlanPost {

    private String mobile_number;
    private String operatorcode;

    public RechargePlanPost(String mobile_number, String operatorcode) {
        this.mobile_number = mobile_number;
        this.operatorcode = operatorcode;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getOperatorcode() {
        return operatorcode;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setOperatorcode(String operatorcode) {
        this.operatorcode = operatorcode;
    }
}
