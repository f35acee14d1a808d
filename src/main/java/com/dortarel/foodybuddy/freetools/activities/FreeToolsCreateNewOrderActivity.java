/*
 * Shows a form for a new order: the buyer's name, phone number, address and notes, an
 * earlier-notes label and a list of order items. It inflates the layout, looks up these views and
 * registers the activity as the submit button's click listener.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularEditText;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;

public class FreeToolsCreateNewOrderActivity extends BaseActivity implements
        View.OnClickListener {

    public Button saveAndConfirmOrder;
    public AutoCompleteTextView buyersName;
    public RobotoRegularEditText buyersPhoneNumber, buyersAddress, buyersNotes;
    public RobotoRegularTextView priorBuyersNotes;
    public RecyclerView orderMenuItems;
    public ImageView back;
    public LinearLayout bottomView;
    public View buttonDivider;
    public Toolbar foodyBuddyToolbar;
    public RobotoBoldTextView toolbarTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the free_tools_create_new_order_2_activity layout. Every id looked up in findViews
        // must exist there, or the fields stay null.
        setContentView(R.layout.free_tools_create_new_order_2_activity);

        findViews();
    }

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        toolbarTitle = findViewById(R.id.toolbar_title);

        buyersName = findViewById(R.id.buyersName);
        buyersPhoneNumber = findViewById(R.id.buyersPhoneNumber);
        buyersAddress = findViewById(R.id.buyersAddress);
        orderMenuItems = findViewById(R.id.orderMenuItems);
        priorBuyersNotes = findViewById(R.id.priorBuyersNotes);
        buyersNotes = findViewById(R.id.buyersNotes);

        bottomView = findViewById(R.id.bottom_view);
        buttonDivider = findViewById(R.id.button_divider);
        // The submit button uses the addToMenu id inside this layout, even though the field is
        // named saveAndConfirmOrder.
        saveAndConfirmOrder = findViewById(R.id.addToMenu);

        // Taps on the button go to this activity's onClick, and the v parameter identifies which
        // view was clicked.
        saveAndConfirmOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

}
