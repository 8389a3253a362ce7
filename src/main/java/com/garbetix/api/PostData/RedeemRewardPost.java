/*
 * Gathers one withdrawal request: a user id, the amount, a payment mode, and the details for both
 * payout routes, a phone-number field and five bank fields. Every value is a string passed
 * straight through the constructor, and nothing in the class ties the payment mode to which
 * details must be filled.
 */
package com.garbetix.api.PostData;

public class RedeemRewardPost {
    private String user_id;
    /**
     * Kept as text, so a value like "100.50" or a blank string is stored exactly as given, with no
     * parsing.
     */
    private String withdraw_amount;
    private String payment_mode;
    /**
     * This number and the bank fields below all sit in the same object whatever the payment mode;
     * callers decide which to fill, and the rest can stay null or empty.
     */
    private String paytm_number;
    private String bank_name;
    private String bank_ifsc;
    private String bank_branch;
    private String bank_acc_name;
    private String bank_acc_no;

    /**
     * Arguments are positional and all strings, so swapping two of them, for example bank_ifsc and
     * bank_branch, still compiles.
     */
    public RedeemRewardPost(String user_id, String withdraw_amount, String payment_mode, String paytm_number,
                            String bank_name, String bank_ifsc, String bank_branch, String bank_acc_name,
                            String bank_acc_no) {
        this.user_id = user_id;
        this.withdraw_amount = withdraw_amount;
        this.payment_mode = payment_mode;
        this.paytm_number = paytm_number;
        this.bank_name = bank_name;
        this.bank_ifsc = bank_ifsc;
        this.bank_branch = bank_branch;
        this.bank_acc_name = bank_acc_name;
        this.bank_acc_no = bank_acc_no;
    }

    public String getBank_acc_name() {
        return bank_acc_name;
    }

    public String getBank_acc_no() {
        return bank_acc_no;
    }

    public String getBank_branch() {
        return bank_branch;
    }

    public String getBank_ifsc() {
        return bank_ifsc;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getPaytm_number() {
        return paytm_number;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWithdraw_amount() {
        return withdraw_amount;
    }

    public void setBank_acc_name(String bank_acc_name) {
        this.bank_acc_name = bank_acc_name;
    }

    public void setBank_acc_no(String bank_acc_no) {
        this.bank_acc_no = bank_acc_no;
    }

    public void setBank_branch(String bank_branch) {
        this.bank_branch = bank_branch;
    }

    public void setBank_ifsc(String bank_ifsc) {
        this.bank_ifsc = bank_ifsc;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public void setPaytm_number(String paytm_number) {
        this.paytm_number = paytm_number;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWithdraw_amount(String withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }
}
