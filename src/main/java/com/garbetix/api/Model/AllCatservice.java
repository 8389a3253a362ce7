/*
 * Groups the services of one category: a category id and name plus a list of ServiceDatum items,
 * read from the JSON keys category_id, category_name and service_data.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllCatservice {

    @Expose
    @SerializedName("category_id")
    private String categoryId;

    @Expose
    @SerializedName("category_name")
    private String categoryName;

    /**
     * Null when the response omits service_data or the instance was built without a list. An empty
     * JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("service_data")
    private List<ServiceDatum> serviceData = null;

    public AllCatservice(String categoryId, String categoryName, List<ServiceDatum> serviceData) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.serviceData = serviceData;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ServiceDatum> getServiceData() {
        return serviceData;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setServiceData(List<ServiceDatum> serviceData) {
        this.serviceData = serviceData;
    }
}
