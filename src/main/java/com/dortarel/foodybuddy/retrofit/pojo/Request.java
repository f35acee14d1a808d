/*
 * Models one order request exchanged with the server: Gson fills its public fields from JSON keys,
 * and Parcelable lets Android pass it between components through CREATOR and the Parcel
 * constructor. The derived views hang off requestStatus and getTimeToExpire: isExistsInTheList and
 * isExpired settle the state, and getRequestStatusString, getRequestStatusStringColor,
 * getExpiryTimeString and getSortPriority turn it into a label, colour, countdown or rank. The two
 * comparators sort by that rank. The payment helpers parse the totalCost and walletAmount strings
 * to split an order into what is already paid and what is left to collect, and the Parcel
 * constructor and writeToParcel share one fixed field order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class Request implements Parcelable {

    /**
     * These constants are compared with requestStatus through isExistsInTheList, which tests
     * whether a constant contains the lowercased server value, so the server value only has to be
     * a substring of a constant to match.
     */
    public static final String STATUS_SENT = "request_sent";
    public static final String STATUS_CONFIRMED = "request_confirmed";
    public static final String STATUS_REJECTED = "request_rejected";
    public static final String STATUS_CANCELLED = "request_cancelled";
    public static final String STATUS_EXPIRED = "request_expired";
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * The JSON key order_status lands here; every status helper lowercases it, so it must be
     * non-null before any of them is called.
     */
    @SerializedName("order_status")
    @Expose
    public String requestStatus;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("dish_content")
    @Expose
    public String dishContent;
    @SerializedName("dish_type")
    @Expose
    public String dishType;
    @SerializedName("order_end_time")
    @Expose
    public String orderEndTime;
    @SerializedName("preparation_end_time")
    @Expose
    public String preparationEndTime;
    @SerializedName("cost")
    @Expose
    public String cost;
    @SerializedName("service_charge")
    @Expose
    public String serviceCharge;
    @SerializedName("net_cost")
    @Expose
    public String netCost;
    @SerializedName("category_id")
    @Expose
    public String categoryId;
    @SerializedName("total_servings")
    @Expose
    public String totalServings;
    @SerializedName("remaining_servings")
    @Expose
    public String remainingServings;
    @SerializedName("buddy_id")
    @Expose
    public String buddyId;
    @SerializedName("order_id")
    @Expose
    public String orderId;
    @SerializedName("foody_id")
    @Expose
    public String foodyId;
    @SerializedName("ordered_units")
    @Expose
    public String orderedUnits;
    @SerializedName("total_cost")
    @Expose
    public String totalCost;
    @SerializedName("address_type")
    @Expose
    public String addressType;
    @SerializedName("address_id")
    @Expose
    public String addressId;
    @SerializedName("suggestion")
    @Expose
    public String suggestion;
    @SerializedName("payment_type")
    @Expose
    public String paymentType;
    @SerializedName("delivery_time")
    @Expose
    public String deliveryTime;
    @SerializedName("wallet_amount")
    @Expose
    public String walletAmount;
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    @SerializedName("hub_type")
    @Expose
    public String hubType;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("landmark")
    @Expose
    public String landmark;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    @SerializedName("buddy_phone")
    @Expose
    public String buddyPhone;
    @SerializedName("buddy_profile")
    @Expose
    public String buddyProfile;
    @SerializedName("followers_count")
    @Expose
    public String followersCount;
    @SerializedName("foody_name")
    @Expose
    public String foodyName;
    @SerializedName("foody_phone")
    @Expose
    public String foodyPhone;
    @SerializedName("buddy_total_servings")
    @Expose
    public String buddyTotalServings;
    @SerializedName("door_num")
    @Expose
    public String doorNum;
    @SerializedName("block")
    @Expose
    public String block;
    @SerializedName("note_from_chef")
    @Expose
    public String noteFromChef;

    /**
     * Rebuilds a Request through the Parcel constructor; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressType() {
        return addressType;
    }

    /**
     * Both totalCost and walletAmount are parsed before the type is checked, so both must be
     * numeric strings for every payment type, even those that ignore the wallet, and paymentType
     * must be non-null. CASH_ON_DLY gives 0, WALLET and WALLET_AND_CASH give the wallet part, and
     * WALLET_AND_PAYTM or any other type keeps the full total. The float is truncated by intValue:
     * with totalCost "250.75" and walletAmount "50.9", WALLET yields 50 and WALLET_AND_PAYTM
     * yields 250.
     */
    public Integer getAmountAlreadyPaid() {
        Float amountAlreadyPaid = Float.parseFloat(this.getTotalCost());
        Float wallet =  Float.parseFloat(getWalletAmount());
        if(this.paymentType.equals("CASH_ON_DLY")) {
            amountAlreadyPaid=0f;
        } else if(this.paymentType.equals("WALLET")) {
            amountAlreadyPaid=wallet;
        } else if(this.paymentType.equals("WALLET_AND_PAYTM")) {
            // the whole total cost counts as already paid
        } else if(this.paymentType.equals("WALLET_AND_CASH")) {
            amountAlreadyPaid=wallet;
        }
        return amountAlreadyPaid.intValue();
    }

    /**
     * Truncates the total and subtracts getAmountAlreadyPaid, each value truncated on its own;
     * with totalCost "250.75" and walletAmount "50.9", WALLET_AND_CASH gives 250 - 50 = 200,
     * WALLET_AND_PAYTM gives 0 and CASH_ON_DLY gives 250.
     */
    public Integer getAmountToBeCollected() {
        Float totalCost = Float.parseFloat(this.getTotalCost());
        return totalCost.intValue() - getAmountAlreadyPaid();
    }

    public String getBlock() {
        return block;
    }

    public String getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getBuddyPhone() {
        return buddyPhone;
    }

    public String getBuddyProfile() {
        return buddyProfile;
    }

    /**
     * Falls back to "0" when the server omits buddy_total_servings, so callers get a numeric
     * string instead of null.
     */
    public String getBuddyTotalServings() {
        if(buddyTotalServings != null) {
            return buddyTotalServings;
        }
        return "0";
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCost() {
        return cost;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDishContent() {
        return dishContent;
    }

    public String getDishType() {
        return dishType;
    }

    public String getDoorNum() {
        return doorNum;
    }

    /**
     * Rejected, cancelled and confirmed are checked before the time, so a closed request shows its
     * status text even after its time has run out; STATUS_EXPIRED itself is not checked here, only
     * the time. For a live request, whole hours come from integer division of getTimeToExpire by
     * 60 and minutes from the remainder: 150 gives "2 hrs", 119 gives "1 hrs", 45 gives "45 mins"
     * and 1 gives "1 min". Each call to getTimeToExpire reads the clock again.
     */
    public String getExpiryTimeString(Context context) {

        String returnString = "";
        if(isExistsInTheList(new String[]{Request.STATUS_REJECTED})) {
            returnString = context.getString(R.string.request_rejected_string);
        } else if(isExistsInTheList(new String[]{Request.STATUS_CANCELLED})) {
            returnString = context.getString(R.string.request_cancelled_string);
        } else if(isExistsInTheList(new String[]{Request.STATUS_CONFIRMED})) {
            returnString = context.getString(R.string.request_confirmed_string);
        } else if(this.isExpired()) {
            returnString = context.getString(R.string.request_expired_string);
        } else {
            String timeTaken;
            Long hours = this.getTimeToExpire() / 60;
            if(hours < 1) {
                Long minutes = this.getTimeToExpire() % 60;
                if(minutes == 1) {
                    timeTaken = minutes + " min";
                } else {
                    timeTaken = minutes + " mins";
                }
            } else {
                timeTaken = hours +" hrs";
            }
            // The localized prefix is joined with hardcoded English units, so only the prefix
            // follows the app language.
            returnString = context.getString(R.string.request_will_expire_string) + " " + timeTaken;
        }
        return returnString;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public String getFoodyId() {
        return foodyId;
    }

    public String getFoodyName() {
        return foodyName;
    }

    public String getFoodyPhone() {
        return foodyPhone;
    }

    public String getHubName() {
        return hubName;
    }

    public String getHubType() {
        return hubType;
    }

    public String getId() {
        return id;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLocality() {
        return locality;
    }

    public String getName() {
        return name;
    }

    public String getNetCost() {
        return netCost;
    }

    public String getNoteFromChef() {
        return noteFromChef;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderedUnits() {
        return orderedUnits;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPreparationEndTime() {
        return preparationEndTime;
    }

    public String getRemainingServings() {
        return remainingServings;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    /**
     * Unlike getExpiryTimeString, confirmed is tested first, and the expired label comes either
     * from STATUS_EXPIRED or from elapsed time; every other status, including STATUS_SENT, reads
     * as waiting for confirmation.
     */
    public String getRequestStatusString(Context context) {
        String returnString = "";
        if(isExistsInTheList(new String[]{Request.STATUS_CONFIRMED})) {
            returnString = context.getString(R.string.request_confirmed);
        } else if(isExistsInTheList(new String[]{Request.STATUS_REJECTED})) {
            returnString = context.getString(R.string.request_rejected);
        } else if(isExistsInTheList(new String[]{Request.STATUS_CANCELLED})) {
            returnString = context.getString(R.string.request_cancelled);
        } else if(isExistsInTheList(new String[]{Request.STATUS_EXPIRED}) || this.isExpired()) {
            returnString = context.getString(R.string.request_expired);
        } else {
            returnString = context.getString(R.string.request_waiting_confirmation);
        }
        return returnString;
    }

    /**
     * Uses the same branch order as getRequestStatusString, so the colour matches the label: green
     * for confirmed, orange for waiting, and one shared accent colour for rejected, cancelled and
     * expired.
     */
    public int getRequestStatusStringColor(Context context) {
        if(isExistsInTheList(new String[]{Request.STATUS_CONFIRMED})) {
            return ContextCompat.getColor(context,R.color.green);
        } else if(isExistsInTheList(new String[]{Request.STATUS_REJECTED})) {
            return ContextCompat.getColor(context,R.color.text_color_accents);
        } else if(isExistsInTheList(new String[]{Request.STATUS_CANCELLED})) {
            return ContextCompat.getColor(context,R.color.text_color_accents);
        } else if(isExistsInTheList(new String[]{Request.STATUS_EXPIRED}) || this.isExpired()) {
            return ContextCompat.getColor(context,R.color.text_color_accents);
        } else {
            return ContextCompat.getColor(context,R.color.text_color_orange);
        }
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    /**
     * Ranks requests for sorting: confirmed 1, still waiting 2, expired by time 3, rejected 4,
     * cancelled 5. Rejected and cancelled are tested before expiry, so a rejected request that has
     * also timed out still ranks 4. A request marked STATUS_EXPIRED whose time has not yet run out
     * ranks 2, since only isExpired decides rank 3.
     */
    public Integer getSortPriority() {
        if(isExistsInTheList(new String[]{Request.STATUS_CONFIRMED})) {
            return 1;
        } else if(isExistsInTheList(new String[]{Request.STATUS_REJECTED})) {
            return 4;
        } else if(isExistsInTheList(new String[]{Request.STATUS_CANCELLED})) {
            return 5;
        } else if(this.isExpired()) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Sorts by getSortPriority ascending, putting confirmed requests first and cancelled ones
     * last; each comparison recomputes both priorities and may read the clock.
     */
    public static final Comparator<? super Request> ASC_COMPARATOR = new Comparator<Request>() {
        @Override
        public int compare(Request obj1, Request obj2) {
            return obj1.getSortPriority().compareTo(obj2.getSortPriority());
        }
    };

    /**
     * The same ranking reversed by swapping the operands, so cancelled requests come first.
     */
    public static final Comparator<? super Request> DES_COMPARATOR = new Comparator<Request>() {
        @Override
        public int compare(Request obj1, Request obj2) {
            return obj2.getSortPriority().compareTo(obj1.getSortPriority());
        }
    };

    public String getSuggestion() {
        return suggestion;
    }

    /**
     * Adds a fixed 720 to the difference DateUtil measures between createdAt and now; the other
     * methods treat the result as minutes left, with zero or less meaning expired. For example, a
     * difference of -700 gives 20, shown as "20 mins". A new DateUtil is created on every call.
     */
    public Long getTimeToExpire() {
        DateUtil dateUtil = new DateUtil();
        return dateUtil.getTimeDifferenceFromNow(this.createdAt) + 720;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public String getTotalServings() {
        return totalServings;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    /**
     * Matches when a listed status contains the lowercased requestStatus as a substring, not only
     * when they are equal: both "request_confirmed" and "confirmed" from the server match
     * STATUS_CONFIRMED. The loop returns at the first match and returns false for an empty array;
     * requestStatus must be non-null.
     */
    public boolean isExistsInTheList(String[] requestStatuses) {
        for(String requestStatus: requestStatuses) {
            if(requestStatus.contains(this.requestStatus.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True once getTimeToExpire reaches zero or below, whatever requestStatus says.
     */
    public boolean isExpired() {
        return  this.getTimeToExpire() <= 0;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setBuddyPhone(String buddyPhone) {
        this.buddyPhone = buddyPhone;
    }

    public void setBuddyProfile(String buddyProfile) {
        this.buddyProfile = buddyProfile;
    }

    public void setBuddyTotalServings(String buddyTotalServings) {
        this.buddyTotalServings = buddyTotalServings;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDishContent(String dishContent) {
        this.dishContent = dishContent;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public void setFoodyId(String foodyId) {
        this.foodyId = foodyId;
    }

    public void setFoodyName(String foodyName) {
        this.foodyName = foodyName;
    }

    public void setFoodyPhone(String foodyPhone) {
        this.foodyPhone = foodyPhone;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setHubType(String hubType) {
        this.hubType = hubType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetCost(String netCost) {
        this.netCost = netCost;
    }

    public void setNoteFromChef(String noteFromChef) {
        this.noteFromChef = noteFromChef;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderedUnits(String orderedUnits) {
        this.orderedUnits = orderedUnits;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPreparationEndTime(String preparationEndTime) {
        this.preparationEndTime = preparationEndTime;
    }

    public void setRemainingServings(String remainingServings) {
        this.remainingServings = remainingServings;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public void setTotalServings(String totalServings) {
        this.totalServings = totalServings;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or moving
     * a field on one side only shifts every later value into the wrong field.
     */
    public Request(Parcel in) {
        id = in.readString();
        requestStatus = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        name = in.readString();
        description = in.readString();
        dishContent = in.readString();
        dishType = in.readString();
        orderEndTime = in.readString();
        preparationEndTime = in.readString();
        cost = in.readString();
        serviceCharge = in.readString();
        netCost = in.readString();
        categoryId = in.readString();
        totalServings = in.readString();
        remainingServings = in.readString();
        buddyId = in.readString();
        orderId = in.readString();
        foodyId = in.readString();
        orderedUnits = in.readString();
        totalCost = in.readString();
        addressType = in.readString();
        addressId = in.readString();
        suggestion = in.readString();
        paymentType = in.readString();
        deliveryTime = in.readString();
        walletAmount = in.readString();
        hubName = in.readString();
        hubType = in.readString();
        address = in.readString();
        landmark = in.readString();
        locality = in.readString();
        buddyName = in.readString();
        buddyPhone = in.readString();
        buddyProfile = in.readString();
        followersCount = in.readString();
        foodyName = in.readString();
        foodyPhone = in.readString();
        buddyTotalServings = in.readString();
        doorNum = in.readString();
        block = in.readString();
        noteFromChef = in.readString();
    }

    /**
     * Gson and plain callers use this no-argument constructor, and every field stays null until
     * JSON or a setter fills it.
     */
    public Request() {
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so absent server values come back as null from readString; the
     * order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(requestStatus);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(dishContent);
        dest.writeString(dishType);
        dest.writeString(orderEndTime);
        dest.writeString(preparationEndTime);
        dest.writeString(cost);
        dest.writeString(serviceCharge);
        dest.writeString(netCost);
        dest.writeString(categoryId);
        dest.writeString(totalServings);
        dest.writeString(remainingServings);
        dest.writeString(buddyId);
        dest.writeString(orderId);
        dest.writeString(foodyId);
        dest.writeString(orderedUnits);
        dest.writeString(totalCost);
        dest.writeString(addressType);
        dest.writeString(addressId);
        dest.writeString(suggestion);
        dest.writeString(paymentType);
        dest.writeString(deliveryTime);
        dest.writeString(walletAmount);
        dest.writeString(hubName);
        dest.writeString(hubType);
        dest.writeString(address);
        dest.writeString(landmark);
        dest.writeString(locality);
        dest.writeString(buddyName);
        dest.writeString(buddyPhone);
        dest.writeString(buddyProfile);
        dest.writeString(followersCount);
        dest.writeString(foodyName);
        dest.writeString(foodyPhone);
        dest.writeString(buddyTotalServings);
        dest.writeString(doorNum);
        dest.writeString(block);
        dest.writeString(noteFromChef);
    }
}
