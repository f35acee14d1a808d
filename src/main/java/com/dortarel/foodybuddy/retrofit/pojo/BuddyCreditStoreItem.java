/*
 * Gson fills the annotated fields from a store listing, cartCount is local state, and the whole
 * item passes between screens as a Parcelable. Identity is store_id compared without case, so sets
 * and lists match items by id whatever their cart count or other fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** One credit-store product; cartCount is how many the buddy put in the cart. Equal by store_id. */
public class BuddyCreditStoreItem implements Parcelable {

    @SerializedName("store_id")
    @Expose
    public String store_id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("price")
    @Expose
    public String price;
    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("required_buddy_credits")
    @Expose
    public int required_buddy_credits;
    /**
     * Integer, so a missing value stays null; writeValue and readValue carry that null through the
     * parcel.
     */
    @SerializedName("expires_at")
    @Expose
    public Integer expires_at;
    @SerializedName("thumb_image")
    @Expose
    public String thumb_image;
    @SerializedName("images")
    @Expose
    public ArrayList<String> images;
    /**
     * Boolean wrapper with the same null handling as expires_at.
     */
    @SerializedName("is_ordered")
    @Expose
    public Boolean is_ordered;
    @SerializedName("total_orders_by_others")
    @Expose
    public String total_orders_by_others;
    @SerializedName("vendor_name")
    @Expose
    public String vendor_name;
    @SerializedName("vendor_address")
    @Expose
    public String vendor_address;
    @SerializedName("shipment_details")
    @Expose
    public String shipment_details;
    @SerializedName("warranty_details")
    @Expose
    public String warranty_details;
    /**
     * Not annotated; it is parcelled last, after the server fields.
     */
    public int cartCount;

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * value into the wrong field.
     */
    public BuddyCreditStoreItem(Parcel in) {
        store_id = in.readString();
        name = in.readString();
        description = in.readString();
        price = in.readString();
        required_buddy_credits = in.readInt();
        expires_at = (Integer) in.readValue(Integer.class.getClassLoader());
        thumb_image = in.readString();
        // A null list written by writeStringList comes back null here.
        images = in.createStringArrayList();
        is_ordered = (Boolean) in.readValue(Boolean.class.getClassLoader());
        total_orders_by_others = in.readString();
        vendor_name = in.readString();
        vendor_address = in.readString();
        shipment_details = in.readString();
        warranty_details = in.readString();
        cartCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(store_id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(price);
        dest.writeInt(required_buddy_credits);
        dest.writeValue(expires_at);
        dest.writeString(thumb_image);
        dest.writeStringList(images);
        dest.writeValue(is_ordered);
        dest.writeString(total_orders_by_others);
        dest.writeString(vendor_name);
        dest.writeString(vendor_address);
        dest.writeString(shipment_details);
        dest.writeString(warranty_details);
        // cartCount goes last, matching the final readInt in the constructor.
        dest.writeInt(cartCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BuddyCreditStoreItem> CREATOR = new Creator<BuddyCreditStoreItem>() {
        @Override
        public BuddyCreditStoreItem createFromParcel(Parcel source) {
            return new BuddyCreditStoreItem(source);
        }

        @Override
        public BuddyCreditStoreItem[] newArray(int size) {
            return new BuddyCreditStoreItem[size];
        }
    };

    /**
     * The same object is equal at once; otherwise both must be BuddyCreditStoreItem and their
     * store_id strings must match ignoring case, so "ab12" equals "AB12".
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // A null store_id on this side is never equal to another object, even one whose store_id
        // is also null; a null on the other side fails equalsIgnoreCase.
        if (!(object instanceof BuddyCreditStoreItem) || store_id == null) {
            return false;
        }
        return store_id.equalsIgnoreCase(((BuddyCreditStoreItem) object).store_id);
    }

    @Override
    public int hashCode() {
        // Lower-cases before hashing so ids equal under equalsIgnoreCase, such as "ab12" and
        // "AB12", hash alike; a null id hashes to 0.
        return store_id == null ? 0 : store_id.toLowerCase().hashCode();
    }

    public String getStore_id() {
        return store_id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public int getRequired_buddy_credits() {
        return required_buddy_credits;
    }

    public Integer getExpires_at() {
        return expires_at;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public Boolean getIs_ordered() {
        return is_ordered;
    }

    public String getTotal_orders_by_others() {
        return total_orders_by_others;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public String getVendor_address() {
        return vendor_address;
    }

    public String getShipment_details() {
        return shipment_details;
    }

    public String getWarranty_details() {
        return warranty_details;
    }

    public int getCartCount() {
        return cartCount;
    }

    /**
     * cartCount plays no part in equals or hashCode, so it can change while the item sits in a
     * HashSet or serves as a map key.
     */
    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }
}
