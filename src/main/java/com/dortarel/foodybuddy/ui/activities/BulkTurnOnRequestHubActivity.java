/*
 * Lets the user pick hubs for bulk turn-on requests from the "apartmentDataList" extra, split by
 * the private kitchen flag: entries with 0 go to the first recycler view and entries with 1 go to
 * the second. Each list has its own BulkTurnOnRequestHubAdapter, whose callback replaces
 * selectedFbGroupList or selectedPkGroupList with a de-duplicated copy of the integers it reports.
 * The select-all checkboxes tell their adapter to check or uncheck every row. On proceed, the two
 * selections are merged and, if any exist, passed with the first apartment entry to the bulk
 * delivery charge screen before this activity finishes.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BulkTurnOnRequestHubAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BulkTurnOnRequestHubActivity extends BaseActivity {

    public RecyclerView foodyBuddyApartmentRecyclerView, pkApartmentRecyclerView;
    public TextView proceedText;
    /**
     * Each is null until its adapter first reports a selection, which is why proceed checks for
     * null before merging.
     */
    public List<Integer> selectedFbGroupList, selectedPkGroupList;
    public RelativeLayout fbGroupsHeaderLayout,pkGroupsHeaderLayout;
    public List<ManageApartmentData> apartmentDataList;
    public BulkTurnOnRequestHubAdapter fbGroupsAdapter,pkGroupsAdapter;
    public CheckBox selectAllFbGroupsCheckBox,selectAllPkGroupsCheckBox;
    public boolean isChildChecked = false;
    public int fbGroupCheckedCount=0,pkGroupCheckedCount=0,totalGroupCheckedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_turn_on_request_hub);


        proceedText = findViewById(R.id.proceed_text);
        selectAllFbGroupsCheckBox = findViewById(R.id.checkbox_select_all_foodybuddy_hubs);
        selectAllPkGroupsCheckBox = findViewById(R.id.checkbox_select_all_pk_hubs);
        fbGroupsHeaderLayout = findViewById(R.id.foody_buddy_hubs_header_layout);
        pkGroupsHeaderLayout = findViewById(R.id.pk_hubs_header_layout);

        setUpToolBar();
        setToolBarTitle("Bulk Turn On Requests");
        changeBackIcon(R.drawable.back_white);

        // Must be read before populateData, which iterates this list directly to build both
        // groups, so the extra is expected to be present.
        apartmentDataList = (List<ManageApartmentData>) getIntent().getSerializableExtra("apartmentDataList");
        initRecyclerView();
        populateData();

        // Only forwards the new state to the first group's adapter; neither selection list is
        // changed here directly.
        selectAllFbGroupsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fbGroupsAdapter.setAllFBGroupChecked();
                } else {
                    fbGroupsAdapter.setAllFBGroupUnChecked();
                }
            }
        });


        selectAllPkGroupsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    pkGroupsAdapter.setAllPKGroupChecked();
                } else {
                    pkGroupsAdapter.setAllPKGroupUnChecked();
                }
            }
        });

        proceedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list is built on every tap, with first-group values followed by
                // second-group values, and a list never reported by its adapter is skipped.
                // Duplicates are removed only within each group, so a value present in both groups
                // appears twice.
                ArrayList<Integer> selectedApartmentList = new ArrayList<>();
                if(selectedFbGroupList!=null) {
                    selectedApartmentList.addAll(selectedFbGroupList);
                }
                if(selectedPkGroupList!=null) {
                    selectedApartmentList.addAll(selectedPkGroupList);
                }

                // to check the selected values
                for(int data : selectedApartmentList){
                    System.out.println("Selected: " + data);
                }
                // With nothing selected, the user gets a toast and stays here; otherwise the
                // merged list and the first entry of apartmentDataList go to the navigator, and
                // finish() removes this screen from the back stack.
                if (selectedApartmentList.size() > 0) {
                    navigator.gotoBulkUpdateDeliveryChargeActivity(selectedApartmentList, apartmentDataList.get(0));
                    finish();
                } else {
                    Toast.makeText(BulkTurnOnRequestHubActivity.this, "Select at least 1 to proceed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initRecyclerView() {
        foodyBuddyApartmentRecyclerView = (RecyclerView) findViewById(R.id.apartment_recycler_view_foodybuddy_hubs);
        pkApartmentRecyclerView = (RecyclerView) findViewById(R.id.pk_apartment_recycler_view);
        foodyBuddyApartmentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pkApartmentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        foodyBuddyApartmentRecyclerView.setNestedScrollingEnabled(false);
        pkApartmentRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Each filter runs once for the header check and again for its adapter; an empty group hides
     * its header layout.
     */
    private void populateData() {
        if(getFBGroupsData(apartmentDataList).size()>0){
            fbGroupsHeaderLayout.setVisibility(View.VISIBLE);
        }else{
            fbGroupsHeaderLayout.setVisibility(View.GONE);
        }
        if(getPKGroupsData(apartmentDataList).size()>0){
            pkGroupsHeaderLayout.setVisibility(View.VISIBLE);
        }else{
            pkGroupsHeaderLayout.setVisibility(View.GONE);
        }

        // Each report replaces selectedFbGroupList instead of adding to it, after duplicates in
        // the reported list are dropped.
        fbGroupsAdapter = new BulkTurnOnRequestHubAdapter(getFBGroupsData(apartmentDataList), BulkTurnOnRequestHubActivity.this, new BulkTurnOnRequestHubAdapter.OnItemCheckboxInteraction() {
            @Override
            public void onItemSelected(List<Integer> list) {
                selectedFbGroupList = removeDuplicates(list);
            }
        });
        foodyBuddyApartmentRecyclerView.setAdapter(fbGroupsAdapter);

        pkGroupsAdapter = new BulkTurnOnRequestHubAdapter(getPKGroupsData(apartmentDataList), BulkTurnOnRequestHubActivity.this, new BulkTurnOnRequestHubAdapter.OnItemCheckboxInteraction() {
            @Override
            public void onItemSelected(List<Integer> list) {
                // Same replacement rule as the first group, kept in a separate field so the two
                // selections stay apart until proceed merges them.
                selectedPkGroupList = removeDuplicates(list);
            }
        });
        pkApartmentRecyclerView.setAdapter(pkGroupsAdapter);
    }


    private void checkFbGroupsParent() {
        isChildChecked = true;
        if (!selectAllFbGroupsCheckBox.isChecked()) {
            selectAllFbGroupsCheckBox.setChecked(true);
        }
    }

    private void unCheckFbGroupsParent() {
        isChildChecked = true;
        if (selectAllFbGroupsCheckBox.isChecked()) {
            selectAllFbGroupsCheckBox.setChecked(false);
        }
    }

    /**
     * Removes duplicates through a HashSet, so the result keeps one copy of each value but follows
     * the set's iteration order rather than the input order: [7, 3, 7] becomes a two-element list
     * holding 3 and 7. An empty input gives an empty list.
     */
    private List<Integer> removeDuplicates(List<Integer> list) {
        List<Integer> finalList = new ArrayList<>();

        Set<Integer> listToIntegerSet = new HashSet<>();
        listToIntegerSet.addAll(list);
        finalList.addAll(listToIntegerSet);
        return finalList;
    }

    private void enableProceedBtn(int totalGroupCheckedCount) {
        if (totalGroupCheckedCount > 0) {
            proceedText.setEnabled(true);
            proceedText.setClickable(true);
            proceedText.setAlpha((float)1.0);
        }else{
            proceedText.setEnabled(false);
            proceedText.setClickable(false);
            proceedText.setAlpha((float)0.5);
        }
        this.totalGroupCheckedCount = 0;
    }

    /**
     * Keeps entries whose private kitchen flag is exactly 0, while getPKGroupsData keeps exactly
     * 1, so an entry with any other value appears in neither group. The result is typed
     * List<Object> to match the adapter constructor.
     */
    private List<Object> getFBGroupsData(List<ManageApartmentData> apartmentDataList) {
        List<Object> finalList = new ArrayList<>();
        for(ManageApartmentData mApartmentData : apartmentDataList){
            if(mApartmentData.getIsPrivateKitchenHub()==0){
                finalList.add(mApartmentData);
            }
        }
        return finalList;
    }

    private List<Object> getPKGroupsData(List<ManageApartmentData> apartmentDataList) {
        List<Object> finalList = new ArrayList<>();
        for(ManageApartmentData mApartmentData : apartmentDataList){
            if(mApartmentData.getIsPrivateKitchenHub()==1){
                finalList.add(mApartmentData);
            }
        }
        return finalList;
    }
}
