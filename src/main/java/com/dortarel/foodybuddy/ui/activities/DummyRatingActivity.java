/*
 * Builds a fixed, in-memory sample of two dated dishes, each holding three named orders, and shows
 * it in a vertical list. onCreate inflates the layout, attaches a linear layout manager to the
 * list, then hands the sample from populateDummyData to DummyRatingParentAdapter together with
 * this activity.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.DummyRatingParentAdapter;
import com.dortarel.foodybuddy.utils.DummyData;
import com.dortarel.foodybuddy.utils.DummyDish;
import com.dortarel.foodybuddy.utils.DummyOrder;

import java.util.ArrayList;
import java.util.List;

public class DummyRatingActivity extends BaseActivity {

    public RecyclerView parentRecyclerView;
    public DummyData parentData;
    /**
     * Because this list is a field and not a local, a second call to populateDummyData would
     * append two more dishes to the same list. onCreate calls it once per activity instance.
     */
    public List<DummyDish> dummyDish = new ArrayList<>();
    public DummyRatingParentAdapter parentAdapter;

    /**
     * Assembles the nested sample: orders go into one list per dish, each dish gets a date label
     * and its order list, and both dishes go into dummyDish, which becomes the content of a new
     * DummyData also kept in parentData.
     */
    private DummyData populateDummyData() {
        parentData = new DummyData();
        DummyDish dish1 = new DummyDish();
        DummyDish dish2 = new DummyDish();
        List<DummyOrder> dummyOrders = new ArrayList<>();
        List<DummyOrder> dummyOrders1 = new ArrayList<>();
        DummyOrder order;
        DummyOrder order1;
        DummyOrder order2;
        order = new DummyOrder();
        order.setName("Meera");
        order1 = new DummyOrder();
        order1.setName("Bla");
        order2 = new DummyOrder();
        order2.setName("Bla Bla");

        dummyOrders.add(order);
        dummyOrders.add(order1);
        dummyOrders.add(order2);

        DummyOrder order11;
        DummyOrder order12;
        DummyOrder order13;
        order11 = new DummyOrder();
        order11.setName("Arjun");
        order12 = new DummyOrder();
        order12.setName("Arjun Who");
        order13 = new DummyOrder();
        order13.setName("Who Is Arjun");

        dummyOrders1.add(order11);
        dummyOrders1.add(order12);
        dummyOrders1.add(order13);

        dish1.setDate("Tue Dec 12");
        dish2.setDate("Wed Dec 13");
        dish1.setDummyOrders(dummyOrders);
        dish2.setDummyOrders(dummyOrders1);

        dummyDish.add(dish1);
        dummyDish.add(dish2);

        parentData.setDummyDish(dummyDish);

        return parentData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy_rating);
        parentRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        parentRecyclerView.setLayoutManager(layoutManager);
        // Tells the list that its own size does not depend on the adapter's content, so it can
        // skip re-measuring itself when items change.
        parentRecyclerView.setHasFixedSize(true);
        parentAdapter = new DummyRatingParentAdapter(populateDummyData(), this);
        parentRecyclerView.setAdapter(parentAdapter);
    }
}
