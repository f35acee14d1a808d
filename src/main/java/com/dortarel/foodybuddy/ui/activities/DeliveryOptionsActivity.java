/*
 * Lets the user choose pick-up or home delivery, and a delivery address, for one CartItem from the
 * "dishesData" extra. Taps on the two layouts set the option on the item. The change-address row
 * opens address selection, or address entry when no addresses are saved. Both screens reply with
 * an "address" extra that fills in home delivery. Back and the up button both return the edited
 * item, with its list position, as RESULT_OK.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.db.operations.UserAddressOperations;
import com.dortarel.foodybuddy.retrofit.pojo.Address;
import com.dortarel.foodybuddy.utils.Constants;

public class DeliveryOptionsActivity extends BaseActivity implements View.OnClickListener {
    public CartItem dish;
    /**
     * List position of the item in the caller, or -1 when the intent gave none; it is sent back
     * only when not -1.
     */
    public int position;

    // UI variables
    public RadioButton homeDeliveryRadioButton;
    public RadioButton pickUpRadioButton;
    public LinearLayout pickUpLinearLayout;
    public TextView pickUpAddressTextView;
    public LinearLayout homeDeliveryLinearLayout;
    public TextView homeDeliveryAddressTextView;
    public LinearLayout changeAddressLinearLayout;
    public UserAddressOperations addressOperation;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delivery_options);

        parseIntentData(getIntent());
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.toolbar_title_delivery_option));
        findViewsAndSetListeners();

        addressOperation = new UserAddressOperations(mContext);
        setViewsAndData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setResultAndClose();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        setResultAndClose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the add-address and select-address replies carry the chosen address in the same
        // way, so they share one handler. Cancelled replies change nothing.
        if (requestCode == Constants.REQUEST_CODE_ADD_HOME_ADDRESS) {
            if (resultCode == RESULT_OK) {
                setDataFromResult(data);
            }
        }

        if (requestCode == Constants.REQUEST_CODE_SELECT_ADDRESS) {
            if (resultCode == RESULT_OK) {
                setDataFromResult(data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_delivery_layout: {
                homeDeliveryRadioButton.setChecked(true);
                pickUpRadioButton.setChecked(false);
                // Choosing home delivery makes the change-address row clickable again.
                dish.setSelectedAddressOption("home_delivery");
                changeAddressLinearLayout.setClickable(true);
                break;
            }

            case R.id.pick_up_layout: {
                homeDeliveryRadioButton.setChecked(false);
                pickUpRadioButton.setChecked(true);
                dish.setSelectedAddressOption("pick_up");
                // Pick-up turns off clicks on the change-address row, because a pick-up order
                // needs no delivery address.
                changeAddressLinearLayout.setClickable(false);
                break;
            }

            case R.id.change_address_linear_layout: {
                // With saved addresses, the user picks one, and the current selection is passed
                // in. With none, the user goes straight to adding one.
                if (addressOperation.hasAddresses())
                    navigator.gotoSelectAddressActivity(dish.getHubId(), dish.getSelectedAddressId());
                else {
                    navigator.gotoAddAddressActivity(dish.getHubId());
                }
                break;
            }
        }
    }

    /**
     * Any returned address also forces home delivery on the item. The text shown is door number,
     * block and address joined by spaces.
     */
    private void setDataFromResult(Intent data) {
        Address address = data.getParcelableExtra("address");
        dish.setSelectedAddressOption("home_delivery");
        dish.setSelectedAddressId(address.getId());
        String tempAddress = address.getDoorNum() + " " + address.getBlock() + " " + address.getAddress();
        homeDeliveryAddressTextView.setText(tempAddress);
    }

    private void setResultAndClose() {
        Intent intent = new Intent();
        intent.putExtra("dishesData", dish);
        // The item is always returned with RESULT_OK, even if nothing was changed, so the caller
        // can store it as is.
        if (position != -1) {
            intent.putExtra("position", position);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void parseIntentData(Intent intent) {
        if (intent != null) {
            dish = intent.getParcelableExtra("dishesData");
            position = intent.getIntExtra("position", -1);
        }
    }

    /**
     * getAddressOption decides which layouts appear: "pick_up" or "home_delivery" shows only that
     * one, and any other value shows both. Radio buttons follow getSelectedAddressOption, so any
     * other value there leaves both unchecked. A missing item closes the screen.
     */
    private void setViewsAndData() {
        if (dish != null) {
            if (dish.getAddressOption().equals("pick_up")) {
                pickUpLinearLayout.setVisibility(View.VISIBLE);
                homeDeliveryLinearLayout.setVisibility(View.GONE);
            } else if (dish.getAddressOption().equals("home_delivery")) {
                pickUpLinearLayout.setVisibility(View.GONE);
                homeDeliveryLinearLayout.setVisibility(View.VISIBLE);
            } else {
                pickUpLinearLayout.setVisibility(View.VISIBLE);
                homeDeliveryLinearLayout.setVisibility(View.VISIBLE);
            }

            if (dish.getSelectedAddressId() != null) {
                // The saved id is resolved against local address storage. An id with no stored
                // address shows the add-address prompt instead.
                Address temp = addressOperation.getAddress(dish.getSelectedAddressId());
                if (temp != null) {
                    String tempAddress = temp.getDoorNum() + " " + temp.getBlock() + " " + temp.getAddress();
                    homeDeliveryAddressTextView.setText(tempAddress);
                } else {
                    homeDeliveryAddressTextView.setText(getString(R.string.add_address));
                }
            }

            pickUpAddressTextView.setText(dish.getAddress());

            pickUpRadioButton.setChecked(dish.getSelectedAddressOption().equals("pick_up") ? true : false);
            homeDeliveryRadioButton.setChecked(dish.getSelectedAddressOption().equals("home_delivery") ? true : false);
        } else {
            finish();
        }
    }

    private void findViewsAndSetListeners() {
        homeDeliveryRadioButton = findViewById(R.id.home_delivery_radio_button);
        pickUpRadioButton = findViewById(R.id.pick_up_radio_button);
        pickUpLinearLayout = findViewById(R.id.pick_up_layout);
        pickUpAddressTextView = findViewById(R.id.pick_up_address_text_view);
        homeDeliveryLinearLayout = findViewById(R.id.home_delivery_layout);
        homeDeliveryAddressTextView = findViewById(R.id.home_delivery_address_text_view);
        changeAddressLinearLayout = findViewById(R.id.change_address_linear_layout);

        // Listeners
        pickUpLinearLayout.setOnClickListener(this);
        homeDeliveryLinearLayout.setOnClickListener(this);
        changeAddressLinearLayout.setOnClickListener(this);
    }
}
