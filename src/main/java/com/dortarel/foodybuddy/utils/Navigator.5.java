package com.dortarel.foodybuddy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsActiveOrderDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsDishToMenuItemSyncActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEditDishCostActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEditReminderPaymntMsgActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsExpenseHistoryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsExpenseSummaryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsLandingActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMainActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuItemListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuItemToDishActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuItemToDishSyncActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuThemeSelectionActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMonthlyExpenseSummaryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrderAddDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrderHistoryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrdersReceivedActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrdersSpecificDateActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsPaymentsModeSelectionActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsPostAdvancePaymentsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsReminderMsgReviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsReminderOptionsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsSearchMenuItemActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsSettingsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsUnSavedItemsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsUpdateOrderPaymentStatusActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsViewAllBuyerOrdersActivity;
import com.dortarel.foodybuddy.freetools.activities.MenuThemeFiltersActivity;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.iplwheelfeatures.IplLeaderBoardActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCard;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderData;
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardTheme;
import com.dortarel.foodybuddy.ui.FullScreenViewPagerActivity;
import com.dortarel.foodybuddy.ui.activities.ChefGalleryImagesActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyLikedImagesActivity;
import com.dortarel.foodybuddy.ui.activities.HoldingIndependentUserActivity;
import com.dortarel.foodybuddy.ui.activities.NewAddAddressActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenDashboardActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenManageGroupActivity;
import com.dortarel.foodybuddy.ui.activities.SellNewProductContactActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Central launcher for app screens. The context field must hold the calling Activity before any
 * goto method runs: most methods cast it to AppCompatActivity or Activity and throw
 * ClassCastException for any other Context, or NullPointerException while it is unset.
 */
public class Navigator {

    /**
     * Only gotoIndependentUserHoldingActivity uses this without a cast. Every other method needs
     * an Activity here.
     */
    public Context context;

    //-------------------------------------------------------------------------------------------------------------------------------
// Free Tools Screens
//-------------------------------------------------------------------------------------------------------------------------------
    public void gotoFreeToolsEditDishCostActivity(FreeToolsPostMenuItemRequestData freeToolsMenuItem) {
        Intent i = new Intent(context, FreeToolsEditDishCostActivity.class);
        // The same key is read by the edit cost and menu-item-to-dish screens.
        i.putExtra("FreeToolsMenuItem", freeToolsMenuItem);
        ((AppCompatActivity) context).startActivityForResult(i, 1026);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsEditReminderPaymntMsgActivity(String reminderMsg, Integer buyerId) {
        Intent i = new Intent(context, FreeToolsEditReminderPaymntMsgActivity.class);
        i.putExtra(reminderMsg, reminderMsg);
        // An Integer argument binds to the Serializable overload rather than unboxing, so null is
        // stored without error. getIntExtra then returns its default value.
        i.putExtra("buyerId", buyerId);
        ((AppCompatActivity) context).startActivityForResult(i, 11233);
    }

    public void gotoFreeToolsExpenseHistoryActivity() {
        Intent i = new Intent(context, FreeToolsExpenseHistoryActivity.class);
        ((AppCompatActivity) context).startActivity(i);
    }

    public void gotoFreeToolsExpenseSummaryActivity(int selectedMonthFinance) {
        Intent i = new Intent(context, FreeToolsExpenseSummaryActivity.class);
        i.putExtra("position", selectedMonthFinance);
        // Starting through the Context needs no cast, but the transition call below does, so
        // context must still be an Activity.
        context.startActivity(i);
        // Both branches run the same call. The else branch still needs context to be an Activity.
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsLandingActivity() {
        Intent i = new Intent(context, FreeToolsLandingActivity.class);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    public void gotoFreeToolsMainActivity() {
        Intent i = new Intent(context, FreeToolsMainActivity.class);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    public void gotoFreeToolsMenuItemToDishActivity(FreeToolsPostMenuItemRequestData freeToolsMenuItem) {
        Intent i = new Intent(context, FreeToolsMenuItemToDishActivity.class);
        i.putExtra("FreeToolsMenuItem", freeToolsMenuItem);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    public void gotoFreeToolsMenuItemToDishSyncActivity() {
        Intent i = new Intent(context, FreeToolsMenuItemToDishSyncActivity.class);
        ((AppCompatActivity) context).startActivity(i);
    }

    public void gotoFreeToolsMenuItemsList() {
        Intent i = new Intent(context, FreeToolsMenuItemListActivity.class);
        context.startActivity(i);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsMenuItemsToDishSyncActivity() {
        Intent i = new Intent(context, FreeToolsDishToMenuItemSyncActivity.class);
        ((AppCompatActivity) context).startActivity(i);
    }

    public void gotoFreeToolsMenuListActivity() {
        Intent i = new Intent(context, FreeToolsMenuListActivity.class);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    public void gotoFreeToolsMenuPreviewActivity(FreeToolsMenuCard previewMenuCardData) {
        Intent i = new Intent(context, FreeToolsMenuPreviewActivity.class);
        // This key also carries a FreeToolsMenuCard object in
        // gotoFreeToolsPaymentsModeSelectionActivity.
        i.putExtra("FreeToolsMenuCard", previewMenuCardData);
        ((AppCompatActivity) context).startActivity(i);
    }

    public void gotoFreeToolsMenuThemeActivity(int Position) {
        // Despite the method name, this opens FreeToolsMainActivity, passing only "position".
        Intent i = new Intent(context, FreeToolsMainActivity.class);
        i.putExtra("position", Position);
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsMenuThemeFilters() {
        Intent intent = new Intent(context, MenuThemeFiltersActivity.class);
        ((Activity) context).startActivityForResult(intent, 11237);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsMenuThemeSelectionActivity(String menuCardId) {
        Intent i = new Intent(context, FreeToolsMenuThemeSelectionActivity.class);
        // The menu card is passed only as its id string.
        i.putExtra("MENU_CARD_ID", menuCardId);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    public void gotoFreeToolsMenuThemeWithCategory(Integer categoryId, String categoryName, int Position) {
        // Same screen as gotoFreeToolsMenuThemeActivity, plus category extras. Without them the
        // screen receives only "position".
        Intent i = new Intent(context, FreeToolsMainActivity.class);
        i.putExtra("categoryId", categoryId);
        i.putExtra("categoryName", categoryName);
        i.putExtra("position", Position);
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsMonthlyExpenseSummaryActivity(Integer monthName, Integer year) {
        Intent i = new Intent(context, FreeToolsMonthlyExpenseSummaryActivity.class);
        // Month and year go as separate numbers. A null Integer is stored and reads back as the
        // default.
        i.putExtra("month", monthName);
        i.putExtra("year", year);
        ((AppCompatActivity) context).startActivity(i);
    }

    public void gotoFreeToolsOrderAddDetailsActivity(FreeToolsPostOrderData freeToolsPostOrderData,
                                                     FreeToolsBuyer freeToolsBuyer,
                                                     ArrayList<FreeToolsPostMenuItemRequestData> selected) {
        Intent i = new Intent(context, FreeToolsOrderAddDetailsActivity.class);
        i.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        i.putExtra("freeToolsBuyer", freeToolsBuyer);
        // ArrayList picks the Serializable overload of putExtra, so every selected item is
        // Java-serialized when the intent is parceled.
        i.putExtra("selectedItems", selected);
        ((AppCompatActivity) context).startActivityForResult(i, 11232);
    }

    public void gotoFreeToolsOrderDetails(FreeToolsActiveOrdersDatum orderData) {
        Intent intent = new Intent(context, FreeToolsActiveOrderDetailsActivity.class);
        // Results come back under 2116, which is distinct from the 2115 used by the date and
        // payment status screens.
        intent.putExtra("orderData", orderData);
        ((Activity) context).startActivityForResult(intent, 2116);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsOrderHistory() {
        Intent i = new Intent(context, FreeToolsOrderHistoryActivity.class);
        context.startActivity(i);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsOrderSpecificDate(String startdate, String endDate, int position, String totalItemCount,
                                               String orderStatus, boolean isLoadDataUpToEnddDate, boolean isFromPN) {
        // Extra keys are matched by string with the target screen, and several differ from the
        // parameter names. For example, position goes under "totalOrderCount" and orderStatus
        // under "pendingPaymentStatusCount". Rename only together with the reader.
        Intent intent = new Intent(context, FreeToolsOrdersSpecificDateActivity.class);
        intent.putExtra("startDate", startdate);
        intent.putExtra("formattedDate", endDate);
        intent.putExtra("totalOrderCount", position);
        intent.putExtra("pendingOrderStatusCount", totalItemCount);
        intent.putExtra("pendingPaymentStatusCount", orderStatus);
        intent.putExtra("isActiveOrders", isLoadDataUpToEnddDate);
        intent.putExtra("isFromPN", isFromPN);
        ((Activity) context).startActivityForResult(intent, 2115);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsOrdersReceivedActivity() {
        Intent i = new Intent(context, FreeToolsOrdersReceivedActivity.class);
        ((AppCompatActivity) context).startActivity(i);
    }

    public void gotoFreeToolsPaymentsModeSelectionActivity(FreeToolsMenuCard menuCardData, Integer buddyCredits) {
        Intent i = new Intent(context, FreeToolsPaymentsModeSelectionActivity.class);
        i.putExtra("FreeToolsMenuCard", menuCardData);
        i.putExtra("RemainingBuddyCredits", buddyCredits);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    public void gotoFreeToolsPaymentsModeSelectionV1Activity(MenuCardTheme menuCardThemeData, Integer buddyCredits) {
        // This opens the same screen as the menu-card variant but passes a MenuCardTheme. Request
        // code 11238 lets onActivityResult tell the two flows apart, since the other flow uses
        // 11231.
        Intent i = new Intent(context, FreeToolsPaymentsModeSelectionActivity.class);
        i.putExtra("menuCardTheme", menuCardThemeData);
        i.putExtra("RemainingBuddyCredits", buddyCredits);
        ((AppCompatActivity) context).startActivityForResult(i, 11238);
    }

    public void gotoFreeToolsPostAdvancePaymentsActivity(Integer buyerId, FreeToolsBuyer buyer) {
        Intent i = new Intent(context, FreeToolsPostAdvancePaymentsActivity.class);
        i.putExtra("buyerId", buyerId);
        i.putExtra("freeToolsBuyer", buyer);
        ((AppCompatActivity) context).startActivityForResult(i, 11236);
    }

    public void gotoFreeToolsReminderMsgReviewActivity(FreeToolsBuyer freeToolsBuyer) {
        Intent i = new Intent(context, FreeToolsReminderMsgReviewActivity.class);
        i.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(i, 11233);
    }

    public void gotoFreeToolsReminderOptionsActivity(FreeToolsBuyer freeToolsBuyer) {
        Intent i = new Intent(context, FreeToolsReminderOptionsActivity.class);
        i.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(i, 11233);
    }

    public void gotoFreeToolsSearchMenuItemActivity() {
        Intent i = new Intent(context, FreeToolsSearchMenuItemActivity.class);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    public void gotoFreeToolsSettingsActivity() {
        Intent i = new Intent(context, FreeToolsSettingsActivity.class);
        ((AppCompatActivity) context).startActivity(i);
    }

    public void gotoFreeToolsUnSavedItemsActivity(ArrayList<FreeToolsPostMenuItemRequestData> unSavedItemsList,
                                                  String menuCardId) {
        Intent i = new Intent(context, FreeToolsUnSavedItemsActivity.class);
        // Here "FreeToolsMenuItem" holds a list, while other launchers put a single item under the
        // same key. The receiving screen must read the type this caller wrote.
        i.putExtra("FreeToolsMenuItem", unSavedItemsList);
        // "FreeToolsMenuCard" carries a String id here, whereas the preview and payment launchers
        // put a FreeToolsMenuCard object under this key.
        i.putExtra("FreeToolsMenuCard", menuCardId);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    public void gotoFreeToolsUpdateCashPaymentStatus(List<FreeToolsActiveOrdersDatum> noAdvancePaymentList,
                                                     int noAdvancePaymentCount, boolean isAllorders) {
        Intent intent = new Intent(context, FreeToolsUpdateOrderPaymentStatusActivity.class);
        // List is not Serializable, so this cast selects the Serializable overload. It throws
        // ClassCastException at runtime if the list implementation is not Serializable. Elements
        // must also be serializable when the intent is parceled.
        intent.putExtra("noAdvancePaymentList", (Serializable) noAdvancePaymentList);
        intent.putExtra("totalUpdateOrderCount", noAdvancePaymentCount);
        intent.putExtra("isUpdateOrders", isAllorders);
        ((Activity) context).startActivityForResult(intent, 2115);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsUpdateOrderPaymentStatus(String startdate, String endDate,
                                                      String totalAmount, boolean isLoadDataUpToEnddDate) {
        // This is a second entry into the payment status screen. It sends dates and a String
        // "totalOrderCount", while gotoFreeToolsUpdateCashPaymentStatus sends a list and an int
        // count. The screen must cope with either set being absent.
        Intent intent = new Intent(context, FreeToolsUpdateOrderPaymentStatusActivity.class);
        intent.putExtra("startDate", startdate);
        intent.putExtra("formattedDate", endDate);
        intent.putExtra("totalOrderCount", totalAmount);
        intent.putExtra("isUpdateOrders", isLoadDataUpToEnddDate);
        ((Activity) context).startActivityForResult(intent, 2115);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoFreeToolsViewAllBuyerOrders(String buyerId, String buyerName) {
        Intent i = new Intent(context, FreeToolsViewAllBuyerOrdersActivity.class);
        i.putExtra("buyerId", buyerId);
        i.putExtra("buyerName", buyerName);
        context.startActivity(i);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
    //-------------------------------------------------------------------------------------------------------------------------------
// Free Tools Screens (END)
//-------------------------------------------------------------------------------------------------------------------------------


    public void gotoFullScreenImageActivity(final String imageId, int imagePosition, ArrayList<ImageData> imagesList, Fragment fragment, String dishId) {
        // The result goes to the fragment's onActivityResult when a fragment is passed, and to the
        // activity's otherwise. Both use request code 1044, so the handler must match whichever
        // receiver was chosen.
        Intent intent = new Intent();
        intent.setClass(context, FullScreenViewPagerActivity.class);
        // The image id is sent under the key "buddyId". The receiver reads it by that key.
        intent.putExtra("buddyId", imageId);
        intent.putExtra("position", imagePosition);
        // ImageData must be Parcelable for this overload to compile. The whole list is parceled
        // into the intent, so a large list enlarges the launch transaction.
        intent.putParcelableArrayListExtra("IMAGE_LIST", imagesList);
        // "dish_id" is added only when dishId is non-null, so the receiver must treat a missing
        // key as no dish.
        if (dishId != null) {
            intent.putExtra("dish_id", dishId);
        }
        intent.putExtra("isFrom", "galleryViewActivity");
        if (fragment == null) {
            ((AppCompatActivity) context).startActivityForResult(intent, 1044);
        } else {
            fragment.startActivityForResult(intent, 1044);
        }
    }

    public void gotoGalleryImagesPage(final String buddyId) {
        Intent intent = new Intent(context, ChefGalleryImagesActivity.class);
        // This key matches the one used for the image id in gotoFullScreenImageActivity, but here
        // it holds the buddy id.
        intent.putExtra("buddyId", buddyId);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    public void gotoIndependentAddAddressActivity(String cityId, Boolean fromSettings, String isFromIndependentSignup) {
        Intent addAddressIntent = new Intent(context, NewAddAddressActivity.class);
        // A Boolean goes through the Serializable overload, so a null fromSettings is stored as
        // null rather than throwing.
        addAddressIntent.putExtra("IS_FROM_SETTINGS", fromSettings);
        addAddressIntent.putExtra("CITY_ID", cityId);
        // No request code is used here, so this screen returns nothing to the caller.
        context.startActivity(addAddressIntent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoIndependentUserHoldingActivity() {
        Intent i = new Intent(context, HoldingIndependentUserActivity.class);
        context.startActivity(i);
    }


    public void gotoKitchenDashBoardActivity() {
        Intent intent = new Intent(context, PrivateKitchenDashboardActivity.class);
        // With CLEAR_TOP, if the dashboard is already in the task, the activities above it are
        // finished rather than a copy being stacked. Those finished activities may include the
        // caller, which would then never receive the result for 1064.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((AppCompatActivity) context).startActivityForResult(intent, 1064);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoLeaderBoardActivity() {
        Intent intent = new Intent(context, IplLeaderBoardActivity.class);
        // CLEAR_TOP has the same effect here: an existing leaderboard in the task is brought
        // forward and everything above it is finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((AppCompatActivity) context).startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoLikedImagesPage(int foodyId) {
        Intent intent = new Intent(context, FoodyLikedImagesActivity.class);
        // The foody id is sent as an int. The receiver must read it with getIntExtra under
        // "foody_id".
        intent.putExtra("foody_id", foodyId);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public void gotoListNewProduct() {
        Intent addPhotoIntent = new Intent(context, SellNewProductContactActivity.class);
        context.startActivity(addPhotoIntent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }


    public void gotoManagePKGroups(boolean fromConnectedHubs, boolean isFromPKDashboard) {
        Intent intent = new Intent(context, PrivateKitchenManageGroupActivity.class);
        // Both flags are always sent, so the receiver never sees them missing.
        intent.putExtra("isFromConnectedHubs", fromConnectedHubs);
        intent.putExtra("isFromPKDashboard", isFromPKDashboard);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
