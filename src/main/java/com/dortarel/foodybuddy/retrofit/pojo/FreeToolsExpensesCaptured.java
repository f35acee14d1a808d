/*
 * Holds monthly, weekly and lifetime expense figures that Gson maps from the matching JSON keys.
 * All three are Strings, so their formatting comes straight from the JSON, and callers must parse
 * them before doing arithmetic. A key missing from the JSON leaves its field null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsExpensesCaptured {

    @SerializedName("monthlyExpenses")
    @Expose
    public String monthlyExpenses;
    @SerializedName("weeklyExpenses")
    @Expose
    public String weeklyExpenses;
    @SerializedName("lifeTimeExpenses")
    @Expose
    public String lifeTimeExpenses;

    public String getLifeTimeExpenses() {
        return lifeTimeExpenses;
    }

    public String getMonthlyExpenses() {
        return monthlyExpenses;
    }

    public String getWeeklyExpenses() {
        return weeklyExpenses;
    }

    public void setLifeTimeExpenses(String lifeTimeExpenses) {
        this.lifeTimeExpenses = lifeTimeExpenses;
    }

    public void setMonthlyExpenses(String monthlyExpenses) {
        this.monthlyExpenses = monthlyExpenses;
    }

    public void setWeeklyExpenses(String weeklyExpenses) {
        this.weeklyExpenses = weeklyExpenses;
    }
}
