/*
 * Builds the confirm message from three status counts and hands it to ConfirmDialog, along with a
 * yes label and the listener's onSelectClear as the action. counts() joins only the nonzero counts
 * with commas, always in the order confirmed, rejected, expired.
 */
package com.dortarel.foodybuddy.ui.dialogs;

import android.content.Context;

import com.dortarel.foodybuddy.R;

/** Offers to clear the closed requests (confirmed, rejected, expired counts); yes calls onSelectClear. */
public class FoodyRequestClearDialog extends ConfirmDialog {

    public interface ClearListener {
        void onSelectClear();
    }

    public FoodyRequestClearDialog(Context mContext, ClearListener clearListener, int confirmedCount, int rejectedCount, int expiredCount, String isBuddy) {
        // Singular or plural follows the total of all three counts, not the joined list. For
        // example, 2, 0, 1 gives "You have 2 confirmed, 1 expired requests", and a total of
        // exactly 1 gives " request". When all three are zero the list is empty.
        super(mContext, "Clear requests?", "You have " + counts(confirmedCount, rejectedCount, expiredCount)
                + (confirmedCount + rejectedCount + expiredCount == 1 ? " request" : " requests") + ". Do you want to clear them?",
                R.string.yes_string, clearListener::onSelectClear);
    }

    private static String counts(int confirmedCount, int rejectedCount, int expiredCount) {
        StringBuilder counts = new StringBuilder();
        appendCount(counts, confirmedCount, "confirmed");
        appendCount(counts, rejectedCount, "rejected");
        appendCount(counts, expiredCount, "expired");
        return counts.toString();
    }

    private static void appendCount(StringBuilder counts, int count, String status) {
        if (count > 0) {
            // A separator is added only when the builder already holds text, so the first nonzero
            // count has no leading comma. Zero and negative counts add nothing.
            counts.append(counts.length() > 0 ? ", " : "").append(count).append(" ").append(status);
        }
    }
}
