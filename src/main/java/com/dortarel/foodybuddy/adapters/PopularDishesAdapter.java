package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.viewholders.DishClicks;
import com.dortarel.foodybuddy.adapters.viewholders.DishHolder;
import com.dortarel.foodybuddy.adapters.viewholders.RequestClicks;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class PopularDishesAdapter extends RecyclerArrayAdapter<Dish, RecyclerView.ViewHolder> {

    public Context mContext;
    public CartItemsChanged cartItemsChanged;
    public RequestClicks requestClicks;
    public Navigator navigator;
    public Preferences preferences;
    public DateUtil dateUtil;
    public int mSelectedPosition = -1;

    public PopularDishesAdapter(Context context, CartItemsChanged cartItemsChanged, RequestClicks requestClicks) {
        mContext = context;
        this.cartItemsChanged = cartItemsChanged;
        this.requestClicks = requestClicks;
        navigator = new Navigator(context);
        preferences = new Preferences(context);
        dateUtil = new DateUtil();
    }

    public void updateItem(Dish dish, int position) {
        update(position, dish);
    }

    public Dish.DateListener dateListener = new Dish.DateListener() {
        @Override
        public void onDeliverySelected(String deliveryTime, boolean addToCart) {
            if (mSelectedPosition != -1) {
                getItem(mSelectedPosition).setSelectedDeliveryTime(deliveryTime);
                if (addToCart) {
                    getItem(mSelectedPosition).addToCart(mContext, cartItemsChanged);
                }
                notifyItemChanged(mSelectedPosition);
            }
        }
    };

    public DishClicks clickListener = new DishClicks() {
        @Override
        public void cardClicked(int position) {
            Dish dish = getItem(position);
            if (dish != null && "REQUEST".equals(dish.getObjectType())) {
                navigator.goToRequestDishDetails(dish, position);
            } else if (dish != null) {
                navigator.goDishDetailsScreen(position, dish);
            }
        }

        @Override
        public void onChefLayoutClicked(int position) {
            navigator.goToChefProfileScreen(getItem(position).getBuddyId());
        }

        @Override
        public void onDeliveryTimeClicked(int position) {
            mSelectedPosition = position;
            getItem(position).pickTimeForDelivery(mContext, dateListener, false);
        }

        @Override
        public void onAddToCartClick(int position) {
            mSelectedPosition = position;
            getItem(position).addToCartClicked(mContext, cartItemsChanged, position, dateListener);
            notifyItemChanged(position);
        }

        @Override
        public void onIncrementClick(int position) {
            getItem(position).increaseQuantityInCart(mContext, cartItemsChanged);
            notifyItemChanged(position);
        }

        @Override
        public void onDecrementClcicked(int position) {
            getItem(position).decreaseQuantityInCart(mContext, cartItemsChanged);
            notifyItemChanged(position);
        }

        @Override
        public void onBookMarkDish(int position) {
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_popular_dish, parent, false);
        return new DishHolder(view, clickListener, requestClicks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Dish dish = getItem(position);
        dish.setDishInstancesFromCart(dateUtil, mContext, preferences);
        dish.bindDishToView((DishHolder) holder, mContext, 1, preferences, position, dateListener, dateUtil);
    }
}
