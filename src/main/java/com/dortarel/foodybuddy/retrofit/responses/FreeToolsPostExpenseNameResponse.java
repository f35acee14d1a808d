/*
 * Gson parses success and data, and data wraps the single FreeToolsPostExpenseName the server
 * returned. Callers should check success, then null-check data and expenseName before reading the
 * id and name.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to creating a free-tools expense name. */
public class FreeToolsPostExpenseNameResponse {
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
        @SerializedName("expenseName")
        @Expose
        public FreeToolsPostExpenseName expenseName;

        public FreeToolsPostExpenseName getExpenseName() {
            return expenseName;
        }
    }
}
