/*
 * Select and deselect callbacks for a menu item request data object, here called dish.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;

public interface FreeToolsMenuItemSelectionListener {

    void onSelect(FreeToolsPostMenuItemRequestData dish);

    void deSelect(FreeToolsPostMenuItemRequestData dish);
}
