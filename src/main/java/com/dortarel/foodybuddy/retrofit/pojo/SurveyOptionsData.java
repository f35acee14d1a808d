/*
 * Holds one survey option, with its text and id from JSON, plus a local selection flag.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyOptionsData {

    @SerializedName("option")
    @Expose
    public String option;
    @SerializedName("option_id")
    @Expose
    public String optionId;
    public boolean isSelected = false;

    public String getOption() {
        return option;
    }

    public String getOptionId() {
        return optionId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
