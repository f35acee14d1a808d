/*
 * Shows the offices of one city, taken from a serialized response passed in the launching intent,
 * and lets the user pick one. onCreate builds the views and the list, then setData picks the hubs
 * whose city id matches the id stored in Preferences and hands them to addData. addData puts them
 * in the adapter and adds a marker row with hub id -1 at the end. Typing in the search view
 * filters the hubs by name through the shared searchData list. Tapping a row opens a bottom sheet,
 * and its confirm button either saves the office and finishes with RESULT_OK, or, for the marker
 * row, opens the add-office screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.OfficeListAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentByCity;
import com.dortarel.foodybuddy.retrofit.responses.ApartmentBYcityResponse;
import com.dortarel.foodybuddy.ui.views.SearchView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

public class OfficeListActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public OfficeListAdapter adapter;
    public List<ApartmentListData> apartmentList, searchData;
    public SearchView searchView;
    public LinearLayout atleastOneApartmentLayout, noApartmentLayout;
    public RecyclerView.LayoutManager mLayoutManager;
    public BottomSheetDialog mBottomSheetDialog;
    public View sheetView;
    public TextView apartmentName, aptConfirmMsg, confirmButton, cityName;
    public int positionCIty;
    public ApartmentBYcityResponse apartmentBYcityResponse;
    /**
     * Starts at -1 but is always replaced in onCreate by the id read from Preferences.
     */
    public int cityId = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.office_listing_activity);
        apartmentList = new ArrayList<>();
        adapter = new OfficeListAdapter();
        searchData = new ArrayList<>();
        apartmentBYcityResponse = new ApartmentBYcityResponse();
        // Replaces the instance created on the line above; if the extra is missing this is null,
        // and setData then hides the search view and shows the empty layout.
        apartmentBYcityResponse = (ApartmentBYcityResponse) getIntent().getSerializableExtra("apartmentInstance");
        // Must be set before setData, because getApartmentList matches cities against this id.
        cityId=new Preferences(OfficeListActivity.this).getOfficeCityId();
        initViews();
        // setRecycleView looks up recyclerView, so it must run before setAdapter and before
        // adjustTheRecyclerViewAccordingly, which replaces its vertical layout manager.
        setRecycleView();
        recyclerView.setAdapter(adapter);
        adjustTheRecyclerViewAccordingly();
        adapter.setOnApartmentClickListener(officeClickListener);
        setData();
    }

    private void setData() {

        // The extra is applied first, so a city matched later in getApartmentList overwrites this
        // text with the name from the response.
        if (getIntent().hasExtra("city_name")) {
            cityName.setText(getIntent().getStringExtra("city_name"));
        }
        if (apartmentBYcityResponse != null) {
            apartmentList = getApartmentList();
            searchView.setVisibility(View.VISIBLE);
        } else {
            searchView.setVisibility(View.GONE);
        }
        addData(apartmentList);
    }


    private void initViews() {
        setUpToolBar();
        changeBackIcon(R.drawable.back);
        setToolBarTitle("Select Office");
        searchView = findViewById(R.id.search_apartment_edittext);
        cityName = findViewById(R.id.city_name);
        searchView.setOnQueryTextListener(searchTextWatcher);
        mBottomSheetDialog = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.my_snackbar, null);
        apartmentName = sheetView.findViewById(R.id.confirm_text);
        aptConfirmMsg = sheetView.findViewById(R.id.apt_confirm_msg);
        confirmButton = sheetView.findViewById(R.id.confirm_button);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.hide();
        confirmButton.setOnClickListener(this);
        atleastOneApartmentLayout = findViewById(R.id.atleastOneApartmentLayout);
        noApartmentLayout = findViewById(R.id.noApartmentLayout);
    }

    /**
     * A null or empty list shows noApartmentLayout and leaves the adapter untouched, so no marker
     * row appears. Otherwise the rows are rebuilt from scratch: three hubs give four rows, the
     * last being the "can't find my office" marker.
     */
    private void addData(List<ApartmentListData> apartmentList) {
        if (apartmentList != null && apartmentList.size() > 0) {
            atleastOneApartmentLayout.setVisibility(View.VISIBLE);
            noApartmentLayout.setVisibility(View.GONE);

            adapter.clear();
            adapter.addAll(apartmentList);
            // trailing entry for an office that is not listed
            adapter.add(getNotInListHub(false));
            recyclerView.setAdapter(adapter);
        } else {
            atleastOneApartmentLayout.setVisibility(View.GONE);
            noApartmentLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * A null query is ignored, a non-empty one shows the filtered hubs, and an empty one restores
     * the full list. Both methods return false.
     */
    public MaterialSearchView.OnQueryTextListener searchTextWatcher = new MaterialSearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (newText != null)
                if (newText.length() > 0) {
                    // filterSearch appends to this shared list and returns it, so clearing it
                    // first keeps each keystroke from piling matches onto earlier results.
                    searchData.clear();
                    if (apartmentList != null) {
                        List<ApartmentListData> filtered = filterSearch(apartmentList, newText);
                        addData(filtered);
                    }
                } else {
                    addData(apartmentList);
                }

            return false;
        }
    };


    /**
     * Matching is a case-insensitive substring test on the hub name, so "tow" matches "Sky Tower".
     * The returned list is searchData itself. If nothing matches it is empty, and addData shows
     * noApartmentLayout.
     */
    private List<ApartmentListData> filterSearch(List<ApartmentListData> apartmentList, String newText) {

        for (int i = 0; i < apartmentList.size(); i++) {
            if (apartmentList.get(i).getHubName().toLowerCase().contains(newText.toLowerCase())) {
                searchData.add(apartmentList.get(i));
            }
        }

        return searchData;
    }


    /**
     * Portrait gives a vertical list and landscape a horizontal one. The context comes from the
     * application's current activity, not from this activity directly.
     */
    private void adjustTheRecyclerViewAccordingly() {
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLayoutManager = new LinearLayoutManager(FoodyBuddyApplication.getCurrentActivityContext(), LinearLayoutManager.VERTICAL, false);
        } else {
            mLayoutManager = new LinearLayoutManager(FoodyBuddyApplication.getCurrentActivityContext(), LinearLayoutManager.HORIZONTAL, false);
        }
        recyclerView.setLayoutManager(mLayoutManager);
    }


    private void setRecycleView() {
        recyclerView = findViewById(R.id.apartment_recycler_view);
        RecyclerView.LayoutManager mLayoutManage = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManage);
    }


    /**
     * The marker row is recognised by its hub id rendered as the string "-1". Real offices get a
     * confirmation title and message. The marker gets the "can't find" texts and a "proceed"
     * button label. The keyboard is hidden before the sheet is shown, so it does not cover the
     * sheet.
     */
    public OfficeListAdapter.ApartmentClickListener officeClickListener = new OfficeListAdapter.ApartmentClickListener() {
        @Override
        public void onClicked() {
            if (adapter.selectedApartmentData != null) {
                if (!("" + adapter.selectedApartmentData.getHubId()).equals(String.valueOf(-1))) {
                    apartmentName.setText(getString(R.string.confirm_apartment, " " + adapter.selectedApartmentData.getHubName()));
                    aptConfirmMsg.setText(getString(R.string.your_account));
                } else {
                    apartmentName.setText(getString(R.string.cant_find_office));
                    aptConfirmMsg.setText(getString(R.string.cant_find_office_msg));
                    confirmButton.setText(getString(R.string.proceed));
                }
            }

            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            mBottomSheetDialog.show();
        }
    };

    /**
     * Builds the trailing marker row with hub id -1. This activity passes false, so the row is
     * always typed "office".
     */
    private ApartmentListData getNotInListHub(boolean isApartment) {
        ApartmentListData notListedHub = new ApartmentListData();
        notListedHub.setHubId(-1);
        if (isApartment) {
            notListedHub.setHubName("Help, I can't find my apartment");
            notListedHub.setHubType("apartment");
        } else {
            notListedHub.setHubName("Help, I can't find my office");
            notListedHub.setHubType("office");
        }
        return notListedHub;
    }

    /**
     * A real office (type "office" and id other than -1) is written to three Preferences entries
     * before the activity finishes. Any other selection only closes the sheet.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button) {
            if (adapter.selectedApartmentData.getHubType().equals("office")
                    && !("" + adapter.selectedApartmentData.getHubId()).equals(String.valueOf(-1))) {
                new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setOfficeName(adapter.selectedApartmentData.getHubName());
                new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setSelectedOfficeId(adapter.selectedApartment);
                new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setOfficeData(adapter.selectedApartmentData);
                // The result intent carries no data, so the caller must read the chosen office
                // back from Preferences.
                setResult(Activity.RESULT_OK, new Intent());
                OfficeListActivity.this.overridePendingTransition(0, R.anim.slide_right_activity);
                finish();
                mBottomSheetDialog.hide();
            } else {
                mBottomSheetDialog.hide();
            }
            // The marker row also has hub type "office", but it skips the branch above and only
            // opens the add-office screen.
            if (("" + adapter.selectedApartmentData.getHubId()).equals(String.valueOf(-1))) {
                startActivity(new Intent(FoodyBuddyApplication.getCurrentActivityContext(), AddNewApartmentActivity.class).putExtra("isOffice", true));
                OfficeListActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        }
    }

    /**
     * Opens the same add-office screen as the marker row, but this path also finishes the
     * activity.
     */
    public void getInTouch(View v) {
        startActivity(new Intent(FoodyBuddyApplication.getCurrentActivityContext(), AddNewApartmentActivity.class).putExtra("isOffice", true));
        OfficeListActivity.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        finish();
    }

    /**
     * Each city whose id equals cityId as text (5 becomes "5") replaces the result, so the last
     * match wins and also sets the city label. With no match the list is empty and the empty
     * layout is shown.
     */
    private List<ApartmentListData> getApartmentList() {
        List<ApartmentListData> hubs = new ArrayList<>();
        for (ApartmentByCity apartmentByCity : apartmentBYcityResponse.getData().getOfficeByCity()) {
            if (apartmentByCity.getCityId().equals(cityId + "")) {
                hubs = apartmentByCity.getHubs();
                cityName.setText(apartmentByCity.getCity());
            }
        }
        return hubs;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_request_dish, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Calling the selection handler directly opens the search view as soon as the menu is
        // created, without a tap on the icon.
        onOptionsItemSelected(item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            searchView.showSearch(true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
