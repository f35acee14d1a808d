/*
 * Holds the donation, meal and survey figures that Gson decodes from a JSON response, matching
 * each field to the key in its @SerializedName. The hub_ and total_ pairs carry the same four
 * measures at two scopes, and callers read them through the getters. Because the class is
 * Serializable, an instance can be passed whole through Java serialization, for example as an
 * Intent extra. Every number is boxed, so a key missing from the JSON leaves its field null rather
 * than zero, and callers must check for null before unboxing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CharityResponseData implements Serializable {

    @SerializedName("buddy_survey_filled")
    @Expose
    public Integer buddySurveyFilled;
    @SerializedName("foody_survey_filled")
    @Expose
    public Integer foodySurveyFilled;
    /**
     * Stays null when the key is absent. Serializing the object with a non-null list requires the
     * list and its elements to be Serializable, or writing fails with NotSerializableException.
     */
    @SerializedName("frequently_asked_questions")
    @Expose
    public List<FrequentlyAskedQuestion> frequentlyAskedQuestions = null;
    @SerializedName("hub_amount_donated")
    @Expose
    public Integer hubAmountDonated;
    /**
     * Generated amounts and servings counts are Strings, while donated amounts and meals are
     * Integers, so any arithmetic across them needs parsing first.
     */
    @SerializedName("hub_amount_generated")
    @Expose
    public String hubAmountGenerated;
    @SerializedName("hub_meals_donated")
    @Expose
    public Integer hubMealsDonated;
    @SerializedName("hub_servings_count")
    @Expose
    public String hubServingsCount;
    @SerializedName("total_amount_donated")
    @Expose
    public Integer totalAmountDonated;
    @SerializedName("total_amount_generated")
    @Expose
    public String totalAmountGenerated;
    @SerializedName("total_meals_donated")
    @Expose
    public Integer totalMealsDonated;
    @SerializedName("total_servings_count")
    @Expose
    public String totalServingsCount;

    public Integer getBuddySurveyFilled() {
        return buddySurveyFilled;
    }

    public Integer getFoodySurveyFilled() {
        return foodySurveyFilled;
    }

    public List<FrequentlyAskedQuestion> getFrequentlyAskedQuestions() {
        return frequentlyAskedQuestions;
    }

    public Integer getHubAmountDonated() {
        return hubAmountDonated;
    }

    public String getHubAmountGenerated() {
        return hubAmountGenerated;
    }

    public Integer getHubMealsDonated() {
        return hubMealsDonated;
    }

    public String getHubServingsCount() {
        return hubServingsCount;
    }

    public Integer getTotalAmountDonated() {
        return totalAmountDonated;
    }

    public String getTotalAmountGenerated() {
        return totalAmountGenerated;
    }

    public Integer getTotalMealsDonated() {
        return totalMealsDonated;
    }

    /**
     * Returns the total_servings_count value, and setTotalNoOfOrders writes the same field.
     */
    public String getTotalNoOfOrders() {
        return totalServingsCount;
    }

    public void setBuddySurveyFilled(Integer buddySurveyFilled) {
       this.buddySurveyFilled = buddySurveyFilled;
    }

    public void setFoodySurveyFilled(Integer foodySurveyFilled) {
        this.foodySurveyFilled = foodySurveyFilled;
    }

    public void setFrequentlyAskedQuestions(List<FrequentlyAskedQuestion> frequentlyAskedQuestions) {
        this.frequentlyAskedQuestions = frequentlyAskedQuestions;
    }

    public void setHubAmountDonated(Integer hubAmountDonated) {
        this.hubAmountDonated = hubAmountDonated;
    }

    public void setHubAmountGenerated(String hubAmountGenerated) {
        this.hubAmountGenerated = hubAmountGenerated;
    }

    public void setHubMealsDonated(Integer hubMealsDonated) {
        this.hubMealsDonated = hubMealsDonated;
    }

    public void setHubServingsCount(String hubServingsCount) {
        this.hubServingsCount = hubServingsCount;
    }

    public void setTotalAmountDonated(Integer totalAmountDonated) {
        this.totalAmountDonated = totalAmountDonated;
    }

    public void setTotalAmountGenerated(String totalAmountGenerated) {
        this.totalAmountGenerated = totalAmountGenerated;
    }

    public void setTotalMealsDonated(Integer totalMealsDonated) {
        this.totalMealsDonated = totalMealsDonated;
    }

    public void setTotalNoOfOrders(String totalServingsCount) {
        this.totalServingsCount = totalServingsCount;
    }

}
