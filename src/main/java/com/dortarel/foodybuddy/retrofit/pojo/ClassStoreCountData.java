/*
 * Holds two counts, cooking_classes and curated_products, which Gson decodes inside
 * ClassStoreCountResponse's data object. Each is a boxed Integer that stays null when its key is
 * missing, so unboxing needs a null check first.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassStoreCountData {


    @SerializedName("cooking_classes")
    @Expose
    public Integer cookingClasses;
    @SerializedName("curated_products")
    @Expose
    public Integer curatedProducts;

    public Integer getCookingClasses() {
        return cookingClasses;
    }

    public Integer getCuratedProducts() {
        return curatedProducts;
    }

    public void setCookingClasses(Integer cookingClasses) {
        this.cookingClasses = cookingClasses;
    }

    public void setCuratedProducts(Integer curatedProducts) {
        this.curatedProducts = curatedProducts;
    }

}
