/*
 * One instance of a dish, holding its preparation and order deadlines, delivery charge and address
 * as text that the helpers here parse as GMT in the form yyyy-MM-dd HH:mm:ss. Dish sorts its
 * instances with ascendingComparator and takes the first as the default. The helpers format a
 * header date, derive the order end time from the preparation end time and build a JSON object of
 * the timings. Being Parcelable, it can travel inside a parceled Dish.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Locale;
import java.util.TimeZone;
import org.json.JSONException;
import org.json.JSONObject;

public class DishInstanceData implements Parcelable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("preparation_end_time")
    @Expose
    public String preparationEndTime;
    @SerializedName("flexible_preparation_end_time")
    @Expose
    public String flexiblePreparationEndTime;
    @SerializedName("is_flexible")
    @Expose
    public String isFlexible;
    @SerializedName("order_end_time")
    @Expose
    public String orderEndTime;
    @SerializedName("delivery_charge")
    @Expose
    public String deliveryCharge;
    @SerializedName("is_exact_delivery_slot")
    @Expose
    public String isExactDeliverySlot;
    @SerializedName("delivery_time_slot")
    @Expose
    public String deliveryTimeSlot;
    @SerializedName("address_option")
    @Expose
    public String addressOption;
    @SerializedName("address_id")
    @Expose
    public String addressId;
    @SerializedName("door_num")
    @Expose
    public String doorNum;
    @SerializedName("block")
    @Expose
    public String block;
    @SerializedName("address")
    @Expose
    public String address;
    /**
     * isDeleted and headerId carry no JSON annotations; they are app-side state, still written to
     * the parcel.
     */
    public boolean isDeleted;
    public int headerId;

    public String getId() {
        return id;
    }

    public String getPreparationEndTime() {
        return preparationEndTime;
    }

    public void setPreparationEndTime(String preparationEndTime) {
        this.preparationEndTime = preparationEndTime;
    }

    public String getFlexiblePreparationEndTime() {
        return flexiblePreparationEndTime;
    }

    public void setFlexiblePreparationEndTime(String flexiblePreparationEndTime) {
        this.flexiblePreparationEndTime = flexiblePreparationEndTime;
    }

    public String getIsFlexible() {
        return isFlexible;
    }

    public void setIsFlexible(String isFlexible) {
        this.isFlexible = isFlexible;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public String getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getIsExactDeliverySlot() {
        return isExactDeliverySlot;
    }

    public String getDeliveryTimeSlot() {
        return deliveryTimeSlot;
    }

    public String getAddressOption() {
        return addressOption;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getDoorNum() {
        return doorNum;
    }

    public String getBlock() {
        return block;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public static final Comparator<DishInstanceData> ascendingComparator = new Comparator<DishInstanceData>() {
        @Override
        public int compare(DishInstanceData o1, DishInstanceData o2) {
            // Compares the raw strings; in the zero-padded yyyy-MM-dd HH:mm:ss form, text order
            // equals time order, so no parsing is needed.
            return o1.getPreparationEndTime().compareTo(o2.getPreparationEndTime());
        }
    };

    private static SimpleDateFormat serverFormat() {
        // A fresh formatter per call, since SimpleDateFormat keeps mutable state and is not safe
        // to share across threads; the zone is fixed to GMT so parsing ignores the device zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    public String getFormattedPreparationDate(String pattern) {
        try {
            // Parses as GMT but formats in the device's default zone and locale, so a late-evening
            // GMT time can show as the next day in zones ahead of GMT; a null or unparsable time
            // yields an empty string.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(serverFormat().parse(preparationEndTime));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    public String getHeaderString() {
        // Only the day part is shown, so all instances on one local day share the same header
        // text.
        return getFormattedPreparationDate("EEE, dd MMM yyyy");
    }

    public void addOrderAdvanceTime(int minutes) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(serverFormat().parse(preparationEndTime));
            // Counts back from the preparation end: 18:00:00 with minutes 45 gives 17:15:00, and
            // 00:30:00 with 90 rolls back to 23:00:00 of the previous day.
            calendar.add(Calendar.MINUTE, -minutes);
            // The result is written in the same GMT server format, so it parses and compares like
            // the other times; on a parse failure orderEndTime keeps its old value.
            orderEndTime = serverFormat().format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public JSONObject getOrderTimingsJsonObject() {
        // The keys match the server's JSON names for these fields; a JSONException is only
        // printed, leaving the object with whatever keys were already put.
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("preparation_end_time", preparationEndTime);
            object.put("order_end_time", orderEndTime);
            object.put("is_flexible", isFlexible);
            object.put("flexible_preparation_end_time", flexiblePreparationEndTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public DishInstanceData() {
    }

    protected DishInstanceData(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them, ending with the deleted
        // byte and headerId, so both sides must change together.
        id = in.readString();
        preparationEndTime = in.readString();
        flexiblePreparationEndTime = in.readString();
        isFlexible = in.readString();
        orderEndTime = in.readString();
        deliveryCharge = in.readString();
        isExactDeliverySlot = in.readString();
        deliveryTimeSlot = in.readString();
        addressOption = in.readString();
        addressId = in.readString();
        doorNum = in.readString();
        block = in.readString();
        address = in.readString();
        isDeleted = in.readByte() != 0;
        headerId = in.readInt();
    }

    public static final Creator<DishInstanceData> CREATOR = new Creator<DishInstanceData>() {
        @Override
        public DishInstanceData createFromParcel(Parcel in) {
            return new DishInstanceData(in);
        }

        @Override
        public DishInstanceData[] newArray(int size) {
            return new DishInstanceData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(preparationEndTime);
        dest.writeString(flexiblePreparationEndTime);
        dest.writeString(isFlexible);
        dest.writeString(orderEndTime);
        dest.writeString(deliveryCharge);
        dest.writeString(isExactDeliverySlot);
        dest.writeString(deliveryTimeSlot);
        dest.writeString(addressOption);
        dest.writeString(addressId);
        dest.writeString(doorNum);
        dest.writeString(block);
        dest.writeString(address);
        // The boolean goes out as one byte, 1 or 0, which the constructor turns back with != 0.
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeInt(headerId);
    }
}
