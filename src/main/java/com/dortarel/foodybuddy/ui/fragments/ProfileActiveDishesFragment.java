/*
 * Every source of dishes ends in showDishes. It picks today's, tomorrow's or the request list by
 * position, refills the adapter and shows the empty text when nothing is left. The adapter is
 * built in onViewCreated. Updates that come before it exists only store the dishes, and
 * onViewCreated then shows them. isBuddy chooses between the two adapter classes, and position 2
 * changes the dish status both of them receive.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ProfileActiveRequestsAdapter;
import com.dortarel.foodybuddy.adapters.UserProfileActiveRequestsAdapter;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveDishes;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.ui.BuddyProfileActivity;
import com.dortarel.foodybuddy.ui.activities.ProceedCartActivity;

import java.util.List;

/**
 * One page (today, tomorrow, on request) of the active dishes on a chef profile. The dishes come
 * in the arguments, from the host's profile, or through updateUserInfo / updateRequests.
 */
public class ProfileActiveDishesFragment extends BaseFragment {

    /**
     * 0 is today, 1 is tomorrow and any other value is the requests list. Position 2 also sets the
     * adapters' dish status to "1".
     */
    public int position;
    public boolean isFromProfile;
    /**
     * When true, UserProfileActiveRequestsAdapter is used instead of ProfileActiveRequestsAdapter.
     */
    public boolean isBuddy;
    public String userId;
    public String userName;
    public ActiveDishes activeDishes;
    public RecyclerView recyclerView;
    public TextView emptyTextView;
    public ProfileActiveRequestsAdapter adapter;

    /**
     * Refreshes the cart layout only when the context is a ProceedCartActivity.
     */
    public CartItemsChanged cartItemsChanged = new CartItemsChanged() {
        @Override
        public void onCartItemsChanged() {
            if (mContext instanceof ProceedCartActivity) {
                ((ProceedCartActivity) mContext).resetProceedCartLayout();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments every field keeps its default: position 0, both flags false and no
        // dishes.
        if (args != null) {
            position = args.getInt("position", 0);
            isFromProfile = args.getBoolean("isFromProfile", false);
            isBuddy = args.getBoolean("isBuddy", false);
            activeDishes = args.getParcelable("activeDishes");
            userId = args.getString("userId");
            userName = args.getString("userName");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_active_dishes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.profile_active_dishes_recycler_view);
        emptyTextView = view.findViewById(R.id.profile_active_dishes_empty_text_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Only position 2 gets status "1". Today and tomorrow both get "0".
        String dishStatus = position == 2 ? "1" : "0";
        if (isBuddy) {
            adapter = new UserProfileActiveRequestsAdapter(mContext, cartItemsChanged, dishStatus, isFromProfile, null, null);
        } else {
            adapter = new ProfileActiveRequestsAdapter(mContext, cartItemsChanged, dishStatus, isFromProfile);
        }
        recyclerView.setAdapter(adapter);
        // Falls back to the host's loaded profile only when no dishes came with the arguments. If
        // that profile isn't loaded yet, the list stays empty until an update arrives.
        if (activeDishes == null && getActivity() instanceof BuddyProfileActivity) {
            BuddyProfileActivity host = (BuddyProfileActivity) getActivity();
            if (host.userProfileResponse != null && host.userProfileResponse.getUserProfileData() != null) {
                activeDishes = host.userProfileResponse.getUserProfileData().getActiveDishes();
            }
        }
        showDishes();
    }

    private void showDishes() {
        if (adapter == null) {
            return;
        }
        // Stays null while no dishes are known, which leaves the list cleared and the empty text
        // showing.
        List<Dish> dishes = null;
        if (activeDishes != null) {
            if (position == 0) {
                dishes = activeDishes.getTodayDishes();
            } else if (position == 1) {
                dishes = activeDishes.getTomorrowDishes();
            } else {
                dishes = activeDishes.getRequests();
            }
        }
        // Clearing first makes every update replace the shown list rather than add to it.
        adapter.clear();
        if (dishes != null) {
            adapter.addAll(dishes);
        }
        adapter.notifyDataSetChanged();
        // Checked against the adapter's count after refilling, so a null or empty day list shows
        // the empty text.
        emptyTextView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the dishes and redraws them. Before the adapter exists, only the storing happens.
     */
    public void updateRequests(ActiveDishes activeDishes) {
        this.activeDishes = activeDishes;
        showDishes();
    }

    /**
     * Works exactly like updateRequests: it stores the dishes and then redraws through showDishes.
     */
    public void updateUserInfo(ActiveDishes activeDishes) {
        this.activeDishes = activeDishes;
        showDishes();
    }

    /**
     * Redraws the current rows only. The stored dishes are not read again.
     */
    public void resetDataInAdapters() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The position parameter is a row index and hides the tab position field. The row is replaced
     * and all rows are redrawn, and with addToCart the dish is also added to the cart, reporting
     * back through cartItemsChanged. Before the adapter exists, nothing happens, not even the cart
     * add.
     */
    public void dishDataChanged(Dish dish, int position, boolean addToCart) {
        if (adapter != null) {
            adapter.updateItem(dish, position);
            adapter.notifyDataSetChanged();
            if (addToCart) {
                dish.addToCart(mContext, cartItemsChanged);
            }
        }
    }
}
