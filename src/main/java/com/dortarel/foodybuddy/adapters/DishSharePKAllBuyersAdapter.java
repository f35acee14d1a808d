/*
 * Binds a list of GetAllPKFoodiesData buyers into rows for sharing a dish: photo, name, hub, a
 * label for recent orders or a notice for another dish, a notify-status icon with a matching flag
 * and background, and an optional WhatsApp button. Rows come from RecyclerArrayAdapter's items
 * list. Taps on the share and notify icons pass the bound item to DishShareAdapterClickListener.
 * Each bind sets every visibility, image and background in both branches, so a recycled row never
 * keeps the previous buyer's state.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.retrofit.responses.GetAllPKFoodiesData;
import com.dortarel.foodybuddy.ui.interfaces.DishShareAdapterClickListener;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class DishSharePKAllBuyersAdapter extends RecyclerArrayAdapter<GetAllPKFoodiesData, RecyclerView.ViewHolder> {
    /**
     * When true, the WhatsApp button is hidden on every row. It is set only in the constructor.
     */
    public Boolean disableWhatsap = false;
    public Context context;
    public DishShareAdapterClickListener dishShareAdapterClickListener;
    public ApartmentListData selectedApartmentData;

    public DishSharePKAllBuyersAdapter(Context con, DishShareAdapterClickListener clickListener, Boolean disableBtn) {
        context = con;
        dishShareAdapterClickListener = clickListener;
        disableWhatsap = disableBtn;
    }


    /**
     * From API 24 it uses the compact HTML mode; older versions fall back to the one-argument
     * fromHtml.
     */
    @SuppressWarnings("deprecation")
    private Spanned getSpannedText(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(text);
        }
    }

    @Override

    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {


        // A thumbnail URL is used only if it is longer than four characters. Otherwise the
        // placeholder is set explicitly, so a recycled row does not show the previous buyer's
        // photo.
        if ((this.getItem(i).getUser_profile_thumb() != null) && (this.getItem(i).getUser_profile_thumb().length() > 4)) {
            FoodyBuddyApplication.getInstance().loadImage(((ViewHolder) holder).profileImage, this.getItem(i).getUser_profile_thumb(), R.drawable.buyer_profile_ph);

        } else {

            // The theme-aware getDrawable overload exists from API 21; older versions use the
            // deprecated one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                ((ViewHolder) holder).profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.buyer_profile_ph, context.getTheme()));
            else
                ((ViewHolder) holder).profileImage.setImageDrawable(context.getResources().getDrawable(R.drawable.buyer_profile_ph));

        }


        // Notified-for-another-dish takes precedence. In that branch recentlyOrdered is hidden.
        if (this.getItem(i).getOther_notified()) {
            ((ViewHolder) holder).notifiedOtherDish.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).recentlyOrdered.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).notifiedOtherDish.setVisibility(View.GONE);
            // With zero orders the label is hidden rather than showing "Ordered 0 times". Example:
            // a count of 3 reads "Ordered 3 times last week".
            if (this.getItem(i).getTotal_orders() > 0) {
                ((ViewHolder) holder).recentlyOrdered.setText("Ordered " + this.getItem(i).getTotal_orders() + " times last week");
                ((ViewHolder) holder).recentlyOrdered.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).recentlyOrdered.setVisibility(View.GONE);
            }
        }


        // There are three looks. In-app and notified: notified icon, flag and green background.
        // In-app and not notified: notify icon, no flag, white background. Not in-app: inactive
        // icon, no flag and white background.
        if (this.getItem(i).getIn_app()) {

            // Only a buyer who is both in-app and notified gets the green-filled drawable
            // background; every other case resets it to a plain white color.
            if (this.getItem(i).getIs_notified()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    ((ViewHolder) holder).buyerNotifyStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.notified_buyer_icon, context.getApplicationContext().getTheme()));
                else
                    ((ViewHolder) holder).buyerNotifyStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.notified_buyer_icon));

                ((ViewHolder) holder).notifiedFlag.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    ((ViewHolder) holder).buyerLayout.setBackground(context.getDrawable(R.drawable.border_bottom_light_green_fill));
                else
                    ((ViewHolder) holder).buyerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.border_bottom_light_green_fill));
            } else {
                // The flag and background are reset here too, because a recycled row may still
                // hold the notified look.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    ((ViewHolder) holder).buyerNotifyStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.notify_buyer_icon, context.getApplicationContext().getTheme()));
                else
                    ((ViewHolder) holder).buyerNotifyStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.notify_buyer_icon));

                ((ViewHolder) holder).notifiedFlag.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    ((ViewHolder) holder).buyerLayout.setBackgroundColor(context.getColor(R.color.ef_white));
                else
                    ((ViewHolder) holder).buyerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ef_white));
            }
        } else {
            // Buyers not in the app get the inactive icon, yet the notify tap listener below is
            // still attached to them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                ((ViewHolder) holder).buyerNotifyStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.inapp_notifications_inactive, context.getApplicationContext().getTheme()));
            else
                ((ViewHolder) holder).buyerNotifyStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.inapp_notifications_inactive));

            ((ViewHolder) holder).notifiedFlag.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ((ViewHolder) holder).buyerLayout.setBackgroundColor(context.getColor(R.color.ef_white));
            else
                ((ViewHolder) holder).buyerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.ef_white));

        }


        ((ViewHolder) holder).buyerName.setText(this.getItem(i).getName());
        ((ViewHolder) holder).buyerHubName.setText(this.getItem(i).getHub_name());
        // When the button is shown, a fresh listener is set on each bind so the tap refers to the
        // row's current position i.
        if (disableWhatsap) {
            ((ViewHolder) holder).buyerWhatsapShare.setVisibility(View.GONE);
        } else {
            ((ViewHolder) holder).buyerWhatsapShare.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).buyerWhatsapShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Reads the item at the position captured at bind time, not at tap time.
                    dishShareAdapterClickListener.whatsappShareClicked(DishSharePKAllBuyersAdapter.this.getItem(i));
                }
            });
        }

        ((ViewHolder) holder).buyerNotifyStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Passes the row's buyer whatever its in-app or notified state; the listener
                // decides what a tap means.
                dishShareAdapterClickListener.notifyBuyerClicked(DishSharePKAllBuyersAdapter.this.getItem(i));
            }
        });
    }

    /**
     * There is only one view type, so every row uses the same layout and ViewHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_buyers_dish_share, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Caches the row's views once per inflation so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView profileImage;
        public LinearLayout buyerLayout;
        public ImageView buyerWhatsapShare;
        public ImageView buyerNotifyStatus;
        public TextView buyerName;
        public TextView buyerHubName;
        public CardView notifiedFlag;
        public TextView recentlyOrdered;
        public TextView notifiedOtherDish;

        public ViewHolder(View itemView) {
            super(itemView);

            profileImage = (ImageView) itemView.findViewById(R.id.profileImage);
            buyerWhatsapShare = (ImageView) itemView.findViewById(R.id.buyerWhatsapShare);
            buyerNotifyStatus = (ImageView) itemView.findViewById(R.id.buyerNotifyStatus);
            buyerName = (TextView) itemView.findViewById(R.id.buyerName);
            buyerHubName = (TextView) itemView.findViewById(R.id.buyerHubName);
            notifiedFlag = (CardView) itemView.findViewById(R.id.notifiedFlag);
            recentlyOrdered = (TextView) itemView.findViewById(R.id.recentlyOrdered);
            notifiedOtherDish = (TextView) itemView.findViewById(R.id.notifiedOtherDish);
            buyerLayout = (LinearLayout) itemView.findViewById(R.id.buyerLayout);
        }
    }
}
