/*
 * Models one buyer record that Gson reads from JSON and that Android can pass between components
 * as a Parcelable. The annotated fields come from JSON keys. quantity, colorCode and selected
 * carry no annotations, and the getters for quantity and selected turn null into 0 or false.
 * writeToParcel and the Parcel constructor list the fields in the same order with matching calls,
 * since a Parcel is read back strictly in sequence. equals compares buyers by id alone.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsBuyer implements Parcelable {

    /**
     * isSaved and isDeleted are stored as strings, so callers compare text rather than test a
     * boolean.
     */
    @SerializedName("isSaved")
    @Expose
    public String isSaved;
    @SerializedName("isDeleted")
    @Expose
    public String isDeleted;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("fullName")
    @Expose
    public String fullName;
    @SerializedName("notes")
    @Expose
    public String notes;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("sourceId")
    @Expose
    public String sourceId;
    @SerializedName("addressId")
    @Expose
    public String addressId;
    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;
    @SerializedName("imageFileName")
    @Expose
    public String imageFileName;
    @SerializedName("address")
    @Expose
    public FreeToolsBuyerAddress address;
    /**
     * youOwe and owesYou are boxed Integers and stay null when their key is absent, unlike the
     * quantity getter below, which substitutes 0.
     */
    @SerializedName("youOwe")
    @Expose
    public Integer youOwe;
    @SerializedName("owesYou")
    @Expose
    public Integer owesYou;
    /**
     * These three fields have no SerializedName. Gson still maps them under their Java names by
     * default, but skips them if the Gson instance excludes fields without Expose.
     */
    public Integer quantity;
    public Integer colorCode;
    public Boolean selected;

    /**
     * Declared explicitly because adding the Parcel constructor removes the implicit no-argument
     * constructor.
     */
    public FreeToolsBuyer() {}

    public FreeToolsBuyerAddress getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public Integer getColorCode() {
        return colorCode;
    }

    public String getFullName() {
        return fullName;
    }

    public Integer getId() {
        return id;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getIsSaved() {
        return isSaved;
    }

    public String getNotes() {
        return notes;
    }

    public Integer getOwesYou() {
        return owesYou;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns 0 for a null quantity, so callers can do arithmetic without a null check. A stored
     * quantity of 3 returns 3.
     */
    public Integer getQuantity() {
        if (quantity == null)
            return 0;
        else
            return quantity;
    }

    /**
     * Returns false when selected is null, for example when a buyer was parsed from JSON that had
     * no selected key.
     */
    public Boolean getSelected() {
        if (selected != null)
            return selected;
        else
            return false;
    }

    public String getSourceId() {
        return sourceId;
    }

    public Integer getYouOwe() {
        return youOwe;
    }

    public void setAddress(FreeToolsBuyerAddress address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setColorCode(Integer colorCode) {
        this.colorCode = colorCode;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsSaved(String isSaved) {
        this.isSaved = isSaved;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOwesYou(Integer owesYou) {
        this.owesYou = owesYou;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setYouOwe(Integer youOwe) {
        this.youOwe = youOwe;
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened buyer holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(isSaved);
        parcel.writeString(isDeleted);
        // writeValue is used for the boxed Integers and the Boolean because it records a type tag
        // and accepts null, which writeInt on a primitive cannot.
        parcel.writeValue(id);
        parcel.writeString(fullName);
        parcel.writeString(notes);
        parcel.writeString(phone);
        parcel.writeString(sourceId);
        parcel.writeString(addressId);
        parcel.writeString(imageUrl);
        parcel.writeString(imageFileName);
        // Delegates to the address's own writeToParcel through writeParcelable, which also accepts
        // a null address.
        parcel.writeParcelable(address, i);
        parcel.writeValue(youOwe);
        parcel.writeValue(owesYou);
        parcel.writeValue(quantity);
        parcel.writeValue(colorCode);
        parcel.writeValue(selected);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild buyers and arrays of buyers from a
     * Parcel. Both methods only delegate.
     */
    public static final Creator<FreeToolsBuyer> CREATOR = new Creator<FreeToolsBuyer>() {
        @Override
        public FreeToolsBuyer createFromParcel(Parcel parcel) {
            return new FreeToolsBuyer(parcel);
        }

        @Override
        public FreeToolsBuyer[] newArray(int i) {
            return new FreeToolsBuyer[i];
        }
    };

    /**
     * Reads fields back in exactly the order writeToParcel wrote them.
     */
    public FreeToolsBuyer(Parcel parcel) {
        isSaved = parcel.readString();
        isDeleted = parcel.readString();
        // readValue returns Object, so each boxed value is cast back, and the class loader
        // argument lets it resolve the stored type.
        id = (Integer) parcel.readValue(Integer.class.getClassLoader());
        fullName = parcel.readString();
        notes = parcel.readString();
        phone = parcel.readString();
        sourceId = parcel.readString();
        addressId = parcel.readString();
        imageUrl = parcel.readString();
        imageFileName = parcel.readString();
        // The address class loader lets readParcelable locate FreeToolsBuyerAddress's CREATOR.
        address = parcel.readParcelable(FreeToolsBuyerAddress.class.getClassLoader());
        youOwe = (Integer)parcel.readValue(Integer.class.getClassLoader());
        owesYou = (Integer)parcel.readValue(Integer.class.getClassLoader());
        quantity = (Integer)parcel.readValue(Integer.class.getClassLoader());
        colorCode = (Integer) parcel.readValue(Integer.class.getClassLoader());
        selected = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public boolean equals(Object otherObject) {
        if (otherObject == null) return false;
        // The exact class must match, so an instance of a subclass never equals a plain
        // FreeToolsBuyer.
        if (this.getClass() != otherObject.getClass()) return false; //not same class type
        if (this.getId() != null) {
            // equals is used rather than == because two boxed Integers above 127, such as 200 and
            // 200, are usually distinct objects and would compare false with ==.
            if (((FreeToolsBuyer) otherObject).getId() != null)
                return this.getId().equals(((FreeToolsBuyer) otherObject).getId());
            else
                return false;
        } else
            return false;
    }
}
