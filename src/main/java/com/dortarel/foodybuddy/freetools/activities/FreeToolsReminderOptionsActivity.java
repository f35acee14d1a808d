/*
 * Menu screen for one buyer, with actions to review and send a reminder or to open the shared
 * editor in reminder-message or payment-detail mode. onCreate reads the buyer from the intent
 * before findViews attaches listeners that use it.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;

public class FreeToolsReminderOptionsActivity extends BaseActivity {
    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public LinearLayout sendMsgReminder;
    public LinearLayout sendStatement;
    public LinearLayout editReminderMsg;
    public LinearLayout updatePayment;
    public FreeToolsBuyer freeToolsBuyer;
    public Integer buyerId = -1;

    private void findViews() {
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        back = findViewById(R.id.back);
        sendMsgReminder = findViewById(R.id.sendMsgReminder);
        sendStatement = findViewById(R.id.sendStatement);
        editReminderMsg = findViewById(R.id.editReminderMsg);
        updatePayment = findViewById(R.id.updatePayment);
        back.setOnClickListener(view -> onBackPressed());
        // Passes the whole buyer object so the review screen can read both its id and its phone
        // number.
        sendMsgReminder.setOnClickListener(view -> navigator.gotoFreeToolsReminderMsgReviewActivity(freeToolsBuyer));
        sendStatement.setOnClickListener(view -> {
        });
        // The first argument picks the editor mode: REMINDER_MSG here and PAYMENT_MSG in the
        // listener below, both for this buyer.
        editReminderMsg.setOnClickListener(view -> navigator.gotoFreeToolsEditReminderPaymntMsgActivity("REMINDER_MSG", buyerId));
        updatePayment.setOnClickListener(view -> navigator.gotoFreeToolsEditReminderPaymntMsgActivity("PAYMENT_MSG", buyerId));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_reminder_options_activity);

        // Without the freeToolsBuyer extra, buyerId stays -1 and freeToolsBuyer stays null, and
        // those values are what the listeners pass on.
        if(getIntent() != null) {
            if(getIntent().hasExtra("freeToolsBuyer")) {
                this.freeToolsBuyer = getIntent().getParcelableExtra("freeToolsBuyer");
                this.buyerId = freeToolsBuyer.getId();
            }
        }
        findViews();
    }
}
