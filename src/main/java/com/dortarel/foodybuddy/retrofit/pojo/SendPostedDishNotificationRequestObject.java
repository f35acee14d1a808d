/*
 * Carries the data for a posted-dish notification request: a token, a list of user ids or of user
 * records, and the dish's id, name, image URL, hub, date and buddy name. One constructor takes the
 * user id list and another omits it. The object can be parcelled between Android components, but
 * only user_ids goes through the parcel, so users is null on a copy rebuilt from a Parcel.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SendPostedDishNotificationRequestObject implements Parcelable {
    public String token;
    /**
     * User id list. It is the only list field that is written to and read from the parcel.
     */
    public ArrayList<String> user_ids;
    public String dish_id;
    public String dish_name;
    public String image_url;
    public String hub_id;
    public String date;
    public String buddy_name;
    /**
     * Not parcelled. It is set only through setUsers, so it is null after each constructor and
     * after unparcelling unless setUsers is called.
     */
    public ArrayList<UsersData> users;

    /**
     * Leaves both user_ids and users null. Callers supply a list through the setters.
     */
    public SendPostedDishNotificationRequestObject(String token, String dish_id, String dish_name, String image_url, String hub_id, String date, String buddy_name) {
        this.token = token;
        this.users = users;
        this.dish_id = dish_id;
        this.dish_name = dish_name;
        this.image_url = image_url;
        this.hub_id = hub_id;
        this.date = date;
        this.buddy_name = buddy_name;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. The users field is not
     * restored.
     */
    public SendPostedDishNotificationRequestObject(Parcel in) {
        token = in.readString();
        user_ids = in.createStringArrayList();
        dish_id = in.readString();
        dish_name = in.readString();
        image_url = in.readString();
        hub_id = in.readString();
        date = in.readString();
        buddy_name = in.readString();
    }

    public static final Creator<SendPostedDishNotificationRequestObject> CREATOR = new Creator<SendPostedDishNotificationRequestObject>() {
        @Override
        public SendPostedDishNotificationRequestObject createFromParcel(Parcel in) {
            return new SendPostedDishNotificationRequestObject(in);
        }

        @Override
        public SendPostedDishNotificationRequestObject[] newArray(int size) {
            return new SendPostedDishNotificationRequestObject[size];
        }
    };

    public String getBuddy_name() {
        return buddy_name;
    }

    public void setBuddy_name(String buddy_name) {
        this.buddy_name = buddy_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDish_id() {
        return dish_id;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ArrayList<String> getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(ArrayList<String> user_ids) {
        this.user_ids = user_ids;
    }

    public ArrayList<UsersData> getUsers() {
        return this.users;
    }

    public void setUsers(ArrayList<UsersData> users) {
        this.users = users;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor, so a new field has to be added at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeStringList(user_ids);
        dest.writeString(dish_id);
        dest.writeString(dish_name);
        dest.writeString(image_url);
        dest.writeString(hub_id);
        dest.writeString(date);
        dest.writeString(buddy_name);
    }

    /**
     * Sets every field except users.
     */
    public SendPostedDishNotificationRequestObject(String token, ArrayList<String> user_ids, String dish_id, String dish_name, String image_url, String hub_id, String date, String buddy_name) {
        this.token = token;
        this.user_ids = user_ids;
        this.dish_id = dish_id;
        this.dish_name = dish_name;
        this.image_url = image_url;
        this.hub_id = hub_id;
        this.date = date;
        this.buddy_name = buddy_name;
    }
}
