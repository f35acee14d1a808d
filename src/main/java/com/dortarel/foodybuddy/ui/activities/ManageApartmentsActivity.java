/*
 * Fetches the seller's hubs once through ManageApartmentMapper and flattens them into rows, each
 * header followed by its hubs, which one adapter draws with two view types. apartments holds the
 * fetched hubs, and rows is the flattened view of them. Every change to apartments must go through
 * showRows so rows is rebuilt before the adapter is notified. An edit returned from the settings
 * screen replaces one hub by position, and the bulk turn-on link passes the whole list on.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.ManageApartmentMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentsHeaderDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The hubs the seller serves, the FoodyBuddy groups apart from the private kitchen groups; a hub opens its delivery
 * settings (EditManageApartments, 1004), and all of them can have requests turned on at once.
 */
public class ManageApartmentsActivity extends BaseActivity {

    public boolean nudgeReceived, fromNotification;
    public RecyclerView recyclerView;
    public TextView bulkTurnOnTextView;
    /**
     * The source list; positions in it, not row positions, are what the settings screen receives
     * and returns.
     */
    public ArrayList<ManageApartmentData> apartments = new ArrayList<>();
    /**
     * A mixed list of ManageApartmentsHeaderDetails and ManageApartmentData, in display order.
     */
    public List<Object> rows = new ArrayList<>();
    /**
     * Created with the field so the RecyclerView can take it in onCreate before any data exists.
     */
    public HubsAdapter adapter = new HubsAdapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_apartments);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_manage_apartments));
        nudgeReceived = getIntent().getBooleanExtra("nudge_received", false);
        fromNotification = getIntent().getBooleanExtra("fromNotification", false);
        recyclerView = findViewById(R.id.manage_apartments_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        bulkTurnOnTextView = findViewById(R.id.bulk_turn_on_requests_text);
        // Passes the list as it is at click time, which is empty if the fetch has not returned.
        bulkTurnOnTextView.setOnClickListener(v -> navigator.gotoBulkTurnOnRequestHubs(apartments));
        new ManageApartmentMapper(this).fetchApartment(listener, preferences.getAccessToken());
    }

    public ManageApartmentMapper.ManageApartmentListener listener = new ManageApartmentMapper.ManageApartmentListener() {
        @Override
        public void onSuccess(ArrayList<ManageApartmentData> manageApartmentDataArrayList) {
            // Replaces the previous list completely, then rebuilds the rows.
            apartments = manageApartmentDataArrayList;
            showRows();
        }

        @Override
        public void onError() {
        }
    };

    /** A header over each group that has hubs: FoodyBuddy groups first, then private kitchens. */
    public void showRows() {
        rows.clear();
        // pk 0 builds the first group and pk 1 the private-kitchen group, matched against
        // getIsPrivateKitchenHub, so a hub with any other value appears in neither.
        for (int pk = 0; pk <= 1; pk++) {
            ManageApartmentsHeaderDetails header = new ManageApartmentsHeaderDetails();
            header.setGroupTitle(getString(pk == 0 ? R.string.manage_apartments_fb_groups : R.string.manage_apartments_pk_groups));
            header.setGroupDescription(getString(pk == 0 ? R.string.manage_apartments_fb_groups_info : R.string.manage_apartments_pk_groups_info));
            for (ManageApartmentData data : apartments) {
                if (data.getIsPrivateKitchenHub() == pk) {
                    // A header goes in only before its group's first hub; for example, hubs A(1),
                    // B(0), C(1) give the rows header0, B, header1, A, C.
                    if (!rows.contains(header)) {
                        rows.add(header);
                    }
                    rows.add(data);
                }
            }
        }
        // The bulk link shows only when at least one hub was fetched.
        bulkTurnOnTextView.setVisibility(apartments.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            // The returned position indexes apartments, not rows, matching the indexOf sent when
            // the hub was opened; a missing extra falls back to position 0.
            apartments.set(data.getIntExtra("position", 0), data.getParcelableExtra("data"));
            showRows();
        }
    }

    public class HubsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // 0 for a header, 1 for a hub; onCreateViewHolder picks the layout by the same values.
            return rows.get(position) instanceof ManageApartmentsHeaderDetails ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous ViewHolder with no cached views, so binding looks its views up by id
            // every time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    viewType == 0 ? R.layout.item_manage_apartments_header : R.layout.item_manage_apartment, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            // Headers get only a title and a description, and no click listener.
            if (rows.get(position) instanceof ManageApartmentsHeaderDetails) {
                ManageApartmentsHeaderDetails header = (ManageApartmentsHeaderDetails) rows.get(position);
                ((TextView) view.findViewById(R.id.group_title_text_view)).setText(header.getGroupTitle());
                ((TextView) view.findViewById(R.id.group_description_text_view)).setText(header.getGroupDescription());
                return;
            }
            ManageApartmentData data = (ManageApartmentData) rows.get(position);
            ((TextView) view.findViewById(R.id.apartment_name_text_view)).setText(data.getName());
            ((TextView) view.findViewById(R.id.apartment_locality_text_view)).setText(data.getLocality());
            ((TextView) view.findViewById(R.id.apartment_request_state_text_view)).setText(
                    data.isRequestEnabled() ? R.string.manage_apartments_requests_on : R.string.manage_apartments_requests_off);
            ((TextView) view.findViewById(R.id.apartment_delivery_charge_text_view)).setText(
                    getString(R.string.manage_apartments_delivery_charge, data.getDeliveryCharge()));
            // indexOf finds the hub in apartments at click time, giving the position that
            // onActivityResult writes back to.
            view.setOnClickListener(v -> navigator.goToApartmentManage(data, apartments.indexOf(data)));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
