/*
 * Lists the buyers of a kitchen for one dish and hub, lets the cook notify them in the app one at
 * a time or all at once, and shares the dish by WhatsApp or Telegram with a text message and, on
 * the photo paths, an image. initViews reads the dish, hub instance, date and time-slot extras,
 * wires the views and starts the first buyer fetch, and onResume fetches again. getAllPKFoodies
 * fills the buyer lists that the adapter, search, sort and notification code read and update.
 * Photo shares pass through permission checks and activity results keyed by request codes 1992,
 * 987, 1991 and 12 before GalleryImage or the storage path builds the share intent. Per-buyer
 * WhatsApp shares go straight to the text-only useDefaultImage.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.camera.ImmediateCameraModule;
import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
import com.esafirm.imagepicker.model.Image;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.DishSharePKAllBuyersAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.dialogs.BulkNotifyDialog;
import com.dortarel.foodybuddy.gson.ShareCounterResponse;
import com.dortarel.foodybuddy.mappers.ShareCountMapper;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.SendPostedDishNotificationRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.TokenOnlyRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.GetAllPKFoodiesData;
import com.dortarel.foodybuddy.retrofit.responses.GetAllPKFoodiesResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessMessageOnlyResponse;
import com.dortarel.foodybuddy.retrofit.services.DishNodeServices;
import com.dortarel.foodybuddy.retrofit.services.UserNodeServices;
import com.dortarel.foodybuddy.ui.dialogs.NotifyPKBuyersInfoDialog;
import com.dortarel.foodybuddy.ui.interfaces.BulkDishShareWarningDialogListener;
import com.dortarel.foodybuddy.ui.interfaces.DishShareAdapterClickListener;
import com.dortarel.foodybuddy.ui.interfaces.NotifyPKDialogListener;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.io.File;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity passes itself as listener to the adapter and to both dialogs, so the overridden
 * callbacks below are where row taps and dialog confirmations arrive.
 */
public class DishShareAllBuyersActivity extends BaseActivity implements View.OnClickListener, BulkDishShareWarningDialogListener,
        NotifyPKDialogListener, DishShareAdapterClickListener {

    /**
     * getAllPKFoodiesDataArrayList holds the last fetched buyer list; searchData is the scratch
     * list that filterSearch rebuilds for each query.
     */
    public ArrayList<GetAllPKFoodiesData> getAllPKFoodiesDataArrayList, searchData;
    public DishSharePKAllBuyersAdapter adapter;
    public MenuDish menuDish;
    public ApartmentInstanceData apartmentInstanceData;
    public String shareDishName, shareDishAppartment, shareDishId, imageUrl;
    /**
     * Chooses the target app for photo shares. captureAndGetImage and pickImageFromGallery store
     * it because GalleryImage reads it only when the activity result comes back.
     */
    public Boolean isWhatsapp = true;
    /**
     * Net cost plus delivery charge, rounded in initViews; only the text-only share uses it.
     */
    public int shareDishCost;
    public RecyclerView allBuyersRecyclerView;
    /**
     * bitmap and shareIntent are kept by requestStoragePermission so that the 1991 permission
     * result can finish the share.
     */
    public Bitmap bitmap;
    public Intent shareIntent;
    public Dialog dialog;
    public CardView bulkAlreadyNotified;
    public LinearLayout noBuyersLayout, topLayout;
    public RelativeLayout bulkNotify;
    public LinearLayout filterLayout;
    /**
     * searchResults is the list shown on screen and the one that sorting and notification updates
     * act on. After a fetch or an emptied query it is the same list object as
     * getAllPKFoodiesDataArrayList, so sorting it reorders both and flag changes show in both.
     */
    public List<GetAllPKFoodiesData> searchResults;
    public TextView filterText, searchAllBuyers, allBuyersHeader, okay, noBuyersTextView, addMoreBuyers;
    /**
     * User ids of buyers who have the app and are not yet notified, rebuilt on each fetch. Its
     * size decides the bulk button style and is shown in the bulk dialog.
     */
    public ArrayList<String> inAppPkBuyersList;
    public Boolean recentlyOrderFilter = true;
    public BottomSheetDialog bottomSheetDialogFilter;
    public View sheetView;
    public LinearLayout recentlyOrdered, alphabeticallyLayout;
    public TextView recentlyOrderedText, alphabeticallyText;
    public ImageView recentlyOrderedTick, alphabeticallyTick;
    /**
     * The share methods rewrite mobileNumber in place (digits normalized, country code prefixed),
     * so it must be set afresh before each share. dateShare is the date string that GalleryImage
     * parses.
     */
    public String mobileNumber, dateShare, shareDishDate, availableTimeslots, AppShareUrl = "http://onelink.to/example";
    public BulkNotifyDialog bulkNotifyDialog;
    public NotifyPKBuyersInfoDialog notifyPKBuyersInfoDialog;
    public ImmediateCameraModule cameraModule;
    public ShareCountMapper shareCountMapper;
    public ShareCountMapper.ShareCountListener addShareCountListener = new ShareCountMapper.ShareCountListener() {
        @Override
        public void onSuccess(ShareCounterResponse i) {

        }
    };
    /**
     * Hub of the apartment instance; together with the dish id it keys the saved bulk-notification
     * flag.
     */
    public String hubId;

    /**
     * initViews runs before the two lists are created. The fetch it starts answers through a
     * Retrofit callback on the main thread, which cannot run until onCreate returns, so the lists
     * exist by then.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_share_all_buyers);
        initViews();
        searchData = new ArrayList<>();
        getAllPKFoodiesDataArrayList = new ArrayList<>();
    }

    /**
     * Sends one picked or captured photo with a text description of the dish to WhatsApp or
     * Telegram, chosen by isWhatsapp. The message and link are built from apartmentInstanceData
     * and dateShare, and nothing is sent unless the instance has at least one dish instance. A
     * null image list returns at once, and a missing target app is caught as
     * ActivityNotFoundException and shown as a toast.
     */
    private void GalleryImage(String id, List<Image> imageList) {
        if (imageList == null) {
            return;
        }
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            if (isWhatsapp) {
                sendIntent.setPackage("com.whatsapp");
            } else {
                sendIntent.setPackage("org.telegram.messenger");
            }
            // The apartment name with spaces turned into underscores becomes the link's name
            // parameter: "Paneer Tikka" gives "Paneer_Tikka".
            String appartmentSlug = apartmentInstanceData.getName().toString().replace(' ', '_');
            DateUtil dateUtil = new DateUtil();
            Date requiredDate = null;
            // dateShare is read as a GMT timestamp. On ParseException the trace is printed and
            // requiredDate stays null, and that null is still passed to both getStringOfDate calls
            // below.
            try {
                requiredDate = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", dateShare);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The short day-month form goes into the message text, and the numeric day-month-year
            // form goes into the link.
            String getFormattedDate = dateUtil.getStringOfDate("dd MMM", requiredDate);
            String getFormattedDateUrl = dateUtil.getStringOfDate("dd-MM-yyyy", requiredDate);
            if (apartmentInstanceData != null &&
                    apartmentInstanceData.getDishInstances() != null &&
                    apartmentInstanceData.getDishInstances().size() > 0) {
                // Advance-order time in minutes
                long diff = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime()) -
                        dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getOrderEndTime());
                // Splits diff into hours and minutes for the advance-order phrase. 90 gives
                // hoursCount "1", hours " hr : ", min "30" and minPlural " mins", so "Order 1 hr :
                // 30 mins in advance"; 120 gives "2" plus hoursPlural " hrs"; 45 gives only "45
                // mins"; 0 leaves every part empty.
                String hours = "", hoursPlural = "", hoursCount = "";
                String min = "", minPlural = "";
                if ((int) (diff / 60) != 0) {
                    hoursCount = String.valueOf((int) (diff / 60));
                    if ((int) (diff % 60) != 0) {
                        min = String.valueOf((int) (diff % 60));
                        if ((int) (diff / 60) == 1) {
                            hours = " hr : ";
                        } else if ((int) (diff / 60) > 1) {
                            hours = " hrs : ";
                        }
                    } else {
                        if ((int) (diff / 60) == 1) {
                            hoursPlural = " hr";
                        } else if ((int) (diff / 60) > 1) {
                            hoursPlural = " hrs";
                        }
                    }
                }
                // This runs whether or not there are whole hours, so a minutes-only value such as
                // 1 gives "1 min".
                if ((int) (diff % 60) != 0) {
                    min = String.valueOf((int) (diff % 60));
                    if ((int) (diff % 60) == 1) {
                        minPlural = " min";
                    } else if ((int) (diff % 60) > 1) {
                        minPlural = " mins";
                    }
                }
                // After the loop, availableStartTime holds the preparation time, formatted as
                // "h:mm a", of the last dish instance in the list.
                String availableStartTime = "";
                for (int j = 0; j < apartmentInstanceData.getDishInstances().size(); j++) {
                    DishInstanceData dishInstance = apartmentInstanceData.getDishInstances().get(j);
                    String availableTiming = dishInstance.getFormattedPreparationDate("h:mm a");
                    availableStartTime = availableTiming;
                }
                // An isFlexible value of exactly "0" gives "Available at"; any other value gives
                // "Available from". getIsFlexible must not return null here, or equals throws.
                String availabilityText = ((apartmentInstanceData.getDishInstances().get(0).getIsFlexible().equals("0")) ? "Available at " : "Available from ") +
                        availableStartTime + "  |  Order " + hoursCount + hours + hoursPlural + min + minPlural + " in advance";
                // The link carries the dish-instance id passed in, the slug, the numeric date and
                // the hub id as query parameters.
                String link = "https://webapp.dishapp.example/dishinfo/?id=" + id + "&name=" + appartmentSlug + "&date=" + getFormattedDateUrl + "&hub=" + apartmentInstanceData.getHubId();
                String path;
                // Private-kitchen hubs get a message that names the cook through
                // menuDish.getBuddyName. Other hubs get the net cost string per serving and the
                // hub name instead.
                if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null && apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Order " + apartmentInstanceData.getName().toString() + " from " + this.menuDish.getBuddyName() + " | on " + getFormattedDate + "\n" + availabilityText + "\n" + link);
                } else {
                    sendIntent.putExtra(Intent.EXTRA_TEXT, apartmentInstanceData.getName().toString() + "  |  Order @ Rs " +
                            apartmentInstanceData.getNetCost().toString() + " (per serving) | in "
                            + apartmentInstanceData.getHubName() + " | on " + getFormattedDate + "  |  " + availabilityText + "\n" + link);
                }
                // Only the first image is shared. "file:" is prepended unless already present, so
                // Uri.parse yields a file URI: "/storage/a.jpg" becomes "file:/storage/a.jpg". Its
                // file goes to the other app as a FileProvider content URI.
                if (imageList.get(0).getPath() != null && imageList.get(0).getPath().contains("file:")) {
                    path = imageList.get(0).getPath();
                } else {
                    path = "file:" + imageList.get(0).getPath();
                }
                // For WhatsApp, the buyer's number is normalized and set as the intent data.
                // Example: " 0 12345" loses its spaces and then its leading zeros, giving "12345",
                // and becomes "9112345". The regex keeps one zero when the number is all zeros.
                if (isWhatsapp) {
                    if (mobileNumber != null && mobileNumber.length() > 0) {
                        mobileNumber = mobileNumber.replace("+", "");
                        mobileNumber = mobileNumber.replace(" ", "");
                        mobileNumber = mobileNumber.replaceFirst("^0+(?!$)", "");
                        mobileNumber = "91" + mobileNumber;
                    }
                    sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + mobileNumber));
                }
                // Uri.parse(path).getPath() drops the "file:" scheme again. FileProvider turns the
                // file into a content URI under the app's "<package>.fileprovider" authority, and
                // the read-grant flag below lets the receiving app open it. getUriForFile throws
                // IllegalArgumentException for a file outside the provider's configured paths.
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Uri.parse(path).getPath())));
                sendIntent.setType("image/*");
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivity(sendIntent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one request for every id in inAppPkBuyersList and marks it as a bulk send, so a
     * success saves the bulk timestamp and flags every in-app row as notified.
     */
    @Override
    public void proceedClickListener() {
        sendPostedDishNotification(inAppPkBuyersList, true);
    }

    @Override
    public void notifyBuyerClicked(GetAllPKFoodiesData getAllPKFoodiesData) {
        if(getAllPKFoodiesData.getIn_app() && !getAllPKFoodiesData.getIs_notified() && !getAllPKFoodiesData.getOther_notified()) {
            Toast.makeText(DishShareAllBuyersActivity.this, getAllPKFoodiesData.getName() + " has been notified", Toast.LENGTH_SHORT).show();
            ArrayList<String> singleUserList = new ArrayList<>();
            singleUserList.add(getAllPKFoodiesData.getUser_id());
            sendPostedDishNotification(singleUserList, false);
            getAllPKFoodiesData.setIs_notified(true);
            // contains and indexOf rely on GetAllPKFoodiesData's equals. The list is redrawn only
            // when the buyer is in the visible list.
            if (searchResults.contains(getAllPKFoodiesData)) {
                searchResults.get(searchResults.indexOf(getAllPKFoodiesData)).setIs_notified(true);
                addData(searchResults);
            }
        } else if(!getAllPKFoodiesData.getIn_app()) {
            notifyPKBuyersInfoDialog = new NotifyPKBuyersInfoDialog(DishShareAllBuyersActivity.this, "NON_IN_APP", this, getAllPKFoodiesData);
            notifyPKBuyersInfoDialog.show();
        } else if(getAllPKFoodiesData.getIs_notified()) {
            notifyPKBuyersInfoDialog = new NotifyPKBuyersInfoDialog(DishShareAllBuyersActivity.this, "NOTIFIED_ALREADY", this, getAllPKFoodiesData);
            notifyPKBuyersInfoDialog.show();
        } else if(getAllPKFoodiesData.getOther_notified()) {
            notifyPKBuyersInfoDialog = new NotifyPKBuyersInfoDialog(DishShareAllBuyersActivity.this, "NOTIFIED_OTHER_DISH", this, getAllPKFoodiesData);
            notifyPKBuyersInfoDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Fetches the buyer list each time the activity comes back to the foreground, so the
     * notification flags and the bulk button style follow the server and the saved flag again.
     */
    @Override
    public void onResume() {
        super.onResume();
        getAllPKFoodies();
    }

    /**
     * Replaces the adapter contents and reattaches the adapter. A null or empty list is ignored,
     * so a search with no matches leaves the previous rows on screen.
     */
    private void addData(List<GetAllPKFoodiesData> listData) {
        if (listData != null) {
            if (listData.size() > 0) {
                adapter.clear();
                adapter.addAll(listData);
                adapter.notifyDataSetChanged();
                allBuyersRecyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Matches the buyer name as a case-insensitive substring and keeps the input order: "RA"
     * matches any name containing "ra" anywhere. searchData is replaced by a new list on each
     * call, and a buyer with a null name makes the call throw.
     */
    private List<GetAllPKFoodiesData> filterSearch(List<GetAllPKFoodiesData> allPKBuyers, String query) {
        searchData = new ArrayList<>();
        for (int i = 0; i < allPKBuyers.size(); i++) {
            if (allPKBuyers.get(i).getName().toLowerCase().contains(query.toLowerCase())) {
                searchData.add(allPKBuyers.get(i));
            }
        }
        return searchData;
    }

    /**
     * Fetches the buyers for shareDishId and updates the visibility, adapter and bulk-button
     * state. Hubs whose type is set and is not "private_kitchen" send their hub id; a private
     * kitchen or a missing type sends null for the hub. apartmentInstanceData must already be set.
     */
    private void getAllPKFoodies() {
        UserNodeServices averageRatingService = TrendingImageApiClient.getClient(this).create(UserNodeServices.class);
        Call<GetAllPKFoodiesResponse> call;
        if(apartmentInstanceData.getHubType() != null && !apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
            call = averageRatingService.getAllPKFoodies(new TokenOnlyRequestObject(preferences.getAccessToken(), shareDishId,
                    apartmentInstanceData.getHubId()));
        } else {
            call = averageRatingService.getAllPKFoodies(new TokenOnlyRequestObject(preferences.getAccessToken(), shareDishId, null));
        }
        System.out.println(call.request().url().toString());
        // The shared progress dialog is hidden in both callbacks. A failure only logs and leaves
        // the previous screen state.
        FoodyBuddyApplication.showProgressDialog("Fetching all buyers");
        call.enqueue(new Callback<GetAllPKFoodiesResponse>() {
            @Override
            public void onResponse(Call<GetAllPKFoodiesResponse> call, Response<GetAllPKFoodiesResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getSuccess()) {
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            // Both fields now point at the same list object from the response.
                            getAllPKFoodiesDataArrayList = response.body().getData();
                            searchResults = getAllPKFoodiesDataArrayList;
                            // localId numbers the rows 0, 1, 2 and so on in server order, and the
                            // "Recently Ordered" sort restores that order later. Server order C,
                            // A, B gets ids 0, 1, 2; sorting alphabetically shows A, B, C, and
                            // choosing "Recently Ordered" brings back C, A, B.
                            int localId = 0;
                            if (getAllPKFoodiesDataArrayList != null && getAllPKFoodiesDataArrayList.size() > 0) {
                                topLayout.setVisibility(View.VISIBLE);
                                bulkNotify.setVisibility(View.VISIBLE);
                                filterLayout.setVisibility(View.VISIBLE);
                                noBuyersLayout.setVisibility(View.GONE);
                                allBuyersRecyclerView.setVisibility(View.VISIBLE);
                                inAppPkBuyersList = new ArrayList<String>();
                                for (GetAllPKFoodiesData itemData : getAllPKFoodiesDataArrayList) {
                                    getAllPKFoodiesDataArrayList.get(localId).setLocalOrderId(localId);
                                    localId++;
                                    // Only in-app buyers not yet notified for this dish count
                                    // toward the bulk send; the other-dish flag is not checked
                                    // here.
                                    if (itemData.getIn_app() && !itemData.getIs_notified()) {
                                        inAppPkBuyersList.add(itemData.getUser_id());
                                    }
                                }
                                allBuyersRecyclerView.setAdapter(adapter);
                                addData(getAllPKFoodiesDataArrayList);
                                // The red style means the saved flag for this dish and hub returns
                                // true and at least one buyer is pending; otherwise the lighter
                                // style is used. The bulk click handler applies the same two tests
                                // before opening the bulk dialog.
                                if (inAppPkBuyersList != null && inAppPkBuyersList.size() > 0 && preferences.getDishBulkNotif(menuDish.getId(), hubId))
                                    bulkNotify.setBackground(ContextCompat.getDrawable(DishShareAllBuyersActivity.this, R.drawable.red_btn_plain));
                                else
                                    bulkNotify.setBackground(ContextCompat.getDrawable(DishShareAllBuyersActivity.this, R.drawable.primary_light_btn));
                            } else {
                                // Every empty or failed outcome hides the bulk button. A later
                                // non-empty fetch or the search listener makes it visible again.
                                filterLayout.setVisibility(View.GONE);
                                topLayout.setVisibility(View.GONE);
                                bulkNotify.setVisibility(View.GONE);
                                noBuyersLayout.setVisibility(View.VISIBLE);
                                allBuyersRecyclerView.setVisibility(View.GONE);
                                // Hubs with a set, non-private type name the hub in the empty
                                // message; private kitchens or a missing type get the general
                                // text. The same fallback repeats below for empty data, an
                                // unsuccessful body and an unsuccessful HTTP status.
                                if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null && !apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                                    noBuyersTextView.setText("You don't have any Private Kitchen Buyers in "
                                            + apartmentInstanceData.getHubName() + " yet!");
                                } else {
                                    noBuyersTextView.setText("You don't have any Buyers in your Private Kitchen yet!");
                                }
                            }
                        } else {
                            // Reached when the body's data is null or empty.
                            filterLayout.setVisibility(View.GONE);
                            topLayout.setVisibility(View.GONE);
                            bulkNotify.setVisibility(View.GONE);
                            noBuyersLayout.setVisibility(View.VISIBLE);
                            allBuyersRecyclerView.setVisibility(View.GONE);
                            if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null && !apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                                noBuyersTextView.setText("You don't have any Private Kitchen Buyers in "
                                        + apartmentInstanceData.getHubName() + " yet!");
                            } else {
                                noBuyersTextView.setText("You don't have any Buyers in your Private Kitchen yet!");
                            }
                        }
                    } else {
                        // Reached when the server body reports getSuccess as false.
                        filterLayout.setVisibility(View.GONE);
                        topLayout.setVisibility(View.GONE);
                        bulkNotify.setVisibility(View.GONE);
                        noBuyersLayout.setVisibility(View.VISIBLE);
                        allBuyersRecyclerView.setVisibility(View.GONE);
                        if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null && !apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                            noBuyersTextView.setText("You don't have any Private Kitchen Buyers in "
                                    + apartmentInstanceData.getHubName() + " yet!");
                        } else {
                            noBuyersTextView.setText("You don't have any Buyers in your Private Kitchen yet!");
                        }
                    }
                } else {
                    // Reached on a non-2xx HTTP status; the body is not read on this path.
                    filterLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.GONE);
                    bulkNotify.setVisibility(View.GONE);
                    noBuyersLayout.setVisibility(View.VISIBLE);
                    allBuyersRecyclerView.setVisibility(View.GONE);
                    if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null && !apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                        noBuyersTextView.setText("You don't have any Private Kitchen Buyers in "
                                + apartmentInstanceData.getHubName() + " yet!");
                    } else {
                        noBuyersTextView.setText("You don't have any Buyers in your Private Kitchen yet!");
                    }
                }
            }
            @Override
            public void onFailure(Call<GetAllPKFoodiesResponse> call, Throwable t) {
                // Covers network and conversion failures: the progress dialog is hidden and the
                // error logged, and the views keep whatever state they had.
                FoodyBuddyApplication.hideProgressDialog();
                Log.e("Availability Error", t.toString());
            }
        });
    }

    /**
     * Creates the camera module on first use and reuses it afterwards, so the same instance that
     * built the camera intent also reads its result in onActivityResult.
     */
    private ImmediateCameraModule getCameraModule() {
        if (cameraModule == null) {
            cameraModule = new ImmediateCameraModule();
        }

        return cameraModule;
    }

    /**
     * Hides the soft keyboard using the focused view's window token, and falls back to a new
     * unattached view when nothing has focus. A missing InputMethodManager is skipped.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentfocus = activity.getCurrentFocus();
        if (null == currentfocus)
            currentfocus = new View(activity);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(currentfocus.getWindowToken(), 0);
    }

    /**
     * Wires the toolbar, views and click handlers, reads the four required extras, builds the sort
     * bottom sheet and starts the first fetch. Each missing extra shows a toast and calls
     * finish(), and the method then carries on with the remaining steps.
     */
    private void initViews() {
        setUpToolBar();
        changeBackIcon(R.drawable.back);
        setToolBarTitle("Notify your Buyers");
        allBuyersHeader = findViewById(R.id.allBuyersHeader);
        searchAllBuyers = findViewById(R.id.searchAllBuyers);
        searchAllBuyers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen gets the same dish, instance, date and time-slot extras this
                // screen was started with.
                Intent intent = new Intent(DishShareAllBuyersActivity.this, DishShareAllBuyersSearchActivity.class);
                intent.putExtra("menu_dish", menuDish);
                intent.putExtra("apartmentInstance", apartmentInstanceData);
                intent.putExtra("shareDishDate", shareDishDate);
                intent.putExtra("availableTimeslots", availableTimeslots);
                startActivity(intent);
            }
        });
        hideKeyboard(this);

        bulkAlreadyNotified = findViewById(R.id.bulkAlreadyNotified);

        noBuyersLayout = findViewById(R.id.noBuyersLayout);
        topLayout = findViewById(R.id.topLayout);
        okay = findViewById(R.id.okay);
        noBuyersTextView = findViewById(R.id.noBuyersTextView);
        addMoreBuyers = findViewById(R.id.addMoreBuyers);
        addMoreBuyers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigator.gotoPrivateKitchenDashboardActivityNewInstance();
            }
        });

        filterLayout = findViewById(R.id.filterLayout);
        filterText = findViewById(R.id.filterText);
        allBuyersRecyclerView = findViewById(R.id.allBuyersRecyclerView);
        // This activity serves as both the context and the row-click listener for the adapter.
        adapter = new DishSharePKAllBuyersAdapter(this, this, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(DishShareAllBuyersActivity.this,
                RecyclerView.VERTICAL, false);
        allBuyersRecyclerView.setLayoutManager(layoutManager);

        bulkNotify = findViewById(R.id.bulkNotify);
        bulkNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomLog.e("Alex >>>", "preferences.getDishBulkNotif(menuDish.getId()) : " + preferences.getDishBulkNotif(menuDish.getId(), hubId));
                // Opens the bulk dialog only when the saved flag returns true and someone is
                // pending, passing the pending count and the total buyer count as strings.
                // Otherwise it shows the already-notified card, whose okay button hides it again.
                if (preferences.getDishBulkNotif(menuDish.getId(), hubId) && inAppPkBuyersList!=null && inAppPkBuyersList.size()>0) {
                    if(getAllPKFoodiesDataArrayList!=null) {
                        bulkNotifyDialog = new BulkNotifyDialog(DishShareAllBuyersActivity.this, inAppPkBuyersList.size() + "",
                                getAllPKFoodiesDataArrayList.size() + "", DishShareAllBuyersActivity.this);
                        bulkNotifyDialog.show();
                    }
                    else{
                        bulkNotify.setVisibility(View.GONE);
                    }
                } else {
                    bulkAlreadyNotified.setVisibility(View.VISIBLE);
                    okay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bulkAlreadyNotified.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        // menu_dish is required: it supplies the dish id, name and image used in requests and
        // share links.
        if (getIntent() != null && getIntent().hasExtra("menu_dish")) {
            menuDish = getIntent().getParcelableExtra("menu_dish");
            shareDishId = menuDish.getId();
            shareDishName = menuDish.getName();
            imageUrl = menuDish.getImage();
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }

        if (getIntent() != null && getIntent().hasExtra("apartmentInstance")) {
            apartmentInstanceData = getIntent().getParcelableExtra("apartmentInstance");
            shareDishAppartment = apartmentInstanceData.getHubName();
            // Delivery charge comes from the first dish instance and is added to the net cost.
            // Both are parsed as decimals and the sum is rounded to a whole number: "40.00" and
            // "120" give shareDishCost 160.
            double dishCost = (apartmentInstanceData != null && apartmentInstanceData.getDishInstances() != null &&
                    !apartmentInstanceData.getDishInstances().isEmpty()) ?
                    Double.parseDouble(apartmentInstanceData.getDishInstances().get(0).getDeliveryCharge()) : 0;
            // getNetCost must hold a decimal string. null throws NullPointerException and
            // non-numeric text throws NumberFormatException, and neither is caught here.
            double dishServingCost = Double.parseDouble(apartmentInstanceData.getNetCost());
            shareDishCost = (int) Math.round(dishCost + dishServingCost);
            // hubId is set here, before any read of the bulk flag, which is keyed by dish id and
            // hub id.
            hubId = apartmentInstanceData.getHubId();
            CustomLog.e("Alex >>>", "preferences.getDishBulkNotif(menuDish.getId()) : " + preferences.getDishBulkNotif(menuDish.getId(), hubId));
            // The initial style comes from the saved flag alone; after the fetch, the style also
            // requires pending buyers.
            if (preferences.getDishBulkNotif(menuDish.getId(), hubId)) {
                bulkNotify.setBackground(ContextCompat.getDrawable(DishShareAllBuyersActivity.this, R.drawable.red_btn_plain));
            } else {
                bulkNotify.setBackground(ContextCompat.getDrawable(DishShareAllBuyersActivity.this, R.drawable.primary_light_btn));
            }
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }

        // availableTimeslots is shown as given as the availability time in text-only shares.
        if (getIntent() != null && getIntent().hasExtra("availableTimeslots")) {
            availableTimeslots = getIntent().getStringExtra("availableTimeslots");
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }

        // shareDishDate feeds the text-only share, the notification request and the search screen.
        // It becomes dateShare when a photo share starts from the picker dialog.
        if (getIntent() != null && getIntent().hasExtra("shareDishDate")) {
            shareDishDate = getIntent().getStringExtra("shareDishDate");
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }

        // The sort sheet starts with "Recently Ordered" selected, which matches the server order
        // the list arrives in.
        bottomSheetDialogFilter = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_dish_share_filters, null);
        recentlyOrdered = sheetView.findViewById(R.id.recentlyOrdered);
        alphabeticallyLayout = sheetView.findViewById(R.id.alphabeticallyLayout);

        recentlyOrderedText = sheetView.findViewById(R.id.recentlyOrderedText);
        recentlyOrderedTick = sheetView.findViewById(R.id.recentlyOrderedTick);

        alphabeticallyText = sheetView.findViewById(R.id.alphabeticallyText);
        alphabeticallyTick = sheetView.findViewById(R.id.alphabeticallyTick);

        alphabeticallyTick.setVisibility(View.GONE);
        recentlyOrderedTick.setVisibility(View.VISIBLE);
        recentlyOrderedText.setTextColor(ContextCompat.getColor(DishShareAllBuyersActivity.this, R.color.primary));
        alphabeticallyText.setTextColor(ContextCompat.getColor(DishShareAllBuyersActivity.this, R.color.black));

        bottomSheetDialogFilter.setContentView(sheetView);
        filterText.setText("Recently Ordered");
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialogFilter.show();
                // The row listeners are set again each time the sheet opens. Each set replaces the
                // previous listener, so a tap still triggers one sort.
                recentlyOrdered.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterText.setText("Recently Ordered");
                        alphabeticallyTick.setVisibility(View.GONE);
                        recentlyOrderedTick.setVisibility(View.VISIBLE);
                        recentlyOrderedText.setTextColor(ContextCompat.getColor(DishShareAllBuyersActivity.this, R.color.primary));
                        alphabeticallyText.setTextColor(ContextCompat.getColor(DishShareAllBuyersActivity.this, R.color.black));
                        // Sorts searchResults in place by localId; it must be non-null, which
                        // holds after any non-empty fetch. The ids are small non-negative
                        // positions, so the subtraction used below API 19 cannot overflow and
                        // orders the same as Integer.compare. While a search is active, only the
                        // matching rows are sorted.
                        Collections.sort(searchResults, new Comparator<GetAllPKFoodiesData>() {
                            @Override
                            public int compare(GetAllPKFoodiesData s1, GetAllPKFoodiesData s2) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    return Integer.compare(s1.getLocalOrderId(), s2.getLocalOrderId());
                                } else {
                                    return s1.getLocalOrderId() - s2.getLocalOrderId();
                                }
                            }
                        });
                        addData(searchResults);
                        if (bottomSheetDialogFilter != null) {
                            bottomSheetDialogFilter.hide();
                        }
                    }
                });
                alphabeticallyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterText.setText("Alphabetically");
                        alphabeticallyTick.setVisibility(View.VISIBLE);
                        recentlyOrderedTick.setVisibility(View.GONE);
                        recentlyOrderedText.setTextColor(ContextCompat.getColor(DishShareAllBuyersActivity.this, R.color.black));
                        alphabeticallyText.setTextColor(ContextCompat.getColor(DishShareAllBuyersActivity.this, R.color.primary));
                        // Sorts names case-insensitively. Because searchResults may be the fetched
                        // list itself, this also reorders getAllPKFoodiesDataArrayList, while
                        // localId keeps the original order for the other sort.
                        Collections.sort(searchResults, new Comparator<GetAllPKFoodiesData>() {
                            @Override
                            public int compare(GetAllPKFoodiesData s1, GetAllPKFoodiesData s2) {
                                return s1.getName().compareToIgnoreCase(s2.getName());
                            }
                        });
                        addData(searchResults);
                        if (bottomSheetDialogFilter != null) {
                            bottomSheetDialogFilter.hide();
                        }
                    }
                });
            }
        });

        // First fetch; onResume fetches again when the activity is shown.
        getAllPKFoodies();
    }

    /**
     * Stores the target app and date for GalleryImage, then launches the camera with request code
     * 1992 when checkPermission returns true. If it returns false, a granted 1992 permission
     * result calls this method again with the stored values.
     */
    public void captureAndGetImage(String dateShare, Boolean isWhatsapp) {
        this.isWhatsapp = isWhatsapp;
        this.dateShare = dateShare;
        if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1992)) {
            startActivityForResult(getCameraModule().getCameraIntent(this), 1992);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1992:
                if (resultCode == Activity.RESULT_OK) {
                    getCameraModule().getImage(this, data, new OnImageReadyListener() {
                        @Override
                        public void onImageReady(List<Image> imageList) {
                            GalleryImage(apartmentInstanceData.getId(), imageList);
                        }
                    });
                }
                break;
            case 987:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);
                    GalleryImage(apartmentInstanceData.getId(), images);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only grantResults[0] is checked for each code. 1992 retries the camera, 1991 writes the
        // stored bitmap and starts the stored share intent, and 12 sends the text-only WhatsApp
        // share.
        if (requestCode == 1992 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            captureAndGetImage(dateShare, isWhatsapp);
        }
        try {
            // The inner catch turns any exception from writing or sharing the bitmap, including a
            // missing target app, into the "Unable to access Image" toast.
            if (requestCode == 1991 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap,
                            "Title", null);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path)));
                    shareIntent.setType("image/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to access Image", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(mContext, "App not installed", Toast.LENGTH_SHORT).show();
        }

        if (requestCode == 12 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            useDefaultImage(shareDishId);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Sends a text-only WhatsApp message with the dish details and link to mobileNumber, without a
     * photo. It returns early when the instance has no dish instances. It starts the intent only
     * when resolveActivity finds a handler, so no toast appears when none is found.
     */
    private void useDefaultImage(String id) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_VIEW);
            // Here the link's name parameter is the dish name with spaces as underscores, not the
            // apartment name that GalleryImage uses.
            String appartmentSlug = shareDishName.replace(' ', '_');

            DateUtil dateUtil = new DateUtil();
            Date requiredDate = null;
            try {
                // The date is parsed from shareDishDate rather than dateShare; on ParseException
                // it stays null, as in GalleryImage.
                requiredDate = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", shareDishDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String getFormattedDate = dateUtil.getStringOfDate("dd MMM", requiredDate);
            String getUrlFormattedDate = dateUtil.getStringOfDate("dd-MM-yyyy", requiredDate);

            String availabilityText = "";
            if (apartmentInstanceData.getDishInstances() != null && apartmentInstanceData.getDishInstances().size() > 0) {
                // Advance-order time in minutes
                long diff = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime()) -
                        dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getOrderEndTime());
                // Uses the same hours-and-minutes phrasing as GalleryImage: 90 gives "1 hr : 30
                // mins" and 60 gives "1 hr".
                String hours = "", hoursPlural = "", hoursCount = "";
                String min = "", minPlural = "";
                if ((int) (diff / 60) != 0) {
                    hoursCount = String.valueOf((int) (diff / 60));
                    if ((int) (diff % 60) != 0) {
                        min = String.valueOf((int) (diff % 60));
                        if ((int) (diff / 60) == 1) {
                            hours = " hr : ";
                        } else if ((int) (diff / 60) > 1) {
                            hours = " hrs : ";
                        }
                    } else {
                        if ((int) (diff / 60) == 1) {
                            hoursPlural = " hr";
                        } else if ((int) (diff / 60) > 1) {
                            hoursPlural = " hrs";
                        }
                    }
                }
                if ((int) (diff % 60) != 0) {
                    min = String.valueOf((int) (diff % 60));
                    if ((int) (diff % 60) == 1) {
                        minPlural = " min";
                    } else if ((int) (diff % 60) > 1) {
                        minPlural = " mins";

                    }
                }
                for (int j = 0; j < apartmentInstanceData.getDishInstances().size(); j++) {
                    DishInstanceData dishInstance = apartmentInstanceData.getDishInstances().get(j);
                    dishInstance.getFormattedPreparationDate("h:mm a");
                }
                // The available time comes from the availableTimeslots extra rather than from the
                // dish instances.
                availabilityText = ((apartmentInstanceData.getDishInstances().get(0).getIsFlexible().equals("0")) ?
                        "Available at " : "Available from ") +
                        availableTimeslots + "  |  Order " + hoursCount + hours + hoursPlural + min + minPlural + " in advance";
            } else {
                return;
            }

            sendIntent.setType("text/plain");
            // Uses the hubId field set in initViews.
            String link = "https://webapp.dishapp.example/dishinfo/?id=" + id + "&name=" + appartmentSlug + "&date=" + getUrlFormattedDate + "&hub=" + this.hubId;

            PackageManager pm = mContext.getPackageManager();
            String msg = "";
            // Normalization changes the field itself, so after one call the stored number already
            // carries the 91 prefix; whatsappShareClicked reloads it from the buyer before each
            // call. Example: " 0 12345" becomes "12345" and then "9112345".
            if (mobileNumber != null && mobileNumber.length() > 0) {
                mobileNumber = mobileNumber.replace("+", "");
                mobileNumber = mobileNumber.replace(" ", "");
                mobileNumber = mobileNumber.replaceFirst("^0+(?!$)", "");
                mobileNumber = "91" + mobileNumber;
            }
            // Private kitchens name the cook. Other hubs show shareDishCost, the rounded net cost
            // plus delivery charge, and the hub name.
            if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null && apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                msg = "Order " + shareDishName + " from " + this.menuDish.getBuddyName() + " | on " + getFormattedDate + "\n" + availabilityText + "\n" + link;
            } else {
                msg = shareDishName + "  |  Order @ Rs " + shareDishCost + " (per serving) | in "
                        + shareDishAppartment + " | on " + getFormattedDate + "  |  " + availabilityText + "\n" + link;
            }
            try {
                // The whole message is form-encoded so it can travel in the text query parameter:
                // spaces become "+", "|" becomes "%7C" and newlines "%0A". Every Java platform
                // must support UTF-8, so the empty catch is not expected to run.
                msg = URLEncoder.encode(msg, "UTF-8");
            } catch (Exception e) {

            }
            // The phone parameter selects the chat and the text parameter fills in the message.
            String url = "https://api.whatsapp.com/send?phone=" + mobileNumber + "&text=" + msg;
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(url));
            if (sendIntent.resolveActivity(pm) != null) {
                mContext.startActivity(sendIntent);
            }
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the target app and date, then opens a single-image picker that returns after the
     * first pick and also offers the camera. The result comes back under request code 987.
     */
    public void pickImageFromGallery(String dateShare, Boolean isWhatsapp) {
        this.isWhatsapp = isWhatsapp;
        this.dateShare = dateShare;
        ImagePicker.create(this)
                .returnAfterFirst(true)
                .folderMode(true)
                .single()
                .showCamera(true)
                .imageDirectory("Camera")
                .theme(R.style.Theme_AppCompat_Dialog)
                .start(987);
    }

    /**
     * Keeps the bitmap and intent for the 1991 permission result. On API 23 and above, when the
     * write permission is already held, it saves the bitmap through FBFileUtil and shares the
     * returned file path at once; otherwise it requests the permission. Below API 23 it only
     * stores the two values.
     */
    public void requestStoragePermission(Bitmap bitmap, Intent shareIntent) {
        this.bitmap = bitmap;
        this.shareIntent = shareIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap,
                        "Title", null);
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path)));
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1991);
            }
        }
    }

    /**
     * Offers gallery, camera or default photo, and each option dismisses the dialog first. The
     * dialog field is assigned before show, so it is set by the time any option is tapped. Gallery
     * and camera pass shareDishDate and the current isWhatsapp value. The default option runs
     * useDefaultImage when checkPermission returns true for code 12, or later through the
     * permission result.
     */
    public void showSelectPictureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_dish_pickphoto, null);
        TextView galleryOptionsText = dialogLayout.findViewById(R.id.pick_dish_from_gallery);
        TextView cameraOptionsText = dialogLayout.findViewById(R.id.pick_dish_from_camera);
        TextView defaultPhotoOptionsText = dialogLayout.findViewById(R.id.pick_dish_default_photo);
        galleryOptionsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pickImageFromGallery(shareDishDate, isWhatsapp);
            }
        });
        cameraOptionsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                captureAndGetImage(shareDishDate, isWhatsapp);
            }
        });
        defaultPhotoOptionsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                    useDefaultImage(shareDishId);
                }
            }
        });
        builder.setView(dialogLayout);
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void whatsappShareClicked(GetAllPKFoodiesData getAllPKFoodiesData) {
        shareCountMapper = new ShareCountMapper();
        shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
        mobileNumber = getAllPKFoodiesData.getPhone();
        useDefaultImage(shareDishId);
    }

    /**
     * Filters the buyer list as the query changes. A non-empty query hides the bulk button and
     * shows matches from the full fetched list. An emptied query restores the full list and the
     * button.
     */
    public MaterialSearchView.OnQueryTextListener searchTextWatcher = new MaterialSearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (newText != null) {
                if (newText.length() > 0) {
                    bulkNotify.setVisibility(View.GONE);
                    // Trailing whitespace is removed and leading whitespace kept: "ra  " searches
                    // for "ra", while " ra" still needs a space before "ra".
                    String text = newText.replaceFirst("\\s++$", "");
                    searchData.clear();
                    if (getAllPKFoodiesDataArrayList != null) {
                        searchResults = filterSearch(getAllPKFoodiesDataArrayList, text);
                        addData(searchResults);
                    }
                } else {
                    bulkNotify.setVisibility(View.VISIBLE);
                    searchResults = getAllPKFoodiesDataArrayList;
                    addData(searchResults);
                }
            } else {
                bulkNotify.setVisibility(View.VISIBLE);
            }
            return false;
        }
    };

    @Override
    public void onProceedClick(String type, GetAllPKFoodiesData data) {
        if(type!=null && type.equalsIgnoreCase("NON_IN_APP")) {
            String text = "You can now order and sell home cooked food within " + preferences.getApartmentData().getHubName() + ".\n"
                    + "Download the app to join the DishMates community for " + preferences.getApartmentData().getHubName() + "\n" + AppShareUrl;
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
            mContext.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } else if(type!=null && type.equalsIgnoreCase("NOTIFIED_OTHER_DISH") && data.getIn_app()
                && !data.getIs_notified()) {
            Toast.makeText(DishShareAllBuyersActivity.this, data.getName() + " has been notified", Toast.LENGTH_SHORT).show();
            ArrayList<String> singleUserList = new ArrayList<>();
            singleUserList.add(data.getUser_id());
            sendPostedDishNotification(singleUserList, false);
            data.setIs_notified(true);
            if (searchResults.contains(data)) {
                searchResults.get(searchResults.indexOf(data)).setIs_notified(true);
                addData(searchResults);
            }
        }
    }

    /**
     * Posts one notification request for the given user ids, with the dish id, name, image, hub
     * id, date and cook name, and shows a local spinner until a reply or failure arrives. Only a
     * successful bulk send saves the current time under the dish and hub, sets the light button
     * style and marks every in-app row of searchResults as notified. Single sends rely on the
     * caller having set the flag, and failures only log.
     */
    private void sendPostedDishNotification(ArrayList<String> allPKBuyersUserIds, Boolean isBulkNotif) {
        DishNodeServices averageRatingService = TrendingImageApiClient.getClient(this).create(DishNodeServices.class);
        Call<SuccessMessageOnlyResponse> call = averageRatingService.sendPostedDishNotification(new SendPostedDishNotificationRequestObject(preferences.getAccessToken(),
                allPKBuyersUserIds, shareDishId, shareDishName, menuDish.getImage(), apartmentInstanceData.getHubId(), shareDishDate, menuDish.getBuddyName()));
        System.out.println(call.request().url().toString());
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<SuccessMessageOnlyResponse>() {
            @Override
            public void onResponse(Call<SuccessMessageOnlyResponse> call, Response<SuccessMessageOnlyResponse> response) {
                // hide() is called on both paths, so the spinner is hidden rather than dismissed.
                progressDialog.hide();
                if (response != null && response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess()) {
                        Toast.makeText(DishShareAllBuyersActivity.this, "Notified", Toast.LENGTH_SHORT).show();
                        if(isBulkNotif) {
                            preferences.saveDishBulkNotif(menuDish.getId(), hubId, Calendar.getInstance().getTimeInMillis());
                            bulkNotify.setBackground(ContextCompat.getDrawable(DishShareAllBuyersActivity.this, R.drawable.primary_light_btn));
                            for (GetAllPKFoodiesData data : searchResults) {
                                if (data.getIn_app()) {
                                    data.setIs_notified(true);
                                }
                            }
                            addData(searchResults);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessageOnlyResponse> call, Throwable t) {
                progressDialog.hide();
                Log.e("Availability Error", t.toString());
            }
        });
    }
}
