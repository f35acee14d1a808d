/*
 * Holds one recent-question entry: its topic, its asker, an optional answer and moderation flags,
 * filled by Gson from the JSON keys named in the annotations. The object can also be passed
 * between Android components as a Parcelable. writeToParcel writes all twenty fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * A field added to the parcel must be written and read at the same position in both places, or
 * every value after it lands in the wrong field.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuddyRecentQuestions implements Parcelable {

    /**
     * Counts and ids are boxed Integers, so a key missing from the JSON leaves the field null
     * rather than 0. Callers must check for null before unboxing.
     */
    @SerializedName("topic_count")
    @Expose
    public Integer topicCount;
    @SerializedName("answer_count")
    @Expose
    public Integer answerCount;
    @SerializedName("topic_name")
    @Expose
    public String topicName;
    @SerializedName("topic_id")
    @Expose
    public Integer topicId;
    @SerializedName("question")
    @Expose
    public String question;
    @SerializedName("question_id")
    @Expose
    public Integer questionId;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("profile")
    @Expose
    public String profile;
    @SerializedName("questioned_by_profile")
    @Expose
    public String questionedByProfile;
    @SerializedName("question_asked_at")
    @Expose
    public String questionAskedAt;
    /**
     * These two flags describe the current viewer's own actions on the question. They come from
     * separate keys and stay null when the server omits them.
     */
    @SerializedName("question_marked_irrelevant_by_you")
    @Expose
    public Boolean isQuestionMarkedIrrelevantByYou;
    @SerializedName("question_reported_abused_by_you")
    @Expose
    public Boolean isQuestionReportedAbusedByYou;

    @SerializedName("questioned_by")
    @Expose
    public String questionedBy;
    /**
     * The "ByYou" answer flags record the viewer's own actions on the answer. The is_answer_*
     * flags below come from different keys and have their own accessors.
     */
    @SerializedName("answer_marked_irrelevant_by_you")
    @Expose
    public Boolean answerMarkedIrrelevantByYou;
    @SerializedName("answer_reported_abused_by_you")
    @Expose
    public Boolean answerReportedAbusedByYou;

    /**
     * Read through getAnswerMarkedIrrelevant, which is a different getter from
     * getAnswerMarkedIrrelevantByYou; do not swap the two when changing the UI logic.
     */
    @SerializedName("is_answer_marked_irrelevant")
    @Expose
    public Boolean isAnswerMarkedIrrelevant;

    @SerializedName("is_answer_reported_abused")
    @Expose
    public Boolean isAnswerReportedAbused;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String answerId=null;
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String answer=null;

    /**
     * The getter drops the "is" prefix but returns the isQuestionMarkedIrrelevantByYou field. The
     * setter below writes the same field.
     */
    public Boolean getQuestionMarkedIrrelevantByYou() {
        return isQuestionMarkedIrrelevantByYou;
    }

    public void setQuestionMarkedIrrelevantByYou(Boolean questionMarkedIrrelevantByYou) {
        isQuestionMarkedIrrelevantByYou = questionMarkedIrrelevantByYou;
    }

    public Boolean getQuestionReportedAbusedByYou() {
        return isQuestionReportedAbusedByYou;
    }

    public void setQuestionReportedAbusedByYou(Boolean questionReportedAbusedByYou) {
        isQuestionReportedAbusedByYou = questionReportedAbusedByYou;
    }

    public Boolean getAnswerMarkedIrrelevant() {
        return isAnswerMarkedIrrelevant;
    }

    public void setAnswerMarkedIrrelevant(Boolean answerMarkedIrrelevant) {
        isAnswerMarkedIrrelevant = answerMarkedIrrelevant;
    }

    public Boolean getAnswerReportedAbused() {
        return isAnswerReportedAbused;
    }

    public void setAnswerReportedAbused(Boolean answerReportedAbused) {
        isAnswerReportedAbused = answerReportedAbused;
    }



    public String getQuestionedBy() {
        return questionedBy;
    }

    public void setQuestionedBy(String questionedBy) {
        this.questionedBy = questionedBy;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public String getQuestionAskedAt() {
        return questionAskedAt;
    }

    public void setQuestionAskedAt(String questionAskedAt) {
        this.questionAskedAt = questionAskedAt;
    }

    public String getQuestionedByProfile() {
        return questionedByProfile;
    }

    public void setQuestionedByProfile(String questionedByProfile) {
        this.questionedByProfile = questionedByProfile;
    }

    public Integer getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(Integer topicCount) {
        this.topicCount = topicCount;
    }

    public Integer getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(Integer answerCount) {
        this.answerCount = answerCount;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public Boolean getAnswerMarkedIrrelevantByYou() {
        return answerMarkedIrrelevantByYou;
    }

    public void setAnswerMarkedIrrelevantByYou(Boolean answerMarkedIrrelevantByYou) {
        this.answerMarkedIrrelevantByYou = answerMarkedIrrelevantByYou;
    }

    public Boolean getAnswerReportedAbusedByYou() {
        return answerReportedAbusedByYou;
    }

    public void setAnswerReportedAbusedByYou(Boolean answerReportedAbusedByYou) {
        this.answerReportedAbusedByYou = answerReportedAbusedByYou;
    }


    /**
     * Explicit no-arg constructor, needed because declaring the Parcel constructor removes the
     * default one. It leaves every field null until Gson or the setters fill it.
     */
    public BuddyRecentQuestions( ) {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only numbers, strings and booleans, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Integers because it writes a type tag and so keeps null
        // apart from 0. writeString handles a null String on its own.
        dest.writeValue(topicCount);
        dest.writeValue(answerCount);
        dest.writeString(topicName);
        dest.writeValue(topicId);
        dest.writeString(question);
        dest.writeValue(questionId);
        dest.writeString(createdAt);
        dest.writeString(name);
        dest.writeString(profile);
        dest.writeString(questionedByProfile);
        dest.writeString(questionAskedAt);
        dest.writeString(questionedBy);
        // The two unannotated fields go in as the last strings, just before the Boolean block.
        dest.writeString(answerId);
        dest.writeString(answer);
        // The six Booleans go through writeValue, so null, true and false all survive the round
        // trip. The constructor reads them in this same order.
        dest.writeValue(isQuestionMarkedIrrelevantByYou);
        dest.writeValue(isQuestionReportedAbusedByYou);
        dest.writeValue(answerMarkedIrrelevantByYou);
        dest.writeValue(answerReportedAbusedByYou);
        dest.writeValue(isAnswerMarkedIrrelevant);
        dest.writeValue(isAnswerReportedAbused);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: three Integer/String pairs,
     * then the remaining strings, then the Boolean flags.
     */
    public BuddyRecentQuestions(Parcel parcel)
    {
        // readValue returns Object, so each result is cast back. A null written by writeValue
        // comes back as null, and the cast accepts that.
        topicCount = (Integer)parcel.readValue(Integer.class.getClassLoader());
        answerCount = (Integer)parcel.readValue(Integer.class.getClassLoader());
        topicName = parcel.readString();
        topicId = (Integer)parcel.readValue(Integer.class.getClassLoader());
        question = parcel.readString();
        questionId = (Integer)parcel.readValue(Integer.class.getClassLoader());
        createdAt = parcel.readString();
        name = parcel.readString();
        profile = parcel.readString();
        questionedByProfile = parcel.readString();
        questionAskedAt = parcel.readString();
        questionedBy = parcel.readString();
        answerId = parcel.readString();
        answer = parcel.readString();
        // These six reads must match the order of the six Boolean writes. Swapping two of them
        // would silently exchange the flags' values.
        isQuestionMarkedIrrelevantByYou = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
        isQuestionReportedAbusedByYou = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
        answerMarkedIrrelevantByYou = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
        answerReportedAbusedByYou = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
        isAnswerMarkedIrrelevant = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
        isAnswerReportedAbused = (Boolean)parcel.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild instances: createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<BuddyRecentQuestions> CREATOR = new Creator<BuddyRecentQuestions>() {
        @Override
        public BuddyRecentQuestions createFromParcel(Parcel in) {
            return new BuddyRecentQuestions(in);
        }

        @Override
        public BuddyRecentQuestions[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for Parcel code
            // that fills typed arrays.
            return new BuddyRecentQuestions[size];
        }
    };
}
