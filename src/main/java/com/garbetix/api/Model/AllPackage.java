/*
 * Carries one package offer from a JSON reply: eight string fields filled by Gson under the keys
 * in @SerializedName or set by the constructor, then read back through getters only.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets an instance travel by Java serialization, such as a Bundle or Intent extra;
 * every field is a String, so the whole object serializes.
 */
public class AllPackage implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * amount and the three durations are kept as text as the server sent them, so any arithmetic
     * needs a parse first, and a key missing from the JSON leaves its field null.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("free_trial_duration")
    @Expose
    private String freeTrialDuration;
    @SerializedName("refund_duration")
    @Expose
    private String refundDuration;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;

    public AllPackage(String id, String name, String amount, String duration, String freeTrialDuration, String refundDuration, String description, String image) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.duration = duration;
        this.freeTrialDuration = freeTrialDuration;
        this.refundDuration = refundDuration;
        this.description = description;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getDuration() {
        return duration;
    }

    public String getFreeTrialDuration() {
        return freeTrialDuration;
    }

    public String getRefundDuration() {
        return refundDuration;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
