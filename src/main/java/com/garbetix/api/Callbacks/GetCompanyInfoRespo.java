/*
 * Models a reply carrying a single set of company bank details (holder name, bank name, IFSC,
 * account number and branch) together with error fields, all read by Gson as Strings.
 */
package com.garbetix.api.Callbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCompanyInfoRespo {

    @Expose
    @SerializedName("company_holder_name")
    private String companyHolderName;
    @Expose
    @SerializedName("company_bank_name")
    private String companyBankName;
    @Expose
    @SerializedName("company_bank_ifsc")
    private String companyBankIfsc;
    /**
     * Kept as a String, so a quoted account number such as "00123" keeps its leading zeros, which
     * an Integer or Long field would drop.
     */
    @Expose
    @SerializedName("company_bank_ac_no")
    private String companyBankAcNo;
    @Expose
    @SerializedName("company_bank_branch")
    private String companyBankBranch;
    /**
     * Error and bank fields share one object, and any key the reply omits stays null, so a reply
     * with only error keys leaves every bank getter returning null.
     */
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg;

    /**
     * No args constructor for use in serialization
     *
     */
    public GetCompanyInfoRespo() {
    }

    /**
     * Getters return the stored String as is, with no trimming or formatting.
     */
    public String getCompanyBankAcNo() {
        return companyBankAcNo;
    }

    public String getCompanyBankBranch() {
        return companyBankBranch;
    }

    public String getCompanyBankIfsc() {
        return companyBankIfsc;
    }

    public String getCompanyBankName() {
        return companyBankName;
    }

    public String getCompanyHolderName() {
        return companyHolderName;
    }

    public String getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCompanyBankAcNo(String companyBankAcNo) {
        this.companyBankAcNo = companyBankAcNo;
    }

    public void setCompanyBankBranch(String companyBankBranch) {
        this.companyBankBranch = companyBankBranch;
    }

    public void setCompanyBankIfsc(String companyBankIfsc) {
        this.companyBankIfsc = companyBankIfsc;
    }

    public void setCompanyBankName(String companyBankName) {
        this.companyBankName = companyBankName;
    }

    public void setCompanyHolderName(String companyHolderName) {
        this.companyHolderName = companyHolderName;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

}
