/*
 * Holds one header string, set at construction or later through setHeaderString; the class has no
 * no-argument constructor.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class DishInstanceAddTime {
    public String headerString;

    public String getHeaderString() {
        return headerString;
    }

    public void setHeaderString(String headerString) {
        this.headerString = headerString;
    }

    public DishInstanceAddTime(String headerString) {
        this.headerString = headerString;
    }


}
