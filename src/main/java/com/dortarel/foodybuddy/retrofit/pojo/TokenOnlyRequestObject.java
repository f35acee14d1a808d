/*
 * Builds a request body that holds a token and, depending on which of the four constructors is
 * used, a foody id, a dish and hub id, or a filter flag; every constructor takes a token. Any
 * other field is filled through its setter and stays null until then. The class has no Gson
 * annotations, so field names such as foody_id and is_veg_only are the only names a reflective
 * serializer has to work with.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class TokenOnlyRequestObject {
    public String token;
    public String foody_id;
    public String dish_id;
    /**
     * Boxed Booleans, so each is null until set. Only the (token, Boolean) constructor sets
     * filter, while is_buddy and is_veg_only are set only through their setters.
     */
    public Boolean filter, is_buddy, is_veg_only;
    /**
     * Plain strings. Of these, only hub_id is set by a constructor, the three-argument one;
     * app_version and time_stamp are taken as given text.
     */
    public String hub_id,user_id,user_name,hub_name,app_version,time_stamp;

    public String getHub_name() {
        return hub_name;
    }

    public void setHub_name(String hub_name) {
        this.hub_name = hub_name;
    }

    public Boolean getIs_buddy() {
        return is_buddy;
    }

    public void setIs_buddy(Boolean is_buddy) {
        this.is_buddy = is_buddy;
    }

    public Boolean getIs_veg_only() {
        return is_veg_only;
    }

    public void setIs_veg_only(Boolean is_veg_only) {
        this.is_veg_only = is_veg_only;
    }

    public String getDish_id() {
        return dish_id;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public Boolean getFilter() {
        return filter;
    }

    public void setFilter(Boolean filter) {
        this.filter = filter;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    /**
     * Overload with a Boolean second argument. Passing a bare null as the second argument is
     * ambiguous with the (String, String) constructor and fails to compile.
     */
    public TokenOnlyRequestObject(String token, Boolean filter) {
        this.token = token;
        this.filter = filter;
    }

    public String getFoody_id() {
        return foody_id;
    }

    public void setFoody_id(String foody_id) {
        this.foody_id = foody_id;
    }

    /**
     * Sets only token and foody_id; every other field stays null.
     */
    public TokenOnlyRequestObject(String token, String foody_id) {
        this.token = token;
        this.foody_id = foody_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public TokenOnlyRequestObject(String token) {
        this.token = token;
    }

    /**
     * Parameter order is token, dish id, hub id. Because all three are Strings, swapped arguments
     * compile but carry the wrong ids.
     */
    public TokenOnlyRequestObject(String token, String dish_id, String hub_id) {
        this.token = token;
        this.dish_id = dish_id;
        this.hub_id = hub_id;
    }
}
