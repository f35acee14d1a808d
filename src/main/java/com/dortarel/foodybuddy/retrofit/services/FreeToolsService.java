/*
 * Declares the HTTP endpoints the app uses for menu cards, menu items, themes, orders, buyers,
 * expenses, settings, alternate phones, payment details and payment reminder messages, as a
 * Retrofit interface whose implementation Retrofit generates at runtime. Each method maps to one
 * request: braces in the path are filled from @Path arguments, @Query arguments become URL
 * parameters, and @Body objects are serialized by whatever converter the Retrofit instance was
 * built with. Most methods pass the session in a single "token" header, while the expense,
 * expense-name, settings, alternate-phone and report methods take a whole header map from the
 * caller. Every method returns an unexecuted Call, so nothing is sent until the caller runs
 * execute() or enqueue(), and a Call can be run only once unless it is cloned.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAddMultipleBuyersRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAddNewBuyerRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvanceAmountPostRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyerObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsFAQResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuCardByIdResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuCardsResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuItemsResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetOrderByIdResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetV2MenuCardsResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPaymentDetailsRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPaymentsReminderMessageRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostBulkOrdersRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostDishesToMenuItemsRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostExpenseNameRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostExpenseRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCardRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCardThemeSelectionRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostNewMenuResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderReportRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPutAlternatePhoneRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPutMenuCardDetails;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPutMenuCardItems;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsSaveItemsRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsSaveSettingsRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsThemePurchaseRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsVerifyOTPRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreetoolsMenuCardShareRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.PostFileAndFetchUrlResponse;
import com.dortarel.foodybuddy.retrofit.pojo.SuccessAndStatusCodeResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsAddMultipleBuyersResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuyerListResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuyerSummaryResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuyerTransactionsResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsExpenseSummaryByMonthResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsExpenseSummaryResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsExpensesHistoryResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsGetExpenseNameResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsGetPaymentDetailMsgResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsGetSettingsResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsGetStoreFrontOrderResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPaymentReminderMessageResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPaymentReminderTemplateResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPostExpenseNameResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsPostMenuItemResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Obtained through Retrofit.create(FreeToolsService.class); every path here is relative with no
 * leading slash, so it resolves under the base URL's own path instead of replacing it.
 */
public interface FreeToolsService {

    /**
     * Unfiltered list of the user's menu cards; the overload below uses the same URL and only adds
     * searchTerm.
     */
    @GET("users/{userId}/menuCards")
    Call<FreeToolsGetMenuCardsResponse> getMenuCards(
            @Header("token") String token,
            @Path("userId") String userId
    );

    /**
     * Retrofit drops a query parameter whose value is null, so passing a null term sends the same
     * request as the two-argument overload.
     */
    @GET("users/{userId}/menuCards")
    Call<FreeToolsGetMenuCardsResponse> getMenuCards(
            @Header("token") String token,
            @Path("userId") String userId,
            @Query("searchTerm") String term
    );

    /**
     * notSynced is a boxed Boolean, so null leaves the parameter off entirely, while true or false
     * sends notSynced=true or notSynced=false.
     */
    @GET("users/{userId}/menuItems")
    Call<FreeToolsGetMenuItemsResponse> getMenuItems(
            @Header("token") String token,
            @Path("userId") String userId,
            @Query("notSynced") Boolean notSynced
    );

    /**
     * Asks for a count under menuItems/count rather than the items themselves, decoded into its
     * own response type.
     */
    @GET("users/{userId}/menuItems/count")
    Call<FreeToolsMenuItemSyncPendingCountResponse> getMenuItemSyncCount(
            @Header("token") String token,
            @Path("userId") String userId
    );

    /**
     * A single item by id, decoded into the same response type the list calls use, so callers read
     * it out of that wrapper.
     */
    @GET("users/{userId}/menuItems/{menuItemId}")
    Call<FreeToolsGetMenuItemsResponse> getMenuItem(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("menuItemId") String menuItemId
    );

    /**
     * Java chooses between this overload and the Boolean one by the static type of the third
     * argument; a bare null literal there matches neither more specifically and does not compile
     * without a cast.
     */
    @GET("users/{userId}/menuItems")
    Call<FreeToolsGetMenuItemsResponse> getMenuItems(
            @Header("token") String token,
            @Path("userId") String userId,
            @Query("searchTerm") String term
    );

    /**
     * limit and page are primitive int, so both are always sent, even as 0; only searchTerm can be
     * omitted by passing null. Parameters appear in the URL in declaration order, e.g.
     * ?limit=20&page=1&searchTerm=dal.
     */
    @GET("users/{userId}/menuItems")
    Call<FreeToolsGetMenuItemsResponse> getMenuItems(
            @Header("token") String token,
            @Path("userId") String userId,
            @Query("limit") int limit,
            @Query("page") int page,
            @Query("searchTerm") String term
    );

    /**
     * filter, page and limit are all nullable, so any of them can be left off the request
     * independently.
     */
    @GET("users/{userId}/menuCardThemes")
    Call<FreeToolsGetMenuCardThemesResponse> getMenuCardThemes(
            @Header("token") String token,
            @Path("userId") String userId,
            @Query("filter") String filter,
            @Query("page") Integer page,
            @Query("limit") Integer limit
    );

    /**
     * Same menuCards path as getMenuCards but decoded into a different response type; page and
     * limit are strings placed in the URL as given, and isText is a primitive, so it is always
     * sent.
     */
    @GET("users/{userId}/menuCards")
    Call<FreeToolsGetV2MenuCardsResponse> getV2MenuCards(
            @Header("token") String token,
            @Path("userId") String userId,
            @Query("page") String page,
            @Query("limit") String limit,
            @Query("isText") boolean isText
    );

    /**
     * Chosen over the int overload when the caller holds String values; a null limit or page drops
     * that parameter, which the int overload cannot do.
     */
    @GET("users/{userId}/menuItems")
    Call<FreeToolsGetMenuItemsResponse> getMenuItems(
            @Header("token") String token,
            @Path("userId") String userId,
            @Query("limit") String limit,
            @Query("page") String page
    );

    @GET("users/{userId}/menuCards/{menuCardId}")
    Call<FreeToolsGetMenuCardByIdResponse> getMenuCardById(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("menuCardId") String menuCardId
    );

    @GET("users/{userId}/orders/{orderId}")
    Call<FreeToolsGetOrderByIdResponse> getOrderById(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("orderId") String orderId
    );

    /**
     * Storefront orders are read from their own path and response type, separate from the orders
     * returned by getOrderById.
     */
    @GET("users/{userId}/storefrontOrders/{orderId}")
    Call<FreeToolsGetStoreFrontOrderResponse> getstorefrontOrderId(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("orderId") String orderId
    );

    /**
     * The fixed Content-Type header is added alongside the token header, and the body object is
     * serialized by the configured converter.
     */
    @Headers("Content-Type: application/json")
    @POST("users/{userId}/orders")
    Call<SuccessAndMessageResponseOnly> postFTOrder(
            @Header("token") String token,
            @Path("userId") String userId,
            @Body FreeToolsPostOrderRequestObject freeToolsPostOrderRequestObject
    );

    /**
     * Creating a card returns a response type specific to this call, unlike most writes here,
     * which only return a success-and-message wrapper.
     */
    @Headers("Content-Type: application/json")
    @POST("users/{userId}/menuCards")
    Call<FreeToolsPostNewMenuResponse> postNewMenu(
            @Header("token") String token,
            @Path("userId") String userId,
            @Body FreeToolsPostMenuCardRequestObject request
    );

    /**
     * A user-level theme purchase, separate from choosing a theme for one card through
     * postMenuCardThemeSelection.
     */
    @Headers("Content-Type: application/json")
    @POST("users/{userId}/purchaseThemes")
    Call<SuccessAndMessageResponseOnly> postThemePurchase(
            @Header("token") String token,
            @Path("userId") String userId,
            @Body FreeToolsThemePurchaseRequestObject request
    );

    /**
     * PUT of the card's details only; its items go through the menuCardItems sub-path, so changing
     * both takes two calls.
     */
    @Headers("Content-Type: application/json")
    @PUT("users/{userId}/menuCards/{menuCardId}")
    Call<SuccessAndMessageResponseOnly> putMenuCardDetails(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("menuCardId") String menuCardId,
            @Body FreeToolsPutMenuCardDetails request
    );

    @Headers("Content-Type: application/json")
    @PUT("users/{userId}/menuCards/{menuCardId}/menuCardItems")
    Call<SuccessAndMessageResponseOnly> putMenuCardItems(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("menuCardId") String menuCardId,
            @Body FreeToolsPutMenuCardItems request
    );

    /**
     * Sent as PATCH to the theme sub-path, so only the card's theme selection travels in the body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("users/{userId}/menuCards/{menuCardId}/theme")
    Call<SuccessAndMessageResponseOnly> postMenuCardThemeSelection(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("menuCardId") String menuCardId,
            @Body FreeToolsPostMenuCardThemeSelectionRequestObject request
    );

    /**
     * save is a literal path segment, not a placeholder; the request is a PATCH on the user's menu
     * items.
     */
    @Headers("Content-Type: application/json")
    @PATCH("users/{userId}/menuItems/save")
    Call<SuccessAndMessageResponseOnly> putSavedItems(
            @Header("token") String token,
            @Path("userId") String userId,
            @Body FreeToolsSaveItemsRequestObject request
    );

    @Headers("Content-Type: application/json")
    @POST("users/{userId}/menuItems")
    Call<FreeToolsPostMenuItemResponse> postNewMenuItem(
            @Header("token") String token,
            @Path("userId") String userId,
            @Body FreeToolsPostMenuItemRequestObject request
    );

    /**
     * Batch endpoint: one request carries several dishes, and the answer is only a
     * success-and-message wrapper, with no per-item results.
     */
    @Headers("Content-Type: application/json")
    @POST("users/{userId}/menuItems/batch")
    Call<SuccessAndMessageResponseOnly> postDishesToMenuItems(
            @Header("token") String token,
            @Path("userId") String userId,
            @Body FreeToolsPostDishesToMenuItemsRequestObject request
    );

    /**
     * Reuses the create request type for the update; with no explicit Content-Type header, the
     * body's media type comes from the converter.
     */
    @PUT("users/{userId}/menuItems/{menuItemId}")
    Call<SuccessAndMessageResponseOnly> putMenuItem(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("menuItemId") String menuItemId,
            @Body FreeToolsPostMenuItemRequestObject request
    );

    @DELETE("users/{userId}/menuItems/{menuItemId}")
    Call<SuccessAndMessageResponseOnly> deleteMenuItem(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("menuItemId") String menuItemId
    );

    /**
     * Takes no body; the card to delete is chosen only by the menuCardId path segment.
     */
    @DELETE("users/{userId}/menuCards/{menuCardId}")
    @Headers("Content-Type: application/json")
    Call<SuccessAndMessageResponseOnly> deleteMenuCard(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("menuCardId") String menuCardId
    );

    /**
     * Not under users/{userId}; the share event is tied to a user only through the token header
     * and whatever the body carries.
     */
    @Headers("Content-Type: application/json")
    @POST("events/menuCardShare")
    Call<SuccessAndMessageResponseOnly> postMenuCardShare(
            @Header("token") String token,
            @Body FreetoolsMenuCardShareRequestObject request
    );

    @Multipart
    @POST("files/categories/profile")
    Call<PostFileAndFetchUrlResponse> getFileUrl(
            @Header("token") String token,
            @Part MultipartBody.Part profilePic
    );

    /**
     * Headers come from the caller's map, so the token and any other headers must be put there;
     * Retrofit rejects a null map, a null key or a null value.
     */
    @Headers("Content-Type: application/json")
    @POST("users/{userId}/ordersReportRequests")
    Call<SuccessAndMessageResponseOnly> postReportRequest(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId,
            @Body FreeToolsPostOrderReportRequestObject request
    );

    @Headers("Content-Type: application/json")
    @POST("users/{userId}/expenses")
    Call<SuccessAndMessageResponseOnly> postExpense(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId,
            @Body FreeToolsPostExpenseRequestObject request
    );

    /**
     * startTime and endTime are sent exactly as the caller formats them, and a null for either
     * drops that bound from the URL.
     */
    @Headers("Content-Type: application/json")
    @GET("users/{userId}/expensesSummary")
    Call<FreeToolsExpenseSummaryResponse> getExpensesSummary(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId,
            @Query("startTime") String startTime,
            @Query("endTime") String endTime
    );

    /**
     * Takes no range or paging parameters; the grouping by month is requested by the path alone.
     */
    @Headers("Content-Type: application/json")
    @GET("users/{userId}/expensesByMonth")
    Call<FreeToolsExpenseSummaryByMonthResponse> getExpensesByMonth(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId
    );

    /**
     * include, page and limit are all optional; page and limit are boxed so that null leaves them
     * out.
     */
    @Headers("Content-Type: application/json")
    @GET("users/{userId}/expenses")
    Call<FreeToolsExpensesHistoryResponse> getExpensesHistory(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId,
            @Query("include") String include,
            @Query("page") Integer page,
            @Query("limit") Integer limit
    );

    /**
     * Several expenses are removed in one request by passing their ids together in the single ids
     * string.
     */
    @Headers("Content-Type: application/json")
    @DELETE("users/{userId}/expenses?")
    Call<SuccessAndMessageResponseOnly> deleteExpenses(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId,
            @Query("ids") String ids
    );

    /**
     * include=alternatePhone is fixed in the path template, so every settings read requests it and
     * callers cannot turn it off.
     */
    @Headers("Content-Type: application/json")
    @GET("users/{userId}/settings?include=alternatePhone")
    Call<FreeToolsGetSettingsResponse> getFreeToolsSettings(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId
    );

    @Headers("Content-Type: application/json")
    @GET("users/{userId}/expenseNames")
    Call<FreeToolsGetExpenseNameResponse> getExpenseNames(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId,
            @Query("searchTerm") String searchTerm
    );

    /**
     * Creating a name returns its own response type rather than the generic success wrapper.
     */
    @Headers("Content-Type: application/json")
    @POST("users/{userId}/expenseNames")
    Call<FreeToolsPostExpenseNameResponse> postExpenseName(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId,
            @Body FreeToolsPostExpenseNameRequestObject request
    );

    @Headers("Content-Type: application/json")
    @PUT("users/{userId}/settings")
    Call<SuccessAndMessageResponseOnly> saveFreeToolsSettings(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId,
            @Body FreeToolsSaveSettingsRequestObject request
    );

    /**
     * Three calls share the alternatePhones path: this PUT with the phone body, verify with an OTP
     * body, and resendOtp with no body at all.
     */
    @Headers("Content-Type: application/json")
    @PUT("users/{userId}/alternatePhones")
    Call<SuccessAndMessageResponseOnly> putAlternatePhones(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId,
            @Body FreeToolsPutAlternatePhoneRequestObject request
    );

    @Headers("Content-Type: application/json")
    @PUT("users/{userId}/alternatePhones/verify")
    Call<SuccessAndMessageResponseOnly> verifyAlternatePhone(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId,
            @Body FreeToolsVerifyOTPRequestObject request
    );

    @Headers("Content-Type: application/json")
    @POST("users/{userId}/alternatePhones/resendOtp")
    Call<SuccessAndMessageResponseOnly> resendOtp(
            @HeaderMap Map<String, String> headerMap,
            @Path("userId") String userId
    );

    /**
     * Batch counterpart of postFTOrder, sending many orders in one request body.
     */
    @Headers("Content-Type: application/json")
    @POST("users/{userId}/orders/batch")
    Call<SuccessAndMessageResponseOnly> postFTBulkOrders(
            @Header("token") String token,
            @Path("userId") String userId,
            @Body FreeToolsPostBulkOrdersRequestObject request
    );

    /**
     * The buyers list has three overloads that differ in arity: search only, page and limit, or
     * search with sort, filter and page, so none of them is ambiguous.
     */
    @GET("users/{userId}/buyers")
    Call<FreeToolsBuyerListResponse> getFreeToolsBuyers(
            @Header("token") String token,
            @Path("userId") String userId,
            @Query("searchTerm") String searchTerm
    );

    /**
     * page and limit are boxed, so either can be null and is then left off the URL.
     */
    @GET("users/{userId}/buyers")
    Call<FreeToolsBuyerListResponse> getFreeToolsBuyers(
            @Header("token") String token,
            @Path("userId") String userId,
            @Query("page") Integer page,
            @Query("limit") Integer limit
    );

    @GET("users/{userId}/buyers")
    Call<FreeToolsBuyerListResponse> getFreeToolsBuyers(
            @Header("token") String token,
            @Path("userId") String userId,
            @Query("searchTerm") String searchTerm,
            @Query("sort") String sort,
            @Query("filter") String filter,
            @Query("page") Integer page
    );

    /**
     * Returns the created buyer object itself rather than a success wrapper.
     */
    @Headers("Content-Type: application/json")
    @POST("users/{userId}/buyers")
    Call<FreeToolsBuyerObject> addNewBuyer(
            @Header("token") String token,
            @Path("userId") String userId,
            @Body FreeToolsAddNewBuyerRequestObject buyer
    );

    @Headers("Content-Type: application/json")
    @POST("users/{userId}/buyers/batch")
    Call<FreeToolsAddMultipleBuyersResponse> addNewBuyers(
            @Header("token") String token,
            @Path("userId") String userId,
            @Body FreeToolsAddMultipleBuyersRequestObject buyers
    );

    /**
     * Reuses the creation request type and answers with a status-code wrapper instead of the
     * message wrapper the other writes return.
     */
    @Headers("Content-Type: application/json")
    @PUT("users/{userId}/buyers/{buyerId}")
    Call<SuccessAndStatusCodeResponse> updateBuyer(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("buyerId") String buyerId,
            @Body FreeToolsAddNewBuyerRequestObject buyer
    );

    /**
     * No explicit Content-Type header here, so the body's media type comes from the converter.
     */
    @POST("users/{userId}/paymentDetails")
    Call<FreeToolsGetPaymentDetailMsgResponse> createPaymntDetailMsg(
            @Header("token") String token,@Path("userId") String userId,@Body FreeToolsPaymentDetailsRequestObject request
    );
    @GET("users/{userId}/paymentDetails")
    Call <FreeToolsGetPaymentDetailMsgResponse> getPaymntDetailMsg(
            @Header("token") String token,@Path("userId") String userId);

    /**
     * The caller's timezone goes in the x-timezone header; Retrofit omits a header whose value is
     * null.
     */
    @GET("users/{userId}/buyers/{buyerId}/summary")
    Call<FreeToolsBuyerSummaryResponse> getFTBuyerSummary(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("buyerId") String buyerId,
            @Header("x-timezone") String timezone
    );
    /**
     * page is boxed, so null requests the list without a page parameter.
     */
    @GET("users/{userId}/buyers/{buyerId}/advancePaymentsTransactions")
    Call<FreeToolsBuyerTransactionsResponse> getFTBuyerTransactions(
            @Header("token") String token,@Path("userId") String userId,
            @Path("buyerId") String buyerId,
            @Query("page") Integer page
    );
    /**
     * One advance payment is addressed by both the buyer id and its own id in the path.
     */
    @DELETE("users/{userId}/buyers/{buyerId}/advancePayments/{advancePaymentId}")
    Call<SuccessAndMessageResponseOnly> deleteAdvAmount(
            @Header("token") String token,@Path("userId") String userId,
            @Path("buyerId") String buyerId,
            @Path("advancePaymentId") String advancePaymentId
    );
    @POST("users/{userId}/buyers/{buyerId}/advancePayments")
    Call<SuccessAndMessageResponseOnly> postAdvAmount(
            @Header("token") String token,@Path("userId") String userId,
            @Path("buyerId") String buyerId,
            @Body FreeToolsAdvanceAmountPostRequestObject request
    );
    /**
     * Not scoped to a user; results are filtered by faqType, which is omitted when null.
     */
    @GET("faq")
    @Headers("Content-Type: application/json")
    Call<FreeToolsFAQResponse> getFreeToolsFAQ(
            @Header("token") String token,
            @Query("faqType") String type
    );
    /**
     * Same request type as createPaymntDetailMsg, with the record to update chosen by the id path
     * segment.
     */
    @PUT("users/{userId}/paymentDetails/{id}")
    Call<FreeToolsGetPaymentDetailMsgResponse> updatePaymntDetailMsg(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("id") String id,
            @Body FreeToolsPaymentDetailsRequestObject request
    );
    @POST("users/{userId}/paymentRemiderMessages")
    Call<FreeToolsPaymentReminderMessageResponse> createPaymentRemiderMessages(
            @Header("token") String token,
            @Path("userId") String userId,
            @Body FreeToolsPaymentsReminderMessageRequestObject request
    );
    /**
     * buyerId is a query parameter here, not a path segment, so passing null drops it from the
     * URL.
     */
    @GET("users/{userId}/paymentRemiderMessages")
    Call<FreeToolsPaymentReminderMessageResponse> getPaymentRemiderMessages(
            @Header("token") String token,
            @Path("userId") String userId,
            @Query("buyerId") String buyerId
    );
    /**
     * Same optional buyerId query as getPaymentRemiderMessages, but it reads the templates path.
     */
    @GET("users/{userId}/paymentRemiderMessageTemplates")
    Call<FreeToolsPaymentReminderTemplateResponse> getPaymentRemiderMsgTemplate(
            @Header("token") String token,
            @Path("userId") String userId,
            @Query("buyerId") String buyerId
    );
    /**
     * Same request type as createPaymentRemiderMessages, with the message to update chosen by the
     * id path segment.
     */
    @PUT("users/{userId}/paymentRemiderMessages/{id}")
    Call<FreeToolsPaymentReminderMessageResponse> updatePaymentRemiderMessages(
            @Header("token") String token,
            @Path("userId") String userId,
            @Path("id") String id,
            @Body FreeToolsPaymentsReminderMessageRequestObject request
    );
}
