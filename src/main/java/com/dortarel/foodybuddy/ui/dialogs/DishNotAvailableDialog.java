/*
 * Shows one cart dish's server error on the clear-cart layout, turning known error strings into
 * friendlier messages. The dialog cannot be closed with the back key or an outside tap, so the
 * buyer must choose one of the two buttons. Both pass the errored items back to the listener and
 * then dismiss.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.cart.CartItem;
import com.dortarel.foodybuddy.retrofit.pojo.ServerCartItem;

import java.util.List;

/**
 * Shows the server's error for a cart dish. The buyer either goes to select another dish or
 * proceeds with the rest; both hand the errored items back.
 */
public class DishNotAvailableDialog extends Dialog implements View.OnClickListener {

    public interface NotAvailableListener {
        void selectAnotherDish(List<ServerCartItem> addedItems);

        void proceedFurther(List<ServerCartItem> addedItems);
    }

    public Context mContext;
    public NotAvailableListener notAvailableListener;
    public String errorMessage;
    public CartItem cartItem;
    /**
     * Read for the remaining-servings count and handed back unchanged to whichever listener method
     * is called.
     */
    public List<ServerCartItem> erroredItems;
    public TextView selectAnotherTextView;
    public TextView proceedTextView;

    public DishNotAvailableDialog(Context mContext, NotAvailableListener notAvailableListener, String errorMessage, CartItem cartItem, List<ServerCartItem> erroredItems) {
        super(mContext);
        this.mContext = mContext;
        this.notAvailableListener = notAvailableListener;
        this.errorMessage = errorMessage;
        this.cartItem = cartItem;
        this.erroredItems = erroredItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear_cart);
        // With cancelling turned off, every close goes through onClick and so reaches the
        // listener.
        setCancelable(false);
        ((TextView) findViewById(R.id.clear_cart_headding_text_view)).setText(cartItem != null ? cartItem.getName() : "");
        String text = errorMessage;
        // Matched against string resources. For not-enough-servings the first errored item's count
        // is formatted in, for example 2 into p5_not_enough_servings; the isEmpty check keeps
        // get(0) from failing. Any other error is shown as it came.
        if (mContext.getString(R.string.not_enough_servings_error).equals(errorMessage) && !erroredItems.isEmpty()) {
            text = mContext.getString(R.string.p5_not_enough_servings, erroredItems.get(0).getRemainingServings());
        } else if (mContext.getString(R.string.dish_not_found_error).equals(errorMessage)) {
            text = mContext.getString(R.string.p5_buddy_removed_from_hub);
        }
        ((TextView) findViewById(R.id.clear_cart_dialog_description_text_view)).setText(text);
        // The layout's "no" view becomes "Select another dish" and its "yes" view becomes proceed.
        selectAnotherTextView = (TextView) findViewById(R.id.clear_cart__dialog_no_text_view);
        proceedTextView = (TextView) findViewById(R.id.clear_cart_dialog_yes_text_view);
        selectAnotherTextView.setText("Select another dish");
        proceedTextView.setText(mContext.getString(R.string.proceed));
        selectAnotherTextView.setOnClickListener(this);
        proceedTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, with the same list either way.
        if (v == proceedTextView) {
            notAvailableListener.proceedFurther(erroredItems);
        } else {
            notAvailableListener.selectAnotherDish(erroredItems);
        }
        dismiss();
    }
}
