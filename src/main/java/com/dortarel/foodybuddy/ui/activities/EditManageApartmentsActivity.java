/*
 * Lets a seller edit one apartment group's delivery settings: whether requests are accepted, which
 * of pick-up and home delivery are offered, the pick-up address and the delivery charge. A
 * ManageApartmentData read from the "data" extra is the shared state. The click handlers, the
 * spinner listener and the address-picker results change it in place, and setCHeckBoxImages and
 * setDeliveryTypeViewStates redraw the views from it. Saving goes through a confirmation dialog,
 * turns the two selection flags into a delivery type string and passes the fields to
 * SaveManageApartmentsMapper. The mapper's callback returns the edited object to the caller with
 * RESULT_OK.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.db.operations.DeliveryChargeOperations;
import com.dortarel.foodybuddy.db.operations.UserAddressOperations;
import com.dortarel.foodybuddy.newmappers.SaveManageApartmentsMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Address;
import com.dortarel.foodybuddy.retrofit.pojo.DeliveryCharge;
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;
import com.dortarel.foodybuddy.utils.Constants;

import java.util.List;

public class EditManageApartmentsActivity extends BaseActivity implements View.OnClickListener {


    static {
        // Runs once when the class is loaded, before any instance exists, so AppCompat views can
        // inflate vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    /**
     * View references bound in findAndView; they are null until onCreate has run that step.
     */
    public TextView manageapartmentName, apartmentName, saveDataText, pickUpClickableTextView, deliveryChargeWarningTextView, deliveryFade, pickupFade, requestState;
    public SwitchCompat enableRequest;
    public Spinner deliveryChargeSpinner;
    public ImageView pickUpCheckBox, crossButton, homeDeliveryCheckBox;
    public LinearLayout pickUpLinearLayout, homeDeliveryLayout;
    /**
     * Mutated in place by every handler and sent back whole in the result intent after a save.
     */
    public ManageApartmentData apartmentData;
    /**
     * Loaded once from the local database; spinner position i always refers to entry i of this
     * list.
     */
    public List<DeliveryCharge> deliveryChargeList;
    public UserAddressOperations operations;
    public TextView pickupAddressTextView;
    /**
     * Set by the spinner listener and reset at the end of onCreate.
     */
    public Boolean isDeliveryPriceChanged = false;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == Constants.REQUEST_CODE_ADD_HOME_ADDRESS && resultCode == RESULT_OK) {
            setPickUpAddressView((Address) (data.getParcelableExtra("address")));
            // Only the pick-up row sets this flag, so a picker opened from the change-address text
            // updates the address without ticking pick-up.
            if (isPickUpCLicked) {
                apartmentData.setPickUpSelected(true);
                setCHeckBoxImages();
                isPickUpCLicked = false;
            }
        }
        if (requestCode == Constants.REQUEST_CODE_SELECT_ADDRESS && resultCode == RESULT_OK) {
            setPickUpAddressView((Address) (data.getParcelableExtra("address")));
            if (isPickUpCLicked) {
                apartmentData.setPickUpSelected(true);
                setCHeckBoxImages();
                isPickUpCLicked = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns 2002 with the unchanged launching intent. This is distinct from the RESULT_OK
        // that is sent only after a save.
        setResult(2002, getIntent());
        finish();
    }


    @Override
    public void onClick(View view) {

        // Dispatches on view id. Each handled view is registered with this listener in
        // setListeners.
        switch (view.getId()) {
            case R.id.pick_up_linear_layout:
                onPickUpCheckBoxClick();
                break;
            case R.id.home_delivery_layout:
                onHomeDeliveryCheckBoxClick();
                break;
            case R.id.pickup_clickable_text_view:
                // Opens the address picker to change the address only, so the flag is cleared. The
                // select screen is used when the user has saved addresses, otherwise the add
                // screen; the hub id from preferences is passed as a string.
                isPickUpCLicked = false;
                if (operations.getAllUserAddresses(preferences.getUserID()).size() > 0)
                    navigator.gotoSelectAddressActivity(String.valueOf(preferences.getApartmentData().getHubId()), apartmentData.getAddressId());
                else
                    navigator.gotoAddAddressActivity(String.valueOf(preferences.getApartmentData().getHubId()));

                break;
            case R.id.activate_dish_button:
                onSwichCLicked();
                break;

            // Saving is never immediate; it runs only from the dialog's positive button.
            case R.id.save_button_text_view:

                submitDialog();

                break;

            case R.id.close_activity_cross_icon_image_view: {
                onBackPressed();
                break;
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: parseIntent supplies apartmentData, initializeVariables the database
        // helpers and charge list, and findAndView the views. setListeners and setData rely on all
        // three.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_manage_apartments);
        parseIntent(getIntent());
        initializeVariables();
        findAndView();
        setListeners();
        setData();
        isDeliveryPriceChanged = false;
    }


    /**
     * Validates, then derives the type: both flags give "both", only pick-up gives "pick_up", and
     * every other case gives "home_delivery". That includes neither selected, which validation
     * allows when requests are off. The mapper reports back through listener.
     */
    public void saveApartmentData() {
        if (checkAllLayoutandErros()) {
            if (apartmentData.isPickUpSelected() && apartmentData.isHomeDeliverySelected())
                apartmentData.setDeliveryType("both");
            else if (apartmentData.isPickUpSelected())
                apartmentData.setDeliveryType("pick_up");
            else
                apartmentData.setDeliveryType("home_delivery");
            new SaveManageApartmentsMapper(mContext).saveApartmentData(apartmentData.getHubId(), apartmentData.getId(), apartmentData.getDeliveryType(), apartmentData.getDeliveryCharge(), apartmentData.getDeliveryChargeId(), apartmentData.getAddressId(), apartmentData.getIsRequestAccepted(), listener);

        }
    }

    public void submitDialog() {
        // The dialog is non-cancelable, so only its two buttons close it; Cancel just dismisses
        // without saving.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Are you Sure?");
        builder.setMessage("Changing the delivery price will change the dish prices for all active dishes in this FoodyBuddy Group");
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // set up the ok button
        builder.setPositiveButton("Change Delivery Price", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveApartmentData();
            }
        });

        AlertDialog dialog = builder.create();

        builder.create();

        dialog.show();

        // AlertDialog buttons exist only after show(), so the colours are set after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.primary));

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.darker_grey));
    }

    /**
     * Fails only when requests are enabled and neither option is selected. Example: request on,
     * pick-up false, delivery false turns both rows yellow and returns false; with request off it
     * returns true whatever the flags.
     */
    private boolean checkAllLayoutandErros() {
        if (apartmentData.isRequestEnabled() && !apartmentData.isPickUpSelected() && !apartmentData.isHomeDeliverySelected()) {
            homeDeliveryLayout.setBackgroundColor(ContextCompat.getColor(EditManageApartmentsActivity.this, R.color.yellow_with_30_opacity));
            pickUpLinearLayout.setBackgroundColor(ContextCompat.getColor(EditManageApartmentsActivity.this, R.color.yellow_with_30_opacity));

            return false;
        } else {
            return true;
        }
    }

    /**
     * Must run before setListeners and setData, which dereference these views.
     */
    private void findAndView() {
        manageapartmentName = findViewById(R.id.manage_delivery_text);
        apartmentName = findViewById(R.id.selected_apartment_name_text_view);
        enableRequest = findViewById(R.id.activate_dish_button);
        saveDataText = findViewById(R.id.save_button_text_view);
        pickUpCheckBox = findViewById(R.id.pick_up_checkbox);
        homeDeliveryCheckBox = findViewById(R.id.home_delivery_checkbox);
        pickUpLinearLayout = findViewById(R.id.pick_up_linear_layout);
        pickUpLinearLayout.setOnClickListener(this);
        pickupAddressTextView = findViewById(R.id.pickup_address_text_view);
        pickUpClickableTextView = findViewById(R.id.pickup_clickable_text_view);
        deliveryChargeSpinner = findViewById(R.id.delivery_price_spinner);
        deliveryChargeWarningTextView = findViewById(R.id.manage_apartment_home_delivery_charge_error);
        crossButton = findViewById(R.id.close_activity_cross_icon_image_view);
        deliveryFade = findViewById(R.id.delivery_fade);
        pickupFade = findViewById(R.id.pickup_fade);
        requestState = findViewById(R.id.request_state);
        homeDeliveryLayout = findViewById(R.id.home_delivery_layout);
    }


    private void initializeVariables() {
        operations = new UserAddressOperations(mContext);
        // The spinner adapter wraps this list directly, so its order fixes the positions used by
        // the selection loop and the listener.
        deliveryChargeList = new DeliveryChargeOperations(this).getAllDeliveryCharges();
    }

    private void onHomeDeliveryCheckBoxClick() {

        // With requests disabled the row ignores clicks; otherwise each click flips the
        // home-delivery flag.
        if (apartmentData.isRequestEnabled()) {
            apartmentData.setHomeDeliverySelected(!apartmentData.isHomeDeliverySelected());
            setCHeckBoxImages();
        }
    }

    /**
     * True only while an address picker opened from the pick-up row is pending; onActivityResult
     * consumes and clears it.
     */
    public boolean isPickUpCLicked = false;

    /**
     * Reads the switch's checked state rather than apartmentData. A selected row is deselected. An
     * unselected row with a usable address id (not null, not "0") is selected. Without one, the
     * picker opens and onActivityResult ticks pick-up when an address comes back.
     */
    private void onPickUpCheckBoxClick() {
        if (enableRequest.isChecked()) {
            if (apartmentData.isPickUpSelected()) {
                apartmentData.setPickUpSelected(false);
                setCHeckBoxImages();
            } else if (apartmentData.getAddressId() != null && !apartmentData.getAddressId().equals("0")) {
                apartmentData.setPickUpSelected(true);
                setCHeckBoxImages();
            } else {
                isPickUpCLicked = true;
                if (operations.getAllUserAddresses(preferences.getUserID()).size() > 0)
                    navigator.gotoSelectAddressActivity(String.valueOf(preferences.getApartmentData().getHubId()), apartmentData.getAddressId());
                else
                    navigator.gotoAddAddressActivity(String.valueOf(preferences.getApartmentData().getHubId()));
            }
        }
    }

    /**
     * Flips the accepted value between "1" and "0" based on the current state. Turning requests
     * off also clears both selections, so a disabled group never keeps a delivery type selected.
     * The redraw resyncs the switch with the data.
     */
    private void onSwichCLicked() {
        if (!apartmentData.isRequestEnabled()) {
            apartmentData.setIsRequestAccepted("1");
        } else {
            apartmentData.setIsRequestAccepted("0");
            apartmentData.setPickUpSelected(false);
            apartmentData.setHomeDeliverySelected(false);
        }
        setDeliveryTypeViewStates();
    }

    /**
     * The apartment comes only from the "data" extra; without it finish() is called.
     */
    private void parseIntent(Intent intent) {
        if (intent.hasExtra("data")) {
            apartmentData = getIntent().getParcelableExtra("data");
        } else {
            finish();
        }
    }


    /**
     * Pure redraw: each checkbox image mirrors its flag in apartmentData.
     */
    private void setCHeckBoxImages() {
        if (apartmentData.isPickUpSelected())
            pickUpCheckBox.setImageResource(R.drawable.check_state_image);
        else
            pickUpCheckBox.setImageResource(R.drawable.uncheck_state_image);

        if (apartmentData.isHomeDeliverySelected())
            homeDeliveryCheckBox.setImageResource(R.drawable.check_state_image);
        else
            homeDeliveryCheckBox.setImageResource(R.drawable.uncheck_state_image);

    }


    /**
     * setDefaultAddressId runs first so setPickUpAddressView(null) can resolve the primary
     * address. The selection flags are derived before setDeliveryTypeViewStates draws the
     * checkboxes.
     */
    private void setData() {
        setDefaultAddressId();
        setPickUpHomeDeliverySelectionStates();
        manageapartmentName.setText("Convenience Charge" + " in " + apartmentData.getName());
        apartmentName.setText(apartmentData.getName());
        setDeliveryTypeViewStates();
        setPickUpAddressView(null);
        setDeliveryChargeViewStates();
    }

    private void setDefaultAddressId() {
        // A null or "0" id counts as no address and is replaced by the user's primary address id
        // when one exists; otherwise it is left as is.
        if (apartmentData.getAddressId() == null || apartmentData.getAddressId().equals("0")) {
            Address address = operations.getPrimaryAddress(preferences.getUserID());
            if (address != null)
                apartmentData.setAddressId(address.getId());
        }
    }

    private void setDeliveryChargeViewStates() {

        ArrayAdapter<DeliveryCharge> dataAdapter;
        // ArrayAdapter renders each DeliveryCharge with its toString().
        dataAdapter = new ArrayAdapter<DeliveryCharge>(this, android.R.layout.simple_spinner_item, deliveryChargeList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        deliveryChargeSpinner.setAdapter(dataAdapter);
        // A primary hub, or a group with no stored charge id, shows the first entry. A primary hub
        // also gets a locked spinner and a visible warning.
        if (apartmentData.getPrimaryHub() || apartmentData.getDeliveryChargeId() == null) {
            deliveryChargeSpinner.setSelection(0);
        } else {
            // The spinner shows the entry whose id is the stored charge id.
            for (int i = 0; i < deliveryChargeList.size(); i++) {
                // The stored id is a string, so each numeric id is turned into a string before
                // comparing. Example: stored "3" selects the entry whose getId() is 3. With no
                // match the adapter's default position 0 stays.
                if (apartmentData.getDeliveryChargeId().equals("" + deliveryChargeList.get(i).getId())) {
                    deliveryChargeSpinner.setSelection(i);
                }
            }
        }
        if (apartmentData.getPrimaryHub()) {
            deliveryChargeSpinner.setEnabled(false);
            deliveryChargeSpinner.setClickable(false);
            deliveryChargeWarningTextView.setVisibility(View.VISIBLE);
        } else {
            deliveryChargeSpinner.setEnabled(true);
            deliveryChargeSpinner.setClickable(true);
            deliveryChargeWarningTextView.setVisibility(View.GONE);
        }
    }

    private void setDeliveryTypeViewStates() {

        // Only "0" shows the fade overlays; any other value, such as "1", hides them.
        if (apartmentData.getIsRequestAccepted().equals("0")) {
            deliveryFade.setVisibility(View.VISIBLE);
            pickupFade.setVisibility(View.VISIBLE);
        } else {
            deliveryFade.setVisibility(View.GONE);
            pickupFade.setVisibility(View.GONE);
        }
        setCHeckBoxImages();
        setRequestViewState();
    }


    private void setListeners() {
        enableRequest.setOnClickListener(this);
        crossButton.setOnClickListener(this);
        pickUpClickableTextView.setOnClickListener(this);
        pickUpLinearLayout.setOnClickListener(this);
        homeDeliveryLayout.setOnClickListener(this);
        saveDataText.setOnClickListener(this);
        deliveryChargeSpinner.setOnItemSelectedListener(spinnerSelectListener);
    }

    /**
     * Position indexes deliveryChargeList. The entry's id and charge are copied into apartmentData
     * as strings, so the next save sends them. Android may also call this for a selection set in
     * code, such as the one made in setDeliveryChargeViewStates.
     */
    public AdapterView.OnItemSelectedListener spinnerSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            isDeliveryPriceChanged = true;
            apartmentData.setDeliveryChargeId("" + deliveryChargeList.get(position).getId());
            apartmentData.setDeliveryCharge(deliveryChargeList.get(position).getCharge().toString());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };


    private void setPickUpAddressView(Address address) {
        // A picked address is stored and shown as "door, block, address". Example: door 12, block
        // B and address "Main Rd" show "12, B, Main Rd".
        if (address != null) {
            apartmentData.setAddressId(address.getId());
            pickupAddressTextView.setVisibility(View.VISIBLE);
            pickupAddressTextView.setText(address.getDoorNum() + ", " + address.getBlock() + ", " + address.getAddress());
        } else {
            // Without a picked address, the stored id is looked up in the local database. The line
            // is shown only if that lookup finds an address; otherwise it is hidden.
            Address address1 = null;
            if (apartmentData.getAddressId() != null && !apartmentData.getAddressId().equals("0"))
                address1 = operations.getAddress(apartmentData.getAddressId());
            if (address1 != null) {
                pickupAddressTextView.setVisibility(View.VISIBLE);
                pickupAddressTextView.setText(address1.getDoorNum() + ", " + address1.getBlock() + ", " + address1.getAddress());
            } else {
                pickupAddressTextView.setVisibility(View.GONE);
            }

        }


    }

    private void setPickUpHomeDeliverySelectionStates() {
        // Inverse of the mapping in saveApartmentData: the stored delivery type string sets the
        // two flags. An unknown type, or requests disabled, clears both.
        if (apartmentData.isRequestEnabled()) {
            if (apartmentData.getDeliveryType().equals("home_delivery")) {
                apartmentData.setPickUpSelected(false);
                apartmentData.setHomeDeliverySelected(true);
            } else if (apartmentData.getDeliveryType().equals("pick_up")) {
                apartmentData.setPickUpSelected(true);
                apartmentData.setHomeDeliverySelected(false);
            } else if (apartmentData.getDeliveryType().equals("both")) {
                apartmentData.setPickUpSelected(true);
                apartmentData.setHomeDeliverySelected(true);
            } else {
                apartmentData.setPickUpSelected(false);
                apartmentData.setHomeDeliverySelected(false);
            }
        } else {
            apartmentData.setPickUpSelected(false);
            apartmentData.setHomeDeliverySelected(false);
        }

    }

    private void setRequestViewState() {

        // Only "1" shows ON in red with the switch checked; anything else shows OFF in grey with
        // the switch unchecked.
        if (apartmentData.getIsRequestAccepted().equals("1")) {
            requestState.setText("ON");
            requestState.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            enableRequest.setChecked(true);
        } else {
            enableRequest.setChecked(false);
            requestState.setText("OFF");
            requestState.setTextColor(ContextCompat.getColor(mContext, R.color.grey));
        }
    }


    /**
     * The mapper reports back through onDisable. It logs whether requests are now on ("1",
     * case-insensitive) or off, puts the edited apartmentData into the launching intent and
     * finishes with RESULT_OK.
     */
    public SaveManageApartmentsMapper.SaveManageApartmentListener listener = new SaveManageApartmentsMapper.SaveManageApartmentListener() {
        @Override
        public void onDisable(String message) {
            if (apartmentData.getIsRequestAccepted() != null && apartmentData.getIsRequestAccepted().equalsIgnoreCase("1")) {
                Analytics.logEvent("Seller_turns_on_requests");
            } else {
                Analytics.logEvent("Seller_turns_off_requests");
            }
            Intent intent = getIntent();
            intent.putExtra("data", apartmentData);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override

        public void onFailed() {

        }
    };

}
