/*
 * onDisableDish passes back the MenuDish to disable, while cancel carries no data.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;

/** Answer of the dialog that disables a single-apartment dish. */
public interface DisableSIngleAPartment {
    void onDisableDish(MenuDish menuDish);

    void cancel();
}
