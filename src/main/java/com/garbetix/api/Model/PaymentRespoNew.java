/*
 * Parsed from a payment response, holding error, error_msg, the order_id and a purchase_promocode,
 * each as a String.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRespoNew {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("error_msg")
    @Expose
    private String errorMsg;
    /**
     * order_id and purchase_promocode keep snake_case names, so their getters are getOrder_id and
     * getPurchase_promocode.
     */
    @SerializedName("order_id")
    @Expose
    private String order_id;
    @SerializedName("purchase_promocode")
    @Expose
    private String purchase_promocode;

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPurchase_promocode() {
        return purchase_promocode;
    }
}
