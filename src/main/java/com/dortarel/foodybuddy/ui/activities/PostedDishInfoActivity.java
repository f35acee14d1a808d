/*
 * Shows a dish that has just been posted to one or more hubs and lets the seller share it or
 * notify frequent buyers. onCreate reads localities, the menu dish and flags from the intent,
 * binds the views and the share bottom sheet, then fills prices, times and the hub list from the
 * first hub of the first locality. apartmentInstanceData, shareDishCost, shareDishDate and hubId
 * hold the hub being shared, and a hub row's share click replaces them. The meal-request count
 * reply starts the frequent-buyer fetch, whose reply opens the daily share dialog or the bottom
 * sheet. Permission and activity results come back by request code to finish picture shares.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.esafirm.imagepicker.features.camera.ImmediateCameraModule;
import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
import com.esafirm.imagepicker.model.Image;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.FrequestBuyersAdapter;
import com.dortarel.foodybuddy.adapters.PostedHubsAdapter;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ShareCounterResponse;
import com.dortarel.foodybuddy.mappers.ShareCountMapper;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.BulkActivationPostDish;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyChallengeDishData;
import com.dortarel.foodybuddy.retrofit.pojo.GetMealRequestCountData;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.SendPostedDishNotificationRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.TokenOnlyRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.GetFrequentFoodiesResponse;
import com.dortarel.foodybuddy.retrofit.responses.GetFrequestFoodiesData;
import com.dortarel.foodybuddy.retrofit.responses.GetMealRequestCountResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessMessageOnlyResponse;
import com.dortarel.foodybuddy.retrofit.services.DishNodeServices;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.retrofit.services.UserNodeServices;
import com.dortarel.foodybuddy.ui.dialogs.BuddyShareDialog;
import com.dortarel.foodybuddy.ui.dialogs.HubListDialog;
import com.dortarel.foodybuddy.ui.interfaces.FrequestBuyerListener;
import com.dortarel.foodybuddy.ui.interfaces.NoPermissionGranted;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Acts as the click listener for the back arrow, the fab and the hub-count row. It also serves as
 * the callback for a tapped frequent-buyer row, and as the NoPermissionGranted callback that
 * receives a loaded image bitmap and its share intent while storage permission is pending.
 */
public class PostedDishInfoActivity extends BaseActivity implements View.OnClickListener , NoPermissionGranted, FrequestBuyerListener {

    /**
     * actvieFoodiesCount and remainingCount are bound from the bottom-sheet view in initViews. The
     * other text views come from the activity layout.
     */
    public TextView dishNameTextView, numberOfservings, advanceOrderTimeHrs, allChangesInfoTextView, pickUpAddressTextView, totalHomeDeliveryCharges, sharingLinksTextView, totalPickupCharges,
            totalServingsCountTextView,actvieFoodiesCount, remainingCount, shareText;
    public RelativeLayout pickupLayout, homeDeliveryLayout, foodyChallengeActiveLayout;
    public ImageView profile1, profile2, profile3;
    /**
     * Read from the is_activation_flow extra. It sets showBottomSheet only when the intent holds
     * one locality with one hub and one dish instance.
     */
    public boolean isActivationFlow = false;
    public LinearLayout noOfGroupsActLL, foodiesLayout, shareDishWhatsap, shareDishTelegram, shareDishSMS, shareDishOther, frequestBuyerLayout,activeFoodiesLayout;
    public ImageView backImageView;
    public FloatingActionButton fab;
    public RecyclerView recyclerView, frequestBuyersRecyclerview;
    public PostedHubsAdapter adapter;
    /**
     * Reset to a new empty list each time a gallery pick starts.
     */
    public ArrayList<Image> images = new ArrayList<>();
    public List<Locality> localities;
    public MenuDish menuDish;
    /**
     * The hub currently shown or shared. It starts as an empty object, so getMealRequestCount,
     * which initViews calls, has an object to read even when the intent did not give exactly one
     * hub. parseIntentData, setViews and shareDishListener replace it.
     */
    public ApartmentInstanceData apartmentInstanceData = new ApartmentInstanceData();
    /**
     * True when there is more than one locality or the first locality has more than one hub. It is
     * computed in initViews, so only code that runs after initViews sees its real value.
     */
    public boolean isBulkActivation = false;
    /**
     * When true, the frequent-buyer reply opens the share bottom sheet instead of the once-a-day
     * share dialog.
     */
    public boolean showBottomSheet = false;
    public boolean single = false;

    /**
     * Whole-number price text put into share messages. It is the net cost alone for pick_up, and
     * the net cost plus the first dish instance's delivery charge for any other address option.
     */
    public String shareDishCost;
    /**
     * Each share path parses this with the pattern yyyy-MM-dd HH:mm:ss in GMT. It is set from the
     * first dish instance's preparation end time or from the date a hub row passes in.
     */
    public String shareDishDate;
    public String shareDishId;
    public String hubId;
    /**
     * Time-slot text placed after the available at/from words in share messages. It is taken from
     * the adapter in setViews or from a hub row's share click.
     */
    public String availableTimeslots;
    public String shareDishName;
    /**
     * The menu dish's image URL. When it is null, the first messaging button asks the user for a
     * picture; otherwise useDefaultImage downloads this image and attaches it.
     */
    public String imageUrl;
    public String shareDishAppartment;


    /**
     * Chooses between the two messaging targets in useDefaultImage and GalleryImage. It is kept in
     * a field so that permission and activity results, which arrive later, still know the chosen
     * target.
     */
    public Boolean isWhatsapp = true;
    public BottomSheetDialog shareDishBottomSheetDialog;
    public View shareDishSheetView;
    public ShareCountMapper shareCountMapper;
    /**
     * Appended to the invitation text in shareQuestInfo.
     */
    public String appShareUrl = "http://onelink.to/YOUR_APP_LINK";
    /**
     * The date saved by captureAndGetImage and pickImageFromGallery. GalleryImage parses this
     * value rather than shareDishDate.
     */
    public String dateShare;
    public Intent shareIntent;
    /**
     * bitmap and shareIntent hold a downloaded image and its prepared intent while storage
     * permission is requested with code 1991, so onRequestPermissionsResult can finish the share.
     */
    public Bitmap bitmap;
    /**
     * The target file for a gallery pick and its file URI. onActivityResult copies the picked
     * image into mProfileTemp, and GalleryImage uses uriSavedImage when no camera images are
     * given.
     */
    public File mProfileTemp;
    public Uri uriSavedImage;
    /**
     * Frequent buyers from the server. After each successful or unsuccessful HTTP reply it ends
     * with a Show All entry whose "-1" values frequestBuyerOnclick reads as a request to open the
     * full buyer list.
     */
    public ArrayList<GetFrequestFoodiesData> getFrequestFoodiesDataList;
    public FrequestBuyersAdapter frequestBuyersAdapter;
    /**
     * The picture-source dialog. Each of its options dismisses it before acting.
     */
    public Dialog dialog;
    /**
     * Created lazily by getCameraModule, so the module that built the camera intent is the same
     * one that reads the camera result.
     */
    public ImmediateCameraModule cameraModule;
    public HubListDialog hubListDialog;
    /**
     * Callback passed to ShareCountMapper.shareCounter, which each share button calls before it
     * builds its message.
     */
    public ShareCountMapper.ShareCountListener addShareCountListener = new ShareCountMapper.ShareCountListener() {
        @Override
        public void onSuccess(ShareCounterResponse response) {

        }
    };

    /**
     * Adapter callback for a hub row's share action. It makes the tapped hub the current one and
     * recomputes the price, name, hub name and date from it. It then calls
     * getMealRequestCount(true), whose chained replies end by opening the share bottom sheet.
     */
    public PostedHubsAdapter.ShareClicked shareDishListener = new PostedHubsAdapter.ShareClicked() {
        @Override
        public void showDishShareDialog(String dishId, String date, String timeslots, ApartmentInstanceData apartmentInstanceData) {
            PostedDishInfoActivity.this.apartmentInstanceData = apartmentInstanceData;

            // hubId is read before the null check below, so the apartmentInstanceData passed in
            // must be non-null.
            hubId = PostedDishInfoActivity.this.apartmentInstanceData.getHubId();
            double deliveryCharge = 0;
            double netCost = 0;
            if(PostedDishInfoActivity.this.apartmentInstanceData != null &&
                    PostedDishInfoActivity.this.apartmentInstanceData.getDishInstances() != null &&
                    !PostedDishInfoActivity.this.apartmentInstanceData.getDishInstances().isEmpty()) {
                // A trailing decimal point followed only by zeros is stripped before parsing, so
                // "120.00" becomes 120. Any other fraction, such as "120.50", is kept until the
                // total below is rounded to a whole number.
                deliveryCharge =  Double.valueOf(PostedDishInfoActivity.this.apartmentInstanceData.getDishInstances().get(0).getDeliveryCharge().replaceFirst("\\.0+$", ""));
            }
            // The net cost is parsed outside the guard, so it must be present even when the hub
            // has no dish instances. In that case the delivery charge stays 0.
            netCost =  Double.valueOf(PostedDishInfoActivity.this.apartmentInstanceData.getNetCost().replaceFirst("\\.0+$", ""));

            // Example: a net cost of "100.00" and a delivery charge of "25.50" give 100 for
            // pick_up. Any other option, including both, gives Math.round(125.5) = 126.
            if(PostedDishInfoActivity.this.apartmentInstanceData.getAddressOption().equals("pick_up")) {
                PostedDishInfoActivity.this.shareDishCost = "" + Math.round(netCost);
            } else {
                PostedDishInfoActivity.this.shareDishCost = "" + Math.round(deliveryCharge + netCost);
            }

            PostedDishInfoActivity.this.availableTimeslots = timeslots;
            PostedDishInfoActivity.this.shareDishName = PostedDishInfoActivity.this.apartmentInstanceData.getName();
            PostedDishInfoActivity.this.shareDishAppartment = PostedDishInfoActivity.this.apartmentInstanceData.getHubName();
            PostedDishInfoActivity.this.shareDishDate = date;
            CustomLog.e("Dev >>>", "PostedDishInfoActivity.this.shareDishDate : " + PostedDishInfoActivity.this.shareDishDate);
            // The image always comes from the menu dish, so every hub shares the same picture.
            imageUrl = PostedDishInfoActivity.this.menuDish.getImage();
            // true marks this as a share request, so getFrequentBuyers opens the bottom sheet
            // rather than the daily share dialog.
            getMealRequestCount(true);
        }
    };
    static {
        // Lets vector drawables referenced from resources be used through AppCompat on older API
        // levels. It runs once, when the class loads, before any layout is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_enabled_dish_info);
        // Replaced by the localities extra when one is present.
        localities = new ArrayList<>();
        // The order of these three calls matters. parseIntentData fills localities, menuDish and
        // the single-hub fields. initViews needs them to compute isBulkActivation and to start the
        // server calls. setViews then relies on isBulkActivation inside setDeliveryLayouts.
        parseIntentData(this.getIntent());
        initViews();
        this.setViews();

    }

    /**
     * Fills the screen from the first hub of the first locality and lists every hub in the
     * recycler. It does nothing when that hub is missing. onActivityResult runs it again for
     * request 1020 with result 2002.
     */
    private void setViews() {
        if(localities != null && !localities.isEmpty() &&
                localities.get(0) != null &&
                localities.get(0).getHubs() != null &&
                !localities.get(0).getHubs().isEmpty()) {
            apartmentInstanceData = localities.get(0).getHubs().get(0);
            // The share id always comes from the menu dish, while hubId follows the hub being
            // shown.
            shareDishId = menuDish.getId();
            hubId = apartmentInstanceData.getHubId();
            dishNameTextView.setText(apartmentInstanceData.getName());
            numberOfservings.setText(getString(R.string.servings_count, apartmentInstanceData.getServigsPerDay()+""));
            setDeliveryLayouts();
            if(apartmentInstanceData.getAdvanceOrderTime() != null) {
                // The advance order time is a count of minutes. Example: "90" gives 1 hour and 30
                // minutes, shown as "01 : 30" followed by the hours label, and "5" gives "00 :
                // 05". A non-numeric value throws here.
                int hours = Integer.parseInt(apartmentInstanceData.getAdvanceOrderTime()) / 60;
                int minutes = Integer.parseInt(apartmentInstanceData.getAdvanceOrderTime()) % 60;
                String hourString, minuteString;

                if (hours < 10)
                    hourString = "0" + hours;
                else hourString = hours + "";
                if (minutes < 10)
                    minuteString = "0" + minutes;
                else minuteString = minutes + "";

                advanceOrderTimeHrs.setText(hourString + " : " + minuteString + " " + getString(R.string.hrs_string));
            }
            // The adapter receives shareDishListener so each row can start a share of its own hub.
            // It also receives the bulk flag.
            adapter = new PostedHubsAdapter(mContext, shareDishListener,isBulkActivation);
            ArrayList<ApartmentInstanceData> allHubs = getAllApartmentInstances();
            adapter.addAll(allHubs);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            // Example: three hubs with "10" servings per day show 3 and 30. The per-day count is
            // read from the first hub only and multiplied by the hub count. An empty value counts
            // as 0, and a non-numeric value hides the line.
            int total_instances = allHubs.size();
            if(total_instances > 1 ) {
                totalServingsCountTextView.setVisibility(View.VISIBLE);
                try {
                    int quantity  = 0;
                    if(apartmentInstanceData.getServigsPerDay() != null && !TextUtils.isEmpty(apartmentInstanceData.getServigsPerDay()))  {
                        quantity = Integer.parseInt(apartmentInstanceData.getServigsPerDay());
                    }
                    totalServingsCountTextView.setText(getString(R.string.total_servings_summary_posted_dish, "" + (total_instances), "" + (quantity * total_instances)));
                } catch (NumberFormatException e) {
                    totalServingsCountTextView.setVisibility(View.GONE);
                }
            } else {
                totalServingsCountTextView.setVisibility(View.GONE);
            }

            if( allHubs != null && allHubs.size() > 1 ) {
                // Html.fromHtml renders the markup in the string resource, which is filled with
                // the hub count.
                allChangesInfoTextView.setText(Html.fromHtml(getString(R.string.activated_in_groups, "" + allHubs.size())));
            }
            else {
                // With a single hub, the text names that hub, or says Private Kitchen when the hub
                // type is private_kitchen in any letter case.
                if (localities.get(0).getHubs().get(0).getHubType() != null &&
                        localities.get(0).getHubs().get(0).getHubType().equalsIgnoreCase("private_kitchen")) {
                    allChangesInfoTextView.setText("Activated in Private Kitchen");
                } else {
                    allChangesInfoTextView.setText("Activated in " + localities.get(0).getHubs().get(0).getHubName());
                }

            }
            if(adapter != null){
                // The time slots used in share messages are read from the adapter after the hubs
                // have been added to it.
                availableTimeslots = adapter.getAvailableTimeSlots();
            } else {
                availableTimeslots ="";
            }
        }
    }

    /**
     * Binds the activity views and the share bottom sheet, wires every share button and decides
     * bulk mode. It then starts the meal-request count and the active-challenge requests. It runs
     * once, from onCreate, after parseIntentData.
     */
    private void initViews() {
        dishNameTextView = (TextView) findViewById(R.id.selected_dish_name_text_view);
        allChangesInfoTextView = (TextView) findViewById(R.id.allChangesInfoTextView);
        advanceOrderTimeHrs = (TextView) findViewById(R.id.advance_order_time_hrs);
        numberOfservings = (TextView) findViewById(R.id.number_of_servings_edit_text);
        backImageView = (ImageView) findViewById(R.id.back_imageview);
        pickupLayout = (RelativeLayout) findViewById(R.id.pick_up_layout);
        totalPickupCharges = (TextView) findViewById(R.id.total_pick_up_price);
        recyclerView = (RecyclerView) findViewById(R.id.dish_instances_recycler_view);
        noOfGroupsActLL = (LinearLayout) findViewById(R.id.noOfGroupsActLL);
        pickUpAddressTextView = (TextView) findViewById(R.id.pick_up_address);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        homeDeliveryLayout = (RelativeLayout) findViewById(R.id.home_delivery_layout);
        totalHomeDeliveryCharges = (TextView) findViewById(R.id.total_home_delivery_price);
        sharingLinksTextView = (TextView) findViewById(R.id.sharing_links);
        totalServingsCountTextView = (TextView) findViewById(R.id.total_servings_count);
        foodyChallengeActiveLayout=(RelativeLayout)findViewById(R.id.foody_challenge_active_layout);
        shareText=(TextView)findViewById(R.id.share_text);

        noOfGroupsActLL.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        backImageView.setOnClickListener(this);
        fab.setOnClickListener(this);

        /*
            Check if the activation is bulk or not and show/hide layouts
         */
        isBulkActivation = localities != null && !localities.isEmpty() &&
                (localities.size() > 1 ||
                        (localities.get(0) != null &&
                                localities.get(0).getHubs() != null &&
                                !localities.get(0).getHubs().isEmpty() &&
                                localities.get(0).getHubs().size() > 1));

        // Example: one locality with two hubs, or two localities with one hub each, counts as
        // bulk. In that case the fab that opens the review screen and the servings total are
        // hidden.
        if(isBulkActivation) {
            fab.setVisibility(View.GONE);
            totalServingsCountTextView.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);
            totalServingsCountTextView.setVisibility(View.VISIBLE);
        }

        /*
            Initialize the bottom sheet dialogs and set click listeners
         */
        shareDishBottomSheetDialog = new BottomSheetDialog(this);
        // The sheet layout is inflated once here. Each later show of the sheet reuses these views
        // and listeners, which getMealRequestCount and getFrequentBuyers update in place.
        shareDishSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_share_dish,null);
        frequestBuyersRecyclerview = (RecyclerView) shareDishSheetView.findViewById(R.id.frequestBuyersRecyclerview);
        profile1 = (ImageView) shareDishSheetView.findViewById(R.id.profile1);
        profile2 = (ImageView) shareDishSheetView.findViewById(R.id.profile2);
        profile3 = (ImageView) shareDishSheetView.findViewById(R.id.profile3);
        remainingCount = (TextView) shareDishSheetView.findViewById(R.id.remainingCount);
        shareDishWhatsap = (LinearLayout) shareDishSheetView.findViewById(R.id.shareDishWhatsap);
        foodiesLayout = (LinearLayout) shareDishSheetView.findViewById(R.id.foodiesLayout);
        activeFoodiesLayout=(LinearLayout)shareDishSheetView.findViewById(R.id.activeFoodiesLayout);
        actvieFoodiesCount=(TextView)shareDishSheetView.findViewById(R.id.actvieFoodiesCount);
        shareDishTelegram = (LinearLayout) shareDishSheetView.findViewById(R.id.shareDishTelegram);
        shareDishSMS = (LinearLayout) shareDishSheetView.findViewById(R.id.shareDishSMS);
        shareDishOther = (LinearLayout) shareDishSheetView.findViewById(R.id.shareDishOther);
        frequestBuyerLayout = (LinearLayout) shareDishSheetView.findViewById(R.id.frequentBuyerLayout);
        // Opens the notify-buyers screen with the menu dish, hub, date and time slots as they
        // stand at the moment of the tap. These may come from a hub row's share click rather than
        // the first hub.
        activeFoodiesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomLog.e("Dev >>>", "PostedDishInfoActivity.shareDishDate : " + shareDishDate);
                Intent intent=new Intent(PostedDishInfoActivity.this,BuddyNotifyBuyersActivity.class);
                intent.putExtra("menu_dish",menuDish);
                intent.putExtra("apartmentInstance",apartmentInstanceData);
                intent.putExtra("shareDishDate",shareDishDate);
                intent.putExtra("availableTimeslots",availableTimeslots);
                startActivity(intent);
            }
        });

        // The frequent-buyer section of the sheet appears only when the stored private kitchen id
        // is non-null and non-empty.
        if(preferences.getPrivateKitchenId() != null && preferences.getPrivateKitchenId().length() > 0){
            frequestBuyerLayout.setVisibility(View.VISIBLE);
        }
        else {
            frequestBuyerLayout.setVisibility(View.GONE);
        }
        shareDishBottomSheetDialog.setContentView(shareDishSheetView);

        // Each share button first records a share with ShareCountMapper, then builds its own
        // message. This button has no picture to send when imageUrl is null, so it asks the user
        // for one; otherwise useDefaultImage sends the dish image.
        shareDishWhatsap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWhatsapp = true;
                shareCountMapper = new ShareCountMapper();
                shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
                if (imageUrl == null) {
                    showSelectPictureDialog();
                } else {
                    useDefaultImage(shareDishId);
                }

            }
        });

        // Builds a text-only message, with no image, for the app whose package is set below. The
        // outer catch shows the not-installed toast for every exception, including one raised
        // while the text is being built.
        shareDishTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWhatsapp = false;
                shareCountMapper = new ShareCountMapper();
                shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
                try {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    String dishName = "";
                    try {
                        // Spaces become underscores for the link's name parameter; for example,
                        // "Veg Biryani" becomes "Veg_Biryani". A null name leaves dishName empty.
                        dishName = shareDishName.replace(' ', '_');
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DateUtil dateUtil = new DateUtil();
                    Date date = null;
                    try {
                        // A parse failure is printed, and date stays null.
                        date = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", shareDishDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String shareActivitateDate = dateUtil.getStringOfDate("dd MMM", date);
                    String actDate = dateUtil.getStringOfDate("dd-MM-yyyy", date);
                    if (apartmentInstanceData.getDishInstances() != null && apartmentInstanceData.getDishInstances().size() > 0) {

                        // The gap between the two times is treated as minutes. A gap of 90 gives
                        // "Order 1 hr : 30 mins", 120 gives "Order 2 hrs", 45 gives "Order 45
                        // mins" and 1 gives "Order 1 min".
                        long prepTime = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime());
                        long orderTime = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getOrderEndTime());
                        long totalTime = prepTime - orderTime;
                        String hoursCount = "";
                        String hoursValue = "";
                        String minsCount = "";
                        if ((int) (totalTime / 60) != 0) {
                            hoursCount = (int) (totalTime / 60) + "";
                            if ((int) (totalTime % 60) != 0) {
                                minsCount = (int) (totalTime % 60) + "";
                                if ((int) (totalTime / 60) == 1) {
                                    hoursValue = " hr : ";
                                } else if ((int) (totalTime / 60) > 1) {
                                    hoursValue = " hrs : ";
                                } else {
                                    hoursValue = "";
                                }

                            } else {
                                if ((int) (totalTime / 60) == 1) {
                                    hoursValue = " hr";
                                } else if ((int) (totalTime / 60) > 1) {
                                    hoursValue = " hrs";
                                } else {
                                    hoursValue = "";
                                }
                            }
                        } else {
                            hoursCount = "";
                            hoursValue = "";
                        }
                        String minsValue = "";
                        if ((int) (totalTime % 60) != 0) {
                            minsCount = (int) (totalTime % 60) + "";
                            if ((int) (totalTime % 60) == 1) {
                                minsValue = " min";
                            } else if ((int) (totalTime % 60) > 1) {
                                minsValue = " mins";
                            } else {
                                minsValue = "";
                            }

                        }
                        for (int j = 0; j < apartmentInstanceData.getDishInstances().size(); j++) {
                            DishInstanceData dishInstanceData = apartmentInstanceData.getDishInstances().get(j);
                            String preparationString = "h:mm a";
                            String preparationTimeString = dishInstanceData.getFormattedPreparationDate(preparationString);
                            int a = apartmentInstanceData.getDishInstances().size();

                        }
                        String isFlexible = "";
                        // getIsFlexible must be non-null. Only "0" yields "Available at "; any
                        // other value yields "Available from ".
                        if (apartmentInstanceData.getDishInstances().get(0).getIsFlexible().equals("0")) {
                            isFlexible = "Available at ";
                        } else {
                            isFlexible = "Available from ";
                        }
                        String timeHR = "Order " + hoursCount + hoursValue + minsCount + minsValue;
                        String availTime = isFlexible + availableTimeslots + "  |  " + timeHR + " in advance";
                        // The link carries the dish id, the underscored name, the date as
                        // dd-MM-yyyy and the hub id.
                        String url = "https://webapp.mealmate.example/dishinfo/?id=" +
                                shareDishId +
                                "&name=" +
                                dishName +
                                "&date=" +
                                actDate +
                                "&hub="
                                + hubId;

                        Analytics.logEvent("Seller_clicks_on_Telegram_share_for_a_dish");

                        share.setPackage("org.telegram.messenger");
                        // Private kitchen hubs share a shorter text that names the seller from
                        // preferences. Other hubs also state the per-serving price and the hub
                        // name.
                        if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null &&
                                apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {

                            share.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + preferences.getUserName() + " | on " + shareActivitateDate + "\n" + availTime + "\n" + url);
                        } else {
                            share.putExtra(Intent.EXTRA_TEXT, shareDishName +
                                    "  |  " + "Order @ Rs " + shareDishCost +
                                    " (per serving) | " + "in " + apartmentInstanceData.getHubName() + " | on " + shareActivitateDate + "  |  " + availTime + "\n" + url);

                        }


                        share.setType("text/plain");
                        // The intent is started from mContext with an explicit package set. A
                        // missing app throws ActivityNotFoundException, which the outer catch
                        // turns into the toast.
                        mContext.startActivity(share);
                    }
                } catch (Exception e) {
                    Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Opens the SMS composer through ACTION_VIEW with an sms: URI, with the message in the
        // sms_body extra. The message holds only the dish name, the menu dish's seller name and a
        // link with the id and name, with no date or hub.
        shareDishSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCountMapper = new ShareCountMapper();
                shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
                try {
                    String dishName = shareDishName.replace(' ', '_');
                    String url = "https://webapp.mealmate.example/dishinfo/?id=" +
                            shareDishId +
                            "&name=" +
                            dishName;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra("sms_body", "Order " + shareDishName + " from " + menuDish.getBuddyName() + " only on MealMate \n" + url);
                    intent.setData(Uri.parse("sms:"));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("dishDetailsActivity", "" + e.getMessage());
                }
            }
        });

        shareDishOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCountMapper = new ShareCountMapper();
                shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
                // sendViaSMS sends plain-text ACTION_SEND with no package set, so the system
                // offers any app that accepts text.
                sendViaSMS();
            }
        });
        // This chain ends in getFrequentBuyers, which opens the bottom sheet only when
        // showBottomSheet is set; otherwise it calls shareDialog.
        getMealRequestCount(false);
        getActiveFoodyChallenge();
        // On API 23 and above the quest share needs storage permission. If it is missing, it is
        // requested with code 2114, and onRequestPermissionsResult calls shareQuestInfo once it is
        // granted.
        shareText.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    shareQuestInfo();
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2114);
                }
            } else {
                shareQuestInfo();
            }
        });
    }

    /**
     * Asks the server for active challenges, sending only the access token. The challenge banner
     * shows only when the result list is non-empty, and it is hidden after any other reply or a
     * failure.
     */
    private void getActiveFoodyChallenge() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", preferences.getAccessToken());
        Retrofit retrofitFoodyChallenge = TrendingImageApiClient.getClient(mContext);
        TrendingImageService endpoint = retrofitFoodyChallenge.create(TrendingImageService.class);
        Call<FoodyChallengeDishData> call = endpoint.getFoodyActiveChallenge(jsonObject);
        call.enqueue(new Callback<FoodyChallengeDishData>() {
            @Override
            public void onResponse(Call<FoodyChallengeDishData> call, Response<FoodyChallengeDishData> response) {
                if (response.isSuccessful() && response.body() != null && response.body() != null
                        && response.body().getChallengeResult() != null && response.body().getChallengeResult().size() > 0) {
                    foodyChallengeActiveLayout.setVisibility(View.VISIBLE);
                } else {
                    foodyChallengeActiveLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FoodyChallengeDishData> call, Throwable t) {
                foodyChallengeActiveLayout.setVisibility(View.GONE);
                if (t != null) {
                    CustomLog.e("Error active foody quest", t.toString());

                }
            }
        });
    }

    /**
     * Shares a fixed invitation text together with a bundled image. The drawable is decoded and
     * written through FBFileUtil.genImageFromBitmap to get a URI string, and the intent grants
     * read access to that URI so the receiving app can open it. Any exception ends in a generic
     * toast.
     */
    private void shareQuestInfo() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String shareBody = "Foody Challenges are live! Order from me on MealMate and you can win MealMate Credits. You can use MealMate Credits to pay for your orders on the app!\n" +
                "Start ordering on the app: "+appShareUrl;
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

        try {
            if(Uri.parse(FBFileUtil.genImageFromBitmap(mContext, getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.foody_quest_share_icon), null, null)) != null)
            {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(FBFileUtil.genImageFromBitmap(mContext, getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.foody_quest_share_icon), null, null)));
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
            else
            {
                Toast.makeText(mContext,"Some error occurred",Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(mContext,"Some error occurred",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Copies the advance order time, servings, address option and id, dish instances and fixed
     * time-slot settings from the first hub of the first locality only. The fab passes the result
     * to the review screen. With no hub, an empty object is returned.
     */
    private BulkActivationPostDish getBulkActivationPostDishObject() {
        BulkActivationPostDish bulkActivationPostDish = new BulkActivationPostDish();
        if(localities != null && !localities.isEmpty() &&
                localities.get(0) != null &&
                localities.get(0).getHubs() != null &&
                !localities.get(0).getHubs().isEmpty()) {
            ApartmentInstanceData hub = localities.get(0).getHubs().get(0);
            if (hub != null) {
                bulkActivationPostDish.setAdvanceOrderTime(hub.getAdvanceOrderTime());
                if( hub.getDishInstances() != null &&
                        !hub.getDishInstances().isEmpty() &&
                        hub.getDishInstances().get(0) != null) {
                    // Address option and id are copied only when non-null, so the object keeps its
                    // own defaults otherwise.
                    if(hub.getDishInstances().get(0).getAddressOption() != null)
                        bulkActivationPostDish.setAddressOption(hub.getDishInstances().get(0).getAddressOption());

                    if(hub.getDishInstances().get(0).getAddressId() != null) {
                        bulkActivationPostDish.setAddressId(hub.getDishInstances().get(0).getAddressId());
                    }
                }

                bulkActivationPostDish.setTotalServings(hub.getServigsPerDay());
                bulkActivationPostDish.setDishInstances(hub.getDishInstances());
                /**
                 * For fixed Timeslots
                 * */
                if( hub.getDishInstances() != null &&
                        !hub.getDishInstances().isEmpty()) {
                    bulkActivationPostDish.setIsExactDeliverySlot(hub.getDishInstances().get(0).getIsExactDeliverySlot());
                    bulkActivationPostDish.setDeliveryTimeSlot(hub.getDishInstances().get(0).getDeliveryTimeSlot());
                }
            }
        }

        return bulkActivationPostDish;
    }

    /**
     * Flattens the hubs of every locality, in order. For example, localities holding 2 and 3 hubs
     * give 5 entries. Each locality must have a non-null hub list.
     */
    private ArrayList<ApartmentInstanceData> getAllApartmentInstances() {
        ArrayList<ApartmentInstanceData> hubDataList = new ArrayList<>();
        for(Locality locality : localities) {
            hubDataList.addAll(locality.getHubs());
        }
        return hubDataList;
    }

    /**
     * Shows the pickup and home delivery prices and the pickup address for apartmentInstanceData.
     * Pickup shows for pick_up or both. Home delivery shows for home_delivery or both unless bulk
     * mode is on, and the sharing-links text is shown or hidden together with it.
     */
    private void setDeliveryLayouts() {
        double deliveryCharge = 0;
        double netCost = 0;
        // Same parse rule as in shareDishListener: amounts parse as decimals and the prices shown
        // are rounded to whole numbers. The delivery charge must be non-null.
        if(this.apartmentInstanceData != null && this.apartmentInstanceData.getDishInstances() != null && !this.apartmentInstanceData.getDishInstances().isEmpty())
        {
            deliveryCharge =Double.valueOf(this.apartmentInstanceData.getDishInstances().get(0).getDeliveryCharge().replaceFirst("\\.0+$", ""));
        }
        if(this.apartmentInstanceData != null)
        {
            netCost = Double.valueOf(this.apartmentInstanceData.getNetCost().replaceFirst("\\.0+$", ""));
        }
        // The pickup price text is set whatever the address option; only the layout's visibility
        // depends on the option.
        totalPickupCharges.setText(Html.fromHtml(getString(R.string.total_pickup_dish_price, "" + String.valueOf(Math.round(netCost)))));
        if(apartmentInstanceData.getAddressOption() != null &&
                (apartmentInstanceData.getAddressOption().equals("pick_up")
                        || apartmentInstanceData.getAddressOption().equals("both"))) {
            pickupLayout.setVisibility(View.VISIBLE);
            if(apartmentInstanceData.getDishInstances() != null &&
                    !apartmentInstanceData.getDishInstances().isEmpty() &&
                    apartmentInstanceData.getDishInstances().get(0) != null) {
                pickUpAddressTextView.setVisibility(View.VISIBLE);
                DishInstanceData dishInstanceData = apartmentInstanceData.getDishInstances().get(0);
                // The address is the first dish instance's door number, block and address, joined
                // with commas.
                pickUpAddressTextView.setText(dishInstanceData.getDoorNum() +", "+dishInstanceData.getBlock() + ", " + dishInstanceData.getAddress());
            } else {
                pickUpAddressTextView.setVisibility(View.GONE);
            }
        } else {
            pickupLayout.setVisibility(View.GONE);
        }


        if(!isBulkActivation) {  /* Hide Home delivery layout if its a bulk activation */
            if(apartmentInstanceData.getAddressOption() != null &&
                    (apartmentInstanceData.getAddressOption().equals("home_delivery")
                            || apartmentInstanceData.getAddressOption().equals("both"))) {
                // Example: a net cost of 150 and a delivery charge of 20.5 give Math.round(170.5)
                // = 171.
                int total_charges = (int) Math.round(deliveryCharge + netCost);
                homeDeliveryLayout.setVisibility(View.VISIBLE);
                sharingLinksTextView.setVisibility(View.VISIBLE);
                totalHomeDeliveryCharges.setText(Html.fromHtml(mContext.getString(R.string.total_home_delivery_dish_price, "" + String.valueOf(total_charges))));
            } else {
                homeDeliveryLayout.setVisibility(View.GONE);
                sharingLinksTextView.setVisibility(View.GONE);
            }
        } else {
            homeDeliveryLayout.setVisibility(View.GONE);
            sharingLinksTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the extras. When there is exactly one locality, holding one hub with one dish
     * instance, it fills every share field from that hub and the menu dish, so the sheet can open
     * straight away. Any other shape leaves those fields to setViews or to a hub row's share
     * click.
     */
    private void parseIntentData(Intent intent) {
        if(intent.hasExtra("localities")) {
            localities = intent.getParcelableArrayListExtra("localities");
        }
        if(intent.hasExtra("is_activation_flow")) {
            isActivationFlow = intent.getBooleanExtra("is_activation_flow", false);
        }
        if(intent.hasExtra("menu_dish")) {
            menuDish = intent.getExtras().getParcelable("menu_dish");
        }
        if(localities != null && localities.size() == 1 && localities.get(0) != null &&
                localities.get(0).getHubs() != null &&
                localities.get(0).getHubs().size() == 1 &&
                localities.get(0).getHubs().get(0) != null &&
                localities.get(0).getHubs().get(0).getDishInstances() != null &&
                localities.get(0).getHubs().get(0).getDishInstances().size() == 1) {
            /*
                Since there is only one apartment data and only one activated Time Slots in it,
                the Value will be fetched from 0th position
             */
            apartmentInstanceData = localities.get(0).getHubs().get(0);
            // isBulkActivation still has its initial false here, because initViews sets it later.
            // The single-hub condition above already describes a non-bulk activation.
            if (isActivationFlow && !isBulkActivation) {
                showBottomSheet = true;
            }
            // The share date is the first dish instance's preparation end time.
            shareDishDate = apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime();
            shareDishName = menuDish.getName();
            shareDishId = menuDish.getId();
            hubId = apartmentInstanceData.getHubId();
            /*
                Dish Cost Calculation
             */
            double deliveryCharge = 0;
            double netCost = 0;
            if (this.apartmentInstanceData != null && this.apartmentInstanceData.getDishInstances() != null && !this.apartmentInstanceData.getDishInstances().isEmpty()) {
                deliveryCharge = Double.valueOf(this.apartmentInstanceData.getDishInstances().get(0).getDeliveryCharge().replaceFirst("\\.0+$", ""));
            }
            netCost = Double.valueOf(this.apartmentInstanceData.getNetCost().replaceFirst("\\.0+$", ""));

            // Uses the same pricing rule as shareDishListener. menuDish must be present for the
            // name, id and image.
            if (this.apartmentInstanceData.getAddressOption().equals("pick_up")) {
                shareDishCost = "" + Math.round(netCost);
            } else {
                shareDishCost = "" + Math.round(deliveryCharge + netCost);
            }
            shareDishAppartment = apartmentInstanceData.getHubName();

            imageUrl = menuDish.getImage();
        } else {
            showBottomSheet = false;
        }

    }

    /**
     * Handles the back arrow, the fab and the hub-count row. The hub list dialog opens only when
     * there is more than one locality or the first locality has more than one hub.
     */
    @Override
    public void onClick(View v) {
        int id  = v.getId();
        if( id == R.id.back_imageview ) {
            onBackPressed();
        } else
        if(id == R.id.fab) {
            // Passes the object built from the first hub, together with the whole locality list,
            // to the review screen.
            navigator.gotoReviewPostDishActivity(menuDish, getBulkActivationPostDishObject(), (ArrayList<Locality>)localities, false);
        } else
        if(id == R.id.noOfGroupsActLL) {
            if(localities.size()>1||localities.get(0).getHubs().size()>1) {
                hubListDialog=new HubListDialog(this,(ArrayList<Locality>)localities);
                hubListDialog.show();
            }
        }
    }

    private void gotoDishDetails() {
        // This screen is finished before the dish details are opened.
        finish();
        navigator.gotoNewBuddyDishDetailsMultiApartmentActivity(menuDish.getId(), null, menuDish);
    }


    /**
     * Back goes through gotoDishDetails instead of the default behaviour.
     */
    @Override
    public void onBackPressed() {
        gotoDishDetails();
    }

    /**
     * Routes permission results by request code. 1992 retries the camera capture with the saved
     * date and target, 1991 finishes sharing the stored bitmap and intent, 12 runs useDefaultImage
     * and 2114 shares the quest. Each test looks only at the first grant result, and the super
     * call runs for every code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        CustomLog.e("Dev >>>", "PDIActivity requestCode : " + requestCode);
        if(requestCode == 1992 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            captureAndGetImage(dateShare, isWhatsapp);
        }
        try {
            if(requestCode == 1991 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    // bitmap and shareIntent were stored by requestStoragePermission before it
                    // asked for this permission.
                    String bitPath = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap, "Title", null);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(bitPath));
                    shareIntent.setType("image/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    this.startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to access Image", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mContext, "App not installed", Toast.LENGTH_SHORT).show();
        }

        if(requestCode == 12 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            useDefaultImage(shareDishId);
        }
        if(requestCode == 2114 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareQuestInfo();

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Created once and reused, so the module that started the camera intent is the one asked for
     * the image in onActivityResult.
     */
    private ImmediateCameraModule getCameraModule() {
        if (cameraModule == null) {
            cameraModule = new ImmediateCameraModule();
        }
        return cameraModule;
    }


    /**
     * Saves the date and target in fields for GalleryImage. It starts the camera only when
     * checkPermission passes for both camera and storage; the result returns to onActivityResult
     * with code 1992.
     */
    public void captureAndGetImage(String dishDate, Boolean isWhatsAppShare) {
        isWhatsapp = isWhatsAppShare;
        dateShare = dishDate;
        if(checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1992)) {
            startActivityForResult(getCameraModule().getCameraIntent(this), 1992);
        }
    }
    /**
     * Prepares a target file, named QR_ plus a yyyyMMdd_HHmmss timestamp and .png, in a folder on
     * external storage. It then opens a chooser for images. The chosen image is copied into that
     * file under request code 987.
     */
    public void pickImageFromGallery(String dishDate, Boolean isWhatsAppShare) {
        isWhatsapp=isWhatsAppShare;
        dateShare=dishDate;
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename = timeStampFormat.format(new Date());
        File dir = new File(Environment.getExternalStorageDirectory(), "FoodyBuddy");
        dir.mkdirs();
        images = new ArrayList<Image>();
        mProfileTemp = new File(dir, "QR_" + filename + ".png");
        uriSavedImage = Uri.fromFile(mProfileTemp);
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Pick Image"), 987);

    }
    /**
     * Offers the gallery, the camera or the default picture. The gallery and camera choices carry
     * shareDishDate and the current target into the pick. The default choice needs storage
     * permission: it is requested with code 12, and the share resumes in
     * onRequestPermissionsResult.
     */
    public void showSelectPictureDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.dialog_dish_pickphoto, null);
        TextView pick_dish_from_gallery = (TextView) view.findViewById(R.id.pick_dish_from_gallery);
        TextView pick_dish_from_camera = (TextView) view.findViewById(R.id.pick_dish_from_camera);
        TextView default_photo = (TextView) view.findViewById(R.id.pick_dish_default_photo);
        pick_dish_from_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pickImageFromGallery(shareDishDate, isWhatsapp);
            }
        });
        pick_dish_from_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                captureAndGetImage(shareDishDate, isWhatsapp);
            }
        });
        default_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        12)) {
                    useDefaultImage(shareDishId);
                }
            }
        });
        dialogBuilder.setView(view);
        dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Builds the dish share message and sends it. For the isWhatsapp target it attaches the image
     * at imageUrl when that is set, or else a bundled share picture; for the other target it sends
     * text only. Nothing is sent when the hub has no dish instances. dishId is used only for the
     * link's id.
     */
    private void useDefaultImage(String dishId) {
        try {
            String minsValue = "";
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            String dishName;
            try {
                dishName = shareDishName.replace(' ', '_');
            } catch (Exception e) {
                e.printStackTrace();
                dishName = "";
            }
            DateUtil dateUtil = new DateUtil();
            Date date = null;
            try {
                date = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", shareDishDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String shareActivitateDate = dateUtil.getStringOfDate("dd MMM", date);
            String actDate = dateUtil.getStringOfDate("dd-MM-yyyy", date);
            if (apartmentInstanceData.getDishInstances() != null && apartmentInstanceData.getDishInstances().size() > 0) {

                long prepTime = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime());
                long orderTime = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getOrderEndTime());
                long totalTime = prepTime - orderTime;
                String hoursCount = "";
                String hoursValue = "";
                String minsCount = "";
                if ((int) (totalTime / 60) != 0) {
                    hoursCount = (int) (totalTime / 60) + "";
                    if ((int) (totalTime % 60) != 0) {
                        minsCount = (int) (totalTime % 60) + "";
                        if ((int) (totalTime / 60) == 1) {
                            hoursValue = " hr : ";
                        } else if ((int) (totalTime / 60) > 1) {
                            hoursValue = " hrs : ";
                        } else {
                            hoursValue = "";
                        }

                    } else {
                        if ((int) (totalTime / 60) == 1) {
                            hoursValue = " hr";
                        } else if ((int) (totalTime / 60) > 1) {
                            hoursValue = " hrs";
                        } else {
                            hoursValue = "";
                        }
                    }
                } else {
                    hoursCount = "";
                    hoursValue = "";
                }
                if ((int) (totalTime % 60) != 0) {
                    minsCount = (int) (totalTime % 60) + "";
                    if ((int) (totalTime % 60) == 1) {
                        minsValue = " min";
                    } else if ((int) (totalTime % 60) > 1) {
                        minsValue = " mins";
                    }
                }
                for (int j = 0; j < apartmentInstanceData.getDishInstances().size(); j++) {
                    DishInstanceData dishInstanceData = apartmentInstanceData.getDishInstances().get(j);
                    dishInstanceData.getFormattedPreparationDate("h:mm a");
                    apartmentInstanceData.getDishInstances().size();
                }
                String isFlexible;
                if (apartmentInstanceData.getDishInstances().get(0).getIsFlexible().equals("0")) {
                    isFlexible = "Available at ";
                } else {
                    isFlexible = "Available from ";
                }
                // Here the availability line combines availableTimeslots with the order lead time
                // computed above.
                String availTime = isFlexible + availableTimeslots + "  |  " + "Order " + hoursCount + hoursValue + minsCount + minsValue + " in advance";
                String url = "https://webapp.mealmate.example/dishinfo/?id=" +
                        dishId +
                        "&name=" +
                        dishName +
                        "&date=" +
                        actDate +
                        "&hub="
                        + hubId;

                // Both branches of this block return, so the code after it runs only for the other
                // target.
                if (isWhatsapp) {
                    Analytics.logEvent("Seller_clicks_on_Whatsapp_share_for_a_dish");
                    share.setPackage("com.whatsapp");
                    if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null &&
                            apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                        share.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + preferences.getUserName() + " | on " + shareActivitateDate + "\n" + availTime + "\n" + url);
                    } else {
                        share.putExtra(Intent.EXTRA_TEXT, shareDishName +
                                "  |  " + "Order @ Rs " + shareDishCost +
                                " (per serving) | " + "in " + apartmentInstanceData.getHubName() + " | on " + shareActivitateDate + "  |  " + availTime + "\n" + url);
                    }
                    if (imageUrl != null) {
                        // Download the dish image and attach it to the share intent
                        Glide.with(this).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // On API 23 and above without storage permission, the bitmap and
                                // intent go to requestStoragePermission, which asks with code 1991
                                // and finishes the share once permission is granted.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        try {
                                            String bitPath = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), resource, "Title", null);
                                            // A null or empty path from FBFileUtil sends nothing
                                            // and shows no message.
                                            if (bitPath != null && bitPath.length() > 0) {
                                                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(bitPath));
                                                share.setType("image/*");
                                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                mContext.startActivity(share);
                                            }
                                        } catch (ActivityNotFoundException e) {
                                            if (isWhatsapp) {
                                                Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        requestStoragePermission(resource, share);
                                    }
                                } else {
                                    try {
                                        String bitPath = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), resource, "Title", null);
                                        if (bitPath != null && bitPath.length() > 0) {
                                            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(bitPath));
                                            share.setType("image/*");
                                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            mContext.startActivity(share);
                                        }
                                    } catch (ActivityNotFoundException e) {
                                        if (isWhatsapp) {
                                            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(mContext, "Telegram not installed", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        });
                        return;
                    }
                    try {
                        // Without an image URL, the bundled share picture is decoded, saved and
                        // attached in the same way.
                        if (Uri.parse(FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_image_whatsapp), null, null)) != null) {
                            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_image_whatsapp), null, null)));
                            share.setType("image/*");
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mContext.startActivity(share);
                        } else {
                            Toast.makeText(mContext, "Some error occurred", Toast.LENGTH_SHORT).show();
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(mContext, "No supported apps found", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Some problem occured. Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                // For the other target, the message is text only, with type text/plain. The outer
                // catch shows the not-installed toast when the app is missing.
                Analytics.logEvent("Seller_clicks_on_Telegram_share_for_a_dish");
                share.setPackage("org.telegram.messenger");
                if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null &&
                        apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                    share.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + preferences.getUserName() + " | on " + shareActivitateDate + "\n" + availTime + "\n" + url);
                } else {
                    share.putExtra(Intent.EXTRA_TEXT, shareDishName +
                            "  |  " + "Order @ Rs " + shareDishCost +
                            " (per serving) | " + "in " + apartmentInstanceData.getHubName() + " | on " + shareActivitateDate + "  |  " + availTime + "\n" + url);
                }
                share.setType("text/plain");
                mContext.startActivity(share);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the message with a picture the user chose, after a camera capture (images1 filled) or
     * a gallery pick (images1 null, with the file in uriSavedImage). It uses the date in dateShare
     * and the hub's own name. The first argument fills the link's id parameter; callers pass
     * apartmentInstanceData.getId().
     */
    private void GalleryImage(String dishName, List<Image> images1) {

        try {
            // Returns early when there is neither a camera image list nor a saved gallery file.
            if (images1 == null && uriSavedImage == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            String dishNamme = apartmentInstanceData.getName().toString();
            String dishName1 = dishNamme.replace(' ', '_');
            DateUtil dateUtil = new DateUtil();
            Date date = null;
            try {
                date = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", dateShare);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String shareActivitateDate = dateUtil.getStringOfDate("dd MMM", date);
            String actDate = dateUtil.getStringOfDate("dd-MM-yyyy", date);

            if (apartmentInstanceData != null && apartmentInstanceData.getDishInstances() != null
                    && apartmentInstanceData.getDishInstances().size() > 0) {

                long prepTime = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime());
                long orderTime = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getOrderEndTime());
                long totalTime = prepTime - orderTime;
                String hoursCount = "";
                String hoursValue = "";
                String minsCount = "";
                if ((int) (totalTime / 60) != 0) {
                    hoursCount = (int) (totalTime / 60) + "";
                    if ((int) (totalTime % 60) != 0) {
                        minsCount = (int) (totalTime % 60) + "";
                        if ((int) (totalTime / 60) == 1) {
                            hoursValue = " hr : ";
                        } else if ((int) (totalTime / 60) > 1) {
                            hoursValue = " hrs : ";
                        } else {
                            hoursValue = "";
                        }

                    } else {
                        if ((int) (totalTime / 60) == 1) {
                            hoursValue = " hr";
                        } else if ((int) (totalTime / 60) > 1) {
                            hoursValue = " hrs";
                        } else {
                            hoursValue = "";
                        }
                    }
                } else {
                    hoursCount = "";
                    hoursValue = "";
                }
                String minsValue = "";
                if ((int) (totalTime % 60) != 0) {
                    minsCount = (int) (totalTime % 60) + "";
                    if ((int) (totalTime % 60) == 1) {
                        minsValue = " min";
                    } else if ((int) (totalTime % 60) > 1) {
                        minsValue = " mins";
                    } else {
                        minsValue = "";
                    }

                }
                String preparationTime = "";
                // preparationTime ends as the formatted preparation time of the last dish
                // instance, such as "7:30 PM" with pattern h:mm a. That is the time named after
                // the available at/from words.
                for (int j = 0; j < apartmentInstanceData.getDishInstances().size(); j++) {
                    DishInstanceData dishInstanceData = apartmentInstanceData.getDishInstances().get(j);
                    String preparationString = "h:mm a";
                    preparationTime = dishInstanceData.getFormattedPreparationDate(preparationString);
                    int a = apartmentInstanceData.getDishInstances().size();

                }
                String availableTime;
                if (apartmentInstanceData.getDishInstances().get(0).getIsFlexible().equals("0")) {
                    availableTime = "Available at ";
                } else {
                    availableTime = "Available from ";
                }
                String availableTime1 = availableTime + preparationTime + "  |  "+"Order " + hoursCount + hoursValue + minsCount + minsValue+" in advance";
                String url = "https://webapp.mealmate.example/dishinfo/?id=" +
                        dishName +
                        "&name=" +
                        dishName1 +
                        "&date=" +
                        actDate +
                        "&hub="
                        + apartmentInstanceData.getHubId();

                // For the non-isWhatsapp target, only the package and the plain-text type are set
                // before the intent starts, and the method returns.
                if (!isWhatsapp) {
                    intent.setPackage("org.telegram.messenger");
                    intent.setType("text/plain");
                    mContext.startActivity(intent);
                    return;
                } else {
                    intent.setPackage("com.whatsapp");
                }

                if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null &&
                        apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {

                    intent.putExtra(Intent.EXTRA_TEXT, "Order " + dishNamme + " from " + preferences.getUserName() + " | on " + shareActivitateDate + "\n" + availableTime1 + "\n" + url);
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, dishNamme +
                            "  |  " + "Order @ Rs " + shareDishCost +
                            " (per serving) | " + "in " + apartmentInstanceData.getHubName() + " | on " + shareActivitateDate + "  |  " + availableTime1 + "\n" + url);
                }

                // A camera image takes precedence over the gallery file. A path that starts with
                // file: keeps the part after the first colon; for example, "file:/sdcard/a.jpg"
                // becomes "/sdcard/a.jpg".
                String imagePath = null;
                if (uriSavedImage != null) {
                    imagePath = uriSavedImage.getPath();
                }
                if (images1 != null && images1.size() > 0 && images1.get(0) != null) {
                    imagePath = images1.get(0).getPath();
                    if (imagePath.startsWith("file:")) {
                        imagePath = imagePath.split(":")[1];
                    }

                }
                // The image goes out as a file URI, with the read-grant flag set.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivity(intent);

            }


        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds a plain-text message with the price, hub name, availability and link, and starts
     * ACTION_SEND with no package set. It runs only when the hub has dish instances. A date that
     * fails to parse, or any other exception, is logged and nothing is sent.
     */
    public void sendViaSMS() {
        if (apartmentInstanceData.getDishInstances() != null && apartmentInstanceData.getDishInstances().size() > 0) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String dishName = shareDishName.replace(' ', '_');
                DateUtil dateUtil = new DateUtil();
                Date date = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", shareDishDate);
                String shareActivitateDate = dateUtil.getStringOfDate("dd MMM", date);
                long prepTime = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime());
                long orderTime = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getOrderEndTime());
                long totalTime = prepTime - orderTime;
                String hoursCount = "";
                String hoursValue = "";
                String minsCount = "";
                if ((int) (totalTime / 60) != 0) {
                    hoursCount = (int) (totalTime / 60) + "";
                    if ((int) (totalTime % 60) != 0) {
                        minsCount = (int) (totalTime % 60) + "";
                        if ((int) (totalTime / 60) == 1) {
                            hoursValue = " hr : ";
                        } else if ((int) (totalTime / 60) > 1) {
                            hoursValue = " hrs : ";
                        } else {
                            hoursValue = "";
                        }

                    } else {
                        if ((int) (totalTime / 60) == 1) {
                            hoursValue = " hr";
                        } else if ((int) (totalTime / 60) > 1) {
                            hoursValue = " hrs";
                        } else {
                            hoursValue = "";
                        }
                    }
                } else {
                    hoursCount = "";
                    hoursValue = "";
                }
                String minsValue = "";
                if ((int) (totalTime % 60) != 0) {
                    minsCount = (int) (totalTime % 60) + "";
                    if ((int) (totalTime % 60) == 1) {
                        minsValue = " min";
                    } else if ((int) (totalTime % 60) > 1) {
                        minsValue = " mins";
                    } else {
                        minsValue = "";
                    }

                }
                String timeHR = "Order " + hoursCount + hoursValue + minsCount + minsValue;
                // In this message, a comma separates the time slots from the lead time. The
                // private kitchen text names the menu dish's seller.
                String advnceTime = "Avalaible at" + availableTimeslots + ", " + timeHR + " in advance";
                String actDate = dateUtil.getStringOfDate("dd-MM-yyyy", date);
                String url = "https://webapp.mealmate.example/dishinfo/?id=" +
                        shareDishId +
                        "&name=" +
                        dishName +
                        "&date=" +
                        actDate +
                        "&hub="
                        + hubId;
                if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null &&
                        apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {

                    intent.putExtra(Intent.EXTRA_TEXT, "Order " + shareDishName + " from " + menuDish.getBuddyName() + " | on " + shareActivitateDate + "\n" + advnceTime + "\n" + url);
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, shareDishName +
                            "  |  " + "Order @ Rs " + shareDishCost +
                            " (per serving) | " + "in " + shareDishAppartment + " | on " + shareActivitateDate + "\n" + advnceTime + "\n" + url);
                }

                mContext.startActivity(intent);

            } catch (Exception e) {
                Log.e("dishDetailsActivity", "" + e.getMessage());
            }
        }
    }
    /**
     * Copies in 1 KB chunks until read returns -1. Neither stream is closed here, so the caller
     * closes both.
     */
    public void copyStream(InputStream input, OutputStream output)
            throws IOException {

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
    /**
     * Shows BuddyShareDialog at most once per calendar day. The stored date is compared with today
     * as yyyy-MM-dd and is then overwritten with today in either case. The stored date must be
     * non-null.
     */
    private void shareDialog() {
        String currDate = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault()).format(new Date());
        String popDate = preferences.getPopDate();

        if (!popDate.equals(currDate)) {
            BuddyShareDialog shareDialog = new BuddyShareDialog(mContext);
            shareDialog.show();
        }
        preferences.setPopDate(currDate);
    }

    /**
     * Fetches for the current hub the count of buyers looking for food and up to three of their
     * pictures, and fills the bottom sheet. A spinner covers the call. Any HTTP reply leads to
     * getFrequentBuyers with the same flag; a failure only shows a toast and ends the chain.
     */
    private void getMealRequestCount(Boolean isShareDialog) {
        // The hub id is read from apartmentInstanceData when the call is made, so a hub row's
        // share click asks about that hub.
        TokenOnlyRequestObject getMealRequestCountObject = new TokenOnlyRequestObject(preferences.getAccessToken(), null, apartmentInstanceData.getHubId());
        Retrofit retrofitGetMealRequestCount = TrendingImageApiClient.getClient(this);
        UserNodeServices getMealRequestCountEndpoint = retrofitGetMealRequestCount.create(UserNodeServices.class);
        final Call<GetMealRequestCountResponse> getMealRequestCountResponseCall = getMealRequestCountEndpoint.getMealRequestCount(getMealRequestCountObject);
        System.out.println(getMealRequestCountResponseCall.request().url().toString());

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
        progressDialog.show();

        getMealRequestCountResponseCall.enqueue(new Callback<GetMealRequestCountResponse>() {
            @Override
            public void onResponse(Call<GetMealRequestCountResponse> call, Response<GetMealRequestCountResponse> response) {
                progressDialog.hide();
                // getFrequentBuyers is started before this reply is read, so the two requests do
                // not wait on each other's data.
                getFrequentBuyers(isShareDialog);
                if (response.isSuccessful() && response.body().isSuccess() && response.body().getData() != null) {
                    GetMealRequestCountData requestCountData = response.body().getData();
                    foodiesLayout.setVisibility(View.VISIBLE);
                    if (requestCountData.getMeal_request_count() != null) {
                        actvieFoodiesCount.setText(requestCountData.getMeal_request_count() + " Foodies are looking for food");
                    }
                    if (requestCountData.getGetAllPKFoodiesDataArrayList() != null && requestCountData.getGetAllPKFoodiesDataArrayList().size() >= 1) {
                        // The first buyer's picture goes into profile3, the second into profile2
                        // and the third into profile1.
                        FoodyBuddyApplication.getInstance().loadImage(profile3, requestCountData.getGetAllPKFoodiesDataArrayList().get(0).getUser_profile(), R.drawable.buyer_profile_opaque_placeholder);
                    }
                    if (requestCountData.getGetAllPKFoodiesDataArrayList() != null && requestCountData.getGetAllPKFoodiesDataArrayList().size() >= 2) {
                        FoodyBuddyApplication.getInstance().loadImage(profile2, requestCountData.getGetAllPKFoodiesDataArrayList().get(1).getUser_profile(), R.drawable.buyer_profile_opaque_placeholder);
                    }
                    if (requestCountData.getGetAllPKFoodiesDataArrayList() != null && requestCountData.getGetAllPKFoodiesDataArrayList().size() >= 3) {
                        FoodyBuddyApplication.getInstance().loadImage(profile1, requestCountData.getGetAllPKFoodiesDataArrayList().get(2).getUser_profile(), R.drawable.buyer_profile_opaque_placeholder);
                    }
                    // remainingCount shows the count beyond the three pictures; for example, "10"
                    // gives 7. A count of 3 or less, or one that does not parse and leaves -1,
                    // leaves the previous text in place.
                    int count = -1;
                    if (requestCountData.getMeal_request_count() != null) {
                        try {
                            count = Integer.parseInt(requestCountData.getMeal_request_count())-3;

                        } catch (Exception ignored) {

                        }
                        if(count > 0 )
                            remainingCount.setText(String.format("%d", count));
                    }
                } else {
                    foodiesLayout.setVisibility(View.GONE);

                }
            }

            // On failure, the spinner is hidden and the error is shown; neither the buyer list nor
            // any dialog follows.
            @Override
            public void onFailure(Call<GetMealRequestCountResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error Notifying Buddies", t.toString());
                Toast.makeText(PostedDishInfoActivity.this, "Error Notifying Buddies : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the frequent buyers of this dish, filtered by hub unless the hub type is
     * private_kitchen or missing. It fills the sheet's list and then decides which dialog to show:
     * showBottomSheet or isShareDialog opens the bottom sheet, and with neither set, shareDialog
     * runs.
     */
    private void getFrequentBuyers(Boolean isShareDialog) {
        Retrofit retrofit = TrendingImageApiClient.getClient(this);
        UserNodeServices endpoint = retrofit.create(UserNodeServices.class);
        Call<GetFrequentFoodiesResponse> getFrequentFoodiesResponseCall;
        if (apartmentInstanceData.getHubType() != null &&
                !apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
            getFrequentFoodiesResponseCall = endpoint.getFrequestFoodies(new TokenOnlyRequestObject(preferences.getAccessToken(), shareDishId, hubId));
        }
        else {
            getFrequentFoodiesResponseCall = endpoint.getFrequestFoodies(new TokenOnlyRequestObject(preferences.getAccessToken(), shareDishId, null));
        }
        System.out.println(getFrequentFoodiesResponseCall.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Loading");
        getFrequentFoodiesResponseCall.enqueue(new Callback<GetFrequentFoodiesResponse>() {
            @Override
            public void onResponse(Call<GetFrequentFoodiesResponse> call, Response<GetFrequentFoodiesResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if(response.isSuccessful())
                {
                    if(response.body().getSuccess()&& response.body().getData() != null) {
                        getFrequestFoodiesDataList= response.body().getData();
                        // The Show All entry is appended after the real buyers. When the server
                        // reports no success or the HTTP reply is unsuccessful, the list holds
                        // only that entry.
                        getFrequestFoodiesDataList.add(new GetFrequestFoodiesData("-1","Show All","-1","Show All","","",0,false));
                    }
                    else {
                        getFrequestFoodiesDataList = new ArrayList<>();
                        if(!getFrequestFoodiesDataList.contains(new GetFrequestFoodiesData("-1","Show All","-1","Show All","","",0,false)))
                        {
                            getFrequestFoodiesDataList.add(new GetFrequestFoodiesData("-1","Show All","-1","Show All","","",0,false));
                        }
                    }
                }
                else {
                    getFrequestFoodiesDataList = new ArrayList<>();
                    if(!getFrequestFoodiesDataList.contains(new GetFrequestFoodiesData("-1","Show All","-1","Show All","","",0,false)))
                    {
                        getFrequestFoodiesDataList.add(new GetFrequestFoodiesData("-1","Show All","-1","Show All","","",0,false));
                    }
                }

                if (getFrequestFoodiesDataList == null) {
                    frequestBuyersRecyclerview.setVisibility(View.GONE);
                }
                else if(getFrequestFoodiesDataList != null && getFrequestFoodiesDataList.size()>0) {
                    frequestBuyersRecyclerview.setVisibility(View.VISIBLE);
                    // A new adapter is made for each reply, so a repeated share replaces the list
                    // rather than adding to it.
                    frequestBuyersAdapter = new FrequestBuyersAdapter(PostedDishInfoActivity.this, PostedDishInfoActivity.this);
                    frequestBuyersAdapter.clear();
                    frequestBuyersAdapter.addAll(getFrequestFoodiesDataList);
                    frequestBuyersRecyclerview.setAdapter(frequestBuyersAdapter);

                }
                if (!showBottomSheet && !isShareDialog)
                    shareDialog();
                else {
                    /*
                    Show Bottom Sheet
                     */
                    if (shareDishBottomSheetDialog != null) {
                        // The sheet is shown only while the activity is alive. isDestroyed exists
                        // from API 17, so older levels check isFinishing alone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (!isFinishing() && !isDestroyed()) {
                                shareDishBottomSheetDialog.show();

                            }
                        } else {
                            if (!isFinishing()) {
                                shareDishBottomSheetDialog.show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetFrequentFoodiesResponse> call, Throwable t) {
                // On failure, no dialog is shown and the list keeps its previous contents.
                FoodyBuddyApplication.hideProgressDialog();
                CustomLog.e("Error", t.toString());
            }
        });

    }

    /**
     * The Show All entry, recognised by a hub id of "-1", opens the full buyer screen with the
     * current hub, date and slots, and hides the sheet. Any other entry notifies that one buyer;
     * its toast appears before the request is sent.
     */
    @Override
    public void frequestBuyerOnclick(GetFrequestFoodiesData getFrequestFoodiesData) {
        if (getFrequestFoodiesData != null && getFrequestFoodiesData.getHub_id()!=null && getFrequestFoodiesData.getHub_id().equalsIgnoreCase("-1")) {
            Intent intent=new Intent(PostedDishInfoActivity.this, DishShareAllBuyersActivity.class);
            intent.putExtra("menu_dish",menuDish);
            intent.putExtra("apartmentInstance",apartmentInstanceData);
            intent.putExtra("shareDishDate",shareDishDate);
            intent.putExtra("availableTimeslots",availableTimeslots);
            startActivity(intent);
            if(shareDishBottomSheetDialog!=null)
            {
                shareDishBottomSheetDialog.hide();
            }
        } else if (getFrequestFoodiesData != null) {
            Toast.makeText(PostedDishInfoActivity.this, getFrequestFoodiesData.getName()+" has been notified", Toast.LENGTH_SHORT).show();
            ArrayList<String> userIds = new ArrayList<>();
            userIds.add(getFrequestFoodiesData.getUser_id());
            sendPostedDishNotification(userIds);
        }
    }
    /**
     * Sends a posted-dish notification for the given user ids. The request carries the dish id,
     * name and image, the current hub id, shareDishDate and the seller name. A second toast
     * confirms only a successful reply.
     */
    private void sendPostedDishNotification(ArrayList<String> userIds) {
            Retrofit retrofitSendPostedDishNotification = TrendingImageApiClient.getClient(this);
            DishNodeServices dishNodeServices = retrofitSendPostedDishNotification.create(DishNodeServices.class);
            Call<SuccessMessageOnlyResponse> successMessageOnlyResponseCall = dishNodeServices.sendPostedDishNotification(new SendPostedDishNotificationRequestObject(preferences.getAccessToken(),userIds, shareDishId, shareDishName, menuDish.getImage(),apartmentInstanceData.getHubId(),shareDishDate,menuDish.getBuddyName())
            );
            System.out.println(successMessageOnlyResponseCall.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(progressDialog.STYLE_SPINNER);
        progressDialog.show();
            successMessageOnlyResponseCall.enqueue(new Callback<SuccessMessageOnlyResponse>() {
                @Override
                public void onResponse(Call<SuccessMessageOnlyResponse> call, Response<SuccessMessageOnlyResponse> response) {
                    progressDialog.hide();
                    if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                        Toast.makeText(PostedDishInfoActivity.this, "Notified", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<SuccessMessageOnlyResponse> call, Throwable t) {
                    progressDialog.hide();
                    Log.e("Availability Error", t.toString());
                }
            });
        }
    /**
     * Keeps the bitmap and intent in fields first, so the 1991 permission result can finish the
     * share. When permission is already granted, it saves the bitmap and starts the share at once.
     * Below API 23 it does nothing, because its caller handles those levels itself.
     */
    @Override
    public void requestStoragePermission(Bitmap bitmap1, Intent shareIntent1) {
        bitmap = bitmap1;
        shareIntent = shareIntent1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                String bitPath = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap1, "Title", null);
                shareIntent1.putExtra(Intent.EXTRA_STREAM, Uri.parse(bitPath));
                shareIntent1.setType("image/*");
                shareIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.startActivity(shareIntent1);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1991);
            }
        }
    }
    /**
     * Routes results by request code. 1020 runs setViews again on result 2002, 1992 reads the
     * camera images through the same camera module, and 987 copies the gallery pick into
     * mProfileTemp. Both picture paths end in GalleryImage with the current hub's id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 1020:
                if (resultCode == 2001) {
                } else if (resultCode == Activity.RESULT_OK) {
                } else if (resultCode == 2002) {
                    setViews();
                }
                break;
            case 1992:
                if (resultCode == Activity.RESULT_OK) {
                    getCameraModule().getImage(this, intent, new OnImageReadyListener() {
                        @Override
                        public void onImageReady(List<Image> resultImages) {
                            GalleryImage(apartmentInstanceData.getId(),resultImages);
                        }
                    });
                }
                break;
            case 987: {
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null && intent.getData() != null) {
                        try {
                            // The picked content is copied into the file chosen in
                            // pickImageFromGallery, and GalleryImage then reads it through
                            // uriSavedImage. Any failure is printed and nothing is shared.
                            InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                            FileOutputStream fileOutputStream = new FileOutputStream(mProfileTemp);
                            copyStream(inputStream, fileOutputStream);
                            fileOutputStream.close();
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            GalleryImage(apartmentInstanceData.getId(),null);

                        } catch (Exception e) {
                            System.out.println("" + e);
                        }
                    }
                }

            }
            break;

            default:
                // Request codes not handled above go to the superclass.
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
