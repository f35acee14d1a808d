/*
 * Carries dashboard figures read from one JSON object: captured earnings and expenses, counts of
 * buyers, menu items and text menu cards, and a theme banner. Gson fills each field by the key in
 * its SerializedName annotation. The getters and setters only read and write those same public
 * fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsBuddyDashboardData {

    /**
     * Renaming a Java field does not change the mapping while its SerializedName value stays the
     * same. For example, earningsCapturedData is still read from the earningsCaptured key.
     */
    @SerializedName("earningsCaptured")
    @Expose
    public EarningsCapturedData earningsCapturedData;
    @SerializedName("expensesCaptured")
    @Expose
    public FreeToolsExpensesCaptured expensesCaptured;
    /**
     * The three counts are primitive ints, so a missing key leaves 0 rather than null. Code
     * reading them cannot tell an absent count from a real zero.
     */
    @SerializedName("buyersCount")
    @Expose
    public int buyersCount;
    @SerializedName("menuItemsCount")
    @Expose
    public int menuItemsCount;
    @SerializedName("textMenuCardsCount")
    @Expose
    public int textMenuCardsCount;
    @SerializedName("menuCardThemesBanner")
    @Expose
    public MenuCardsThemeBanner menuCardThemesBanner;

    public int getBuyersCount() {
        return buyersCount;
    }

    public EarningsCapturedData getEarningsCapturedData() {
        return earningsCapturedData;
    }

    public FreeToolsExpensesCaptured getExpensesCaptured() {
        return expensesCaptured;
    }

    public MenuCardsThemeBanner getMenuCardThemesBanner() {
        return menuCardThemesBanner;
    }

    public int getMenuItemsCount() {
        return menuItemsCount;
    }

    public int getTextMenuCardsCount() {
        return textMenuCardsCount;
    }

    public void setBuyersCount(int buyersCount) {
        this.buyersCount = buyersCount;
    }

    public void setEarningsCapturedData(EarningsCapturedData earningsCapturedData) {
        this.earningsCapturedData = earningsCapturedData;
    }

    public void setExpensesCaptured(FreeToolsExpensesCaptured expensesCaptured) {
        this.expensesCaptured = expensesCaptured;
    }

    public void setMenuCardThemesBanner(MenuCardsThemeBanner menuCardThemesBanner) {
        this.menuCardThemesBanner = menuCardThemesBanner;
    }

    public void setMenuItemsCount(int menuItemsCount) {
        this.menuItemsCount = menuItemsCount;
    }

    public void setTextMenuCardsCount(int textMenuCardsCount) {
        this.textMenuCardsCount = textMenuCardsCount;
    }
}
