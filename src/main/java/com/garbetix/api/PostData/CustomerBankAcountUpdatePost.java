/*
 * Holds a customer's bank details (customer id, account number, holder name, bank name, branch and
 * IFSC) as six private strings annotated for Gson. Each field's @SerializedName fixes its JSON key
 * in snake_case, while the Java fields and accessors use camelCase.
 */
package com.garbetix.api.PostData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerBankAcountUpdatePost {

    /**
     * Gson reads and writes this field under the key cust_id. Renaming the Java field leaves the
     * key unchanged; editing the annotation value changes it.
     */
    @SerializedName("cust_id")
    @Expose
    private String custId;

    @SerializedName("bank_ac_no")
    @Expose
    private String bankAcNo;

    @SerializedName("bank_holder_name")
    @Expose
    private String bankHolderName;

    @SerializedName("bank_name")
    @Expose
    private String bankName;

    @SerializedName("bank_branch")
    @Expose
    private String bankBranch;

    @SerializedName("bank_ifsc")
    @Expose
    private String bankIfsc;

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
