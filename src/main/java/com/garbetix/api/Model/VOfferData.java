/*
 * Describes one offer decoded from JSON: its id, type, image, text, video, and start and end
 * dates, all kept as strings. Instances come either from Gson, which fills fields by their
 * serialized keys, or from the seven-argument constructor.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VOfferData {
    @Expose
    @SerializedName("offer_id")
    private String offerId;
    @Expose
    @SerializedName("offer_type")
    private String offerType;

    @Expose
    @SerializedName("offer_image")
    private String offerImage;

    @Expose
    @SerializedName("offer_text")
    private String offerText;

    @Expose
    @SerializedName("offer_video")
    private String offerVideo;

    /**
     * Both dates are plain strings; no format is parsed or checked here, so comparing or sorting
     * them is left to callers.
     */
    @Expose
    @SerializedName("start_date")
    private String start_date;

    @Expose
    @SerializedName("end_date")
    private String end_date;

    /**
     * Parameter order differs from field order, with offerVideo third and offerImage fourth, so
     * new VOfferData(id, type, a, b, text, s, e) stores a as the video and b as the image. With no
     * no-argument constructor, Gson builds instances without running this one.
     */
    public VOfferData(String offerId, String offerType, String offerVideo, String offerImage, String offerText, String start_date, String end_date) {
        this.offerId = offerId;
        this.offerType = offerType;
        this.offerImage = offerImage;
        this.offerText = offerText;
        this.offerVideo = offerVideo;
        this.start_date = start_date;
        this.end_date = end_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public String getOfferText() {
        return offerText;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getOfferVideo() {
        return offerVideo;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setOfferVideo(String offerVideo) {
        this.offerVideo = offerVideo;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }
}
