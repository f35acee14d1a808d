/*
 * Reads the challenge list and the price from the intent. It writes the price into the
 * slot_info_price text and shows the challenges in a vertical list through SlotInfoAdapter.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.SlotInfoAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.SlotChallenge;

import java.util.List;

/**
 * The slot challenges ("slotInfoList") and the slot price ("slotPrice").
 */
public class SlotInfoActivity extends BaseActivity {

    public List<SlotChallenge> slotInfoList;
    public int slotPrice;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slot_info);
        slotInfoList = (List<SlotChallenge>) getIntent().getSerializableExtra("slotInfoList");
        // A missing price defaults to 0 and is then shown as 0 in the price line.
        slotPrice = getIntent().getIntExtra("slotPrice", 0);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_slot_info));
        ((TextView) findViewById(R.id.slot_price_text_view)).setText(getString(R.string.slot_info_price, slotPrice));
        RecyclerView recyclerView = findViewById(R.id.slot_info_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SlotInfoAdapter(slotInfoList, this));
    }
}
