/*
 * Wraps an error string and the notification_data array, which Gson parses into NotificationData
 * entries. A missing array leaves the list null.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationRespo {

    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("notification_data")
    @Expose
    private List<NotificationData> notificationData = null;

    public String getError() {
        return error;
    }

    public List<NotificationData> getNotificationData() {
        return notificationData;
    }
}
