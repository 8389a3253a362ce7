/*
 * Holds one festival entry that Gson parses from the keys id, image_url, description and
 * offer_url. The class has getters only, so values cannot change after construction.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FestivalData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The field keeps the same snake_case name as its JSON key, so its getter is getOffer_url
     * rather than a camel-case name.
     */
    @SerializedName("offer_url")
    @Expose
    private String offer_url;

    public FestivalData(String id, String imageUrl, String description, String offer_url) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.description = description;
        this.offer_url = offer_url;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getOffer_url() {
        return offer_url;
    }
}
