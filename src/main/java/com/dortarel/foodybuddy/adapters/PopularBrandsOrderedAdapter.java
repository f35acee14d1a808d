/*
 * Lists ordered products as cards with title, description, quantity, paid amount, status, delivery
 * time and a thumbnail loaded with Glide. The isPast flag given at construction switches every row
 * between a dimmed, disabled "Delivered on" form and a clickable "Will be delivered by" form.
 * Tapping an enabled row opens the store screen through Navigator with that product's item id. The
 * adapter keeps the caller's list reference, so its count and rows follow that list.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.UpcomingProduct;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.List;

public class PopularBrandsOrderedAdapter extends RecyclerView.Adapter<PopularBrandsOrderedAdapter.ViewHolder> {

    public List<UpcomingProduct> dataList;
    public Context context;
    /**
     * Read on every bind; the same value applies to all rows.
     */
    public boolean isPast;

    public PopularBrandsOrderedAdapter(List<UpcomingProduct> dataList, Context context, boolean isPast) {
        this.dataList = dataList;
        this.context = context;
        this.isPast = isPast;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView orderStatusText;
        public TextView titleText;
        public TextView descText;
        public TextView deliveryText;
        public View space_1;
        public View space_2;
        public TextView quantityText;
        public TextView paidText;
        public ImageView imageView;


        public ViewHolder(View itemView) {
            super(itemView);
            orderStatusText = (TextView) itemView.findViewById(R.id.status_text);
            titleText = (TextView) itemView.findViewById(R.id.title);
            descText = (TextView) itemView.findViewById(R.id.desc_text);
            deliveryText = (TextView) itemView.findViewById(R.id.delivery_text);
            space_1 = itemView.findViewById(R.id.space_1);
            space_2 = itemView.findViewById(R.id.space_2);
            quantityText = (TextView) itemView.findViewById(R.id.quantity_text);
            paidText = (TextView) itemView.findViewById(R.id.paid_amount_text);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            // The whole card is the click target; onBindViewHolder disables it for past orders.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Looks up the product by the holder's adapter position at the time of the tap, not
            // the position it was bound at.
            final Navigator navigator = new Navigator(context);
            navigator.gotoStoreActivity(dataList.get(getAdapterPosition()).getItemId(), null, true);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.popular_brand_ordered_items_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.titleText.setText(dataList.get(position).getTitle());
        // The title is cut to one line and the description to two, each ending in an ellipsis when
        // cut.
        holder.titleText.setMaxLines(1);
        holder.titleText.setEllipsize(TextUtils.TruncateAt.END);

        holder.descText.setText(dataList.get(position).getDescription());
        holder.descText.setMaxLines(2);
        holder.descText.setEllipsize(TextUtils.TruncateAt.END);
        // The line count is known only after layout, so this check is posted to run once the text
        // view has been measured. With at most two lines, a one-line description shows space_1,
        // and anything else, including two lines, shows space_2.
        holder.descText.post(new Runnable() {

            @Override
            public void run() {

                if (holder.descText.getLineCount() == 1) {
                    holder.space_1.setVisibility(View.VISIBLE);
                    holder.space_2.setVisibility(View.GONE);
                } else {
                    holder.space_1.setVisibility(View.GONE);
                    holder.space_2.setVisibility(View.VISIBLE);
                }

            }
        });

        // Values are joined into fixed labels: an ordered unit of 3 and a grand total of 250 show
        // as "Qty: 3" and "Rs 250".
        holder.quantityText.setText("Qty: " + dataList.get(position).getOrderedUnit());
        holder.paidText.setText("Rs " + dataList.get(position).getGrandTotal());
        // The placeholder colour shows until the thumbnail has loaded.
        Glide.with(context)
                .load(dataList.get(position)
                        .getThumbImage())
                .placeholder(R.color.app_theme_background)
                .into(holder.imageView);
        // Both branches set alpha, clickability and enabled state, so a reused holder never keeps
        // the other form; a disabled past row does not run the click listener set up in
        // ViewHolder.
        if (isPast) {
            holder.itemView.setAlpha(0.8f);
            holder.itemView.setClickable(false);
            holder.itemView.setEnabled(false);
            holder.orderStatusText.setText(dataList.get(position).getStatus());
            holder.deliveryText.setText("Delivered on " + dataList.get(position).getEndTime());
        } else {
            holder.itemView.setAlpha(1.0f);
            holder.itemView.setClickable(true);
            holder.itemView.setEnabled(true);
            holder.orderStatusText.setText(dataList.get(position).getStatus());
            holder.deliveryText.setText("Will be delivered by " + dataList.get(position).getEndTime());
        }

    }
}
