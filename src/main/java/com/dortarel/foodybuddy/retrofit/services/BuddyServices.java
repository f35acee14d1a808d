/*
 * Declares Retrofit form POSTs for a seller's daily actions: share counts, order status changes,
 * notes, apartment delivery settings, dish thumbnails, clearing an amount, and fetching apartments
 * and orders. Most of these calls send the user token as a form field named token rather than as a
 * header. Every value travels as a string, so any set of ids has to be packed into that one string
 * by the caller.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.gson.ClearAmountResponse;
import com.dortarel.foodybuddy.gson.ShareCounterResponse;
import com.dortarel.foodybuddy.retrofit.pojo.SaveBuddyNotesResponse;
import com.dortarel.foodybuddy.retrofit.responses.AddDishThumbResponse;
import com.dortarel.foodybuddy.retrofit.responses.ManageApartmentResponse;
import com.dortarel.foodybuddy.retrofit.responses.OrdersResponse;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.responses.SaveManageApartmentResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** Form-encoded seller endpoints (SetUpRetrofit: buddy/...). */
public interface BuddyServices {

    @FormUrlEncoded
    @POST("buddy/add-share-count")
    Call<ShareCounterResponse> addShareCount(@Field("token") String token, @Field("dish_id") String dishId);

    /**
     * A null cancel_reason is left out of the form, so a status change that is not a cancellation
     * can pass null.
     */
    @FormUrlEncoded
    @POST("buddy/change-order-status")
    Call<PhotoLikeResponse> changeOrderStatus(@Field("token") String token, @Field("order_ids") String orderIds, @Field("status") String status, @Field("cancel_reason") String cancelReason);

    @FormUrlEncoded
    @POST("buddy/save-buddy-notes")
    Call<SaveBuddyNotesResponse> saveBuddyNotes(@Field("token") String token, @Field("buddy_id") String buddyId, @Field("notes") String notes, @Field("recipe_id") String recipeId);

    @FormUrlEncoded
    @POST("buddy/save-apartment-details")
    // Its one caller (EditManageApartmentsActivity, through SaveManageApartmentsMapper) sends a hub's delivery settings.
    Call<SaveManageApartmentResponse> saveChanges(@Field("token") String token, @Field("hub_id") String hubId, @Field("id") String id, @Field("delivery_charge") String deliveryCharge, @Field("delivery_type") String deliveryType, @Field("delivery_charge_id") String deliveryChargeId, @Field("address_id") String addressId, @Field("is_request_accepted") String isRequestAccepted);

    /**
     * Multipart overload of saveThumbnail: each text value is a RequestBody part named by its
     * annotation. The image part has no name here, because a MultipartBody.Part carries its own
     * name and filename headers.
     */
    @Multipart
    @POST("buddy/save-dish-thumbnail")
    Call<AddDishThumbResponse> saveThumbnail(@Part("dish_id") RequestBody dishId, @Part MultipartBody.Part gallery, @Part("id") RequestBody id, @Part("position") RequestBody position, @Part("button_text") RequestBody buttonText, @Part("page") RequestBody page);

    /**
     * Form-encoded overload of the same endpoint for changes that upload no image: it sends
     * change_type instead of a file, and it sends no token. Passing three Strings selects this
     * overload, because the multipart one takes RequestBody values.
     */
    @FormUrlEncoded
    @POST("buddy/save-dish-thumbnail")
    Call<AddDishThumbResponse> saveThumbnail(@Field("dish_id") String dishId, @Field("change_type") String changeType, @Field("id") String id);

    /**
     * amount goes as a string, so the caller decides how the number is formatted.
     */
    @FormUrlEncoded
    @POST("buddy/clear-amount")
    Call<ClearAmountResponse> clearAmount(@Field("token") String token, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("buddy/get-apartments")
    Call<ManageApartmentResponse> fetchApartments(@Field("token") String token);

    /**
     * Every filter is a string, and any null one is omitted from the form, so one method covers
     * differently filtered order lists.
     */
    @FormUrlEncoded
    @POST("buddy/get-orders")
    Call<OrdersResponse> getOrders(@Field("token") String token, @Field("status") String status, @Field("is_request") String isRequest, @Field("date") String date, @Field("is_buddy") String isBuddy, @Field("hub_ids") String hubIds, @Field("dish_ids") String dishIds);
}
