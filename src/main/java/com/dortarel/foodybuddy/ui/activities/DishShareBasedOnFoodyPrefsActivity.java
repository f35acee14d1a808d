/*
 * Shows the buyers whose meal preference matches one dish, lets the cook notify them in the app
 * one by one or all at once, and shares the dish as a text or image message. onCreate calls
 * initViews, which reads the required intent extras, wires the views and ends by calling
 * getAllPKFoodies. The reply to that call fills the full buyer list and the shown list, applies
 * the veg-only filter and counts the in-app buyers still to notify. Single and bulk notifications
 * both go through sendPostedDishNotification. Sharing starts from whatsappShareClicked or the
 * picture dialog, and camera, gallery and permission results pick up the step from fields saved
 * beforehand.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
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
import com.dortarel.foodybuddy.retrofit.pojo.GetMealRequestUserListRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.SendPostedDishNotificationRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.UsersData;
import com.dortarel.foodybuddy.retrofit.responses.GetAllPKFoodiesData;
import com.dortarel.foodybuddy.retrofit.responses.GetAllPKFoodiesResponse;
import com.dortarel.foodybuddy.retrofit.responses.GetFoodiesByPrefsData;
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

import java.io.File;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DishShareBasedOnFoodyPrefsActivity extends BaseActivity implements View.OnClickListener, BulkDishShareWarningDialogListener, NotifyPKDialogListener, DishShareAdapterClickListener {
    public LinearLayout vegOnlyLayout, topLayout, noBuyersLayout, filterLayout, recentlyOrdered, alphabeticallyLayout, filterAndHeaderLayout;
    public RelativeLayout bulkNotify;
    /**
     * getAllPKFoodiesDataArrayList holds every buyer from the fetch, and searchData holds what the
     * adapter shows. With veg-only off, both names refer to the same list. With it on, searchData
     * is a new list of the same item objects. Either way, a notified flag set through one is seen
     * through the other.
     */
    public ArrayList<GetAllPKFoodiesData> getAllPKFoodiesDataArrayList, searchData;
    public SwitchCompat swithVegOnly;
    public TextView noBuyersTextView, filterText, addMoreBuyers, okay, allBuyersHeader, searchAllBuyers, recentlyOrderedText, alphabeticallyText, notifyAllTextView;
    public ImageView alphabeticallyTick, recentlyOrderedTick;
    public ApartmentInstanceData apartmentInstanceData;
    public String availableTimeslots;
    public RecyclerView allBuyersRecyclerView;
    public DishSharePKAllBuyersAdapter adapter;
    public int shareDishCost;
    public String shareDishName, shareDishId, shareDishAppartment, shareDishDate;
    public String imageUrl;
    /**
     * Holds the shown buyers who are in the app and not yet notified. It is rebuilt after each
     * fetch and each veg toggle. Its size is the pending count given to the bulk dialog, and it is
     * the user list sent when the bulk dialog is confirmed.
     */
    public ArrayList<UsersData> inAppPkBuyersList;
    public NotifyPKBuyersInfoDialog notifyPKBuyersInfoDialog;
    public BulkNotifyDialog bulkNotifyDialog;
    public CardView bulkAlreadyNotified;
    /**
     * Starts from the isVegOnly extra. When true, only items whose getIs_non_veg() is false are
     * shown and counted as pending.
     */
    public Boolean isVegOnly = false;
    public String mealTypePrefsId;
    public MenuDish menuDish;
    public String hubId;
    public GetFoodiesByPrefsData getFoodiesByPrefsData;
    /**
     * bitmap and shareIntent keep an image share waiting while storage permission is requested.
     * onRequestPermissionsResult can then finish it under request code 1991.
     */
    public Bitmap bitmap;
    public Intent shareIntent;
    public View sheetView;
    public Dialog dialog;
    public BottomSheetDialog bottomSheetDialogFilter;
    public ImmediateCameraModule cameraModule;
    /**
     * dateShare and isWhatsapp are saved before the camera or gallery opens, because GalleryImage
     * reads them only when the result comes back. whatsappShareClicked sets mobileNumber from the
     * tapped buyer, and the share builders normalize it in place.
     */
    public String dateShare, mobileNumber;
    public Boolean isWhatsapp = true;
    public ShareCountMapper shareCountMapper;
    public String AppShareUrl = "http://appshare.example/download";

    public Boolean recentlyOrderFilter = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_share_all_buyers);
        initViews();
        // initViews has already started the asynchronous fetch before these empty lists are
        // assigned. Retrofit delivers the callback on the main thread after onCreate returns, so
        // the fetched data replaces these lists rather than being wiped by them.
        searchData = new ArrayList<>();
        getAllPKFoodiesDataArrayList = new ArrayList<>();
    }

    public ShareCountMapper.ShareCountListener addShareCountListener = new ShareCountMapper.ShareCountListener() {
        @Override
        public void onSuccess(ShareCounterResponse shareCounterResponse) {

        }
    };

    /**
     * Reads the required extras, builds the views and the bulk button, prepares the sort sheet and
     * then starts the buyer fetch. The fetch request needs menuDish, apartmentInstanceData and
     * mealTypePrefsId to be set by this point.
     */
    private void initViews() {
        setUpToolBar();
        changeBackIcon(R.drawable.back);
        allBuyersHeader = findViewById(R.id.allBuyersHeader);
        searchAllBuyers = findViewById(R.id.searchAllBuyers);
        searchAllBuyers.setVisibility(View.GONE);
        allBuyersHeader.setVisibility(View.GONE);
        hideKeyboard(this);
        bulkAlreadyNotified = findViewById(R.id.bulkAlreadyNotified);
        noBuyersLayout = findViewById(R.id.noBuyersLayout);
        topLayout = findViewById(R.id.topLayout);
        topLayout.setVisibility(View.GONE);
        okay = findViewById(R.id.okay);
        noBuyersTextView = findViewById(R.id.noBuyersTextView);
        addMoreBuyers = findViewById(R.id.addMoreBuyers);
        addMoreBuyers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.gotoPrivateKitchenDashboardActivityNewInstance();
            }
        });
        swithVegOnly = findViewById(R.id.swithVegOnly);
        // The switch is set unchecked before its listener is attached, so this line fires nothing.
        // The real starting state comes later from the isVegOnly extra.
        swithVegOnly.setChecked(false);
        swithVegOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Refilters the adapter from the full list. With the switch on, searchData becomes
                // a fresh list of the items whose getIs_non_veg() is false: 10 buyers with 4
                // non-veg leaves 6 rows. With it off, searchData points back to the full list. The
                // adapter is refilled only when the full list has items (on) or the adapter exists
                // (off).
                isVegOnly = compoundButton.isChecked();
                if (isVegOnly) {
                    if (searchData != null) {
                        searchData = new ArrayList<>();
                    }
                    if (getAllPKFoodiesDataArrayList != null && getAllPKFoodiesDataArrayList.size() > 0) {
                        for (GetAllPKFoodiesData data : getAllPKFoodiesDataArrayList) {
                            if (!data.getIs_non_veg()) {
                                searchData.add(data);
                            }
                        }
                        if (adapter != null) {
                            adapter.clear();
                            adapter.addAll(searchData);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (adapter != null) {
                        adapter.clear();
                        searchData = getAllPKFoodiesDataArrayList;
                        adapter.addAll(searchData);
                        adapter.notifyDataSetChanged();
                    }
                }
                // rebuild the list of in-app buyers not yet notified for the current filter
                inAppPkBuyersList = new ArrayList<>();
                // Pending buyers are counted from the shown list, so with veg-only on, non-veg
                // buyers are left out of a later bulk notify as well.
                if (searchData != null && searchData.size() > 0) {
                    for (GetAllPKFoodiesData data : searchData) {
                        if (data.getIn_app() && !data.getIs_notified()) {
                            UsersData data1 = new UsersData(data.getUser_id(), data.getIs_new_user());
                            inAppPkBuyersList.add(data1);
                        }
                    }
                }

            }
        });
        vegOnlyLayout = findViewById(R.id.vegOnlyLayout);
        vegOnlyLayout.setVisibility(View.VISIBLE);
        filterAndHeaderLayout = findViewById(R.id.filterAndHeaderLayout);
        filterAndHeaderLayout.setVisibility(View.GONE);
        filterLayout = findViewById(R.id.filterLayout);
        filterLayout.setVisibility(View.GONE);
        filterText = findViewById(R.id.filterText);
        allBuyersRecyclerView = findViewById(R.id.allBuyersRecyclerView);
        // The adapter is attached to the RecyclerView only when a non-empty fetch arrives, so the
        // list stays blank until then.
        adapter = new DishSharePKAllBuyersAdapter(this, this, true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        allBuyersRecyclerView.setLayoutManager(manager);
        bulkNotify = findViewById(R.id.bulkNotify);
        notifyAllTextView = findViewById(R.id.notifyAllTextView);
        notifyAllTextView.setText("Notify All");
        bulkNotify.setBackground(ContextCompat.getDrawable(this, R.drawable.red_btn_plain));
        bulkNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bulk dialog only when some shown in-app buyer is still pending and the
                // preference group is not already marked notified_all. getFoodiesByPrefsData must
                // be non-null here. The dialog receives the pending and total counts as strings: 3
                // pending out of 10 fetched gives "3" and "10".
                if (inAppPkBuyersList != null && inAppPkBuyersList.size() > 0 && !getFoodiesByPrefsData.getIs_notified_all()) {
                    if (getAllPKFoodiesDataArrayList != null) {
                        bulkNotifyDialog = new BulkNotifyDialog(DishShareBasedOnFoodyPrefsActivity.this, "" + inAppPkBuyersList.size(), "" + getAllPKFoodiesDataArrayList.size(), DishShareBasedOnFoodyPrefsActivity.this);
                        bulkNotifyDialog.show();
                    } else {
                        bulkNotify.setVisibility(View.GONE);
                    }
                } else {
                    // Otherwise the already-notified card is shown, and its okay button hides it
                    // again. Each tap attaches a new listener, which replaces the previous one.
                    bulkAlreadyNotified.setVisibility(View.VISIBLE);
                    okay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bulkAlreadyNotified.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
        // Each missing required extra shows a toast and calls finish(). finish() returns normally,
        // so the rest of initViews still runs with that field unset.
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
            // The price per serving is the first dish instance's delivery charge plus the net
            // cost. Each is parsed as a decimal and the sum is rounded to a whole number: "30.00"
            // and "120.0" give 30 + 120 = 150. Without dish instances the delivery part is 0. Both
            // strings must be numbers; a fraction such as "120.50" is kept until the sum is
            // rounded.
            shareDishCost = (int) Math.round((apartmentInstanceData != null && apartmentInstanceData.getDishInstances() != null &&
                    !apartmentInstanceData.getDishInstances().isEmpty() ?
                    Double.parseDouble(apartmentInstanceData.getDishInstances().get(0).getDeliveryCharge()
                            .replaceFirst("\\.0+$", "")) : 0) + Double
                    .parseDouble(apartmentInstanceData.getNetCost().replaceFirst("\\.0+$", "")));
            // hubId is used only in the deep link built by useDefaultImage. The fetch and the
            // notification request read the hub id directly from apartmentInstanceData.
            hubId = apartmentInstanceData.getHubId();
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (getIntent() != null && getIntent().hasExtra("availableTimeslots")) {
            availableTimeslots = getIntent().getStringExtra("availableTimeslots");
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (getIntent() != null && getIntent().hasExtra("shareDishDate")) {
            shareDishDate = getIntent().getStringExtra("shareDishDate");
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (getIntent() != null && getIntent().hasExtra("isVegOnly")) {
            // setChecked fires the switch listener only when the value changes. Both lists are
            // still null at this point, so the listener only rebuilds inAppPkBuyersList as empty.
            // The filter is applied again when the fetch reply arrives.
            isVegOnly = getIntent().getBooleanExtra("isVegOnly", false);
            swithVegOnly.setChecked(isVegOnly);
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (getIntent() != null && getIntent().hasExtra("getFoodiesByPrefsData")) {
            getFoodiesByPrefsData = getIntent().getParcelableExtra("getFoodiesByPrefsData");
            if (getFoodiesByPrefsData != null && getFoodiesByPrefsData.getName() != null) {
                setToolBarTitle("Looking for " + this.getFoodiesByPrefsData.getName());
            }
            if (getFoodiesByPrefsData != null && getFoodiesByPrefsData.getPreferences_id() != null) {
                // The preference id is a required part of the fetch request. Without it the screen
                // finishes.
                mealTypePrefsId = getFoodiesByPrefsData.getPreferences_id();
            } else {
                Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
                finish();
            }
            CustomLog.e("Alex >>>", "!getFoodiesByPrefsData.getIs_notified_all() : " + (!getFoodiesByPrefsData.getIs_notified_all()));
            // The button starts red while the group is not marked notified_all and light
            // otherwise. getAllPKFoodies recolours it from the pending count once buyers arrive.
            if (!getFoodiesByPrefsData.getIs_notified_all()) {
                bulkNotify.setBackground(ContextCompat.getDrawable(this, R.drawable.red_btn_plain));
            } else {
                bulkNotify.setBackground(ContextCompat.getDrawable(this, R.drawable.primary_light_btn));
            }

        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }
        /*Filters*/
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
        recentlyOrderedText.setTextColor(ContextCompat.getColor(this, R.color.primary));
        alphabeticallyText.setTextColor(ContextCompat.getColor(this, R.color.black));
        bottomSheetDialogFilter.setContentView(sheetView);
        filterText.setText("Recently Ordered");
        // The fetch starts last, so every field it reads has already been set.
        getAllPKFoodies();
    }

    /**
     * Hides the soft keyboard of the focused view. When nothing has focus, a new View is used
     * instead; it is not attached to a window, so its window token is null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Requests the buyers for this dish, hub and preference with the stored access token, then
     * fills the list or shows the empty state. Every outcome except a network failure ends in
     * exactly one of those two layouts.
     */
    private void getAllPKFoodies() {
        UserNodeServices userNodeServices = TrendingImageApiClient.getClient(this).create(UserNodeServices.class);
        Call<GetAllPKFoodiesResponse> responseCall = userNodeServices.getMealRequestUsersList(
                new GetMealRequestUserListRequestObject(preferences.getAccessToken(), menuDish.getId()
                        , apartmentInstanceData.getHubId(), mealTypePrefsId));
        System.out.println(responseCall.request().url().toString());
        // The application-wide progress dialog stays up until one of the two callbacks hides it.
        FoodyBuddyApplication.showProgressDialog("Fetching all buyers");
        responseCall.enqueue(new Callback<GetAllPKFoodiesResponse>() {
            @Override
            public void onResponse(Call<GetAllPKFoodiesResponse> call, Response<GetAllPKFoodiesResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Data is used only when the body reports success and holds at least one
                    // buyer. A false success flag, an empty list and an HTTP error all show the
                    // same empty state.
                    if (response.body().getSuccess() && response.body().getData() != null && response.body().getData().size() > 0) {
                        getAllPKFoodiesDataArrayList = response.body().getData();
                        searchData = getAllPKFoodiesDataArrayList;
                        if (getAllPKFoodiesDataArrayList != null && getAllPKFoodiesDataArrayList.size() > 0) {
                            topLayout.setVisibility(View.VISIBLE);
                            filterLayout.setVisibility(View.VISIBLE);
                            noBuyersLayout.setVisibility(View.GONE);
                            allBuyersRecyclerView.setVisibility(View.VISIBLE);
                            inAppPkBuyersList = new ArrayList<>();
                            allBuyersRecyclerView.setAdapter(adapter);
                            // The veg filter is applied to the fresh data here too, because the
                            // switch may already be on from the extra or from the user.
                            if (isVegOnly) {
                                if (searchData != null) {
                                    searchData = new ArrayList<>();
                                }
                                if (getAllPKFoodiesDataArrayList != null && getAllPKFoodiesDataArrayList.size() > 0) {
                                    for (GetAllPKFoodiesData data : getAllPKFoodiesDataArrayList) {
                                        if (!data.getIs_non_veg()) {
                                            searchData.add(data);
                                        }
                                    }
                                    if (adapter != null) {
                                        adapter.clear();
                                        adapter.addAll(searchData);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.clear();
                                    searchData = getAllPKFoodiesDataArrayList;
                                    adapter.addAll(searchData);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (searchData != null && searchData.size() > 0) {
                                for (GetAllPKFoodiesData data : searchData) {
                                    if (data.getIn_app() && !data.getIs_notified()) {
                                        UsersData data1 = new UsersData(data.getUser_id(), data.getIs_new_user());
                                        inAppPkBuyersList.add(data1);
                                    }
                                }
                            }
                            // Red means a bulk notify has someone to reach. The light drawable is
                            // also what a successful bulk send sets.
                            if (inAppPkBuyersList != null && inAppPkBuyersList.size() > 0) {
                                bulkNotify.setBackground(ContextCompat.getDrawable(DishShareBasedOnFoodyPrefsActivity.this, R.drawable.red_btn_plain));
                            } else {
                                bulkNotify.setBackground(ContextCompat.getDrawable(DishShareBasedOnFoodyPrefsActivity.this, R.drawable.primary_light_btn));
                            }
                        } else {
                            filterLayout.setVisibility(View.GONE);
                            topLayout.setVisibility(View.GONE);
                            bulkNotify.setVisibility(View.GONE);
                            noBuyersLayout.setVisibility(View.VISIBLE);
                            allBuyersRecyclerView.setVisibility(View.GONE);
                            // The empty message names the hub unless the hub type is
                            // private_kitchen or missing. In either of those cases the generic
                            // private-kitchen message is shown.
                            if (apartmentInstanceData != null && apartmentInstanceData.getHubType()!=null &&
                                    !apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                                noBuyersTextView.setText("You don't have any Private Kitchen Buyers in " + apartmentInstanceData.getHubName() + " yet!");
                            } else {
                                noBuyersTextView.setText("You don't have any Buyers in your Private Kitchen yet!");
                            }
                        }
                    } else {
                        filterLayout.setVisibility(View.GONE);
                        topLayout.setVisibility(View.GONE);
                        bulkNotify.setVisibility(View.GONE);
                        noBuyersLayout.setVisibility(View.VISIBLE);
                        allBuyersRecyclerView.setVisibility(View.GONE);
                        if (apartmentInstanceData != null && apartmentInstanceData.getHubType()!=null &&
                                !apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                            noBuyersTextView.setText("You don't have any Private Kitchen Buyers in " + apartmentInstanceData.getHubName() + " yet!");
                        } else {
                            noBuyersTextView.setText("You don't have any Buyers in your Private Kitchen yet!");
                        }
                    }
                } else {
                    filterLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.GONE);
                    bulkNotify.setVisibility(View.GONE);
                    noBuyersLayout.setVisibility(View.VISIBLE);
                    allBuyersRecyclerView.setVisibility(View.GONE);
                    if (apartmentInstanceData != null && apartmentInstanceData.getHubType()!=null &&
                            !apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                        noBuyersTextView.setText("You don't have any Private Kitchen Buyers in " + apartmentInstanceData.getHubName() + " yet!");
                    } else {
                        noBuyersTextView.setText("You don't have any Buyers in your Private Kitchen yet!");
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAllPKFoodiesResponse> call, Throwable t) {
                // On a network failure only the log is written. The layouts keep the hidden state
                // set in initViews, and no empty message is shown.
                FoodyBuddyApplication.hideProgressDialog();
                Log.e("Availability Error", t.toString());
            }
        });
    }

    /**
     * The bulk dialog is built with this activity as its listener. Confirming it sends the whole
     * pending list as one bulk request.
     */
    @Override
    public void proceedClickListener() {
        sendPostedDishNotification(inAppPkBuyersList, true);
    }

    @Override
    public void notifyBuyerClicked(GetAllPKFoodiesData data) {
        if (data.getIn_app() && !data.getIs_notified() && !data.getOther_notified()) {
            // The toast and the notified flag are set right away, not on the reply, so the row
            // shows as notified at once.
            Toast.makeText(this, data.getName() + " has been notified", Toast.LENGTH_SHORT).show();
            ArrayList<UsersData> dataArrayList = new ArrayList<>();
            dataArrayList.add(new UsersData(data.getUser_id(), data.getIs_new_user()));
            sendPostedDishNotification(dataArrayList, false);
            data.setIs_notified(true);
            // contains and indexOf match by the item's equals. The matched shown item is flagged
            // and the adapter is refilled from searchData.
            if (searchData.contains(data)) {
                searchData.get(searchData.indexOf(data)).setIs_notified(true);
                addData(searchData);
            }
        } else if (!data.getIn_app()) {
            notifyPKBuyersInfoDialog = new NotifyPKBuyersInfoDialog(this,
                    "NON_IN_APP", this, data);
            notifyPKBuyersInfoDialog.show();
        } else if (data.getIs_notified()) {
            notifyPKBuyersInfoDialog = new NotifyPKBuyersInfoDialog(this,
                    "NOTIFIED_ALREADY", this, data);
            notifyPKBuyersInfoDialog.show();
        } else if (data.getOther_notified()) {
            notifyPKBuyersInfoDialog = new NotifyPKBuyersInfoDialog(this,
                    "NOTIFIED_OTHER_DISH", this, data);
            notifyPKBuyersInfoDialog.show();
        }
    }

    /**
     * Refills the adapter and attaches it again. A null or empty list is ignored, which leaves the
     * old rows on screen.
     */
    private void addData(List<GetAllPKFoodiesData> data) {
        if (data != null && data.size() > 0) {
            adapter.clear();
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
            allBuyersRecyclerView.setAdapter(adapter);
        }
    }

    private List<GetAllPKFoodiesData> filterSearch(List<GetAllPKFoodiesData> data, String searchKey) {
        searchData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getName().toLowerCase().contains(searchKey.toLowerCase())) {
                searchData.add(data.get(i));
            }
        }
        return searchData;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void whatsappShareClicked(GetAllPKFoodiesData data) {
        shareCountMapper = new ShareCountMapper();
        shareCountMapper.shareCounter(mContext,shareDishId,preferences.getAccessToken(),addShareCountListener);
        mobileNumber = data.getPhone();
        useDefaultImage(shareDishId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts one notification request with the given users and the dish id, name, image, hub id,
     * share date and buddy name. A single send needs no update on reply, because the caller has
     * already flagged the buyer. A successful bulk send marks the group notified_all, recolours
     * the button and flags the shown in-app buyers.
     */
    private void sendPostedDishNotification(ArrayList<UsersData> usersArrayList, final Boolean isBulk) {

        DishNodeServices userNodeServices = TrendingImageApiClient.getClient(this).create(DishNodeServices.class);
        SendPostedDishNotificationRequestObject requestObject = new SendPostedDishNotificationRequestObject(
                preferences.getAccessToken(), shareDishId, shareDishName, menuDish.getImage(), apartmentInstanceData.getHubId(), shareDishDate, menuDish.getBuddyName());
        requestObject.setUsers(usersArrayList);
        Call<SuccessMessageOnlyResponse> responseCall = userNodeServices.sendPostedDishNotificationV1(requestObject);
        System.out.println(responseCall.request().url().toString());
        // A local spinner covers the screen until one of the callbacks hides it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        responseCall.enqueue(new Callback<SuccessMessageOnlyResponse>() {
            @Override
            public void onResponse(Call<SuccessMessageOnlyResponse> call, Response<SuccessMessageOnlyResponse> response) {
                progressDialog.hide();
                // Only a successful HTTP reply with a body whose success flag is true gives the
                // Notified toast. Any other reply just hides the spinner.
                if (response != null) {
                    if (response.isSuccessful()) {
                        if(response.body()!=null){
                            if (response.body().getSuccess()) {
                                Toast.makeText(DishShareBasedOnFoodyPrefsActivity.this, "Notified", Toast.LENGTH_SHORT).show();
                                if (isBulk) {
                                    getFoodiesByPrefsData.setIs_notified_all(true);
                                    bulkNotify.setBackground(ContextCompat.getDrawable(DishShareBasedOnFoodyPrefsActivity.this, R.drawable.primary_light_btn));
                                    // Every in-app buyer in the shown list is flagged. Buyers
                                    // hidden by the veg filter are not flagged here, but
                                    // notified_all now sends every later bulk tap to the
                                    // already-notified card.
                                    for (GetAllPKFoodiesData data : searchData) {
                                        if (data.getIn_app()) {
                                            data.setIs_notified(true);
                                        }
                                    }
                                    addData(searchData);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessMessageOnlyResponse> call, Throwable t) {
                progressDialog.hide();
                Toast.makeText(DishShareBasedOnFoodyPrefsActivity.this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
                CustomLog.e("Availability Error", t.toString());
            }
        });
    }

    /**
     * One module instance is kept, so the module that built the camera intent is the same one
     * asked for the image in onActivityResult.
     */
    private ImmediateCameraModule getCameraModule() {
        if (cameraModule == null) {
            cameraModule = new ImmediateCameraModule();
        }
        return cameraModule;
    }

    /**
     * Saves the target and date for GalleryImage, then opens the camera under request code 1992.
     * onActivityResult matches that code, and so does onRequestPermissionsResult, which calls this
     * method again once the first permission in its result is granted.
     */
    public void captureAndGetImage(String dateShare, Boolean isWhatsapp) {
        this.isWhatsapp = isWhatsapp;
        this.dateShare = dateShare;
        if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1992)) {
            startActivityForResult(getCameraModule().getCameraIntent(this), 1992);
        }
    }

    /**
     * Opens the picker for one image, returning after the first choice, under request code 987.
     * GalleryImage reads the saved date and target when the result arrives.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1992: {
                if (resultCode == RESULT_OK) {
                    getCameraModule().getImage(this, data, new OnImageReadyListener() {
                        @Override
                        public void onImageReady(List<Image> resultImage) {
                            GalleryImage(apartmentInstanceData.getId(), resultImage);
                        }
                    });
                }
                break;
            }
            case 987: {
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);
                    GalleryImage(apartmentInstanceData.getId(), images);
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Offers gallery, camera or default image for the current dish date and share target. The
     * click listeners dismiss the dialog through the field, which is assigned below before the
     * dialog is shown, and so before any click can happen.
     */
    public void showSelectPictureDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_dish_pickphoto, null);
        TextView galleryImage = (TextView) dialogLayout.findViewById(R.id.pick_dish_from_gallery);
        TextView cameraImage = (TextView) dialogLayout.findViewById(R.id.pick_dish_from_camera);
        TextView defaultImage = (TextView) dialogLayout.findViewById(R.id.pick_dish_default_photo);
        galleryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pickImageFromGallery(shareDishDate, isWhatsapp);
            }
        });
        cameraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                captureAndGetImage(shareDishDate, isWhatsapp);
            }
        });
        defaultImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The default share needs storage permission under request code 12. A granted
                // result for that code runs useDefaultImage from onRequestPermissionsResult.
                if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                    useDefaultImage(shareDishId);
                }
            }
        });
        dialogBuilder.setView(dialogLayout);
        dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * Builds a text-only message about the dish and opens it as a send link limited to the
     * com.whatsapp package. Nothing is sent when the apartment instance has no dish instances.
     * When no activity resolves the intent, the method returns without a message.
     */
    private void useDefaultImage(String shareDishId) {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_VIEW);
            String dishName = shareDishName.replace(' ', '_');
            DateUtil dateUtil = new DateUtil();
            Date sharingDate = null;
            try {
                // shareDishDate is read as a GMT timestamp in the pattern yyyy-MM-dd HH:mm:ss. On
                // a parse error the date stays null and is still passed to both formatters.
                sharingDate = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", shareDishDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The same date appears as dd MMM in the text and as dd-MM-yyyy in the deep link.
            String formmateDateString = dateUtil.getStringOfDate("dd MMM", sharingDate);
            String formmatedSharedDate = dateUtil.getStringOfDate("dd-MM-yyyy", sharingDate);

            if (apartmentInstanceData.getDishInstances() != null && apartmentInstanceData.getDishInstances().size() > 0) {

                // Both values come from getTimeDifferenceFromNow for the first instance, one for
                // the preparation end and one for the order end. Each is measured from the current
                // moment, so their difference mainly reflects the gap between those two times.
                long totalOrderInMilis = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime());
                long orderTillInMilis = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getOrderEndTime());

                long timeDiffInMins = totalOrderInMilis - orderTillInMilis;

                String combinedHrs = "", hrsTextMedium = "", minsMedium = "", minsTextMedium = "";

                // hours part of the "order in advance" text
                if ((int) (timeDiffInMins / 60) != 0) {
                    // The value is split by 60 into a whole part and a remainder. 150 gives "2"
                    // with " hrs : ", then "30" with " mins", so the text reads Order 2 hrs : 30
                    // mins in advance. 60 gives Order 1 hr in advance, and 45 gives Order 45 mins
                    // in advance.
                    combinedHrs = String.valueOf((int) (timeDiffInMins / 60));
                    if ((int) (timeDiffInMins % 60) != 0) {
                        hrsTextMedium = (int) (timeDiffInMins / 60) == 1 ?
                                " hr : " : (int) (timeDiffInMins / 60) > 1 ?
                                " hrs : " : "";
                    } else {
                        hrsTextMedium = (int) (timeDiffInMins / 60) == 1 ?
                                " hr" : (int) (timeDiffInMins / 60) > 1 ?
                                " hrs" : "";
                    }
                }
                // minutes part of the "order in advance" text
                if ((int) (timeDiffInMins % 60) != 0) {
                    // When both parts are zero, the phrase becomes Order  in advance with no
                    // number. A negative value keeps its digits but gets no unit word, because it
                    // is neither equal to 1 nor greater than 1.
                    minsMedium = String.valueOf((int) (timeDiffInMins % 60));
                    minsTextMedium = (int) (timeDiffInMins % 60) == 1 ?
                            " min" : (int) (timeDiffInMins % 60) > 1 ?
                            " mins" : "";
                }

                for (int i = 0; i < apartmentInstanceData.getDishInstances().size(); i++) {
                    apartmentInstanceData.getDishInstances().get(i).getFormattedPreparationDate("h:mm a");
                }
                // A getIsFlexible value of "0" gives Available at; any other value gives Available
                // from. The value must not be null.
                String prefix = apartmentInstanceData.getDishInstances().get(0).getIsFlexible().equals("0") ?
                        "Available at " : "Available from ";
                sendIntent.setType("text/plain");
                // The availability part uses the timeslots string from the intent, for example
                // Available at 7:00 PM  |  Order 2 hrs in advance.
                String highLighAvailablity = prefix + availableTimeslots + "  |  Order " + combinedHrs + hrsTextMedium + minsMedium + minsTextMedium + " in advance";
                // Spaces in the dish name become underscores in the deep link, so Paneer Roll
                // gives name=Paneer_Roll. The link is encoded later as part of the whole text.
                String deepLink = "https://webapp.dishshare.example/dishinfo/?id=" + shareDishId + "&name=" + dishName + "&date=" + formmatedSharedDate + "&hub=" + hubId;

                PackageManager pm = mContext.getPackageManager();

                // Produces the digits-only form for the link: plus signs and spaces are removed,
                // leading zeros go except a lone 0, then 91 is put in front. So "+0 98765" becomes
                // "098765", then "98765", then "9198765". The field itself is overwritten.
                if (mobileNumber != null && mobileNumber.length() > 0) {
                    mobileNumber = mobileNumber.replace("+", "");
                    mobileNumber = mobileNumber.replace(" ", "");
                    mobileNumber = mobileNumber.replaceFirst("^0+(?!$)", "");
                    mobileNumber = "91" + mobileNumber;
                }
                String shareText;
                String encodedText;
                // private_kitchen hubs get a shorter text with the buddy name and no price or hub.
                // Other hubs show the rounded shareDishCost and the hub name.
                if (apartmentInstanceData != null && apartmentInstanceData.getHubType()!=null &&
                        apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                    shareText = "Order " + shareDishName + " from " + menuDish.getBuddyName() +
                            " | on " + formmateDateString + "\n" + highLighAvailablity + "\n" + deepLink;
                } else {
                    shareText = shareDishName + "  |  Order @ Rs " + shareDishCost + " (per serving) | in " +
                            shareDishAppartment + " | on " + formmateDateString + "  |  " + highLighAvailablity + "\n" + deepLink;
                }
                // URLEncoder form-encodes the text for the query, so spaces become + and newlines
                // and | are percent-encoded. The raw text is used if encoding throws.
                try {
                    encodedText = URLEncoder.encode(shareText, "UTF-8");
                } catch (Exception e) {
                    encodedText = shareText;
                }

                String url = "https://api.whatsapp.com/send?phone=" + mobileNumber + "&text=" + encodedText;

                sendIntent.setPackage("com.whatsapp");
                sendIntent.setData(Uri.parse(url));
                // resolveActivity returns null when no installed activity of that package handles
                // the link, and then nothing starts.
                if (sendIntent.resolveActivity(pm) != null) {
                    mContext.startActivity(sendIntent);
                }
            }

        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares a bitmap through the given intent. FBFileUtil writes the bitmap to a file, which is
     * passed as a FileProvider content URI with read access granted. Without storage permission,
     * the permission is requested under code 1991 and the share is finished from the saved fields.
     * Below API 23 only the fields are saved.
     */
    public void requestStoragePermission(Bitmap bitmap, Intent shareIntent) {
        this.bitmap = bitmap;
        this.shareIntent = shareIntent;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1991);
            } else {
                // The authority built from the package name plus .fileprovider must match a
                // provider declared for this app, and the file must lie under that provider's
                // configured paths. Otherwise getUriForFile throws IllegalArgumentException.
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap, "Title", null))));
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);
            }
        }

    }

    /**
     * Shares the first picked image with the dish text through ACTION_SEND, to com.whatsapp or
     * org.telegram.messenger depending on isWhatsapp. Unlike useDefaultImage, the label is the
     * apartment instance's name, the price is the raw net cost string without delivery charge, and
     * the date is dateShare. A null list returns at once, and no dish instances means nothing is
     * shared.
     */
    private void GalleryImage(String shareDishId, List<Image> images) {

        if (images == null) {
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
            String shareDishAppartment = apartmentInstanceData.getName().toString();
            String dishName = shareDishAppartment.replace(' ', '_');
            DateUtil dateUtil = new DateUtil();
            Date sharingDate = null;
            try {
                sharingDate = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", dateShare);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String formmateDateString = dateUtil.getStringOfDate("dd MMM", sharingDate);
            String formmatedSharedDate = dateUtil.getStringOfDate("dd-MM-yyyy", sharingDate);

            if (apartmentInstanceData != null && apartmentInstanceData.getDishInstances() != null && apartmentInstanceData.getDishInstances().size() > 0) {

                long totalOrderInMilis = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime());
                long orderTillInMilis = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getOrderEndTime());

                long timeDiffInMins = totalOrderInMilis - orderTillInMilis;


                String combinedHrs = "", hrsTextMedium = "", minsMedium = "", minsTextMedium = "";

                // hours part of the "order in advance" text
                if ((int) (timeDiffInMins / 60) != 0) {
                    // Same split as in the default text. 90 gives "1" with " hr : ", then "30"
                    // with " mins", so the text reads Order 1 hr : 30 mins in advance.
                    combinedHrs = String.valueOf((int) (timeDiffInMins / 60));
                    if ((int) (timeDiffInMins % 60) != 0) {
                        hrsTextMedium = (int) (timeDiffInMins / 60) == 1 ?
                                " hr : " : (int) (timeDiffInMins / 60) > 1 ?
                                " hrs : " : "";
                    } else {
                        hrsTextMedium = (int) (timeDiffInMins / 60) == 1 ?
                                " hr" : (int) (timeDiffInMins / 60) > 1 ?
                                " hrs" : "";
                    }
                }
                // minutes part of the "order in advance" text
                if ((int) (timeDiffInMins % 60) != 0) {
                    minsMedium = String.valueOf((int) (timeDiffInMins % 60));
                    minsTextMedium = (int) (timeDiffInMins % 60) == 1 ?
                            " min" : (int) (timeDiffInMins % 60) > 1 ?
                            " mins" : "";
                }

                // the last dish instance's preparation time is the one shown
                String preparationTime = "";
                for (int i = 0; i < apartmentInstanceData.getDishInstances().size(); i++) {
                    preparationTime = apartmentInstanceData.getDishInstances().get(i).getFormattedPreparationDate("h:mm a");
                }
                String prefix = apartmentInstanceData.getDishInstances().get(0).getIsFlexible().equals("0") ?
                        "Available at " : "Available from ";
                String highLighAvailablity = prefix + preparationTime + "  |  Order " + combinedHrs + hrsTextMedium + minsMedium + minsTextMedium + " in advance";
                // The id in this deep link is the method parameter, which onActivityResult fills
                // with the apartment instance's id.
                String deepLink = "https://webapp.dishshare.example/dishinfo/?id=" + shareDishId + "&name=" + dishName + "&date=" + formmatedSharedDate + "&hub=" + apartmentInstanceData.getHubId();

                String shareText;
                if (apartmentInstanceData != null && apartmentInstanceData.getHubType()!=null &&
                        apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen")) {
                    shareText = "Order " + shareDishAppartment + " from " + menuDish.getBuddyName() +
                            " | on " + formmateDateString + "\n" + highLighAvailablity + "\n" + deepLink;
                } else {
                    shareText = shareDishAppartment + "  |  Order @ Rs " + apartmentInstanceData.getNetCost().toString() + " (per serving) | in " +
                            apartmentInstanceData.getHubName() + " | on " + formmateDateString + "  |  " + highLighAvailablity + "\n" + deepLink;
                }
                String pathofImage;
                // Uri.parse needs a scheme for a file stream, so a bare path such as
                // "/storage/x.jpg" becomes "file:/storage/x.jpg". Its file goes to the other app as
                // a FileProvider content URI.
                if (images.get(0).getPath() != null && images.get(0).getPath().contains("file:")) {
                    pathofImage = images.get(0).getPath();
                } else {
                    pathofImage = "file:" + images.get(0).getPath();
                }
                if (isWhatsapp) {
                    if (mobileNumber != null && mobileNumber.length() > 0) {
                        mobileNumber = mobileNumber.replace("+", "");
                        mobileNumber = mobileNumber.replace(" ", "");
                        mobileNumber = mobileNumber.replaceFirst("^0+(?!$)", "");
                        mobileNumber = "91" + mobileNumber;
                    }
                    sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + mobileNumber));
                }
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                // Uri.parse(...).getPath() turns the file: form back into a plain path for the
                // File. FileProvider then wraps it in a content URI, which the receiving app may
                // read because of the grant flag.
                sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Uri.parse(pathofImage).getPath())));
                sendIntent.setType("image/*");
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivity(sendIntent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onProceedClick(String type, GetAllPKFoodiesData data) {
        if (type != null && type.equalsIgnoreCase("NON_IN_APP")) {
            String shareMessage = "You can now order and sell home cooked food within " + preferences.getApartmentData().getHubName() + ".\n" + "Download the app to join the HomeChef community for " + preferences.getApartmentData().getHubName() + "\n" + AppShareUrl;
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            mContext.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } else if (type != null && type.equalsIgnoreCase("NOTIFIED_OTHER_DISH")) {
            if (type != null && type.equalsIgnoreCase("NOTIFIED_OTHER_DISH") && data.getIn_app() && !data.getIs_notified()) {
                Toast.makeText(this, data.getName() + " has been notified", Toast.LENGTH_SHORT).show();
                ArrayList<UsersData> dataArrayList = new ArrayList<>();
                dataArrayList.add(new UsersData(data.getUser_id(), data.getIs_new_user()));
                sendPostedDishNotification(dataArrayList, false);
                data.setIs_notified(true);
                if (searchData.contains(data)) {
                    searchData.get(searchData.indexOf(data)).setIs_notified(true);
                    addData(searchData);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1992 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            captureAndGetImage(dateShare, isWhatsapp);
        }
        try {
            if (requestCode == 1991 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    // Any exception in this block, from writing the file through starting the
                    // activity, shows the Unable to access Image toast.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap, "Title", null))));
                    shareIntent.setType("image/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "Unable to access Image", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "App not installed", Toast.LENGTH_SHORT).show();
        }
        if (requestCode == 12 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            useDefaultImage(shareDishId);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
