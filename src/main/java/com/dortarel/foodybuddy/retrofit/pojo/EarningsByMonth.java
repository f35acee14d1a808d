/*
 * Holds one month's earnings from JSON, with month and year as ints and the total amount as a
 * string, so callers must parse the amount before doing arithmetic.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarningsByMonth {

@SerializedName("month")
@Expose
public int month;
@SerializedName("totalAmount")
@Expose
public String totalAmount;
@SerializedName("year")
@Expose
public int year;

public int getMonth() {
return month;
}

public String getTotalAmount() {
return totalAmount;
}

public int getYear() {
return year;
}

public void setMonth(int month) {
this.month = month;
}

public void setTotalAmount(String totalAmount) {
this.totalAmount = totalAmount;
}

public void setYear(int year) {
this.year = year;
}

}
