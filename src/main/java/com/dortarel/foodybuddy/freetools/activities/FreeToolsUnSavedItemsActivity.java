/*
 * Shows menu items passed in by the caller and offers to save them for reuse on other menu cards.
 * The items arrive as a parcelable list under "FreeToolsMenuItem" and the card ID under
 * "FreeToolsMenuCard". Saving sends only the item IDs to the server. Each exit in this code goes
 * through onBackPressed: the back key, the toolbar back icon, a successful save, and a start with
 * no items. onBackPressed opens menu theme selection for the same card ID and finishes.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsUnsavedItemsAdapter;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsSaveItemsRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoBoldTextView;
import com.dortarel.foodybuddy.ui.views.RobotoRegularTextView;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsUnSavedItemsActivity extends BaseActivity implements View.OnClickListener {

	public Toolbar foodyBuddyToolbar;
	public ImageView back;
	public RobotoRegularTextView desc;
	public RobotoBoldTextView toolbarTitle;
	public RecyclerView menuItemList;
	public LinearLayout bottomView;
	public View buttonDivider;
	public Button saveDetails;
	/**
	 * Stays empty when the caller passes no card ID, and is handed as it is to theme selection.
	 */
	public String menuCardId = "";

	public ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestDataArrayList = new ArrayList<>();


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_tools_un_saved_items_activity);
		if (getIntent() != null && getIntent().getExtras() != null) {
			if (getIntent().hasExtra("FreeToolsMenuItem")) {
				freeToolsPostMenuItemRequestDataArrayList = getIntent().getParcelableArrayListExtra("FreeToolsMenuItem");
			}
			if (getIntent().hasExtra("FreeToolsMenuCard")) {
				menuCardId = getIntent().getStringExtra("FreeToolsMenuCard");
			}
		}
		// With no items to offer, the screen hands straight on to theme selection.
		if (freeToolsPostMenuItemRequestDataArrayList == null || freeToolsPostMenuItemRequestDataArrayList.size() <= 0) {
			onBackPressed();
		}
		findViews();
	}

	private void findViews() {
		foodyBuddyToolbar = (Toolbar) findViewById(R.id.foody_buddy_toolbar);
		back = (ImageView) findViewById(R.id.back);
		desc = (RobotoRegularTextView) findViewById(R.id.desc);
		back.setOnClickListener(view -> {
			onBackPressed();
		});
		toolbarTitle = (RobotoBoldTextView) findViewById(R.id.toolbar_title);
		menuItemList = (RecyclerView) findViewById(R.id.menuItemList);
		bottomView = (LinearLayout) findViewById(R.id.bottom_view);
		buttonDivider = findViewById(R.id.button_divider);
		saveDetails = (Button) findViewById(R.id.saveDetails);
		saveDetails.setOnClickListener(this);

		menuItemList.setLayoutManager(new LinearLayoutManager(this));
		// Filled once from the intent list, which is also the list putSavedItems reads when it
		// builds the request.
		RecyclerArrayAdapter<FreeToolsPostMenuItemRequestData, RecyclerView.ViewHolder> recyclerArrayAdapterMenucard = new FreeToolsUnsavedItemsAdapter(
				this);
		recyclerArrayAdapterMenucard.addAll(freeToolsPostMenuItemRequestDataArrayList);
		menuItemList.setAdapter(recyclerArrayAdapterMenucard);
		// Only the noun changes with the count. Three items give "detected 3 new menu items", and
		// one item gives "detected 1 new menu item".
		if (freeToolsPostMenuItemRequestDataArrayList.size() > 1) {
			desc.setText("We have detected " + freeToolsPostMenuItemRequestDataArrayList.size() + " new menu items in this menu card. Do you want to save these "
					+ "items so that you can reuse them for other menu cards?");
		} else {
			desc.setText("We have detected " + freeToolsPostMenuItemRequestDataArrayList.size()
					+ " new menu item in this menu card. Do you want to save these items so that you can reuse them for other menu cards?");

		}

	}

	/**
	 * Sends the IDs of the items received from the intent, in list order, with the stored access
	 * token and user ID, while a cancelable spinner covers the call. Only a successful response
	 * whose body reports success moves on to theme selection. An unsuccessful one just closes the
	 * spinner and leaves the screen open with no message, and a network failure shows a toast.
	 */
	private void putSavedItems() {
		FreeToolsService freeToolsService = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class);

		FreeToolsSaveItemsRequestObject freeToolsSaveItemsRequestObject = new FreeToolsSaveItemsRequestObject();
		ArrayList<Integer> menuItemIds = new ArrayList<>();
		// Two items with IDs 12 and 40 produce the ID list [12, 40].
		for (FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData : freeToolsPostMenuItemRequestDataArrayList) {
			menuItemIds.add(freeToolsPostMenuItemRequestData.getId());
		}
		freeToolsSaveItemsRequestObject.setMenuItemIds(menuItemIds);
		Call<SuccessAndMessageResponseOnly> freeToolsGetMenuCardsResponseCall =
				freeToolsService.putSavedItems(new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), freeToolsSaveItemsRequestObject);
		System.out.println(freeToolsGetMenuCardsResponseCall.request().url().toString());

		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("Posting data...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		freeToolsGetMenuCardsResponseCall.enqueue(new Callback<SuccessAndMessageResponseOnly>() {
			@Override
			public void onResponse(Call<SuccessAndMessageResponseOnly> call, Response<SuccessAndMessageResponseOnly> response) {
				if (progressDialog != null) {
					progressDialog.cancel();
				}
				if (response == null || !response.isSuccessful() || response.body() == null || !response.body().getSuccess()) {
					return;
				}
				onBackPressed();
			}

			@Override
			public void onFailure(Call<SuccessAndMessageResponseOnly> call, Throwable t) {
				if (progressDialog != null) {
					progressDialog.cancel();
				}
				Toast.makeText(FreeToolsUnSavedItemsActivity.this, "Error posting answer : " + t.toString(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back never returns to the previous screen. It opens theme selection for menuCardId and
		// then finishes this activity.
		navigator.gotoFreeToolsMenuThemeSelectionActivity(menuCardId);
		finish();
	}

	@Override
	public void onClick(View view) {
		// saveDetails is the only view given this listener.
		if (view == saveDetails) {
			putSavedItems();
		}
	}
}
