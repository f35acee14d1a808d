/*
 * Holds one theme id as a primitive int, which reads 0 when it was never set or was absent from
 * the JSON.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class PostMenuCardThemeData {
    public int menuCardThemeId;

    public int getMenuCardThemeId() {
        return menuCardThemeId;
    }

    public void setMenuCardThemeId(int menuCardThemeId) {
        this.menuCardThemeId = menuCardThemeId;
    }
}
