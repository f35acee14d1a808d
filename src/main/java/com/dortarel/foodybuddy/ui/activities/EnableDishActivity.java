/*
 * Runs the screen where a dish is set up for one hub: servings per day, advance order time, home
 * delivery and/or pick up with an optional delivery charge, and a list of dated time slots.
 * onCreate reads the intent into apartmentInstanceData, binds views, builds the slot adapter and
 * then fills the views from that object. Slots are added through a chain of dialogs:
 * DateOptionsDialog or DatePickerDialog picks dates into mSelectedDated, TimeOptionsDialog picks
 * an exact time or a range, and the time picker hands both to DishInstanceAdapter. Save validates
 * every section, then either offers to disable the dish when every slot is deleted, or fills
 * apartmentInstanceData and posts it through EnableDishMapper. Each outcome finishes with its own
 * result code: RESULT_OK, 2001 on disable, 2002 on back.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.DishInstanceAdapter;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.db.operations.DeliveryChargeOperations;
import com.dortarel.foodybuddy.db.operations.UserAddressOperations;
import com.dortarel.foodybuddy.newmappers.DisableApartmentMapper;
import com.dortarel.foodybuddy.newmappers.EnableDishMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Address;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.DeliveryCharge;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.responses.EnableDishResponse;
import com.dortarel.foodybuddy.ui.dialogs.AdvacneOrderTimeDialog;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.CustomTimePickerDialog;
import com.dortarel.foodybuddy.ui.dialogs.CustomTimepickerUtils.RadialPickerLayout;
import com.dortarel.foodybuddy.ui.dialogs.DateOptionsDialog;
import com.dortarel.foodybuddy.ui.dialogs.DatePickerDialog;
import com.dortarel.foodybuddy.ui.dialogs.DisableApartmentDialogue;
import com.dortarel.foodybuddy.ui.dialogs.HubListDialog;
import com.dortarel.foodybuddy.ui.dialogs.TimeOptionsDialog;
import com.dortarel.foodybuddy.ui.interfaces.DisableDishListener;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EnableDishActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Dates waiting for a time; set by multiDatesListener and consumed and reset by
     * addTimeListener once a time is picked.
     */
    public ArrayList<Date> mSelectedDated;
    public UserAddressOperations operations;
    public View homeDeliveryOverlayView;
    public TextView saveTextView;
    public TextView dishNameTextView;
    public TextView apartmentNameTextView;
    public TextView pickupAddressTextView;
    public TextView priceWithDeliveryChargeTextView;
    public TextView pickUpClickableTextView;
    public EditText advanceOrderTimeEditText;
    public EditText numberOfServingsEditText;
    public CheckBox pickUpCheckBox;
    public ImageView crossImageView;
    public CheckBox homeDeliveryCheckBox;
    public CheckBox addDeliveryChargeCheckBox;
    public LinearLayout advanceOrderTimeLinearLayout;
    public LinearLayout servingsPerDayLinearLayout;
    public LinearLayout homeDeliveryLinearLayout;
    public LinearLayout pickUpLinearLayout;
    public RelativeLayout addDateAndTimeLinearLayout;
    public MenuDish menuDish;
    public FrameLayout deliveryDetailsFrameLayout;
    public Spinner deliveryChargeSpinner;
    /**
     * Charges read from the local store when the views are bound; spinner positions index into
     * this list, and position 0 is used as the default charge.
     */
    public List<DeliveryCharge> deliveryChargeList;
    public DeliveryChargeOperations deliveryChargeOperation;
    public HubListDialog hubListDialog;
    static {
        // Runs once when the class loads and lets AppCompat inflate vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public RecyclerView recyclerView;
    /**
     * Handles the reply to the create call made on save.
     */
    public EnableDishMapper.PostDishListener postDishListener = new EnableDishMapper.PostDishListener() {
        @Override
        public void onSuccess(EnableDishResponse enableDishResponse) {
            // On success the incoming intent is reused as the result: its menu_dish is marked
            // enabled with "1" and the server's new instance is attached, then the info screen
            // opens and this screen closes. Without a menu_dish extra a successful reply does
            // nothing here; a failed reply only shows the server message.
            if (enableDishResponse.getSuccess()) {
                Intent intent = getIntent();
                if (intent.hasExtra("menu_dish")) {
                    MenuDish dish = intent.getExtras().getParcelable("menu_dish");
                    dish.setIsEnable("1");
                    intent.putExtra("menu_dish", dish);
                    intent.putExtra("apartmentInstance", enableDishResponse.getData().getNew());
                    setResult(RESULT_OK, intent);
                    new Navigator(mContext).gotoEnabledDishInfoActivity(dish, enableDishResponse.getData().getNew(), 0);
                    finish();
                }
            } else {
                Toast.makeText(mContext, enableDishResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    public ApartmentInstanceData apartmentInstanceData;
    public DishInstanceAdapter dishInstanceAdapter;
    /**
     * Hour and minute last picked for advance order time, kept as zero-padded strings and parsed
     * back to ints to seed the dialog; they start at 1:00 and are not set from the stored advance
     * time.
     */
    public String hourStringEnd = "1";
    public String minuteStringEnd = "0";
    /**
     * Lets the adapter add a time to one existing date by sending that single date through the
     * same path as a fresh date selection, so the time option dialog opens next.
     */
    public DishInstanceAdapter.AddTime addTimeAdapterListener = new DishInstanceAdapter.AddTime() {
        @Override
        public void addTime(Date date) {
            ArrayList<Date> selectedDates = new ArrayList<>();
            selectedDates.add(date);
            multiDatesListener.getMultipleDates(selectedDates, null);
        }
    };

    public AdapterView.OnItemSelectedListener spinnerSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Records the chosen charge's id and, while the charge box is checked, shows net cost
            // plus charge. The net cost is rounded and the charge is truncated to int, e.g.
            // "120.6" and 30.0 give 121 + 30 = 151.
            apartmentInstanceData.setDeliveryChargeId("" + deliveryChargeList.get(i).getId());
            if (apartmentInstanceData.getNetCost() != null && addDeliveryChargeCheckBox.isChecked()) {
                priceWithDeliveryChargeTextView.setText("" + (Math.round(Float.parseFloat(apartmentInstanceData.getNetCost())) + deliveryChargeList.get(i).getCharge().intValue()));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    public ArrayList<ApartmentInstanceData> apartmentInstanceDataArrayList;

    /**
     * Receives the chosen time, or the start and end of a range, and the adapter creates slots for
     * every date in mSelectedDated. The list is then replaced with an empty one so those dates are
     * not reused by a later pick.
     */
    public CustomTimePickerDialog.OnTimeSetListener addTimeListener = new CustomTimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(Context context, RadialPickerLayout view, int hourOfDay, int minute, int startHour, int startMinutes) {
            dishInstanceAdapter.addNewDates(mSelectedDated, hourOfDay, minute, startHour, startMinutes);
            mSelectedDated = new ArrayList<>();

        }

    };
    /**
     * Exact time opens the picker without the range button; range opens it with the button shown.
     */
    public TimeOptionsDialog.TimeSelectedListener timeOptionsListener = new TimeOptionsDialog.TimeSelectedListener() {
        @Override
        public void exactTimeSlected() {
            showTimePickerDialog(false);
        }

        @Override
        public void timeRangeSelected() {
            showTimePickerDialog(true);
        }


    };
    /**
     * Common entry point for every date choice: stores the dates, then asks whether the slot is an
     * exact time or a range.
     */
    public DatePickerDialog.MultipleDatesSelectedListener multiDatesListener = new DatePickerDialog.MultipleDatesSelectedListener() {
        @Override
        public void getMultipleDates(ArrayList<Date> selectedDates, Context context) {
            mSelectedDated = selectedDates;
            new TimeOptionsDialog(EnableDishActivity.this, timeOptionsListener).show();
        }
    };
    public DateOptionsDialog.DateSelectedListener listener = new DateOptionsDialog.DateSelectedListener() {
        @Override
        public void todaySlected() {
            // Today uses the current moment, so the date carries the current time of day.
            Calendar c = Calendar.getInstance();
            ArrayList<Date> selectedDates = new ArrayList<>();
            selectedDates.add(c.getTime());
            multiDatesListener.getMultipleDates(selectedDates, null);
        }

        @Override
        public void tomorrowSelected() {
            Calendar c = Calendar.getInstance();

            c.add(Calendar.DAY_OF_YEAR, 1);

            ArrayList<Date> selectedDates = new ArrayList<>();
            selectedDates.add(c.getTime());
            multiDatesListener.getMultipleDates(selectedDates, null);
        }

        @Override
        public void weeklyPlannerSelected() {
            // Weekly planner adds one day before each of the seven picks, so it covers the next
            // seven days starting tomorrow and does not include today.
            Calendar c = Calendar.getInstance();
            ArrayList<Date> selectedDates = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                c.add(Calendar.DAY_OF_YEAR, 1);
                selectedDates.add(c.getTime());
            }
            multiDatesListener.getMultipleDates(selectedDates, null);

        }

        @Override
        public void multipleDatesSelected() {
            callCalendarDialogForMultipleDates();
        }


    };
    /**
     * Answer from the server disable call. On success the instance is marked disabled and returned
     * with result code 2001; a failure leaves the screen as it is.
     */
    public DisableApartmentMapper.DisableApartmentListener disableApartmentListener = new DisableApartmentMapper.DisableApartmentListener() {
        @Override
        public void onDisable(String message) {
            Intent resultIntent = getIntent();
            apartmentInstanceData.setDishDisabledParams();
            resultIntent.putExtra("apartmentInstance",apartmentInstanceData);
            setResult(2001, resultIntent);
            finish();
        }

        @Override
        public void onFailed() {

        }
    };
    public DisableDishListener disableApartmentlistener = new DisableDishListener() {
        @Override
        public void onDisable(ApartmentInstanceData apartmentInstanceData) {
            // The argument is ignored; the id and hub id come from this screen's own instance.
            new DisableApartmentMapper(mContext).disableApartment(EnableDishActivity.this.apartmentInstanceData.getId(), EnableDishActivity.this.apartmentInstanceData.getHubId(), disableApartmentListener);
        }

        @Override
        public void cancel() {

        }
    };
    /**
     * Set when the pick up box had to open an address screen because no address id existed, so the
     * returned address can finish the pick up check; cleared after use.
     */
    public boolean checkPickUp = false;

    private void callCalendarDialogForMultipleDates() {
        DatePickerDialog dialog = new DatePickerDialog(mContext, true, multiDatesListener);
        dialog.show();
    }

    private boolean checkAllLayoutsAndSetError() {
        // Every check runs without stopping early, so all invalid sections are highlighted yellow
        // at once; onClick turns a section white again when the user touches it.
        boolean isvalid = true;
        if (advanceOrderTimeEditText.getText().toString().isEmpty()) {
            isvalid = false;
            advanceOrderTimeLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_with_30_opacity));
        }
        // Servings are rejected when empty or exactly "0".
        if (numberOfServingsEditText.getText().toString().isEmpty() || numberOfServingsEditText.getText().toString().equals("0")) {
            isvalid = false;
            servingsPerDayLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_with_30_opacity));
        }
        // At least one of home delivery or pick up must be chosen, which guarantees
        // onSaveButtonClick can set an address option.
        if (!homeDeliveryCheckBox.isChecked() && !pickUpCheckBox.isChecked()) {
            isvalid = false;
            homeDeliveryLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_with_30_opacity));
            pickUpLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_with_30_opacity));
            homeDeliveryOverlayView.setVisibility(View.GONE);
            addDeliveryChargeCheckBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.checkbox_with_opacity));

        }

        // At least one slot must exist, deleted or not; this check also keeps
        // checkIfAllInstancesDeleted from ever seeing an empty list, where it would report true.
        if (dishInstanceAdapter.getAllDishInstances().size() == 0) {
            isvalid = false;
            addDateAndTimeLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.yellow_with_30_opacity));
        }
        return isvalid;

    }

    /**
     * Counts slots flagged deleted and returns true only when that count equals the list size,
     * e.g. 3 deleted of 3 gives true, 2 of 3 gives false.
     */
    private boolean checkIfAllInstancesDeleted() {
        boolean areAllDeleted = false;
        int count = 0;
        ArrayList<DishInstanceData> list = dishInstanceAdapter.getAllDishInstances();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isDeleted())
                count++;
        }
        if (count == list.size())
            areAllDeleted = true;
        return areAllDeleted;
    }

    private void initializeViewsAddListeners() {
        saveTextView = findViewById(R.id.save_button_text_view);
        dishNameTextView = findViewById(R.id.selected_dish_name_text_view);
        apartmentNameTextView = findViewById(R.id.selected_apartment_name_text_view);
        priceWithDeliveryChargeTextView = findViewById(R.id.total_price_including_delivery_text_view);
        advanceOrderTimeEditText = findViewById(R.id.advance_order_time_edit_text);
        numberOfServingsEditText = findViewById(R.id.number_of_servings_edit_text);
        pickUpCheckBox = findViewById(R.id.pick_up_checkbox);
        crossImageView = findViewById(R.id.close_activity_cross_icon_image_view);
        homeDeliveryCheckBox = findViewById(R.id.home_delivery_checkbox);
        addDeliveryChargeCheckBox = findViewById(R.id.add_delivery_charge_checkbox);
        advanceOrderTimeLinearLayout = findViewById(R.id.advance_order_time_linear_layout);
        servingsPerDayLinearLayout = findViewById(R.id.servings_per_day_linear_layout);
        homeDeliveryLinearLayout = findViewById(R.id.home_delivery_linear_layout);
        pickUpLinearLayout = findViewById(R.id.pick_up_linear_layout);
        addDateAndTimeLinearLayout = findViewById(R.id.add_date_and_time_linear_layout);
        homeDeliveryOverlayView = findViewById(R.id.home_delivery_overlay_view);
        deliveryChargeSpinner = findViewById(R.id.delivery_charge_spinner);
        deliveryDetailsFrameLayout = findViewById(R.id.delivery_details_frame_layout);
        pickupAddressTextView = findViewById(R.id.pickup_address_text_view);
        pickUpClickableTextView = findViewById(R.id.pickup_clickable_text_view);
        // All three boxes start with the unchecked image; the handlers swap images to match the
        // checked state afterwards.
        pickUpCheckBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.uncheck_state_image));
        addDeliveryChargeCheckBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.uncheck_state_image));
        homeDeliveryCheckBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.uncheck_state_image));
        saveTextView.setOnClickListener(this);

        deliveryChargeSpinner.setOnItemSelectedListener(spinnerSelectListener);
        advanceOrderTimeEditText.setOnClickListener(this);
        pickUpCheckBox.setOnClickListener(this);
        addDeliveryChargeCheckBox.setOnClickListener(this);
        homeDeliveryCheckBox.setOnClickListener(this);
        crossImageView.setOnClickListener(this);
        pickUpLinearLayout.setOnClickListener(this);
        addDateAndTimeLinearLayout.setOnClickListener(this);
        servingsPerDayLinearLayout.setOnClickListener(this);
        advanceOrderTimeLinearLayout.setOnClickListener(this);
        numberOfServingsEditText.setOnClickListener(this);
        pickUpClickableTextView.setOnClickListener(this);

        // The charge spinner stays disabled until the add delivery charge box is checked.
        deliveryChargeSpinner.setEnabled(false);
        deliveryChargeOperation = new DeliveryChargeOperations(this);
        deliveryChargeList = deliveryChargeOperation.getAllDeliveryCharges();
        operations = new UserAddressOperations(mContext);
        // The spinner shows each DeliveryCharge through the adapter's default text of the object.
        ArrayAdapter<DeliveryCharge> dataAdapter = new ArrayAdapter<DeliveryCharge>(this,
                android.R.layout.simple_spinner_item, deliveryChargeList);
// Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

// attaching data adapter to spinner
        deliveryChargeSpinner.setAdapter(dataAdapter);
    }

    /**
     * Keeps the spinner, the total price and the box image in step with the box. Checking always
     * shows net cost plus the charge at position 0, e.g. net "99.5" and charge 20.0 give 100 + 20
     * = 120, whatever the spinner shows. Unchecking resets the spinner to position 0 and shows the
     * rounded net cost alone. Both branches need a numeric net cost, since it is parsed as a
     * float.
     */
    private void onAddDeliveryChargeCheckBoxClick() {
        if (addDeliveryChargeCheckBox.isChecked()) {
            deliveryChargeSpinner.setEnabled(true);
            priceWithDeliveryChargeTextView.setText("" + (Math.round(Float.parseFloat(apartmentInstanceData.getNetCost())) + deliveryChargeList.get(0).getCharge().intValue()));
            addDeliveryChargeCheckBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.checked_checkbox_red));
        } else {
            deliveryChargeSpinner.setSelection(0);
            priceWithDeliveryChargeTextView.setText("" + Math.round(Float.parseFloat(apartmentInstanceData.getNetCost())));
            deliveryChargeSpinner.setEnabled(false);
            addDeliveryChargeCheckBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.uncheck_state_image));
        }
    }

    /**
     * Checking home delivery clears the yellow error on both delivery rows, hides the overlay and
     * allows the charge box.
     */
    private void onHomeDeliveryCheckBoxClick() {
        if (homeDeliveryCheckBox.isChecked()) {
            homeDeliveryLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_white));
            pickUpLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_white));
            homeDeliveryCheckBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.checked_checkbox_red));
            homeDeliveryOverlayView.setVisibility(View.GONE);
            addDeliveryChargeCheckBox.setEnabled(true);
        } else {
            homeDeliveryCheckBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.uncheck_state_image));
            // Unchecking home delivery first unchecks the charge box and runs its handler, so the
            // price and spinner return to the no-charge state before the box is disabled and
            // covered by the overlay.
            if (addDeliveryChargeCheckBox.isChecked()) {
                addDeliveryChargeCheckBox.setChecked(false);
                onAddDeliveryChargeCheckBoxClick();
            }
            addDeliveryChargeCheckBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.uncheck_state_image));
            homeDeliveryOverlayView.setVisibility(View.VISIBLE);
            addDeliveryChargeCheckBox.setEnabled(false);
            homeDeliveryCheckBox.setChecked(false);
        }


    }

    /**
     * Pick up needs an address. With no id, or id "0", it opens the address picker when the user
     * has saved addresses, otherwise the add address screen, and sets checkPickUp. The returned
     * address is handled in onActivityResult, which calls this method again; that time the id
     * exists and only the row colours and box image are updated.
     */
    private void onPickUpCheckBoxClick() {
        if (apartmentInstanceData.getAddressId() == null || apartmentInstanceData.getAddressId().equals("0")) {
            checkPickUp = true;
            if (operations.getAllUserAddresses(preferences.getUserID()).size() > 0) {
                navigator.gotoSelectAddressActivity(String.valueOf(preferences.getApartmentData().getHubId()),apartmentInstanceData.getAddressId());
            } else {
                navigator.gotoAddAddressActivity(String.valueOf(preferences.getApartmentData().getHubId()));
            }
        } else {
            if (pickUpCheckBox.isChecked()) {
                pickUpLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_white));
                homeDeliveryLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_white));
                pickUpCheckBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.checked_checkbox_red));
            } else {
                pickUpCheckBox.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.uncheck_state_image));
            }
        }
    }

    private void onSaveButtonClick() {
        // Validation comes first, so the later steps can assume servings, advance time, a delivery
        // option and at least one slot.
        if (checkAllLayoutsAndSetError()) {
            if (checkIfAllInstancesDeleted()) {
                // When every slot is deleted, saving becomes a disable of the whole dish through a
                // confirmation dialog instead of a create call.
                DisableApartmentDialogue dialogue = new DisableApartmentDialogue(this, apartmentInstanceData, disableApartmentlistener);
                dialogue.show();
            } else {
                // The box's checked state is final here: "both" when both are checked, otherwise
                // the single one checked.
                apartmentInstanceData.setTotalServings(numberOfServingsEditText.getText().toString().trim());
                if (homeDeliveryCheckBox.isChecked() && pickUpCheckBox.isChecked()) {
                    apartmentInstanceData.setAddressOption("both");
                } else if (homeDeliveryCheckBox.isChecked()) {
                    apartmentInstanceData.setAddressOption("home_delivery");
                } else if (pickUpCheckBox.isChecked()) {
                    apartmentInstanceData.setAddressOption("pick_up");
                }
                // A charge id is sent only while the delivery charge box is checked.
                if (!addDeliveryChargeCheckBox.isChecked()) {
                    apartmentInstanceData.setDeliveryChargeId("0");
                }
                // Slots are attached first, then order end times are derived from the advance
                // order time, which is stored as total minutes.
                apartmentInstanceData.setDishInstances(dishInstanceAdapter.getAllDishInstances());
                apartmentInstanceData.addOrderEndTimesBasedOnAdvanceOrderTime(apartmentInstanceData.getAdvanceOrderTime());
                Analytics.logEvent("Dish Activation Clicked");
                // The reply arrives in postDishListener.
                new EnableDishMapper(mContext).createDish(postDishListener, apartmentInstanceData);
            }
        }

    }

    private void parseIntentData(Intent intent) {
        // With an apartmentInstance extra the instance and the menu dish come from the intent;
        // otherwise a blank instance is used, so apartmentInstanceData is assigned either way.
        if (intent != null && intent.hasExtra("apartmentInstance")) {
            apartmentInstanceData = (ApartmentInstanceData) intent.getParcelableExtra("apartmentInstance");
            menuDish = (MenuDish) intent.getExtras().getParcelable("menu_dish");

        } else {
            apartmentInstanceData = new ApartmentInstanceData();

        }
        // A no_change extra returns the instance at once with RESULT_OK. finish() does not leave
        // onCreate, so the remaining setup still runs on the closing screen.
        if (intent !=null && intent.hasExtra("no_change")){
            intent.putExtra("apartmentInstance",apartmentInstanceData);
            setResult(RESULT_OK,intent);
            finish();
        }

    }

    private void setDataToViews() {
        if (apartmentInstanceData != null) {
            if (apartmentInstanceData.getName() != null) {
                dishNameTextView.setText(apartmentInstanceData.getName());
            }
            if (apartmentInstanceData.getHubName() != null) {
                apartmentNameTextView.setText(apartmentInstanceData.getHubName());
            }
            // A stored servings value of "0" leaves the field empty, which the save check then
            // rejects.
            if (apartmentInstanceData.getServigsPerDay() != null && !apartmentInstanceData.getServigsPerDay().equals("0")) {
                numberOfServingsEditText.setText(apartmentInstanceData.getServigsPerDay());
            }
            if (apartmentInstanceData.getAdvanceOrderTime() != null) {

                // Advance order time is stored as total minutes and shown as zero-padded hours and
                // minutes, e.g. "135" gives 2 and 15, shown as "02 : 15".
                int hour = Integer.parseInt(apartmentInstanceData.getAdvanceOrderTime()) / 60;
                int min = Integer.parseInt(apartmentInstanceData.getAdvanceOrderTime()) % 60;
                String selectedHour = "";
                if (hour < 10) {
                    selectedHour = "0" + hour;
                } else {
                    selectedHour = "" + hour;
                }
                String selectedMin = "";
                if (min < 10) {
                    selectedMin = "0" + min;
                } else {
                    selectedMin = "" + min;
                }
                advanceOrderTimeEditText.setText(selectedHour + " : " + selectedMin);
            }
            // The default address is filled in before the pick up view is drawn, so a user with a
            // primary address sees it and the pick up handler below finds an id.
            setDefaulyAddressId();
            setPickUpAddressView(null);

            // The box is checked first and then the click handler runs, which reuses the click
            // logic to set colours, images, overlay and price for the stored option.
            if (apartmentInstanceData.getAddressOption() != null) {
                if (apartmentInstanceData.getAddressOption().equals("both")) {
                    pickUpCheckBox.setChecked(true);
                    homeDeliveryCheckBox.setChecked(true);
                    onHomeDeliveryCheckBoxClick();
                    // The charge box is checked only when a charge id other than "0" is stored.
                    addDeliveryChargeCheckBox.setChecked(apartmentInstanceData.getDeliveryChargeId() != null && !apartmentInstanceData.getDeliveryChargeId().equals("0"));
                    onAddDeliveryChargeCheckBoxClick();
                    // If no address id could be found, this opens an address screen while the
                    // activity is still being set up.
                    onPickUpCheckBoxClick();
                    setHomeDeliveryCharge();
                }
                if (apartmentInstanceData.getAddressOption().equals("home_delivery")) {
                    homeDeliveryCheckBox.setChecked(true);
                    onHomeDeliveryCheckBoxClick();
                    addDeliveryChargeCheckBox.setChecked(apartmentInstanceData.getDeliveryChargeId() != null && !apartmentInstanceData.getDeliveryChargeId().equals("0"));
                    onAddDeliveryChargeCheckBoxClick();
                    setHomeDeliveryCharge();
                }
                if (apartmentInstanceData.getAddressOption().equals("pick_up")) {
                    pickUpCheckBox.setChecked(true);
                    onPickUpCheckBoxClick();
                }
            }
            // The delivery details block is hidden whenever the instance exists, whatever option
            // was loaded.
            deliveryDetailsFrameLayout.setVisibility(View.GONE);
        }

        // The adapter receives the dish name and the stored slots before it is attached to the
        // list.
        dishInstanceAdapter.addDishName(apartmentInstanceData.getName());
        dishInstanceAdapter.addDishInstances(apartmentInstanceData.getDishInstances());
        recyclerView.setAdapter(dishInstanceAdapter);
    }

    /**
     * Fills a missing address id, or "0", with the current user's primary address; if the user has
     * none the id stays as it was.
     */
    private void setDefaulyAddressId() {
        if (apartmentInstanceData.getAddressId() == null || apartmentInstanceData.getAddressId().equals("0")) {
            Address address =  operations.getPrimaryAddress(preferences.getUserID());
            if (address != null)
                apartmentInstanceData.setAddressId(address.getId());
        }
    }

    /**
     * Takes the spinner position as the charge id minus one, e.g. id "3" selects position 2, which
     * holds only while charges are stored in id order starting at 1.
     */
    private void setHomeDeliveryCharge() {
        if (apartmentInstanceData.getDeliveryChargeId() != null && !apartmentInstanceData.getDeliveryChargeId().equals("0")) {
            addDeliveryChargeCheckBox.setChecked(true);
            deliveryChargeSpinner.setSelection(Integer.parseInt(apartmentInstanceData.getDeliveryChargeId()) - 1);
        }
    }

    /**
     * A given address becomes the instance's address and is shown as "door, block, address".
     * Without one, the stored id is looked up locally and the line is hidden when nothing is
     * found.
     */
    private void setPickUpAddressView(Address address) {
        if (address != null) {
            apartmentInstanceData.setAddressId(address.getId());
            pickupAddressTextView.setVisibility(View.VISIBLE);
            pickupAddressTextView.setText(address.getDoorNum() + ", " + address.getBlock() + ", " + address.getAddress());
        } else {
            Address address1 = null;
            if (apartmentInstanceData.getAddressId() != null && !apartmentInstanceData.getAddressId().equals("0")) {
                address1 = operations.getAddress(apartmentInstanceData.getAddressId());
            }
            if (address1 != null) {
                pickupAddressTextView.setVisibility(View.VISIBLE);
                pickupAddressTextView.setText(address1.getDoorNum() + ", " + address1.getBlock() + ", " + address1.getAddress());
            } else {
                pickupAddressTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the picked time zero-padded and stores it as total minutes, e.g. 1 h 30 min shows "01
     * : 30" and stores "90". The padded strings are also kept to seed the next dialog.
     */
    private void setSeletedAdvanceOrderTime(int hour, int min) {
        if (hour < 10) {
            hourStringEnd = "0" + hour;
        } else {
            hourStringEnd = "" + hour;
        }
        if (min < 10) {
            minuteStringEnd = "0" + min;
        } else {
            minuteStringEnd = "" + min;
        }
        advanceOrderTimeEditText.setText(String.format("%s : %s", hourStringEnd, minuteStringEnd));
        apartmentInstanceData.setAdvanceOrderTime(String.valueOf(hour * 60 + min));
    }

    private void setUpRecyclerView() {
        recyclerView = findViewById(R.id.enable_dish_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    private void showTimeDialogForOrderBeforeTime() {
        // The dialog opens at the last hour and minute chosen on this screen, or 1:00 before the
        // first choice.
        AdvacneOrderTimeDialog dialog = AdvacneOrderTimeDialog.newInstance(orderEndTimeListener, Integer.parseInt(hourStringEnd), Integer.parseInt(minuteStringEnd), true, mContext);
        dialog.show(getFragmentManager(), "Timepickerdialog");
    }

    private void showTimePickerDialog(boolean showRangeButton) {
        // The slot picker opens at the current hour and minute; cancelling it does nothing, so
        // mSelectedDated keeps the pending dates.
        Calendar calendar = Calendar.getInstance();

        CustomTimePickerDialog cdp = CustomTimePickerDialog.newInstance(addTimeListener, calendar
                .get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false, showRangeButton, mContext);
        cdp.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        cdp.show(getFragmentManager(), "Timepickerdialog");
    }

    /**
     * Receives the advance order time chosen in the dialog.
     */
    public AdvacneOrderTimeDialog.OnTimeSetListener orderEndTimeListener = new AdvacneOrderTimeDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(Context context, int hourOfDay, int minute) {
            setSeletedAdvanceOrderTime(hourOfDay, minute);

        }
    };

    /**
     * Closes the hub list dialog when it has been created.
     */
    public HubListDialog.SelectedHubListener selectedHubListener = new HubListDialog.SelectedHubListener() {
        @Override
        public void close() {
            if (hubListDialog != null) {
                hubListDialog.dismiss();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both address screens return the address in the same extra. It is shown and stored, and
        // if the pick up box started the trip, the pick up handler runs again to finish checking
        // it.
        if (requestCode == Constants.REQUEST_CODE_ADD_HOME_ADDRESS && resultCode == RESULT_OK) {
            Address address = data.getParcelableExtra("address");
            setPickUpAddressView(address);
            if (checkPickUp) {
                onPickUpCheckBoxClick();
                checkPickUp = false;
            }

        }
        if (requestCode == Constants.REQUEST_CODE_SELECT_ADDRESS && resultCode == RESULT_OK) {
            Address address = data.getParcelableExtra("address");
            setPickUpAddressView(address);
            if (checkPickUp) {
                onPickUpCheckBoxClick();
                checkPickUp = false;
            }

        }
        // Returning from the info screen closes this one with RESULT_OK and the menu dish from the
        // original intent, whatever result code the info screen gave.
        if (requestCode == Constants.REQUEST_CODE_ENABLED_DISH_INFO) {
            Intent resultIntent = getIntent();
            MenuDish dish = (MenuDish) resultIntent.getExtras().getParcelable("menu_dish");

            resultIntent.putExtra("menu_dish", dish);
            setResult(RESULT_OK, resultIntent);
            finish();

        }
        if (requestCode == Constants.REQUEST_CODE_DELIVERY_TIME_ACTIVITY && resultCode == RESULT_OK) {
            // Missing extras fall back to 1 hour and 0 minutes.
            setSeletedAdvanceOrderTime(data.getIntExtra("hour", 1), data.getIntExtra("minutes", 0));
        }

    }

    @Override
    public void onBackPressed() {
        // Back, and the cross icon, return the original intent with result code 2002.
        Intent resutlIntent = getIntent();
        setResult(2002, resutlIntent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_date_and_time_linear_layout:
                addDateAndTimeLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_white));
                DateOptionsDialog dialog = new DateOptionsDialog(this, listener, false);
                dialog.show();
                break;
            case R.id.home_delivery_checkbox:
                onHomeDeliveryCheckBoxClick();
                break;
            case R.id.add_delivery_charge_checkbox:
                onAddDeliveryChargeCheckBoxClick();
                break;
            case R.id.pick_up_checkbox:
                onPickUpCheckBoxClick();
                break;
            case R.id.save_button_text_view:
                onSaveButtonClick();
                break;
            case R.id.advance_order_time_edit_text:
                advanceOrderTimeLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_white));
                showTimeDialogForOrderBeforeTime();
                break;
            case R.id.number_of_servings_edit_text:
                // Tapping the servings field clears it and makes it editable by touch.
                numberOfServingsEditText.getText().clear();
                numberOfServingsEditText.setFocusableInTouchMode(true);
                servingsPerDayLinearLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.text_color_white));
                break;
            case R.id.close_activity_cross_icon_image_view:
                onBackPressed();
                break;
            // Tapping the pick up row only picks an address. It does not set checkPickUp, so the
            // returned address updates the shown text without touching the pick up box.
            case R.id.pick_up_linear_layout:
                if (operations.getAllUserAddresses(preferences.getUserID()).size() > 0) {
                    navigator.gotoSelectAddressActivity(String.valueOf(preferences.getApartmentData().getHubId()),apartmentInstanceData.getAddressId());
                } else {
                    navigator.gotoAddAddressActivity(String.valueOf(preferences.getApartmentData().getHubId()));
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the intent is parsed before the views are bound so the listeners find
        // apartmentInstanceData, and the adapter is built after the list is set up and before
        // setDataToViews, which fills it and attaches it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_dish_for_apartment);
        parseIntentData(getIntent());
        initializeViewsAddListeners();
        setUpRecyclerView();
        dishInstanceAdapter = new DishInstanceAdapter(mContext, addTimeAdapterListener);
        setDataToViews();


    }


}
