/*
 * Holds a delete header and a delete description as two strings, both null until their setters
 * run.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenDeleteData {

    public String deleteHeader;
    public String deleteDesc;

    public String getDeleteHeader() {
        return deleteHeader;
    }

    public void setDeleteHeader(String deleteHeader) {
        this.deleteHeader = deleteHeader;
    }

    public String getDeleteDesc() {
        return deleteDesc;
    }

    public void setDeleteDesc(String deleteDesc) {
        this.deleteDesc = deleteDesc;
    }

}
