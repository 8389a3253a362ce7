/*
 * Holds a subscription cancellation with its refund destination: a payment_mode, a paytm_number
 * and five bank_ details, all Strings.
 */
package com.garbetix.api.PostData;

public class PartnerPlanCancleRefundPost {

    private String user_id;
    private String subscription_id;
    /**
     * payment_mode is stored as given; the constructor takes paytm_number and all five bank_
     * fields whatever the mode holds, so each must get some value, null or empty included.
     */
    private String payment_mode;
    private String paytm_number;
    private String bank_name;
    private String bank_ifsc;
    private String bank_branch;
    private String bank_acc_name;
    private String bank_acc_no;

    public PartnerPlanCancleRefundPost(String user_id, String subscription_id, String payment_mode, String paytm_number, String bank_name, String bank_ifsc, String bank_branch, String bank_acc_name, String bank_acc_no) {
        this.user_id = user_id;
        this.subscription_id = subscription_id;
        this.payment_mode = payment_mode;
        this.paytm_number = paytm_number;
        this.bank_name = bank_name;
        this.bank_ifsc = bank_ifsc;
        this.bank_branch = bank_branch;
        this.bank_acc_name = bank_acc_name;
        this.bank_acc_no = bank_acc_no;
    }
}
