/*
 * Holders keep no item: every click reads the item at the holder's current adapter position from
 * dataList, changes its cart count in place and reports that same object through
 * GoodyAddedCartListener. showCount is the one place that turns a count into either the add button
 * or the quantity view, used both when binding and after each change.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.ClassStoreItem;

import java.util.List;

/**
 * Class-store list rows (cooking classes or products) with add / + / - controls. The count changes on the item itself (capped at
 * the remaining availability) and the listener rebuilds the cart from it.
 */
public class ProductListAdapter<T extends ClassStoreItem> extends RecyclerView.Adapter<ProductListAdapter<T>.ViewHolder> {

    /**
     * onCartUpdate follows every accepted count change; onItemDetailsClick follows a tap on the
     * row itself.
     */
    public interface GoodyAddedCartListener<T> {
        void onCartUpdate(T data);

        void onItemDetailsClick(T data);
    }

    public List<T> dataList;
    public Context context;
    public GoodyAddedCartListener<T> listener;

    public ProductListAdapter(List<T> dataList, Context context, GoodyAddedCartListener<T> listener) {
        this.dataList = dataList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_store_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = dataList.get(position);
        holder.title.setText(item.getTitle());
        // Price text is the rupee_symbol string, a space, then the unit price.
        holder.price.setText(context.getString(R.string.rupee_symbol) + " " + item.getUnitPrice());
        Glide.with(context).load(item.getThumbImage()).placeholder(R.drawable.grey_rectangle_corner_2_dp).into(holder.image);
        showCount(holder, item);
    }

    private void showCount(ViewHolder holder, T item) {
        // A count of zero or less shows only the add button; a positive count swaps it for the
        // quantity controls showing that count.
        holder.add.setVisibility(item.getCartCount() > 0 ? View.GONE : View.VISIBLE);
        holder.quantityLayout.setVisibility(item.getCartCount() > 0 ? View.VISIBLE : View.GONE);
        holder.quantity.setText(String.valueOf(item.getCartCount()));
    }

    /**
     * change is +1 from the add and plus buttons and -1 from minus. Increases stop once the count
     * reaches the remaining availability; decreases are not checked here.
     */
    private void changeCount(ViewHolder holder, int change) {
        T item = dataList.get(holder.getAdapterPosition());
        // A null availability counts as zero, so such an item can never be added.
        int remaining = item.getRemainingAvailability() == null ? 0 : item.getRemainingAvailability();
        // Example: with remaining 3, a count of 2 goes to 3; a further plus at 3 only shows the
        // toast and leaves the count, the view and the listener untouched.
        if (change > 0 && item.getCartCount() >= remaining) {
            Toast.makeText(context, "Maximum value reached", Toast.LENGTH_SHORT).show();
            return;
        }
        item.setCartCount(item.getCartCount() + change);
        showCount(holder, item);
        listener.onCartUpdate(item);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView price;
        public TextView add;
        public View quantityLayout;
        public TextView quantity;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.class_store_image);
            title = view.findViewById(R.id.class_store_title);
            price = view.findViewById(R.id.class_store_price);
            add = view.findViewById(R.id.class_store_add);
            quantityLayout = view.findViewById(R.id.class_store_quantity_layout);
            quantity = view.findViewById(R.id.class_store_quantity);
            // The add button and the plus button both go through the same capped path.
            add.setOnClickListener(v -> changeCount(this, 1));
            view.findViewById(R.id.class_store_increase).setOnClickListener(v -> changeCount(this, 1));
            view.findViewById(R.id.class_store_decrease).setOnClickListener(v -> changeCount(this, -1));
            view.setOnClickListener(v -> listener.onItemDetailsClick(dataList.get(getAdapterPosition())));
        }
    }
}
