/*
 * Holds three integer counts for a private kitchen, reachable both as public fields and through
 * getters and setters that read and write the same values.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenMemberData {
    /**
     * Each count is 0 until set; the capitalized TodaysOrderNum backs the today's-order accessors.
     */
    public int membersNum, lifeTimeOrderNum, TodaysOrderNum;

    public int getLifeTimeOrderNum() {
        return lifeTimeOrderNum;
    }

    public int getMembersNum() {
        return membersNum;
    }

    public int getTodaysOrderNum() {
        return TodaysOrderNum;
    }

    public void setLifeTimeOrderNum(int lifeTimeOrderNum) {
        this.lifeTimeOrderNum = lifeTimeOrderNum;
    }

    public void setMembersNum(int membersNum) {
        this.membersNum = membersNum;
    }

    public void setTodaysOrderNum(int todaysOrderNum) {
        TodaysOrderNum = todaysOrderNum;
    }

    public PrivateKitchenMemberData() {
    }

    /**
     * Arguments run members, lifetime orders, then today's orders.
     */
    public PrivateKitchenMemberData(int membersNum, int lifeTimeOrderNum, int todaysOrderNum) {
        this.membersNum = membersNum;
        this.lifeTimeOrderNum = lifeTimeOrderNum;
        TodaysOrderNum = todaysOrderNum;
    }
}
