package com.dortarel.foodybuddy.retrofit.pojo;

public class GetMealRequestUserListRequestObject {

    public String token;

    public String meal_type;

    public String dish_id;

    public String hub_id;


    /**
     * The parameter order (token, dish_id, hub_id, meal_type) differs from the field order. All
     * four are Strings, so swapped arguments still compile. The snake_case field names become the
     * JSON keys.
     */
    public GetMealRequestUserListRequestObject(String token, String dish_id, String hub_id, String meal_type) {

        this.token = token;
        this.meal_type = meal_type;
        this.dish_id = dish_id;
        this.hub_id = hub_id;
    }


    /**
     * @return The token
     *
     */
    public String getToken() {
        return token;
    }

    /**
     *
     * @param token
     * The token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @return
     * The meal_type
     */
    public String getMeal_type() {
        return meal_type;
    }

    /**
     *
     * @param meal_type
     * The meal_type
     */
    public void setMeal_type(String meal_type) {
        this.meal_type = meal_type;
    }

    /**
     * @return
     * The dish_id
     */
    public String getDish_id() {
        return dish_id;
    }

    /**
     *
     * @param dish_id
     * The dish_id
     */
    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }


    /**
     * @return
     * The hub_id
     */
    public String getHub_id() {
        return hub_id;
    }

    /**
     *
     * @param hub_id
     * The hub_id
     */
    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }


}
