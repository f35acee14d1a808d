/*
 * Packs app feedback for sending: a token, a buddy flag, and then either a list of feedback
 * strings plus free text or a single selected option, depending on which constructor is used. As a
 * Parcelable, writeToParcel and the parcel constructor handle all five fields in one fixed order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UpdateUserAppFeedbackObject implements Parcelable {

    public String token;
    public ArrayList<String> feedback_arr;
    public String feedback;
    public Boolean is_buddy;
    public String option_selected;

    /**
     * The feedback-list constructor; option_selected is left null.
     */
    public UpdateUserAppFeedbackObject(String token, ArrayList<String> feedback_arr, String feedback, Boolean is_buddy) {
        this.token = token;
        this.feedback_arr = feedback_arr;
        this.feedback = feedback;
        this.is_buddy = is_buddy;
    }


    /**
     * An alias for getFeedback. Both getters read the same field, and setDescription and
     * setFeedback both write it.
     */
    public String getDescription() {
        return feedback;
    }

    public String getFeedback() {
        return feedback;
    }

    public ArrayList<String> getFeedback_arr() {
        return feedback_arr;
    }

    public Boolean getIs_buddy() {
        return is_buddy;
    }

    public String getOption_selected() {
        return option_selected;
    }

    public String getToken() {
        return token;
    }

    public void setDescription(String feedback) {
        this.feedback = feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFeedback_arr(ArrayList<String> feedback_arr) {
        this.feedback_arr = feedback_arr;
    }

    public void setIs_buddy(Boolean is_buddy) {
        this.is_buddy = is_buddy;
    }

    public void setOption_selected(String option_selected) {
        this.option_selected = option_selected;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(token);
        // writeStringList pairs with createStringArrayList on the read side, and a null list comes
        // back as null.
        parcel.writeStringList(feedback_arr);
        parcel.writeString(feedback);
        // writeValue also records a null Boolean, not just true or false, and readValue in the
        // parcel constructor restores it.
        parcel.writeValue(is_buddy);
        parcel.writeString(option_selected);
    }

    public static final Creator<UpdateUserAppFeedbackObject> CREATOR = new Creator<UpdateUserAppFeedbackObject>() {
        @Override
        public UpdateUserAppFeedbackObject createFromParcel(Parcel in) {
            return new UpdateUserAppFeedbackObject(in);
        }

        @Override
        public UpdateUserAppFeedbackObject[] newArray(int size) {
            return new UpdateUserAppFeedbackObject[size];
        }
    };

    /**
     * The option constructor; feedback_arr and feedback are left null, and writeToParcel still
     * writes them as nulls.
     */
    public UpdateUserAppFeedbackObject(String token, Boolean is_buddy, String option_selected) {
        this.token = token;
        this.option_selected = option_selected;
        this.is_buddy = is_buddy;
    }

    /**
     * Reads in exactly the order writeToParcel writes: token, list, feedback, flag, option. Any
     * change to that order would shift every later field.
     */
    public UpdateUserAppFeedbackObject(Parcel in) {
        token = in.readString();
        feedback_arr = in.createStringArrayList();
        feedback = in.readString();
        is_buddy = (Boolean) in.readValue(Boolean.class.getClassLoader());
        option_selected = in.readString();
    }
}
