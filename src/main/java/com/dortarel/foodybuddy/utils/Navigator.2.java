package com.dortarel.foodybuddy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.HelpData;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.ui.activities.AddDishDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.AddUserBaiscInfoActivity;
import com.dortarel.foodybuddy.ui.activities.AddUserSignatureDishActivity;
import com.dortarel.foodybuddy.ui.activities.AddUserTagsActivity;
import com.dortarel.foodybuddy.ui.activities.AdvanceTimePickerActivity;
import com.dortarel.foodybuddy.ui.activities.AllTopicsSerchActivity;
import com.dortarel.foodybuddy.ui.activities.ApartmentAddressDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.ApartmentListActivity;
import com.dortarel.foodybuddy.ui.activities.BookMarkFilterActivity;
import com.dortarel.foodybuddy.ui.activities.BookMarkedTopicsActivity;
import com.dortarel.foodybuddy.ui.activities.BookmarkedTopicTypeSearchActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditStoreListingActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditsActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditsHistoryActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyDishDetailsMultiApartmentActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyDishDetailsSingleApartmentActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyFAQCategoryActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyFAQSearchActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyFaqAnswerActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyHelpActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyLandingPage;
import com.dortarel.foodybuddy.ui.activities.BuddyReferralActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyReferralDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyReferralResultActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyRequestApproveActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyUnverifiedHoldingActivity;
import com.dortarel.foodybuddy.ui.activities.BulkTurnOnRequestHubActivity;
import com.dortarel.foodybuddy.ui.activities.BulkUpdateDeliveryChargeActivity;
import com.dortarel.foodybuddy.ui.activities.BuyerProfileActivity;
import com.dortarel.foodybuddy.ui.activities.CODOrdersSuccessScreenActivity;
import com.dortarel.foodybuddy.ui.activities.CancelWeeklyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.CashOnlyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.CuratedGoodiesCategoryListActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenNotificationActivity;
import com.dortarel.foodybuddy.ui.activities.PromisePage;
import com.dortarel.foodybuddy.ui.activities.ReferralFTUEActivity;
import com.dortarel.foodybuddy.ui.activities.SelectAddressTypeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Starts the app's screens with fixed intent extras and, for most targets, the slide_in/slide_out
 * transition. The extra keys written here are the contract with each target screen, so renaming
 * one means changing the reading side as well.
 */
public class Navigator {
    /**
     * Must be set before any goto method is called. Methods that cast it straight to
     * AppCompatActivity throw ClassCastException for any other Context, including an application
     * context.
     */
    public Context context;

    /**
     * overridePendingTransition only affects the activity start just made, so it has to stay
     * directly after the start call to animate this launch.
     */
    public void gotoAddSignatureDishActivity() {
        Intent i = new Intent(context, AddUserSignatureDishActivity.class);
        context.startActivity(i);
        // AppCompatActivity extends Activity, so the first branch already covers every
        // AppCompatActivity. With else-if, a Context that is not an Activity simply gets no
        // transition.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoAddUserBaiscInfoActivity() {
        Intent i = new Intent(context, AddUserBaiscInfoActivity.class);
        context.startActivity(i);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoAddUserTagsActivity() {
        Intent i = new Intent(context, AddUserTagsActivity.class);
        context.startActivity(i);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * A boxed Boolean binds to putExtra(String, Serializable) rather than the boolean overload, so
     * null does not throw here. The stored value is still a Boolean, and a null reads back as the
     * getBooleanExtra default.
     */
    public void gotoAddressType(Boolean isFromSettings) {
        Intent i = new Intent(context, SelectAddressTypeActivity.class);
        i.putExtra("IS_FROM_SETTINGS", isFromSettings);
        context.startActivity(i);
    }

    /**
     * The result returns to the calling activity's onActivityResult under request code 1021. The
     * keys are "hour", "minutes" and "is24Mode"; the values are passed without a range check.
     */
    public void gotoAdvanceOrderTimeActivity(int hour, int minutes, boolean is24HourView) {
        Intent i = new Intent(context, AdvanceTimePickerActivity.class);
        i.putExtra("hour", hour);
        i.putExtra("minutes", minutes);
        i.putExtra("is24Mode", is24HourView);
        ((AppCompatActivity) context).startActivityForResult(i, 1021);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoAgreePromiseActivity(String userType) {
        Intent intent_promise_page = new Intent(context, PromisePage.class);
        intent_promise_page.putExtra("user_type", userType);
        context.startActivity(intent_promise_page);
        // Unlike the else-if form, this plain else casts any non-AppCompatActivity Context to
        // Activity. A Context that is not an Activity therefore throws ClassCastException here,
        // after the screen has already been started.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoApartmentAddresDetails(Boolean isFromSettings) {
        Intent i = new Intent(context, ApartmentAddressDetailsActivity.class);
        i.putExtra("IS_FROM_SETTINGS", isFromSettings);
        context.startActivity(i);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The flag passed as req is stored under the same "IS_FROM_SETTINGS" key as the other address
     * screens. No transition is applied.
     */
    public void gotoApartmentList(Boolean req) {
        Intent intent = new Intent(context, ApartmentListActivity.class);
        intent.putExtra("IS_FROM_SETTINGS", req);
        context.startActivity(intent);
    }

    /**
     * The result comes back under request code 1033. The current filters travel under
     * "selectedFilters".
     */
    public void gotoBookMarkFiltersActivity(SelectedFilters selectedFilters) {
        Intent i = new Intent(context, BookMarkFilterActivity.class);
        i.putExtra("selectedFilters", selectedFilters);
        ((AppCompatActivity) context).startActivityForResult(i, 1033);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The HashMap goes in as a Serializable extra, so the receiver reads it with
     * getSerializableExtra and casts it back.
     */
    public void gotoBookMarkedTopicsActivity(HashMap<String,String> topicTypeIdsMap) {
        Intent intent = new Intent(context, BookMarkedTopicsActivity.class);
        intent.putExtra("topicTypeIdsMap", topicTypeIdsMap);
        context.startActivity(intent);
    }

    public void gotoBookmarkedTopicTypeSearchActivity(String topicType, String topicTypeId) {
        Intent intent = new Intent(context, BookmarkedTopicTypeSearchActivity.class);
        intent.putExtra("TopicTypeId", topicTypeId);
        intent.putExtra("TopicType", topicType);
        context.startActivity(intent);
    }

    /**
     * With a fragment, the result goes to that fragment's onActivityResult; without one, it goes
     * to the activity's. Both paths use request code 1031. The transition is still applied through
     * context, so context must be the host AppCompatActivity even when a fragment is passed.
     */
    public void gotoBuddyApproveRequests(Fragment fragment) {
        Intent intent = new Intent(context, BuddyRequestApproveActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 1031);
        } else {
            ((AppCompatActivity) context).startActivityForResult(intent, 1031);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoBuddyCreditStoreListingActivity() {
        Intent intent = new Intent(context, BuddyCreditStoreListingActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoBuddyCreditsActivity() {
        Intent intent = new Intent(context, BuddyCreditsActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoBuddyCreditsHistory() {
        Intent intent = new Intent(context, BuddyCreditsHistoryActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Same fragment-or-activity rule as gotoBuddyApproveRequests, with request code 1022. Both
     * "dish_id" and "menu_dish" are sent, and either may be null.
     */
    public void gotoBuddyDishDetailsMultiApartmentActivity(String dishID, Fragment fragment, MenuDish menuDish) {
        Intent intent = new Intent(context, BuddyDishDetailsMultiApartmentActivity.class);
        intent.putExtra("dish_id", dishID);
        intent.putExtra("menu_dish", menuDish);
        if (fragment != null)
            fragment.startActivityForResult(intent, 1022);
        else
            ((AppCompatActivity) context).startActivityForResult(intent, 1022);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    /**
     * Request code 1023, with the same fragment-or-activity routing. The position is not checked
     * against apartmentInstanceList here.
     */
    public void gotoBuddyDishDetailsSingleApartmentActivity(MenuDish menuDish, ArrayList<ApartmentInstanceData> apartmentInstanceList, int position, Fragment fragment) {

        Intent intent = new Intent(context, BuddyDishDetailsSingleApartmentActivity.class);
        intent.putExtra("menu_dish", menuDish);
        intent.putParcelableArrayListExtra("apartmentInstanceList", apartmentInstanceList);
        intent.putExtra("position", position);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 1023);
        } else {
            ((AppCompatActivity) context).startActivityForResult(intent, 1023);
        }

        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoBuddyFAQAnswer(String question, HelpData helpData, int position, int innerPosition, boolean isFromSearch) {
        Intent intent = new Intent(context, BuddyFaqAnswerActivity.class);
        intent.putExtra("question", question);
        intent.putExtra("helpData", helpData);
        intent.putExtra("position", position);
        intent.putExtra("inner_position", innerPosition);
        intent.putExtra("isFromSearch", isFromSearch);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoBuddyFAQCategory(String category, HelpData helpData, int position) {
        Intent intent = new Intent(context, BuddyFAQCategoryActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("helpData", helpData);
        intent.putExtra("position", position);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoBuddyFAQSearchActivity(HelpData helpData) {
        Intent intent = new Intent(context, BuddyFAQSearchActivity.class);
        intent.putExtra("helpData", helpData);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoBuddyHelpActivity(int pagerPosition, HelpData helpData) {
        Intent intent = new Intent(context, BuddyHelpActivity.class);
        intent.putExtra("pagerPosition",pagerPosition);
        intent.putExtra("helpData",helpData);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoBuddyLandingPage() {
        Intent intent = new Intent(context, BuddyLandingPage.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * The result returns under request code 1063. Context must be an AppCompatActivity, since both
     * calls cast it unconditionally.
     */
    public void gotoBuddyNotificationsActivity() {
        Intent intent = new Intent(context, PrivateKitchenNotificationActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 1063);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoBuddyReferralDetails(int campaignId, int maxCredit, int maxReferral) {
        Intent intent = new Intent(context, BuddyReferralDetailsActivity.class);
        intent.putExtra("campaignId", campaignId);
        intent.putExtra("maxCredit", maxCredit);
        intent.putExtra("maxReferral", maxReferral);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * The value is stored under "maxCredit", singular, not under the parameter's name.
     */
    public void gotoBuddyReferralFTUE(boolean isFromLearnMore, int maxCredits) {
        Intent intent = new Intent(context, ReferralFTUEActivity.class);
        intent.putExtra("isFromLearnMore",isFromLearnMore);
        intent.putExtra("maxCredit",maxCredits);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoBuddyReferralPage() {
        Intent intent = new Intent(context, BuddyReferralActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing BuddyReferralActivity in
     * the task. In the standard launch mode that instance is also recreated with this intent, so
     * "isFromResults" is read in a fresh onCreate.
     */
    public void gotoBuddyReferralPageFromResult(boolean isFromResult) {
        Intent intent = new Intent(context, BuddyReferralActivity.class);
        intent.putExtra("isFromResults",isFromResult);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoBuddyReferralResult(String name, String phone, boolean isSuccess) {
        Intent intent = new Intent(context, BuddyReferralResultActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("phone",phone);
        intent.putExtra("isSuccess",isSuccess);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Stored under "TopicTypeIds", a different key from the "topicTypeIdsMap" used by
     * gotoBookMarkedTopicsActivity. Receivers read it back with getSerializableExtra.
     */
    public void gotoBuddyTopicSearchActivity(HashMap<String,String> topicTypeIds, boolean bookMarkedTopicsSearch) {
        Intent intent = new Intent(context, AllTopicsSerchActivity.class);
        intent.putExtra("TopicTypeIds", topicTypeIds);
        intent.putExtra("bookMarkedTopicsSearch", bookMarkedTopicsSearch);
        context.startActivity(intent);
    }

    public void gotoBuddyUnverifiedHoldingActivity(String screenType) {
        Intent intent = new Intent(context, BuddyUnverifiedHoldingActivity.class);
        intent.putExtra("SCREEN_TYPE", screenType);
        context.startActivity(intent);
    }

    /**
     * When menuDish is null, "menu_dish" is left out entirely, so hasExtra is false on the
     * receiving side. The result comes back under request code 1020, to the fragment if one is
     * given.
     */
    public void gotoBulkEnableDishActivity(MenuDish menuDish, ArrayList<Locality> selectedlocalityList, Fragment fragment) {

        Intent intent = new Intent(context, AddDishDetailsActivity.class);
        if (menuDish != null) {
            intent.putExtra("menu_dish", menuDish);
        }
        intent.putParcelableArrayListExtra("selectedlocalitylist", selectedlocalityList);
        if (fragment != null)
            fragment.startActivityForResult(intent, 1020);
        else
            ((AppCompatActivity) context).startActivityForResult(intent, 1020);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The cast only selects the Serializable overload. At runtime it throws ClassCastException
     * unless the list implementation is Serializable, as ArrayList is, and the elements must be
     * serializable when the intent is written.
     */
    public void gotoBulkTurnOnRequestHubs(List<ManageApartmentData> apartmentDataList) {
        Intent intent = new Intent(context, BulkTurnOnRequestHubActivity.class);
        intent.putExtra("apartmentDataList", (Serializable) apartmentDataList);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * The apartment ids travel as an Integer list under "idList", separate from the single
     * "manageApartmentData" object.
     */
    public void gotoBulkUpdateDeliveryChargeActivity(ArrayList<Integer> selectedApartments, ManageApartmentData manageApartmentData) {
        Intent intent = new Intent(context, BulkUpdateDeliveryChargeActivity.class);
        intent.putIntegerArrayListExtra("idList", selectedApartments);
        intent.putExtra("manageApartmentData", manageApartmentData);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Context must be an AppCompatActivity, because the transition cast is unconditional.
     */
    public void gotoBuyerProfile(String foodyId) {
        Intent intent = new Intent(context, BuyerProfileActivity.class);
        intent.putExtra("foodyId", foodyId);
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * "addCartData" is always written, even when null. "addCashOnlyCartData" is present only for a
     * non-null private cart, so the receiver must handle its absence.
     */
    public void gotoCODOrdersSuccessScreen(AddToCartData addPublicCartData, AddToCartData addPrivateCartData) {
        Intent intent = new Intent(context, CODOrdersSuccessScreenActivity.class);
        intent.putExtra("addCartData", addPublicCartData);
        if (addPrivateCartData != null)
            intent.putExtra("addCashOnlyCartData", addPrivateCartData);
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The list must actually be an ArrayList, or the cast throws ClassCastException. The cast does
     * not check the elements, so each one must be Parcelable by the time the intent is written.
     * The result returns under request code 1037.
     */
    public void gotoCancelWeeklyOrders(List<Order> orderList) {
        Intent intent = new Intent(context, CancelWeeklyOrdersActivity.class);
        intent.putParcelableArrayListExtra("weeklyOrders", (ArrayList<? extends Parcelable>) orderList);
        ((AppCompatActivity) context).startActivityForResult(intent, 1037);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * With no cart, "addCartData" is absent rather than null. The result returns under request
     * code 1063.
     */
    public void gotoCashOnlyOrderScreen(AddToCartData cashOnlyCartData) {
        Intent intent = new Intent(context, CashOnlyOrdersActivity.class);
        if (cashOnlyCartData != null)
            intent.putExtra("addCartData", cashOnlyCartData);
        ((AppCompatActivity) context).startActivityForResult(intent, 1063);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoCategoryGoodies() {
        Intent intent = new Intent(context, CuratedGoodiesCategoryListActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }


}
