/*
 * The callback carries no data, so the implementer must already know which dish to delete.
 */
package com.dortarel.foodybuddy.ui.interfaces;

/** Confirmation of the delete dish dialog. */
public interface DeleteDishListener {
    void onDelete();
}
