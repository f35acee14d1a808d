/*
 * Paired callbacks that report a buyer being selected or deselected.
 */
package com.dortarel.foodybuddy.freetools.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsBuyer;

public interface FreeToolsBuyerSelectionListener {

    void onSelect(FreeToolsBuyer buyer);

    void deSelect(FreeToolsBuyer buyer);
}
