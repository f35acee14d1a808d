/*
 * Loads the user's buddies for the current hub when the screen opens and shows them in a list.
 * Each buddy's id is stored in buddy_ids at the same time. Tapping the follow-all text opens a
 * confirmation dialog, and confirming sends every stored id in one follow request. On success the
 * adapter updates its rows locally. buddy_ids and adapter are assigned only by a successful,
 * non-empty fetch, and followAllBuddies reads both of them. Both network calls run asynchronously,
 * showing the application's progress dialog until their callback runs.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.FollowBuddyListAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FollowBuddySendData;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyQuestFollowBuddyData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.DummyBadgeData;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowBuddyListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public FollowBuddyListAdapter adapter;
    public TextView followText;
    /**
     * Ids in the same order as the fetched buddy rows, replaced as a whole on each successful
     * fetch and sent unchanged by follow-all.
     */
    public int buddy_ids[];

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_follow_buddy_list );

        setUpToolBar();
        setToolBarTitle( "List of Buddies" );
        changeBackIcon( R.drawable.back_white );
        // This must run before initRecyclerView and before the click listener is set, because both
        // use the view fields it assigns.
        findViews();
        initRecyclerView();
        // The call is asynchronous, so the adapter is attached later, in the response callback,
        // not during onCreate.
        getBuddiesList();
        followText.setOnClickListener( view -> displayAlert() );
    }

    /**
     * Only the positive button leads to a network request; cancelling just dismisses the dialog.
     */
    private void displayAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setTitle( "" );
        builder.setMessage( "Are you sure you want to follow all chefs you are connected to?" );
        builder.setPositiveButton( "FOLLOW ALL",  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                followAllBuddies();
            }
        } );

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        AlertDialog alert = builder.create();

        // The negative button is recoloured once the dialog is shown, because the dialog's buttons
        // are looked up only after it exists on screen.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(getResources().getColor(R.color.edit_profile_hint));
            }
        });
        alert.show();

    }

    private void findViews() {
        recyclerView = findViewById(R.id.recycler_view);
        followText = findViewById(R.id.follow_all_text);
    }

    /**
     * Builds the payload from the stored access token and the current buddy_ids, then posts it.
     * The progress dialog opens before enqueue and is hidden in both callbacks.
     */
    private void followAllBuddies() {
        FollowBuddySendData followData = new FollowBuddySendData();
        followData.setToken(preferences.getAccessToken());
        followData.setBuddy_ids(buddy_ids);
        Call<SuccessAndMessageResponseOnly> call = TrendingImageApiClient.getClient(this)
                .create(TrendingImageService.class).followBuddy(followData);
        System.out.println(call.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        call.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
            @Override
            public void onResponse( Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // The server's success flag must be true, in addition to an HTTP 2xx status and a
                // non-null body, before the rows are marked as followed. Any other outcome only
                // shows a toast.
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()) {
                    adapter.followAllClicked();
                } else {
                    Toast.makeText(FollowBuddyListActivity.this,
                            "Sorry, something went wrong",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FollowBuddyListActivity.this, "Sorry, something went wrong",
                        Toast.LENGTH_SHORT).show();
                if (t != null){
                    CustomLog.e("Error Follow Buddy",t.toString());
                }
            }
        });
    }

    /**
     * Requests all buddies of the hub stored in preferences, sending a JSON object that holds the
     * access token and hub_id.
     */
    private void getBuddiesList() {
        JsonObject obj = new JsonObject();
        obj.addProperty("token", preferences.getAccessToken());
        obj.addProperty("hub_id", preferences.getHubID());

        Call<FoodyQuestFollowBuddyData> call = TrendingImageApiClient.getClient(
                this).create(TrendingImageService.class).getAllBuddies(obj);
        System.out.println(call.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Fetching Buddies...");
        call.enqueue(new Callback<FoodyQuestFollowBuddyData>() {
            @Override
            public void onResponse(Call<FoodyQuestFollowBuddyData> call,
                                   Response<FoodyQuestFollowBuddyData> response) {
                FoodyBuddyApplication.hideProgressDialog();
                // An empty or missing list is handled like a failure: a toast is shown, and
                // neither the adapter nor buddy_ids is changed.
                if (response.isSuccessful() && response.body() != null &&
                        response.body().getQuestFollowData() != null && response.body()
                        .getQuestFollowData().size()>0) {

                    // For example, three entries with buddy ids 7, 12 and 20 give buddy_ids {7,
                    // 12, 20}, matching the order in which the adapter shows them.
                    buddy_ids = new int[response.body().getQuestFollowData().size()];
                    for (int i=0; i<buddy_ids.length; i++){
                        buddy_ids[i] = response.body().getQuestFollowData().get(i).getBuddyId();
                    }
                    adapter = new FollowBuddyListAdapter(response.body()
                            .getQuestFollowData(), FollowBuddyListActivity.this);
                    recyclerView.setAdapter(adapter);

                } else {
                    Toast.makeText(FollowBuddyListActivity.this,
                            "Sorry, something went wrong",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FoodyQuestFollowBuddyData> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(FollowBuddyListActivity.this, "Sorry, something went wrong",
                        Toast.LENGTH_SHORT).show();
                if (t != null){
                    CustomLog.e("Error Get Buddy",t.toString());
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The list size does not depend on item content, and nested scrolling is turned off, so
        // the RecyclerView does its own scrolling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Builds eleven placeholder badge entries: ten with a short title and a last one with a long,
     * repeated title.
     */
    private List<DummyBadgeData> populateData() {
        List<DummyBadgeData> data = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            DummyBadgeData dumData = new DummyBadgeData();
            dumData.setBadgeTitle("Srinivasa Ramanujan");
            data.add(dumData);
        }
        DummyBadgeData dumData = new DummyBadgeData();
        dumData.setBadgeTitle("Srinivasa Ramanujan Srinivasa Ramanujan " +
                "Srinivasa Ramanujan Srinivasa Ramanujan");
        data.add(dumData);

        return data;
    }

}
