/*
 * Carries one save-preferences payload: a token, two free-text "others" entries and three string
 * lists, all public and mutable with plain getters and setters. The six-argument constructor fills
 * every field. The three-argument one sets only the token, regular_look_outs and
 * additional_preferences, so cuisine_ids and both text fields stay null. No field has a
 * serialization annotation, so a reflection-based serializer such as Gson would use the snake_case
 * field names as keys, and with Gson's default settings it would leave the null fields out.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.util.ArrayList;

public class SaveFoodyPreferencesData {

    public String token;

    public String regular_look_out_others_text;

    public String additional_preferences_others_text;

    public ArrayList<String> cuisine_ids;

    public ArrayList<String> regular_look_outs;

    public ArrayList<String> additional_preferences;

    public ArrayList<String> getAdditional_preferences() {
        return additional_preferences;
    }

    public String getAdditional_preferences_others_text() {
        return additional_preferences_others_text;
    }

    public ArrayList<String> getCuisine_ids() {
        return cuisine_ids;
    }

    public String getRegular_look_out_others_text() {
        return regular_look_out_others_text;
    }

    public ArrayList<String> getRegular_look_outs() {
        return regular_look_outs;
    }

    public String getToken() {
        return token;
    }

    /**
     * Setters and constructors keep the caller's list itself, not a copy, so later changes to that
     * list show up in this payload.
     */
    public void setAdditional_preferences(ArrayList<String> additional_preferences) {
        this.additional_preferences = additional_preferences;
    }

    public void setAdditional_preferences_others_text(String additional_preferences_others_text) {
        this.additional_preferences_others_text = additional_preferences_others_text;
    }

    public void setCuisine_ids(ArrayList<String> cuisine_ids) {
        this.cuisine_ids = cuisine_ids;
    }

    public void setRegular_look_out_others_text(String regular_look_out_others_text) {
        this.regular_look_out_others_text = regular_look_out_others_text;
    }

    public void setRegular_look_outs(ArrayList<String> regular_look_outs) {
        this.regular_look_outs = regular_look_outs;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Argument order is token, the two texts, then cuisine ids, look-outs and additional
     * preferences. Every argument is a String or a list of strings, so swapping two of the same
     * type still compiles.
     */
    public SaveFoodyPreferencesData(String token, String regular_look_out_others_text, String additional_preferences_others_text, ArrayList<String> cuisine_ids, ArrayList<String> regular_look_outs, ArrayList<String> additional_preferences) {
        this.token = token;
        this.regular_look_out_others_text = regular_look_out_others_text;
        this.additional_preferences_others_text = additional_preferences_others_text;
        this.cuisine_ids = cuisine_ids;
        this.regular_look_outs = regular_look_outs;
        this.additional_preferences = additional_preferences;
    }

    public SaveFoodyPreferencesData(String token, ArrayList<String> regular_look_outs, ArrayList<String> additional_preferences) {
        this.token = token;
        this.regular_look_outs = regular_look_outs;
        this.additional_preferences = additional_preferences;
    }
}
