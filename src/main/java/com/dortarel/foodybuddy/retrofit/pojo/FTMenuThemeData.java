/*
 * Unwraps the menuCardThemes array of a reply into a list of MenuCardTheme objects, which is null
 * when the key is absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FTMenuThemeData {

@SerializedName("menuCardThemes")
@Expose
public List<MenuCardTheme> menuCardThemes = null;

public List<MenuCardTheme> getMenuCardThemes() {
return menuCardThemes;
}

public void setMenuCardThemes(List<MenuCardTheme> menuCardThemes) {
this.menuCardThemes = menuCardThemes;
}

}
