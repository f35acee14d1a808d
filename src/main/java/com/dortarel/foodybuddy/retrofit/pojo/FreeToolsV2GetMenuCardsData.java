package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FreeToolsV2GetMenuCardsData {

    /**
     * SerializedName pins the key to "menuCards", so the field can be renamed safely. The field
     * stays null if the key is absent.
     */
    @Expose
    @SerializedName("menuCards")
    public ArrayList<FreeToolsMenuCard> menuCards;

    /**
     * No args constructor for use in serialization
     *
     */
    public FreeToolsV2GetMenuCardsData() {
    }


    /**
     *
     * @return
     * The menuCards
     */
    public ArrayList<FreeToolsMenuCard> getMenuCards() {
        return menuCards;
    }

    /**
     *
     * @param menuCards
     * The menuCards
     */
    public void setMenuCards(ArrayList<FreeToolsMenuCard> menuCards) {
        this.menuCards = menuCards;
    }

}
