/*
 * A question and its answer for the referral FAQ. There are no setters, so the public fields are
 * assigned directly.
 */
package com.dortarel.foodybuddy.utils;

/** A referral FAQ question and answer. */
public class ReferralFAQData {

    public String question;
    public String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
