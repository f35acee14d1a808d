/*
 * Menu item quantity callbacks that mirror the buyer version: boxed plus and minus flags, which
 * throw on unboxing if null, plus a pop-up request.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;

public interface FreeToolsMenuItemQuantityChangeListener {

    void quantityChanged(FreeToolsPostMenuItemRequestData menuItem, Boolean isPlus, Boolean isMinus);

    void quantityPopUp(FreeToolsPostMenuItemRequestData menuItem);
}
