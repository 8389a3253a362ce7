/*
 * Describes one service entry decoded from JSON: twelve String fields bound to snake_case keys,
 * each with a getter and setter and no other behaviour. Field names are mixed, camelCase for some
 * and snake_case for others, and the accessors follow them, so a caller writes getServiceName but
 * getRecharge_status. The wire format depends only on the @SerializedName values, so Java fields
 * can be renamed without changing decoding.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceDatum {

    /**
     * The icon, image and service URL fields are plain text. Nothing here checks that they are
     * valid URLs, and a missing key leaves null, so code that loads them must handle both cases.
     */
    @Expose
    @SerializedName("icon_url")
    private String iconUrl;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("mobile_number")
    private String mobile_number;
    /**
     * The status and type fields are free text with no allowed set enforced here. Callers
     * comparing them must match the server's exact spelling.
     */
    @Expose
    @SerializedName("payment_page_status")
    private String payment_page_status;
    @Expose
    @SerializedName("recharge_status")
    private String recharge_status;
    @Expose
    @SerializedName("recharge_type")
    private String recharge_type;
    @Expose
    @SerializedName("service_cat_id")
    private String serviceCatId;
    @Expose
    @SerializedName("service_cat_name")
    private String serviceCatName;
    @Expose
    @SerializedName("service_desc")
    private String serviceDesc;
    /**
     * The ids are Strings, so an id sent as the JSON number 7 is stored as "7" and must be
     * compared as text.
     */
    @Expose
    @SerializedName("service_id")
    private String serviceId;
    @Expose
    @SerializedName("service_name")
    private String serviceName;
    @Expose
    @SerializedName("service_url")
    private String serviceUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getPayment_page_status() {
        return payment_page_status;
    }

    public void setPayment_page_status(String payment_page_status) {
        this.payment_page_status = payment_page_status;
    }

    public String getRecharge_status() {
        return recharge_status;
    }

    public void setRecharge_status(String recharge_status) {
        this.recharge_status = recharge_status;
    }

    public String getRecharge_type() {
        return recharge_type;
    }

    public void setRecharge_type(String recharge_type) {
        this.recharge_type = recharge_type;
    }

    public String getServiceCatId() {
        return serviceCatId;
    }

    public void setServiceCatId(String serviceCatId) {
        this.serviceCatId = serviceCatId;
    }

    public String getServiceCatName() {
        return serviceCatName;
    }

    public void setServiceCatName(String serviceCatName) {
        this.serviceCatName = serviceCatName;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }


}
