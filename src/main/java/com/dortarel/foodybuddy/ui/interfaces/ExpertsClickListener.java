/*
 * Has one callback with no arguments, so it does not say which topic the tap came from.
 */
package com.dortarel.foodybuddy.ui.interfaces;

/** Claim-expertise tap in the experts list of a topic. */
public interface ExpertsClickListener {
    void claimExpertiseClicked();
}
