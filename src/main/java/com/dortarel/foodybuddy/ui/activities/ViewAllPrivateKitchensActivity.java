/*
 * Lists every private kitchen of the hub passed as hubId. onCreate attaches an empty adapter and
 * then requests the kitchens. kitchenListener fills that adapter and switches between the list and
 * a no-results layout.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.AllKitchensAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.newmappers.PrivateKitchenMapper;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchensResponse;

/**
 * All private kitchens of the hub "hubId", as the foody landing's kitchens card shows its first few; a row opens the
 * chef's profile.
 */
public class ViewAllPrivateKitchensActivity extends BaseActivity {

    public String hubId;
    public RecyclerView kitchensRecyclerView;
    public AllKitchensAdapter allKitchensAdapter;
    public View noResultsLayout;

    /**
     * Created with the activity, before onCreate runs, so it exists when the request starts; it
     * relies on the adapter and views that onCreate sets before that request.
     */
    public PrivateKitchenMapper.PrivateKitchenListener kitchenListener = new PrivateKitchenMapper.PrivateKitchenListener() {
        @Override
        public void onSuccess(PrivateKitchensResponse kitchensResponse) {
            // Null data, a null kitchen list and an empty list all count as no kitchens.
            boolean any = kitchensResponse.getData() != null && kitchensResponse.getData().getKitchens() != null
                    && !kitchensResponse.getData().getKitchens().isEmpty();
            // Clearing first makes each response replace the rows instead of adding to them.
            allKitchensAdapter.clear();
            if (any) {
                allKitchensAdapter.addAll(kitchensResponse.getData().getKitchens());
            }
            // After each response exactly one of the list and the no-results layout is visible.
            kitchensRecyclerView.setVisibility(any ? View.VISIBLE : View.GONE);
            noResultsLayout.setVisibility(any ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onError(String errorMessage) {
            // On error only a toast appears; the views keep what they showed.
            FoodyBuddyApplication.showToast(errorMessage);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_private_kitchens);
        hubId = getIntent().getStringExtra("hubId");
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_view_all_private_kitchens));
        changeBackIcon(R.drawable.back);
        kitchensRecyclerView = findViewById(R.id.kitchens_recycler_view);
        noResultsLayout = findViewById(R.id.no_results_layout);
        kitchensRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        allKitchensAdapter = new AllKitchensAdapter(mContext, null, false);
        kitchensRecyclerView.setAdapter(allKitchensAdapter);
        new PrivateKitchenMapper(this).getPrivateKitchen(kitchenListener, preferences.getAccessToken(), hubId, "0", "");
    }
}
