/*
 * Shows a product's list of titled details, each with an optional image loaded through
 * FoodyBuddyApplication. The list is only read here, never changed.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.pojo.ProductEventOtherDetail;

import java.util.List;

public class ProductSellerDetailsAdapter extends RecyclerView.Adapter<ProductSellerDetailsAdapter.ViewHolder> {

    public List<ProductEventOtherDetail> detailsList;
    public Context context;

    public ProductSellerDetailsAdapter(List<ProductEventOtherDetail> detailsList, Context context) {
        this.detailsList = detailsList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_seller_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductEventOtherDetail detail = detailsList.get(position);
        holder.titleTextView.setText(detail.getTitle());
        // Visibility is set in both branches because holders are reused: a row without an image
        // would otherwise keep the earlier row's image view shown.
        if (detail.getImage() != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            // Loading is handed to the application's loadImage, with signature_dish_bg passed as
            // the drawable argument.
            FoodyBuddyApplication.getInstance().loadImage(holder.imageView, detail.getImage(), R.drawable.signature_dish_bg);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return detailsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.detail_title);
            imageView = itemView.findViewById(R.id.detail_image);
        }
    }
}
