package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.AllKitchensAdapter;
import com.dortarel.foodybuddy.adapters.PopularKitchensPagerAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.PrivateKitchenBuyerOperationsMapper;
import com.dortarel.foodybuddy.newmappers.PrivateKitchenMapper;
import com.dortarel.foodybuddy.retrofit.responses.JoinKitchenResponse;
import com.dortarel.foodybuddy.retrofit.responses.LeaveKitchenResponse;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchensResponse;
import com.dortarel.foodybuddy.utils.DividerItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/***
 * The fragment for discovering kitchens near the buddy's subscribed hub.
 * The popular kitchens are shown in the pager that is at the top and all other kitchens in a
 * recyclerview that is displayed vertically.
 */
public class DiscoverKitchensFragment extends Fragment {

    // all the views used in this fragment
    public ViewPager popularKitchensPager;
    public RecyclerView allKitchensRecyclerView;
    public AllKitchensAdapter allKitchensAdapter;
    public PopularKitchensPagerAdapter popularKitchensPagerAdapter;
    public BottomSheetDialog joinedKitchensBottomSheetDialog, pendingKitchensBottomSheetDialog;
    public View joinedKitchensView, pendingKitchensView;
    public LinearLayout leaveKitchenLayout, reportKitchenLayout, cancelKitchenRequestLayout;
    public LinearLayoutManager mLayoutManager;

    // some other helping things
    public PrivateKitchenMapper privateKitchenMapper;
    public Preferences preferences;
    public PrivateKitchenBuyerOperationsMapper buyerOperationsMapper;
    public PrivateKitchensResponse kitchensResponse;

    /**
     * -1 means no row is selected. Every async success path checks for -1 before touching the
     * adapters, and handleKitchenEditSuccess sets it back to -1 afterwards.
     */
    public int selectedPosition = -1;

    /***
     * required empty constructor
     */
    public DiscoverKitchensFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_discover_kitchens, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isAdded()){
            FoodyBuddyApplication.setCurrentActvityContext(getActivity());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(isAdded()){
            // This must run before getKitchens(), which reads the current activity context to
            // build the loading text.
            FoodyBuddyApplication.setCurrentActvityContext(getActivity());
            privateKitchenMapper = new PrivateKitchenMapper(getActivity());
            preferences = new Preferences(getActivity());
            kitchensResponse = new PrivateKitchensResponse();
            buyerOperationsMapper = new PrivateKitchenBuyerOperationsMapper(getActivity());

            popularKitchensPager = (ViewPager) view.findViewById(R.id.popular_kitchens_pager);
            allKitchensRecyclerView = (RecyclerView) view.findViewById(R.id.all_kitchens_recyclerview);

            // Turning off clip-to-padding lets the neighbouring pages show inside the side
            // padding. The padding and the page margin are raw pixels, not dp.
            popularKitchensPager.setClipToPadding(false);
            popularKitchensPager.setPadding(80,40,80,100);
            popularKitchensPager.setPageMargin(40);

            // The layout manager is created here first, because the divider decoration reads its
            // orientation.
            adjustTheRecyclerViewAccordingly();
            // The click listeners are field initializers, so they are already non-null when this
            // runs.
            allKitchensAdapter = new AllKitchensAdapter(getActivity(), viewClickListener, true);
            allKitchensRecyclerView.setAdapter(allKitchensAdapter);

            popularKitchensPagerAdapter = new PopularKitchensPagerAdapter(getActivity(), getChildFragmentManager());
            popularKitchensPager.setAdapter(popularKitchensPagerAdapter);

            // Both bottom sheets are built before any kitchens load, so a tap on a loaded row
            // always finds its dialog.
            setBottomSheetDialogs();
            getKitchens();
        }
    }

    /***
     * This method is the listener for the {@link AllKitchensAdapter}. This method defines what to do
     * when a particular part of the adapter is clicked
     */
    public AllKitchensAdapter.OnViewClickListener viewClickListener = new AllKitchensAdapter.OnViewClickListener() {
        @Override
        public void onJoinKitchenRequest(int position) {
            // Join a kitchen and update the adapter
            if(isAdded()){
                // The row index is stored before the async call, because the response listener
                // only receives the response and uses this index to find the row to update.
                selectedPosition = position;
                buyerOperationsMapper.joinPrivateKitchen(privateKitchenListener, allKitchensAdapter.getItem(selectedPosition).getId());
            }
        }

        @Override
        public void onMoreOptionsJoinedKitchenRequest(int position) {
            selectedPosition = position;
            // Only one bottom sheet is visible at a time. hide() keeps the dialog so it can be
            // shown again for another row.
            if(pendingKitchensBottomSheetDialog != null && pendingKitchensBottomSheetDialog.isShowing()){
                pendingKitchensBottomSheetDialog.hide();
            }
            joinedKitchensBottomSheetDialog.show();
        }

        @Override
        public void onMoreOptionsPendingKitchenRequest(int position) {
            selectedPosition = position;

            if (joinedKitchensBottomSheetDialog != null && joinedKitchensBottomSheetDialog.isShowing()) {
                joinedKitchensBottomSheetDialog.hide();
            }

            pendingKitchensBottomSheetDialog.show();
        }
    };

    /***
     * Sets the adjustments we need to make the recyclerview look good and work fine within the
     * nestedscrollview that we have nested in the parent xml
     */
    private void adjustTheRecyclerViewAccordingly() {
        mLayoutManager= new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        allKitchensRecyclerView.setLayoutManager(mLayoutManager);
        // Adapter changes do not resize the RecyclerView itself.
        allKitchensRecyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the enclosing scroll view scrolls the list together with the
        // pager.
        allKitchensRecyclerView.setNestedScrollingEnabled(false);
        allKitchensRecyclerView.addItemDecoration(new DividerItemDecoration(allKitchensRecyclerView.getContext(),
                mLayoutManager.getOrientation()));
    }

    /***
     * Sets the layouts for the joined and the pending kitchens list and sets the listeners to all
     * the views
     */
    private void setBottomSheetDialogs() {
        if (isAdded()) {
            // Both dialogs are shared by every row. selectedPosition tells the option handlers
            // which kitchen was picked.
            joinedKitchensBottomSheetDialog = new BottomSheetDialog(getActivity()); // Initializing the bottom sheet dialog
            // The layout is inflated with a null parent because the dialog supplies its own
            // container.
            joinedKitchensView = getLayoutInflater().inflate(R.layout.bottom_sheet_joined_kitchens, null); // Inflating the layout
            leaveKitchenLayout = (LinearLayout) joinedKitchensView.findViewById(R.id.leave_kitchen_layout); // Initializing leave kitchen layout
            reportKitchenLayout = (LinearLayout) joinedKitchensView.findViewById(R.id.report_kitchen_layout); // Initializing report kitchen layout
            leaveKitchenLayout.setOnClickListener(leaveKitchenListener); // Set click listener to the leave kitchen layout
            reportKitchenLayout.setOnClickListener(reportKitchenListener); // Set click listener to the report kitchen layout
            joinedKitchensBottomSheetDialog.setContentView(joinedKitchensView); // Setting the view to the dialog

            pendingKitchensBottomSheetDialog = new BottomSheetDialog(getActivity()); // Initializing the bottom sheet dialog
            pendingKitchensView = getLayoutInflater().inflate(R.layout.bottom_sheet_pending_kitchens, null); // Inflating the layout
            cancelKitchenRequestLayout = (LinearLayout) pendingKitchensView.findViewById(R.id.cancel_request); // Initializing cancel_request layout
            cancelKitchenRequestLayout.setOnClickListener(cancelKitchenListener); // Set click listener to the cancel_request layout
            pendingKitchensBottomSheetDialog.setContentView(pendingKitchensView); // Setting the view to the dialog
        }
    }

    /***
     * This is the listener for values passed on from the {@link PrivateKitchenMapper} class. This
     * will get api responses from there.
     */
    public PrivateKitchenMapper.PrivateKitchenListener kitchenListener = new PrivateKitchenMapper.PrivateKitchenListener() {
        @Override
        public void onSuccess(PrivateKitchensResponse kitchensResponse) {
            // The qualified this is needed because the parameter has the same name as the field.
            DiscoverKitchensFragment.this.kitchensResponse = kitchensResponse;
            setData();
        }

        @Override
        public void onError(String errorMessage) {
            // On error only the progress dialog is hidden, and the current lists stay as they are.
            FoodyBuddyApplication.hideProgressDialog();
        }

    };

    /***
     * A listener to be executed when we need to join any kitchen
     */
    public PrivateKitchenBuyerOperationsMapper.PrivateKitchenListener privateKitchenListener = new PrivateKitchenBuyerOperationsMapper.PrivateKitchenListener() {
        @Override
        public void onSuccess(JoinKitchenResponse joinKitchenResponse) {
            // This listener handles both join and cancel-request responses. The status null check
            // matters because concatenating a null status with "" would store the text "null".
            if(isAdded() && joinKitchenResponse != null
                    && joinKitchenResponse.getSuccess() && joinKitchenResponse.getData() != null
                    && joinKitchenResponse.getData().getPrivateKitchenUser() != null
                    && joinKitchenResponse.getData().getPrivateKitchenUser().getStatus() != null
                    && selectedPosition != -1){
                handleKitchenEditSuccess(joinKitchenResponse.getData().getPrivateKitchenUser().getStatus()+"", selectedPosition);
            }
        }

        @Override
        public void onError(String errorMessage) {

        }
    };

    /***
     * A listener to run when we want to leave a kitchen
     */
    public PrivateKitchenBuyerOperationsMapper.LeaveKitchenListener leaveKitchenListener2 = new PrivateKitchenBuyerOperationsMapper.LeaveKitchenListener() {
        @Override
        public void onSuccess(LeaveKitchenResponse leaveKitchenResponse) {
            if(isAdded() && leaveKitchenResponse != null
                    && leaveKitchenResponse.getSuccess()
                    && selectedPosition != -1){
                // After leaving, the row's user status becomes the empty string.
                handleKitchenEditSuccess("", selectedPosition);
            }
        }

        @Override
        public void onError(String errorMessage) {

        }
    };

    /***
     * Helps in setting data to all of the views wherever required.
     */
    private void setData(){
        if(isAdded()){

            // A missing or empty kitchen list leaves both adapters unchanged.
            if (kitchensResponse != null && kitchensResponse.getData() != null
                    && kitchensResponse.getData().getKitchens() != null
                    && !kitchensResponse.getData().getKitchens().isEmpty()){
                // The pager and the list get the same list, so the same index refers to the same
                // kitchen in both. handleKitchenEditSuccess depends on this.
                popularKitchensPagerAdapter.setKitchens(kitchensResponse.getData().getKitchens());

                // Clearing first makes a reload replace the rows instead of appending to them.
                if (allKitchensAdapter != null && allKitchensAdapter.getItems() != null)
                    allKitchensAdapter.clear();

                allKitchensAdapter.addAll(kitchensResponse.getData().getKitchens());
            }

        }
    }

    /***
     * Gets the list of kitchens including the ones that are popular and all other kitchens
     */
    public void getKitchens(){
        // The loading text comes from the activity context set in onViewCreated or onResume.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        privateKitchenMapper.getPrivateKitchen(kitchenListener,
                preferences.getAccessToken(),
                preferences.getHubID(),"0","");
    }

    /**
     * This is the listener for the leave kitchen button in the joined kitchens bottom drop in layout
     */
    public View.OnClickListener leaveKitchenListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(isAdded()){
                joinedKitchensBottomSheetDialog.hide();

                // selectedPosition is the row whose more-options sheet was opened. Leaving
                // proceeds only when that item and its id exist.
                if (allKitchensAdapter != null && allKitchensAdapter.getItem(selectedPosition) != null
                        && allKitchensAdapter.getItem(selectedPosition).getId() != null){
                    buyerOperationsMapper.leaveKitchen(leaveKitchenListener2, allKitchensAdapter.getItem(selectedPosition).getId());
                }
            }
        }
    };

    /**
     * This is the listener for the report kitchen button in the joined kitchens bottom drop in layout
     */
    public View.OnClickListener reportKitchenListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            joinedKitchensBottomSheetDialog.hide();
        }
    };

    /**
     * This is the listener for the cancel kitchen button in the pending kitchens bottom drop in layout
     */
    public View.OnClickListener cancelKitchenListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(isAdded()){
                pendingKitchensBottomSheetDialog.hide();
                if (allKitchensAdapter != null && allKitchensAdapter.getItem(selectedPosition) != null
                        && allKitchensAdapter.getItem(selectedPosition).getId() != null){
                    // Cancelling a request reuses the join listener, so the returned status
                    // updates the row the same way a join does.
                    buyerOperationsMapper.cancelKitchenRequest(privateKitchenListener, allKitchensAdapter.getItem(selectedPosition).getId());
                }
            }
        }
    };

    /***
     * Helps in editing the kitchen detals if something has been changed here. This is required in
     * case of joining or leaving the kitchen.
     *
     * @param status is the new selected position status requested by the buyer
     * @param selectedPosition is the index of the kitchen from all the kitchens array in
     * {@link AllKitchensAdapter}
     */
    public void handleKitchenEditSuccess(String status, int selectedPosition){
        // The parameter shadows the field. The field is reset below even when the fragment is
        // detached, so a stale index is never reused.
        if(selectedPosition != -1 && isAdded()){
            allKitchensAdapter.getItem(selectedPosition).setUserStatus(status);
            allKitchensAdapter.notifyItemChanged(selectedPosition);

            // The pager is updated at the same index as the list. This relies on both adapters
            // holding the list set in setData.
            popularKitchensPagerAdapter.updateItem(status, selectedPosition);
        }
        this.selectedPosition = -1;
    }
}
