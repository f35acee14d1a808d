/*
 * Lists buyers for an order item. Each row has a check icon and a quantity stepper, and shows a
 * line total of quantity times the fixed unit price. A buyer's quantity decides whether the row
 * counts as selected: binding sets the selected flag again from quantity > 0 each time. The check,
 * plus and minus handlers change the FreeToolsBuyer in place, report it to the quantity-change
 * listener, then rebind every row. removeOnZeroQuantity is passed to the listener on each change,
 * and when true it stops rows from being tinted.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleRelativeLayout;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsBuyerOrderedQuantityChangeListener;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class FreeToolsMultiSelectBuyersForOrderItemAdapter extends RecyclerArrayAdapter<FreeToolsBuyer, RecyclerView.ViewHolder> {

    public Context  context;
    public FreeToolsBuyerOrderedQuantityChangeListener FreeToolsBuyerOrderedQuantityChangeListener;
    /**
     * When true, row backgrounds are left unchanged. The value is also passed with every
     * quantity-change callback.
     */
    public Boolean removeOnZeroQuantity=false;
    /**
     * Unit price used for each row's total. Quantity 3 at price 50 shows the rupee_symbol string
     * followed by 150.
     */
    public Integer price;
    public FreeToolsMultiSelectBuyersForOrderItemAdapter(final Context context, FreeToolsBuyerOrderedQuantityChangeListener FreeToolsBuyerOrderedQuantityChangeListener, Boolean removeOnZeroQuantity, Integer price){
        this.context = context;
        this.FreeToolsBuyerOrderedQuantityChangeListener = FreeToolsBuyerOrderedQuantityChangeListener;
        this.removeOnZeroQuantity= removeOnZeroQuantity;
        this.price = price;
    }

    /**
     * Caches one buyer row's name, phone and total text, the check icon and the stepper controls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public RobotoRegularTextView buyerName,buyerPhoneNumber,orderPrice;
        public LinearLayout quantityLayout,parentLayout;
        public MaterialRippleRelativeLayout reduceQuantityInCart, increaseQuantityInCart;
        public RobotoMediumTextView itemQuantityInCart;
        public ImageView itemSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            itemSelect = itemView.findViewById(R.id.itemSelect);
            buyerName = itemView.findViewById(R.id.buyerName);
            buyerPhoneNumber = itemView.findViewById(R.id.buyerPhoneNumber);
            orderPrice = itemView.findViewById(R.id.orderPrice);
            quantityLayout = itemView.findViewById(R.id.quantity_layout);
            reduceQuantityInCart = itemView.findViewById(R.id.reduce_quantity_in_cart);
            itemQuantityInCart = itemView.findViewById(R.id.item_quantity_in_cart);
            increaseQuantityInCart = itemView.findViewById(R.id.increase_quantity_in_cart);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FreeToolsBuyer item = getItem(position);
        ((ViewHolder)holder).buyerName.setText(item.getFullName());
        ((ViewHolder)holder).buyerPhoneNumber.setText(item.getPhone());

        // The selected flag is set from quantity on every bind, so a row with quantity 0 is always
        // shown as unselected, whatever flag it had before.
        if(item.getQuantity() > 0){
            item.setSelected(true);
            ((ViewHolder)holder).quantityLayout.setVisibility(View.VISIBLE);

            ((ViewHolder)holder).itemSelect.setImageResource(R.drawable.checked);

            ((ViewHolder)holder).itemQuantityInCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the quantity number asks the listener to open a quantity pop-up for
                    // this buyer.
                    FreeToolsBuyerOrderedQuantityChangeListener.quantityPopUp(item);
                }
            });

            ((ViewHolder)holder).itemQuantityInCart.setText(item.getQuantity()+"");
            ((ViewHolder)holder).orderPrice.setVisibility(View.VISIBLE);
            ((ViewHolder)holder).orderPrice.setText(context.getResources().getString(R.string.rupee_symbol) + (item.getQuantity() * price));
        }else{
            // Zero quantity hides the line total and shows the unchecked icon.
            item.setSelected(false);
            ((ViewHolder)holder).orderPrice.setVisibility(View.GONE);
            ((ViewHolder)holder).itemSelect.setImageResource(R.drawable.unchecked);
        }

        // Second pass driven by the flag just set. It sets the icon and stepper visibility, and
        // the row tint unless removeOnZeroQuantity is true.
        if(item.getSelected()){
            if(!removeOnZeroQuantity) {
                // getColor(int, Theme) exists from API 23 on. Older versions use the
                // single-argument overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    ((ViewHolder) holder).parentLayout.setBackgroundColor(context.getResources().getColor(R.color.light_red_background_color, null));
                else
                    ((ViewHolder) holder).parentLayout.setBackgroundColor(context.getResources().getColor(R.color.light_red_background_color));
            }
            ((ViewHolder)holder).itemSelect.setImageResource(R.drawable.checked);
            ((ViewHolder)holder).quantityLayout.setVisibility(View.VISIBLE);
        }else {
            if(!removeOnZeroQuantity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    ((ViewHolder) holder).parentLayout.setBackgroundColor(context.getResources().getColor(R.color.ef_white, null));
                else
                    ((ViewHolder) holder).parentLayout.setBackgroundColor(context.getResources().getColor(R.color.ef_white));
            }
            ((ViewHolder)holder).itemSelect.setImageResource(R.drawable.unchecked);
            ((ViewHolder)holder).quantityLayout.setVisibility(View.GONE);
        }

        ((ViewHolder)holder).itemSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting a buyer starts the quantity at 1 and reports false as the second
                // argument. Clearing the selection sets the quantity to 0 and reports true.
                item.setSelected(!item.getSelected());
                if (item.getSelected()) {
                    item.setQuantity(1);
                    FreeToolsBuyerOrderedQuantityChangeListener.qunatityChanged(item,false, removeOnZeroQuantity);
                } else {
                    item.setQuantity(0);
                    FreeToolsBuyerOrderedQuantityChangeListener.qunatityChanged(item,true, removeOnZeroQuantity);
                }
                // Rebinding every row lets each row recompute selection from its new quantity.
                notifyDataSetChanged();
            }
        });

        ((ViewHolder)holder).increaseQuantityInCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding one to 0 gives 1. The guard sets the quantity to 0 only if the sum isn't
                // positive, for example after overflow past Integer.MAX_VALUE.
                int quantity = item.getQuantity() + 1;
                if (quantity > 0) {
                    item.setQuantity(quantity);
                } else {
                    item.setQuantity(0);
                }
                FreeToolsBuyerOrderedQuantityChangeListener.qunatityChanged(item,false, removeOnZeroQuantity);
                notifyDataSetChanged();
            }
        });

        ((ViewHolder)holder).reduceQuantityInCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reducing 2 gives 1, and reducing 1 or 0 is clamped to 0. A quantity of 0 clears
                // the selection and hides the stepper on the next bind.
                int quantity = item.getQuantity() - 1;
                if (quantity > 0) {
                    item.setQuantity(quantity);
                } else {
                    item.setQuantity(0);
                }
                // Reports false here even when the quantity reaches 0, while the check icon path
                // reports true when clearing a selection.
                FreeToolsBuyerOrderedQuantityChangeListener.qunatityChanged(item,false, removeOnZeroQuantity);
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row layout serves every view type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_tools_multi_select_buyers_for_order_item, parent, false);
        return new ViewHolder(view);
    }
}
