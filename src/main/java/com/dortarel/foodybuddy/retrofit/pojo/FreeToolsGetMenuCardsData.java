/*
 * Holds the list of menu-card summaries read from the JSON key menuCards; the list stays null
 * rather than empty when the key is absent, so iterating it needs a null check.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FreeToolsGetMenuCardsData {

    @SerializedName("menuCards")
    @Expose
    public ArrayList<FreeToolsMenuCardItem> menuCards = null;

    public ArrayList<FreeToolsMenuCardItem> getMenuCards() {
        return menuCards;
    }

    public void setMenuCards(ArrayList<FreeToolsMenuCardItem> menuCards) {
        this.menuCards = menuCards;
    }

}
