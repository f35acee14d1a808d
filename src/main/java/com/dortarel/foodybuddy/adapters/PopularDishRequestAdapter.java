/*
 * Shows Dish objects from dishList as DishHolder rows, and hands binding, cart changes and
 * delivery-time picking to methods on Dish. Row taps arrive in clickListener, which navigates,
 * opens a delivery-time picker or changes the cart quantity, then rebinds the row.
 * mSelectedPosition is the state shared with dateListener: a click stores the row before a picker
 * opens, and the chosen time is later applied to that row and, when asked, the dish is added to
 * the cart. Before each bind the dish is synced with the stored cart.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.viewholders.DishClicks;
import com.dortarel.foodybuddy.adapters.viewholders.DishHolder;
import com.dortarel.foodybuddy.cart.CartItemsChanged;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.PopularDish;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.DateUtil;
import com.dortarel.foodybuddy.utils.Navigator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PopularDishRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PopularDish> dishDataList;
    public Context context;

    public CartItemsChanged cartChangeListener;
    public List<Dish> dishList;
    /**
     * Row whose delivery time is being picked, or -1 before any; dateListener receives no
     * position, so it relies on this value.
     */
    public int mSelectedPosition = -1;

    public int quantity;

    /**
     * Line limit displayViewMore uses before it shortens a description.
     */
    public static final int MAX_LINES = 2;

    public DateUtil dateUtil;
    public Navigator navigator;
    public Preferences preferences;


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView chefNameText;
        public TextView dishLevelText;
        public LinearLayout dishLevelLayout;
        public ImageView dishLevelStar;
        public CircleImageView chefAvatar;
        public TextView acceptanceRateText;
        public TextView orderCountText;
        public TextView followerCountText;
        public ImageView dishTypeIcon;
        public RobotoMediumTextView bookmarkCountText;
        public ImageView dishImage;
        public TextView dishNameText;
        public TextView dishDescText;
        public RobotoBoldTextView dishPriceText;
        public View lineCountSpace1;
        public View lineCountSpace2;
        public View requestLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public PopularDishRequestAdapter(List<PopularDish> dishDataList, Context context, CartItemsChanged cartChangeListener, List<Dish> dishList) {
        this.dishDataList = dishDataList;
        this.context = context;
        this.cartChangeListener = cartChangeListener;
        this.dishList = dishList;
        // These helpers are made once per adapter and passed to Dish on each bind.
        dateUtil = new DateUtil();
        navigator = new Navigator(context);
        preferences = new Preferences(context);
    }


    @Override
    public int getItemCount() {
        // The row count follows dishList, the same list getItem reads.
        return dishList.size();
    }

    public Dish getItem(int position) {
        return dishList.get(position);
    }

    //------------------------------ Dish Clicks ---------------------------------//

    public DishClicks clickListener = new DishClicks() {
        @Override
        public void cardClicked(int position) {
            // Navigates only when the list slot holds a dish.
            if (getItem(position) != null) {
                navigator.goToRequestDishDetails(getItem(position), position);
            }
        }

        //go to chef profile
        @Override
        public void onChefLayoutClicked(int position) {
            navigator.goToChefProfileScreen(getItem(position).getBuddyId());
        }

        @Override
        public void onDeliveryTimeClicked(int position) {
            // Stored before the picker opens, because dateListener reads it when the chosen time
            // comes back.
            mSelectedPosition = position;
            getItem(position).pickTimeForDelivery(context, dateListener, false);
        }

        @Override
        public void onAddToCartClick(int position) {
            mSelectedPosition = position;
            // Dish gets dateListener so a delivery time can be picked before the add; the row is
            // rebound at once to show any change.
            getItem(position).addToCartClicked(context, cartChangeListener, position, dateListener);
            notifyItemChanged(position);
        }


        @Override
        public void onIncrementClick(int position) {
            // Quantity changes go through Dish and the cart listener, then only this row is
            // rebound.
            getItem(position).increaseQuantityInCart(context, cartChangeListener);
            notifyItemChanged(position);
        }

        @Override
        public void onDecrementClcicked(int position) {
            getItem(position).decreaseQuantityInCart(context, cartChangeListener);
            notifyItemChanged(position);
        }

        @Override
        public void onBookMarkDish(int position) {

        }
    };

    public Dish.DateListener dateListener = new Dish.DateListener() {
        @Override
        public void onDeliverySelected(String deliveryTime, boolean addToCart) {

            // A callback that arrives while no row is recorded is ignored.
            if (mSelectedPosition != -1) {
                //update UI to show selected value to user
                getItem(mSelectedPosition).setSelectedDeliveryTime(deliveryTime);

                if (addToCart) {
                    //add the dish to cart
                    getItem(mSelectedPosition).addToCart(context, cartChangeListener);
                }
                //notify adapter of change : View will now show selected time
                notifyItemChanged(mSelectedPosition);
            }
        }
    };

    //----------------------------- END Dish Clicks --------------------------------//


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Dish dish = getItem(position);
        // The dish is synced with the stored cart before binding, so its row shows the current
        // cart state.
        dish.setDishInstancesFromCart(dateUtil, context, preferences);
        if (holder instanceof DishHolder && dish != null) {
            dish.bindDishToView((DishHolder) holder, context, 1, preferences, position, null, dateUtil);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.popular_dishes_request_items_layout, parent, false);

        // Every row is a DishHolder with the shared clickListener, so the DishHolder check in
        // onBindViewHolder matches each holder made here.
        return new DishHolder(view, clickListener, null);
    }

    private void displayViewMore(final TextView dishDescText, final View lineCountSpace1, final View lineCountSpace2) {
        // The line count is known only after layout, so the work is posted on the text view.
        dishDescText.post(new Runnable() {
            @Override
            public void run() {
                // Past the maximum number of lines we want to display.
                if (dishDescText.getLineCount() > MAX_LINES) {
                    lineCountSpace1.setVisibility(View.GONE);
                    lineCountSpace2.setVisibility(View.VISIBLE);
                    String dishDescription = dishDescText.getText().toString();
                    // Index just past the last character visible on the second line, which is
                    // where the shortened text must end.
                    int lastCharShown = dishDescText.getLayout().getLineVisibleEnd(MAX_LINES - 1);

                    // With its two-space lead the suffix is 11 characters. If the second line ends
                    // at index 80, the text keeps 80 - 11 - 3 = 66 characters, then "..." and the
                    // suffix, 80 in all, so it fits the two lines. Math.max stops a negative end
                    // when fewer than 14 characters are visible.
                    final String moreString = "View More";
                    final String suffix = "  " + moreString;

                    // 3 accounts for "..."
                    String actionDisplayText = dishDescription.substring(0, Math.max(0, lastCharShown - suffix.length() - 3)) + "..." + suffix;
                    dishDescText.setMaxLines(MAX_LINES);

                    SpannableString truncatedSpannableString = new SpannableString(actionDisplayText);
                    int start = actionDisplayText.indexOf(moreString);
                    // Only the "View More" words take the colour; the span starts at their first
                    // occurrence and runs for their length.
                    truncatedSpannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.private_kitchen_tutorial_choose_plan_text_color)), start, start + moreString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dishDescText.setText(truncatedSpannableString);

                    // A tap replaces the shortened text with the full description captured before
                    // truncation and lifts the line limit.
                    dishDescText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reset the maximum number of lines to show all the text.
                            dishDescText.setMaxLines(Integer.MAX_VALUE);
                            dishDescText.setText(dishDescription);
                        }

                    });
                } else if (dishDescText.getLineCount() == 1) {
                    // One line shows the first spacer and exactly two lines show the second; a
                    // count of zero changes neither.
                    lineCountSpace1.setVisibility(View.VISIBLE);
                    lineCountSpace2.setVisibility(View.GONE);
                } else if (dishDescText.getLineCount() == MAX_LINES) {
                    lineCountSpace1.setVisibility(View.GONE);
                    lineCountSpace2.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
