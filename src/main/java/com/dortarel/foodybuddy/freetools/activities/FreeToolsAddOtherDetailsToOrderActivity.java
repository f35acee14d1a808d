/*
 * Collects the order date, delivery time and an optional request for an order whose data arrives
 * as the parcelable extra "freeToolsPostOrderData". onCreate binds the views first, then reads
 * that extra, and closes the screen when the extra is missing or carries buyer id -1.
 * checkAllFields validates the two required fields and dims or restores the proceed button. The
 * button's clicks go to onClick, which has an empty body here.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostOrderData;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;

public class FreeToolsAddOtherDetailsToOrderActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public RobotoBoldTextView toolbarTitle;
    public RobotoRegularTextView orderDate;
    public RobotoRegularTextView deliveryTime;
    public RobotoRegularEditText additionalRequest;
    public FreeToolsPostOrderData freeToolsPostOrderData;
    public LinearLayout bottomView;
    public View buttonDivider;
    public Button proceed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.free_tools_add_other_details_to_order_activity);

        findViews();

        // Both the extra and the buyer id are checked, so the screen only stays open with order
        // data that names a buyer.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("freeToolsPostOrderData")) {
                freeToolsPostOrderData = getIntent().getParcelableExtra("freeToolsPostOrderData");
            }
        }

        if (freeToolsPostOrderData == null || freeToolsPostOrderData.getBuyerId() == -1) {
            finish();

            return;
        }
    }

    private void findViews() {
        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);

        back = (ImageView) findViewById(R.id.back);
        // The toolbar back arrow just closes the screen without returning a result.
        back.setOnClickListener((view) -> finish());


        toolbarTitle = (RobotoBoldTextView) findViewById(R.id.toolbar_title);
        orderDate = (RobotoRegularTextView) findViewById(R.id.orderDate);

        deliveryTime = (RobotoRegularTextView) findViewById(R.id.deliveryTime);

        additionalRequest = (RobotoRegularEditText) findViewById(R.id.additionalRequest);

        bottomView = (LinearLayout) findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);

        proceed = (Button) findViewById(R.id.proceed);

        // Proceed clicks are routed to this activity's onClick rather than to a lambda.
        proceed.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
    }

    /**
     * Hides the soft keyboard. When nothing has focus, a new View stands in so there is still a
     * window token to pass.
     */
    private void closeKeyboard() {
        View view = this.getCurrentFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (view == null)
            view = new View(this);

        if (imm != null && view != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Checks order date first, then delivery time, and reports only the first empty one. With
     * smallToast false it is a silent check that only sets the button alpha. Example: date filled,
     * time empty, smallToast true shows the delivery-time toast, focuses that field, sets alpha
     * 0.4 and returns false.
     */
    public Boolean checkAllFields(Boolean smallToast) {
        Boolean result = false;

        if (TextUtils.isEmpty(orderDate.getText().toString())) {
            if (smallToast) {
                Toast toast = Toast.makeText(this, "Please enter Order Date to proceed", Toast.LENGTH_SHORT);
                toast.show();

                orderDate.requestFocus();
            }
        } else if (TextUtils.isEmpty(deliveryTime.getText().toString())) {
            if (smallToast) {
                Toast toast = Toast.makeText(this, "Please enter Delivery time to proceed", Toast.LENGTH_SHORT);
                toast.show();

                deliveryTime.requestFocus();
            }
        } else {
            result = true;
        }

        // After a prompted check passes, focus leaves all three fields and the keyboard closes.
        if (result && smallToast) {
            orderDate.clearFocus();
            deliveryTime.clearFocus();
            additionalRequest.clearFocus();

            closeKeyboard();
        }

        // Alpha only shows readiness. The click listener stays attached whatever the result.
        if (result) {
            proceed.setAlpha(1f);
        } else {
            proceed.setAlpha(0.4f);
        }

        return result;
    }
}
