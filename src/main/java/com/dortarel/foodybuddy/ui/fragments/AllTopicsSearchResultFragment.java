/*
 * Shows topic search results for one topic type. It fetches from the server once a search term
 * reaches three characters, then narrows those results on the device while later terms still
 * contain the same three-character base. The host passes topicTypeId, topicType and
 * bookMarkedTopicsSearch as arguments, which onCreate reads. onViewCreated binds the views, picks
 * the no-result wording and creates the preferences holder, and getSearchTerm is then called with
 * each new term. Server replies and local filtering end the same way: a fresh adapter is set on
 * the list and either the results layout or the no-results layout is shown. Bookmark searches use
 * a separate endpoint and never show the no-results layout.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.TopicsSearchListAdapter;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.responses.TopicsSearchListData;
import com.dortarel.foodybuddy.retrofit.responses.TopicsSearchListResponse;
import com.dortarel.foodybuddy.retrofit.services.TopicsTSService;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllTopicsSearchResultFragment extends Fragment {

    public TopicsSearchListAdapter topicsSearchListAdapter;
    public RecyclerView chefRecyclerView;
    public Preferences preferences;
    /**
     * Server-side id of the topic category, sent with every search request; it is null when no
     * arguments were given.
     */
    public String topicTypeId;
    /**
     * Selects the no-result wording in onViewCreated. Only "dishes_tag", "cooking_styles" and
     * "diets", compared ignoring case, change the texts; other values keep the layout's own texts.
     */
    public String topicType = "";
    public String search;
    public TextView createTopic;
    public TextView createTopicBottom;
    /**
     * The last non-empty result list from the server. Local refinement in getSearchTerm filters
     * this list, not the adapter's current contents.
     */
    public ArrayList<TopicsSearchListData> topicsSearchListDataArrayList = new ArrayList<>();
    public LinearLayout atleastOneResultLayout;
    public LinearLayout noResultsLayout;
    /**
     * When true, searches go to the bookmarked-topics endpoint and the no-results layout is never
     * made visible, so an empty search only hides the results layout.
     */
    public boolean bookMarkedTopicsSearch = false;
    /**
     * The first three characters of the term that triggered the last server request; it stays
     * empty until a term of at least three characters arrives.
     */
    public String baseSearchString = "";
    public TextView noResultHeader;
    public TextView noResultMsg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            topicTypeId = getArguments().getString("topicTypeId");
            topicType = getArguments().getString("topicType");
            // Defaults to a normal topic search when the flag is absent.
            bookMarkedTopicsSearch = getArguments().getBoolean("bookMarkedTopicsSearch", false);
        }

        CustomLog.e("Sam >>>","topicTypeId : "+topicTypeId);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.all_topics_search_result_fragment, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chefRecyclerView = view.findViewById(R.id.dishes_recycler_view);
        atleastOneResultLayout = view.findViewById(R.id.atleastOneResultLayout);
        noResultsLayout = view.findViewById(R.id.noResultsLayout);
        createTopic = view.findViewById(R.id.createTopic);
        createTopicBottom = view.findViewById(R.id.createTopicBottom);

        noResultHeader = view.findViewById(R.id.noResultHeader);
        noResultMsg = view.findViewById(R.id.noResultMsg);

        // Bookmark searches keep the layout's default no-result texts, because that layout is
        // never shown for them.
        if (!bookMarkedTopicsSearch) {

            if (topicType.equalsIgnoreCase("dishes_tag")) {

                noResultHeader.setText("Sorry ! No Such Dish found.");
                noResultMsg.setText("Create a new Discussion group for this Dish");

            } else if (topicType.equalsIgnoreCase("cooking_styles")) {
                noResultHeader.setText("Sorry ! No Such Cooking Style found.");
                noResultMsg.setText("Create a new Discussion group for this Cooking Style");

            } else if (topicType.equalsIgnoreCase("diets")) {
                noResultHeader.setText("Sorry ! No Such Diet found.");
                noResultMsg.setText("Create a new Discussion group for this Diet");

            }

        }

        // Both create buttons open the same screen, and only while the host activity exists and is
        // not finishing.
        createTopic.setOnClickListener(v -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                new Navigator(getActivity()).gotoCreateTopicActivity();
            }
        });

        createTopicBottom.setOnClickListener(v -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                new Navigator(getActivity()).gotoCreateTopicActivity();
            }
        });

        initRecyclerView();

    }

    /**
     * Sets the vertical list layout and creates the preferences holder. getSearchTerm relies on
     * both, so it must not be called before onViewCreated has run.
     */
    private void initRecyclerView() {
        if (getActivity() != null) {
            chefRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            preferences = new Preferences(getActivity());

        }
    }

    /**
     * Decides for each term whether to refine locally or ask the server. Example: "pan" sets the
     * base to "pan" and fetches; "pane" and "pancake" contain "pan", so they are filtered locally;
     * "rice" does not, so it sets the base to "ric" and fetches again. A term shorter than three
     * characters that lacks the base does nothing and leaves the list as it is. A null term is
     * ignored.
     */
    public void getSearchTerm(String search) {
        if (search != null) {
            this.search = search;

            // Refine locally while the first three characters still match the last server query
            if (baseSearchString != null && baseSearchString.length() == 3 && this.search.contains(baseSearchString)) {
                // Case-insensitive substring match on the topic name, run over the last server
                // list.
                ArrayList<TopicsSearchListData> searchResult = new ArrayList<>();
                for (TopicsSearchListData data : topicsSearchListDataArrayList) {
                    if (data.getTopic().toLowerCase().contains(this.search.toLowerCase())) {
                        searchResult.add(data);
                    }
                }

                // A new adapter is created for each outcome instead of updating the existing one.
                if (searchResult.size() > 0) {

                    topicsSearchListAdapter = new TopicsSearchListAdapter(getActivity());
                    topicsSearchListAdapter.addAll(searchResult);
                    chefRecyclerView.setAdapter(topicsSearchListAdapter);

                    noResultsLayout.setVisibility(View.GONE);
                    atleastOneResultLayout.setVisibility(View.VISIBLE);
                } else {
                    if (!bookMarkedTopicsSearch)
                        noResultsLayout.setVisibility(View.VISIBLE);

                    atleastOneResultLayout.setVisibility(View.GONE);

                    topicsSearchListAdapter = new TopicsSearchListAdapter(getActivity());
                    topicsSearchListAdapter.clear();
                    chefRecyclerView.setAdapter(topicsSearchListAdapter);

                }

            } else {
                // The base is updated before the request is sent, so the next term is compared
                // against it even while the reply is still pending.
                if (this.search != null && this.search.length() >= 3) {
                    baseSearchString = this.search.substring(0, 3);

                    if (getActivity() != null && !getActivity().isFinishing()) {

                        if (!bookMarkedTopicsSearch) {
                            getTopicTypes(this.search);
                        } else {
                            getBookMarkedTopicTypes(this.search);
                        }
                    }
                }
            }

        }

    }

    /**
     * Queries topics of topicTypeId that match the full term, using the stored access token. A
     * spinner dialog shows while the call runs, and the reply replaces both the cached list and
     * the adapter.
     */
    private void getTopicTypes(String search) {


        Call<TopicsSearchListResponse> mTopicSearchListCall = NodeTSApiClient.getClient(getActivity())
                .create(TopicsTSService.class)
                .seachForTopics(preferences.getAccessToken(), topicTypeId, search);

        System.out.println(mTopicSearchListCall.request().url().toString());

        ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Fetching data...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();

        mTopicSearchListCall.enqueue(new Callback<TopicsSearchListResponse>() {
            @Override
            public void onResponse(Call<TopicsSearchListResponse> call, Response<TopicsSearchListResponse> response) {

                mProgressDialog.hide();

                // Results are shown only when the HTTP call succeeded, the body's own success flag
                // is set and the data list is non-null and non-empty. Any other reply is treated
                // like no matches.
                if (response != null && response.body() != null && response.isSuccessful() && response.body().isSuccess()
                        && response.body().getData() != null && response.body().getData().size() > 0) {
                    // Becomes the base list for later local refinement.
                    topicsSearchListDataArrayList = response.body().getData();

                    topicsSearchListAdapter = new TopicsSearchListAdapter(getActivity());
                    topicsSearchListAdapter.addAll(topicsSearchListDataArrayList);
                    chefRecyclerView.setAdapter(topicsSearchListAdapter);


                    noResultsLayout.setVisibility(View.GONE);
                    atleastOneResultLayout.setVisibility(View.VISIBLE);

                } else {
                    if (!bookMarkedTopicsSearch)
                        noResultsLayout.setVisibility(View.VISIBLE);
                    atleastOneResultLayout.setVisibility(View.GONE);

                    topicsSearchListAdapter = new TopicsSearchListAdapter(getActivity());
                    topicsSearchListAdapter.clear();
                    chefRecyclerView.setAdapter(topicsSearchListAdapter);
                }
            }

            @Override
            public void onFailure(Call<TopicsSearchListResponse> call, Throwable t) {

                // The dialog is hidden before the activity check so it does not stay on screen; if
                // the fragment is detached, nothing else is touched.
                mProgressDialog.hide();
                if (getActivity() == null) return;
                if (!bookMarkedTopicsSearch)
                    noResultsLayout.setVisibility(View.VISIBLE);

                atleastOneResultLayout.setVisibility(View.GONE);

                CustomLog.e("Error fetching search results : ", t.toString());
                // Shows the throwable's text to the user as well as logging it.
                Toast.makeText(getActivity(), "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Same flow as getTopicTypes but against the bookmarked-topics endpoint, with identical reply
     * handling.
     */
    private void getBookMarkedTopicTypes(String search) {

        Call<TopicsSearchListResponse> mBookMarkedTopicSearchListCall = NodeTSApiClient.getClient(getActivity())
                .create(TopicsTSService.class)
                .seachBookMarkedTopics(preferences.getAccessToken(), topicTypeId, search);

        System.out.println(mBookMarkedTopicSearchListCall.request().url().toString());

        ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Fetching data...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();

        mBookMarkedTopicSearchListCall.enqueue(new Callback<TopicsSearchListResponse>() {
            @Override
            public void onResponse(Call<TopicsSearchListResponse> call, Response<TopicsSearchListResponse> response) {

                mProgressDialog.hide();

                if (response != null && response.body() != null && response.isSuccessful() && response.body().isSuccess()
                        && response.body().getData() != null && response.body().getData().size() > 0) {
                    topicsSearchListDataArrayList = response.body().getData();

                    topicsSearchListAdapter = new TopicsSearchListAdapter(getActivity());
                    topicsSearchListAdapter.addAll(topicsSearchListDataArrayList);
                    chefRecyclerView.setAdapter(topicsSearchListAdapter);


                    noResultsLayout.setVisibility(View.GONE);
                    atleastOneResultLayout.setVisibility(View.VISIBLE);

                } else {
                    if (!bookMarkedTopicsSearch)
                        noResultsLayout.setVisibility(View.VISIBLE);
                    atleastOneResultLayout.setVisibility(View.GONE);

                    topicsSearchListAdapter = new TopicsSearchListAdapter(getActivity());
                    topicsSearchListAdapter.clear();
                    chefRecyclerView.setAdapter(topicsSearchListAdapter);
                }
            }

            @Override
            public void onFailure(Call<TopicsSearchListResponse> call, Throwable t) {

                mProgressDialog.hide();
                if (getActivity() == null) return;
                if (!bookMarkedTopicsSearch)
                    noResultsLayout.setVisibility(View.VISIBLE);

                atleastOneResultLayout.setVisibility(View.GONE);

                CustomLog.e("Error fetching search results : ", t.toString());
                Toast.makeText(getActivity(), "Error fetching search results : " + t.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }


}
