/*
 * Gson model of a dish category filter, holding an id and a category, that can be parcelled and is
 * compared by id alone, so list or set lookups treat two entries with the same id as one filter.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterDishType implements Parcelable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("category")
    @Expose
    public String category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public FilterDishType() {
    }

    protected FilterDishType(Parcel in) {
        id = in.readString();
        category = in.readString();
    }

    public static final Creator<FilterDishType> CREATOR = new Creator<FilterDishType>() {
        @Override
        public FilterDishType createFromParcel(Parcel in) {
            return new FilterDishType(in);
        }

        @Override
        public FilterDishType[] newArray(int size) {
            return new FilterDishType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(category);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when the other object is a FilterDishType with the same non-null id, and the
        // category is ignored. For example, id "5" equals id "5" whatever the category, while an
        // entry with a null id equals nothing, not even itself.
        return o instanceof FilterDishType && id != null && id.equals(((FilterDishType) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, and equal entries always share a non-null id, so they also share
        // a hash.
        return id == null ? 0 : id.hashCode();
    }
}
