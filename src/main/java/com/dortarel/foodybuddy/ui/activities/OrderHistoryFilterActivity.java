/*
 * Lets the user choose which order statuses to show and returns the choice to the caller as an
 * activity result. Four switches mirror an OrderHistorySelectedFilters object: each switch's
 * listener writes its own flag, and "all orders" is kept exclusive with the three specific
 * filters. onCreate must find the views and attach the listeners before parseIntentData, which
 * touches the pending-completion views; setViewStates runs last to copy the received flags onto
 * the switches. Apply returns the current object, while a reset followed by back returns a new
 * default one.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.OrderHistorySelectedFilters;

public class OrderHistoryFilterActivity extends BaseActivity implements View.OnClickListener {
    static {
        /*When VectorDrawables is required for lower Android versions, do this*/
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public SwitchCompat allOrdersSwitch;
    public SwitchCompat pendingCompletionOrdersSwitch;
    public SwitchCompat completedOrdersSwitch;
    public SwitchCompat cancelledOrdersSwitch;
    public LinearLayout pendingCompletionOrdersLayout;
    public View pending_completionOrdersView;
    /**
     * Filter state that the switch listeners edit in place and that setReturnData sends back.
     */
    public OrderHistorySelectedFilters selectedFilters;
    public TextView showConfirmedOrders;
    public TextView showDeliveredOrdersText;
    public TextView showCancelOrders;
    /**
     * Set by reset and cleared by apply; while true, leaving with back still returns a result.
     */
    public boolean resetClicked;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_filter);

        findViewsAndSetListeners();
        parseIntentData(getIntent());
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.filter));
        setViewStates(selectedFilters);
    }

    private void findViewsAndSetListeners() {
        findViewById(R.id.filters_reset_button).setOnClickListener(this);
        findViewById(R.id.filters_apply_filters_button).setOnClickListener(this);
        allOrdersSwitch = findViewById(R.id.all_orders_switch);
        completedOrdersSwitch = findViewById(R.id.completed_orders_switch);
        pendingCompletionOrdersSwitch = findViewById(R.id.pending_completion_orders_switch);
        cancelledOrdersSwitch = findViewById(R.id.cancelled_orders_switch);
        pendingCompletionOrdersLayout = findViewById(R.id.pending_completion_orders_layout);
        pending_completionOrdersView = findViewById(R.id.pending_completion_orders_view);

        showConfirmedOrders = findViewById(R.id.show_confirmed_orders);
        showDeliveredOrdersText = findViewById(R.id.show_delivered_orders);
        showCancelOrders = findViewById(R.id.show_cancel_orders);

        allOrdersSwitch.setOnCheckedChangeListener(allOrdersListener);
        completedOrdersSwitch.setOnCheckedChangeListener(completedOrdersListener);
        pendingCompletionOrdersSwitch.setOnCheckedChangeListener(pendingCompletionListener);
        cancelledOrdersSwitch.setOnCheckedChangeListener(cancelledListener);
    }

    private void parseIntentData(Intent intent) {
        // Starts from the caller's selection when one is passed, otherwise from a new default
        // object.
        if (intent != null && intent.hasExtra("selectedFilters")) {
            selectedFilters = (OrderHistorySelectedFilters) intent.getExtras().getSerializable("selectedFilters");
        } else {
            selectedFilters = new OrderHistorySelectedFilters();
        }
        // The pending-completion option is made visible only when the caller passes "is_buddy".
        if (intent != null && intent.hasExtra("is_buddy")) {
            intent.getExtras().getString("is_buddy");
            pending_completionOrdersView.setVisibility(View.VISIBLE);
            pendingCompletionOrdersLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turning "all orders" on switches the three specific filters off. Because setChecked fires
     * their listeners, their flags in selectedFilters are cleared too. Turning it off changes only
     * its own flag.
     */
    public CompoundButton.OnCheckedChangeListener allOrdersListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            selectedFilters.setAllOrdersSelected(isChecked);

            if (isChecked) {
                if (pendingCompletionOrdersSwitch.isChecked()) {
                    pendingCompletionOrdersSwitch.setChecked(false);
                }
                if (completedOrdersSwitch.isChecked()) {
                    completedOrdersSwitch.setChecked(false);
                }
                if (cancelledOrdersSwitch.isChecked()) {
                    cancelledOrdersSwitch.setChecked(false);
                }
            }
        }
    };

    /**
     * Turning a specific filter on switches "all orders" off, and that switch's listener then
     * clears its flag; the completed and cancelled listeners below follow the same pattern.
     */
    public CompoundButton.OnCheckedChangeListener pendingCompletionListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            selectedFilters.setPendingCompletedOrdersSelected(isChecked);

            if (isChecked) {
                if (allOrdersSwitch.isChecked()) {
                    allOrdersSwitch.setChecked(false);
                }
            }
        }
    };

    public CompoundButton.OnCheckedChangeListener completedOrdersListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            selectedFilters.setCompletedOrdersSelected(isChecked);

            if (isChecked) {
                if (allOrdersSwitch.isChecked()) {
                    allOrdersSwitch.setChecked(false);
                }
            }
        }
    };

    public CompoundButton.OnCheckedChangeListener cancelledListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            selectedFilters.setCancelledOrdersSelected(isChecked);

            if (isChecked) {
                if (allOrdersSwitch.isChecked()) {
                    allOrdersSwitch.setChecked(false);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // After a reset, back returns a new default selection with RESULT_OK. Without a reset no
        // result is set here, so the caller gets the platform default of RESULT_CANCELED and keeps
        // its filter.
        if (resetClicked) {
            selectedFilters = new OrderHistorySelectedFilters();
            setReturnData();
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filters_reset_button:
                resetAllFilters();
                break;
            case R.id.filters_apply_filters_button:
                // Apply sends back the switches' current state and closes the screen.
                resetClicked = false;
                setReturnData();
                finish();
                break;
        }
    }

    private void setReturnData() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("selectedFilters", selectedFilters);
        setResult(RESULT_OK, returnIntent);
    }

    /**
     * Copies the flags in the order all, completed, pending, cancelled. Each setChecked fires its
     * listener, so a specific switch turning on later can switch "all" off and rewrite
     * selectedFilters.
     */
    private void setViewStates(OrderHistorySelectedFilters selectedFilters) {
        allOrdersSwitch.setChecked(selectedFilters.isAllOrdersSelected());
        completedOrdersSwitch.setChecked(selectedFilters.isCompletedOrdersSelected());
        pendingCompletionOrdersSwitch.setChecked(selectedFilters.isPendingCompletedOrdersSelected());
        cancelledOrdersSwitch.setChecked(selectedFilters.isCancelledOrdersSelected());
    }

    /**
     * Clears all four flags and switches but keeps the screen open; a result is set only by apply
     * or by the back press that follows.
     */
    private void resetAllFilters() {
        resetClicked = true;
        selectedFilters.setAllOrdersSelected(false);
        selectedFilters.setCompletedOrdersSelected(false);
        selectedFilters.setPendingCompletedOrdersSelected(false);
        selectedFilters.setCancelledOrdersSelected(false);
        setViewStates(selectedFilters);
    }
}
