/*
 * Fetches the active chef list once when the view is created, behind a progress dialog, and keeps
 * it in activeSellers. filter rebuilds the adapter from that list on every text change and again
 * when the fetch returns, so text typed before the data arrives is still applied. Matching is a
 * case-insensitive substring test on the chef name in the default locale.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ActiveChefsListAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.newmappers.ActiveChefListMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveSeller;
import com.dortarel.foodybuddy.retrofit.responses.ActiveChefListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Request tab search, chefs page: the hub's active chefs, narrowed to the names holding the typed
 * text.
 */
public class SearchChefRequestFragment extends BaseFragment {
    public EditText searchEditText;
    public RecyclerView recyclerView;
    public ActiveChefsListAdapter adapter;
    /**
     * Starts empty, so filtering before the fetch returns shows nothing. A successful response
     * replaces the list rather than merging into it.
     */
    public List<ActiveSeller> activeSellers = new ArrayList<>();

    /**
     * Hides the dialog even when the response has no sellers. In that case the previous list, at
     * first empty, is kept.
     */
    public ActiveChefListMapper.ActiveChefListListener listener = new ActiveChefListMapper.ActiveChefListListener() {
        @Override
        public void onSuccess(ActiveChefListResponse response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.getActiveChefData() != null && response.getActiveChefData().getActiveSellers() != null) {
                activeSellers = response.getActiveChefData().getActiveSellers();
            }
            // Applies the current search text again so anything typed while loading takes effect.
            // An empty field matches every chef that has a name.
            filter(searchEditText.getText().toString());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_request, container, false);
        searchEditText = view.findViewById(R.id.search_request_edit_text);
        searchEditText.setHint(R.string.search_chef_request_hint);
        recyclerView = view.findViewById(R.id.search_request_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ActiveChefsListAdapter(mContext, true);
        recyclerView.setAdapter(adapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, deletions included, because each call rebuilds the
                // whole list.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The dialog opened here is closed in the listener's onSuccess.
        FoodyBuddyApplication.showProgressDialog(getString(R.string.loading_string));
        new ActiveChefListMapper(mContext).fetchData(listener);
        return view;
    }

    private void filter(String text) {
        // Trims and lower-cases the query. For example, " Ra " becomes "ra" and matches any name
        // containing "ra" in any case.
        String query = text.trim().toLowerCase(Locale.getDefault());
        // Clearing first makes every call start from the full list instead of the last result.
        adapter.clear();
        for (ActiveSeller seller : activeSellers) {
            // Chefs without a name never match, even when the query is empty.
            if (seller.getBuddyName() != null && seller.getBuddyName().toLowerCase(Locale.getDefault()).contains(query)) {
                adapter.add(seller);
            }
        }
    }
}
