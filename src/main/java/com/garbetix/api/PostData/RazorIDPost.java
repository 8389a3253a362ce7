/*
 * Holds only an amount, as a String, with no format or range check.
 */
package com.garbetix.api.PostData;

public class RazorIDPost {

    private String amount;

    public RazorIDPost(String amount) {
        this.amount = amount;
    }
}
