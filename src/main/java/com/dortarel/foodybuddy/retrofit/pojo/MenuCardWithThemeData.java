/*
 * Wraps the list under the "menuCards" JSON key, which Gson fills with MenuCardsWithTheme
 * elements.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuCardWithThemeData {

/**
 * The list stays null, not empty, when the key is missing, so callers must check for null before
 * iterating.
 */
@SerializedName("menuCards")
@Expose
public List<MenuCardsWithTheme> menuCardsWithThemes = null;

public List<MenuCardsWithTheme> getMenuCardsWithThemes() {
return menuCardsWithThemes;
}

public void setMenuCardsWithThemes(List<MenuCardsWithTheme> menuCardsWithThemes) {
this.menuCardsWithThemes = menuCardsWithThemes;
}
}
