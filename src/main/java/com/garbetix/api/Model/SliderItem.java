/*
 * One slider entry holding an image URL, event text, a mobile number and an event URL, all as text
 * bound to JSON keys and built either by Gson or by the constructor.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SliderItem {

    @Expose
    @SerializedName("event_text")
    private String eventText;

    /**
     * The snake_case field name gives the accessors getEvent_url and setEvent_url, unlike the
     * camelCase accessors of the other three fields.
     */
    @Expose
    @SerializedName("event_url")
    private String event_url;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("mobile_number")
    private String mobileNumber;

    /**
     * Order is imageUrl, eventText, mobileNumber, event_url, which differs from field order. All
     * four are Strings, so a misplaced argument compiles unnoticed.
     */
    public SliderItem(String imageUrl, String eventText, String mobileNumber, String event_url) {
        this.imageUrl = imageUrl;
        this.eventText = eventText;
        this.mobileNumber = mobileNumber;
        this.event_url = event_url;
    }

    public String getEventText() {
        return eventText;
    }

    public void setEventText(String eventText) {
        this.eventText = eventText;
    }

    public String getEvent_url() {
        return event_url;
    }

    public void setEvent_url(String event_url) {
        this.event_url = event_url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
