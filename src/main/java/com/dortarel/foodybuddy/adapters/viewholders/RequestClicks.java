/*
 * Both callbacks get the card's adapter position, so the listener must look up the item itself.
 */
package com.dortarel.foodybuddy.adapters.viewholders;

/**
 * Hide / unhide taps on a seller's request (signature) dish card.
 */
public interface RequestClicks {
    void unHideClick(int position);

    void hideClick(int position);
}
