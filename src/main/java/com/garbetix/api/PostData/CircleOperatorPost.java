/*
 * Wraps a single operator_service string, set by the constructor and read or replaced through its
 * getter and setter, with no validation.
 */
package com.garbetix.api.PostData;

public class CircleOperatorPost {

    private String operator_service ;

    public CircleOperatorPost(String operator_service) {
        this.operator_service = operator_service;
    }

    public String getOperator_service() {
        return operator_service;
    }

    public void setOperator_service(String operator_service) {
        this.operator_service = operator_service;
    }
}
