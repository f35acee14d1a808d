/*
 * Sets up an admin hub screen whose list is a two-column grid with spacing between cells.
 * populateList builds a fixed list of six HubLevelUpData entries, each with a hub name, a buyer
 * count and a new flag. onViewCreated must find the recycler view before initRecyclerView
 * configures it.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.utils.HubLevelUpData;
import com.dortarel.foodybuddy.utils.PhotoItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class AdminSecondaryHubFragment extends Fragment {
    /**
     * Assigned in onViewCreated and null before that.
     */
    public RecyclerView recyclerView;
    /**
     * Does nothing while the fragment is not attached to an activity; the cell spacing comes from
     * the ef_spacing dimension.
     */
    private void initRecyclerView() {
        if (getActivity() != null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            PhotoItemOffsetDecoration itemDecoration = new PhotoItemOffsetDecoration(getActivity(),
                    R.dimen.ef_spacing);
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Entries stay in the order they were added. Names repeat, since three entries share one name,
     * so a name does not identify an entry. Buyer counts run from 1 to 70, and two entries are
     * flagged new.
     */
    private List<HubLevelUpData> populateList() {
        List<HubLevelUpData> list = new ArrayList<>();
        HubLevelUpData data = new HubLevelUpData();
        data.setHubName("Krishna Block");
        data.setBuyerCount(50);
        data.setNew(false);

        HubLevelUpData newData = new HubLevelUpData();
        newData.setHubName("Tungabadhra Block");
        newData.setBuyerCount(20);
        newData.setNew(true);

        HubLevelUpData first = new HubLevelUpData();
        first.setHubName("Koramangala 6th Block");
        first.setBuyerCount(30);
        first.setNew(true);

        HubLevelUpData second = new HubLevelUpData();
        second.setHubName("A Really Big Hub Name for testing maximum two lines of Text Hub Name");
        second.setBuyerCount(10);
        second.setNew(false);

        HubLevelUpData third = new HubLevelUpData();
        third.setHubName("Krishna Block");
        third.setBuyerCount(1);
        third.setNew(false);

        HubLevelUpData fourth = new HubLevelUpData();
        fourth.setHubName("Krishna Block");
        fourth.setBuyerCount(70);
        fourth.setNew(false);

        list.add(data);
        list.add(newData);
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);

        return list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.admin_secondary_hub_fragment_layout,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Must be found before initRecyclerView, which uses the field directly.
        recyclerView = view.findViewById(R.id.admin_added_recycler_view);
        initRecyclerView();
    }
}
