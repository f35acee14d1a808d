/*
 * Shows menu items, each with a check icon and a quantity stepper, where an item's quantity
 * decides whether it counts as selected. On bind, a quantity above zero marks the item selected
 * and shows its footer, and zero clears it. Tapping the check toggles the item between quantity 1
 * and 0, the plus and minus buttons step the quantity, and each change is reported to the quantity
 * listener before all rows are rebound. Check toggles also keep a running count that enables or
 * disables the proceed button on the host, which must be a MenuItemsBulkSelectActivity for the
 * cast to succeed.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleRelativeLayout;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.activities.MenuItemsBulkSelectActivity;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuItemQuantityChangeListener;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;

import java.util.ArrayList;
import java.util.List;

public class MenuItemsBulkSelectAdapter extends RecyclerView.Adapter<MenuItemsBulkSelectAdapter.ViewHolder> {

    public List<FreeToolsPostMenuItemRequestData> dataList;
    public Context context;
    public FreeToolsMenuItemQuantityChangeListener freeToolsMenuItemQuantityChangeListener;
    /**
     * Passed unchanged as the third argument of every quantityChanged call made here.
     */
    public Boolean removeOnZeroQuantity = false;
    /**
     * Starts at 0 and changes only when the check icon is toggled, so the plus and minus buttons
     * never move it. For example, reducing an item from 1 to 0 with minus leaves the count as it
     * was.
     */
    public int selectedItemCount = 0;

    public MenuItemsBulkSelectAdapter(Context context, List<FreeToolsPostMenuItemRequestData> dataList, FreeToolsMenuItemQuantityChangeListener freeToolsMenuItemQuantityChangeListener) {
        this.context = context;
        this.dataList = dataList;
        this.freeToolsMenuItemQuantityChangeListener = freeToolsMenuItemQuantityChangeListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Builds a new list, in data order, of the items whose selected flag is set. That flag follows
     * quantity each time a row is bound, and the list is empty when nothing is selected.
     */
    public List<FreeToolsPostMenuItemRequestData> getSelectedItemList() {
        List<FreeToolsPostMenuItemRequestData> selectedItems = new ArrayList<>();
        for (int i=0;i<dataList.size();i++) {
            if (dataList.get(i).getSelected()) {
                selectedItems.add(dataList.get(i));
            }
        }
        return selectedItems;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeToolsPostMenuItemRequestData item = dataList.get(position);

        holder.dishType.setVisibility(View.GONE);
        holder.dishName.setText(item.getName());
        holder.dishDesc.setText(item.getDescription());
        holder.dishPrice.setText(context.getResources().getString(R.string.rupee_symbol) + item.getPrice());

        // The selected flag is rewritten from quantity on every bind, so a quantity set elsewhere
        // takes effect here on the next rebind.
        if (item.getQuantity() > 0) {
            item.setSelected(true);
            holder.itemSelect.setImageResource(R.drawable.checked);
            holder.footerLayout.setVisibility(View.VISIBLE);
            // This click handler is attached only while the quantity is above zero, and it asks
            // the listener to show a quantity popup for this item.
            holder.itemQuantityInCart.setOnClickListener(v -> {
                freeToolsMenuItemQuantityChangeListener.quantityPopUp(item);
            });
            holder.itemQuantityInCart.setText(""+item.getQuantity());
        } else {
            item.setSelected(false);
            holder.itemSelect.setImageResource(R.drawable.unchecked);
            holder.footerLayout.setVisibility(View.GONE);
        }

        // By this point selected always equals quantity > 0, so the icon matches the branch above.
        if (item.getSelected()) {
            holder.itemSelect.setImageResource(R.drawable.checked);
        } else {
            holder.itemSelect.setImageResource(R.drawable.unchecked);
        }

        holder.itemSelect.setOnClickListener(v -> {
            // Selecting sets quantity 1 and deselecting sets 0. The second listener argument is
            // true only on deselect. notifyDataSetChanged then rebinds every row, so the footer
            // visibility follows the new quantity.
            item.setSelected(!item.getSelected());
            if(item.getSelected()) {
                item.setQuantity(1);
                selectedItemCount++;
                freeToolsMenuItemQuantityChangeListener.quantityChanged(item,false, removeOnZeroQuantity);
            } else {
                selectedItemCount--;
                item.setQuantity(0);
                freeToolsMenuItemQuantityChangeListener.quantityChanged(item, true, removeOnZeroQuantity);
            }
            notifyDataSetChanged();

            // Ties the proceed button to the count. For example, selecting two items and then
            // deselecting one leaves 1, so the button stays enabled, while deselecting both gives
            // 0 and disables it.
            if(selectedItemCount <= 0) {
                ((MenuItemsBulkSelectActivity) context).disableProceedBtn();
            } else {
                ((MenuItemsBulkSelectActivity) context).enableProceedBtn();
            }
        });

        holder.increaseQuantityInCart.setOnClickListener(v-> {
            // The quantity is raised by one and reported with the second argument false. The
            // rebind then shows the footer, since the quantity is now above zero.
            int newQuantity = item.getQuantity() + 1;
            if (newQuantity > 0) {
                item.setQuantity(newQuantity);
            } else {
                // Hide Quantity Layout
                holder.footerLayout.setVisibility(View.GONE);
                item.setQuantity(0);
            }
            freeToolsMenuItemQuantityChangeListener.quantityChanged(item,false,removeOnZeroQuantity);
            notifyDataSetChanged();

        });

        holder.reduceQuantityInCart.setOnClickListener(v-> {
            // A quantity of 3 becomes 2. A quantity of 1 goes to 0 and hides the footer at once,
            // and the rebind that follows also clears the selected flag and sets the unchecked
            // icon.
            int newQuantity = item.getQuantity() - 1;
            if (newQuantity > 0) {
                item.setQuantity(newQuantity);
            } else {
                // Hide Quantity Layout
                holder.footerLayout.setVisibility(View.GONE);
                item.setQuantity(0);
            }
            freeToolsMenuItemQuantityChangeListener.quantityChanged(item,false,removeOnZeroQuantity);
            notifyDataSetChanged();

        });



    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_tools_menu_items_order_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout footerLayout;
        public LinearLayout parentLayout;
        public ImageView itemSelect;
        public ImageView dishType;
        public RobotoRegularTextView dishName;
        public RobotoRegularTextView dishDesc;
        public RobotoRegularTextView dishPrice;
        public LinearLayout quantityLayout;
        public MaterialRippleRelativeLayout reduceQuantityInCart;
        public RobotoMediumTextView itemQuantityInCart;
        public MaterialRippleRelativeLayout increaseQuantityInCart;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            footerLayout = itemView.findViewById(R.id.footerLayout);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            itemSelect = itemView.findViewById(R.id.itemSelect);
            dishType = itemView.findViewById(R.id.dishType);
            dishName = itemView.findViewById(R.id.dishName);
            dishDesc = itemView.findViewById(R.id.dishDesc);
            dishPrice = itemView.findViewById(R.id.dishPrice);
            quantityLayout = itemView.findViewById(R.id.quantity_layout);
            reduceQuantityInCart = itemView.findViewById(R.id.reduce_quantity_in_cart);
            itemQuantityInCart = itemView.findViewById(R.id.item_quantity_in_cart);
            increaseQuantityInCart = itemView.findViewById(R.id.increase_quantity_in_cart);
        }
    }

    public interface ItemSelectListener {
        void select();
    }
}
