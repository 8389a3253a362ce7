/*
 * Groups promo codes by category: a category id and name plus a list of PromoCodeData items, read
 * from category_id, category_name and promocode_data.
 */
package com.garbetix.api.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllPromocode {

    @Expose
    @SerializedName("category_id")
    private String categoryId;

    @Expose
    @SerializedName("category_name")
    private String categoryName;

    /**
     * Null when promocode_data is absent from the JSON. The constructor stores the given list
     * reference directly, so later changes the caller makes to that list show up through
     * getPromocodeData.
     */
    @Expose
    @SerializedName("promocode_data")
    private List<PromoCodeData> promocodeData = null;

    public AllPromocode(String categoryId, String categoryName, List<PromoCodeData> promocodeData) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.promocodeData = promocodeData;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<PromoCodeData> getPromocodeData() {
        return promocodeData;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setPromocodeData(List<PromoCodeData> promocodeData) {
        this.promocodeData = promocodeData;
    }
}
