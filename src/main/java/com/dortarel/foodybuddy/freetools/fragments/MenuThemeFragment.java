/*
 * Shows a paged, two-column grid of menu card themes fetched from a remote API, with a row of
 * filter chips and a search box above it. Each fetch goes through getMenuThemes, which reads the
 * shared query fields (page, search term, category ids, aggregate filter, price) and appends
 * results to dataList. Search typing, chip removal, filter-screen results, purchases and
 * refreshList all reset paging through callAPI or refreshList before fetching page 1. Scrolling to
 * the bottom of the NestedScrollView fetches the next page until an empty or failed response marks
 * the last page. The in-flight call is kept so it can be cancelled when the view is destroyed.
 */
package com.dortarel.foodybuddy.freetools.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.MenuThemeFiltersAdapter;
import com.dortarel.foodybuddy.freetools.adapters.MenuThemesListAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardTheme;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemeCategory;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemesResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.PhotoItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuThemeFragment extends Fragment implements MenuThemeFiltersAdapter.RemoveFilterListener {
    public RecyclerView filterRecyclerView;
    public RecyclerView themesRecyclerView;
    public MenuThemeFiltersAdapter filtersAdapter;
    public MenuThemesListAdapter themesListAdapter;
    public Preferences preferences;
    public EditText searchEditText;
    public LinearLayout noDataLayout;
    public TextView noDataText;
    public NestedScrollView nestedScrollView;

    /**
     * One-based number of the next page to request; it is incremented only after a non-empty
     * successful response.
     */
    public int page = 1;
    /**
     * Null means no search text is sent to the API.
     */
    public String searchTerm;
    /**
     * Comma-separated category ids such as "2,5", or null to send no category constraint.
     */
    public String menuThemeCategoryIds;
    public String priceFilter;
    /**
     * Aggregate filter sent to the API; the code in this class sets it to "all", "saved",
     * "recommended" or "new", or takes it from a chip or filter-screen callback.
     */
    public String nonCategoryFilterSelected = "all";
    public List<MenuThemeCategory> selectedCategoryFilterList;
    /**
     * Zero or -1 means no specific category was passed in the arguments; any other value shows a
     * single preselected category chip.
     */
    public int categoryId;
    public String categoryName;

    /**
     * Set while a request is in flight so the scroll listener does not start a second page
     * request.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;

    public List<MenuCardTheme> dataList = new ArrayList<>();

    private Call<MenuThemesResponse> themesCall;

    /**
     * Three-character terms go to the server, longer terms are matched locally against the loaded
     * themes, and one or two characters do nothing.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // At exactly three characters the term is sent to the API from page 1; for example
            // typing "piz" fetches, while "pizz" then filters the already loaded items without a
            // request.
            if (editable != null && editable.toString().length() >= 3) {
                searchTerm = editable.toString();
                if (searchTerm.length() == 3) {
                    callAPI();
                } else {
                    ArrayList<MenuCardTheme> filteredList = new ArrayList<>();
                    if (dataList != null && dataList.size() > 0) {
                        for (MenuCardTheme item : dataList) {
                            // Matching is case-insensitive, ignores surrounding spaces on both
                            // sides, and finds the term anywhere in the theme name.
                            if (item.getName().toLowerCase().trim().contains(searchTerm.trim().toLowerCase())) {
                                filteredList.add(item);
                            }
                        }

                        // A new adapter over a separate filtered list is installed, so dataList
                        // itself keeps every loaded item for later filtering; when dataList is
                        // empty the current adapter is left in place.
                        themesListAdapter = new MenuThemesListAdapter(filteredList, getActivity());
                        themesRecyclerView.setAdapter(themesListAdapter);
                    }
                }
            } else if (editable != null && editable.toString().length() == 0) {
                // Emptying the box drops the search term and reloads the unfiltered first page.
                searchTerm = null;
                callAPI();
            }
        }
    };

    /**
     * Detects the bottom of the scroll content and requests the next page without resetting the
     * list.
     */
    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The last child of the NestedScrollView holds the whole scrollable content, so its
            // height bounds the scroll range.
            View view = MenuThemeFragment.this.nestedScrollView.getChildAt(MenuThemeFragment.this.nestedScrollView.getChildCount() - 1);

            // Bottom is reached when scrollY is at least content height minus viewport height; for
            // a 3000px child in a 1200px viewport that is scrollY 1800 or more, and only a
            // downward scroll counts.
            if (view != null && scrollY >= (view.getMeasuredHeight() - MenuThemeFragment.this.nestedScrollView.getMeasuredHeight())
                    && scrollY > oldScrollY && !isLoading && !isLastPage) {
                getMenuThemes(false);
            }
        }
    };

    /**
     * Restarts paging with the current filters and search term kept: page back to 1, loaded items
     * dropped and the last-page flag cleared before a first-load fetch.
     */
    private void callAPI() {
        page = 1;
        dataList.clear();
        isLastPage = false;
        getMenuThemes(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_themes_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing arguments leave categoryId at 0, which is treated as "no specific category".
        if (getArguments() != null) {
            categoryId = getArguments().getInt("categoryId", 0);
            categoryName = getArguments().getString("categoryName", null);
        }

        // No fetch is started here; the first request comes from refreshList or one of the filter
        // callbacks.
        findViews(view);
        if (getActivity() != null) {
            initRecyclerViews();
            // Preferences must exist before any getMenuThemes call, since the request reads the
            // access token and user id from it.
            preferences = new Preferences(getActivity());
            searchEditText.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the pending request keeps its callback from touching views of a destroyed
        // layout; onFailure then skips its toast because the call reports itself cancelled.
        if (themesCall != null) {
            themesCall.cancel();
        }
        super.onDestroyView();
    }

    private void findViews(View view) {
        filterRecyclerView = view.findViewById(R.id.themes_tag_recycler_view);
        themesRecyclerView = view.findViewById(R.id.themes_recycler_view);
        searchEditText = view.findViewById(R.id.search_edit_text);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        noDataText = view.findViewById(R.id.desc_text);
        nestedScrollView = view.findViewById(R.id.nested_scroll_view);
    }

    /**
     * Builds the three general chips shown when no category is given, all unselected.
     */
    private List<MenuThemeCategory> populateNonCategoryFilters() {
        List<MenuThemeCategory> nonCategoryFilters = new ArrayList<>();
        MenuThemeCategory allNonCategoryFilter = new MenuThemeCategory();
        allNonCategoryFilter.setName("All Themes");
        allNonCategoryFilter.setSelected(false);

        MenuThemeCategory newNonCategoryFilter = new MenuThemeCategory();
        newNonCategoryFilter.setName("New");
        newNonCategoryFilter.setSelected(false);

        MenuThemeCategory recommendedNonCategoryFilter = new MenuThemeCategory();
        recommendedNonCategoryFilter.setName("Recommended");
        recommendedNonCategoryFilter.setSelected(false);

        nonCategoryFilters.add(allNonCategoryFilter);
        nonCategoryFilters.add(newNonCategoryFilter);
        nonCategoryFilters.add(recommendedNonCategoryFilter);

        return nonCategoryFilters;
    }

    private void initRecyclerViews() {
        // Chips scroll horizontally while themes are laid out two per row.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        themesRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        filterRecyclerView.setItemAnimator(null);
        // Nested scrolling is turned off on both lists so the outer NestedScrollView does all
        // scrolling and its listener drives paging.
        filterRecyclerView.setNestedScrollingEnabled(false);
        themesRecyclerView.setNestedScrollingEnabled(false);
        PhotoItemOffsetDecoration itemDecoration = new PhotoItemOffsetDecoration(getActivity(), R.dimen.ef_padding_medium);
        themesRecyclerView.addItemDecoration(itemDecoration);
        themesRecyclerView.setItemAnimator(null);

        // Without a specific category, show the general (non-category) filters
        if (categoryId == 0 || categoryId == -1) {
            // With a specific category the chip adapter is set later by refreshList instead.
            filtersAdapter = new MenuThemeFiltersAdapter(populateNonCategoryFilters(), getActivity(), false, this, categoryId, this);
            filterRecyclerView.setAdapter(filtersAdapter);
        }

        nestedScrollView.setOnScrollChangeListener(scrollListener);
    }

    /**
     * Resets every query field to its default and reloads page 1; a specific category is kept as a
     * single preselected chip and sent as the only category id.
     */
    public void refreshList() {
        page = 1;
        dataList.clear();
        nonCategoryFilterSelected = "all";
        if (categoryId != -1 && categoryId != 0) {
            // For categoryId 7 this sends menuThemeCategoryIds "7".
            menuThemeCategoryIds = categoryId + "";
            selectedCategoryFilterList = new ArrayList<>();
            MenuThemeCategory filter = new MenuThemeCategory();
            filter.setName(categoryName);
            filter.setId(categoryId);
            filter.setSelected(true);
            selectedCategoryFilterList.add(filter);
            filtersAdapter = new MenuThemeFiltersAdapter(selectedCategoryFilterList, getActivity(), true, this, categoryId, this);
            filterRecyclerView.setAdapter(filtersAdapter);
        } else {
            menuThemeCategoryIds = null;
        }
        // Only the field is cleared; the text in the search box is left as is, and
        // clearSearchEditText handles that.
        searchTerm = null;
        priceFilter = null;
        isLastPage = false;

        getMenuThemes(true);
    }

    /**
     * The watcher is detached while the text is emptied; otherwise its empty-text branch would
     * start an extra callAPI fetch.
     */
    public void clearSearchEditText() {
        searchEditText.removeTextChangedListener(textWatcher);
        searchEditText.setText("");
        searchEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onRemoveFilter(List<MenuThemeCategory> selectedCategoryFilterList) {
        if (selectedCategoryFilterList != null && selectedCategoryFilterList.size() > 0) {
            this.selectedCategoryFilterList = selectedCategoryFilterList;
            if (this.selectedCategoryFilterList.size() > 0) {
                // A single chip named "Clear" means reset everything: the search box is emptied
                // silently and the default general chips are reloaded.
                if (this.selectedCategoryFilterList.size() == 1 && this.selectedCategoryFilterList.get(0).getName().equals("Clear")) {
                    //Resets search and filters, then fetches all the themes
                    clearSearchEditText();
                    setDefaultFilterView();
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < this.selectedCategoryFilterList.size(); i++) {
                        // Chips without an id, such as the aggregate chips built in
                        // onActivityResult, are skipped when building the id list.
                        if (this.selectedCategoryFilterList.get(i).getId() != null) {
                            stringBuilder.append(this.selectedCategoryFilterList.get(i).getId());

                            if (i != (this.selectedCategoryFilterList.size() - 1)) {
                                stringBuilder.append(",");
                            }
                        }
                    }

                    // A trailing comma remains when the last chip has no id, so it is stripped;
                    // ids [3, 9, none] build "3,9," and end as "3,9".
                    menuThemeCategoryIds = stringBuilder.toString().replaceAll(",$", "");

                    // The first chip whose name maps to an aggregate decides the filter; for chips
                    // "My Themes", 4 and 9 the result is "saved" with ids "4,9", and with no
                    // mapped name it stays "all".
                    for (int i = 0; i < this.selectedCategoryFilterList.size(); i++) {
                        if (getNonCategoryFilterAggregate(this.selectedCategoryFilterList.get(i).getName()) != null) {
                            nonCategoryFilterSelected = getNonCategoryFilterAggregate(this.selectedCategoryFilterList.get(i).getName());
                            break;
                        } else {
                            nonCategoryFilterSelected = "all";
                        }
                    }

                    if (nonCategoryFilterSelected == null) {
                        nonCategoryFilterSelected = "all";
                    }

                    callAPI();
                }
            }
        }
    }

    /**
     * Forgets the passed-in category so refreshList takes its no-category branch and clears the
     * category ids.
     */
    public void setDefaultFilterView() {
        categoryId = 0;
        filtersAdapter = new MenuThemeFiltersAdapter(populateNonCategoryFilters(), getActivity(), false, this, categoryId, this);
        filterRecyclerView.setAdapter(filtersAdapter);

        refreshList();
    }

    /**
     * Translates a chip name back to the API aggregate; "All Themes" and any unlisted name give
     * null, which callers turn into "all".
     */
    private String getNonCategoryFilterAggregate(String nonCategoryFilter) {
        switch (nonCategoryFilter) {
            case "All Themes":
                return null;
            case "Recommended Themes":
                return "recommended";
            case "My Themes":
                return "saved";
            case "New Themes":
                return "new";
        }

        return null;
    }

    @Override
    public void nonCategoryFilterSelected(String nonCategoryFilterSelected) {
        this.nonCategoryFilterSelected = nonCategoryFilterSelected;
        callAPI();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11237 carries the result of a filter screen: a serializable chip list plus
        // an aggregate string.
        if (requestCode == 11237 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                this.selectedCategoryFilterList = (List<MenuThemeCategory>) data.getSerializableExtra("selectedCategoryFilterList");
                this.nonCategoryFilterSelected = data.getStringExtra("nonCategoryFilterSelected");

                // If the returned list is null or empty, no category ids are sent.
                if (selectedCategoryFilterList != null && selectedCategoryFilterList.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < this.selectedCategoryFilterList.size(); i++) {
                        // Every returned chip is expected to carry an id here; for ids 2 and 5 the
                        // string becomes "2,5".
                        stringBuilder.append(this.selectedCategoryFilterList.get(i).getId());

                        if (i != (this.selectedCategoryFilterList.size() - 1)) {
                            stringBuilder.append(",");
                        }
                    }

                    menuThemeCategoryIds = stringBuilder.toString();
                } else {
                    menuThemeCategoryIds = null;
                }

                // The aggregate is shown as an extra selected chip inserted at index 0, named so
                // getNonCategoryFilterAggregate maps it back, e.g. "saved" becomes "My Themes".
                if (this.nonCategoryFilterSelected != null && !this.nonCategoryFilterSelected.isEmpty()) {
                    if (nonCategoryFilterSelected.equals("saved")) {
                        MenuThemeCategory allNonCategoryFilter = new MenuThemeCategory();
                        allNonCategoryFilter.setName("My Themes");
                        allNonCategoryFilter.setSelected(true);
                        if (this.selectedCategoryFilterList != null && this.selectedCategoryFilterList.size() > 0) {
                            this.selectedCategoryFilterList.add(0, allNonCategoryFilter);
                        } else {
                            selectedCategoryFilterList = new ArrayList<>();
                            this.selectedCategoryFilterList.add(allNonCategoryFilter);
                        }
                    } else if (nonCategoryFilterSelected.equals("recommended")) {
                        MenuThemeCategory recommendedNonCategoryFilter = new MenuThemeCategory();
                        recommendedNonCategoryFilter.setName("Recommended Themes");
                        recommendedNonCategoryFilter.setSelected(true);

                        if (this.selectedCategoryFilterList != null && this.selectedCategoryFilterList.size() > 0) {
                            this.selectedCategoryFilterList.add(0, recommendedNonCategoryFilter);
                        } else {
                            selectedCategoryFilterList = new ArrayList<>();
                            this.selectedCategoryFilterList.add(recommendedNonCategoryFilter);
                        }
                    } else if (nonCategoryFilterSelected.equals("new")) {
                        MenuThemeCategory newNonCategoryFilter = new MenuThemeCategory();
                        newNonCategoryFilter.setName("New Themes");
                        newNonCategoryFilter.setSelected(true);

                        if (this.selectedCategoryFilterList != null && this.selectedCategoryFilterList.size() > 0) {
                            this.selectedCategoryFilterList.add(0, newNonCategoryFilter);
                        } else {
                            selectedCategoryFilterList = new ArrayList<>();
                            this.selectedCategoryFilterList.add(newNonCategoryFilter);
                        }
                    }
                } else {
                    // A missing or empty aggregate falls back to "all" and adds no chip.
                    nonCategoryFilterSelected = "all";
                }

                // The chip row is rebuilt from the returned selection, with 0 passed as the
                // category, before the reload from page 1.
                filtersAdapter = new MenuThemeFiltersAdapter(this.selectedCategoryFilterList, getActivity(), true, this, 0, this);
                filterRecyclerView.setAdapter(filtersAdapter);
                callAPI();
            }
        }
        //Theme Purchase
        else if (requestCode == 11238) {
            // Request code 11238 reloads the list whatever the result; only a successful purchase
            // shows the confirmation toast.
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(getActivity(), "Theme purchased successfully", Toast.LENGTH_SHORT).show();
                callAPI();
            } else {
                callAPI();
            }
        }
    }

    /**
     * isFirstLoad true means the list was just reset and a fresh adapter is needed; false means a
     * page is being appended for the scroll listener.
     */
    private void getMenuThemes(final boolean isFirstLoad) {
        // Asks for pages of 10 themes, passing the current aggregate, page, category ids, search
        // term and price filter; null values mean that constraint is not set.
        Call<MenuThemesResponse> call = NodeTSApiClient.getFreeToolsV2Client(getActivity()).create(TrendingImageService.class)
                .getMenuThemes(this.preferences.getAccessToken(), this.preferences.getUserID(),
                        nonCategoryFilterSelected, page, 10, menuThemeCategoryIds, searchTerm, priceFilter);
        // Kept so onDestroyView can cancel the request.
        themesCall = call;
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        // Set before enqueueing so a scroll event arriving meanwhile cannot request the same page
        // again.
        isLoading = true;

        call.enqueue(new Callback<MenuThemesResponse>() {
            @Override
            public void onResponse(Call<MenuThemesResponse> call, Response<MenuThemesResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                isLoading = false;
                // Only a successful body with a non-empty theme list counts as data; any other
                // outcome is handled as the end of the results.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess() &&
                        response.body().getFTMenuThemeData() != null && response.body().getFTMenuThemeData().getMenuCardThemes() != null &&
                        response.body().getFTMenuThemeData().getMenuCardThemes().size() > 0) {

                    dataList.addAll(response.body().getFTMenuThemeData().getMenuCardThemes());
                    noDataLayout.setVisibility(View.GONE);
                    themesRecyclerView.setVisibility(View.VISIBLE);
                    // Advanced only after data arrives, so the next scroll asks for the following
                    // page.
                    page++;
                    if (isFirstLoad) {
                        // The adapter wraps dataList itself, so later pages added to that list
                        // appear after notifyDataSetChanged without replacing the adapter.
                        themesListAdapter = new MenuThemesListAdapter(dataList, getActivity());
                        themesRecyclerView.setAdapter(themesListAdapter);
                    } else {
                        if (themesListAdapter != null) {
                            themesListAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // An empty or unsuccessful page stops further scroll loading until callAPI or
                    // refreshList clears the flag.
                    isLastPage = true;
                    //To handle last item removal from list
                    if (isFirstLoad) {
                        if (themesListAdapter != null) {
                            themesListAdapter.notifyDataSetChanged();
                        }
                        noDataLayout.setVisibility(View.VISIBLE);
                        themesRecyclerView.setVisibility(View.GONE);
                        // The "new" aggregate gets its own empty-state wording; every other filter
                        // shows the generic text.
                        if (nonCategoryFilterSelected != null && nonCategoryFilterSelected.equals("new")) {
                            noDataText.setText("No new themes available right now. Check again soon!");
                        } else {
                            noDataText.setText("No themes found");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MenuThemesResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                isLoading = false;
                // Failure leaves page and isLastPage unchanged, so the next scroll retries the
                // same page. The empty-state layout is shown only on a first load.
                if (isFirstLoad) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    themesRecyclerView.setVisibility(View.GONE);
                }
                // No toast is shown for a cancelled request or once the fragment has no activity.
                if (!call.isCanceled() && getActivity() != null) {
                    Toast.makeText(getActivity(), "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
                CustomLog.e("Error GET Themes: ", t.toString());
            }
        });
    }

}
