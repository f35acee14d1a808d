/*
 * Shows the buyer's view of signature dishes in a RecyclerView. Each Dish is bound into a
 * DishHolder, and the holder's clicks come back through clickListener. Cart changes go through the
 * Dish's own cart methods with cartItemsChanged, and each is followed by notifyItemChanged so the
 * row rebinds. Picking a delivery time takes two steps: onAddToCartClick stores the row in
 * mSelectedPosition and hands dateListener to the dish, and when dateListener fires it writes the
 * time into that row.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.viewholders.DishClicks;
import com.dortarel.foodybuddy.adapters.viewholders.DishHolder;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.UserAddressOperations;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.Arrays;

/*
    Lists signature dishes on a profile screen as seen by a buyer.
 */

public class SignatureDishesBuyerProfileAdapter extends RecyclerArrayAdapter<Dish, RecyclerView.ViewHolder> {

    public Context mContext;

    public Navigator navigator;

    /**
     * When true, getItemCount shows at most the first two dishes. When false, the default, it
     * reports exactly one row whatever the list holds.
     */
    public boolean isRestrictSize;

    public Preferences preferences;

    /**
     * Row whose dish is waiting for a delivery time; -1 means none. It is set by onAddToCartClick
     * and onDeliveryTimeClicked and read by dateListener, so it must be set before the dish calls
     * that listener back.
     */
    public int mSelectedPosition = -1;

    public DateUtil dateUtil;

    public UserAddressOperations addressOperations;

    /**
     * Acts on mSelectedPosition rather than on a passed position, so it always targets the row
     * clicked most recently. When the value is -1 it does nothing.
     */
    public Dish.DateListener dateListener = new Dish.DateListener() {
        @Override
        public void onDeliverySelected(String time, boolean shouldAddToCart) {
            if (mSelectedPosition != -1) {
                getItem(mSelectedPosition).setSelectedDeliveryTime(time);

                // The time is stored before addToCart runs, so the dish already holds it.
                // notifyItemChanged then rebinds the row, which reads getSelectedDeliveryTime for
                // the delivery text.
                if (shouldAddToCart)
                    getItem(mSelectedPosition).addToCart(mContext,cartItemsChanged);
                notifyItemChanged(mSelectedPosition);
            }
        }
    };

    /**
     * Handed to every Dish cart call this adapter makes. It is set only through the constructor.
     */
    public CartItemsChanged cartItemsChanged;

    public SignatureDishesBuyerProfileAdapter(@NonNull Context context, CartItemsChanged cartItemsChanged) {
        mContext = context;
        navigator = new Navigator(context);
        preferences = new Preferences(context);
        dateUtil = new DateUtil();
        this.cartItemsChanged = cartItemsChanged;
        addressOperations = new UserAddressOperations(context);
    }

    /**
     * Checks only permissions[0]. On API 23 and above, if that permission is not granted, it
     * requests the whole array from mContext cast to Activity and returns false. It returns true
     * when the permission is granted, on older APIs, and whenever the try throws, for example on
     * an empty array or a context that is not an Activity.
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
     * Receives clicks from every DishHolder made in onCreateViewHolder, each carrying the adapter
     * position of its row.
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
            // Recorded before addToCartClicked, so that dateListener updates this row if the dish
            // invokes it.
            mSelectedPosition = position;

            getItem(position).addToCartClicked(mContext,cartItemsChanged,position, dateListener);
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
            mSelectedPosition = position;
            // Records the row like onAddToCartClick, but passes null instead of dateListener and
            // does not rebind the row.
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
     * Restricted mode returns the smaller of the list size and 2: 5 dishes give 2 rows, 1 dish
     * gives 1 and none give 0. Unrestricted mode returns 1 even for an empty list.
     */
    @Override
    public int getItemCount() {

        if (isRestrictSize) {
            if (!items.isEmpty()) {
                if (items.size() > 2) {
                    return 2;
                } else {
                    return items.size();
                }
            } else {
                return 0;
            }
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signature_dish_buyer, parent, false);
        return new DishHolder(itemView, clickListener, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // setDishInstancesFromCart runs on every bind, before any field below is read, so whatever
        // it changes on the dish is what gets shown.
        Dish dish = getItem(position);

        dish.setDishInstancesFromCart(dateUtil,mContext,preferences);

        // Any type other than exactly "non-vegetarian", including null, gets the veg icon.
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

        ((DishHolder)holder).dishLevelIndicator.setVisibility(View.VISIBLE);
        // The indicator is made visible just above and hidden here when the level is not SILVER,
        // GOLD or BRONZE, null included. It is reset on each bind because a recycled holder keeps
        // the previous row's visibility.
        if ((dish.getDishLevel() != null) && dish.getDishLevel().equals("SILVER"))
        {
            ((DishHolder)holder).dishLevelIndicator.setImageResource(R.drawable.silver_badge);
        }
        else if ((dish.getDishLevel() != null) && dish.getDishLevel().equals("GOLD"))
        {
            ((DishHolder)holder).dishLevelIndicator.setImageResource(R.drawable.gold_badge);
        }
        else if ((dish.getDishLevel() != null) && dish.getDishLevel().equals("BRONZE"))
        {
            ((DishHolder)holder).dishLevelIndicator.setImageResource(R.drawable.bronze_badge);
        }
        else
        {
            ((DishHolder)holder).dishLevelIndicator.setVisibility(View.GONE);
        }

        ((DishHolder)holder).bookMarkCountTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bookmark_grey,0, 0, 0);
        ((DishHolder)holder).bookMarkCountTV.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.size_8));

        ((DishHolder)holder).priceBeforeDiscount.setText(dish.getCostAfterApplyingDelivery().toString());
        ((DishHolder)holder).priceBeforeDiscount.setVisibility(View.VISIBLE);

        // An address option of "both" shows both icons, while "pick_up" or "home_delivery" shows
        // only its own icon. Any other value, or null, shows neither.
        String[] pickUp = {"both", "pick_up"};
        String[] homeDelivery = {"both", "home_delivery"};

        if (Arrays.asList(pickUp).contains(dish.getAddressOption())) {
            ((DishHolder)holder).pickUpIcon.setVisibility(View.VISIBLE);
        } else {
            ((DishHolder)holder).pickUpIcon.setVisibility(View.GONE);
        }

        if (Arrays.asList(homeDelivery).contains(dish.getAddressOption())) {
            ((DishHolder)holder).homeDeliveyIcon.setVisibility(View.VISIBLE);
        } else {
            ((DishHolder)holder).homeDeliveyIcon.setVisibility(View.GONE);
        }

        // Only dishes of object type REQUEST show the delivery-time row. It shows the formatted
        // selected time, or the select-date prompt until a time is chosen.
        if (dish.getObjectType() != null && dish.getObjectType().equals("REQUEST")) {
            ((DishHolder)holder).deliveryTimeLayout.setVisibility(View.VISIBLE);
            if (dish.getSelectedDeliveryTime() != null) {
                ((DishHolder)holder).deliveryTimeTV.setText(dateUtil.getDeliveryTimeString(mContext,
                        dish.getSelectedDeliveryTime(),false));
            } else {
                ((DishHolder)holder).deliveryTimeTV.setText(mContext.getString(R.string.select_date_time));
            }
            ((DishHolder)holder).deliveryTimeTV.setCompoundDrawablesWithIntrinsicBounds(0,0, 0, 0);
        } else {
            ((DishHolder)holder).deliveryTimeLayout.setVisibility(View.GONE);
        }

        // A dish with a positive quantity shows the quantity stepper in place of the add button;
        // for example, quantity 3 shows "3".
        if (dish.getQuantity() > 0) {
            ((DishHolder) holder).addToCartButton.setVisibility(View.GONE);
            ((DishHolder)holder).quantityLayout.setVisibility(View.VISIBLE);
            ((DishHolder)holder).quantityTextView.setText(dish.getQuantity() + "");
        } else {
            ((DishHolder) holder).addToCartButton.setVisibility(View.VISIBLE);
            ((DishHolder)holder).quantityLayout.setVisibility(View.GONE);
        }

        // With no image the placeholder is set directly. With an image, loadImage also receives
        // the placeholder drawable id.
        if (dish.getImage() != null) {

            FoodyBuddyApplication.getInstance().loadImage(((DishHolder) holder).dishImageView,
                    dish.getImage(), R.drawable.signature_dish_bg);
        } else {
            ((DishHolder) holder).dishImageView.setImageResource(R.drawable.signature_dish_bg);
        }
    }


    /**
     * Returns null instead of throwing for any position outside 0 to size-1, for example -1 from
     * an unset mSelectedPosition.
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
