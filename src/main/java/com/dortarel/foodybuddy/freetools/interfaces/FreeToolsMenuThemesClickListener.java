/*
 * Theme callbacks: one for clicking a menu card theme and one for its purchase action, both
 * passing the theme object.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

import com.dortarel.foodybuddy.retrofit.services.FreeToolsGetMenuCardTheme;

public interface FreeToolsMenuThemesClickListener {

    void themeClicked(FreeToolsGetMenuCardTheme freeToolsGetMenuCardTheme);

    void addPurchaseClicked(FreeToolsGetMenuCardTheme freeToolsGetMenuCardTheme);

}
