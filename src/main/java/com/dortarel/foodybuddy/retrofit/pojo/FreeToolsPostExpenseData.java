/*
 * Holds one expense entry: an amount, a date string and the id of an expense name. It is sent
 * nested in FreeToolsPostExpenseRequestObject under expense.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsPostExpenseData {

    public Integer amount;

    /**
     * A plain String; no format is checked or converted here.
     */
    public String expenseDate;

    public Integer expenseNameId;

    public Integer getAmount() {
        return amount;
    }

    public String getExpenseDate() {
        return expenseDate;
    }

    public Integer getExpenseNameId() {
        return expenseNameId;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setExpenseDate(String expenseDate) {
        this.expenseDate = expenseDate;
    }

    public void setExpenseNameId(Integer expenseNameId) {
        this.expenseNameId = expenseNameId;
    }

}
