/*
 * Builds an explicit Intent for one destination screen per method, fills it with string-keyed
 * extras that the destination reads, and launches it from the Context held in the single public
 * field set by the constructor. Most methods cast that Context to Activity or AppCompatActivity,
 * so a Navigator must be built around a live Activity; a plain application Context makes those
 * casts throw ClassCastException. Screens that hand data back are launched with
 * startActivityForResult. When a Fragment argument is non-null, the launch goes through that
 * Fragment, so the result reaches its onActivityResult with the chosen request code. Most launches
 * are followed at once by overridePendingTransition with the slide_in and slide_out animations,
 * which Android applies only to the transition just requested by startActivity or finish.
 */
package com.dortarel.foodybuddy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.gson.BasicInfoData;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveSeller;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.PlacesDataClass;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerDay;
import com.dortarel.foodybuddy.ui.AccountSummaryActivity;
import com.dortarel.foodybuddy.ui.AddressVerificationActivity;
import com.dortarel.foodybuddy.ui.AppInfoActivity;
import com.dortarel.foodybuddy.ui.BuddyProfileActivity;
import com.dortarel.foodybuddy.ui.DashBoardActivity;
import com.dortarel.foodybuddy.ui.SettingsActivity;
import com.dortarel.foodybuddy.ui.activities.ActiveSellersActivity;
import com.dortarel.foodybuddy.ui.activities.AddAddressActivity;
import com.dortarel.foodybuddy.ui.activities.AddDishCategoryAndTagActivity;
import com.dortarel.foodybuddy.ui.activities.AddNewApartmentActivity;
import com.dortarel.foodybuddy.ui.activities.AddNewImageTagActivity;
import com.dortarel.foodybuddy.ui.activities.AddNewRecipeActivity;
import com.dortarel.foodybuddy.ui.activities.AddSecondaryHubActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyLandingPage;
import com.dortarel.foodybuddy.ui.activities.CreateDishActivity;
import com.dortarel.foodybuddy.ui.activities.DishDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.EditManageApartmentsActivity;
import com.dortarel.foodybuddy.ui.activities.EnterMobileNumberActivity;
import com.dortarel.foodybuddy.ui.activities.EnterPersonalDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyBuddyDemosActivity;
import com.dortarel.foodybuddy.ui.activities.ManageApartmentsActivity;
import com.dortarel.foodybuddy.ui.activities.NewSelectedHubActivity;
import com.dortarel.foodybuddy.ui.activities.OTPverificationActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenAddContactManuallyActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenAddPrevBuyersActivity;
import com.dortarel.foodybuddy.ui.activities.RequestDishDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.RequestDishLandingPage;
import com.dortarel.foodybuddy.ui.activities.ReviewOrderActivity;
import com.dortarel.foodybuddy.ui.activities.SelectMapLocationActivity;
import com.dortarel.foodybuddy.ui.activities.SelectMultipleHubsActivity;
import com.dortarel.foodybuddy.ui.activities.SelectUserLocationActivity;
import com.dortarel.foodybuddy.ui.activities.SellerUploadDocActivity;
import com.dortarel.foodybuddy.ui.activities.SignatureDishesActivity;
import com.dortarel.foodybuddy.ui.activities.UserActiveDishesActivity;
import com.dortarel.foodybuddy.ui.activities.ViewAllPrivateKitchensActivity;
import com.onegravity.contactpicker.contact.ContactDescription;
import com.onegravity.contactpicker.contact.ContactSortOrder;
import com.onegravity.contactpicker.core.ContactPickerActivity;
import com.onegravity.contactpicker.picture.ContactPictureType;
import java.util.ArrayList;
import java.util.List;
import com.dortarel.foodybuddy.ui.activities.SelectRegistrationFlowActivity;
import com.dortarel.foodybuddy.ui.activities.SelectAddressTypeActivity;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.ui.activities.AddUserSignatureDishActivity;
import com.dortarel.foodybuddy.ui.activities.AddUserBaiscInfoActivity;
import com.dortarel.foodybuddy.ui.activities.AddUserTagsActivity;
import java.io.Serializable;
import com.dortarel.foodybuddy.ui.activities.AdvanceTimePickerActivity;
import com.dortarel.foodybuddy.ui.activities.PromisePage;
import com.dortarel.foodybuddy.ui.activities.ApartmentAddressDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.ApartmentListActivity;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.ui.activities.BookMarkedTopicsActivity;
import java.util.HashMap;
import com.dortarel.foodybuddy.ui.activities.BookmarkedTopicTypeSearchActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyRequestApproveActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditStoreListingActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditsActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyCreditsHistoryActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyDishDetailsMultiApartmentActivity;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.ui.activities.BuddyDishDetailsSingleApartmentActivity;
import com.dortarel.foodybuddy.retrofit.pojo.HelpData;
import com.dortarel.foodybuddy.ui.activities.BuddyFaqAnswerActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyFAQCategoryActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyFAQSearchActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyHelpActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenNotificationActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyReferralDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.ReferralFTUEActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyReferralActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyReferralResultActivity;
import com.dortarel.foodybuddy.ui.activities.AllTopicsSerchActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyUnverifiedHoldingActivity;
import com.dortarel.foodybuddy.ui.activities.AddDishDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.BulkTurnOnRequestHubActivity;
import com.dortarel.foodybuddy.ui.activities.BulkUpdateDeliveryChargeActivity;
import com.dortarel.foodybuddy.ui.activities.BuyerProfileActivity;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;
import com.dortarel.foodybuddy.ui.activities.CODOrdersSuccessScreenActivity;
import android.os.Parcelable;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.ui.activities.CancelWeeklyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.CashOnlyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.CuratedGoodiesCategoryListActivity;
import com.dortarel.foodybuddy.ui.activities.CharityDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.CharitySurveyActivity;
import com.dortarel.foodybuddy.ui.activities.ChefRequestDishesActivity;
import com.dortarel.foodybuddy.ui.activities.ChefFiltersActivity;
import com.dortarel.foodybuddy.ui.GalleryViewActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenChoosePlanActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenChooseSecurityActivity;
import com.dortarel.foodybuddy.ui.activities.ChoosePrivateKitchenTypeActivity;
import com.dortarel.foodybuddy.ui.activities.CookingClassDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.ClassStoreListActivity;
import com.dortarel.foodybuddy.ui.activities.ClassStoreOrderResponseActivity;
import com.dortarel.foodybuddy.ui.activities.ClassStoreOrderSummaryActivity;
import com.dortarel.foodybuddy.retrofit.pojo.ClassStoreListDatum;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;
import com.dortarel.foodybuddy.ui.activities.ClassStoreReviewOrderActivity;
import com.dortarel.foodybuddy.ui.activities.TrendingDishCommentsActivity;
import com.dortarel.foodybuddy.ui.activities.CompletedQuestActivity;
import com.dortarel.foodybuddy.ui.activities.BuddyConnectedHubsActivity;
import com.dortarel.foodybuddy.ui.activities.CreateAnswerSuccessActivity;
import com.dortarel.foodybuddy.ui.activities.CreateNewSecondaryHubActivity;
import com.dortarel.foodybuddy.ui.activities.CreateNewTopicSuccessActivity;
import com.dortarel.foodybuddy.ui.activities.CreateQuestionSuccessActivity;
import com.dortarel.foodybuddy.ui.activities.CreateQuestionTopicSuggestionsActivity;
import com.dortarel.foodybuddy.ui.activities.CreateTopicActivity;
import com.dortarel.foodybuddy.ui.activities.CreateTopicAddDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.CreateTopicSuggestionsActivity;
import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.retrofit.responses.DishListResponse;
import com.dortarel.foodybuddy.ui.activities.DeliveryOptionsActivity;
import com.dortarel.foodybuddy.ui.activities.DeliveryTimeSelectionActivity;
import com.dortarel.foodybuddy.retrofit.pojo.DishTag;
import com.dortarel.foodybuddy.ui.activities.DishTestimonialsActivity;
import com.dortarel.foodybuddy.ui.activities.EditDishCostActivity;
import com.dortarel.foodybuddy.ui.activities.PostQuestionToTopicActivity;
import com.dortarel.foodybuddy.ui.activities.EnableDishActivity;
import com.dortarel.foodybuddy.ui.activities.EnabledDishInfoActivity;
import com.dortarel.foodybuddy.ui.activities.ExpertsOfATopicActivity;
import com.dortarel.foodybuddy.ui.activities.FavouriteChefsActivity;
import com.dortarel.foodybuddy.ui.activities.FeedFiltersActivity;
import com.dortarel.foodybuddy.ui.activities.FilterActivity;
import com.dortarel.foodybuddy.ui.activities.FollowBuddyListActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyBookmarkActivity;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.ui.activities.FoodyLandingPage;
import com.dortarel.foodybuddy.ui.activities.FoodyOnboardingAccessChefActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyOnboardingActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyQuestActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyUnseenQuestReward;
import com.dortarel.foodybuddy.ui.activities.FoodyQuestRewardsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrdersReceivedActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsFTUEActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAddEditMenuItemActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAddMenuItemsSearchToOrderActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderData;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAddMenuItemsToOrderActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAddNewBuyerActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrderDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrderPreviewActivity;
import java.util.Date;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrderSearchItemActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrderSelectItemsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsAutoCollectOrdersListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderAddDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderMultiSelectBuyersActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderPreviewActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostBulkOrdersRequestObject;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderSearchBuyersActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBulkOrderSelectDishActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerProfileCaptureFromAdvanceActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerMenuItemSearchActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerProfileActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerSearchActivity;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsStoreFrontOrder;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsBuyerTransactionsHistoryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateExpenseActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateMenuAddMenuItemActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCardRequestObject;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateMenuItemActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateNewMenuActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderPaymentStatusActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderPreviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsCreateOrderSuccessActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsDishTagSuggestionActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEarningDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEarningSummaryOrderDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEarningSummaryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEditDishCostActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsEditReminderPaymntMsgActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsExpenseHistoryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsExpenseSummaryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsLandingActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMainActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuItemToDishActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuItemToDishSyncActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuItemListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsDishToMenuItemSyncActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuListActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuPreviewActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCard;
import com.dortarel.foodybuddy.freetools.activities.MenuThemeFiltersActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMenuThemeSelectionActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsMonthlyExpenseSummaryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrderAddDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsActiveOrderDetailsActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrdersDatum;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrderHistoryActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsOrdersSpecificDateActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsPaymentsModeSelectionActivity;
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardTheme;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsPostAdvancePaymentsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsReminderMsgReviewActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsReminderOptionsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsSearchMenuItemActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsSettingsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsUnSavedItemsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsUpdateOrderPaymentStatusActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsViewAllBuyerOrdersActivity;
import com.dortarel.foodybuddy.ui.FullScreenViewPagerActivity;
import com.dortarel.foodybuddy.ui.activities.ChefGalleryImagesActivity;
import com.dortarel.foodybuddy.ui.activities.NewAddAddressActivity;
import com.dortarel.foodybuddy.ui.activities.HoldingIndependentUserActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenDashboardActivity;
import com.dortarel.foodybuddy.iplwheelfeatures.IplLeaderBoardActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyLikedImagesActivity;
import com.dortarel.foodybuddy.ui.activities.SellNewProductContactActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenManageGroupActivity;
import com.dortarel.foodybuddy.ui.activities.MarkOrdersCompleteActivity;
import com.dortarel.foodybuddy.freetools.activities.MenuItemsBulkSelectActivity;
import com.dortarel.foodybuddy.ui.activities.MergedActiveOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.MergedOrderHistoryActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyOrdersDashBoardActivity;
import com.dortarel.foodybuddy.ui.activities.NewSettingsActivity;
import com.dortarel.foodybuddy.ui.activities.NoteToChefActivity;
import com.dortarel.foodybuddy.ui.activities.OrderDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.OrderHistoryActivity;
import com.dortarel.foodybuddy.retrofit.pojo.OrderHistorySelectedFilters;
import com.dortarel.foodybuddy.ui.activities.OrderHistoryFilterActivity;
import com.dortarel.foodybuddy.ui.activities.NewOrderConfirmedActivity;
import com.dortarel.foodybuddy.ui.activities.OrderSummaryActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenTutorialActivity;
import com.dortarel.foodybuddy.ui.activities.PendingOrdersActivity;
import com.dortarel.foodybuddy.retrofit.pojo.CreateRatingData;
import com.dortarel.foodybuddy.retrofit.pojo.DataRatings;
import com.dortarel.foodybuddy.ui.activities.PendingRatingActivity;
import com.dortarel.foodybuddy.ui.activities.PhotoGalleryActivity;
import com.dortarel.foodybuddy.ui.activities.PickSignatureDishActivity;
import com.dortarel.foodybuddy.ui.activities.PortFolioCreationActivity;
import com.dortarel.foodybuddy.ui.activities.PostedDishInfoActivity;
import com.dortarel.foodybuddy.retrofit.pojo.PreferenceTimeslotData;
import com.dortarel.foodybuddy.ui.activities.PreferenceFilterActivity;
import com.dortarel.foodybuddy.ui.activities.NewPrivacyPolicyWebViewScreen;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenMembersContactDatum;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenBuyerSelectedActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenChooseAreaActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenChooseLocalityActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenAllBuyersListActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenSettingsActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchenViewAllRequestActivity;
import com.dortarel.foodybuddy.ui.activities.PrivateKitchensFoodyLandingPageActivity;
import com.dortarel.foodybuddy.ui.activities.ProceedBuddyRegistrationActivity;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.ui.activities.ProfileAddCuisinesActivity;
import com.dortarel.foodybuddy.ui.activities.RecipeDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.RecommendedTopicTypeWiseResultsActivity;
import com.dortarel.foodybuddy.ui.activities.RegisteredClassBrandActivity;
import com.dortarel.foodybuddy.ui.activities.RequestDishesFTUEActivity;
import com.dortarel.foodybuddy.retrofit.pojo.Request;
import com.dortarel.foodybuddy.ui.activities.RequestOrderDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.RequestTabSearchActivity;
import com.dortarel.foodybuddy.ui.activities.ReviewMealPlannerOrderActivity;
import com.dortarel.foodybuddy.retrofit.pojo.BulkActivationPostDish;
import com.dortarel.foodybuddy.ui.activities.ReviewPostDishActivity;
import com.dortarel.foodybuddy.ui.ReviewsListActivity;
import com.dortarel.foodybuddy.ui.activities.WeeklyPlannerActivity;
import com.dortarel.foodybuddy.ui.activities.SearchBuddyRequestDishActivity;
import com.dortarel.foodybuddy.ui.activities.SearchDishActivity;
import com.dortarel.foodybuddy.ui.activities.SearchKitchenActivity;
import com.dortarel.foodybuddy.ui.activities.SearchRequestDishActivity;
import com.dortarel.foodybuddy.ui.activities.SecondaryHubSearchActivity;
import com.dortarel.foodybuddy.ui.activities.SearchTopicTypeWiseResultsActivity;
import com.dortarel.foodybuddy.ui.activities.SecondaryHubsActivity;
import com.dortarel.foodybuddy.ui.activities.SelectAddressActivity;
import com.dortarel.foodybuddy.ui.activities.RegistrationApartmentsActivity;
import com.dortarel.foodybuddy.ui.activities.SelectFoodyBuddyActivity;
import com.dortarel.foodybuddy.retrofit.responses.ApartmentBYcityResponse;
import com.dortarel.foodybuddy.ui.activities.OfficeListActivity;
import com.dortarel.foodybuddy.ui.activities.SelectedDishInstancesActivity;
import com.dortarel.foodybuddy.retrofit.pojo.SellerMenuFilters;
import com.dortarel.foodybuddy.ui.activities.SellerMenuFilterActivity;
import com.dortarel.foodybuddy.ui.activities.SellerQuestActivity;
import com.dortarel.foodybuddy.ui.activities.SellerQuestLevelUpActivity;
import com.dortarel.foodybuddy.retrofit.pojo.UnseenQuestReward;
import com.dortarel.foodybuddy.ui.activities.SellerQuestRewardsActivity;
import com.dortarel.foodybuddy.ui.activities.ServiceChargePaidActivity;
import com.dortarel.foodybuddy.ui.activities.SignatureDishDeliveryTimeSelectionActivity;
import com.dortarel.foodybuddy.retrofit.pojo.SlotChallenge;
import com.dortarel.foodybuddy.ui.activities.SlotInfoActivity;
import com.dortarel.foodybuddy.iplwheelfeatures.IplWheelActivity;
import com.dortarel.foodybuddy.ui.activities.StoreProductDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.ThankyouCharitySurveyActivity;
import com.dortarel.foodybuddy.freetools.activities.MenuThemeFullScreenPreviewActivity;
import com.dortarel.foodybuddy.ui.activities.TopicAnswerSharedActivity;
import com.dortarel.foodybuddy.ui.activities.TopicDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.TopicExpertRewardsLearnMoreActivity;
import com.dortarel.foodybuddy.ui.activities.TopicExpertiseShareActivity;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionAllAnswersActivity;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionFollowedActivity;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionFollowedSearchActivity;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionsAnsweredActivity;
import com.dortarel.foodybuddy.ui.activities.TopicReplyActivity;
import com.dortarel.foodybuddy.ui.activities.TopicWiseUserExpertiseActivity;
import com.dortarel.foodybuddy.ui.TopicsExpertInActivity;
import com.dortarel.foodybuddy.ui.activities.DishtionaryLandingActivity;
import com.dortarel.foodybuddy.ui.activities.TopicsMainActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsTotalEarningDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.TrendingDishDetailsActivity;
import com.dortarel.foodybuddy.freetools.activities.FreeToolsUpdateAdvancePaymentStatusActivity;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsOrderAdvancePaymentMergedData;
import com.dortarel.foodybuddy.ui.activities.NewPrivacyPolicyScreen;
import com.dortarel.foodybuddy.ui.activities.UploadProfilePictureActivity;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentLead;
import com.dortarel.foodybuddy.ui.activities.UserLeadRegistrationActivity;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerTimeslot;
import com.dortarel.foodybuddy.ui.activities.ViewSchedulerDishesActivity;
import com.dortarel.foodybuddy.ui.activities.FoodyRequestDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.RewardDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.WalletSummaryActivity;
import com.dortarel.foodybuddy.ui.activities.WeeklyOrdersActivity;
import com.dortarel.foodybuddy.ui.activities.WeeklyPlannerStaticTextActivity;
import com.dortarel.foodybuddy.ui.activities.PlannerPreferenceActivity;
import com.dortarel.foodybuddy.retrofit.responses.CharityStatsResponse;

/**
 * Navigator is the utility class for the navigation from one screen to another.
 * It contains the methods for calling the destination screen.
* This is the Navigation class for navigating to the various activities in the application.
*
*/

public class Navigator {

    /**
     * Launch source for every method below. No method in this class reassigns it, but it is
     * public, so any holder can swap it. Most methods cast it to Activity or AppCompatActivity, so
     * it must refer to a running Activity for those calls to work.
     */
    public Context context;



    public Navigator(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Plain launch with no extras and no result. The cast is to Activity, so any Activity subclass
     * works here, unlike the many methods that require AppCompatActivity. No transition override
     * follows, so the platform's default animation plays.
     */
    public void goToEnterMobileScreen() {
        Intent intent = new Intent(context, EnterMobileNumberActivity.class);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Starts the OTP screen with no extras. The transition override comes directly after
     * startActivity because Android applies it only to the transition that was just requested;
     * called later, it would have no effect on this launch.
     */
    public void goToOTPverification() {
        Intent otpIntent = new Intent(context, OTPverificationActivity.class);
        ((AppCompatActivity) context).startActivity(otpIntent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * isEditProfile is a Boolean object while independentKitchenUser is a primitive boolean. Both
     * end up as extras that the personal-details screen reads under INDEPENDENT_KITCHEN_USER and
     * is_edit_profile.
     */
    public void goToPersonalDetails(Boolean isEditProfile,boolean independentKitchenUser) {
        Intent personalDetailsIntent = new Intent(context, EnterPersonalDetailsActivity.class);
        personalDetailsIntent.putExtra("INDEPENDENT_KITCHEN_USER",independentKitchenUser);
        // A Boolean object matches the Serializable overload of putExtra without unboxing, so a
        // null isEditProfile is stored as null instead of throwing, and getBooleanExtra then
        // yields the reader's default value.
        personalDetailsIntent.putExtra("is_edit_profile", isEditProfile);
        // NEW_TASK with CLEAR_TOP means an existing personal-details screen in the target task has
        // every screen above it closed. Without SINGLE_TOP, a default-launch-mode instance is
        // itself finished and recreated with this intent rather than stacked a second time.
        personalDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        personalDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((AppCompatActivity) context).startActivity(personalDetailsIntent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Asks AddAddressActivity for a result under Constants.REQUEST_CODE_ADD_HOME_ADDRESS, sending
     * the hub id as a String under hubId. The caller must be an AppCompatActivity for both the
     * launch and the transition casts.
     */
    public void gotoAddAddressActivity(String hubId) {
        Intent addAddressIntent = new Intent(context, AddAddressActivity.class);
        addAddressIntent.putExtra("hubId",hubId);
        ((AppCompatActivity) context).startActivityForResult(addAddressIntent, Constants.REQUEST_CODE_ADD_HOME_ADDRESS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }



    /**
     * SelectUserLocationActivity serves several searches in this class, and the hubType extra
     * picks the mode, here apartment. Each mode is launched with a differently named request
     * constant, and this one returns under REQUEST_CODE_SELECT_APARTMENT.
     */
    public void goToSearchApartment(Boolean isFromSettings) {
        Intent searchApartmentIntent = new Intent(context, SelectUserLocationActivity.class);
        searchApartmentIntent.putExtra("hubType", "apartment");
        searchApartmentIntent.putExtra("IS_FROM_SETTINGS", isFromSettings);
        ((AppCompatActivity) context).startActivityForResult(searchApartmentIntent, Constants.REQUEST_CODE_SELECT_APARTMENT);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }
    /**
     * isOffice travels as a String, not a boolean, so the receiver has to read it with
     * getStringExtra. The launch goes through the Context itself, and the Activity cast is needed
     * only for the transition.
     */
    public void goToAddNewLeadApartment(String isOffice) {
        Intent addNewApartmentIntent = new Intent(context, AddNewApartmentActivity.class);
        addNewApartmentIntent.putExtra("isOffice", isOffice);
        context.startActivity(addNewApartmentIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);

    }
    /**
     * Same location screen in landmark mode, scoped by the CITY_ID extra. The reply comes back
     * under REQUEST_CODE_SELECT_LANDMARK, so the caller's onActivityResult handles it separately
     * from the apartment and locality searches.
     */
    public void goToSearchLandmark(String cityId) {
        Intent searchLandmarkIntent = new Intent(context, SelectUserLocationActivity.class);
        searchLandmarkIntent.putExtra("CITY_ID", cityId);
        searchLandmarkIntent.putExtra("hubType", "landmark");
        ((AppCompatActivity) context).startActivityForResult(searchLandmarkIntent, Constants.REQUEST_CODE_SELECT_LANDMARK);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }
    /**
     * Locality mode of the shared location screen. IS_FROM_SETTINGS is forwarded so the same
     * search can be reached both from onboarding and from settings, and the reply arrives under
     * REQUEST_CODE_SELECT_LOCALITY.
     */
    public void goToSearchMyLocality(Boolean isFromSettings) {
        Intent searchMyLocalityIntent = new Intent(context, SelectUserLocationActivity.class);
        searchMyLocalityIntent.putExtra("hubType", "locality");
        searchMyLocalityIntent.putExtra("IS_FROM_SETTINGS", isFromSettings);
        ((AppCompatActivity) context).startActivityForResult(searchMyLocalityIntent, Constants.REQUEST_CODE_SELECT_LOCALITY);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Unlike the other searches on this screen, no hubType extra is set here, only CITY_ID. The
     * reply comes back under REQUEST_CODE_SELECT_KITCHEN_LOCATION.
     */
    public void goToSearchMyAddress(String cityId) {
        Intent searchAddressIntent = new Intent(context, SelectUserLocationActivity.class);
        searchAddressIntent.putExtra("CITY_ID", cityId);
        ((AppCompatActivity) context).startActivityForResult(searchAddressIntent, Constants.REQUEST_CODE_SELECT_KITCHEN_LOCATION);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Forwards the hub type, the settings flag and the chosen place to NewSelectedHubActivity.
     * placesDataClass goes through whichever putExtra overload its declared type fits. This is a
     * plain start, so nothing is returned to the caller.
     */
    public void goToSelectedHubActivity(String hubType, PlacesDataClass placesDataClass, Boolean isFromSettings) {
        Intent pickAptunit = new Intent(context, NewSelectedHubActivity.class);
        pickAptunit.putExtra("hubType", hubType);
        pickAptunit.putExtra("IS_FROM_SETTINGS", isFromSettings);
        pickAptunit.putExtra("placesDataClass", placesDataClass);
        ((AppCompatActivity) context).startActivity(pickAptunit);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Opens the private kitchens list for one hub and waits for a result under
     * Constants.REQUEST_CODE_KITCHENS. Both gotoPrivateKitchens overloads use the same code, so
     * their replies share one branch in onActivityResult.
     */
    public void goToAllKitchens(String hubId) {
        Intent allKitchensIntent = new Intent(context, ViewAllPrivateKitchensActivity.class);
        allKitchensIntent.putExtra("hubId", hubId);
        ((AppCompatActivity) context).startActivityForResult(allKitchensIntent, Constants.REQUEST_CODE_KITCHENS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * An ArrayList matches only the Serializable overload of putExtra, so every ActiveSeller
     * element must be serializable when the extras are written. The reply uses the literal request
     * code 1009 rather than a Constants field.
     */
    public void goToAllActiveSellers(ArrayList<ActiveSeller> activeSellers) {
        Intent activeSellersIntent = new Intent(context, ActiveSellersActivity.class);
        activeSellersIntent.putExtra("activeSellers", activeSellers);
        ((AppCompatActivity) context).startActivityForResult(activeSellersIntent, 1009);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * AppCompatActivity extends Activity, so both branches make the same overridePendingTransition
     * call. A Context that is not an Activity fails the cast in the else branch with
     * ClassCastException, after the launch has already been requested.
     */
    public void gotoAddNewRecipe() {
        Intent addNewRecipeIntent = new Intent(context, AddNewRecipeActivity.class);
        context.startActivity(addNewRecipeIntent);
        if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }
    }

    /**
     * Sends the dish name, dish id, category id and tag id, which the edit screen needs to show
     * the current tag and category.
     */
    public void goToAddDishTagAndCategory(int position,String dishName,String dishId,String categoryId,String tagId,Fragment fragment) {
        Intent addDishTagAndCategoryIntent = new Intent(context, AddDishCategoryAndTagActivity.class);
        addDishTagAndCategoryIntent.putExtra("dish_name", dishName);
        addDishTagAndCategoryIntent.putExtra("dish_id", dishId);
        addDishTagAndCategoryIntent.putExtra("category_id", categoryId);
        addDishTagAndCategoryIntent.putExtra("dish_tag_id", tagId);
        // When a Fragment is given, the launch is made from it, so the result is delivered to that
        // Fragment's onActivityResult. The transition is still applied on the Context, which must
        // be an AppCompatActivity in both cases.
        if (fragment!=null){
            fragment.startActivityForResult(addDishTagAndCategoryIntent, Constants.REQUEST_CODE_EDIT_DISH_TAG_CATEGORY);
        }else {
            ((AppCompatActivity) context).startActivityForResult(addDishTagAndCategoryIntent, Constants.REQUEST_CODE_EDIT_DISH_TAG_CATEGORY);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }
    /**
     * Returns to BuddyLandingPage after dish creation. fromDishCreation is always true, and
     * signature_dish carries isSimpleDish under a key named for signature dishes.
     */
    public void goToBuddyDishMenu(MenuDish dish,boolean isSimpleDish) {

        Intent intent = new Intent(context, BuddyLandingPage.class);
        intent.putExtra("fromDishCreation", true);
        // The dish is optional. With null, no dishDetails entry exists, and getParcelableExtra or
        // getSerializableExtra on the receiver returns null.
        if(dish!=null){
            intent.putExtra("dishDetails", dish);
        }
        intent.putExtra("signature_dish",isSimpleDish);
        // setFlags replaces any flags on the intent with CLEAR_TOP alone. If a BuddyLandingPage
        // already sits in the task, the screens above it are closed instead of another copy being
        // stacked on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }

    }

    /**
     * Hands the collected BasicInfoData to address verification under the key profile. The launch
     * goes through the Context, but the transition cast requires an AppCompatActivity.
     */
    public void goToBuddyAddressVerificationActivity(BasicInfoData basicInfoData) {
        Intent addressVerificationIntent = new Intent(context, AddressVerificationActivity.class);
        addressVerificationIntent.putExtra("profile", basicInfoData);

        context.startActivity(addressVerificationIntent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }
    /**
     * Opens the document upload screen with no extras and no result. Only the transition needs the
     * Activity cast.
     */
    public void goToUploadDocuments() {
        Intent uploadingDocIntent = new Intent(context, SellerUploadDocActivity.class);
        context.startActivity(uploadingDocIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Opens the request-dish landing screen filtered by category and hub, both sent as Strings
     * under category_id and hubId.
     */
    public void goToRequestDishLandingPage(String categoryId,String hubId) {
        Intent requestDishIntent = new Intent(context, RequestDishLandingPage.class);
        requestDishIntent.putExtra("category_id", categoryId);
        requestDishIntent.putExtra("hubId", hubId);
        context.startActivity(requestDishIntent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Builds an empty Intent and sets its target with setClass, which has the same effect as the
     * two-argument constructor. The launch needs an AppCompatActivity, while the transition cast
     * only needs an Activity. The reply arrives under REQUEST_CODE_SETTINGS.
     */
    public void callSettingsForResponse() {

        Intent settingsIntent = new Intent();
        settingsIntent.setClass(context, SettingsActivity.class);
        ((AppCompatActivity) context).startActivityForResult(settingsIntent, Constants.REQUEST_CODE_SETTINGS);
        ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Sends the apartment record under data together with its list position. The edited result
     * returns under the literal request code 1004, which no Constants field names.
     */
    public void goToApartmentManage(ManageApartmentData manageApartmentData, int position) {
        Intent editApartmentIntent = new Intent(context, EditManageApartmentsActivity.class);
        editApartmentIntent.putExtra("data", manageApartmentData);
        editApartmentIntent.putExtra("position", position);
        ((AppCompatActivity) context).startActivityForResult(editApartmentIntent, 1004);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Without a Fragment, the Activity receives the REQUEST_CODE_MANAGE_APARTMENTS reply. With
     * one, the Fragment receives it, and the Activity cast is still used for the transition.
     */
    public void goToManageApartments(Fragment fragment) {
        Intent manageApartmentIntent = new Intent(context, ManageApartmentsActivity.class);
        if (fragment!=null){
            fragment.startActivityForResult(manageApartmentIntent, Constants.REQUEST_CODE_MANAGE_APARTMENTS);
        }else {
                 ((AppCompatActivity) context).startActivityForResult(manageApartmentIntent, Constants.REQUEST_CODE_MANAGE_APARTMENTS);
             }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Sends the address parts and coordinates to the map screen as a plain start, so no result
     * comes back.
     */
    public void goToSelectKitchen(String houseName,String streetName,String localityId,double longitude, double latitude, String locationName,
                                  String locationPinCode,String locationLandMark,Boolean isFromSettings) {
        Intent selectKichenIntent = new Intent(context, SelectMapLocationActivity.class);
        selectKichenIntent.putExtra("HOUSE_NAME",houseName);
        selectKichenIntent.putExtra("STREET_NAME",streetName);
        selectKichenIntent.putExtra("LOCALITY_ID",localityId);
        // longitude and latitude are stored as doubles, so the receiver must use getDoubleExtra. A
        // getFloatExtra read finds a type mismatch in the Bundle and returns the default value
        // instead.
        selectKichenIntent.putExtra("LONGITUDE", longitude);
        selectKichenIntent.putExtra("LATITUDE", latitude);
        selectKichenIntent.putExtra("IS_FROM_SETTINGS", isFromSettings);
        selectKichenIntent.putExtra("LOCATION_NAME", locationName);
        selectKichenIntent.putExtra("LOCALITY_PINCODE", locationPinCode);
        selectKichenIntent.putExtra("LOCALITY_LANDMARK",locationLandMark);
        selectKichenIntent.putExtra("IS_FROM_SETTINGS", isFromSettings);
        ((AppCompatActivity) context).startActivity(selectKichenIntent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Starts the secondary hub screen with no extras. The instanceof check only chooses which cast
     * reaches overridePendingTransition.
     */
    public void gotoAddSecondaryHubs() {

        Intent addSecondaryHubIntent = new Intent(context, AddSecondaryHubActivity.class);
        context.startActivity(addSecondaryHubIntent);
        if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }


    }

    /**
     * The Intent is created inline. context.startActivity works on any Context, but the cast that
     * follows requires an AppCompatActivity.
     */
    public void gotoAbout() {
        context.startActivity(new Intent(context, AppInfoActivity.class));
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);

    }





    public void gotoAddContactsActivity(boolean isFromDashBoard) {
        // Configures the library's ContactPickerActivity through its string-keyed extras: round
        // badges, a check-all option, phone numbers as descriptions, only contacts that have a
        // phone, no group tab, and automatic sort order. Enum options are passed as their name()
        // strings. The picked contacts come back to the Activity under the literal request code
        // 2100.
        Intent contactPickerIntent = new Intent((Activity) context, ContactPickerActivity.class)
                .putExtra("EXTRA_CONTACT_BADGE_TYPE", ContactPictureType.ROUND.name())
                .putExtra("EXTRA_SHOW_CHECK_ALL", true)
                .putExtra("EXTRA_CONTACT_DESCRIPTION", ContactDescription.PHONE.name())
                .putExtra("EXTRA_ONLY_CONTACTS_WITH_PHONE", true)
                .putExtra("EXTRA_WITH_GROUP_TAB", false)
                .putExtra("EXTRA_CONTACT_SORT_ORDER", ContactSortOrder.AUTOMATIC.name());

        ((Activity)context).startActivityForResult(
                contactPickerIntent,
                2100);
        ((Activity)context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * The isFromDashBoard flag is forwarded to the manual-add screen.
     */
    public void gotoAddContactManuallyActivity(boolean isFromDashBoard) {
        Intent addContactManuallyIntent = new Intent(context, PrivateKitchenAddContactManuallyActivity.class);
        addContactManuallyIntent.putExtra("isFromDashBoard",isFromDashBoard);
        // finish runs after startActivity and before the transition override. The current screen
        // therefore leaves the back stack, so back from the new screen skips it, and the override
        // animates the whole swap.
        context.startActivity(addContactManuallyIntent);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * memberCount is a String, not an int, so it must be read with getStringExtra. As in
     * gotoAddContactManuallyActivity, the current screen is finished once the next one is
     * requested.
     */
    public void gotoAddPrevBuyersActivity(boolean isFromDashBoard, String memberCount) {
        Intent addPrevBuyersIntent = new Intent(context, PrivateKitchenAddPrevBuyersActivity.class);
        addPrevBuyersIntent.putExtra("isFromDashBoard",isFromDashBoard);
        addPrevBuyersIntent.putExtra("memberCount",memberCount);
        context.startActivity(addPrevBuyersIntent);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }
    /**
     * Opens the account summary with no extras. The branch only decides the cast for the
     * transition call.
     */
    public void gotoAcountSummaryActivity() {
        Intent accountSummaryIntent = new Intent(context, AccountSummaryActivity.class);
        context.startActivity(accountSummaryIntent);
        if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }

    }
    /**
     * Sends the buddy flag, buddy id, buddy name and the page index to open. The reply returns
     * under REQUEST_CODE_ACTIVE_DISHES to the Fragment when one is given, otherwise to the
     * Activity.
     */
    public void gotoActiveDishesActivity(boolean isFromBuddy, Fragment frg, int pageIndex, String buddyId, String buddyName) {
        Intent refreshActiveDishesIntent = new Intent(context, UserActiveDishesActivity.class);
        refreshActiveDishesIntent.putExtra("is_buddy",isFromBuddy);
        refreshActiveDishesIntent.putExtra("buddyId",buddyId);
        refreshActiveDishesIntent.putExtra("buddy_name",buddyName);
        refreshActiveDishesIntent.putExtra("pageIndex",pageIndex);
        if (frg!=null){
            frg.startActivityForResult(refreshActiveDishesIntent, Constants.REQUEST_CODE_ACTIVE_DISHES);
        }else {
            ((AppCompatActivity) context).startActivityForResult(refreshActiveDishesIntent, Constants.REQUEST_CODE_ACTIVE_DISHES);
        }
        // The Activity path above already required an AppCompatActivity, so the else branch here
        // matters only when a Fragment made the launch from a plain Activity Context.
        if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }
    }

    //Navigate to the Dish detail screen; outside the dashboard the result is awaited
    public void goDishDetailsScreen(int position, Dish dish) {
        // Only DashBoardActivity takes the fire-and-forget path, and that path omits the position
        // extra. Every other caller must be an AppCompatActivity and gets the reply under
        // REQUEST_CODE_DISH_DETAILS with position included.
        if (context instanceof DashBoardActivity){
            Intent dishDetailsIntent = new Intent();
            dishDetailsIntent.setClass(context, DishDetailsActivity.class);
            dishDetailsIntent.putExtra("dishDetails", dish);
            context.startActivity(dishDetailsIntent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }else {
            Intent dishDetailsIntent = new Intent();
            dishDetailsIntent.setClass(context, DishDetailsActivity.class);
            dishDetailsIntent.putExtra("position", position);
            dishDetailsIntent.putExtra("dishDetails", dish);
            ((AppCompatActivity) context).startActivityForResult(dishDetailsIntent, Constants.REQUEST_CODE_DISH_DETAILS);
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }
    }

    /**
     * imageData.getImage() is read before launch, so a null imageData throws NullPointerException
     * here. The image is sent both on its own under ImageURI and inside the full imagedata object.
     * No transition override follows, and the reply returns under the literal request code 1017.
     */
    public void goToAddNewImageTagActivity(ImageData imageData, String buddyId) {
        Intent imageTagIntent = new Intent();
        imageTagIntent.setClass(context, AddNewImageTagActivity.class);
        imageTagIntent.putExtra("buddyId", buddyId);
        imageTagIntent.putExtra("ImageURI", imageData.getImage());
        imageTagIntent.putExtra("imagedata", imageData);
        ((AppCompatActivity) context).startActivityForResult(imageTagIntent, 1017);
    }

    /**
     * Passes the whole signature dish list as a Serializable ArrayList and waits for
     * REQUEST_CODE_ALL_SIGNATURE_DISHES, so the caller can refresh after the full list screen
     * closes.
     */
    public void goToAllSignatureDishes(ArrayList<Dish> signatureDishes) {
        Intent signatureDishesIntent = new Intent(context, SignatureDishesActivity.class);
        signatureDishesIntent.putExtra("signature_dish", signatureDishes);
        ((AppCompatActivity) context).startActivityForResult(signatureDishesIntent, Constants.REQUEST_CODE_ALL_SIGNATURE_DISHES);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Branch order matters here: the activation flag wins over the Fragment, and the Fragment wins
     * over the Activity type.
     */
    public void goToBulkActivation(ArrayList<Locality> localities, MenuDish menuDish, boolean isActivationFlow, Fragment fragment) {
        Intent bulkActivationIntent = new Intent(context, SelectMultipleHubsActivity.class);
        // putParcelableArrayListExtra needs elements that are Parcelable, which the compiler
        // checks here because the list's type is ArrayList<Locality>.
        bulkActivationIntent.putParcelableArrayListExtra("apartmentInstance", localities);
        bulkActivationIntent.putExtra("menu_dish", menuDish);
        bulkActivationIntent.putExtra("is_activation_flow", isActivationFlow);
        // In the activation flow no result is wanted, so a plain start is used even if a Fragment
        // was passed. Otherwise a present Fragment receives the reply under the literal request
        // code 1060.
        if (isActivationFlow){
            ((AppCompatActivity) context).startActivity(bulkActivationIntent);
        }else if (fragment!=null){
            fragment.startActivityForResult(bulkActivationIntent, 1060);
        }else if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).startActivityForResult(bulkActivationIntent, 1060);
        }else {
            ((Activity) context).startActivityForResult(bulkActivationIntent, 1060);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Both branches launch for REQUEST_CODE_BUDDY_PROFILE and animate. The cast changes with the
     * Context type, but AppCompatActivity is an Activity, so the calls behave the same way.
     */
    public void goToChefProfileScreen(String buddyId) {
        Intent chefProfileIntent = new Intent(context, BuddyProfileActivity.class);
        chefProfileIntent.putExtra("buddyId", buddyId);
        if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).startActivityForResult(chefProfileIntent, Constants.REQUEST_CODE_BUDDY_PROFILE);
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }else {
            ((Activity) context).startActivityForResult(chefProfileIntent, Constants.REQUEST_CODE_BUDDY_PROFILE);
            ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }
    }

    /**
     * The only cast-free method with extras, carrying demo_url and title. It calls neither
     * startActivityForResult nor overridePendingTransition, so the default animation plays and
     * nothing comes back.
     */
    public void goToFoodyBuddyDemoActivty(String demoUrl, String title) {
        Intent demoIntent = new Intent();
        demoIntent.setClass(context, FoodyBuddyDemosActivity.class);
        demoIntent.putExtra("demo_url", demoUrl);
        demoIntent.putExtra("title", title);
        context.startActivity(demoIntent);
    }

    /**
     * The hub name is stored under the key hubNameTextView, not hubName, so the reader must use
     * that exact key. Tag id and tag name go under tag_id and dish_tag_name.
     */
    public void goToPostDishScreen(String hubId, String hubName, String hubType, String tagId, String dishTagName) {
        Intent postDishIntent = new Intent(context, CreateDishActivity.class);
        postDishIntent.putExtra("hubId", hubId);
        postDishIntent.putExtra("hubNameTextView", hubName);
        postDishIntent.putExtra("hubType", hubType);
        postDishIntent.putExtra("tag_id", tagId);
        postDishIntent.putExtra("dish_tag_name", dishTagName);
        context.startActivity(postDishIntent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Sends the dish and its list position. The reply returns under
     * REQUEST_CODE_REQUEST_DETAILS_ACTIVITY, so the caller can update the matching row.
     */
    public void goToRequestDishDetails(Dish dish, int position) {
        Intent requestDishDetailsIntent = new Intent(context, RequestDishDetailsActivity.class);
        requestDishDetailsIntent.putExtra("dishDetails", dish);
        requestDishDetailsIntent.putExtra("position", position);
        ((AppCompatActivity) context).startActivityForResult(requestDishDetailsIntent, Constants.REQUEST_CODE_REQUEST_DETAILS_ACTIVITY);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * CLEAR_TOP lets an existing ReviewOrderActivity have the screens above it closed instead of
     * stacking a new copy on top of them.
     */
    public void goToReviewOrders(List<SchedulerDay> schedulerDays) {
        Intent reviewOrderIntent = new Intent();
        reviewOrderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The raw ArrayList cast throws ClassCastException for a List that is not a
        // java.util.ArrayList, and being raw it skips the compile-time check that elements are
        // Parcelable. A null list leaves the extra out.
        if (schedulerDays!=null){
            reviewOrderIntent.putParcelableArrayListExtra("schedularDataList", (ArrayList) schedulerDays);
        }
        reviewOrderIntent.setClass(context, ReviewOrderActivity.class);
        ((AppCompatActivity) context).startActivityForResult(reviewOrderIntent, Constants.REQUEST_CODE_REVIEW_ORDERS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Plain launch of the registration-flow chooser, with no extras, no result and no transition
     * override.
     */
    public void gotoSelectRegistrationFlow() {
        Intent intent = new Intent(context, SelectRegistrationFlowActivity.class);
        context.startActivity(intent);

    }

    /**
     * Opens SelectAddressTypeActivity with the same IS_FROM_SETTINGS extra that gotoAddressType
     * sets, so both calls reach the same screen state.
     */
    public void gotoSelectCityList(String apartment_name, Boolean isForChangeAddress) {
        Intent intent = new Intent(context, SelectAddressTypeActivity.class);
        intent.putExtra("IS_FROM_SETTINGS", isForChangeAddress);
        context.startActivity(intent);
    }

    /**
     * Resets the application's onboarding flag and clears the whole task so the dashboard becomes
     * its only screen.
     */
    public void gotoDashboard(boolean isLogin) {
        Intent intent = new Intent(context, DashBoardActivity.class);
        // setFlags runs first because it overwrites every flag. If it came after the addFlags
        // calls, the NEW_TASK and CLEAR_TASK bits would be lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task before the
        // dashboard starts, so back from the dashboard leaves the app instead of returning to
        // login or onboarding.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The flag on the shared application object is cleared before the launch, so any code that
        // reads it after this point sees false.
        FoodyBuddyApplication.getInstance().setOnboardingFlow(false);
        context.startActivity(intent);
        // After login, 0 as the enter animation means the dashboard appears with no slide, while
        // the outgoing screen uses slide_right_activity. Other callers get the usual slide pair.
        if (isLogin) {
            ((AppCompatActivity) context).overridePendingTransition(0, R.anim.slide_right_activity);
        } else {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * The else-if form skips the transition call for a Context that is not an Activity, instead of
     * failing a cast as the plain else form does.
     */
    public void gotoAddSignatureDishActivity() {
        Intent i = new Intent(context, AddUserSignatureDishActivity.class);
        context.startActivity(i);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Same pattern as gotoAddSignatureDishActivity, for the basic-info step: plain start, with the
     * animation applied only when the Context is an Activity.
     */
    public void gotoAddUserBaiscInfoActivity() {
        Intent i = new Intent(context, AddUserBaiscInfoActivity.class);
        context.startActivity(i);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Same plain start and guarded transition for the user-tags step. No data is passed, so the
     * tags screen loads its own state.
     */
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
     * Opens the address-type chooser with only the settings flag. There is no transition override
     * and no result.
     */
    public void gotoAddressType(Boolean isFromSettings) {
        Intent i = new Intent(context, SelectAddressTypeActivity.class);
        i.putExtra("IS_FROM_SETTINGS", isFromSettings);
        context.startActivity(i);
    }

    /**
     * Sends hour, minutes and the 24-hour flag under hour, minutes and is24Mode, for example 18,
     * 30 and true. The picked time returns under REQUEST_CODE_DELIVERY_TIME_ACTIVITY, the code
     * also used by the delivery-time screens further down.
     */
    public void gotoAdvanceOrderTimeActivity(int hour, int minutes, boolean is24HourView) {
        Intent i = new Intent(context, AdvanceTimePickerActivity.class);
        i.putExtra("hour", hour);
        i.putExtra("minutes", minutes);
        i.putExtra("is24Mode", is24HourView);
        ((AppCompatActivity) context).startActivityForResult(i, Constants.REQUEST_CODE_DELIVERY_TIME_ACTIVITY);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Passes the user type to PromisePage under user_type.
     */
    public void gotoAgreePromiseActivity(String userType) {
        Intent intent_promise_page = new Intent(context, PromisePage.class);
        intent_promise_page.putExtra("user_type", userType);
        context.startActivity(intent_promise_page);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Forwards the settings flag to the apartment address details screen. The transition cast
     * requires an AppCompatActivity.
     */
    public void gotoApartmentAddresDetails(Boolean isFromSettings) {
        Intent i = new Intent(context, ApartmentAddressDetailsActivity.class);
        i.putExtra("IS_FROM_SETTINGS", isFromSettings);
        context.startActivity(i);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Plain launch of the apartment list with only IS_FROM_SETTINGS. The two-argument overload
     * further down also sends hubType.
     */
    public void gotoApartmentList(Boolean req) {
        Intent intent = new Intent(context, ApartmentListActivity.class);
        intent.putExtra("IS_FROM_SETTINGS", req);
        context.startActivity(intent);
    }

    /**
     * FilterActivity is also opened by gotoFiltersActivity and gotoRequestDishFilterActivity. Only
     * the request code, here REQUEST_CODE_BOOKMARK_FILTERS, tells the caller which use returned.
     */
    public void gotoBookMarkFiltersActivity(SelectedFilters selectedFilters) {
        Intent i = new Intent(context, FilterActivity.class);
        i.putExtra("selectedFilters", selectedFilters);
        ((AppCompatActivity) context).startActivityForResult(i, Constants.REQUEST_CODE_BOOKMARK_FILTERS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * A HashMap matches the Serializable overload of putExtra, so the receiver gets its own copy
     * of the map once the intent is delivered, and changes there do not reach the caller.
     */
    public void gotoBookMarkedTopicsActivity(HashMap<String,String> topicTypeIdsMap) {
        Intent intent = new Intent(context, BookMarkedTopicsActivity.class);
        intent.putExtra("topicTypeIdsMap", topicTypeIdsMap);
        context.startActivity(intent);
    }

    /**
     * Sends a topic type and its id for a search within bookmarked topics. Note the capitalised
     * keys TopicTypeId and TopicType.
     */
    public void gotoBookmarkedTopicTypeSearchActivity(String topicType, String topicTypeId) {
        Intent intent = new Intent(context, BookmarkedTopicTypeSearchActivity.class);
        intent.putExtra("TopicTypeId", topicTypeId);
        intent.putExtra("TopicType", topicType);
        context.startActivity(intent);
    }

    /**
     * Shares REQUEST_CODE_APPROVE_REQUESTS with gotoViewApproveRequests, so one result branch
     * serves both screens. The Fragment, when given, receives the reply.
     */
    public void gotoBuddyApproveRequests(Fragment fragment) {
        Intent intent = new Intent(context, BuddyRequestApproveActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(intent, Constants.REQUEST_CODE_APPROVE_REQUESTS);
        } else {
            ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_APPROVE_REQUESTS);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the credit store listing with no extras. The instanceof check picks the cast for the
     * transition call.
     */
    public void gotoBuddyCreditStoreListingActivity() {
        Intent intent = new Intent(context, BuddyCreditStoreListingActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Opens the buddy credits screen with no extras, using the same guarded transition pattern as
     * the neighbouring credit screens.
     */
    public void gotoBuddyCreditsActivity() {
        Intent intent = new Intent(context, BuddyCreditsActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }else{
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Opens the credits history with no extras. Nothing is returned to the caller.
     */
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
     * Sends the dish id and the full menu dish. The reply returns under
     * REQUEST_CODE_MULTIPLE_APARTMENTS_DETAILS. gotoNewBuddyDishDetailsMultiApartmentActivity
     * opens the same screen with CLEAR_TOP added.
     */
    public void gotoBuddyDishDetailsMultiApartmentActivity(String dishID, Fragment fragment, MenuDish menuDish) {
        Intent intent = new Intent(context, BuddyDishDetailsMultiApartmentActivity.class);
        intent.putExtra("dish_id", dishID);
        intent.putExtra("menu_dish", menuDish);
        if (fragment != null)
            fragment.startActivityForResult(intent, Constants.REQUEST_CODE_MULTIPLE_APARTMENTS_DETAILS);
        else
            ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_MULTIPLE_APARTMENTS_DETAILS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    /**
     * Sends the menu dish, the list of apartment instances as parcelables, and the selected index.
     * The reply returns under REQUEST_CODE_SINGLE_APARTMENT_DETAILS to the Fragment when given.
     */
    public void gotoBuddyDishDetailsSingleApartmentActivity(MenuDish menuDish, ArrayList<ApartmentInstanceData> apartmentInstanceList, int position, Fragment fragment) {

        Intent intent = new Intent(context, BuddyDishDetailsSingleApartmentActivity.class);
        intent.putExtra("menu_dish", menuDish);
        intent.putParcelableArrayListExtra("apartmentInstanceList", apartmentInstanceList);
        intent.putExtra("position", position);
        if (fragment != null) {
            fragment.startActivityForResult(intent, Constants.REQUEST_CODE_SINGLE_APARTMENT_DETAILS);
        } else {
            ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_SINGLE_APARTMENT_DETAILS);
        }

        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Two indexes are sent: position for the help category and inner_position for the question
     * inside it. isFromSearch marks a launch from the FAQ search screen.
     */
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

    /**
     * Sends the category title, the whole HelpData and the category's index, so the category
     * screen can list questions without a new request.
     */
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

    /**
     * Hands the whole HelpData to the search screen, which then searches it without loading the
     * data again.
     */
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

    /**
     * pagerPosition selects the starting tab of the help screen, and the same HelpData object
     * travels along.
     */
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

    /**
     * Plain launch of BuddyLandingPage with no flags. goToBuddyDishMenu is the variant that clears
     * the screens above it.
     */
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
     * Opens PrivateKitchenNotificationActivity, despite the method's buddy name, and waits for the
     * literal request code 1063.
     */
    public void gotoBuddyNotificationsActivity() {
        Intent intent = new Intent(context, PrivateKitchenNotificationActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 1063);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Campaign id, maximum credit and maximum referral count are sent as ints and must be read
     * with getIntExtra.
     */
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
     * The learn-more flag and credit cap go to the referral intro screen. The cap travels under
     * maxCredit, without the plural used by the parameter name.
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

    /**
     * Opens the referral page without extras. gotoBuddyReferralPageFromResult reaches the same
     * screen with CLEAR_TOP.
     */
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
     * CLEAR_TOP closes the result screen and anything else above an existing referral page, so
     * back from the referral page does not return to the result.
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

    /**
     * Name, phone and success flag are sent so the result screen can show the outcome of one
     * referral.
     */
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
     * The topic-type map is sent as a Serializable copy, and bookMarkedTopicsSearch limits the
     * search to bookmarked topics.
     */
    public void gotoBuddyTopicSearchActivity(HashMap<String,String> topicTypeIds, boolean bookMarkedTopicsSearch) {
        Intent intent = new Intent(context, AllTopicsSerchActivity.class);
        intent.putExtra("TopicTypeIds", topicTypeIds);
        intent.putExtra("bookMarkedTopicsSearch", bookMarkedTopicsSearch);
        context.startActivity(intent);
    }

    /**
     * SCREEN_TYPE tells the holding screen which variant to show. No transition override follows.
     */
    public void gotoBuddyUnverifiedHoldingActivity(String screenType) {
        Intent intent = new Intent(context, BuddyUnverifiedHoldingActivity.class);
        intent.putExtra("SCREEN_TYPE", screenType);
        context.startActivity(intent);
    }

    /**
     * Opens AddDishDetailsActivity for bulk enabling. The menu dish is optional, and the
     * localities always go as a parcelable list. The reply uses the literal request code 1020.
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
     * The Serializable cast throws ClassCastException if the List implementation is not
     * Serializable, and every element must be serializable when the extras are written.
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
     * Apartment ids travel under idList via putIntegerArrayListExtra, so the receiver must use
     * getIntegerArrayListExtra. The template record goes alongside under manageApartmentData.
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
     * Opens a buyer's profile by id. The transition cast requires an AppCompatActivity.
     */
    public void gotoBuyerProfile(String foodyId) {
        Intent intent = new Intent(context, BuyerProfileActivity.class);
        intent.putExtra("foodyId", foodyId);
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The public cart data is always attached, even when null. The cash-only cart is attached only
     * when present, so its absence means there was no such cart.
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
     * The cast throws ClassCastException unless orderList is an ArrayList. The reply returns under
     * REQUEST_CODE_CANCEL_WEEKLY_ORDERS.
     */
    public void gotoCancelWeeklyOrders(List<Order> orderList) {
        Intent intent = new Intent(context, CancelWeeklyOrdersActivity.class);
        intent.putParcelableArrayListExtra("weeklyOrders", (ArrayList<? extends Parcelable>) orderList);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_CANCEL_WEEKLY_ORDERS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * With a null cart the extra is left out, and the screen still opens. The reply returns under
     * REQUEST_CODE_CASH_ONLY_ORDERS.
     */
    public void gotoCashOnlyOrderScreen(AddToCartData cashOnlyCartData) {
        Intent intent = new Intent(context, CashOnlyOrdersActivity.class);
        if (cashOnlyCartData != null)
            intent.putExtra("addCartData", cashOnlyCartData);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_CASH_ONLY_ORDERS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the curated goodies category list with no extras.
     */
    public void gotoCategoryGoodies() {
        Intent intent = new Intent(context, CuratedGoodiesCategoryListActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * is_buddy is a String here, not a boolean. gotoThankyouCharitySurvey launches with the same
     * REQUEST_CODE_CHARITY_SURVEY.
     */
    public void gotoCharitySurvey(String is_buddy) {
        Intent charity = new Intent(context, CharitySurveyActivity.class);
        charity.putExtra("is_buddy", is_buddy);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).startActivityForResult(charity, Constants.REQUEST_CODE_CHARITY_SURVEY);
        else
            ((Activity) context).startActivityForResult(charity, Constants.REQUEST_CODE_CHARITY_SURVEY);

        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * All four values are sent as individual extras, three of them ints, so the receiver needs no
     * request to show the header counts.
     */
    public void gotoChefDishesOnRequestActivity(int buddy_id, int dish_count, int request_served_count, String badge_image_url) {
        Intent onRequest = new Intent(context, ChefRequestDishesActivity.class);
        onRequest.putExtra("buddyId", buddy_id);
        onRequest.putExtra("dishCount", dish_count);
        onRequest.putExtra("requestServedCount", request_served_count);
        onRequest.putExtra("badgeImageUrl", badge_image_url);
        context.startActivity(onRequest);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * isToday is a String. The three-argument overload further down also sends isOthers. Both
     * return under REQUEST_CODE_ADD_FILTERS.
     */
    public void gotoChefFiltersActivity(SelectedFilters selectedFilters, String today_order) {
        Intent filter = new Intent(context, ChefFiltersActivity.class);
        filter.putExtra("selectedFilters", selectedFilters);
        filter.putExtra("isToday", today_order);
        ((AppCompatActivity) context).startActivityForResult(filter, Constants.REQUEST_CODE_ADD_FILTERS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The dish id is optional. The result is routed in order to the Fragment, then to an
     * AppCompatActivity, then to a plain Activity, and every route returns under
     * REQUEST_CODE_GALLERY_VIEW.
     */
    public void gotoChefGalleryActivity(String buddyId, Fragment fragmentForResult, Boolean NoImageAddNewImage, String dish_id) {
        Intent intent = new Intent(context, GalleryViewActivity.class);
        intent.putExtra("buddyId", buddyId);
        intent.putExtra("NoImageAddNewImage", NoImageAddNewImage);
        if (dish_id != null) {
            intent.putExtra("dish_id", dish_id);
        }
        if (fragmentForResult != null) {
            fragmentForResult.startActivityForResult(intent, Constants.REQUEST_CODE_GALLERY_VIEW);
        } else if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_GALLERY_VIEW);
        } else {
            ((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_GALLERY_VIEW);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the plan chooser. Only the transition requires AppCompatActivity.
     */
    public void gotoChoosePlanActivity() {
        Intent intent = new Intent(context, PrivateKitchenChoosePlanActivity.class);
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Plain start with no transition override and no result.
     */
    public void gotoChoosePrivateKitchenSecurityActivity() {
        Intent intent = new Intent(context, PrivateKitchenChooseSecurityActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plain start of the kitchen-type chooser, with no extras and the default animation.
     */
    public void gotoChoosePrivateKitchenTypeActivity() {
        Intent intent = new Intent(context, ChoosePrivateKitchenTypeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the item id, image URL and whether the item came from the ordered-items list.
     * gotoStoreActivity sends the same three keys to the store product screen.
     */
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

    /**
     * The isClass flag switches the shared listing between classes and store products.
     */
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

    /**
     * Success flag and isClass tell the response screen which outcome and which item kind to show.
     */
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
     * The order id is stored under cartId. isClass and the total cost in whole units go alongside
     * as int and boolean extras.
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
     * Both cart lists are cast to Serializable, so each cast fails if the List implementation is
     * not Serializable. The launch casts to AppCompatActivity before the instanceof check, and the
     * reply returns under the literal request code 2111.
     */
    public void gotoClassStoreReviewOrder(List<ProductListDatum> cartProductList, List<ClassStoreListDatum> cartClassList, boolean isClass, int cartItemCount, int cartTotalPrice, boolean isBack) {
        Intent intent = new Intent(context, ClassStoreReviewOrderActivity.class);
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
     * Photo id and image are sent to the comments screen, and the reply returns under the literal
     * request code 1.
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
     * A String[] goes through the array overload of putExtra and must be read with
     * getStringArrayExtra under questIdArr.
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

    /**
     * Opens the connected hubs list with no extras.
     */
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
     * The image URL is stored under userProfileUrl. Six of the topic methods in this class reply
     * under the literal request code 111, so a receiver that checks the code alone cannot tell
     * them apart.
     */
    public void gotoCreateAnswerSuccessActivity(String topicName, String questionId, String AnswerId, String userName, String userImage, String question, String answer) {
        Intent intent = new Intent(context, CreateAnswerSuccessActivity.class);
        intent.putExtra("topicName", topicName);
        intent.putExtra("questionId", questionId);
        intent.putExtra("answerId", AnswerId);
        intent.putExtra("userName", userName);
        intent.putExtra("userProfileUrl", userImage);
        intent.putExtra("answer", answer);
        intent.putExtra("question", question);
        ((AppCompatActivity) context).startActivityForResult(intent, 111);
    }

    /**
     * Hub creation replies under the literal request code 8, checked against the Context cast
     * before the guarded transition.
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

    /**
     * Success screen with no extras, replying under the shared literal 111. No transition override
     * follows.
     */
    public void gotoCreateNewTopicSuccessActivity() {
        Intent intent = new Intent(context, CreateNewTopicSuccessActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 111);
    }

    /**
     * The question text is stored under questionStr, and showBenefits is stored under showShare,
     * so readers must use those keys.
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
     * The only method here that uses the literal request code 112, which separates this reply from
     * the 111 group.
     */
    public void gotoCreateQuestionTopicSuggestionsActivity(String questionId, String topicName, String question) {
        Intent intent = new Intent(context, CreateQuestionTopicSuggestionsActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("topicName", topicName);
        intent.putExtra("question", question);
        ((AppCompatActivity) context).startActivityForResult(intent, 112);
    }

    /**
     * Starts topic creation, replying under 111.
     */
    public void gotoCreateTopicActivity() {
        Intent intent = new Intent(context, CreateTopicActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 111);
    }

    /**
     * Type, type id and the typed name go under capitalised keys TopicType, TopicTypeId and
     * TopicName.
     */
    public void gotoCreateTopicAddDetails(String TopicType, String topicTypeId, String topicName) {
        Intent intent = new Intent(context, CreateTopicAddDetailsActivity.class);
        intent.putExtra("TopicTypeId", topicTypeId);
        intent.putExtra("TopicType", TopicType);
        intent.putExtra("TopicName", topicName);
        ((AppCompatActivity) context).startActivityForResult(intent, 111);
    }

    /**
     * Same three extras as gotoCreateTopicAddDetails, sent to the suggestions screen, again with
     * code 111.
     */
    public void gotoCreateTopicSuggestionsActivity(String TopicType, String topicTypeId, String topicName) {
        Intent intent = new Intent(context, CreateTopicSuggestionsActivity.class);
        intent.putExtra("TopicTypeId", topicTypeId);
        intent.putExtra("TopicType", TopicType);
        intent.putExtra("TopicName", topicName);
        ((AppCompatActivity) context).startActivityForResult(intent, 111);
    }

    /**
     * The CartItem is stored under dishesData together with its position. The reply returns under
     * REQUEST_CODE_DELIVERY_OPTIONS.
     */
    public void gotoDeliveryOptionSelectActivity(CartItem dishData, int position) {
        Intent intent = new Intent(context, DeliveryOptionsActivity.class);
        intent.putExtra("dishesData", dishData);
        intent.putExtra("position", position);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_DELIVERY_OPTIONS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Sends one dish under dishDetails. gotoSelectDeliveryTimeActivity sends a list under
     * dishesData to the same screen with the same request code.
     */
    public void gotoDeliveryTimesActivity(Dish dishdetails, int position, boolean comingFromCart) {
        Intent intent = new Intent();
        intent.setClass(context, DeliveryTimeSelectionActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("dishDetails", dishdetails);
        intent.putExtra("addToCart", comingFromCart);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_DELIVERY_TIME_ACTIVITY);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The tag and signature-dish text are optional. is_signature_dish is always sent, so the
     * receiver can rely on it being present.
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
     * Opens DishDetailsActivity with the whole response under dishesData when it is non-null. No
     * position extra is sent.
     */
    public void gotoDishDetailsMultipleDays(int position, DishListResponse response) {
        Intent intent = new Intent();
        intent.setClass(context, DishDetailsActivity.class);
        if (response != null)
            intent.putExtra("dishesData", response);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Plain start, with both calls made through the AppCompatActivity cast.
     */
    public void gotoDishTestimonialsActivity(Dish dishDetails) {
        Intent intent = new Intent(context, DishTestimonialsActivity.class);
        intent.putExtra("dishDetails", dishDetails);
        ((AppCompatActivity) context).startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Same extras as goToAddDishTagAndCategory plus position. The reply returns under
     * REQUEST_CODE_EDIT_DISH_COST.
     */
    public void gotoEditDishCostActivity(int position, String dishName, String dish_id, String categoryId, String dish_tag_id, Fragment fragment) {
        Intent intent = new Intent(context, EditDishCostActivity.class);
        intent.putExtra("dish_name", dishName);
        intent.putExtra("dish_id", dish_id);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("dish_tag_id", dish_tag_id);
        intent.putExtra("position", position);
        if (fragment != null) {
            fragment.startActivityForResult(intent, Constants.REQUEST_CODE_EDIT_DISH_COST);
        } else {
            ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_EDIT_DISH_COST);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the posting screen with an existing questionId and question text.
     * gotoPostQuestionToTopicActivity opens it without them.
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
     * The menu dish is optional, while the apartment instance and position are always sent. The
     * reply returns under REQUEST_CODE_ENABLE_DISH.
     */
    public void gotoEnableDishActivity(MenuDish item, ApartmentInstanceData apartmentInstance, int position, Fragment fragmentForResult) {
        Intent intent = new Intent(context, EnableDishActivity.class);
        if (item != null) {
            intent.putExtra("menu_dish", item);
        }
        intent.putExtra("apartmentInstance", apartmentInstance);
        intent.putExtra("position", position);
        if (fragmentForResult != null) {
            fragmentForResult.startActivityForResult(intent, Constants.REQUEST_CODE_ENABLE_DISH);
        } else {
            ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_ENABLE_DISH);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Sends the enabled dish, its apartment instance and the row position. The reply returns under
     * REQUEST_CODE_ENABLED_DISH_INFO.
     */
    public void gotoEnabledDishInfoActivity(MenuDish enabledDish, ApartmentInstanceData apartmentInstance, int position) {
        Intent intent = new Intent(context, EnabledDishInfoActivity.class);
        intent.putExtra("apartmentInstance", apartmentInstance);
        intent.putExtra("menu_dish", enabledDish);
        intent.putExtra("position", position);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_ENABLED_DISH_INFO);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Dashboard variant. The three-argument overload further down sends the same keys without
     * isFromDashBoard.
     */
    public void gotoExpertsOfATopicActivity(String topicId, String topicName, String topicTypeName, Boolean isFromDashboard) {
        Intent intent = new Intent(context, ExpertsOfATopicActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        intent.putExtra("topicType", topicTypeName);
        intent.putExtra("isFromDashBoard", isFromDashboard);
        context.startActivity(intent);
    }

    /**
     * Opens the favourite chefs list with no extras.
     */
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
     * REQUEST_CODE_ADD_FILTERS is shared by gotoFiltersActivity, both gotoChefFiltersActivity
     * overloads and gotoPreferenceFilters.
     */
    public void gotoFeedFiltersActivity(SelectedFilters selectedFilters) {
        Intent filter = new Intent(context, FeedFiltersActivity.class);
        filter.putExtra("selectedFilters", selectedFilters);
        ((AppCompatActivity) context).startActivityForResult(filter, Constants.REQUEST_CODE_ADD_FILTERS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * FilterActivity with the caller's current selections, returned under
     * REQUEST_CODE_ADD_FILTERS.
     */
    public void gotoFiltersActivity(SelectedFilters selectedFilters) {
        Intent filter = new Intent(context, FilterActivity.class);
        filter.putExtra("selectedFilters", selectedFilters);
        ((AppCompatActivity) context).startActivityForResult(filter, Constants.REQUEST_CODE_ADD_FILTERS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the followed buddies list with no extras.
     */
    public void gotoFollowBuddyList() {
        Intent intent = new Intent(context, FollowBuddyListActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * hubId is sent as an int here but as a String in most other methods, so this screen must read
     * it with getIntExtra.
     */
    public void gotoFoodyBookmarkActivity(int profileHubId) {
        Intent intent = new Intent(context, FoodyBookmarkActivity.class);
        intent.putExtra("hubId", profileHubId);
        ((AppCompatActivity) context).startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The analytics event is logged before the launch, so it is recorded even if the launch then
     * fails. setFlags leaves CLEAR_TOP as the only flag.
     */
    public void gotoFoodyLandingPage() {
        Analytics.logEvent("Users clicking 'Order Food' in dashboard");
        Intent intent = new Intent(context, FoodyLandingPage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the chef-access onboarding step with no extras.
     */
    public void gotoFoodyOnboardingAccessChefActivity() {
        Intent intent = new Intent(context, FoodyOnboardingAccessChefActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Opens the foody onboarding screen with no extras.
     */
    public void gotoFoodyOnboardingActivity() {
        Intent intent = new Intent(context, FoodyOnboardingActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Opens the foody quest screen with no extras.
     */
    public void gotoFoodyQuest() {
        Intent intent = new Intent(context, FoodyQuestActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * The reward list is cast to Serializable, and the quest level is sent as an int. The launch
     * casts only to Activity and replies under the literal request code 2112.
     */
    public void gotoFoodyRewardsWon(List<FoodyUnseenQuestReward> unseenQuestRewardList, int quest) {
        Intent intent = new Intent(context, FoodyQuestRewardsActivity.class);
        intent.putExtra("rewardList", (Serializable) unseenQuestRewardList);
        intent.putExtra("level", quest);
        ((Activity) context).startActivityForResult(intent, 2112);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Opens FreeToolsOrdersReceivedActivity with a starting position.
     * gotoFreeToolsOrdersReceivedActivity opens the same screen without it.
     */
    public void gotoFreeToolsActiveOrders(int i) {
        Intent intent = new Intent(context, FreeToolsOrdersReceivedActivity.class);
        intent.putExtra("position", i);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * editMenu false marks an add rather than an edit. The literal 11231 is shared by many Free
     * Tools screens in this class.
     */
    public void gotoFreeToolsAddEditMenuItemActivity(FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData) {
        Intent intent = new Intent(context, FreeToolsAddEditMenuItemActivity.class);
        intent.putExtra("FreeToolsMenuItem", freeToolsPostMenuItemRequestData);
        intent.putExtra("editMenu", false);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    /**
     * Sends the draft order and the already selected items under SELECTED_ITEMS. The literal 11232
     * groups the order-creation screens.
     */
    public void gotoFreeToolsAddMenuItemsSearchToOrderActivity(FreeToolsPostOrderData freeToolsPostOrderData, ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemsRequestDatas) {
        Intent intent = new Intent(context, FreeToolsAddMenuItemsSearchToOrderActivity.class);
        intent.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        intent.putExtra("SELECTED_ITEMS", freeToolsPostMenuItemsRequestDatas);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * Sends the draft order and its buyer, replying under 11232.
     */
    public void gotoFreeToolsAddMenuItemsToOrderActivity(FreeToolsPostOrderData freeToolsPostOrderData, FreeToolsBuyer freeToolsBuyer) {
        Intent intent = new Intent(context, FreeToolsAddMenuItemsToOrderActivity.class);
        intent.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * fromNewOrderFlow is a Boolean object and so a Serializable extra. The three buyer-form
     * overloads all reply under 11234.
     */
    public void gotoFreeToolsAddNewBuyerActivity(Boolean fromNewOrderFlow) {
        Intent intent = new Intent(context, FreeToolsAddNewBuyerActivity.class);
        intent.putExtra("fromNewOrderFlow", fromNewOrderFlow);
        ((AppCompatActivity) context).startActivityForResult(intent, 11234);
    }

    /**
     * Opens the buyer list with no extras, replying under 11231.
     */
    public void gotoFreeToolsAllBuyersActivity() {
        Intent intent = new Intent(context, FreeToolsBuyerListActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    /**
     * The selected items travel under SelectedItems, with a capital S. The preview method below
     * uses selectedItems.
     */
    public void gotoFreeToolsAutoCollectOrderDetailsActivity(ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestData) {
        Intent intent = new Intent(context, FreeToolsAutoCollectOrderDetailsActivity.class);
        intent.putExtra("SelectedItems", freeToolsPostMenuItemRequestData);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * Each Date goes through the Serializable overload and arrives as a copy. Note the key
     * orderTillDate against the parameter ordersTillDate.
     */
    public void gotoFreeToolsAutoCollectOrderPreviewActivity(Date deliveryDate, Date deliveryStartTime, Date deliveryEndTime, Date ordersTillDate, String deliveryVenueType, String locality, String doorNo, String notes, ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemsRequestDatas) {
        Intent intent = new Intent(context, FreeToolsAutoCollectOrderPreviewActivity.class);

        intent.putExtra("deliveryDate", deliveryDate);
        intent.putExtra("deliveryStartTime", deliveryStartTime);
        intent.putExtra("deliveryEndTime", deliveryEndTime);
        intent.putExtra("orderTillDate", ordersTillDate);
        intent.putExtra("deliveryType", deliveryVenueType);
        intent.putExtra("locality", locality);
        intent.putExtra("doorNo", doorNo);
        intent.putExtra("autoCollectOrderNotes", notes);
        intent.putExtra("selectedItems", freeToolsPostMenuItemsRequestDatas);
        // CreationFlow is true here and false in the overload that takes a FreeToolsMenuCard,
        // which lets the preview screen tell a new order from an existing one.
        intent.putExtra("CreationFlow", true);

        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * Forwards the current selection under SelectedItems, so the search screen can mark items that
     * were already chosen.
     */
    public void gotoFreeToolsAutoCollectOrderSearchItemActivity(ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemsRequestDatas) {
        Intent intent = new Intent(context, FreeToolsAutoCollectOrderSearchItemActivity.class);
        intent.putExtra("SelectedItems", freeToolsPostMenuItemsRequestDatas);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * Plain start with no result.
     */
    public void gotoFreeToolsAutoCollectOrderSelectItemsActivity() {
        Intent intent = new Intent(context, FreeToolsAutoCollectOrderSelectItemsActivity.class);
        ((AppCompatActivity) context).startActivity(intent);
    }

    /**
     * Plain start of the auto-collect orders list.
     */
    public void gotoFreeToolsAutoCollectOrdersListActivity() {
        Intent intent = new Intent(context, FreeToolsAutoCollectOrdersListActivity.class);
        ((AppCompatActivity) context).startActivity(intent);
    }

    /**
     * The dish is always sent. Buyers are sent only when there is at least one.
     */
    public void gotoFreeToolsBulkOrderAddDetailsActivity(FreeToolsPostMenuItemRequestData selectedDish, ArrayList<FreeToolsBuyer> selectedBuyers) {
        Intent intent = new Intent(context, FreeToolsBulkOrderAddDetailsActivity.class);
        intent.putExtra("selectedItem", selectedDish);
        // Both null and an empty list leave SELECTED_BUYERS out. For example, 0 buyers gives no
        // extra, 2 buyers gives a list of 2.
        if (selectedBuyers != null && selectedBuyers.size() > 0) {
            intent.putExtra("SELECTED_BUYERS", selectedBuyers);
        }
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * Only the dish is sent. Buyers are picked on the next screen and returned under 11232.
     */
    public void gotoFreeToolsBulkOrderMultiSelectBuyersActivity(FreeToolsPostMenuItemRequestData selectedDish) {
        Intent intent = new Intent(context, FreeToolsBulkOrderMultiSelectBuyersActivity.class);
        intent.putExtra("selectedItem", selectedDish);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * The id argument is sent under orderDateTime. deliveryCharge is an Integer, so it goes
     * through the Serializable overload and may be null.
     */
    public void gotoFreeToolsBulkOrderPreviewActivity(FreeToolsPostBulkOrdersRequestObject freeToolsPostBulkOrdersRequestObject, FreeToolsPostMenuItemRequestData selectedDish, ArrayList<FreeToolsBuyer> selectedBuyers, String id, Integer deliveryCharge) {
        Intent intent = new Intent(context, FreeToolsBulkOrderPreviewActivity.class);
        intent.putExtra("orderDateTime", id);
        intent.putExtra("freeToolsPostBulkOrdersRequestObject", freeToolsPostBulkOrdersRequestObject);
        intent.putExtra("selectedItem", selectedDish);
        intent.putExtra("deliveryCharge", deliveryCharge);
        if (selectedBuyers != null && selectedBuyers.size() > 0) {
            intent.putExtra("SELECTED_BUYERS", selectedBuyers);
        }
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * Same optional-buyers rule as gotoFreeToolsBulkOrderAddDetailsActivity, so the search screen
     * sees prior picks only when there are some.
     */
    public void gotoFreeToolsBulkOrderSearchBuyersActivity(FreeToolsPostMenuItemRequestData selectedDish, ArrayList<FreeToolsBuyer> selectedBuyers) {
        Intent intent = new Intent(context, FreeToolsBulkOrderSearchBuyersActivity.class);
        intent.putExtra("selectedItem", selectedDish);
        if (selectedBuyers != null && selectedBuyers.size() > 0) {
            intent.putExtra("SELECTED_BUYERS", selectedBuyers);
        }
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * Start of the bulk-order chain, with no extras. Later steps reply under the same 11232.
     */
    public void gotoFreeToolsBulkOrderSelectDishActivity() {
        Intent intent = new Intent(context, FreeToolsBulkOrderSelectDishActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * Buyer id as a String and the advance amount as an int.
     */
    public void gotoFreeToolsBuyerCaptureFromAdvance(String buyerId, int advanceAmount) {
        Intent intent = new Intent(context, FreeToolsBuyerProfileCaptureFromAdvanceActivity.class);
        intent.putExtra("buyerId", buyerId);
        intent.putExtra("advanceAmount", advanceAmount);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Opens the menu item search for buyers, replying under 11231.
     */
    public void gotoFreeToolsBuyerMenuItemSearchActivity() {
        Intent intent = new Intent(context, FreeToolsBuyerMenuItemSearchActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    /**
     * The buyer profile is the only screen using 11235.
     */
    public void gotoFreeToolsBuyerProfileActivity(FreeToolsBuyer freeToolsBuyer) {
        Intent intent = new Intent(context, FreeToolsBuyerProfileActivity.class);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(intent, 11235);
    }

    /**
     * Both flags are Boolean objects. The store-front order is always sent, even when null.
     */
    public void gotoFreeToolsBuyerSearchActivity(Boolean showSelection, Boolean storeFrontOrderConfirmationFlow, FreeToolsStoreFrontOrder freeToolsStoreFrontOrder) {
        Intent intent = new Intent(context, FreeToolsBuyerSearchActivity.class);
        intent.putExtra("showSelection", showSelection);
        intent.putExtra("storeFrontOrderConfirmation", storeFrontOrderConfirmationFlow);
        intent.putExtra("freeToolsStoreFrontOrder", freeToolsStoreFrontOrder);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    /**
     * Plain start, with the buyer passed under freeToolsBuyer.
     */
    public void gotoFreeToolsBuyerTransactionsHistoryActivity(FreeToolsBuyer freeToolsBuyer) {
        Intent intent = new Intent(context, FreeToolsBuyerTransactionsHistoryActivity.class);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        context.startActivity(intent);
    }

    /**
     * Plain start of expense creation, with no result.
     */
    public void gotoFreeToolsCreateExpenseActivity() {
        Intent intent = new Intent(context, FreeToolsCreateExpenseActivity.class);
        ((AppCompatActivity) context).startActivity(intent);
    }

    /**
     * Sends the menu card request under FreeToolsMenuItem with editMenu false. The String overload
     * further down sends a card id with editMenu true.
     */
    public void gotoFreeToolsCreateMenuAddMenuItemActivity(FreeToolsPostMenuCardRequestObject freeToolsPostMenuCardRequestObject) {
        Intent intent = new Intent(context, FreeToolsCreateMenuAddMenuItemActivity.class);
        intent.putExtra("FreeToolsMenuItem", freeToolsPostMenuCardRequestObject);
        intent.putExtra("editMenu", false);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    /**
     * No extras, replying under 11231. The overload further down sends an existing item.
     */
    public void gotoFreeToolsCreateMenuItemActivity() {
        Intent intent = new Intent(context, FreeToolsCreateMenuItemActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    /**
     * No extras, so no editMenu entry exists. The String overload sets editMenu to true.
     */
    public void gotoFreeToolsCreateNewMenuActivity() {
        Intent intent = new Intent(context, FreeToolsCreateNewMenuActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    /**
     * Order, selected items and buyer travel together, replying under 11232.
     */
    public void gotoFreeToolsCreateOrderPaymentStatusActivity(FreeToolsPostOrderData freeToolsPostOrderData, FreeToolsBuyer freeToolsBuyer, ArrayList<FreeToolsPostMenuItemRequestData> selectedItems) {
        Intent intent = new Intent(context, FreeToolsCreateOrderPaymentStatusActivity.class);
        intent.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        intent.putExtra("selectedItems", selectedItems);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * Same three extras plus isPreview.
     */
    public void gotoFreeToolsCreateOrderPreviewActivity(FreeToolsPostOrderData freeToolsPostOrderData, FreeToolsBuyer freeToolsBuyer, ArrayList<FreeToolsPostMenuItemRequestData> selectedItems, Boolean isPreview) {
        Intent intent = new Intent(context, FreeToolsCreateOrderPreviewActivity.class);
        intent.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        intent.putExtra("selectedItems", selectedItems);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        intent.putExtra("isPreview", isPreview);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * Same three extras as the preview screen. The Integer overload further down sends only
     * ordersCount.
     */
    public void gotoFreeToolsCreateOrderSuccessActivity(FreeToolsPostOrderData freeToolsPostOrderData, FreeToolsBuyer freeToolsBuyer, ArrayList<FreeToolsPostMenuItemRequestData> selectedItems) {
        Intent intent = new Intent(context, FreeToolsCreateOrderSuccessActivity.class);
        intent.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        intent.putExtra("selectedItems", selectedItems);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * The only Free Tools screen here using the literal 1025, and one of the few that also
     * animates.
     */
    public void gotoFreeToolsDishTagSuggestionActivity(FreeToolsPostMenuItemRequestData data) {
        Intent intent = new Intent(context, FreeToolsDishTagSuggestionActivity.class);
        intent.putExtra("FreeToolsMenuItem", data);
        ((AppCompatActivity) context).startActivityForResult(intent, 1025);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * orderType is stored under dayFilter, and the dates under startTime and endTime.
     */
    public void gotoFreeToolsEarningDetailsActivity(String startDate, String endDate,Boolean isDeliveryTab,String orderType) {
        Intent intent = new Intent(context, FreeToolsEarningDetailsActivity.class);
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

    /**
     * paymentMode is stored under dayFilter and id under position.
     */
    public void gotoFreeToolsEarningOrderDetails(String paymentMode, String startDate, String endDate, Integer id) {
        Intent intent = new Intent(context, FreeToolsEarningSummaryOrderDetailsActivity.class);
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

    /**
     * The hub id argument is stored under position.
     */
    public void gotoFreeToolsEarningSummary(int profileHubId) {
        Intent intent = new Intent(context, FreeToolsEarningSummaryActivity.class);
        intent.putExtra("position", profileHubId);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------------
// Free Tools Screens
//-------------------------------------------------------------------------------------------------------------------------------
    public void gotoFreeToolsEditDishCostActivity(FreeToolsPostMenuItemRequestData freeToolsMenuItem) {
        // Uses REQUEST_CODE_EDIT_DISH_COST, the same code as gotoEditDishCostActivity, so both
        // replies share a branch.
        Intent i = new Intent(context, FreeToolsEditDishCostActivity.class);
        i.putExtra("FreeToolsMenuItem", freeToolsMenuItem);
        ((AppCompatActivity) context).startActivityForResult(i, Constants.REQUEST_CODE_EDIT_DISH_COST);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The reply returns under 11233, shared with the reminder review and reminder options screens.
     */
    public void gotoFreeToolsEditReminderPaymntMsgActivity(String reminderMsg, Integer buyerId) {
        Intent i = new Intent(context, FreeToolsEditReminderPaymntMsgActivity.class);
        i.putExtra(reminderMsg, reminderMsg);
        i.putExtra("buyerId", buyerId);
        ((AppCompatActivity) context).startActivityForResult(i, 11233);
    }

    /**
     * Plain start of the expense history.
     */
    public void gotoFreeToolsExpenseHistoryActivity() {
        Intent i = new Intent(context, FreeToolsExpenseHistoryActivity.class);
        ((AppCompatActivity) context).startActivity(i);
    }

    /**
     * The selected month index is stored under position.
     */
    public void gotoFreeToolsExpenseSummaryActivity(int selectedMonthFinance) {
        Intent i = new Intent(context, FreeToolsExpenseSummaryActivity.class);
        i.putExtra("position", selectedMonthFinance);
        context.startActivity(i);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Landing screen, replying under 11231.
     */
    public void gotoFreeToolsLandingActivity() {
        Intent i = new Intent(context, FreeToolsLandingActivity.class);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    /**
     * Main screen, replying under 11231. gotoFreeToolsMenuThemeActivity opens the same class
     * without waiting for a result.
     */
    public void gotoFreeToolsMainActivity() {
        Intent i = new Intent(context, FreeToolsMainActivity.class);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    /**
     * Sends one menu item to be turned into a dish, replying under 11231.
     */
    public void gotoFreeToolsMenuItemToDishActivity(FreeToolsPostMenuItemRequestData freeToolsMenuItem) {
        Intent i = new Intent(context, FreeToolsMenuItemToDishActivity.class);
        i.putExtra("FreeToolsMenuItem", freeToolsMenuItem);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    /**
     * Plain start, with no result.
     */
    public void gotoFreeToolsMenuItemToDishSyncActivity() {
        Intent i = new Intent(context, FreeToolsMenuItemToDishSyncActivity.class);
        ((AppCompatActivity) context).startActivity(i);
    }

    /**
     * Opens the menu item list with no extras.
     */
    public void gotoFreeToolsMenuItemsList() {
        Intent i = new Intent(context, FreeToolsMenuItemListActivity.class);
        context.startActivity(i);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens FreeToolsDishToMenuItemSyncActivity, not the FreeToolsMenuItemToDishSyncActivity
     * opened by gotoFreeToolsMenuItemToDishSyncActivity, despite the similar method names.
     */
    public void gotoFreeToolsMenuItemsToDishSyncActivity() {
        Intent i = new Intent(context, FreeToolsDishToMenuItemSyncActivity.class);
        ((AppCompatActivity) context).startActivity(i);
    }

    /**
     * Opens the menu list, replying under 11231.
     */
    public void gotoFreeToolsMenuListActivity() {
        Intent i = new Intent(context, FreeToolsMenuListActivity.class);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    /**
     * Plain start with a full card. The String overload further down sends only a card id and
     * waits for 11231.
     */
    public void gotoFreeToolsMenuPreviewActivity(FreeToolsMenuCard previewMenuCardData) {
        Intent i = new Intent(context, FreeToolsMenuPreviewActivity.class);
        i.putExtra("FreeToolsMenuCard", previewMenuCardData);
        ((AppCompatActivity) context).startActivity(i);
    }

    /**
     * Opens FreeToolsMainActivity with a starting position, as a plain start.
     */
    public void gotoFreeToolsMenuThemeActivity(int Position) {
        Intent i = new Intent(context, FreeToolsMainActivity.class);
        i.putExtra("position", Position);
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * MenuThemeFiltersActivity is the only screen using 11237. The launch casts only to Activity.
     */
    public void gotoFreeToolsMenuThemeFilters() {
        Intent intent = new Intent(context, MenuThemeFiltersActivity.class);
        ((Activity) context).startActivityForResult(intent, 11237);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The card id goes under MENU_CARD_ID in upper case.
     */
    public void gotoFreeToolsMenuThemeSelectionActivity(String menuCardId) {
        Intent i = new Intent(context, FreeToolsMenuThemeSelectionActivity.class);
        i.putExtra("MENU_CARD_ID", menuCardId);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    /**
     * Same main screen as gotoFreeToolsMenuThemeActivity, plus a category id and name.
     */
    public void gotoFreeToolsMenuThemeWithCategory(Integer categoryId, String categoryName, int Position) {
        Intent i = new Intent(context, FreeToolsMainActivity.class);
        i.putExtra("categoryId", categoryId);
        i.putExtra("categoryName", categoryName);
        i.putExtra("position", Position);
        context.startActivity(i);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Month and year are Integer objects and are sent as Serializable extras.
     */
    public void gotoFreeToolsMonthlyExpenseSummaryActivity(Integer monthName, Integer year) {
        Intent i = new Intent(context, FreeToolsMonthlyExpenseSummaryActivity.class);
        i.putExtra("month", monthName);
        i.putExtra("year", year);
        ((AppCompatActivity) context).startActivity(i);
    }

    public void gotoFreeToolsOrderAddDetailsActivity(FreeToolsPostOrderData freeToolsPostOrderData,
                                                     FreeToolsBuyer freeToolsBuyer,
                                                     ArrayList<FreeToolsPostMenuItemRequestData> selected) {
        // Sends the draft order, buyer and selected items for the details step, replying under
        // 11232.
        Intent i = new Intent(context, FreeToolsOrderAddDetailsActivity.class);
        i.putExtra("freeToolsPostOrderData", freeToolsPostOrderData);
        i.putExtra("freeToolsBuyer", freeToolsBuyer);
        i.putExtra("selectedItems", selected);
        ((AppCompatActivity) context).startActivityForResult(i, 11232);
    }

    /**
     * Sends the order object. The String overload further down sends only orderId, and both reply
     * under 2116.
     */
    public void gotoFreeToolsOrderDetails(FreeToolsActiveOrdersDatum orderData) {
        Intent intent = new Intent(context, FreeToolsActiveOrderDetailsActivity.class);
        intent.putExtra("orderData", orderData);
        ((Activity) context).startActivityForResult(intent, 2116);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the order history with no extras.
     */
    public void gotoFreeToolsOrderHistory() {
        Intent i = new Intent(context, FreeToolsOrderHistoryActivity.class);
        context.startActivity(i);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Values go under keys that differ from the parameter names: position as totalOrderCount,
     * totalItemCount as pendingOrderStatusCount, orderStatus as pendingPaymentStatusCount, and
     * isLoadDataUpToEnddDate as isActiveOrders.
     */
    public void gotoFreeToolsOrderSpecificDate(String startdate, String endDate, int position, String totalItemCount,
                                               String orderStatus, boolean isLoadDataUpToEnddDate, boolean isFromPN) {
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

    /**
     * Plain start of the orders screen with no position extra.
     */
    public void gotoFreeToolsOrdersReceivedActivity() {
        Intent i = new Intent(context, FreeToolsOrdersReceivedActivity.class);
        ((AppCompatActivity) context).startActivity(i);
    }

    /**
     * Sends the menu card and the buddy credits, replying under 11231.
     */
    public void gotoFreeToolsPaymentsModeSelectionActivity(FreeToolsMenuCard menuCardData, Integer buddyCredits) {
        Intent i = new Intent(context, FreeToolsPaymentsModeSelectionActivity.class);
        i.putExtra("FreeToolsMenuCard", menuCardData);
        i.putExtra("RemainingBuddyCredits", buddyCredits);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    /**
     * Same screen as gotoFreeToolsPaymentsModeSelectionActivity, but with a theme under
     * menuCardTheme and the literal 11238.
     */
    public void gotoFreeToolsPaymentsModeSelectionV1Activity(MenuCardTheme menuCardThemeData, Integer buddyCredits) {
        Intent i = new Intent(context, FreeToolsPaymentsModeSelectionActivity.class);
        i.putExtra("menuCardTheme", menuCardThemeData);
        i.putExtra("RemainingBuddyCredits", buddyCredits);
        ((AppCompatActivity) context).startActivityForResult(i, 11238);
    }

    /**
     * Buyer id and the buyer object are both sent, replying under 11236.
     */
    public void gotoFreeToolsPostAdvancePaymentsActivity(Integer buyerId, FreeToolsBuyer buyer) {
        Intent i = new Intent(context, FreeToolsPostAdvancePaymentsActivity.class);
        i.putExtra("buyerId", buyerId);
        i.putExtra("freeToolsBuyer", buyer);
        ((AppCompatActivity) context).startActivityForResult(i, 11236);
    }

    /**
     * Replies under 11233, like the reminder options screen.
     */
    public void gotoFreeToolsReminderMsgReviewActivity(FreeToolsBuyer freeToolsBuyer) {
        Intent i = new Intent(context, FreeToolsReminderMsgReviewActivity.class);
        i.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(i, 11233);
    }

    /**
     * Sends the buyer to reminder options, replying under 11233.
     */
    public void gotoFreeToolsReminderOptionsActivity(FreeToolsBuyer freeToolsBuyer) {
        Intent i = new Intent(context, FreeToolsReminderOptionsActivity.class);
        i.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(i, 11233);
    }

    /**
     * Opens the menu item search with no extras.
     */
    public void gotoFreeToolsSearchMenuItemActivity() {
        Intent i = new Intent(context, FreeToolsSearchMenuItemActivity.class);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    /**
     * Plain start of Free Tools settings.
     */
    public void gotoFreeToolsSettingsActivity() {
        Intent i = new Intent(context, FreeToolsSettingsActivity.class);
        ((AppCompatActivity) context).startActivity(i);
    }

    /**
     * A card id String is stored under FreeToolsMenuCard, a key other methods fill with a
     * FreeToolsMenuCard object, so the reader must expect the type this path sends.
     */
    public void gotoFreeToolsUnSavedItemsActivity(ArrayList<FreeToolsPostMenuItemRequestData> unSavedItemsList,
                                                  String menuCardId) {
        Intent i = new Intent(context, FreeToolsUnSavedItemsActivity.class);
        i.putExtra("FreeToolsMenuItem", unSavedItemsList);
        i.putExtra("FreeToolsMenuCard", menuCardId);
        ((AppCompatActivity) context).startActivityForResult(i, 11231);
    }

    /**
     * The list is cast to Serializable. The literal 2115 is shared with the two update screens and
     * the specific-date screen.
     */
    public void gotoFreeToolsUpdateCashPaymentStatus(List<FreeToolsActiveOrdersDatum> noAdvancePaymentList,
                                                     int noAdvancePaymentCount, boolean isAllorders) {
        Intent intent = new Intent(context, FreeToolsUpdateOrderPaymentStatusActivity.class);
        intent.putExtra("noAdvancePaymentList", (Serializable) noAdvancePaymentList);
        intent.putExtra("totalUpdateOrderCount", noAdvancePaymentCount);
        intent.putExtra("isUpdateOrders", isAllorders);
        ((Activity) context).startActivityForResult(intent, 2115);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * totalAmount is stored under totalOrderCount, and the flag under isUpdateOrders.
     */
    public void gotoFreeToolsUpdateOrderPaymentStatus(String startdate, String endDate,
                                                      String totalAmount, boolean isLoadDataUpToEnddDate) {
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

    /**
     * Buyer id and name, both Strings.
     */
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
        // The first argument travels under buddyId. isFrom is fixed to Constants.GALLERY_VIEW, and
        // no transition override follows.
        Intent intent = new Intent();
        intent.setClass(context, FullScreenViewPagerActivity.class);
        intent.putExtra("buddyId", imageId);
        intent.putExtra("position", imagePosition);
        intent.putParcelableArrayListExtra("IMAGE_LIST", imagesList);
        // The dish id is optional, and the image list always goes as parcelables.
        if (dishId != null) {
            intent.putExtra("dish_id", dishId);
        }
        intent.putExtra("isFrom", Constants.GALLERY_VIEW);
        // A null Fragment routes the REQUEST_CODE_FULL_SCREEN_IMAGE reply to the Activity, which
        // must be an AppCompatActivity.
        if (fragment == null) {
            ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_FULL_SCREEN_IMAGE);
        } else {
            fragment.startActivityForResult(intent, Constants.REQUEST_CODE_FULL_SCREEN_IMAGE);
        }
    }

    /**
     * Opens the chef gallery for one buddy.
     */
    public void gotoGalleryImagesPage(final String buddyId) {
        Intent intent = new Intent(context, ChefGalleryImagesActivity.class);
        intent.putExtra("buddyId", buddyId);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    /**
     * Opens NewAddAddressActivity with the settings flag and city id.
     */
    public void gotoIndependentAddAddressActivity(String cityId, Boolean fromSettings, String isFromIndependentSignup) {
        Intent addAddressIntent = new Intent(context, NewAddAddressActivity.class);
        addAddressIntent.putExtra("IS_FROM_SETTINGS", fromSettings);
        addAddressIntent.putExtra("CITY_ID", cityId);
        context.startActivity(addAddressIntent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Plain start with no transition override.
     */
    public void gotoIndependentUserHoldingActivity() {
        Intent i = new Intent(context, HoldingIndependentUserActivity.class);
        context.startActivity(i);
    }

    /**
     * CLEAR_TOP with a result request: an existing dashboard in the task has the screens above it
     * closed. The reply returns under REQUEST_CODE_PRIVATE_KITCHEN_DASHBOARD.
     */
    public void gotoKitchenDashBoardActivity() {
        Intent intent = new Intent(context, PrivateKitchenDashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_PRIVATE_KITCHEN_DASHBOARD);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * CLEAR_TOP closes the screens above an existing leaderboard.
     */
    public void gotoLeaderBoardActivity() {
        Intent intent = new Intent(context, IplLeaderBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((AppCompatActivity) context).startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The foody id is sent as an int under foody_id.
     */
    public void gotoLikedImagesPage(int foodyId) {
        Intent intent = new Intent(context, FoodyLikedImagesActivity.class);
        intent.putExtra("foody_id", foodyId);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the sell-new-product contact screen with no extras.
     */
    public void gotoListNewProduct() {
        Intent listNewProductIntent = new Intent(context, SellNewProductContactActivity.class);
        context.startActivity(listNewProductIntent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Two origin flags are sent, one for connected hubs and one for the kitchen dashboard.
     */
    public void gotoManagePKGroups(boolean fromConnectedHubs, boolean isFromPKDashboard) {
        Intent intent = new Intent(context, PrivateKitchenManageGroupActivity.class);
        intent.putExtra("isFromConnectedHubs", fromConnectedHubs);
        intent.putExtra("isFromPKDashboard", isFromPKDashboard);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Waits for REQUEST_CODE_MARK_ORDERS_COMPLETE so the caller can refresh after orders are
     * marked.
     */
    public void gotoMarkOrdersCompleteActivity() {
        Intent intent = new Intent(context, MarkOrdersCompleteActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_MARK_ORDERS_COMPLETE);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * isEditMenu is sent as a primitive boolean, replying under 11231.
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
     * pagerPosition selects the opening tab.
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

    /**
     * Opens the merged order history with no extras.
     */
    public void gotoMergedOrderHistory() {
        Intent mergedOrderHistoryIntent = new Intent(context, MergedOrderHistoryActivity.class);
        context.startActivity(mergedOrderHistoryIntent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * fromSuccessful marks arrival from an order success page.
     */
    public void gotoMyOrders(boolean isFromSuccessPage) {
        Intent intent = new Intent(context, FoodyOrdersDashBoardActivity.class);
        intent.putExtra("fromSuccessful", isFromSuccessPage);
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Same extras as gotoBuddyDishDetailsMultiApartmentActivity, plus CLEAR_TOP.
     */
    public void gotoNewBuddyDishDetailsMultiApartmentActivity(String dishId, Fragment fragment, MenuDish dish) {
        Intent mIntent = new Intent(context, BuddyDishDetailsMultiApartmentActivity.class);
        mIntent.putExtra("dish_id", dishId);
        mIntent.putExtra("menu_dish", dish);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (fragment != null) {
            fragment.startActivityForResult(mIntent, Constants.REQUEST_CODE_MULTIPLE_APARTMENTS_DETAILS);
        } else
            ((AppCompatActivity) context).startActivityForResult(mIntent, Constants.REQUEST_CODE_MULTIPLE_APARTMENTS_DETAILS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Plain start with no extras and no transition override.
     */
    public void gotoNewSettingsActivity() {
        Intent nxtIntent = new Intent();
        nxtIntent.setClass(context, NewSettingsActivity.class);
        ((Activity)context).startActivity(nxtIntent);
    }

    /**
     * Reads name, buddy name and note from the CartItem up front, so a null cartItem throws
     * NullPointerException before launch.
     */
    public void gotoNoteActivity(CartItem cartItem, int position) {
        Intent intent = new Intent();
        intent.setClass(context, NoteToChefActivity.class);
        intent.putExtra("dish_name",cartItem.getName());
        intent.putExtra("buddy_name",cartItem.getBuddyName());
        intent.putExtra("noteToChef",cartItem.getNoteToChef());
        intent.putExtra("position",position);
        ((AppCompatActivity)context).startActivityForResult(intent, Constants.REQUEST_CODE_NOTE_TO_CHEF);
        ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Sends an order by id. The two Order overloads further down send the whole order instead.
     */
    public void gotoOrderDetailsActivity(String orderId, String isBuddy) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("is_buddy", isBuddy);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_ORDER_DETAILS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * No transition override follows, so the default animation plays.
     */
    public void gotoOrderHistory(String isBuddy, boolean isFromBuddyHome, Fragment fragment) {
        Intent intent = new Intent(context, OrderHistoryActivity.class);
        intent.putExtra("is_buddy", isBuddy);
        intent.putExtra("isFromBuddyHome", isFromBuddyHome);
        if (fragment != null)
            fragment.startActivityForResult(intent, Constants.REQUEST_CODE_ORDER_HISTORY);
        else
            ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_ORDER_HISTORY);
    }

    /**
     * The selected filters and buyer flag go under selectedFilters and is_buddy. The reply returns
     * under REQUEST_CODE_ORDER_FILTERS.
     */
    public void gotoOrderHistoryFilters(OrderHistorySelectedFilters selectedFilters, String isBuddy) {
        Intent historyFiltersIntent = new Intent();
        historyFiltersIntent.putExtra("selectedFilters", selectedFilters);
        historyFiltersIntent.putExtra("is_buddy", isBuddy);
        historyFiltersIntent.setClass(context, OrderHistoryFilterActivity.class);
        ((AppCompatActivity) context).startActivityForResult(historyFiltersIntent, Constants.REQUEST_CODE_ORDER_FILTERS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Same cart-data rule as gotoCODOrdersSuccessScreen, sent to NewOrderConfirmedActivity.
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
     * Opens ClassStoreOrderSummaryActivity with item-level extras, not OrderSummaryActivity.
     * dishName is stored under item_type.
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

    /**
     * Same cart-data rule as the success screens, sent to OrderSummaryActivity.
     */
    public void gotoOrderSummaryScreen(AddToCartData addToCartData, AddToCartData addCashOnlyCartData) {
        Intent intent = new Intent(context, OrderSummaryActivity.class);
        intent.putExtra("addCartData", addToCartData);
        if (addCashOnlyCartData != null)
            intent.putExtra("addCashOnlyCartData", addCashOnlyCartData);
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the kitchen tutorial.
     */
    public void gotoPKTutorial() {
        Intent intent = new Intent(context, PrivateKitchenTutorialActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * this.context selects the field, because the parameter named context shadows it inside this
     * method.
     */
    public void gotoPendingOrdesScreen(int viewMode, Context context, Fragment fragment, String isBuddy) {
        Intent intent = new Intent(this.context, PendingOrdersActivity.class);
        intent.putExtra("is_buddy", isBuddy);
        intent.putExtra("position", viewMode);
        if (fragment != null)
            fragment.startActivityForResult(intent, Constants.REQUEST_CODE_BUDDY_PENDING_ORDERS);
        else
            ((AppCompatActivity) this.context).startActivityForResult(intent, Constants.REQUEST_CODE_BUDDY_PENDING_ORDERS);
        ((AppCompatActivity) this.context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The rating list is cast to Serializable. The flag is stored under isBothDishFoody.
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
     * The image list is cast to Serializable. Two indexes are sent, one for new images and one for
     * top images.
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
     * Shares the literal 1053 with gotoProfileAddCuisinesActivity.
     */
    public void gotoPickSignatureDishActivity(Fragment fragment) {
        Intent intent = new Intent(context, PickSignatureDishActivity.class);
        if (fragment != null)
            fragment.startActivityForResult(intent, 1053);
        else
            ((AppCompatActivity) context).startActivityForResult(intent, 1053);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Keeps only the dishes whose hidden flag differs from hideDishes. For example, with flags
     * true, false, false and hideDishes true, the two unhidden dishes are sent.
     */
    public void gotoPortfolioCreationActivity(ArrayList<MenuDish> menuDishList, Fragment fragment, boolean hideDishes) {
        ArrayList<MenuDish> tempMenuDishList = new ArrayList<>();
        // A null menuDishList throws NullPointerException in this loop before any Intent is built.
        for (MenuDish dishData : menuDishList) {
            if (dishData.getIsHidden() != hideDishes)
                tempMenuDishList.add(dishData);
        }
        Intent intent = new Intent(context, PortFolioCreationActivity.class);
        intent.putExtra("hideDishes", hideDishes);
        intent.putExtra("menuDishes", tempMenuDishList);
        if (fragment != null)
            fragment.startActivityForResult(intent, Constants.REQUEST_CODE_PORTFOLIO_CREATION);
        else
            ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_PORTFOLIO_CREATION);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The cast requires an ArrayList. The reply returns under the literal 1024.
     */
    public void gotoPostDishInfoScreen(MenuDish menuDish, List<Locality> localityList, boolean isActivationFlow) {
        Intent intent = new Intent(context, PostedDishInfoActivity.class);
        intent.putParcelableArrayListExtra("localities", (ArrayList<? extends Parcelable>) localityList);
        intent.putExtra("menu_dish", menuDish);
        intent.putExtra("is_activation_flow", isActivationFlow);
        ((AppCompatActivity) context).startActivityForResult(intent, 1024);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the posting screen for a topic.
     */
    public void gotoPostQuestionToTopicActivity(String topicId, String topicName) {
        Intent intent = new Intent(context, PostQuestionToTopicActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        context.startActivity(intent);
    }

    /**
     * The timeslot data goes under selectedFilters. The reply returns under
     * REQUEST_CODE_ADD_FILTERS.
     */
    public void gotoPreferenceFilters(PreferenceTimeslotData preferenceTimeslotData, int position) {
        Intent preferenceFiltersIntent = new Intent(context, PreferenceFilterActivity.class);
        preferenceFiltersIntent.putExtra("selectedFilters", preferenceTimeslotData);
        preferenceFiltersIntent.putExtra("position", position);
        ((AppCompatActivity) context).startActivityForResult(preferenceFiltersIntent, Constants.REQUEST_CODE_ADD_FILTERS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the policy web view with policyUrl.
     */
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
     * buyerCount is an int, and the contact list is a Serializable ArrayList.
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

    /**
     * Plain start of the area chooser.
     */
    public void gotoPrivateKitchenChooseAreaActivity() {
        Intent intent = new Intent(context, PrivateKitchenChooseAreaActivity.class);
        context.startActivity(intent);
    }

    /**
     * Replies under the literal 1, with the current locality name.
     */
    public void gotoPrivateKitchenChooseLocalityActivity(String localityName) {
        Intent intent = new Intent(context, PrivateKitchenChooseLocalityActivity.class);
        intent.putExtra("locality_name", localityName);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * Same screen without a name, replying under the literal 2.
     */
    public void gotoPrivateKitchenChooseLocalityFromSettings() {
        Intent intent = new Intent(context, PrivateKitchenChooseLocalityActivity.class);
        ((Activity) context).startActivityForResult(intent, 2);
    }

    /**
     * SINGLE_TOP reuses a dashboard already at the top of the task through onNewIntent.
     */
    public void gotoPrivateKitchenDashboardActivityNewInstance() {
        Intent intent = new Intent(context, PrivateKitchenDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Plain start of the buyers list.
     */
    public void gotoPrivateKitchenListofAllBuyersActivity() {
        Intent intent = new Intent(context, PrivateKitchenAllBuyersListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plain start of kitchen settings.
     */
    public void gotoPrivateKitchenSettingsActivity() {
        Intent intent = new Intent(context, PrivateKitchenSettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * startedOnDate is stored under foodyLimit.
     */
    public void gotoPrivateKitchenViewAllRequests(String memberCount, String startedOnDate) {
        Intent viewAllRequestsIntent = new Intent(context, PrivateKitchenViewAllRequestActivity.class);
        viewAllRequestsIntent.putExtra("memberCount", memberCount);
        viewAllRequestsIntent.putExtra("foodyLimit", startedOnDate);
        context.startActivity(viewAllRequestsIntent);
    }

    /**
     * Shares REQUEST_CODE_KITCHENS with goToAllKitchens.
     */
    public void gotoPrivateKitchens() {
        Intent privateKitchenLandingPageIntent = new Intent(context, PrivateKitchensFoodyLandingPageActivity.class);
        ((AppCompatActivity) context).startActivityForResult(privateKitchenLandingPageIntent, Constants.REQUEST_CODE_KITCHENS);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Plain start of registration.
     */
    public void gotoProceedBuddyRegistraionActivity() {
        Intent nextIntent;
        nextIntent = new Intent(context, ProceedBuddyRegistrationActivity.class);
        context.startActivity(nextIntent);
    }

    /**
     * The cuisine list is optional and must be an ArrayList if given.
     */
    public void gotoProfileAddCuisinesActivity(String buddyId, List<CuisineData> cuisineList, Fragment fragment) {
        Intent addCuisinesIntent = new Intent(context, ProfileAddCuisinesActivity.class);
        addCuisinesIntent.putExtra("buddyId", buddyId);
        if (cuisineList != null)
            addCuisinesIntent.putParcelableArrayListExtra("cuisines", (ArrayList<? extends Parcelable>) cuisineList);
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
     * The recipe id is sent as a String.
     */
    public void gotoRecipeDetailsScreen(String id) {
        Intent gotoRecipeDetailsIntent = new Intent(context, RecipeDetailsActivity.class);
        gotoRecipeDetailsIntent.putExtra("recipeId", id);
        context.startActivity(gotoRecipeDetailsIntent);
    }

    /**
     * topicType is stored under TopicTypeId and topicTypeWiseId under TopicType.
     */
    public void gotoRecommendedTopicTypeWiseResultsActivity(String topicTypeWiseId, String topicType) {
        Intent intent = new Intent(context, RecommendedTopicTypeWiseResultsActivity.class);
        intent.putExtra("TopicTypeId", topicType);
        intent.putExtra("TopicType", topicTypeWiseId);
        context.startActivity(intent);
    }

    /**
     * isClass selects classes or brands.
     */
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
     * FilterActivity again, replying under REQUEST_CODE_REQUEST_DISH_FILTERS.
     */
    public void gotoRequestDishFilterActivity(SelectedFilters selectedFilters) {
        Intent intent = new Intent(context, FilterActivity.class);
        intent.putExtra("selectedFilters", selectedFilters);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_REQUEST_DISH_FILTERS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the request-dishes intro.
     */
    public void gotoRequestDishesFTUE() {

        Intent intent = new Intent(context, RequestDishesFTUEActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    /**
     * Sends the request list as parcelables with an index.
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

    /**
     * Opens the request-tab search.
     */
    public void gotoRequestTabSearchActivity() {
        Intent intent = new Intent(context, RequestTabSearchActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The cast requires an ArrayList. CLEAR_TOP is set, and the reply returns under the literal
     * 1010.
     */
    public void gotoReviewMealPlanOrders(List<SchedulerDay> data) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putParcelableArrayListExtra("schedularDataList", (ArrayList<? extends Parcelable>) data);
        intent.setClass(context, ReviewMealPlannerOrderActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 1010);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The post details are optional, and the localities are always sent.
     */
    public void gotoReviewPostDishActivity(MenuDish menuDish, BulkActivationPostDish postDishDetails, ArrayList<Locality> selectedLocalityList, boolean isBulkActivateFlow) {

        Intent intent = new Intent(context, ReviewPostDishActivity.class);
        intent.putParcelableArrayListExtra("selectedlocalitylist", selectedLocalityList);
        if (postDishDetails != null)
            intent.putExtra("post_dish_details", postDishDetails);
        intent.putExtra("is_activation_flow", isBulkActivateFlow);
        intent.putExtra("menu_dish", menuDish);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_REVIEW_POST_DISH);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the reviews list for a buddy.
     */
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
     * The hub id and day list are both optional. CLEAR_TOP is set.
     */
    public void gotoSchedulerActivity( List<SchedulerDay> data, String hubID) {
        Intent intent = new Intent(context, WeeklyPlannerActivity.class);
        if (hubID != null)
            intent.putExtra("hubId", hubID);
        if (data!= null) {
            intent.putParcelableArrayListExtra("schedularDataList", (ArrayList<? extends Parcelable>) data);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_WEEKLY_PLANNER);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The buddy id is sent as an int.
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

    /**
     * The hub id String goes under hubId.
     */
    public void gotoSearchDishActivity(String hubId) {
        Intent intent = new Intent(context, SearchDishActivity.class);
        intent.putExtra("hubId", hubId);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_SEARCH_DISH);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The reply returns under the literal 1034.
     */
    public void gotoSearchKitchensScreen() {
        Intent intent = new Intent(context, SearchKitchenActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, 1034);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The hub id is an int here.
     */
    public void gotoSearchRequestDishActivity(int hubId) {
        Intent intent = new Intent(context, SearchRequestDishActivity.class);
        intent.putExtra("hubId", hubId);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_SEARCH_REQUEST_DISH);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    /**
     * Same screen plus buddyId and is_buddy.
     */
    public void gotoSearchRequestDishesActivity(int hubId, String buddyId, boolean isBuddy) {
        Intent intent = new Intent(context, SearchRequestDishActivity.class);
        intent.putExtra("hubId", hubId);
        intent.putExtra("buddyId", buddyId);
        intent.putExtra("is_buddy", isBuddy);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_SEARCH_REQUEST_DISH);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The reply returns under the literal 3.
     */
    public void gotoSearchSecondaryHub(boolean isSearchPinCode) {

        Intent intent = new Intent(context, SecondaryHubSearchActivity.class);
        intent.putExtra("isSearchPinCode", isSearchPinCode);
        ((AppCompatActivity)context).startActivityForResult(intent, 3);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Type, id and the bookmark flag are sent.
     */
    public void gotoSearchTopicTypeWiseResultsActivity(String topicType, String topicTypeId, boolean isBookmarkedTopicsSearch) {

        Intent intent = new Intent(context, SearchTopicTypeWiseResultsActivity.class);
        intent.putExtra("TopicTypeId", topicTypeId);
        intent.putExtra("TopicType", topicType);
        intent.putExtra("bookMarkedTopicsSearch", isBookmarkedTopicsSearch);
        context.startActivity(intent);
    }

    /**
     * Vacant and total slot counts are sent as ints.
     */
    public void gotoSecondaryHubsPage(boolean isAddedByAdmin, int vacantSlot, int totalSlot) {

        Intent intent = new Intent(context, SecondaryHubsActivity.class);
        intent.putExtra("isAddedByAdmin", isAddedByAdmin);
        intent.putExtra("vacantSlotCount",vacantSlot);
        intent.putExtra("totalSlotCount",totalSlot);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The hub id and selected address id are sent.
     */
    public void gotoSelectAddressActivity(String hubId, String selectedAddressId) {

        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("hubId", hubId);
        intent.putExtra("selectedAddressId", selectedAddressId);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_ADDRESS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens RegistrationApartmentsActivity.
     */
    public void gotoSelectCityList() {
        Intent intent = new Intent(context, RegistrationApartmentsActivity.class);
        context.startActivity(intent);

    }

    /**
     * isPickupFlow is stored under the key date.
     */
    public void gotoSelectDeliveryTimeActivity(ArrayList<Dish> data, int position, boolean addToCart, boolean isPickupFlow) {
        Intent intent = new Intent();
        intent.setClass(context, DeliveryTimeSelectionActivity.class);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("dishesData", data);
        intent.putExtra("addToCart", addToCart);
        intent.putExtra("date", isPickupFlow);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_DELIVERY_TIME_ACTIVITY);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the foody or buddy chooser.
     */
    public void gotoSelectFoodyBuddy() {

        Intent intent = new Intent(context, SelectFoodyBuddyActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The response goes under apartmentInstance, along with the city name.
     */
    public void gotoSelectOffice(ApartmentBYcityResponse apartmentAtCityList, String officeName, String cityName) {
        Intent intent = new Intent(context, OfficeListActivity.class);
        intent.putExtra("apartmentInstance", apartmentAtCityList);
        intent.putExtra("city_name", cityName);
        ((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_OFFICE);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Post details, localities and the dish are sent.
     */
    public void gotoSelectedTimeSlotsActivity(MenuDish menuDish, BulkActivationPostDish postDishDetails, ArrayList<Locality> selectedLocalityList) {
        Intent intent = new Intent(context, SelectedDishInstancesActivity.class);
        intent.putParcelableArrayListExtra("selectedlocalitylist", selectedLocalityList);
        intent.putExtra("post_dish_details", postDishDetails);
        intent.putExtra("menu_dish", menuDish);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_DISH_INSTANCES);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Filters go under selectedFilters.
     */
    public void gotoSellerMenuFilterActivity(SellerMenuFilters selectedFilters) {

        Intent intent = new Intent(context, SellerMenuFilterActivity.class);
        intent.putExtra("selectedFilters", selectedFilters);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_SELLER_FILTERS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Opens the seller quest screen.
     */
    public void gotoSellerQuestActivity() {

        Intent intent = new Intent(context, SellerQuestActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Sends level, quest count, ids and two flags.
     */
    public void gotoSellerQuestLevelUpActivity(String newLevel, int questCount, String[] questIds, boolean isCreditWon, boolean isBuddyChallenge) {

        Intent intent = new Intent(context, SellerQuestLevelUpActivity.class);
        intent.putExtra("level", newLevel);
        intent.putExtra("questCount", questCount);
        intent.putExtra("questIdArr", questIds);
        intent.putExtra("isCreditWon", isCreditWon);
        intent.putExtra("isBuddyChallenge", isBuddyChallenge);
        // FORWARD_RESULT makes a result set by the level-up screen go to whoever started the
        // current screen, not to the current screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The reward list is cast to Serializable.
     */
    public void gotoSellerQuestRewardsActivity(List<UnseenQuestReward> rewardList, String newLevel, boolean isBuddyChallenge) {

        Intent intent = new Intent(context, SellerQuestRewardsActivity.class);
        intent.putExtra("rewardList", (Serializable) rewardList);
        intent.putExtra("level", newLevel);
        intent.putExtra("isBuddyChallenge", isBuddyChallenge);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Both amounts are doubles.
     */
    public void gotoServiceChargePaid(double remainingCharge, double remainingBuddyCreditsAmount) {
        Intent intent = new Intent(context, ServiceChargePaidActivity.class);
        intent.putExtra("remainingCharge",remainingCharge);
        intent.putExtra("remainingBuddyCreditsAmount",remainingBuddyCreditsAmount);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

    }

    /**
     * The signature dish list is Serializable.
     */
    public void gotoSignatureDishDeliveryTimesActivity(ArrayList<Dish> signatureDish, int position, boolean addToCart) {

        Intent intent = new Intent();
        intent.setClass(context, SignatureDishDeliveryTimeSelectionActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("signature_dish", signatureDish);
        intent.putExtra("addToCart", addToCart);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_DELIVERY_TIME_ACTIVITY);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The slot list is Serializable, and the slot price is an int.
     */
    public void gotoSlotInfoPage(List<SlotChallenge> slotChallengeList, int slotPrice) {

        Intent intent = new Intent(context, SlotInfoActivity.class);
        intent.putExtra("slotInfoList",(Serializable)slotChallengeList);
        intent.putExtra("slotPrice",slotPrice);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * CLEAR_TOP with no transition override.
     */
    public void gotoSpinnerActivity() {

        Intent intent = new Intent();
        intent.setClass(context,IplWheelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Same keys as gotoClassActivity.
     */
    public void gotoStoreActivity(int productId, String imageUrl, boolean isOrdered) {
        Intent intent = new Intent(context, StoreProductDetailsActivity.class);
        intent.putExtra("itemId", productId);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("isFromOrderedItems", isOrdered);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Shares REQUEST_CODE_CHARITY_SURVEY with gotoCharitySurvey.
     */
    public void gotoThankyouCharitySurvey() {

        Intent intent = new Intent(context, ThankyouCharitySurveyActivity.class);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).startActivityForResult(intent, Constants.REQUEST_CODE_CHARITY_SURVEY);
        else
            ((Activity)context).startActivityForResult(intent, Constants.REQUEST_CODE_CHARITY_SURVEY);

        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else if (context instanceof Activity)
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Sends the theme image under imageUrl.
     */
    public void gotoThemeFullScreenPreview(String themeImage) {

        Intent intent = new Intent(context, MenuThemeFullScreenPreviewActivity.class);
        intent.putExtra("imageUrl", themeImage);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity)
            ((AppCompatActivity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        else
            ((Activity)context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Question and answer ids are sent.
     */
    public void gotoTopicAnswerSharedActivity(String questionId, String answerId) {

        Intent intent = new Intent(context, TopicAnswerSharedActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("answerId", answerId);
        context.startActivity(intent);
    }

    /**
     * The topic id is sent.
     */
    public void gotoTopicDetailsActivity(String topicId) {

        Intent intent = new Intent(context, TopicDetailsActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    /**
     * Plain start.
     */
    public void gotoTopicExpertRewardsLearnMoreActivity() {

        Intent intent = new Intent(context, TopicExpertRewardsLearnMoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * The rank int is stored under experRank.
     */
    public void gotoTopicExpertiseShareActivity(String topicId, String topicName, String topicType, int Experrank) {

        Intent intent = new Intent(context, TopicExpertiseShareActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("experRank", Experrank);
        intent.putExtra("topicType", topicType);
        intent.putExtra("topicName", topicName);
        context.startActivity(intent);
    }

    /**
     * Question id and topic name are sent.
     */
    public void gotoTopicQuestionAllAnswersActivity(String questionId, String topicName) {

        Intent intent = new Intent(context, TopicQuestionAllAnswersActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("topicName", topicName);
        context.startActivity(intent);
    }

    /**
     * Plain start.
     */
    public void gotoTopicQuestionFollowedActivity() {

        Intent intent = new Intent(context, TopicQuestionFollowedActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plain start.
     */
    public void gotoTopicQuestionFollowedSearchActivity() {
        Intent intent = new Intent(context, TopicQuestionFollowedSearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plain start.
     */
    public void gotoTopicQuestionsAnsweredActivity() {
        Intent intent = new Intent(context, TopicQuestionsAnsweredActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends eleven extras. The reply returns under the literal 113.
     */
    public void gotoTopicReplyActivity(String postedBy, String postedIconUrl, String questionTitle,
                                       String timeStamp, String postedId, Integer currentExpertiseScore,
                                       Boolean isAnswerPage, Boolean isBestAnswer, String topicId, String answerId, Boolean showKeyBoard) {
        Intent intent = new Intent(context, TopicReplyActivity.class);
        intent.putExtra("postedBy", postedBy);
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

    /**
     * Buddy id and name are optional.
     */
    public void gotoTopicWiseUserExpertiseActivity(Boolean showShare, String buddyId, String buddyName) {
        Intent intent = new Intent(context, TopicWiseUserExpertiseActivity.class);
        intent.putExtra("showShare", showShare);
        if (buddyId != null) {
            intent.putExtra("buddyId", buddyId);
        }
        if (buddyName != null) {
            intent.putExtra("buddyName", buddyName);
        }
        context.startActivity(intent);
    }

    /**
     * Plain start. The int overload adds RecentQuestions.
     */
    public void gotoTopicsExpertInActivity() {
        Intent intent = new Intent(context, TopicsExpertInActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plain start.
     */
    public void gotoDishtionaryLandingActivity() {
        Intent intent = new Intent(context, DishtionaryLandingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plain start.
     */
    public void gotoTopicsMainActivity() {
        Intent intent = new Intent(context, TopicsMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens total earning details.
     */
    public void gotoTotalEarningDetails() {

        Intent intent = new Intent(context, FreeToolsTotalEarningDetailsActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * The image list is cast to Serializable, along with eight extras.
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
     * Both lists are cast to Serializable. The reply returns under 2115.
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

    /**
     * Sends policyUrl.
     */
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

    /**
     * Guarded transition.
     */
    public void gotoUploadrofilePictureActivity() {
        Intent intent = new Intent(context, UploadProfilePictureActivity.class);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * The lead goes under apartment_lead.
     */
    public void gotoUserLeadRegistration(ApartmentLead selectedLead) {
        Intent intent = new Intent(context, UserLeadRegistrationActivity.class);
        intent.putExtra("apartment_lead", selectedLead);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The reply returns under REQUEST_CODE_VIEW_ALL_DISHES.
     */
    public void gotoViewAllDishes(SchedulerTimeslot timeSlot, Fragment fragment, int position) {
        Intent intent = new Intent(context, ViewSchedulerDishesActivity.class);
        intent.putExtra("timeSLot", timeSlot);
        intent.putExtra("position", position);
        if (fragment != null) {
            fragment.startActivityForResult(intent, Constants.REQUEST_CODE_VIEW_ALL_DISHES);
        } else {
            ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_VIEW_ALL_DISHES);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Shares a request code with gotoBuddyApproveRequests.
     */
    public void gotoViewApproveRequests() {
        Intent intent = new Intent(context, FoodyRequestDetailsActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_APPROVE_REQUESTS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Sends two flags and two ints.
     */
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

    /**
     * The reply returns under REQUEST_CODE_WALLET_SUMMARY.
     */
    public void gotoWalletSummaryScreen() {
        Intent intent = new Intent(context, WalletSummaryActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_WALLET_SUMMARY);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * No transition override follows.
     */
    public void gotoWeeklyOrdersScreen() {
        Intent intent = new Intent(context, WeeklyOrdersActivity.class);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_WEEKLY_ORDERS);
    }

    /**
     * position is a String here.
     */
    public void gotoWeeklyPlannerStaticText(String position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.setClass(context, WeeklyPlannerStaticTextActivity.class);
        ((AppCompatActivity) context).startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The hub id is optional.
     */
    public void gotoWeeklyPreferencesActivty(String hubId) {
        Intent intent = new Intent(context, PlannerPreferenceActivity.class);
        if (hubId != null) {
            intent.putExtra("hubId", hubId);
        }
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The reply returns under REQUEST_CODE_APARTMENT.
     */
    public void selectApartment(ApartmentBYcityResponse apartmentBYcityResponse, String apartmentid, String cityName, Boolean isForChangeAddress) {
        Intent intent = new Intent(context, ApartmentListActivity.class);
        intent.putExtra("apartmentInstance", apartmentBYcityResponse);
        intent.putExtra("city_name", cityName);
        intent.putExtra("IS_FROM_SETTINGS", isForChangeAddress);
        ((Activity) context).startActivityForResult(intent, Constants.REQUEST_CODE_APARTMENT);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Sends an existing item, replying under 11231.
     */
    public void gotoFreeToolsCreateMenuItemActivity(FreeToolsPostMenuItemRequestData postMenuItemRequestData) {
        Intent intent = new Intent(context, FreeToolsCreateMenuItemActivity.class);
        intent.putExtra("FreeToolsMenuItem", postMenuItemRequestData);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    /**
     * Sends a card id with editMenu true.
     */
    public void gotoFreeToolsCreateNewMenuActivity(String menuCardID) {
        Intent intent = new Intent(context, FreeToolsCreateNewMenuActivity.class);
        intent.putExtra("menuCardId", menuCardID);
        intent.putExtra("editMenu", true);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    /**
     * Sets RecentQuestions to true.
     */
    public void gotoTopicsExpertInActivity(int position) {
        Intent intent = new Intent(context, TopicsExpertInActivity.class);
        intent.putExtra("RecentQuestions", true);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Sends the settings flag with hubType.
     */
    public void gotoApartmentList(Boolean isForChangeAddress, String hubType) {

        Intent intent = new Intent(context, ApartmentListActivity.class);
        intent.putExtra("IS_FROM_SETTINGS", isForChangeAddress);
        intent.putExtra("hubType", hubType);
        context.startActivity(intent);
    }

    /**
     * Sends an existing buyer, replying under 11234.
     */
    public void gotoFreeToolsAddNewBuyerActivity(FreeToolsBuyer freeToolsBuyer) {
        Intent intent = new Intent(context, FreeToolsAddNewBuyerActivity.class);
        intent.putExtra("freeToolsBuyer", freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(intent, 11234);
    }

    /**
     * Sends a card id, replying under 11231.
     */
    public void gotoFreeToolsMenuPreviewActivity(String menuCardId) {
        Intent intent = new Intent(context, FreeToolsMenuPreviewActivity.class);
        intent.putExtra("menuCardId", menuCardId);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    /**
     * Sends a card id with editMenu true.
     */
    public void gotoFreeToolsCreateMenuAddMenuItemActivity(String menuCardId) {
        Intent intent = new Intent(context, FreeToolsCreateMenuAddMenuItemActivity.class);
        intent.putExtra("menuCardId", menuCardId);
        intent.putExtra("editMenu", true);
        ((AppCompatActivity) context).startActivityForResult(intent, 11231);
    }

    /**
     * Sets isAskCommunityFlow to true.
     */
    public void gotoPostQuestionToTopicActivity() {
        Intent intent = new Intent(context, PostQuestionToTopicActivity.class);
        intent.putExtra("isAskCommunityFlow", true);
        context.startActivity(intent);
    }

    /**
     * Adds isOthers to the filter extras.
     */
    public void gotoChefFiltersActivity(SelectedFilters filters, String isToday, String isOthers) {
        Intent intent = new Intent(context, ChefFiltersActivity.class);
        intent.putExtra("selectedFilters", filters);
        intent.putExtra("isToday", isToday);
        intent.putExtra("isOthers", isOthers);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_ADD_FILTERS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * No CLEAR_TOP is set, unlike the no-argument overload.
     */
    public void gotoFoodyLandingPage(String wishId) {
        Analytics.logEvent("Users clicking 'Order Food' in dashboard");
        Intent intent = new Intent(context, FoodyLandingPage.class);
        intent.putExtra("wish_id", wishId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Sends only ordersCount.
     */
    public void gotoFreeToolsCreateOrderSuccessActivity(Integer ordersCount) {
        Intent intent = new Intent(context, FreeToolsCreateOrderSuccessActivity.class);
        intent.putExtra("ordersCount", ordersCount);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * Sends the order and the is_pk_order flag.
     */
    public void gotoOrderDetailsActivity(Order order, String is_buddy, Boolean isPkOrder) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderDetails", order);
        intent.putExtra("is_buddy", is_buddy);
        intent.putExtra("is_pk_order", isPkOrder);

        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_ORDER_DETAILS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Sets managePKByDefault.
     */
    public void gotoPrivateKitchens(Boolean managePKByDefault) {
        Intent intent = new Intent(context, PrivateKitchensFoodyLandingPageActivity.class);
        intent.putExtra("managePKByDefault", managePKByDefault);
        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_KITCHENS);
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * No isFromDashBoard extra is sent.
     */
    public void gotoExpertsOfATopicActivity(String topicId, String topicName, String topicType) {
        Intent intent = new Intent(context, ExpertsOfATopicActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("topicName", topicName);
        intent.putExtra("topicType", topicType);
        context.startActivity(intent);
    }

    /**
     * The name and number prefill the buyer form.
     */
    public void gotoFreeToolsAddNewBuyerActivity(String number,String fullName) {
        Intent intent = new Intent(context, FreeToolsAddNewBuyerActivity.class);
        intent.putExtra("FULL_NAME",fullName);
        intent.putExtra("NUMBER",number);
        ((AppCompatActivity) context).startActivityForResult(intent, 11234);
    }

    /**
     * Store-front variant of the order preview.
     */
    public void gotoFreeToolsCreateOrderPreviewActivity(FreeToolsStoreFrontOrder freeToolsStoreFrontOrder, Boolean isFromPhoneNumber,FreeToolsBuyer freeToolsBuyer) {
        Intent intent = new Intent(context, FreeToolsCreateOrderPreviewActivity.class);
        intent.putExtra("storeFrontOrderConfirmation",isFromPhoneNumber);
        intent.putExtra("freeToolsStoreFrontOrder",freeToolsStoreFrontOrder);
        intent.putExtra("freeToolsBuyer",freeToolsBuyer);
        ((AppCompatActivity) context).startActivityForResult(intent, 11232);
    }

    /**
     * Sends the order id, replying under 2116.
     */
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
     * Opens the note screen in reject mode, starting from an empty note.
     */
    public void gotoNoteActivity(Request approvedRequest, int rejectedPos) {
        Intent intent = new Intent();
        intent.setClass(context, NoteToChefActivity.class);

        intent.putExtra("dish_name", approvedRequest.getName());
        intent.putExtra("buddy_name", approvedRequest.getFoodyName());
        intent.putExtra("noteToChef", "");
        intent.putExtra("position", rejectedPos);
        intent.putExtra("isRejectNote", true);

        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_NOTE_TO_CHEF);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Sends the order with its position.
     */
    public void gotoOrderDetailsActivity(Order order, int position, String is_buddy) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("orderDetails", order);
        intent.putExtra("position", position);
        intent.putExtra("is_buddy", is_buddy);

        ((AppCompatActivity) context).startActivityForResult(intent, Constants.REQUEST_CODE_ORDER_DETAILS);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Sets CreationFlow to false.
     */
    public void gotoFreeToolsAutoCollectOrderPreviewActivity(FreeToolsMenuCard freeToolsMenuCard) {
        Intent intent = new Intent(context, FreeToolsAutoCollectOrderPreviewActivity.class);
        intent.putExtra("freeToolsMenuCard", freeToolsMenuCard);
        intent.putExtra("CreationFlow",false);
        ((AppCompatActivity) context).startActivityForResult(intent,11232);
    }

    /**
     * Sends only is_buddy.
     */
    public void goToCharityDetailsActivity(CharityStatsResponse charityStatsResponse, String isBuddy) {
        Intent intent = new Intent(context, CharityDetailsActivity.class);
        intent.putExtra("is_buddy", isBuddy);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    /**
     * Sends from_which_activity.
     */
    public void gotoFreeToolsFTUE(Boolean isFTUEComplete, String from_which_activity) {
        Intent intent = new Intent(context, FreeToolsFTUEActivity.class);
        intent.putExtra("from_which_activity", from_which_activity);
        context.startActivity(intent);
    }
}
