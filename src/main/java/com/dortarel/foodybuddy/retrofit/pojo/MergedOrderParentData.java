/*
 * Abstract base whose subclasses tag themselves through getType as date or order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public abstract class MergedOrderParentData {
    public static final int TYPE_DATE=0;
    public static final int TYPE_ORDER=1;
    public abstract int getType();
}
