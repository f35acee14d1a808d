/*
 * Holds one menu-card item: an id, a description, a name, a price and a veg flag. The constructor
 * sets only the id and description, so name, price and isVeg stay null until their setters run.
 * For Parcelable, the boxed price and isVeg go through writeValue, so their null state survives a
 * round trip.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeToolsPostMenuCardMenuCardItem implements Parcelable {

    /**
     * A String id, unlike the Integer ids used in the other request types here.
     */
    public String menuItemId;

    public String description;

    public String name;

    public Integer price;

    public Boolean isVeg;

    /**
     * There is no no-arg constructor, so this one and the Parcel constructor are the only ways to
     * create an item.
     */
    public FreeToolsPostMenuCardMenuCardItem(String menuItemId, String description) {
        this.menuItemId = menuItemId;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMenuItemId() {
        return menuItemId;
    }

    public void setMenuItemId(String menuItemId) {
        this.menuItemId = menuItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Boolean getVeg() {
        return isVeg;
    }

    public void setVeg(Boolean veg) {
        isVeg = veg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, description, name, price and isVeg in that order, which the Parcel constructor reads in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.menuItemId);
        dest.writeString(this.description);
        dest.writeString(this.name);
        // price may be unset when built with the two-argument constructor
        dest.writeValue(this.price);
        // isVeg is boxed, so writeValue tags it and a null flag reads back as null rather than
        // false.
        dest.writeValue(this.isVeg);
    }

    /**
     * Any new field must be added at the same position here and in writeToParcel.
     */
    public FreeToolsPostMenuCardMenuCardItem(Parcel in) {
        this.menuItemId = in.readString();
        this.description = in.readString();
        this.name = in.readString();
        // The casts match what writeValue stored: an Integer or null here, and a Boolean or null
        // on the next line.
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isVeg = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android finds this field by name to unparcel items, and newArray lets it allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<FreeToolsPostMenuCardMenuCardItem> CREATOR = new Parcelable.Creator<FreeToolsPostMenuCardMenuCardItem>() {
        @Override
        public FreeToolsPostMenuCardMenuCardItem createFromParcel(Parcel source) {
            return new FreeToolsPostMenuCardMenuCardItem(source);
        }

        @Override
        public FreeToolsPostMenuCardMenuCardItem[] newArray(int size) {
            return new FreeToolsPostMenuCardMenuCardItem[size];
        }
    };
}
