/*
 * Payload read by Gson: three lists under the keys faq, video_tutorial and featured, plus a count
 * taken from buddy_alerts_count. It implements Serializable, and Java serialization of a filled
 * instance also needs Faq, VideoTutorial and Featured to be serializable.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HelpData implements Serializable {

    public List<Faq> getFaq() {
        return faq;
    }

    public List<Featured> getFeatured() {
        return featured;
    }

    public Integer getUnreadBuddyAlertsCount() {
        return unreadBuddyAlertsCount;
    }

    public List<VideoTutorial> getVideoTutorial() {
        return videoTutorial;
    }

    public void setFaq(List<Faq> faq) {
        this.faq = faq;
    }

    public void setFeatured(List<Featured> featured) {
        this.featured = featured;
    }

    public void setUnreadBuddyAlertsCount(Integer unreadBuddyAlertsCount) {
        this.unreadBuddyAlertsCount = unreadBuddyAlertsCount;
    }

    public void setVideoTutorial(List<VideoTutorial> videoTutorial) {
        this.videoTutorial = videoTutorial;
    }

    /**
     * Boxed Integer, so an absent buddy_alerts_count gives null rather than 0, and unboxing it
     * directly throws NullPointerException.
     */
    @SerializedName("buddy_alerts_count")
    @Expose
    public Integer unreadBuddyAlertsCount;

    @SerializedName("faq")
    @Expose
    public List<Faq> faq = null;

    @SerializedName("video_tutorial")
    @Expose
    public List<VideoTutorial> videoTutorial = null;

    @SerializedName("featured")
    @Expose
    public List<Featured> featured = null;
}
