/*
 * Stores the app's per-user settings, cached server values, onboarding flags and counters in one
 * private SharedPreferences file named "com.foodybuddy", through a getter and a setter for each
 * stored key. Most setters open an editor, put one value and commit it. Each getter reads the same
 * key and returns a fixed fallback when the key was never written or has been removed. Key strings
 * are kept in the nested PreferenceNames interface, so a getter and its setter match only because
 * they name the same constant. A few members do more than store a value: counters that read and
 * then increment, ApartmentListData objects kept as their serialized strings, a per-dish-and-hub
 * elapsed-time check, and raw access by key.
 */
package com.dortarel.foodybuddy.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.utils.Constants;

import java.util.Calendar;

/**
 * Construct it from any Context. The platform caches a SharedPreferences object for each file name
 * within a process, so every instance wraps the same store and sees the others' writes as soon as
 * they are made.
 */
public class Preferences {
    /**
     * Kept after construction because getSupportPhone and getSupportEmailId resolve their
     * string-resource fallbacks through it on each call, so it must stay non-null for as long as
     * the instance is used.
     */
    public Context ctx;
    /**
     * Backing store used by every accessor below. It is public, so callers can also read or edit
     * keys directly without going through the PreferenceNames constants.
     */
    public SharedPreferences preferences;

    public Preferences(Context context) {
        this.ctx = context;
        // MODE_PRIVATE limits the file to this app. The name passed here must stay the same, or
        // previously saved values become unreachable because a new, empty file would be opened
        // instead.
        this.preferences = ctx.getSharedPreferences("com.foodybuddy",
                Context.MODE_PRIVATE);
    }

    public boolean isUpdatedToVersionCode29(){
        // Defaults to true, so an install that never called updateV29 reports itself as already
        // updated. Only an explicit updateV29(false) makes this return false.
        return preferences.getBoolean(PreferenceNames.updatedToV29, true);
    }

    public void updateV29(boolean update){
        // This is the editor pattern that nearly every setter repeats: take a fresh editor, put
        // one key, then commit.
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PreferenceNames.updatedToV29, update);
        // commit writes to disk synchronously on the calling thread and returns a success flag.
        // That flag is not passed back to the caller here or in the other setters.
        editor.commit();
    }
    /**
     * The parameter is a boxed Boolean. Passing null throws a NullPointerException when it is
     * unboxed for putBoolean, before anything is written.
     */
    public void setShowGuidelines( Boolean showGuidelines) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PreferenceNames.guideLines, showGuidelines);
        editor.commit();
    }
    /**
     * Writes the "UserId" key. SharedPreferences keys are case-sensitive, so this value is
     * separate from the lowercase "userId" key that getUserId and setUserId use.
     */
    public void saveUserID(String value) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PreferenceNames.UserId, value);
        editor.commit();
    }

    public String getUserID() {
        // Reads only the "UserId" key written by saveUserID. It returns an empty string when
        // nothing has been saved.
        return preferences.getString(PreferenceNames.UserId, "");
    }

    /**
     * Counterpart of getSelectedUserLocation; both use the selectedUserLocation key.
     */
    public void setSeletedUserLocation(String value) {
        final SharedPreferences.Editor editor = preferences.edit();
        // A null value passed to putString removes the key rather than storing null, so a later
        // read returns the empty fallback.
        editor.putString(PreferenceNames.selectedUserLocation, value);
        editor.commit();
    }

    public Boolean getShowGuidelines() {
        // Defaults to true, so guidelines count as enabled until setShowGuidelines(false) is
        // called. The result is autoboxed from a primitive and is never null.
        return preferences.getBoolean(PreferenceNames.guideLines, true);
    }

    /**
     * Stores the URL string as given, with no format check. A null argument removes the key.
     */
    public void saveUserProfilePicUrl(String value){

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PreferenceNames.UserProfilePicUrl, value);
        editor.commit();
    }
    /**
     * Fetch userProfilePicUrl
     **/
    public String getUserProfilePicUrl() {
        // Empty when no URL was saved or after saveUserProfilePicUrl(null).
        return preferences.getString(PreferenceNames.UserProfilePicUrl, "");
    }

    public String getSelectedUserLocation() {
       // Reads the key written by setSeletedUserLocation.
       return preferences.getString(PreferenceNames.selectedUserLocation, "");
    }

    public void setDeviceToken(String deviceToken) {

        // Stored under its own key. Writing a new token leaves the deviceTokenSent flag as it was,
        // so the flag has to be reset separately through setDeviceTokenSentStatus if needed.
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PreferenceNames.deviceToken, deviceToken);
        editor.commit();

    }

    /**
     * Fetch deviceToken
     **/
    public String getDeviceToken() {
        // Empty until setDeviceToken has stored a value.
        return preferences.getString(PreferenceNames.deviceToken, "");

    }

    /**
     * Stores any string; the getter's "apartment" fallback is not validated against what is
     * written here.
     */
    public void setFrequentlybuying(String fb){
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PreferenceNames.frequentlyBuying, fb);
        editor.commit();
    }
    public String getFrequentlybuying(){
        // Falls back to "apartment" instead of an empty string, so before any write the value
        // already reads like a chosen option.
        return preferences.getString(PreferenceNames.frequentlyBuying, "apartment");
    }

    public void savePrivacyPolicy(String privacyPolicy) {

        // Same shape as the about-us and terms-of-service pairs: one string key with an empty
        // fallback.
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PreferenceNames.privacyPolicy, privacyPolicy);
        editor.commit();

    }

    /**
     * Fetch privacyPolicy
     **/
    public String getPrivacyPolicy() {
        // Empty until savePrivacyPolicy has run.
        return preferences.getString(PreferenceNames.privacyPolicy, "");

    }

    public void addAboutus(String aboutUs) {

        // Despite the name addAboutus, putString replaces any previous value under the key; it
        // does not append to it.
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PreferenceNames.aboutUs, aboutUs);
        editor.commit();

    }

    /**
     * Fetch aboutUs
     **/
    public String getAboutUs() {
        // Empty until addAboutus has stored text.
        return preferences.getString(PreferenceNames.aboutUs, "");

    }

    /**
     * Overwrites the count outright. Unlike the increase methods further down, it does not read
     * the previous value first, so callers compute the new count themselves.
     */
    public void saveRequestTabViewCount( int RequestViewCount) {

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PreferenceNames.RequestTabViewCount, RequestViewCount);
        editor.commit();

    }



    /**
     * Get requestTabViewCount
     * **/
    public int getRequestTabViewCount(){
        // Returns 0 when the count was never saved.
        return preferences.getInt(PreferenceNames.RequestTabViewCount, 0);
    }

    public void saveAccessToken(String accessToken) {

        final SharedPreferences.Editor editor = preferences.edit();
        // The stored key string is "Token".
        editor.putString(PreferenceNames.Token, accessToken);
        editor.commit();

    }

    /**
     * Fetch access token
     **/
    public String getAccessToken() {
        // Empty when no token was saved, or after saveAccessToken(null), which removes the key.
        return preferences.getString(PreferenceNames.Token, "");

    }


    public void saveTermsOfService(String termsOfService) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Plain overwrite of the stored text.
        editor.putString(PreferenceNames.termsOfService, termsOfService);
        editor.commit();

    }

    /**
     * Fetch termsOfService
     **/
    public String getTermsOfService() {
        // Empty until saveTermsOfService has run.
        return preferences.getString(PreferenceNames.termsOfService, "");

    }

    public boolean getBuddyPromiseAgreed(){
        // Defaults to false, so agreement counts only after setBuddyPromiseAgreed(true) has been
        // stored.
        return  preferences.getBoolean(PreferenceNames.BUDDY_PROMISE_AGREED, false);
    }

    public void setBuddyPromiseAgreed(boolean agreed){
        final SharedPreferences.Editor editor = preferences.edit();
        // Passing false stores false explicitly; the key stays present with that value.
        editor.putBoolean(PreferenceNames.BUDDY_PROMISE_AGREED, agreed);
        editor.commit();
    }

    public boolean getFoodyPromiseAgreed(){
        // Defaults to false, separate from the buddy agreement flag, which is kept under its own
        // key.
        return  preferences.getBoolean(PreferenceNames.FOODY_PROMISE_AGREED, false);
    }

    public void setFoodyPromiseAgreed(boolean agreed){
        final SharedPreferences.Editor editor = preferences.edit();
        // Written independently of BUDDY_PROMISE_AGREED, so setting one agreement flag does not
        // change the other.
        editor.putBoolean(PreferenceNames.FOODY_PROMISE_AGREED, agreed);
        editor.commit();
    }

    /**
     * Fetch userId
     **/
    public String getUserId() {
        // Reads the lowercase "userId" key, which is distinct from the "UserId" key returned by
        // getUserID.
        return preferences.getString(PreferenceNames.userId, "");

    }


    public void setUserId(String userId) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Writes only "userId"; the value under "UserId" stays as it was.
        editor.putString(PreferenceNames.userId, userId);
        editor.commit();

    }

    /**
     * Fetch userName
     **/
    public String getUserName() {
        // Empty until setUserName has stored a name.
        return preferences.getString(PreferenceNames.userName, "");

    }


    public void setUserName(String userName) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Replaces any earlier name under the same key.
        editor.putString(PreferenceNames.userName, userName);
        editor.commit();

    }

    /**
     * Fetch city
     **/
    public String getCity() {
        // Uses the "userCity" key, which is distinct from the city_id key behind getCityId.
        return preferences.getString(PreferenceNames.userCity, "");

    }

    public void setCity(String city) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Storing the city name does not update the city id, which is saved through setCityId.
        editor.putString(PreferenceNames.userCity, city);
        editor.commit();

    }

    public void setHubID(String hubid){
        final SharedPreferences.Editor editor = preferences.edit();
        // Writes "hubid" only. The "selectedhubid" key and the private-kitchen "primary_hub_id"
        // key are separate and keep their own values.
        editor.putString(PreferenceNames.hubid, hubid);
        editor.commit();
    }

    public String getHubID(){
        // Empty until setHubID has stored an id.
        return preferences.getString(PreferenceNames.hubid, "");
    }

    public void setSelectedHubID(String hubID){
        final SharedPreferences.Editor editor = preferences.edit();
        // Independent of setHubID; a caller that wants both ids to match must write both.
        editor.putString(PreferenceNames.selectedhubid, hubID);
        editor.commit();
    }

    public String getSelectedHubID(){
        // Empty until setSelectedHubID has run.
        return preferences.getString(PreferenceNames.selectedhubid, "");
    }



    public String getPopDate(){
        // The fallback is a fixed date literal in year-month-day form rather than an empty string,
        // so callers that parse the result get a valid date even before any write.
        return preferences.getString(PreferenceNames.popDate, "2017-10-27");
    }



    public void setPopDate(String date){
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores whatever date string is passed; its format is not checked, so it should match the
        // form of the fallback.
        editor.putString(PreferenceNames.popDate, date);
        editor.commit();
    }

    /**
     * Fetch locality
     **/
    public String getLocality() {
        // Uses the "userLocality" key; the locality pin code has its own key.
        return preferences.getString(PreferenceNames.userLocality, "");

    }

    public void setLocality(String locality) {

        final SharedPreferences.Editor editor = preferences.edit();
        // The locality name and the pin code are written by separate methods and separate commits.
        editor.putString(PreferenceNames.userLocality, locality);
        editor.commit();

    }

    /**
     * Fetch cityId
     **/
    public String getCityId() {
        // Returns the city id as a String, while the apartment and office city ids below are
        // stored as ints under other keys.
        return preferences.getString(PreferenceNames.city_id, "");

    }

    public void setCityId(String cityId) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Writes only city_id; the city name under "userCity" is unchanged.
        editor.putString(PreferenceNames.city_id, cityId);
        editor.commit();

    }

    /**
     * Fetch hubName
     **/
    public String getHubName() {
        // The stored key string is "userHubName".
        return preferences.getString(PreferenceNames.userHubName, "");

    }

    public void setHubName(String hubName) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Independent of the hub id keys, so the name and the id are updated by separate calls.
        editor.putString(PreferenceNames.userHubName, hubName);
        editor.commit();

    }

    /**
     * Fetch hubStatus
     **/
    public String getHubStatus() {
        // String status with an empty fallback; its possible values are whatever the callers
        // store.
        return preferences.getString(PreferenceNames.hubStatus, "");

    }

    public void setHubStatus(String hubStatus) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Separate from the private-kitchen PrimaryHubStatus key.
        editor.putString(PreferenceNames.hubStatus, hubStatus);
        editor.commit();

    }

    /**
     * Fetch phoneNumber
     **/
    public String getPhoneNumber() {
        // Reads the key string "number", which is written by setUserPhoneNumber.
        return preferences.getString(PreferenceNames.userPhoneNumber, "");

    }

    public void setUserEmail(String email) {

        final SharedPreferences.Editor editor = preferences.edit();
        // The stored key string is "email".
        editor.putString(PreferenceNames.userEmail, email);
        editor.commit();

    }

    /**
     * Fetch userEmail
     **/
    public String getUserEmail() {
        // Empty until setUserEmail has stored an address.
        return preferences.getString(PreferenceNames.userEmail, "");

    }

    public void setUserPhoneNumber(String phoneNumber) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Writes the same "number" key that getPhoneNumber reads.
        editor.putString(PreferenceNames.userPhoneNumber, phoneNumber);
        editor.commit();

    }

    /**
     * Fetch apartment Name
     **/
    public String getApartmentName() {
        // Empty until setApartmentName has stored a name.
        return preferences.getString(PreferenceNames.apartmentName, "");

    }

    public void setApartmentName(String apartmentName) {

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PreferenceNames.apartmentName, apartmentName);
        // The stored key is the string held by PreferenceNames.apartmentName, not the word
        // apartmentName itself.
        editor.commit();

    }

    /**
     * Fetch blockNumber
     **/
    public String getBlockNumber() {
        // Uses the blockNumber key; empty when unset.
        return preferences.getString(PreferenceNames.blockNumber, "");

    }

    public void setBlockNumber(String blockNumber) {

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PreferenceNames.blockNumber, blockNumber);
        // Overwrites the blockNumber key.
        editor.commit();

    }

    /**
     * Fetch userBlockAddress
     **/
    public String getUserBlockAddress() {
        return preferences.getString(PreferenceNames.blockNumber, "");

    }

    public void setUserBlockAddress(String userBlockAddress) {

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PreferenceNames.blockNumber, userBlockAddress);
        editor.commit();

    }

    /**
     * Fetch userAddress
     **/
    public String getUserAddress() {
        // Empty until setUserAddress has stored an address.
        return preferences.getString(PreferenceNames.userAddress, "");

    }

    public void setUserAddress(String userAddress) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Replaces the whole address string; parts such as the door number and landmark are stored
        // under their own keys.
        editor.putString(PreferenceNames.userAddress, userAddress);
        editor.commit();

    }

    /**
     * Set/Get whether the user is new
     **/
    public boolean isFirstTimeUser() {
        // Defaults to true, so a fresh install counts as a first-time user until
        // setIsFirstTimeUser(false) is stored.
        return preferences.getBoolean(PreferenceNames.isFirstTimeUser,
                true);

    }

    public void setIsFirstTimeUser(boolean isFirstTimeUser) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Independent of isFirstTimeBuddy, so clearing one flag leaves the other at its stored
        // value or its true fallback.
        editor.putBoolean(PreferenceNames.isFirstTimeUser, isFirstTimeUser);
        editor.commit();

    }

    /**
     * Set/Get whether the buddy is new
     **/
    public boolean isFirstTimeBuddy() {
        // Defaults to true, like isFirstTimeUser, but it is kept under its own key.
        return preferences.getBoolean(PreferenceNames.isFirstTimeBuddy,
                true);

    }

    public void setIsFirstTimeBuddy(boolean isFirstTimeBuddy) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Writes only the buddy flag.
        editor.putBoolean(PreferenceNames.isFirstTimeBuddy, isFirstTimeBuddy);
        editor.commit();

    }

    public void setBuddyRequestFetchDate(String date){
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the date exactly as given, with no parsing, so the getter returns the same string
        // in the caller's format.
        editor.putString(PreferenceNames.buddyRequestFetchDate, date);
        editor.commit();

    }

    public String getBuddyRequestFetchDate(){
        // Empty until the first setBuddyRequestFetchDate call.
        return preferences.getString(PreferenceNames.buddyRequestFetchDate, "");

    }

    public void setFoodyRequestFetchDate(String date){
        final SharedPreferences.Editor editor = preferences.edit();
        // Kept separate from the buddy fetch date, so the two request lists are tracked
        // independently.
        editor.putString(PreferenceNames.foodyRequestFetchDate, date);
        editor.commit();
    }

    public String getFoodyRequestFetchDate(){
        // Empty until setFoodyRequestFetchDate has run.
        return preferences.getString(PreferenceNames.foodyRequestFetchDate, "");

    }

    public void setIsBuddy(String isBuddy) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Stored as a String, not a boolean, so any text can be saved and the getter returns it
        // unchanged.
        editor.putString(PreferenceNames.isBuddy, isBuddy);
        editor.commit();

    }

    /**
     * Fetch isBuddy
     **/
    public String isBuddy() {
        // Returns a String with fallback "0", so callers compare the content of the text, for
        // example with equals, rather than testing a boolean.
        return preferences.getString(PreferenceNames.isBuddy, "0");

    }

    /**
     * Fetch doorNumber
     **/
    public String getDoorNumber() {
        // Uses the "doorNumber" key, which is distinct from the "userDoorNo" key read by
        // getUserDoorNo.
        return preferences.getString(PreferenceNames.doorNumber, "");

    }

    public void setDoorNumber(String doorNumber) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Writes only "doorNumber"; the value under "userDoorNo" is not touched.
        editor.putString(PreferenceNames.doorNumber, doorNumber);
        editor.commit();

    }

    /**
     * Fetch landmark
     **/
    public String getLandmark() {
        // Empty until setLandmark has stored text.
        return preferences.getString(PreferenceNames.landmark, "");

    }

    public void setLandmark(String landmark) {

        final SharedPreferences.Editor editor = preferences.edit();
        // The landmark text is stored apart from its coordinates and pin code, which have their
        // own setters.
        editor.putString(PreferenceNames.landmark, landmark);
        editor.commit();

    }

    /**
     * Fetch landmarkLatitude
     **/
    public String getLandmarkLatitude() {
        // The fallback is the text "0f", not a number, so callers that parse the latitude must
        // accept that form.
        return preferences.getString(PreferenceNames.landmarkLatitude, "0f");

    }

    public String getLandmarkLongitude() {
        // Uses the same "0f" text fallback as the latitude.
        return preferences.getString(PreferenceNames.landmarkLongitude, "0f");

    }

    public void setLandmarkLongitude(String landmarkLongitude) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Latitude and longitude are stored by separate calls, each with its own commit, so
        // updating a full coordinate takes two writes.
        editor.putString(PreferenceNames.landmarkLongitude, landmarkLongitude);
        editor.commit();

    }

    public void setLandmarkLatitude(String landmarkLatitude) {

        final SharedPreferences.Editor editor = preferences.edit();
        // The second half of a coordinate update; it is independent of the longitude write.
        editor.putString(PreferenceNames.landmarkLatitude, landmarkLatitude);
        editor.commit();

    }

    /**
     * Fetch landmarkPincode
     **/
    public String getLandmarkPinCode() {
        // Pairs with setLandmarkPincode; the two names differ only in capitalization but use the
        // same key.
        return preferences.getString(PreferenceNames.landmarkPincode, "");

    }

    public void setLandmarkPincode(String landmarkPincode) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the landmark pin code apart from the locality pin code.
        editor.putString(PreferenceNames.landmarkPincode, landmarkPincode);
        editor.commit();

    }

    /**
     * Fetch localityPin
     **/
    public String getLocalityPincode() {
        // Pairs with setLocalityPin and reads the localityPin key.
        return preferences.getString(PreferenceNames.localityPin, "");

    }

    public void setLocalityPin(String localityPin) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Stored separately from the locality name.
        editor.putString(PreferenceNames.localityPin, localityPin);
        editor.commit();

    }

    /**
     * Fetch First Time Foody Text
     **/
    public String getFirstTimeFoody() {
        // Returns a String stored under FIRST_TIME_FOODY, unlike the boolean first-time flags
        // above.
        return preferences.getString(PreferenceNames.FIRST_TIME_FOODY, "");

    }

    public void setFirstTimeFoody(String firstTimeFoody) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Any text can be stored; the getter falls back to an empty string.
        editor.putString(PreferenceNames.FIRST_TIME_FOODY, firstTimeFoody);
        editor.commit();

    }


    /**
     * Fetch Notification Count
     **/
    public int getNotificationCount() {
        // Reads the notificationCount key, which is separate from the unreadNotificationsCount key
        // behind getUnreadNotifCount.
        return preferences.getInt(PreferenceNames.notificationCount, 0);

    }

    public void setNotificationCount(int NotificationCount) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Overwrites the count; there is no read-modify step here.
        editor.putInt(PreferenceNames.notificationCount, NotificationCount);
        editor.commit();

    }

    /**
     * Fetch new buddy alert count
     **/
    public int getNewAlertCount() {
        // Reads the BUDDY_ALERT_COUNT key and returns 0 when it is unset.
        return preferences.getInt(PreferenceNames.BUDDY_ALERT_COUNT, 0);

    }

    public void setNewAlertCount(int alertCount) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Replaces the stored alert count with the given value.
        editor.putInt(PreferenceNames.BUDDY_ALERT_COUNT, alertCount);
        editor.commit();

    }

    /**
     * Fetch Base Price
     **/
    public int getBasePrice() {
        // Falls back to 5 when no base price has been saved.
        return preferences.getInt(PreferenceNames.basePrice, 5);

    }

    public void setBasePrice(int basePrice) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Stored as an int, so fractional prices cannot be kept under this key.
        editor.putInt(PreferenceNames.basePrice, basePrice);
        editor.commit();

    }


    /**
     * Fetch Minimum Service Charge
     **/
    public int getMinServiceCharge() {
        // Also falls back to 5, independently of the base price.
        return preferences.getInt(PreferenceNames.minServiceCharge, 5);

    }

    public void setMinServiceCharge(int minServiceCharge) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Plain int overwrite.
        editor.putInt(PreferenceNames.minServiceCharge, minServiceCharge);
        editor.commit();

    }

    public int getServiceChargeDivider() {
        // Falls back to 50. Only a value explicitly saved through setServiceChargeDivider can make
        // the result zero or negative.
        return preferences.getInt(PreferenceNames.serviceChargeDivider, 50);

    }

    public void setServiceChargeDivider(int serviceChargeDivider) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the divider exactly as given; the value is not range-checked.
        editor.putInt(PreferenceNames.serviceChargeDivider, serviceChargeDivider);
        editor.commit();

    }

    public int getApartmentCitySelectedId() {
        // Pairs with setApartmentCityId and returns 0 when unset.
        return preferences.getInt(PreferenceNames.apartmentCityId, 0);

    }

    public void setApartmentCityId(int apartmentCityId) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Stored as an int under apartmentCityId; the city name is saved separately through
        // setSelectedApartmentCityName.
        editor.putInt(PreferenceNames.apartmentCityId, apartmentCityId);
        editor.commit();

    }

    public String getSelectedApartmentCityName() {
        // Empty until setSelectedApartmentCityName has run.
        return preferences.getString(PreferenceNames.selectedApartmentCityName, "");

    }

    public void setSelectedApartmentCityName(String cityName) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Updating the name does not change the stored apartment city id.
        editor.putString(PreferenceNames.selectedApartmentCityName, cityName);
        editor.commit();

    }

    public int getOfficeCityId() {
        // Pairs with setOfficeCityID and returns 0 when unset.
        return preferences.getInt(PreferenceNames.officeCityID, 0);

    }

    public void setOfficeCityID(int officeCityID) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the office city id as an int.
        editor.putInt(PreferenceNames.officeCityID, officeCityID);
        editor.commit();

    }

    public String getOfficeId() {
        // Reads "officeId", which is separate from the "selectedofficeId" key behind
        // getSelectedOfficeId.
        return preferences.getString(PreferenceNames.officeId, "");

    }

    public void setOfficeId(String modelId) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Writes only "officeId".
        editor.putString(PreferenceNames.officeId, modelId);
        editor.commit();

    }

    public String getSelectedOfficeCityName() {
        // Empty until setSelectedOfficeCityName has run.
        return preferences.getString(PreferenceNames.selectedOfficeCityName, "");

    }

    public void setSelectedOfficeCityName(String modelName) {

        final SharedPreferences.Editor editor = preferences.edit();
        // The city name is stored apart from the office city id.
        editor.putString(PreferenceNames.selectedOfficeCityName, modelName);
        editor.commit();

    }

    public String getOfficeName() {
        // Empty until setOfficeName has stored a name.
        return preferences.getString(PreferenceNames.officeName, "");

    }

    public void setOfficeName(String modelName) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Independent of the office id key.
        editor.putString(PreferenceNames.officeName, modelName);
        editor.commit();

    }

    public String getSelectedOfficeId() {
        // Reads the "selectedofficeId" key.
        return preferences.getString(PreferenceNames.selectedofficeId, "");

    }

    public void setSelectedOfficeId(String modelId) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Writes only "selectedofficeId"; "officeId" keeps its own value.
        editor.putString(PreferenceNames.selectedofficeId, modelId);
        editor.commit();

    }

    public String getUserDoorNo() {
        // Reads "userDoorNo", which is separate from "doorNumber".
        return preferences.getString(PreferenceNames.userDoorNo, "");

    }

    public void setUserDoorNo(String userDoorNo) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Writes only the "userDoorNo" key.
        editor.putString(PreferenceNames.userDoorNo, userDoorNo);
        editor.commit();

    }

    /**
     * Fetch deliveryCharge
     **/
    public String getDeliveryCharge() {
        // Falls back to Constants.DELIVERY_CHARGE. Changing that constant therefore affects only
        // installs that have not saved a charge of their own.
        return preferences.getString(PreferenceNames.deliveryCharge, Constants.DELIVERY_CHARGE);

    }

    public void setDeliveryCharge(String deliveryCharge) {

        final SharedPreferences.Editor editor = preferences.edit();
        // A saved charge, stored as a String, replaces the constant fallback for later reads.
        editor.putString(PreferenceNames.deliveryCharge, deliveryCharge);
        editor.commit();

    }

    public void setDeviceTokenSentStatus(boolean status) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Records only the flag; it does not look at the stored token.
        editor.putBoolean(PreferenceNames.deviceTokenSent, status);
        editor.commit();
    }

    public boolean isDeviceTokenSent() {
        // Defaults to false, so a fresh install treats the token as not yet sent.
        return preferences.getBoolean(PreferenceNames.deviceTokenSent, false);
    }

    public void setUserCount(int userCount) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Overwrites the count outright.
        editor.putInt(PreferenceNames.userCount, userCount);
        editor.commit();
    }

    public int getUserCount() {
        // Falls back to 1 rather than 0.
        return preferences.getInt(PreferenceNames.userCount, 1);
    }

    public void setIsWishMade(boolean status) {
        final SharedPreferences.Editor editor = preferences.edit();
        // A boolean flag with a false fallback.
        editor.putBoolean(PreferenceNames.isWishMade, status);
        editor.commit();
    }

    public boolean isWishMade() {
        // False until setIsWishMade(true) has been stored.
        return preferences.getBoolean(PreferenceNames.isWishMade, false);
    }

    public void setIsUserBlocked(String isUserBlocked) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Stored as a String, so the blocked state is whatever text the caller passes.
        editor.putString(PreferenceNames.isUserBlocked, isUserBlocked);
        editor.commit();
    }

    public String getIsUserBlocked() {
        // Empty until setIsUserBlocked has run.
        return preferences.getString(PreferenceNames.isUserBlocked, "");
    }

    public void setDontShowDeliveryTimeSelected(boolean selected) {
        final SharedPreferences.Editor editor = preferences.edit();
        // A boolean flag stored under isDontShowDeliveryTimeSelected.
        editor.putBoolean(PreferenceNames.isDontShowDeliveryTimeSelected, selected);
        editor.commit();
    }

    public boolean isDontShowDeliveryTimeSelected() {
        // Defaults to false.
        return preferences.getBoolean(PreferenceNames.isDontShowDeliveryTimeSelected, false);
    }

    public void setIsAllowedToSell(boolean selected) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Storing false is the only way to make isAllowedToSell return false.
        editor.putBoolean(PreferenceNames.isAllowedToSell, selected);
        editor.commit();
    }

    public boolean isAllowedToSell() {
        // Defaults to true, so selling is allowed until false has been stored.
        return preferences.getBoolean(PreferenceNames.isAllowedToSell, true);
    }

    /**
     * The parameter is a boxed Integer; null throws a NullPointerException when it is unboxed for
     * putInt.
     */
    public void setUnreadNotifCount(Integer notifCount) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PreferenceNames.unreadNotificationsCount, notifCount);
        editor.commit();
    }

    public Integer getUnreadNotifCount() {
        // The result is autoboxed from a primitive int, so it is never null; it returns 0 when
        // unset.
        return preferences.getInt(PreferenceNames.unreadNotificationsCount, 0);
    }

    public Integer getWeeklyTutorial() {
        // Returns 0 until the first increaseWeeklyTutorialCount call.
        return preferences.getInt(PreferenceNames.plannerPage, 0);
    }

    public void increaseWeeklyTutorialCount() {
        final SharedPreferences.Editor editor = preferences.edit();
        // Reads the current value through getWeeklyTutorial, so it increments exactly the key that
        // getter reads. On a fresh install 0 becomes 1. At Integer.MAX_VALUE the addition wraps to
        // Integer.MIN_VALUE.
        editor.putInt(PreferenceNames.plannerPage, getWeeklyTutorial() + 1);
        editor.commit();
    }

    public Integer getPlannerTutorial() {
        // Returns 0 until increasePlannerTutorialCount has run.
        return preferences.getInt(PreferenceNames.weeklyTutorial, 0);
    }

    public void increasePlannerTutorialCount() {
        final SharedPreferences.Editor editor = preferences.edit();
        // Same read-then-store-plus-one step, done through getPlannerTutorial, so the getter and
        // the increment stay on one key.
        editor.putInt(PreferenceNames.weeklyTutorial, getPlannerTutorial() + 1);
        editor.commit();
    }

    /**
     * The boxed Long must not be null, or unboxing for putLong throws a NullPointerException.
     */
    public void setWeeklyPopup(Long time) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PreferenceNames.weeklyPopup, time);
        // Uses apply instead of commit. The in-memory value changes at once, so getWeeklyPopup
        // sees it immediately, while the disk write runs in the background and reports no result.
        editor.apply();
    }

    public Long getWeeklyPopup() {
        // Returns 0 when never set; the result is boxed from a primitive long.
        return preferences.getLong(PreferenceNames.weeklyPopup, 0);
    }

    public void setWeeklyPreferences(Boolean areTimeSlotsSet) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Stored under the key that areWeeklyPreferencesSet reads.
        editor.putBoolean(PreferenceNames.areWeeklyPreferencesSet, areTimeSlotsSet);
        editor.commit();
    }

    public Boolean areWeeklyPreferencesSet() {
        // False until setWeeklyPreferences(true) has been stored.
        return preferences.getBoolean(PreferenceNames.areWeeklyPreferencesSet, false);
    }

    public void setApartmentData(ApartmentListData apartmentDetails) {
        final SharedPreferences.Editor editor = preferences.edit();
        // A non-null object is stored as the string returned by its serialize method.
        if(apartmentDetails!= null){
            editor.putString(PreferenceNames.selectedApartmentData, apartmentDetails.serialize());
        }else{
            // putString with a null value removes the key, so this branch clears any previously
            // saved apartment.
            editor.putString(PreferenceNames.selectedApartmentData, null);
        }
        editor.commit();
    }

    public ApartmentListData getApartmentData(){
        // Passes an empty string to create when the key is absent, including after
        // setApartmentData(null); what create returns for that input decides what callers receive.
        return ApartmentListData.create(preferences.getString(PreferenceNames.selectedApartmentData, ""));
    }

    public void setOfficeData(ApartmentListData officeDetails) {
        final SharedPreferences.Editor editor = preferences.edit();
        if(officeDetails!= null){
            // Writes the selectedHubData key, which getHubData reads back.
            editor.putString(PreferenceNames.selectedHubData, officeDetails.serialize());
        }else{
            // Removes the key, as in setApartmentData.
            editor.putString(PreferenceNames.selectedHubData, null);
        }
        editor.commit();
    }

    public ApartmentListData getHubData(){
        // Reads the key that setOfficeData writes; the same absent-key behaviour as
        // getApartmentData applies.
        return ApartmentListData.create(preferences.getString(PreferenceNames.selectedHubData, ""));
    }

    public void setAddressProofStatus(String status){
        final SharedPreferences.Editor editor = preferences.edit();
        // The stored key string is "getAddressProofStatus".
        editor.putString(PreferenceNames.getAddressProofStatus,status);
        editor.commit();
    }

    public String getAddressProofStatus(){
        // Empty until a status has been saved.
        return preferences.getString(PreferenceNames.getAddressProofStatus,"");
    }

    public void setIdProofStatus(String status){
        final SharedPreferences.Editor editor = preferences.edit();
        // Stored apart from the address-proof status.
        editor.putString(PreferenceNames.getIdProofStatus,status);
        editor.commit();
    }

    public String getIdProofStatus(){
        // Empty until setIdProofStatus has run.
        return preferences.getString(PreferenceNames.getIdProofStatus,"");
    }

    public void setUploadedIdProofImage(String idproofImage){
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the string as given; the getter's empty fallback is what callers see when no
        // image string was saved.
        editor.putString(PreferenceNames.idProofImage, idproofImage);
        editor.commit();
    }

    public String getUploadedIdProofImage(){
        // Empty until setUploadedIdProofImage has run.
        return preferences.getString(PreferenceNames.idProofImage,"");

    }

    public void setUploadedAddressProofImage(String addressProofImage){
        final SharedPreferences.Editor editor = preferences.edit();
        // Separate key from the id-proof image.
        editor.putString(PreferenceNames.addressProofImage, addressProofImage);
        editor.commit();
    }

    public String getUploadedAddressProofImage(){
        // Empty until setUploadedAddressProofImage has run.
        return preferences.getString(PreferenceNames.addressProofImage,"");
    }

    public void increasePopUpDisplayCount() {
        final SharedPreferences.Editor editor = preferences.edit();
        // Reads through getPopUpDisplayCount and stores that value plus one, so the first call
        // stores 1.
        editor.putInt(PreferenceNames.requestPopUpDisplayCount, getPopUpDisplayCount() + 1);
        editor.commit();
    }

    public Integer getPopUpDisplayCount() {
        // Returns 0 until the first increase.
        return preferences.getInt(PreferenceNames.requestPopUpDisplayCount, 0);
    }

    public String isIplLive() {
        // Returns a String with fallback "live"; the key string is also "live".
        return preferences.getString(PreferenceNames.isIplLive, "live");
    }

    public void setIplLive(String live) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Any text can be stored; readers compare against whatever values the callers use.
        editor.putString(PreferenceNames.isIplLive, live);
        editor.commit();
    }

    public void increaseIplPopUpDisplayCount() {
        final SharedPreferences.Editor editor = preferences.edit();
        // Same read-then-store-plus-one pattern, applied to iplDisplayCount.
        editor.putInt(PreferenceNames.iplDisplayCount, getIplPopUpDisplayCount() + 1);
        editor.commit();
    }

    public Integer getIplPopUpDisplayCount() {
        // Returns 0 until the first increase.
        return preferences.getInt(PreferenceNames.iplDisplayCount, 0);
    }

    public void setFoodyFeedbackStatus(String status) {
        final SharedPreferences.Editor editor = preferences.edit();
        // A status string with no validation.
        editor.putString(PreferenceNames.FOODY_FEEDBACK_STATUS, status);
        editor.commit();
    }

    public String getFoodyFeedbackStatus() {
        // Falls back to "DEFAULT" rather than an empty string.
        return preferences.getString(PreferenceNames.FOODY_FEEDBACK_STATUS, "DEFAULT");
    }

    public void setUserFeedbackStatus(String status) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Stored apart from the foody feedback status.
        editor.putString(PreferenceNames.USER_FEEDBACK_STATUS, status);
        editor.commit();
    }

    public String getUserFeedbackStatus() {
        // Also falls back to "DEFAULT".
        return preferences.getString(PreferenceNames.USER_FEEDBACK_STATUS, "DEFAULT");
    }

    public void setIntroVideoViewed(boolean viewed){
        final SharedPreferences.Editor editor = preferences.edit();
        // A boolean flag stored under INTRO_VIDEO_VIEWED.
        editor.putBoolean(PreferenceNames.INTRO_VIDEO_VIEWED, viewed);
        editor.commit();
    }

    public boolean getIntroVideoViewed(){
        // False until true has been stored.
        return preferences.getBoolean(PreferenceNames.INTRO_VIDEO_VIEWED, false);
    }

    public void setCharityStatsLive(boolean live){
        final SharedPreferences.Editor editor = preferences.edit();
        // A boolean flag.
        editor.putBoolean(PreferenceNames.isCharityStatsLive, live);
        editor.commit();
    }

    public boolean isCharityStatsLive(){
        // Defaults to false.
        return preferences.getBoolean(PreferenceNames.isCharityStatsLive, false);
    }

    public int getDashboardClickCounter(){
        // Falls back to -1, which lets callers tell a counter that was never saved from an
        // explicit 0.
        return preferences.getInt(PreferenceNames.DASHBOARD_CLICK_COUNTER, -1);
    }

    public void setDashboardClickCounter(int counter){
        final SharedPreferences.Editor editor = preferences.edit();
        // Overwrites the counter; callers do their own arithmetic.
        editor.putInt(PreferenceNames.DASHBOARD_CLICK_COUNTER, counter);
        editor.commit();
    }

    public String getDashboardLastSelectedItem(){
        // Empty until an item has been saved.
        return preferences.getString(PreferenceNames.DASHBOARD_LAST_ITEM_SELECTED, "");
    }

    public void setDashboardLastSelectedItem(String item){
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the item as a plain string.
        editor.putString(PreferenceNames.DASHBOARD_LAST_ITEM_SELECTED, item);
        editor.commit();
    }

    public String getOldSession() {
        // The stored key string is "session".
        return preferences.getString(PreferenceNames.Session, "");

    }

    public void setOldSession(String session) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Overwrites the saved session string.
        editor.putString(PreferenceNames.Session, session);
        editor.commit();

    }


    public String getPrivateKitchenId() {
        // Empty until setPrivateKitchenId has run.
        return preferences.getString(PreferenceNames.PK_ID, "");

    }

    public void setPrivateKitchenId(String PkId) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Stored under PK_ID.
        editor.putString(PreferenceNames.PK_ID, PkId);
        editor.commit();

    }



    public String getPKStatus() {
        // Empty until setPKStatus has run.
        return preferences.getString(PreferenceNames.PK_STATUS, "");

    }

    public void setPKStatus(String PkStatus) {
        final SharedPreferences.Editor editor = preferences.edit();
        // A status string with no validation.
        editor.putString(PreferenceNames.PK_STATUS, PkStatus);
        editor.commit();

    }

    public int getPKPlanActive() {
        // An int flag that returns 0 when unset.
        return preferences.getInt(PreferenceNames.PK_PLAN_ACTIVE, 0);

    }

    public void setPKPlanActive(int active) {

        final SharedPreferences.Editor editor = preferences.edit();
        // Any int can be stored, not only 0 or 1.
        editor.putInt(PreferenceNames.PK_PLAN_ACTIVE, active);
        editor.commit();

    }


    public String getPrivateKitchenType(){
        // The key string contains spaces, which SharedPreferences accepts as a key like any other
        // string.
        return preferences.getString(PreferenceNames.PK_Type, "");
    }

    public void setPrivateKitchenType(String type){
        final SharedPreferences.Editor editor = preferences.edit();
        // Writes the type under that spaced key.
        editor.putString(PreferenceNames.PK_Type, type);
        editor.commit();
    }

    public String getPrivateKitchenPlan(){
        // Empty until setPrivateKitchenPlan has run.
        return preferences.getString(PreferenceNames.PK_Plan, "");
    }

    public void setPrivateKitchenPlan(String plan){
        final SharedPreferences.Editor editor = preferences.edit();
        // Stored under its own spaced key.
        editor.putString(PreferenceNames.PK_Plan, plan);
        editor.commit();
    }

    public String getPrivateKitchenSecurity(){
        // Empty until setPrivateKitchenSecurity has run.
        return preferences.getString(PreferenceNames.PK_Security, "");
    }

    public void setPrivateKitchenSecurity(String security){
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the string as given.
        editor.putString(PreferenceNames.PK_Security, security);
        editor.commit();
    }

    public String getPrivateKitchenPrimaryHubId(){
        // Reads primary_hub_id, which is independent of the hubid and selectedhubid keys.
        return preferences.getString(PreferenceNames.primary_hub_id, "");
    }

    public void setPrivateKitchenPrimaryHubId(String id){
        final SharedPreferences.Editor editor = preferences.edit();
        // Writes only primary_hub_id.
        editor.putString(PreferenceNames.primary_hub_id, id);
        editor.commit();
    }

    public String getPrivateKitchenPrimaryHubName(){
        // Empty until a name has been saved.
        return preferences.getString(PreferenceNames.primary_hub_name, "");
    }

    public void setPrivateKitchenPrimaryHubName(String id){
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the argument under primary_hub_name.
        editor.putString(PreferenceNames.primary_hub_name, id);
        editor.commit();
    }

    public String getPrivateKitchenPrimaryHubLocalityId(){
        // Reads primary_locality_id.
        return preferences.getString(PreferenceNames.primary_locality_id, "");
    }

    public void setPrivateKitchenPrimaryHubLocalityId(String id){
        final SharedPreferences.Editor editor = preferences.edit();
        // Stored apart from the locality name.
        editor.putString(PreferenceNames.primary_locality_id, id);
        editor.commit();
    }

    public String getPrivateKitchenPrimaryHubLocalityName(){
        // Empty until setPrivateKitchenPrimaryHubLocalityName has run.
        return preferences.getString(PreferenceNames.primary_locality_name, "");
    }

    public void setPrivateKitchenPrimaryHubLocalityName(String name){
        final SharedPreferences.Editor editor = preferences.edit();
        // Writes only primary_locality_name.
        editor.putString(PreferenceNames.primary_locality_name, name);
        editor.commit();
    }

    public String getState(){
        // Reads the USER_STATE key; empty when unset.
        return preferences.getString(PreferenceNames.USER_STATE, "");
    }

    public void setState(String state){
        final SharedPreferences.Editor editor = preferences.edit();
        // Any state string can be stored.
        editor.putString(PreferenceNames.USER_STATE, state);
        editor.commit();
    }


    public void setVersionChanged(String versionChanged) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Stored as a String, with an empty fallback on read.
        editor.putString(PreferenceNames.versionChanged, versionChanged);
        editor.commit();
    }

    public String getVersionChanged() {
        // Empty until setVersionChanged has run.
        return preferences.getString(PreferenceNames.versionChanged, "");
    }

    public void savePrimaryHubStatus(String primaryHubStatus){
        final SharedPreferences.Editor editor = preferences.edit();
        // Stored under PrimaryHubStatus, separate from hubStatus.
        editor.putString(PreferenceNames.PrimaryHubStatus, primaryHubStatus);
        editor.commit();
    }

    public String getPrimaryHubStatus(){
        // Empty until savePrimaryHubStatus has run.
        return preferences.getString(PreferenceNames.PrimaryHubStatus, "");
    }

    public int getCampaignId(){
        // Falls back to -1, so a campaign id of 0 that was actually saved can be told apart from
        // none.
        return preferences.getInt(PreferenceNames.CAMPAIGN_ID, -1);
    }

    public void setCampaignId(int campaignId){
        final SharedPreferences.Editor editor = preferences.edit();
        // Overwrites the campaign id.
        editor.putInt(PreferenceNames.CAMPAIGN_ID, campaignId);
        editor.commit();
    }

    public int getCreditEarned(){
        // Returns 0 when unset.
        return preferences.getInt(PreferenceNames.CREDIT_EARNED, 0);
    }

    public void setCreditEarned(int creditEarned){
        final SharedPreferences.Editor editor = preferences.edit();
        // Replaces the stored credit value.
        editor.putInt(PreferenceNames.CREDIT_EARNED, creditEarned);
        editor.commit();
    }

    public int getClassStoreCartId() {
        // Returns 0 when no cart id has been saved.
        return preferences.getInt(PreferenceNames.CLASS_STORE_CART_ID, 0);
    }

    public void setClassStoreCartId(int orderID) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the argument as the cart id under CLASS_STORE_CART_ID.
        editor.putInt(PreferenceNames.CLASS_STORE_CART_ID, orderID);
        editor.commit();
    }

    public String getCampaignEndDate(){
        // Empty until an end date has been saved.
        return preferences.getString(PreferenceNames.CAMPAIGN_END_DATE, "");
    }

    public void setCampaignEndDate(String endDate){
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the date string unparsed.
        editor.putString(PreferenceNames.CAMPAIGN_END_DATE, endDate);
        editor.commit();
    }

    public int getMaxCredit(){
        // Returns 0 when unset.
        return preferences.getInt(PreferenceNames.MAX_CREDIT, 0);
    }

    public void setMaxCredit(int maxCredit){
        final SharedPreferences.Editor editor = preferences.edit();
        // Plain int overwrite.
        editor.putInt(PreferenceNames.MAX_CREDIT, maxCredit);
        editor.commit();
    }

    public int getMaxReferralCount(){
        // Returns 0 when unset.
        return preferences.getInt(PreferenceNames.MAX_REFERRAL_COUNT, 0);
    }

    public void setMaxReferralCount(int referralCount){
        final SharedPreferences.Editor editor = preferences.edit();
        // Overwrites MAX_REFERRAL_COUNT only.
        editor.putInt(PreferenceNames.MAX_REFERRAL_COUNT, referralCount);
        editor.commit();
    }

    public int getReferralCount(){
        // Returns 0 when unset; it is stored apart from the maximum.
        return preferences.getInt(PreferenceNames.REFERRAL_COUNT, 0);
    }

    public void setReferralCount(int referralCount){
        final SharedPreferences.Editor editor = preferences.edit();
        // Overwrites the current referral count.
        editor.putInt(PreferenceNames.REFERRAL_COUNT, referralCount);
        editor.commit();
    }

    public boolean getOverlayShown(){
        // False until the overlay flag has been stored as true.
        return preferences.getBoolean(PreferenceNames.TRENDING_DISHES_OVERLAY_SHOWN, false);
    }

    public void setOverlayShown(boolean shown){
        final SharedPreferences.Editor editor = preferences.edit();
        // A boolean flag.
        editor.putBoolean(PreferenceNames.TRENDING_DISHES_OVERLAY_SHOWN, shown);
        editor.commit();
    }

    public void setOrderPlacedTime(long time) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Stored as a long; the parameter is primitive, so null cannot be passed.
        editor.putLong(PreferenceNames.ORDER_PLACED_TIME_IN_MILLIS, time);
        editor.commit();
    }

    public long getOrderPlacedTime(){
        // Returns 0 when no time has been saved.
        return preferences.getLong(PreferenceNames.ORDER_PLACED_TIME_IN_MILLIS, 0);
    }

    public Integer getRemainingSpins(){
        // Returns a boxed Integer autoboxed from getInt, so it is never null; 0 when unset.
        return preferences.getInt(PreferenceNames.spins, 0);
    }

    public void setRemainingSpins(int spins){
        final SharedPreferences.Editor editor = preferences.edit();
        // Takes a primitive int, so null cannot be passed here.
        editor.putInt(PreferenceNames.spins, spins);
        editor.commit();
    }

    public void setSupportPhone(String supportPhone) {
        final SharedPreferences.Editor editor = preferences.edit();
        // A saved number replaces the resource fallback on later reads.
        editor.putString(PreferenceNames.supportPhone, supportPhone);
        editor.commit();
    }

    public String getSupportPhone(){
        // The resource fallback is looked up through ctx on every call, even when a stored value
        // exists, because the argument is evaluated before getString runs.
        return preferences.getString(PreferenceNames.supportPhone, ctx.getString(R.string.support_phone));
    }

    public void setSupportEmailId(String emailId) {
        final SharedPreferences.Editor editor = preferences.edit();
        // A saved address replaces the resource fallback.
        editor.putString(PreferenceNames.supportEmailId, emailId);
        editor.commit();
    }

    public String getSupportEmailId(){
        // Same eager resource lookup as getSupportPhone.
        return preferences.getString(PreferenceNames.supportEmailId, ctx.getString(R.string.support_email));
    }

    public void setShareUrl(String shareUrl) {
        final SharedPreferences.Editor editor = preferences.edit();
        // A saved value replaces the literal fallback in getShareUrl.
        editor.putString(PreferenceNames.shareUrl, shareUrl);
        editor.commit();
    }

    public String getShareUrl(){
        // Returns the built-in literal until setShareUrl has stored a value.
        return preferences.getString(PreferenceNames.shareUrl, "http://share.example/app");
    }

    public void setWeeklyTimeDifference(String hmDifference) {
        final SharedPreferences.Editor editor = preferences.edit();
        // The value can be read back with getPreferenceStringValue and this key.
        editor.putString(PreferenceNames.weeklyTimeDifference, hmDifference);
        editor.commit();
    }

    public boolean getReferralFTUEShown(){
        // False until setReferralFTUEShown(true) has been stored.
        return preferences.getBoolean(PreferenceNames.CAMPAIGN_FTUE_SEEN, false);
    }

    public void setReferralFTUEShown(boolean ftueSeen){
        final SharedPreferences.Editor editor = preferences.edit();
        // A boolean flag under CAMPAIGN_FTUE_SEEN.
        editor.putBoolean(PreferenceNames.CAMPAIGN_FTUE_SEEN, ftueSeen);
        editor.commit();
    }

    public boolean getFreeToolsFTUEShown(){
        // Defaults to false.
        return preferences.getBoolean(PreferenceNames.FREE_TOOLS_FTUE_SHOWN, false);
    }

    public void setFreeToolsFTUEShown(boolean ftueSeen){
        final SharedPreferences.Editor editor = preferences.edit();
        // A boolean flag under FREE_TOOLS_FTUE_SHOWN.
        editor.putBoolean(PreferenceNames.FREE_TOOLS_FTUE_SHOWN, ftueSeen);
        editor.commit();
    }

    public boolean getFreeToolsShowOrderCongrats(){
        // Defaults to false.
        return preferences.getBoolean(PreferenceNames.FREE_TOOLS_SHOW_ORDER_CONGRATS, false);
    }

    public void setFreeToolsShowOrderCongrats(boolean showCongrats){
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the flag as given.
        editor.putBoolean(PreferenceNames.FREE_TOOLS_SHOW_ORDER_CONGRATS, showCongrats);
        editor.commit();
    }

    public boolean getFreeToolsFTUEMenuSeen(){
        // Defaults to false.
        return preferences.getBoolean(PreferenceNames.FREE_TOOLS_FTUE_MENU_SEEN, false);
    }

    public void setFreeToolsFTUEMenuSeen(boolean seen){
        final SharedPreferences.Editor editor = preferences.edit();
        // Independent of the other free-tools flags.
        editor.putBoolean(PreferenceNames.FREE_TOOLS_FTUE_MENU_SEEN, seen);
        editor.commit();
    }

    public boolean getFreeToolsFTUEOrdersSeen(){
        // Defaults to false.
        return preferences.getBoolean(PreferenceNames.FREE_TOOLS_FTUE_ORDERS_SEEN, false);
    }

    public void setFreeToolsFTUEOrdersSeen(boolean seen){
        final SharedPreferences.Editor editor = preferences.edit();
        // Writes only the orders-seen flag.
        editor.putBoolean(PreferenceNames.FREE_TOOLS_FTUE_ORDERS_SEEN, seen);
        editor.commit();
    }
    public boolean getFreeToolsFTUEManageBuyersSeen(){
        // Defaults to false.
        return preferences.getBoolean(PreferenceNames.FREE_TOOLS_FTUE_MANAGE_BUYERS_SEEN, false);
    }

    public void setFreeToolsFTUEManageBuyersSeen(boolean seen){
        final SharedPreferences.Editor editor = preferences.edit();
        // Writes only the manage-buyers flag.
        editor.putBoolean(PreferenceNames.FREE_TOOLS_FTUE_MANAGE_BUYERS_SEEN, seen);
        editor.commit();
    }
    public int getFreeToolsBuyerListFilter() {
        // Returns 0 when no filter has been saved.
        return preferences.getInt(PreferenceNames.FREE_TOOLS_BUYER_LIST_FILTER, 0);
    }

    public void setFreeToolsBuyerListFilter(int selectedFilter) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the selected filter index as an int.
        editor.putInt(PreferenceNames.FREE_TOOLS_BUYER_LIST_FILTER, selectedFilter);
        editor.commit();
    }
    public int getFreeToolsBuyerListSort() {
        // Returns 0 when no sort has been saved.
        return preferences.getInt(PreferenceNames.FREE_TOOLS_BUYER_LIST_SORT, 0);
    }

    public void setFreeToolsBuyerListSort(int selectedSort) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Kept apart from the filter, so both selections persist independently.
        editor.putInt(PreferenceNames.FREE_TOOLS_BUYER_LIST_SORT, selectedSort);
        editor.commit();
    }

    public void setFreeToolsAutoCollectNotes(String note) {
        final SharedPreferences.Editor editor = preferences.edit();
        // A null note removes the key.
        editor.putString(PreferenceNames.FREE_TOOLS_AUTO_COLLECT_MENU_NOTE, note);
        editor.commit();
    }

    public String getFreeToolsAutoCollectNotes() {
        // Falls back to null rather than to a string, so callers must handle a null result.
        return preferences.getString(PreferenceNames.FREE_TOOLS_AUTO_COLLECT_MENU_NOTE, null);
    }

    public String getUserAnalyticsSentDate() {
        // Empty until setUserAnalyticsSentDate has run.
        return preferences.getString(PreferenceNames.userAnalyticsSentDate, "");
    }

    public void setUserAnalyticsSentDate(String date) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the date string unparsed.
        editor.putString(PreferenceNames.userAnalyticsSentDate, date);
        editor.commit();
    }

    public void setReferedTime(String date) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Stored under referedTime.
        editor.putString(PreferenceNames.referedTime, date);
        editor.commit();
    }

    public String getReferedTime() {
        // Empty when unset.
        return preferences.getString(PreferenceNames.referedTime, "");
    }

    public void setRefereruserId(String date) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Stores the argument under refererUserId.
        editor.putString(PreferenceNames.refererUserId, date);
        editor.commit();
    }

    public String getRefereruserId() {
        // Empty when unset.
        return preferences.getString(PreferenceNames.refererUserId, "");
    }

    public void setIsHubIdSentToAnalytics(boolean sent) {
        final SharedPreferences.Editor editor = preferences.edit();
        // A boolean flag.
        editor.putBoolean(PreferenceNames.isHubIdSentToAnalytics, sent);
        editor.commit();
    }

    public boolean isHubIdSentToAnalytics() {
        // Defaults to false.
        return preferences.getBoolean(PreferenceNames.isHubIdSentToAnalytics, false);
    }

    public void setUserRegistrationCompleteStatus(boolean complete) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Storing false is the only way to make the getter return false.
        editor.putBoolean(PreferenceNames.userRegistrationComplete, complete);
        editor.commit();
    }

    public boolean getUserRegistrationCompleteStatus() {
        // Defaults to true, so registration counts as complete until false has been stored.
        return preferences.getBoolean(PreferenceNames.userRegistrationComplete, true);
    }

    public void setFoodyBuddyCredits(String crdits) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Credits are stored as a String.
        editor.putString(PreferenceNames.foodyBuddyCredits, crdits);
        editor.commit();
    }
    public String getFoodyBuddyCredits() {
        // Falls back to the text "0".
        return preferences.getString(PreferenceNames.foodyBuddyCredits,"0");
    }

    public void saveDishBulkNotif(String dishId, String hubId, Long time) {
        final SharedPreferences.Editor editor = preferences.edit();
        // The key joins both ids with fixed text: dishId "12" and hubId "7" give
        // "DISH_NOTIF_12HUB_ID_7". A null id is concatenated as the text "null".
        editor.putLong("DISH_NOTIF_" + dishId + "HUB_ID_" + hubId, time);
        editor.commit();
    }

    /**
     * True when more than a day has passed since the stored time for this dish and hub
     **/
    public Boolean getDishBulkNotif(String dishId, String hubId) {
        // Current time in epoch milliseconds.
        Long now = Calendar.getInstance().getTimeInMillis();
        // Uses the same key format as saveDishBulkNotif. It returns 0 when nothing was saved,
        // which makes the check below true for any current time.
        Long lastSent = preferences.getLong("DISH_NOTIF_" + dishId + "HUB_ID_" + hubId, 0L);
        // The comparison is strict. With lastSent 1,000,000 and now 87,400,001 the gap is
        // 86,400,001, above one day, so the result is true; at now 87,400,000 the gap equals one
        // day and the result is false.
        return now - lastSent > DateUtils.DAY_IN_MILLIS;
    }

    public String getPreferenceStringValue(String key) {
       // Reads any key as a String. A key holding another type, such as the int stored under
       // "basePrice", throws ClassCastException.
       return preferences.getString(key, "");
    }

    public void setPreferenceStringValue(String key, String value) {
        final SharedPreferences.Editor editor = preferences.edit();
        // Writes any key directly, which can also overwrite a key that typed setters manage.
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The key strings here are what is actually persisted. Changing a value makes data saved under
     * the old string unreachable, and the same applies to renaming it.
     */
    public interface PreferenceNames {

        public static final String UserProfilePicUrl = "UserProfilePicUrl";
        /**
         * Distinct from userId below, because keys are case-sensitive.
         */
        public static final String UserId = "UserId";
        public static final String Token = "Token";
        public static final String userId = "userId";
        public static final String userName = "userName";
        /**
         * The stored string is "email", not the constant's name.
         */
        public static final String userEmail = "email";
        public static final String deviceToken = "deviceToken";
        /**
         * The stored string is "number".
         */
        public static final String userPhoneNumber = "number";
        public static final String userCity = "userCity";
        public static final String cityName = "cityName";
        public static final String userLocality = "userLocality";
        public static final String city_id = "city_id";
        public static final String hubid= "hubid";
        public static final String selectedhubid= "selectedhubid";
        public static final String userHubName = "userHubName";
        public static final String hubStatus = "hubStatus";
        public static final String apartmentName = "timeTextView";
        public static final String blockNumber = "blockNumber";
        public static final String userBlockAddress = "userBlockAddress";
        public static final String userAddress = "userAddress";
        public static final String isFirstTimeUser = "isFirstTimeUser";
        public static final String FOODY_FEEDBACK_STATUS = "FOODY_FEEDBACK_STATUS";
        public static final String USER_FEEDBACK_STATUS = "USER_FEEDBACK_STATUS";
        public static final String USER_STATE = "USER_STATE";
        public static final String isBuddy = "isBuddy";
        public static final String userDoorNo = "userDoorNo";
        public static final String isFirstTimeBuddy = "isFirstTimeBuddy";
        public static final String buddyRequestFetchDate = "buddyRequestFetchDate";
        public static final String foodyRequestFetchDate = "foodyRequestFetchDate";
        public static final String notificationCount = "notificationCount";
        public static final String CREDIT_EARNED = "CREDIT_EARNED";
        public static final String CAMPAIGN_ID = "CAMPAIGN_ID";
        public static final String CLASS_STORE_CART_ID = "CLASS_STORE_CART_ID";
        public static final String CAMPAIGN_END_DATE = "CAMPAIGN_END_DATE";
        public static final String CAMPAIGN_FTUE_SEEN = "CAMPAIGN_FTUE_SEEN";
        public static final String doorNumber = "doorNumber";
        public static final String landmark = "landmark";
        public static final String landmarkLatitude = "landmarkLatitude";
        public static final String landmarkLongitude = "landmarkLongitude";
        public static final String landmarkPincode = "landmarkPincode";
        public static final String localityPin = "localityPin";
        public static final String apartmentCityId = "apartmentCityId";
        public static final String officeCityID = "officeCityID";
        public static final String officeId = "officeId";
        public static final String officeName = "officeName";
        public static final String selectedofficeId = "selectedofficeId";
        public static final String selectedOfficeCityName = "selectedOfficeCityName";
        public static final String BUDDY_ALERT_COUNT = "BUDDY_ALERT_COUNT";
        public static final String basePrice = "basePrice";
        public static final String minServiceCharge = "minServiceCharge";
        public static final String serviceChargeDivider = "serviceChargeDivider";
        public static final String deliveryCharge = "deliveryCharge";
        public static final String deviceTokenSent = "deviceTokenSent";
        public static final String userCount = "userCount";
        public static final String selectedUserLocation = "selectedUserLocation";
        public static final String isWishMade = "isWishMade";
        /**
         * The stored key string differs in letter case from the constant name, and the string is
         * what must stay the same.
         */
        public static final String isUserBlocked = "isUserBLocked";
        public static final String isCharityStatsLive = "isCharityStatsLive";
        public static final String isDontShowDeliveryTimeSelected = "isDontShowDeliveryTimeSelected";
        public static final String isAllowedToSell = "isAllowedToSell";
        public static final String weeklyTutorial = "weeklyTutorial";
        public static final String plannerPage = "plannerPage";
        public static final String weeklyPopup = "weeklyPopup";
        public static final String areWeeklyPreferencesSet = "areWeeklyPreferencesSet";
        public static final String unreadNotificationsCount = "unreadNotificationsCount";
        public static final String selectedApartmentData = "selectedApartmentData";
        public static final String selectedOfficeData = "selectedOfficeData";
        public static final String selectedHubData = "selectedHubData";
        public static final String getIdProofStatus = "getIdProofStatus";
        public static final String getAddressProofStatus = "getAddressProofStatus";
        public static final String iplpopDate = "iplpopDate";
        public static final String popDate = "popDate";
        public static final String requestPopUpDisplayCount = "requestPopUpDisplayCount";
        /**
         * The stored key string is just "live".
         */
        public static final String isIplLive = "live";
        public static final String iplDisplayCount = "iplDisplayCount";
        public static final String addressProofImage = "addressProofImage";
        public static final String idProofImage = "idProofImage";
        public static final String versionChanged = "versionChanged";
        public static final String spins = "spins";
        public static final String grantDate = "grantDate";
        public static final String supportPhone = "supportPhone";
        public static final String supportEmailId = "supportEmailId";
        public static final String updatedToV29 = "updatedToV29";
        public static final String guideLines = "guideLines";
        public static final String frequentlyBuying = "frequentlyBuying";
        public static final String FIRST_TIME_FOODY = "FIRST_TIME_FOODY";
        public static final String PK_ID = "PK_ID";
        /**
         * The stored key string is lowercase "session".
         */
        public static final String Session = "session";
        public static final String PK_STATUS = "PK_STATUS";
        public static final String PrimaryHubStatus = "PrimaryHubStatus";
        public static final String PK_PLAN_ACTIVE = "PK_PLAN_ACTIVE";
        /**
         * The spaced key strings on this line and the next two are stored as written.
         */
        public static final String PK_Type = "PRIVATE KITCHEN TYPE";
        public static final String PK_Plan = "PRIVATE KITCHEN PLAN";
        public static final String PK_Security = "PRIVATE KITCHEN SECURITY";
        public static final String primary_locality_id = "primary_locality_id";
        public static final String primary_locality_name = "primary_locality_name";
        public static final String primary_hub_id = "primary_hub_id";
        public static final String primary_hub_name = "primary_hub_name";

        public static final String TRENDING_DISHES_OVERLAY_SHOWN = "TRENDING_DISHES_OVERLAY_SHOWN";
        public static final String ORDER_PLACED_TIME_IN_MILLIS = "ORDER_PLACED_TIME_IN_MILLIS";
        public static final String MAX_CREDIT = "MAX_CREDIT";
        public static final String MAX_REFERRAL_COUNT = "MAX_REFERRAL_COUNT";
        public static final String REFERRAL_COUNT = "REFERRAL_COUNT";
        public static final String BUDDY_PROMISE_AGREED = "BUDDY_PROMISE_AGREED";
        public static final String FOODY_PROMISE_AGREED = "FOODY_PROMISE_AGREED";
        public static final String weeklyTimeDifference = "weeklyTimeDifference";
        public static final String DASHBOARD_LAST_ITEM_SELECTED = "DASHBOARD_LAST_ITEM_SELECTED";
        public static final String DASHBOARD_CLICK_COUNTER = "DASHBOARD_CLICK_COUNTER";
        public static final String INTRO_VIDEO_VIEWED = "INTRO_VIDEO_VIEWED";
        public static final String userAnalyticsSentDate = "userAnalyticsSentDate";
        public static final String aboutUs = "aboutUs";
        public static final String privacyPolicy = "privacyPolicy";
        public static final String termsOfService = "termsOfService";
        public static final String userRegistrationComplete = "userRegistrationComplete";
        public static final String isHubIdSentToAnalytics = "isHubIdSentToAnalytics";
        public static final String RequestTabViewCount = "RequestTabViewCount";
        public static final String buddyHomeLastUpdatedAt = "buddyHomeLastUpdatedAt";
        public static final String weeklyOrdersLastUpdatedAt = "weeklyOrdersLastUpdatedAt";
        public static final String foodyRequestsCountResponseLastupdatedAt = "foodyRequestsCountResponseLastupdatedAt";
        public static final String foodyRequestsCountResponse = "foodyRequestsCountResponse";
        public static final String shareUrl = "shareUrl";
        public static final String foodyBuddyCredits = "foodyBuddyCredits";

        public static final String referedTime  = "referedTime";
        public static final String refererUserId = "refererUserId";

        public static final String selectedApartmentCityName = "selectedApartmentCityName";

        public static final String FREE_TOOLS_FTUE_SHOWN = "FREE_TOOLS_FTUE_SHOWN";
        public static final String FREE_TOOLS_FTUE_MENU_SEEN = "FREE_TOOLS_FTUE_MENU_SEEN";
        public static final String FREE_TOOLS_FTUE_ORDERS_SEEN = "FREE_TOOLS_FTUE_ORDERS_SEEN";
        public static final String FREE_TOOLS_FTUE_MANAGE_BUYERS_SEEN = "FREE_TOOLS_FTUE_MANAGE_BUYERS_SEEN";
        public static final String FREE_TOOLS_SHOW_ORDER_CONGRATS = "FREE_TOOLS_SHOW_ORDER_CONGRATS";
        public static final String FREE_TOOLS_AUTO_COLLECT_MENU_NOTE = "FREE_TOOLS_AUTO_COLLECT_MENU_NOTE";
        public static final String FREE_TOOLS_BUYER_LIST_FILTER = "FREE_TOOLS_BUYER_LIST_FILTER";
        /**
         * Same convention as the other free-tools keys: each stored string equals its constant's
         * name.
         */
        public static final String FREE_TOOLS_BUYER_LIST_SORT = "FREE_TOOLS_BUYER_LIST_SORT";
    }
}
