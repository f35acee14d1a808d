/*
 * Models a menu card as Gson reads it from JSON and as Android passes it between components as a
 * Parcelable. Most fields map to JSON keys through SerializedName, but themeUrl carries neither
 * annotation, so whether it appears depends on the Gson instance in use; the plain Gson in
 * toString includes it under its field name. The Parcel constructor and writeToParcel handle all
 * seventeen fields in one fixed order, which differs from the declaration order, so a field added
 * to one must be added at the same position in the other. The nested theme and the item list are
 * written with their own Parcelable code.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.services.FreeToolsGetMenuCardTheme;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FreeToolsMenuCard implements Parcelable {
    @SerializedName("isDeleted")
    @Expose
    public Boolean isDeleted;
    /**
     * Starts as false, so a card with no isText key keeps false, while an explicit JSON null or a
     * parcelled null still replaces it.
     */
    @SerializedName("isText")
    @Expose
    public Boolean isText = false;
    /**
     * The Java name menuCardItems differs from the JSON key menuItems; the parcel code rebuilds
     * the elements through FreeToolsPostMenuItemRequestData.CREATOR.
     */
    @SerializedName("menuItems")
    @Expose
    public ArrayList<FreeToolsPostMenuItemRequestData> menuCardItems = null;
    @SerializedName("orderEndTime")
    @Expose
    public String orderEndTime;
    /**
     * Carries no SerializedName or Expose annotation, and it is the last value in the parcel
     * layout.
     */
    public String themeUrl = null;
    @SerializedName("deliveryStartTime")
    @Expose
    public String deliveryStartTime;
    @SerializedName("deliveryEndTime")
    @Expose
    public String deliveryEndTime;
    /**
     * The JSON key id maps to this field.
     */
    @SerializedName("id")
    @Expose
    public Integer menuCardId;
    /**
     * Must stay a Parcelable type because writeToParcel stores it with writeParcelable.
     */
    @SerializedName("menuCardTheme")
    @Expose
    public FreeToolsGetMenuCardTheme menuCardTheme;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("userId")
    @Expose
    public Integer userId;
    @SerializedName("deliveryType")
    @Expose
    public String deliveryType;
    @SerializedName("menuCardThemeId")
    @Expose
    public Integer menuCardThemeId;
    @SerializedName("doorNo")
    @Expose
    public String doorNo;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("quickOrderLink")
    @Expose
    public String quickOrderLink;

    /**
     * Gson uses this no-arg constructor when it is present, which is what lets the isText default
     * of false take effect.
     */
    public FreeToolsMenuCard() {
    }

    /**
     * Reads the seventeen values in exactly the order writeToParcel writes them; the boxed Integer
     * and Boolean fields use readValue, so nulls survive the round trip.
     */
    public FreeToolsMenuCard(Parcel in) {
        orderEndTime = in.readString();
        deliveryStartTime = in.readString();
        deliveryEndTime = in.readString();
        menuCardId = (Integer) in.readValue(Integer.class.getClassLoader());
        // The theme class loader lets readParcelable find the CREATOR of the nested theme type.
        menuCardTheme = in.readParcelable(FreeToolsGetMenuCardTheme.class.getClassLoader());
        name = in.readString();
        description = in.readString();
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        deliveryType = in.readString();
        menuCardThemeId = (Integer) in.readValue(Integer.class.getClassLoader());
        doorNo = in.readString();
        locality = in.readString();
        quickOrderLink = in.readString();
        isDeleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isText = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Depends on FreeToolsPostMenuItemRequestData keeping a Parcelable implementation whose
        // CREATOR matches what writeTypedList wrote for each element.
        menuCardItems = in.createTypedArrayList(FreeToolsPostMenuItemRequestData.CREATOR);
        themeUrl = in.readString();
    }

    /**
     * The Parcel framework looks up this CREATOR by name; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<FreeToolsMenuCard> CREATOR = new Creator<FreeToolsMenuCard>() {
        @Override
        public FreeToolsMenuCard createFromParcel(Parcel in) {
            return new FreeToolsMenuCard(in);
        }

        @Override
        public FreeToolsMenuCard[] newArray(int size) {
            return new FreeToolsMenuCard[size];
        }
    };

    public Boolean getDeleted() {
        return isDeleted;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDescription() {
        return description;
    }

    public String getDoorNo() {
        return doorNo;
    }

    public String getLocality() {
        return locality;
    }

    public Integer getMenuCardId() {
        return menuCardId;
    }

    public ArrayList<FreeToolsPostMenuItemRequestData> getMenuCardItems() {
        return menuCardItems;
    }

    public FreeToolsGetMenuCardTheme getMenuCardTheme() {
        return menuCardTheme;
    }

    public Integer getMenuCardThemeId() {
        return menuCardThemeId;
    }

    public String getName() {
        return name;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public String getQuickOrderLink() {
        return quickOrderLink;
    }

    /**
     * Returns isText as stored, which can be null after an explicit JSON null or after
     * unparcelling a null.
     */
    public Boolean getText() {
        return isText;
    }

    public String getThemeUrl() {
        return themeUrl;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setDeleted(Boolean deleted) {
        this.isDeleted = deleted;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public void setDeliveryStartTime(String deliveryStartTime) {
        this.deliveryStartTime = deliveryStartTime;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoorNo(String doorNo) {
        this.doorNo = doorNo;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setMenuCardId(Integer menuCardId) {
        this.menuCardId = menuCardId;
    }

    public void setMenuCardItems(ArrayList<FreeToolsPostMenuItemRequestData> menuCardItems) {
        this.menuCardItems = menuCardItems;
    }

    public void setMenuCardTheme(FreeToolsGetMenuCardTheme menuCardTheme) {
        this.menuCardTheme = menuCardTheme;
    }

    public void setMenuCardThemeId(Integer menuCardThemeId) {
        this.menuCardThemeId = menuCardThemeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public void setQuickOrderLink(String quickOrderLink) {
        this.quickOrderLink = quickOrderLink;
    }

    public void setText(Boolean text) {
        isText = text;
    }

    public void setThemeUrl(String themeUrl) {
        this.themeUrl = themeUrl;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Builds a fresh default Gson on each call and serializes the whole card, including themeUrl,
     * the nested theme and every item, so the cost grows with the number of items.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with the Parcel constructor: the three time strings,
     * menuCardId, menuCardTheme, name, description, userId, deliveryType, menuCardThemeId, doorNo,
     * locality, quickOrderLink, isDeleted, isText, menuCardItems, themeUrl.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderEndTime);
        dest.writeString(deliveryStartTime);
        dest.writeString(deliveryEndTime);
        dest.writeValue(menuCardId);
        // writeParcelable records the nested object's class name before its contents, which is
        // what readParcelable uses on the other side.
        dest.writeParcelable(menuCardTheme, flags);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeValue(userId);
        dest.writeString(deliveryType);
        dest.writeValue(menuCardThemeId);
        dest.writeString(doorNo);
        dest.writeString(locality);
        dest.writeString(quickOrderLink);
        dest.writeValue(isDeleted);
        dest.writeValue(isText);
        // writeTypedList writes a count and then each element; a null list is written as a marker
        // that createTypedArrayList turns back into null.
        dest.writeTypedList(menuCardItems);
        dest.writeString(themeUrl);
    }
}
