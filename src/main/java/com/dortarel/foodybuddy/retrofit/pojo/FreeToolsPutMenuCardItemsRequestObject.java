package com.dortarel.foodybuddy.retrofit.pojo;

/**
 * Outer wrapper. The resulting body nests the same key twice:
 * menuCardItems.menuCardItems.menuItems.
 */
public class FreeToolsPutMenuCardItemsRequestObject {

    public FreeToolsPutMenuCardItems menuCardItems;

    /**
     * No args constructor for use in serialization
     *
     */
    public FreeToolsPutMenuCardItemsRequestObject() {
    }


    /**
     *
     * @return
     * The menuCardItems
     */
    public FreeToolsPutMenuCardItems getMenuCardItems() {
        return menuCardItems;
    }

    /**
     *
     * @param menuCardItems
     * The menuCardItems
     */
    public void setMenuCardItems(FreeToolsPutMenuCardItems menuCardItems) {
        this.menuCardItems = menuCardItems;
    }
}
