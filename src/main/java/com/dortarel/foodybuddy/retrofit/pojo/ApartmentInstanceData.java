/*
 * Holds one hub-level record with its dish instances; it is parsed from JSON, carried between
 * screens as a Parcelable and turned back into request text. Most values, including counts and
 * flags, stay as the strings the server sends. The helper methods walk dishInstances to build the
 * activated-dates label, apply an advance-order time and emit the order-timings JSON; one helper
 * clears the list when the dish is disabled. writeToParcel and the Parcel constructor must list
 * the fields in the same order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import org.json.JSONArray;

public class ApartmentInstanceData implements Parcelable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("hub_id")
    @Expose
    public String hubId;
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    @SerializedName("hub_type")
    @Expose
    public String hubType;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    @SerializedName("net_cost")
    @Expose
    public String netCost;
    @SerializedName("category_id")
    @Expose
    public String categoryId;
    @SerializedName("tag_id")
    @Expose
    public String tagId;
    @SerializedName("points_info")
    @Expose
    public String pointsInfo;
    @SerializedName("remaining_days_to_update_dish_price")
    @Expose
    public String remainingDaysToUpdateDishPrice;
    /**
     * Kept as text; setDishDisabledParams writes "0" here.
     */
    @SerializedName("is_enabled")
    @Expose
    public String isEnabled;
    @SerializedName("servings_left")
    @Expose
    public String servingsLeft;
    @SerializedName("servings_per_day")
    @Expose
    public String servigsPerDay;
    @SerializedName("total_servings")
    @Expose
    public String totalServings;
    @SerializedName("address_option")
    @Expose
    public String addressOption;
    @SerializedName("address_id")
    @Expose
    public String addressId;
    @SerializedName("advance_order_time")
    @Expose
    public String advanceOrderTime;
    @SerializedName("delivery_charge_id")
    @Expose
    public String deliveryChargeId;
    @SerializedName("regular_buyer_count")
    @Expose
    public String regularBuyerCount;
    @SerializedName("only_private_kitchen_user_count")
    @Expose
    public String onlyPrivateKitchenUserCount;
    @SerializedName("pk_buyer_count")
    @Expose
    public String pkBuyerCount;
    /**
     * May be null when the key is absent; the dates and timings helpers treat null as empty, but
     * addOrderEndTimesBasedOnAdvanceOrderTime does not.
     */
    @SerializedName("dish_instances")
    @Expose
    public ArrayList<DishInstanceData> dishInstances;
    /**
     * Local selection flag with no serialized name; it survives parcelling as a single byte.
     */
    public boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHubId() {
        return hubId;
    }

    public String getHubName() {
        return hubName;
    }

    public String getHubType() {
        return hubType;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getNetCost() {
        return netCost;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getPointsInfo() {
        return pointsInfo;
    }

    public String getRemainingDaysToUpdateDishPrice() {
        return remainingDaysToUpdateDishPrice;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getServingsLeft() {
        return servingsLeft;
    }

    public String getServigsPerDay() {
        return servigsPerDay;
    }

    public String getTotalServings() {
        return totalServings;
    }

    public void setTotalServings(String totalServings) {
        this.totalServings = totalServings;
    }

    public String getAddressOption() {
        return addressOption;
    }

    public void setAddressOption(String addressOption) {
        this.addressOption = addressOption;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAdvanceOrderTime() {
        return advanceOrderTime;
    }

    public void setAdvanceOrderTime(String advanceOrderTime) {
        this.advanceOrderTime = advanceOrderTime;
    }

    public String getDeliveryChargeId() {
        return deliveryChargeId;
    }

    public void setDeliveryChargeId(String deliveryChargeId) {
        this.deliveryChargeId = deliveryChargeId;
    }

    public String getRegularBuyerCount() {
        return regularBuyerCount;
    }

    public String getOnlyPrivateKitchenUserCount() {
        return onlyPrivateKitchenUserCount;
    }

    public String getPkBuyerCount() {
        return pkBuyerCount;
    }

    public ArrayList<DishInstanceData> getDishInstances() {
        return dishInstances;
    }

    public void setDishInstances(ArrayList<DishInstanceData> dishInstances) {
        this.dishInstances = dishInstances;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Returns the distinct preparation dates as "dd MMM" text joined by ", ", in first-seen order;
     * duplicates are judged on the formatted text. If the instances format to "05 Mar", "05 Mar",
     * "06 Mar", the result is "05 Mar, 06 Mar". A null or empty list gives an empty string.
     */
    public String getActivatedDatesString() {
        ArrayList<String> dates = new ArrayList<>();
        if (dishInstances != null) {
            for (DishInstanceData instance : dishInstances) {
                String date = instance.getFormattedPreparationDate("dd MMM");
                if (!dates.contains(date)) {
                    dates.add(date);
                }
            }
        }
        return TextUtils.join(", ", dates);
    }

    /**
     * Parses the minutes text once per instance and passes the int to each, so for "45" every
     * instance gets addOrderAdvanceTime(45). Text that is not an int throws NumberFormatException
     * inside the try, so it is printed and no instance changes. Any exception from
     * addOrderAdvanceTime skips only that instance. A null dishInstances throws
     * NullPointerException from the loop, outside the try.
     */
    public void addOrderEndTimesBasedOnAdvanceOrderTime(String advanceOrderTimeInMinutes) {
        for (DishInstanceData dishInstanceData : dishInstances) {
            try {
                dishInstanceData.addOrderAdvanceTime(Integer.parseInt(advanceOrderTimeInMinutes));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a JSON array of each instance's timing object in list order, leaving out deleted
     * ones; a null or all-deleted list gives "[]".
     */
    public String getOrderTimingsObjectString() {
        JSONArray orderTimes = new JSONArray();
        if (dishInstances != null) {
            for (DishInstanceData instance : dishInstances) {
                if (!instance.isDeleted()) {
                    orderTimes.put(instance.getOrderTimingsJsonObject());
                }
            }
        }
        return orderTimes.toString();
    }

    /**
     * Marks the record disabled and swaps in a new empty list instead of clearing the old one, so
     * a list a caller still holds is untouched. Afterwards the timings string is "[]" and the
     * dates string is empty.
     */
    public void setDishDisabledParams() {
        isEnabled = "0";
        dishInstances = new ArrayList<>();
    }

    /**
     * Gson uses a no-argument constructor when one exists; otherwise the Parcel constructor below
     * would be the only one.
     */
    public ApartmentInstanceData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a field added to one method
     * must go to the same slot in the other, or every later value shifts.
     */
    protected ApartmentInstanceData(Parcel in) {
        id = in.readString();
        name = in.readString();
        hubId = in.readString();
        hubName = in.readString();
        hubType = in.readString();
        buddyName = in.readString();
        netCost = in.readString();
        categoryId = in.readString();
        tagId = in.readString();
        pointsInfo = in.readString();
        remainingDaysToUpdateDishPrice = in.readString();
        isEnabled = in.readString();
        servingsLeft = in.readString();
        servigsPerDay = in.readString();
        totalServings = in.readString();
        addressOption = in.readString();
        addressId = in.readString();
        advanceOrderTime = in.readString();
        deliveryChargeId = in.readString();
        regularBuyerCount = in.readString();
        onlyPrivateKitchenUserCount = in.readString();
        pkBuyerCount = in.readString();
        // Rebuilt through DishInstanceData's CREATOR; a null list written by writeTypedList comes
        // back null.
        dishInstances = in.createTypedArrayList(DishInstanceData.CREATOR);
        // Any non-zero byte reads as true.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<ApartmentInstanceData> CREATOR = new Creator<ApartmentInstanceData>() {
        @Override
        public ApartmentInstanceData createFromParcel(Parcel in) {
            return new ApartmentInstanceData(in);
        }

        @Override
        public ApartmentInstanceData[] newArray(int size) {
            return new ApartmentInstanceData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(hubId);
        dest.writeString(hubName);
        dest.writeString(hubType);
        dest.writeString(buddyName);
        dest.writeString(netCost);
        dest.writeString(categoryId);
        dest.writeString(tagId);
        dest.writeString(pointsInfo);
        dest.writeString(remainingDaysToUpdateDishPrice);
        dest.writeString(isEnabled);
        dest.writeString(servingsLeft);
        dest.writeString(servigsPerDay);
        dest.writeString(totalServings);
        dest.writeString(addressOption);
        dest.writeString(addressId);
        dest.writeString(advanceOrderTime);
        dest.writeString(deliveryChargeId);
        dest.writeString(regularBuyerCount);
        dest.writeString(onlyPrivateKitchenUserCount);
        dest.writeString(pkBuyerCount);
        // Each element is written by its own writeToParcel without a class name, so the reader
        // must use the same CREATOR.
        dest.writeTypedList(dishInstances);
        // The boolean is stored as one byte, last, to match the read at the end of the
        // constructor.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
