/*
 * Shows active orders requested with status "confirmed" in two views, by time and by dish, that
 * share one RecyclerView, with an optional hub filter picked in a bottom sheet. onViewCreated
 * reads the date range from the arguments, binds the views, loads the first time-view page and
 * fetches the hub list that fills the sheet. Tab taps, Apply, Reset and a changed-data activity
 * result all clear the list and offsets and load page one. Scrolling near the end loads the next
 * page with the two offsets the server returned last. The view flags, offsets, paging flags and
 * selectedHubIdString are shared by all of these paths.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BottomSheetHubsListAdapter;
import com.dortarel.foodybuddy.adapters.MergedActiveOrdersDishViewAdapter;
import com.dortarel.foodybuddy.adapters.MergedActiveOrdersTimeViewAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.ManageApartmentMapper;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;
import com.dortarel.foodybuddy.retrofit.pojo.MergedActiveDishOrder;
import com.dortarel.foodybuddy.retrofit.pojo.MergedActiveOrderDishViewResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MergedActiveOrderTimeViewResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrder;
import com.dortarel.foodybuddy.retrofit.pojo.OrderOffsets;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.MergedActiveOrdersActivity;
import com.dortarel.foodybuddy.ui.interfaces.FilterSelectionToggle;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself as the FilterSelectionToggle to each BottomSheetHubsListAdapter it creates, so
 * toggleFilterSelection below restyles the sheet's Clear and Apply buttons.
 */
public class MergedActiveOrdersFragment extends FoodyLandingFragment implements FilterSelectionToggle {

    /**
     * All bound in findViews before any listener or style touches them; timeViewFilter and
     * dishViewFilter act as the tabs that switch views, while timeViewSelector and
     * dishViewSelector are only restyled to match.
     */
    public TextView timeViewSelector, dishViewSelector, filterTextView, noOfFiltersSelected, timeViewFilter, dishViewFilter, resetFilters, selectedFiltersTextView;
    public RelativeLayout filterLayout;

    /**
     * Read from the "startDate" and "endDate" arguments, sent as start_date and end_date in every
     * request and handed to the dish-view adapter; both stay null when the fragment has no
     * arguments.
     */
    public String startDate, endDate;

    /**
     * setTimeDishViewSelectors keeps these two opposite: timeFilterCtrl decides, and
     * dishFilterCtrl is set to its inverse.
     */
    public boolean timeFilterCtrl = false;//time view
    public boolean dishFilterCtrl = false;//dish view

    public ImageView filterIcon;
    public TextView clearFilterText, applyFilterText;

    public LinearLayout pendingOrdersTimeDishLayout;

    //Filters
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Both are created by displayBottomSheet; Clear and Reset each swap in a fresh adapter built
     * with its last argument true, while the sheet itself builds one with false.
     */
    public RecyclerView bottomSheetHubsRecyclerView;
    public BottomSheetHubsListAdapter adapter;
    /**
     * Distinct hub ids of the applied filter, rebuilt on each Apply; its size is the number shown
     * on the filter badge.
     */
    public ArrayList<String> hubIdArrayList;
    /**
     * Display text of the applied hub names, joined with ", ". It is reset in
     * onViewCreated together with hubIdArrayList. Both response handlers show the filter chip
     * whenever it is non-empty.
     */
    public String selectedFilterListString;
    /**
     * Created in onViewCreated before the first request, because getRequestJson reads the access
     * token from it.
     */
    public Preferences preferences;
    public LinearLayout selectedFilterListLL;
    public CardView cardViewFilterCtrlLayout;
    /**
     * Set asynchronously by listener once the hub list arrives; every bottom sheet adapter is
     * built from it.
     */
    public ArrayList<ManageApartmentData> manageApartmentList;

    //RecyclerView & its adapters
    public RecyclerView pendingOrdersRecyclerView;
    public MergedActiveOrdersDishViewAdapter dishViewAdapter;
    public MergedActiveOrdersTimeViewAdapter timeViewAdapter;

    public LinearLayout noDataLayout;

    /**
     * Paging cursors returned by the server and sent back as _FREE_TOOL_ORDERS and
     * _REGULAR_ORDERS. Both views share them, so every switch or reload sets both to 0 before
     * asking for page one.
     */
    public int freeToolsOffset = 0;
    public int regularOffset = 0;

    /**
     * isLoading blocks the scroll listener while a request is in flight; isLastPage stops it after
     * a later page comes back empty. Both are shared by the time and dish views.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;

    /**
     * Owned here and passed to the adapters; later pages are appended to these lists and the
     * adapter is told with notifyDataSetChanged.
     */
    public List<MergedOrder> timeViewDataList = new ArrayList<>();
    public List<MergedActiveDishOrder> dishViewDataList = new ArrayList<>();

    /**
     * Comma-joined ids of the applied hubs with no spaces, or "" for no filter; tab switches,
     * paging and reloads reuse it so the filter survives them.
     */
    public String selectedHubIdString = "";


    public LinearLayout disclaimerLayout;

    /**
     * The last orders request of each view, cancelled when the view is destroyed.
     */
    private Call<MergedActiveOrderTimeViewResponse> timeViewResponse;
    private Call<MergedActiveOrderDishViewResponse> dishViewResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pending_orders, container, false);
    }

    /**
     * These overrides through callService, and hubSelected further down, have empty bodies, so
     * those callbacks have no effect on this screen.
     */
    @Override
    public void resetDataInAdapters() {

    }

    @Override
    public void updateFollowersCount(String followers, String following) {

    }

    @Override
    public void filtersChanged(SelectedFilters mSelectedFilters) {

    }

    @Override
    public void dishDataChanged(Dish dish, int position, boolean isLiked) {

    }

    @Override
    public void callService(int limit) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are optional; without them the dates stay unset and go out as null values in
        // the request.
        Bundle extras = getArguments();
        if (extras != null) {
            startDate = extras.getString("startDate");
            endDate = extras.getString("endDate");

        }


        findViews(view);

        initRecyclerView();

        // Recreated here each time a view is created.
        hubIdArrayList = new ArrayList<>();
        selectedFilterListString = null;

        // Styles the tabs from the flags as they stand; the time view is then forced just below
        // and the tabs are restyled.
        setTimeDishViewSelectors();

        // Must come before the first load, because getRequestJson dereferences preferences for the
        // token.
        if (getActivity() != null) {
            preferences = new Preferences(getActivity());
        }

        // Each newly created view starts on the time view with no hub filter, with offsets and
        // list cleared so the first page is requested from zero.
        timeFilterCtrl = true;
        if (timeFilterCtrl) {
            dishFilterCtrl = false;
            setTimeDishViewSelectors();
            freeToolsOffset = 0;
            regularOffset = 0;
            timeViewDataList.clear();
            getOrdersTimeView(true, "");
        } else {
            timeFilterCtrl = false;
            setTimeDishViewSelectors();
            freeToolsOffset = 0;
            regularOffset = 0;
            dishViewDataList.clear();
            getOrdersDishView(true, "");
        }


        // Asynchronous; the filter icon stays hidden or shown as listener decides once the hub
        // list returns.
        getApartmentList();
        // Acts only when the dish view is not already active, so a second tap does not reload. It
        // clears the offsets and list, loads page one with the current hub filter and shows the
        // disclaimer, which appears only on the dish view.
        dishViewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dishFilterCtrl) {
                    dishViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
                    dishViewFilter.setTypeface(null, Typeface.BOLD);
                    dishViewFilter.setTextColor(getResources().getColor(R.color.primary));

                    dishFilterCtrl = true;

                    timeViewFilter.setBackgroundResource(R.color.transparent);
                    timeViewFilter.setTypeface(null, Typeface.NORMAL);
                    timeViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));

                    timeFilterCtrl = false;

                    setTimeDishViewSelectors();
                    freeToolsOffset = 0;
                    regularOffset = 0;
                    dishViewDataList.clear();
                    getOrdersDishView(true, selectedHubIdString);
                    disclaimerLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Mirror of the dish tab: acts only when switching, reloads page one of the time view with
        // the current hub filter and hides the disclaimer.
        timeViewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!timeFilterCtrl) {
                    timeViewFilter.setBackgroundResource(R.drawable.border_for_pending_order_views);
                    timeViewFilter.setTypeface(null, Typeface.BOLD);
                    timeViewFilter.setTextColor(getResources().getColor(R.color.primary));

                    timeFilterCtrl = true;

                    dishViewFilter.setBackgroundResource(R.color.transparent);
                    dishViewFilter.setTypeface(null, Typeface.NORMAL);
                    dishViewFilter.setTextColor(getResources().getColor(R.color.inactive_text_color));

                    dishFilterCtrl = false;

                    setTimeDishViewSelectors();
                    freeToolsOffset = 0;
                    regularOffset = 0;
                    timeViewDataList.clear();
                    getOrdersTimeView(true, selectedHubIdString);
                    disclaimerLayout.setVisibility(View.GONE);
                }
            }
        });


        // Each tap builds a new sheet and adapter, so the list reflects manageApartmentList as it
        // is at that moment.
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayBottomSheet();
            }
        });

        // Drops the applied filter entirely: chip hidden, name text and ids cleared, adapter
        // selection reset and replaced by a fresh adapter. The active view is then reloaded from
        // page one with empty hub_ids.
        resetFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedFilterListLL.setVisibility(View.GONE);
                selectedFilterListString = null;
                selectedHubIdString = "";
                hubIdArrayList.clear();
                adapter.setSelectedApartmentsList(true);
                adapter = new BottomSheetHubsListAdapter(getActivity(), manageApartmentList, false, MergedActiveOrdersFragment.this, true);
                bottomSheetHubsRecyclerView.setAdapter(adapter);
                if (timeFilterCtrl) {
                    dishFilterCtrl = false;
                    setTimeDishViewSelectors();
                    freeToolsOffset = 0;
                    regularOffset = 0;
                    timeViewDataList.clear();
                    getOrdersTimeView(true, "");
                } else {
                    timeFilterCtrl = false;
                    setTimeDishViewSelectors();
                    freeToolsOffset = 0;
                    regularOffset = 0;
                    dishViewDataList.clear();
                    getOrdersDishView(true, "");
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        // Cancelling makes each onFailure return at its isCanceled check, so no late callback
        // touches the destroyed views.
        timeViewResponse.cancel();
        if (dishViewResponse != null) {
            dishViewResponse.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void toggleFilterSelection(Boolean enableApplyFilter) {
        if (bottomSheetDialog != null) {
            if (clearFilterText != null) {
                if (enableApplyFilter) {
                    clearFilterText.setTextColor(getResources().getColor(R.color.primary));
                } else {
                    clearFilterText.setTextColor(getResources().getColor(R.color.primary_light));
                }
            }

            if (applyFilterText != null) {
                if (enableApplyFilter) {
                    applyFilterText.setBackgroundResource(R.drawable.red_btn_plain);
                } else {
                    applyFilterText.setBackgroundResource(R.drawable.primary_light_btn);
                }
            }
        }
    }

    @Override
    public void hubSelected(int hubPosition) {

    }

    /**
     * Builds the hub sheet from scratch on each call; clearFilterText and applyFilterText then
     * point at this latest sheet's views.
     */
    private void displayBottomSheet() {
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_list_hubs, null);

        bottomSheetHubsRecyclerView = sheetView.findViewById(R.id.hub_recycler_view);
        applyFilterText = sheetView.findViewById(R.id.filter_order_by_hubs);
        clearFilterText = sheetView.findViewById(R.id.clearFilters);
        ImageView cancelBottomSheet = sheetView.findViewById(R.id.closeBottomSheet);

        bottomSheetHubsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        adapter = new BottomSheetHubsListAdapter(getActivity(), manageApartmentList, false, MergedActiveOrdersFragment.this, false);

        bottomSheetHubsRecyclerView.setAdapter(adapter);

        cancelBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
            }
        });

        // Works only when the adapter holds a selected or temporarily selected hub. It greys the
        // buttons and swaps in a fresh adapter, but leaves the applied filter and the loaded
        // orders unchanged until Apply or Reset.
        clearFilterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && ((adapter.getSelectedApartmentsList() != null && adapter.getSelectedApartmentsList().size() > 0) || (adapter.getTempSelectedApartmentsList() != null && adapter.getTempSelectedApartmentsList().size() > 0))) {
                    toggleFilterSelection(false);
                    adapter = new BottomSheetHubsListAdapter(mContext, manageApartmentList, false, MergedActiveOrdersFragment.this, true);
                    bottomSheetHubsRecyclerView.setAdapter(adapter);
                }
            }
        });

        // The adapter's selection is committed with setSelectedApartmentsList(false) before it is
        // read. If nothing ends up selected, nothing happens and the sheet stays open.
        applyFilterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.setSelectedApartmentsList(false);
                    if (adapter.getSelectedApartmentsList() != null && adapter.getSelectedApartmentsList().size() > 0) {
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.dismiss();
                        }

                        // Both are rebuilt from scratch, so hubs deselected since the last Apply
                        // disappear.
                        if (hubIdArrayList != null) {
                            hubIdArrayList.clear();
                        }

                        if (selectedFilterListString != null) {
                            selectedFilterListString = null;
                        }

                        // Duplicates by hub id are skipped. Example: selections with ids a, b, a
                        // and names North, South, North give hubIdArrayList [a, b] and the text
                        // "North, South".
                        for (int i = 0; i < adapter.getSelectedApartmentsList().size(); i++) {
                            if (hubIdArrayList != null) {
                                if (!hubIdArrayList.contains(adapter.getSelectedApartmentsList().get(i).getHubId())) {
                                    hubIdArrayList.add(adapter.getSelectedApartmentsList().get(i).getHubId());

                                    if (selectedFilterListString == null) {
                                        selectedFilterListString = adapter.getSelectedApartmentsList().get(i).getName();
                                    } else {
                                        selectedFilterListString = selectedFilterListString + ", " + adapter.getSelectedApartmentsList().get(i).getName();
                                    }
                                }
                            }
                        }

                        // Joins the ids with "," and no spaces and no trailing comma: two ids give
                        // "a,b" and a single id gives just "a".
                        StringBuilder idBuilder = new StringBuilder();

                        for (int i = 0; i < hubIdArrayList.size(); i++) {
                            idBuilder.append(hubIdArrayList.get(i));
                            if (i != hubIdArrayList.size() - 1) {
                                idBuilder.append(",");
                            }
                        }

                        selectedHubIdString = idBuilder.toString();

                        // Stays on whichever view is active and reloads it from page one with the
                        // new filter.
                        if (timeFilterCtrl) {
                            dishFilterCtrl = false;
                            setTimeDishViewSelectors();
                            freeToolsOffset = 0;
                            regularOffset = 0;
                            timeViewDataList.clear();
                            getOrdersTimeView(true, idBuilder.toString());
                        } else {
                            timeFilterCtrl = false;
                            setTimeDishViewSelectors();
                            freeToolsOffset = 0;
                            regularOffset = 0;
                            dishViewDataList.clear();
                            getOrdersDishView(true, idBuilder.toString());
                        }

                        // Shows the chip at once; each response handler shows it again from
                        // selectedFilterListString when it arrives.
                        if (selectedFilterListString != null) {
                            selectedFilterListLL.setVisibility(View.VISIBLE);
                            selectedFiltersTextView.setText(selectedFilterListString);
                        }

                    }
                }
            }
        });

        // A new dialog is created on every call. Forcing STATE_EXPANDED on the sheet container,
        // which is sheetView's parent after setContentView, shows the whole list without dragging.
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(sheetView);
        BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();

    }


    /**
     * Must run before setTimeDishViewSelectors or any listener, since those use these fields. The
     * filter chip starts hidden until a filter is applied.
     */
    private void findViews(View view) {
        cardViewFilterCtrlLayout = view.findViewById(R.id.cardViewFilterCtrlLayout);
        pendingOrdersTimeDishLayout = view.findViewById(R.id.pending_orders_time_dish_layout);
        disclaimerLayout = view.findViewById(R.id.disclaimerLayout);
        timeViewSelector = view.findViewById(R.id.time_view_selector);
        dishViewSelector = view.findViewById(R.id.dish_view_selector);
        filterTextView = view.findViewById(R.id.filterTextView);
        filterLayout = view.findViewById(R.id.filterLayout);
        filterIcon = view.findViewById(R.id.filter);
        noOfFiltersSelected = view.findViewById(R.id.noOfFiltersSelected);


        timeViewFilter = view.findViewById(R.id.timeViewFilter);
        dishViewFilter = view.findViewById(R.id.dishViewFilter);

        selectedFilterListLL = view.findViewById(R.id.selectedFilterListLL);
        selectedFiltersTextView = view.findViewById(R.id.selectedFiltersTextView);

        resetFilters = view.findViewById(R.id.resetFilters);

        //Recycler view shared by the time & dish views
        pendingOrdersRecyclerView = view.findViewById(R.id.pending_orders_recycler_view);

        noDataLayout = view.findViewById(R.id.no_data_layout);


        selectedFilterListLL.setVisibility(View.GONE);


    }

    private void initRecyclerView() {
        pendingOrdersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Attached once per created view; it drives paging for both views.
        pendingOrdersRecyclerView.addOnScrollListener(scrollListener);
    }


    /**
     * Applies the active view, as given by timeFilterCtrl, to both pairs of controls: the filter
     * tabs get bold primary text or normal inactive text, and the selectors get the selected or
     * unselected background. It also sets dishFilterCtrl to the inverse.
     */
    private void setTimeDishViewSelectors() {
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
     * Requests the next page when the scroll goes down and at most one item remains below the last
     * fully visible one. Example: 20 items with last fully visible position 18 gives 20 <= 20 and
     * loads more; at position 17, 20 > 19 does not.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Upward scrolls and dy == 0 layout passes never trigger a load.
            if (dy > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

                    int endHasBeenReached = lastVisible + 2;
                    if (totalItemCount <= endHasBeenReached) {


                        // isLoading keeps a second request from starting while one is pending;
                        // isLastPage stops requests after an empty later page.
                        if (!isLoading && !isLastPage) {
                            if (timeFilterCtrl) {
                                dishFilterCtrl = false;
                                setTimeDishViewSelectors();
                                // false marks a later page, so the response is appended and the
                                // existing adapter is notified.
                                getOrdersTimeView(false, selectedHubIdString);
                            } else {
                                timeFilterCtrl = false;
                                setTimeDishViewSelectors();
                                getOrdersDishView(false, selectedHubIdString);
                            }
                        }
                    }
                }
            }
        }
    };


    /**
     * determineProgress true means page one: a new adapter is built, and an empty result shows the
     * no-data layout. false means a later page: the adapter is notified, and an empty result sets
     * isLastPage. The hub parameter shadows the field of the same name.
     */
    private void getOrdersTimeView(boolean determineProgress, String selectedHubIdString) {

        TrendingImageService trendingImageService = TrendingImageApiClient.getClient(getActivity()).create(TrendingImageService.class);

        // Sends the offsets as they stand now, 0 for page one or the values returned by the
        // previous page.
        timeViewResponse = trendingImageService.getMergedActiveOrdersTimeView(getRequestJson("TIME_VIEW", "", selectedHubIdString, freeToolsOffset, regularOffset));

        // The progress dialog is shown on every request, first page or later. Both callbacks hide
        // it, except for a call cancelled because the view was destroyed.
        FoodyBuddyApplication.showProgressDialog("Please wait...");

        // Set before enqueue so scroll events arriving during the request do not start another
        // one.
        isLoading = true;



        timeViewResponse.enqueue(new Callback<MergedActiveOrderTimeViewResponse>() {
            @Override
            public void onResponse(@NonNull Call<MergedActiveOrderTimeViewResponse> call, @NonNull Response<MergedActiveOrderTimeViewResponse> response) {


                FoodyBuddyApplication.hideProgressDialog();

                // Runs on every response, whether it has data or not, so the chip and the filter
                // icon always match the current filter; updateFilterIconLayout also refreshes the
                // activity's order counts.
                if (selectedFilterListString != null && selectedFilterListString.length() > 0) {
                    selectedFilterListLL.setVisibility(View.VISIBLE);
                    selectedFiltersTextView.setText(selectedFilterListString);
                    updateFilterIconLayout(true);
                } else {
                    selectedFilterListLL.setVisibility(View.GONE);
                    updateFilterIconLayout(false);
                }


                // A page counts as data only when the body, its data and a non-empty order list
                // are all present; anything else goes to the empty branch below.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().getMergedOrders() != null && response.body().getData().getMergedOrders().size() > 0) {

                    timeViewDataList.addAll(response.body().getData().getMergedOrders());
                    // isLoading is cleared only here, when a page with orders arrives.
                    isLoading = false;

                    noDataLayout.setVisibility(View.GONE);
                    pendingOrdersRecyclerView.setVisibility(View.VISIBLE);

                    // When the response carries no offsets, the previous ones are kept and sent
                    // again on the next request.
                    if (response.body().getData().getOrderOffsets() != null) {
                        OrderOffsets orderOffsets = response.body().getData().getOrderOffsets();

                        regularOffset = orderOffsets.getRegularOrderOffset();
                        freeToolsOffset = orderOffsets.getFreeToolOrderOffset();

                    }

                    // Page one replaces whatever adapter the shared RecyclerView held, including
                    // the other view's adapter.
                    if (determineProgress) {
                        isLastPage = false;
                        timeViewAdapter = new MergedActiveOrdersTimeViewAdapter(timeViewDataList, getActivity());
                        pendingOrdersRecyclerView.setAdapter(timeViewAdapter);
                    } else {
                        if (timeViewAdapter != null) {
                            timeViewAdapter.notifyDataSetChanged();
                        }
                    }


                } else {
                    // An empty page one means no orders at all for this view and filter; an empty
                    // later page means the end of the list.
                    if (determineProgress) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        pendingOrdersRecyclerView.setVisibility(View.GONE);
                    } else {
                        isLastPage = true;
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<MergedActiveOrderTimeViewResponse> call, Throwable t) {
                // A cancelled call comes from onDestroyView, so it returns before touching any
                // view.
                if (call.isCanceled())
                    return;
                FoodyBuddyApplication.hideProgressDialog();

                // Any failure, page one or later, hides the list behind the no-data layout and
                // shows a toast.
                noDataLayout.setVisibility(View.VISIBLE);
                pendingOrdersRecyclerView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                CustomLog.e("Error Active Orders", t.toString());

            }
        });


    }

    /**
     * Dish-view counterpart of getOrdersTimeView with the same page-one and later-page rules; its
     * adapter also receives the date range.
     */
    private void getOrdersDishView(boolean determineProgress, String selectedHubIdString) {

        TrendingImageService trendingImageService = TrendingImageApiClient.getClient(getActivity()).create(TrendingImageService.class);

        dishViewResponse = trendingImageService.getMergedActiveOrdersDishView(getRequestJson("DISH_VIEW", "", selectedHubIdString, freeToolsOffset, regularOffset));

        FoodyBuddyApplication.showProgressDialog("Please wait...");

        isLoading = true;

        dishViewResponse.enqueue(new Callback<MergedActiveOrderDishViewResponse>() {
            @Override
            public void onResponse(@NonNull Call<MergedActiveOrderDishViewResponse> call, @NonNull Response<MergedActiveOrderDishViewResponse> response) {


                FoodyBuddyApplication.hideProgressDialog();

                if (selectedFilterListString != null && selectedFilterListString.length() > 0) {
                    selectedFilterListLL.setVisibility(View.VISIBLE);
                    selectedFiltersTextView.setText(selectedFilterListString);
                    updateFilterIconLayout(true);
                } else {
                    selectedFilterListLL.setVisibility(View.GONE);
                    updateFilterIconLayout(false);
                }


                if (response.isSuccessful() && response.body() != null && response.body().getData() != null && response.body().getData().getMergedOrders() != null && response.body().getData().getMergedOrders().size() > 0) {

                    // Appended to the dish list; the time list is not touched, because only one
                    // view is active at a time.
                    dishViewDataList.addAll(response.body().getData().getMergedOrders());

                    isLoading = false;

                    noDataLayout.setVisibility(View.GONE);
                    pendingOrdersRecyclerView.setVisibility(View.VISIBLE);

                    if (response.body().getData().getOrderOffsets() != null) {
                        OrderOffsets orderOffsets = response.body().getData().getOrderOffsets();

                        regularOffset = orderOffsets.getRegularOrderOffset();
                        freeToolsOffset = orderOffsets.getFreeToolOrderOffset();

                    }

                    if (determineProgress) {
                        isLastPage = false;
                        dishViewAdapter = new MergedActiveOrdersDishViewAdapter(dishViewDataList, getActivity(), startDate, endDate);
                        pendingOrdersRecyclerView.setAdapter(dishViewAdapter);
                    } else {
                        if (dishViewAdapter != null) {
                            dishViewAdapter.notifyDataSetChanged();
                        }
                    }


                } else {
                    if (determineProgress) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        pendingOrdersRecyclerView.setVisibility(View.GONE);
                    } else {
                        isLastPage = true;
                    }
                }
            }


            @Override
            public void onFailure(@NonNull Call<MergedActiveOrderDishViewResponse> call, Throwable t) {
                if (call.isCanceled())
                    return;
                FoodyBuddyApplication.hideProgressDialog();

                noDataLayout.setVisibility(View.VISIBLE);
                pendingOrdersRecyclerView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                CustomLog.e("Error Active Orders", t.toString());
            }
        });


    }

    /**
     * Builds the body shared by both views. Example: a time view filtered to hubs "a,b" on page
     * one sends type TIME_VIEW, hub_ids "a,b", dish_id "", both offsets 0, plus the token and the
     * fixed status and flags. Callers here always pass "" for dishId.
     */
    private JsonObject getRequestJson(String type, String dishId, String hubIds, int free_tool_offset, int regularOrderOffset) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("token", preferences.getAccessToken());
        jsonObject.addProperty("status", "confirmed");
        jsonObject.addProperty("is_buddy", 1);
        jsonObject.addProperty("is_scheduler", 0);
        jsonObject.addProperty("last_updated_at", "");
        jsonObject.addProperty("hub_ids", hubIds);
        jsonObject.addProperty("dish_id", dishId);
        // The two offsets travel under separate keys, and each is updated independently from the
        // response's OrderOffsets.
        jsonObject.addProperty("_FREE_TOOL_ORDERS", free_tool_offset);
        jsonObject.addProperty("_REGULAR_ORDERS", regularOrderOffset);
        jsonObject.addProperty("start_date", startDate);
        jsonObject.addProperty("end_date", endDate);
        jsonObject.addProperty("type", type);


        return jsonObject;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles results from the order-details screen under either request code; other results
        // are ignored.
        if (requestCode == 2116 || requestCode == Constants.REQUEST_CODE_ORDER_DETAILS) {
            if (resultCode == Activity.RESULT_OK) {

                // Reloads only when the returned intent says data changed; a missing extra counts
                // as no change.
                if (data != null) {
                    boolean isDataChanged = data.getBooleanExtra("isDataChanged", false);
                    if (isDataChanged) {

                        // Offsets are cleared first so the reload starts from page one of the
                        // active view, keeping the current hub filter.
                        regularOffset = 0;
                        freeToolsOffset = 0;
                        if (timeFilterCtrl) {
                            dishFilterCtrl = false;
                            setTimeDishViewSelectors();
                            timeViewDataList.clear();
                            getOrdersTimeView(true, selectedHubIdString);
                        } else {
                            timeFilterCtrl = false;
                            setTimeDishViewSelectors();
                            dishViewDataList.clear();
                            getOrdersDishView(true, selectedHubIdString);
                        }

                    }

                }
            }
        }
    }

    /**
     * Receives the hub list that fills the bottom sheet; onError leaves the previous list and icon
     * state as they were.
     */
    public ManageApartmentMapper.ManageApartmentListener listener = new ManageApartmentMapper.ManageApartmentListener() {
        @Override
        public void onSuccess(ArrayList<ManageApartmentData> apartmentData) {
            manageApartmentList = apartmentData;
            // Filtering is offered only when there is more than one hub; with one or none the icon
            // is hidden.
            if (manageApartmentList != null && manageApartmentList.size() > 1) {
                filterIcon.setVisibility(View.VISIBLE);
            } else {
                filterIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError() {

        }
    };

    /**
     * Uses its own Preferences built from mContext rather than the field, so it does not depend on
     * onViewCreated's getActivity check.
     */
    private void getApartmentList() {
        ManageApartmentMapper mapper = new ManageApartmentMapper(mContext);
        Preferences preferences = new Preferences(mContext);
        mapper.fetchApartment(listener, preferences.getAccessToken());
    }

    /**
     * Called from every response handler. true moves the icon to the parent's bottom-left, shows
     * the selected drawable and, when ids exist, the count badge. false adds centring, hides the
     * badge and restores the default drawable.
     */
    private void updateFilterIconLayout(Boolean isFilterSelected) {

        // Asks the hosting activity to refresh its order counts for the same hub filter, but only
        // when the host is MergedActiveOrdersActivity.
        if (getActivity() != null && getActivity() instanceof MergedActiveOrdersActivity) {
            ((MergedActiveOrdersActivity) getActivity()).getOrderCounts(selectedHubIdString, true);
        }

        if (isFilterSelected) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) filterIcon.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            filterIcon.setLayoutParams(layoutParams);
            filterIcon.setImageDrawable(getResources().getDrawable(R.drawable.selected_filter));
            if (hubIdArrayList != null && hubIdArrayList.size() > 0) {
                noOfFiltersSelected.setVisibility(View.VISIBLE);
                // Shows the count of distinct hub ids, so two hubs give "2".
                noOfFiltersSelected.setText(String.format("%d", hubIdArrayList.size()));
            }
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) filterIcon.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            noOfFiltersSelected.setVisibility(View.GONE);
            filterIcon.setLayoutParams(layoutParams);
            filterIcon.setImageDrawable(getResources().getDrawable(R.drawable.foddy_landing_filter));
        }
    }
}
