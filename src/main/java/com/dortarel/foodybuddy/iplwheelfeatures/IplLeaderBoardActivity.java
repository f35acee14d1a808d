/*
 * Shows the IPL leaderboard screen. onCreate sets up the toolbar and an empty vertical list, then
 * starts one leaderboard request. A reply that carries data is handed whole to a new
 * IplLeaderBoardAdapter, and any other outcome leaves the list empty and shows a message. The
 * progress dialog opened before the request is closed in both callbacks.
 */
package com.dortarel.foodybuddy.iplwheelfeatures;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.IplLeaderBoardAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.IplLeaderBoardResponse;
import com.dortarel.foodybuddy.retrofit.services.IplServices;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * IPL leaderboard: today's matches and the top weekly contributors, shown by IplLeaderBoardAdapter.
 */
public class IplLeaderBoardActivity extends BaseActivity {

    public RecyclerView leaderBoardList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipl_leader_board);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.ftipl_title_ipl_leaderboard);
        leaderBoardList = findViewById(R.id.leader_board_list);
        leaderBoardList.setLayoutManager(new LinearLayoutManager(this));
        // The leaderboard loads once per creation of the activity. There is no refresh, so a new
        // request runs only when the activity is created again.
        getLeaderBoard();
    }

    private void getLeaderBoard() {
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        // The access token, read from Preferences at call time, is the request's only argument.
        SetUpRetrofit.createService(this, IplServices.class).getLeaderBoard(new Preferences(this).getAccessToken())
                .enqueue(new Callback<IplLeaderBoardResponse>() {
                    @Override
                    public void onResponse(Call<IplLeaderBoardResponse> call, Response<IplLeaderBoardResponse> response) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // The adapter is set only here, so until a reply with data arrives the
                        // list has no adapter and shows nothing.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            leaderBoardList.setAdapter(new IplLeaderBoardAdapter(IplLeaderBoardActivity.this, response.body()));
                        } else {
                            // A 200 reply without a body or without data also lands here and shows
                            // the HTTP status text, just as an error status does.
                            FoodyBuddyApplication.showToast(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<IplLeaderBoardResponse> call, Throwable t) {
                        FoodyBuddyApplication.hideProgressDialog();
                        // A network failure shows the throwable's message through the
                        // application's retrofit error handler.
                        FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
                    }
                });
    }
}
