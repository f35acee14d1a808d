/*
 * Holds a title, a description and an int icon id; with no declared constructor, the strings start
 * null and the icon id starts at 0 until set.
 */
package com.dortarel.foodybuddy.utils;

public class PromiseData {
    public String title,desc;
    public int icon_id;

    public String getDesc() {
        return desc;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon_id(int icon_id) {
        this.icon_id = icon_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
