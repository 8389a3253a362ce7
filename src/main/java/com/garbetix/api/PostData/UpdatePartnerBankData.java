/*
 * Holds a partner's bank details, account number, holder name, bank name, branch and IFSC, under a
 * user id. Gson annotations map each camel-case field to a snake_case JSON key.
 */
package com.garbetix.api.PostData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePartnerBankData {

    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * The key is bank_ac_no as written in the annotation, not derived from the field name; editing
     * this value changes the serialized key.
     */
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

    /**
     * Six positional string parameters; a swap such as bankName and bankBranch still compiles and
     * lands in the wrong field.
     */
    public UpdatePartnerBankData(String userId, String bankAcNo, String bankHolderName, String bankName, String bankBranch, String bankIfsc) {
        this.userId = userId;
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

    public String getUserId() {
        return userId;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
