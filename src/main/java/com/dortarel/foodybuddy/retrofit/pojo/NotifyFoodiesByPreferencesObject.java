/*
 * Bundles the seven strings sent to notify users about a dish, set in one step through the
 * constructor; the fields carry no Gson annotations, so if Gson serializes it the JSON keys are
 * the field names as written.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class NotifyFoodiesByPreferencesObject {

    public String token;
    public String dish_id;
    public String hub_id;
    public String meal_type;
    public String dish_name;
    public String date;

    public String getBuddy_name() {
        return buddy_name;
    }

    public String getDate() {
        return date;
    }

    public String getDish_id() {
        return dish_id;
    }

    public String getDish_name() {
        return dish_name;
    }

    public String getHub_id() {
        return hub_id;
    }

    public String getMeal_type() {
        return meal_type;
    }

    public String getToken() {
        return token;
    }

    public void setBuddy_name(String buddy_name) {
        this.buddy_name = buddy_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public void setMeal_type(String meal_type) {
        this.meal_type = meal_type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Declared below the accessors but is an ordinary field like the others and is set by the
     * constructor.
     */
    public String buddy_name;

    /**
     * All parameters are Strings, so swapped arguments still compile; pass them in the order
     * token, dish id, hub id, meal type, dish name, date, buddy name.
     */
    public NotifyFoodiesByPreferencesObject(String token, String dish_id, String hub_id, String meal_type,String dish_name,String date,String buddy_name) {
        this.token = token;
        this.dish_id = dish_id;
        this.hub_id = hub_id;
        this.meal_type = meal_type;
        this.dish_name = dish_name;
        this.date = date;
        this.buddy_name = buddy_name;
    }
}
