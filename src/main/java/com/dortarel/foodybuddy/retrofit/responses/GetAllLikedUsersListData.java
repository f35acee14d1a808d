/*
 * Holds the list of users who liked a recipe, read by Gson from the "user_list" key; the list is
 * null when that key is absent.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAllLikedUsersListData {

    @SerializedName("user_list")
    @Expose
    public ArrayList<RecipeLikedUsers> user_list;

    public ArrayList<RecipeLikedUsers> getUser_list() {
        return user_list;
    }

    public void setUser_list(ArrayList<RecipeLikedUsers> recipeLikedUsersList) {
        this.user_list = recipeLikedUsersList;
    }
}
