package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

public class ServiceHisArray {

    @a_2
    @c_2("amount")
    private String amount;
    @a_2
    @c_2("cashback_amount")
    private String cashbackAmount;
    @a_2
    @c_2("service_type_number")
    private String serviceTypeNumber;
    @a_2
    @c_2("upload_date")
    private String uploadDate;

    /**
     * The parameter order is amount, serviceTypeNumber, cashbackAmount, uploadDate, which differs
     * from the field order. All four are Strings, so a swap compiles silently. Declaring this
     * constructor also removes Java's default no-argument one.
     */
    public ServiceHisArray(String amount, String serviceTypeNumber, String cashbackAmount, String uploadDate) {
        this.amount = amount;
        this.serviceTypeNumber = serviceTypeNumber;
        this.cashbackAmount = cashbackAmount;
        this.uploadDate = uploadDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public String getServiceTypeNumber() {
        return serviceTypeNumber;
    }

    public void setServiceTypeNumber(String serviceTypeNumber) {
        this.serviceTypeNumber = serviceTypeNumber;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

}
