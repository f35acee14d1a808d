/*
 * The callback passes the NoDishesData of the tapped card to the implementer.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.NoDishesData;

/** Notify-buddies tap on the no-dishes card. */
public interface FoodyNotifyBuddiesClickListener {
    void notifyBuddiesClicked(NoDishesData noDishesData);
}
