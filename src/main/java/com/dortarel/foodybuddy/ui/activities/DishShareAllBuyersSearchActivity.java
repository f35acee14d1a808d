/*
 * Shows the buyers returned for one posted dish and lets the cook notify them one at a time or in
 * bulk, invite buyers who are not in the app, or share the dish through a chat app. initViews
 * reads the dish, hub instance, timeslots and date from the launching intent, then starts the
 * buyer fetch. Its response fills the master list, the in-app id list and the adapter, and only
 * then attaches the search listener. Search filters the master list by name into searchResults,
 * and the notify handlers also update that list so the visible rows stay current. Sharing either
 * opens a text-only WhatsApp link, or picks or captures an image (request codes 987 and 1992) and
 * sends it with a composed caption, and permission results re-enter these paths.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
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
import com.dortarel.foodybuddy.ui.views.SearchView;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.FBFileUtil;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's click listener, the bulk-warning listener and the info-dialog listener, so
 * every row tap and dialog button in this screen lands in one of this class's overrides.
 */
public class DishShareAllBuyersSearchActivity extends BaseActivity implements View.OnClickListener, BulkDishShareWarningDialogListener, NotifyPKDialogListener, DishShareAdapterClickListener {
    /**
     * Created in initViews but attached to the RecyclerView only after the buyer list loads.
     */
    public DishSharePKAllBuyersAdapter adapter;
    /**
     * User ids of the loaded buyers whose getIn_app() is true, rebuilt on each successful fetch
     * and read by proceedClickListener.
     */
    public ArrayList<String> inAppPkBuyersList;


    public MenuDish menuDish;

    /**
     * Filled from the intent extras in initViews and reused when composing share text and links.
     */
    public String shareDishId , shareDishName , imageUrl , shareDishAppartment ,shareDishDate , availableTimeslots ;
    /**
     * The whole-number sum of the first instance's delivery charge and the net cost, used as the
     * price in the non-private-kitchen share text.
     */
    public int shareDishCost ;
    public String hubId;
    public RecyclerView allBuyersRecyclerView;
    public Bitmap bitmap;
    public Intent shareIntent;

    public TextView allBuyersHeader;

    /**
     * Set from the tapped buyer's phone in whatsappShareClicked, and rewritten in place into a
     * digits-only form by the share methods.
     */
    public String mobileNumber ;
    /**
     * The date string passed to captureAndGetImage or pickImageFromGallery, kept so GalleryImage
     * can parse it once the image result arrives.
     */
    public String dateShare;
    public LinearLayout searchResultsLayout, noApartmentLayout;
    public SearchView searchAllBuyers;
    /**
     * Working buffer that filterSearch replaces with a new list on each call.
     */
    public ArrayList<GetAllPKFoodiesData> searchData;
    /**
     * The list the adapter currently shows, either the whole master list or the latest filter
     * result; the notify handlers look up tapped items in it.
     */
    public List<GetAllPKFoodiesData> searchResults ;

    /**
     * Master list of every buyer from the last successful fetch, and the list that search always
     * filters.
     */
    public ArrayList<GetAllPKFoodiesData> getAllPKFoodiesDataArrayList;
    public NotifyPKBuyersInfoDialog notifyPKBuyersInfoDialog;
    public ImmediateCameraModule cameraModule;

    public ApartmentInstanceData apartmentInstanceData;

    public BulkNotifyDialog bulkNotifyDialog ;
    /**
     * Chooses the target package in GalleryImage and whether a phone link is attached; stored
     * before an image is picked or captured so it survives until the result comes back.
     */
    public Boolean isWhatsapp = true ;
    /**
     * Link appended to the invite text that onProceedClick shares with buyers who are not in the
     * app.
     */
    public String AppShareUrl = "http://homechef.example/app";


    public ShareCountMapper shareCountMapper;


    /**
     * Passed to the share counter call in whatsappShareClicked; its success callback is empty, so
     * the counter's response does not change this screen.
     */
    public ShareCountMapper.ShareCountListener addShareCountListener = new ShareCountMapper.ShareCountListener() {
        @Override
        public void onSuccess(ShareCounterResponse response) {
        }

    };


    /**
     * initViews runs before the two lists are created here, and it is initViews that starts the
     * network fetch which later replaces the master list.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_buyers_dish_share);
        initViews();
        searchData = new ArrayList<>();
        getAllPKFoodiesDataArrayList = new ArrayList<>();

    }


    /**
     * Sets up the toolbar and search bar, reads four required intent extras and finishes the
     * screen when any one is missing, then starts the buyer fetch.
     */
    private void initViews() {
        setUpToolBar();
        setToolBarTitle("Notify your Buyers");
        allBuyersHeader = findViewById(R.id.allBuyersHeader);
        noApartmentLayout = findViewById(R.id.noApartmentLayout);
        searchResultsLayout = findViewById(R.id.searchResultsLayout);
        searchAllBuyers = findViewById(R.id.searchAllBuyers);
        searchAllBuyers.setCursorDrawable(R.drawable.material_search_cursor_color);
        searchAllBuyers.setBackgroundColor(getResources().getColor(R.color.primary));
        searchAllBuyers.setCloseIcon(getResources().getDrawable(R.drawable.close_x_white_icon));
        // Reflection writes a private TextView field to force a white cursor; any exception is
        // swallowed, so the default cursor remains when the field is absent.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchAllBuyers, R.drawable.cursor_white); //Sets the cursor resource to the white cursor via reflection
        } catch (Exception e) {
        }

        // Closing the search clears the query, drops focus and hides the keyboard, in that order.
        searchAllBuyers.setCloseClickListener(new SearchView.CloseListener() {
            @Override
            public void onClose() {
                searchAllBuyers.setQuery("", false);
                searchAllBuyers.clearFocus();
                hideKeyboard(DishShareAllBuyersSearchActivity.this);
            }
        });
        searchAllBuyers.setVisibility(View.VISIBLE);
        searchAllBuyers.showSearch(false);

        allBuyersRecyclerView = findViewById(R.id.allBuyersRecyclerView);
        // The activity is passed as both context and click listener, so row taps call
        // notifyBuyerClicked and whatsappShareClicked here.
        adapter = new DishSharePKAllBuyersAdapter(this, this,false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        allBuyersRecyclerView.setLayoutManager(linearLayoutManager);

        // finish() only schedules the close and does not leave initViews, so the checks that
        // follow and the fetch at the end still run after a missing extra.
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
            // Both amounts start at 0, so an instance without dish instances contributes only its
            // net cost.
            double netCost = 0, deliveryCharge = 0;
            if (apartmentInstanceData != null && apartmentInstanceData.getDishInstances() != null && !apartmentInstanceData.getDishInstances().isEmpty()) {
                // The regex drops a trailing ".0…": "20.00" becomes "20". A value like "20.50"
                // keeps its fraction, and the total below is rounded to a whole number.
                // Delivery charge comes only from the first dish instance
                // and stays 0 when there are none.
                deliveryCharge = Double.valueOf(apartmentInstanceData.getDishInstances().get(0).getDeliveryCharge().replaceFirst("\\.0+$", ""));

            }
            // The same trailing-zero regex applies to the net cost: a net cost of "120.00" and a
            // delivery charge of "20.50" give 120 + 20.5 = 140.5, which Math.round turns into 141.
            netCost = Double.valueOf(apartmentInstanceData.getNetCost().replaceFirst("\\.0+$", ""));
            shareDishCost = (int) Math.round(deliveryCharge + netCost);

            // The hub id is kept for the share link built in useDefaultImage.
            hubId = apartmentInstanceData.getHubId();
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }

        // The timeslot text is shown verbatim after "Available at" or "Available from" in the
        // text-only share.
        if (getIntent() != null && getIntent().hasExtra("availableTimeslots")) {
            availableTimeslots = getIntent().getStringExtra("availableTimeslots");
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Parsed later as a GMT "yyyy-MM-dd HH:mm:ss" value by useDefaultImage and also sent with
        // each notification request.
        if (getIntent() != null && getIntent().hasExtra("shareDishDate")) {
            shareDishDate = getIntent().getStringExtra("shareDishDate");
        } else {
            Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Placed last so the request uses shareDishId and apartmentInstanceData read above.
        getAllPKFoodies();
    }

    /**
     * Asks for the dish's buyers, scoped to the hub id unless the hub type is null or
     * "private_kitchen", in which case the hub id is sent as null.
     */
    private void getAllPKFoodies() {
        UserNodeServices service = TrendingImageApiClient.getClient(this).create(UserNodeServices.class);
        Call<GetAllPKFoodiesResponse> call;
        if (apartmentInstanceData.getHubType()!=null && !(apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen"))) {
            call = service.getAllPKFoodies(new TokenOnlyRequestObject(preferences.getAccessToken(), shareDishId , apartmentInstanceData.getHubId()));
        }
        else{
            call = service.getAllPKFoodies(new TokenOnlyRequestObject(preferences.getAccessToken(), shareDishId , null));
        }
        System.out.println(call.request().url().toString());
        // The shared progress dialog is hidden in both callbacks, so every path out of the request
        // clears it.
        FoodyBuddyApplication.showProgressDialog("Fetching all buyers");
        call.enqueue(new Callback<GetAllPKFoodiesResponse>() {
            @Override
            public void onResponse(Call<GetAllPKFoodiesResponse> call, Response<GetAllPKFoodiesResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();

                // When the call fails, reports no success or has no data, nothing changes except
                // that the dialog is hidden, and the screen keeps its empty list.
                if (response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null) {
                    getAllPKFoodiesDataArrayList = response.body().getData();
                    // searchResults points at the same list object as the master list, so a flag
                    // set through either one is seen by both.
                    searchResults = getAllPKFoodiesDataArrayList;
                    if (getAllPKFoodiesDataArrayList != null && getAllPKFoodiesDataArrayList.size() > 0) {
                        // Each buyer's local order id becomes its position in the response, so a
                        // list of three gets 0, 1 and 2.
                        int c =  0;
                        inAppPkBuyersList = new ArrayList<>();
                        for (GetAllPKFoodiesData i : getAllPKFoodiesDataArrayList) {
                            getAllPKFoodiesDataArrayList.get(c).setLocalOrderId(c);
                            c++;
                            if(i.getIn_app()) inAppPkBuyersList.add(i.getUser_id());
                        }
                        allBuyersRecyclerView.setAdapter(adapter);
                        addData(getAllPKFoodiesDataArrayList);
                        // Search is enabled only after a non-empty load, so a query always filters
                        // real data.
                        searchAllBuyers.setOnQueryTextListener(searchTextWatcher);

                    } else {
                        // An empty buyer list closes the screen instead of showing the empty
                        // layout.
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetAllPKFoodiesResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Log.e("Availability Error", t.toString());
            }
        });
    }

    /**
     * Sends one notification request for the given user ids, carrying the dish id, name, image,
     * hub id, share date and cook name. A local spinner covers the call; a confirming toast
     * appears only on a success flag, and failures are only logged.
     */
    private void sendPostedDishNotification(ArrayList<String> mBuyers) {
        DishNodeServices service = TrendingImageApiClient.getClient(this).create(DishNodeServices.class);
        Call<SuccessMessageOnlyResponse> call;
        call = service.sendPostedDishNotification(new SendPostedDishNotificationRequestObject(preferences.getAccessToken(), mBuyers, shareDishId, shareDishName, menuDish.getImage(), apartmentInstanceData.getHubId(), shareDishDate,menuDish.getBuddyName()));

        System.out.println(call.request().url().toString());
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.show();
        call.enqueue(new Callback<SuccessMessageOnlyResponse>() {
            @Override
            public void onResponse(Call<SuccessMessageOnlyResponse> call, Response<SuccessMessageOnlyResponse> response) {
                pd.hide();

                if (response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    Toast.makeText(DishShareAllBuyersSearchActivity.this, "Notified", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessMessageOnlyResponse> call, Throwable t) {
                pd.hide();
                Log.e("Availability Error", t.toString());
            }
        });
    }

    /**
     * Swaps the adapter's rows for the given list and shows the results layout, or shows the empty
     * layout when the list is null or empty, in which case the adapter keeps its old rows.
     */
    private void addData(List<GetAllPKFoodiesData> resultList) {
        if (resultList != null && resultList.size() > 0) {
            searchResultsLayout.setVisibility(View.VISIBLE);
            noApartmentLayout.setVisibility(View.GONE);
            adapter.clear();
            adapter.addAll(resultList);
            adapter.notifyDataSetChanged();
            // The adapter is set again here because addData is also called on each query change.
            allBuyersRecyclerView.setAdapter(adapter);
        } else {
            searchResultsLayout.setVisibility(View.GONE);
            noApartmentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filters on every keystroke; submitting does nothing extra, and both methods return false,
     * leaving the search view's own handling in place.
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
                    // Only trailing whitespace is trimmed, so "pan  " searches as "pan" while "
                    // pan" keeps its leading space.
                    newText = newText.replaceFirst("\\s++$", "");
                    searchData.clear();
                    if (getAllPKFoodiesDataArrayList != null) {

                        searchResults = filterSearch(getAllPKFoodiesDataArrayList, newText);
                        addData(searchResults);
                    }
                } else {
                    searchResults = getAllPKFoodiesDataArrayList;
                    addData(searchResults);
                }
            }

            return false;
        }
    };

    /**
     * Keeps each buyer whose name contains the text with case ignored, so "ann" matches "Joanne".
     * The result is stored in searchData and also returned.
     */
    private List<GetAllPKFoodiesData> filterSearch(List<GetAllPKFoodiesData> result, String text) {

        searchData = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getName().toLowerCase().contains(text.toLowerCase())) {
                searchData.add(result.get(i));
            }
        }

        return searchData;
    }


    /**
     * Hides the soft keyboard using the window token of the focused view, or of a new placeholder
     * view when nothing has focus; a missing input service is skipped.
     */
    public static void hideKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    @Override
    public void notifyBuyerClicked(GetAllPKFoodiesData getAllPKFoodiesData) {
        if (getAllPKFoodiesData.getIn_app() && !getAllPKFoodiesData.getIs_notified() && !getAllPKFoodiesData.getOther_notified()) {
            // The toast appears before the request is sent, so it reports the tap, not the
            // server's answer.
            Toast.makeText(DishShareAllBuyersSearchActivity.this, getAllPKFoodiesData.getName() + " has been notified", Toast.LENGTH_SHORT).show();
            ArrayList<String> mBuyers = new ArrayList<>();
            mBuyers.add(getAllPKFoodiesData.getUser_id());
            sendPostedDishNotification(mBuyers);
            // The flag is set locally so the row redraws as notified without another fetch.
            getAllPKFoodiesData.setIs_notified(true);
            // The row is redrawn only when the item is in the list currently shown, which is found
            // through equals.
            if (searchResults.contains(getAllPKFoodiesData)) {
                searchResults.get(searchResults.indexOf(getAllPKFoodiesData)).setIs_notified(true);
                addData(searchResults);
            }
        } else if (!getAllPKFoodiesData.getIn_app()) {
            notifyPKBuyersInfoDialog = new NotifyPKBuyersInfoDialog(this, "NON_IN_APP", this, getAllPKFoodiesData);
            notifyPKBuyersInfoDialog.show();
        } else if (getAllPKFoodiesData.getIs_notified()) {
            notifyPKBuyersInfoDialog = new NotifyPKBuyersInfoDialog(this, "NOTIFIED_ALREADY", this, getAllPKFoodiesData);
            notifyPKBuyersInfoDialog.show();
        }
        else if (getAllPKFoodiesData.getOther_notified()) {
            notifyPKBuyersInfoDialog = new NotifyPKBuyersInfoDialog(this, "NOTIFIED_OTHER_DISH", this, getAllPKFoodiesData);
            notifyPKBuyersInfoDialog.show();
        }
    }

    @Override
    public void onProceedClick(String type, GetAllPKFoodiesData getAllPKFoodiesData) {
        if (type != null && type.equalsIgnoreCase("NON_IN_APP")) {
            // The hub name comes from the stored apartment preferences, not from the dish instance
            // passed to this screen.
            String shareText = "You can now order and sell home cooked food within " + preferences.getApartmentData().getHubName() + ".\n\nDownload the app to join the HomeChef community for " + preferences.getApartmentData().getHubName() + "\n" + AppShareUrl;
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // The same text is also put under "sms_body" so that SMS apps picked in the chooser
            // prefill the message.
            sharingIntent.putExtra("sms_body", shareText);
            mContext.startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } else if (type != null && type.equalsIgnoreCase("NOTIFIED_OTHER_DISH") && getAllPKFoodiesData.getIn_app() && !getAllPKFoodiesData.getIs_notified()) {
            Toast.makeText(DishShareAllBuyersSearchActivity.this, getAllPKFoodiesData.getName() + " has been notified", Toast.LENGTH_SHORT).show();
            ArrayList<String> mBuyers = new ArrayList<>();
            mBuyers.add(getAllPKFoodiesData.getUser_id());
            sendPostedDishNotification(mBuyers);
            getAllPKFoodiesData.setIs_notified(true);
            if (searchResults.contains(getAllPKFoodiesData)) {
                searchResults.get(searchResults.indexOf(getAllPKFoodiesData)).setIs_notified(true);
                addData(searchResults);
            }
        }
    }

    /**
     * Created lazily and kept in a field so the same module that built the camera intent is the
     * one that later reads the captured image.
     */
    private ImmediateCameraModule getCameraModule() {

        if (cameraModule == null) {
            cameraModule = new ImmediateCameraModule();
        }
        return cameraModule;
    }

    /**
     * Sends a picked or captured image with a caption that gives the dish, price or cook, date,
     * availability and a dish-info link, aimed at WhatsApp or Telegram depending on isWhatsapp. A
     * null image list returns at once, and the send happens only when the instance has dish
     * instances.
     */
    private void GalleryImage(String dishId, List<Image> image) {
        try {
            if (image == null) {
                return;
            }
            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_SEND);
            if (isWhatsapp)
                whatsappIntent.setPackage("com.whatsapp");
            else
                whatsappIntent.setPackage("org.telegram.messenger");
            String shareHubName = apartmentInstanceData.getName().toString();
            // Spaces in the name become underscores for the link, so "Green Park" becomes
            // "Green_Park".
            String shareHubNameUrl = shareHubName.replace(' ', '_');
            String dishInfoDate = "";
            DateUtil dateUtil = new DateUtil();
            Date finalDate = null;

            try {
                // On a ParseException finalDate stays null and is still handed to the two
                // formatters below.
                finalDate = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", dateShare);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String preOrderDate = dateUtil.getStringOfDate("dd MMM", finalDate);
            String shareDate = dateUtil.getStringOfDate("dd-MM-yyyy", finalDate);
            String availableAt = "";

            if (apartmentInstanceData != null && apartmentInstanceData.getDishInstances() != null && apartmentInstanceData.getDishInstances().size() > 0) {

                // Both terms are measured from now, so the now cancels and the value is the gap
                // between preparation end and order end, which the split below treats as minutes.
                long timeinDaysHrsMins = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime()) - dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getOrderEndTime());
                String pdays = "";
                String pdaysText = "";
                String phours = "";
                String phourstext = "";
                String pmins = "";
                String pminstext = "";

                // Example with 150: 150 / 60 = 2 and 150 % 60 = 30, giving "2", " hrs : ", "30", "
                // mins", so the line reads "Order 2 hrs : 30 mins in advance". With 60 it reads
                // "Order 1 hr in advance", and with 45 it reads "Order 45 mins in advance". The
                // day parts are always empty.
                if ((int) (timeinDaysHrsMins / 60) != 0) {
                    phours = String.valueOf((int) (timeinDaysHrsMins / 60));

                    if ((int) (timeinDaysHrsMins % 60) != 0) {
                        pmins = String.valueOf((int) (timeinDaysHrsMins % 60));
                        pdays = "";

                        if ((int) (timeinDaysHrsMins / 60) == 1) {
                            phourstext = " hr : ";

                        } else if ((int) (timeinDaysHrsMins / 60) > 1) {
                            phourstext = " hrs : ";

                        }

                    } else {

                        pmins = "";
                        pdays = "";
                        pdaysText = "";
                        if ((int) (timeinDaysHrsMins / 60) == 1) {
                            phourstext = " hr";

                        } else if ((int) (timeinDaysHrsMins / 60) > 1) {
                            phourstext = " hrs";

                        }
                    }

                }


                // The minute part is set here whether or not an hour part exists, which is what
                // produces the minutes-only wording.
                if ((int) (timeinDaysHrsMins % 60) != 0) {

                    pmins = String.valueOf((int) (timeinDaysHrsMins % 60));

                    if ((int) (timeinDaysHrsMins % 60) == 1) {
                        pminstext = " min";

                    } else if ((int) (timeinDaysHrsMins % 60) > 1) {
                        pminstext = " mins";

                    }
                }

                // After the loop, flexibility holds the formatted preparation time of the last
                // dish instance.
                String flexibility = "";
                for (int i = 0; i < apartmentInstanceData.getDishInstances().size(); i++) {
                    flexibility = apartmentInstanceData.getDishInstances().get(i).getFormattedPreparationDate("h:mm a");
                    if (apartmentInstanceData.getDishInstances().size() > 1) {

                    } else {

                    }
                }

                // An isFlexible value of exactly "0" gives "Available at", and any other value
                // gives "Available from".
                availableAt = apartmentInstanceData.getDishInstances().get(0).getIsFlexible().equals("0") ? "Available at " + flexibility : "Available from " + flexibility;
                String orderInAdvance = "Order " + pdays + pdaysText + phours + phourstext + pmins + pminstext + " in advance";

                dishInfoDate = availableAt + "  |  " + orderInAdvance;
                String dishInfoUrl = "https://webapp.homechef.example/dishinfo/?id=" + dishId + "&name=" + shareHubNameUrl + "&date=" + shareDate + "&hub=" + apartmentInstanceData.getHubId();
                String defaultText = "";
                // A private-kitchen hub gets a caption naming the cook, while other hubs get a
                // caption with the raw net-cost string and the hub name.
                if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null && apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen"))
                    defaultText = "Order " + shareHubName + " from " + menuDish.getBuddyName() + " | on " + preOrderDate + "\n" + dishInfoDate + "\n" + dishInfoUrl;
                else
                    defaultText = shareHubName + "  |  Order @ Rs " + apartmentInstanceData.getNetCost().toString() + " (per serving)" + " | in " + apartmentInstanceData.getHubName() + " | on " + preOrderDate + "  |  " + dishInfoDate + "\n" + dishInfoUrl;

                String filePath = "";
                // A path without "file:" gets that prefix, so "/sdcard/a.jpg" becomes
                // "file:/sdcard/a.jpg".
                if (image.get(0).getPath() != null && image.get(0).getPath().contains("file:")) {
                    filePath = image.get(0).getPath();
                } else {
                    filePath = "file:" + image.get(0).getPath();
                }
                if (isWhatsapp) {
                    // Removes "+" and spaces, then leading zeros (the lookahead keeps a lone "0"),
                    // then prefixes "91": "+0 98 76" becomes "09876", then "9876", then "919876".
                    if (mobileNumber != null && mobileNumber.length() > 0) {
                        mobileNumber = mobileNumber.replace("+", "");
                        mobileNumber = mobileNumber.replace(" ", "");
                        mobileNumber = mobileNumber.replaceFirst("^0+(?!$)", "");
                        mobileNumber = "91" + mobileNumber;
                    }
                    whatsappIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + mobileNumber));
                }
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, defaultText);
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
                whatsappIntent.setType("image/*");
                whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // When no app handles the intent, the ActivityNotFoundException below turns into a
                // toast instead of a crash.
                mContext.startActivity(whatsappIntent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 987:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);
                    GalleryImage(apartmentInstanceData.getId(), images);
                    break;
                }
                break;

            case 1992:
                if (resultCode == RESULT_OK) {
                    // The camera module resolves the captured file itself and then calls back with
                    // the image list.
                    getCameraModule().getImage(this, data, new OnImageReadyListener() {
                        @Override
                        public void onImageReady(List<Image> resultList) {
                            GalleryImage(apartmentInstanceData.getId(), resultList);
                        }
                    });
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void proceedClickListener() {
        for (String uid : inAppPkBuyersList) {
            for (GetAllPKFoodiesData i : getAllPKFoodiesDataArrayList) {
                if (uid.equalsIgnoreCase(i.getUser_id())) {
                    inAppPkBuyersList.remove(uid);
                }
            }
        }

        // The remaining ids go out in one request, and an empty list only shows the toast.
        if (inAppPkBuyersList != null && inAppPkBuyersList.size() > 0) {
            sendPostedDishNotification(inAppPkBuyersList);
        } else {
            Toast.makeText(this, "All buyers Notified", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stores the date and target app for the later image result, then opens the camera only when
     * checkPermission reports both permissions granted; the 1992 permission result calls this
     * method again.
     */
    public void captureAndGetImage(String mShareDate , Boolean mIsWhatsapp) {
        isWhatsapp = mIsWhatsapp;
        dateShare  = mShareDate;
        if (checkPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1992)) {
            startActivityForResult(getCameraModule().getCameraIntent(this), 1992);
        }

    }

    /**
     * Opens the picker for a single image that returns after the first choice, with request code
     * 987 to match onActivityResult.
     */
    public void pickImageFromGallery(String mShareDate , Boolean mIsWhatsapp) {
        isWhatsapp = mIsWhatsapp;
        dateShare  = mShareDate;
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == 1992) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                captureAndGetImage(dateShare ,isWhatsapp);
            }
        }
        try {
            if (requestCode == 1991 && grantResults.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    try {
                        // The bitmap and intent were stored by requestStoragePermission before it
                        // asked for permission, so this branch needs both fields set.
                        String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap, "Title", null);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                        shareIntent.setType("image/*");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(shareIntent);
                    } catch (Exception e) {
                        Toast.makeText(this, "Unable to access Image", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "App not installed", Toast.LENGTH_SHORT).show();
        }
        if (requestCode == 12 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                useDefaultImage(shareDishId);

            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Keeps the bitmap and intent in fields so that, when permission must be asked first, the 1991
     * result can finish the share with them.
     */
    public void requestStoragePermission(Bitmap bitmap, Intent shareIntent) {
        this.bitmap = bitmap;
        this.shareIntent = shareIntent;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                String path = FBFileUtil.genImageFromBitmap(mContext, mContext.getContentResolver(), bitmap, "Title", null);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(shareIntent);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1991);
            }
        }
    }

    @Override
    public void whatsappShareClicked(GetAllPKFoodiesData getAllPKFoodiesDataObject) {
        shareCountMapper = new ShareCountMapper();
        shareCountMapper.shareCounter(mContext, shareDishId, preferences.getAccessToken(), addShareCountListener);
        mobileNumber = getAllPKFoodiesDataObject.getPhone();
        useDefaultImage(shareDishId);
    }

    /**
     * Builds a text-only share as a WhatsApp link carrying the buyer's phone and the URL-encoded
     * caption, using the values stored from the intent (date, timeslots, cost, hub name). Nothing
     * is sent when the instance has no dish instances, and the intent starts only if some app
     * resolves it.
     */
    private void useDefaultImage(String shareDishId) {
        try {
            Intent whatsappIntent = new Intent();
            whatsappIntent.setAction(Intent.ACTION_VIEW);
            String shareDishNameTemp = shareDishName;
            shareDishNameTemp = shareDishNameTemp.replace(' ','_');
            String dishInfoDate = "";
            DateUtil dateUtil = new DateUtil();
            Date finalDate = null;

            try {
                finalDate = dateUtil.getDateFromString("yyyy-MM-dd HH:mm:ss", "GMT", shareDishDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String preOrderDate = dateUtil.getStringOfDate("dd MMM", finalDate);
            String shareDate = dateUtil.getStringOfDate("dd-MM-yyyy", finalDate);
            String availableAt = "";

            // The whole message build and the send sit inside this check.
            if(apartmentInstanceData.getDishInstances() != null && apartmentInstanceData.getDishInstances().size() > 0) {

                // Same gap-in-minutes calculation and wording as in GalleryImage; for example 90
                // gives "Order 1 hr : 30 mins in advance".
                long timeinDaysHrsMins = dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getPreparationEndTime()) - dateUtil.getTimeDifferenceFromNow(apartmentInstanceData.getDishInstances().get(0).getOrderEndTime());
                String pdays = "";
                String pdaysText = "";
                String phours ="";
                String phourstext = "";
                String pmins = "";
                String pminstext = "";

                if ((int) (timeinDaysHrsMins / 60) != 0) {


                    phours = String.valueOf((int) (timeinDaysHrsMins / 60));

                    if ((int) (timeinDaysHrsMins % 60) != 0) {
                        pmins = String.valueOf((int) (timeinDaysHrsMins % 60));
                        pdays = "";

                        if ((int) (timeinDaysHrsMins / 60) == 1) {
                            phourstext = " hr : ";

                        } else if ((int) (timeinDaysHrsMins / 60) > 1)
                        {
                            phourstext = " hrs : ";

                        }

                    }
                    else {

                        pmins = "";
                        pdays = "";
                        pdaysText = "";
                        if ((int) (timeinDaysHrsMins / 60) == 1) {
                            phourstext = " hr";

                        } else if ((int) (timeinDaysHrsMins / 60) > 1) {
                            phourstext = " hrs";

                        }
                    }

                }


                if ((int) (timeinDaysHrsMins % 60) != 0) {

                    pmins = String.valueOf((int) (timeinDaysHrsMins % 60));

                    if ((int) (timeinDaysHrsMins % 60) == 1) {
                        pminstext = " min";

                    } else if ((int) (timeinDaysHrsMins % 60) > 1) {
                        pminstext = " mins";

                    }
                }

                String flexibility ="";
                for(int i=0;i < apartmentInstanceData.getDishInstances().size(); i++) {
                    flexibility = apartmentInstanceData.getDishInstances().get(i).getFormattedPreparationDate("h:mm a");
                    if (apartmentInstanceData.getDishInstances().size() > 1) {

                    }
                    else {

                    }
                }

                 // Here the availability text uses the timeslots from the intent, not the loop's
                 // last preparation time.
                 availableAt = apartmentInstanceData.getDishInstances().get(0).getIsFlexible().equals("0") ? "Available at " + availableTimeslots:  "Available from " + availableTimeslots ;
                String orderInAdvance = "Order " + pdays + pdaysText + phours + phourstext + pmins + pminstext + " in advance";

                dishInfoDate = availableAt + "  |  " + orderInAdvance;
                String whatsappshareurl = "https://webapp.homechef.example/dishinfo/?id=" + shareDishId + "&name=" + shareDishNameTemp + "&date=" + shareDate + "&hub=" + hubId ;
                String defaultText = "";
                whatsappIntent.setType("text/plain");
                PackageManager pm = mContext.getPackageManager();

                // Same normalisation as in GalleryImage: "+0 98 76" ends up as "919876".
                if (mobileNumber != null && mobileNumber.length() > 0) {
                    mobileNumber = mobileNumber.replace("+", "");
                    mobileNumber = mobileNumber.replace(" ", "");
                    mobileNumber = mobileNumber.replaceFirst("^0+(?!$)", "");
                    mobileNumber = "91" + mobileNumber;
                }

                if (apartmentInstanceData != null && apartmentInstanceData.getHubType() != null && apartmentInstanceData.getHubType().equalsIgnoreCase("private_kitchen"))
                    defaultText = "Order " + shareDishName + " from " + menuDish.getBuddyName() + " | on " + preOrderDate + "\n" + dishInfoDate + "\n" + whatsappshareurl;
                else
                    defaultText = shareDishName + "  |  Order @ Rs " + shareDishCost + " (per serving)" + " | in " + shareDishAppartment + " | on " + preOrderDate + "  |  " + dishInfoDate + "\n" + whatsappshareurl;
                 try {
                     // Form encoding turns spaces into "+" and newlines into "%0A" so the caption
                     // fits inside the query string; if encoding throws, the raw text is used.
                     defaultText = URLEncoder.encode(defaultText, "UTF-8");
                 }catch (Exception e)
                 {
                 }

                    String url = "https://api.whatsapp.com/send?phone="+mobileNumber +"&text="+defaultText;
                    whatsappIntent.setPackage("com.whatsapp");
                    whatsappIntent.setData(Uri.parse(url));


                // A null resolve result skips startActivity, so a missing handler leaves the
                // screen unchanged with no toast.
                if (whatsappIntent.resolveActivity(pm) != null) {

                    mContext.startActivity(whatsappIntent);
                }


            }
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(mContext, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers gallery, camera or default-photo sharing, all using shareDishDate and the current
     * isWhatsapp. Each option dismisses the dialog field, which is assigned below before the
     * dialog is shown. The default option needs the storage permission, and its result re-enters
     * useDefaultImage through request code 12.
     */
    public void showSelectPictureDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogStyle);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_dish_pickphoto, null);
        TextView pick_dish_from_gallery = dialogView.findViewById(R.id.pick_dish_from_gallery);
        TextView pick_dish_from_camera = dialogView.findViewById(R.id.pick_dish_from_camera);
        TextView pick_dish_default_photo = dialogView.findViewById(R.id.pick_dish_default_photo);

        pick_dish_from_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                pickImageFromGallery(shareDishDate,isWhatsapp);
            }
        });

        pick_dish_from_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                captureAndGetImage(shareDishDate,isWhatsapp);
            }

        });

        pick_dish_default_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // mContext is cast to BaseActivity to reach checkPermission, so it must be an
                // instance of that class.
                if (((BaseActivity) mContext).checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12)) {
                    useDefaultImage(shareDishId);
                }

            }
        });

        builder.setView(dialogView);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Holds the picker dialog so the option handlers above can dismiss it.
     */
    public Dialog dialog;

}
