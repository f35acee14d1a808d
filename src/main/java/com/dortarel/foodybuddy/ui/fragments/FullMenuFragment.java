/*
 * Shows the seller's full menu as a list and, below it, either a five-slot "dishes added" progress
 * bar or an add-dish footer. The parent menu screen hands the list in through sendListData, which
 * rebuilds MenuDishesAdapter each time, so the views bound in onViewCreated must exist before any
 * list arrives. Adapter events are routed to the parent MenuFragment, to option dialogs, or to a
 * bottom sheet for turning a dish off. The sheet, its dialogs and the mapper callbacks share
 * selectedPosition and selectedMenuDish. Separately, each view creation and each list delivery
 * asks the free-tools service how many menu items are not yet synced, and shows an import banner
 * when that count is positive.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.MenuDishesAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.BuddyDishDetailsResponse;
import com.dortarel.foodybuddy.newmappers.BuddyDishDetailsMapper;
import com.dortarel.foodybuddy.newmappers.DeleteDishMapper;
import com.dortarel.foodybuddy.newmappers.DisableApartmentMapper;
import com.dortarel.foodybuddy.newmappers.NewBuddyDishDetailsMapper;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.SellerMenuFilters;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsMenuItemSyncPendingCountResponse;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BuddyLandingPage;
import com.dortarel.foodybuddy.ui.dialogs.DisableDishInMultiHubDialog;
import com.dortarel.foodybuddy.ui.dialogs.MenuOptionsDialog;
import com.dortarel.foodybuddy.ui.dialogs.PriceChangeErrorDialog;
import com.dortarel.foodybuddy.ui.interfaces.MenuEvents;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.DividerItemDecoration;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullMenuFragment extends BaseFragment implements MenuEvents {

    public ArrayList<MenuDish> menuDishesList;

    /**
     * Adapter position of the dish whose disable flow is open; -1 means none. It is set by
     * disableMultipleHubs, read by the sheet and dialog listeners, and reset to -1 when disabling
     * fails.
     */
    public int selectedPosition = -1;
    public BottomSheetDialog mBottomSheetDialog;
    public TextView chooseGroupTextView, deactivateAllTextView;
    public TextView dishProgressTextView;
    public LinearLayout dishProgressLayout;
    public RecyclerView recyclerView;
    public MenuDishesAdapter menuDishesAdapter;
    public View dish1View, dish2View, dish3View,
            dish4View, dish5View;
    /**
     * Five progress segments, filled in onViewCreated in the order dish_1 to dish_5;
     * setDishProgressBackground colours them by index 0 to 4.
     */
    public View[] dishProgressViews = new View[5];
    public View sheetView;
    public CardView footerView;
    public TextView addDishTextView;
    public ImageView addDishIcon;
    public TextView addDishText;
    /**
     * Dish read from the adapter at selectedPosition by the sheet listeners; dishDetailsListener
     * later hands it to bulk activation.
     */
    public MenuDish selectedMenuDish;
    /**
     * Dish handed over by BuddyLandingPage after dish creation; buddyDishDetailsListener navigates
     * only while this is non-null.
     */
    public MenuDish mMenuDishData;

    public SellerMenuFilters sellerMenuFilters;

    public LinearLayout importLayout;
    public RobotoRegularTextView noOfItems, alertMessage;
    public RobotoMediumTextView importNow, importLater, cancel, confirm;
    /**
     * Count from the last successful sync-count response with a positive value; the import dialog
     * text reads it. Before any such response it stays 0.
     */
    public Integer unSyncedCount = 0;

    /**
     * Only inflates the layout; every view lookup and listener is set up in onViewCreated.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_menu, container, false);
    }


    /**
     * Filters the list on each keystroke and reports the event as handled; before the first
     * sendListData there is no adapter, so the search text is ignored.
     */
    @Override
    public boolean onQueryTextChange(String searchText) {
        if (menuDishesAdapter != null) {
            menuDishesAdapter.filter(searchText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String searchText) {
        if (menuDishesAdapter != null) {
            menuDishesAdapter.filter(searchText);
        }
        return true;
    }

    /**
     * The recycler and bottom sheet are built first because the adapter events and sheet listeners
     * rely on them. The import banner starts hidden and only the count request at the end can show
     * it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRecycleView(view);
        setBottomSheetDialog();
        dishProgressLayout = (LinearLayout) view.findViewById(R.id.dish_progress_layout);
        addDishTextView = (TextView) view.findViewById(R.id.add_new_dish);
        dishProgressTextView = (TextView) view.findViewById(R.id.dish_count);
        dish1View = view.findViewById(R.id.dish_1);
        dish2View = view.findViewById(R.id.dish_2);
        dish3View = view.findViewById(R.id.dish_3);
        dish4View = view.findViewById(R.id.dish_4);
        dish5View = view.findViewById(R.id.dish_5);
        footerView = (CardView) view.findViewById(R.id.add_dish_card);
        dishProgressViews[0] = dish1View;
        dishProgressViews[1] = dish2View;
        dishProgressViews[2] = dish3View;
        dishProgressViews[3] = dish4View;
        dishProgressViews[4] = dish5View;
        addDishIcon = (ImageView) view.findViewById(R.id.add_new_dish_to_menu_icon);
        addDishText = (TextView) view.findViewById(R.id.add_new_dish_to_menu);
        addDishTextView.setOnClickListener(addDishClickListener);
        footerView.setOnClickListener(addDishFooterClickListener);
        addDishText.setText(mContext.getString(R.string.add_dish_to_menu));
        addDishIcon.setImageResource(R.drawable.add_dish_menu);

        importLayout = (LinearLayout) view.findViewById(R.id.importLayout);
        noOfItems = (RobotoRegularTextView) view.findViewById(R.id.noOfItems);
        importNow = (RobotoMediumTextView) view.findViewById(R.id.importNow);
        importLater = (RobotoMediumTextView) view.findViewById(R.id.importLater);
        importLayout.setVisibility(View.GONE);

        // Hides the banner for now only; the next count fetch, for example from sendListData, can
        // show it again.
        importLater.setOnClickListener(v -> {
            importLayout.setVisibility(View.GONE);
        });

        getMenuItemNonSyncedCount();
    }

    /**
     * Hides the add-dish footer while search is open and shows it again when search closes.
     */
    @Override
    public void searchViewShown(boolean shown) {
        if (shown) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-requests the unsynced count, then picks the bar or the footer by size. For example, 3
     * dishes show the progress layout with "3" in its text, colour the first three segments and
     * fade the last two. With 5 or more dishes the footer is shown instead. A null list only fades
     * all segments and leaves visibility unchanged. A new adapter is built on every call, even for
     * null, before the post-creation check runs.
     */
    @Override
    public void sendListData(ArrayList<MenuDish> menuDishesList) {
        getMenuItemNonSyncedCount();
        if (menuDishesList != null) {
            if (menuDishesList.size() >= 5) {
                dishProgressLayout.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
            } else {
                dishProgressLayout.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.GONE);
            }
            dishProgressTextView.setText(mContext.getString(R.string.dishes_progress, "" +
                    menuDishesList.size()));
            setDishProgressBackground(menuDishesList.size());
        } else {
            setDishProgressBackground(0);
        }
        menuDishesAdapter = new MenuDishesAdapter(getActivity(), menuDishesList, eventsListener, getParentFragment(), 0);
        recyclerView.setAdapter(menuDishesAdapter);
        checkIfFromCreationAndOpen();
    }

    /**
     * Forwards a single-row change to the adapter; this does nothing until the first list has been
     * delivered.
     */
    @Override
    public void updateData(MenuDish menuDishData, int position) {
        if (menuDishesAdapter != null) {
            menuDishesAdapter.update(position, menuDishData);
        }
    }

    /**
     * Acts on a one-shot flag kept on BuddyLandingPage. The flag is cleared before the fetch so
     * later list deliveries do not reopen the flow. The dish is kept in mMenuDishData, and its
     * active apartments are requested; buddyDishDetailsListener handles the result.
     */
    private void checkIfFromCreationAndOpen() {
        CustomLog.d("TestingFMF", "Create and Open");
        if (getActivity() instanceof BuddyLandingPage) {
            CustomLog.d("TestingFMF", "BUddyLandingInstance");
            if (((BuddyLandingPage) getActivity()).isFromDishCreation()) {
                CustomLog.d("TestingFMF", ((BuddyLandingPage) getActivity()).isFromDishCreation() + "");
                ((BuddyLandingPage) getActivity()).setFromDishCreation(false);
                MenuDish menuDishData = ((BuddyLandingPage) getActivity()).getMenuDishData();
                if (menuDishData != null) {
                    CustomLog.d("TestingFMF", "not null menu data");
                    mMenuDishData = menuDishData;
                    BuddyDishDetailsMapper mapper = new BuddyDishDetailsMapper(mContext);
                    mapper.fetchActiveApartments(buddyDishDetailsListener, menuDishData.getId());
                } else {
                    CustomLog.d("TestingFMF", "null menu data");
                }
            }
        }
    }

    /**
     * On success the response content is not read: if still online, it opens the multi-apartment
     * details for mMenuDishData, otherwise it shows a no-internet toast on the current activity.
     * Errors are ignored.
     */
    public BuddyDishDetailsMapper.BuddyDishDetailsListener buddyDishDetailsListener = new BuddyDishDetailsMapper.BuddyDishDetailsListener() {
        @Override
        public void onSuccess(BuddyDishDetailsResponse response) {
            if (mMenuDishData != null) {
                if (FoodyBuddyApplication.isConnectedToInterNet()) {
                    new Navigator(mContext).gotoBuddyDishDetailsMultiApartmentActivity(mMenuDishData.getId(),
                            getParentFragment(), mMenuDishData);
                } else {
                    Toast.makeText(FoodyBuddyApplication.getCurrentActivityContext(),
                            FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError() {

        }
    };

    /**
     * After a delete it asks the parent MenuFragment to fetch the menu again, whatever isSuccess
     * holds; errors are ignored.
     */
    public DeleteDishMapper.DeleteDishListener deleteDishListener = new DeleteDishMapper.DeleteDishListener() {
        @Override
        public void onSuccess(boolean isSuccess) {
            if (getParentFragment() instanceof MenuFragment)
                ((MenuFragment) getParentFragment()).fetchMenuData();
        }

        @Override
        public void onError(String errorMsg) {

        }
    };

    /**
     * Callbacks from the long-press options dialog; hide and unhide have no effect here.
     */
    public MenuOptionsDialog.Listener menuOptionsListener = new MenuOptionsDialog.Listener() {
        @Override
        public void onHideDish(MenuDish menuDish, int position) {

        }

        @Override
        public void onUnHideDish(MenuDish menuDish, int position) {

        }

        // Deletes by dish id; the outcome comes back through deleteDishListener.
        @Override
        public void onDeleteClickListener(MenuDish menuDish, int position) {
            DeleteDishMapper deleteDishMapper = new DeleteDishMapper(mContext);
            deleteDishMapper.deleteDish(menuDish.getId(), deleteDishListener);
        }

        @Override
        public void onEditClickListener(MenuDish menuDishData, int position) {
            Navigator navigator = new Navigator(mContext);
            navigator.goToAddDishTagAndCategory(position, menuDishData.getName(), menuDishData.getId(), menuDishData.getCategoryId(), menuDishData.getTagId(), getParentFragment());
        }

        // The cost of a dish whose enable flag is "1" cannot be edited here, so the error dialog
        // shows instead. Any other flag value opens the cost editor.
        @Override
        public void onEditCostClickListener(MenuDish menuDishData, int position) {
            if (menuDishData.getIsEnable().equals("1")) {
                PriceChangeErrorDialog dialog = new PriceChangeErrorDialog(mContext);
                dialog.show();
            } else {
                Navigator navigator = new Navigator(mContext);
                navigator.gotoEditDishCostActivity(position, menuDishData.getName(), menuDishData.getId(), menuDishData.getCategoryId(), menuDishData.getTagId(), getParentFragment());
            }
        }
    };

    /**
     * Events raised by MenuDishesAdapter rows; each one acts only when the parent is a
     * MenuFragment.
     */
    public MenuDishesAdapter.EventsListener eventsListener = new MenuDishesAdapter.EventsListener() {
        @Override
        public void swipe() {
            if (getParentFragment() instanceof MenuFragment) {
                ((MenuFragment) getParentFragment()).swipeViewPager(1);
            }
        }

        // Passes a changed dish up so the parent can update its list and its child fragments.
        @Override
        public void refreshData(MenuDish menuDishData, int position) {
            if (getParentFragment() instanceof MenuFragment)
                ((MenuFragment) getParentFragment()).updateListAndFragments(menuDishData, position);
        }

        @Override
        public void dishLongPressed(MenuDish menuDishData, int position) {
            if (getParentFragment() instanceof MenuFragment)
                new MenuOptionsDialog(mContext, menuDishData, false, position, menuOptionsListener).show();
        }

        // Stores the row position before showing the sheet, because both sheet options read
        // selectedPosition. The cancel listener is replaced on each call so it redraws the latest
        // row from adapter data.
        @Override
        public void disableMultipleHubs(final int position) {
            if (getParentFragment() instanceof MenuFragment) {
                selectedPosition = position;
                mBottomSheetDialog.show();
                mBottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        menuDishesAdapter.notifyItemChanged(position);
                    }
                });
            }
        }

        @Override
        public void manageRequests() {

        }
    };
    /**
     * Opens dish creation with no preset data; the footer listener below does the same.
     */
    public View.OnClickListener addDishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Navigator navigator = new Navigator(mContext);
            navigator.gotoDishCreation(null, null, false);
        }
    };

    public View.OnClickListener addDishFooterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Navigator navigator = new Navigator(mContext);
            navigator.gotoDishCreation(null, null, false);
        }
    };

    /**
     * Results of disabling a dish across apartments, started from dialogOptionsListener.
     */
    public DisableApartmentMapper.DisableApartmentListener disableApartmentListener = new DisableApartmentMapper.DisableApartmentListener() {
        @Override
        public void onDisable(String isSuccess) {
            selectedMenuDish = menuDishesAdapter.getItem(selectedPosition);
            selectedMenuDish.setIsEnable("0");
            eventsListener.refreshData(selectedMenuDish, selectedPosition);
        }

        @Override
        public void onFailed() {
            if (selectedPosition != -1) {
                selectedPosition = -1;
            }
        }
    };

    /**
     * Callbacks from the confirmation dialog opened by disableDishListener.
     */
    public DisableDishInMultiHubDialog.DialogOptionsListener dialogOptionsListener = new DisableDishInMultiHubDialog.DialogOptionsListener() {
        @Override
        public void onCancel() {
            // Redraws the row so it reflects the adapter's unchanged data.
            menuDishesAdapter.notifyItemChanged(selectedPosition);
        }

        @Override
        public void onDisableDish() {
            // Re-reads the dish at selectedPosition and disables it with a null second argument;
            // disableApartmentListener handles the result.
            selectedMenuDish = menuDishesAdapter.getItem(selectedPosition);
            DisableApartmentMapper mapper = new DisableApartmentMapper(mContext);
            mapper.disableApartment(selectedMenuDish.getId(), null, disableApartmentListener);
        }
    };

    /**
     * The "deactivate in all" sheet option. hide keeps the same sheet instance for later use. It
     * does nothing without a selected row or when the adapter returns no dish.
     */
    public View.OnClickListener disableDishListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (selectedPosition != -1) {
                if (mBottomSheetDialog != null)
                    mBottomSheetDialog.hide();
                selectedMenuDish = menuDishesAdapter.getItem(selectedPosition);
                if (selectedMenuDish != null) {
                    DisableDishInMultiHubDialog dialog = new DisableDishInMultiHubDialog(mContext, dialogOptionsListener, selectedMenuDish.getName(), -1, "");
                    dialog.show();
                }
            }
        }
    };

    /**
     * Opens bulk activation for selectedMenuDish with the localities from the response; a response
     * missing its data or locality list is ignored, and so are errors.
     */
    public NewBuddyDishDetailsMapper.BuddyDishDetailsListener dishDetailsListener = new NewBuddyDishDetailsMapper.BuddyDishDetailsListener() {
        @Override
        public void onSuccess(com.dortarel.foodybuddy.retrofit.responses.BuddyDishDetailsResponse response) {
            if (response != null && response.getData() != null && response.getData().getLocalities() != null) {
                ArrayList<Locality> bloList = (ArrayList<Locality>) response.getData().getLocalities();
                Navigator navigator = new Navigator(mContext);
                navigator.goToBulkActivation(bloList, selectedMenuDish, false, getParentFragment());
            }
        }

        @Override
        public void onError() {

        }
    };

    /**
     * The "choose groups" sheet option: it stores the selected dish, then fetches its details, and
     * dishDetailsListener continues the flow.
     */
    public View.OnClickListener disableInMultiHubListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (selectedPosition != -1) {
                if (mBottomSheetDialog != null)
                    mBottomSheetDialog.hide();
                selectedMenuDish = menuDishesAdapter.getItem(selectedPosition);

                getDishDetails();
            }
        }
    };

    /**
     * Requests details of selectedMenuDish with the "active" filter, so it must run after
     * selectedMenuDish is set.
     */
    private void getDishDetails() {
        NewBuddyDishDetailsMapper dishDetailsMapper = new NewBuddyDishDetailsMapper(mContext);
        dishDetailsMapper.getBuddyDishDetails(dishDetailsListener, selectedMenuDish.getId(), "active");
    }

    /**
     * The test i <= size - 1 is the same as i < size. Size 2 colours indices 0 and 1 and fades 2
     * to 4; size 0 fades all; any size of 5 or more colours all five.
     */
    private void setDishProgressBackground(int size) {
        for (int i = 0; i < dishProgressViews.length; i++) {
            if (i <= size - 1) {
                dishProgressViews[i].setBackgroundColor(ContextCompat.getColor(mContext, R.color.primary));
            } else {
                dishProgressViews[i].setBackgroundColor(ContextCompat.getColor(mContext, R.color.primary_opacity_33));
            }
        }
    }

    /**
     * Builds the sheet once per view creation. Its two options act on whatever row
     * disableMultipleHubs last stored.
     */
    private void setBottomSheetDialog() {
        mBottomSheetDialog = new BottomSheetDialog(mContext);
        sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_disable_multi_hubs, null);
        chooseGroupTextView = (TextView) sheetView.findViewById(R.id.choose_groups);
        deactivateAllTextView = (TextView) sheetView.findViewById(R.id.deactivate_in_all);
        chooseGroupTextView.setOnClickListener(disableInMultiHubListener);
        deactivateAllTextView.setOnClickListener(disableDishListener);
        mBottomSheetDialog.setContentView(sheetView);
    }

    /**
     * Vertical list with a divider between rows.
     */
    private void setRecycleView(View view) {
        recyclerView = view.findViewById(R.id.menu_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Builds the count request from the stored access token and user id, and prints its URL to
     * standard output. A cancelable spinner shows until the asynchronous reply. Each call makes
     * its own spinner and request, so overlapping calls each show one.
     */
    private void getMenuItemNonSyncedCount() {
        FreeToolsService getNonSyncedMenuItems = NodeTSApiClient.getFreeToolsClient(getActivity()).create(FreeToolsService.class);

        final Call<FreeToolsMenuItemSyncPendingCountResponse> serviceResponse = getNonSyncedMenuItems.getMenuItemSyncCount(new Preferences(getActivity()).getAccessToken(), new Preferences(getActivity()).getUserID());

        System.out.println(serviceResponse.request().url().toString());

        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setCancelable(true);
        progress.setMessage("Fetching data...");
        progress.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        progress.show();

        serviceResponse.enqueue(new Callback<FreeToolsMenuItemSyncPendingCountResponse>() {
            @Override
            public void onFailure(Call<FreeToolsMenuItemSyncPendingCountResponse> call, Throwable t) {
                // On failure the banner is hidden only while the activity is alive; the error is
                // logged and, if attached, shown as a toast.
                progress.hide();
                if (importLayout != null && getActivity() != null && !getActivity().isFinishing()) {
                    importLayout.setVisibility(View.GONE);
                }
                CustomLog.e("Error posting answer : ", (t.toString()));
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(Call<FreeToolsMenuItemSyncPendingCountResponse> call, Response<FreeToolsMenuItemSyncPendingCountResponse> response) {
                progress.hide();
                // Only a successful response that has a body and data is used; any other response
                // leaves the banner as it was. A null or zero count hides the banner. A count of
                // 12 stores 12 in unSyncedCount and shows "You have 12 menu items…".
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    if (response.body().getData().getMenuItemsCount() != null && response.body().getData().getMenuItemsCount() > 0) {
                        if (importLayout != null && getActivity() != null && !getActivity().isFinishing()) {
                            unSyncedCount = response.body().getData().getMenuItemsCount();
                            importLayout.setVisibility(View.VISIBLE);
                            noOfItems.setText("You have " + response.body().getData().getMenuItemsCount() + " menu items that can be added as dishes on Foodybuddy.");
                            // The listener is set again on every positive reply, replacing the one
                            // before it.
                            importNow.setOnClickListener(v -> {
                                showAlertDialog();
                            });
                        }
                    } else {
                        if (importLayout != null && getActivity() != null && !getActivity().isFinishing()) {
                            importLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a non-cancelable dialog, so only its two buttons close it; its message reads
     * unSyncedCount. The dialog is created before the listeners so both lambdas can capture it.
     * Confirm closes it and opens the menu-item sync screen; cancel also hides the banner.
     */
    private void showAlertDialog() {
        View dialogCustomView = getLayoutInflater().inflate(R.layout.free_tools_custom_alert_layout, null);
        alertMessage = (RobotoRegularTextView) dialogCustomView.findViewById(R.id.alertMessage);
        cancel = (RobotoMediumTextView) dialogCustomView.findViewById(R.id.cancel);
        confirm = (RobotoMediumTextView) dialogCustomView.findViewById(R.id.confirm);


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

        dialogBuilder.setTitle("Import Menu items");
        dialogBuilder.setView(dialogCustomView);
        dialogBuilder.setCancelable(false);

        alertMessage.setText("You have " + unSyncedCount + " menu items that can be added as dishes on Foodybuddy. Do you want to import them? Importing these menu items will allow you to sell those dishes on Foodybuddy groups.");

        cancel.setText("NO, I WILL IMPORT THEM LATER");
        confirm.setText("YES, VIEW MENU ITEMS & IMPORT");

        AlertDialog freeToolsDialog = dialogBuilder.create();

        confirm.setOnClickListener(v -> {
            // Every step is skipped if the activity is gone or finishing.
            if (freeToolsDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                freeToolsDialog.cancel();
                new Navigator(getActivity()).gotoFreeToolsMenuItemToDishSyncActivity();
            }
        });

        cancel.setOnClickListener(v -> {
            if (importLayout != null && getActivity() != null && !getActivity().isFinishing()) {
                importLayout.setVisibility(View.GONE);
            }
            if (freeToolsDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                freeToolsDialog.cancel();
            }
        });

        freeToolsDialog.show();
    }

}
