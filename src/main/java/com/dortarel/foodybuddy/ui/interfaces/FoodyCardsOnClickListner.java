/*
 * There is one callback with no arguments for each card, so no card passes row data.
 */
package com.dortarel.foodybuddy.ui.interfaces;

/** Taps on the invite and request cards of the foody landing list. */
public interface FoodyCardsOnClickListner {
    void inviteFoodyClicked();

    void inviteBuddyClicked();

    void requestDishesClicked();
}
