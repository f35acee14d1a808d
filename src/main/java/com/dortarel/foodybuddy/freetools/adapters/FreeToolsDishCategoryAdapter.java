/*
 * Shows dish categories as text options by giving the shared text-option adapter the category
 * label and the host context's dish-type callback.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;

import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;
import com.dortarel.foodybuddy.ui.interfaces.DishTypeClickListener;

import java.util.ArrayList;

public class FreeToolsDishCategoryAdapter extends FreeToolsTextOptionAdapter<FilterDishType> {

    public FreeToolsDishCategoryAdapter(ArrayList<FilterDishType> dishTypes, Context context) {
        // The context is cast here, so it must implement DishTypeClickListener or construction
        // throws ClassCastException.
        super(dishTypes, context, FilterDishType::getCategory, ((DishTypeClickListener) context)::onDishTypeSelected);
    }
}
