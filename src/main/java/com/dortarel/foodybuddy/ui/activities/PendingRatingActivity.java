/*
 * Reads every rating extra from the intent and hands them, together with the stored access token,
 * to the single adapter that builds the rating list. The extras must be read before the adapter is
 * created, because they go straight into its constructor.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PendingDishRatingParentAdapter;
import com.dortarel.foodybuddy.retrofit.pojo.CreateRatingData;
import com.dortarel.foodybuddy.retrofit.pojo.DataRatings;

import java.util.List;

/**
 * Rates the orders still waiting for a rating, through PendingDishRatingParentAdapter (which finishes this screen once sent).
 */
public class PendingRatingActivity extends BaseActivity {

    public String type;
    public DataRatings dataRatings;
    public int count;
    public List<CreateRatingData> createRatingDataList;
    public boolean isBothDishFoody;
    public PendingDishRatingParentAdapter adapter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_rating);
        type = getIntent().getStringExtra("type");
        // The caller must put these two extras as Serializable objects of exactly these types, or
        // the casts fail.
        dataRatings = (DataRatings) getIntent().getSerializableExtra("dataRatings");
        // Defaults to 0 and isBothDishFoody to false when the extras are absent.
        count = getIntent().getIntExtra("count", 0);
        createRatingDataList = (List<CreateRatingData>) getIntent().getSerializableExtra("createRatingDataList");
        isBothDishFoody = getIntent().getBooleanExtra("isBothDishFoody", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_pending_rating));

        RecyclerView recyclerView = findViewById(R.id.rating_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The token is read once here, when the screen is created.
        adapter = new PendingDishRatingParentAdapter(dataRatings, this, type, count, createRatingDataList, isBothDishFoody, preferences.getAccessToken());
        recyclerView.setAdapter(adapter);
    }
}
