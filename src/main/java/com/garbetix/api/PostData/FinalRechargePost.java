/*
 * Holds a recharge's mobile_number, operatorcode, circlecode, amount, order_id and service_name,
 * all Strings set once in the constructor.
 */
package com.garbetix.api.PostData;

public class FinalRechargePost {

    private String mobile_number;
    private String operatorcode;
    private String circlecode;
    private String amount;
    private String order_id;
    private String service_name;

    /**
     * Six positional String arguments; swapping operatorcode and circlecode would compile and go
     * unnoticed here.
     */
    public FinalRechargePost(String mobile_number, String operatorcode, String circlecode, String amount, String order_id, String service_name) {
        this.mobile_number = mobile_number;
        this.operatorcode = operatorcode;
        this.circlecode = circlecode;
        this.amount = amount;
        this.order_id = order_id;
        this.service_name = service_name;
    }
}
