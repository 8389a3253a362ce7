/*
 * Holds one service listing with a name, a description, an id and three URL strings from icon_url,
 * image_url and service_url, each bound to its snake_case JSON key. The six-argument constructor
 * fills everything in the order name, icon URL, image URL, description, service URL and id.
 * Getters and setters touch one field each.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllService {

    @Expose
    @SerializedName("service_name")
    private String serviceName;

    /**
     * URLs are kept as plain strings with no checks. Loading them is left to the caller, which
     * should expect null when a key is missing.
     */
    @Expose
    @SerializedName("icon_url")
    private String iconUrl;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("service_desc")
    private String serviceDesc;

    @Expose
    @SerializedName("service_url")
    private String serviceUrl;

    /**
     * Unlike the other fields, this one keeps the JSON spelling, so its accessors are
     * getService_id and setService_id.
     */
    @Expose
    @SerializedName("service_id")
    private String service_id;

    public AllService(String serviceName, String iconUrl, String imageUrl, String serviceDesc, String serviceUrl, String service_id) {
        this.serviceName = serviceName;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.serviceDesc = serviceDesc;
        this.serviceUrl = serviceUrl;
        this.service_id = service_id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getService_id() {
        return service_id;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }
}
