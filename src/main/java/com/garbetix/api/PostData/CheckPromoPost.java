/*
 * Holds cust_id, user_id, promo_code and shopping_amount, set once by the constructor; the class
 * has no getters or setters for any of them.
 */
package com.garbetix.api.PostData;

public class CheckPromoPost {

    private String cust_id;
    private String user_id ;
    private String promo_code ;
    private String shopping_amount ;

    public CheckPromoPost(String cust_id, String user_id, String promo_code, String shopping_amount) {
        this.cust_id = cust_id;
        this.user_id = user_id;
        this.promo_code = promo_code;
        this.shopping_amount = shopping_amount;
    }
}
