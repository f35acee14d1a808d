/*
 * Fetches either class history or product history with the stored access token, depending on
 * isClass, and fills two lists: upcoming and past. Both callbacks follow the same shape. A
 * successful reply with data builds the matching adapters and hands everything to show, which
 * toggles the headers and the empty message. Otherwise the error text is toasted and the lists are
 * left without adapters. The title and the empty message also follow isClass.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PopularBrandsOrderedAdapter;
import com.dortarel.foodybuddy.adapters.RegisteredClassAdapter;
import com.dortarel.foodybuddy.retrofit.HubLevelApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ClassHistoryData;
import com.dortarel.foodybuddy.retrofit.pojo.ClassHistoryDataResponse;
import com.dortarel.foodybuddy.retrofit.pojo.ProductHistoryData;
import com.dortarel.foodybuddy.retrofit.pojo.ProductHistoryDataResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The cooking classes ("isClass") the user registered for, or the products they ordered: upcoming ones first,
 * then past ones, each list with its header only when it has rows.
 */
public class RegisteredClassBrandActivity extends BaseActivity {

    /**
     * Read once from the intent; false, the default, selects the products mode.
     */
    public boolean isClass;
    public RecyclerView upcomingRecyclerView, pastRecyclerView;
    public TextView upcomingHeader, pastHeader, noDataText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_class_brand);
        isClass = getIntent().getBooleanExtra("isClass", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(isClass ? R.string.title_registered_class_brand : R.string.title_ordered_products));
        upcomingHeader = findViewById(R.id.upcoming_header);
        pastHeader = findViewById(R.id.past_header);
        noDataText = findViewById(R.id.no_data_text);
        upcomingRecyclerView = findViewById(R.id.upcoming_recycler_view);
        pastRecyclerView = findViewById(R.id.past_recycler_view);
        upcomingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pastRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // One service object serves both branches; only the call made on it differs.
        TrendingImageService service = HubLevelApiClient.getClient(this).create(TrendingImageService.class);
        if (isClass) {
            service.getClassHistory(preferences.getAccessToken()).enqueue(new Callback<ClassHistoryDataResponse>() {
                @Override
                public void onResponse(Call<ClassHistoryDataResponse> call, Response<ClassHistoryDataResponse> response) {
                    // All three checks are needed because the body, or the data nested in it, can
                    // be null even on a successful status.
                    if (response.isSuccessful() && response.body() != null && response.body().getClassHistoryData() != null) {
                        ClassHistoryData data = response.body().getClassHistoryData();
                        // The same lists go to show and to the adapters, so the visibility checks
                        // match what is displayed; the adapter's last argument is false for
                        // upcoming and true for past.
                        show(data.getUpcomingClass(), data.getPastClass(),
                                new RegisteredClassAdapter(data.getUpcomingClass(), mContext, false),
                                new RegisteredClassAdapter(data.getPastClass(), mContext, true));
                    } else {
                        // response.message() is the HTTP status text, which can be empty.
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ClassHistoryDataResponse> call, Throwable t) {
                    // Covers network or conversion failures; no adapters are set, so the lists
                    // stay blank.
                    Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } else {
            service.getProductHistory(preferences.getAccessToken()).enqueue(new Callback<ProductHistoryDataResponse>() {
                @Override
                public void onResponse(Call<ProductHistoryDataResponse> call, Response<ProductHistoryDataResponse> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().getProductHistoryData() != null) {
                        ProductHistoryData data = response.body().getProductHistoryData();
                        // Mirrors the class branch, with getUpcomingProduct and getPast as the two
                        // lists.
                        show(data.getUpcomingProduct(), data.getPast(),
                                new PopularBrandsOrderedAdapter(data.getUpcomingProduct(), mContext, false),
                                new PopularBrandsOrderedAdapter(data.getPast(), mContext, true));
                    } else {
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ProductHistoryDataResponse> call, Throwable t) {
                    Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Takes the raw lists only to test them for emptiness, while the adapters render them.
     * Example: an empty upcoming list and a past list with 2 rows hide the upcoming header, show
     * the past header, and hide the no-data text. If both lists are empty, only the no-data text
     * shows.
     */
    private void show(List<?> upcoming, List<?> past, RecyclerView.Adapter<?> upcomingAdapter, RecyclerView.Adapter<?> pastAdapter) {
        upcomingRecyclerView.setAdapter(upcomingAdapter);
        pastRecyclerView.setAdapter(pastAdapter);
        upcomingHeader.setVisibility(upcoming.isEmpty() ? View.GONE : View.VISIBLE);
        pastHeader.setVisibility(past.isEmpty() ? View.GONE : View.VISIBLE);
        // The text is set on every call, so it matches the mode before it can become visible.
        noDataText.setText(isClass ? R.string.no_registered_classes : R.string.no_ordered_products);
        noDataText.setVisibility(upcoming.isEmpty() && past.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
