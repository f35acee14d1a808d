/*
 * Holds the token and article id sent to fetch one recipe, and lets the pair pass between Android
 * components as a Parcelable: writeToParcel flattens both strings, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request object used to get a recipe
 */

public class GetRecipeRequestObject implements Parcelable {

    public String getArticle_id() {
        return article_id;
    }

    public String getToken() {
        return token;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public GetRecipeRequestObject(String token, String article_id)
    {
        this.token=token;
        this.article_id=article_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, token then article_id, must match the read order in the Parcel
        // constructor, or the two values come back swapped.
        dest.writeString(this.token);
        dest.writeString(this.article_id);
    }

    public GetRecipeRequestObject(Parcel in)
    {
        token= in.readString();
        article_id=in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the object writes no file descriptors into the Parcel.
        return 0;
    }

    public static final Creator<GetRecipeRequestObject> CREATOR = new Creator<GetRecipeRequestObject>() {
        @Override
        public GetRecipeRequestObject createFromParcel(Parcel in) {
            return new GetRecipeRequestObject(in);
        }

        @Override
        public GetRecipeRequestObject[] newArray(int size) {
            return new GetRecipeRequestObject[size];
        }
    };

    public String token;
    public String article_id;

}
