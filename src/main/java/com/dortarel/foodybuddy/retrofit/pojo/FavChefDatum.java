/*
 * Describes one chef entry from JSON: buddy id, following flag, last-active text, name, follower
 * and serving counts, and two profile image strings, each with a getter and setter.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavChefDatum {

/**
 * The Integer fields are boxed, so each is null rather than 0 when its key is missing, and
 * unboxing one directly would throw a NullPointerException.
 */
@SerializedName("buddy_id")
@Expose
public Integer buddyId;
/**
 * Held as an Integer rather than a Boolean because the JSON must send a number for this flag.
 */
@SerializedName("is_following")
@Expose
public Integer isFollowing;
@SerializedName("last_active")
@Expose
public String lastActive;
@SerializedName("name")
@Expose
public String name;
@SerializedName("total_followers")
@Expose
public Integer totalFollowers;
/**
 * Kept as a string even though total_followers is numeric, so the two counts need different
 * handling.
 */
@SerializedName("total_servings")
@Expose
public String totalServings;
@SerializedName("user_profile")
@Expose
public String userProfile;
@SerializedName("user_profile_thumb")
@Expose
public String userProfileThumb;

public Integer getBuddyId() {
return buddyId;
}

public Integer getIsFollowing() {
return isFollowing;
}

public String getLastActive() {
return lastActive;
}

public String getName() {
return name;
}

public Integer getTotalFollowers() {
return totalFollowers;
}

public String getTotalServings() {
return totalServings;
}

public String getUserProfile() {
return userProfile;
}

public String getUserProfileThumb() {
return userProfileThumb;
}

public void setBuddyId(Integer buddyId) {
this.buddyId = buddyId;
}

public void setIsFollowing(Integer isFollowing) {
this.isFollowing = isFollowing;
}

public void setLastActive(String lastActive) {
this.lastActive = lastActive;
}

public void setName(String name) {
this.name = name;
}

public void setTotalFollowers(Integer totalFollowers) {
this.totalFollowers = totalFollowers;
}

public void setTotalServings(String totalServings) {
this.totalServings = totalServings;
}

public void setUserProfile(String userProfile) {
this.userProfile = userProfile;
}

public void setUserProfileThumb(String userProfileThumb) {
this.userProfileThumb = userProfileThumb;
}

}
