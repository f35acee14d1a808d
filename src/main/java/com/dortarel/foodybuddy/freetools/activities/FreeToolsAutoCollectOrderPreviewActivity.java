/*
 * Shows a preview of a menu card and lets the cook post it or share it: its delivery day and
 * times, order cutoff, delivery type, notes and item list. onCreate fills the shared fields from
 * the launching intent in one of two ways. In a creation flow, dates and items arrive as extras;
 * otherwise an existing FreeToolsMenuCard arrives and its UTC server strings are parsed into
 * device-local calendars. loadViewData then draws the views from those fields. In creation mode
 * the bottom button posts the card through FreeToolsService, keeps the returned quick-order link
 * and opens the share sheet; otherwise the button opens the sheet directly, whose options build a
 * text message from the same fields.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsAddMenuItemsToAutoCollectAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuItemSelectionChangeListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuCardByIdResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCard;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCardRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostNewMenuResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the selection listener only so it can hand itself to the item adapter; the preview
 * does nothing when a selection changes.
 */
public class FreeToolsAutoCollectOrderPreviewActivity extends BaseActivity implements FreeToolsMenuItemSelectionChangeListener {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;

    public RobotoMediumTextView menuFor, takeOrdersTill, deliveryType, listHeader;
    public RobotoRegularTextView autoCollectOrderNotes;
    public RecyclerView menuItemList;
    public TextView autoCollectOrder;
    public LinearLayout autoCollectOrderLayout;
    /**
     * The end calendar may stay null, which means a single delivery time rather than a range;
     * loadViewData and shareOnWhatsApp choose their wording on that null.
     */
    public Calendar deliveryDateCal, deliveryStartTime, deliveryEndTime;
    /**
     * Order cutoff; null hides the "Take orders till" row and drops the cutoff line from the
     * shared message.
     */
    public Calendar orderTillDateCal;
    /**
     * Compared case-insensitively against "pick_up", "home_delivery" and "both"; loadViewData
     * resets it to null for any other value.
     */
    public String deliveryTypeStr;
    /**
     * Start as empty strings so that creation-mode text built without these extras shows empty
     * pieces instead of the word null.
     */
    public String locality = "", doorNo = "";
    public String additionalComments;
    /**
     * Items drawn in the list and written into the shared message; in creation mode they are also
     * attached to the posted card.
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> selectedItems;
    /**
     * Source of the quick-order link read by the share options; in creation mode it stays null
     * until a post succeeds and then holds only that link.
     */
    public FreeToolsMenuCard freeToolsMenuCard;
    public View sheetView;
    public BottomSheetDialog bottomSheetDialog;

    /**
     * True in creation mode until a post succeeds; decides whether the bottom button posts or
     * opens the share sheet.
     */
    public Boolean addMenu = false;
    /**
     * Set after a successful post so that onBackPressed reports the new menu to the caller.
     */
    public Boolean menuAdded = false;
    public FreeToolsAddMenuItemsToAutoCollectAdapter selectedListAdapter;
    public FreeToolsPostMenuCardRequestObject freeToolsPostMenuCardRequestObject;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.free_tools_auto_collect_order_preview_activity);

        // Views must be bound before loadViewData writes to them, and the sheet must exist before
        // any path shows it.
        findViews();
        initBottomSheet();
        // With no extras nothing is loaded, so the views keep their layout defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Creation mode: every value is read from its own extra, and each is optional on its
            // own.
            if (getIntent().hasExtra("CreationFlow") && getIntent().getBooleanExtra("CreationFlow", false)) {
                addMenu = true;
                if (getIntent().hasExtra("deliveryDate")) {
                    deliveryDateCal = Calendar.getInstance();
                    // The date extras are stored as Serializable Date objects, hence the cast
                    // before copying into a calendar.
                    deliveryDateCal.setTime((Date) getIntent().getSerializableExtra("deliveryDate"));
                }
                if (getIntent().hasExtra("deliveryStartTime")) {
                    deliveryStartTime = Calendar.getInstance();
                    deliveryStartTime.setTime((Date) getIntent().getSerializableExtra("deliveryStartTime"));
                }
                // End time and order cutoff also accept a present but null extra, leaving the
                // calendar null.
                if (getIntent().hasExtra("deliveryEndTime") && getIntent().getSerializableExtra("deliveryEndTime") != null) {
                    deliveryEndTime = Calendar.getInstance();
                    deliveryEndTime.setTime((Date) getIntent().getSerializableExtra("deliveryEndTime"));
                }
                if (getIntent().hasExtra("orderTillDate") && getIntent().getSerializableExtra("orderTillDate") != null) {
                    orderTillDateCal = Calendar.getInstance();
                    orderTillDateCal.setTime((Date) getIntent().getSerializableExtra("orderTillDate"));
                }
                if (getIntent().hasExtra("deliveryType")) deliveryTypeStr = getIntent().getStringExtra("deliveryType");
                if (getIntent().hasExtra("locality")) locality = getIntent().getStringExtra("locality");
                if (getIntent().hasExtra("doorNo")) doorNo = getIntent().getStringExtra("doorNo");
                if (getIntent().hasExtra("autoCollectOrderNotes"))
                    additionalComments = getIntent().getStringExtra("autoCollectOrderNotes");
                if (getIntent().hasExtra("selectedItems")) selectedItems = getIntent().getParcelableArrayListExtra("selectedItems");

            } else if (getIntent().hasExtra("freeToolsMenuCard")) {
                addMenu = false;
                freeToolsMenuCard = getIntent().getParcelableExtra("freeToolsMenuCard");
                deliveryDateCal = Calendar.getInstance();
                deliveryStartTime = Calendar.getInstance();
                // Reset so that only a non-null server end time turns the display into a range.
                deliveryEndTime = null;

                // Day and start time are both parsed from the same server start string, so the day
                // calendar carries the start time of day as well.
                deliveryDateCal.setTime(formatServerDateToFreeToolsDayString(freeToolsMenuCard.getDeliveryStartTime()));
                deliveryStartTime.setTime(formatServerDateToFreeToolsDayString(freeToolsMenuCard.getDeliveryStartTime()));

                if (freeToolsMenuCard.getDeliveryEndTime() != null) {
                    deliveryEndTime = Calendar.getInstance();
                    deliveryEndTime.setTime(formatServerDateToFreeToolsDayString(freeToolsMenuCard.getDeliveryEndTime()));
                }
                if (freeToolsMenuCard.getDescription() != null && freeToolsMenuCard.getDescription().length() > 0)
                    additionalComments = freeToolsMenuCard.getDescription();
                if (freeToolsMenuCard.getOrderEndTime() != null) {
                    orderTillDateCal = Calendar.getInstance();
                    orderTillDateCal.setTime(formatServerDateToFreeToolsDayString(freeToolsMenuCard.getOrderEndTime()));
                }
                deliveryTypeStr = freeToolsMenuCard.getDeliveryType();
                doorNo = freeToolsMenuCard.getDoorNo();
                locality = freeToolsMenuCard.getLocality();
                selectedItems = freeToolsMenuCard.getMenuCardItems();
            }
            loadViewData();
        }
    }

    /**
     * Builds a card from the fields, posts it, and on success keeps the returned quick-order link
     * and opens the share sheet. Description, order end, end time, door number and locality are
     * set only when present, so empty values are left unset on the card.
     */
    private void addNewMenu() {

        FreeToolsService service = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);

        FreeToolsMenuCard card = new FreeToolsMenuCard();
        if (additionalComments != null && additionalComments.length() > 0) {
            card.setDescription(this.additionalComments);
        }
        if (orderTillDateCal != null) {
            // All times go to the server as "yyyy-MM-dd HH:mm:ss" in UTC through
            // getUTCTimeFromDate.
            card.setOrderEndTime(getUTCTimeFromDate(orderTillDateCal.getTime()));
        }
        // Delivery date takes the time of day from the chosen start time
        deliveryDateCal.set(Calendar.HOUR_OF_DAY, deliveryStartTime.get(Calendar.HOUR_OF_DAY));
        deliveryDateCal.set(Calendar.MINUTE, deliveryStartTime.get(Calendar.MINUTE));
        // Seconds and milliseconds stay those of deliveryDateCal. Example: a day calendar at 00:00
        // and a start time of 19:45 give 19:45 on that day. This changes deliveryDateCal itself,
        // so later share text uses the merged value.
        card.setDeliveryStartTime(getUTCTimeFromDate(deliveryDateCal.getTime()));
        if (deliveryEndTime != null) {
            // The end time is sent as its own full date-time and is not merged with the delivery
            // day.
            card.setDeliveryEndTime(getUTCTimeFromDate(deliveryEndTime.getTime()));
        }
        card.setText(true);
        card.setDeliveryType(deliveryTypeStr);
        if (doorNo != null && doorNo.length() > 0) {
            card.setDoorNo(this.doorNo);
        }
        if (locality != null && locality.length() > 0) {
            card.setLocality(this.locality);
        }

        try {
            // Items are attached after wrapping, so the list sent is exactly the one held in
            // selectedItems.
            freeToolsPostMenuCardRequestObject = new FreeToolsPostMenuCardRequestObject(card);
            freeToolsPostMenuCardRequestObject.getMenuCard().setMenuCardItems(selectedItems);

        } catch (Exception ignored) {
        }

        // The access token and user ID from Preferences travel as call arguments along with the
        // request body.
        Call<FreeToolsPostNewMenuResponse> call = service.postNewMenu(
                new Preferences(this).getAccessToken(),
                new Preferences(this).getUserID(),
                freeToolsPostMenuCardRequestObject);

        // call.request() builds the HTTP request without sending it; only its URL is printed to
        // standard output.
        System.out.println(call.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Cancelable only lets the user dismiss the spinner; the enqueued call keeps running.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Posting data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<FreeToolsPostNewMenuResponse>() {
            @Override
            public void onResponse(Call<FreeToolsPostNewMenuResponse> call, Response<FreeToolsPostNewMenuResponse> response) {
                progressDialog.hide();
                // Success needs an HTTP 2xx, a body, and a nested menu card; anything else shows
                // the error toast and leaves creation mode on.
                if (response != null && response.isSuccessful() && response.body() != null
                        && response.body().getMenuCardData() != null && response.body().getMenuCardData().getMenuCard() != null) {
                    menuAdded = true;
                    // Clearing addMenu makes the next button tap open the share sheet instead of
                    // posting a second card.
                    addMenu = false;
                    // The share options read the link from freeToolsMenuCard, so a fresh card is
                    // made to hold it when none came in the intent.
                    if (freeToolsMenuCard != null) freeToolsMenuCard.setQuickOrderLink(response.body().getMenuCardData().getMenuCard().getMenuCardDetails().getQuickOrderLink());
                    else {
                        freeToolsMenuCard = new FreeToolsMenuCard();
                        freeToolsMenuCard.setQuickOrderLink(response.body().getMenuCardData().getMenuCard().getMenuCardDetails().getQuickOrderLink());
                    }
                    if (bottomSheetDialog != null) bottomSheetDialog.show();
                } else {
                    Toast.makeText(FreeToolsAutoCollectOrderPreviewActivity.this, "Error Creating Menu!!!", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<FreeToolsPostNewMenuResponse> call, Throwable t) {
                // A network failure is only logged; addMenu stays true, so the next tap posts
                // again.
                progressDialog.hide();
                CustomLog.e("Error posting data : ", t.toString());
            }
        });
    }

    private void findViews() {

        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> onBackPressed());
        toolbarTitle = findViewById(R.id.toolbar_title);
        menuFor = findViewById(R.id.menuFor);
        takeOrdersTill = findViewById(R.id.takeOrdersTill);
        deliveryType = findViewById(R.id.deliveryType);
        autoCollectOrderNotes = findViewById(R.id.autoCollectOrderNotes);
        listHeader = findViewById(R.id.listHeader);
        menuItemList = findViewById(R.id.menuItemList);
        autoCollectOrderLayout = findViewById(R.id.autoCollectOrderLayout);
        autoCollectOrder = findViewById(R.id.autoCollectOrder);

        // One button serves both modes: it posts while addMenu is true and shares otherwise.
        autoCollectOrderLayout.setOnClickListener(view -> {
            if (addMenu) {
                addNewMenu();
            } else if (bottomSheetDialog != null) {
                bottomSheetDialog.show();
            }
        });
    }

    /**
     * Gives a zero-padded 12-hour time, an AM/PM marker, a comma, a two-digit day and a short
     * month name, in the default locale and zone; used for the cutoff row. Returns null after
     * logging if formatting throws.
     */
    private String formatDateToFreeToolsDateString(Date dateObject) {
        try {
            SimpleDateFormat formatServerDate = new SimpleDateFormat("hh:mm aa, dd MMM");
            CustomLog.e("Alex >>>", "Server Date yyyy-MM-dd : " + formatServerDate.format(dateObject));
            return formatServerDate.format(dateObject);

        } catch (Exception e) {
            CustomLog.e("Alex >>>", "Exception formatting date : "+e);
            return null;
        }
    }

    /**
     * The suffix is placed as a quoted literal right after the day number, followed by the full
     * month name; day 23 with suffix "rd" gives "23rd" and then the month.
     */
    private String formatDateToFreeToolsDayString(Date dateObject, String suffix) {
        try {
            SimpleDateFormat formatServerDate = new SimpleDateFormat("d'" + suffix + "' MMMM");
            CustomLog.e("Alex >>>", "Server Date yyyy-MM-dd : " + formatServerDate.format(dateObject));
            return formatServerDate.format(dateObject);

        } catch (Exception e) {
            CustomLog.e("Alex >>>", "Exception formatting date : "+e);
            return null;
        }
    }

    /**
     * Unpadded hour, so 19:45 becomes "7:45 PM"; used for the preview's time range.
     */
    private String formatDateToFreeToolsTimeOnlyString(Date dateObject) {
        try {
            SimpleDateFormat formatServerDate = new SimpleDateFormat("h:mm aa");
            CustomLog.e("Alex >>>", "Server Date yyyy-MM-dd : " + formatServerDate.format(dateObject));
            return formatServerDate.format(dateObject);

        } catch (Exception e) {
            CustomLog.e("Alex >>>", "Exception formatting date : "+e);
            return null;
        }
    }


    /**
     * Parses a server "yyyy-MM-dd HH:mm:ss" string as UTC and returns that instant. Example: a
     * server time of 13:00:00 reads as 18:30 on a device five and a half hours ahead. A null or
     * unparsable string logs and returns null.
     */
    private Date formatServerDateToFreeToolsDayString(String dateString) {

        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat formatServerDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatServerDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateObject = formatServerDate.parse(dateString);

            calendar.setTime(dateObject);
            calendar.setTimeZone(TimeZone.getDefault());
            return calendar.getTime();

        } catch (Exception e) {
            CustomLog.e("Alex >>>", "Exception formatting date : " + e);
            return null;
        }
    }

    /**
     * Uses the same pattern as formatDateToFreeToolsDateString, so both give identical text.
     */
    private String formatTimeToFreeToolsDateNTimeString(Date dateObject) {
        try {
            SimpleDateFormat formatServerDate = new SimpleDateFormat("hh:mm aa, dd MMM");
            CustomLog.e("Alex >>>", "Server Date yyyy-MM-dd : " + formatServerDate.format(dateObject));
            return formatServerDate.format(dateObject);

        } catch (Exception e) {
            CustomLog.e("Alex >>>", "Exception formatting date : "+e);
            return null;
        }
    }

    /**
     * Zero-padded hour, so 19:45 becomes "07:45 PM"; used inside the shared message.
     */
    private String formatTimeToFreeToolsTimeString(Date dateObject) {
        try {
            SimpleDateFormat formatServerDate = new SimpleDateFormat("hh:mm aa");
            CustomLog.e("Alex >>>", "Server Date yyyy-MM-dd : " + formatServerDate.format(dateObject));
            return formatServerDate.format(dateObject);

        } catch (Exception e) {
            CustomLog.e("Alex >>>", "Exception formatting date : "+e);
            return null;
        }
    }

    /**
     * Fetches one card by id. The card and its items replace freeToolsMenuCard and selectedItems
     * only when the body's success flag is true. A non-2xx response or missing data shows a toast;
     * a failure logs and toasts the throwable text.
     */
    private void getMenuCarById(String menuCardId) {

        Call<FreeToolsGetMenuCardByIdResponse> call = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).getMenuCardById(
                new Preferences(this).getAccessToken(),
                new Preferences(this).getUserID(),
                menuCardId);

        System.out.println(call.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Fetching Menu...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<FreeToolsGetMenuCardByIdResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuCardByIdResponse> call, Response<FreeToolsGetMenuCardByIdResponse> response) {
                progressDialog.hide();
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    if (response.body().getSuccess()) {
                        freeToolsMenuCard = response.body().getData().getMenuCard();
                        selectedItems = freeToolsMenuCard.getMenuCardItems();
                    }
                } else {
                    Toast.makeText(FreeToolsAutoCollectOrderPreviewActivity.this, "Error fetching menu card list", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetMenuCardByIdResponse> call, Throwable t) {
                progressDialog.hide();
                CustomLog.e("Error posting answer : ", t.toString());
                Toast.makeText(FreeToolsAutoCollectOrderPreviewActivity.this, "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Formats the instant in UTC; local 18:30 on a device five and a half hours ahead becomes a
     * string ending in 13:00:00. Returns null if formatting throws.
     */
    private String getUTCTimeFromDate(Date dateObject) {
        try {
            SimpleDateFormat formatServerDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatServerDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            return formatServerDate.format(dateObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * String-to-string form of the same conversion: parses in the device zone, then writes the
     * instant back out in UTC.
     */
    private String getUTCTimeFromDateString(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getDefault());
        try {
            Date date = format.parse(dateString);
            SimpleDateFormat formatServerDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatServerDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            return formatServerDate.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Inflates the sheet once. Each of the three options hides the sheet and then shares; only
     * shareFullMenu sends the full item list. The link is read at click time, so a link stored
     * after a post is the one sent.
     */
    private void initBottomSheet() {

        sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_freetools_smart_menu_share, null);

        RobotoMediumTextView shareFullMenu = sheetView.findViewById(R.id.shareFullMenu);
        RobotoMediumTextView shareLink = sheetView.findViewById(R.id.shareLink);

        shareFullMenu.setOnClickListener(view -> {
            if (bottomSheetDialog != null) bottomSheetDialog.hide();

            shareOnWhatsApp(freeToolsMenuCard.getQuickOrderLink(), true);
        });

        shareLink.setOnClickListener(view -> {
            if (bottomSheetDialog != null) bottomSheetDialog.hide();

            shareOnWhatsApp(freeToolsMenuCard.getQuickOrderLink(), false);

        });

        RobotoRegularTextView shareLinkRecMsg = sheetView.findViewById(R.id.shareLinkRecMsg);

        shareLinkRecMsg.setOnClickListener(view -> {
            if (bottomSheetDialog != null) bottomSheetDialog.hide();

            shareOnWhatsApp(freeToolsMenuCard.getQuickOrderLink(), false);
        });

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(sheetView);

    }

    /**
     * English ordinal suffix. Days 11 to 13 are caught before the last-digit switch, so 11 gives
     * "th" rather than "st". Example: 1 gives "st", 22 gives "nd", 23 gives "rd", 14 gives "th",
     * and anything outside 1 to 31 gives an empty string.
     */
    public String getDayOfMonthSuffix(final int n) {
        if (n < 1 || n > 31) {
            return "";
        }
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Draws every view from the shared fields, so it must run after findViews and after onCreate
     * has filled those fields.
     */
    public void loadViewData() {

        // A non-null end time gives a "start to end" range in brackets; otherwise only the start
        // time is shown.
        if (deliveryEndTime != null) {
            menuFor.setText("Menu for "
                    + formatDateToFreeToolsDayString(deliveryDateCal.getTime(), getDayOfMonthSuffix(deliveryDateCal.get(Calendar.DAY_OF_MONTH)))
                    + " (" + formatDateToFreeToolsTimeOnlyString(deliveryStartTime.getTime()) + " to "
                    + formatDateToFreeToolsTimeOnlyString(deliveryEndTime.getTime()) + ")");
        }
        else {
            menuFor.setText("Menu for "
                    + formatDateToFreeToolsDayString(deliveryDateCal.getTime(), getDayOfMonthSuffix(deliveryDateCal.get(Calendar.DAY_OF_MONTH)))
                    + " (" + formatDateToFreeToolsTimeOnlyString(deliveryStartTime.getTime()) + ")");
        }

        if (orderTillDateCal != null ) {
            takeOrdersTill.setText("Take orders till : " + formatDateToFreeToolsDateString(orderTillDateCal.getTime()));
        } else {
            takeOrdersTill.setVisibility(View.GONE);
        }

        // Pickup shows the door number and locality. "home_delivery" and "both" share one text,
        // and the address for "both" appears only in the shared message.
        if (deliveryTypeStr != null && deliveryTypeStr.equalsIgnoreCase("pick_up")) {
            deliveryType.setText("Pick up address : " + doorNo + ", " + locality);
            deliveryType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pickup_icon, 0, 0, 0);
        } else if (deliveryTypeStr != null && (deliveryTypeStr.equalsIgnoreCase("home_delivery") || deliveryTypeStr.equalsIgnoreCase("both"))) {
            deliveryType.setText("Home Delivery Available");
            deliveryType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_delivery_small, 0, 0, 0);
        } else {
            deliveryType.setVisibility(View.GONE);
            // Nulling the type makes the shared message leave out its delivery line and makes a
            // later post send no type.
            deliveryTypeStr = null;
        }

        // Three items give "3 Items on Menu"; any other case shows the singular text.
        if (selectedItems != null && selectedItems.size() > 1) {
            listHeader.setText(selectedItems.size() + " Items on Menu");
        } else {
            listHeader.setText("1 Item on Menu");
        }

        menuItemList.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on each call, with this activity as its selection listener.
        selectedListAdapter = new FreeToolsAddMenuItemsToAutoCollectAdapter(this, this, false);
        selectedListAdapter.addAll(selectedItems);
        menuItemList.setAdapter(selectedListAdapter);

        if (additionalComments != null && additionalComments.length() > 0) {
            autoCollectOrderNotes.setText(additionalComments);
            autoCollectOrderNotes.setVisibility(View.VISIBLE);
        } else autoCollectOrderNotes.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        // The -113 result code tells the caller that a menu was created; otherwise no result is
        // set before finishing.
        if (menuAdded) setResult(-113);
        finish();
    }

    /**
     * Assembles the message from the same fields the preview shows. Each optional part becomes an
     * empty string when its data is missing, so it simply drops out of the text.
     */
    public void shareOnWhatsApp(String menuLink, Boolean fullMenu) {

        // The heading holds the delivery day with its ordinal suffix and the trimmed user name
        // from the inherited preferences field.
        String menuCardHeading = "*" + formatDateToFreeToolsDayString(deliveryDateCal.getTime(), getDayOfMonthSuffix(deliveryDateCal.get(Calendar.DAY_OF_MONTH)))
                + "\u2019s Menu by Chef " + preferences.getUserName().trim() + "*\n"
                + "\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\n";
        String menuCardItemDescriptions = "";
        // Adds one block per item with its trimmed name and its price.
        for (FreeToolsPostMenuItemRequestData menuItem : selectedItems) {
            menuCardItemDescriptions = menuCardItemDescriptions + "\u2733  *" + menuItem.getName().trim() + "* \n\ud83d\udcb0 \u20b9" + menuItem.getPrice() + " \n\n";
        }
        String quickOrderLink = "\ud83d\udd17\u211a\ud835\udd66\ud835\udd5a\ud835\udd54\ud835\udd5c \ud835\udd46\ud835\udd63\ud835\udd55\ud835\udd56\ud835\udd63 \ud835\udd43\ud835\udd5a\ud835\udd5f\ud835\udd5c : \ud83d\udc49 " + menuLink + " \ud83d\udd17\n";
        // The cutoff line shows the padded time and the day with its suffix, and is empty when
        // there is no cutoff.
        String allOrdersMustBePlaced = orderTillDateCal != null ?
                ("\ud83d\udc49 All orders need to be placed *before \u23f0 ("
                        + formatTimeToFreeToolsTimeString(orderTillDateCal.getTime()) + ", "
                        + formatDateToFreeToolsDayString(orderTillDateCal.getTime(), getDayOfMonthSuffix(orderTillDateCal.get(Calendar.DAY_OF_MONTH))) +")* \n") : "";
        // A range is used when both times exist, a single time when only the start exists, and an
        // empty string otherwise.
        String menuAvailableBetween = (deliveryEndTime != null && deliveryStartTime != null) ?
                ("\ud83d\udc49 Food will be available *between \u23f0 ("
                        + formatTimeToFreeToolsTimeString(deliveryStartTime.getTime())
                        + " : " + formatTimeToFreeToolsTimeString(deliveryEndTime.getTime()) + ", "
                        + formatDateToFreeToolsDayString(deliveryStartTime.getTime(), getDayOfMonthSuffix(deliveryStartTime.get(Calendar.DAY_OF_MONTH))) + ")*.\n")
                : (deliveryStartTime != null) ?
                ("\ud83d\udc49 Food will be available *at \u23f0 ("
                        + formatTimeToFreeToolsTimeString(deliveryStartTime.getTime()) + ", "
                        + formatDateToFreeToolsDayString(deliveryStartTime.getTime(), getDayOfMonthSuffix(deliveryStartTime.get(Calendar.DAY_OF_MONTH))) + ")*.\n") : "";
        // Chained conditionals pick one of three availability lines; only the pickup and "both"
        // lines include the address.
        String deliveryAvailability =
                (deliveryTypeStr != null && deliveryTypeStr.equalsIgnoreCase("home_delivery")) ?
                        "\ud83d\udc49 Home delivery \ud83d\udeb2 is available\n" : (deliveryTypeStr != null && deliveryTypeStr.equalsIgnoreCase("pick_up")) ?
                        "\ud83d\udc49 You can pickup the food at \ud83c\udfe0 *(" + doorNo + ", " + locality + ")*\n" : (deliveryTypeStr != null && deliveryTypeStr.equalsIgnoreCase("both")) ?
                        "\ud83d\udc49 Home delivery \ud83d\udeb2 is available or you can pickup the food at \ud83c\udfe0 *(" + doorNo + ", " + locality + ")*\n" : "";
        String additionalNotes = (additionalComments != null && additionalComments.length() > 0) ?
                "\ud83d\udc49 *Additional Notes :* _" + additionalComments + "_\n" : "";
        String menuBottomHeader = "\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728";

        String message;
        // The full-menu message includes the item list between separators; the short one replaces
        // it with a "now live" line for the delivery day.
        if (fullMenu)
            message =
                    "\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\n"
                    + menuCardHeading
                            + "\n\n\u3030\u3030\u3030\u3030\u3030\u3030\u3030\u3030\u3030\u3030\u3030\n"
                            + "\u2192\u2192 \ud835\udd44\ud835\udd3c\u2115\ud835\udd4c & \u2119\u211d\ud835\udd40\u2102\ud835\udd3c \u2190\u2190\n\n"
                    + menuCardItemDescriptions
                            + "\u3030\u3030\u3030\u3030\u3030\u3030\u3030\u3030\u3030\u3030\u3030\n\n"
                    + "\n"
                    + menuBottomHeader
                    + "\n"
                        + quickOrderLink
                        + "Click on the link to quickly place your order\n\n"
                        + allOrdersMustBePlaced
                        + menuAvailableBetween
                        + deliveryAvailability
                        + additionalNotes
                            + menuBottomHeader;
        else message =
                "\u2728\u2728\u2728\u2728\u2728\u2728\u2728\u2728\n"
                        + menuCardHeading
                        + "Hi, Menu for *"
                        + formatDateToFreeToolsDayString(deliveryDateCal.getTime(), getDayOfMonthSuffix(deliveryDateCal.get(Calendar.DAY_OF_MONTH)))
                        + "* is now live. Please click on the link below to place your orders.\n"
                        + menuBottomHeader + "\n"
                    + quickOrderLink
                    + "Click on the link to quickly place your order\n\n"
                    + allOrdersMustBePlaced
                    + menuAvailableBetween
                    + deliveryAvailability
                    + additionalNotes
                        + menuBottomHeader;

        // Try WhatsApp first, then WhatsApp Business
        try {

            // setPackage limits the send to one app; if that app is not installed, startActivity
            // throws ActivityNotFoundException, which moves on to the second package and then to
            // the toast.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            String textToSend = message;
            intent.putExtra(Intent.EXTRA_TEXT, textToSend);
            intent.setType("text/plain");
            startActivity(intent);

        } catch (Exception e) {
            try {

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.whatsapp.w4b");
                String textToSend = message;
                intent.putExtra(Intent.EXTRA_TEXT, textToSend);
                intent.setType("text/plain");
                startActivity(intent);

            } catch (Exception ex) {
                Toast.makeText(this, "Error Sharing! Please install WhatsApp to share your Menu ", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Left empty because the preview list is display-only.
     */
    @Override
    public void selectionToggle(Object object) {

    }
}
