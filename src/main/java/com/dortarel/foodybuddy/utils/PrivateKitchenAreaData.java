/*
 * Identifies an area by id and carries its display name; equality and hashing both use only the
 * id.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenAreaData {

    public String areaId;

    public String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public boolean equals(Object obj) {
        // Two objects with the same id but different names compare equal, so a HashSet keeps just
        // one of them.
        PrivateKitchenAreaData other = (PrivateKitchenAreaData) obj;
        return getAreaId().equals(other.getAreaId());
    }

    @Override
    public int hashCode() {
        return getAreaId().hashCode();
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
