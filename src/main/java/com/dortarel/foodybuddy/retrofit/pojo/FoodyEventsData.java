/*
 * Groups four ClassStoreDatum objects that Gson reads from the keys dish_tionary, goodies,
 * cooking_class and quest. Any key missing from the JSON leaves its field null, so each getter may
 * return null independently of the others.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class FoodyEventsData {

    /**
     * The JSON key dish_tionary binds to the field named foodyPedia, so when tracing this value,
     * search by the key rather than the field name.
     */
    @SerializedName("dish_tionary")
    @Expose
    public ClassStoreDatum foodyPedia;
    @SerializedName("goodies")
    @Expose
    public ClassStoreDatum goodies;
    @SerializedName("cooking_class")
    @Expose
    public ClassStoreDatum cookingClass;
    @SerializedName("quest")
    @Expose
    public ClassStoreDatum quest;

    public ClassStoreDatum getCookingClass() {
        return cookingClass;
    }

    public ClassStoreDatum getFoodyPedia() {
        return foodyPedia;
    }

    public ClassStoreDatum getGoodies() {
        return goodies;
    }

    public ClassStoreDatum getQuest() {
        return quest;
    }

    public void setCookingClass(ClassStoreDatum cookingClass) {
        this.cookingClass = cookingClass;
    }

    public void setFoodyPedia(ClassStoreDatum foodyPedia) {
        this.foodyPedia = foodyPedia;
    }

    public void setGoodies(ClassStoreDatum goodies) {
        this.goodies = goodies;
    }

    public void setQuest(ClassStoreDatum quest) {
        this.quest = quest;
    }

}
