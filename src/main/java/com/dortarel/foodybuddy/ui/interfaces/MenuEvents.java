/*
 * The query methods return a boolean. sendListData hands over the full dish list, and updateData
 * replaces one dish at a given position.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;

import java.util.ArrayList;

/** Events the menu screen passes on to its dish list tabs. */
public interface MenuEvents {
    boolean onQueryTextChange(String text);

    boolean onQueryTextSubmit(String text);

    void searchViewShown(boolean shown);

    void sendListData(ArrayList<MenuDish> menuDishes);

    void updateData(MenuDish menuDish, int position);
}
