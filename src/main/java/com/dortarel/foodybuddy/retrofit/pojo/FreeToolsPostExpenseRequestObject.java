/*
 * Envelope that nests one FreeToolsPostExpenseData in the field expense, so its amount, date and
 * name id sit one level deep in the body.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsPostExpenseRequestObject {

    public FreeToolsPostExpenseData expense;

    public FreeToolsPostExpenseData getExpense() {
        return expense;
    }

    public void setExpense(FreeToolsPostExpenseData expense) {
        this.expense = expense;
    }

}
