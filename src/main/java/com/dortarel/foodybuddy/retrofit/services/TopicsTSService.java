/*
 * Declares the Retrofit calls for topics and their questions, answers, comments, actions and
 * notification subscriptions, plus the user's expertise and dashboard data. Every call sends the
 * token as an HTTP header named token, and ids go in the path. Reads are GETs with filters in the
 * query, creates are POSTs with a JSON body, edits are PUTs with the same body types, and removals
 * are DELETEs. Retrofit allows no body on a DELETE, so removing an action or a subscription names
 * its target through query parameters instead.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.ExpertiseTopicsSeenRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.PostCommentToAnswerRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.PostActionToEntityTopic;
import com.dortarel.foodybuddy.retrofit.pojo.PostAnswerToTopicQuestion;
import com.dortarel.foodybuddy.retrofit.pojo.PostAskQuestionRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.PostNewTopicRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.PostPnsSubscribeTopicQuestionRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.PostQuestionResponse;
import com.dortarel.foodybuddy.retrofit.pojo.PostQuestionToTopic;
import com.dortarel.foodybuddy.retrofit.pojo.SuccessAndStatusCodeResponse;
import com.dortarel.foodybuddy.retrofit.responses.AnswerPostedToQuestionResponse;
import com.dortarel.foodybuddy.retrofit.responses.BookmarkedTopicsResponse;
import com.dortarel.foodybuddy.retrofit.responses.BuddyRecentQuestionsResponse;
import com.dortarel.foodybuddy.retrofit.responses.ExpertsOfATopicResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.responses.TopicDetailsQAResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicDetailsResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicExpertRewardsResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicFetchAnswerResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicGetCommentsResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionAllAnswersResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionFollowedResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionsAnsweredResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicTypesResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicWiseExpertiseResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicsMetadataUserResponse;
import com.dortarel.foodybuddy.retrofit.responses.TopicsSearchListResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicExpertsInResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Dishtionary topics, questions and answers (NodeTSApiClient.getClient). */
public interface TopicsTSService {

    /**
     * topicId is a path value, so a null one makes Retrofit fail the call with an
     * IllegalArgumentException instead of sending a request.
     */
    @GET("topics/{topicId}")
    Call<TopicDetailsResponse> getTopicDetails(@Header("token") String token, @Path("topicId") String topicId);

    @GET("topics/{topicId}/experts")
    Call<ExpertsOfATopicResponse> getExpertsOfATopic(@Header("token") String token, @Path("topicId") String topicId);

    @GET("topics/{topicId}/questions")
    Call<TopicDetailsQAResponse> getTopicDetailsQA(@Header("token") String token, @Path("topicId") String topicId);

    @GET("topicTypes")
    Call<TopicTypesResponse> getTopicsTypes(@Header("token") String token);

    /**
     * Both filters are optional: a null topicTypeId or searchTerm is dropped from the query, so
     * passing both as null sends a bare GET of topics.
     */
    @GET("topics")
    Call<TopicsSearchListResponse> seachForTopics(@Header("token") String token, @Query("topicTypeId") String topicTypeId, @Query("searchTerm") String searchTerm);

    @GET("users/bookmarkedTopicTypes")
    Call<BookmarkedTopicsResponse> getBookmarkedTopics(@Header("token") String token);

    @GET("users/bookmarkedTopics")
    Call<TopicsSearchListResponse> seachBookMarkedTopics(@Header("token") String token, @Query("topicTypeId") String topicTypeId, @Query("searchTerm") String searchTerm);

    /**
     * This overload and the next one hit the same endpoint: this one filters by search term, the
     * next by topic type and source, and Java picks between them by argument count.
     */
    @GET("topics/suggestions")
    Call<TopicsSearchListResponse> getTopicSuggestions(@Header("token") String token, @Query("searchTerm") String searchTerm);

    @GET("topics/suggestions")
    Call<TopicsSearchListResponse> getTopicSuggestions(@Header("token") String token, @Query("topicTypeId") String topicTypeId, @Query("source") String source);

    /**
     * postNewTopic and askQuestion both reply with SuccessAndStatusCodeResponse, not with the
     * message-only reply most writes here use.
     */
    @Headers("Content-Type: application/json")
    @POST("topics")
    Call<SuccessAndStatusCodeResponse> postNewTopic(@Header("token") String token, @Body PostNewTopicRequestObject request);

    @Headers("Content-Type: application/json")
    @POST("questions")
    Call<SuccessAndStatusCodeResponse> askQuestion(@Header("token") String token, @Body PostAskQuestionRequestObject request);

    /**
     * Posting a question under a topic returns PostQuestionResponse; updateQuestion sends the same
     * PostQuestionToTopic body with PUT and gets only success and message back.
     */
    @Headers("Content-Type: application/json")
    @POST("topics/{topicId}/questions")
    Call<PostQuestionResponse> postQuestion(@Header("token") String token, @Path("topicId") String topicId, @Body PostQuestionToTopic request);

    @Headers("Content-Type: application/json")
    @PUT("topics/{topicId}/questions/{questionId}")
    Call<SuccessAndMessageResponseOnly> updateQuestion(@Header("token") String token, @Path("topicId") String topicId, @Path("questionId") String questionId, @Body PostQuestionToTopic request);

    /**
     * Both ids go in the path and the request has no body, so nothing beyond them says which
     * question goes.
     */
    @DELETE("topics/{topicId}/questions/{questionId}")
    Call<SuccessAndMessageResponseOnly> deleteQuestion(@Header("token") String token, @Path("topicId") String topicId, @Path("questionId") String questionId);

    @GET("questions/{questionId}/answers")
    Call<TopicQuestionAllAnswersResponse> getAllAnswers(@Header("token") String token, @Path("questionId") String questionId);

    /**
     * entityType and entityId pick what the comments belong to; deleteEntityAction and
     * deleteNotificationSubscribe use the same pair of names.
     */
    @GET("comments")
    Call<TopicGetCommentsResponse> getComments(@Header("token") String token, @Query("entityType") String entityType, @Query("entityId") String entityId);

    @Headers("Content-Type: application/json")
    @POST("comments")
    Call<SuccessAndMessageResponseOnly> postComment(@Header("token") String token, @Body PostCommentToAnswerRequestObject request);

    @GET("questions/{questionId}/answers/{answerId}")
    Call<TopicFetchAnswerResponse> getAnswer(@Header("token") String token, @Path("questionId") String questionId, @Path("answerId") String answerId);

    /**
     * postAnswer and updateAnswer share the PostAnswerToTopicQuestion body; only postAnswer
     * returns a reply parsed as AnswerPostedToQuestionResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("questions/{questionId}/answers")
    Call<AnswerPostedToQuestionResponse> postAnswer(@Header("token") String token, @Path("questionId") String questionId, @Body PostAnswerToTopicQuestion request);

    @Headers("Content-Type: application/json")
    @PUT("questions/{questionId}/answers/{answerId}")
    Call<SuccessAndMessageResponseOnly> updateAnswer(@Header("token") String token, @Path("questionId") String questionId, @Path("answerId") String answerId, @Body PostAnswerToTopicQuestion request);

    @DELETE("questions/{questionId}/answers/{answerId}")
    Call<SuccessAndMessageResponseOnly> deleteAnswer(@Header("token") String token, @Path("questionId") String questionId, @Path("answerId") String answerId);

    /**
     * postEntityAction and deleteEntityAction form a pair: the POST describes the action in a JSON
     * body, and the DELETE names it through entityType, actionType and entityId in the query.
     */
    @Headers("Content-Type: application/json")
    @POST("entityActions")
    Call<SuccessAndMessageResponseOnly> postEntityAction(@Header("token") String token, @Body PostActionToEntityTopic request);

    @DELETE("entityActions")
    Call<SuccessAndMessageResponseOnly> deleteEntityAction(@Header("token") String token, @Query("entityType") String entityType, @Query("actionType") String actionType, @Query("entityId") String entityId);

    /**
     * Subscribe and unsubscribe pair the same way: the DELETE identifies the subscription by
     * pnsType, entityType and entityId.
     */
    @Headers("Content-Type: application/json")
    @POST("notificationSubscriptions")
    Call<SuccessAndMessageResponseOnly> notificationSubscribe(@Header("token") String token, @Body PostPnsSubscribeTopicQuestionRequestObject request);

    @DELETE("notificationSubscriptions")
    Call<SuccessAndMessageResponseOnly> deleteNotificationSubscribe(@Header("token") String token, @Query("pnsType") String pnsType, @Query("entityType") String entityType, @Query("entityId") String entityId);

    @GET("users/metadata")
    Call<TopicsMetadataUserResponse> getMetadataUser(@Header("token") String token);

    @GET("users/questionsAnswered")
    Call<TopicQuestionsAnsweredResponse> getQuestionsAnswered(@Header("token") String token);

    /**
     * A null searchTerm is dropped from the query, leaving a plain request for the followed
     * questions.
     */
    @GET("users/questionsFollowed")
    Call<TopicQuestionFollowedResponse> getQuestionsFollowedSearch(@Header("token") String token, @Query("searchTerm") String searchTerm);

    /**
     * The reply's data holds a count and a question list, parsed as TopicExpertsInData.
     */
    @GET("users/topicExpertsIn")
    Call<TopicExpertsInResponse> getTopicExpertsIn(@Header("token") String token);

    /**
     * Posts the seen state for expertise topics as a JSON body and replies with success and a
     * status code.
     */
    @Headers("Content-Type: application/json")
    @POST("users/topicExpertsSeen")
    Call<SuccessAndStatusCodeResponse> postTopicExpertsSeen(@Header("token") String token, @Body ExpertiseTopicsSeenRequestObject request);

    /**
     * Unlike the other users/ paths here, this one carries a userId path value, which must not be
     * null.
     */
    @GET("users/{userId}/topicWiseExpertise")
    Call<TopicWiseExpertiseResponse> topicWiseBuddyExpertise(@Header("token") String token, @Path("userId") String userId);

    /**
     * page is a boxed Integer, so null leaves it out of the query, while 0 sends page=0.
     */
    @GET("buddies/recentQuestions")
    Call<BuddyRecentQuestionsResponse> fetchBuddyDashboardData(@Header("token") String token, @Query("page") Integer page);

    @GET("topicExpertRewards/faq")
    Call<TopicExpertRewardsResponse> topicRewardFAQ(@Header("token") String token);
}
