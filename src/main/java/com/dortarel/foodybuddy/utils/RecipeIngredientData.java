/*
 * Wraps one ingredient name string, null until setIngredientName or the public field assigns it.
 */
package com.dortarel.foodybuddy.utils;

public class RecipeIngredientData {
    public String ingredientName;

    public String getIngredientName() {
        return ingredientName;
    }

    public void setIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
    }
}
