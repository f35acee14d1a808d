/*
 * Gson target pairing a list of recipe summaries with a date string.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RecipeListData {
    /**
     * The JSON key articles differs from the field name; the field can be renamed freely, but the
     * key string must match the server.
     */
    @SerializedName("articles")
    @Expose
    public ArrayList<RecipeListItem> recipeListItems = null;
    @SerializedName("date")
    @Expose
    public String date;

    public String getDate() {
        return date;
    }

    public ArrayList<RecipeListItem> getRecipeListItems() {
        return recipeListItems;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRecipeListItems(ArrayList<RecipeListItem> recipeListItems) {
        this.recipeListItems = recipeListItems;
    }
}
