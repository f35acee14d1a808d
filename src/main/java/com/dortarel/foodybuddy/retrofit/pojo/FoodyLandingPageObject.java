/*
 * Pairs an int type with a payload held as a plain Object, so code reading dataObject must cast it
 * to the class it expects.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FoodyLandingPageObject {

    public int type;
    public Object dataObject;

    public Object getDataObject() {
        return dataObject;
    }

    public int getType() {
        return type;
    }

    public void setDataObject(Object dataObject) {
        this.dataObject = dataObject;
    }

    public void setType(int type) {
        this.type = type;
    }
}
