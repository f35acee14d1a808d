package com.dortarel.foodybuddy.adapters;

import android.content.Context;

import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Dish instance list that loads its starting instances in the constructor and redraws fully after
 * each bulk add or clear.
 */
public class PostDishInstanceAdapter extends DishInstanceAdapter {

    public PostDishInstanceAdapter(Context context, AddTime addTime, List<DishInstanceData> dishInstances) {
        super(context, addTime);
        addDishInstances(dishInstances);
    }

    public void addAllInstances(List<DishInstanceData> dishInstances) {
        addDishInstances(dishInstances);
        notifyDataSetChanged();
    }

    /**
     * Clears the instances, then adds an empty list, then redraws the whole list.
     */
    public void clear() {
        clearDishInstances();
        addDishInstances(new ArrayList<>());
        notifyDataSetChanged();
    }
}
