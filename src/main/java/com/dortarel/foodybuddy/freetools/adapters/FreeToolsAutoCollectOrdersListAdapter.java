/*
 * Shows one row per menu card for auto-collected orders, turning the card's UTC server timestamps
 * into a heading and an order deadline shown in the device's zone. onBindViewHolder reads the card
 * at the position and runs both timestamps through parseServerDate. When a timestamp is missing or
 * unreadable, it falls back to the card name or hides the deadline line. Each ViewHolder wires its
 * view-details and share-on-WhatsApp buttons to the listener given at construction, passing the
 * card at the holder's current adapter position.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsAutoCollectOrdersOnClickListener;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsMenuCard;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class FreeToolsAutoCollectOrdersListAdapter extends RecyclerArrayAdapter<FreeToolsMenuCard, FreeToolsAutoCollectOrdersListAdapter.ViewHolder> {

    public Context context;
    public FreeToolsAutoCollectOrdersOnClickListener onClickListener;

    public FreeToolsAutoCollectOrdersListAdapter(Context context, FreeToolsAutoCollectOrdersOnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_free_tools_auto_collect_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FreeToolsMenuCard menuCard = getItem(position);
        // A null or unparseable start time yields null, so the heading falls back to the card's
        // name instead of a date.
        Date deliveryStart = parseServerDate(menuCard.getDeliveryStartTime());
        // These formatters use the device's default time zone, so a parsed UTC instant is shown in
        // local time; "hh:mm aa" is the 12-hour clock with an AM/PM marker.
        holder.menuForText.setText(deliveryStart != null
                ? "Menu for " + new SimpleDateFormat("d MMM").format(deliveryStart) + " (" + new SimpleDateFormat("hh:mm aa").format(deliveryStart) + ")"
                : menuCard.getName());
        // A null item list counts as zero. A count of 1 gives "1 Item on Menu", while 0 or 3 give
        // "0 Items on Menu" and "3 Items on Menu".
        int count = menuCard.getMenuCardItems() != null ? menuCard.getMenuCardItems().size() : 0;
        holder.itemCountText.setText(count == 1 ? "1 Item on Menu" : count + " Items on Menu");
        Date orderEnd = parseServerDate(menuCard.getOrderEndTime());
        // Visibility is set in both branches because holders are reused; without the explicit
        // VISIBLE, a row bound after a hidden one would keep the deadline hidden.
        if (orderEnd != null) {
            holder.orderTillText.setVisibility(View.VISIBLE);
            holder.orderTillText.setText("Take orders till : " + new SimpleDateFormat("d MMM, hh:mm aa").format(orderEnd));
        } else {
            holder.orderTillText.setVisibility(View.GONE);
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as UTC and returns null for a null input or any parse
     * exception, so callers need only a null check. A new formatter is built on each call, so no
     * formatter state is shared between binds.
     */
    private Date parseServerDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView menuForText, itemCountText, orderTillText, viewDetails, shareOnWhatsApp;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            menuForText = itemView.findViewById(R.id.menu_for_text);
            itemCountText = itemView.findViewById(R.id.item_count_text);
            orderTillText = itemView.findViewById(R.id.order_till_text);
            viewDetails = itemView.findViewById(R.id.view_details);
            shareOnWhatsApp = itemView.findViewById(R.id.share_on_whatsapp);
            // Reads the position at tap time rather than capturing it at bind, so the listener
            // gets the card this reused row currently shows.
            viewDetails.setOnClickListener(v -> onClickListener.viewDetailsClicked(getItem(getAdapterPosition())));
            shareOnWhatsApp.setOnClickListener(v -> onClickListener.shareOnWhatsAppClicked(getItem(getAdapterPosition())));
        }
    }
}
