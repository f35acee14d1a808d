/*
 * Holds the result of adding items to a cart: the items that failed, the items that were added, a
 * cart transaction id, and three optional integer amounts (transaction total, wallet share and
 * amount still to pay). Gson fills it from JSON, and it moves between Android components as a
 * Parcelable. The Parcel constructor must read exactly what writeToParcel writes, in the same
 * order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddToCartData implements Parcelable {
    @SerializedName("failed_items")
    @Expose
    public List<ServerCartItem> failedItems;
    @SerializedName("added_items")
    @Expose
    public List<ServerCartItem> addedItems;
    @SerializedName("cart_txn_id")
    @Expose
    public String cartTxnId;
    /**
     * A boxed Integer rather than an int, so a missing amount stays null instead of 0; the parcel
     * code keeps that null.
     */
    @SerializedName("cart_txn_amount")
    @Expose
    public Integer cartTxnAmount;
    @SerializedName("wallet_amount_used")
    @Expose
    public Integer walletAmountUsed;
    @SerializedName("amount_to_be_paid")
    @Expose
    public Integer amountToBePaid;

    /**
     * Each nullable Integer is preceded by a presence byte: 0 means null and no int follows, and
     * any other value means an int follows. The three amounts must be read as cartTxnAmount,
     * walletAmountUsed, then amountToBePaid to match writeToParcel.
     */
    public AddToCartData(Parcel in) {
        failedItems = in.createTypedArrayList(ServerCartItem.CREATOR);
        addedItems = in.createTypedArrayList(ServerCartItem.CREATOR);
        cartTxnId = in.readString();
        if (in.readByte() == 0) {
            cartTxnAmount = null;
        } else {
            cartTxnAmount = in.readInt();
        }
        if (in.readByte() == 0) {
            walletAmountUsed = null;
        } else {
            walletAmountUsed = in.readInt();
        }
        if (in.readByte() == 0) {
            amountToBePaid = null;
        } else {
            amountToBePaid = in.readInt();
        }
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to create arrays of a given size.
     */
    public static final Creator<AddToCartData> CREATOR = new Creator<AddToCartData>() {
        @Override
        public AddToCartData createFromParcel(Parcel in) {
            return new AddToCartData(in);
        }

        @Override
        public AddToCartData[] newArray(int size) {
            return new AddToCartData[size];
        }
    };

    public List<ServerCartItem> getAddedItems() {
        return addedItems;
    }

    public Integer getAmountToBePaid() {
        return amountToBePaid;
    }

    public Integer getCartTxnAmount() {
        return cartTxnAmount;
    }

    public String getCartTxnId() {
        return cartTxnId;
    }

    public List<ServerCartItem> getFailedItems() {
        return failedItems;
    }

    public Integer getWalletAmountUsed() {
        return walletAmountUsed;
    }

    public void setAddedItems(List<ServerCartItem> addedItems) {
        this.addedItems = addedItems;
    }

    public void setAmountToBePaid(Integer amountToBePaid) {
        this.amountToBePaid = amountToBePaid;
    }

    public void setCartTxnAmount(Integer cartTxnAmount) {
        this.cartTxnAmount = cartTxnAmount;
    }

    public void setCartTxnId(String cartTxnId) {
        this.cartTxnId = cartTxnId;
    }

    public void setFailedItems(List<ServerCartItem> failedItems) {
        this.failedItems = failedItems;
    }

    public void setWalletAmountUsed(Integer walletAmountUsed) {
        this.walletAmountUsed = walletAmountUsed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the lists first, then the id, then the three flagged amounts; this sequence must
        // stay in step with the Parcel constructor.
        dest.writeTypedList(failedItems);
        dest.writeTypedList(addedItems);
        dest.writeString(cartTxnId);
        // For null, only the marker byte is written, which avoids unboxing null in writeInt. For
        // example, a null amount writes just 0, while 150 writes 1 and then 150.
        if (cartTxnAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(cartTxnAmount);
        }
        if (walletAmountUsed == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(walletAmountUsed);
        }
        if (amountToBePaid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(amountToBePaid);
        }
    }


}
