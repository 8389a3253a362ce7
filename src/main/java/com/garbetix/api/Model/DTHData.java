/*
 * Holds the details of one DTH account lookup, which DTHPlanRespo nests under "response_data",
 * with values filled by Gson from the annotated keys. The all-argument constructor is for building
 * instances in code. Because there is no no-argument constructor, Gson allocates the object
 * without running any constructor and then sets only the fields whose keys appear. Values passed
 * to the constructor therefore never apply to decoded instances.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DTHData {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("monthly_plan")
    @Expose
    private String monthlyPlan;

    /**
     * The balance, plan and date values keep the server's text, so a value like "350.00" is
     * neither parsed nor checked here.
     */
    @SerializedName("account_balance")
    @Expose
    private String accountBalance;


    @SerializedName("customer_name")
    @Expose
    private String customerName;


    @SerializedName("next_due")
    @Expose
    private String nextDue;

    @SerializedName("last_recharge_date")
    @Expose
    private String lastRechargeDate;

    /**
     * lastRecharge is an Integer while the other amounts are Strings. A decimal such as 199.5
     * makes decoding throw, and a missing key gives null.
     */
    @SerializedName("last_recharge")
    @Expose
    private Integer lastRecharge;


    @SerializedName("plan_details")
    @Expose
    private String planDetails;

    /**
     * Assigns every field from the argument in the same position. Adjacent String parameters, such
     * as status and monthlyPlan, can be swapped without a compile error.
     */
    public DTHData(String status, String monthlyPlan, String accountBalance, String customerName, String nextDue, String lastRechargeDate, Integer lastRecharge, String planDetails) {
        this.status = status;
        this.monthlyPlan = monthlyPlan;
        this.accountBalance = accountBalance;
        this.customerName = customerName;
        this.nextDue = nextDue;
        this.lastRechargeDate = lastRechargeDate;
        this.lastRecharge = lastRecharge;
        this.planDetails = planDetails;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Integer getLastRecharge() {
        return lastRecharge;
    }

    public String getLastRechargeDate() {
        return lastRechargeDate;
    }

    public String getMonthlyPlan() {
        return monthlyPlan;
    }

    public String getNextDue() {
        return nextDue;
    }

    public String getPlanDetails() {
        return planDetails;
    }

    public String getStatus() {
        return status;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setLastRecharge(Integer lastRecharge) {
        this.lastRecharge = lastRecharge;
    }

    public void setLastRechargeDate(String lastRechargeDate) {
        this.lastRechargeDate = lastRechargeDate;
    }

    public void setMonthlyPlan(String monthlyPlan) {
        this.monthlyPlan = monthlyPlan;
    }

    public void setNextDue(String nextDue) {
        this.nextDue = nextDue;
    }

    public void setPlanDetails(String planDetails) {
        this.planDetails = planDetails;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
