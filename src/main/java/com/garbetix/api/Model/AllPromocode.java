package com.garbetix.api.Model;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

public class AllPromocode {

    @a_2
    @c_2("category_id")
    private String categoryId;

    @a_2
    @c_2("category_name")
    private String categoryName;

    /**
     * The only constructor overwrites this default with its argument. The list is null only when
     * null is passed or set.
     */
    @a_2
    @c_2("promocode_data")
    private List<PromoCodeData> promocodeData = null;

    /**
     * The first two parameters are both Strings, id then name, so swapping them compiles without
     * error.
     */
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
