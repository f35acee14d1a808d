/*
 * Each text change with at least three characters starts a new DishSearchMapper request for the
 * hub stored in Preferences. Every result that comes back replaces the adapter contents. The
 * search_term argument is set on the field only after the watcher is attached, and that is what
 * makes it run.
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
import com.dortarel.foodybuddy.adapters.PopularDishesAdapter;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.DishSearchMapper;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;

import java.util.List;

/**
 * Request tab search, dishes page: searches the hub's dishes from three typed characters on. A
 * "search_term" argument starts with that search.
 */
public class SearchDishRequestFragment extends BaseFragment {
    public static final String ARG_SEARCH_TERM = "search_term";

    public EditText searchEditText;
    public RecyclerView recyclerView;
    public PopularDishesAdapter adapter;

    /**
     * Each result replaces the whole list instead of being added to it.
     */
    public DishSearchMapper.DishSearchListener listener = new DishSearchMapper.DishSearchListener() {
        @Override
        public void onSuccess(List<Dish> dishes) {
            adapter.clear();
            adapter.addAll(dishes);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_request, container, false);
        searchEditText = view.findViewById(R.id.search_request_edit_text);
        searchEditText.setHint(R.string.search_dish_request_hint);
        recyclerView = view.findViewById(R.id.search_request_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The callback redraws all rows. adapter is already assigned by the time the lambda can
        // run.
        adapter = new PopularDishesAdapter(mContext, () -> adapter.notifyDataSetChanged(), null);
        recyclerView.setAdapter(adapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shorter text starts no search and leaves the last results on screen. For
                // example, going from "pan" to "pa" keeps the results for "pan".
                if (s.length() >= 3) {
                    search(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Setting the text after the watcher is attached fires onTextChanged. A term of three or
        // more characters therefore searches at once, while a shorter one only fills the field.
        if (getArguments() != null && getArguments().getString(ARG_SEARCH_TERM) != null) {
            searchEditText.setText(getArguments().getString(ARG_SEARCH_TERM));
        }
        return view;
    }

    private void search(String searchTerm) {
        // A new mapper and a new Preferences are created for every search.
        new DishSearchMapper(mContext).fetchSearchResults(new Preferences(mContext).getHubID(), searchTerm, listener, "");
    }
}
