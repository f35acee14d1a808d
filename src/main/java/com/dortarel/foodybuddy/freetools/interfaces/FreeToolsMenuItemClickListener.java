/*
 * Proceed and item-click callbacks, each passing the same menu item request data object.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;

public interface FreeToolsMenuItemClickListener {
    void proceedClicked(FreeToolsPostMenuItemRequestData menuItem);

    void menuItemClicked(FreeToolsPostMenuItemRequestData menuItem);
}
