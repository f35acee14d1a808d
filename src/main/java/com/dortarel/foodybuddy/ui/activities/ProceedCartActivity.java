/*
 * Hosts a subclass's layout inside a shared frame that also holds a cart bar, and keeps that bar
 * in step with the cart. onCreate inflates the layout stored by setActivityLayout into the
 * container. onResume recounts the cart through resetProceedCartLayout. Tapping the bar's text
 * opens the order review through the shared listener.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.cart.CartUtil;

/**
 * Base of the buyer screens that show the cart bar under their own layout. Subclasses hand their
 * layout to setActivityLayout before super.onCreate.
 */
public class ProceedCartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Layout resource id to inflate into the container; 0, the int default, means no subclass
     * layout is added.
     */
    public int activityLayout;
    public LinearLayout proceedCartLayout;
    public TextView proceedCartText, itemCountCartText;

    /**
     * Shared by the text's own click listener and by onClick, so both routes open the review with
     * a null argument.
     */
    public View.OnClickListener proceedCartListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            navigator.goToReviewOrders(null);
        }
    };

    public void setActivityLayout(int activityLayout) {
        this.activityLayout = activityLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proceed_cart);
        // activityLayout is read only here, so setActivityLayout must be called before
        // super.onCreate; later calls do not change the screen.
        if (activityLayout != 0) {
            // With attachToRoot true, the inflated views go straight into the container.
            getLayoutInflater().inflate(activityLayout, (ViewGroup) findViewById(R.id.proceed_cart_container), true);
        }
        proceedCartLayout = findViewById(R.id.proceed_to_cart_layout);
        proceedCartText = findViewById(R.id.proceed_to_cart);
        itemCountCartText = findViewById(R.id.proceed_to_cart_items_count);
        proceedCartText.setOnClickListener(proceedCartListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up items that were added or removed on other screens.
        resetProceedCartLayout();
    }

    public void resetProceedCartLayout() {
        // Counts the entries returned by getAllItems(false). For example, 3 items selects the
        // plural text for 3 with 3 filled in and shows the bar; 0 hides the bar completely.
        int itemCount = CartUtil.getCart().getAllItems(false).size();
        if (itemCount > 0) {
            itemCountCartText.setText(getResources().getQuantityString(R.plurals.proceed_cart_items_count, itemCount, itemCount));
            proceedCartLayout.setVisibility(View.VISIBLE);
        } else {
            proceedCartLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cart text's id is handled; any other view routed here is ignored.
        if (v.getId() == R.id.proceed_to_cart) {
            proceedCartListener.onClick(v);
        }
    }
}
