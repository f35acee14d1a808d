/*
 * Sets up the buddy dashboard screen. It binds the order, buyer, menu and earnings views and
 * paints the "Add New Order" label with a colour gradient. The screen only binds views: it
 * attaches no click listeners and fills in no counts or earnings.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;

public class FreeToolsBuddyDashboardActivity extends BaseActivity {

    public LinearLayout ordersLayout, todayLayout, tomorrowLayout, otherDaysLayout;
    public TextView todayOrdersCountTextView, tomorrowOrdersCountTextView, otherDaysOrdersCountTextView, viewAllOrdersText, addNewOrderText;
    public FrameLayout noOrdersLayout;
    public TextView noOrdersTextview;

    public CardView addNewOrderLayout;

    public LinearLayout buyerCountLayout, menuItemsLayout;
    public TextView buyerCountText, menuItemCountText;

    public CardView thisWeekLayout, thisMonthLayout, totalLayout;
    public TextView weekEarningText, monthEarningText, totalEarningText;

    public RobotoMediumTextView createMenu, viewMenuList, addNewOrder, viewYourOrders, viewBuyerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_tools_buddy_dashboard);
        findViews();
        addNewOrderText.setText("Add New Order");
        // The gradient's span is the pixel width of "100%" in the label's font, not the width of
        // the label itself.
        float width = addNewOrderText.getPaint().measureText("100%");
        // Runs from overlay_color_1 at the top-left to overlay_color_2 at (width, text size).
        // REPEAT tiles it again past that span, so longer text cycles through the colours.
        Shader textShader = new LinearGradient(0, 0, width, addNewOrderText.getTextSize(),
                getResources().getColor(R.color.overlay_color_1),
                getResources().getColor(R.color.overlay_color_2), Shader.TileMode.REPEAT);
        addNewOrderText.getPaint().setShader(textShader);
        // Also sets the plain text colour to the gradient's first colour.
        addNewOrderText.setTextColor(getResources().getColor(R.color.overlay_color_1));
    }

    /**
     * Binds every dashboard view by ID. A missing ID leaves its field null, and the setText call
     * in onCreate would fail if add_new_order_text were absent.
     */
    private void findViews() {
        ordersLayout = findViewById(R.id.orders_layout);

        // today, tomorrow, other days layouts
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
        thisMonthLayout = findViewById(R.id.this_month_layout);
        monthEarningText = findViewById(R.id.month_earning_text);
        totalLayout = findViewById(R.id.total_layout);
        totalEarningText = findViewById(R.id.total_earning_text);

        createMenu = findViewById(R.id.createMenu);
        viewMenuList = findViewById(R.id.viewMenuList);
        addNewOrder = findViewById(R.id.addNewOrder);
        viewYourOrders = findViewById(R.id.viewYourOrders);
        viewBuyerList = findViewById(R.id.viewBuyerList);
    }
}
