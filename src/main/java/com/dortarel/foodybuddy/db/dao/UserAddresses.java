/*
 * Plain holder for one saved address, with each column of USER_ADDRESSES as a public field set
 * once by the constructor.
 */
package com.dortarel.foodybuddy.db.dao;

/**
 * One stored address of a user (row of USER_ADDRESSES).
 */
public class UserAddresses {

    /**
     * Primary key of the USER_ADDRESSES row.
     */
    public String id;
    /**
     * Has no getter, so it is read through the public field.
     */
    public String userId;
    public String block;
    public String doorNum;
    public String address;
    public String status;
    public String landmark;
    public String locality;
    public String type;
    public String hubId;

    /**
     * Arguments follow the column order of USER_ADDRESSES and are all strings, so swapped
     * arguments still compile.
     */
    public UserAddresses(String id, String userId, String block, String doorNum, String address, String status,
                         String landmark, String locality, String type, String hubId) {
        this.id = id;
        this.userId = userId;
        this.block = block;
        this.doorNum = doorNum;
        this.address = address;
        this.status = status;
        this.landmark = landmark;
        this.locality = locality;
        this.type = type;
        this.hubId = hubId;
    }

    public String getId() {
        return id;
    }

    public String getBlock() {
        return block;
    }

    public String getDoorNum() {
        return doorNum;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLocality() {
        return locality;
    }

    public String getType() {
        return type;
    }

    public String getHubId() {
        return hubId;
    }
}
