/*
 * Shows the credit balance left after a store order, computed as the BUDDY_CREDITS extra minus the
 * CART_CREDITS extra, both read from the launching intent in initViews. Each missing extra shows a
 * toast and leaves that value at 0. The goBack link restarts the store listing in a fresh task,
 * while the back arrow uses ordinary back navigation.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;

public class BuddyCreditStoreOrderSuccessfullActivity extends BaseActivity {

    public TextView remainingCredits;
    public TextView goBack;
    /**
     * Both credit fields start at 0, so a missing extra makes the subtraction use 0; for example,
     * BUDDY_CREDITS 500 with no CART_CREDITS shows 500.
     */
    public int BUDDY_CREDITS = 0;
    public int CART_CREDITS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.buddy_credit_store_success_activity);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        remainingCredits = (TextView) findViewById(R.id.remainingCredits);
        goBack = (TextView) findViewById(R.id.goBack);

        goBack.setOnClickListener((view) -> {
            //Back to the Store listing in a fresh task
            FoodyBuddyApplication.getInstance().setOnboardingFlow(true);
            Intent newActivityIntent = new Intent(BuddyCreditStoreOrderSuccessfullActivity.this, BuddyCreditStoreListingActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK; together they finish every
            // activity in the current task before the listing starts, so back from the listing
            // cannot return to this or earlier screens of the flow.
            newActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            newActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(newActivityIntent);
            finish();
        });

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener((view)->{
            // Unlike goBack, this returns to whatever activity sits below this one in the stack.
            onBackPressed();
        });

        if (getIntent() != null && getIntent().hasExtra("CART_CREDITS")) {
            CART_CREDITS = getIntent().getIntExtra("CART_CREDITS", 0);
        } else {
            Toast.makeText(BuddyCreditStoreOrderSuccessfullActivity.this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
        }

        if (getIntent() != null && getIntent().hasExtra("BUDDY_CREDITS")) {
            BUDDY_CREDITS = getIntent().getIntExtra("BUDDY_CREDITS", 0);
        } else {
            Toast.makeText(BuddyCreditStoreOrderSuccessfullActivity.this, "Something went Wrong!", Toast.LENGTH_SHORT).show();
        }
        // The result is not clamped; for example, 500 - 120 shows 380, and a cart larger than the
        // balance shows a negative number.
        remainingCredits.setText("Your Updated Buddy Credits balance is " + (BUDDY_CREDITS - CART_CREDITS));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
