package com.dortarel.foodybuddy.retrofit.pojo;

/**
 * The accessors are named for menu items, but the field, and so the JSON key, is menuCardItems.
 */
public class FreeToolsPutMenuCardItems {

    public FreeToolsPutMenuItems menuCardItems;

    /**
     * No args constructor for use in serialization
     *
     */
    public FreeToolsPutMenuCardItems() {
    }


    /**
     *
     * @return
     * The menuCardItems
     */
    public FreeToolsPutMenuItems getMenuItems() {
        return menuCardItems;
    }

    /**
     *
     * @param menuCardItems
     * The menuCardItems
     */
    public void setMenuItems(FreeToolsPutMenuItems menuCardItems) {
        this.menuCardItems = menuCardItems;
    }
}
