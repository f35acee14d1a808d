package com.dortarel.foodybuddy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAddEditMenuItemActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAddMenuItemsSearchToOrderActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAddMenuItemsToOrderActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAddNewBuyerActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrderDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrderPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrderSearchItemActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrderSelectItemsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrdersListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderAddDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderMultiSelectBuyersActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderSearchBuyersActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderSelectDishActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerMenuItemSearchActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerProfileActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerProfileCaptureFromAdvanceActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerSearchActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerTransactionsHistoryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateExpenseActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateMenuAddMenuItemActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateMenuItemActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateNewMenuActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderPaymentStatusActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderSuccessActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsDishTagSuggestionActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEarningDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEarningSummaryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEarningSummaryOrderDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrdersReceivedActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyUnseenQuestReward;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostBulkOrdersRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCardRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderData;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsStoreFrontOrder;
import com.dortarel.foodybuddy.ui.activities.FollowBuddyListActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyBookmarkActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.FoodyOnboardingAccessChefActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyOnboardingActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyQuestActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyQuestRewardsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Opens the app's activities, attaching their extras and starting them with
 * the matching request codes or slide transitions.
 */
public class Navigator {

    /**
     * Every method casts this to Activity or AppCompatActivity, so it has to be set to a live
     * Activity before any call. An Application or Service context fails the cast with a
     * ClassCastException, and the startActivityForResult and overridePendingTransition calls exist
     * only on an Activity.
     */
    public Context context;

    public void gotoFollowBuddyList() {
        Intent intent = new Intent(context, FollowBuddyListActivity.class);
        context.startActivity(intent);
        // AppCompatActivity extends Activity, so both branches make the same call. The pending
        // transition only takes effect when it directly follows startActivity on the same
        // Activity, so keep it after that call.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoFoodyBookmarkActivity(int profileHubId) {
        Intent intent = new Intent(context, FoodyBookmarkActivity.class);
        // The receiver reads the profile hub id under the key hubId.
        intent.putExtra("hubId", profileHubId);
        ((AppCompatActivity) context).startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFoodyLandingPage() {
        // The event is logged before the start is attempted, so it counts the click even if
        // navigation then fails.
        Analytics.logEvent("Users clicking 'Order Food' in dashboard");
        Intent intent = new Intent(context, FoodyLandingPage.class);
        // setFlags replaces any flags already on the intent. CLEAR_TOP finishes every activity
        // above an existing landing page in the task, so back won't return to the dashboard
        // screens stacked above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFoodyOnboardingAccessChefActivity() {
        Intent intent = new Intent(context, FoodyOnboardingAccessChefActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoFoodyOnboardingActivity() {
        Intent intent = new Intent(context, FoodyOnboardingActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoFoodyQuest() {
        Intent intent = new Intent(context, FoodyQuestActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoFoodyRewardsWon(List<FoodyUnseenQuestReward> unseenQuestRewardList, int quest) {
        Intent intent = new Intent(context, FoodyQuestRewardsActivity.class);
        // The cast only compiles the list into the Serializable overload. A List implementation
        // that isn't Serializable throws ClassCastException here, while an ArrayList passes.
        intent.putExtra("rewardList", (Serializable) unseenQuestRewardList);
        // The result comes back to the caller's onActivityResult with request code 2112, which no
        // other method here uses.
        intent.putExtra("level", quest);
        ((Activity) context).startActivityForResult(intent, 2112);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoFreeToolsActiveOrders(int i) {
        Intent intent = new Intent(context, FreeToolsOrdersReceivedActivity.class);
        // The int argument reaches the orders screen under the key position.
        intent.putExtra("position", i);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoFreeToolsAddEditMenuItemActivity(FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData) {
        Intent intent = new Intent(context, FreeToolsAddEditMenuItemActivity.class);
        intent.putExtra("FreeToolsMenuItem", freeToolsPostMenuItemRequestData);
        // editMenu is always false from this method. The menu item object is passed under the key
        // FreeToolsMenuItem.
        intent.putExtra("editMenu", false);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    public void gotoFreeToolsAddMenuItemsSearchToOrderActivity(FreeToolsPostOrderData freeToolsPostOrderData, ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemsRequestDatas) {
        Intent intent = new Intent(context, FreeToolsAddMenuItemsSearchToOrderActivity.class);
        intent.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        intent.putExtra("SELECTED_ITEMS", freeToolsPostMenuItemsRequestDatas);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    public void gotoFreeToolsAddMenuItemsToOrderActivity(FreeToolsPostOrderData freeToolsPostOrderData, FreeToolsBuyer freeToolsBuyer) {
        Intent intent = new Intent(context, FreeToolsAddMenuItemsToOrderActivity.class);
        intent.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    public void gotoFreeToolsAddNewBuyerActivity(Boolean fromNewOrderFlow) {
        Intent intent = new Intent(context, FreeToolsAddNewBuyerActivity.class);
        // Boolean arguments here bind to the Serializable overload, so a null flag is stored as
        // null and the receiver's getBooleanExtra falls back to its default.
        intent.putExtra("fromNewOrderFlow", fromNewOrderFlow);
        ((AppCompatActivity) context).startActivityForResult(intent, 11234);
    }

    public void gotoFreeToolsAllBuyersActivity() {
        Intent intent = new Intent(context, FreeToolsBuyerListActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    public void gotoFreeToolsAutoCollectOrderDetailsActivity(ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestData) {
        Intent intent = new Intent(context, FreeToolsAutoCollectOrderDetailsActivity.class);
        // The key is "SelectedItems" with a capital S. The auto-collect preview uses
        // "selectedItems", and extra keys are case-sensitive, so the two can't be swapped.
        intent.putExtra("SelectedItems", freeToolsPostMenuItemRequestData);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * The four Date values go as Serializable extras. A null date is stored as null, and
     * getSerializableExtra returns null for it.
     */
    public void gotoFreeToolsAutoCollectOrderPreviewActivity(Date deliveryDate, Date deliveryStartTime, Date deliveryEndTime, Date ordersTillDate, String deliveryVenueType, String locality, String doorNo, String notes, ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemsRequestDatas) {
        Intent intent = new Intent(context, FreeToolsAutoCollectOrderPreviewActivity.class);

        intent.putExtra("deliveryDate", deliveryDate);
        intent.putExtra("deliveryStartTime", deliveryStartTime);
        intent.putExtra("deliveryEndTime", deliveryEndTime);
        // The parameter is ordersTillDate, but the key is orderTillDate. The receiver must read it
        // under this exact spelling.
        intent.putExtra("orderTillDate", ordersTillDate);
        intent.putExtra("deliveryType", deliveryVenueType);
        intent.putExtra("locality", locality);
        intent.putExtra("doorNo", doorNo);
        intent.putExtra("autoCollectOrderNotes", notes);
        // The whole selected-item list rides in the intent. A very large list can exceed the
        // binder transaction limit and fail the start.
        intent.putExtra("selectedItems", freeToolsPostMenuItemsRequestDatas);
        // CreationFlow is always true from this entry point.
        intent.putExtra("CreationFlow", true);

        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    public void gotoFreeToolsAutoCollectOrderSearchItemActivity(ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemsRequestDatas) {
        Intent intent = new Intent(context, FreeToolsAutoCollectOrderSearchItemActivity.class);
        intent.putExtra("SelectedItems", freeToolsPostMenuItemsRequestDatas);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * This screen is started without a result, so nothing comes back to the caller's
     * onActivityResult.
     */
    public void gotoFreeToolsAutoCollectOrderSelectItemsActivity() {
        Intent intent = new Intent(context, FreeToolsAutoCollectOrderSelectItemsActivity.class);
        ((AppCompatActivity) context).startActivity(intent);
    }

    public void gotoFreeToolsAutoCollectOrdersListActivity() {
        Intent intent = new Intent(context, FreeToolsAutoCollectOrdersListActivity.class);
        ((AppCompatActivity) context).startActivity(intent);
    }

    public void gotoFreeToolsBulkOrderAddDetailsActivity(FreeToolsPostMenuItemRequestData selectedDish, ArrayList<FreeToolsBuyer> selectedBuyers) {
        Intent intent = new Intent(context, FreeToolsBulkOrderAddDetailsActivity.class);
        intent.putExtra("selectedItem", selectedDish);
        // An empty list is treated the same as null, and the extra is left out. The receiver
        // therefore sees a missing SELECTED_BUYERS key rather than an empty list.
        if (selectedBuyers != null && selectedBuyers.size() > 0) {
            intent.putExtra("SELECTED_BUYERS", selectedBuyers);
        }
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    public void gotoFreeToolsBulkOrderMultiSelectBuyersActivity(FreeToolsPostMenuItemRequestData selectedDish) {
        Intent intent = new Intent(context, FreeToolsBulkOrderMultiSelectBuyersActivity.class);
        intent.putExtra("selectedItem", selectedDish);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    public void gotoFreeToolsBulkOrderPreviewActivity(FreeToolsPostBulkOrdersRequestObject freeToolsPostBulkOrdersRequestObject, FreeToolsPostMenuItemRequestData selectedDish, ArrayList<FreeToolsBuyer> selectedBuyers, String id, Integer deliveryCharge) {
        Intent intent = new Intent(context, FreeToolsBulkOrderPreviewActivity.class);
        // The id argument travels under the key orderDateTime, which is the key the preview screen
        // reads.
        intent.putExtra("orderDateTime", id);
        intent.putExtra("freeToolsPostBulkOrdersRequestObject", freeToolsPostBulkOrdersRequestObject);
        intent.putExtra("selectedItem", selectedDish);
        // An Integer argument binds to the Serializable overload of putExtra, not to the int
        // overload, because that overload applies without unboxing. A null charge is therefore
        // stored as null instead of throwing, and getIntExtra then returns its default.
        intent.putExtra("deliveryCharge", deliveryCharge);
        // As with the other bulk-order screens, SELECTED_BUYERS is only attached when at least one
        // buyer is present.
        if (selectedBuyers != null && selectedBuyers.size() > 0) {
            intent.putExtra("SELECTED_BUYERS", selectedBuyers);
        }
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    public void gotoFreeToolsBulkOrderSearchBuyersActivity(FreeToolsPostMenuItemRequestData selectedDish, ArrayList<FreeToolsBuyer> selectedBuyers) {
        Intent intent = new Intent(context, FreeToolsBulkOrderSearchBuyersActivity.class);
        intent.putExtra("selectedItem", selectedDish);
        if (selectedBuyers != null && selectedBuyers.size() > 0) {
            intent.putExtra("SELECTED_BUYERS", selectedBuyers);
        }
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    public void gotoFreeToolsBulkOrderSelectDishActivity() {
        Intent intent = new Intent(context, FreeToolsBulkOrderSelectDishActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    public void gotoFreeToolsBuyerCaptureFromAdvance(String buyerId, int advanceAmount) {
        Intent intent = new Intent(context, FreeToolsBuyerProfileCaptureFromAdvanceActivity.class);
        intent.putExtra("buyerId", buyerId);
        // advanceAmount is a primitive int, so it always arrives, with 0 as a possible real value
        // rather than a missing one.
        intent.putExtra("advanceAmount", advanceAmount);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoFreeToolsBuyerMenuItemSearchActivity() {
        Intent intent = new Intent(context, FreeToolsBuyerMenuItemSearchActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    public void gotoFreeToolsBuyerProfileActivity(FreeToolsBuyer freeToolsBuyer) {
        Intent intent = new Intent(context, FreeToolsBuyerProfileActivity.class);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(intent, 11235);
    }

    /**
     * All three extras are put unconditionally, so null flags or a null store-front order are
     * passed through as null values.
     */
    public void gotoFreeToolsBuyerSearchActivity(Boolean showSelection, Boolean storeFrontOrderConfirmationFlow, FreeToolsStoreFrontOrder freeToolsStoreFrontOrder) {
        Intent intent = new Intent(context, FreeToolsBuyerSearchActivity.class);
        intent.putExtra("showSelection", showSelection);
        intent.putExtra("storeFrontOrderConfirmation", storeFrontOrderConfirmationFlow);
        intent.putExtra("freeToolsStoreFrontOrder", freeToolsStoreFrontOrder);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    public void gotoFreeToolsBuyerTransactionsHistoryActivity(FreeToolsBuyer freeToolsBuyer) {
        Intent intent = new Intent(context, FreeToolsBuyerTransactionsHistoryActivity.class);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        // There is no transition override here, so the platform's default animation is used, and
        // no result is awaited.
        context.startActivity(intent);
    }

    public void gotoFreeToolsCreateExpenseActivity() {
        // This is started without a result or transition, so returning from it doesn't notify the
        // caller.
        Intent intent = new Intent(context, FreeToolsCreateExpenseActivity.class);
        ((AppCompatActivity) context).startActivity(intent);
    }

    public void gotoFreeToolsCreateMenuAddMenuItemActivity(FreeToolsPostMenuCardRequestObject freeToolsPostMenuCardRequestObject) {
        Intent intent = new Intent(context, FreeToolsCreateMenuAddMenuItemActivity.class);
        intent.putExtra("FreeToolsMenuItem", freeToolsPostMenuCardRequestObject);
        intent.putExtra("editMenu", false);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    public void gotoFreeToolsCreateMenuItemActivity() {
        Intent intent = new Intent(context, FreeToolsCreateMenuItemActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    public void gotoFreeToolsCreateNewMenuActivity() {
        Intent intent = new Intent(context, FreeToolsCreateNewMenuActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    /**
     * The payment-status, preview and success screens all get the same three extras under the same
     * keys, so a rename must be made in all three receivers.
     */
    public void gotoFreeToolsCreateOrderPaymentStatusActivity(FreeToolsPostOrderData freeToolsPostOrderData, FreeToolsBuyer freeToolsBuyer, ArrayList<FreeToolsPostMenuItemRequestData> selectedItems) {
        Intent intent = new Intent(context, FreeToolsCreateOrderPaymentStatusActivity.class);
        intent.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        intent.putExtra("selectedItems", selectedItems);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    public void gotoFreeToolsCreateOrderPreviewActivity(FreeToolsPostOrderData freeToolsPostOrderData, FreeToolsBuyer freeToolsBuyer, ArrayList<FreeToolsPostMenuItemRequestData> selectedItems, Boolean isPreview) {
        Intent intent = new Intent(context, FreeToolsCreateOrderPreviewActivity.class);
        intent.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        intent.putExtra("selectedItems", selectedItems);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        // isPreview is the only extra that tells the preview screen apart from the payment-status
        // and success screens started with the same data.
        intent.putExtra("isPreview", isPreview);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    public void gotoFreeToolsCreateOrderSuccessActivity(FreeToolsPostOrderData freeToolsPostOrderData, FreeToolsBuyer freeToolsBuyer, ArrayList<FreeToolsPostMenuItemRequestData> selectedItems) {
        Intent intent = new Intent(context, FreeToolsCreateOrderSuccessActivity.class);
        intent.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        intent.putExtra("selectedItems", selectedItems);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    public void gotoFreeToolsDishTagSuggestionActivity(FreeToolsPostMenuItemRequestData data) {
        Intent intent = new Intent(context, FreeToolsDishTagSuggestionActivity.class);
        intent.putExtra("FreeToolsMenuItem", data);
        ((AppCompatActivity) context).startActivityForResult(intent, 1025);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsEarningDetailsActivity(String startDate, String endDate,Boolean isDeliveryTab,String orderType) {
        Intent intent = new Intent(context, FreeToolsEarningDetailsActivity.class);
        // orderType is sent under the key dayFilter, which the earning-details screen reads.
        intent.putExtra("dayFilter", orderType);
        intent.putExtra("startTime", startDate);
        intent.putExtra("endTime", endDate);
        intent.putExtra("isDeliveryChargeTab", isDeliveryTab);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoFreeToolsEarningOrderDetails(String paymentMode, String startDate, String endDate, Integer id) {
        Intent intent = new Intent(context, FreeToolsEarningSummaryOrderDetailsActivity.class);
        // Here paymentMode shares the dayFilter key, and id travels as position, matching the keys
        // the order-details screen reads.
        intent.putExtra("dayFilter", paymentMode);
        intent.putExtra("startTime", startDate);
        intent.putExtra("endTime", endDate);
        intent.putExtra("position", id);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    public void gotoFreeToolsEarningSummary(int profileHubId) {
        Intent intent = new Intent(context, FreeToolsEarningSummaryActivity.class);
        // profileHubId is sent under the key position, not hubId as on the bookmark screen.
        intent.putExtra("position", profileHubId);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }
}
