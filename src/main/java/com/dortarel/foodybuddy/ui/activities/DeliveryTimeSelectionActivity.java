/*
 * Lists the upcoming instances of one dish by their preparation end time. Tapping a row stores
 * that instance and its time on the dish and returns the dish as the result. The dish comes either
 * directly as dishDetails or from the dishesData list at position. position and addToCart pass
 * through unchanged, so the caller can tell which row the result belongs to and whether to add it
 * to the cart.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.dortarel.foodybuddy.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the delivery (or pickup) time of a dish among its instances; the dish comes back with that instance selected.
 */
public class DeliveryTimeSelectionActivity extends BaseActivity {

    public int position;
    public Dish dishDetails;
    public boolean addToCart;
    public ArrayList<Dish> dishesData;
    public boolean isPickupFlow;
    public TextView dishNameTextView;
    public ListView deliveryTimesListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_time_selection);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_delivery_time_selection));
        position = getIntent().getIntExtra("position", 0);
        dishDetails = getIntent().getParcelableExtra("dishDetails");
        addToCart = getIntent().getBooleanExtra("addToCart", false);
        dishesData = getIntent().getParcelableArrayListExtra("dishesData");
        // The pickup flag arrives under the "date" key; it only switches the heading between the
        // pickup and delivery wording.
        isPickupFlow = getIntent().getBooleanExtra("date", false);
        if (dishDetails == null) {
            // Without a dishDetails extra the dish is taken from dishesData, so the caller must
            // then pass that list with a valid position.
            dishDetails = dishesData.get(position);
        }
        DateUtil dateUtil = new DateUtil();
        // Instances are set up here before they are read, both for the list rows and later by the
        // click handler.
        dishDetails.setUpDishInstances(dateUtil);
        dishNameTextView = findViewById(R.id.dish_name_text_view);
        dishNameTextView.setText(getString(isPickupFlow ? R.string.pickup_time_for : R.string.delivery_time_for, dishDetails.getName()));
        List<String> deliveryTimes = new ArrayList<>();
        for (DishInstanceData instance : dishDetails.getInstances()) {
            // Rows are built in the order of getInstances, so a tapped row index is also the
            // instance index.
            deliveryTimes.add(dateUtil.getDeliveryTimeString(mContext, instance.getPreparationEndTime(), false));
        }
        deliveryTimesListView = findViewById(R.id.delivery_times_list_view);
        deliveryTimesListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, deliveryTimes));
        deliveryTimesListView.setOnItemClickListener((parent, view, which, id) -> {
            DishInstanceData instance = dishDetails.getInstances().get(which);
            dishDetails.setSelectedDishInstance(instance);
            // The selected delivery time is the instance's preparation end time, the same value
            // its row shows.
            dishDetails.setSelectedDeliveryTime(instance.getPreparationEndTime());
            Intent intent = new Intent();
            intent.putExtra("dishDetails", dishDetails);
            intent.putExtra("position", position);
            intent.putExtra("addToCart", addToCart);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
