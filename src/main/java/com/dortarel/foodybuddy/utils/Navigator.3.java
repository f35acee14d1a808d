package com.dortarel.foodybuddy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.ClassStoreListDatum;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.DishTag;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.responses.DishListResponse;
import com.dortarel.foodybuddy.ui.DashBoardActivity;
import com.dortarel.foodybuddy.ui.GalleryViewActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyConnectedHubsActivity;
import com.dortarel.foodybuddy.ui.activities.CharitySurveyActivity;
import com.dortarel.foodybuddy.ui.activities.ChefFiltersActivity;
import com.dortarel.foodybuddy.ui.activities.ChefRequestDishesActivity;
import com.dortarel.foodybuddy.ui.activities.ChoosePrivateKitchenTypeActivity;
import com.dortarel.foodybuddy.ui.activities.ClassStoreListActivity;
import com.dortarel.foodybuddy.ui.activities.ClassStoreOrderResponseActivity;
import com.dortarel.foodybuddy.ui.activities.ClassStoreOrderSummaryActivity;
import com.dortarel.foodybuddy.ui.activities.ClassStoreReviewOrderActivity;
import com.dortarel.foodybuddy.ui.activities.CompletedQuestActivity;
import com.dortarel.foodybuddy.ui.activities.CookingClassDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.CreateAnswerSuccessActivity;
import com.dortarel.foodybuddy.ui.activities.CreateDishActivity;
import com.dortarel.foodybuddy.ui.activities.CreateNewSecondaryHubActivity;
import com.dortarel.foodybuddy.ui.activities.CreateNewTopicSuccessActivity;
import com.dortarel.foodybuddy.ui.activities.CreateQuestionSuccessActivity;
import com.dortarel.foodybuddy.ui.activities.CreateQuestionTopicSuggestionsActivity;
import com.dortarel.foodybuddy.ui.activities.CreateTopicActivity;
import com.dortarel.foodybuddy.ui.activities.CreateTopicAddDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.CreateTopicSuggestionsActivity;
import com.dortarel.foodybuddy.ui.activities.DeliveryOptionsActivity;
import com.dortarel.foodybuddy.ui.activities.DeliveryTimeSelectionActivity;
import com.dortarel.foodybuddy.ui.activities.DishDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.DishTestimonialsActivity;
import com.dortarel.foodybuddy.ui.activities.EditDishCostActivity;
import com.dortarel.foodybuddy.ui.activities.EnableDishActivity;
import com.dortarel.foodybuddy.ui.activities.EnabledDishInfoActivity;
import com.dortarel.foodybuddy.ui.activities.ExpertsOfATopicActivity;
import com.dortarel.foodybuddy.ui.activities.FavouriteChefsActivity;
import com.dortarel.foodybuddy.ui.activities.FeedFiltersActivity;
import com.dortarel.foodybuddy.ui.activities.FilterActivity;
import com.dortarel.foodybuddy.ui.activities.PostQuestionToTopicActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenChoosePlanActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenChooseSecurityActivity;
import com.dortarel.foodybuddy.ui.activities.TrendingDishCommentsActivity;

import java.io.Serializable;
import java.util.List;

// Opens various screens, attaching extras and playing the slide transitions.
public class Navigator {
    /**
     * Every method treats this as the calling screen: most cast it to AppCompatActivity or
     * Activity, so it must be set to an Activity before any call, or the cast throws
     * ClassCastException.
     */
    public Context context;

    public void gotoCharitySurvey(String is_buddy) {
        Intent charity = new Intent(context, CharitySurveyActivity.class);
        charity.putExtra("is_buddy", is_buddy);
        // Both branches cast, so a context that is not an Activity throws here. The result comes
        // back to the activity's onActivityResult with request code 1056.
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).startActivityForResult(charity, 1056);
        else
            ((Activity) context).startActivityForResult(charity, 1056);

        // The transition applies to the launch that was just made, so it must follow the start
        // call immediately.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * The extras use camelCase keys, which differ from the snake_case parameter names.
     */
    public void gotoChefDishesOnRequestActivity(int buddy_id, int dish_count, int request_served_count, String badge_image_url) {
        Intent onRequest = new Intent(context, ChefRequestDishesActivity.class);
        onRequest.putExtra("buddyId", buddy_id);
        onRequest.putExtra("dishCount", dish_count);
        onRequest.putExtra("requestServedCount", request_served_count);
        onRequest.putExtra("badgeImageUrl", badge_image_url);
        context.startActivity(onRequest);
        // The else branch casts to Activity, so a context that is not an Activity throws here.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Request code 1002 is shared with gotoFeedFiltersActivity and gotoFiltersActivity. A screen
     * that opens more than one of them cannot tell the results apart by code alone.
     */
    public void gotoChefFiltersActivity(SelectedFilters selectedFilters, String today_order) {
        Intent filter = new Intent(context, ChefFiltersActivity.class);
        filter.putExtra("selectedFilters", selectedFilters);
        // The today_order string is stored under the key "isToday".
        filter.putExtra("isToday", today_order);
        ((AppCompatActivity) context).startActivityForResult(filter, 1002);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * When fragmentForResult is given, the result with code 1018 goes to that fragment's
     * onActivityResult. The transition below still casts context to AppCompatActivity, so context
     * must be one even then.
     */
    public void gotoChefGalleryActivity(String buddyId, Fragment fragmentForResult, Boolean NoImageAddNewImage, String dish_id) {
        Intent intent = new Intent(context, GalleryViewActivity.class);
        intent.putExtra("buddyId", buddyId);
        // Because this is a boxed Boolean, it goes through putExtra's Serializable overload, not
        // the boolean one.
        intent.putExtra("NoImageAddNewImage", NoImageAddNewImage);
        // dish_id is left out when null, so the receiver sees the extra as absent rather than as a
        // null value.
        if (dish_id != null) {
            intent.putExtra("dish_id", dish_id);
        }
        if (fragmentForResult != null) {
            fragmentForResult.startActivityForResult(intent, 1018);
        } else if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).startActivityForResult(intent, 1018);
        } else {
            ((Activity) context).startActivityForResult(intent, 1018);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * There is no instanceof check, so context must be an AppCompatActivity.
     */
    public void gotoChoosePlanActivity() {
        Intent intent = new Intent(context, PrivateKitchenChoosePlanActivity.class);
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * No transition is overridden here, so the system default animation plays.
     */
    public void gotoChoosePrivateKitchenSecurityActivity() {
        Intent intent = new Intent(context, PrivateKitchenChooseSecurityActivity.class);
        context.startActivity(intent);
    }

    public void gotoChoosePrivateKitchenTypeActivity() {
        Intent intent = new Intent(context, ChoosePrivateKitchenTypeActivity.class);
        context.startActivity(intent);
    }

    public void gotoClassActivity(int itemId, String imageUrl, boolean isFromOrderedItems) {
        Intent intent = new Intent(context, CookingClassDetailsActivity.class);
        intent.putExtra("itemId", itemId);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("isFromOrderedItems", isFromOrderedItems);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoClassStoreListActivity(boolean isClass) {
        Intent intent = new Intent(context, ClassStoreListActivity.class);
        intent.putExtra("isClass", isClass);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoClassStoreOrderResult(boolean isSuccess, boolean isClass) {
        Intent intent = new Intent(context, ClassStoreOrderResponseActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("isClass", isClass);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * The receiver reads the order id under "cartId", not "orderId".
     */
    public void gotoClassStoreOrderSummary(int orderId, boolean isClass, int totalCost) {
        Intent intent = new Intent(context, ClassStoreOrderSummaryActivity.class);
        intent.putExtra("cartId", orderId);
        intent.putExtra("isClass", isClass);
        intent.putExtra("totalCost", totalCost);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Starts for result with request code 2111. The start always casts to AppCompatActivity, so
     * context must be one.
     */
    public void gotoClassStoreReviewOrder(List<ProductListDatum> cartProductList, List<ClassStoreListDatum> cartClassList, boolean isClass, int cartItemCount, int cartTotalPrice, boolean isBack) {
        Intent intent = new Intent(context, ClassStoreReviewOrderActivity.class);
        // These casts throw ClassCastException at run time if a list's class does not implement
        // Serializable. ArrayList does. A null list passes through.
        intent.putExtra("cartProductList", (Serializable) cartProductList);
        intent.putExtra("cartClassList", (Serializable) cartClassList);
        intent.putExtra("isClass", isClass);
        intent.putExtra("cartItemCount", cartItemCount);
        intent.putExtra("cartTotalPrice", cartTotalPrice);
        intent.putExtra("isBack", isBack);
        ((AppCompatActivity) context).startActivityForResult(intent, 2111);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Starts for result with request code 1.
     */
    public void gotoCommentsPage(int photo_id, String image) {
        Intent intent = new Intent(context, TrendingDishCommentsActivity.class);
        intent.putExtra("photo_id", photo_id);
        intent.putExtra("image", image);
        ((AppCompatActivity) context).startActivityForResult(intent, 1);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * The quest ids are stored as a String array under "questIdArr".
     */
    public void gotoCompletedQuestActivity(String[] questId, boolean isBuddyChallenge) {
        Intent intent = new Intent(context, CompletedQuestActivity.class);
        intent.putExtra("questIdArr", questId);
        intent.putExtra("isBuddyChallenge", isBuddyChallenge);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoConnectedHubs() {
        Intent intent = new Intent(context, BuddyConnectedHubsActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Request code 111 is shared by all the topic, question and answer success screens and by
     * topic creation.
     */
    public void gotoCreateAnswerSuccessActivity(String topicName, String questionId, String AnswerId, String userName, String userImage, String question, String answer) {
        Intent intent = new Intent(context, CreateAnswerSuccessActivity.class);
        intent.putExtra("topicName", topicName);
        intent.putExtra("questionId", questionId);
        // The keys differ from the parameter names: AnswerId goes under "answerId" and userImage
        // under "userProfileUrl".
        intent.putExtra("answerId", AnswerId);
        intent.putExtra("userName", userName);
        intent.putExtra("userProfileUrl", userImage);
        intent.putExtra("answer", answer);
        intent.putExtra("question", question);
        ((AppCompatActivity) context).startActivityForResult(intent, 111);
    }

    /**
     * Starts for result with request code 8.
     */
    public void gotoCreateNewHub() {
        Intent intent = new Intent(context, CreateNewSecondaryHubActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 8);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoCreateNewTopicSuccessActivity() {
        Intent intent = new Intent(context, CreateNewTopicSuccessActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 111);
    }

    /**
     * question is stored under "questionStr" and showBenefits under "showShare". Like the other
     * boxed Booleans, it uses the Serializable overload.
     */
    public void gotoCreateQuestionSuccessActivity(String topicName, String questionId, String userName, String userImage, String question, Boolean showBenefits) {
        Intent intent = new Intent(context, CreateQuestionSuccessActivity.class);
        intent.putExtra("topicName", topicName);
        intent.putExtra("questionId", questionId);
        intent.putExtra("userName", userName);
        intent.putExtra("userProfileUrl", userImage);
        intent.putExtra("questionStr", question);
        intent.putExtra("showShare", showBenefits);
        ((AppCompatActivity) context).startActivityForResult(intent, 111);
    }

    /**
     * Uses request code 112, unlike the 111 used by the neighbouring create-question screens.
     */
    public void gotoCreateQuestionTopicSuggestionsActivity(String questionId, String topicName, String question) {
        Intent intent = new Intent(context, CreateQuestionTopicSuggestionsActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("topicName", topicName);
        intent.putExtra("question", question);
        ((AppCompatActivity) context).startActivityForResult(intent, 112);
    }

    public void gotoCreateTopicActivity() {
        Intent intent = new Intent(context, CreateTopicActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 111);
    }

    /**
     * The keys are capitalised ("TopicTypeId", "TopicType", "TopicName"), and
     * gotoCreateTopicSuggestionsActivity uses the same keys.
     */
    public void gotoCreateTopicAddDetails(String TopicType, String topicTypeId, String topicName) {
        Intent intent = new Intent(context, CreateTopicAddDetailsActivity.class);
        intent.putExtra("TopicTypeId", topicTypeId);
        intent.putExtra("TopicType", TopicType);
        intent.putExtra("TopicName", topicName);
        ((AppCompatActivity) context).startActivityForResult(intent, 111);
    }

    public void gotoCreateTopicSuggestionsActivity(String TopicType, String topicTypeId, String topicName) {
        Intent intent = new Intent(context, CreateTopicSuggestionsActivity.class);
        intent.putExtra("TopicTypeId", topicTypeId);
        intent.putExtra("TopicType", TopicType);
        intent.putExtra("TopicName", topicName);
        ((AppCompatActivity) context).startActivityForResult(intent, 111);
    }

    /**
     * Resets the back stack so the dashboard becomes the root of a fresh task, and pressing back
     * from it does not return to login or onboarding screens.
     */
    public void gotoDashboard(boolean isLogin) {
        Intent intent = new Intent(context, DashBoardActivity.class);
        // setFlags replaces any earlier flags, so CLEAR_TOP has to come first and the other two
        // flags are added after it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The onboarding flag is cleared before the dashboard is launched, so it is already false
        // when the dashboard starts.
        FoodyBuddyApplication.getInstance().setOnboardingFlow(false);
        context.startActivity(intent);
        // After login there is no enter animation (0), and the outgoing screen leaves with
        // slide_right_activity. Every other caller gets the normal slide pair.
        if (isLogin) {
            ((AppCompatActivity) context).overridePendingTransition(0, R.anim.slide_right_activity);
        } else {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * The cart item goes under "dishesData", the same key gotoDishDetailsMultipleDays uses for a
     * DishListResponse. The request code is 1004.
     */
    public void gotoDeliveryOptionSelectActivity(CartItem dishData, int position) {
        Intent intent = new Intent(context, DeliveryOptionsActivity.class);
        intent.putExtra("dishesData", dishData);
        intent.putExtra("position", position);
        ((AppCompatActivity) context).startActivityForResult(intent, 1004);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * comingFromCart is stored under "addToCart". The request code is 1021.
     */
    public void gotoDeliveryTimesActivity(Dish dishdetails, int position, boolean comingFromCart) {
        Intent intent = new Intent();
        intent.setClass(context, DeliveryTimeSelectionActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("dishDetails", dishdetails);
        intent.putExtra("addToCart", comingFromCart);
        ((AppCompatActivity) context).startActivityForResult(intent, 1021);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * dishTag and signature_dish are added only when non-null. is_signature_dish is always added,
     * so the receiver can rely on it.
     */
    public void gotoDishCreation(DishTag item, String signature_dish, boolean is_signature_dish) {
        Intent intent = new Intent(context, CreateDishActivity.class);
        if (item != null) {
            intent.putExtra("dishTag", item);
        }
        if (signature_dish != null) {
            intent.putExtra("signature_dish", signature_dish);
        }
        intent.putExtra("is_signature_dish", is_signature_dish);
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * response is attached only when non-null. Here context needs only to be an Activity, not an
     * AppCompatActivity.
     */
    public void gotoDishDetailsMultipleDays(int position, DishListResponse response) {
        Intent intent = new Intent();
        intent.setClass(context, DishDetailsActivity.class);
        if (response != null)
            intent.putExtra("dishesData", response);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoDishTestimonialsActivity(Dish dishDetails) {
        Intent intent = new Intent(context, DishTestimonialsActivity.class);
        intent.putExtra("dishDetails", dishDetails);
        ((AppCompatActivity) context).startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * When a fragment is given, the result with code 1026 goes to that fragment. The transition
     * still requires context to be an AppCompatActivity.
     */
    public void gotoEditDishCostActivity(int position, String dishName, String dish_id, String categoryId, String dish_tag_id, Fragment fragment) {
        Intent intent = new Intent(context, EditDishCostActivity.class);
        intent.putExtra("dish_name", dishName);
        intent.putExtra("dish_id", dish_id);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("dish_tag_id", dish_tag_id);
        intent.putExtra("position", position);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 1026);
        } else {
            ((AppCompatActivity) context).startActivityForResult(intent, 1026);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the same screen used for posting a question, passing an existing question's id and
     * text. No transition is played.
     */
    public void gotoEditQuestionToTopicActivity(String topicId, String topicName, String questionId, String question) {
        Intent intent = new Intent(context, PostQuestionToTopicActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        intent.putExtra("questionId", questionId);
        intent.putExtra("question", question);
        context.startActivity(intent);
    }

    /**
     * menu_dish is added only when item is non-null. apartmentInstance is always added, even if
     * null. The result, code 1020, goes to fragmentForResult when one is given.
     */
    public void gotoEnableDishActivity(MenuDish item, ApartmentInstanceData apartmentInstance, int position, Fragment fragmentForResult) {
        Intent intent = new Intent(context, EnableDishActivity.class);
        if (item != null) {
            intent.putExtra("menu_dish", item);
        }
        intent.putExtra("apartmentInstance", apartmentInstance);
        intent.putExtra("position", position);
        if (fragmentForResult != null) {
            fragmentForResult.startActivityForResult(intent, 1020);
        } else {
            ((AppCompatActivity) context).startActivityForResult(intent, 1020);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Starts for result with request code 1024. The context must be an AppCompatActivity.
     */
    public void gotoEnabledDishInfoActivity(MenuDish enabledDish, ApartmentInstanceData apartmentInstance, int position) {
        Intent intent = new Intent(context, EnabledDishInfoActivity.class);
        intent.putExtra("apartmentInstance", apartmentInstance);
        intent.putExtra("menu_dish", enabledDish);
        intent.putExtra("position", position);
        ((AppCompatActivity) context).startActivityForResult(intent, 1024);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * topicTypeName goes under "topicType". The flag key is spelled "isFromDashBoard" with a
     * capital B.
     */
    public void gotoExpertsOfATopicActivity(String topicId, String topicName, String topicTypeName, Boolean isFromDashboard) {
        Intent intent = new Intent(context, ExpertsOfATopicActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        intent.putExtra("topicType", topicTypeName);
        intent.putExtra("isFromDashBoard", isFromDashboard);
        context.startActivity(intent);
    }

    public void gotoFavChefsPage() {
        Intent intent = new Intent(context, FavouriteChefsActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * This shares request code 1002 with the other filter screens.
     */
    public void gotoFeedFiltersActivity(SelectedFilters selectedFilters) {
        Intent filter = new Intent(context, FeedFiltersActivity.class);
        filter.putExtra("selectedFilters", selectedFilters);
        ((AppCompatActivity) context).startActivityForResult(filter, 1002);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFiltersActivity(SelectedFilters selectedFilters) {
        Intent filter = new Intent(context, FilterActivity.class);
        filter.putExtra("selectedFilters", selectedFilters);
        ((AppCompatActivity) context).startActivityForResult(filter, 1002);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
