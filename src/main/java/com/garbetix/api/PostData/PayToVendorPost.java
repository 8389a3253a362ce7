/*
 * Gathers the twenty-three String values of a customer's payment: the amount and payment mode,
 * wallet and premium-wallet choices, promo code and discount, transaction and order ids, and
 * recharge details. All are set once in the constructor, and only payment_status can be read back
 * through a getter.
 */
package com.garbetix.api.PostData;

public class PayToVendorPost {

    private String cust_id;
    private String vendor_mobileorcode;
    private String amount;
    private String payment_mode;
    private String txn_id;
    private String payment_status;
    private String remark;
    private String wallet_check;
    private String wallet_amount;
    private String custom_wallet_use;
    private String order_id;
    private String promocode_id;
    private String promo_code;
    private String discount_amount;
    /**
     * The recharge fields repeat those of FinalRechargePost, so one object can carry both a
     * payment and a recharge request.
     */
    private String recharge_status;
    private String service_name;
    private String mobile_number;
    private String operatorcode;
    private String circlecode;
    /**
     * The premium wallet has its own check, use and amount fields, parallel to wallet_check,
     * custom_wallet_use and wallet_amount; nothing here links the two sets.
     */
    private String premium_wallet_check;
    private String premium_wallet_use;
    private String premium_wallet_amount;
    private String razorpay_amount_paid;

    /**
     * Twenty-three positional String arguments: callers must follow this exact order, and any two
     * swapped values compile silently; flags such as wallet_check are Strings too, so they hold
     * whatever text the caller chose.
     */
    public PayToVendorPost(String cust_id, String vendor_mobileorcode, String amount, String payment_mode, String txn_id, String payment_status, String remark, String wallet_check, String wallet_amount, String custom_wallet_use, String order_id, String promocode_id, String promo_code, String discount_amount, String recharge_status, String service_name, String mobile_number, String operatorcode, String circlecode, String premium_wallet_check, String premium_wallet_use, String premium_wallet_amount, String razorpay_amount_paid) {
        this.cust_id = cust_id;
        this.vendor_mobileorcode = vendor_mobileorcode;
        this.amount = amount;
        this.payment_mode = payment_mode;
        this.txn_id = txn_id;
        this.payment_status = payment_status;
        this.remark = remark;
        this.wallet_check = wallet_check;
        this.wallet_amount = wallet_amount;
        this.custom_wallet_use = custom_wallet_use;
        this.order_id = order_id;
        this.promocode_id = promocode_id;
        this.promo_code = promo_code;
        this.discount_amount = discount_amount;
        this.recharge_status = recharge_status;
        this.service_name = service_name;
        this.mobile_number = mobile_number;
        this.operatorcode = operatorcode;
        this.circlecode = circlecode;
        this.premium_wallet_check = premium_wallet_check;
        this.premium_wallet_use = premium_wallet_use;
        this.premium_wallet_amount = premium_wallet_amount;
        this.razorpay_amount_paid = razorpay_amount_paid;
    }

    /**
     * The only getter, so payment_status is the one value other code can read back from this
     * object without reflection.
     */
    public String getPayment_status() {
        return payment_status;
    }
}
