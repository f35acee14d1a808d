/*
 * Lets the user pick filters for menu themes and returns the choice to the caller as the activity
 * result. There are three quick filters ("saved", "recommended", "new"), of which at most one is
 * held at a time, plus category chips loaded from the server into an adapter. The adapter exists
 * only after a successful category response, so every handler that touches it checks for null
 * first. Choosing a quick filter clears the adapter's category selections. The adapter calls back
 * through categoryFilterSelected when a category is picked. Apply reads the adapter's current
 * selection, puts it and the quick filter into the result intent, and finishes.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.freetools.adapters.MenuThemeAllFiltersAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemeCategoriesResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemeCategory;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuThemeFiltersActivity extends BaseActivity implements MenuThemeAllFiltersAdapter.FilterSelectListener {

    public RecyclerView recyclerView;
    public TextView clearFilterText, applyFilterText, myThemesFilterText, recommendedThemesFilterText, newThemesFilterText;
    public MenuThemeAllFiltersAdapter adapter;
    /**
     * Filled only when Apply is pressed, from the adapter; if categories never loaded it stays
     * null and a null list is returned.
     */
    public List<MenuThemeCategory> selectedCategoryFilterList;
    /**
     * Null means no quick filter; otherwise "saved", "recommended" or "new", which the tap
     * handlers compare against to decide between selecting and deselecting.
     */
    public String nonCategoryFilterSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_theme_filters);
        setUpToolBar();
        setToolBarTitle("Filter Themes");
        changeBackIcon(R.drawable.ic_close_black_24dp);
        findViews();
        initRecyclerView();
        // The layout manager is set before the request starts, so the adapter attached later in
        // the callback always has one.
        getFilterCategories();

        // Works as a toggle. Tapping the already active "saved" chip restores its grey style,
        // clears the selection, disables Apply and hides Clear. Any other tap makes "saved" the
        // only highlighted quick filter.
        myThemesFilterText.setOnClickListener(view -> {
            if (nonCategoryFilterSelected != null && nonCategoryFilterSelected.equals("saved")) {
                nonCategoryFilterSelected = null;
                myThemesFilterText.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));
                myThemesFilterText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf"));
                myThemesFilterText.setBackgroundResource(R.drawable.rectangle_border_grey_12_dp);
                disableApplyText();
                hideClearText();
            } else {
                nonCategoryFilterSelected = "saved";

                selectNonCategoryFilters(myThemesFilterText, recommendedThemesFilterText, newThemesFilterText);

                // Resets the adapter's category count and selections so that a quick filter is not
                // sent together with leftover categories; this is skipped while categories are
                // still loading.
                if (adapter != null) {
                    adapter.setSelectedCategoryFilterCount(0);
                    adapter.clearAllFilters();
                }
            }
        });

        // Same toggle as the "saved" chip, for "recommended"; the other two chips are passed to be
        // greyed out.
        recommendedThemesFilterText.setOnClickListener(view -> {
            if (nonCategoryFilterSelected != null && nonCategoryFilterSelected.equals("recommended")) {
                nonCategoryFilterSelected = null;
                recommendedThemesFilterText.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));
                recommendedThemesFilterText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf"));
                recommendedThemesFilterText.setBackgroundResource(R.drawable.rectangle_border_grey_12_dp);
                disableApplyText();
                hideClearText();
            } else {
                nonCategoryFilterSelected = "recommended";

                selectNonCategoryFilters(recommendedThemesFilterText, myThemesFilterText, newThemesFilterText);

                if (adapter != null) {
                    adapter.setSelectedCategoryFilterCount(0);
                    adapter.clearAllFilters();
                }
            }
        });
        // Same toggle, for "new".
        newThemesFilterText.setOnClickListener(view -> {
            if (nonCategoryFilterSelected != null && nonCategoryFilterSelected.equals("new")) {
                nonCategoryFilterSelected = null;
                newThemesFilterText.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));
                newThemesFilterText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf"));
                newThemesFilterText.setBackgroundResource(R.drawable.rectangle_border_grey_12_dp);
                disableApplyText();
                hideClearText();
            } else {
                nonCategoryFilterSelected = "new";

                selectNonCategoryFilters(newThemesFilterText, myThemesFilterText, recommendedThemesFilterText);

                if (adapter != null) {
                    adapter.setSelectedCategoryFilterCount(0);
                    adapter.clearAllFilters();
                }
            }
        });

        // Everything here sits inside the adapter check, so before categories load a tap on Clear
        // leaves the quick filter selected.
        clearFilterText.setOnClickListener(view -> {
            if (adapter != null) {
                adapter.clearAllFilters();
                nonCategoryFilterSelected = null;
                unSelectAllNonCategoryFilters();

                disableApplyText();
                clearFilterText.setVisibility(View.GONE);
            }
        });

        applyFilterText.setOnClickListener(view -> {
            if (adapter != null) {
                // The category selection is read only at apply time, so picks made after loading
                // are captured here.
                selectedCategoryFilterList = adapter.getCategorySelectedList();
            }


            StringBuilder builder = new StringBuilder();
            if (nonCategoryFilterSelected != null) {
                builder.append(nonCategoryFilterSelected);
                builder.append(", ");
            }

            if (selectedCategoryFilterList != null && selectedCategoryFilterList.size() > 0) {
                for (int i = 0; i < selectedCategoryFilterList.size(); i++) {
                    builder.append(selectedCategoryFilterList.get(i).getName());
                    builder.append(", ");
                }
            }

            Intent intent = new Intent();
            // A null list passes the cast; a non-null list must be a Serializable implementation
            // at runtime, or the cast throws ClassCastException.
            intent.putExtra("selectedCategoryFilterList", (Serializable) selectedCategoryFilterList);
            intent.putExtra("nonCategoryFilterSelected", nonCategoryFilterSelected);

            // The caller receives RESULT_OK with both extras, either of which may be null.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void findViews() {
        recyclerView = findViewById(R.id.filter_recycler_view);
        clearFilterText = findViewById(R.id.clear_text);
        applyFilterText = findViewById(R.id.apply_filter_text);
        myThemesFilterText = findViewById(R.id.my_themes_text);
        recommendedThemesFilterText = findViewById(R.id.recommended_themes_text);
        newThemesFilterText = findViewById(R.id.new_themes_text);
    }

    /**
     * Shows a progress dialog before the asynchronous call and hides it in both callbacks. The
     * adapter is created only if every check passes (HTTP success, body success flag, non-null
     * data, non-empty list); otherwise the list stays empty with no message. This activity is
     * passed as both the context and the selection listener.
     */
    private void getFilterCategories() {
        TrendingImageService service = NodeTSApiClient.getFreeToolsClient(this).create(TrendingImageService.class);
        Call<MenuThemeCategoriesResponse> categoriesResponseCall = service.getMenuThemeCategories(preferences.getAccessToken());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        categoriesResponseCall.enqueue(new Callback<MenuThemeCategoriesResponse>() {
            @Override
            public void onResponse(Call<MenuThemeCategoriesResponse> call, Response<MenuThemeCategoriesResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                        && response.body().getMenuThemeData() != null && response.body().getMenuThemeData().getMenuThemeCategories() != null
                        && response.body().getMenuThemeData().getMenuThemeCategories().size() > 0) {

                    adapter = new MenuThemeAllFiltersAdapter(response.body().getMenuThemeData().getMenuThemeCategories(),
                            MenuThemeFiltersActivity.this, false, MenuThemeFiltersActivity.this);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<MenuThemeCategoriesResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                // Reached on transport failures such as no network, not on HTTP error codes, which
                // go to onResponse.
                Toast.makeText(MenuThemeFiltersActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                CustomLog.e("Error Menu Theme Categories: ", t.toString());
            }
        });
    }

    private void initRecyclerView() {
        // Chips flow in rows and wrap onto new lines, aligned to the start, so chips of different
        // lengths pack together.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The first view gets the selected style (primary color, semibold font, red border) and the
     * other two get the unselected style. Because a quick filter counts as a choice, Clear is
     * shown and Apply is enabled. The typeface is loaded from assets again on every call.
     */
    private void selectNonCategoryFilters(TextView textView1, TextView textView2, TextView textView3) {
        textView1.setTextColor(getResources().getColor(R.color.primary));
        textView1.setTypeface(Typeface.createFromAsset(this.getAssets(),
                "fonts/SourceSansPro-Semibold.ttf"));
        textView1.setBackgroundResource(R.drawable.rectangle_border_red_12_dp);

        textView2.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));
        textView2.setTypeface(Typeface.createFromAsset(this.getAssets(),
                "fonts/SourceSansPro-Regular.ttf"));
        textView2.setBackgroundResource(R.drawable.rectangle_border_grey_12_dp);

        textView3.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));
        textView3.setTypeface(Typeface.createFromAsset(this.getAssets(),
                "fonts/SourceSansPro-Regular.ttf"));
        textView3.setBackgroundResource(R.drawable.rectangle_border_grey_12_dp);

        clearFilterText.setVisibility(View.VISIBLE);
        enableApplyText();
    }

    /**
     * Only restyles all three chips; the caller must reset nonCategoryFilterSelected and the Apply
     * state itself.
     */
    public void unSelectAllNonCategoryFilters() {
        myThemesFilterText.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));
        myThemesFilterText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf"));
        myThemesFilterText.setBackgroundResource(R.drawable.rectangle_border_grey_12_dp);

        recommendedThemesFilterText.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));
        recommendedThemesFilterText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf"));
        recommendedThemesFilterText.setBackgroundResource(R.drawable.rectangle_border_grey_12_dp);

        newThemesFilterText.setTextColor(getResources().getColor(R.color.private_kitchen_tutorial_text_color));
        newThemesFilterText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Regular.ttf"));
        newThemesFilterText.setBackgroundResource(R.drawable.rectangle_border_grey_12_dp);
    }

    /**
     * Left empty because the activity's own click listeners handle quick filters.
     */
    @Override
    public void nonCategoryFilterSelected(String filterName) {

    }

    /**
     * Called by the adapter when a category is picked; makes Clear and Apply available without
     * touching the quick filter.
     */
    @Override
    public void categoryFilterSelected() {
        clearFilterText.setVisibility(View.VISIBLE);
        enableApplyText();
    }

    /**
     * Enabling and clickability are set together, and full opacity signals that Apply is active.
     */
    public void enableApplyText() {
        applyFilterText.setClickable(true);
        applyFilterText.setEnabled(true);
        applyFilterText.setAlpha(1.0f);
    }

    /**
     * Half opacity marks Apply as inactive while taps are blocked.
     */
    public void disableApplyText() {
        applyFilterText.setClickable(false);
        applyFilterText.setEnabled(false);
        applyFilterText.setAlpha(0.5f);
    }

    public void hideClearText() {
        clearFilterText.setVisibility(View.GONE);
    }

    public void showClearText() {
        clearFilterText.setVisibility(View.VISIBLE);
    }
}
