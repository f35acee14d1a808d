package com.dortarel.foodybuddy.retrofit.pojo;

import java.util.ArrayList;

/**
 * Holds the list sent under the key menuItems. With Gson's default settings a null list leaves the
 * key out, while an empty list sends [].
 */
public class FreeToolsPutMenuItems {
    public ArrayList<FreeToolsPostMenuItemRequestData> menuItems;

    /**
     * No args constructor for use in serialization
     *
     */
    public FreeToolsPutMenuItems() {
    }


    /**
     *
     * @return
     * The menuItems
     */
    public ArrayList<FreeToolsPostMenuItemRequestData> getFreeToolsPostMenuItemRequestDataArrayList() {
        return menuItems;
    }

    /**
     *
     * @param menuItems
     * The menuItems
     */
    public void setFreeToolsPostMenuItemRequestDataArrayList(ArrayList<FreeToolsPostMenuItemRequestData> menuItems) {
        this.menuItems = menuItems;
    }
}
