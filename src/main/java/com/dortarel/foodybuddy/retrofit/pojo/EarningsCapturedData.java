/*
 * Holds lifetime, monthly and weekly earnings as strings exactly as the JSON sends them, with
 * plain getters and setters and no parsing or formatting.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarningsCapturedData {

/**
 * Because these values are strings, they cannot be summed or compared numerically without parsing
 * first.
 */
@SerializedName("lifeTimeEarnings")
@Expose
public String lifeTimeEarnings;
@SerializedName("monthlyEarnings")
@Expose
public String monthlyEarnings;
@SerializedName("weeklyEarnings")
@Expose
public String weeklyEarnings;

public String getLifeTimeEarnings() {
return lifeTimeEarnings;
}

public String getMonthlyEarnings() {
return monthlyEarnings;
}

public String getWeeklyEarnings() {
return weeklyEarnings;
}

public void setLifeTimeEarnings(String lifeTimeEarnings) {
this.lifeTimeEarnings = lifeTimeEarnings;
}

public void setMonthlyEarnings(String monthlyEarnings) {
this.monthlyEarnings = monthlyEarnings;
}

public void setWeeklyEarnings(String weeklyEarnings) {
this.weeklyEarnings = weeklyEarnings;
}

}
