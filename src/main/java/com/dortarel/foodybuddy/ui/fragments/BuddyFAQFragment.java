/*
 * Reads the HelpData held by the BuddyHelpActivity host once the view exists, and shows its FAQ
 * categories in a RecyclerView. The search row opens FAQ search with the whole HelpData. A tapped
 * category opens with its topic name, the HelpData and the row position. Both actions go through
 * one Navigator created for each view.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BuddyFAQAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.HelpData;
import com.dortarel.foodybuddy.ui.activities.BuddyHelpActivity;
import com.dortarel.foodybuddy.utils.Navigator;

/** FAQ tab of the seller help screen: the FAQ categories of the host's HelpData, and a search entry. */
public class BuddyFAQFragment extends BaseFragment {

    public HelpData helpData;
    public BuddyFAQAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buddy_faq, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be BuddyHelpActivity; any other host throws
        // ClassCastException. The activity's helpData must already be set, because getFaq() is
        // called on it below.
        helpData = ((BuddyHelpActivity) getActivity()).helpData;
        // mContext is safe to use here because the fragment lifecycle runs onAttach before
        // onCreateView and onViewCreated.
        final Navigator navigator = new Navigator(mContext);
        TextView searchTextView = view.findViewById(R.id.buddy_faq_search_text_view);
        searchTextView.setText("Search FAQs");
        searchTextView.setOnClickListener(v -> navigator.gotoBuddyFAQSearchActivity(helpData));
        RecyclerView recyclerView = view.findViewById(R.id.buddy_faq_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BuddyFAQAdapter(helpData.getFaq(), mContext);
        adapter.setAdapterListener(new BuddyFAQAdapter.AdapterListener() {
            @Override
            public void onItemClick(String topicName, int position) {
                // position is the index the adapter reports for the tapped row, and it is
                // forwarded unchanged alongside the topic name.
                navigator.gotoBuddyFAQCategory(topicName, helpData, position);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
