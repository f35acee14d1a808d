/*
 * Lets the user pick an apartment or locality from a list fetched from the server as they type,
 * then saves the choice and opens the next screen. onCreate builds the adapter, finds the views
 * and reads the intent extras. Queries of three or more characters go through
 * ApartmentByCityMapper, and listByCityListener flattens the reply into apartmentList. addData
 * shows that list with an extra "not in list" row whose hub id is -1. A tap on a real apartment
 * saves it to Preferences and navigates on. A tap on the -1 row, or the bottom sheet's confirm
 * button, leads to the apartment search screen instead.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ApartmentListAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.newmappers.ApartmentByCityMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentByCity;
import com.dortarel.foodybuddy.retrofit.pojo.PlacesDataClass;
import com.dortarel.foodybuddy.retrofit.responses.ApartmentBYcityResponse;
import com.dortarel.foodybuddy.ui.views.SearchView;
import com.dortarel.foodybuddy.utils.Constants;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.dortarel.foodybuddy.utils.Navigator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NewApartmentListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Stays -1 until onCreate reads the stored city id from Preferences.
	 */
	public int cityId = -1;
	public LinearLayout atleastOneApartmentLayout;
	public LinearLayout noApartmentLayout;
	public RecyclerView recyclerView;
	/**
	 * Holds the hubs from the latest successful response; onSuccess replaces the whole list rather
	 * than clearing it.
	 */
	public List<ApartmentListData> apartmentList;
	public RecyclerView.LayoutManager mLayoutManager;
	public ApartmentListAdapter adapter;
	public List<ApartmentListData> searchData;
	public SearchView searchView;
	public TextView apartmentName;
	public TextView aptConfirmMsg;
	public TextView confirmButton;
	public BottomSheetDialog mBottomSheetDialog;
	public View sheetView;
	public TextView cityName;
	public String cityString;
	public TextView didNotFindHubTextView;
	public TextView getBackToYou;
	public PlacesDataClass placesDataClass;
	/**
	 * Taken from the IS_FROM_SETTINGS extra and passed to every navigator call so later screens
	 * know where the flow started.
	 */
	public Boolean fromSettings = false;
	public Boolean isLocality = false;
	/**
	 * Set to true by the first query long enough to be sent and never reset here; it lets addData
	 * show the empty state only after the user has searched.
	 */
	public Boolean userInitiatedSearch = false;
	/**
	 * Limits the progress dialog to requests made before the first successful response.
	 */
	public Boolean firstApiCall = true;
	public ApartmentBYcityResponse apartmentBYcityResponse;

	public MaterialSearchView.OnQueryTextListener searchTextWatcher = new MaterialSearchView.OnQueryTextListener() {
		@Override
		public boolean onQueryTextSubmit(String query) {
			// Submitting adds no behaviour; results come only from onQueryTextChange as the text
			// changes.
			return false;
		}

		@Override
		public boolean onQueryTextChange(String query) {
			if (query != null) {
				// the api searches only for at least 3 characters
				if (query.length() >= 3) {
					// Trailing whitespace is stripped after the length check, so "ab " passes with
					// three characters and is sent as "ab".
					query = query.replaceFirst("\\s++$", "");
					searchData.clear();
					userInitiatedSearch = true;
					if (firstApiCall) {
						FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.please_wait_string));
					}
					ApartmentByCityMapper mapper = new ApartmentByCityMapper();
					// The request is asynchronous; its result arrives later in
					// listByCityListener.onSuccess.
					mapper.getApartmentList(mContext, listByCityListener, query);
				} else {
					// Shorter queries show the last loaded list again; if that list is empty and
					// no search has run yet, addData changes nothing.
					addData(apartmentList);
				}

			}
			return false;
		}
	};

	public ApartmentByCityMapper.OnGetApartmentListByCityListener listByCityListener = new ApartmentByCityMapper.OnGetApartmentListByCityListener() {
		@Override
		public void onSuccess(ApartmentBYcityResponse response) {
			firstApiCall = false;
			apartmentBYcityResponse = response;
			apartmentList = new ArrayList<ApartmentListData>();
			// Each ApartmentByCity group adds its hubs in order, so two groups with 3 and 2 hubs
			// give a 5-item list.
			for (ApartmentByCity data : apartmentBYcityResponse.getData().getApartmentByCity()) {
				apartmentList.addAll(data.getHubs());
			}
			addData(apartmentList);
			// Runs after addData because addData reattaches the adapter, and the layout manager is
			// then set again for the current orientation.
			adjustTheRecyclerViewAccordingly();
		}

	};

	public ApartmentListAdapter.ApartmentClickListener apartmentClickListener = new ApartmentListAdapter.ApartmentClickListener() {

		@Override
		public void onClicked() {
			if (adapter.selectedApartmentData != null) {
				// Id -1 marks the synthetic "not in list" row built by getNotInListHub; every
				// other id is a real hub.
				if (adapter.selectedApartmentData.getHubId() != -1) {
					if (isLocality) {
						apartmentName.setText(getString(R.string.confirm_apartment, " " + adapter.selectedApartmentData.getHubName()));
						aptConfirmMsg.setText(getString(R.string.your_account_locality));
					} else {
						apartmentName.setText(getString(R.string.confirm_apartment, " " + adapter.selectedApartmentData.getHubName()));
						aptConfirmMsg.setText(getString(R.string.your_account));
					}

					// HERE WE CALL PLACE SELECTED
					if (adapter.selectedApartmentData.getHubType().equals("apartment") && adapter.selectedApartmentData.getHubId() != -1) {
						// Both branches store the hub id and the full record in Preferences, copy
						// the address fields into a PlacesDataClass, and pass fromSettings on to
						// the selected-hub screen.
						if (fromSettings) {
							new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setSelectedHubID(String.valueOf(adapter.selectedApartmentData.getHubId()));
							new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setApartmentData(adapter.selectedApartmentData);
							placesDataClass = new PlacesDataClass();
							placesDataClass.setPlaceName(adapter.selectedApartmentData.getHubName());
							placesDataClass.setPincode(adapter.selectedApartmentData.getPinCode());
							placesDataClass.setAddress(adapter.selectedApartmentData.getAddress1());
							placesDataClass.setLocality(adapter.selectedApartmentData.getLocality());
							placesDataClass.setCity(adapter.selectedApartmentData.getCity());
							placesDataClass.setState(adapter.selectedApartmentData.getState());
							navigator.goToSelectedHubActivity("apartment", placesDataClass, fromSettings);
						} else {
							new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setSelectedHubID(String.valueOf(adapter.selectedApartmentData.getHubId()));
							new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setApartmentData(adapter.selectedApartmentData);
							placesDataClass = new PlacesDataClass();
							placesDataClass.setPlaceName(adapter.selectedApartmentData.getHubName());
							placesDataClass.setPincode(adapter.selectedApartmentData.getPinCode());
							placesDataClass.setAddress(adapter.selectedApartmentData.getAddress1());
							placesDataClass.setLocality(adapter.selectedApartmentData.getLocality());
							placesDataClass.setCity(adapter.selectedApartmentData.getCity());
							placesDataClass.setState(adapter.selectedApartmentData.getState());
							navigator.goToSelectedHubActivity("apartment", placesDataClass, fromSettings);
						}
						mBottomSheetDialog.hide();
					}
					if (adapter.selectedApartmentData.getHubId() != -1) {
						new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setApartmentName(adapter.selectedApartmentData.getHubName());
					} else {
						Navigator navigator = new Navigator(NewApartmentListActivity.this);
						navigator.goToSearchApartment(fromSettings);
					}
				} else {
					// The sentinel row only rewrites the sheet's text; in apartment mode the sheet
					// is also shown, and its confirm button then leads to onClick.
					if (isLocality) {
						apartmentName.setText(getString(R.string.cant_find_locality));
						aptConfirmMsg.setText(getString(R.string.cant_find_locality_msg));
						confirmButton.setText(getString(R.string.proceed));
					} else {
						apartmentName.setText(getString(R.string.cant_find_apt));
						aptConfirmMsg.setText(getString(R.string.cant_find_apt_msg));
						confirmButton.setText(getString(R.string.proceed));
						mBottomSheetDialog.show();
					}
				}
			}

			// The keyboard is hidden after every tap, whether or not a selection exists.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
			}
		}
	};

	/**
	 * Appends the "not in list" row after the real hubs, so it always sits last in the list.
	 */
	private void showApartmentListDialog() {
		adapter.addAll(apartmentList);
		adapter.add(getNotInListHub(true));
		recyclerView.setAdapter(adapter);
		adjustTheRecyclerViewAccordingly();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_apartment_list_activity);
		apartmentList = new ArrayList<>();
		adapter = new ApartmentListAdapter(this);
		searchData = new ArrayList<>();
		// IS_FROM_SETTINGS is read here and again in setData, so both places end up with the same
		// value.
		if (getIntent().hasExtra("IS_FROM_SETTINGS")) {
			fromSettings = getIntent().getBooleanExtra("IS_FROM_SETTINGS", false);
		}
		cityId = new Preferences(this).getApartmentCitySelectedId();
		initViews();
		// setRecycleView must run before adjustTheRecyclerViewAccordingly and setAdapter, because
		// it is what assigns recyclerView.
		setRecycleView();
		recyclerView.setAdapter(adapter);
		adjustTheRecyclerViewAccordingly();
		adapter.setOnApartmentClickListener(apartmentClickListener);
		// Runs after initViews because it writes into cityName, didNotFindHubTextView and
		// getBackToYou, which initViews looks up.
		setData();
	}

	private void setData() {
		if (getIntent().hasExtra("city_name")) {
			cityName.setText(getIntent().getStringExtra("city_name"));
			cityString = getIntent().getStringExtra("city_name");
		}
		if (getIntent().hasExtra("IS_FROM_SETTINGS")) {
			fromSettings = getIntent().getBooleanExtra("IS_FROM_SETTINGS", false);
		}
		if (getIntent().hasExtra("localities")) {
			isLocality = getIntent().getBooleanExtra("localities", false);
			// Locality mode changes only the texts here; the same flag also changes the sentinel
			// row's label and the bottom sheet's messages.
			if (isLocality) {
				setToolBarTitle("Search Locality");
				didNotFindHubTextView.setText("Didn't find your Locality?");
				getBackToYou.setText(getResources().getString(R.string.we_will_get_back_to_you_in_days));
			}
		}
	}

	private void setRecycleView() {
		recyclerView = findViewById(R.id.apartment_recycler_view);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(mLayoutManager);
	}

	/**
	 * Portrait gives a vertical list and any other orientation a horizontal one, replacing the
	 * layout manager that setRecycleView installed.
	 */
	private void adjustTheRecyclerViewAccordingly() {
		int orientation = mContext.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = LinearLayoutManager.VERTICAL;
		} else {
			orientation = LinearLayoutManager.HORIZONTAL;
		}
		mLayoutManager = new LinearLayoutManager(FoodyBuddyApplication.getCurrentActivityContext(), orientation, false);
		recyclerView.setLayoutManager(mLayoutManager);
	}

	/**
	 * Builds the sentinel row with hub id -1; isForResidence false gives an office row, but every
	 * call here passes true, so the type is "locality" or "apartment".
	 */
	private ApartmentListData getNotInListHub(boolean isForResidence) {
		ApartmentListData notInListHubData = new ApartmentListData();
		notInListHubData.setHubId(-1);
		if (isForResidence) {
			if (isLocality) {
				notInListHubData.setHubName("Help, I want to list my Locality");
				notInListHubData.setHubType("locality");
			} else {
				notInListHubData.setHubName("Help, I want to list my apartment");
				notInListHubData.setHubType("apartment");
			}
		} else {
			notInListHubData.setHubName("Help, I want to list my office");
			notInListHubData.setHubType("office");
		}
		return notInListHubData;
	}

	/**
	 * A non-empty list replaces the adapter's contents and adds the sentinel at the end. An empty
	 * or null list after a user search leaves only the sentinel and shows the no-apartment layout.
	 * An empty list before any search changes nothing.
	 */
	private void addData(List<ApartmentListData> apartmentListData) {
		if (apartmentListData != null && apartmentListData.size() > 0) {
			atleastOneApartmentLayout.setVisibility(View.VISIBLE);
			noApartmentLayout.setVisibility(View.GONE);
			adapter.clear();
			adapter.addAll(apartmentListData);
			adapter.add(getNotInListHub(true));
			// The adapter is attached again after its contents change so the RecyclerView redraws
			// from the new items.
			recyclerView.setAdapter(adapter);
		} else if (userInitiatedSearch) {
			adapter.clear();
			adapter.add(getNotInListHub(true));
			recyclerView.setAdapter(adapter);
			// atleastOneApartmentLayout keeps whatever visibility it had, so the sentinel row can
			// stay visible next to the empty-state layout.
			noApartmentLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {

		setUpToolBar();
		changeBackIcon(R.drawable.back_black);
		setToolBarTitle("Search Apartment");
		searchView = findViewById(R.id.search_apartment_edittext);
		didNotFindHubTextView = findViewById(R.id.didNotFindHubTextView);
		getBackToYou = findViewById(R.id.getBackToYou);
		searchView.setCursorDrawable(R.drawable.cursor_drawable_black);
		searchView.showSearch(false);
		searchView.setBackgroundColor(getResources().getColor(R.color.ef_white));
		searchView.setCloseIcon(getResources().getDrawable(R.drawable.ic_close_black_24dp));
		// replace the cursor drawable through reflection
		try {
			// Reflection on TextView's private cursor field; any exception is swallowed and the
			// cursor then stays as setCursorDrawable left it.
			Field f2 = TextView.class.getDeclaredField("mCursorDrawableRes");
			f2.setAccessible(true);
			f2.set(searchView, R.drawable.cursor_white);
		} catch (Exception ignored) {
		}

		searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View v, boolean hasFocus) {
				if (hasFocus) {
					// The 200 ms delay lets the view finish taking focus before the keyboard is
					// forced open.
					v.postDelayed(new Runnable() {
						@Override
						public void run() {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							if (imm != null) {
								imm.showSoftInput(v.findFocus(), InputMethodManager.SHOW_FORCED);
							}
						}
					}, 200);

				}
			}
		});
		// Focus is requested after the focus listener is attached, so the delayed keyboard show
		// runs when the screen opens.
		searchView.requestFocus();
		if (searchView != null) {
			searchView.setOnQueryTextListener(searchTextWatcher);
		}
		// The bottom sheet is built once and hidden; onClicked fills in its texts, and its confirm
		// button is routed to this activity's onClick.
		mBottomSheetDialog = new BottomSheetDialog(mContext);
		sheetView = getLayoutInflater().inflate(R.layout.my_snackbar, null);
		apartmentName = sheetView.findViewById(R.id.confirm_text);
		aptConfirmMsg = sheetView.findViewById(R.id.apt_confirm_msg);
		confirmButton = sheetView.findViewById(R.id.confirm_button);
		cityName = findViewById(R.id.city_name);
		atleastOneApartmentLayout = findViewById(R.id.atleastOneApartmentLayout);
		noApartmentLayout = findViewById(R.id.noApartmentLayout);
		mBottomSheetDialog.setContentView(sheetView);
		mBottomSheetDialog.hide();
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Case-insensitive substring match on hub names, so "green" matches "Green Park Towers";
	 * searchData is replaced with a new list each call.
	 */
	private List<ApartmentListData> filterSearch(List<ApartmentListData> data, String query) {
		searchData = new ArrayList<>();
		for (int k = 0; k < data.size(); k++) {
			if (data.get(k).getHubName().toLowerCase().contains(query.toLowerCase())) {
				searchData.add(data.get(k));
			}
		}
		return searchData;
	}

	/**
	 * Opens the apartment search screen and passes fromSettings along.
	 */
	public void getInTouch(View view) {
		Navigator navigator = new Navigator(NewApartmentListActivity.this);
		navigator.goToSearchApartment(fromSettings);
	}

	/**
	 * Handles only the place-selection request, and needs a non-null LOCATION_NAME parcelable with
	 * a non-empty place name.
	 */
	@Override
	public void onActivityResult(int requestCode, int requestedCode, Intent data) {
		if (requestCode == Constants.REQUEST_CODE_SELECT_APARTMENT) {
			if (data != null && data.getExtras() != null && data.getExtras().getParcelable("LOCATION_NAME") != null) {
				PlacesDataClass placesDataClass = data.getExtras().getParcelable("LOCATION_NAME");
				if (placesDataClass == null)
					return;
				if (placesDataClass.placeName == null || placesDataClass.placeName.length() <= 0) {
					return;
				}
				this.placesDataClass = placesDataClass;
				// A one-character name passes the check above but skips these preference writes,
				// and navigation still happens below.
				if (this.placesDataClass.placeName != null && this.placesDataClass.placeName.length() > 1) {
					preferences.setLocality(this.placesDataClass.getPlaceName());
					if (this.placesDataClass.getPincode() != null && !this.placesDataClass.getPincode().equals("")) {
						preferences.setLocalityPin(this.placesDataClass.getPincode());
					}
					preferences.setLocalityPin(this.placesDataClass.getPincode());
				}
				navigator.goToSelectedHubActivity("apartment", this.placesDataClass, fromSettings);
				CustomLog.e("Tester >>>", "goToSelectedHubActivity");
			}
		}
		// Reached for every request code except the two early returns above, which skip the call
		// to super.
		super.onActivityResult(requestCode, requestedCode, data);
	}

	/**
	 * Only the bottom sheet's confirm button is handled. onClicked shows the sheet only when a
	 * selected item exists, so this reads adapter.selectedApartmentData directly.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirm_button: {
				CustomLog.e("Tester >>>", "confirmed");
				// When the sheet was opened by the sentinel row, its id of -1 fails this test and
				// control goes to the search screen below.
				if (adapter.selectedApartmentData.getHubType().equals("apartment") && adapter.selectedApartmentData.getHubId() != -1) {
					if (fromSettings) {
						new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setSelectedHubID(String.valueOf(adapter.selectedApartmentData.getHubId()));
						new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setApartmentData(adapter.selectedApartmentData);
						placesDataClass = new PlacesDataClass();
						placesDataClass.setPlaceName(adapter.selectedApartmentData.getHubName());
						placesDataClass.setPincode(adapter.selectedApartmentData.getPinCode());
						placesDataClass.setAddress(adapter.selectedApartmentData.getAddress1());
						placesDataClass.setLocality(adapter.selectedApartmentData.getLocality());
						placesDataClass.setCity(adapter.selectedApartmentData.getCity());
						placesDataClass.setState(adapter.selectedApartmentData.getState());
						navigator.goToSelectedHubActivity("apartment", placesDataClass, fromSettings);
					} else {
						new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setSelectedHubID(String.valueOf(adapter.selectedApartmentData.getHubId()));
						new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setApartmentData(adapter.selectedApartmentData);
						placesDataClass = new PlacesDataClass();
						placesDataClass.setPlaceName(adapter.selectedApartmentData.getHubName());
						placesDataClass.setPincode(adapter.selectedApartmentData.getPinCode());
						placesDataClass.setAddress(adapter.selectedApartmentData.getAddress1());
						placesDataClass.setLocality(adapter.selectedApartmentData.getLocality());
						placesDataClass.setCity(adapter.selectedApartmentData.getCity());
						placesDataClass.setState(adapter.selectedApartmentData.getState());
						navigator.goToSelectedHubActivity("apartment", placesDataClass, fromSettings);
					}
					mBottomSheetDialog.hide();
				}
				// A real hub has its name stored; the sentinel row opens the apartment search
				// screen with fromSettings passed through.
				if (adapter.selectedApartmentData.getHubId() != -1) {
					new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setApartmentName(adapter.selectedApartmentData.getHubName());
				} else {
					Navigator navigator = new Navigator(NewApartmentListActivity.this);
					navigator.goToSearchApartment(fromSettings);
				}
				break;
			}
		}
	}
}
