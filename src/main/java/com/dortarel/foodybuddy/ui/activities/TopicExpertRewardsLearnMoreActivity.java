/*
 * Shows an explanatory page on topic expert rewards, with an FAQ list and several headed text
 * blocks, all fetched from the server using the access token. onCreate inflates the layout, binds
 * the views and gives the RecyclerView its layout manager, then starts the fetch. A successful
 * response builds the FAQ adapter and fills the text views according to each block's position in
 * the returned list.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.TopicRewardsFAQAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.FbDiscussionsMetadata;
import com.dortarel.foodybuddy.retrofit.responses.TopicExpertRewardsResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicExpertRewardsLearnMoreActivity extends BaseActivity {

    public Toolbar foodyBuddyToolbar;
    public ImageView back;
    public TextView toolbarTitle;
    public RobotoBoldTextView header;
    public RobotoRegularTextView headerDesc;
    public RobotoMediumTextView expertDrawHeader;
    public RobotoRegularTextView expertDrawDesc;
    public RobotoMediumTextView curiousDrawHeader;
    public RobotoRegularTextView curiousDrawDesc;
    public RobotoRegularTextView disclaimer;
    public RecyclerView faqs;
    /**
     * A new adapter is created on each successful response that carries an FAQ list; before that
     * the RecyclerView has no adapter.
     */
    public TopicRewardsFAQAdapter topicRewardsFAQAdapter;
    public TextView done;


    /**
     * The layout manager is set here, before any adapter is attached, because a RecyclerView lays
     * out nothing without one.
     */
    private void findViews() {
        foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
        back = (ImageView) findViewById(R.id.back);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        header = (RobotoBoldTextView) findViewById(R.id.header);
        headerDesc = (RobotoRegularTextView) findViewById(R.id.headerDesc);
        expertDrawHeader = (RobotoMediumTextView) findViewById(R.id.expertDrawHeader);
        expertDrawDesc = (RobotoRegularTextView) findViewById(R.id.expertDrawDesc);
        curiousDrawHeader = (RobotoMediumTextView) findViewById(R.id.curiousDrawHeader);
        curiousDrawDesc = (RobotoRegularTextView) findViewById(R.id.curiousDrawDesc);
        disclaimer = (RobotoRegularTextView) findViewById(R.id.disclaimer);
        faqs = (RecyclerView) findViewById(R.id.faqs);
        // The cast is to RobotoMediumTextView, but the value is stored in a plain TextView field.
        done = (RobotoMediumTextView) findViewById(R.id.done);
        faqs.setLayoutManager(new LinearLayoutManager(this));

        // Both done and back leave the screen in the same way.
        done.setOnClickListener(view -> {onBackPressed();});

        back.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Fetches the FAQ and discussion blocks, showing a spinner until a callback runs.
     */
    private void topicWiseExpertise() {
        Call<TopicExpertRewardsResponse> callback = NodeTSApiClient.getClient(this).create(TopicsTSService.class).topicRewardFAQ(preferences.getAccessToken());
        System.out.println(callback.request().url().toString());
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching data...");
        // Cancelable, so the user can dismiss the spinner with back. The request is not cancelled,
        // and its callback can still fill the views.
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        callback.enqueue(new Callback<TopicExpertRewardsResponse>() {
            @Override
            public void onResponse(Call<TopicExpertRewardsResponse> call, Response<TopicExpertRewardsResponse> response) {
                if (response != null && response.body() != null && response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null) {
                    // The adapter is filled with addAll before it is attached, so the list appears
                    // complete the first time it is drawn.
                    if(response.body().getData().getFrequentlyAskedQuestions() != null) {
                        topicRewardsFAQAdapter = new TopicRewardsFAQAdapter(TopicExpertRewardsLearnMoreActivity.this);
                        topicRewardsFAQAdapter.addAll(response.body().getData().getFrequentlyAskedQuestions());
                        faqs.setAdapter(topicRewardsFAQAdapter);
                    }

                    // Blocks are placed by index. Index 0 goes to the header pair, 1 to the expert
                    // pair and 2 to the curious pair. Every later index overwrites the disclaimer,
                    // so the last block wins: with five blocks, index 4's text remains. With fewer
                    // than three blocks, the unused views keep their layout text.
                    if(response.body().getData().getFbDiscussion() != null && response.body().getData().getFbDiscussion().size()>0) {
                        for(int i=0; i<response.body().getData().getFbDiscussion().size(); i++) {
                            FbDiscussionsMetadata fbDiscussionsMetadata = response.body().getData().getFbDiscussion().get(i);
                            switch (i) {
                                case 0:
                                    header.setText(fbDiscussionsMetadata.getHeader());
                                    headerDesc.setText(fbDiscussionsMetadata.getText());
                                    break;
                                case 1:
                                    expertDrawHeader.setText(fbDiscussionsMetadata.getHeader());
                                    expertDrawDesc.setText(fbDiscussionsMetadata.getText());
                                    break;
                                case 2:
                                    curiousDrawHeader.setText(fbDiscussionsMetadata.getHeader());
                                    curiousDrawDesc.setText(fbDiscussionsMetadata.getText());
                                    break;
                                default:
                                    // For the disclaimer only the block's text is used; its header
                                    // is ignored.
                                    disclaimer.setText(fbDiscussionsMetadata.getText());
                            }
                        }

                    }
                }
                // Here the spinner is dismissed only after the views are filled. On an
                // unsuccessful response it is dismissed with no message shown.
                if(!isFinishing() && progressDialog!=null) {progressDialog.dismiss();}
            }

            @Override
            public void onFailure(Call<TopicExpertRewardsResponse> call, Throwable t) {
                // The error toast is shown only while the activity is not finishing; otherwise the
                // failure passes silently.
                if(!isFinishing() && progressDialog!=null) {
                    progressDialog.dismiss();
                    Toast.makeText(TopicExpertRewardsLearnMoreActivity.this, "Error Loading Data : "+t.toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViews, and the views bound before the fetch,
        // because the callback writes into them.
        setContentView(R.layout.topic_expert_rewards_learn_more_activity);
        findViews();
        topicWiseExpertise();
    }
}
