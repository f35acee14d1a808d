/*
 * Declares the form-encoded and multipart users/ endpoints for OTP login, registration, profile,
 * gallery, addresses, surveys, ratings and wallet. Here the token travels as a form field or part,
 * not as a header. The overloads of createUser, addImage and addAddress post to the same path with
 * different field sets, so the fields the server receives depend only on which overload the caller
 * picks. Retrofit drops a null String field from the form rather than sending it empty.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.gson.AboutUsResponse;
import com.dortarel.foodybuddy.gson.AddAddressResponse;
import com.dortarel.foodybuddy.gson.AddImageResponse;
import com.dortarel.foodybuddy.gson.AddShareInfoResponse;
import com.dortarel.foodybuddy.gson.BasicInfoResponse;
import com.dortarel.foodybuddy.gson.CheckVersionResponse;
import com.dortarel.foodybuddy.gson.CreateRatingResponse;
import com.dortarel.foodybuddy.gson.DeletePhotoResponse;
import com.dortarel.foodybuddy.gson.PendingRatingResponse;
import com.dortarel.foodybuddy.gson.PhoneVerificationResponse;
import com.dortarel.foodybuddy.gson.ResendOTPResponse;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.gson.UserRegistrationResponse;
import com.dortarel.foodybuddy.retrofit.responses.ActiveChefListResponse;
import com.dortarel.foodybuddy.retrofit.responses.BuddyProfileDishesResponse;
import com.dortarel.foodybuddy.retrofit.responses.DeleteSellerProofResponse;
import com.dortarel.foodybuddy.retrofit.responses.EditTagResponse;
import com.dortarel.foodybuddy.retrofit.responses.EnabledNotificationResponse;
import com.dortarel.foodybuddy.retrofit.responses.GalleryResponse;
import com.dortarel.foodybuddy.retrofit.responses.GetLocalitiesResponse;
import com.dortarel.foodybuddy.retrofit.responses.OrderHistory;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.responses.RegistrationSurvayResponse;
import com.dortarel.foodybuddy.retrofit.responses.SendSurveyResponse;
import com.dortarel.foodybuddy.retrofit.responses.UploadAddressProofResponse;
import com.dortarel.foodybuddy.retrofit.responses.WalletSummaryResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** Form-encoded user endpoints (SetUpRetrofit: users/...). */
public interface UserServices {

    /**
     * Sends only the mobile number. There is no token, since this runs before the user is
     * verified.
     */
    @FormUrlEncoded
    @POST("users/resend-otp")
    Call<ResendOTPResponse> resendOTP(@Field("mobile") String mobile);

    /**
     * Posts to verify-user and includes hub_id. Compare the verify-otp call below, which sends
     * referral_code instead.
     */
    @FormUrlEncoded
    @POST("users/verify-user")
    Call<PhoneVerificationResponse> verifyUser(@Field("device_id") String deviceId, @Field("device_token") String deviceToken, @Field("mobile") String mobile, @Field("otp") String otp, @Field("hub_id") String hubId);

    /**
     * A different path from verifyUser with the same device, mobile and otp fields, but it swaps
     * hub_id for referral_code.
     */
    @FormUrlEncoded
    @POST("users/verify-otp")
    Call<PhoneVerificationResponse> verifyUserNewRegistrationFlow(@Field("device_id") String deviceId, @Field("device_token") String deviceToken, @Field("mobile") String mobile, @Field("otp") String otp, @Field("referral_code") String referralCode);

    /**
     * The minimal registration form: only mobile, the is_verified flag, platform and version code
     * are sent.
     */
    @FormUrlEncoded
    @POST("users/create-user")
    Call<UserRegistrationResponse> createUser(@Field("mobile") String mobile, @Field("is_verified") String isVerified, @Field("platform") String platform, @Field("version_code") String versionCode);

    /**
     * The full registration form, including is_verified.
     */
    @FormUrlEncoded
    @POST("users/create-user")
    Call<UserRegistrationResponse> createUser(@Field("name") String name, @Field("email") String email, @Field("mobile") String mobile, @Field("password") String password, @Field("type") String type, @Field("referrer_mobile") String referrerMobile, @Field("is_verified") String isVerified, @Field("platform") String platform, @Field("version_code") String versionCode);

    /**
     * Same as the overload above except the is_verified field is never sent, so the server's
     * default applies.
     */
    @FormUrlEncoded
    @POST("users/create-user")
    Call<UserRegistrationResponse> createUser(@Field("name") String name, @Field("email") String email, @Field("mobile") String mobile, @Field("password") String password, @Field("type") String type, @Field("referrer_mobile") String referrerMobile, @Field("platform") String platform, @Field("version_code") String versionCode);

    /**
     * Reads the profile through a POST, with the token as an ordinary form field.
     */
    @FormUrlEncoded
    @POST("users/get-user-profile")
    Call<UserProfileResponse> getUserProfile(@Field("user_id") String userId, @Field("token") String token, @Field("hub_id") String hubId, @Field("user_type") String userType);

    /**
     * Text values are sent as RequestBody parts and the two images as raw MultipartBody.Part
     * values. Retrofit skips a null part, so a call that changes only text can pass null for
     * profile and cover.
     */
    @Multipart
    @POST("users/update-profile")
    Call<UserProfileResponse> updateProfile(@Part("token") RequestBody token, @Part("name") RequestBody name, @Part("info") RequestBody info, @Part("email") RequestBody email, @Part("hub_id") RequestBody hubId, @Part("change_reason") RequestBody changeReason, @Part("delete_profile") RequestBody deleteProfile, @Part("delete_cover") RequestBody deleteCover, @Part MultipartBody.Part profile, @Part MultipartBody.Part cover);

    /**
     * Sends the cuisine and hash_tag parts along with the image.
     */
    @Multipart
    @POST("users/add-image")
    Call<AddImageResponse> addImage(@Part("user_id") RequestBody userId, @Part("name") RequestBody name, @Part("cuisine") RequestBody cuisine, @Part("hash_tag") RequestBody hashTag, @Part MultipartBody.Part gallery);

    /**
     * The shorter overload sends only user_id, name and the image.
     */
    @Multipart
    @POST("users/add-image")
    Call<AddImageResponse> addImage(@Part("user_id") RequestBody userId, @Part("name") RequestBody name, @Part MultipartBody.Part gallery);

    /**
     * Edits the tags of an existing photo by photo_id without re-uploading it.
     */
    @FormUrlEncoded
    @POST("users/edit-image-tag")
    Call<EditTagResponse> editImageTag(@Field("token") String token, @Field("photo_id") String photoId, @Field("name") String name, @Field("cuisine") String cuisine, @Field("hash_tag") String hashTag);

    @FormUrlEncoded
    @POST("users/delete-photo")
    Call<DeletePhotoResponse> getDeletePhotoResponse(@Field("photo_id") String photoId, @Field("token") String token);

    /**
     * This overload sends a street-style address with city, landmark and lat_lng. The is_default
     * value is an int and is always present.
     */
    @FormUrlEncoded
    @POST("users/add-address")
    Call<AddAddressResponse> addAddress(@Field("token") String token, @Field("building_name") String buildingName, @Field("locality") String locality, @Field("house_no") String houseNo, @Field("street_name") String streetName, @Field("city") String city, @Field("pincode") String pincode, @Field("landmark") String landmark, @Field("lat_lng") String latLng, @Field("is_default") int isDefault, @Field("status") String status);

    /**
     * This overload sends block_no, address_type, user_type and hub_id in place of the street,
     * city and coordinate fields. The is_default value is again always sent.
     */
    @FormUrlEncoded
    @POST("users/add-address")
    Call<AddAddressResponse> addAddress(@Field("token") String token, @Field("house_no") String houseNo, @Field("block_no") String blockNo, @Field("building_name") String buildingName, @Field("locality") String locality, @Field("pincode") String pincode, @Field("address_type") String addressType, @Field("user_type") String userType, @Field("is_default") int isDefault, @Field("status") String status, @Field("hub_id") String hubId);

    @FormUrlEncoded
    @POST("users/get-active-chefs")
    Call<ActiveChefListResponse> getActiveChefListResponse(@Field("hub_id") String hubId, @Field("token") String token);

    /**
     * Paging uses max_id as a string cursor rather than a page number.
     */
    @FormUrlEncoded
    @POST("users/buddy-profile-dishes")
    Call<BuddyProfileDishesResponse> getBuddyProfileDishes(@Field("buddy_id") String buddyId, @Field("token") String token, @Field("dish_type") String dishType, @Field("max_id") String maxId);

    /**
     * The only input is city_id. No token is sent.
     */
    @FormUrlEncoded
    @POST("users/get-localities")
    Call<GetLocalitiesResponse> getLocalities(@Field("city_id") String cityId);

    /**
     * The user_id is a boxed Integer, so a null value leaves the field out of the form.
     */
    @FormUrlEncoded
    @POST("users/notification-status")
    Call<EnabledNotificationResponse> getNotificationsStatus(@Field("token") String token, @Field("user_id") Integer userId);

    @FormUrlEncoded
    @POST("users/get-survey")
    Call<RegistrationSurvayResponse> getSurveyData(@Field("token") String token, @Field("survey_id") String surveyId);

    /**
     * The answers are a single String field, so the caller serializes all answers into that one
     * value before the call.
     */
    @FormUrlEncoded
    @POST("users/send-survey")
    Call<SendSurveyResponse> sendSurveyData(@Field("token") String token, @Field("answers") String answers, @Field("hub_id") String hubId);

    @FormUrlEncoded
    @POST("users/wallet-summary")
    Call<WalletSummaryResponse> getWalletSummary(@Field("token") String token, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST("users/update-first-time-buddy")
    Call<PhotoLikeResponse> updateFirstTimeBuddy(@Field("token") String token);

    /**
     * The proof file goes as a raw MultipartBody.Part next to a token part.
     */
    @Multipart
    @POST("users/upload-proof")
    Call<UploadAddressProofResponse> uploadProof(@Part("token") RequestBody token, @Part MultipartBody.Part proof);

    /**
     * Both type and proof_id are ints, so both are always present in the form.
     */
    @FormUrlEncoded
    @POST("users/delete-proof")
    Call<DeleteSellerProofResponse> deleteProof(@Field("token") String token, @Field("type") int type, @Field("proof_id") int proofId);

    @FormUrlEncoded
    @POST("users/basic-info")
    Call<BasicInfoResponse> getBasicInfo(@Field("token") String token);

    @FormUrlEncoded
    @POST("users/add-device-token")
    Call<PhotoLikeResponse> addDeviceToken(@Field("token") String token, @Field("device_id") String deviceId, @Field("device_token") String deviceToken);

    /**
     * Sends no token, so it can be called before login.
     */
    @FormUrlEncoded
    @POST("users/check-version")
    Call<CheckVersionResponse> checkVersion(@Field("version_code") String versionCode, @Field("platform") String platform);

    /**
     * The only GET here, with no parameters.
     */
    @GET("users/about-us")
    Call<AboutUsResponse> aboutUs();

    /**
     * Sends both page and max_id. The page is a primitive and always present, while a null max_id
     * or dish_id is omitted.
     */
    @FormUrlEncoded
    @POST("users/get-gallery")
    Call<GalleryResponse> getGallery(@Field("token") String token, @Field("buddy_id") String buddyId, @Field("page") int page, @Field("max_id") String maxId, @Field("dish_id") String dishId);

    @FormUrlEncoded
    @POST("users/add-share-info")
    Call<AddShareInfoResponse> addShareInfo(@Field("token") String token, @Field("referrer_user_id") String referrerUserId, @Field("referred_time") String referredTime);

    /**
     * The tags value is one String, so several tags must be combined by the caller.
     */
    @FormUrlEncoded
    @POST("users/create-rating")
    Call<CreateRatingResponse> createRating(@Field("token") String token, @Field("order_id") String orderId, @Field("rating") String rating, @Field("rating_to") String ratingTo, @Field("review") String review, @Field("type") String type, @Field("tags") String tags);

    @FormUrlEncoded
    @POST("users/pending-ratings")
    Call<PendingRatingResponse> getPendingRatings(@Field("token") String token);

    @FormUrlEncoded
    @POST("users/submit-spin-score")
    Call<AddAddressResponse> submitSpinScore(@Field("token") String token, @Field("score") String score);

    /**
     * Page, is_buddy and filters all go as Strings. A null filters value is dropped from the form.
     */
    @FormUrlEncoded
    @POST("users/order-history")
    Call<OrderHistory> getOrderHistory(@Field("token") String token, @Field("page") String page, @Field("is_buddy") String isBuddy, @Field("filters") String filters);
}
