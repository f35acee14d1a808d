/*
 * Runs the IPL spin wheel. On start it fetches today's matches and the user's remaining spins
 * through the leaderboard request, and the spin button is enabled only while both exist. A spin
 * picks a random run value from WHEEL_RUNS and submits it with SubmitSpinScoreMapper. Once the
 * score is accepted, one spin is counted as used and SpinScoreSubmissionDialog opens with the
 * score and the matches. showRemainingSpins is the one place that redraws the count and decides
 * whether spinning is allowed.
 */
package com.dortarel.foodybuddy.iplwheelfeatures;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.SubmitSpinScoreMapper;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.MatchesData;
import com.dortarel.foodybuddy.retrofit.pojo.UsedSpinsPojo;
import com.dortarel.foodybuddy.retrofit.responses.IplLeaderBoardResponse;
import com.dortarel.foodybuddy.retrofit.services.IplServices;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.dialogs.SpinScoreSubmissionDialog;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Spin the wheel: the wheel lands on a number of runs, which SubmitSpinScoreMapper records against
 * one of the user's spins; they are then added to a team of today's matches through
 * SpinScoreSubmissionDialog.
 */
public class IplWheelActivity extends BaseActivity {

    public TextView remainingSpinsText;
    public Button spin;
    public IplServices iplServices;
    public Preferences preferences;
    /**
     * Starts empty and is replaced by the server's list, so spinning stays off until matches
     * arrive.
     */
    public List<MatchesData> matches = new ArrayList<>();
    /**
     * Starts at 0, so the button stays off until the server's count is known.
     */
    public int remainingSpins = 0;
    /** The runs printed on the wheel's segments; a spin lands on one of them. */
    public static final int[] WHEEL_RUNS = {1, 2, 3, 4, 6};
    /**
     * One generator serves every spin of this screen.
     */
    public Random random = new Random();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipl_wheel);
        preferences = new Preferences(this);
        iplServices = SetUpRetrofit.createService(this, IplServices.class);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.ftipl_title_ipl_wheel);
        remainingSpinsText = findViewById(R.id.remaining_spins);
        spin = findViewById(R.id.spin);
        spin.setOnClickListener(v -> spinTheWheel());
        findViewById(R.id.leader_board).setOnClickListener(v -> new Navigator(this).gotoLeaderBoardActivity());
        // Draws the zero state first, so the count reads 0 and the button is disabled while the
        // request runs.
        showRemainingSpins();
        getIplData();
    }

    private void showRemainingSpins() {
        remainingSpinsText.setText(getResources().getQuantityString(R.plurals.ftipl_remaining_spins, remainingSpins, remainingSpins));
        // Both conditions must hold: for example, 3 spins but no matches still disables the
        // button.
        spin.setEnabled(remainingSpins > 0 && !matches.isEmpty());
    }

    private void getIplData() {
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        iplServices.getLeaderBoard(preferences.getAccessToken()).enqueue(new Callback<IplLeaderBoardResponse>() {
            @Override
            public void onResponse(Call<IplLeaderBoardResponse> call, Response<IplLeaderBoardResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    // A missing match list becomes an empty list, which keeps the button disabled.
                    matches = response.body().getData().getMatches() != null ? response.body().getData().getMatches() : new ArrayList<>();
                    try {
                        // The count arrives as text, and a value that is missing or not a number
                        // counts as 0 spins. For example, "5" gives 5, while "five" or null gives
                        // 0.
                        remainingSpins = Integer.parseInt(response.body().getData().getRemainingSpins());
                    } catch (NumberFormatException e) {
                        remainingSpins = 0;
                    }
                    showRemainingSpins();
                } else {
                    // A failed reply leaves the spins and matches as they were, so the button
                    // keeps its current state.
                    FoodyBuddyApplication.showToast(response.message());
                }
            }

            @Override
            public void onFailure(Call<IplLeaderBoardResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            }
        });
    }

    private void spinTheWheel() {
        // Disabled at once, so a second tap cannot submit another score before this one is
        // answered. showRemainingSpins enables the button again in the callback.
        spin.setEnabled(false);
        // Each of the five values is equally likely, and the score is sent as text. For example,
        // nextInt returning 4 picks 6 runs.
        final String score = String.valueOf(WHEEL_RUNS[random.nextInt(WHEEL_RUNS.length)]);
        new SubmitSpinScoreMapper(this).submitScore(score, response -> {
            // Only an accepted score uses up a spin. A refusal shows the server's message, and a
            // null response only leads to the redraw.
            if (response != null && Boolean.TRUE.equals(response.getSuccess())) {
                // The count is lowered locally rather than fetched again, so 3 becomes 2 and the
                // button stays enabled.
                remainingSpins--;
                new SpinScoreSubmissionDialog(IplWheelActivity.this, score, matches, new ArrayList<UsedSpinsPojo>()).show();
            } else if (response != null) {
                FoodyBuddyApplication.showToast(response.getMessage());
            }
            // Runs after every reply. After the last spin the count falls from 1 to 0 and the
            // button stays off.
            showRemainingSpins();
        });
    }
}
