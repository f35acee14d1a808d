/*
 * Maps one item category from JSON: its name, its numeric id and the goodies in it as
 * ProductListDatum entries.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllGoody {

    @SerializedName("category_name")
    @Expose
    public String categoryName;
    @SerializedName("goodies")
    @Expose
    public List<ProductListDatum> goodies = null;
    /**
     * This is a primitive int, so a missing "item_category_id" reads as 0 rather than null and
     * cannot be told apart from a real id of 0.
     */
    @SerializedName("item_category_id")
    @Expose
    public int itemCategoryId;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<ProductListDatum> getGoodies() {
        return goodies;
    }

    public void setGoodies(List<ProductListDatum> goodies) {
        this.goodies = goodies;
    }

    public int getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(int itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

}
