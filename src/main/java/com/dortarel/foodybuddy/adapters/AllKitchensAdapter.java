/*
 * Binds a list of PrivateKitchen records into kitchen rows in a RecyclerView. Each row shows the
 * chef name, meals sold, member count, payment type, up to two cuisines, the chef image and a join
 * button whose label and colour come from the kitchen's security level and the user's status. Each
 * ViewHolder sends clicks on three views to the adapter's onClickListener, which checks the item
 * and forwards to the host's OnViewClickListener or opens the chef profile screen. The current
 * user ID from Preferences is compared with the kitchen creator both when drawing the join button
 * and when handling a join click.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.PrivateKitchenBuyerOperationsMapper;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchen;
import com.dortarel.foodybuddy.utils.Navigator;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

public class AllKitchensAdapter extends RecyclerArrayAdapter<PrivateKitchen, RecyclerView.ViewHolder> {
    public Context context;
    public OnViewClickListener viewClickListener;
    /**
     * Read once per adapter; used to choose between the old and new background setters and to gate
     * outline clipping.
     */
    public int sdk = Build.VERSION.SDK_INT;
    public Preferences preferences;
    /**
     * -1 means no join click yet; it is set only when a join click passes the own-kitchen check in
     * onJoinClicked.
     */
    public int selectedPosition = -1;
    public boolean canJoinKitchen;
    public PrivateKitchenBuyerOperationsMapper buyerOperationsMapper;

    public OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onMoreOptions(int position) {
            // User status "2" goes to the pending callback, and every other case goes to the
            // joined callback, including a null item or null status. onBindViewHolder shows the
            // more-options icon only for status "1" or "2".
            if (viewClickListener != null && getItem(position) != null && "2".equals(getItem(position).getUserStatus())) {
                viewClickListener.onMoreOptionsPendingKitchenRequest(position);
            } else if (viewClickListener != null) {
                viewClickListener.onMoreOptionsJoinedKitchenRequest(position);
            }


        }

        @Override
        public void onJoinClicked(int position) {
            // Join clicks do nothing when the creator is unknown or equals the current user ID.
            // onBindViewHolder dims the button to 0.54 alpha in that own-kitchen case.
            if (getItem(position) != null && getItem(position).getCreatedBy() != null
                    && !getItem(position).getCreatedBy().equals(preferences.getUserID())) {
                selectedPosition = position;
                if (viewClickListener != null) {
                    viewClickListener.onJoinKitchenRequest(position);
                }
            }

        }

        @Override
        public void onKitchenLayoutClicked(int position) {
            // Opens the chef profile by the creator's ID; a null creator makes the click a no-op.
            if (getItem(position) != null && getItem(position).getCreatedBy() != null) {
                Navigator n = new Navigator(context);
                n.goToChefProfileScreen(getItem(position).getCreatedBy());
            }
        }
    };

    /**
     * Implemented by the host screen, which decides what a join or more-options action does for
     * the row at the given position.
     */
    public interface OnViewClickListener {

        void onJoinKitchenRequest(int position);

        void onMoreOptionsPendingKitchenRequest(int position);

        void onMoreOptionsJoinedKitchenRequest(int position);


    }

    /**
     * canJoinKitchen is fixed for the adapter's lifetime and is also handed to every ViewHolder
     * created in onCreateViewHolder.
     */
    public AllKitchensAdapter(Context context, AllKitchensAdapter.OnViewClickListener viewClickListener, boolean canJoinKitchen) {
        this.context = context;
        this.viewClickListener = viewClickListener;
        buyerOperationsMapper = new
                PrivateKitchenBuyerOperationsMapper(context);
        preferences = new Preferences(context);
        this.canJoinKitchen = canJoinKitchen;
    }


    /**
     * Marks a successful join locally, then rebinds the row. Security level "2" sets status "1",
     * which onBindViewHolder shows with the joined_already label; any other non-null level sets
     * status "2", shown with the join_req_sent label. A null item or a null security level changes
     * nothing.
     */
    private void handleJoinKitchenSuccess(int position) {
        PrivateKitchen privateKitchen = getItem(position);
        if (privateKitchen != null && privateKitchen.getSecurityLevel() != null) {
            if (privateKitchen.getSecurityLevel().equals("2"))
                privateKitchen.setUserStatus("1");
            else privateKitchen.setUserStatus("2");
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry in the items list inherited from RecyclerArrayAdapter.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is dereferenced without a null check, so every bound position must hold a
        // non-null kitchen.
        PrivateKitchen kitchen = getItem(position);

        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.chefNameTextView.setText(context.getString(R.string.chef_name, kitchen.getBuddyName()));

        // Rows are recycled, so each optional block sets visibility in both branches. INVISIBLE
        // keeps the layout's space while hiding it. A count of exactly "1" passes an empty suffix
        // to meals_sold_count; any other value, such as "3", passes "s".
        if (kitchen.getMealsSold() != null) {
            viewHolder.mealsSoldLayout.setVisibility(View.VISIBLE);
            viewHolder.mealsSoldTextView.setText(kitchen.getMealsSold());
            if (kitchen.getMealsSold().equals("1")) {
                viewHolder.mealsSoldHintTextView.setText(context.getString(R.string.meals_sold_count, ""));
            } else {
                viewHolder.mealsSoldHintTextView.setText(context.getString(R.string.meals_sold_count, "s"));
            }
        } else {
            viewHolder.mealsSoldLayout.setVisibility(View.INVISIBLE);

        }

        // Only the string "1" gets the singular label; "0" or "12" get "Members".
        if (kitchen.getMembersCount() != null) {
            viewHolder.membersLayout.setVisibility(View.VISIBLE);
            viewHolder.membersJoinedCountTextView.setText(kitchen.getMembersCount());
            if (kitchen.getMembersCount().equals("1")) {
                viewHolder.membersJoinedHintTextView.setText("Member");
            } else {
                viewHolder.membersJoinedHintTextView.setText("Members");
            }
        } else {
            viewHolder.membersLayout.setVisibility(View.INVISIBLE);

        }

        // Type "1" shows the online icon and "CASH/ONLINE". Any other non-null type hides the icon
        // with GONE and shows "CASH ONLY".
        if (kitchen.getType() != null) {
            viewHolder.paymentLayout.setVisibility(View.VISIBLE);

            if (kitchen.getType().equals("1")) {
                viewHolder.onlineImageView.setVisibility(View.VISIBLE);
                viewHolder.paymentHintTextView.setText("CASH/ONLINE");
            } else {
                viewHolder.onlineImageView.setVisibility(View.GONE);
                viewHolder.paymentHintTextView.setText("CASH ONLY");
            }
        } else {
            viewHolder.paymentLayout.setVisibility(View.INVISIBLE);

        }

        // Only the first two cuisines are shown; a list of three or more drops the rest. With
        // exactly one cuisine, the second slot is hidden but keeps its space.
        if (kitchen.getCuisines() != null && !kitchen.getCuisines().isEmpty()) {
            viewHolder.cuisine1TextView.setText(kitchen.getCuisines().get(0).getName());
            if (kitchen.getCuisines().size() == 1) {
                viewHolder.cuisine1TextView.setVisibility(View.VISIBLE);
                viewHolder.cuisine2TextView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.cuisine1TextView.setVisibility(View.VISIBLE);
                viewHolder.cuisine2TextView.setVisibility(View.VISIBLE);
                viewHolder.cuisine2TextView.setText(kitchen.getCuisines().get(1).getName());
            }
        } else {

            viewHolder.cuisine1TextView.setVisibility(View.INVISIBLE);
            viewHolder.cuisine2TextView.setVisibility(View.INVISIBLE);
        }

        // Without a security level there is no join or more-options control at all. With one, the
        // more icon starts hidden and is shown again only for status "1" or "2".
        if (kitchen.getSecurityLevel() != null) {

            viewHolder.moreImageView.setVisibility(View.GONE);
            if (canJoinKitchen) {
                viewHolder.joinTextView.setVisibility(View.VISIBLE);
                // A null user status hides the join button even when joining is allowed.
                if (kitchen.getUserStatus() != null) {

                    viewHolder.joinTextView.setVisibility(View.VISIBLE);
                    if (kitchen.getUserStatus().equals("1")) {

                        viewHolder.joinTextView.setText(context.getString(R.string.joined_already));
                        viewHolder.moreImageView.setVisibility(View.VISIBLE);
                        viewHolder.joinTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.ef_white));
                        viewHolder.joinTextView.setTextColor(ContextCompat.getColor(context, R.color.edit_profile_hint));

                    } else if (kitchen.getUserStatus().equals("2")) {

                        viewHolder.joinTextView.setText(context.getString(R.string.join_req_sent));
                        viewHolder.moreImageView.setVisibility(View.VISIBLE);
                        viewHolder.joinTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.ef_white));
                        viewHolder.joinTextView.setTextColor(ContextCompat.getColor(context, R.color.edit_profile_hint));
                    } else {
                        // no user action
                        if (kitchen.getSecurityLevel().equals("2")) {
                            // Status other than "1" or "2" means no action yet. Security level "2"
                            // gets the join_for_free label on a red button; any other level gets
                            // request_to_join on a blue one.
                            viewHolder.joinTextView.setText(context.getString(R.string.join_for_free));

                            // setBackground exists only from API 16 (Jelly Bean), so older devices
                            // use the deprecated setBackgroundDrawable.
                            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                viewHolder.joinTextView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.new_red_btn_plain));
                            } else {
                                viewHolder.joinTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.new_red_btn_plain));
                            }
                        } else {

                            viewHolder.joinTextView.setText(context.getString(R.string.request_to_join));

                            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                viewHolder.joinTextView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.new_blue_btn_plain));
                            } else {
                                viewHolder.joinTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.new_blue_btn_plain));
                            }
                        }

                        // White text is set here because the joined and request-sent branches
                        // switch the text colour to the hint colour, and a recycled view would
                        // otherwise keep it.
                        viewHolder.joinTextView.setTextColor(ContextCompat.getColor(context, R.color.ef_white));
                        viewHolder.moreImageView.setVisibility(View.GONE);

                        // The button is dimmed for the user's own kitchen, matching onJoinClicked,
                        // which ignores those clicks. Alpha is reset to 1 otherwise so a recycled
                        // row is not left dimmed.
                        if (kitchen.getCreatedBy() != null && kitchen.getCreatedBy().equals(preferences.getUserID())) {
                            viewHolder.joinTextView.setAlpha(0.54f);

                        } else {
                            viewHolder.joinTextView.setAlpha(1f);

                        }

                    }
                } else {
                    viewHolder.joinTextView.setVisibility(View.GONE);
                }

            } else {
                viewHolder.moreImageView.setVisibility(View.GONE);
                viewHolder.joinTextView.setVisibility(View.GONE);
            }

        } else {
            viewHolder.joinTextView.setVisibility(View.GONE);
            viewHolder.moreImageView.setVisibility(View.GONE);

        }

        // setClipToOutline is available from API 21, so clipping the chef image to its background
        // outline is skipped on older versions.
        if (sdk >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            viewHolder.chefImageView.setClipToOutline(true);
        }

        // The placeholder is set explicitly when there is no profile image, so a recycled row does
        // not show another chef's picture.
        if (kitchen.getProfile() != null) {
            FoodyBuddyApplication.getInstance().loadImage(
                    viewHolder.chefImageView, kitchen.getProfile(), R.drawable.dish_details_chef_placeholder);
        } else {
            viewHolder.chefImageView.setImageResource(R.drawable.dish_details_chef_placeholder);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_private_kitchen, parent, false);
        return new ViewHolder(itemView, context, onClickListener, canJoinKitchen);
    }


    /**
     * Caches the row's views once per holder and acts as the single click handler for the more
     * icon, the join button and the whole kitchen layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout kitchenLayout;
        public TextView chefNameTextView, cuisine1TextView, cuisine2TextView, mealsSoldTextView, mealsSoldHintTextView, joinTextView;
        public ImageView chefImageView, codImageView, onlineImageView, moreImageView;
        public TextView membersJoinedCountTextView, membersJoinedHintTextView, paymentHintTextView;
        public RelativeLayout membersLayout, mealsSoldLayout, paymentLayout;

        public OnClickListener onClickListener;

        public ViewHolder(View itemView, final Context context, final OnClickListener listener, boolean canJoinKitchen) {
            super(itemView);
            onClickListener = listener;
            chefNameTextView = itemView.findViewById(R.id.chef_name_textview);
            cuisine1TextView = itemView.findViewById(R.id.cuisine_1);
            cuisine2TextView = itemView.findViewById(R.id.cuisine_2);
            chefImageView = itemView.findViewById(R.id.chef_image);

            membersJoinedCountTextView = itemView.findViewById(R.id.members_count);
            mealsSoldHintTextView = itemView.findViewById(R.id.meals_sold_hint);
            mealsSoldTextView = itemView.findViewById(R.id.meals_sold_count);

            membersJoinedHintTextView = itemView.findViewById(R.id.members_hint);
            onlineImageView = itemView.findViewById(R.id.online_payment);
            codImageView = itemView.findViewById(R.id.cod);
            joinTextView = itemView.findViewById(R.id.join);
            moreImageView = itemView.findViewById(R.id.more_options);
            kitchenLayout = itemView.findViewById(R.id.kitchen_layout);
            membersLayout = itemView.findViewById(R.id.members_view);
            mealsSoldLayout = itemView.findViewById(R.id.meals);
            paymentLayout = itemView.findViewById(R.id.payment_type_view);
            paymentHintTextView = itemView.findViewById(R.id.payment_hint);

            // All three views share this holder as their listener; onClick tells them apart by
            // reference identity.
            moreImageView.setOnClickListener(this);
            joinTextView.setOnClickListener(this);
            kitchenLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // The position is read at click time with getAdapterPosition rather than stored at
            // bind time, so it reflects any inserts or removals since the row was bound.
            if (view == moreImageView) {
                onClickListener.onMoreOptions(getAdapterPosition());
            } else if (view == joinTextView) {
                onClickListener.onJoinClicked(getAdapterPosition());
            } else if (view == kitchenLayout) {
                onClickListener.onKitchenLayoutClicked(getAdapterPosition());
            }
        }
    }

    /**
     * Internal channel from ViewHolder to adapter. The adapter's anonymous implementation adds the
     * null and ownership checks before anything reaches OnViewClickListener.
     */
    public interface OnClickListener {


        void onMoreOptions(int position);

        void onJoinClicked(int position);

        void onKitchenLayoutClicked(int position);

    }
}
