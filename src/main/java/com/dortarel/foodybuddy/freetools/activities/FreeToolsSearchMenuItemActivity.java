/*
 * Lets the user search menu items and pick one, returning the choice to the caller as the activity
 * result. In order flow the full item list is fetched once with an empty search text; otherwise
 * the server is queried as the user types. Each usable server response replaces the stored item
 * list and builds a fresh adapter. The text watcher then filters that list into the adapter on
 * later keystrokes. Picking an item stores it in a field, and onBackPressed packs that field into
 * the result intent before finishing.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsMenuItemsSearchAdapter;
import com.dortarel.foodybuddy.freetools.interfaces.FreeToolsMenuItemClickListener;
import com.dortarel.foodybuddy.retrofit.NodeTSApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsGetMenuItemsResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsService;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.SearchView;
import com.dortarel.foodybuddy.utils.CustomLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FreeToolsSearchMenuItemActivity extends BaseActivity implements View.OnClickListener, FreeToolsMenuItemClickListener {

	public Toolbar toolbar;
	public EditText searchView;
	public TextView cancelText;
	public RecyclerView searchResults;
	public FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData;
	/**
	 * Read from the launching intent in onCreate before findViews runs, because findViews uses it
	 * to decide whether to preload the list.
	 */
	public Boolean fromOrderFlow = false;

	public ImageView closeIcon;

	/**
	 * Holds the full result of the last server load, never the filtered view. Filtering copies
	 * matches into a new list, so deleting characters can widen the results again. It starts empty
	 * and is only filled while the adapter is created, so whenever it is non-empty the adapter
	 * exists.
	 */
	public ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestDataArrayList = new ArrayList<>();
	public FreeToolsMenuItemsSearchAdapter freeToolsMenuItemsSearchAdapter;
	/**
	 * The text of the last server search outside order flow. Later text that still contains it,
	 * ignoring case, is filtered locally instead of being queried again.
	 */
	private String lastSearchText;


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.free_tools_search_user_menu_item_activity);
		if (getIntent() != null && getIntent().getExtras() != null) {
			// "fromOrderFlow" decides where items come from. In order flow, the full list is
			// fetched once on open and then filtered locally. Otherwise the server is searched
			// once the text reaches three characters.
			fromOrderFlow = getIntent().getBooleanExtra("fromOrderFlow", false);
		}
		findViews();
	}

	private void findViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		searchView = (EditText) findViewById(R.id.searchAll);
		searchView.setCursorVisible(true);
		closeIcon = (ImageView) findViewById(R.id.close_icon);
		cancelText = (TextView) findViewById(R.id.cancel_text);
		cancelText.setVisibility(View.GONE);
		searchResults = (RecyclerView) findViewById(R.id.searchResults);
		searchResults.setLayoutManager(new LinearLayoutManager(this));
		// The keyboard is requested for the search field, so the field is focused first.
		searchView.requestFocus();
		showKeyBoard();

		// Closing here finishes without setting a result, so the caller gets no selected item.
		closeIcon.setOnClickListener(view -> {
			finish();
		});
		searchView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The clear control is shown only while there is text to clear.
				if (editable != null && editable.toString().length() > 0) {
					cancelText.setVisibility(View.VISIBLE);
				} else {
					cancelText.setVisibility(View.GONE);
				}

				if (editable != null && editable.toString().length() >= 3) {
					String text =  editable.toString();
					// At exactly three characters, order flow filters the preloaded list and the
					// other flow queries the server with those three characters. Longer text
					// filters whatever list the last load returned, unless in the other flow it
					// no longer contains the last server search text, in which case the server
					// is queried with it. For example, "pan" fetches
					// from the server, and "pane" then narrows that result locally.
					if (text.length() == 3 || (!fromOrderFlow && (lastSearchText == null || !text.toLowerCase().contains(lastSearchText.toLowerCase())))) {
						if (fromOrderFlow) {
							ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestDataArrayList2 = new ArrayList<>();
							if (freeToolsPostMenuItemRequestDataArrayList != null && freeToolsPostMenuItemRequestDataArrayList.size() > 0) {
								for (FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData : freeToolsPostMenuItemRequestDataArrayList) {
									if (freeToolsPostMenuItemRequestData.getName().toLowerCase().contains(text.toLowerCase())) {
										freeToolsPostMenuItemRequestDataArrayList2.add(freeToolsPostMenuItemRequestData);
									}
								}
								freeToolsMenuItemsSearchAdapter.clear();
								searchResults.setAdapter(freeToolsMenuItemsSearchAdapter);
								freeToolsMenuItemsSearchAdapter.addAll(freeToolsPostMenuItemRequestDataArrayList2);
							}
						} else {
							// The text is recorded before the call, so keystrokes that arrive
							// before the response are filtered against the previous result.
							lastSearchText = text;
							getMenuItems(text);
						}

					} else {
						ArrayList<FreeToolsPostMenuItemRequestData> freeToolsPostMenuItemRequestDataArrayList2 = new ArrayList<>();
						// The same case-insensitive substring filter as the order-flow branch.
						// Non-matches are dropped only from the adapter, not from the stored list.
						// For example, with "Paneer Tikka" and "Pasta" loaded, "pane" shows only
						// the first.
						if (freeToolsPostMenuItemRequestDataArrayList != null && freeToolsPostMenuItemRequestDataArrayList.size() > 0) {
							for (FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData : freeToolsPostMenuItemRequestDataArrayList) {
								if (freeToolsPostMenuItemRequestData.getName().toLowerCase().contains(text.toLowerCase())) {
									freeToolsPostMenuItemRequestDataArrayList2.add(freeToolsPostMenuItemRequestData);
								}
							}
							freeToolsMenuItemsSearchAdapter.clear();
							searchResults.setAdapter(freeToolsMenuItemsSearchAdapter);
							freeToolsMenuItemsSearchAdapter.addAll(freeToolsPostMenuItemRequestDataArrayList2);
						}
					}


				} else {
					// Below three characters nothing is searched, and the adapter is emptied if a
					// load has created one; before the first load it is still null.
					if (freeToolsMenuItemsSearchAdapter != null) {
						freeToolsMenuItemsSearchAdapter.clear();
						searchResults.setAdapter(freeToolsMenuItemsSearchAdapter);
					}
				}
			}
		});

		cancelText.setOnClickListener(view -> {
			// Setting empty text fires afterTextChanged, which hides this control and empties the
			// results.
			if (searchView.getText() != null) {
				searchView.setText("");
			}
		});

		// Runs once, with an empty search text, to load the list that order flow then filters
		// locally.
		if (fromOrderFlow) {
			getMenuItems("");
		}
	}

	/**
	 * Queries items asynchronously for the stored access token, user ID and search text. A
	 * cancelable spinner shows while the call runs; dismissing it does not stop the call. On a
	 * usable response the stored list is replaced, and a new adapter is set on the list, with this
	 * activity passed as context and as click listener. An unsuccessful or empty response keeps
	 * the previous list and adapter.
	 */
	private void getMenuItems(String searchText) {
		Call<FreeToolsGetMenuItemsResponse> freeToolsGetMenuItemsResponse = NodeTSApiClient.getFreeToolsClient(this).create(FreeToolsService.class).getMenuItems(
				new Preferences(this).getAccessToken(), new Preferences(this).getUserID(), searchText);
		System.out.println(freeToolsGetMenuItemsResponse.request().url().toString());

		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("Posting data...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		freeToolsGetMenuItemsResponse.enqueue(new Callback<FreeToolsGetMenuItemsResponse>() {
			@Override
			public void onResponse(Call<FreeToolsGetMenuItemsResponse> call, Response<FreeToolsGetMenuItemsResponse> response) {
				progressDialog.hide();
				if (response == null || !response.isSuccessful() || response.body() == null || response.body().getData() == null) {
					return;
				}
				freeToolsPostMenuItemRequestDataArrayList = response.body().getData().getMenuItems();
				freeToolsMenuItemsSearchAdapter =
						new FreeToolsMenuItemsSearchAdapter(FreeToolsSearchMenuItemActivity.this, FreeToolsSearchMenuItemActivity.this);
				searchResults.setAdapter(freeToolsMenuItemsSearchAdapter);
				freeToolsMenuItemsSearchAdapter.addAll(freeToolsPostMenuItemRequestDataArrayList);
			}

			@Override
			public void onFailure(Call<FreeToolsGetMenuItemsResponse> call, Throwable t) {
				progressDialog.hide();
				Toast.makeText(FreeToolsSearchMenuItemActivity.this, "Error !!! " + t.toString(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Any exception from the input method service is ignored, so a failing keyboard request does
	 * not stop the screen from opening.
	 */
	private void showKeyBoard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View view) {

	}


	/**
	 * Both adapter callbacks keep the picked item and leave through onBackPressed, which turns the
	 * item into the activity result.
	 */
	@Override
	public void menuItemClicked(FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData) {
		CustomLog.e("Alex >>>", "itemId : " + freeToolsPostMenuItemRequestData.getId());
		this.freeToolsPostMenuItemRequestData = freeToolsPostMenuItemRequestData;
		onBackPressed();
	}

	@Override
	public void proceedClicked(FreeToolsPostMenuItemRequestData freeToolsPostMenuItemRequestData) {
		CustomLog.e("Alex >>>", "itemId : " + freeToolsPostMenuItemRequestData.getId());
		this.freeToolsPostMenuItemRequestData = freeToolsPostMenuItemRequestData;
		onBackPressed();
	}


	@Override
	public void onBackPressed() {
		// Only a picked item sets RESULT_OK, with the item under "FreeToolsMenuItem". Otherwise
		// the activity finishes with no result set, which the caller sees as canceled.
		if (freeToolsPostMenuItemRequestData != null) {
			Intent returnIntent = new Intent();
			returnIntent.putExtra("FreeToolsMenuItem", freeToolsPostMenuItemRequestData);
			setResult(RESULT_OK, returnIntent);
		}
		finish();
	}

	/**
	 * Finishes without a result, like the close icon.
	 */
	public SearchView.CloseListener closeListener = new SearchView.CloseListener() {
		@Override
		public void onClose() {
			finish();
		}
	};
}
