/*
 * Shows curated products for display only: picture, title and rupee unit price. It reuses the item
 * layout of the category goodies list but hides the add button and the quantity stepper, so its
 * rows offer no cart actions.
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
 * Curated products shown in the goodies pop-up: picture, title and unit price.
 */
public class CuratedGoodiesDialogAdapter extends RecyclerView.Adapter<CuratedGoodiesDialogAdapter.ViewHolder> {
    public List<ProductListDatum> productList;
    public Context context;

    public CuratedGoodiesDialogAdapter(List<ProductListDatum> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The product list must not be null, since its size is the row count.
        return productList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_curated_goody, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductListDatum product = productList.get(position);
        // The thumbnail url is loaded through the application's loadImage helper.
        FoodyBuddyApplication.getInstance().loadImage(holder.image, product.getThumbImage());
        holder.title.setText(product.getTitle());
        // The price text is the rupee symbol resource followed by the unit price.
        holder.price.setText(context.getString(R.string.rupee_symbol) + product.getUnitPrice());
        // Both cart controls are hidden on every bind, so neither shows whatever their visibility
        // in the shared layout.
        holder.add.setVisibility(View.GONE);
        holder.quantityLayout.setVisibility(View.GONE);
    }

    /**
     * add and quantityLayout are looked up only so that they can be hidden.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView price;
        public View add;
        public View quantityLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.goody_image);
            title = itemView.findViewById(R.id.goody_title);
            price = itemView.findViewById(R.id.goody_price);
            add = itemView.findViewById(R.id.goody_add);
            quantityLayout = itemView.findViewById(R.id.goody_quantity_layout);
        }
    }
}
