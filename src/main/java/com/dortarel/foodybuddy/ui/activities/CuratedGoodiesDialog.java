/*
 * Shows a list of products in a full-width, content-height activity that a touch outside does not
 * close. The list comes from the "productList" intent extra. Close returns RESULT_OK to the
 * caller, and "view now" opens the category goodies screen before closing. getProductList can
 * instead fetch the list for the saved city and replace the adapter.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.CuratedGoodiesDialogAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.HubLevelApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDataResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CuratedGoodiesDialog extends BaseActivity {

    public RecyclerView recyclerView;
    public TextView closeText, viewNowText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curated_goodies_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touching outside the window does not close it, so the only ways out are the two buttons
        // or back.
        this.setFinishOnTouchOutside(false);
        findViews();
        initRecyclerView();

        // A raw List is read from the extra. A missing or empty list leaves the RecyclerView with
        // no adapter, so nothing is shown.
        List productList = (List) getIntent().getSerializableExtra("productList");
        if (productList != null && productList.size() > 0) {
            recyclerView.setAdapter(new CuratedGoodiesDialogAdapter(productList, this));
        }

        closeText.setOnClickListener((View v) -> {
            setResult(RESULT_OK);
            finish();
        });

        viewNowText.setOnClickListener((View v) -> {
            navigator.gotoCategoryGoodies();
            finish();
        });
    }

    private void findViews() {
        recyclerView = findViewById(R.id.recycler_view);
        closeText = findViewById(R.id.close_text);
        viewNowText = findViewById(R.id.view_now_text);
    }

    private void initRecyclerView() {
        // Vertical list. Nested scrolling is turned off so the list does not take scroll events
        // from a scrolling parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Fetches products for the saved city id, which must parse as an int. An unsuccessful reply, a
     * false success flag or an empty list shows the same error toast as a network failure.
     */
    private void getProductList() {
        TrendingImageService trendingImageService = HubLevelApiClient.getClient(this).create(TrendingImageService.class);
        Call<ProductListDataResponse> callProductList = trendingImageService.getProductListData(
                preferences.getAccessToken(),
                Integer.parseInt(preferences.getCityId())
        );
        System.out.println(callProductList.request().url().toString());
        FoodyBuddyApplication.showProgressDialog("Please wait...");
        callProductList.enqueue(new Callback<ProductListDataResponse>() {
            @Override
            public void onResponse(Call<ProductListDataResponse> call, Response<ProductListDataResponse> response) {
                FoodyBuddyApplication.hideProgressDialog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess()
                        && response.body().getProductListData() != null && response.body().getProductListData().size() > 0) {
                    recyclerView.setAdapter(new CuratedGoodiesDialogAdapter(response.body().getProductListData(), CuratedGoodiesDialog.this));
                } else {
                    Toast.makeText(CuratedGoodiesDialog.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProductListDataResponse> call, Throwable t) {
                FoodyBuddyApplication.hideProgressDialog();
                Toast.makeText(CuratedGoodiesDialog.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
                if (t != null)
                    CustomLog.e("Error Product List: ", t.toString());
            }
        });
    }
}
