/*
 * Builds the review of a dish posting from the launching intent, lets the seller edit servings,
 * pick-up or home delivery with a charge, and the minutes before each slot when orders close, then
 * sends one post request covering every hub of every selected locality. parseIntentData fills both
 * the screen and postDishDetails, and it runs again when edited slots come back, so the same
 * object is shared by every method. readInputs must run before postDishDetails is handed on or
 * posted, since the form fields are copied into it only there.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.db.operations.DeliveryChargeOperations;
import com.dortarel.foodybuddy.db.operations.UserAddressOperations;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Address;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.BulkActivationPostDish;
import com.dortarel.foodybuddy.retrofit.pojo.DeliveryCharge;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.responses.EnableBulkDishResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;
import com.dortarel.foodybuddy.ui.dialogs.AdvacneOrderTimeDialog;
import com.dortarel.foodybuddy.utils.Constants;

import org.json.JSONArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reviews a dish's posting in the selected hubs ("menu_dish", "post_dish_details", "selectedlocalitylist"): its time
 * slots, servings, pick-up / home delivery with the delivery charge, and how long before a slot orders close; then
 * posts it in all those hubs and shows the posted dish (PostedDishInfoActivity). Coming from the time slots screen
 * ("is_activation_flow"), editing the slots returns there; otherwise it opens them (request code 1059).
 */
public class ReviewPostDishActivity extends BaseActivity {

    public MenuDish menuDish;
    public BulkActivationPostDish postDishDetails;
    public ArrayList<Locality> selectedLocalityList;
    public boolean isActivationFlow;
    public TextView dishNameTextView, hubsTextView, advanceOrderTimeTextView, editSlotsTextView, postTextView, pickUpAddressTextView;
    public LinearLayout timeSlotsLayout;
    public EditText servingsEditText;
    public CheckBox pickUpCheckBox, homeDeliveryCheckBox;
    public Spinner deliveryChargeSpinner;
    public List<DeliveryCharge> deliveryCharges;

    /**
     * The dialog gives hours and minutes, but the post stores one minute count as text: 1 h 30 min
     * becomes "90", which showAdvanceOrderTime turns back into "01 : 30".
     */
    public AdvacneOrderTimeDialog.OnTimeSetListener advanceTimeListener = new AdvacneOrderTimeDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(Context context, int hourOfDay, int minute) {
            postDishDetails.setAdvanceOrderTime(String.valueOf(hourOfDay * 60 + minute));
            showAdvanceOrderTime();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_post_dish);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_review_post_dish));
        dishNameTextView = findViewById(R.id.review_post_dish_name);
        hubsTextView = findViewById(R.id.review_post_dish_hubs);
        timeSlotsLayout = findViewById(R.id.review_post_dish_time_slots);
        editSlotsTextView = findViewById(R.id.review_post_dish_edit_slots);
        servingsEditText = findViewById(R.id.review_post_dish_servings);
        pickUpCheckBox = findViewById(R.id.review_post_dish_pick_up);
        homeDeliveryCheckBox = findViewById(R.id.review_post_dish_home_delivery);
        pickUpAddressTextView = findViewById(R.id.review_post_dish_pick_up_address);
        deliveryChargeSpinner = findViewById(R.id.review_post_dish_delivery_charge);
        advanceOrderTimeTextView = findViewById(R.id.review_post_dish_advance_order_time);
        postTextView = findViewById(R.id.review_post_dish_post);
        deliveryCharges = new DeliveryChargeOperations(this).getAllDeliveryCharges();
        deliveryChargeSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, deliveryCharges));
        editSlotsTextView.setOnClickListener(v -> editTimeSlots());
        advanceOrderTimeTextView.setOnClickListener(v -> AdvacneOrderTimeDialog.newInstance(advanceTimeListener, 1, 0, true, mContext)
                .show(getFragmentManager(), "Timepickerdialog"));
        postTextView.setOnClickListener(v -> postDish());
        // Parsing comes last because it writes into the views found above.
        parseIntentData(getIntent());
    }

    private void parseIntentData(Intent intent) {
        menuDish = intent.getParcelableExtra("menu_dish");
        postDishDetails = intent.getParcelableExtra("post_dish_details");
        selectedLocalityList = intent.getParcelableArrayListExtra("selectedlocalitylist");
        // The current field value is the default, so an intent that lacks the flag, such as a
        // result from the slots screen, keeps the flow this screen started in.
        isActivationFlow = intent.getBooleanExtra("is_activation_flow", isActivationFlow);
        if (postDishDetails == null) {
            // With no details passed, an empty posting is reviewed, so the code below never
            // dereferences a null postDishDetails.
            postDishDetails = new BulkActivationPostDish();
        }
        // "menu_dish" must be present; its name is read straight away.
        dishNameTextView.setText(menuDish.getName());
        // Counts hubs, not localities: two localities with 3 and 2 hubs show 5.
        hubsTextView.setText(getString(R.string.review_post_dish_hubs, getHubIds().length()));
        servingsEditText.setText(postDishDetails.getTotalServings());
        String option = postDishDetails.getAddressOption();
        // "both" ticks both boxes; any other value, or null, leaves them unticked.
        pickUpCheckBox.setChecked("pick_up".equals(option) || "both".equals(option));
        homeDeliveryCheckBox.setChecked("home_delivery".equals(option) || "both".equals(option));
        // pick-up is from the post's address, else the seller's primary address
        UserAddressOperations addresses = new UserAddressOperations(this);
        Address address = postDishDetails.getAddressId() == null ? null : addresses.getAddress(postDishDetails.getAddressId());
        address = address != null ? address : addresses.getPrimaryAddress(preferences.getUserID());
        if (address != null) {
            // The chosen address id is written back so the post request sends the same address
            // that is shown.
            postDishDetails.setAddressId(address.getId());
            pickUpAddressTextView.setText(address.getDoorNum() + ", " + address.getBlock() + ", " + address.getAddress());
        }
        showAdvanceOrderTime();
        // each slot as the seller reads it: its day and time here
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Slot times arrive in GMT; the display formatter keeps the device zone, so 18:30:00 GMT
        // shows as 12:00 AM of the next day on a device at GMT+05:30.
        server.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat shown = new SimpleDateFormat("dd MMM, hh:mm a", Locale.US);
        // Cleared first because this method runs again after the slots are edited; without it the
        // old rows would stay above the new ones.
        timeSlotsLayout.removeAllViews();
        for (DishInstanceData instance : postDishDetails.getDishInstances()) {
            TextView slot = new TextView(this);
            try {
                slot.setText(shown.format(server.parse(instance.getPreparationEndTime())));
            } catch (ParseException e) {
                // A time that does not match the server pattern is shown as received rather than
                // dropped.
                slot.setText(instance.getPreparationEndTime());
            }
            timeSlotsLayout.addView(slot);
        }
    }

    private void showAdvanceOrderTime() {
        String minutes = postDishDetails.getAdvanceOrderTime();
        // The stored value must be a whole number of minutes; it is split into hours and minutes,
        // so "125" shows as "02 : 05".
        advanceOrderTimeTextView.setText(minutes == null ? getString(R.string.review_post_dish_set_advance_time)
                : String.format(Locale.US, "%02d : %02d", Integer.parseInt(minutes) / 60, Integer.parseInt(minutes) % 60));
    }

    private JSONArray getHubIds() {
        // Built fresh on each call from selectedLocalityList, so it always matches the current
        // selection; it is both counted for the header and sent as text with the post.
        JSONArray hubIds = new JSONArray();
        for (Locality locality : selectedLocalityList) {
            for (ApartmentInstanceData hub : locality.getHubs()) {
                hubIds.put(hub.getHubId());
            }
        }
        return hubIds;
    }

    /** What the seller entered here goes into the post details. */
    private void readInputs() {
        postDishDetails.setTotalServings(servingsEditText.getText().toString().trim());
        boolean pickUp = pickUpCheckBox.isChecked();
        boolean homeDelivery = homeDeliveryCheckBox.isChecked();
        // Two ticks give "both", one gives its own option, none gives an empty option.
        postDishDetails.setAddressOption(pickUp && homeDelivery ? "both" : homeDelivery ? "home_delivery" : pickUp ? "pick_up" : "");
        // A charge id is sent only for home delivery; the spinner position indexes the same list
        // the adapter shows, and the empty check keeps an empty list from being indexed.
        postDishDetails.setDeliveryChargeId(homeDelivery && !deliveryCharges.isEmpty()
                ? String.valueOf(deliveryCharges.get(deliveryChargeSpinner.getSelectedItemPosition()).getId()) : null);
    }

    private Intent detailsIntent() {
        // Runs first so the returned intent carries what is on screen now, not what arrived.
        readInputs();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selectedlocalitylist", selectedLocalityList);
        intent.putExtra("post_dish_details", postDishDetails);
        intent.putExtra("menu_dish", menuDish);
        return intent;
    }

    private void editTimeSlots() {
        if (isActivationFlow) {
            // In the activation flow the slots screen is the caller, so the current details go
            // back to it as a result instead of opening a new copy.
            setResult(RESULT_OK, detailsIntent());
            finish();
        } else {
            readInputs();
            // Otherwise the slots screen is opened and its answer comes back through
            // onActivityResult, which re-parses it.
            navigator.gotoSelectedTimeSlotsActivity(menuDish, postDishDetails, selectedLocalityList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful slot edit with data refreshes the screen; any other result leaves the
        // review as it was.
        if (requestCode == Constants.REQUEST_CODE_SELECT_DISH_INSTANCES && resultCode == RESULT_OK && data != null) {
            parseIntentData(data);
        }
    }

    /** The server checks what is missing (servings, pick-up or delivery, time slots) and its message is shown. */
    public void postDish() {
        readInputs();
        // Order end times are derived from the advance time after readInputs, so they match the
        // values sent in the same request.
        postDishDetails.addOrderEndTimesBasedOnAdvanceOrderTime(postDishDetails.getAdvanceOrderTime());
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        // The progress dialog shown above is hidden in both callbacks, so every outcome clears it.
        SetUpRetrofit.createService(mContext, DishesServices.class).postDish(preferences.getAccessToken(), getHubIds().toString(),
                menuDish.getId(), postDishDetails.getTotalServings(), postDishDetails.getAddressOption(), postDishDetails.getAutoConfirm(),
                postDishDetails.getOrderTimingsObjectString(), postDishDetails.getAdvanceOrderTime(), postDishDetails.getDeliveryChargeId(),
                postDishDetails.getAddressId(), postDishDetails.getIsExactDeliverySlot(), postDishDetails.getDeliveryTimeSlot(), "1")
                .enqueue(new Callback<EnableBulkDishResponse>() {
                    @Override
                    public void onResponse(Call<EnableBulkDishResponse> call, Response<EnableBulkDishResponse> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        EnableBulkDishResponse body = response.body();
                        // A posting counts as done only when a body arrives and its success flag
                        // is true; a missing body or a false flag falls through to the message.
                        if (body != null && Boolean.TRUE.equals(body.getSuccess())) {
                            // The info screen gets the localities the server answered with, not
                            // the ones selected here.
                            navigator.gotoPostDishInfoScreen(menuDish, body.getEnableDishInBulkHubData().getLocalities(), isActivationFlow);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // The server's own message is preferred; with no body the HTTP reason
                            // is shown instead.
                            FoodyBuddyApplication.showToast(body != null ? body.getMessage() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<EnableBulkDishResponse> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back returns code 2002 with the intent this screen was started with, so edits made here
        // are not handed back.
        setResult(2002, getIntent());
        finish();
    }
}
