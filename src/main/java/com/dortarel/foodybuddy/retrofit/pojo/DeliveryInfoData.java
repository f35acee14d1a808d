/*
 * Title and info pair whose equality and hash code both depend on the title alone.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class DeliveryInfoData {
    public String title;
    public String info;

    public DeliveryInfoData() {
    }

    public String getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Two items with the same title but different info compare equal, so a HashSet keeps only one
     * of them and List.contains matches on the title alone.
     */
    @Override
    public boolean equals(Object obj) {
        DeliveryInfoData deliveryInfoData = (DeliveryInfoData) obj;
        if (getTitle().equals(deliveryInfoData.getTitle())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getTitle().hashCode();
    }
}
