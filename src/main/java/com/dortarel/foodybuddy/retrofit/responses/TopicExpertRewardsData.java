/*
 * Holds the data block of the expert rewards reply as two lists, filled from fb_discussion and
 * frequently_asked_questions, each decoded by Gson into its element type.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicExpertRewardsData {

    @SerializedName("fb_discussion")
    @Expose
    public ArrayList<FbDiscussionsMetadata> fbDiscussion = null;
    @SerializedName("frequently_asked_questions")
    @Expose
    public ArrayList<FbDiscussionsFrequentlyAskedQuestion> frequentlyAskedQuestions = null;

    public ArrayList<FbDiscussionsMetadata> getFbDiscussion() {
        return fbDiscussion;
    }

    public ArrayList<FbDiscussionsFrequentlyAskedQuestion> getFrequentlyAskedQuestions() {
        return frequentlyAskedQuestions;
    }

    public void setFbDiscussion(ArrayList<FbDiscussionsMetadata> fbDiscussion) {
        this.fbDiscussion = fbDiscussion;
    }

    public void setFrequentlyAskedQuestions(ArrayList<FbDiscussionsFrequentlyAskedQuestion> frequentlyAskedQuestions) {
        this.frequentlyAskedQuestions = frequentlyAskedQuestions;
    }

}
