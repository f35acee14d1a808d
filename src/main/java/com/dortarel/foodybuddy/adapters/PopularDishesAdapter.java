/*
 * Draws dish cards for this adapter's items but leaves the real work to an inner
 * PopularDishRequestAdapter, which is given this adapter's items list and an empty PopularDish
 * list. Holders are created here with the inner adapter's click listener, binding is delegated to
 * it, and its full or range change notices are repeated on this adapter.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.viewholders.DishHolder;
import com.dortarel.foodybuddy.adapters.viewholders.RequestClicks;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.PopularDish;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;

/**
 * Dish cards over this adapter's items, bound and clicked by a PopularDishRequestAdapter on the same list; hide /
 * unhide taps go to requestClicks when one is given.
 */
public class PopularDishesAdapter extends RecyclerArrayAdapter<Dish, RecyclerView.ViewHolder> {

    public PopularDishRequestAdapter rows;
    public RequestClicks requestClicks;

    public PopularDishesAdapter(Context context, CartItemsChanged cartItemsChanged, RequestClicks requestClicks) {
        this.requestClicks = requestClicks;
        rows = new PopularDishRequestAdapter(new ArrayList<PopularDish>(), context, cartItemsChanged, items);
        // The rows' redraws after a cart change or a delivery pick are this list's.
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only full and range changes are forwarded; inserts, removals and moves raised on
            // rows are not.
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }
        });
    }

    public void updateItem(Dish dish, int position) {
        // Argument order is position first, then the dish.
        update(position, dish);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_dishes_request_items_layout, parent, false),
                rows.clickListener, requestClicks);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder must be the DishHolder created above, since the inner adapter binds it.
        rows.onBindViewHolder(holder, position);
    }
}
