/*
 * Describes one earning entry, with id, frnd_name, amount, earningdate and status all held as
 * Strings. Gson decodes it without calling the constructor, so only keys present in the JSON set
 * fields. The constructor serves code that builds entries itself.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarningHistory {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("frnd_name")
    @Expose
    private String frndName;

    @SerializedName("amount")
    @Expose
    private String amount;


    /**
     * The date stays as the server's unparsed text, so any format handling or date ordering
     * happens outside this class.
     */
    @SerializedName("earningdate")
    @Expose
    private String earningdate;

    @SerializedName("status")
    @Expose
    private String status;


    /**
     * All five parameters are Strings, so swapping amount and earningdate compiles without error.
     */
    public EarningHistory(String id, String frndName, String amount, String earningdate, String status) {
        this.id = id;
        this.frndName = frndName;
        this.amount = amount;
        this.earningdate = earningdate;
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public String getEarningdate() {
        return earningdate;
    }

    public String getFrndName() {
        return frndName;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEarningdate(String earningdate) {
        this.earningdate = earningdate;
    }

    public void setFrndName(String frndName) {
        this.frndName = frndName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
