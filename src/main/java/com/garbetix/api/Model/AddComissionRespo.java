/*
 * Holds one commission entry as four JSON string fields, each bound to its key by Gson's
 * @SerializedName so Gson can read or write it by reflection. The getters and setters only read
 * and replace those fields.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddComissionRespo {

    @Expose
    @SerializedName("comissionId")
    private String comissionId;

    @Expose
    @SerializedName("comissionRange")
    private String comissionRange;

    @Expose
    @SerializedName("comissionAmount")
    private String comissionAmount;

    @Expose
    @SerializedName("level_id")
    private String level_id;

    /**
     * No-arg constructor, which Gson can use when it builds an instance from JSON before filling
     * the fields. All four fields stay null until a key is read or a setter is called.
     */
    public AddComissionRespo() {
    }

    public AddComissionRespo(String comissionId, String comissionRange, String comissionAmount, String level_id) {
        this.comissionId = comissionId;
        this.comissionRange = comissionRange;
        this.comissionAmount = comissionAmount;
        this.level_id = level_id;
    }

    public String getComissionAmount() {
        return comissionAmount;
    }

    public String getComissionId() {
        return comissionId;
    }

    public String getComissionRange() {
        return comissionRange;
    }

    public String getLevel_id() {
        return level_id;
    }

    public void setComissionAmount(String comissionAmount) {
        this.comissionAmount = comissionAmount;
    }

    public void setComissionId(String comissionId) {
        this.comissionId = comissionId;
    }

    public void setComissionRange(String comissionRange) {
        this.comissionRange = comissionRange;
    }

    public void setLevel_id(String level_id) {
        this.level_id = level_id;
    }
}
