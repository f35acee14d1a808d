/*
 * Carries the signed-in user's profile, hubs, pricing figures and filter lists as Gson parses them
 * from one JSON object, and lets the whole bundle travel between Android components as a
 * Parcelable. Nested data is parcelled two ways: ApartmentListData hubs go through
 * writeList/readList, while addresses, time slots, dish types and delivery charges use typed lists
 * with each element type's CREATOR. writeToParcel and the Parcel constructor share one field order
 * and must change together. Some getters convert on the way out: getFirst_time_buddy turns the int
 * flag into a Boolean, and the getters for boxed Integer fields unbox them to int.
 */
package com.dortarel.foodybuddy.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.Address;
import com.dortarel.foodybuddy.retrofit.pojo.AndroidVersionCheck;
import com.dortarel.foodybuddy.retrofit.pojo.DeliveryCharge;
import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;
import com.dortarel.foodybuddy.retrofit.pojo.FilterTimeSlot;
import com.dortarel.foodybuddy.retrofit.pojo.UnreadNotificationsCount;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BasicInfoData implements Parcelable {

    /**
     * Kept as the int the server sends; getFirst_time_buddy reads it as a flag.
     */
    @SerializedName("first_time_buddy")
    @Expose
    public int first_time_buddy;
    @SerializedName("android")
    @Expose
    public AndroidVersionCheck androidVersionCheck;
    /**
     * Maps the "first_time_user" key, which differs from the field and accessor names; it is
     * parcelled last.
     */
    @SerializedName("first_time_user")
    @Expose
    public String firstTimeFoody;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("email_id")
    @Expose
    public String emailId;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    @SerializedName("id_proof")
    @Expose
    public String idProof;
    @SerializedName("profile")
    @Expose
    public String profile;
    @SerializedName("profile_thumb")
    @Expose
    public String profileThumb;
    @SerializedName("address_proof")
    @Expose
    public String addressProof;
    @SerializedName("locality_id")
    @Expose
    public String locality_id;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("buddy_verification_status")
    @Expose
    public String buddy_verification_status;
    @SerializedName("user_status")
    @Expose
    public String userStatus;
    @SerializedName("weekly_slots_time_diff")
    @Expose
    public String weeklyDiffTime;
    /**
     * Starts empty, so a response without "hubs" gives an empty list. When the key is present but
     * null, Gson, which builds through the no-arg constructor, replaces the list with null.
     */
    @SerializedName("hubs")
    @Expose
    public List<ApartmentListData> hubs = new ArrayList<>();
    @SerializedName("private_kitchen_id")
    @Expose
    public String privateKitchenId;
    @SerializedName("primary_hub_id")
    @Expose
    public String primaryHubId;
    @SerializedName("primary_hub_name")
    @Expose
    public String primaryHubName;
    @SerializedName("primary_hub_locality")
    @Expose
    public String primaryHubLocality;
    @SerializedName("wallet_amount")
    @Expose
    public String walletAmount;
    /**
     * Primitive ints, so a response without these keys leaves 0; a caller that divides by
     * serviceChargeDivider must allow for 0.
     */
    @SerializedName("delivery_charge")
    @Expose
    public int deliveryCharge;
    @SerializedName("base_price")
    @Expose
    public int basePrice;
    @SerializedName("service_charge_divider")
    @Expose
    public int serviceChargeDivider;
    @SerializedName("min_service_charge")
    @Expose
    public int minServiceCharge;
    @SerializedName("addresses")
    @Expose
    public List<Address> addresses = new ArrayList<Address>();
    @SerializedName("filter_time_slots")
    @Expose
    public List<FilterTimeSlot> timeSlots = new ArrayList<FilterTimeSlot>();
    @SerializedName("dish_categories")
    @Expose
    public List<FilterDishType> dishTypes = new ArrayList<FilterDishType>();
    /**
     * Unlike the other lists it has no initializer, so it is null when the key is absent.
     * writeTypedList and createTypedArrayList carry that null through a parcel unchanged.
     */
    @SerializedName("delivery_charges_list")
    @Expose
    public List<DeliveryCharge> deliveryChargesList;
    /**
     * Boxed Integer fields, so an absent key stays null; they go through the parcel with
     * writeValue/readValue so that null is kept.
     */
    @SerializedName("remaining_spins")
    @Expose
    public Integer remainingSpins;
    @SerializedName("is_ipl_enabled")
    @Expose
    public Integer isIplEnabled;
    @SerializedName("is_donation_enabled")
    @Expose
    public Integer isDonationEnabled;
    @SerializedName("unread_notifications_count")
    @Expose
    public UnreadNotificationsCount unreadNotificationsCount;

    public UnreadNotificationsCount getUnreadNotificationsCount() {
        return unreadNotificationsCount;
    }

    public void setUnreadNotificationsCount(UnreadNotificationsCount unreadNotificationsCount) {
        this.unreadNotificationsCount = unreadNotificationsCount;
    }

    public int getRemainingSpins() {
        // Unboxes remainingSpins, which throws NullPointerException when the field is null, for
        // example when the response had no "remaining_spins"; the setter stores only non-null
        // values.
        return remainingSpins;
    }

    public void setRemainingSpins(int remainingSpins) {
        this.remainingSpins = remainingSpins;
    }

    public int isIplEnabled() {
        // Unboxes the flag to an int, with the same non-null precondition as getRemainingSpins.
        return isIplEnabled;
    }

    public void setIsIplEnabled(int isIplEnabled) {
        this.isIplEnabled = isIplEnabled;
    }

    public int isDonationEnabled() {
        // Unboxes the flag to an int; the field must be non-null, as with isIplEnabled.
        return isDonationEnabled;
    }

    public void setDonationEnabled(int donationEnabled) {
        isDonationEnabled = donationEnabled;
    }

    public int getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(int basePrice) {
        this.basePrice = basePrice;
    }

    public int getServiceChargeDivider() {
        return serviceChargeDivider;
    }

    public void setServiceChargeDivider(int serviceChargeDivider) {
        this.serviceChargeDivider = serviceChargeDivider;
    }

    public int getMinServiceCharge() {
        return minServiceCharge;
    }

    public void setMinServiceCharge(int minServiceCharge) {
        this.minServiceCharge = minServiceCharge;
    }

    public void setDeliveryChargesList(List<DeliveryCharge> deliveryChargesList) {
        this.deliveryChargesList = deliveryChargesList;
    }

    public List<DeliveryCharge> getDeliveryChargesList() {
        return deliveryChargesList;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public List<FilterTimeSlot> getTimeSlots() {
        return timeSlots;
    }

    public void setTimeSlots(List<FilterTimeSlot> timeSlots) {
        this.timeSlots = timeSlots;
    }

    public List<FilterDishType> getDishTypes() {
        return dishTypes;
    }

    public void setDishTypes(List<FilterDishType> dishTypes) {
        this.dishTypes = dishTypes;
    }

    public int getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(int deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    /**
     * @return The first_time_buddy
     */
    public Boolean getFirst_time_buddy() {
        // True only for the value 1; 0, 2, or a missing key (which leaves 0) all give false.
        return first_time_buddy == 1;
    }

    /**
     * @param first_time_buddy The first_time_buddy
     */
    public void setFirst_time_buddy(int first_time_buddy) {
        this.first_time_buddy = first_time_buddy;
    }


    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The emailId
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * @param emailId The email_id
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * @return The phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param phone The phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @return The hubName
     */
    public String getHubName() {
        return hubName;
    }

    /**
     * @param hubName The hub_name
     */
    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    /**
     * @return The idProof
     */
    public String getIdProof() {
        return idProof;
    }

    /**
     * @param idProof The id_proof
     */
    public void setIdProof(String idProof) {
        this.idProof = idProof;
    }

    /**
     * @return The profile
     */
    public String getProfile() {
        return profile;
    }

    /**
     * @param profile The profile
     */
    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * @return The profileThumb
     */
    public String getProfileThumb() {
        return profileThumb;
    }

    /**
     * @param profileThumb The profile_thumb
     */
    public void setProfileThumb(String profileThumb) {
        this.profileThumb = profileThumb;
    }

    /**
     * @return The addressProof
     */
    public String getAddressProof() {
        return addressProof;
    }

    /**
     * @param addressProof The address_proof
     */
    public void setAddressProof(String addressProof) {
        this.addressProof = addressProof;
    }

    /**
     * @return The locality_id
     */
    public String getLocality_id() {
        return locality_id;
    }

    /**
     * @param locality_id The locality_id
     */
    public void setLocality_id(String locality_id) {
        this.locality_id = locality_id;
    }

    /**
     * @return The locality
     */
    public String getLocality() {
        return locality;
    }

    /**
     * @param locality The locality
     */
    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * @return The city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param city The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return The buddy_verification_status
     */
    public String getBuddy_verification_status() {
        return buddy_verification_status;
    }

    /**
     * @param buddy_verification_status The buddy_verification_status
     */
    public void setBuddy_verification_status(String buddy_verification_status) {
        this.buddy_verification_status = buddy_verification_status;
    }


    /**
     * @return The userStatus
     */
    public String getUserStatus() {
        return userStatus;
    }

    /**
     * @param userStatus The user_status
     */
    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }


    /**
     * @return The weeklyDiffTime
     */
    public String getWeeklyDiffTime() {
        return weeklyDiffTime;
    }

    /**
     * @param weeklyDiffTime The weekly_slots_time_diff
     */
    public void setWeeklyDiffTime(String weeklyDiffTime) {
        this.weeklyDiffTime = weeklyDiffTime;
    }

    public String getFirstTimeFoody() {
        return firstTimeFoody;
    }

    public void setFirstTimeFoody(String firstTimeFoody) {
        this.firstTimeFoody = firstTimeFoody;
    }

    /**
     * @return The hubs
     */
    public List<ApartmentListData> getHubs() {
        return hubs;
    }

    /**
     * @param hubs The hubs
     */
    public void setHubs(List<ApartmentListData> hubs) {
        this.hubs = hubs;
    }

    public String getPrivateKitchenId() {
        return privateKitchenId;
    }

    public void setPrivateKitchenId(String privateKitchenId) {
        this.privateKitchenId = privateKitchenId;
    }

    public String getPrimaryHubId() {
        return primaryHubId;
    }

    public void setPrimaryHubId(String primaryHubId) {
        this.primaryHubId = primaryHubId;
    }

    public String getPrimaryHubName() {
        return primaryHubName;
    }

    public void setPrimaryHubName(String primaryHubName) {
        this.primaryHubName = primaryHubName;
    }

    public String getPrimaryHubLocality() {
        return primaryHubLocality;
    }

    public void setPrimaryHubLocality(String primaryHubLocality) {
        this.primaryHubLocality = primaryHubLocality;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(String walletAmount) {
        this.walletAmount = walletAmount;
    }

    public AndroidVersionCheck getAndroidVersionCheck() {
        return androidVersionCheck;
    }

    public void setAndroidVersionCheck(AndroidVersionCheck androidVersionCheck) {
        this.androidVersionCheck = androidVersionCheck;
    }

    public int describeContents() {
        // No file descriptors among the fields, so the result is 0.
        return 0;
    }

    /**
     * Used by Gson and by direct construction; field initializers leave the four initialized lists
     * empty and deliveryChargesList null.
     */
    public BasicInfoData() {

    }

    /**
     * Order must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Written as a plain int, so the flag keeps its raw value rather than its Boolean reading.
        dest.writeInt(first_time_buddy);
        dest.writeString(name);
        dest.writeString(emailId);
        dest.writeString(phone);
        dest.writeString(hubName);
        dest.writeString(idProof);
        dest.writeString(profile);
        dest.writeString(profileThumb);
        dest.writeString(addressProof);
        dest.writeString(locality_id);
        dest.writeString(locality);
        dest.writeString(city);
        dest.writeString(buddy_verification_status);
        dest.writeString(userStatus);
        dest.writeString(weeklyDiffTime);
        // writeList writes each hub through writeValue, which for a Parcelable records its class
        // name and then that hub's own writeToParcel output. readList in the constructor needs
        // ApartmentListData's class loader to resolve the name.
        dest.writeList(hubs);
        dest.writeString(privateKitchenId);
        dest.writeString(primaryHubId);
        dest.writeString(primaryHubName);
        dest.writeString(primaryHubLocality);
        dest.writeString(walletAmount);
        dest.writeInt(deliveryCharge);
        dest.writeInt(basePrice);
        dest.writeInt(serviceChargeDivider);
        dest.writeInt(minServiceCharge);
        // Typed lists write only a count and each element's fields, with no class names, so the
        // reader must name each element type's CREATOR; a null list is written as a count of -1.
        dest.writeTypedList(addresses);
        dest.writeTypedList(timeSlots);
        dest.writeTypedList(dishTypes);
        dest.writeTypedList(deliveryChargesList);
        // writeValue keeps null distinct from 0 for these boxed values.
        dest.writeValue(remainingSpins);
        dest.writeValue(isIplEnabled);
        dest.writeValue(isDonationEnabled);
        // writeParcelable records the class name before the object's content and writes a null
        // marker for a null object, so readParcelable can return null for it.
        dest.writeParcelable(unreadNotificationsCount, i);
        dest.writeParcelable(androidVersionCheck, i);
        // Written last even though the field is declared near the top; the final read in the
        // constructor matches this position.
        dest.writeString(firstTimeFoody);
    }

    public BasicInfoData(Parcel in) {
        first_time_buddy = in.readInt();
        this.name = in.readString();
        this.emailId = in.readString();
        this.phone = in.readString();
        this.hubName = in.readString();
        this.idProof = in.readString();
        this.profile = in.readString();
        this.profileThumb = in.readString();
        this.addressProof = in.readString();
        this.locality_id = in.readString();
        this.locality = in.readString();
        this.city = in.readString();
        this.buddy_verification_status = in.readString();
        this.userStatus = in.readString();
        this.weeklyDiffTime = in.readString();
        // A fresh list is needed because readList appends into the list it is given rather than
        // creating one.
        this.hubs = new ArrayList<ApartmentListData>();
        in.readList(this.hubs, ApartmentListData.class.getClassLoader());
        this.privateKitchenId = in.readString();
        this.primaryHubId = in.readString();
        this.primaryHubName = in.readString();
        this.primaryHubLocality = in.readString();
        this.walletAmount = in.readString();
        this.deliveryCharge = in.readInt();
        this.basePrice = in.readInt();
        this.serviceChargeDivider = in.readInt();
        this.minServiceCharge = in.readInt();
        // Each call returns a new ArrayList, or null when the writer stored a null list, replacing
        // the empty list set by the field initializer.
        this.addresses = in.createTypedArrayList(Address.CREATOR);
        this.timeSlots = in.createTypedArrayList(FilterTimeSlot.CREATOR);
        this.dishTypes = in.createTypedArrayList(FilterDishType.CREATOR);
        this.deliveryChargesList = in.createTypedArrayList(DeliveryCharge.CREATOR);
        // readValue returns Object, so the cast restores Integer; a stored null comes back as
        // null.
        this.remainingSpins = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isIplEnabled = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDonationEnabled = (Integer) in.readValue(Integer.class.getClassLoader());
        // The class loader lets readParcelable find the right CREATOR from the stored class name,
        // and a stored null comes back as null.
        this.unreadNotificationsCount = in.readParcelable(UnreadNotificationsCount.class.getClassLoader());
        this.androidVersionCheck = in.readParcelable(AndroidVersionCheck.class.getClassLoader());
        this.firstTimeFoody = in.readString();
    }

    /**
     * Android rebuilds BasicInfoData through this; createFromParcel delegates to the Parcel
     * constructor, so the read order there decides whether every field is restored correctly.
     */
    public static final Parcelable.Creator<BasicInfoData> CREATOR = new Parcelable.Creator<BasicInfoData>() {
        public BasicInfoData createFromParcel(Parcel source) {
            return new BasicInfoData(source);
        }

        public BasicInfoData[] newArray(int size) {
            // The new array's slots start out null.
            return new BasicInfoData[size];
        }
    };

}
