/*
 * Holds one badge's icon resource id, level and title, each set through a plain setter.
 * badgeIconId is 0 and the strings are null until set.
 */
package com.dortarel.foodybuddy.utils;

/**
 * A badge built on the device (Top Chef, Champion Chef).
 */
public class DummyBadgeData {
    public int badgeIconId;
    public String badgeLevel;
    public String badgeTitle;

    public void setBadgeIconId(int badgeIconId) {
        this.badgeIconId = badgeIconId;
    }

    public void setBadgeLevel(String badgeLevel) {
        this.badgeLevel = badgeLevel;
    }

    public void setBadgeTitle(String badgeTitle) {
        this.badgeTitle = badgeTitle;
    }
}
