/*
 * Describes one type choice with a header, a recommended label and two options, each option paired
 * with an integer icon id.
 */
package com.dortarel.foodybuddy.utils;

public class PrivateKitchenChooseTypeData {

    public String typeHeader;
    public String recommended;
    public String option1;
    public String option2;
    /**
     * The number at the end ties each icon id to the option with the same number: optionIconId1
     * goes with option1, optionIconId2 with option2.
     */
    public int optionIconId1, optionIconId2;

    /**
     * Leaves the strings null and both icon ids at 0.
     */
    public PrivateKitchenChooseTypeData(){

    }

    /**
     * Parameters run header, recommended, both option texts, then both icon ids, so the icon for
     * option2 is the last argument.
     */
    public PrivateKitchenChooseTypeData(String typeHeader, String recommended, String option1, String option2, int optionIconId1, int optionIconId2) {
        this.typeHeader = typeHeader;
        this.recommended = recommended;
        this.option1 = option1;
        this.option2 = option2;
        this.optionIconId1 = optionIconId1;
        this.optionIconId2 = optionIconId2;
    }

    public String getTypeHeader() {
        return typeHeader;
    }

    public void setTypeHeader(String typeHeader) {
        this.typeHeader = typeHeader;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public int getOptionIconId1() {
        return optionIconId1;
    }

    public void setOptionIconId1(int optionIconId1) {
        this.optionIconId1 = optionIconId1;
    }

    public int getOptionIconId2() {
        return optionIconId2;
    }

    public void setOptionIconId2(int optionIconId2) {
        this.optionIconId2 = optionIconId2;
    }
}
