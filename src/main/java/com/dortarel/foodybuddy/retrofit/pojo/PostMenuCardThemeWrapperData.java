/*
 * Nests a PostMenuCardThemeData under the userMenuCardTheme field, which Gson serializes as a key
 * of that same name.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class PostMenuCardThemeWrapperData {
    public PostMenuCardThemeData userMenuCardTheme;

    public PostMenuCardThemeData getUserMenuCardTheme() {
        return userMenuCardTheme;
    }

    public void setUserMenuCardTheme(PostMenuCardThemeData userMenuCardTheme) {
        this.userMenuCardTheme = userMenuCardTheme;
    }
}
