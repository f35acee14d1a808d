/*
 * Lists the apartment hubs of the city stored in preferences, lets the user filter them by name,
 * and confirms a choice in a bottom sheet. A city-grouped hub response arrives through
 * newInstance's arguments. onViewCreated reads it, binds the views and fills the adapter, always
 * appending a sentinel row with hub id -1 for users whose apartment is missing. Tapping a row
 * shows the sheet with wording for a real hub or for the sentinel. The sheet's confirm button
 * saves the selection and routes on: back to settings, on to registration, or to the add-apartment
 * screen. The host activity must be SelectApartmentActivity, because its city name is read
 * directly.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.ApartmentListAdapter;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentByCity;
import com.dortarel.foodybuddy.retrofit.responses.ApartmentBYcityResponse;
import com.dortarel.foodybuddy.ui.UserRegistrationActivity;
import com.dortarel.foodybuddy.ui.activities.AddNewApartmentActivity;
import com.dortarel.foodybuddy.ui.activities.SelectApartmentActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ApartmentsListFragment extends BaseFragment implements View.OnClickListener {

    public ApartmentBYcityResponse apartmentBYcityResponse;
    public EditText searchApartmentEdittext;
    public RecyclerView.LayoutManager mLayoutManager;
    public List<ApartmentListData> apartmentList;
    public ApartmentListAdapter adapter;
    public RecyclerView recyclerView;
    public List<ApartmentListData> searchData;
    public BottomSheetDialog mBottomSheetDialog;
    public View sheetView;
    public TextView confirmButton;
    public TextView apartmentName,aptConfirmMsg;
    public TextView cityName;
    /**
     * Stays -1 until onViewCreated loads the selected city id from preferences.
     */
    public int cityId = -1;

    /**
     * Serializes the response into the fragment arguments for onViewCreated to read back, so the
     * fragment must be created this way or getArguments() is null.
     */
    public static ApartmentsListFragment newInstance(ApartmentBYcityResponse response) {
        Bundle args = new Bundle();
        ApartmentsListFragment fragment = new ApartmentsListFragment();
        args.putSerializable("apartmentInstance", response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.apartment_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        apartmentList = new ArrayList<>();
        adapter = new ApartmentListAdapter(getActivity());
        searchData = new ArrayList<>();
        apartmentBYcityResponse = new ApartmentBYcityResponse();
        apartmentBYcityResponse = (ApartmentBYcityResponse) getArguments().getSerializable("apartmentInstance");
        cityId = new Preferences(getActivity()).getApartmentCitySelectedId();


        // Views must be bound before the adapter and data steps below, which use the list and the
        // search box.
        initViews(view);
        setRecycleView(view);
        recyclerView.setAdapter(adapter);
        // Replaces the layout manager set in setRecycleView with one chosen by orientation.
        adjustTheRecyclerViewAccordingly();
        adapter.setOnApartmentClickListener(apartmentClickListener);
        setData();
    }

    private void initViews(View view) {
        searchApartmentEdittext = view.findViewById(R.id.search_apartment_edittext);
        searchApartmentEdittext.addTextChangedListener(searchTextWatcher);

        // The sheet is built once and reused; each click only changes its texts and shows it.
        mBottomSheetDialog = new BottomSheetDialog(getActivity());
        sheetView = getActivity().getLayoutInflater().inflate(R.layout.my_snackbar, null);
        apartmentName = sheetView.findViewById(R.id.confirm_text);
        aptConfirmMsg = sheetView.findViewById(R.id.apt_confirm_msg);
        confirmButton = sheetView.findViewById(R.id.confirm_button);
        cityName = view.findViewById(R.id.city_name);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.hide();
        confirmButton.setOnClickListener(this);

    }

    private void setRecycleView(View view) {
        recyclerView = view.findViewById(R.id.apartment_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void setData() {
        cityName.setText(((SelectApartmentActivity)getActivity()).cityName);
        // Without a response, the search box is hidden and the list shows only the sentinel row.
        if (apartmentBYcityResponse != null) {
            apartmentList = getApartmentList();
            searchApartmentEdittext.setVisibility(View.VISIBLE);
        } else {
            searchApartmentEdittext.setVisibility(View.GONE);
        }

        addData(apartmentList);
    }

    /**
     * Fills the sheet from adapter.selectedApartmentData. A real hub gets its name in the confirm
     * text; the sentinel (id -1) gets the can't-find texts and a proceed button label. The
     * keyboard is hidden before the sheet is shown so it does not cover it.
     */
    public ApartmentListAdapter.ApartmentClickListener apartmentClickListener = new ApartmentListAdapter.ApartmentClickListener() {
        @Override
        public void onClicked() {
            Analytics.logEvent("reg_Apartment_selected");
            if (adapter.selectedApartmentData != null) {
                if (adapter.selectedApartmentData.getHubId() != -1) {
                    apartmentName.setText(getString(R.string.confirm_apartment," "+adapter.selectedApartmentData.getHubName()));
                    aptConfirmMsg.setText(getString(R.string.your_account));
                } else {
                    apartmentName.setText(getString(R.string.cant_find_apt));
                    aptConfirmMsg.setText(getString(R.string.cant_find_apt_msg));
                    confirmButton.setText(getString(R.string.proceed));
                }
            }
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow((searchApartmentEdittext).getWindowToken(), 0);
            mBottomSheetDialog.show();
        }
    };

    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Each change filters the full apartmentList again rather than the previous result, so
        // deleting characters widens the list again.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (searchApartmentEdittext.getTextSize() > 1) {
                Analytics.logEvent("reg_Apartment_search_text_entered");
                searchData.clear();
                if (apartmentList != null)
                    addData(filterSearch(apartmentList));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Case-insensitive substring match of the box text against each hub name. Example: text "Park"
     * keeps "Green park" and "PARKVIEW". Empty text matches every hub. The result replaces
     * searchData.
     */
    private List<ApartmentListData> filterSearch(List<ApartmentListData> apartmentList) {
        searchData = new ArrayList<>();
        for (int i = 0; i < apartmentList.size(); i++) {
            if (apartmentList.get(i).getHubName().toLowerCase().contains(searchApartmentEdittext.getText().toString().toLowerCase())) {
                searchData.add(apartmentList.get(i));
            }
        }
        return searchData;
    }

    /**
     * Clears and refills the adapter so that the sentinel row is always the last item, after
     * whatever hubs were passed.
     */
    private void addData(List<ApartmentListData> apartmentList) {
        adapter.clear();
        adapter.addAll(apartmentList);
        adapter.add(getNotInListHub(true));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the sentinel row with hub id -1, which the click listener and onClick treat as not
     * listed. Both calls in this fragment pass true, which gives the apartment wording.
     */
    private ApartmentListData getNotInListHub(boolean isApartment) {
        ApartmentListData data = new ApartmentListData();
        data.setHubId(-1);

        if (isApartment) {
            data.setHubName("Help, I want to list my apartment");
            data.setHubType("apartment");
        } else {
            data.setHubName("Help, I want to list my office");
            data.setHubType("office");
        }
        return data;
    }

    /**
     * Picks the hubs of the city whose string id equals cityId written as decimal text; for
     * example, cityId 12 matches "12". If several cities match, the last one wins; with no match,
     * an empty list is returned.
     */
    private List<ApartmentListData> getApartmentList() {
        List<ApartmentListData> list = new ArrayList<>();
        for (ApartmentByCity city : apartmentBYcityResponse.getData().getApartmentByCity()) {
            if (city.getCityId().equals("" + cityId)) {
                list = city.getHubs();
            }

        }
        return list;
    }

    private void showApartmentListDialog() {
        adapter.addAll(apartmentList);
        adapter.add(getNotInListHub(true));
        recyclerView.setAdapter(adapter);

        adjustTheRecyclerViewAccordingly();
    }

    private void adjustTheRecyclerViewAccordingly() {
        // Vertical in portrait. Otherwise the list scrolls sideways.
        int orientation = LinearLayoutManager.HORIZONTAL;
        int checkOrientation = mContext.getResources().getConfiguration().orientation;
        if (checkOrientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = LinearLayoutManager.VERTICAL;
        }
        // Uses the application's current activity as context, not the fragment's own context.
        mLayoutManager = new LinearLayoutManager(FoodyBuddyApplication.getCurrentActivityContext(), orientation, false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                // The confirm button lives in the sheet, which this fragment only shows from the
                // row click listener, so a row has been clicked before this runs.
                Analytics.logEvent("reg_Apartment_confirmed");
                // The sentinel row is not saved. Apartment hubs are saved as apartment data together
                // with their name. Any other hub type is saved as office data.
                if (adapter.selectedApartmentData.getHubId() == -1) {
                    mBottomSheetDialog.hide();
                } else if (adapter.selectedApartmentData.getHubType().equals("apartment")) {
                    new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setApartmentData(adapter.selectedApartmentData);
                    new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setApartmentName(adapter.selectedApartmentData.getHubName());
                    mBottomSheetDialog.hide();

                } else {
                    new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setOfficeData(adapter.selectedApartmentData);
                    mBottomSheetDialog.hide();
                }

                // Real hubs continue to registration, or go back to settings as the selected hub.
                // The sentinel opens the add-apartment screen with "isOffice" set to false.
                if (adapter.selectedApartmentData.getHubId() != -1 && getActivity().getIntent().getBooleanExtra("IS_FROM_SETTINGS", false)) {
                    // When coming from settings, the hub id is stored as a string and the activity
                    // closes with RESULT_OK for its caller.
                    new Preferences(FoodyBuddyApplication.getCurrentActivityContext()).setSelectedHubID(String.valueOf(adapter.selectedApartmentData.getHubId()));
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else if(adapter.selectedApartmentData.getHubId() != -1) {
                    // Otherwise, registration starts from the current activity context with the
                    // slide transition.
                    FoodyBuddyApplication.getCurrentActivityContext().startActivity(new Intent(FoodyBuddyApplication.getCurrentActivityContext(), UserRegistrationActivity.class));
                    getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    getActivity().startActivity(new Intent(FoodyBuddyApplication.getCurrentActivityContext(), AddNewApartmentActivity.class).putExtra("isOffice", false));
                    getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
        }
    }

}
