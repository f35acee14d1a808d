/*
 * Select and unselect callbacks that pass an unsynced dish object from the services package.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

import com.dortarel.foodybuddy.retrofit.services.FreeToolsUnSyncedDishes;

public interface FreeToolsMenuItemsSelectListener {
    void itemSelected(FreeToolsUnSyncedDishes dish);

    void itemUnSelected(FreeToolsUnSyncedDishes dish);
}
