/*
 * The parsed reply nests data, then expensesSummary, which holds the list of FreeToolsExpense and
 * their combined total. Each level can be null when its key is absent, so callers reading
 * getData().getExpensesSummary() must check each step.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Expenses of a date range with their total. */
public class FreeToolsExpenseSummaryResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("expensesSummary")
        @Expose
        public ExpensesSummary expensesSummary;

        public ExpensesSummary getExpensesSummary() {
            return expensesSummary;
        }
    }

    public static class ExpensesSummary {
        /**
         * The sum is text, not a number, and is not computed from the expenses list here; it is
         * whatever the server sent.
         */
        @SerializedName("totalAmountSum")
        @Expose
        public String totalAmountSum;

        @SerializedName("expenses")
        @Expose
        public List<FreeToolsExpense> expenses;

        public String getTotalAmountSum() {
            return totalAmountSum;
        }

        public List<FreeToolsExpense> getExpenses() {
            return expenses;
        }
    }
}
