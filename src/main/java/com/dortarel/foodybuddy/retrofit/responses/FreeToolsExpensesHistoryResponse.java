/*
 * Gson fills data with a list of FreeToolsExpense, the same element type that
 * FreeToolsExpenseSummaryResponse.ExpensesSummary uses.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of free-tools expenses. */
public class FreeToolsExpensesHistoryResponse {
    /**
     * This is null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("expenses")
        @Expose
        public List<FreeToolsExpense> expenses;

        public List<FreeToolsExpense> getExpenses() {
            return expenses;
        }
    }
}
