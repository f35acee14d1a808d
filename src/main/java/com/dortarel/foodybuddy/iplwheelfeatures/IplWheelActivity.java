package com.dortarel.foodybuddy.iplwheelfeatures;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.GenerateSpinScoreData;
import com.dortarel.foodybuddy.retrofit.pojo.MatchesData;
import com.dortarel.foodybuddy.retrofit.pojo.UsedSpinsPojo;
import com.dortarel.foodybuddy.retrofit.responses.IplLeaderBoardResponse;
import com.dortarel.foodybuddy.retrofit.services.IplServices;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.dialogs.SpinScoreSubmissionDialog;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Spin the wheel: the server draws the runs of the next spin, which are then added to a team of
 * today's matches through SpinScoreSubmissionDialog.
 */
public class IplWheelActivity extends BaseActivity {

    public TextView remainingSpinsText;
    public Button spin;
    public IplServices iplServices;
    public Preferences preferences;
    public List<MatchesData> matches = new ArrayList<>();
    public int remainingSpins = 0;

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
        spin.setOnClickListener(v -> generateSpinScore());
        findViewById(R.id.leader_board).setOnClickListener(v -> new Navigator(this).gotoLeaderBoardActivity());
        showRemainingSpins();
        getIplData();
    }

    private void showRemainingSpins() {
        remainingSpinsText.setText(getResources().getQuantityString(R.plurals.ftipl_remaining_spins, remainingSpins, remainingSpins));
        spin.setEnabled(remainingSpins > 0 && !matches.isEmpty());
    }

    private void getIplData() {
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        iplServices.getLeaderBoard(preferences.getAccessToken()).enqueue(new Callback<IplLeaderBoardResponse>() {
            @Override
            public void onResponse(Call<IplLeaderBoardResponse> call, Response<IplLeaderBoardResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    matches = response.body().getData().getMatches() != null ? response.body().getData().getMatches() : new ArrayList<>();
                    try {
                        remainingSpins = Integer.parseInt(response.body().getData().getRemainingSpins());
                    } catch (NumberFormatException e) {
                        remainingSpins = 0;
                    }
                    showRemainingSpins();
                } else {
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

    private void generateSpinScore() {
        spin.setEnabled(false);
        iplServices.generateSpinScore(preferences.getAccessToken()).enqueue(new Callback<GenerateSpinScoreData>() {
            @Override
            public void onResponse(Call<GenerateSpinScoreData> call, Response<GenerateSpinScoreData> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getScore() != null) {
                    GenerateSpinScoreData data = response.body();
                    if (data.getRemainingSpins() != null) {
                        remainingSpins = data.getRemainingSpins();
                    }
                    List<UsedSpinsPojo> usedSpins = new ArrayList<>();
                    UsedSpinsPojo usedSpin = new UsedSpinsPojo();
                    usedSpin.setSpinId(String.valueOf(data.getSpinId()));
                    usedSpins.add(usedSpin);
                    new SpinScoreSubmissionDialog(IplWheelActivity.this, String.valueOf(data.getScore()), matches, usedSpins).show();
                } else {
                    FoodyBuddyApplication.showToast(response.message());
                }
                showRemainingSpins();
            }

            @Override
            public void onFailure(Call<GenerateSpinScoreData> call, Throwable t) {
                FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                showRemainingSpins();
            }
        });
    }
}
