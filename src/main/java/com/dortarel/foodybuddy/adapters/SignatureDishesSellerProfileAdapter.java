/*
 * Shows the seller's own signature dishes and lets the seller hide or unhide them.
 * mSelectedPosition is shared across three callbacks. requestClicks stores the row and shows a
 * DiscardImageDialog; dialogOptionsListener sends that dish's id to ChangeMenuHideStatusMapper on
 * approval or clears the row on cancel; listener applies the returned status. Incoming dishes pass
 * through add, which can drop dishes, and through addAll, which merges a dish into the last row
 * when their ids match.
 */
package com.dortarel.foodybuddy.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.viewholders.DishClicks;
import com.dortarel.foodybuddy.adapters.viewholders.DishHolder;
import com.dortarel.foodybuddy.adapters.viewholders.RequestClicks;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.UserAddressOperations;
import com.dortarel.foodybuddy.newmappers.ChangeMenuHideStatusMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.ui.dialogs.DiscardImageDialog;
import com.dortarel.foodybuddy.ui.fragments.ProfileFragmentUpdated;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
    Lists the seller's signature dishes on the profile screen, with hide/unhide controls.
 */

public class SignatureDishesSellerProfileAdapter extends RecyclerArrayAdapter<Dish, RecyclerView.ViewHolder> {

    public Context mContext;

    public Navigator navigator;

    /**
     * Fixed at construction. It decides whether rows show hide/unhide state or the
     * activate-requests prompt, and where an unhide click leads.
     */
    public boolean isRequestsEnabled = false;

    public Preferences preferences;

    /**
     * Used as the navigation host in unHideClick. When it is a ProfileFragmentUpdated, it is
     * reloaded after a status change succeeds.
     */
    public Fragment fragment;

    /**
     * Row whose hide status is being changed; -1 means none. It stays set while the dialog is open
     * and the request runs, and is cleared on success or on cancel.
     */
    public int mSelectedPosition = -1;

    public UserAddressOperations addressOperations;

    /**
     * Passes null as the date listener in every add-to-cart call and never touches
     * mSelectedPosition, so cart clicks cannot disturb a pending hide or unhide.
     */
    public DishClicks clickListener = new DishClicks() {
        @Override
        public void cardClicked(int position) {
            Dish dish = getItem(position);
            if (dish != null)
                navigator.goDishDetailsScreen(position, getItem(position));
        }

        @Override
        public void onAddToCartClick(int position) {
            getItem(position).addToCartClicked(mContext,cartItemsChanged,position,null);
          notifyItemChanged(position);
        }

        @Override
        public void onBookMarkDish(int position) {

        }

        @Override
        public void onDecrementClcicked(int position) {
            getItem(position).decreaseQuantityInCart(mContext,cartItemsChanged);
          notifyItemChanged(position);
        }

        @Override
        public void onDeliveryTimeClicked(int position) {
            getItem(position).addToCartClicked(mContext,cartItemsChanged,position,null);
        }

        @Override
        public void onIncrementClick(int position) {
            getItem(position).increaseQuantityInCart(mContext,cartItemsChanged);
          notifyItemChanged(position);
        }

        @Override
        public void onChefLayoutClicked(int position) {
            Dish dish = getItem(position);
            navigator.goToChefProfileScreen(dish.getBuddyId());
        }
    };

    /**
     * resultString is stored on the dish before notifyItemChanged, so the rebind reads the new
     * getIsHidden value. Clearing mSelectedPosition afterwards means a repeated success call does
     * nothing.
     */
    public ChangeMenuHideStatusMapper.StatusChangeListener listener = new ChangeMenuHideStatusMapper.StatusChangeListener() {
        @Override
        public void onSuccess(String resultString) {
            if (mSelectedPosition != -1) {
                getItem(mSelectedPosition).setIsHidden(resultString);
                notifyItemChanged(mSelectedPosition);
                mSelectedPosition = -1;

                if (fragment instanceof ProfileFragmentUpdated) {
                    ((ProfileFragmentUpdated)fragment).reLoadProfile();
                }
            }
        }
    };

    public DateUtil dateUtil;

    /**
     * On approval it builds a one-element MenuDish list holding only the selected dish's id and
     * sends it with the dialog's message. mSelectedPosition is left set so that listener can find
     * the row later.
     */
    public DiscardImageDialog.DialogOptionsListener dialogOptionsListener = new DiscardImageDialog.DialogOptionsListener() {
        @Override
        public void onApprove(String message) {
            if (mSelectedPosition != -1) {
                ArrayList<MenuDish> menuDishes = new ArrayList<>();
                MenuDish menuDish = new MenuDish();
                menuDish.setId(getItem(mSelectedPosition).getDishId());
                menuDishes.add(menuDish);
                ChangeMenuHideStatusMapper mapper = new ChangeMenuHideStatusMapper(mContext);
                mapper.changeStatus(listener, menuDishes, message);
            }
        }

        @Override
        public void onCancel() {
            mSelectedPosition = -1;
        }
    };

    /**
     * unHideClick opens the dialog only when requests are enabled and the dish is hidden;
     * getIsHidden is not even read when requests are off. In every other case it navigates to
     * apartment management from fragment. hideClick opens the dialog with the opposite pair of
     * flags and checks nothing.
     */
    public RequestClicks requestClicks = new RequestClicks() {
        @Override
        public void unHideClick(int position) {
            if (isRequestsEnabled && getItem(position).getIsHidden()) {
                mSelectedPosition = position;
                DiscardImageDialog dialog = new DiscardImageDialog(mContext,dialogOptionsListener, false, true);
                dialog.show();
            } else {
                new Navigator(mContext).goToManageApartments(fragment);
            }
        }

        @Override
        public void hideClick(int position) {
            mSelectedPosition = position;
            DiscardImageDialog dialog = new DiscardImageDialog(mContext,dialogOptionsListener, true, false);
            dialog.show();
        }
    };

    /**
     * Not assigned by the constructor; callers must set this public field before cart clicks pass
     * it to a Dish.
     */
    public CartItemsChanged cartItemsChanged;

    public SignatureDishesSellerProfileAdapter(@NonNull Context context, boolean isRequestsEnabled, Fragment fragment) {
        mContext = context;
        navigator = new Navigator(context);
        preferences = new Preferences(context);
        dateUtil = new DateUtil();
        addressOperations = new UserAddressOperations(context);
        this.isRequestsEnabled = isRequestsEnabled;
        this.fragment = fragment;
    }

    /**
     * Merges only adjacent duplicates: each incoming dish is compared with the current last row,
     * not with every row, so an id that reappears after a different dish becomes a new row. Dish
     * ids and instance ids are compared with equals on the incoming value, so they must be
     * non-null.
     */
    @Override
    public void addAll(Collection<? extends Dish> items) {
        for (Dish dish : items) {
            // An empty list sends the dish to add, which may reject it. In that case the next dish
            // is again treated as the first.
            if (getItemCount() == 0) {
                add(dish);
            } else {
                Dish lastItem = getItem(getItemCount() - 1);
                // Same dish as the last item: merge in only the instances it does not have yet
                if (lastItem != null && (dish.getDishId().equals(lastItem.getDishId()))) {
                    List<DishInstanceData> list = lastItem.getInstances();
                    List<DishInstanceData> listNew = dish.getInstances();
                    // For example, if the last row has instances A and B and the incoming dish
                    // with the same id has B and C, B is skipped and only the assorted list built
                    // from C is appended. Merged instances do not pass through add's checks.
                    for (int i = 0; i < listNew.size(); i++) {
                        String id = listNew.get(i).getId();
                        boolean exists = false;
                        for (int j = 0; j < list.size(); j++) {
                            if (id.equals(list.get(j).getId())) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            lastItem.getInstances().addAll(dish.getAssortedInstanceList(new DateUtil(), listNew.get(i)));
                        }
                    }
                    // Only the last row changed, so only that row is rebound.
                    notifyItemChanged(getItemCount() - 1);
                } else {
                    add(dish);
                }
            }
        }
    }

    /**
     * Checks only permissions[0] and, on API 23 and above, requests the whole array from mContext
     * cast to Activity. It returns false only after issuing that request, and returns true in
     * every other case, including any exception inside the try.
     */
    public boolean checkPermission(String[] permissions, int requestCode) {
        try {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                if(ContextCompat.checkSelfPermission(mContext, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext,
                            permissions,
                            requestCode);
                    return false;
                }
            }
        } catch (Exception e) {

        }
        return true;
    }


    /**
     * One row is reported for each dish in the list.
     */
    @Override
    public int getItemCount() {

        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signature_dish_seller, parent, false);
        return new DishHolder(itemView, clickListener, requestClicks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Instances are refreshed from the cart on every bind, before any field below is read.
        Dish dish = getItem(position);

        dish.setDishInstancesFromCart(dateUtil,mContext,preferences);

        if(dish.getDishType() != null && dish.getDishType().equals("non-vegetarian")) {
            ((DishHolder)holder).vegIcon.setImageResource(R.drawable.non_veg_icon);
        } else {
            ((DishHolder)holder).vegIcon.setImageResource(R.drawable.veg_icon_image);
        }

        ((DishHolder) holder).dishName.setText(
                FoodyBuddyApplication.getInstance().capitalize(dish.getName()));

        ((DishHolder) holder).dishInfo.setText(dish.getDishContent());

        if (dish.getBookmarksCount().equals("1"))
        {
            ((DishHolder)holder).bookMarkCountTV.setText(dish.getBookmarksCount());
        }
        else
        {
            ((DishHolder)holder).bookMarkCountTV.setText(dish.getBookmarksCount());
        }

        ((DishHolder)holder).priceBeforeDiscount.setText(dish.getCostAfterApplyingDelivery().toString());
        ((DishHolder)holder).priceBeforeDiscount.setVisibility(View.VISIBLE);

        if (dish.getImage() != null) {

            FoodyBuddyApplication.getInstance().loadImage(((DishHolder) holder).dishImageView,
                    dish.getImage(), R.drawable.signature_dish_bg);
        } else {
            ((DishHolder) holder).dishImageView.setImageResource(R.drawable.signature_dish_bg);
        }

        // There are three states. With requests on and the dish hidden, the image dims to 0.27
        // alpha and the unhide card shows. With requests on and the dish visible, full alpha
        // returns and the card hides, which recycled holders need. With requests off, every row
        // dims and shows the activate-requests text.
        if (isRequestsEnabled) {
            if (dish.getIsHidden()) {
                ((DishHolder) holder).dishImageView.setAlpha(0.27F);
                ((DishHolder) holder).unhideRequestDishCardLayout.setVisibility(View.VISIBLE);
                ((DishHolder)holder).unhideSignatureDishTextView.setText(mContext.getString(R.string.unhide));
                ((DishHolder)holder).unhideSignatureDishhintTextView.setText(mContext.getString(R.string.profile_signature_dish_hidden_hint));
            } else {
                ((DishHolder) holder).dishImageView.setAlpha(1.0F);
                ((DishHolder) holder).unhideRequestDishCardLayout.setVisibility(View.GONE);
            }
        } else {
            ((DishHolder) holder).dishImageView.setAlpha(0.27F);
            ((DishHolder) holder).unhideRequestDishCardLayout.setVisibility(View.VISIBLE);
            ((DishHolder)holder).unhideSignatureDishTextView.setText(mContext.getString(R.string.activate_requests));
            ((DishHolder)holder).unhideSignatureDishhintTextView.setText(mContext.getString(R.string.profile_signature_dish_reqs_disabled_hint));
        }
    }

    /**
     * REQUEST dishes are kept as they are. Any other dish first has its instances set up and
     * setAddressFromCartOrDefault called with the user id. It is dropped silently if it then has
     * no instances, so the list can end up shorter than the input.
     */
    @Override
    public void add(Dish item) {
        if (item.getObjectType() != null && item.getObjectType().equals("REQUEST")) {
            super.add(item);
        } else {
            item.setUpDishInstances(dateUtil);
            item.setAddressFromCartOrDefault(mContext, preferences.getUserID());
            if (item.getInstances() != null && item.getInstances().size() > 0)
                super.add(item);
        }
    }

    /**
     * Returns null instead of throwing for any position outside 0 to size-1, for example -1 when
     * mSelectedPosition is unset.
     */
    @Override
    public Dish getItem(int position) {
        if(position < items.size() && position >= 0)
            return items.get(position);
        return null;
    }

    public interface SwipeListener {
        void swipe();
    }
}
