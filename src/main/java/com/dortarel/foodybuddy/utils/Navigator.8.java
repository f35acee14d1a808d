package com.dortarel.foodybuddy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsActiveOrderDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAddNewBuyerActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrderPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateMenuAddMenuItemActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateMenuItemActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateNewMenuActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderSuccessActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsTotalEarningDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsUpdateAdvancePaymentStatusActivity;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentLead;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCard;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsOrderAdvancePaymentMergedData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.pojo.Request;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerTimeslot;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.responses.ApartmentBYcityResponse;
import com.dortarel.foodybuddy.retrofit.responses.CharityStatsResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsStoreFrontOrder;
import com.dortarel.foodybuddy.ui.TopicsExpertInActivity;
import com.dortarel.foodybuddy.ui.activities.ApartmentListActivity;
import com.dortarel.foodybuddy.ui.activities.ChefFiltersActivity;
import com.dortarel.foodybuddy.ui.activities.DishtionaryLandingActivity;
import com.dortarel.foodybuddy.ui.activities.ExpertsOfATopicActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.FoodyRequestDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.NewPrivacyPolicyScreen;
import com.dortarel.foodybuddy.ui.activities.NoteToChefActivity;
import com.dortarel.foodybuddy.ui.activities.OrderDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.PlannerPreferenceActivity;
import com.dortarel.foodybuddy.ui.activities.PostQuestionToTopicActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchensFoodyLandingPageActivity;
import com.dortarel.foodybuddy.ui.activities.RewardDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.SelectAddressTypeActivity;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionFollowedSearchActivity;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionsAnsweredActivity;
import com.dortarel.foodybuddy.ui.activities.TopicReplyActivity;
import com.dortarel.foodybuddy.ui.activities.TopicWiseUserExpertiseActivity;
import com.dortarel.foodybuddy.ui.activities.TopicsMainActivity;
import com.dortarel.foodybuddy.ui.activities.TrendingDishDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.UploadProfilePictureActivity;
import com.dortarel.foodybuddy.ui.activities.UserLeadRegistrationActivity;
import com.dortarel.foodybuddy.ui.activities.ViewSchedulerDishesActivity;
import com.dortarel.foodybuddy.ui.activities.WalletSummaryActivity;
import com.dortarel.foodybuddy.ui.activities.WeeklyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.WeeklyPlannerStaticTextActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Helper class to handle navigation actions throughout the app
 */

public class Navigator {

    /**
     * Every goto method dereferences this, so it must be assigned before the first call. Most
     * methods also cast it to Activity or AppCompatActivity, so in practice it must be an
     * Activity.
     */
    public Context context;

    public void gotoTopicQuestionFollowedSearchActivity() {
        Intent intent = new Intent(context, TopicQuestionFollowedSearchActivity.class);
        context.startActivity(intent);
    }

    public void gotoTopicQuestionsAnsweredActivity() {
        Intent intent = new Intent(context, TopicQuestionsAnsweredActivity.class);
        context.startActivity(intent);
    }

    /**
     * Boxed Integer and Boolean arguments bind to putExtra(String, Serializable) rather than the
     * primitive overloads, because no unboxing is needed. A null is therefore stored as is and
     * never throws here.
     */
    public void gotoTopicReplyActivity(String postedBy, String postedIconUrl, String questionTitle,
                                       String timeStamp, String postedId, Integer currentExpertiseScore,
                                       Boolean isAnswerPage, Boolean isBestAnswer, String topicId, String answerId, Boolean showKeyBoard) {
        Intent intent = new Intent(context, TopicReplyActivity.class);
        intent.putExtra("postedBy", postedBy);
        // Several extra keys differ from the parameter names, for example postedIconUrl goes under
        // "postedByProfile" and isBestAnswer under "isTopAnswer". The receiving screen reads these
        // keys, so rename both sides together.
        intent.putExtra("postedByProfile", postedIconUrl);
        intent.putExtra("postedString", questionTitle);
        intent.putExtra("postedAt", timeStamp);
        intent.putExtra("postedId", postedId);
        intent.putExtra("expertiseRank", currentExpertiseScore);
        intent.putExtra("isReplyingToAnswer", isAnswerPage);
        intent.putExtra("isTopAnswer", isBestAnswer);
        intent.putExtra("topicId", topicId);
        intent.putExtra("answerId", answerId);
        intent.putExtra("showKeyboard", showKeyBoard);
        ((AppCompatActivity) context).startActivityForResult(intent, 113);
    }

    public void gotoTopicWiseUserExpertiseActivity(Boolean showShare, String buddyId, String buddyName) {
        Intent intent = new Intent(context, TopicWiseUserExpertiseActivity.class);
        // showShare is always sent. buddyId and buddyName are sent only when non-null, so the
        // receiver can use hasExtra to tell an absent value from a present one.
        intent.putExtra("showShare", showShare);
        if (buddyId != null) {
            intent.putExtra("buddyId", buddyId);
        }
        if (buddyName != null) {
            intent.putExtra("buddyName", buddyName);
        }
        context.startActivity(intent);
    }

    public void gotoTopicsExpertInActivity() {
        Intent intent = new Intent(context, TopicsExpertInActivity.class);
        context.startActivity(intent);
    }

    /**
     * Despite the name, this opens DishtionaryLandingActivity. The overload suffixed with 1 opens
     * TopicsMainActivity.
     */
    public void gotoTopicsMainActivity() {
        Intent intent = new Intent(context, DishtionaryLandingActivity.class);
        context.startActivity(intent);
    }

    public void gotoTopicsMainActivity1() {
        Intent intent = new Intent(context, TopicsMainActivity.class);
        context.startActivity(intent);
    }

    public void gotoTotalEarningDetails() {

        Intent intent = new Intent(context, FreeToolsTotalEarningDetailsActivity.class);
        context.startActivity(intent);
        // AppCompatActivity extends Activity, so both branches make the same call. The else cast
        // throws ClassCastException unless context is an Activity. overridePendingTransition must
        // come right after startActivity so that it applies to this launch.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * The list must be Serializable at runtime or the cast below throws ClassCastException, and
     * every element must serialize when the Intent is written. A long list travels inside the
     * Intent and counts toward the binder transaction size limit.
     */
    public void gotoTrendingDishDetailsPage(List<TrendingImagesCombinedData> trendingImageList, int startPosition, int dishId,
                                            boolean isFromSellerGallery, boolean isFromLikedImages, String buddyId, boolean isFromOwnGallery, int offset) {
        Intent intent = new Intent(context, TrendingDishDetailsActivity.class);
        intent.putExtra("trendingImageList", (Serializable) trendingImageList);
        intent.putExtra("startPosition", startPosition);
        intent.putExtra("dishId", dishId);
        intent.putExtra("isFromSellerGallery", isFromSellerGallery);
        intent.putExtra("isFromLikedImages", isFromLikedImages);
        intent.putExtra("buddyId", buddyId);
        intent.putExtra("isFromOwnGallery", isFromOwnGallery);
        intent.putExtra("offset", offset);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Both lists are sent as Serializable under the same rule. The result returns with request
     * code 2115.
     */
    public void gotoUpdateAdvancePayment(List<FreeToolsOrderAdvancePaymentMergedData> advancePaymentList, List<FreeToolsActiveOrdersDatum> noAdvancePaymentList) {
        Intent intent = new Intent(context, FreeToolsUpdateAdvancePaymentStatusActivity.class);
        intent.putExtra("advancePaymentList", (Serializable) advancePaymentList);
        intent.putExtra("noAdvancePaymentList", (Serializable) noAdvancePaymentList);
        ((Activity) context).startActivityForResult(intent, 2115);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoUpdatedPrivacyPolicyScreen(String resultUrl) {
        Intent intent = new Intent(context, NewPrivacyPolicyScreen.class);
        intent.putExtra("policyUrl", resultUrl);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoUploadrofilePictureActivity() {
        Intent intent = new Intent(context, UploadProfilePictureActivity.class);
        context.startActivity(intent);
        // Unlike the sibling methods, a context that is not an Activity simply skips the
        // transition and does not throw.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoUserLeadRegistration(ApartmentLead selectedLead) {
        Intent intent = new Intent(context, UserLeadRegistrationActivity.class);
        intent.putExtra("apartment_lead", selectedLead);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoViewAllDishes(SchedulerTimeslot timeSlot, Fragment fragment, int position) {
        Intent intent = new Intent(context, ViewSchedulerDishesActivity.class);
        // The key is spelled "timeSLot", and the receiver must read exactly that spelling.
        intent.putExtra("timeSLot", timeSlot);
        intent.putExtra("position", position);
        // When a fragment is given, the result for 1036 goes to that fragment's onActivityResult
        // instead of the activity's. The transition below still casts context, so context must be
        // an AppCompatActivity even when a fragment is passed.
        if (fragment != null) {
            fragment.startActivityForResult(intent, 1036);
        } else {
            ((AppCompatActivity) context).startActivityForResult(intent, 1036);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Results return under request code 1031.
     */
    public void gotoViewApproveRequests() {
        Intent intent = new Intent(context, FoodyRequestDetailsActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 1031);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoViewRewards(boolean isRewardWon, int questId, int level, boolean isBuddyChallenge) {
        Intent intent = new Intent(context, RewardDetailsActivity.class);
        intent.putExtra("isRewardWon", isRewardWon);
        intent.putExtra("questId", questId);
        intent.putExtra("level", level);
        intent.putExtra("isBuddyChallenge", isBuddyChallenge);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoWalletSummaryScreen() {
        Intent intent = new Intent(context, WalletSummaryActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 1043);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * This launches for result 1040 and, unlike its neighbours, sets no slide transition.
     */
    public void gotoWeeklyOrdersScreen() {
        Intent intent = new Intent(context, WeeklyOrdersActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 1040);
    }

    /**
     * Here "position" is a String, while the other methods send it as an int. The receiver must
     * read it with getStringExtra.
     */
    public void gotoWeeklyPlannerStaticText(String position) {
        // Building an empty Intent and then calling setClass gives the same explicit Intent as the
        // two-argument constructor.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.setClass(context, WeeklyPlannerStaticTextActivity.class);
        ((AppCompatActivity) context).startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoWeeklyPreferencesActivty(String hubId) {
        Intent intent = new Intent(context, PlannerPreferenceActivity.class);
        if (hubId != null) {
            intent.putExtra("hubId", hubId);
        }
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void selectApartment(ApartmentBYcityResponse apartmentBYcityResponse, String apartmentid, String cityName, Boolean isForChangeAddress) {
        Intent intent = new Intent(context, ApartmentListActivity.class);
        intent.putExtra("apartmentInstance", apartmentBYcityResponse);
        intent.putExtra("city_name", cityName);
        // The change-address flag travels under "IS_FROM_SETTINGS", the same key used by
        // gotoSelectCityList and gotoApartmentList. Results return under 1051.
        intent.putExtra("IS_FROM_SETTINGS", isForChangeAddress);
        ((Activity) context).startActivityForResult(intent, 1051);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Request code 11231 is shared by this method, gotoFreeToolsCreateNewMenuActivity,
     * gotoFreeToolsMenuPreviewActivity and gotoFreeToolsCreateMenuAddMenuItemActivity. The result
     * handler cannot tell from the code alone which screen returned.
     */
    public void gotoFreeToolsCreateMenuItemActivity(FreeToolsPostMenuItemRequestData postMenuItemRequestData) {
        Intent intent = new Intent(context, FreeToolsCreateMenuItemActivity.class);
        intent.putExtra("FreeToolsMenuItem", postMenuItemRequestData);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    public void gotoFreeToolsCreateNewMenuActivity(String menuCardID) {
        Intent intent = new Intent(context, FreeToolsCreateNewMenuActivity.class);
        intent.putExtra("menuCardId", menuCardID);
        // This method always opens the menu in edit mode.
        // gotoFreeToolsCreateMenuAddMenuItemActivity does the same.
        intent.putExtra("editMenu", true);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    public void gotoSelectCityList(String apartment_name, Boolean isForChangeAddress) {
        Intent intent = new Intent(context, SelectAddressTypeActivity.class);
        intent.putExtra("IS_FROM_SETTINGS", isForChangeAddress);
        context.startActivity(intent);
    }

    /**
     * This overload flags the recent-questions view and a start position. The no-argument overload
     * sends no extras at all.
     */
    public void gotoTopicsExpertInActivity(int position) {
        Intent intent = new Intent(context, TopicsExpertInActivity.class);
        intent.putExtra("RecentQuestions", true);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public void gotoApartmentList(Boolean isForChangeAddress, String hubType) {

        Intent intent = new Intent(context, ApartmentListActivity.class);
        intent.putExtra("IS_FROM_SETTINGS", isForChangeAddress);
        intent.putExtra("hubType", hubType);
        context.startActivity(intent);
    }

    /**
     * Request code 11234 is shared with the name-and-number overload further down. This overload
     * sends a whole buyer object, while the other sends only "FULL_NAME" and "NUMBER".
     */
    public void gotoFreeToolsAddNewBuyerActivity(FreeToolsBuyer freeToolsBuyer) {
        Intent intent = new Intent(context, FreeToolsAddNewBuyerActivity.class);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(intent, 11234);
    }

    public void gotoFreeToolsMenuPreviewActivity(String menuCardId) {
        Intent intent = new Intent(context, FreeToolsMenuPreviewActivity.class);
        intent.putExtra("menuCardId", menuCardId);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    public void gotoFreeToolsCreateMenuAddMenuItemActivity(String menuCardId) {
        Intent intent = new Intent(context, FreeToolsCreateMenuAddMenuItemActivity.class);
        intent.putExtra("menuCardId", menuCardId);
        intent.putExtra("editMenu", true);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    public void gotoPostQuestionToTopicActivity() {
        Intent intent = new Intent(context, PostQuestionToTopicActivity.class);
        intent.putExtra("isAskCommunityFlow", true);
        context.startActivity(intent);
    }

    public void gotoChefFiltersActivity(SelectedFilters filters, String isToday, String isOthers) {
        Intent intent = new Intent(context, ChefFiltersActivity.class);
        intent.putExtra("selectedFilters", filters);
        intent.putExtra("isToday", isToday);
        intent.putExtra("isOthers", isOthers);
        ((AppCompatActivity) context).startActivityForResult(intent, 1002);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFoodyLandingPage(String wishId) {
        // The event is logged on every call, before the screen is launched and whatever wishId is.
        Analytics.logEvent("Users clicking 'Order Food' in dashboard");
        Intent intent = new Intent(context, FoodyLandingPage.class);
        intent.putExtra("wish_id", wishId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Request code 11232 is shared with gotoFreeToolsCreateOrderPreviewActivity and
     * gotoFreeToolsAutoCollectOrderPreviewActivity.
     */
    public void gotoFreeToolsCreateOrderSuccessActivity(Integer ordersCount) {
        Intent intent = new Intent(context, FreeToolsCreateOrderSuccessActivity.class);
        intent.putExtra("ordersCount", ordersCount);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * This overload shares request code 1016 with the one that takes a position. It sends
     * "is_pk_order" but no "position", and the other sends "position" but no "is_pk_order".
     */
    public void gotoOrderDetailsActivity(Order order, String is_buddy, Boolean isPkOrder) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderDetails", order);
        intent.putExtra("is_buddy", is_buddy);
        intent.putExtra("is_pk_order", isPkOrder);

        ((AppCompatActivity) context).startActivityForResult(intent, 1016);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Results return under 1062. The AppCompatActivity cast on the next line runs before the
     * instanceof check, so the else branch is only reached if that cast succeeded.
     */
    public void gotoPrivateKitchens(Boolean managePKByDefault) {
        Intent intent = new Intent(context, PrivateKitchensFoodyLandingPageActivity.class);
        intent.putExtra("managePKByDefault", managePKByDefault);
        ((AppCompatActivity) context).startActivityForResult(intent, 1062);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoExpertsOfATopicActivity(String topicId, String topicName, String topicType) {
        Intent intent = new Intent(context, ExpertsOfATopicActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        intent.putExtra("topicType", topicType);
        context.startActivity(intent);
    }

    public void gotoFreeToolsAddNewBuyerActivity(String number,String fullName) {
        Intent intent = new Intent(context, FreeToolsAddNewBuyerActivity.class);
        intent.putExtra("FULL_NAME",fullName);
        intent.putExtra("NUMBER",number);
        ((AppCompatActivity) context).startActivityForResult(intent, 11234);
    }

    public void gotoFreeToolsCreateOrderPreviewActivity(FreeToolsStoreFrontOrder freeToolsStoreFrontOrder, Boolean isFromPhoneNumber,FreeToolsBuyer freeToolsBuyer) {
        Intent intent = new Intent(context, FreeToolsCreateOrderPreviewActivity.class);
        // isFromPhoneNumber is sent under the key "storeFrontOrderConfirmation".
        intent.putExtra("storeFrontOrderConfirmation",isFromPhoneNumber);
        intent.putExtra("freeToolsStoreFrontOrder",freeToolsStoreFrontOrder);
        intent.putExtra("freeToolsBuyer",freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    public void gotoFreeToolsOrderDetails(String orderId) {
        Intent intent = new Intent(context, FreeToolsActiveOrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        ((Activity)context).startActivityForResult(intent, 2116);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * approvedRequest must be non-null, because its getters are called before launch. The note
     * starts out empty and is always marked as a reject note, with rejectedPos letting the caller
     * find the affected row when 1005 returns.
     */
    public void gotoNoteActivity(Request approvedRequest, int rejectedPos) {
        Intent intent = new Intent();
        intent.setClass(context, NoteToChefActivity.class);

        intent.putExtra("dish_name", approvedRequest.getName());
        intent.putExtra("buddy_name", approvedRequest.getFoodyName());
        intent.putExtra("noteToChef", "");
        intent.putExtra("position", rejectedPos);
        intent.putExtra("isRejectNote", true);

        ((AppCompatActivity) context).startActivityForResult(intent, 1005);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoOrderDetailsActivity(Order order, int position, String is_buddy) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderDetails", order);
        intent.putExtra("position", position);
        intent.putExtra("is_buddy", is_buddy);

        ((AppCompatActivity) context).startActivityForResult(intent, 1016);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsAutoCollectOrderPreviewActivity(FreeToolsMenuCard freeToolsMenuCard) {
        Intent intent = new Intent(context, FreeToolsAutoCollectOrderPreviewActivity.class);
        intent.putExtra("freeToolsMenuCard", freeToolsMenuCard);
        // "CreationFlow" is always false from this entry point.
        intent.putExtra("CreationFlow",false);
        ((AppCompatActivity) context).startActivityForResult(intent,11232);
    }

    public void goToCharityDetailsActivity(CharityStatsResponse charityStatsResponse, String charitySite) {
    }

    public void gotoFreeToolsFTUE(Boolean isFTUEComplete, String from_which_activity) {
    }
}
