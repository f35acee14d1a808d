/*
 * Shows topic expertise badges in a two-column grid, either for the signed-in user or for another
 * user named by intent extras. onCreate reads the showShare, buddyId and buddyName extras before
 * findViews, which wires the views, starts the fetch and, for another user, retitles the screen
 * and turns sharing off. The request and progress dialog are kept in fields so onDestroy can
 * cancel and close them. The adapter reads showShare only when the response arrives, after
 * findViews has returned, so the false set for another user still reaches it.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.TopicWiseExpertiseBadgesAdapter;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.TopicWiseExpertise;
import com.dortarel.foodybuddy.retrofit.responses.TopicWiseExpertiseResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicWiseUserExpertiseActivity extends BaseActivity {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public TextView toolbarTitle;

    public RobotoRegularTextView header;
    public RobotoRegularTextView desc;
    public RobotoRegularTextView browseTopicsHeader;
    public RobotoMediumTextView browseTopics;

    public RecyclerView expertTopics;

    /**
     * Defaults to true; it is overridden by the showShare extra and forced false when viewing
     * another user.
     */
    public Boolean showShare = true;
    /**
     * When null, the request uses the signed-in user's own ID from Preferences.
     */
    public String buddyId = null;
    public String buddyName = null;

    private Call<TopicWiseExpertiseResponse> call;
    private ProgressDialog progressDialog;

    private void findViews() {

        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        back = (ImageView) findViewById(R.id.back);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        header = (RobotoRegularTextView) findViewById(R.id.header);
        desc = (RobotoRegularTextView) findViewById(R.id.desc);

        browseTopicsHeader = (RobotoRegularTextView) findViewById(R.id.browseTopicsHeader);
        browseTopics = (RobotoMediumTextView) findViewById(R.id.browseTopics);

        expertTopics = (RecyclerView) findViewById(R.id.expertTopics);

        // Two badges per row in a vertical grid; fixed size tells the RecyclerView that content
        // changes will not resize it.
        expertTopics.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        expertTopics.setHasFixedSize(true);

        back.setOnClickListener(v -> finish());

        browseTopics.setOnClickListener(v -> navigator.gotoDishtionaryLandingActivity());

        topicWiseExpertise();

        // Viewing another user's expertise: adapt title and description, hide sharing
        if(buddyName != null && buddyId != null && !buddyId.equalsIgnoreCase(new Preferences(this).getUserID()) ) {
            showShare = false;

            String buddyName = this.buddyName;
            // Capitalises the first letter, so "sam" becomes "Sam"; the length check avoids
            // calling substring on an empty name.
            if(buddyName.length() > 0)
                buddyName = buddyName.substring(0, 1).toUpperCase() + buddyName.substring(1);

            toolbarTitle.setText(buddyName + "'s Expertise");
            header.setVisibility(View.GONE);

            Resources r = mContext.getResources();
            // Converts dp to pixels for the current density; at density 2.0, 24dp gives 48px and
            // 16dp gives 32px, with the cast truncating any fraction. These become the
            // description's top and left margins once the header is hidden.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    24, r.getDisplayMetrics());
            int px2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    16, r.getDisplayMetrics());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) desc.getLayoutParams();
            params.setMargins(px2, px, 0 ,0);
            desc.setLayoutParams(params);

            desc.setText("Chef " + buddyName +" is considered as an expert on the following topics on FoodyBuddy.");
        }
    }

    private void topicWiseExpertise() {
        TopicsTSService service = NodeTSApiClient.getClient(this).create(TopicsTSService.class);

        // An explicit buddyId is always used for the request, even when the title logic treats it
        // as the user's own ID.
        if(buddyId != null) {
            call = service.topicWiseBuddyExpertise(preferences.getAccessToken(), buddyId);
        } else {
            call = service.topicWiseBuddyExpertise(preferences.getAccessToken(), new Preferences(this).getUserID());
        }

        System.out.println(call.request().url().toString());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        // The user can back out of the spinner while the request keeps running.
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        call.enqueue(new Callback<TopicWiseExpertiseResponse>() {
            @Override
            public void onResponse(Call<TopicWiseExpertiseResponse> call, Response<TopicWiseExpertiseResponse> response) {

                // The grid is filled only when the body exists, the status and success flag are
                // both true and data is present; otherwise it stays empty and no message appears.
                if (response != null && response.body() != null) {
                    if (response.isSuccessful() && response.body().getSuccess()) {
                        if(response.body().getData() != null){
                            RecyclerArrayAdapter<TopicWiseExpertise, TopicWiseExpertiseBadgesAdapter.ViewHolder> adapter = new TopicWiseExpertiseBadgesAdapter(TopicWiseUserExpertiseActivity.this, showShare);
                            adapter.addAll(response.body().getData());
                            expertTopics.setAdapter(adapter);
                        }
                    }
                }

                // The dialog is closed only when the activity is not finishing.
                if(!isFinishing()) {
                    if(progressDialog != null){
                        progressDialog.dismiss();
                    }
                }


            }

            @Override
            public void onFailure(Call<TopicWiseExpertiseResponse> call, Throwable t) {

                // A cancelled call also ends up in onFailure, so checking isCanceled keeps the
                // cancel in onDestroy from producing an error toast.
                if(!isFinishing() && !call.isCanceled()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        Toast.makeText(TopicWiseUserExpertiseActivity.this, "Error Loading Data : " + t.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expert_topics_activity);

        // Extras must be read before findViews, which uses buddyId and buddyName to choose the
        // request target and the title.
        if(getIntent() != null) {
            if(getIntent().hasExtra("showShare"))
                showShare = getIntent().getBooleanExtra("showShare", true);

            if(getIntent().hasExtra("buddyId"))
                buddyId = getIntent().getStringExtra("buddyId");

            if(getIntent().hasExtra("buddyName"))
                buddyName = getIntent().getStringExtra("buddyName");
        }

        findViews();
    }

    /**
     * Cancels the pending request and closes the spinner before the activity goes away; both
     * fields are set by topicWiseExpertise during onCreate.
     */
    @Override
    protected void onDestroy() {
        call.cancel();
        progressDialog.dismiss();
        super.onDestroy();
    }

}
