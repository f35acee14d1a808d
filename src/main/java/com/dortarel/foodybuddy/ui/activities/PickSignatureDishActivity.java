/*
 * Lets a seller pick one dish from their menu and mark it as the signature dish. onCreate builds
 * the list with a PickSignatureDishAdapter and asks MenuDishesMapper for the menu. The adapter
 * reports taps by position through eventsListener, which records the dish id and shows the footer
 * button. Tapping that button sends the id through UpdateSignatureDishMapper; on success the
 * activity returns RESULT_OK and closes.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.PickSignatureDishAdapter;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.newmappers.MenuDishesMapper;
import com.dortarel.foodybuddy.newmappers.UpdateSignatureDishMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveSeller;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.SellerMenuFilters;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;

import java.util.ArrayList;
import java.util.List;

public class PickSignatureDishActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout bottomLayout;
    public RecyclerView menuRecyclerView;
    public ArrayList<MenuDish> mDishList;
    public PickSignatureDishAdapter pickSignatureDishAdapter;
    public List<ActiveSeller> activeSellers;
    public TextView addSignatureDishTextView;
    /**
     * Id of the tapped dish. The empty string means nothing is selected, and keeps the footer
     * hidden.
     */
    public String selectedDishId = "";
    public Preferences preferences;
    public UpdateSignatureDishMapper updateSignatureDishMapper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_signature_dish);
        mDishList = new ArrayList<>();
        preferences = new Preferences(this);
        updateSignatureDishMapper = new UpdateSignatureDishMapper(this);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.your_menu));
        addSignatureDishTextView = (TextView)  findViewById(R.id.add_signature_dish_button);
        pickSignatureDishAdapter = new PickSignatureDishAdapter(this, eventsListener);
        menuRecyclerView = (RecyclerView) findViewById(R.id.dishes_recycler_view);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_card);
        addSignatureDishTextView.setOnClickListener(this);
        setRecycleView();
        fetchMenuData();
    }

    /**
     * The received list replaces mDishList and is also added to the adapter, so adapter positions
     * and mDishList indexes must refer to the same dishes.
     */
    public MenuDishesMapper.MenuDishListener menuDishListener = new MenuDishesMapper.MenuDishListener() {
        @Override
        public void onSuccess(ArrayList<MenuDish> mDishes, Boolean viewStatus) {
            mDishList = mDishes;
            pickSignatureDishAdapter.addAll(mDishList);
            pickSignatureDishAdapter.notifyDataSetChanged();

        }

        @Override
        public void onError() {
            // On error, mDishList is emptied, or created if it was null; the adapter contents are
            // not changed here.
            if (mDishList != null) {
                mDishList.clear();
            } else {
                mDishList = new ArrayList<>();
            }
        }

    };

    private void setRecycleView() {
        menuRecyclerView = (RecyclerView) findViewById(R.id.dishes_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        menuRecyclerView.setLayoutManager(linearLayoutManager);
        menuRecyclerView.setAdapter(pickSignatureDishAdapter);
    }

    public void fetchMenuData() {
        MenuDishesMapper mapper = new MenuDishesMapper(this);
        // An empty SellerMenuFilters object is passed, so no filter values are set here.
        mapper.fetchMenuList(menuDishListener, new SellerMenuFilters());
    }

    public PickSignatureDishAdapter.EventsListener eventsListener = new PickSignatureDishAdapter.EventsListener() {
        @Override
        public void dishSelected(int pos) {
            // pos is an adapter position and is used directly as an index into mDishList.
            selectedDishId = mDishList.get(pos).getId();
            handleFooter();
        }
    };

    private void handleFooter() {
        // The footer and its button are always shown or hidden together.
        if(selectedDishId.equals("")) {
            bottomLayout.setVisibility(View.GONE);
            addSignatureDishTextView.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            addSignatureDishTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == addSignatureDishTextView) {
            // Sends the id of the most recently tapped dish.
            updateSignatureDishMapper.updateSignatureDish(signatureDishListener, selectedDishId);
        }
    }

    public UpdateSignatureDishMapper.UpdateSignatureDishListener signatureDishListener = new UpdateSignatureDishMapper.UpdateSignatureDishListener() {
        @Override
        public void onSuccess(PhotoLikeResponse response) {
            // The result intent carries no extras; the caller learns only that the update
            // succeeded.
            Intent intent = new Intent();

            setResult(RESULT_OK, intent);
            finish();
        }
    };
}
