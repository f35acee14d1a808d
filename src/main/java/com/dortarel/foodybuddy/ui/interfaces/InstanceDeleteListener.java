/*
 * One call carries every selected instance as a list, so deleting several instances needs no
 * repeated callbacks.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;

import java.util.ArrayList;

/** Confirmation of deleting one or more dish instances. */
public interface InstanceDeleteListener {
    void onDelete(ArrayList<DishInstanceData> instanceDataList);
}
