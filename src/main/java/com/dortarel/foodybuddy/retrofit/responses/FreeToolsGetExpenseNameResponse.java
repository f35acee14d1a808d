/*
 * Gson reads the list of expense names into data. Each element is a FreeToolsPostExpenseName, the
 * same type FreeToolsPostExpenseNameResponse returns for a single name, so a returned name fits
 * this list's element type directly.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The expense names a free-tools user has created. */
public class FreeToolsGetExpenseNameResponse {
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
        @SerializedName("expenseNames")
        @Expose
        public ArrayList<FreeToolsPostExpenseName> expenseNames;

        public ArrayList<FreeToolsPostExpenseName> getExpenseNames() {
            return expenseNames;
        }
    }
}
