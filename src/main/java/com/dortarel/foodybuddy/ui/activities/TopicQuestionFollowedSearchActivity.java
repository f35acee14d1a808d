/*
 * Searches the user's followed questions as they type and shows grouped matches or a no-results
 * panel. onCreate binds the views, then loads the unfiltered list with an empty term. The text
 * watcher toggles the cancel button and, from the third character on, records the term in
 * searchTerm and fires a new request. getQuestionsFollowed flattens each reply into
 * label-then-items adapter entries. A reply is applied only when its term still equals the
 * searchTerm field, so replies arriving out of order cannot overwrite newer results.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.QuerstionFollowedAdapter;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionFollowedData;
import com.dortarel.foodybuddy.retrofit.responses.TopicQuestionFollowedResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicQuestionFollowedSearchActivity extends BaseActivity {

    public ImageView closeIcon;
    public EditText searchEditText;
    public TextView cancelText;
    public RecyclerView chefRecyclerView;
    public QuerstionFollowedAdapter querstionFollowedAdapter;
    public String search, topicId;
    public LinearLayout atleastOneResultLayout, noResultsLayout;
    /**
     * Created in initViews, which must run before any getQuestionsFollowed call reads the access
     * token from it.
     */
    public Preferences preferences;
    /**
     * Holds the latest term sent. It starts empty to match the initial unfiltered load, and
     * replies for any other term are dropped.
     */
    public String searchTerm = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_topic_type_wise_results);
        // Runs first so the views and preferences exist before listeners are attached and the
        // first request is sent.
        initViews();
        setUpToolBar();
        setToolBarTitle("");
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cancel button appears as soon as there is any text and hides when the field
                // is empty.
                if (editable != null && editable.toString().length() > 0) {
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setVisibility(View.GONE);
                }
                // Terms of one or two characters send nothing, so typing "pas" fires the first
                // search and each later keystroke fires another. Deleting back below three
                // characters leaves the last results showing.
                if (editable != null && editable.toString().length() >= 3) {
                    // The field is set before the request so this call's reply passes the term
                    // check, while older pending replies fail it.
                    searchTerm = editable.toString();
                    getQuestionsFollowed(editable.toString());
                }
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged, which hides the cancel button. An
                // empty term is below three characters, so no new search runs.
                if (searchEditText.getText() != null) {
                    searchEditText.setText("");
                }
            }
        });
        // Loads the full list with an empty term, which matches the initial searchTerm, so its
        // reply is applied.
        getQuestionsFollowed("");
    }

    private void initViews() {
        closeIcon = findViewById(R.id.close_icon);
        searchEditText = findViewById(R.id.search_edit_text);
        searchEditText.requestFocus();
        cancelText = findViewById(R.id.cancel_text);
        atleastOneResultLayout = findViewById(R.id.atleastOneResultLayout);
        chefRecyclerView = findViewById(R.id.dishes_recycler_view);
        noResultsLayout = findViewById(R.id.noResultsLayout);
        cancelText.setVisibility(View.GONE);
        chefRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        preferences = new Preferences(this);
    }

    private void getQuestionsFollowed(String searchTerm) {

        Call<TopicQuestionFollowedResponse> call;
        TopicsTSService service = NodeTSApiClient.getClient(this).create(TopicsTSService.class);
        call = service.getQuestionsFollowedSearch(preferences.getAccessToken(), searchTerm);
        System.out.println(call.request().url().toString());

        // Each keystroke search gets its own dialog and request. Responses can arrive in any
        // order, and only the one for the current search term sets the adapter.
        ProgressDialog progressDialog = new ProgressDialog(TopicQuestionFollowedSearchActivity.this);
        progressDialog.setMessage("Fetching data...");
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        call.enqueue(new Callback<TopicQuestionFollowedResponse>() {
            @Override
            public void onResponse(@NonNull Call<TopicQuestionFollowedResponse> call, @NonNull Response<TopicQuestionFollowedResponse> response) {
                if (!isDestroyed()) progressDialog.dismiss();
                // The parameter shadows the field, so the outer-instance qualifier is needed to
                // compare against the latest typed term. The dialog is dismissed before this
                // check, so outdated replies still close their spinner.
                if (!searchTerm.equals(TopicQuestionFollowedSearchActivity.this.searchTerm)) {
                    return;
                }
                // A missing body, a non-2xx status, a false success flag or empty data shows the
                // no-results panel instead.
                if (response != null && response.body() != null && response.isSuccessful() && response.body().getSuccess() && response.body().getData() != null && response.body().getData().size() > 0) {
                    ArrayList chefsList = new ArrayList();

                    // Labels and items share one raw list, so a group with 1 item and another with
                    // 4 give 7 entries.
                    for (TopicQuestionFollowedData questionFollowedData : response.body().getData()) {
                        chefsList.add(questionFollowedData.getLabel());
                        chefsList.addAll(questionFollowedData.getCollection());
                    }
                    querstionFollowedAdapter = new QuerstionFollowedAdapter(TopicQuestionFollowedSearchActivity.this);
                    querstionFollowedAdapter.addAll(chefsList);
                    chefRecyclerView.setAdapter(querstionFollowedAdapter);
                    noResultsLayout.setVisibility(View.GONE);
                    atleastOneResultLayout.setVisibility(View.VISIBLE);
                } else {
                    noResultsLayout.setVisibility(View.VISIBLE);
                    atleastOneResultLayout.setVisibility(View.GONE);
                    querstionFollowedAdapter = new QuerstionFollowedAdapter(TopicQuestionFollowedSearchActivity.this);
                    querstionFollowedAdapter.clear();
                    chefRecyclerView.setAdapter(querstionFollowedAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<TopicQuestionFollowedResponse> call, @NonNull Throwable t) {
                if (!isDestroyed()) progressDialog.dismiss();
                // Failures for an outdated term are ignored too, so an old timeout cannot hide
                // newer results or show a stale toast.
                if (!searchTerm.equals(TopicQuestionFollowedSearchActivity.this.searchTerm)) {
                    return;
                }
                noResultsLayout.setVisibility(View.VISIBLE);
                atleastOneResultLayout.setVisibility(View.GONE);
                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(TopicQuestionFollowedSearchActivity.this, "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
