package com.dortarel.foodybuddy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import androidx.appcompat.app.AppCompatActivity;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.activities.MenuThemeFullScreenPreviewActivity;
import com.dortarel.foodybuddy.iplwheelfeatures.IplWheelActivity;
import com.dortarel.foodybuddy.retrofit.pojo.BulkActivationPostDish;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.Request;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerDay;
import com.dortarel.foodybuddy.retrofit.pojo.SellerMenuFilters;
import com.dortarel.foodybuddy.retrofit.pojo.SlotChallenge;
import com.dortarel.foodybuddy.retrofit.pojo.UnseenQuestReward;
import com.dortarel.foodybuddy.retrofit.responses.ApartmentBYcityResponse;
import com.dortarel.foodybuddy.ui.ReviewsListActivity;
import com.dortarel.foodybuddy.ui.activities.DeliveryTimeSelectionActivity;
import com.dortarel.foodybuddy.ui.activities.OfficeListActivity;
import com.dortarel.foodybuddy.ui.activities.RegistrationApartmentsActivity;
import com.dortarel.foodybuddy.ui.activities.RequestDishesFTUEActivity;
import com.dortarel.foodybuddy.ui.activities.RequestOrderDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.RequestTabSearchActivity;
import com.dortarel.foodybuddy.ui.activities.ReviewMealPlannerOrderActivity;
import com.dortarel.foodybuddy.ui.activities.ReviewPostDishActivity;
import com.dortarel.foodybuddy.ui.activities.SearchBuddyRequestDishActivity;
import com.dortarel.foodybuddy.ui.activities.SearchDishActivity;
import com.dortarel.foodybuddy.ui.activities.SearchKitchenActivity;
import com.dortarel.foodybuddy.ui.activities.SearchRequestDishActivity;
import com.dortarel.foodybuddy.ui.activities.SearchTopicTypeWiseResultsActivity;
import com.dortarel.foodybuddy.ui.activities.SecondaryHubSearchActivity;
import com.dortarel.foodybuddy.ui.activities.SecondaryHubsActivity;
import com.dortarel.foodybuddy.ui.activities.SelectAddressActivity;
import com.dortarel.foodybuddy.ui.activities.SelectFoodyBuddyActivity;
import com.dortarel.foodybuddy.ui.activities.SelectRegistrationFlowActivity;
import com.dortarel.foodybuddy.ui.activities.SelectedDishInstancesActivity;
import com.dortarel.foodybuddy.ui.activities.SellerMenuFilterActivity;
import com.dortarel.foodybuddy.ui.activities.SellerQuestActivity;
import com.dortarel.foodybuddy.ui.activities.SellerQuestLevelUpActivity;
import com.dortarel.foodybuddy.ui.activities.SellerQuestRewardsActivity;
import com.dortarel.foodybuddy.ui.activities.ServiceChargePaidActivity;
import com.dortarel.foodybuddy.ui.activities.SignatureDishDeliveryTimeSelectionActivity;
import com.dortarel.foodybuddy.ui.activities.SlotInfoActivity;
import com.dortarel.foodybuddy.ui.activities.StoreProductDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.ThankyouCharitySurveyActivity;
import com.dortarel.foodybuddy.ui.activities.TopicAnswerSharedActivity;
import com.dortarel.foodybuddy.ui.activities.TopicDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.TopicExpertRewardsLearnMoreActivity;
import com.dortarel.foodybuddy.ui.activities.TopicExpertiseShareActivity;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionAllAnswersActivity;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionFollowedActivity;
import com.dortarel.foodybuddy.ui.activities.WeeklyPlannerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen-launching methods that open activities from the Navigator's stored context,
 * passing extras and playing the slide transition.
 */
public class Navigator {

    /**
     * Must be set to a live Activity before any goto method runs. Every method builds its Intent
     * from it and either casts it to Activity or AppCompatActivity, or launches from it without
     * FLAG_ACTIVITY_NEW_TASK. A null or non-Activity context therefore fails.
     */
    public Context context;

    public void gotoRequestDishesFTUE() {

        Intent intent = new Intent(context, RequestDishesFTUEActivity.class);
        context.startActivity(intent);
        // The transition must be set right after startActivity so it applies to this launch. Both
        // branches need an Activity; a context that is neither reaches the Activity cast and
        // throws after the screen was already started.
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    /**
     * Here "is_buddy" carries a String, while gotoSearchRequestDishesActivity puts a boolean under
     * the same key. Each receiver must read the type its own sender uses.
     */
    public void gotoRequestOrderDetails(ArrayList<Request> weeklyOrders, int position, String isBuddy) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("weeklyOrders", weeklyOrders);
        intent.putExtra("position", position);
        intent.putExtra("is_buddy", isBuddy);
        intent.setClass(context, RequestOrderDetailsActivity.class);
        ((AppCompatActivity) context).startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoRequestTabSearchActivity() {
        Intent intent = new Intent(context, RequestTabSearchActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoReviewMealPlanOrders(List<SchedulerDay> data) {
        Intent intent = new Intent();
        // If ReviewMealPlannerOrderActivity is already in the task, the activities above it are
        // finished and that instance is reused rather than stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The cast succeeds only if the runtime list is an ArrayList. Any other List type throws
        // ClassCastException here, before the screen opens.
        intent.putParcelableArrayListExtra("schedularDataList", (ArrayList<? extends Parcelable>) data);
        intent.setClass(context, ReviewMealPlannerOrderActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 1010);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoReviewPostDishActivity(MenuDish menuDish, BulkActivationPostDish postDishDetails, ArrayList<Locality> selectedLocalityList, boolean isBulkActivateFlow) {

        Intent intent = new Intent(context, ReviewPostDishActivity.class);
        intent.putParcelableArrayListExtra("selectedlocalitylist", selectedLocalityList);
        // When null, the "post_dish_details" key is left out entirely rather than stored as null.
        if (postDishDetails != null)
            intent.putExtra("post_dish_details", postDishDetails);
        intent.putExtra("is_activation_flow", isBulkActivateFlow);
        // Request code 1057 lets the caller pick out the review result from other screens.
        intent.putExtra("menu_dish", menuDish);
        ((AppCompatActivity) context).startActivityForResult(intent, 1057);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoReviewsListActivity(String buddyId) {

        Intent intent = new Intent(context, ReviewsListActivity.class);
        intent.putExtra("buddyId", buddyId);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    /**
     * Both extras are optional: a null hubID or null data simply leaves that key out. A non-null
     * list must be an ArrayList for the cast below.
     */
    public void gotoSchedulerActivity( List<SchedulerDay> data, String hubID) {
        Intent intent = new Intent(context, WeeklyPlannerActivity.class);
        if (hubID != null)
            intent.putExtra("hubId", hubID);
        if (data!= null) {
            intent.putParcelableArrayListExtra("schedularDataList", (ArrayList<? extends Parcelable>) data);
        }
        // Reuses an existing WeeklyPlannerActivity in the task, finishing the screens above it,
        // instead of opening a second planner.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((AppCompatActivity) context).startActivityForResult(intent, 1041);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * buddyId is an int here but a String in gotoReviewsListActivity and
     * gotoSearchRequestDishesActivity; getStringExtra on this extra would return null.
     */
    public void gotoSearchBuddyRequestDish(int buddyId) {
        Intent intent = new Intent(context, SearchBuddyRequestDishActivity.class);
        intent.putExtra("buddyId", buddyId);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSearchDishActivity(String hubId) {
        Intent intent = new Intent(context, SearchDishActivity.class);
        intent.putExtra("hubId", hubId);
        ((AppCompatActivity) context).startActivityForResult(intent, 1011);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSearchKitchensScreen() {
        Intent intent = new Intent(context, SearchKitchenActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 1034);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSearchRequestDishActivity(int hubId) {
        Intent intent = new Intent(context, SearchRequestDishActivity.class);
        intent.putExtra("hubId", hubId);
        ((AppCompatActivity) context).startActivityForResult(intent, 1034);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    public void gotoSearchRequestDishesActivity(int hubId, String buddyId, boolean isBuddy) {
        Intent intent = new Intent(context, SearchRequestDishActivity.class);
        intent.putExtra("hubId", hubId);
        intent.putExtra("buddyId", buddyId);
        intent.putExtra("is_buddy", isBuddy);
        ((AppCompatActivity) context).startActivityForResult(intent, 1034);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSearchSecondaryHub(boolean isSearchPinCode) {

        Intent intent = new Intent(context, SecondaryHubSearchActivity.class);
        intent.putExtra("isSearchPinCode", isSearchPinCode);
        ((AppCompatActivity)context).startActivityForResult(intent, 3);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSearchTopicTypeWiseResultsActivity(String topicType, String topicTypeId, boolean isBookmarkedTopicsSearch) {

        // Opened without a transition override, so the default animation plays.
        Intent intent = new Intent(context, SearchTopicTypeWiseResultsActivity.class);
        intent.putExtra("TopicTypeId", topicTypeId);
        intent.putExtra("TopicType", topicType);
        intent.putExtra("bookMarkedTopicsSearch", isBookmarkedTopicsSearch);
        context.startActivity(intent);
    }

    public void gotoSecondaryHubsPage(boolean isAddedByAdmin, int vacantSlot, int totalSlot) {

        Intent intent = new Intent(context, SecondaryHubsActivity.class);
        intent.putExtra("isAddedByAdmin", isAddedByAdmin);
        // Slot counts pass through as given; nothing here checks that vacant does not exceed
        // total.
        intent.putExtra("vacantSlotCount",vacantSlot);
        intent.putExtra("totalSlotCount",totalSlot);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSelectAddressActivity(String hubId, String selectedAddressId) {

        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("hubId", hubId);
        intent.putExtra("selectedAddressId", selectedAddressId);
        ((AppCompatActivity) context).startActivityForResult(intent, 1008);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSelectCityList() {
        // Opens the apartment registration screen with no result code and no custom transition.
        Intent intent = new Intent(context, RegistrationApartmentsActivity.class);
        context.startActivity(intent);

    }

    public void gotoSelectDeliveryTimeActivity(ArrayList<Dish> data, int position, boolean addToCart, boolean isPickupFlow) {
        Intent intent = new Intent();
        intent.setClass(context, DeliveryTimeSelectionActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("dishesData", data);
        intent.putExtra("addToCart", addToCart);
        // The pickup flag travels as a boolean under the key "date"; the receiving screen has to
        // read it from that key.
        intent.putExtra("date", isPickupFlow);
        ((AppCompatActivity) context).startActivityForResult(intent, 1021);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSelectFoodyBuddy() {

        Intent intent = new Intent(context, SelectFoodyBuddyActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Uses an Activity cast, so any Activity works as context here, not only an AppCompatActivity.
     */
    public void gotoSelectOffice(ApartmentBYcityResponse apartmentAtCityList, String officeName, String cityName) {
        Intent intent = new Intent(context, OfficeListActivity.class);
        intent.putExtra("apartmentInstance", apartmentAtCityList);
        intent.putExtra("city_name", cityName);
        ((Activity) context).startActivityForResult(intent, 1050);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSelectRegistrationFlow() {
        Intent intent = new Intent(context, SelectRegistrationFlowActivity.class);
        context.startActivity(intent);

    }

    public void gotoSelectedTimeSlotsActivity(MenuDish menuDish, BulkActivationPostDish postDishDetails, ArrayList<Locality> selectedLocalityList) {
        Intent intent = new Intent(context, SelectedDishInstancesActivity.class);
        intent.putParcelableArrayListExtra("selectedlocalitylist", selectedLocalityList);
        // Put even when null. The receiver then finds the key present with a null value.
        intent.putExtra("post_dish_details", postDishDetails);
        // Request code 1059 separates this result from the review screen's 1057, although both
        // receive the same three extras.
        intent.putExtra("menu_dish", menuDish);
        ((AppCompatActivity) context).startActivityForResult(intent, 1059);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSellerMenuFilterActivity(SellerMenuFilters selectedFilters) {

        Intent intent = new Intent(context, SellerMenuFilterActivity.class);
        intent.putExtra("selectedFilters", selectedFilters);
        ((AppCompatActivity) context).startActivityForResult(intent, 1015);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSellerQuestActivity() {

        Intent intent = new Intent(context, SellerQuestActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSellerQuestLevelUpActivity(String newLevel, int questCount, String[] questIds, boolean isCreditWon, boolean isBuddyChallenge) {

        Intent intent = new Intent(context, SellerQuestLevelUpActivity.class);
        intent.putExtra("level", newLevel);
        intent.putExtra("questCount", questCount);
        // Sent as a String array; the receiver reads it with getStringArrayExtra.
        intent.putExtra("questIdArr", questIds);
        intent.putExtra("isCreditWon", isCreditWon);
        intent.putExtra("isBuddyChallenge", isBuddyChallenge);
        // setFlags replaces all earlier flags rather than adding to them. FORWARD_RESULT hands
        // this screen's result to whoever is waiting on the caller, so the caller must itself have
        // been opened for a result. It only works with plain startActivity: Android rejects the
        // flag when a request code is passed.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSellerQuestRewardsActivity(List<UnseenQuestReward> rewardList, String newLevel, boolean isBuddyChallenge) {

        Intent intent = new Intent(context, SellerQuestRewardsActivity.class);
        // The cast requires the runtime list to be Serializable, as ArrayList is. Each
        // UnseenQuestReward must also be serializable, or writing the extras fails.
        intent.putExtra("rewardList", (Serializable) rewardList);
        intent.putExtra("level", newLevel);
        intent.putExtra("isBuddyChallenge", isBuddyChallenge);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoServiceChargePaid(double remainingCharge, double remainingBuddyCreditsAmount) {
        Intent intent = new Intent(context, ServiceChargePaidActivity.class);
        // Both amounts are sent as doubles, so the receiver must use getDoubleExtra to avoid
        // getting the default value.
        intent.putExtra("remainingCharge",remainingCharge);
        intent.putExtra("remainingBuddyCreditsAmount",remainingBuddyCreditsAmount);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    public void gotoSignatureDishDeliveryTimesActivity(ArrayList<Dish> signatureDish, int position, boolean addToCart) {

        Intent intent = new Intent();
        intent.setClass(context, SignatureDishDeliveryTimeSelectionActivity.class);
        intent.putExtra("position", position);
        // An ArrayList passed to putExtra resolves to the Serializable overload, so the dishes
        // travel serialized. The receiver must read them with getSerializableExtra, unlike the
        // parcelable list sent by gotoSelectDeliveryTimeActivity.
        intent.putExtra("signature_dish", signatureDish);
        intent.putExtra("addToCart", addToCart);
        ((AppCompatActivity) context).startActivityForResult(intent, 1021);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSlotInfoPage(List<SlotChallenge> slotChallengeList, int slotPrice) {

        Intent intent = new Intent(context, SlotInfoActivity.class);
        // Same requirement as the reward list: the list and every SlotChallenge must be
        // serializable.
        intent.putExtra("slotInfoList",(Serializable)slotChallengeList);
        intent.putExtra("slotPrice",slotPrice);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoSpinnerActivity() {

        Intent intent = new Intent();
        intent.setClass(context,IplWheelActivity.class);
        // Launched without a transition override, so the default animation plays. If the wheel
        // screen is already in the task, it is brought forward and the screens above it are
        // finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void gotoStoreActivity(int productId, String imageUrl, boolean isOrdered) {
        Intent intent = new Intent(context, StoreProductDetailsActivity.class);
        // The product id is read back under the key "itemId".
        intent.putExtra("itemId", productId);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("isFromOrderedItems", isOrdered);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoThankyouCharitySurvey() {

        Intent intent = new Intent(context, ThankyouCharitySurveyActivity.class);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).startActivityForResult(intent, 1056);
        else
            ((Activity)context).startActivityForResult(intent, 1056);

        // Unlike the other methods, a non-Activity context skips the transition here instead of
        // reaching a cast.
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else if (context instanceof Activity)
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoThemeFullScreenPreview(String themeImage) {

        Intent intent = new Intent(context, MenuThemeFullScreenPreviewActivity.class);
        intent.putExtra("imageUrl", themeImage);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoTopicAnswerSharedActivity(String questionId, String answerId) {

        Intent intent = new Intent(context, TopicAnswerSharedActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("answerId", answerId);
        context.startActivity(intent);
    }

    public void gotoTopicDetailsActivity(String topicId) {

        Intent intent = new Intent(context, TopicDetailsActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    public void gotoTopicExpertRewardsLearnMoreActivity() {

        Intent intent = new Intent(context, TopicExpertRewardsLearnMoreActivity.class);
        context.startActivity(intent);
    }

    public void gotoTopicExpertiseShareActivity(String topicId, String topicName, String topicType, int Experrank) {

        Intent intent = new Intent(context, TopicExpertiseShareActivity.class);
        intent.putExtra("topicId", topicId);
        // The rank is stored under "experRank"; readers must use that exact key.
        intent.putExtra("experRank", Experrank);
        intent.putExtra("topicType", topicType);
        intent.putExtra("topicName", topicName);
        context.startActivity(intent);
    }

    public void gotoTopicQuestionAllAnswersActivity(String questionId, String topicName) {

        Intent intent = new Intent(context, TopicQuestionAllAnswersActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("topicName", topicName);
        context.startActivity(intent);
    }

    public void gotoTopicQuestionFollowedActivity() {

        Intent intent = new Intent(context, TopicQuestionFollowedActivity.class);
        context.startActivity(intent);
    }

}
