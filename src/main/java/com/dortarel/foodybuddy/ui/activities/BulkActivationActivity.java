/*
 * Sets up a bulk activation screen: onCreate reads an apartment instance list from the
 * "apartmentInstance" extra, then builds a custom toolbar and gives the recycler view a vertical
 * layout manager.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.BulkActivationAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;

import java.util.ArrayList;

public class BulkActivationActivity   extends BaseActivity {
    /**
     * Stays null when the intent has no apartmentInstance extra.
     */
    public ArrayList<ApartmentInstanceData> apartmenyInstanceList;
    public BulkActivationAdapter adapter;
    public MenuDish menuDishes;
    public RecyclerView recyclerView;
    public TextView toolbarTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_activation);
        // Reads the intent first, so the list is loaded before any view setup.
        getData(getIntent());
        setcustomToolbar();
        setRecyclerView();
    }

    private void getData(Intent intent) {
        if (intent.hasExtra("apartmentInstance")) {
            apartmenyInstanceList = (ArrayList) getIntent().getParcelableExtra("apartmentInstance");
        }
    }

    private void setRecyclerView() {
        recyclerView = findViewById(R.id.buddy_recycler_view);
        // Vertical orientation with reverseLayout false, so items run from top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Assigns the inherited toolbar field from this layout. The separate toolbar_title view and
     * the toolbar's own title get different strings, both in the primary colour, and the toolbar
     * becomes the support action bar last.
     */
    private void setcustomToolbar() {
        toolbar = findViewById(R.id.foody_buddy_toolbar);
        toolbar.setNavigationIcon(R.drawable.back_grey);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.dish_details));
        toolbarTitle.setTextColor((ContextCompat.getColor(mContext, R.color.primary)));
        toolbar.setTitle(getString(R.string.bulk_activation));
        toolbar.setTitleTextColor((ContextCompat.getColor(mContext, R.color.primary)));
        setSupportActionBar(toolbar);
    }
}
