package com.dortarel.foodybuddy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.freetools.activities.MenuItemsBulkSelectActivity;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;
import com.dortarel.foodybuddy.retrofit.pojo.CreateRatingData;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.retrofit.pojo.DataRatings;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.OrderHistorySelectedFilters;
import com.dortarel.foodybuddy.retrofit.pojo.PreferenceTimeslotData;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenMembersContactDatum;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.ui.activities.BuddyDishDetailsMultiApartmentActivity;
import com.dortarel.foodybuddy.ui.activities.ClassStoreOrderSummaryActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyOrdersDashBoardActivity;
import com.dortarel.foodybuddy.ui.activities.MarkOrdersCompleteActivity;
import com.dortarel.foodybuddy.ui.activities.MergedActiveOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.MergedOrderHistoryActivity;
import com.dortarel.foodybuddy.ui.activities.NewOrderConfirmedActivity;
import com.dortarel.foodybuddy.ui.activities.NewPrivacyPolicyWebViewScreen;
import com.dortarel.foodybuddy.ui.activities.NewSettingsActivity;
import com.dortarel.foodybuddy.ui.activities.NoteToChefActivity;
import com.dortarel.foodybuddy.ui.activities.OrderDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.OrderHistoryActivity;
import com.dortarel.foodybuddy.ui.activities.OrderHistoryFilterActivity;
import com.dortarel.foodybuddy.ui.activities.OrderSummaryActivity;
import com.dortarel.foodybuddy.ui.activities.PendingOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.PendingRatingActivity;
import com.dortarel.foodybuddy.ui.activities.PhotoGalleryActivity;
import com.dortarel.foodybuddy.ui.activities.PickSignatureDishActivity;
import com.dortarel.foodybuddy.ui.activities.PortFolioCreationActivity;
import com.dortarel.foodybuddy.ui.activities.PostQuestionToTopicActivity;
import com.dortarel.foodybuddy.ui.activities.PostedDishInfoActivity;
import com.dortarel.foodybuddy.ui.activities.PreferenceFilterActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenAllBuyersListActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenBuyerSelectedActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenChooseAreaActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenChooseLocalityActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenDashboardActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenSettingsActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenTutorialActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenViewAllRequestActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchensFoodyLandingPageActivity;
import com.dortarel.foodybuddy.ui.activities.ProceedBuddyRegistrationActivity;
import com.dortarel.foodybuddy.ui.activities.ProfileAddCuisinesActivity;
import com.dortarel.foodybuddy.ui.activities.RecipeDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.RecommendedTopicTypeWiseResultsActivity;
import com.dortarel.foodybuddy.ui.activities.RegisteredClassBrandActivity;
import com.dortarel.foodybuddy.ui.activities.RequestDishFilterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app's screens and passes each its extras. Every method reads the shared context
 * field. Most methods cast it to AppCompatActivity or Activity, so it must be an Activity or those
 * calls throw ClassCastException.
 */
public class Navigator {
    /**
     * Must be set before any goto method is called. The methods that call context.startActivity
     * also rely on it being an Activity, because starting an activity from a non-Activity context
     * without FLAG_ACTIVITY_NEW_TASK throws.
     */
    public Context context;

    /**
     * The result comes back to the calling activity's onActivityResult under request code 1019.
     * The slide transition is applied right after starting, which is when
     * overridePendingTransition takes effect.
     */
    public void gotoMarkOrdersCompleteActivity() {
        Intent intent = new Intent(context, MarkOrdersCompleteActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 1019);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens bulk dish selection in add or edit mode, per isEditMenu. The caller receives the
     * result under request code 11231.
     */
    public void gotoMenuItemsBulkAdd(boolean isEditMenu) {
        Intent bulkAddIntent = new Intent(context, MenuItemsBulkSelectActivity.class);
        bulkAddIntent.putExtra("isEditMenu", isEditMenu);
        ((AppCompatActivity) context).startActivityForResult(bulkAddIntent, 11231);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The pagerPosition extra tells the merged active-orders screen which page to open on.
     */
    public void gotoMergedBuddyActiveOrders(int i) {
        Intent gotoMergedBuddyOrdersIntent;
        gotoMergedBuddyOrdersIntent = new Intent(context, MergedActiveOrdersActivity.class);
        gotoMergedBuddyOrdersIntent.putExtra("pagerPosition", i);
        context.startActivity(gotoMergedBuddyOrdersIntent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoMergedOrderHistory() {
        Intent mergedOrderHistoryIntent = new Intent(context, MergedOrderHistoryActivity.class);
        context.startActivity(mergedOrderHistoryIntent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The fromSuccessful extra tells the dashboard whether it was reached from the order success
     * page.
     */
    public void gotoMyOrders(boolean isFromSuccessPage) {
        Intent intent = new Intent(context, FoodyOrdersDashBoardActivity.class);
        intent.putExtra("fromSuccessful", isFromSuccessPage);
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Both the dish id and the full MenuDish are sent, and the result uses request code 1022. When
     * a fragment is given, the result goes to that fragment's onActivityResult instead of the
     * activity's. The transition is still applied on the host context either way.
     */
    public void gotoNewBuddyDishDetailsMultiApartmentActivity(String dishId, Fragment fragment, MenuDish dish) {
        Intent mIntent = new Intent(context, BuddyDishDetailsMultiApartmentActivity.class);
        mIntent.putExtra("dish_id", dishId);
        mIntent.putExtra("menu_dish", dish);
        // If this activity already exists in the task, the activities above it are cleared and the
        // existing one receives this intent, so no second copy is stacked.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (fragment != null) {
            fragment.startActivityForResult(mIntent, 1022);
        } else
            ((AppCompatActivity) context).startActivityForResult(mIntent, 1022);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Setting the class on an empty Intent targets the same component as the two-argument
     * constructor. This screen opens without a custom transition.
     */
    public void gotoNewSettingsActivity() {
        Intent nxtIntent = new Intent();
        nxtIntent.setClass(context, NewSettingsActivity.class);
        ((Activity)context).startActivity(nxtIntent);
    }

    /**
     * The cartItem must not be null, since its name, buddy name and current note are read here.
     * The position is sent along, and the result comes back under request code 1005.
     */
    public void gotoNoteActivity(CartItem cartItem, int position) {
        Intent intent = new Intent();
        intent.setClass(context, NoteToChefActivity.class);
        intent.putExtra("dish_name",cartItem.getName());
        intent.putExtra("buddy_name",cartItem.getBuddyName());
        intent.putExtra("noteToChef",cartItem.getNoteToChef());
        intent.putExtra("position",position);
        ((AppCompatActivity)context).startActivityForResult(intent, 1005);
        ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The is_buddy extra is a String here, not a boolean. The result uses request code 1016.
     */
    public void gotoOrderDetailsActivity(String orderId, String isBuddy) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("is_buddy", isBuddy);
        ((AppCompatActivity) context).startActivityForResult(intent, 1016);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The result comes back under request code 1039, to the fragment if one is given, otherwise to
     * the activity. No transition override is applied on this path.
     */
    public void gotoOrderHistory(String isBuddy, boolean isFromBuddyHome, Fragment fragment) {
        Intent intent = new Intent(context, OrderHistoryActivity.class);
        intent.putExtra("is_buddy", isBuddy);
        intent.putExtra("isFromBuddyHome", isFromBuddyHome);
        if (fragment != null)
            fragment.startActivityForResult(intent, 1039);
        else
            ((AppCompatActivity) context).startActivityForResult(intent, 1039);
    }

    /**
     * Extras can be added before setClass, because the order of these calls does not change the
     * resulting intent. The filter result comes back under request code 1038.
     */
    public void gotoOrderHistoryFilters(OrderHistorySelectedFilters selectedFilters, String isBuddy) {
        Intent historyFiltersIntent = new Intent();
        historyFiltersIntent.putExtra("selectedFilters", selectedFilters);
        historyFiltersIntent.putExtra("is_buddy", isBuddy);
        historyFiltersIntent.setClass(context, OrderHistoryFilterActivity.class);
        ((AppCompatActivity) context).startActivityForResult(historyFiltersIntent, 1038);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The addCashOnlyCartData extra is added only when it is non-null, so the receiver must treat
     * a missing key as "no cash-only cart". The same rule applies in gotoOrderSummaryScreen.
     */
    public void gotoOrderSuccessfulScreen(AddToCartData addToCartData, AddToCartData addCashOnlyCartData) {
        Intent intent = new Intent(context, NewOrderConfirmedActivity.class);
        intent.putExtra("addCartData", addToCartData);
        if (addCashOnlyCartData != null)
            intent.putExtra("addCashOnlyCartData", addCashOnlyCartData);
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Prices and ids are sent as ints. The result is not awaited, because plain startActivity is
     * used.
     */
    public void gotoOrderSummaryActivity(boolean isClass, int templateId, int templates_day_price_lookup_id, String dishName, int unitPrice,
                                         String deliveryStartTime, String deliveryEndTime, int remainingAvailability) {
        Intent intent = new Intent(context, ClassStoreOrderSummaryActivity.class);
        intent.putExtra("isClass", isClass);
        intent.putExtra("item_id", templateId);
        intent.putExtra("item_lookup_id", templates_day_price_lookup_id);
        intent.putExtra("item_type", dishName);
        intent.putExtra("unit_price", unitPrice);
        intent.putExtra("delivery_start", deliveryStartTime);
        intent.putExtra("delivery_end", deliveryEndTime);
        intent.putExtra("remainingAvailability", remainingAvailability);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoOrderSummaryScreen(AddToCartData addToCartData, AddToCartData addCashOnlyCartData) {
        Intent intent = new Intent(context, OrderSummaryActivity.class);
        intent.putExtra("addCartData", addToCartData);
        if (addCashOnlyCartData != null)
            intent.putExtra("addCashOnlyCartData", addCashOnlyCartData);
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoPKTutorial() {
        Intent intent = new Intent(context, PrivateKitchenTutorialActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoPendingOrdesScreen(int viewMode, Context context, Fragment fragment, String isBuddy) {
        Intent intent = new Intent(this.context, PendingOrdersActivity.class);
        intent.putExtra("is_buddy", isBuddy);
        intent.putExtra("position", viewMode);
        if (fragment != null)
            fragment.startActivityForResult(intent, 1027);
        else
            ((AppCompatActivity) this.context).startActivityForResult(intent, 1027);
        ((AppCompatActivity) this.context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The rating list is sent as a Serializable extra. It must therefore be an actual Serializable
     * list such as an ArrayList, or the cast throws ClassCastException.
     */
    public void gotoPendingRatingActivity(String fromWhichScreen, DataRatings dataRatings, int allRecordsNum, List<CreateRatingData> createRatingDatas,
                                          boolean isFeedbackDisplayedForFoodForm) {
        Intent intent = new Intent(context, PendingRatingActivity.class);
        intent.putExtra("type", fromWhichScreen);
        intent.putExtra("dataRatings", dataRatings);
        intent.putExtra("count", allRecordsNum);
        intent.putExtra("createRatingDataList", (Serializable) createRatingDatas);
        intent.putExtra("isBothDishFoody", isFeedbackDisplayedForFoodForm);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The image list is sent as a Serializable extra, so it must be a Serializable List
     * implementation. Its elements must be serializable too.
     */
    public void gotoPhotoGalleryPage(boolean isLikedImages, boolean isFromCarousel, List<TrendingImagesCombinedData> trendingImageList, int newImageIndex, int topImageIndex) {
        Intent intent = new Intent(context, PhotoGalleryActivity.class);
        intent.putExtra("isFromLikedImages", isLikedImages);
        intent.putExtra("isFromCarousel", isFromCarousel);
        intent.putExtra("trendingImageList", (Serializable) trendingImageList);
        intent.putExtra("new_image_index", newImageIndex);
        intent.putExtra("top_image_index", topImageIndex);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The result uses request code 1053. When the context is not an Activity, the transition step
     * is skipped rather than cast.
     */
    public void gotoPickSignatureDishActivity(Fragment fragment) {
        Intent intent1 = new Intent(context, PickSignatureDishActivity.class);
        if (fragment != null)
            fragment.startActivityForResult(intent1, 1053);
        else
            ((AppCompatActivity) context).startActivityForResult(intent1, 1053);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Only dishes whose hidden flag differs from hideDishes are sent, and the caller's list is
     * left unchanged. For example, with flags [true, false, false] and hideDishes = true, the two
     * visible dishes are passed. A null menuDishList throws at the loop.
     */
    public void gotoPortfolioCreationActivity(ArrayList<MenuDish> menuDishList, Fragment fragment, boolean hideDishes) {
        ArrayList<MenuDish> tempMenuDishList = new ArrayList<>();
        for (MenuDish dishData : menuDishList) {
            if (dishData.getIsHidden() != hideDishes)
                tempMenuDishList.add(dishData);
        }
        Intent intent = new Intent(context, PortFolioCreationActivity.class);
        intent.putExtra("hideDishes", hideDishes);
        // The filtered list is a new ArrayList, so it is sent as a Serializable extra.
        intent.putExtra("menuDishes", tempMenuDishList);
        if (fragment != null)
            fragment.startActivityForResult(intent, 1030);
        else
            ((AppCompatActivity) context).startActivityForResult(intent, 1030);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The result uses request code 1024.
     */
    public void gotoPostDishInfoScreen(MenuDish menuDish, List<Locality> localityList, boolean isActivationFlow) {
        Intent intent = new Intent(context, PostedDishInfoActivity.class);
        // localityList must really be an ArrayList of Parcelable Locality objects. Any other List
        // implementation fails this cast.
        intent.putParcelableArrayListExtra("localities", (ArrayList<? extends Parcelable>) localityList);
        intent.putExtra("menu_dish", menuDish);
        intent.putExtra("is_activation_flow", isActivationFlow);
        ((AppCompatActivity) context).startActivityForResult(intent, 1024);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens without a transition and without expecting a result.
     */
    public void gotoPostQuestionToTopicActivity(String topicId, String topicName) {
        Intent intent = new Intent(context, PostQuestionToTopicActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        context.startActivity(intent);
    }

    /**
     * The position is sent with the current filters, and the updated filters come back under
     * request code 1002.
     */
    public void gotoPreferenceFilters(PreferenceTimeslotData preferenceTimeslotData, int position) {
        Intent preferenceFiltersIntent = new Intent(context, PreferenceFilterActivity.class);
        preferenceFiltersIntent.putExtra("selectedFilters", preferenceTimeslotData);
        preferenceFiltersIntent.putExtra("position", position);
        ((AppCompatActivity) context).startActivityForResult(preferenceFiltersIntent, 1002);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoPrivacyPolicyWebViewScreen(String policyUrl) {
        Intent gotoPrivacyPolicyIntent = new Intent(context, NewPrivacyPolicyWebViewScreen.class);
        gotoPrivacyPolicyIntent.putExtra("policyUrl", policyUrl);
        context.startActivity(gotoPrivacyPolicyIntent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The selected contact list is passed whole, along with how the buyers were added and where
     * the flow started.
     */
    public void gotoPrivateKitchenBuyerSelectedActivity(int buyerCount, ArrayList<PrivateKitchenMembersContactDatum> selectedContactListStatus, boolean isManualAddActivity,
                                                        String addMethod, boolean isFromDashBoard) {
        Intent intent = new Intent(context, PrivateKitchenBuyerSelectedActivity.class);
        intent.putExtra("buyerCount", buyerCount);
        intent.putExtra("selectedContactList", selectedContactListStatus);
        intent.putExtra("isManualAddActivity", isManualAddActivity);
        intent.putExtra("addMethod", addMethod);
        intent.putExtra("isFromDashBoard", isFromDashBoard);
        context.startActivity(intent);
    }

    public void gotoPrivateKitchenChooseAreaActivity() {
        Intent intent = new Intent(context, PrivateKitchenChooseAreaActivity.class);
        context.startActivity(intent);
    }

    /**
     * The same locality screen is also opened from settings under request code 2. The caller tells
     * the two flows apart by request code 1 versus 2 in onActivityResult.
     */
    public void gotoPrivateKitchenChooseLocalityActivity(String localityName) {
        Intent intent = new Intent(context, PrivateKitchenChooseLocalityActivity.class);
        intent.putExtra("locality_name", localityName);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    public void gotoPrivateKitchenChooseLocalityFromSettings() {
        Intent intent = new Intent(context, PrivateKitchenChooseLocalityActivity.class);
        ((Activity) context).startActivityForResult(intent, 2);
    }

    /**
     * setFlags replaces any flags already on the intent. If the dashboard is already at the top of
     * the task, it receives onNewIntent instead of being recreated.
     */
    public void gotoPrivateKitchenDashboardActivityNewInstance() {
        Intent intent = new Intent(context, PrivateKitchenDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public void gotoPrivateKitchenListofAllBuyersActivity() {
        Intent intent = new Intent(context, PrivateKitchenAllBuyersListActivity.class);
        context.startActivity(intent);
    }

    public void gotoPrivateKitchenSettingsActivity() {
        Intent intent = new Intent(context, PrivateKitchenSettingsActivity.class);
        context.startActivity(intent);
    }

    public void gotoPrivateKitchenViewAllRequests(String memberCount, String startedOnDate) {
        Intent viewAllRequestsIntent = new Intent(context, PrivateKitchenViewAllRequestActivity.class);
        viewAllRequestsIntent.putExtra("memberCount", memberCount);
        viewAllRequestsIntent.putExtra("foodyLimit", startedOnDate);
        context.startActivity(viewAllRequestsIntent);
    }

    /**
     * The landing page result comes back under request code 1062.
     */
    public void gotoPrivateKitchens() {
        Intent privateKitchenLandingPageIntent = new Intent(context, PrivateKitchensFoodyLandingPageActivity.class);
        ((AppCompatActivity) context).startActivityForResult(privateKitchenLandingPageIntent, 1062);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoProceedBuddyRegistraionActivity() {
        Intent nextIntent;
        nextIntent = new Intent(context, ProceedBuddyRegistrationActivity.class);
        context.startActivity(nextIntent);
    }

    /**
     * The cuisines extra is omitted when cuisineList is null, so the receiver must handle its
     * absence. A non-null list must be an ArrayList of Parcelable items, or the cast throws.
     */
    public void gotoProfileAddCuisinesActivity(String buddyId, List<CuisineData> cuisineList, Fragment fragment) {
        Intent addCuisinesIntent = new Intent(context, ProfileAddCuisinesActivity.class);
        addCuisinesIntent.putExtra("buddyId", buddyId);
        if (cuisineList != null)
            addCuisinesIntent.putParcelableArrayListExtra("cuisines", (ArrayList<? extends Parcelable>) cuisineList);
        // The result uses request code 1053, sent to the fragment when one is given.
        if (fragment != null)
            fragment.startActivityForResult(addCuisinesIntent, 1053);
        else
            ((AppCompatActivity) context).startActivityForResult(addCuisinesIntent, 1053);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the recipe screen for the given id without a transition.
     */
    public void gotoRecipeDetailsScreen(String id) {
        Intent gotoRecipeDetailsIntent = new Intent(context, RecipeDetailsActivity.class);
        gotoRecipeDetailsIntent.putExtra("recipeId", id);
        context.startActivity(gotoRecipeDetailsIntent);
    }

    public void gotoRecommendedTopicTypeWiseResultsActivity(String topicTypeWiseId, String topicType) {
        Intent intent = new Intent(context, RecommendedTopicTypeWiseResultsActivity.class);
        intent.putExtra("TopicTypeId", topicType);
        intent.putExtra("TopicType", topicTypeWiseId);
        context.startActivity(intent);
    }

    public void gotoRegisteredClassActivity(boolean isClass) {
        Intent intent = new Intent(context, RegisteredClassBrandActivity.class);
        intent.putExtra("isClass", isClass);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The current filters are sent in, and the chosen ones come back under request code 1029.
     */
    public void gotoRequestDishFilterActivity(SelectedFilters selectedFilters) {
        Intent intent = new Intent(context, RequestDishFilterActivity.class);
        intent.putExtra("selectedFilters", selectedFilters);
        ((AppCompatActivity) context).startActivityForResult(intent, 1029);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

}
