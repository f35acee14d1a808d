/*
 * Holds one comment on an answer as Gson decodes it from JSON, with each annotated field bound to
 * the snake_case key named in its @SerializedName. The flags from the is_comment_ keys and the
 * flags from the keys ending in by_you are kept in separate fields, even where their names differ
 * only by that suffix. The getters and setters read and write the public fields directly, with no
 * checks. Every wrapper field except expertiseRank comes back null when its key is missing from
 * the JSON.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicAnswerComments {
    public String answerId;

    @Expose
    @SerializedName("expertise_rank")
    public Integer expertiseRank=0;

    @Expose
    @SerializedName("comment")
    public String comment;

    @Expose
    @SerializedName("comment_count")
    public Integer commentCount;

    @Expose
    @SerializedName("comment_id")
    public String commentId;

    @Expose
    @SerializedName("comment_marked_irrelevant_by_you")
    public Boolean commentMarkedIrrelevantByYou;

    @Expose
    @SerializedName("comment_reported_abused_by_you")
    public Boolean commentReportedAbusedByYou;

    @Expose
    @SerializedName("commented_at")
    public String commentedAt;

    @Expose
    @SerializedName("commented_by")
    public String commentedBy;

    @Expose
    @SerializedName("commented_by_profile")
    public String commentedByProfile;

    @Expose
    @SerializedName("is_comment_marked_irrelevant")
    public Boolean isCommentMarkedIrrelevant;

    @Expose
    @SerializedName("is_comment_modifiable")
    public Boolean isCommentModifiable;

    @Expose
    @SerializedName("is_comment_reported_abused")
    public Boolean isCommentReportedAbused;

    public String getAnswerId() {
        return answerId;
    }

    public String getComment() {
        return comment;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getCommentId() {
        return commentId;
    }

    /**
     * Returns the field filled from is_comment_marked_irrelevant, not the one from
     * comment_marked_irrelevant_by_you; the two getters differ only by the ByYou suffix.
     */
    public Boolean getCommentMarkedIrrelevant() {
        return isCommentMarkedIrrelevant;
    }

    public Boolean getCommentMarkedIrrelevantByYou() {
        return commentMarkedIrrelevantByYou;
    }

    public Boolean getCommentModifiable() {
        return isCommentModifiable;
    }

    public Boolean getCommentReportedAbused() {
        return isCommentReportedAbused;
    }

    public Boolean getCommentReportedAbusedByYou() {
        return commentReportedAbusedByYou;
    }

    public String getCommentedAt() {
        return commentedAt;
    }

    public String getCommentedBy() {
        return commentedBy;
    }

    public String getCommentedByProfile() {
        return commentedByProfile;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * The setter names drop the "is" prefix while the fields keep it, so
     * setCommentMarkedIrrelevant writes isCommentMarkedIrrelevant.
     */
    public void setCommentMarkedIrrelevant(Boolean commentMarkedIrrelevant) {
        isCommentMarkedIrrelevant = commentMarkedIrrelevant;
    }

    public void setCommentMarkedIrrelevantByYou(Boolean commentMarkedIrrelevantByYou) {
        this.commentMarkedIrrelevantByYou = commentMarkedIrrelevantByYou;
    }

    public void setCommentModifiable(Boolean commentModifiable) {
        isCommentModifiable = commentModifiable;
    }

    public void setCommentReportedAbused(Boolean commentReportedAbused) {
        isCommentReportedAbused = commentReportedAbused;
    }

    public void setCommentReportedAbusedByYou(Boolean commentReportedAbusedByYou) {
        this.commentReportedAbusedByYou = commentReportedAbusedByYou;
    }

    public void setCommentedAt(String commentedAt) {
        this.commentedAt = commentedAt;
    }

    public void setCommentedBy(String commentedBy) {
        this.commentedBy = commentedBy;
    }

    public void setCommentedByProfile(String commentedByProfile) {
        this.commentedByProfile = commentedByProfile;
    }

    public Integer getExpertiseRank() {
        return expertiseRank;
    }

    public void setExpertiseRank(Integer expertiseRank) {
        this.expertiseRank = expertiseRank;
    }
}
