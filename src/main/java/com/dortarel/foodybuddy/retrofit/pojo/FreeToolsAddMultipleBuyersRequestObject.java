/*
 * Wraps several FreeToolsAddNewBuyerObject entries in one object, which Gson writes as a "buyers"
 * array named after the field.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.util.ArrayList;

public class FreeToolsAddMultipleBuyersRequestObject {
    public ArrayList<FreeToolsAddNewBuyerObject> buyers;

    public ArrayList <FreeToolsAddNewBuyerObject> getBuyers() {
        return buyers;
    }

    public void setBuyers(ArrayList <FreeToolsAddNewBuyerObject> buyers) {
        this.buyers = buyers;
    }
}
