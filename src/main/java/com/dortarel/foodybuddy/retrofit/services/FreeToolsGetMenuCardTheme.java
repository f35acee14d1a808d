/*
 * Models one menu-card theme, both as Gson reads it from JSON and as it is passed between Android
 * components in a Parcel. Gson fills the annotated fields through the public no-arg constructor,
 * so isPurchased and isAdded keep their false defaults when the JSON omits them. writeToParcel and
 * the Parcel constructor copy all fourteen fields in one fixed order. CREATOR rebuilds instances
 * both for a single Parcel read and for the list read in FreeToolsGetMenuCardThemeData.
 */
package com.dortarel.foodybuddy.retrofit.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsGetMenuCardTheme implements Parcelable
{

    /**
     * The JSON key id is stored under menuCardThemeId.
     */
    @SerializedName("id")
    @Expose
    public Integer menuCardThemeId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;

    /**
     * Wraps the isPurchased field declared below. The Boolean can still be null if the JSON sends
     * an explicit null.
     */
    public Boolean getPurchased() {
        return isPurchased;
    }

    public void setPurchased(Boolean purchased) {
        isPurchased = purchased;
    }

    /**
     * Starts false, so a reply without isPurchased reads as not purchased. This holds only because
     * Gson builds the object through the no-arg constructor, which runs this initializer.
     */
    @SerializedName("isPurchased")
    @Expose
    public Boolean isPurchased = false;
    @SerializedName("infoIcon")
    @Expose
    public String infoIcon;
    @SerializedName("deliveryTypeIcon")
    @Expose
    public String deliveryTypeIcon;
    /**
     * A boxed Float, so a missing price stays null instead of becoming 0.
     */
    @SerializedName("price")
    @Expose
    public Float price;
    @SerializedName("discount")
    @Expose
    public Integer discount;
    @SerializedName("androidProductId")
    @Expose
    public String androidProductId;
    @SerializedName("iosProductId")
    @Expose
    public String iosProductId;
    @SerializedName("fontColor")
    @Expose
    public String fontColor;
    @SerializedName("fontLightColor")
    @Expose
    public String fontLightColor;

    /**
     * Defaults to false for the same reason as isPurchased.
     */
    @SerializedName("isAdded")
    @Expose
    public Boolean isAdded=false;


    public String label=null;

    /**
     * Gson uses this constructor, which is what makes the field initializers above run. The Parcel
     * constructor is a separate path.
     */
    public FreeToolsGetMenuCardTheme() {}

    public Boolean getAdded() {
        return isAdded;
    }

    public void setAdded(Boolean added) {
        isAdded = added;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Rebuilds an instance through the Parcel constructor. newArray only allocates the array and
     * leaves every slot null.
     */
    public static final Creator<FreeToolsGetMenuCardTheme> CREATOR = new Creator<FreeToolsGetMenuCardTheme>() {
        @Override
        public FreeToolsGetMenuCardTheme createFromParcel(Parcel in) {
            return new FreeToolsGetMenuCardTheme(in);
        }

        @Override
        public FreeToolsGetMenuCardTheme[] newArray(int size) {
            return new FreeToolsGetMenuCardTheme[size];
        }
    };

    public Integer getMenuCardThemeId() {
        return menuCardThemeId;
    }

    public void setMenuCardThemeId(Integer menuCardThemeId) {
        this.menuCardThemeId = menuCardThemeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInfoIcon() {
        return infoIcon;
    }

    public void setInfoIcon(String infoIcon) {
        this.infoIcon = infoIcon;
    }

    public String getDeliveryTypeIcon() {
        return deliveryTypeIcon;
    }

    public void setDeliveryTypeIcon(String deliveryTypeIcon) {
        this.deliveryTypeIcon = deliveryTypeIcon;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getAndroidProductId() {
        return androidProductId;
    }

    public void setAndroidProductId(String androidProductId) {
        this.androidProductId = androidProductId;
    }

    public String getIosProductId() {
        return iosProductId;
    }

    public void setIosProductId(String iosProductId) {
        this.iosProductId = iosProductId;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getFontLightColor() {
        return fontLightColor;
    }

    public void setFontLightColor(String fontLightColor) {
        this.fontLightColor = fontLightColor;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Boxed numbers and Booleans go through writeValue, which also records null, and strings go
     * through writeString. The order must match the reads in the Parcel constructor: a field
     * written between price and discount has to be read between them too, or every later read
     * lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(menuCardThemeId);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(infoIcon);
        dest.writeString(deliveryTypeIcon);
        dest.writeValue(price);
        dest.writeValue(discount);
        dest.writeString(androidProductId);
        dest.writeString(iosProductId);
        dest.writeString(fontColor);
        dest.writeString(fontLightColor);
        dest.writeValue(isPurchased);
        dest.writeValue(isAdded);
        dest.writeString(label);
    }

    /**
     * Reads in write order, which is not declaration order; isPurchased, declared fourth, is read
     * twelfth. readValue returns the boxed type that was written, including null, so the casts
     * hold only while writes and reads stay paired.
     */
    public FreeToolsGetMenuCardTheme(Parcel in) {
        menuCardThemeId = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        imageUrl = in.readString();
        infoIcon = in.readString();
        deliveryTypeIcon = in.readString();
        price = (Float) in.readValue(Float.class.getClassLoader());
        discount = (Integer) in.readValue(Integer.class.getClassLoader());
        androidProductId = in.readString();
        iosProductId = in.readString();
        fontColor = in.readString();
        fontLightColor = in.readString();
        isPurchased= (Boolean) in.readValue(Boolean.class.getClassLoader());
        isAdded= (Boolean) in.readValue(Boolean.class.getClassLoader());
        label= in.readString();
    }
}
