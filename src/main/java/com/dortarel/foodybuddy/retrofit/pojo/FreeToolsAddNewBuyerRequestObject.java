/*
 * Wraps a single FreeToolsAddNewBuyerObject so that Gson writes it as a "buyer" object, the
 * one-entry counterpart of the "buyers" list wrapper.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsAddNewBuyerRequestObject {

    public FreeToolsAddNewBuyerObject buyer;

    public FreeToolsAddNewBuyerObject getBuyer() {
        return buyer;
    }

    public void setBuyer(FreeToolsAddNewBuyerObject buyer) {
        this.buyer = buyer;
    }

}
