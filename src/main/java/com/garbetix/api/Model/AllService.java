package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

public class AllService {

    @a_2
    @c_2("service_name")
    private String serviceName;

    @a_2
    @c_2("icon_url")
    private String iconUrl;

    @a_2
    @c_2("image_url")
    private String imageUrl;

    @a_2
    @c_2("service_desc")
    private String serviceDesc;

    @a_2
    @c_2("service_url")
    private String serviceUrl;

    /**
     * The identifier is declared and passed last, after all the URL and text fields.
     */
    @a_2
    @c_2("service_id")
    private String service_id;

    /**
     * The six String parameters go in the order name, icon URL, image URL, description, service
     * URL, id. The three URLs are easy to swap, and the compiler will not catch it. No value is
     * checked for null or empty.
     */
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
