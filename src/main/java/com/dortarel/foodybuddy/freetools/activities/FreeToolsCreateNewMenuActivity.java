/*
 * Drives a form for creating or editing a menu card: a name, plus an optional section with an
 * order-by date and time, a delivery date with a start time and an optional end time, a delivery
 * type, and a pickup locality and door number. Edits to the watched fields and the toggles re-run
 * checkAllFields, which dims or brightens the proceed button. The date and time pickers write both
 * the visible text and the Calendar fields that submission later turns into server strings. When
 * the intent carries a menuCardId, getMenuCarById fills the form from the server and proceed sends
 * the changes through putMenuCardDetails; otherwise proceed builds a new FreeToolsMenuCard and
 * hands it to the add-menu-item screen through the navigator. A date must be picked before its
 * time, because each time is built on top of the chosen day.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuCardByIdResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCard;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCard;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuCardRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPutMenuCardDetails;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.CustomTimePickerDialog;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.RadialPickerLayout;
import com.dortarel.foodybuddy.ui.dialogs.DatePickerDialog;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.DateUtil;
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
 * Holds the whole form state in public fields shared by the click handler, the picker listeners,
 * the validator and the two network calls. The Calendar fields and Boolean flags must stay in step
 * with the text in the matching views, because validation reads the text while submission reads
 * the Calendars.
 */
public class FreeToolsCreateNewMenuActivity extends BaseActivity implements View.OnClickListener {
    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public RobotoRegularTextView deliveryTimeRangeToggle;
    /**
     * Whether the delivery window has an end time. It starts true, is flipped by the range toggle
     * and is reset from the server card in edit mode. When false, checkAllFields skips the
     * end-time check and submission leaves the delivery end time out.
     */
    public Boolean deliveryTimeRangeBoolean = true;
    /**
     * Which time field the shared time listener writes: -1 for the order-by time, 0 for delivery
     * start, 1 for delivery end. onClick sets it just before the picker opens, and onTimeSet
     * switches on it.
     */
    public Integer selectedTime = -1;
    /**
     * Which date field the shared date listener writes: 0 for the order-by date, 1 for the
     * delivery date.
     */
    public Integer selectedDate = 0;
    /**
     * Delivery type chosen in the bottom sheet or loaded from the server, stored as one of the
     * FreeToolsPostMenuCard constants, or null when none is chosen. checkAllFields compares it
     * with "both" and "pick_up" to decide whether the pickup fields are required.
     */
    public String deliveryType = null;
    public RobotoRegularEditText menuName, residenceName, address;
    public RobotoRegularTextView menuOrderDate, deliveryPickupDate, menuOrderTime, startTime, endTime, menuDeliveryOption, residenceOption;
    public RobotoMediumTextView addDeliveryDetails, residenceHeader, addressHeader;
    public LinearLayout deliveryEndTimeLayout, pickUpLayout, menuDeliveryLL, residenceLL;
    public Button proceed;
    public BottomSheetDialog deliveryBottomSheet, residenceTypeBottomSheet;
    public View buttonDivider;
    public LinearLayout bottomView;
    public View deliverySheetView, residenceTypeSheetView;
    public LinearLayout detailsLayout;
    /**
     * Calendars behind the date and time texts. orderDateCal and deliveryDateCal hold the picked
     * days. menuOrderTimeCal, startTimeCal and endTimeCal hold full instants built on those days,
     * so the time listener can compare them directly. Each stays null until its picker succeeds or
     * the server card supplies it.
     */
    public Calendar orderDateCal, menuOrderTimeCal, deliveryDateCal, startTimeCal, endTimeCal;
    public FreeToolsPostMenuCardRequestObject freeToolsPostMenuCardRequestObject;
    /**
     * orderDateMandatory and deliveryDateMandatory become true once that group's date or time is
     * picked or loaded, and checkAllFields then requires the rest of the group.
     * menuDetailsMandatory mirrors the add-delivery-details checkbox; while it is false, only the
     * menu name is checked and sent.
     */
    public Boolean orderDateMandatory = false, deliveryDateMandatory = false, menuDetailsMandatory = false;
    /**
     * Card fetched in edit mode; putMenuCardDetails reuses its theme id.
     */
    public FreeToolsMenuCard freeToolsMenuCard;
    /**
     * Taken from the intent. When non-null, proceed updates this card instead of creating a new
     * one.
     */
    public String menuCardId;
    public Boolean editMenu;

    /**
     * Reads the optional extras, binds the views, and only then starts the fetch, because the
     * fetch callback writes into those views. An empty id skips the fetch; onClick tests the id
     * only for null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_create_new_menu_activity);
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("editMenu"))
                editMenu = getIntent().getBooleanExtra("editMenu", false);
            if (getIntent().hasExtra("menuCardId"))
                menuCardId = getIntent().getStringExtra("menuCardId");
        }
        findViews();
        if (menuCardId != null && menuCardId.length() > 0) {
            getMenuCarById(menuCardId);
        }
    }

    /**
     * Binds every view, wires the click listeners and text watchers, applies the starting state of
     * the range toggle and pre-fills the pickup fields from saved preferences. The pickup layout
     * starts hidden; only the both and pick-up choices in the delivery sheet show it.
     */
    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        toolbarTitle = findViewById(R.id.toolbar_title);
        menuName = findViewById(R.id.menuName);
        menuOrderDate = findViewById(R.id.menuOrderDate);
        deliveryPickupDate = findViewById(R.id.deliveryPickupDate);
        menuOrderTime = findViewById(R.id.menuOrderTime);
        startTime = findViewById(R.id.startTime);
        deliveryEndTimeLayout = findViewById(R.id.deliveryEndTimeLayout);
        endTime = findViewById(R.id.endTime);
        deliveryTimeRangeToggle = findViewById(R.id.deliveryTimeRangeToggle);
        // Flipping the range toggle enables the end-time row or greys it to alpha 0.4, then
        // re-validates. Turning the range on makes an empty end time a failing field once a
        // delivery date is set.
        deliveryTimeRangeToggle.setOnClickListener(v -> {
            deliveryTimeRangeBoolean =! deliveryTimeRangeBoolean;
            if (deliveryTimeRangeBoolean) {
                deliveryTimeRangeToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
                deliveryEndTimeLayout.setEnabled(true);
                endTime.setEnabled(true);
                deliveryEndTimeLayout.setAlpha(1);
            } else {
                deliveryTimeRangeToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                deliveryEndTimeLayout.setEnabled(false);
                endTime.setEnabled(false);
                deliveryEndTimeLayout.setAlpha(0.4f);
            }
            checkAllFields(false);
        });
        // Applies the toggle styling once for the starting value, which is true, so the end-time
        // row starts enabled.
        if (deliveryTimeRangeBoolean) {
            deliveryTimeRangeToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
            deliveryEndTimeLayout.setEnabled(true);
            endTime.setEnabled(true);
            deliveryEndTimeLayout.setAlpha(1);
        } else {
            deliveryTimeRangeToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
            deliveryEndTimeLayout.setEnabled(false);
            endTime.setEnabled(false);
            deliveryEndTimeLayout.setAlpha(0.4f);
        }
        menuDeliveryLL = findViewById(R.id.menuDeliveryLL);
        menuDeliveryLL.setOnClickListener(this);
        pickUpLayout = findViewById(R.id.pickUpLayout);
        pickUpLayout.setVisibility(View.GONE);
        menuDeliveryOption = findViewById(R.id.menuDeliveryOption);
        residenceLL = findViewById(R.id.residenceLL);
        residenceOption = findViewById(R.id.residenceOption);
        residenceHeader = findViewById(R.id.residenceHeader);
        addDeliveryDetails = findViewById(R.id.addDeliveryDetails);
        detailsLayout = findViewById(R.id.detailsLayout);
        residenceName = findViewById(R.id.residenceName);
        addressHeader = findViewById(R.id.addressHeader);
        address = findViewById(R.id.address);
        bottomView = findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        proceed = findViewById(R.id.proceed);
        proceed.setOnClickListener(this);
        addDeliveryDetails.setOnClickListener(this);
        menuDeliveryOption.setOnClickListener(this);
        menuOrderTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        startTime.setOnClickListener(this);
        menuOrderDate.setOnClickListener(this);
        deliveryPickupDate.setOnClickListener(this);
        back.setOnClickListener(v -> onBackPressed());
        addTextChangeListeners();
        // Apartment hubs ask for the apartment name and block/flat; other hubs ask for the
        // locality and door/street. Both branches pre-fill the address with the door number and
        // block address joined by a comma and a space. Only the locality branch checks
        // getApartmentData for null before reading the hub name.
        if (preferences.getApartmentData() != null && preferences.getApartmentData().getHubType() != null && preferences.getApartmentData().getHubType().equalsIgnoreCase("apartment")) {
            residenceHeader.setText("What's your Apartment name?");
            residenceName.setText(preferences.getApartmentData().getHubName());
            addressHeader.setText("What's your Block and Flat Number ?");
            address.setText(preferences.getUserDoorNo() + ", " + preferences.getUserBlockAddress());
        } else {
            residenceHeader.setText("What's your Locality name?");
            residenceName.setText(preferences.getApartmentData() != null ? preferences.getApartmentData().getHubName() : null);
            addressHeader.setText("What's your Door Number and Street Address?");
            address.setText(preferences.getUserDoorNo() + ", " + preferences.getUserBlockAddress());
        }
    }

    /**
     * Closes this screen too when the screen opened with request code 11231 reports RESULT_OK; any
     * other result leaves it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11231) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Dispatches every click wired in findViews by comparing the clicked view with the fields.
     */
    @Override
    public void onClick(View v) {
        if (v == proceed) {
            // Proceed validates with messages shown; when validation fails, the toasts are the
            // only effect.
            if (checkAllFields(true)) {
                // Edit mode sends an update at once. Create mode builds the card locally and
                // leaves posting to the next screen.
                if (menuCardId != null) {
                    putMenuCardDetails();
                } else {
                    FreeToolsMenuCard freeToolsMenuCard = new FreeToolsMenuCard();
                    // Upper-cases only the first character, so "pasta night" becomes "Pasta
                    // night". A one-character name passes validation but is not copied onto the
                    // card.
                    if (menuName.getText() != null && menuName.getText().length() > 1) {
                        freeToolsMenuCard.setName(menuName.getText().toString().substring(0, 1).toUpperCase() + menuName.getText().toString().substring(1));
                    }
                    // Delivery details are copied only while the checkbox is on; otherwise the
                    // card carries just the name.
                    if (menuDetailsMandatory) {
                        if (orderDateMandatory) {
                            // The order end time joins the yyyy-MM-dd date part of orderDateCal
                            // with the HH:mm:ss time part of menuOrderTimeCal; a 6:30 PM pick
                            // gives a time part of 18:30:00. checkAllFields only passes here once
                            // the order time text is filled.
                            freeToolsMenuCard.setOrderEndTime(formatDateToFreeToolsDateString(orderDateCal.getTime()) + " " + formatDateToFreeToolsTimeString(menuOrderTimeCal.getTime()));
                        }
                        // Delivery start combines the delivery day with startTimeCal's clock time.
                        // When the range is on, the end time reuses the same delivery day, so
                        // start and end always share one date in the request.
                        if (deliveryDateMandatory && startTimeCal != null && deliveryDateCal != null) {
                            freeToolsMenuCard.setDeliveryStartTime(formatDateToFreeToolsDateString(deliveryDateCal.getTime()) + " " + formatDateToFreeToolsTimeString(startTimeCal.getTime()));
                            if (deliveryTimeRangeBoolean && endTimeCal != null) {
                                freeToolsMenuCard.setDeliveryEndTime(formatDateToFreeToolsDateString(deliveryDateCal.getTime()) + " " + formatDateToFreeToolsTimeString(endTimeCal.getTime()));
                            }
                        }
                        // length() > 1 excludes only empty or one-character values.
                        if (deliveryType != null && deliveryType.length() > 1) {
                            freeToolsMenuCard.setDeliveryType(deliveryType);
                        }
                        // Locality and door number are sent whenever details are on, even for home
                        // delivery, where the pickup fields are hidden but may still hold
                        // pre-filled text.
                        freeToolsMenuCard.setDoorNo(address.getText().toString());
                        freeToolsMenuCard.setLocality(residenceName.getText().toString());
                    }
                    // The wrapped card is passed to the add-item screen; in create mode nothing is
                    // sent to the server from here.
                    freeToolsPostMenuCardRequestObject = new FreeToolsPostMenuCardRequestObject(freeToolsMenuCard);
                    navigator.gotoFreeToolsCreateMenuAddMenuItemActivity(freeToolsPostMenuCardRequestObject);
                }
            }
        } else if (v == menuDeliveryOption || v == menuDeliveryLL) {
            // The delivery option text and its row both open the same sheet.
            displayDeliveryBottomSheet();
        } else if (v == menuOrderTime) {
            // Each time picker needs its day first, because onTimeSet builds the instant on
            // orderDateCal or deliveryDateCal and has no other day to start from.
            if (orderDateCal != null) {
                selectedTime = -1;
                showTimePickerDialog("Order By Time");
            } else {
                Toast.makeText(this, "Please select Order by date before selecting order by time", Toast.LENGTH_SHORT).show();
                menuOrderDate.requestFocus();
            }
        } else if (v == startTime) {
            if (deliveryDateCal != null) {
                selectedTime = 0;
                showTimePickerDialog("Delivery Start Time");
            } else {
                Toast.makeText(this, "Please select Delivery date before selecting delivery time", Toast.LENGTH_SHORT).show();
                deliveryPickupDate.requestFocus();
            }
        } else if (v == endTime) {
            if (deliveryDateCal != null) {
                selectedTime = 1;
                showTimePickerDialog("Delivery End Time");
            } else {
                Toast.makeText(this, "Please select Delivery date before selecting delivery time", Toast.LENGTH_SHORT).show();
                deliveryPickupDate.requestFocus();
            }
        } else if (v == menuOrderDate) {
            // selectedDate is assigned after show(). The listener reads it only when the user
            // picks a date, which happens after this click handler has returned.
            callCalendarDialog("Order By Date");
            selectedDate = 0;
        } else if (v == deliveryPickupDate) {
            callCalendarDialog("Delivery Date");
            selectedDate = 1;
        } else if (v == addDeliveryDetails) {
            // Turning the details checkbox off clears every detail text, Calendar, type and flag,
            // so a later submission carries only the name and re-checking starts from an empty
            // section.
            menuDetailsMandatory =! menuDetailsMandatory;
            if (menuDetailsMandatory) {
                addDeliveryDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
                detailsLayout.setVisibility(View.VISIBLE);
            } else {
                addDeliveryDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                detailsLayout.setVisibility(View.GONE);
                // Clearing the texts fires the text watchers. menuDetailsMandatory is already
                // false here, so those checks look only at the name.
                menuOrderDate.setText(null);
                deliveryPickupDate.setText(null);
                menuOrderTime.setText(null);
                startTime.setText(null);
                endTime.setText(null);
                residenceName.setText(null);
                address.setText(null);
                menuDeliveryOption.setText(null);
                deliveryType = null;
                orderDateMandatory = false;
                deliveryDateMandatory = false;
                // Calendars are cleared and set to null; the time pickers test for null to require
                // a date first.
                if (orderDateCal != null) {
                    orderDateCal.clear();
                    orderDateCal = null;
                }
                if (menuOrderTimeCal != null) {
                    menuOrderTimeCal.clear();
                    menuOrderTimeCal = null;
                }
                if (deliveryDateCal != null) {
                    deliveryDateCal.clear();
                    deliveryDateCal = null;
                }
                if (startTimeCal != null) {
                    startTimeCal.clear();
                    startTimeCal = null;
                }
                if (endTimeCal != null) {
                    endTimeCal.clear();
                    endTimeCal = null;
                }
            }
        }
    }

    /**
     * Builds a fresh bottom sheet with three choices each time it opens. Each choice hides the
     * sheet, stores deliveryType, shows its label and sets the label colour. On API 23 and above
     * the colour comes from the Theme-aware getColor.
     */
    private void displayDeliveryBottomSheet() {
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_free_tools_delivery_pickup, null);
        RobotoMediumTextView yes = sheetView.findViewById(R.id.yes);
        RobotoMediumTextView no = sheetView.findViewById(R.id.no);
        RobotoMediumTextView both = sheetView.findViewById(R.id.both);
        // Home delivery hides the pickup fields but keeps their text, which onClick still copies
        // in create mode.
        yes.setOnClickListener(v -> {
            if (deliveryBottomSheet != null) {
                deliveryBottomSheet.hide();
            }
            deliveryType = FreeToolsPostMenuCard.DELIVERY_TYPE_HOME_DELIVERY;
            menuDeliveryOption.setText("Home Delivery");
            pickUpLayout.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                menuDeliveryOption.setTextColor(getResources().getColor(R.color.profile_font, null));
            } else {
                menuDeliveryOption.setTextColor(getResources().getColor(R.color.profile_font));
            }
        });
        both.setOnClickListener(v -> {
            if (deliveryBottomSheet != null) {
                deliveryBottomSheet.hide();
            }
            // Both and pick-up show the pickup fields and fill the locality and address only when
            // they are empty. Text the user typed or the server supplied is kept.
            if (preferences.getApartmentData() != null && preferences.getApartmentData().getHubType() != null && preferences.getApartmentData().getHubType().equalsIgnoreCase("apartment")) {
                residenceHeader.setText("What's your Apartment name?");
                if (TextUtils.isEmpty(residenceName.getText())) {
                    residenceName.setText(preferences.getApartmentData().getHubName());
                }
                addressHeader.setText("What's your Block and Flat Number ?");
                if (TextUtils.isEmpty(address.getText())) {
                    address.setText(preferences.getUserDoorNo() + ", " + preferences.getUserBlockAddress());
                }
            } else {
                residenceHeader.setText("What's your Locality name?");
                if (TextUtils.isEmpty(residenceName.getText()) && preferences.getApartmentData() != null) {
                    residenceName.setText(preferences.getApartmentData().getHubName());
                }
                addressHeader.setText("What's your Door Number and Street Address?");
                if (TextUtils.isEmpty(address.getText())) {
                    address.setText(preferences.getUserDoorNo() + ", " + preferences.getUserBlockAddress());
                }
            }
            deliveryType = FreeToolsPostMenuCard.DELIVERY_TYPE_BOTH;
            menuDeliveryOption.setText("Both");
            pickUpLayout.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                menuDeliveryOption.setTextColor(getResources().getColor(R.color.profile_font, null));
            } else {
                menuDeliveryOption.setTextColor(getResources().getColor(R.color.profile_font));
            }
        });
        no.setOnClickListener(v -> {
            if (deliveryBottomSheet != null) {
                deliveryBottomSheet.hide();
            }
            if (preferences.getApartmentData() != null && preferences.getApartmentData().getHubType() != null && preferences.getApartmentData().getHubType().equalsIgnoreCase("apartment")) {
                residenceHeader.setText("What's your Apartment name?");
                if (TextUtils.isEmpty(residenceName.getText())) {
                    residenceName.setText(preferences.getApartmentData().getHubName());
                }
                addressHeader.setText("What's your Block and Flat Number ?");
                if (TextUtils.isEmpty(address.getText())) {
                    address.setText(preferences.getUserDoorNo() + ", " + preferences.getUserBlockAddress());
                }
            } else {
                residenceHeader.setText("What's your Locality name?");
                if (TextUtils.isEmpty(residenceName.getText()) && preferences.getApartmentData() != null) {
                    residenceName.setText(preferences.getApartmentData().getHubName());
                }
                addressHeader.setText("What's your Door Number and Street Address?");
                if (TextUtils.isEmpty(address.getText())) {
                    address.setText(preferences.getUserDoorNo() + ", " + preferences.getUserBlockAddress());
                }
            }
            deliveryType = FreeToolsPostMenuCard.DELIVERY_TYPE_PICK_UP;
            menuDeliveryOption.setText("Pick Up Only");
            pickUpLayout.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                menuDeliveryOption.setTextColor(getResources().getColor(R.color.profile_font, null));
            } else {
                menuDeliveryOption.setTextColor(getResources().getColor(R.color.profile_font));
            }
        });
        // The sheet field is replaced on every open. The option lambdas read the field when
        // clicked, so they hide the newest sheet.
        deliveryBottomSheet = new BottomSheetDialog(this);
        deliveryBottomSheet.setContentView(sheetView);
        deliveryBottomSheet.show();
    }

    /**
     * Attaches a watcher to each input and picker text that re-runs checkAllFields(false) after
     * every change. This keeps the proceed button's dimmed or full opacity current without showing
     * toasts.
     */
    private void addTextChangeListeners() {
        menuName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });
        menuOrderDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });
        menuOrderTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });
        deliveryPickupDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });
        startTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });
        endTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });
        menuDeliveryOption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });
        residenceOption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });
        residenceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });
        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkAllFields(false);
            }
        });
    }

    /**
     * Returns true when the form can be submitted and sets proceed's alpha to 1 or 0.4 to match.
     * With showError false it runs silently. With true, every failing check shows its own toast
     * and requests focus, so the last failing field ends up focused. The name is always required;
     * everything else is checked only while the details section is on.
     */
    public Boolean checkAllFields(Boolean showError) {
        boolean successBoolean = true;
        if (TextUtils.isEmpty(menuName.getText().toString())) {
            if (showError) {
                menuName.requestFocus();
                Toast.makeText(this, "Enter Menu name to proceed", Toast.LENGTH_SHORT).show();
            }
            successBoolean = false;
        } else {
            if (menuDetailsMandatory) {
                // A picked order date or time makes the pair required, checked date first and then
                // time. For example, with an order date set but no time, the result is false with
                // the order-time message.
                if (orderDateMandatory) {
                    if (TextUtils.isEmpty(menuOrderDate.getText().toString())) {
                        if (showError) {
                            Toast.makeText(this, "Select Order date to proceed", Toast.LENGTH_SHORT).show();
                            menuOrderDate.requestFocus();
                        }
                        successBoolean = false;
                    } else {
                        if (TextUtils.isEmpty(menuOrderTime.getText().toString())) {
                            if (showError) {
                                Toast.makeText(this, "Select Order time to proceed", Toast.LENGTH_SHORT).show();
                                menuOrderTime.requestFocus();
                            }
                            successBoolean = false;
                        }
                    }
                }

                // The delivery group follows the same rule: date, then start time.
                if (deliveryDateMandatory) {
                    if (TextUtils.isEmpty(deliveryPickupDate.getText().toString())) {
                        if (showError) {
                            Toast.makeText(this, "Select Delivery Date to proceed", Toast.LENGTH_SHORT).show();
                            deliveryPickupDate.requestFocus();
                        }
                        successBoolean = false;
                    } else {
                        // The end time is required only after a start time is present and only
                        // while the range toggle is on.
                        if (TextUtils.isEmpty(startTime.getText().toString())) {
                            if (showError) {
                                Toast.makeText(this, "Select Delivery start time to proceed", Toast.LENGTH_SHORT).show();
                                startTime.requestFocus();
                            }
                            successBoolean = false;
                        }
                        else {if (deliveryTimeRangeBoolean && TextUtils.isEmpty(endTime.getText().toString())) {
                            if (showError) {
                                Toast.makeText(this, "Select Delivery end time to proceed", Toast.LENGTH_SHORT).show();
                                endTime.requestFocus();
                            }
                            successBoolean = false;
                        }}
                    }
                }

                // For both and pick-up, the locality is checked before the door number, and only
                // one of the two messages appears. Home delivery or an unset type needs neither.
                // The comparison ignores case.
                if (deliveryType != null && ((deliveryType.equalsIgnoreCase("both") ||
                        deliveryType.equalsIgnoreCase("pick_up")) &&
                        TextUtils.isEmpty(residenceName.getText().toString()))) {
                    if (showError) {
                        Toast.makeText(this, "Enter Locality for Pickup to proceed", Toast.LENGTH_SHORT).show();
                        residenceName.requestFocus();
                    }
                    successBoolean = false;
                } else if (deliveryType != null && ((deliveryType.equalsIgnoreCase("both") ||
                        deliveryType.equalsIgnoreCase("pick_up")) &&
                        TextUtils.isEmpty(address.getText().toString()))) {
                    if (showError) {
                        Toast.makeText(this, "Enter Door no for Pickup to proceed", Toast.LENGTH_SHORT).show();
                        address.requestFocus();
                    }
                    successBoolean = false;
                }
            }
        }
        // After a successful submit check, drops focus from the fields and hides the keyboard
        // before onClick moves on.
        if (successBoolean && showError) {
            menuName.clearFocus();
            menuOrderDate.clearFocus();
            menuOrderTime.clearFocus();
            deliveryPickupDate.clearFocus();
            startTime.clearFocus();
            endTime.clearFocus();
            menuDeliveryOption.clearFocus();
            residenceOption.clearFocus();
            address.clearFocus();
            closeKeyboard();
        }
        if (successBoolean) {
            proceed.setAlpha(1f);
        } else {
            proceed.setAlpha(0.4f);
        }
        return successBoolean;
    }

    /**
     * Hides the soft keyboard for the focused view's window. Does nothing when no view has focus
     * or that view has no window token.
     */
    private void closeKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null && (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null)) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Opens the shared date dialog with the given label; the chosen day arrives in
     * multiDatesListener.
     */
    private void callCalendarDialog(String label) {
        new DatePickerDialog(mContext, false, true, multiDatesListener, label).show();
    }

    /**
     * Receives the picked day and stores it in the field chosen by selectedDate. It rejects an
     * order date later than the delivery date and a delivery date earlier than the order date.
     * Only the first date in the list is used.
     */
    public DatePickerDialog.MultipleDatesSelectedListener multiDatesListener = new DatePickerDialog.MultipleDatesSelectedListener() {
        @Override
        public void getMultipleDates(ArrayList<Date> selectedDates, Context context) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(selectedDates.get(0));
            if (selectedDate == 0) {
                int hour = 0, minute = 0, seconds = 0;
                // The other Calendar may carry a time of day, because in edit mode it comes from
                // the server's full timestamp. Its clock is zeroed for a day-only comparison and
                // restored afterward. Example: a delivery day of the 15th at 18:00 becomes the
                // 15th at 00:00, so picking the 16th as the order date is later and is rejected.
                if (deliveryDateCal != null) {
                    hour = deliveryDateCal.get(Calendar.HOUR_OF_DAY);
                    minute = deliveryDateCal.get(Calendar.MINUTE);
                    seconds = deliveryDateCal.get(Calendar.SECOND);
                    deliveryDateCal.set(Calendar.HOUR_OF_DAY, 0);
                    deliveryDateCal.set(Calendar.MINUTE, 0);
                    deliveryDateCal.set(Calendar.SECOND, 0);
                }
                if (deliveryDateCal != null && cal.getTimeInMillis() > deliveryDateCal.getTimeInMillis()) {
                    Toast.makeText(FreeToolsCreateNewMenuActivity.this, "Order by date should be before Delivery Date", Toast.LENGTH_SHORT).show();
                } else {
                    // On success the text, the Calendar and the mandatory flag change together. On
                    // rejection only the toast appears.
                    menuOrderDate.setText(formatDateToString(selectedDates.get(0)));
                    orderDateCal =  Calendar.getInstance();
                    orderDateCal.setTime(selectedDates.get(0));
                    orderDateMandatory = true;
                    checkAllFields(false);
                }
                // Restores the saved hours, minutes and seconds; milliseconds were never changed.
                if (deliveryDateCal != null) {
                    deliveryDateCal.set(Calendar.HOUR_OF_DAY, hour);
                    deliveryDateCal.set(Calendar.MINUTE, minute);
                    deliveryDateCal.set(Calendar.SECOND, seconds);
                }
            } else if (selectedDate == 1) {
                // Mirror case for the delivery date: orderDateCal is zeroed for the check, and a
                // day earlier than the order date is rejected.
                int hour = 0, minute = 0, seconds = 0;
                if (orderDateCal != null) {
                    hour = orderDateCal.get(Calendar.HOUR_OF_DAY);
                    minute = orderDateCal.get(Calendar.MINUTE);
                    seconds = orderDateCal.get(Calendar.SECOND);
                    orderDateCal.set(Calendar.HOUR_OF_DAY, 0);
                    orderDateCal.set(Calendar.MINUTE, 0);
                    orderDateCal.set(Calendar.SECOND, 0);
                }
                if (orderDateCal != null && orderDateCal.getTimeInMillis() > cal.getTimeInMillis()) {
                    Toast.makeText(FreeToolsCreateNewMenuActivity.this, "Delivery date should be after Order by Date", Toast.LENGTH_SHORT).show();
                } else {
                    deliveryPickupDate.setText(formatDateToString(selectedDates.get(0)));
                    deliveryDateCal =  Calendar.getInstance();
                    deliveryDateCal.setTime(selectedDates.get(0));
                    deliveryDateMandatory = true;
                    checkAllFields(false);
                }
                if (orderDateCal != null) {
                    orderDateCal.set(Calendar.HOUR_OF_DAY, hour);
                    orderDateCal.set(Calendar.MINUTE, minute);
                    orderDateCal.set(Calendar.SECOND, seconds);
                }
            }
        }
    };

    /**
     * Opens the time picker preset to the current hour and minute under the given title. Results
     * go to addTimeListener, which routes them by selectedTime. Cancelling leaves every field as
     * it was.
     */
    private void showTimePickerDialog(String titleText) {
        final Calendar cal = Calendar.getInstance();
        CustomTimePickerDialog dialog = CustomTimePickerDialog.newInstance(addTimeListener, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false, false, this, titleText);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        dialog.show(getFragmentManager(), "Timepickerdialog");
    }

    public CustomTimePickerDialog.OnTimeSetListener addTimeListener = new CustomTimePickerDialog.OnTimeSetListener() {

        // Builds the chosen instant from the stored day at midnight plus the picked hour and
        // minute. Only the end hour and end minute arguments are used. The instant is then checked
        // against the other times before it is saved.
        @Override
        public void onTimeSet(Context context, RadialPickerLayout view, int startHourOfDay, int startMinuteOfHour, int endHourOfDay, int endMinuteOfHour) {
            Calendar cal = Calendar.getInstance();
            switch (selectedTime) {
                case -1:
                    cal.setTime(orderDateCal.getTime());
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    // Example: the order day at 00:00 plus 18 hours and 30 minutes gives that day
                    // at 18:30:00.
                    cal.add(Calendar.HOUR_OF_DAY, endHourOfDay);
                    cal.add(Calendar.MINUTE, endMinuteOfHour);
                    // The order-by time must be strictly earlier than the delivery start and end
                    // times that exist; an equal time is rejected.
                    if ((startTimeCal != null && cal.getTimeInMillis() >= startTimeCal.getTimeInMillis()) || (endTimeCal != null && cal.getTimeInMillis() >= endTimeCal.getTimeInMillis())) {
                        Toast.makeText(FreeToolsCreateNewMenuActivity.this, "Order by time should be before Delivery time", Toast.LENGTH_SHORT).show();
                    } else {
                        CustomLog.e("Kiran >>>", "Selected Time : " + new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", cal.getTime()));
                        String selectedTimeString = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", cal.getTime());
                        menuOrderTime.setText(selectedTimeString);
                        // This Calendar becomes menuOrderTimeCal. onClick takes the time part from
                        // here and the date part from orderDateCal.
                        menuOrderTimeCal = cal;
                        orderDateMandatory = true;
                        checkAllFields(false);
                    }
                    break;
                case 0:
                    cal.setTime(deliveryDateCal.getTime());
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.add(Calendar.HOUR_OF_DAY, endHourOfDay);
                    cal.add(Calendar.MINUTE, endMinuteOfHour);
                    // Start must be strictly before the end time and strictly after the order-by
                    // time. Either failure shows the same start-before-end message.
                    if ((endTimeCal != null && cal.getTimeInMillis() >= endTimeCal.getTimeInMillis()) ||
                            (menuOrderTimeCal != null && cal.getTimeInMillis() <= menuOrderTimeCal.getTimeInMillis())) {
                        Toast.makeText(FreeToolsCreateNewMenuActivity.this, "Delivery Start time should be before Delivery end time", Toast.LENGTH_SHORT).show();
                    } else {
                        CustomLog.e("Kiran >>>", "Selected Time : " + new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", cal.getTime()));
                        String selectedTimeString = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", cal.getTime());
                        startTime.setText(selectedTimeString);
                        startTimeCal = cal;
                        deliveryDateMandatory = true;
                        checkAllFields(false);
                    }
                    break;
                case 1:
                    cal.setTime(deliveryDateCal.getTime());
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.add(Calendar.HOUR_OF_DAY, endHourOfDay);
                    cal.add(Calendar.MINUTE, endMinuteOfHour);
                    // End must be strictly after both the start time and the order-by time.
                    if ((startTimeCal != null && cal.getTimeInMillis() <= startTimeCal.getTimeInMillis()) ||
                            (menuOrderTimeCal != null && cal.getTimeInMillis() <= menuOrderTimeCal.getTimeInMillis())) {
                        Toast.makeText(FreeToolsCreateNewMenuActivity.this, "Delivery End time should be after Delivery start time", Toast.LENGTH_SHORT).show();
                    } else {
                        CustomLog.e("Kiran >>>", "Selected Time : " + new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", cal.getTime()));
                        String selectedTimeString = new DateUtil().getStringOfDateWithoutTimeZone("h:mm a", cal.getTime());
                        endTime.setText(selectedTimeString);
                        endTimeCal = cal;
                        deliveryDateMandatory = true;
                        checkAllFields(false);
                    }
                    break;
            }

        }
    };

    /**
     * Formats a day for display as "dd MMM" in the default locale, for example "05 Mar". Any
     * exception is logged and yields null.
     */
    private String formatDateToString(Date date) {
        SimpleDateFormat showDate;
        try {
            showDate = new SimpleDateFormat("dd MMM");
            return showDate.format(date);
        } catch (Exception e) {
            CustomLog.e("Kiran >>>", "Exception formatting date : " + e);
        }
        return null;
    }

    /**
     * Date part sent to the server as "yyyy-MM-dd" in the device's default time zone. Logs the
     * value, and returns null on an exception such as a null date.
     */
    private String formatDateToFreeToolsDateString(Date date) {
        SimpleDateFormat showDate;
        try {
            showDate = new SimpleDateFormat("yyyy-MM-dd");
            CustomLog.e("Kiran >>>", "Server Date yyyy-MM-dd : " + showDate.format(date));
            return showDate.format(date);
        } catch (Exception e) {
            CustomLog.e("Kiran >>>", "Exception formatting date : " + e);
        }
        return null;
    }

    /**
     * Time part sent to the server in 24-hour "HH:mm:ss", so 6:30 PM becomes "18:30:00"; returns
     * null on an exception.
     */
    private String formatDateToFreeToolsTimeString(Date date) {
        SimpleDateFormat showDate;
        try {
            showDate = new SimpleDateFormat("HH:mm:ss");
            return showDate.format(date);
        } catch (Exception e) {
            CustomLog.e("Kiran >>>", "Exception formatting date : " + e);
        }
        return null;
    }

    /**
     * Builds a FreeToolsMenuCard from the form and sends it as an update for menuCardId, with the
     * saved access token and user id. Unlike the create path, parts the user has not chosen are
     * set to null explicitly. With the details section off, none of the delivery fields are set.
     * On a successful response it sets RESULT_OK and finishes.
     */
    private void putMenuCardDetails() {
        FreeToolsService service = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        FreeToolsPutMenuCardDetails freeToolsPutMenuCardDetails = new FreeToolsPutMenuCardDetails();
        FreeToolsMenuCard menuCard = new FreeToolsMenuCard();
        if (menuName.getText() != null && menuName.getText().length() > 1) {
            menuCard.setName(menuName.getText().toString().substring(0, 1).toUpperCase() + menuName.getText().toString().substring(1));
        }
        if (menuDetailsMandatory) {
            // The order end time combines the two Calendars as in onClick, or is null when no
            // order date or time is set.
            if (orderDateMandatory) {
                menuCard.setOrderEndTime(formatDateToFreeToolsDateString(orderDateCal.getTime()) + " " + formatDateToFreeToolsTimeString(menuOrderTimeCal.getTime()));
            } else {
                menuCard.setOrderEndTime(null);
            }
            // Delivery start and end are written only when a delivery day and a start time exist.
            // The end also needs the range toggle on.
            if (deliveryDateMandatory && startTimeCal != null && deliveryDateCal != null) {
                if (deliveryTimeRangeBoolean && endTimeCal != null) {
                    menuCard.setDeliveryEndTime(formatDateToFreeToolsDateString(deliveryDateCal.getTime()) + " " + formatDateToFreeToolsTimeString(endTimeCal.getTime()));
                } else {
                    menuCard.setDeliveryEndTime(null);
                }
                menuCard.setDeliveryStartTime(formatDateToFreeToolsDateString(deliveryDateCal.getTime()) + " " + formatDateToFreeToolsTimeString(startTimeCal.getTime()));
            } else {
                menuCard.setDeliveryStartTime(null);
                menuCard.setDeliveryEndTime(null);
            }
            // Here the locality and door number follow the delivery type: set with it, null
            // without it.
            if (deliveryType != null && deliveryType.length() > 1) {
                menuCard.setDeliveryType(deliveryType);
                menuCard.setLocality(residenceName.getText().toString());
                menuCard.setDoorNo(address.getText().toString());
            } else {
                menuCard.setDeliveryType(null);
                menuCard.setLocality(null);
                menuCard.setDoorNo(null);
            }
        }
        // Copies the theme id from the fetched card. This is skipped when the fetch has not
        // returned or the card has no theme.
        if (freeToolsMenuCard != null && freeToolsMenuCard.getMenuCardTheme() != null) {
            menuCard.setMenuCardThemeId(freeToolsMenuCard.getMenuCardTheme().getMenuCardThemeId());
        }
        freeToolsPutMenuCardDetails.setMenuCard(menuCard);
        // Prints the request URL to standard output before sending.
        Call<SuccessAndMessageResponseOnly> menuCardPutCall = service.putMenuCardDetails(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), menuCardId, freeToolsPutMenuCardDetails);
        String myUrl = menuCardPutCall.request().url().toString();
        System.out.println(myUrl);
        // A cancelable spinner shows while the call runs; both callbacks hide it.
        ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(true);
        progress.setMessage("Posting data...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        menuCardPutCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                progress.hide();
                // Finishes only when the HTTP call succeeded and the body's success flag is true.
                // Any other response just hides the spinner and leaves the form open.
                if ((response != null && response.isSuccessful() && response.body() != null && response.body().getSuccess())) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            // Network or conversion failures are only logged.
            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable error) {
                progress.hide();
                CustomLog.e("Error posting data : ", error.toString());
            }
        });
    }

    /**
     * Fetches the card for menuCardId and fills the form for editing: the name, title, button
     * label, the five Calendars, the visible texts, the range toggle, the delivery type and the
     * pickup fields. The details checkbox is turned on when any of those parts is present and off
     * otherwise.
     */
    private void getMenuCarById(String menuCardId) {
        FreeToolsService service = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);
        Call<FreeToolsGetMenuCardByIdResponse> menuCardByIdGetCall = service.getMenuCardById(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), menuCardId);
        String myUrl = menuCardByIdGetCall.request().url().toString();
        System.out.println(myUrl);
        ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(true);
        progress.setMessage("Fetching Menu...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.show();
        menuCardByIdGetCall.enqueue(new Callback<FreeToolsGetMenuCardByIdResponse>() {
            @Override
            public void onResponse(Call<FreeToolsGetMenuCardByIdResponse> call, Response<FreeToolsGetMenuCardByIdResponse> response) {
                progress.hide();
                // A missing body or missing data shows the error toast. A body whose success flag
                // is false is ignored without a message.
                if ((response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null)) {
                    FreeToolsGetMenuCardByIdResponse getMenuCardByIdResponse = response.body();
                    if (getMenuCardByIdResponse.getSuccess()) {
                        freeToolsMenuCard = getMenuCardByIdResponse.getData().getMenuCard();
                        menuName.setText(freeToolsMenuCard.getName());
                        toolbarTitle.setText("Editing Menu Details");
                        proceed.setText("Save Details");
                        // The order-by date and time Calendars both come from the single order end
                        // timestamp; deliveryDateCal and startTimeCal both come from the delivery
                        // start timestamp. A missing field makes parse throw, the helper returns
                        // null, and that Calendar is left unchanged.
                        if (getDateObjectStringFromString(freeToolsMenuCard.getOrderEndTime()) != null) {
                            orderDateCal =  Calendar.getInstance();
                            orderDateCal.setTime(getDateObjectStringFromString(freeToolsMenuCard.getOrderEndTime()));
                        }
                        if (getDateObjectStringFromString(freeToolsMenuCard.getOrderEndTime()) != null) {
                            menuOrderTimeCal =  Calendar.getInstance();
                            menuOrderTimeCal.setTime(getDateObjectStringFromString(freeToolsMenuCard.getOrderEndTime()));
                        }
                        if (getDateObjectStringFromString(freeToolsMenuCard.getDeliveryStartTime()) != null) {
                            deliveryDateCal =  Calendar.getInstance();
                            deliveryDateCal.setTime(getDateObjectStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
                        }
                        if (getDateObjectStringFromString(freeToolsMenuCard.getDeliveryStartTime()) != null) {
                            startTimeCal =  Calendar.getInstance();
                            startTimeCal.setTime(getDateObjectStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
                        }
                        if (getDateObjectStringFromString(freeToolsMenuCard.getDeliveryEndTime()) != null) {
                            endTimeCal =  Calendar.getInstance();
                            endTimeCal.setTime(getDateObjectStringFromString(freeToolsMenuCard.getDeliveryEndTime()));
                        }
                        // hide stays true only when no order time or date, delivery time or date,
                        // or known delivery type is found; it then collapses the details section.
                        boolean hide = true;

                        // Each text is filled from its parsed timestamp: a stored 18:30:00 shows
                        // as "6:30 PM", and the date part shows as "dd MMM". Any parsed value also
                        // marks its group as required.
                        if (getTimeStringFromString(freeToolsMenuCard.getOrderEndTime()) != null) {
                            menuOrderTime.setText(getTimeStringFromString(freeToolsMenuCard.getOrderEndTime()));
                            orderDateMandatory = true;
                            hide = false;
                        }
                        if (getDateStringFromString(freeToolsMenuCard.getOrderEndTime()) != null) {
                            menuOrderDate.setText(getDateStringFromString(freeToolsMenuCard.getOrderEndTime()));
                            orderDateMandatory = true;
                            hide = false;
                        }
                        if (getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()) != null) {
                            startTime.setText(getTimeStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
                            deliveryDateMandatory = true;
                            hide = false;
                        }
                        if (getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()) != null) {
                            endTime.setText(getTimeStringFromString(freeToolsMenuCard.getDeliveryEndTime()));
                            deliveryDateMandatory = true;
                            hide = false;
                        }
                        if (getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()) != null) {
                            deliveryPickupDate.setText(getDateStringFromString(freeToolsMenuCard.getDeliveryStartTime()));
                            deliveryDateMandatory = true;
                            hide = false;
                        }
                        // The range toggle follows whether the card has a non-empty delivery end
                        // time, with the same styling as in findViews.
                        if (freeToolsMenuCard.getDeliveryEndTime() != null && freeToolsMenuCard.getDeliveryEndTime().length() > 0) {
                            deliveryTimeRangeBoolean = true;
                            deliveryTimeRangeToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
                            deliveryEndTimeLayout.setEnabled(true);
                            endTime.setEnabled(true);
                            deliveryEndTimeLayout.setAlpha(1);
                        } else {
                            deliveryTimeRangeBoolean = false;
                            deliveryTimeRangeToggle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                            deliveryEndTimeLayout.setEnabled(false);
                            endTime.setEnabled(false);
                            deliveryEndTimeLayout.setAlpha(0.4f);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            menuDeliveryOption.setTextColor(getResources().getColor(R.color.profile_font, null));
                        } else {
                            menuDeliveryOption.setTextColor(getResources().getColor(R.color.profile_font));
                        }
                        // Delivery type strings are matched ignoring case and mapped to the same
                        // constants and labels the bottom sheet uses. The pickup fields are
                        // overwritten from the card only for both and pick-up.
                        if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("home_delivery")) {
                            deliveryType = FreeToolsPostMenuCard.DELIVERY_TYPE_HOME_DELIVERY;
                            menuDeliveryOption.setText("Home Delivery");
                            pickUpLayout.setVisibility(View.GONE);
                            hide = false;
                        } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("both")) {
                            deliveryType = FreeToolsPostMenuCard.DELIVERY_TYPE_BOTH;
                            menuDeliveryOption.setText("Both");
                            pickUpLayout.setVisibility(View.VISIBLE);
                            address.setText(freeToolsMenuCard.getDoorNo());
                            residenceName.setText(freeToolsMenuCard.getLocality());
                            hide = false;
                        } else if (freeToolsMenuCard.getDeliveryType() != null && freeToolsMenuCard.getDeliveryType().equalsIgnoreCase("pick_up")) {
                            deliveryType = FreeToolsPostMenuCard.DELIVERY_TYPE_PICK_UP;
                            menuDeliveryOption.setText("Pick Up Only");
                            pickUpLayout.setVisibility(View.VISIBLE);
                            address.setText(freeToolsMenuCard.getDoorNo());
                            residenceName.setText(freeToolsMenuCard.getLocality());
                            hide = false;
                        } else {
                            // An unknown or missing type leaves deliveryType unset and the label
                            // empty.
                            deliveryType = null;
                            menuDeliveryOption.setText("");
                            pickUpLayout.setVisibility(View.GONE);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            menuDeliveryOption.setTextColor(getResources().getColor(R.color.profile_font, null));
                        } else {
                            menuDeliveryOption.setTextColor(getResources().getColor(R.color.profile_font));
                        }
                        // Keeps menuDetailsMandatory in line with the checkbox and the section's
                        // visibility.
                        if (hide) {
                            detailsLayout.setVisibility(View.GONE);
                            menuDetailsMandatory = false;
                            addDeliveryDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.unchecked, 0, 0, 0);
                        } else {
                            menuDetailsMandatory = true;
                            addDeliveryDetails.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checked, 0, 0, 0);
                            detailsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Toast.makeText(FreeToolsCreateNewMenuActivity.this, "Error fetching menu card list", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsGetMenuCardByIdResponse> call, Throwable error) {
                progress.hide();
                CustomLog.e("Error posting answer : ", error.toString());
                Toast.makeText(FreeToolsCreateNewMenuActivity.this, "Error posting answer : " + error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the server format "yyyy-MM-dd HH:mm:ss" in the default time zone. Null input or a
     * mismatched string is caught and returns null, and callers use that null to skip the field.
     */
    private Date getDateObjectStringFromString(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date myDate = inputFormat.parse(date);
            return myDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same parse, reformatted as "h:mm a" for the time views; returns null on failure.
     */
    private String getTimeStringFromString(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date myDate = inputFormat.parse(date);
            SimpleDateFormat outputFormat = new SimpleDateFormat("h:mm a");
            return outputFormat.format(myDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same parse, reformatted as "dd MMM" for the date views; returns null on failure.
     */
    private String getDateStringFromString(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date myDate = inputFormat.parse(date);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM");
            return outputFormat.format(myDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the same pattern as UTC instead of the device's zone, so a time of 00:00:00 means
     * midnight UTC; returns null on failure.
     */
    private Date getDateObjectFromString(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone utcZone = TimeZone.getTimeZone("UTC");
        inputFormat.setTimeZone(utcZone);
        try {
            Date myDate = inputFormat.parse(date);
            return myDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
