/*
 * Declares the dish-related calls of a Retrofit client, one form-encoded POST per method, whose
 * arguments become key=value pairs in the request body and whose JSON reply is parsed into the
 * named response type. Callers get a Call back and run it with execute or enqueue. Every method
 * except calculateGST and getDishTagSuggestions sends the session token as a field. Several
 * methods share one endpoint and differ only in the keys they send or in the class that reads the
 * reply, so the set of keys present is what tells those requests apart.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.gson.BuddyDishDetailsResponse;
import com.dortarel.foodybuddy.gson.SendWishResponse;
import com.dortarel.foodybuddy.gson.WatsappshareUrlResponse;
import com.dortarel.foodybuddy.retrofit.responses.AddDishTagResponse;
import com.dortarel.foodybuddy.retrofit.responses.BuddyListResponse;
import com.dortarel.foodybuddy.retrofit.responses.CalculateGSTResponse;
import com.dortarel.foodybuddy.retrofit.responses.CheckFOrTagDishResponse;
import com.dortarel.foodybuddy.retrofit.responses.CheckInstancesResponse;
import com.dortarel.foodybuddy.retrofit.responses.CreateDishResponse;
import com.dortarel.foodybuddy.retrofit.responses.DeleteDishResponse;
import com.dortarel.foodybuddy.retrofit.responses.DisableApartmentResponse;
import com.dortarel.foodybuddy.retrofit.responses.DishDetailsResponse;
import com.dortarel.foodybuddy.retrofit.responses.DishListResponse;
import com.dortarel.foodybuddy.retrofit.responses.DishTagResponse;
import com.dortarel.foodybuddy.retrofit.responses.EnableBulkDishResponse;
import com.dortarel.foodybuddy.retrofit.responses.EnableDishResponse;
import com.dortarel.foodybuddy.retrofit.responses.GetTagSuggestionsResponse;
import com.dortarel.foodybuddy.retrofit.responses.MenuFullDishesResponse;
import com.dortarel.foodybuddy.retrofit.responses.OtherDishResponse;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.responses.SignatureDishesResponse;
import com.dortarel.foodybuddy.retrofit.responses.TestimonialsResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DishesServices {
    /**
     * Sends the ids under the plural key dish_ids together with the is_hidden flag, and reads the
     * reply as PhotoLikeResponse, the same class addSignatureDish uses.
     */
    @FormUrlEncoded
    @POST("dishes/hide-un-hide-dishes")
    Call<PhotoLikeResponse> changeHideStatus(@Field("token") String token, @Field("dish_ids") String dishId, @Field("is_hidden") String is_hidden);

    /**
     * disableApartment, disableDish and disableBulkHubs all post to dishes/disable-dishes and read
     * DisableApartmentResponse. They differ only in sending a single hub_id, a hub_ids value or no
     * hub key at all.
     */
    @FormUrlEncoded
    @POST("dishes/disable-dishes")
    Call<DisableApartmentResponse> disableApartment(@Field("token") String token, @Field("dish_id") String dishId, @Field("hub_id") String hubId);


    /**
     * Same endpoint as disableApartment, with no hub key in the body.
     */
    @FormUrlEncoded
    @POST("dishes/disable-dishes")

    Call<DisableApartmentResponse> disableDish(@Field("token") String token, @Field("dish_id") String dishId);

    /**
     * Every value, counts and flags included, travels as a string. Retrofit drops a field whose
     * argument is null instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("dishes/post-dish")

    Call<EnableDishResponse> enableDish(@Field("token") String token, @Field("hub_id") String hubId, @Field("dish_id") String dishId, @Field("servings") String noOfServings, @Field("address_option") String choiceGPSOrDefault, @Field("auto_confirm") String orderAutoAccept, @Field("order_timings") String orderTimingsString, @Field("advance_order_time") String advanceTime, @Field("delivery_charge_id") String deliveryAmount, @Field("address_id") String addressId);

    /**
     * Multi-hub variant of enableDish: hub_ids replaces hub_id, and is_exact_delivery_slot,
     * delivery_time_slot and is_activate are added. Every parameter is a String, so the compiler
     * cannot catch two arguments passed in swapped order.
     */
    @FormUrlEncoded
    @POST("dishes/post-dish-in-multiple-hubs")
    Call<EnableBulkDishResponse> postDish(@Field("token") String token, @Field("hub_ids") String myHubIDs, @Field("dish_id") String dishId, @Field("servings") String noOfServings, @Field("address_option") String choiceGPSOrDefault, @Field("auto_confirm") String orderAutoAccept, @Field("order_timings") String orderTimingsString, @Field("advance_order_time") String advanceTime, @Field("delivery_charge_id") String deliveryAmount, @Field("address_id") String addressId, @Field("is_exact_delivery_slot") String isExactDeliverySlot, @Field("delivery_time_slot") String deliverySlots, @Field("is_activate") String isActivate);

    @FormUrlEncoded
    @POST("dishes/signature-dish-change")
    Call<PhotoLikeResponse> addSignatureDish(@Field("token") String token, @Field("dish_id") String dishId);

    @FormUrlEncoded
    @POST("dishes/get-dish-details-by-tag")
    Call<CheckFOrTagDishResponse> checkIfDishByTagExists(@Field("token") String token, @Field("tag_id") String tagId);

    /**
     * Reads into the BuddyDishDetailsResponse imported from the gson package. getBuddyDishDetails
     * further down reads a different class with the same simple name.
     */
    @FormUrlEncoded
    @POST("dishes/dish-details")
    Call<BuddyDishDetailsResponse> activeApartments(@Field("dish_id") String dishId,
                                                    @Field("token") String token);

    /**
     * dishes/today-tomorrow-list also serves fetchDishesListOtherDays. This call omits is_others
     * and reads DishListResponse, while that one sends is_others and reads OtherDishResponse. The
     * page number goes as text, e.g. "1".
     */
    @FormUrlEncoded
    @POST("dishes/today-tomorrow-list")
    Call<DishListResponse> fetchDishesList(@Field("hub_id") String hubId, @Field("token") String token, @Field("is_today") String is_today, @Field("page") String pageNumber, @Field("filters") String filters);


    @FormUrlEncoded
    @POST("dishes/get-active-chefs")
    Call<BuddyListResponse> fetchBuddyList(@Field("hub_id") String hubId, @Field("token") String token, @Field("is_today") String is_today, @Field("is_others") String is_others);


    @FormUrlEncoded
    @POST("dishes/today-tomorrow-list")
    Call<OtherDishResponse> fetchDishesListOtherDays(@Field("hub_id") String hubId, @Field("token") String token, @Field("is_today") String is_today, @Field("is_others") String is_others, @Field("page") String pageNumber, @Field("filters") String filters);


    /**
     * instance_ids is a single string field, so several ids have to travel inside that one value.
     */
    @FormUrlEncoded
    @POST("dishes/instance-check")
    Call<CheckInstancesResponse> checkInstanceData(@Field("token") String token, @Field("instance_ids") String instanceIds);


    @FormUrlEncoded
    @POST("dishes/get-signature-dishes")
    Call<SignatureDishesResponse> getSignatureDishes(@Field("token") String token, @Field("hub_id") String hubId);

    /**
     * Retrofit substitutes the id argument, URL-encoded, for {id}, so an id of 12 posts to
     * dishes/dish/12. The other arguments go in the form body.
     */
    @FormUrlEncoded
    @POST("dishes/dish/{id}")
    Call<DishDetailsResponse> getDishDataFromId(@Path("id") String id, @Field("hub_id") String hubId, @Field("date") String date, @Field("token") String token);


    /**
     * Same path pattern as getDishDataFromId, but the parameter order here is hub_id, token, date
     * rather than hub_id, date, token, so callers must mind which string goes where.
     */
    @FormUrlEncoded
    @POST("dishes/dish-multiple-days/{id}")
    Call<DishListResponse> getDishMulitpleDays(@Path("id") String id, @Field("hub_id") String hubId, @Field("token") String token, @Field("date") String date);

    @FormUrlEncoded
    @POST("dishes/dish-reviews")
    Call<TestimonialsResponse> getReviews(@Field("token") String token, @Field("dish_id") String dishId, @Field("buddy_id") String buddyId);


    /**
     * Sends thirteen fields. is_enable is the only int, and Retrofit sends it as its decimal text,
     * so 1 becomes "1". The four price fields gst, buddy_earnings, service_charge and net_cost are
     * sent exactly as the caller formatted them.
     */
    @FormUrlEncoded
    @POST("dishes/create-dish")
    Call<CreateDishResponse> createDish(@Field("dish_id") String dishId,
                                        @Field("token") String token,
                                        @Field("name") String dishName,
                                        @Field("dish_content") String description,
                                        @Field("dish_type") String dishTypeGson,
                                        @Field("category_id") String categoryId,
                                        @Field("gst") String gst,
                                        @Field("buddy_earnings") String chefCost,
                                        @Field("service_charge") String serviceCharge,
                                        @Field("net_cost") String totalCost,
                                        @Field("is_enable") int isEnable,
                                        @Field("tag_id") String tag_id,
                                        @Field("is_signature_dish") String isSignatureDish);

    /**
     * The dish id goes under the key id here, unlike the dish_id key used by the other dish calls
     * in this interface.
     */
    @FormUrlEncoded
    @POST("dishes/delete-dish")
    Call<DeleteDishResponse> deleteDish(@Field("token") String token, @Field("id") String dishId);

    /**
     * Sends only the price, with no token.
     */
    @FormUrlEncoded
    @POST("dishes/calculate-gst")
    Call<CalculateGSTResponse> calculateGST(@Field("price") String buddyCost);

    @FormUrlEncoded
    @POST("dishes/my-dishes")
    Call<MenuFullDishesResponse> menuDishes(@Field("token") String token, @Field("filters") String filters);


    /**
     * Also sends no token; the dish name is the only input.
     */
    @FormUrlEncoded
    @POST("dishes/get-tag-suggestions")
    Call<GetTagSuggestionsResponse> getDishTagSuggestions(@Field("dish_name") String dishName);

    /**
     * The value passed as dishName is sent under the key tag_name.
     */
    @FormUrlEncoded
    @POST("dishes/add-dish-tag")
    Call<AddDishTagResponse> addNewDishTag(@Field("token") String token,
                                           @Field("tag_name") String dishName);


    @FormUrlEncoded
    @POST("live-feed/search-tag")
    Call<DishTagResponse> getRequestFoodResponse(@Field("token") String token,@Field("search_tag") String search_tag);

    /**
     * Posts to the same live-feed/add-wish endpoint as FeedServices.wishDish, but sends hub_id and
     * an int tag_id instead of wish_id and is_wished, and reads SendWishResponse.
     */
    @FormUrlEncoded
    @POST("live-feed/add-wish")
    Call<SendWishResponse> sendWishResponse(@Field("token") String token, @Field("hub_id") String hub_id, @Field("tag_id") int tag_id);

    @FormUrlEncoded
    @POST("foody/add-visit")
    Call<WatsappshareUrlResponse> watsapurl(@Field("dish_id") String dish_id, @Field("token") String token, @Field("device_type") String device_type);

    /**
     * The types are fully qualified because BuddyDishDetailsResponse is already imported from the
     * gson package. This call reads the retrofit.responses class of that name from
     * dishes/new-dish-details, and type is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("dishes/new-dish-details")
    retrofit2.Call<com.dortarel.foodybuddy.retrofit.responses.BuddyDishDetailsResponse> getBuddyDishDetails(@Field("dish_id") String dish_id, @Field("token") String token, @Field("type") String type);

    /**
     * Third use of dishes/disable-dishes, this one sending hub_ids in place of hub_id.
     */
    @FormUrlEncoded
    @POST("dishes/disable-dishes")
    Call<DisableApartmentResponse> disableBulkHubs(@Field("token") String token, @Field("dish_id") String dishId, @Field("hub_ids") String hubIds);

    @FormUrlEncoded
    @POST("dishes/search-dishes")
    Call<DishListResponse> searchDishes(@Field("token") String token, @Field("hub_id") String hubId, @Field("search_term") String searchTerm, @Field("buddy_id") String buddyId);
}
