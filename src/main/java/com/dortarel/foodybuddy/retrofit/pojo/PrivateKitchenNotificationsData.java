/*
 * Carries the identifiers behind a private-kitchen notification (kitchen, dish, hub, date, buddy
 * and seller) as Gson parses them, and moves them between Android components as a Parcelable. The
 * Integer ids go through writeValue and readValue, which keep null, and the String ids go through
 * writeString and readString. The Parcel constructor must read the six fields in exactly the order
 * writeToParcel writes them, so a new field has to be added at the same position in both.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenNotificationsData implements Parcelable
{

    @SerializedName("pk_id")
    @Expose
    public Integer pkId;
    /**
     * Kept as a String while the two kitchen ids are Integers; if the type changes, change the
     * Parcel calls for this field to match.
     */
    @SerializedName("dish_id")
    @Expose
    public String dish_id;

    @SerializedName("hub_id")
    @Expose
    public String hub_id;

    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("buddy_id")
    @Expose
    public String buddy_id;



    @SerializedName("pk_seller_id")
    @Expose
    public Integer pkSellerId;

    /**
     *
     * @return
     *     The buddy_id
     */
    public String getBuddy_id() {
        return buddy_id;
    }

    /**
     *
     * @param buddy_id
     *     The buddy_id
     */
    public void setBuddy_id(String buddy_id) {
        this.buddy_id = buddy_id;
    }

    /**
     *
     * @return
     *     The pkId
     */
    public Integer getPkId() {
        return pkId;
    }

    /**
     *
     * @param pkId
     *     The pk_id
     */
    public void setPkId(Integer pkId) {
        this.pkId = pkId;
    }

    /**
     *
     * @return
     *     The pkSellerId
     */
    public Integer getPkSellerId() {
        return pkSellerId;
    }

    /**
     *
     * @param pkSellerId
     *     The pk_seller_id
     */
    public void setPkSellerId(Integer pkSellerId) {
        this.pkSellerId = pkSellerId;
    }

    /**
     *
     * @return
     *     The dish_id
     */
    public String getDish_id() {
        return dish_id;
    }

    /**
     *
     * @param dish_id
     *     The dish_id
     */
    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    /**
     *
     * @return
     *     The hub_id
     */
    public String getHub_id() {
        return hub_id;
    }

    /**
     *
     * @param hub_id
     *     The hub_id
     */
    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    /**
     *
     * @return
     *     The date
     */
    public String getDate() {
        return date;
    }

    /**
     *
     * @param date
     *     The date
     */
    public void setDate(String date) {
        this.date = date;
    }


    /**
     * Android finds this field by name to rebuild instances; createFromParcel hands the Parcel to
     * the Parcel constructor.
     */
    public final static Creator<PrivateKitchenNotificationsData> CREATOR = new Creator<PrivateKitchenNotificationsData>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PrivateKitchenNotificationsData createFromParcel(Parcel in) {
            return new PrivateKitchenNotificationsData(in);
        }

        public PrivateKitchenNotificationsData[] newArray(int size) {
            return (new PrivateKitchenNotificationsData[size]);
        }

    }
            ;

    /**
     * Reads in the order pkId, dish_id, hub_id, date, buddy_id, pkSellerId, which mirrors
     * writeToParcel. Reading a String slot with readValue, or the reverse, would misread every
     * later field.
     */
    public PrivateKitchenNotificationsData(Parcel in) {
        this.pkId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.dish_id=in.readString();
        this.hub_id = in.readString();
        this.date = in.readString();
        this.buddy_id = in.readString();
        this.pkSellerId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public PrivateKitchenNotificationsData() {
    }



    /**
     * Zero means nothing here is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the Integers with writeValue, so a null id comes back as null, not 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pkId);
        dest.writeString(dish_id);
        dest.writeString(hub_id);
        dest.writeString(date);
        dest.writeString(buddy_id);
        dest.writeValue(pkSellerId);

    }

}
