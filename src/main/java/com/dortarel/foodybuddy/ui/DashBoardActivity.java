/*
 * Home screen built on SelectFoodyBuddyActivity. On creation it records a finished registration,
 * shows a maintenance warning, and routes a launching notification to its screen. A notification
 * that reaches the running activity takes the same route through onNewIntent. The first time the
 * foody view is shown, it fetches pending buddy ratings and opens a rating dialog if there are
 * any.
 */
package com.dortarel.foodybuddy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.dialogs.BuddyRatingDialog;
import com.dortarel.foodybuddy.mappers.PendingRatingMapper;
import com.dortarel.foodybuddy.ui.activities.DishDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.SelectFoodyBuddyActivity;

/**
 * Home screen: the foody/buddy dashboard, which also opens the target of a tapped notification.
 */
public class DashBoardActivity extends SelectFoodyBuddyActivity {
    /** Set while a profile fetch is for verifying the user; UserProfileMapper shows its wait message once and clears it. */
    public static boolean forUserVerification;
    /**
     * Guards showFoodyView so pending ratings are asked for at most once per activity instance,
     * and a recreated activity starts from false again.
     */
    public boolean ratingsAsked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // An extra from the registration flow marks the registration complete in preferences.
        if (intent.getBooleanExtra("isPostRegistration", false)) {
            preferences.setUserRegistrationCompleteStatus(true);
        }
        if (intent.getBooleanExtra("maintenance", false)) {
            Toast.makeText(this, R.string.dashboard_maintenance, Toast.LENGTH_LONG).show();
        }
        // Saved state is non-null after recreation, for example a rotation, so this check keeps
        // the same notification target from opening a second time.
        if (savedInstanceState == null) {
            openNotificationTarget(intent);
        }
    }

    /** On the buyer's side, the buyer is asked once to rate the orders delivered since, one after another. */
    @Override
    public void showFoodyView() {
        super.showFoodyView();
        if (!ratingsAsked) {
            // The flag is set before the asynchronous request, so a repeated call while the
            // request is in flight starts no second one.
            ratingsAsked = true;
            new PendingRatingMapper().getPendingRatings(this, response -> {
                // The callback may arrive after the activity has begun finishing, and then no
                // dialog is shown, just as when the list is null or empty.
                if (!isFinishing() && response.getData() != null && !response.getData().getBuddyRatings().isEmpty()) {
                    new BuddyRatingDialog(this, response.getData().getBuddyRatings()).show();
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see this notification instead of
        // the launch intent.
        setIntent(intent);
        openNotificationTarget(intent);
    }

    private void openNotificationTarget(Intent intent) {
        // With no pns_type, a dish_id extra opens dish details with its hub and date, and the
        // fromNotification flag is set to true.
        String pnsType = intent.getStringExtra("pns_type");
        if (pnsType == null) {
            if (intent.getStringExtra("dish_id") != null) {
                Intent dish = new Intent(this, DishDetailsActivity.class);
                dish.putExtra("dish_id", intent.getStringExtra("dish_id"));
                dish.putExtra("hubId", intent.getStringExtra("hubId"));
                dish.putExtra("date", intent.getStringExtra("date"));
                dish.putExtra("fromNotification", true);
                startActivity(dish);
            }
            return;
        }
        // A pns_type not listed here matches no case, so nothing opens.
        switch (pnsType) {
            case "topic":
                navigator.gotoDishtionaryLandingActivity();
                break;
            case "ask_community":
                navigator.gotoPostQuestionToTopicActivity();
                break;
            case "expertise_updated":
                navigator.gotoExpertsOfATopicActivity(intent.getStringExtra("topic_id"), intent.getStringExtra("topic_name"), intent.getStringExtra("TOPIC_TYPE"));
                break;
            case "question_updated":
                navigator.gotoTopicQuestionAllAnswersActivity(intent.getStringExtra("question_id"), null);
                break;
            case "answer_updated":
                navigator.gotoTopicAnswerSharedActivity(intent.getStringExtra("question_id"), intent.getStringExtra("answer_id"));
                break;
            case "topic_updated":
                navigator.gotoTopicDetailsActivity(intent.getStringExtra("topic_id"));
                break;
        }
    }
}
