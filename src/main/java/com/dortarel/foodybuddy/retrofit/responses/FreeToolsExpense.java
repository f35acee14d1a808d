/*
 * Gson maps one expense JSON object onto these public fields by their SerializedName keys, and the
 * getters only return them. Both the summary reply and the history reply hold lists of this type.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An expense logged in free tools. */
public class FreeToolsExpense {
    @SerializedName("id")
    @Expose
    public Integer id;

    @SerializedName("expenseName")
    @Expose
    public FreeToolsPostExpenseName expenseName;

    @SerializedName("amount")
    @Expose
    public Integer amount;

    /**
     * The date stays as the raw string from the JSON and is not parsed here.
     */
    @SerializedName("expenseDate")
    @Expose
    public String expenseDate;

    public Integer getId() {
        return id;
    }

    public FreeToolsPostExpenseName getExpenseName() {
        return expenseName;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getExpenseDate() {
        return expenseDate;
    }
}
