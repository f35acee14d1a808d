/*
 * Lists the goodies of one category with an add button that turns into a quantity stepper once a
 * goody is in the cart. Counts live on the ProductListDatum objects themselves. The constructor
 * seeds them from globalCartList, and changeCount updates the goody, rebinds its row and passes it
 * to GoodyAddedCartListener.onCartUpdate. Tapping a row hands the goody to onItemDetailsClick.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;

import java.util.List;

/**
 * Goodies of one category with an add button / quantity stepper. Counts start from the shared cart
 * list and every change is reported through GoodyAddedCartListener.
 */
public class CuratedGoodiesListAdapter extends RecyclerView.Adapter<CuratedGoodiesListAdapter.ViewHolder> {
    public List<ProductListDatum> goodies;
    public Context context;
    public List<ProductListDatum> globalCartList;
    public GoodyAddedCartListener listener;

    public interface GoodyAddedCartListener {
        void onCartUpdate(ProductListDatum response);

        void onItemDetailsClick(ProductListDatum response);
    }

    public CuratedGoodiesListAdapter(List<ProductListDatum> goodies, Context context, List<ProductListDatum> globalCartList, GoodyAddedCartListener listener) {
        this.goodies = goodies;
        this.context = context;
        this.globalCartList = globalCartList;
        this.listener = listener;
        // Copies cart counts onto goodies with a matching item id; when several cart entries share
        // an id, the last one wins. Cart item ids must be non-null because equals is called on
        // them. Goodies with no match keep the count they already had.
        if (globalCartList != null) {
            for (ProductListDatum goody : goodies) {
                for (ProductListDatum cartItem : globalCartList) {
                    if (cartItem.getItemId().equals(goody.getItemId())) {
                        goody.setCartCount(cartItem.getCartCount());
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return goodies.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_curated_goody, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ProductListDatum goody = goodies.get(position);
        FoodyBuddyApplication.getInstance().loadImage(holder.image, goody.getThumbImage());
        holder.title.setText(goody.getTitle());
        holder.price.setText(context.getString(R.string.rupee_symbol) + goody.getUnitPrice());
        // A count above zero shows the stepper and hides add; zero shows add alone.
        boolean inCart = goody.getCartCount() > 0;
        holder.add.setVisibility(inCart ? View.GONE : View.VISIBLE);
        holder.quantityLayout.setVisibility(inCart ? View.VISIBLE : View.GONE);
        holder.quantity.setText(String.valueOf(goody.getCartCount()));
        // Add and increase both step by one. The lambdas use the goody bound here and read the
        // adapter position at click time.
        holder.add.setOnClickListener(v -> changeCount(goody, 1, holder.getAdapterPosition()));
        holder.increase.setOnClickListener(v -> changeCount(goody, 1, holder.getAdapterPosition()));
        holder.decrease.setOnClickListener(v -> changeCount(goody, -1, holder.getAdapterPosition()));
        // listener is used without a null check here and in changeCount, so it must be supplied.
        holder.itemView.setOnClickListener(v -> listener.onItemDetailsClick(goody));
    }

    private void changeCount(ProductListDatum goody, int change, int position) {
        int count = goody.getCartCount() + change;
        // Rejects a new count below zero and, when remaining availability is known, an increase
        // past it. For example, count 3 with availability 3 gives 4 on +1, so nothing changes.
        // Count 1 with -1 gives 0, which is allowed and brings the add button back.
        if (count < 0 || (change > 0 && goody.getRemainingAvailability() != null && count > goody.getRemainingAvailability())) {
            return;
        }
        goody.setCartCount(count);
        // The row is rebound before the listener hears, so the add/stepper switch and the number
        // follow the new count.
        notifyItemChanged(position);
        listener.onCartUpdate(goody);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView price;
        public View add;
        public View quantityLayout;
        public TextView quantity;
        public View increase;
        public View decrease;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.goody_image);
            title = itemView.findViewById(R.id.goody_title);
            price = itemView.findViewById(R.id.goody_price);
            add = itemView.findViewById(R.id.goody_add);
            quantityLayout = itemView.findViewById(R.id.goody_quantity_layout);
            quantity = itemView.findViewById(R.id.goody_quantity);
            increase = itemView.findViewById(R.id.goody_increase);
            decrease = itemView.findViewById(R.id.goody_decrease);
        }
    }
}
