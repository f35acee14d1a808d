/*
 * Shows the menu's active dishes in a vertical list whose data is pushed in by the parent through
 * sendListData and updateData, with search text filtering the adapter. Row callbacks go to the
 * parent MenuFragment, which refetches or redistributes data. Disabling runs through a bottom
 * sheet: disableMultipleHubs records selectedPosition and shows it, its two buttons read that
 * position, and later dialog and network callbacks read it again. onViewCreated must run first,
 * because it builds the views, the list and the bottom sheet that the other entry points use.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.MenuDishesAdapter;
import com.dortarel.foodybuddy.newmappers.DeleteDishMapper;
import com.dortarel.foodybuddy.newmappers.DisableApartmentMapper;
import com.dortarel.foodybuddy.newmappers.NewBuddyDishDetailsMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Locality;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.responses.BuddyDishDetailsResponse;
import com.dortarel.foodybuddy.ui.dialogs.DisableDishInMultiHubDialog;
import com.dortarel.foodybuddy.ui.dialogs.MenuOptionsDialog;
import com.dortarel.foodybuddy.ui.dialogs.PriceChangeErrorDialog;
import com.dortarel.foodybuddy.ui.interfaces.MenuEvents;
import com.dortarel.foodybuddy.utils.DividerItemDecoration;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class ActiveDishesFragment extends BaseFragment implements MenuEvents {


    public RecyclerView recyclerView;
    public MenuDishesAdapter menuDishesAdapter;
    public CardView footerView;
    public ImageView addDishIcon;
    public TextView addDishText;
    public MenuDish selectedMenuDish;
    /**
     * -1 means no dish is picked; the bottom-sheet buttons check this before reading the adapter.
     */
    public int selectedPosition = -1;
    /**
     * Built once per view in setBottomSheetDialog and reused for every disable request.
     */
    public BottomSheetDialog mBottomSheetDialog;
    public View sheetView;
    public TextView chooseGroupTextView, deactivateAllTextView;


    public DeleteDishMapper.DeleteDishListener deleteDishListener = new DeleteDishMapper.DeleteDishListener() {
        @Override
        public void onSuccess(boolean success) {
            // After a delete succeeds, the whole menu is fetched again through the parent rather
            // than removing the row locally.
            if (getParentFragment() instanceof MenuFragment) {
                ((MenuFragment) getParentFragment()).fetchMenuData();
            }
        }

        @Override
        public void onError(String errorReason) {

        }
    };
    public MenuOptionsDialog.Listener menuOptionsListener = new MenuOptionsDialog.Listener() {
        @Override
        public void onHideDish(MenuDish menuDish, int position) {

        }

        @Override
        public void onDeleteClickListener(MenuDish dish, int position) {
            new DeleteDishMapper(mContext).deleteDish(dish.getId(), deleteDishListener);
        }

        @Override
        public void onEditClickListener(MenuDish dish, int position) {
            new Navigator(mContext).goToAddDishTagAndCategory(position, dish.getName(), dish.getId(),
                    dish.getCategoryId(), dish.getTagId(), getParentFragment());
        }

        @Override
        public void onEditCostClickListener(MenuDish dish, int position) {
            // Price edits are refused while the dish flag is "1"; only a dish with any other flag
            // reaches the cost editor.
            if (dish.getIsEnable().equals("1")) {
                new PriceChangeErrorDialog(mContext).show();
            } else {
                new Navigator(mContext).gotoEditDishCostActivity(position, dish.getName(), dish.getId(),
                        dish.getCategoryId(), dish.getTagId(), getParentFragment());
            }
        }

        @Override
        public void onUnHideDish(MenuDish menuDish, int position) {

        }
    };
    /**
     * Callbacks from the list adapter; each one acts only when the parent is a MenuFragment, so
     * outside one they do nothing.
     */
    public MenuDishesAdapter.EventsListener eventsListener = new MenuDishesAdapter.EventsListener() {
        @Override
        public void swipe() {
            if (getParentFragment() instanceof MenuFragment) {
                ((MenuFragment) getParentFragment()).swipeViewPager(0);
            }
        }

        @Override
        public void refreshData(MenuDish item, int pos) {
            if (getParentFragment() instanceof MenuFragment) {
                ((MenuFragment) getParentFragment()).updateListAndFragments(item, pos);
            }
        }

        @Override
        public void dishLongPressed(MenuDish item, int position) {
            if (getParentFragment() instanceof MenuFragment) {
                new MenuOptionsDialog(mContext, item, false, position, menuOptionsListener).show();
            }
        }

        @Override
        public void manageRequests() {

        }

        @Override
        public void disableMultipleHubs(final int position) {
            if (getParentFragment() instanceof MenuFragment) {
                // Stored before showing the sheet so its buttons and the later dialog callbacks
                // know which row is meant.
                selectedPosition = position;
                mBottomSheetDialog.show();
                // The cancel listener is replaced on every call, so it always rebinds the row from
                // the latest request.
                mBottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        menuDishesAdapter.notifyItemChanged(position);
                    }
                });
            }
        }
    };
    public View.OnClickListener addDishFooterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            eventsListener.swipe();
        }
    };

    /**
     * Result of the disable request. On success the cached row is marked "0" and handed to the
     * parent via refreshData instead of being changed in the adapter here.
     */
    public DisableApartmentMapper.DisableApartmentListener disableApartmentListener = new DisableApartmentMapper.DisableApartmentListener() {
        @Override
        public void onDisable(String message) {
            // Read again from the adapter by position, so this local value shadows the
            // selectedMenuDish field.
            MenuDish selectedMenuDish = menuDishesAdapter.getItem(selectedPosition);
            selectedMenuDish.setIsEnable("0");
            eventsListener.refreshData(selectedMenuDish, selectedPosition);
        }

        @Override
        public void onFailed() {
            // A failed request clears the selection, so later sheet clicks are ignored until a new
            // row is chosen.
            if (selectedPosition != -1) {
                selectedPosition = -1;
            }
        }
    };

    /**
     * Result of the confirmation dialog. Confirming sends the disable request for the row at
     * selectedPosition; cancelling rebinds that row.
     */
    public DisableDishInMultiHubDialog.DialogOptionsListener dialogOptionsListener = new DisableDishInMultiHubDialog.DialogOptionsListener() {
        @Override
        public void onDisableDish() {
            MenuDish selectedMenuDish = menuDishesAdapter.getItem(selectedPosition);
            new DisableApartmentMapper(mContext).disableApartment(selectedMenuDish.getId(), null, disableApartmentListener);
        }

        @Override
        public void onCancel() {
            menuDishesAdapter.notifyItemChanged(selectedPosition);
        }
    };

    /**
     * "Deactivate in all" button: hides the sheet, caches the selected dish in the field and asks
     * for confirmation before anything is sent.
     */
    public View.OnClickListener disableDishListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (selectedPosition != -1) {
                if (mBottomSheetDialog != null) {
                    // hide keeps the same sheet instance so a later disableMultipleHubs call can
                    // show it again.
                    mBottomSheetDialog.hide();
                }
                selectedMenuDish = menuDishesAdapter.getItem(selectedPosition);
                if (selectedMenuDish != null) {
                    new DisableDishInMultiHubDialog(mContext, dialogOptionsListener, selectedMenuDish.getName(), -1, "").show();
                }
            }
        }
    };

    /**
     * Result of the dish-details request started by the choose-groups button. Navigation happens
     * only when the response, its data and its locality list are all non-null; the list must be an
     * ArrayList for the cast to hold.
     */
    public NewBuddyDishDetailsMapper.BuddyDishDetailsListener dishDetailsListener = new NewBuddyDishDetailsMapper.BuddyDishDetailsListener() {
        @Override
        public void onError() {

        }

        @Override
        public void onSuccess(BuddyDishDetailsResponse response) {
            if (response != null && response.getData() != null && response.getData().getLocalities() != null)
            {
                ArrayList<Locality> dishData = (ArrayList<Locality>) response.getData().getLocalities();
                // Uses the selectedMenuDish field cached before the request, so that field must
                // not change while the request is pending.
                new Navigator(mContext).goToBulkActivation(dishData,selectedMenuDish,false, getParentFragment());
            }
        }
    };

    /**
     * "Choose groups" button: hides the sheet, then caches the dish before fetching its details,
     * because getDishDetails reads the field.
     */
    public View.OnClickListener disableInMultiHubListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (selectedPosition != -1) {

                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.hide();
                }

                selectedMenuDish = menuDishesAdapter.getItem(selectedPosition);

                getDishDetails();
            }
        }
    };

    /**
     * Requires selectedMenuDish to be set; the result arrives in dishDetailsListener.
     */
    private void getDishDetails() {
        new NewBuddyDishDetailsMapper(mContext).getBuddyDishDetails(dishDetailsListener,selectedMenuDish.getId(),"active");
    }

    /**
     * Inflates the sheet layout without a parent and wires its two buttons to the disable flows.
     */
    private void setBottomSheetDialog() {
        mBottomSheetDialog = new BottomSheetDialog(mContext);

        sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_disable_multi_hubs, null);
        chooseGroupTextView = sheetView.findViewById(R.id.choose_groups);
        deactivateAllTextView = sheetView.findViewById(R.id.deactivate_in_all);


        chooseGroupTextView.setOnClickListener(disableInMultiHubListener);
        deactivateAllTextView.setOnClickListener(disableDishListener);

        mBottomSheetDialog.setContentView(sheetView);
    }

    /**
     * Sets up a vertical list with a divider matching the layout orientation; the adapter is
     * attached later in sendListData.
     */
    private void setRecycleView(View view) {
        recyclerView = view.findViewById(R.id.menu_recycler_view);

        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation())
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_active_dishes, container, false);
    }

    /**
     * Search text filters the adapter as it changes; before sendListData has run there is no
     * adapter, so nothing is filtered.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (menuDishesAdapter != null) {
            menuDishesAdapter.filter(newText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (menuDishesAdapter != null) {
            menuDishesAdapter.filter(query);
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: footer views first, then the list, then the bottom sheet that
        // disableMultipleHubs shows.
        super.onViewCreated(view, savedInstanceState);
        footerView = view.findViewById(R.id.add_dish_card);
        addDishIcon = view.findViewById(R.id.add_new_dish_to_menu_icon);
        addDishText = view.findViewById(R.id.add_new_dish_to_menu);
        footerView.setOnClickListener(addDishFooterClickListener);
        addDishText.setText(mContext.getString(R.string.select_dish_and_activate));
        addDishIcon.setImageResource(R.drawable.home_lightning_white);
        setRecycleView(view);
        setBottomSheetDialog();
    }

    @Override
    public void searchViewShown(boolean isVisible) {
        // The footer is hidden while the search view is visible and shown again when it closes.
        if (isVisible) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendListData(ArrayList<MenuDish> menuDishList) {
        menuDishesAdapter = new MenuDishesAdapter(getActivity(), menuDishList, eventsListener, getParentFragment(), 1);
        recyclerView.setAdapter(menuDishesAdapter);
    }

    @Override
    public void updateData(MenuDish item, int pos) {
        if (menuDishesAdapter != null && pos != -1) {
            if (item.getIsEnable().equals("0")) {
                menuDishesAdapter.remove(pos, item);
            } else {
                menuDishesAdapter.update(pos, item);
            }
        }
    }
}
