/*
 * Holds one order as Gson reads it, with every value kept as a string, plus a local isSelected
 * flag for list selection. It can be parcelled between Android components and sorted by latest
 * delivery time first. It can also be split into the amount already paid and the amount still to
 * collect, where getAmountToBeCollected builds on getAmountAlreadyPaid. getRequest turns the order
 * into a Request by a JSON round trip, and the parcel constructor and writeToParcel must keep one
 * field order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Comparator;

public class Order implements Parcelable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("order_id")
    @Expose
    public String orderId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("dish_type")
    @Expose
    public String dishType;
    @SerializedName("ordered_units")
    @Expose
    public String orderedUnits;
    @SerializedName("total_cost")
    @Expose
    public String totalCost;
    @SerializedName("wallet_amount")
    @Expose
    public String walletAmount;
    @SerializedName("payment_type")
    @Expose
    public String paymentType;
    @SerializedName("address_type")
    @Expose
    public String addressType;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("block")
    @Expose
    public String block;
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    @SerializedName("buddy_profile")
    @Expose
    public String buddyProfile;
    @SerializedName("buddy_total_servings")
    @Expose
    public String buddyTotalServings;
    @SerializedName("followers_count")
    @Expose
    public String followersCount;
    @SerializedName("foody_name")
    @Expose
    public String foodyName;
    @SerializedName("suggestion")
    @Expose
    public String suggestion;
    @SerializedName("delivery_time")
    @Expose
    public String deliveryTime;
    @SerializedName("delivery_start_time")
    @Expose
    public String deliveryStartTime;
    @SerializedName("is_exact_delivery_slot")
    @Expose
    public String isExactDeliverySlot;
    @SerializedName("is_private_kitchen_order")
    @Expose
    public String isPrivateKitchenOrder;
    @SerializedName("order_status")
    @Expose
    public String orderStatus;
    @SerializedName("is_request")
    @Expose
    public String isRequest;
    @SerializedName("filter_time_slot_id")
    @Expose
    public String filterTimeSlotId;
    /**
     * Has no SerializedName or Expose, so it holds list selection state rather than a server
     * value; it is parcelled last, as one byte.
     */
    public boolean isSelected;

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getName() {
        return name;
    }

    public String getDishType() {
        return dishType;
    }

    public String getOrderedUnits() {
        return orderedUnits;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getAddress() {
        return address;
    }

    public String getBlock() {
        return block;
    }

    public String getHubName() {
        return hubName;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getBuddyProfile() {
        return buddyProfile;
    }

    public String getBuddyTotalServings() {
        return buddyTotalServings;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public String getFoodyName() {
        return foodyName;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getIsExactDeliverySlot() {
        return isExactDeliverySlot;
    }

    public String getIsPrivateKitchenOrder() {
        return isPrivateKitchenOrder;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String isRequest() {
        return isRequest;
    }

    public String getFilterTimeSlotId() {
        return filterTimeSlotId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Sorts by deliveryTime, latest first, using plain String comparison, so "10:30" comes before
     * "09:15". This matches time order only when every value uses one fixed-width format, and a
     * null deliveryTime throws NullPointerException.
     */
    public static final Comparator<Order> DESC_COMPARATOR = new Comparator<Order>() {
        @Override
        public int compare(Order o1, Order o2) {
            // The arguments are swapped, o2 against o1, to reverse the natural order.
            return o2.getDeliveryTime().compareTo(o1.getDeliveryTime());
        }
    };

    /**
     * Works out the part already paid from paymentType: CASH_ON_DLY gives 0, WALLET and
     * WALLET_AND_CASH give the wallet amount, and any other type counts the whole total as paid.
     * For example, with totalCost "120.5" and walletAmount "40", WALLET gives 40, CASH_ON_DLY
     * gives 0 and any other type gives 120. A null paymentType throws NullPointerException.
     */
    public Integer getAmountAlreadyPaid() {
        // Both amounts are parsed first, so walletAmount must be numeric even for cash orders; a
        // null or non-numeric value throws here.
        float amountAlreadyPaid = Float.parseFloat(totalCost);
        float wallet = Float.parseFloat(walletAmount);
        if (paymentType.equals("CASH_ON_DLY")) {
            amountAlreadyPaid = 0f;
        } else if (paymentType.equals("WALLET") || paymentType.equals("WALLET_AND_CASH")) {
            amountAlreadyPaid = wallet;
        }
        // The cast truncates toward zero, so 120.9 becomes 120.
        return (int) amountAlreadyPaid;
    }

    public Integer getAmountToBeCollected() {
        // The cast applies to the parsed total before the subtraction. With totalCost "120.5" and
        // wallet "40" under WALLET this gives 120 - 40 = 80; CASH_ON_DLY gives 120, and any other
        // type gives 0.
        return (int) Float.parseFloat(totalCost) - getAmountAlreadyPaid();
    }

    /**
     * Copies this order into a Request by writing it to JSON and parsing that back as Request, so
     * only values whose JSON names match Request fields carry over.
     */
    public Request getRequest() {
        // A plain Gson is built on each call and does not require Expose, so isSelected is written
        // too; the static CREATOR and DESC_COMPARATOR are skipped.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), Request.class);
    }

    public Order() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a field moved, added or
     * removed on one side only shifts every later value into the wrong field.
     */
    protected Order(Parcel in) {
        id = in.readString();
        orderId = in.readString();
        name = in.readString();
        dishType = in.readString();
        orderedUnits = in.readString();
        totalCost = in.readString();
        walletAmount = in.readString();
        paymentType = in.readString();
        addressType = in.readString();
        address = in.readString();
        block = in.readString();
        hubName = in.readString();
        buddyName = in.readString();
        buddyProfile = in.readString();
        buddyTotalServings = in.readString();
        followersCount = in.readString();
        foodyName = in.readString();
        suggestion = in.readString();
        deliveryTime = in.readString();
        deliveryStartTime = in.readString();
        isExactDeliverySlot = in.readString();
        isPrivateKitchenOrder = in.readString();
        orderStatus = in.readString();
        isRequest = in.readString();
        filterTimeSlotId = in.readString();
        // Any non-zero byte restores true, matching the 1 or 0 that writeToParcel writes.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the parcel constructor reads; writeString accepts null, so values
        // that are missing come back as null.
        dest.writeString(id);
        dest.writeString(orderId);
        dest.writeString(name);
        dest.writeString(dishType);
        dest.writeString(orderedUnits);
        dest.writeString(totalCost);
        dest.writeString(walletAmount);
        dest.writeString(paymentType);
        dest.writeString(addressType);
        dest.writeString(address);
        dest.writeString(block);
        dest.writeString(hubName);
        dest.writeString(buddyName);
        dest.writeString(buddyProfile);
        dest.writeString(buddyTotalServings);
        dest.writeString(followersCount);
        dest.writeString(foodyName);
        dest.writeString(suggestion);
        dest.writeString(deliveryTime);
        dest.writeString(deliveryStartTime);
        dest.writeString(isExactDeliverySlot);
        dest.writeString(isPrivateKitchenOrder);
        dest.writeString(orderStatus);
        dest.writeString(isRequest);
        dest.writeString(filterTimeSlotId);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
