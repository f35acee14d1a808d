/*
 * A plain title and description pair with no @SerializedName, so if Gson parses it, the JSON keys
 * must be groupTitle and groupDescription.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class ManageApartmentsHeaderDetails {
    public String groupTitle;
    public String groupDescription;

    public String getGroupDescription() {
        return groupDescription;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
