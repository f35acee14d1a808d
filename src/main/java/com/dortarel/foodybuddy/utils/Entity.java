/*
 * Carries a single public parent flag, read by isParent and written by setParent.
 */
package com.dortarel.foodybuddy.utils;

public class Entity {
    public boolean isParent;

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }
}
