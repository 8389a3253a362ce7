/*
 * One notification entry with id, title, msg, image_url, description and createddate. It is either
 * filled by Gson from JSON or built in code through the constructor.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * createddate is kept as the raw string sent. No date parsing happens here, so formatting is
     * up to the caller.
     */
    @SerializedName("createddate")
    @Expose
    private String createddate;

    /**
     * Assigns the six values in parameter order with no checks. All six are Strings, so swapping
     * two arguments compiles but mislabels the entry.
     */
    public NotificationData(String id, String title, String msg, String imageUrl, String description, String createddate) {
        this.id = id;
        this.title = title;
        this.msg = msg;
        this.imageUrl = imageUrl;
        this.description = description;
        this.createddate = createddate;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateddate() {
        return createddate;
    }
}
