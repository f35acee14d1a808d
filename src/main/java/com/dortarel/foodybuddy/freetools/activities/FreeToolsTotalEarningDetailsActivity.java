/*
 * Fetches the stored user's earnings grouped by month and shows them in a list under a header, or
 * shows a no-data layout when there is nothing to show. onCreate sets up the toolbar, finds the
 * views and sets the layout manager before starting the request. That order matters because the
 * asynchronous callback switches those views' visibility and sets the adapter.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsTotalEarningDetailsAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsTotalEarningResponse;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.utils.CustomLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsTotalEarningDetailsActivity extends BaseActivity {

	public RecyclerView recyclerView;
	public LinearLayout noDataLayout;
	public LinearLayout headerLayout;
	public FreeToolsTotalEarningDetailsAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_tools_total_earning_details);
		setUpToolBar();
		setToolBarTitle("Earnings by Month");
		changeBackIcon(R.drawable.back_white);
		findViews();
		initRecyclerView();
		getTotalEarnings();
	}

	private void findViews() {
		recyclerView = findViewById(R.id.recycler_view);
		noDataLayout = findViewById(R.id.no_data_layout);
		headerLayout = findViewById(R.id.header_layout);
	}

	private void initRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
	}

	private void getTotalEarnings() {
		// The service takes a header map built from the access token, plus the user ID.
		Call<FreeToolsTotalEarningResponse> freeToolsTotalEarningResponseCall = NodeTSApiClient.getFreeToolsClient(this).create(TrendingImageService.class)
				.getEarningsByMonth(BaseActivity.getHeaderMap(new Preferences(mContext).getAccessToken()), new Preferences(mContext).getUserID());
		// The progress dialog is the application-wide one, and both callbacks hide it again.
		FoodyBuddyApplication.showProgressDialog("Please wait...");
		freeToolsTotalEarningResponseCall.enqueue(new Callback<FreeToolsTotalEarningResponse>() {
			@Override
			public void onResponse(Call<FreeToolsTotalEarningResponse> call, Response<FreeToolsTotalEarningResponse> response) {
				FoodyBuddyApplication.hideProgressDialog();
				// The list and header are shown only when the call succeeded, the body reports
				// success and it holds at least one month. Any other answer, including an empty
				// month list, falls to the no-data layout.
				if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
						&& response.body().getTotalEarningData() != null
						&& response.body().getTotalEarningData().getEarningsByMonth() != null
						&& response.body().getTotalEarningData().getEarningsByMonth().size() > 0) {
					recyclerView.setVisibility(View.VISIBLE);
					headerLayout.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
					// A new adapter is built for each response, over the returned month list.
					adapter = new FreeToolsTotalEarningDetailsAdapter(response.body().getTotalEarningData().getEarningsByMonth(),
							FreeToolsTotalEarningDetailsActivity.this);
					recyclerView.setAdapter(adapter);
				} else {
					noDataLayout.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
					headerLayout.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFailure(Call<FreeToolsTotalEarningResponse> call, Throwable t) {
				FoodyBuddyApplication.hideProgressDialog();
				// On failure the header visibility is left as the layout set it, unlike the
				// no-data branch above.
				recyclerView.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
				Toast.makeText(FreeToolsTotalEarningDetailsActivity.this, "Sorry, something went wrong", Toast.LENGTH_SHORT).show();
				CustomLog.e("Error Earning by Month", t.toString());
			}
		});
	}
}
