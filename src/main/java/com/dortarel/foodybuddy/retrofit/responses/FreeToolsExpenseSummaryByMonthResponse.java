/*
 * Gson parses the reply into success, data and a list of ExpensesByMonth, each pairing a month and
 * year with a total. Callers walk getData().getExpensesByMonth() to read them.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply to the free-tools expenses-by-month request: one total per month. */
public class FreeToolsExpenseSummaryByMonthResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * This is a boxed Boolean, so it is null rather than false when the key is missing; check it
     * before unboxing.
     */
    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("expensesByMonth")
        @Expose
        public List<ExpensesByMonth> expensesByMonth;

        public List<ExpensesByMonth> getExpensesByMonth() {
            return expensesByMonth;
        }
    }

    public static class ExpensesByMonth {
        /**
         * These are primitives, so an absent month or year key leaves 0, not null.
         */
        @SerializedName("month")
        @Expose
        public int month;

        @SerializedName("year")
        @Expose
        public int year;

        /**
         * The total arrives as text, so sorting or adding totals needs a parse first.
         */
        @SerializedName("totalAmount")
        @Expose
        public String totalAmount;

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
