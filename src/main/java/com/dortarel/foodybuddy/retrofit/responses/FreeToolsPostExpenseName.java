/*
 * Gson fills an id and name pair. The type serves both as a list element of
 * FreeToolsGetExpenseNameResponse and as the nested name inside FreeToolsExpense.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An expense name in free tools. */
public class FreeToolsPostExpenseName {
    @SerializedName("id")
    @Expose
    public Integer id;

    @SerializedName("name")
    @Expose
    public String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
