/*
 * The callback passes the GetFrequestFoodiesData of the tapped buyer to the implementer.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.responses.GetFrequestFoodiesData;

/** Tap on a frequent buyer. */
public interface FrequestBuyerListener {
    void frequestBuyerOnclick(GetFrequestFoodiesData getFrequestFoodiesData);
}
