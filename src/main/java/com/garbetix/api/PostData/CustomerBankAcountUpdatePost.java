package com.garbetix.api.PostData;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * Unlike most classes here, the fields use camelCase Java names, while each annotation holds a
 * snake_case name as a string.
 */
public class CustomerBankAcountUpdatePost {

    /**
     * The annotation string and the field name are separate, so renaming the field does not touch
     * the string.
     */
    @c_2("cust_id")
    @a_2
    private String custId;

    @c_2("bank_ac_no")
    @a_2
    private String bankAcNo;

    @c_2("bank_holder_name")
    @a_2
    private String bankHolderName;

    @c_2("bank_name")
    @a_2
    private String bankName;

    @c_2("bank_branch")
    @a_2
    private String bankBranch;

    @c_2("bank_ifsc")
    @a_2
    private String bankIfsc;

    /**
     * Six string arguments in a fixed order. bankAcNo and bankIfsc are stored without any format
     * check.
     */
    public CustomerBankAcountUpdatePost(String custId, String bankAcNo, String bankHolderName, String bankName, String bankBranch, String bankIfsc) {
        this.custId = custId;
        this.bankAcNo = bankAcNo;
        this.bankHolderName = bankHolderName;
        this.bankName = bankName;
        this.bankBranch = bankBranch;
        this.bankIfsc = bankIfsc;
    }

    public String getBankAcNo() {
        return bankAcNo;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankHolderName() {
        return bankHolderName;
    }

    public String getBankIfsc() {
        return bankIfsc;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCustId() {
        return custId;
    }

    public void setBankAcNo(String bankAcNo) {
        this.bankAcNo = bankAcNo;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankHolderName(String bankHolderName) {
        this.bankHolderName = bankHolderName;
    }

    public void setBankIfsc(String bankIfsc) {
        this.bankIfsc = bankIfsc;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }
}
