/*
 * Models one menu item. The fields with @SerializedName map to JSON keys such as name, price and
 * id, while isSelected and quantity have no annotations and hold per-item selection state. Both
 * kinds of field travel through writeToParcel and the Parcel constructor in one fixed order, so
 * those two methods must change together. Equality and hashing use only the id, which makes items
 * with the same id interchangeable in sets and maps and lets a list find an item by id alone.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsPostMenuItemRequestData implements Parcelable {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("price")
    @Expose
    public Float price;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("mealTypeId")
    @Expose
    public Integer mealTypeId;
    @SerializedName("isVeg")
    @Expose
    public Boolean isVeg;
    @SerializedName("isSaved")
    @Expose
    public Boolean isSaved;
    /**
     * The JSON key id lands in menuItemId, which is read and written through getId and setId.
     */
    @SerializedName("id")
    @Expose
    public Integer menuItemId;
    public Boolean isSelected;
    public Integer quantity;

    public Boolean getSaved() {
        return isSaved;
    }

    public Boolean getVeg() {
        return isVeg;
    }

    public Integer getMealTypeId() {
        return mealTypeId;
    }

    public String getDescription() {
        return description;
    }

    public Float getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    /**
     * Null means the flag was never set and is reported as not selected, so callers can test the
     * result without a null check.
     */
    public Boolean getSelected() {
        if(isSelected!=null) {
            return isSelected;
        }
        return false;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Reports 0 for a quantity that was never set, for example on an item just loaded from the
     * server before any setQuantity call.
     */
    public Integer getQuantity() {
        if(quantity!=null) {
            return quantity;
        }
        return 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMealTypeId(Integer mealTypeId) {
        this.mealTypeId = mealTypeId;
    }

    public void setSaved(Boolean saved) {
        isSaved = saved;
    }

    public void setVeg(Boolean veg) {
        isVeg = veg;
    }

    public Integer getId() {
        return menuItemId;
    }

    /**
     * With this form mealTypeId stays null, as do menuItemId, isSelected and quantity; the
     * six-argument form below sets mealTypeId.
     */
    public FreeToolsPostMenuItemRequestData(String name, Float price, String description, Boolean isVeg, Boolean isSaved) {
        this.name = name;
        this.price = price;
        this.description = description;
        this.mealTypeId = mealTypeId;
        this.isVeg = isVeg;
        this.isSaved = isSaved;
    }
    
    public FreeToolsPostMenuItemRequestData(String name, Float price, String description, Integer mealTypeId, Boolean isVeg, Boolean isSaved) {
        this.name = name;
        this.price = price;
        this.description = description;
        this.mealTypeId = mealTypeId;
        this.isVeg = isVeg;
        this.isSaved = isSaved;
    }

    public void setId(Integer menuItemId) {
        this.menuItemId = menuItemId;
    }

    /**
     * Builds an item known only by its id, name and description; price, mealTypeId and the flags
     * stay null.
     */
    public FreeToolsPostMenuItemRequestData(String name, String description, Integer id) {
        this.name = name;
        this.description = description;
        this.menuItemId = id;
    }

    /**
     * Equality is by server id alone, so two items with the same id are equal even if their names
     * or prices differ. An item whose id is null is equal only to itself.
     */
    @Override
    public boolean equals (Object other) {
        if (this == other)
            return true;
        if (other == null)
            return false;
        // Requires an exact class match, so an instance of a subclass is never equal to this one,
        // which keeps equals symmetric.
        if (FreeToolsPostMenuItemRequestData.class != other.getClass())
            return false;
        if(getId() != null) {
            final FreeToolsPostMenuItemRequestData otherClass = (FreeToolsPostMenuItemRequestData) other;
            // Integer.equals compares values; == would compare boxed references and could fail for
            // equal ids.
            if(otherClass.getId() != null && this.getId().equals(otherClass.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: items with the same id share a hash, and every null-id item hashes
        // to 0. For example, an item with id 42 hashes to 42.
        return getId() != null ? getId().hashCode() : 0;
    }

    //For Parceable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and writeValue both accept null; the order of these nine writes is the
        // contract that the Parcel constructor reads back.
        dest.writeString(name);
        dest.writeValue(price);
        dest.writeString(description);
        dest.writeValue(mealTypeId);
        dest.writeValue(isVeg);
        dest.writeValue(isSaved);
        dest.writeValue(menuItemId);
        dest.writeValue(isSelected);
        dest.writeValue(quantity);
    }

    public static final Parcelable.Creator<FreeToolsPostMenuItemRequestData> CREATOR = new Parcelable.Creator<FreeToolsPostMenuItemRequestData>() {
        @Override
        public FreeToolsPostMenuItemRequestData createFromParcel(Parcel in) {
            return new FreeToolsPostMenuItemRequestData(in);
        }

        @Override
        public FreeToolsPostMenuItemRequestData[] newArray(int size) {
            return new FreeToolsPostMenuItemRequestData[size];
        }
    };

    /**
     * Reads in the same order as writeToParcel; reordering either side shifts every later field
     * and breaks the casts.
     */
    public FreeToolsPostMenuItemRequestData(Parcel in) {
        name = in.readString();
        price = (Float) in.readValue(Float.class.getClassLoader());
        description = in.readString();
        mealTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        isVeg = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isSaved = (Boolean) in.readValue(Boolean.class.getClassLoader());
        menuItemId = (Integer) in.readValue(Integer.class.getClassLoader());
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
