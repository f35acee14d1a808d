/*
 * Shows a monthly account summary list in one of three modes, chosen from intent extras: private
 * kitchen plan charges, payment gateway charges, or general orders. initializeViews picks the
 * mode, sets the column headers, attaches the matching RecyclerView adapter and, in the two order
 * modes, fetches the current month through getData. Later month spinner selections clear the
 * active adapter and fetch again. The getData callback reads the gatewayCharges flag to decide
 * which adapter gets the rows. A scroll listener slides a pinned copy of the column headers in or
 * out once scrolling passes a fraction of the content height.
 */
package com.dortarel.foodybuddy.ui;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.AccountSummaryDetailsAdapter;
import com.dortarel.foodybuddy.adapters.PrivateKitchenGatewayChargesDetailsAdapter;
import com.dortarel.foodybuddy.adapters.PrivateKitchenPlanChargesDetailsAdapter;
import com.dortarel.foodybuddy.gson.AccountSummaryResponse;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.AccountSummaryNodeData;
import com.dortarel.foodybuddy.retrofit.responses.AccountSummaryNodeOrder;
import com.dortarel.foodybuddy.retrofit.responses.AccountSummaryNodeOrdersResponse;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchenPlanCharges;
import com.dortarel.foodybuddy.retrofit.services.BuddyNodeServices;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountSummaryDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * col1 to col3 are the column headers inside the scrolling content, and pinupCol1 to pinupCol3
     * repeat them in pinupBar. Every header change in initializeViews writes both sets, so the
     * pinned bar always matches the list below it.
     */
    public TextView totalGatewayCharges, totalOrdersAndCost, col1, col2, col3, pinupCol1, pinupCol2, pinupCol3;
    public TextView dateTextview;
    public Spinner monthSpinner;
    public RecyclerView mRecyclerView;
    public AccountSummaryDetailsAdapter accountSummaryDetailsAdapter;
    public PrivateKitchenGatewayChargesDetailsAdapter privateKitchenGatewayChargesDetailsAdapter;
    public PrivateKitchenPlanChargesDetailsAdapter privateKitchenPlanChargesDetailsAdapter;
    public AccountSummaryResponse accountSummaryResponse;
    /**
     * Stays true until the spinner's first onItemSelected call, which Android makes when the
     * adapter is set. That first call only clears the flag, so the current month that
     * initializeViews already requested is not fetched a second time.
     */
    public boolean isFirstTime;
    public LinearLayoutManager mLayoutManager;
    public LinearLayout gatewayChargesOverviewLayout;
    /**
     * pinupBar is shown once scrollY exceeds the content height divided by this value. For
     * example, content 3500 px tall with 35 gives a 100 px threshold, while plan mode sets 15,
     * giving about 233 px.
     */
    public int dividerForScrollPosition = 35;
    /**
     * Both flags false means general orders mode. They are boxed Booleans, which are unboxed
     * wherever they are tested in a condition.
     */
    public Boolean gatewayCharges = false, pkPlanCharges = false;
    /**
     * Filled from the "accountSummaryResponse" parcelable extra in every mode.
     * setGWChargesToAdapter reads its overview totals from this object, not from the fetched
     * orders.
     */
    public AccountSummaryNodeData accountSummaryNodeData;
    public AccountSummaryNodeOrdersResponse accountSummaryNodeOrdersResponse;
    public LinearLayout datePickerLayout, pinupBar;
    public NestedScrollView nestedScrollView;
    /**
     * True while pinupBar has been slid into view. The scroll listener uses it so each animation
     * starts only when the threshold is crossed, not on every scroll event.
     */
    public boolean isCollapsed = false;

    public List<AccountSummaryNodeOrder> hubOrdersList;
    public boolean isDemandHub = false;
    public boolean isGst = false;

    static {
        // Runs once when the class is loaded, before any instance inflates a layout that may use
        // vector drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_summary_details);
        setUpToolBar();
        changeBackIcon(R.drawable.back);
        setToolBarTitle("Summary Details");
        // initializeViews must run before setSpinner because it sets isFirstTime and the mode
        // flags that the spinner listener reads.
        initializeViews();
        setSpinner();
        adjustTheRecyclerViewAccordingly();
    }

    /**
     * Uses a vertical list in portrait and a horizontal one in any other orientation. The
     * orientation is read only here, at creation time.
     */
    private void adjustTheRecyclerViewAccordingly() {
        final int orientation;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = LinearLayoutManager.VERTICAL;
        } else {
            orientation = LinearLayoutManager.HORIZONTAL;
        }
        mLayoutManager = new LinearLayoutManager(this.mContext, orientation, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onClick(View v) {
    }

    private void initializeViews() {
        accountSummaryResponse = new AccountSummaryResponse();
        gatewayChargesOverviewLayout = (LinearLayout) findViewById(R.id.gatewayChargesOverviewLayout);
        totalGatewayCharges = (TextView) findViewById(R.id.totalGatewayCharges);
        totalOrdersAndCost = (TextView) findViewById(R.id.totalOrdersAndCost);
        dateTextview = (TextView) findViewById(R.id.date_textview);
        mRecyclerView = (RecyclerView) findViewById(R.id.summary_details_recyclerView);
        // With nested scrolling off, the list moves together with the NestedScrollView, so that
        // view's scroll offset is the one that drives the pinned header bar.
        mRecyclerView.setNestedScrollingEnabled(false);
        pinupCol3 = (TextView) findViewById(R.id.pinupCol3);
        pinupCol2 = (TextView) findViewById(R.id.pinupCol2);
        pinupCol1 = (TextView) findViewById(R.id.pinupCol1);
        col3 = (TextView) findViewById(R.id.col3);
        col2 = (TextView) findViewById(R.id.col2);
        col1 = (TextView) findViewById(R.id.col1);
        pinupBar = (LinearLayout) findViewById(R.id.pinupBar);
        datePickerLayout = (LinearLayout) findViewById(R.id.datePickerLayout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.scollview);
        // Posted so the scroll runs after the first layout pass, which starts the screen at the
        // top with the pinned bar hidden.
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(View.FOCUS_UP);
                nestedScrollView.scrollTo(0, 0);
            }
        });
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        isFirstTime = true;
        // Adding zero months leaves the date unchanged. Calendar.MONTH is zero-based, so March
        // reads as 2 and is sent as 3.
        Date c = new Date();
        Calendar myCal = Calendar.getInstance();
        myCal.setTime(c);
        myCal.add(Calendar.MONTH, 0);
        int existingMonth = myCal.get(Calendar.MONTH) + 1;
        int existingYear = myCal.get(Calendar.YEAR);
        // Read before the mode branches because every adapter constructor takes isDemandHub.
        if (getIntent().hasExtra("demandHub")) {
            isDemandHub = getIntent().getBooleanExtra("demandHub", false);
            if(isDemandHub) {
                hubOrdersList = new ArrayList<>();
            }
        }
        // Plan mode takes its rows entirely from the intent extra and makes no network request
        // here. The overview and the date picker are hidden.
        if (getIntent().hasExtra("PK_TOTAL_PLAN_CHARGES")) {
            gatewayChargesOverviewLayout.setVisibility(View.GONE);
            setToolBarTitle("Private Kitchen Details");
            dividerForScrollPosition = 15;
            col1.setText("TIME PERIOD");
            col2.setText("COST PER DAY");
            col3.setText("TOTAL COST");
            pinupCol1.setText("TIME PERIOD");
            pinupCol2.setText("COST PER DAY");
            pinupCol3.setText("TOTAL COST");
            datePickerLayout.setVisibility(View.GONE);
            gatewayCharges = false;
            pkPlanCharges = true;
            privateKitchenPlanChargesDetailsAdapter = new PrivateKitchenPlanChargesDetailsAdapter(this, isDemandHub, isGst);
            if (getIntent().hasExtra("accountSummaryResponse")) {
                accountSummaryNodeData = getIntent().getParcelableExtra("accountSummaryResponse");
                // Rows are loaded before the adapter is attached to the RecyclerView just below.
                setPkPlanChargesToAdapter(accountSummaryNodeData.getPkPlans());
            }
            mRecyclerView.setAdapter(privateKitchenPlanChargesDetailsAdapter);
        } else if (getIntent().hasExtra("PK_GATEWAY_CHARGES")) {
            // Gateway mode leaves the overview layout's visibility to setGWChargesToAdapter once
            // data arrives.
            setToolBarTitle("Payment Gateway Charges");
            dividerForScrollPosition = 35;
            col1.setText("DISH NAME");
            col2.setText("TOTAL PRICE");
            col3.setText("2% CHARGE");
            pinupCol1.setText("DISH NAME");
            pinupCol2.setText("TOTAL PRICE");
            pinupCol3.setText("2% CHARGE");
            gatewayCharges = true;
            pkPlanCharges = false;
            datePickerLayout.setVisibility(View.VISIBLE);
            privateKitchenGatewayChargesDetailsAdapter = new PrivateKitchenGatewayChargesDetailsAdapter(this, isDemandHub, isGst);
            if (getIntent().hasExtra("accountSummaryResponse")) {
                accountSummaryNodeData = getIntent().getParcelableExtra("accountSummaryResponse");
            }
            mRecyclerView.setAdapter(privateKitchenGatewayChargesDetailsAdapter);
            // Month and year are passed as plain strings, for example "3" and the four-digit year.
            getData(existingMonth + "", existingYear + "");
        } else {
            // General orders mode. A demand hub changes the first and third column headers, while
            // col2 keeps the text it already had from the layout.
            gatewayChargesOverviewLayout.setVisibility(View.GONE);
            dividerForScrollPosition = 35;
            datePickerLayout.setVisibility(View.VISIBLE);
            if(this.isDemandHub){
                col1.setText("ORDER DETAILS");
                pinupCol1.setText("ORDER DETAILS");
                col3.setText(getString(R.string.dues_to_you));
                pinupCol3.setText(getString(R.string.dues_to_you));
            } else {
                col3.setText(getString(R.string.service_charge));
                pinupCol3.setText(getString(R.string.service_charge));
            }
            accountSummaryDetailsAdapter = new AccountSummaryDetailsAdapter(this, this.isDemandHub, isGst);
            if (getIntent().hasExtra("accountSummaryResponse")) {
                accountSummaryNodeData = getIntent().getParcelableExtra("accountSummaryResponse");
            }
            mRecyclerView.setAdapter(accountSummaryDetailsAdapter);
            getData(existingMonth + "", existingYear + "");
        }
        // Uses the full month name and a four-digit year, while the spinner entries use the
        // abbreviated month name.
        String formattedDate = new SimpleDateFormat("MMMM, yyyy").format(Calendar.getInstance().getTime());
        dateTextview.setText(formattedDate + "");
    }

    private void getData(String month, String year) {
        // The data query follows the mode flags. Gateway mode always requests "pkOnlineOrders",
        // whether or not the user is a demand hub. A demand hub outside gateway mode requests
        // "allOnlineOrders". Every other case requests "allOrders".
        String data = "allOrders";
        if(isDemandHub && !gatewayCharges){
            data = "allOnlineOrders";
        } else if(gatewayCharges){
            data = "pkOnlineOrders";
        }
        BuddyNodeServices buddyNodeServices = NodeTSApiClient.getV1Client(AccountSummaryDetailsActivity.this).create(BuddyNodeServices.class);
        Call<AccountSummaryNodeOrdersResponse> call = buddyNodeServices.getAccountSummaryOrders(preferences.getUserID(), preferences.getAccessToken(), month, year, data);
        System.out.println(call.request().url().toString());
        // A new dialog is created for each request and is hidden on both failure and response.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<AccountSummaryNodeOrdersResponse>() {
            @Override
            public void onFailure(Call<AccountSummaryNodeOrdersResponse> call, Throwable t) {
                progressDialog.hide();
                Log.e("Error Onboarding Data", t.toString());
            }

            @Override
            public void onResponse(Call<AccountSummaryNodeOrdersResponse> call, Response<AccountSummaryNodeOrdersResponse> response) {
                progressDialog.hide();
                // The lists change only when both the HTTP status and the body's success flag are
                // true. A missing or empty order list leaves the adapter as it was. On the spinner
                // path the adapter was already cleared, so an empty month shows no rows.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    accountSummaryNodeOrdersResponse = response.body();
                    // gatewayCharges is read when the response arrives, not when the request is
                    // sent.
                    if (gatewayCharges) {
                        if (accountSummaryNodeOrdersResponse.getAccountSummaryNodeOrderData() != null && accountSummaryNodeOrdersResponse.getAccountSummaryNodeOrderData().getAccountSummaryNodeOrderArrayList() != null && accountSummaryNodeOrdersResponse.getAccountSummaryNodeOrderData().getAccountSummaryNodeOrderArrayList().size() > 0) {
                            setGWChargesToAdapter(accountSummaryNodeOrdersResponse.getAccountSummaryNodeOrderData().getAccountSummaryNodeOrderArrayList());
                        }
                    } else {
                        if (accountSummaryNodeOrdersResponse.getAccountSummaryNodeOrderData() != null && accountSummaryNodeOrdersResponse.getAccountSummaryNodeOrderData().getAccountSummaryNodeOrderArrayList() != null && accountSummaryNodeOrdersResponse.getAccountSummaryNodeOrderData().getAccountSummaryNodeOrderArrayList().size() > 0) {
                            setOrdersToAdapter(accountSummaryNodeOrdersResponse.getAccountSummaryNodeOrderData().getAccountSummaryNodeOrderArrayList());
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces the adapter's contents and then tells the RecyclerView to rebind every row.
     */
    private void setOrdersToAdapter(List<AccountSummaryNodeOrder> list) {
        accountSummaryDetailsAdapter.clear();
        accountSummaryDetailsAdapter.addAll(list);
        accountSummaryDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * This method makes no notify call of its own. In initializeViews it runs before the adapter
     * is attached, so the rows are read when the list first binds.
     */
    private void setPkPlanChargesToAdapter(ArrayList<PrivateKitchenPlanCharges> privateKitchenPlanChargesArrayList) {
        privateKitchenPlanChargesDetailsAdapter.clear();
        privateKitchenPlanChargesDetailsAdapter.addAll(privateKitchenPlanChargesArrayList);
    }

    /**
     * The list only decides whether the overview is shown. The totals come from
     * accountSummaryNodeData. getData calls this only with a non-empty list.
     */
    private void setGWChargesToAdapter(ArrayList<AccountSummaryNodeOrder> accountSummaryNodeOrderArrayList) {
        if (accountSummaryNodeOrderArrayList != null && accountSummaryNodeOrderArrayList.size() > 0) {
            gatewayChargesOverviewLayout.setVisibility(View.VISIBLE);
            totalGatewayCharges.setText(getResources().getString(R.string.pk_gateway_charges) + " " + getResources().getString(R.string.rupee_symbol) + accountSummaryNodeData.getIncurredPkGatewayCharge());
            // pk_order_count_cost is formatted with the order count. The rupee symbol and the
            // order amount are then appended after a space.
            totalOrdersAndCost.setText(getResources().getString(R.string.pk_order_count_cost, accountSummaryNodeData.getPkOnlineOrdersCount()) + " " + getResources().getString(R.string.rupee_symbol) + accountSummaryNodeData.getPkOnlineOrdersAmount());
        } else {
            gatewayChargesOverviewLayout.setVisibility(View.GONE);
        }
        privateKitchenGatewayChargesDetailsAdapter.clear();
        privateKitchenGatewayChargesDetailsAdapter.addAll(accountSummaryNodeOrderArrayList);
    }

    /**
     * Builds four entries, newest first: position 0 is the current month and position 3 is three
     * months earlier.
     */
    private void setSpinner() {
        monthSpinner = (Spinner) findViewById(R.id.monthSpinner);
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            DateFormat f = new SimpleDateFormat("MMM, yyyy");
            String monthString = f.format(c.getTime());
            categories.add(monthString);
            c.add(Calendar.MONTH, -1);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(dataAdapter);
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recomputes the month from today minus position months. For example, position 2
                // selected in January steps back to November of the previous year, so month 11 is
                // sent with that year.
                if (!isFirstTime) {

                    Date c = new Date();
                    Calendar myCal = Calendar.getInstance();
                    myCal.setTime(c);
                    myCal.add(Calendar.MONTH, -position);
                    int month = myCal.get(Calendar.MONTH) + 1;
                    int year = myCal.get(Calendar.YEAR);
                    // This pattern has no space after the comma, unlike the label set in
                    // initializeViews.
                    String formattedDate = new SimpleDateFormat("MMMM,yyyy").format(myCal.getTime());
                    dateTextview.setText(formattedDate + "");
                    // Clearing the active adapter before the request stops the previous month's
                    // rows from staying on screen if the new month returns nothing or the call
                    // fails.
                    if (pkPlanCharges) {
                        if (privateKitchenPlanChargesDetailsAdapter != null) {
                            privateKitchenPlanChargesDetailsAdapter.clear();
                        }
                    } else if (gatewayCharges) {
                        if (privateKitchenGatewayChargesDetailsAdapter != null) {
                            privateKitchenGatewayChargesDetailsAdapter.clear();
                        }
                    } else {
                        if (accountSummaryDetailsAdapter != null) {
                            accountSummaryDetailsAdapter.clear();
                        }
                    }
                    getData(month + "", year + "");
                } else {
                    isFirstTime = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
                Log.d("","");
            }
        });
    }

    /**
     * Compares the current scroll offset with the content height divided by
     * dividerForScrollPosition. It shows the pinned bar the first time the offset goes past that
     * threshold and hides it again once scrolling comes back at or below it.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            int scrollViewHeight = nestedScrollView.getChildAt(0).getHeight();
            if (nestedScrollView.getScrollY() > scrollViewHeight / dividerForScrollPosition) {
                if (!isCollapsed) {
                    isCollapsed = true;
                    slideUp(pinupBar);
                }
            } else {
                if (isCollapsed) {
                    isCollapsed = false;
                    slideDown(pinupBar);
                }
            }
        }
    };

    /**
     * Makes the bar visible, then animates it from 100 px above its place down into position over
     * 500 ms. fillAfter keeps the end state of the transform after the animation finishes.
     */
    private void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                -100,  // fromYDelta
                0);                // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Sets the bar to GONE first, then starts a 500 ms translation that moves it upward by its own
     * current height.
     */
    public void slideDown(View view) {
        view.setVisibility(View.GONE);
        TranslateAnimation animate = new TranslateAnimation(
                0,                 // fromXDelta
                0,                 // toXDelta
                0,                 // fromYDelta
                -view.getHeight()); // toYDelta
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }
}
