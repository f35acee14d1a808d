/*
 * Shows a day's pending orders, either grouped by time slot or listed per dish, and lets the user
 * narrow them by hubs and dishes through bottom sheets. Order counts come from local database
 * queries through PendingOrderOperations and FilterTimeSlotOperations. A refresh goes through
 * OrdersMapper.setFilterOrder, with the selected hub and dish ids sent as JSON array text. Its
 * success callback rebuilds the dish list, redraws whichever view timeFilterCtrl selects and
 * restores the hub summary. The hub list arrives asynchronously through ManageApartmentMapper and
 * feeds the hub bottom-sheet adapter, while filter ids and the summary sit in static fields that
 * onViewCreated resets before building the screen in dependency order.
 */
package com.dortarel.foodybuddy.ui.orders;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BottomSheetDishFilterAdapter;
import com.dortarel.foodybuddy.adapters.BottomSheetHubsListAdapter;
import com.dortarel.foodybuddy.adapters.PendingOrdersDishAdapter;
import com.dortarel.foodybuddy.adapters.PendingOrdersTimeAdapter;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.dao.PendingOrdersDao;
import com.dortarel.foodybuddy.db.operations.FilterTimeSlotOperations;
import com.dortarel.foodybuddy.db.operations.PendingOrderOperations;
import com.dortarel.foodybuddy.newmappers.ManageApartmentMapper;
import com.dortarel.foodybuddy.newmappers.OrdersMapper;
import com.dortarel.foodybuddy.retrofit.pojo.FilterTimeSlot;
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.pojo.OrderTimeViewFilterHeaderItem;
import com.dortarel.foodybuddy.retrofit.pojo.OrdersDishViewItem;
import com.dortarel.foodybuddy.retrofit.responses.OrdersResponse;
import com.dortarel.foodybuddy.ui.activities.PendingOrdersActivity;
import com.dortarel.foodybuddy.ui.fragments.BaseFragment;
import com.dortarel.foodybuddy.ui.interfaces.FilterSelectionToggle;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PendingOrdersFragment extends BaseFragment implements FilterSelectionToggle
{
    public static final String JSON_DISH_ID = "dish_ids";
    public static final String JSON_HUB_ID = "hubs_ids";
    /**
     * Selected dish and hub ids, static so every instance of this fragment shares them;
     * onViewCreated replaces both with empty lists, and getDishIdJson and getHubIdJson turn them
     * into request parameters.
     */
    public static ArrayList<String> dishIdArrayList;
    public static ArrayList<String> hubIdArrayList;
    /**
     * Static, and reset in onViewCreated together with hubIdArrayList, so the hub names summary
     * does not outlive view recreation.
     */
    public static String selectedFilterListString;
    /**
     * dishItemList is cleared and refilled by each getDishList call and feeds the dish view;
     * startDishItemList is a separate copy taken on the first onViewCreated and backs the dish
     * bottom sheet, so later refills do not change that sheet's entries.
     */
    public ArrayList<OrdersDishViewItem> dishItemList, startDishItemList;
    /**
     * Set by the apartment listener and null until that callback arrives; both ways of building
     * the hub adapter read it.
     */
    public ArrayList<ManageApartmentData> manageApartmentList;
    public TextView resetFilters, timeViewSelector, dishViewSelector;
    public LinearLayout timeViewSelectorLayout, selectedFilterListLL;
    public RelativeLayout filterLayout;
    public RecyclerView recyclerView, botoomSheetHubsRecyclerView,
            bottomSheetDishesRecyclerView;
    public CardView cardViewFilterCtrlLayout;
    public ImageView filterIcon, closeBottomSheet;
    /**
     * True until the first onViewCreated of this instance builds the dish bottom-sheet adapter, so
     * that adapter and startDishItemList are built once per instance.
     */
    public Boolean firstTimeView = true;
    /**
     * Which list layout is active; setTimeDishViewSelectors keeps the two flags opposite, deriving
     * both from timeFilterCtrl.
     */
    public Boolean timeFilterCtrl = false, dishFilterCtrl = false;
    /**
     * Passed to every local order query; the value "other" also hides the filter card when the hub
     * list has at most one entry.
     */
    public String dayString = "today";
    public BottomSheetDialog mBottomHubDialog, mBottomDishesDialog;
    public TextView noOfFiltersSelected, timeViewFilter, dishViewFilter;
    public TextView selectedFiltersTextView, hubsClearFilters, dishesClearFilters, applyFiltersDishTextView, applyFiltersHubsTextView;
    public CheckBox allHubs, allDishes;
    public View sheetHubView, sheetDishView;
    public FilterTimeSlotOperations filterOperations;
    public PendingOrderOperations pendingOrderOperations;
    public BottomSheetDishFilterAdapter bottomSheetDishFilterAdapter;
    public BottomSheetHubsListAdapter adapter;
    /**
     * Only isAllHubsSelected is read here, as the all-selected argument of new hub adapters; both
     * start false.
     */
    public boolean isAllHubsSelected, isAllDishSelected = false;

    /**
     * Callback for the filtered order fetch; neither argument is read, because the lists are
     * rebuilt from local database queries.
     */
    public OrdersMapper.OrdersListener ordersListener = new OrdersMapper.OrdersListener()
    {
        @Override
        public void onSuccess(OrdersResponse ordersResponse, int totalPendingCount)
        {
            // Skips all work once the fragment is detached, because the redraw calls getResources
            // and touches views that may be gone.
            if (isAdded()) {
                // The dish list is rebuilt before either view is drawn, so the dish view, if
                // active, shows fresh totals.
                getDishList();
                if (timeFilterCtrl) {
                    fetchDataAndDisplayTimeView();
                } else {
                    fetchDataAndDisplayDishView();
                }
                // Restyles both toggle pairs to match timeFilterCtrl after the redraw.
                setTimeDishViewSelectors();

                // A non-empty hub summary shows the summary row and switches the filter icon to
                // its selected look; a null or empty summary hides the row and restores the
                // default icon.
                if (selectedFilterListString != null && selectedFilterListString.length() > 0) {
                    selectedFilterListLL.setVisibility(View.VISIBLE);
                    selectedFiltersTextView.setText(selectedFilterListString);
                    updateFilterIconLayout(true);
                } else {
                    selectedFilterListLL.setVisibility(View.GONE);
                    updateFilterIconLayout(false);
                }
            }
        }

        // Failures leave the current lists and filter summary as they are.
        @Override
        public void onError()
        {
            // Empty
        }
    };

    /**
     * Callback for the hub list request started by getApartmentList.
     */
    public ManageApartmentMapper.ManageApartmentListener listener = new ManageApartmentMapper.ManageApartmentListener()
    {
        @Override
        public void onSuccess(ArrayList<ManageApartmentData> manageApartmentDataArrayList)
        {
            manageApartmentList = manageApartmentDataArrayList;
            // The filter icon appears only when there are at least two hubs to choose between;
            // with one or none, the whole filter card is also hidden when dayString is "other",
            // ignoring case.
            if (manageApartmentList != null && manageApartmentList.size() > 1 && filterIcon != null) {
                filterIcon.setVisibility(View.VISIBLE);
            } else {
                filterIcon.setVisibility(View.GONE);
                if (dayString != null &&
                        dayString.equalsIgnoreCase("other")) {
                    cardViewFilterCtrlLayout.setVisibility(View.GONE);
                }
            }
            // The hub adapter is rebuilt from the fresh list; this needs
            // botoomSheetHubsRecyclerView, which setBottomSheetDialog creates before
            // getApartmentList is called.
            adapter = new BottomSheetHubsListAdapter(
                    mContext, manageApartmentList, false, PendingOrdersFragment.this, false);
            botoomSheetHubsRecyclerView.setAdapter(adapter);
        }

        @Override
        public void onError()
        {
            // Empty
        }
    };

    /**
     * Requests pending orders with status "confirmed", passing the activity's getIsBuddy value and
     * the current hub and dish filters as JSON array text, or "" when none are set. The cast
     * requires mContext to be a PendingOrdersActivity; results come back through ordersListener.
     */
    private void fetchAndStorePendingOrders()
    {
        new OrdersMapper(mContext).setFilterOrder(ordersListener, "confirmed", "0",
                "", ((PendingOrdersActivity) mContext).getIsBuddy(), getHubIdJson(), getDishIdJson());
    }

    /**
     * Fills the main list with one row per dish from dishItemList, so getDishList must have run
     * first for current data; the loop only logs the names held in startDishItemList.
     */
    private void fetchDataAndDisplayDishView()
    {
        for (OrdersDishViewItem ordersDishViewItem : startDishItemList) {
            CustomLog.e("Sam >>> ", "start ordersDishViewItem.getName() : " + ordersDishViewItem.getName());
        }
        RecyclerArrayAdapter<OrdersDishViewItem, PendingOrdersDishAdapter
                .ViewHolder> ordersDishAdapter = new PendingOrdersDishAdapter(mContext);
        ordersDishAdapter.addAll(dishItemList);
        recyclerView.setAdapter(ordersDishAdapter);
    }

    /**
     * Binds the main layout's views and wires their click handlers; it leaves timeFilterCtrl true,
     * so the time view is the starting mode.
     */
    private void findViewsAndSetListeners(View view)
    {
        timeViewSelectorLayout = (LinearLayout) view.findViewById(R.id.pending_orders_time_dish_layout);
        selectedFiltersTextView = (TextView) view.findViewById(R.id.selectedFiltersTextView);
        selectedFiltersTextView.setHorizontalFadingEdgeEnabled(true);
        selectedFiltersTextView.setSelected(true);
        selectedFilterListLL = (LinearLayout) view.findViewById(R.id.selectedFilterListLL);
        filterLayout = (RelativeLayout) view.findViewById(R.id.filterLayout);
        selectedFilterListLL.setVisibility(View.GONE);
        timeViewSelector = (TextView) view.findViewById(R.id.time_view_selector);
        cardViewFilterCtrlLayout = (CardView) view.findViewById(R.id.cardViewFilterCtrlLayout);
        noOfFiltersSelected = (TextView) view.findViewById(R.id.noOfFiltersSelected);

        // The filter card is shown only when the activity's getIsBuddy returns "1", ignoring case;
        // the cast assumes the host activity is a PendingOrdersActivity.
        if (isAdded() && getActivity() != null) {
            if (((PendingOrdersActivity) getActivity()).getIsBuddy().
                    equalsIgnoreCase("1")) {
                cardViewFilterCtrlLayout.setVisibility(View.VISIBLE);
            } else {
                cardViewFilterCtrlLayout.setVisibility(View.GONE);
            }
        }
        // Opening the hub sheet resets its temporary choices and reloads it from
        // manageApartmentList; nothing happens until setBottomSheetDialog has created the dialog.
        filterLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mBottomHubDialog != null) {
                    // The adapter is still null if the hub list callback has not arrived yet.
                    if (adapter == null) {
                        adapter = new BottomSheetHubsListAdapter(
                                mContext, manageApartmentList, false,
                                PendingOrdersFragment.this, false);
                        botoomSheetHubsRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.clear();
                        adapter.resetTempFilterToggle(false);
                        adapter.addAll(manageApartmentList);
                        adapter.notifyDataSetChanged();
                    }
                    // The sheet's Clear and Apply buttons are styled from the already applied
                    // selection before the sheet is shown.
                    if (adapter != null && adapter.getSelectedApartmentsList().size() > 0) {
                        toggleFilterSelection(true);
                    } else {
                        toggleFilterSelection(false);
                    }
                    mBottomHubDialog.show();
                }
            }
        });
        resetFilters = (TextView) view.findViewById(R.id.resetFilters);
        // Clears the hub filter and its summary, swaps in a fresh hub adapter and refetches; dish
        // ids are left as they are, so any dish filter still applies to that refetch.
        resetFilters.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                selectedFilterListLL.setVisibility(View.GONE);
                selectedFilterListString = null;
                isAllHubsSelected = false;
                hubIdArrayList.clear();
                // Needs adapter to be set, which happens once the hub list has loaded or the
                // filter sheet has been opened.
                adapter.setSelectedApartmentsList(true);
                adapter = new BottomSheetHubsListAdapter(
                        mContext, manageApartmentList, isAllHubsSelected,
                        PendingOrdersFragment.this, true);
                botoomSheetHubsRecyclerView.setAdapter(adapter);
                fetchAndStorePendingOrders();
            }
        });
        dishViewSelector = (TextView) view.findViewById(R.id.dish_view_selector);
        filterIcon = (ImageView) view.findViewById(R.id.filter);
        timeViewFilter = (TextView) view.findViewById(R.id.timeViewFilter);
        timeViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
        timeViewFilter.setTypeface(null, Typeface.BOLD);
        timeViewFilter.setTextColor(getResources().getColor(R.color.primary));
        // setTimeDishViewSelectors in onViewCreated later styles both toggle pairs from this flag.
        timeFilterCtrl = true;
        timeViewFilter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Acts only when switching away from the dish view; a click on the active tab does
                // nothing.
                if (!timeFilterCtrl) {
                    timeViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
                    timeViewFilter.setTypeface(null, Typeface.BOLD);
                    timeViewFilter.setTextColor(getResources().getColor(R.color.primary));
                    timeFilterCtrl = true;
                    dishViewFilter.setBackgroundResource(R.color.transparent);
                    dishViewFilter.setTypeface(null, Typeface.NORMAL);
                    dishViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));
                    dishFilterCtrl = false;
                    fetchDataAndDisplayTimeView();
                    setTimeDishViewSelectors();
                }
            }
        });
        dishViewFilter = (TextView) view.findViewById(R.id.dishViewFilter);
        dishViewFilter.setTypeface(null, Typeface.NORMAL);
        dishViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));
        dishViewFilter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Unlike the dishViewSelector handler, this path rebuilds dishItemList with
                // getDishList before drawing, so the dish view reflects current database contents.
                if (!dishFilterCtrl) {
                    dishViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
                    dishViewFilter.setTypeface(null, Typeface.BOLD);
                    dishViewFilter.setTextColor(getResources().getColor(R.color.primary));
                    dishFilterCtrl = true;
                    timeViewFilter.setBackgroundResource(R.color.transparent);
                    timeViewFilter.setTypeface(null, Typeface.NORMAL);
                    timeViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));
                    timeFilterCtrl = false;
                    getDishList();
                    fetchDataAndDisplayDishView();
                    setTimeDishViewSelectors();
                }
            }
        });
        // A second pair of toggles that switch the list the same way; both always restyle every
        // toggle, even when the mode does not change.
        timeViewSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!timeFilterCtrl) {
                    timeFilterCtrl = true;
                    fetchDataAndDisplayTimeView();
                }
                setTimeDishViewSelectors();
            }
        });
        dishViewSelector.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Switches to the dish view without calling getDishList, so it shows dishItemList
                // as last built.
                if (timeFilterCtrl) {
                    timeFilterCtrl = false;
                    fetchDataAndDisplayDishView();
                }
                setTimeDishViewSelectors();
            }
        });
    }

    /**
     * Asks ManageApartmentMapper for the hubs using the stored access token; the result arrives in
     * listener.
     */
    private void getApartmentList()
    {
        new ManageApartmentMapper(mContext).
                fetchApartment(listener, new Preferences(mContext).getAccessToken());
    }

    /**
     * Rebuilds dishItemList from the local database: one item per distinct dish with orders of
     * status "confirmed" or "request_confirmed" on dayString, each carrying a units total per time
     * slot. Example: with five slots and a dish ordered twice in slot 1 with orderedUnits "2" and
     * "3", the item gets slot 1 → 5, slots 2 to 4 → 0, and slot 5 is left out. orderedUnits must
     * be numeric text, since Integer.parseInt throws NumberFormatException otherwise.
     */
    private void getDishList()
    {
        String statusList[] = new String[]{"confirmed", "request_confirmed"};
        // Each distinct dish id later loads one order for the item's display data and filters that
        // dish's per-slot queries.
        List<String> dishList = pendingOrderOperations.getUniqueDishIdForDay(dayString, statusList);

        ArrayList<FilterTimeSlot> filterTimeSlots = filterOperations.fetchTimeSlotsAvailable();
        // Clearing before refilling keeps repeated calls from stacking duplicate items;
        // startDishItemList is unaffected because it is a separate list.
        dishItemList.clear();

        // At most the first four time slots are shown per dish
        int filterLimit = filterTimeSlots.size() < 4 ? filterTimeSlots.size() : 4;
        for (int i = 0; i < dishList.size(); i++) {
            OrdersDishViewItem ordersDishViewItem = new OrdersDishViewItem();
            ordersDishViewItem.setOrderData(pendingOrderOperations.getOrder(dishList.get(i)));
            for (int j = 0; j < filterLimit; j++) {
                List<Order> orders = pendingOrderOperations.getDaysOrders(dayString,
                        PendingOrdersDao.Properties.Id, dishList.get(i),
                        PendingOrdersDao.Properties.FilterTimeSlotId,
                        filterTimeSlots.get(j).getId(), statusList);
                // Slots without orders still get an entry with 0, so every item carries the same
                // number of slot totals.
                if (orders.size() > 0) {
                    int total = 0;
                    for (Order order : orders) {
                        total = total + Integer.parseInt(order.getOrderedUnits());
                    }
                    ordersDishViewItem.addFilterData(filterTimeSlots.get(j), total);
                } else {
                    ordersDishViewItem.addFilterData(filterTimeSlots.get(j), 0);
                }
            }
            dishItemList.add(ordersDishViewItem);
        }
    }

    /**
     * Builds the hub and dish bottom sheets and wires their buttons; this must run before
     * getApartmentList, because the hub callback sets an adapter on botoomSheetHubsRecyclerView,
     * which is created here.
     */
    private void setBottomSheetDialog()
    {
        mBottomHubDialog = new BottomSheetDialog(mContext);
        mBottomDishesDialog = new BottomSheetDialog(mContext);
        sheetDishView = getLayoutInflater().inflate(
                R.layout.bottom_sheet_list_dishes, null);
        sheetHubView = getLayoutInflater().inflate(
                R.layout.bottom_sheet_list_hubs, null);
        botoomSheetHubsRecyclerView = sheetHubView.findViewById(R.id.hub_recycler_view);
        closeBottomSheet = (ImageView) sheetHubView.findViewById(R.id.closeBottomSheet);
        closeBottomSheet.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mBottomHubDialog != null) {
                    mBottomHubDialog.dismiss();
                }
            }
        });
        // Both sheet layouts use the id activate_hubs_button for their all-selected checkbox, so
        // each lookup is scoped to its own sheet view.
        allDishes = (CheckBox) sheetDishView.findViewById(R.id.activate_hubs_button);
        applyFiltersDishTextView = (TextView) sheetDishView.findViewById(R.id.filter_order_by_dish);
        allHubs = (CheckBox) sheetHubView.findViewById(R.id.activate_hubs_button);
        applyFiltersHubsTextView = (TextView) sheetHubView.findViewById(R.id.filter_order_by_hubs);
        hubsClearFilters = (TextView) sheetHubView.findViewById(R.id.clearFilters);
        bottomSheetDishesRecyclerView = sheetDishView.findViewById(R.id.dishes_recycler_view);
        bottomSheetDishesRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        botoomSheetHubsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBottomHubDialog.setContentView(sheetHubView);
        mBottomDishesDialog.setContentView(sheetDishView);

        // Clear acts only when the hub adapter holds applied or temporary selections; it then
        // greys the buttons and swaps in a fresh adapter, but leaves hubIdArrayList untouched, so
        // the applied hub filter stays until Apply or the reset link is used.
        hubsClearFilters.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (adapter != null && ((adapter.getSelectedApartmentsList() != null &&
                        adapter.getSelectedApartmentsList().size() > 0) || (adapter.getTempSelectedApartmentsList() != null
                        && adapter.getTempSelectedApartmentsList().size() > 0))) {
                    isAllHubsSelected = false;
                    toggleFilterSelection(false);
                    adapter = new BottomSheetHubsListAdapter(
                            mContext, manageApartmentList, isAllHubsSelected, PendingOrdersFragment.this, true);
                    botoomSheetHubsRecyclerView.setAdapter(adapter);
                }
            }
        });

        // Dismisses the dish sheet, rebuilds dishIdArrayList from the sheet's selection while
        // skipping duplicate ids, then refetches; an empty selection clears the dish filter, so
        // the refetch sends "" for dishes.
        applyFiltersDishTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mBottomDishesDialog != null) {
                    mBottomDishesDialog.dismiss();
                }
                if (dishIdArrayList != null) {
                    dishIdArrayList.clear();
                }
                if (bottomSheetDishFilterAdapter.getSelectedApartmentsList() != null &&
                        bottomSheetDishFilterAdapter.getSelectedApartmentsList().size() > 0) {
                    for (int i = 0; i < bottomSheetDishFilterAdapter.getSelectedApartmentsList().size();
                         i++) {
                        if (dishIdArrayList != null && !dishIdArrayList.contains(bottomSheetDishFilterAdapter
                                .getSelectedApartmentsList().get(i).getDishId())) {
                            dishIdArrayList.add(bottomSheetDishFilterAdapter.getSelectedApartmentsList()
                                    .get(i).getDishId());
                        }
                    }
                }
                fetchAndStorePendingOrders();
            }
        });
        // Applies the hub selection only when at least one hub is chosen; otherwise the sheet
        // stays open and the current filter is kept.
        applyFiltersHubsTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (adapter != null) {
                    adapter.setSelectedApartmentsList(false);
                    if (adapter.getSelectedApartmentsList() != null &&
                            adapter.getSelectedApartmentsList().size() > 0) {
                        if (mBottomHubDialog != null) {
                            mBottomHubDialog.dismiss();
                        }
                        if (hubIdArrayList != null) {
                            hubIdArrayList.clear();
                        }
                        // The summary is rebuilt from scratch, so names from the previously
                        // applied selection are dropped.
                        if (selectedFilterListString != null) {
                            selectedFilterListString = null;
                        }
                        // Each hub id is added once and its name appended with ", " as separator.
                        // Example: selecting hubs named A (id 3) and B (id 7) gives hub ids [3, 7]
                        // and the summary "A, B"; a further entry with id 3 would be skipped.
                        for (int i = 0; i < adapter.getSelectedApartmentsList().size(); i++) {
                            if (hubIdArrayList != null && !hubIdArrayList.
                                    contains(adapter.getSelectedApartmentsList().get(i).getHubId())) {
                                hubIdArrayList.add(adapter.getSelectedApartmentsList().get(i).getHubId());
                                if (selectedFilterListString == null) {
                                    selectedFilterListString = adapter.getSelectedApartmentsList().get(i)
                                            .getName();
                                } else {
                                    selectedFilterListString = selectedFilterListString +
                                            ", " + adapter.getSelectedApartmentsList().get(i).getName();
                                }
                            }
                        }
                        // The summary row is shown right away; ordersListener later shows it again
                        // and also updates the filter icon.
                        fetchAndStorePendingOrders();
                        if (selectedFilterListString != null) {
                            selectedFilterListLL.setVisibility(View.VISIBLE);
                            selectedFiltersTextView.setText(selectedFilterListString);
                        }
                    }
                }
            }
        });
    }

    /**
     * Restyles both toggle pairs from timeFilterCtrl alone and sets dishFilterCtrl to its
     * opposite, so callers set timeFilterCtrl first and call this afterwards.
     */
    private void setTimeDishViewSelectors()
    {
        if (timeFilterCtrl) {
            timeViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
            timeViewFilter.setTypeface(null, Typeface.BOLD);
            timeViewFilter.setTextColor(getResources().getColor(R.color.primary));
            timeFilterCtrl = true;
            dishFilterCtrl = false;
            dishViewFilter.setBackgroundResource(R.color.transparent);
            dishViewFilter.setTypeface(null, Typeface.NORMAL);
            dishViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));
            timeViewSelector.setBackgroundResource(R.drawable.background_time_dish_selected);
            timeViewSelector.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_accents));
            dishViewSelector.setBackgroundResource(R.drawable.background_time_dish_un_selected);
            dishViewSelector.setTextColor(ContextCompat.getColor(mContext, R.color.light_grey_hint));
        } else {
            dishViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
            dishViewFilter.setTypeface(null, Typeface.BOLD);
            dishViewFilter.setTextColor(getResources().getColor(R.color.primary));
            dishFilterCtrl = true;
            timeViewFilter.setBackgroundResource(R.color.transparent);
            timeViewFilter.setTypeface(null, Typeface.NORMAL);
            timeViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));
            timeFilterCtrl = false;
            dishViewSelector.setBackgroundResource(R.drawable.background_time_dish_selected);
            dishViewSelector.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_accents));
            timeViewSelector.setBackgroundResource(R.drawable.background_time_dish_un_selected);
            timeViewSelector.setTextColor(ContextCompat.getColor(mContext, R.color.light_grey_hint));
        }
    }

    /**
     * Must run before any display method, since those set adapters on recyclerView.
     */
    private void setUpRecyclerView(View view)
    {
        recyclerView = (RecyclerView) view.findViewById(R.id.pending_orders_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Asks the host activity to refresh its tabs, then switches the filter icon between the
     * selected look, anchored bottom-left with a badge, and the default look, centred with the
     * badge hidden.
     */
    private void updateFilterIconLayout(Boolean isEnabled)
    {
        if (getActivity() != null && getActivity() instanceof PendingOrdersActivity) {
            ((PendingOrdersActivity) getActivity()).updateTabViews();
        }
        if (isEnabled) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) filterIcon.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                    RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                    RelativeLayout.TRUE);
            filterIcon.setLayoutParams(params);
            filterIcon.setImageDrawable(getResources().getDrawable(R.drawable.selected_filter));
            // The badge shows the number of applied hubs, so two hubs show "2"; with no hub ids
            // its visibility is left unchanged.
            if (hubIdArrayList != null && hubIdArrayList.size() > 0) {
                noOfFiltersSelected.setVisibility(View.VISIBLE);
                noOfFiltersSelected.setText(String.format("%d", hubIdArrayList.size()));
            }
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) filterIcon.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT,
                    RelativeLayout.TRUE);
            noOfFiltersSelected.setVisibility(View.GONE);
            filterIcon.setLayoutParams(params);
            filterIcon.setImageDrawable(getResources().getDrawable(R.drawable.foddy_landing_filter));
        }
    }

    /**
     * Draws the time view from the local database for dayString, listing only slots that have
     * orders of status "confirmed" or "request_confirmed".
     */
    public void fetchDataAndDisplayTimeView()
    {
        // Mixed list: a header item per time slot followed by that slot's orders
        ArrayList<Object> orderHeaders = new ArrayList<>();
        ArrayList<FilterTimeSlot> filterTimeSlots = filterOperations.fetchTimeSlotsAvailable();
        // An extra slot with id "0" is appended so orders stored with slot id "0" get their own
        // group after the listed slots; this slot has no other fields set.
        FilterTimeSlot manualFilterTimeSlot = new FilterTimeSlot();
        manualFilterTimeSlot.setId("0");
        filterTimeSlots.add(manualFilterTimeSlot);

        String statusList[] = new String[]{"confirmed", "request_confirmed"};
        for (FilterTimeSlot filterTimeSlot : filterTimeSlots) {
            List<Order> orders = pendingOrderOperations.getDaysOrders(dayString,
                    PendingOrdersDao.Properties.FilterTimeSlotId,
                    filterTimeSlot.getId(), statusList);
            // Slots without orders get no header. Example: a slot with two orders of 1 and 4 units
            // adds a header with total 5, followed by those two orders.
            if (orders.size() > 0) {
                int total = 0;
                for (Order order : orders) {
                    total = total + Integer.parseInt(order.getOrderedUnits());
                }
                orderHeaders.add(new OrderTimeViewFilterHeaderItem(filterTimeSlot, total));
                orderHeaders.addAll(orders);
            }
        }
        RecyclerArrayAdapter orderTimeAdapter =
                new PendingOrdersTimeAdapter(mContext, ((PendingOrdersActivity) mContext).getIsBuddy());
        orderTimeAdapter.addAll(orderHeaders);
        recyclerView.setAdapter(orderTimeAdapter);
    }

    /**
     * Returns the dish filter as JSON array text, such as ["12","7"], or "" when no dish ids are
     * set, so the request carries no dish filter.
     */
    public String getDishIdJson()
    {
        String dishIds;
        if (dishIdArrayList != null && dishIdArrayList.size() > 0) {
            JSONArray jsonArray = new JSONArray(dishIdArrayList);
            dishIds = jsonArray.toString();
            return dishIds;
        } else {
            return "";
        }
    }

    /**
     * Same as getDishIdJson, for hub ids.
     */
    public String getHubIdJson()
    {
        if (hubIdArrayList != null && hubIdArrayList.size() > 0) {
            JSONArray jsonArray = new JSONArray(hubIdArrayList);
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_pending_orders, container, false);
    }

    /**
     * Resets shared filter state, then builds the screen in dependency order: views, toggle
     * styling, the list, the bottom sheets, then the hub request and the dish list. No adapter is
     * set on recyclerView here; it is filled when ordersListener succeeds or a view toggle is
     * clicked.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        filterOperations = new FilterTimeSlotOperations(mContext);
        pendingOrderOperations = new PendingOrderOperations(mContext);
        // New empty lists replace the static ones, so filters chosen before the view was recreated
        // are dropped.
        hubIdArrayList = new ArrayList<>();
        dishIdArrayList = new ArrayList<>();
        selectedFilterListString = null;
        dishItemList = new ArrayList<>();

        findViewsAndSetListeners(view);
        setTimeDishViewSelectors();
        setUpRecyclerView(view);
        setBottomSheetDialog();
        getApartmentList();
        getDishList();

        // The dish sheet gets its adapter only on this instance's first view creation, from a copy
        // of the dish list built just above.
        if (firstTimeView) {
            startDishItemList = new ArrayList<>();
            startDishItemList.addAll(dishItemList);
            bottomSheetDishFilterAdapter = new BottomSheetDishFilterAdapter(mContext, startDishItemList, true);
            bottomSheetDishesRecyclerView.setAdapter(bottomSheetDishFilterAdapter);
            firstTimeView = !firstTimeView;
        }
    }

    /**
     * Refetches pending orders with the current hub and dish filters; the lists redraw when
     * ordersListener succeeds.
     */
    public void resetData()
    {
        fetchAndStorePendingOrders();
    }

    /**
     * Only stores the day; the lists use it on the next getDishList or time view draw, so a
     * refresh such as resetData is needed for it to show.
     */
    public void setDayString(String dayString)
    {
        this.dayString = dayString;
    }

    /**
     * The hub adapter is given this fragment as its FilterSelectionToggle; true styles the hub
     * sheet's Clear and Apply buttons as active, false as inactive, and nothing changes before
     * setBottomSheetDialog has run.
     */
    @Override
    public void toggleFilterSelection(Boolean isSelected) {
        if (mBottomHubDialog != null) {
            if (hubsClearFilters != null) {
                if (isSelected) {
                    hubsClearFilters.setTextColor(getResources().getColor(R.color.primary));
                } else {
                    hubsClearFilters.setTextColor(getResources().getColor(R.color.primary_light));
                }
            }
            if (applyFiltersHubsTextView != null) {
                if (isSelected) {
                    applyFiltersHubsTextView.setBackgroundResource(R.drawable.red_btn_plain);
                } else {
                    applyFiltersHubsTextView.setBackgroundResource(R.drawable.primary_light_btn);
                }
            }
        }
    }
}
