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

/**
 * Navigator is the utility class for the navigation from one screen to another.
 * It contains the methods for calling the destination screen.
* This is the Navigation class for navigating to the various activities in the application.
*
*/

public class Navigator {

    /**
     * Every method casts this to Activity or AppCompatActivity, so it must be an Activity. Most
     * paths need an AppCompatActivity, and any other Context fails with ClassCastException on the
     * first screen change.
     */
    public Context context;



    /**
     * The Navigator keeps this Context and doesn't copy it. It is only valid while that screen is
     * alive, so build one per screen rather than holding it longer.
     */
    public Navigator(@NonNull Context context) {
        this.context = context;
    }

    public void goToEnterMobileScreen() {
        Intent intent = new Intent(context, EnterMobileNumberActivity.class);
        ((Activity) context).startActivity(intent);
    }

    public void goToOTPverification() {
        Intent otpIntent = new Intent(context, OTPverificationActivity.class);
        ((AppCompatActivity) context).startActivity(otpIntent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * Both flags are added on top of whatever flags the intent has. With CLEAR_TOP, if an
     * EnterPersonalDetailsActivity is already in the task, the screens above it are closed. A
     * standard-mode instance is then recreated, so the new extras reach a fresh instance.
     */
    public void goToPersonalDetails(Boolean isEditProfile,boolean independentKitchenUser) {
        Intent personalDetailsIntent = new Intent(context, EnterPersonalDetailsActivity.class);
        // The two extra keys use different naming styles. The receiver must read them with exactly
        // these strings.
        personalDetailsIntent.putExtra("INDEPENDENT_KITCHEN_USER",independentKitchenUser);
        personalDetailsIntent.putExtra("is_edit_profile", isEditProfile);
        personalDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        personalDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((AppCompatActivity) context).startActivity(personalDetailsIntent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * The result comes back to the calling activity's onActivityResult with request code 1006. The
     * receiver reads the hub as "hubId".
     */
    public void gotoAddAddressActivity(String hubId) {
        Intent addAddressIntent = new Intent(context, AddAddressActivity.class);
        addAddressIntent.putExtra("hubId",hubId);
        ((AppCompatActivity) context).startActivityForResult(addAddressIntent, 1006);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }



    /**
     * The Boolean is boxed, so putExtra stores it as a Serializable. A null is kept as a null
     * extra, and getBooleanExtra then returns its default instead of throwing.
     */
    public void goToSearchApartment(Boolean isFromSettings) {
        Intent searchApartmentIntent = new Intent(context, SelectUserLocationActivity.class);
        // SelectUserLocationActivity serves several searches. "hubType" picks the mode:
        // "apartment" here, "landmark" and "locality" below. goToSearchMyAddress sets no hubType
        // at all.
        searchApartmentIntent.putExtra("hubType", "apartment");
        searchApartmentIntent.putExtra("IS_FROM_SETTINGS", isFromSettings);
        ((AppCompatActivity) context).startActivityForResult(searchApartmentIntent, 1066);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }
    /**
     * isOffice is passed as a String, not a boolean. The receiver has to read it with
     * getStringExtra.
     */
    public void goToAddNewLeadApartment(String isOffice) {
        Intent searchApartmentIntent = new Intent(context, AddNewApartmentActivity.class);
        searchApartmentIntent.putExtra("isOffice", isOffice);
        // This starts the screen without a result and without the AppCompatActivity cast, but the
        // transition line still needs an Activity.
        context.startActivity(searchApartmentIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);

    }
    public void goToSearchLandmark(String cityId) {
        Intent searchLandmarkIntent = new Intent(context, SelectUserLocationActivity.class);
        searchLandmarkIntent.putExtra("CITY_ID", cityId);
        searchLandmarkIntent.putExtra("hubType", "landmark");
        ((AppCompatActivity) context).startActivityForResult(searchLandmarkIntent, 1054);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }
    public void goToSearchMyLocality(Boolean isFromSettings) {
        Intent searchMyLocalityIntent = new Intent(context, SelectUserLocationActivity.class);
        searchMyLocalityIntent.putExtra("hubType", "locality");
        searchMyLocalityIntent.putExtra("IS_FROM_SETTINGS", isFromSettings);
        ((AppCompatActivity) context).startActivityForResult(searchMyLocalityIntent, 1065);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * No "hubType" extra is put here, so the receiver sees it as absent (null). Only CITY_ID tells
     * this search apart.
     */
    public void goToSearchMyAddress(String cityId) {
        Intent searchAddressIntent = new Intent(context, SelectUserLocationActivity.class);
        searchAddressIntent.putExtra("CITY_ID", cityId);
        ((AppCompatActivity) context).startActivityForResult(searchAddressIntent, 1052);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * placesDataClass goes through putExtra, so it must be Parcelable or Serializable. No result
     * is awaited.
     */
    public void goToSelectedHubActivity(String hubType, PlacesDataClass placesDataClass, Boolean isFromSettings) {
        Intent pickAptunit = new Intent(context, NewSelectedHubActivity.class);
        pickAptunit.putExtra("hubType", hubType);
        pickAptunit.putExtra("IS_FROM_SETTINGS", isFromSettings);
        pickAptunit.putExtra("placesDataClass", placesDataClass);
        ((AppCompatActivity) context).startActivity(pickAptunit);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    public void goToAllKitchens(String hubId) {
        Intent allKitchensIntent = new Intent(context, ViewAllPrivateKitchensActivity.class);
        allKitchensIntent.putExtra("hubId", hubId);
        ((AppCompatActivity) context).startActivityForResult(allKitchensIntent, 1062);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * The list is sent whole inside the intent, so a very large list makes the transaction bigger.
     * The result comes back with request code 1009.
     */
    public void goToAllActiveSellers(ArrayList<ActiveSeller> activeSellers) {
        Intent activeSellersIntent = new Intent(context, ActiveSellersActivity.class);
        activeSellersIntent.putExtra("activeSellers", activeSellers);
        ((AppCompatActivity) context).startActivityForResult(activeSellersIntent, 1009);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    public void gotoAddNewRecipe() {
        Intent addNewRecipeIntent = new Intent(context, AddNewRecipeActivity.class);
        context.startActivity(addNewRecipeIntent);
        // Both branches make the same call, because AppCompatActivity extends Activity. The check
        // does not protect a plain Context.
        if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }
    }

    /**
     * When a fragment is given, the result goes to that fragment's onActivityResult. Otherwise it
     * goes to the activity's, with request code 1025 in both cases. The transition still casts
     * context, so context must be an AppCompatActivity even when a fragment is given.
     */
    public void goToAddDishTagAndCategory(int position,String dishName,String dishId,String categoryId,String tagId,Fragment fragment) {
        Intent addDishTagAndCategoryIntent = new Intent(context, AddDishCategoryAndTagActivity.class);
        addDishTagAndCategoryIntent.putExtra("dish_name", dishName);
        addDishTagAndCategoryIntent.putExtra("dish_id", dishId);
        addDishTagAndCategoryIntent.putExtra("category_id", categoryId);
        addDishTagAndCategoryIntent.putExtra("dish_tag_id", tagId);
        if (fragment!=null){
            fragment.startActivityForResult(addDishTagAndCategoryIntent, 1025);
        }else {
            ((AppCompatActivity) context).startActivityForResult(addDishTagAndCategoryIntent, 1025);
        }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }
    /**
     * setFlags replaces all flags with CLEAR_TOP alone. If a BuddyLandingPage is already in the
     * task, the dish creation screens above it are closed. "fromDishCreation" is always true from
     * here.
     */
    public void goToBuddyDishMenu(MenuDish dish,boolean isSimpleDish) {

        Intent intent = new Intent(context, BuddyLandingPage.class);
        intent.putExtra("fromDishCreation", true);
        // A null dish leaves "dishDetails" out entirely, so the receiver must treat a missing
        // extra as no dish.
        if(dish!=null){
            intent.putExtra("dishDetails", dish);
        }
        // The "signature_dish" key carries a boolean here. goToAllSignatureDishes uses the same
        // key for a list of dishes.
        intent.putExtra("signature_dish",isSimpleDish);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }

    }

    public void goToBuddyAddressVerificationActivity(BasicInfoData basicInfoData) {
        Intent addressVerificationIntent = new Intent(context, AddressVerificationActivity.class);
        addressVerificationIntent.putExtra("profile", basicInfoData);

        context.startActivity(addressVerificationIntent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }
    public void goToUploadDocuments() {
        Intent uploadingDocIntent = new Intent(context, SellerUploadDocActivity.class);
        context.startActivity(uploadingDocIntent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    public void goToRequestDishLandingPage(String categoryId,String hubId) {
        Intent requestDishIntent = new Intent(context, RequestDishLandingPage.class);
        requestDishIntent.putExtra("category_id", categoryId);
        requestDishIntent.putExtra("hubId", hubId);
        context.startActivity(requestDishIntent);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * The result comes back to the activity with request code 1003.
     */
    public void callSettingsForResponse() {

        Intent editProfileIntent = new Intent();
        editProfileIntent.setClass(context, SettingsActivity.class);
        ((AppCompatActivity) context).startActivityForResult(editProfileIntent, 1003);
        ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * The position is sent along so the caller can match the result from code 1004 to the item
     * that was edited.
     */
    public void goToApartmentManage(ManageApartmentData manageApartmentData, int position) {
        Intent editApartmentIntent = new Intent(context, EditManageApartmentsActivity.class);
        editApartmentIntent.putExtra("data", manageApartmentData);
        editApartmentIntent.putExtra("position", position);
        ((AppCompatActivity) context).startActivityForResult(editApartmentIntent, 1004);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * A non-null fragment receives the result for code 1035 itself. With null, the hosting
     * activity receives it.
     */
    public void goToManageApartments(Fragment fragment) {
        Intent manageApartmentIntent = new Intent(context, ManageApartmentsActivity.class);
        if (fragment!=null){
            fragment.startActivityForResult(manageApartmentIntent, 1035);
        }else {
                 ((AppCompatActivity) context).startActivityForResult(manageApartmentIntent, 1035);
             }
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * The coordinates are stored as double extras. The receiver must read them with
     * getDoubleExtra, or it gets the default value.
     */
    public void goToSelectKitchen(String houseName,String streetName,String localityId,double longitude, double latitude, String locationName,
                                  String locationPinCode,String locationLandMark,Boolean isFromSettings) {
        Intent selectKichenIntent = new Intent(context, SelectMapLocationActivity.class);
        selectKichenIntent.putExtra("HOUSE_NAME",houseName);
        selectKichenIntent.putExtra("STREET_NAME",streetName);
        selectKichenIntent.putExtra("LOCALITY_ID",localityId);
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

    public void gotoAddSecondaryHubs() {

        Intent addressVerificationIntent = new Intent(context, AddSecondaryHubActivity.class);
        context.startActivity(addressVerificationIntent);
        if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }


    }

    public void gotoAbout() {
        context.startActivity(new Intent(context, AppInfoActivity.class));
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);

    }





    /**
     * The picker options go in as enum name() strings, so the picker can turn them back into its
     * enum values. The selected contacts come back with request code 2100.
     */
    public void gotoAddContactsActivity(boolean isFromDashBoard) {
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
     * The current screen is finished right after the new one starts, so Back from the manual-entry
     * screen does not return here. The transition is still set on the finishing activity.
     */
    public void gotoAddContactManuallyActivity(boolean isFromDashBoard) {
        Intent contactPickerIntent = new Intent(context, PrivateKitchenAddContactManuallyActivity.class);
        contactPickerIntent.putExtra("isFromDashBoard",isFromDashBoard);
        context.startActivity(contactPickerIntent);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * memberCount is passed as a String. This screen is also finished, so it leaves the back
     * stack.
     */
    public void gotoAddPrevBuyersActivity(boolean isFromDashBoard, String memberCount) {
        Intent addPrevBuyersIntent = new Intent(context, PrivateKitchenAddPrevBuyersActivity.class);
        addPrevBuyersIntent.putExtra("isFromDashBoard",isFromDashBoard);
        addPrevBuyersIntent.putExtra("memberCount",memberCount);
        context.startActivity(addPrevBuyersIntent);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }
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
     * pageIndex tells the active dishes screen which page to open. The result for code 1047 goes
     * to frg when it is non-null, otherwise to the activity.
     */
    public void gotoActiveDishesActivity(boolean isFromBuddy, Fragment frg, int pageIndex, String buddyId, String buddyName) {
        Intent refreshActiveDishesIntent = new Intent(context, UserActiveDishesActivity.class);
        refreshActiveDishesIntent.putExtra("is_buddy",isFromBuddy);
        refreshActiveDishesIntent.putExtra("buddyId",buddyId);
        refreshActiveDishesIntent.putExtra("buddy_name",buddyName);
        refreshActiveDishesIntent.putExtra("pageIndex",pageIndex);
        if (frg!=null){
            frg.startActivityForResult(refreshActiveDishesIntent, 1047);
        }else {
            ((AppCompatActivity) context).startActivityForResult(refreshActiveDishesIntent, 1047);
        }
        if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }else {
            ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }
    }

    //Navigate to the Dish detail screen; outside the dashboard the result is awaited
    public void goDishDetailsScreen(int position, Dish dish) {
        // From the dashboard, no result is awaited and no position is sent. Elsewhere the position
        // goes along, so the caller can update the right item when code 1007 returns.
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
            ((AppCompatActivity) context).startActivityForResult(dishDetailsIntent, 1007);
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }
    }

    /**
     * imageData must not be null, because getImage() is called on it. The image is sent twice: as
     * "ImageURI" and inside the "imagedata" object. No transition animation is set.
     */
    public void goToAddNewImageTagActivity(ImageData imageData, String buddyId) {
        Intent imageTagIntent = new Intent();
        imageTagIntent.setClass(context, AddNewImageTagActivity.class);
        imageTagIntent.putExtra("buddyId", buddyId);
        imageTagIntent.putExtra("ImageURI", imageData.getImage());
        imageTagIntent.putExtra("imagedata", imageData);
        ((AppCompatActivity) context).startActivityForResult(imageTagIntent, 1017);
    }

    public void goToAllSignatureDishes(ArrayList<Dish> signatureDishes) {
        Intent signatureDishesIntent = new Intent(context, SignatureDishesActivity.class);
        signatureDishesIntent.putExtra("signature_dish", signatureDishes);
        ((AppCompatActivity) context).startActivityForResult(signatureDishesIntent, 1055);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * The localities must be Parcelable for putParcelableArrayListExtra. The activation flow
     * awaits no result. Otherwise a fragment, if given, receives code 1060 before the activity
     * does. The closing transition always casts context to AppCompatActivity.
     */
    public void goToBulkActivation(ArrayList<Locality> localities, MenuDish menuDish, boolean isActivationFlow, Fragment fragment) {
        Intent bulkActivationIntent = new Intent(context, SelectMultipleHubsActivity.class);
        bulkActivationIntent.putParcelableArrayListExtra("apartmentInstance", localities);
        bulkActivationIntent.putExtra("menu_dish", menuDish);
        bulkActivationIntent.putExtra("is_activation_flow", isActivationFlow);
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
     * Request code 1009 is also used by goToAllActiveSellers. The caller's onActivityResult sees
     * the same number for both screens.
     */
    public void goToChefProfileScreen(String buddyId) {
        Intent chefProfileIntent = new Intent(context, BuddyProfileActivity.class);
        chefProfileIntent.putExtra("buddyId", buddyId);
        if (context instanceof AppCompatActivity){
            ((AppCompatActivity) context).startActivityForResult(chefProfileIntent, 1009);
            ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }else {
            ((Activity) context).startActivityForResult(chefProfileIntent, 1009);
            ((Activity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        }
    }

    /**
     * This plain startActivity sets no transition, so the system's default animation is used.
     */
    public void goToFoodyBuddyDemoActivty(String demoUrl, String title) {
        Intent demoIntent = new Intent();
        demoIntent.setClass(context, FoodyBuddyDemosActivity.class);
        demoIntent.putExtra("demo_url", demoUrl);
        demoIntent.putExtra("title", title);
        context.startActivity(demoIntent);
    }

    /**
     * The hub name goes under the key "hubNameTextView". The receiver must use that exact string.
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
     * The position comes along so the result for code 1028 can be applied to the right dish.
     */
    public void goToRequestDishDetails(Dish dish, int position) {
        Intent requestDishDetailsIntent = new Intent(context, RequestDishDetailsActivity.class);
        requestDishDetailsIntent.putExtra("dishDetails", dish);
        requestDishDetailsIntent.putExtra("position", position);
        ((AppCompatActivity) context).startActivityForResult(requestDishDetailsIntent, 1028);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * The list is cast to ArrayList, so the caller must pass an ArrayList, or this throws
     * ClassCastException. A null list leaves "schedularDataList" out. CLEAR_TOP closes any screens
     * above an existing ReviewOrderActivity in the task.
     */
    public void goToReviewOrders(List<SchedulerDay> schedulerDays) {
        Intent reviewOrderIntent = new Intent();
        reviewOrderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (schedulerDays!=null){
            reviewOrderIntent.putParcelableArrayListExtra("schedularDataList", (ArrayList) schedulerDays);
        }
        reviewOrderIntent.setClass(context, ReviewOrderActivity.class);
        ((AppCompatActivity) context).startActivityForResult(reviewOrderIntent, 1010);
        ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

}
