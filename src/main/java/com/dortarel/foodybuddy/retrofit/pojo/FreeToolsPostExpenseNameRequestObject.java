/*
 * Envelope that places one FreeToolsExpenseNameObject in the field expenseName and adds no data of
 * its own.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsPostExpenseNameRequestObject {

    public FreeToolsExpenseNameObject expenseName;

    public FreeToolsExpenseNameObject getExpenseName() {
        return expenseName;
    }

    public void setExpenseName(FreeToolsExpenseNameObject expenseName) {
        this.expenseName = expenseName;
    }

}
