/*
 * Holds what Gson reads for this payload: two availability flags, a ProductListDatum list under
 * goodies_list, a NewFoodyQuestData under unseen_quests, a level, and a FoodyUnseenQuestReward
 * list under unseen_quest_rewards. The flags are primitive booleans, so a missing key reads as
 * false, while level, the lists and the quest object stay null. Serializable only works if every
 * nested object and list element is Serializable too; otherwise writing it throws
 * NotSerializableException.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class FoodyHomeData implements Serializable {

    @SerializedName("is_dish_available")
    @Expose
    public boolean isDishAvailable;
    @SerializedName("is_goodies_available")
    @Expose
    public boolean isGoodiesAvailable;
    /**
     * The field name productListData differs from its JSON key goodies_list.
     */
    @SerializedName("goodies_list")
    @Expose
    public List<ProductListDatum> productListData = null;
    @SerializedName("unseen_quests")
    @Expose
    public NewFoodyQuestData newFoodyQuestData;
    @SerializedName("level")
    @Expose
    public Integer level;
    @SerializedName("unseen_quest_rewards")
    @Expose
    public List<FoodyUnseenQuestReward> foodyUnseenQuestRewards = null;

    public List<FoodyUnseenQuestReward> getFoodyUnseenQuestRewards() {
        return foodyUnseenQuestRewards;
    }

    public Integer getLevel() {
        return level;
    }

    public NewFoodyQuestData getNewFoodyQuestData() {
        return newFoodyQuestData;
    }

    public List<ProductListDatum> getProductListData() {
        return productListData;
    }

    public boolean isIsDishAvailable() {
        return isDishAvailable;
    }

    public boolean isIsGoodiesAvailable() {
        return isGoodiesAvailable;
    }

    public void setFoodyUnseenQuestRewards(List<FoodyUnseenQuestReward> foodyUnseenQuestRewards) {
        this.foodyUnseenQuestRewards = foodyUnseenQuestRewards;
    }

    public void setIsDishAvailable(boolean isDishAvailable) {
        this.isDishAvailable = isDishAvailable;
    }

    public void setIsGoodiesAvailable(boolean isGoodiesAvailable) {
        this.isGoodiesAvailable = isGoodiesAvailable;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setNewFoodyQuestData(NewFoodyQuestData newFoodyQuestData) {
        this.newFoodyQuestData = newFoodyQuestData;
    }

    public void setProductListData(List<ProductListDatum> productListData) {
        this.productListData = productListData;
    }

}
