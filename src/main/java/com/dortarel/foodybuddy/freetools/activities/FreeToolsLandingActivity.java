/*
 * Runs the free tools dashboard screen: it binds the layout's views, wires each card and button to
 * a navigator destination, and refreshes order counts and a money and menu summary from two
 * asynchronous requests every time the screen resumes. The summary response fills the buyerCount
 * and menuItemCount fields. Both add-order buttons read those fields to choose between the
 * order-type bottom sheet and an alert that points the user to the missing buyers or menu items.
 * The order-count response compares its total with the previous one in ordersCount to decide
 * whether to show the notification indicator. A stored apartment status decides once, in onCreate,
 * whether the profile shortcut is shown.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.content.DialogInterface;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderCountData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderCountResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuddyDashboardData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsDashboardSummaryResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state is split between the views found in findViews and a few mutable fields that the
 * network callbacks update on the main thread and the click listeners read later.
 */
public class FreeToolsLandingActivity extends BaseActivity {

    //UI Declaration
    public Toolbar foodyBuddyToolbar;
    public TextView toolbarTitle, todayOrdersCountTextView, tomorrowOrdersCountTextView, otherDaysOrdersCountTextView, viewAllOrdersText;
    public RobotoMediumTextView createMenu, viewMenuList, addNewOrder, viewYourOrders, viewBuyerList;
    public LinearLayout ordersLayout, todayLayout, tomorrowLayout, otherDaysLayout, buyerCountLayout, menuItemsLayout;
    public FrameLayout noOrdersLayout;
    public TextView noOrdersTextview, addNewOrderText, buyerCountText, menuItemCountText;
    public CardView addNewOrderLayout, thisWeekLayout, thisMonthLayout, totalLayout;
    public TextView weekEarningText, monthEarningText, totalEarningText, buyerTitleText, menuItemTitleText;
    public TextView buyerTitle, menuItemTitle;
    public RobotoRegularTextView bulkOrder, singleOrder;
    public BottomSheetDialog bottomSheetDialog;
    public RobotoMediumTextView addNewExpense, expenseHistory;
    public CircleImageView notifIndicator;
    public RelativeLayout profileLayout;
    public TextView autoCollectOrder, autoCollectOrdersCountText, autoCollectOrdersCountTitle;
    public LinearLayout autoCollectOrderLayout, autoCollectOrdersCount;
    public CardView thisWeekExpenseLayout, thisMonthExpenseLayout, totalExpenseLayout;
    public TextView weekExpenseText, monthExpenseText, totalExpenseText;
    public ImageView settings;
    public View newThemeLayout;
    public ImageView bgImage, itemImageBackLeft, itemImageCenter, itemImageBackRight;
    public TextView titleText, descText;

    //Variables
    public Integer buyerCount = 0, menuItemCount = 0;
    /**
     * Holds -1 until the first successful order-count response, so that response is treated as a
     * baseline and does not light the notification indicator.
     */
    public Integer ordersCount = -1;
    /**
     * Stays false unless stored apartment data exists and its status matches VERIFIED, ignoring
     * case; it only decides whether profileLayout is shown.
     */
    public Boolean isBuddyVerified = false;

    //Initialise method
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: setContentView must come before setUpToolBar and findViews, and findViews
        // must run before the listeners below, because they call methods on the fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_buddy_dashboard);
        setUpToolBar();
        setToolBarTitle("Free Tools");
        changeBackIcon(R.drawable.back_white);
        findViews();

        // Builds the bottom sheet once, so the add-order handlers can show the same dialog
        // instance each time instead of inflating a new one.
        initCreateOrderBottomSheet();
        addNewOrderText.setText("Add New Order");

        //Gradient text for "Add New Order"
        float textSize = addNewOrderText.getPaint().measureText("Add New Order");
        Shader textShader = new LinearGradient(0, 0, textSize, addNewOrderText.getTextSize(),
                new int[]{
                        getResources().getColor(R.color.overlay_color_1), getResources().getColor(R.color.overlay_color_2)
                },
                new float[]{0, 1}, Shader.TileMode.REPEAT);
        addNewOrderText.getPaint().setShader(textShader);
        addNewOrderText.setTextColor(getResources().getColor(R.color.overlay_color_1));
        // The three order cards pass 0, 1 and 2 to the active-orders screen, matching the today,
        // tomorrow and other-days counts shown on them.
        todayLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsActiveOrders(0);
        });

        tomorrowLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsActiveOrders(1);
        });

        otherDaysLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsActiveOrders(2);
        });

        viewAllOrdersText.setOnClickListener(v -> {
            navigator.gotoFreeToolsOrderHistory();
        });

        // Orders can only be started once the latest summary reported at least one buyer and one
        // menu item. Until getSummary succeeds both counts are 0, so an early tap shows the alert
        // instead of the sheet.
        addNewOrderLayout.setOnClickListener(v -> {

            if (buyerCount > 0 && menuItemCount > 0)
            {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
            }
            else {
                showAlert();
            }


        });

        // Earning cards pass 0 for the week, 1 for the month and 2 for the total to the earning
        // summary. The expense cards below use the same 0, 1, 2 mapping.
        thisWeekLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsEarningSummary(0);
        });

        thisMonthLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsEarningSummary(1);
        });

        totalLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsEarningSummary(2);
        });

        thisWeekExpenseLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsExpenseSummaryActivity(0);
        });

        thisMonthExpenseLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsExpenseSummaryActivity(1);
        });

        totalExpenseLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsExpenseSummaryActivity(2);
        });

        menuItemsLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsMenuItemsList();
        });

        buyerCountLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsAllBuyersActivity();
        });

        // This runs after findViews, so it replaces the listener findViews set on viewYourOrders:
        // a tap opens the active-orders screen at index 0, not the orders-received screen.
        viewYourOrders.setOnClickListener(v -> {
            navigator.gotoFreeToolsActiveOrders(0);
        });

        // When no apartment data is stored, isBuddyVerified keeps its default false and the
        // profile shortcut stays visible.
        ApartmentListData apartmentData = new Preferences(this).getApartmentData();

        if(apartmentData != null){
            isBuddyVerified = apartmentData.getStatus().equalsIgnoreCase("VERIFIED");
        }

        if(isBuddyVerified) {
            profileLayout.setVisibility(View.GONE);
        }else{
            profileLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        // Both requests are issued on every resume, so returning from an order, buyer or menu
        // screen refreshes the counts that gate order creation and drive the notification
        // indicator.
        super.onResume();
        getOrderCount();
        getSummary();
    }

    //Find views and handle click listeners
    private void findViews() {
        //Layout details
        createMenu = findViewById(R.id.createMenu);
        viewMenuList = findViewById(R.id.viewMenuList);
        addNewOrder = findViewById(R.id.addNewOrder);
        viewYourOrders = findViewById(R.id.viewYourOrders);
        viewBuyerList = findViewById(R.id.viewBuyerList);
        ordersLayout = findViewById(R.id.orders_layout);
        todayLayout = findViewById(R.id.today_layout);
        todayOrdersCountTextView = findViewById(R.id.today_orders_count_text_view);
        tomorrowLayout = findViewById(R.id.tomorrow_layout);
        tomorrowOrdersCountTextView = findViewById(R.id.tomorrow_orders_count_text_view);
        otherDaysLayout = findViewById(R.id.other_days_layout);
        otherDaysOrdersCountTextView = findViewById(R.id.other_days_orders_count_text_view);
        viewAllOrdersText = findViewById(R.id.view_all_orders_text);
        addNewOrderText = findViewById(R.id.add_new_order_text);
        noOrdersLayout = findViewById(R.id.no_orders_layout);
        noOrdersTextview = findViewById(R.id.no_orders_textview);
        addNewOrderLayout = findViewById(R.id.add_new_order_layout);
        buyerCountLayout = findViewById(R.id.buyer_count_layout);
        buyerCountText = findViewById(R.id.buyer_count_text);
        menuItemsLayout = findViewById(R.id.menu_items_layout);
        menuItemCountText = findViewById(R.id.menu_item_count_text);
        thisWeekLayout = findViewById(R.id.this_week_layout);
        weekEarningText = findViewById(R.id.week_earning_text);
        addNewExpense = findViewById(R.id.addNewExpense);
        expenseHistory = findViewById(R.id.expenseHistory);

        thisMonthLayout = findViewById(R.id.this_month_layout);
        monthEarningText = findViewById(R.id.month_earning_text);
        totalLayout = findViewById(R.id.total_layout);
        totalEarningText = findViewById(R.id.total_earning_text);
        buyerTitleText = findViewById(R.id.buyer_title);
        menuItemTitleText = findViewById(R.id.menu_item_title);
        notifIndicator = findViewById(R.id.notifIndicator);
        profileLayout = findViewById(R.id.profileLayout);
        autoCollectOrder = findViewById(R.id.autoCollectOrder);
        autoCollectOrderLayout = findViewById(R.id.autoCollectOrderLayout);
        autoCollectOrdersCount = findViewById(R.id.autoCollectOrdersCount);
        autoCollectOrdersCountText = findViewById(R.id.autoCollectOrdersCountText);
        autoCollectOrdersCountTitle = findViewById(R.id.autoCollectOrdersCountTitle);
        thisWeekExpenseLayout = findViewById(R.id.this_week_expense_layout);
        weekExpenseText = findViewById(R.id.week_expense_text);
        thisMonthExpenseLayout = findViewById(R.id.this_month_expense_layout);
        monthExpenseText = findViewById(R.id.month_expense_text);
        totalExpenseLayout = findViewById(R.id.total_expense_layout);
        totalExpenseText = findViewById(R.id.total_expense_text);
        settings = findViewById(R.id.settings);

        //Add new expense click action
        addNewExpense.setOnClickListener(v -> {
            navigator.gotoFreeToolsCreateExpenseActivity();
        });

        expenseHistory.setOnClickListener(v -> {
            navigator.gotoFreeToolsExpenseHistoryActivity();
        });

        settings.setOnClickListener(v -> {
            navigator.gotoFreeToolsSettingsActivity();
        });

        autoCollectOrder.setOnClickListener(v -> {
            navigator.gotoFreeToolsAutoCollectOrderSelectItemsActivity();
        });

        autoCollectOrderLayout.setOnClickListener(v -> {
            navigator.gotoFreeToolsAutoCollectOrderSelectItemsActivity();
        });

        autoCollectOrdersCount.setOnClickListener(v -> {
            navigator.gotoFreeToolsAutoCollectOrdersListActivity();
        });

        newThemeLayout = findViewById(R.id.theme_added_layout);
        bgImage = findViewById(R.id.bg_image);
        itemImageBackLeft = findViewById(R.id.item_image_back_left);
        itemImageBackRight = findViewById(R.id.item_image_back_right);
        itemImageCenter = findViewById(R.id.item_image_center);
        titleText = findViewById(R.id.title_text);
        descText = findViewById(R.id.desc_text);

        // The indicator starts hidden. Only getOrderCount makes it visible, and only after a later
        // response's total differs from the stored one.
        notifIndicator.setVisibility(View.GONE);

        // Opens the profile screen for the user ID held in preferences; profileLayout is visible
        // only for a buddy who is not verified.
        profileLayout.setOnClickListener(v -> {
            navigator.goToChefProfileScreen(preferences.getUserID());
        });

        createMenu.setOnClickListener(v -> {
            navigator.gotoFreeToolsCreateNewMenuActivity();
        });

        viewMenuList.setOnClickListener(v -> {
            navigator.gotoFreeToolsMainActivity();
        });

        viewBuyerList.setOnClickListener(v -> {
            navigator.gotoFreeToolsAllBuyersActivity();
        });

        // Same gate as the add-order card in onCreate: both counts must be above zero to show the
        // bottom sheet, otherwise showAlert explains what is missing.
        addNewOrder.setOnClickListener(v -> {

            if (buyerCount > 0 && menuItemCount > 0)
            {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
            }
            else {
                showAlert();
            }

        });

        viewYourOrders.setOnClickListener(v -> {
            navigator.gotoFreeToolsOrdersReceivedActivity();
        });
    }

    /**
     * Fetches active order counts for the stored user and either fills the three day buckets or
     * switches to the empty-orders layout. The progress dialog shown here is hidden in both
     * callbacks.
     */
    private void getOrderCount() {

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = sdf.format(calendar.getTime());

        TrendingImageService apiService = NodeTSApiClient.getFreeToolsClient(FreeToolsLandingActivity.this).create(TrendingImageService.class);
        // The request carries a header map built from the stored access token, and the user ID as
        // a separate argument.
        Call<FreeToolsActiveOrderCountResponse> getOrdersCount = apiService.getFreeToolsActiveOrderCount(BaseActivity.getHeaderMap(new Preferences(mContext).getAccessToken()), new Preferences(mContext).getUserID());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        getOrdersCount.enqueue(new Callback<FreeToolsActiveOrderCountResponse>() {
            @Override
            public void onResponse(Call<FreeToolsActiveOrderCountResponse> call, Response<FreeToolsActiveOrderCountResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Any of these failing (a non-2xx status, no body, a success flag of false, or
                // missing data) is handled like an empty result: the orders section is hidden and
                // the no-orders layout is shown, with no toast.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getFreeToolsActiveOrderCountData() != null) {

                    FreeToolsActiveOrderCountData freeToolsActiveOrderCountData = response.body().getFreeToolsActiveOrderCountData();
                    // Example: the first response reports 5 total orders, so ordersCount goes from
                    // -1 to 5 with the indicator hidden. After a later resume, 7 differs from 5,
                    // so 7 is stored and the indicator appears. A following resume that still
                    // reports 7 hides it again.
                    if (ordersCount == -1) {
                        ordersCount = freeToolsActiveOrderCountData.getTotalOrdersCount();
                        notifIndicator.setVisibility(View.GONE);
                    } else {
                        if (ordersCount.intValue() != freeToolsActiveOrderCountData.getTotalOrdersCount()) {
                            ordersCount = freeToolsActiveOrderCountData.getTotalOrdersCount();
                            notifIndicator.setVisibility(View.VISIBLE);
                        } else {
                            ordersCount = freeToolsActiveOrderCountData.getTotalOrdersCount();
                            notifIndicator.setVisibility(View.GONE);
                        }
                    }

                    todayOrdersCountTextView.setText(String.valueOf(freeToolsActiveOrderCountData.getTodayOrderCount()));
                    tomorrowOrdersCountTextView.setText(String.valueOf(freeToolsActiveOrderCountData.getTomorrowOrderCount()));
                    otherDaysOrdersCountTextView.setText(String.valueOf(freeToolsActiveOrderCountData.getOtherDaysOrderCount()));

                    // On success the orders section and the view-all link are shown, and the
                    // empty-state layout is hidden, reversing the failure branches.
                    ordersLayout.setVisibility(View.VISIBLE);
                    viewAllOrdersText.setVisibility(View.VISIBLE);
                    noOrdersLayout.setVisibility(View.GONE);

                } else {
                    ordersLayout.setVisibility(View.GONE);
                    viewAllOrdersText.setVisibility(View.GONE);
                    noOrdersLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FreeToolsActiveOrderCountResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                ordersLayout.setVisibility(View.GONE);
                viewAllOrdersText.setVisibility(View.GONE);
                noOrdersLayout.setVisibility(View.VISIBLE);
                Toast.makeText(FreeToolsLandingActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                CustomLog.e("Error Orders Count", t.toString());
            }
        });
    }

    /**
     * Fetches the dashboard summary and applies it to the buyer and menu counts, the earnings and
     * expenses cards, the theme banner and the auto-collect count. On a rejected response it only
     * shows a toast, so every view keeps the values from the previous successful load.
     */
    private void getSummary() {

        TrendingImageService apiService = NodeTSApiClient.getFreeToolsClient(FreeToolsLandingActivity.this).create(TrendingImageService.class);

        Call<FreeToolsDashboardSummaryResponse> getOrdersCount = apiService.getFreeToolsDashboardSummary(BaseActivity.getHeaderMap(new Preferences(mContext).getAccessToken()), new Preferences(mContext).getUserID());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        getOrdersCount.enqueue(new Callback<FreeToolsDashboardSummaryResponse>() {
            @Override
            public void onResponse(Call<FreeToolsDashboardSummaryResponse> call, Response<FreeToolsDashboardSummaryResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // Both nested levels must be present; if either the count data or the buddy
                // dashboard data inside it is null, the whole update is skipped.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() && response.body().getFreeToolsCountData() != null && response.body().getFreeToolsCountData().getFreeToolsBuddyDashboardData() != null) {

                    FreeToolsBuddyDashboardData freeToolsBuddyDashboardData = response.body().getFreeToolsCountData().getFreeToolsBuddyDashboardData();
                    buyerCountText.setText(String.valueOf(freeToolsBuddyDashboardData.getBuyersCount()));
                    // Storing the count here is what later lets the add-order buttons open the
                    // sheet instead of the alert.
                    buyerCount = freeToolsBuddyDashboardData.getBuyersCount();

                    // Only counts above one use the plural label, so 0 shows as "0 Buyer" and 2 as
                    // "2 Buyers". The menu item label below follows the same rule.
                    if (freeToolsBuddyDashboardData.getBuyersCount() > 1) {
                        buyerTitleText.setText("Buyers");
                    } else {
                        buyerTitleText.setText("Buyer");
                    }

                    menuItemCountText.setText(String.valueOf(freeToolsBuddyDashboardData.getMenuItemsCount()));
                    menuItemCount = freeToolsBuddyDashboardData.getMenuItemsCount();

                    if (freeToolsBuddyDashboardData.getMenuItemsCount() > 1) {
                        menuItemTitleText.setText("Menu Items");
                    } else {
                        menuItemTitleText.setText("Menu Item");
                    }

                    // Each money value is the rupee string resource concatenated with the raw
                    // value as returned. If the earnings or expenses object is null, its three
                    // cards keep their earlier text.
                    if (freeToolsBuddyDashboardData.getEarningsCapturedData() != null) {
                        weekEarningText.setText(getResources().getString(R.string.rupee_symboll) + freeToolsBuddyDashboardData.getEarningsCapturedData().getWeeklyEarnings());
                        monthEarningText.setText(getResources().getString(R.string.rupee_symboll) + freeToolsBuddyDashboardData.getEarningsCapturedData().getMonthlyEarnings());
                        totalEarningText.setText(getResources().getString(R.string.rupee_symboll) + freeToolsBuddyDashboardData.getEarningsCapturedData().getLifeTimeEarnings());
                    }

                    if(freeToolsBuddyDashboardData.getExpensesCaptured() != null){
                        weekExpenseText.setText(getResources().getString(R.string.rupee_symboll)+freeToolsBuddyDashboardData.getExpensesCaptured().getWeeklyExpenses());
                        monthExpenseText.setText(getResources().getString(R.string.rupee_symboll)+freeToolsBuddyDashboardData.getExpensesCaptured().getMonthlyExpenses());
                        totalExpenseText.setText(getResources().getString(R.string.rupee_symboll)+freeToolsBuddyDashboardData.getExpensesCaptured().getLifeTimeExpenses());
                    }

                    // The banner is shown only when the theme data exists and has at least one
                    // preview URL. With fewer than three URLs, the list.get calls below throw, and
                    // the catch hides the banner again.
                    if(freeToolsBuddyDashboardData.getMenuCardThemesBanner() != null && freeToolsBuddyDashboardData.getMenuCardThemesBanner().getPreviewImageUrls() != null && freeToolsBuddyDashboardData.getMenuCardThemesBanner().getPreviewImageUrls().size() > 0){

                        newThemeLayout.setVisibility(View.VISIBLE);
                        descText.setText(freeToolsBuddyDashboardData.getMenuCardThemesBanner().getMessage());
                        // Glide loads the background and previews asynchronously into the image
                        // views, showing the given placeholder until each image arrives.
                        Glide.with(FreeToolsLandingActivity.this).load(freeToolsBuddyDashboardData.getMenuCardThemesBanner().getBackgroundImageUrl()).placeholder(R.color.app_theme_background).into(bgImage);
                        List<String> list = freeToolsBuddyDashboardData.getMenuCardThemesBanner().getPreviewImageUrls();
                        try {
                            Glide.with(FreeToolsLandingActivity.this).load(list.get(0)).placeholder(R.drawable.grey_rectangle_corners_8_dp).into(itemImageBackLeft);
                            Glide.with(FreeToolsLandingActivity.this).load(list.get(1)).placeholder(R.drawable.grey_rectangle_corners_8_dp).into(itemImageCenter);
                            Glide.with(FreeToolsLandingActivity.this).load(list.get(2)).placeholder(R.drawable.grey_rectangle_corners_8_dp).into(itemImageBackRight);
                        }catch (Exception e){
                            newThemeLayout.setVisibility(View.GONE);
                        }

                        // The listener closes over this response's data, so a later summary that
                        // shows the banner replaces it with one that reads the newer data.
                        newThemeLayout.setOnClickListener(v -> {
                            // The category-specific theme screen is used only when the category
                            // has a non-null id and a non-null, non-empty name; otherwise the
                            // general theme screen opens. Both calls pass 1.
                            if(freeToolsBuddyDashboardData.getMenuCardThemesBanner().getCategory() != null && freeToolsBuddyDashboardData.getMenuCardThemesBanner().getCategory().getCategoryId() != null && freeToolsBuddyDashboardData.getMenuCardThemesBanner().getCategory().getCategoryName() != null && !freeToolsBuddyDashboardData.getMenuCardThemesBanner().getCategory().getCategoryName().isEmpty()){
                                navigator.gotoFreeToolsMenuThemeWithCategory(freeToolsBuddyDashboardData.getMenuCardThemesBanner().getCategory().getCategoryId(), freeToolsBuddyDashboardData.getMenuCardThemesBanner().getCategory().getCategoryName(), 1);
                            }else {
                                navigator.gotoFreeToolsMenuThemeActivity(1);
                            }
                        });

                    }else{
                        newThemeLayout.setVisibility(View.GONE);
                    }

                    // String concatenation turns the text menu card count into display text.
                    autoCollectOrdersCountText.setText(""+freeToolsBuddyDashboardData.getTextMenuCardsCount());

                } else {
                    Toast.makeText(FreeToolsLandingActivity.this, "Sorry, couldn't get earning data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FreeToolsDashboardSummaryResponse> call, Throwable t) {
                // On failure the counts stay at their last values, or at 0 if no summary ever
                // succeeded, so order creation stays blocked until a load succeeds.
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FreeToolsLandingActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                CustomLog.e("Error Orders Count", t.toString());
            }
        });
    }

    /**
     * Inflates the order-type options layout without a parent, wires both options, then places the
     * view in a new BottomSheetDialog stored in bottomSheetDialog for the add-order handlers to
     * show.
     */
    private void initCreateOrderBottomSheet() {
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_free_tools_create_order_options, null);
        bulkOrder = view.findViewById(R.id.bulkOrder);
        singleOrder = view.findViewById(R.id.singleOrder);

        // Each option hides the sheet first so it is not left open behind the next screen, then
        // tracks an event and navigates.
        bulkOrder.setOnClickListener(v -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
            // The event is tracked only for a non-null, non-empty stored user ID, which
            // Integer.valueOf parses into the numeric ID the tracking call takes.
            if (preferences.getUserID() != null && !preferences.getUserID().isEmpty()) {
                trackFreeToolsEvent("freeToolsCreateMultiBuyerOrder", preferences.getAccessToken(), Integer.valueOf(preferences.getUserID()), this);
            }
            navigator.gotoFreeToolsBulkOrderSelectDishActivity();
        });

        singleOrder.setOnClickListener(v -> {
            if (bottomSheetDialog != null) {
                bottomSheetDialog.hide();
            }
            if (preferences.getUserID() != null && !preferences.getUserID().isEmpty()) {
                trackFreeToolsEvent("freeToolsCreateSingleOrder", preferences.getAccessToken(), Integer.valueOf(preferences.getUserID()), this);
            }
            // Single orders start from buyer search, while bulk orders start from dish selection.
            navigator.gotoFreeToolsBuyerSearchActivity(true, false, null);
        });

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
    }

    /**
     * Called only when at least one of the two counts is zero or less. Missing buyers are checked
     * first, so with both counts at 0 the user sees the buyers message and OK opens the buyers
     * screen.
     */
    private void showAlert() {

        String message = null;

        if (buyerCount <= 0) {
            message = "Please add buyers before creating new orders";
        } else if (menuItemCount <= 0) {
            message = "Please add menu items before creating new orders";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the user must press OK, which opens the screen for
        // whichever item is missing: buyers before menu items.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (buyerCount <= 0) {
                            navigator.gotoFreeToolsAllBuyersActivity();
                        } else if (menuItemCount <= 0) {
                            navigator.gotoFreeToolsMainActivity();
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
