package com.dortarel.foodybuddy.retrofit.pojo;

/**
 * This class is a wrapper for {@link MergedOrder}
 */
public class MergedOrderWrapperData extends MergedOrderParentData {

    public MergedOrder order;

    public MergedOrder getOrder() {
        return order;
    }

    public void setOrder(MergedOrder order) {
        this.order = order;
    }

    /**
     * Reports TYPE_ORDER, the counterpart of a MergedOrderHistory date group.
     */
    @Override
    public int getType() {
        return TYPE_ORDER;
    }
}
